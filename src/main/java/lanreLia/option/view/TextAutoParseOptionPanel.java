/*
 * Edits the automatic text-parser settings of a DefaultConvertOption: whether dialogue may span
 * several lines, the default language code, and the largest character-name range, entered through
 * a spinner. setOptionValue binds an option and loads these three values, and applyOptionValue
 * writes the controls back into it. A null option is replaced by a fresh default instance, so op
 * is non-null after any setOptionValue call. Button clicks and checkbox toggles reach callers
 * through addActionListener, and spinner changes through addChangeListener.
 */
package lanreLia.option.view;

import java.awt.event.ActionListener;

import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeListener;

import kiwaui.common.LanguageSelectComboBox;

import lanreLia.LanreLiaConstants;
import lanreLia.SubConvertMode;
import lanreLia.option.DefaultConvertOption;
import lanreLia.parser.textParser.AutoTextScriptAnalyzer;

public class TextAutoParseOptionPanel extends javax.swing.JPanel implements ConvertOptionView {

    /**
     * Bound option; it is null only until the first setOptionValue call, after which
     * applyOptionValue always writes into it.
     */
    protected DefaultConvertOption op;

    public TextAutoParseOptionPanel() {
        initComponents();
    }

    /**
     * @return the btnShowCharList
     */
    public javax.swing.JButton getBtnShowCharList() {
        return btnShowCharList;
    }

    /**
     * @return the bMultiLineDialogues
     */
    public javax.swing.JCheckBox getBMultiLineDialogues() {
        return bMultiLineDialogues;
    }

    /**
     * @return the btnResetAuto
     */
    public javax.swing.JButton getBtnResetAuto() {
        return btnResetAuto;
    }

    /**
     * Creates the controls and stacks three rows: the language label and combo with the multi-line
     * checkbox, the name-range label and spinner, and the two action buttons. Texts come from the
     * lanreLia/resources bundle.
     */
    private void initComponents() {
        cbLanguage = new LanguageSelectComboBox();
        jLabel1 = new javax.swing.JLabel();
        bMultiLineDialogues = new javax.swing.JCheckBox();
        btnShowCharList = new javax.swing.JButton();
        btnResetAuto = new javax.swing.JButton();
        spinCNRange = new javax.swing.JSpinner();
        jLabel2 = new javax.swing.JLabel();

        cbLanguage.setFont(new java.awt.Font("Lucida Grande", 0, 10)); // NOI18N

        jLabel1.setFont(new java.awt.Font("Lucida Grande", 0, 10)); // NOI18N
        jLabel1.setText(java.util.ResourceBundle.getBundle("lanreLia/resources").getString("lblLanguage")); // NOI18N

        bMultiLineDialogues.setFont(new java.awt.Font("Lucida Grande", 0, 10)); // NOI18N
        bMultiLineDialogues.setText(java.util.ResourceBundle.getBundle("lanreLia/resources").getString("autoParserAllowMultiLineDialogues")); // NOI18N

        btnShowCharList.setFont(new java.awt.Font("Lucida Grande", 0, 10)); // NOI18N
        btnShowCharList.setText(java.util.ResourceBundle.getBundle("lanreLia/resources").getString("btnShowCharList")); // NOI18N

        btnResetAuto.setFont(new java.awt.Font("Lucida Grande", 0, 10)); // NOI18N
        btnResetAuto.setText(java.util.ResourceBundle.getBundle("lanreLia/resources").getString("btnResetAnalyzer")); // NOI18N

        spinCNRange.setFont(new java.awt.Font("Lucida Grande", 0, 10)); // NOI18N
        // The spinner starts at 1 and allows 1 to 1024 in steps of 1; its Integer values are what
        // getCharNameRangeMax casts back.
        spinCNRange.setModel(new javax.swing.SpinnerNumberModel(1, 1, 1024, 1));

        jLabel2.setFont(new java.awt.Font("Lucida Grande", 0, 10)); // NOI18N
        jLabel2.setText(java.util.ResourceBundle.getBundle("lanreLia/resources").getString("lblMaxCNRange")); // NOI18N

        org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(this);
        this.setLayout(layout);
        // Horizontally the language combo is fixed at 231 wide and a fixed 61-pixel gap closes the
        // rows; their parallel group is not resizable, so the rows keep their preferred widths.
        layout.setHorizontalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
                    .add(layout.createSequentialGroup()
                        .add(jLabel1)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(cbLanguage, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 231, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(bMultiLineDialogues))
                    .add(layout.createSequentialGroup()
                        .add(jLabel2)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(spinCNRange, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                    .add(layout.createSequentialGroup()
                        .add(btnShowCharList)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(btnResetAuto)))
                .add(61, 61, 61))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(jLabel1)
                    .add(cbLanguage, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(bMultiLineDialogues))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(jLabel2)
                    .add(spinCNRange, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(btnShowCharList)
                    .add(btnResetAuto))
                .addContainerGap(28, Short.MAX_VALUE))
        );
    }

    // Variables declaration - do not modify
    private javax.swing.JButton btnResetAuto;
    private javax.swing.JButton btnShowCharList;
    private javax.swing.JCheckBox bMultiLineDialogues;
    private kiwaui.common.LanguageSelectComboBox cbLanguage;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JSpinner spinCNRange;
    // End of variables declaration

    public void setOptionValue(DefaultConvertOption option) {
        // A null option is swapped for a new default instance so the controls always get values;
        // edits then go into that instance, which the caller does not hold.
        if (option == null) {
            option = new DefaultConvertOption();
        }
        op = option;
        bMultiLineDialogues.setSelected(op.isAllowMultipleDialogueLines());
        // Selects the combo entry by its language code; the same code form is read back in
        // applyOptionValue.
        cbLanguage.setSelectedLanguageByCode(op.getDefaultLanguageCode());
        
        // Setting a different value on the model fires the spinner's change listeners, so
        // listeners added through addChangeListener also run when an option is loaded.
        SpinnerNumberModel model = (SpinnerNumberModel) spinCNRange.getModel();
        model.setValue(new Integer(op.getCharNameRangeMax()));
    }

    @Override
    public void applyOptionValue() {
        // Writes nothing while op is null, which is only before the first setOptionValue.
        if (op != null) {
            op.setAllowMultipleDialogueLines(bMultiLineDialogues.isSelected());
            op.setDefaultLanguageCode(cbLanguage.getSelectedLanguageCode());
            op.setCharNameRangeMax(getCharNameRangeMax());
        }
    }

    public String getOptionViewName() {
        // Tab title looked up by key through LanreLiaConstants.
        return LanreLiaConstants.getString("tabNameAuto");
    }

    @Override
    public void addActionListener(ActionListener l) {
        // One listener receives clicks from both buttons and toggles of the multi-line checkbox;
        // it tells them apart by event source, which the public getters expose.
        btnShowCharList.addActionListener(l);
        bMultiLineDialogues.addActionListener(l);
        btnResetAuto.addActionListener(l);
    }

    /**
     * Spinner edits are reported only through this ChangeListener, since a JSpinner fires no
     * action events.
     */
    public void addChangeListener(ChangeListener l) {
        spinCNRange.addChangeListener(l);
    }

    /**
     * Returns the spinner's current value by unboxing the Integer cast. The fallback constant is
     * reached only when spinCNRange is null, which the constructor rules out once initComponents
     * has run.
     */
    public int getCharNameRangeMax() {
        if (spinCNRange != null) {
            Integer i = (Integer)spinCNRange.getValue();
            return i;
        }
        return AutoTextScriptAnalyzer.DEF_CH_LENGTH_MAX;
    }

    /**
     * @return the spinCNRange
     */
    public javax.swing.JSpinner getSpinCNRange() {
        return spinCNRange;
    }

    public void setConvertMode(SubConvertMode mode) {
        throw new UnsupportedOperationException("Not supported yet.");
    }
}
