/*
 * Edits how delimited text is split: trimming, whether empty fields are kept, and which delimiters
 * apply, chosen in a priority list. The constructor seeds the list with three delimiter sources,
 * setOptionValue loads the two checkboxes, and applyOptionValue writes both flags plus the list's
 * selected delimiters into the bound option.
 */
package lanreLia.option.view;

import java.awt.event.ActionListener;
import java.util.ArrayList;

import kiwaui.list.PriorityAddableItemList;
import kiwaui.list.priorityList.DefaultPriorityAddableListModel;

import lanreLia.LanreLiaConstants;
import lanreLia.SubConvertMode;
import lanreLia.option.DefaultConvertOption;
import lanreLia.option.DelimiterItem;

public class TextDelimiterOptionPanel extends javax.swing.JPanel implements ConvertOptionView {

    protected DefaultConvertOption op;
    protected DefaultPriorityAddableListModel model;

    /** Creates new form TextDelimiterOptionPanel */
    public TextDelimiterOptionPanel() {
        initComponents();

        // The list model is configured and seeded only after initComponents, because paListDel
        // must exist first.
        model = this.paListDel.getModel();
        model.setAllowRepetiton(false);
        model.setReplaceWhenInclude(false);

        // The patterns are Java strings holding a backslash and a letter, the regex escape text,
        // not tab or newline characters themselves.
        model.addSourceItem(new DelimiterItem("Tab", "\\t", true), true);
        model.addSourceItem(new DelimiterItem("New Line", "\\n", true), true);
        model.addSourceItem(new DelimiterItem("White Space", "\\s", false), false);
    }

    private void initComponents() {
        jPanel1 = new javax.swing.JPanel();
        bAllowEmpty = new javax.swing.JCheckBox();
        bTrim = new javax.swing.JCheckBox();
        paListDel = new PriorityAddableItemList();

        // Lays the checkbox panel and the delimiter list side by side along the line axis.
        setLayout(new javax.swing.BoxLayout(this, javax.swing.BoxLayout.LINE_AXIS));

        bAllowEmpty.setFont(new java.awt.Font("Lucida Grande", 0, 10)); // NOI18N
        bAllowEmpty.setText(java.util.ResourceBundle.getBundle("lanreLia/resources").getString("IncludeEmptyFields")); // NOI18N

        bTrim.setFont(new java.awt.Font("Lucida Grande", 0, 10)); // NOI18N
        // Trimming is on by default until setOptionValue loads the stored flag.
        bTrim.setSelected(true);
        bTrim.setText(java.util.ResourceBundle.getBundle("lanreLia/resources").getString("Trim")); // NOI18N

        org.jdesktop.layout.GroupLayout jPanel1Layout = new org.jdesktop.layout.GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(bTrim)
                    .add(bAllowEmpty))
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .add(bTrim)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(bAllowEmpty)
                .addContainerGap(174, Short.MAX_VALUE))
        );

        this.add(jPanel1);

        paListDel.setFont(new java.awt.Font("Lucida Grande", 0, 10)); // NOI18N
        this.add(paListDel);
    }

    // Variables declaration - do not modify
    private javax.swing.JCheckBox bAllowEmpty;
    private javax.swing.JCheckBox bTrim;
    private javax.swing.JPanel jPanel1;
    private kiwaui.list.PriorityAddableItemList paListDel;
    // End of variables declaration

    public void setOptionValue(DefaultConvertOption option) {
        // A null option is replaced by a fresh default one, so op is non-null after any call. Only
        // the two checkboxes are loaded; the delimiter list keeps whatever selection it already
        // has.
        if (option == null) {
            option = new DefaultConvertOption();
        }
        op = option;
        bTrim.setSelected(op.isTrim());
        bAllowEmpty.setSelected(op.isAllowEmptyFields());
    }

    @Override
    public void applyOptionValue() {
        if (op != null) {
            op.setTrim(bTrim.isSelected());
            op.setAllowEmptyFields(bAllowEmpty.isSelected());
            // The delimiter list is rebuilt from the current selection on each call, so an empty
            // selection stores an empty list.
            op.setDelimiters(this.generateItemList());
        }
    }

    public String getOptionViewName() {
        return LanreLiaConstants.getString("tabNameDelimiter");
    }

    @Override
    public void addActionListener(ActionListener l) {
    }

    
    /**
     * Collects the model's selected items in their returned order, keeping only DelimiterItem
     * instances and dropping any other objects. Returns null only when model is null, which the
     * constructor rules out.
     */
    protected ArrayList<DelimiterItem> generateItemList(){
        
        if(model == null) return null;
        
        ArrayList<DelimiterItem> list = new ArrayList<DelimiterItem>();
        ArrayList<Object> objLst = model.getSelectedListItems();
        for(Object o : objLst){
            if(o instanceof DelimiterItem){
                list.add((DelimiterItem)o);
            }
        }
        return list;
       
    }

    @Override
    public void setConvertMode(SubConvertMode mode) {
        throw new UnsupportedOperationException("Not supported yet.");
    }
}
