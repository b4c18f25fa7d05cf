/*
 * Panel with one tab listing detection match rules; the list's model is backed by a
 * MatchTestItemManager and starts with the items merged in from the default rules file.
 */
package lanreLia.parser.textParser.rule;

import java.awt.BorderLayout;
import java.awt.Font;
import java.util.ResourceBundle;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import kiwaui.presetAddablePriorityList.PresetAddablePriorityList;
import kiwaui.presetAddablePriorityList.PresetPriorityAddableListModel;

import lanreLia.parser.textParser.matchTester.MatchTestItemManager;

public class RuleAdvanceSettingPanel extends JPanel {
    protected PresetPriorityAddableListModel model;
    /**
     * Relative path, resolved against the process working directory.
     */
    public static final String DEF_FILENAME = "./defaultSettings/DefaultMatchingRules.txt";

    
    public RuleAdvanceSettingPanel() {
        initComponents();
        // The model can be attached only after initComponents has created the list.
        model = new PresetPriorityAddableListModel(new MatchTestItemManager());
        listDetectRule.setModel(model);
        model.loadAndMergyItems(DEF_FILENAME);
    }
    
    
    private void initComponents(){
        tabMain = new JTabbedPane();
        listDetectRule = new PresetAddablePriorityList();
        
        setLayout(new BorderLayout());
        tabMain.setFont(new Font("Lucida Grande",0,10));
        listDetectRule.setFont(new Font("Lucida Grande",0,10));
        // Tab titles come from the lanreLia/resources bundle; a missing bundle or key throws
        // MissingResourceException.
        ResourceBundle bundle = ResourceBundle.getBundle("lanreLia/resources");
        tabMain.addTab(bundle.getString("ruleTabDetection"), listDetectRule);
        add(tabMain,BorderLayout.CENTER);
    
    }
    
    private PresetAddablePriorityList listDetectRule;
    private JTabbedPane tabMain;
    
}
