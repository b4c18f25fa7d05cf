/*
 * Binds three checkboxes to the three extract-comments flags of a DefaultConvertOption and shows a
 * button for the exception list. setOptionValue copies the flags into the boxes and keeps the
 * object; applyOptionValue copies the box states back into that same object. Because the
 * constructor supplies its own option, applyOptionValue writes even when setOptionValue was never
 * called. The button's action is left to whoever registers a listener.
 */
package lanreLia.option.view;

import java.awt.event.ActionListener;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

import lanreLia.SubConvertMode;
import lanreLia.option.DefaultConvertOption;

public class DefaultCommentExractPanel extends JPanel implements ConvertOptionView{
    /**
     * Object that applyOptionValue writes to; setOptionValue replaces it and may set it to null.
     */
    protected DefaultConvertOption op;
    private JCheckBox bExtractComments1;
    private JCheckBox bExtractComments2;
    private JCheckBox bExtractComments3;
    private JButton btnShowExceptionList;

    public DefaultCommentExractPanel() {
        // The widgets must exist before anything else touches them, so initComponents runs before
        // the default option is set.
        initComponents();
        this.op = new DefaultConvertOption();
    }
    /**
     * One listener receives events from all four widgets, so it must tell them apart by event
     * source, for example by comparing against the getters below.
     */
    public void addActionListener(ActionListener l) {
        btnShowExceptionList.addActionListener(l);
        bExtractComments1.addActionListener(l);
        bExtractComments2.addActionListener(l);
        bExtractComments3.addActionListener(l);
    }
    public JButton getBtnShowExceptionList()
    {
        return btnShowExceptionList;
    }
    public JCheckBox getBExtractComments1() {
        return bExtractComments1;
    }

    public JCheckBox getBExtractComments2() {
        return bExtractComments2;
    }

    public JCheckBox getBExtractComments3() {
        return bExtractComments3;
    }

    private void initComponents()
    {
        this.bExtractComments1 = new JCheckBox();
        this.bExtractComments2 = new JCheckBox();
        this.bExtractComments3 = new JCheckBox();
        this.btnShowExceptionList = new JButton();

        this.bExtractComments1.setFont(new java.awt.Font("Lucida Grande", 0, 10));
        // Initial states until setOptionValue overwrites them: box 1 is checked, and boxes 2 and 3
        // are unchecked.
        this.bExtractComments1.setSelected(true);

        // getString throws MissingResourceException if a key is absent from the bundle.
        ResourceBundle bundle = ResourceBundle.getBundle("lanreLia/resources");
        this.bExtractComments1.setText(bundle.getString("ExtCmt1"));

        this.bExtractComments2.setFont(new java.awt.Font("Lucida Grande", 0, 10));
        this.bExtractComments2.setText(bundle.getString("ExtCmt2"));

        this.bExtractComments3.setFont(new java.awt.Font("Lucida Grande", 0, 10));
        this.bExtractComments3.setText(bundle.getString("ExtCmt3"));

        this.btnShowExceptionList.setFont(new java.awt.Font("Lucida Grande", 0, 10));
        this.btnShowExceptionList.setText(bundle.getString("Exceptions"));

        // All four widgets share one left-aligned column. Vertically the three boxes come first
        // and the button last, with trailing gaps of at least 35 and 24 pixels that grow to fill
        // extra space.
        final GroupLayout panelLayout = new GroupLayout(this);
        setLayout(panelLayout);
        panelLayout.setHorizontalGroup(
            panelLayout.createParallelGroup(GroupLayout.LEADING)
            .add(panelLayout.createSequentialGroup()
                .addContainerGap()
                .add(panelLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(this.btnShowExceptionList)
                    .add(this.bExtractComments1)
                    .add(this.bExtractComments2)
                    .add(this.bExtractComments3))
                .addContainerGap(35, Short.MAX_VALUE))
        );
        panelLayout.setVerticalGroup(
            panelLayout.createParallelGroup(GroupLayout.LEADING)
            .add(panelLayout.createSequentialGroup()
                .addContainerGap()
                .add(this.bExtractComments1)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(this.bExtractComments2)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(this.bExtractComments3)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(this.btnShowExceptionList)
                .addContainerGap(24, Short.MAX_VALUE))
        );
    }

    /**
     * A null option is stored as is and leaves the boxes unchanged; after that, applyOptionValue
     * does nothing.
     */
    public void setOptionValue(DefaultConvertOption option) {
        this.op = option;
        if (this.op != null) {
            this.bExtractComments1.setSelected(op.isExtractComments1());
            this.bExtractComments2.setSelected(op.isExtractComments2());
            this.bExtractComments3.setSelected(op.isExtractComments3());
        }
    }

    public void applyOptionValue() {
       if (this.op != null)
       {
            this.op.setExtractComments1(this.bExtractComments1.isSelected());
            this.op.setExtractComments2(this.bExtractComments2.isSelected());
            this.op.setExtractComments3(this.bExtractComments3.isSelected());
       } 
    }

    public String getOptionViewName() {
        return "Option: Default Comment Extract";
    }
    /**
     * These read the live checkbox state, so they report edits that applyOptionValue has not yet
     * written.
     */
    public boolean isExtractComments1()
    {
        return this.bExtractComments1.isSelected();
    }
    public boolean isExtractComments2()
    {
        return this.bExtractComments2.isSelected();
    }
    public boolean isExtractComments3()
    {
        return this.bExtractComments3.isSelected();
    }
    public void setConvertMode(SubConvertMode mode) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

}
