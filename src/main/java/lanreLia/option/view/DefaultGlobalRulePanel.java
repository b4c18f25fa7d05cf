/*
 * Binds six checkboxes to global conversion rules in a DefaultConvertOption. Two boxes are
 * inverted: the empty-line and white-space boxes mean export, so a checked box stores false in the
 * matching ignore flag. The layout places only the show-raw-script box; the others keep state that
 * setOptionValue and applyOptionValue still copy. A click on the fill-empty box enables or
 * disables the include-dialogues box to match.
 */
package lanreLia.option.view;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

import org.jdesktop.layout.GroupLayout;

import lanreLia.SubConvertMode;
import lanreLia.option.DefaultConvertOption;

public class DefaultGlobalRulePanel extends javax.swing.JPanel implements ConvertOptionView{

    /**
     * Null until setOptionValue supplies an object; both option methods return early while it is
     * null.
     */
    protected DefaultConvertOption option;

    /**
     * Creates new form DefaultGlobalRulePanel
     */
    public DefaultGlobalRulePanel() {
        initComponents();
    }

    private void initComponents() {

        bAppendSameFields = new javax.swing.JCheckBox();
        bExportEmpty = new javax.swing.JCheckBox();
        bExportWhiteSpaces = new javax.swing.JCheckBox();
        bIncludeDialogue = new javax.swing.JCheckBox();
        bFillEmpty = new javax.swing.JCheckBox();
        bShowRawScript = new javax.swing.JCheckBox();

        bAppendSameFields.setFont(new java.awt.Font("Lucida Grande", 0, 10));
        // Append-same-type and fill-empty start checked; the rest start unchecked.
        bAppendSameFields.setSelected(true);
        ResourceBundle bundle = ResourceBundle.getBundle("lanreLia/resources");
        bAppendSameFields.setText(bundle.getString("AppendSameType"));

        bExportEmpty.setFont(new java.awt.Font("Lucida Grande", 0, 10));
        // setLabel sets the same button text as setText.
        bExportEmpty.setLabel(bundle.getString("IgnoreEmptyLines"));

        bExportEmpty.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                bExportEmptyActionPerformed(evt);
            }
        });

        bExportWhiteSpaces.setFont(new java.awt.Font("Lucida Grande", 0, 10));
        bExportWhiteSpaces.setText(bundle.getString("ExportWhiteSpacesFields"));

        bIncludeDialogue.setFont(new java.awt.Font("Lucida Grande", 0, 10));
        bIncludeDialogue.setLabel(bundle.getString("IncludeDialogues"));

        bFillEmpty.setFont(new java.awt.Font("Lucida Grande", 0, 10));
        bFillEmpty.setSelected(true);
        bFillEmpty.setText(bundle.getString("FillEmptyWithPrevious"));
        bFillEmpty.setLabel(bundle.getString("FillEmptyWithPrevious"));
        // Ties the include-dialogues box's enabled state to clicks on fill-empty.
        bFillEmpty.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                bFillEmptyActionPerformed(evt);
            }
        });

        bShowRawScript.setFont(new java.awt.Font("Lucida Grande", 0, 10));
        bShowRawScript.setText(bundle.getString("showIntermediateResults"));

        GroupLayout panelLayout = new GroupLayout(this);
        this.setLayout(panelLayout);
        // Only bShowRawScript is added to the layout, with a container gap before it and a growing
        // gap after it on both axes.
        panelLayout.setHorizontalGroup(
                panelLayout.createParallelGroup(GroupLayout.LEADING).add(panelLayout.createSequentialGroup().addContainerGap().add(bShowRawScript).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

        panelLayout.setVerticalGroup(
                panelLayout.createParallelGroup(GroupLayout.LEADING).add(panelLayout.createSequentialGroup().addContainerGap().add(bShowRawScript).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
    }

    /**
     * Runs only on user action events. setSelected in setOptionValue fires no ActionEvent, so
     * loading an option does not update the include-dialogues enabled state.
     */
    private void bFillEmptyActionPerformed(ActionEvent evt) {
        if (this.bIncludeDialogue != null) {
            bIncludeDialogue.setEnabled(bFillEmpty.isSelected());
        }
    }

    private void bExportEmptyActionPerformed(java.awt.event.ActionEvent evt) {

    }

    /**
     * For example, isIgnoreEmptyLine true leaves bExportEmpty unchecked, and isIgnoreWhiteSpaces
     * false checks bExportWhiteSpaces.
     */
    public void setOptionValue(DefaultConvertOption option) {
        this.option = option;
        if (this.option == null) {
            return;
        }
        bAppendSameFields.setSelected(this.option.isAppendSameType());
        bFillEmpty.setSelected(this.option.isFillEmptyWithPrevious());
        bExportEmpty.setSelected(!this.option.isIgnoreEmptyLine());
        bExportWhiteSpaces.setSelected(!this.option.isIgnoreWhiteSpaces());
        bIncludeDialogue.setSelected(this.option.isFillEmptyIncludeDialogues());
        bShowRawScript.setSelected(this.option.isShowRawScript());
    }

    /**
     * Reverses the negations in setOptionValue, so loading and then applying without edits leaves
     * every flag as it was.
     */
    public void applyOptionValue() {
        if (this.option == null) {
            return;
        }
        option.setAppendSameType(bAppendSameFields.isSelected());
        option.setFillEmptyWithPrevious(bFillEmpty.isSelected());
        option.setIgnoreEmptyLine(!bExportEmpty.isSelected());
        option.setIgnoreWhiteSpaces(!bExportWhiteSpaces.isSelected());
        option.setFillEmptyIncludeDialogues(bIncludeDialogue.isSelected());
        option.setShowRawScript(bShowRawScript.isSelected());
    }

    public String getOptionViewName() {
        return "Global Rules";
    }

    /**
     * The listener is ignored; the checkbox listeners added in initComponents still fire.
     */
    public void addActionListener(ActionListener l) {
    }

    public void setConvertMode(SubConvertMode mode) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    private javax.swing.JCheckBox bAppendSameFields;
    private javax.swing.JCheckBox bExportEmpty;
    private javax.swing.JCheckBox bExportWhiteSpaces;
    private javax.swing.JCheckBox bFillEmpty;
    private javax.swing.JCheckBox bIncludeDialogue;
    private javax.swing.JCheckBox bShowRawScript;
}
