/*
 * Panel with one checkbox that mirrors the export-duplicate-cues flag of a DefaultConvertOption.
 * setOptionValue stores the option and loads the flag, and applyOptionValue writes the checkbox
 * back into that same object. Both skip all work while the stored option is null.
 */
package lanreLia.option.view;

import java.awt.event.ActionListener;

import lanreLia.SubConvertMode;
import lanreLia.option.DefaultConvertOption;

public class ProToolsOptionView extends javax.swing.JPanel implements ConvertOptionView{

    protected DefaultConvertOption op;
    private javax.swing.JCheckBox bExportDuplicateCues;

    public ProToolsOptionView() {
        initComponents();
    }

    private void initComponents() {
        bExportDuplicateCues = new javax.swing.JCheckBox();


        java.util.ResourceBundle bundle = java.util.ResourceBundle.getBundle("lanreLia/resources");
        // Titled border whose caption comes from the resource bundle's ProTools key.
        setBorder(javax.swing.BorderFactory.createTitledBorder(null, bundle.getString("ProTools"), javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Lucida Grande", 0, 10))); // NOI18N

        bExportDuplicateCues.setFont(new java.awt.Font("Lucida Grande", 0, 10)); // NOI18N
        bExportDuplicateCues.setText(bundle.getString("ProToolsExportDuplicateCues")); // NOI18N

        org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(this);
        this.setLayout(layout);
        // The checkbox sits between container gaps, with trailing gaps of at least 32 horizontally
        // and 59 vertically that grow to fill the panel.
        layout.setHorizontalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(bExportDuplicateCues)
                .addContainerGap(32, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .add(bExportDuplicateCues)
                .addContainerGap(59, Short.MAX_VALUE))
        );
    }

    /**
     * The option is stored before the null check, so passing null unbinds the panel and makes
     * later applyOptionValue calls do nothing.
     */
    public void setOptionValue(DefaultConvertOption option) {
        op = option;
        if(op==null) return;

        bExportDuplicateCues.setSelected(op.isExportDuplicateCues());
    }


    public void applyOptionValue() {
        if(op==null) return;

        op.setExportDuplicateCues(bExportDuplicateCues.isSelected());
    }

    public String getOptionViewName() {
        return "Pro Tools";
    }

    /**
     * Listeners hear each click on the checkbox itself, before applyOptionValue has copied the new
     * state into the option.
     */
    public void addActionListener(ActionListener l) {
        bExportDuplicateCues.addActionListener(l);
    }


    /**
     * @return the bExportDuplicateCues
     */
    public javax.swing.JCheckBox getBExportDuplicateCues() {
        return bExportDuplicateCues;
    }

    public void setConvertMode(SubConvertMode mode) {
        throw new UnsupportedOperationException("Not supported yet.");
    }
}
