/*
 * Editor panel for one field slot in the rule dialog: a field-type combo box and an advanced
 * button on one row, repeat and optional check boxes below, and remove and add buttons at the
 * bottom right. The add and remove buttons call back the owning RuleDesignDlg, which places a new
 * item after this one or takes this one out by its key. The panel is held at a fixed size, and
 * getFixedWidth and getFixedHeight report the same constants.
 */
package lanreLia.parser.textParser.rule;

import java.awt.Dimension;
import java.awt.Insets;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.plaf.DimensionUIResource;

import kiwaui.subAddablePanel.AddableComponent;

import simScript.DefaultFieldTypeComboBox;

/**
 * 検出ルールを編集するダイアログの項目のひとつ
 */
public class RuleItem extends JPanel implements AddableComponent{
    /**
     * Assigned by the owner through setKey and used by the owner to remove this panel.
     */
    protected String key;
    /**
     * May be null, in which case the add and remove buttons do nothing.
     */
    protected RuleDesignDlg owner;
    protected final static int DEF_WIDTH = 172;
    protected final static int DEF_HEIGHT = 80;
    
    /** Creates new form RuleItem */
    public RuleItem(RuleDesignDlg owner) {
        this.owner = owner;
        initComponents();
        // Preferred, maximum and minimum are all set to 172 by 80, replacing the 100 by 300
        // preferred size set in initComponents, which must therefore run first.
        DimensionUIResource size = new DimensionUIResource(DEF_WIDTH,DEF_HEIGHT);
        setPreferredSize(size);
        setMaximumSize(size);
        setMinimumSize(size);
        // Client property read by the macOS Aqua look and feel to draw square buttons; look and
        // feels that don't read it ignore it.
        btnAddNew.putClientProperty("JButton.buttonType", "square");
        btnRemoveThis.putClientProperty("JButton.buttonType", "square");
        btnAdvanced.putClientProperty("JButton.buttonType", "square");
    }
    
    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents(){
        
        jPanel1 = new JPanel();
        jPanel4 = new JPanel();
        defaultFieldTypeComboBox1 = new DefaultFieldTypeComboBox();
        btnAdvanced = new JButton();
        jPanel5 = new JPanel();
        bRepeat = new JCheckBox();
        bOptional = new JCheckBox();
        jPanel3 = new JPanel();
        btnRemoveThis = new JButton();
        btnAddNew = new JButton();
        
        setBorder(BorderFactory.createEtchedBorder());
        setPreferredSize(new Dimension(100,300));
        // The controls fill the center and the button row sits at PAGE_END.
        setLayout(new java.awt.BorderLayout());
        
        jPanel1.setLayout(new java.awt.BorderLayout());
        
        // LINE_AXIS lays the combo box and the advanced button out left to right in one row.
        jPanel4.setLayout(new javax.swing.BoxLayout(jPanel4,BoxLayout.LINE_AXIS));
        
        defaultFieldTypeComboBox1.setFont(new java.awt.Font("Lucida Grande",0,10));
        jPanel4.add(defaultFieldTypeComboBox1);
        
        btnAdvanced.setFont(new java.awt.Font("Lucida Grande",0,10));
        ResourceBundle bundle = ResourceBundle.getBundle("lanreLia/resources");
        btnAdvanced.setText(bundle.getString("RuleItemAdvanced"));
        // Zero margins and a fixed 24 by 24 size keep the small buttons square; the same sizing is
        // repeated for the remove and add buttons.
        btnAdvanced.setMargin(new Insets(0,0,0,0));
        btnAdvanced.setMaximumSize(new java.awt.Dimension(24,24));
        btnAdvanced.setMinimumSize(new java.awt.Dimension(24,24));
        btnAdvanced.setPreferredSize(new java.awt.Dimension(24,24));
        btnAdvanced.addActionListener(new java.awt.event.ActionListener(){
            public void actionPerformed(java.awt.event.ActionEvent evt){
                btnAdvancedActionPerformed(evt);
            }
        });
        jPanel4.add(btnAdvanced);
        
        jPanel1.add(jPanel4,java.awt.BorderLayout.CENTER);
        
        jPanel5.setLayout(new javax.swing.BoxLayout(jPanel5,BoxLayout.LINE_AXIS));
        
        bRepeat.setFont(new java.awt.Font("Lucida Grande",0,10));
        bRepeat.setText(bundle.getString("RuleItemRepeat"));
        jPanel5.add(bRepeat);
        
        bOptional.setFont(new java.awt.Font("Lucida Grande",0,10));
        bOptional.setText(bundle.getString("RuleItemOptional"));
        jPanel5.add(bOptional);
        
        jPanel1.add(jPanel5,java.awt.BorderLayout.SOUTH);
        
        add(jPanel1,java.awt.BorderLayout.CENTER);
        
        // Right-aligned with no gaps, so the remove and add buttons sit side by side at the bottom
        // right corner.
        jPanel3.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT,0,0));
        
        btnRemoveThis.setText("-");
        btnRemoveThis.setMargin(new Insets(0,0,0,0));
        btnRemoveThis.setMaximumSize(new java.awt.Dimension(24,24));
        btnRemoveThis.setMinimumSize(new java.awt.Dimension(24,24));
        btnRemoveThis.setPreferredSize(new java.awt.Dimension(24,24));
        btnRemoveThis.addActionListener(new java.awt.event.ActionListener(){
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnRemoveThisActionPerformed(evt);
            }
        });
        jPanel3.add(btnRemoveThis);
        
        btnAddNew.setText("+");
        btnAddNew.setMargin(new Insets(0,0,0,0));
        btnAddNew.setMaximumSize(new java.awt.Dimension(24,24));
        btnAddNew.setMinimumSize(new java.awt.Dimension(24,24));
        btnAddNew.setPreferredSize(new java.awt.Dimension(24,24));
        btnAddNew.addActionListener(new java.awt.event.ActionListener(){
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAddNewActionPerformed(evt);
            }
        });
        jPanel3.add(btnAddNew);
        
        add(jPanel3,java.awt.BorderLayout.PAGE_END);
        
    }
    
    /**
     * The owner refuses to remove the last remaining item.
     */
    private void btnRemoveThisActionPerformed(java.awt.event.ActionEvent evt) {
        if(owner != null)owner.requestRemove(this);
    }
    
    /**
     * Passes this panel as the anchor, so the new item is added after it.
     */
    private void btnAddNewActionPerformed(java.awt.event.ActionEvent evt) {
        if(owner != null)owner.requestAddAfter(this);
    }
    
    private void btnAdvancedActionPerformed(java.awt.event.ActionEvent evt) {
    }
    
    
    
    private JButton btnAddNew;
    private JButton btnAdvanced;
    private JCheckBox bOptional;
    private JCheckBox bRepeat;
    private JButton btnRemoveThis;
    private DefaultFieldTypeComboBox defaultFieldTypeComboBox1;
    private JPanel jPanel1;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JPanel jPanel5;
    
    public String getKey(){
        return key;
    }
    
    public void setKey(String key){
        this.key = key;
    }
    
    /**
     * Same constant as the fixed size set in the constructor.
     */
    public int getFixedWidth(){
        return DEF_WIDTH;
    }
    
    public int getFixedHeight(){
        return DEF_HEIGHT;
    }
    
}
