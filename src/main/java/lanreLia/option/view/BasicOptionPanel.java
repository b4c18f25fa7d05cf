/*
 * Lays three option sub-panels side by side and forwards each option call to all of them.
 * setOptionValue hands one DefaultConvertOption to every sub-panel, so a later applyOptionValue
 * writes all their widget states into that shared object. Listeners added here reach only the
 * comment-extraction panel's widgets, because the other two sub-panels ignore theirs.
 */
package lanreLia.option.view;

import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

import lanreLia.LanreLiaConstants;
import lanreLia.SubConvertMode;
import lanreLia.option.DefaultConvertOption;

public class BasicOptionPanel extends JPanel implements ConvertOptionView{

    /**
     * Holds the last object given to setOptionValue. The one built in the constructor is never
     * passed to the sub-panels.
     */
    protected DefaultConvertOption option;

    private DefaultDefaultValuePanel defValue;
    private DefaultCommentExractPanel extractRule;
    private DefaultGlobalRulePanel globalRule;


    public BasicOptionPanel() {
        // initComponents must run first, because the getters and forwarding methods use the
        // sub-panels it creates.
        initComponents();
        this.option = new DefaultConvertOption();
    }
    public JButton getBtnShowExceptionList()
    {
        return extractRule.getBtnShowExceptionList();
    }
    public JCheckBox getExtractComment1CheckBox()
    {
        return extractRule.getBExtractComments1();
    }
    public JCheckBox getExtractComment2CheckBox()
    {
        return extractRule.getBExtractComments2();
    }
    public JCheckBox getExtractComment3CheckBox()
    {
        return extractRule.getBExtractComments3();
    }

    private void initComponents()
    {

        defValue = new DefaultDefaultValuePanel();
        globalRule = new DefaultGlobalRulePanel();
        extractRule = new DefaultCommentExractPanel();

        // LINE_AXIS places the sub-panels left to right in the order of the add calls below.
        setLayout(new BoxLayout(this, BoxLayout.LINE_AXIS));

        add(defValue);
        add(globalRule);
        add(extractRule);
        
    }

    public void setOptionValue(DefaultConvertOption option) {
        this.option = option;
        defValue.setOptionValue(option);
        globalRule.setOptionValue(option);
        extractRule.setOptionValue(option);
    }

    /**
     * Without an earlier setOptionValue, the default-value and global-rule panels hold a null
     * option and skip writing.
     */
    public void applyOptionValue() {
        defValue.applyOptionValue();
        globalRule.applyOptionValue();
        extractRule.applyOptionValue();
    }

    public String getOptionViewName()
    {
        return LanreLiaConstants.getString("tabNameBasic");
    }

    public void addActionListener(ActionListener l)
    {
        defValue.addActionListener(l);
        globalRule.addActionListener(l);
        extractRule.addActionListener(l);
    }
    public boolean isExtractComments1()
    {
        return extractRule.isExtractComments1();
    }
    public boolean isExtractComments2()
    {
        return extractRule.isExtractComments2();
    }
    public boolean isExtractComments3()
    {
        return extractRule.isExtractComments3();
    }

    public void setConvertMode(SubConvertMode mode) {
        throw new UnsupportedOperationException("Not supported yet.");
    }
}
