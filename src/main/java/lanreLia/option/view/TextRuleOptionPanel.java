/*
 * Hosts a preset-capable priority list of rule field-order items, built from a
 * RuleFieldOrderItemManager with localized titles for the rule and selected-rule sides.
 * setOptionValue keeps the option only when it is a TextConvertOption and otherwise substitutes a
 * new one.
 */
package lanreLia.option.view;

import java.awt.event.ActionListener;

import kiwaui.UIUtil;
import kiwaui.presetAddablePriorityList.PresetPriorityAddableListModel;

import lanreLia.LanreLiaConstants;
import lanreLia.SubConvertMode;
import lanreLia.option.DefaultConvertOption;
import lanreLia.option.TextConvertOption;
import lanreLia.parser.textParser.rule.RuleFieldOrderItemManager;

public class TextRuleOptionPanel extends javax.swing.JPanel implements ConvertOptionView {

    protected TextConvertOption op;
    protected PresetPriorityAddableListModel model;
    protected RuleFieldOrderItemManager itemManager;
    /**
     * Relative path, so it resolves against the process working directory.
     */
    public final static String DEF_FILENAME = "./defaultSettings/DefaultRuleSets.txt";

    /**
     * Creates new form TextRuleOptionPanel
     */
    public TextRuleOptionPanel() {
        // initComponents must run first, since the list component it creates receives the model
        // below.
        initComponents();

        String src = UIUtil.getString("textRuleRule");
        String tgt = UIUtil.getString("textRuleSelectedRule");

        itemManager = new RuleFieldOrderItemManager();

        model = new PresetPriorityAddableListModel(itemManager);

        lstRules.setModel(model);

        lstRules.getList().setTitles(src, tgt);

    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {

        lstRules = new kiwaui.presetAddablePriorityList.PresetAddablePriorityList();

        setLayout(new java.awt.BorderLayout());

        lstRules.setFont(new java.awt.Font("Lucida Grande", 0, 10)); // NOI18N
        add(lstRules, java.awt.BorderLayout.CENTER);
    }

    // Variables declaration - do not modify
    private kiwaui.presetAddablePriorityList.PresetAddablePriorityList lstRules;
    // End of variables declaration

    public void setOptionValue(DefaultConvertOption option) {
        // Any other type, including null, yields a fresh TextConvertOption, so op is non-null
        // after any call.
        if (option instanceof TextConvertOption) {
            op = (TextConvertOption) option;
        } else {
            op = new TextConvertOption();
        }
    }

    @Override
    public void applyOptionValue() {
    }

    public String getOptionViewName() {
        return LanreLiaConstants.getString("tabNameRule");
    }

    @Override
    public void addActionListener(ActionListener l) {
    }

    @Override
    public void setConvertMode(SubConvertMode mode) {
        throw new UnsupportedOperationException("Not supported yet.");
    }
}
