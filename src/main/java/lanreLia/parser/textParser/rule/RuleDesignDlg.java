/*
 * Dialog for designing a detection rule: a vertical split with the advanced match-rule panel above
 * and the RuleItem editors below, plus an OK button. Each RuleItem calls back requestAddAfter and
 * requestRemove to add a new item after itself or drop itself, and every item gets a key so it can
 * be removed by that key. The window size is read from the configuration's ui section at
 * construction and written back both when the user closes the window and when OK is pressed;
 * confirmed becomes true only through OK.
 */
package lanreLia.parser.textParser.rule;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.border.TitledBorder;

import kiwa.common.ConfigurationFile;
import kiwa.common.GlobalVariables;

import kiwaui.subAddablePanel.AbstractSubComponentAddablePanel;
import kiwaui.subAddablePanel.DefaultSubComponentAddablePanel;
import kiwaui.window.RememberSize;
import kiwaui.window.RememberSizeUtil;

public class RuleDesignDlg extends JDialog implements RememberSize{
    /**
     * Set only by the OK button; closing the window leaves it false.
     */
    protected boolean confirmed;

    
    public RuleDesignDlg(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        // Runs after pack in initComponents, so the remembered size overrides the packed size.
        loadAndSetSize(GlobalVariables.INSTANCE.getConfig(), "ui");
        confirmed = false;
        
        // Starts with one rule item, passing no anchor item.
        requestAddAfter(null);
    }
    
    private void initComponents(){
        jPanel1 = new JPanel();
        jButton1 = new JButton();
        jSplitPane1 = new JSplitPane();
        ruleItemArea = new DefaultSubComponentAddablePanel();
        ruleAdvanceSettingPanel1 = new RuleAdvanceSettingPanel();
        
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        ResourceBundle bundle = ResourceBundle.getBundle("lanreLia/resources");
        setTitle(bundle.getString("RuleDlgTitle"));
        setLocationByPlatform(true);
        
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                formWindowClosing(evt);
            }
        });
        
        jPanel1.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT));
        
        jButton1.setFont(new java.awt.Font("Lucida Grande",0,10));
        jButton1.setText(bundle.getString("OK"));
        jButton1.addActionListener(new java.awt.event.ActionListener(){
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        
        jPanel1.add(jButton1);
        
        getContentPane().add(jPanel1,BorderLayout.SOUTH);
        
        jSplitPane1.setOrientation(JSplitPane.VERTICAL_SPLIT);
        // Weight 1.0 gives all extra height to the top (left) component, the advanced settings
        // panel.
        jSplitPane1.setResizeWeight(1.0);
        
        ruleItemArea.setBackground(new Color(238,238,238));
        ruleItemArea.setBorder(BorderFactory.createTitledBorder(null,bundle.getString("RuleItemTitle"),TitledBorder.DEFAULT_JUSTIFICATION,TitledBorder.DEFAULT_POSITION, new Font("Lucida Grande",0,10)));
        jSplitPane1.setRightComponent(ruleItemArea);
        jSplitPane1.setLeftComponent(ruleAdvanceSettingPanel1);
        
        getContentPane().add(jSplitPane1,BorderLayout.CENTER);
        
        pack();
    }
    
    private void formWindowClosing(java.awt.event.WindowEvent evt) {
        saveSize(GlobalVariables.INSTANCE.getConfig(), "ui");
    }
    
    /**
     * dispose does not raise windowClosing, so the size must be saved here as well as in
     * formWindowClosing.
     */
    private void jButton1ActionPerformed(ActionEvent evt) {
        confirmed = true;
        saveSize(GlobalVariables.INSTANCE.getConfig(), "ui");
        dispose();
    }
    
    /**
     * Launches the dialog on the event thread over a new frame; closing it through the window
     * control exits the JVM, while OK only disposes it.
     */
    public static void main(String args[]) {
        java.awt.EventQueue.invokeLater(
                new Runnable() {
            public void run() {
                RuleDesignDlg dialog = new RuleDesignDlg(new javax.swing.JFrame(), true);
                dialog.addWindowListener(
                        new java.awt.event.WindowAdapter() {
                    public void windowClosing(java.awt.event.WindowEvent e) {
                        System.exit(0);
                    }
                }
                );
                dialog.setVisible(true);
            }
        }
        );
    }
    
    
    
    public String getWindowName() {
        return "ruledesigner";
    }
    
    /**
     * Default size of 640 by 480, supplied through the RememberSize interface.
     */
    public int getDefaultWidth() {
        return 640;
    }
    
    public int getDefaultHeight() {
        return 480;
    }
    
    public void saveSize(ConfigurationFile cfg, String uiSection) {
        RememberSizeUtil.saveSize(this, cfg, uiSection, getWidth(), getHeight());
    }
    
    public void loadAndSetSize(ConfigurationFile cfg, String uiSection) {
        Dimension d = RememberSizeUtil.loadSize(this, cfg, uiSection);
        setSize(d);
    }
    
    /**
     * item is the one after which the new item goes, null for the first; the fresh key lets
     * requestRemove find it later.
     */
    public void requestAddAfter(RuleItem item){
        RuleItem newItem = new RuleItem(this);
        newItem.setKey(AbstractSubComponentAddablePanel.createSubComponentKey());
        ruleItemArea.addAddableComponentAfter(item, newItem);
    }
    
    public void requestRemove(RuleItem item){
        // Removal is refused while only one item remains, so this call never empties the area.
        if(ruleItemArea.getAddableComponentCount() > 1){
            ruleItemArea.removeAddableComponent(item.getKey());
        }
    }
    
    
    private JButton jButton1;
    private JPanel jPanel1;
    private JSplitPane jSplitPane1;
    private DefaultSubComponentAddablePanel ruleItemArea;
    private RuleAdvanceSettingPanel ruleAdvanceSettingPanel1;
    
}
