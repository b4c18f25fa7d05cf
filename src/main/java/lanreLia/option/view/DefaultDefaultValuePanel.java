/*
 * Edits three default texts of a DefaultConvertOption: the scene title, the character name and the
 * empty-dialogue text. The constructor fills the fields from the resource bundle, and option stays
 * null until setOptionValue, so applyOptionValue changes nothing before that call. setOptionValue
 * replaces the field texts with the option's values, and applyOptionValue stores the current texts
 * back as typed. No widget here raises action events for outside listeners.
 */
package lanreLia.option.view;

import java.awt.event.ActionListener;
import java.util.ResourceBundle;

import javax.swing.JLabel;
import javax.swing.JTextField;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

import lanreLia.SubConvertMode;
import lanreLia.option.DefaultConvertOption;

public class DefaultDefaultValuePanel extends javax.swing.JPanel implements ConvertOptionView{
    /**
     * Null until setOptionValue receives a non-null object; both option methods check it.
     */
    protected DefaultConvertOption option;

    public DefaultDefaultValuePanel() {
        initComponents();
    }

    private void initComponents()
    {
        // jLabel1 labels the scene field, jLabel3 the character-name field and jLabel2 the
        // dialogue field, matching the rows built in the vertical layout.
        this.jLabel1 = new JLabel();
        this.jLabel2 = new JLabel();
        this.jLabel3 = new JLabel();
        this.txtDefScene = new JTextField();
        this.txtDefCharName = new JTextField();
        this.txtDefDialogue = new JTextField();

        jLabel1.setFont(new java.awt.Font("Lucida Grande", 0, 10));
        ResourceBundle bundle = ResourceBundle.getBundle("lanreLia/resources");
        jLabel1.setText(bundle.getString("DefaultSceneTitle"));

        jLabel2.setFont(new java.awt.Font("Lucida Grande", 0, 10));
        jLabel2.setText(bundle.getString("DefaultDialogueTitle"));

        jLabel3.setFont(new java.awt.Font("Lucida Grande", 0, 10));
        jLabel3.setText(bundle.getString("DefaultCharNameTitle"));

        txtDefScene.setFont(new java.awt.Font("Lucida Grande", 0, 10));
        // Bundle texts are shown until setOptionValue loads real values. getString throws
        // MissingResourceException for an absent key.
        txtDefScene.setText(bundle.getString("DefaultScene"));

        txtDefCharName.setFont(new java.awt.Font("Lucida Grande", 0, 10));
        txtDefCharName.setText(bundle.getString("DefaultCharName"));

        txtDefDialogue.setFont(new java.awt.Font("Lucida Grande", 0, 10));
        txtDefDialogue.setText(bundle.getString("DefaultDialogue"));

        final GroupLayout panelLayout = new GroupLayout(this);
        setLayout(panelLayout);
        // Horizontally: a column of labels, a related gap, then a column of fields that prefer 179
        // pixels and may stretch to Short.MAX_VALUE, so any extra width goes to the fields.
        panelLayout.setHorizontalGroup(
            panelLayout.createParallelGroup(GroupLayout.LEADING)
            .add(GroupLayout.TRAILING, panelLayout.createSequentialGroup()
                .addContainerGap()
                .add(panelLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(jLabel3)
                    .add(jLabel1)
                    .add(jLabel2))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(panelLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(txtDefDialogue, GroupLayout.DEFAULT_SIZE, 179, Short.MAX_VALUE)
                    .add(txtDefScene, GroupLayout.DEFAULT_SIZE, 179, Short.MAX_VALUE)
                    .add(txtDefCharName, GroupLayout.DEFAULT_SIZE, 179, Short.MAX_VALUE))
                .addContainerGap())
        );
        // Vertically: rows for scene, character name and dialogue, each aligning its label and
        // field on their baseline at preferred height. The final gap absorbs extra height.
        panelLayout.setVerticalGroup(
            panelLayout.createParallelGroup(GroupLayout.LEADING)
            .add(panelLayout.createSequentialGroup()
                .addContainerGap()
                .add(panelLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(jLabel1)
                    .add(txtDefScene, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(panelLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(jLabel3)
                    .add(txtDefCharName, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(panelLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(jLabel2)
                    .add(txtDefDialogue, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }

    /**
     * A null option clears the reference but leaves the field texts as they were.
     */
    public void setOptionValue(DefaultConvertOption option) {
        this.option = option;
        if (this.option == null)
        {
            return;
        }
        txtDefCharName.setText(this.option.getDefaultCharacterName());
        txtDefDialogue.setText(this.option.getDefaultEmptyDialogue());
        txtDefScene.setText(this.option.getDefaultSceneTitle());
    }

    /**
     * Texts are stored untrimmed, so an empty field stores an empty string.
     */
    public void applyOptionValue() {
        if (option != null)
        {
            option.setDefaultCharacterName(txtDefCharName.getText());
            option.setDefaultEmptyDialogue(txtDefDialogue.getText());
            option.setDefaultSceneTitle(txtDefScene.getText());
        }
    }

    public String getOptionViewName() {
        return "DefaultValues";
    }

    /**
     * The listener is discarded; the text fields here have no action listeners attached.
     */
    public void addActionListener(ActionListener l) {
    }

    public void setConvertMode(SubConvertMode mode) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;

    private JTextField txtDefCharName;
    private JTextField txtDefDialogue;
    private JTextField txtDefScene;

}
