/*
 * A Swing panel that steps through a list of error items, showing the selected item's description
 * and position and offering buttons to change or keep its field type. setErrors or
 * setErrorsWithoutFocusing loads the list and selects the first item. Prev and Next wrap around
 * the list and call selectError, which also tells the ErrorNaviationTarget to show that item. The
 * four action buttons pass the current item to the ErrorCorrectHandler, either with the type
 * chosen in the combo box or with the item's currently mapped type. The navigation target must be
 * set before setErrors gets a non-empty list, because selectError calls the target without a null
 * check.
 */
package lanreLia.errorCorrect;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.ResourceBundle;

import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.jdesktop.layout.GroupLayout;

import simScript.FieldType;

public class ErrorNavigator extends JPanel {
    
    /**
     * The list being navigated, held by reference as passed in, so the caller's later changes to
     * it show here.
     */
    protected ArrayList<AbstractErrorItem> errors;
    /**
     * Zero-based index of the shown item in errors, or -1 when the list is null or empty; it is
     * displayed one-based in lblCurrentErrorNo.
     */
    protected int currentError;
    /**
     * Receives showError calls from selectError; Prev and Next do nothing while this is null.
     */
    protected ErrorNaviationTarget errorNaviationTarget;
    /**
     * Receives the change requests from the four action buttons; each button does nothing while
     * this is null.
     */
    protected ErrorCorrectHandler errorCorrectHandler;
    
    /** Creates new form ErrorNavigator */
    public ErrorNavigator() {
        // Must run first, since it creates the buttons and combo box that are configured below.
        initComponents();
        
        // Look-and-feel client property, read by look and feels that support it, such as the macOS
        // Aqua one, to draw a square button.
        btnNext.putClientProperty("JButton.buttonType", "square");
        btnPrev.putClientProperty("JButton.buttonType", "square");
        
        // Replaces the placeholder strings set in initComponents with the five field types the
        // user may pick; the Change handlers act only when the selection is a FieldType.
        DefaultComboBoxModel m = new DefaultComboBoxModel();
        m.addElement(FieldType.CHARNAME);
        m.addElement(FieldType.TCIN);
        m.addElement(FieldType.TCOUT);
        m.addElement(FieldType.DIALOGUE);
        m.addElement(FieldType.COMMENTS);
        cbType.setModel(m);

        btnApply.putClientProperty("JButton.buttonType", "square");
        btnDontApply.putClientProperty("JButton.buttonType", "square");
        btnDontApplyAll.putClientProperty("JButton.buttonType", "square");
        btnApplyAll.putClientProperty("JButton.buttonType", "square");
    }
    
    public void setErrorCorrectHandler(
    		ErrorCorrectHandler errorCorrectHandler) {
		this.errorCorrectHandler = errorCorrectHandler;
	}
    
    public void setErrorNaviationTarget(ErrorNaviationTarget errorNaviationTarget) {
    	this.errorNaviationTarget = errorNaviationTarget;
    }
    
    /**
     * Loads a new list and selects its first item, which also notifies the navigation target. A
     * null or empty list sets the count to "0", the index to -1 and the position to "(0/0)", but
     * leaves the description label and the change controls as they were.
     */
    public void setErrors(ArrayList<AbstractErrorItem> errors) {
        this.errors = errors;
        if (this.errors != null && !this.errors.isEmpty()) {
            lblErrorCnt.setText("" + this.errors.size());
            // Example: with a list of 3 errors, the count label shows "3", and selectError then
            // shows "(1/3)".
            this.currentError = 0;
            selectError(errors.get(currentError));
        }
        else {
            lblErrorCnt.setText("0");
            currentError = -1;
            lblCurrentErrorNo.setText("(0/0)");
        }
    }

    /**
     * Same as setErrors, except that selecting the first item does not call the navigation target,
     * so it works before a target is set and does not move the target's view.
     */
    public void setErrorsWithoutFocusing(ArrayList<AbstractErrorItem> errors) {
        this.errors = errors;
        if (this.errors != null && !this.errors.isEmpty()) {
            lblErrorCnt.setText("" + this.errors.size());
            this.currentError = 0;
            selectErrorWithoutFocusing(errors.get(currentError));
        }
        else {
            lblErrorCnt.setText("0");
            currentError = -1;
            lblCurrentErrorNo.setText("(0/0)");
        }
    }

    /**
     * Displays the given item. The position label is built from currentError, not from the item
     * itself, so callers must set currentError to the item's index first.
     */
    public void selectError(AbstractErrorItem error) {
        if (error == null)
        	return;
        
        // Not null-checked: a target must already be set.
        errorNaviationTarget.showError(error);
        lblCurrentErrorNo.setText(String.format("(%d/%d)", currentError + 1, errors.size()));
        lblErrorString.setText(error.getErrorDescription());
        // The first possible field picks the combo box entry. An item with a null or empty
        // possible array, such as a typo error, gets no change controls, only its description.
        FieldType sel = null;
        if (error.getPossible() != null && error.getPossible().length > 0)
        	sel = error.getPossible()[0];
        if (sel == null) {
        	sel = FieldType.IGNORE;
            btnApply.setVisible(false);
            btnApplyAll.setVisible(false);
            btnDontApply.setVisible(false);
            btnDontApplyAll.setVisible(false);
            cbType.setVisible(false);
            lblTitle.setVisible(false);
        } else {
        	btnApply.setVisible(true);
        	btnApplyAll.setVisible(true);
        	btnDontApply.setVisible(true);
        	btnDontApplyAll.setVisible(true);
        	cbType.setVisible(true);
        	lblTitle.setVisible(true);
        	// If sel is not one of the five types added in the constructor, a non-editable
        	// JComboBox keeps its previous selection.
        	cbType.setSelectedItem(sel);
        }
    }
    
    /**
     * Same display as selectError, but without notifying the navigation target.
     */
    public void selectErrorWithoutFocusing(AbstractErrorItem error) {
        if (error == null) 
        	return;
        
        lblCurrentErrorNo.setText(String.format("(%d/%d)", currentError + 1, errors.size()));
        lblErrorString.setText(error.getErrorDescription());
        FieldType sel = null;
        if (error.getPossible() != null && error.getPossible().length > 0)
        	sel = error.getPossible()[0];
        if (sel == null) {
        	sel = FieldType.IGNORE;
            btnApply.setVisible(false);
            btnApplyAll.setVisible(false);
            btnDontApply.setVisible(false);
            btnDontApplyAll.setVisible(false);
            cbType.setVisible(false);
            lblTitle.setVisible(false);
        } else {
        	btnApply.setVisible(true);
        	btnApplyAll.setVisible(true);
        	btnDontApply.setVisible(true);
        	btnDontApplyAll.setVisible(true);
        	cbType.setVisible(true);
        	lblTitle.setVisible(true);
        	cbType.setSelectedItem(sel);
        }
    }


    /** This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    private void initComponents() {
        // Builds two rows: the top holds the description, the "Change to" combo box and four
        // action buttons; the bottom holds the error count, the position and the Prev/Next
        // buttons.
        jPanel3 = new JPanel();
        lblErrorString = new JLabel();
        jPanel5 = new JPanel();
        lblTitle = new JLabel();
        cbType = new JComboBox();
        btnApply = new JButton();
        btnApplyAll = new JButton();
        btnDontApply = new JButton();
        btnDontApplyAll = new JButton();
        jPanel4 = new JPanel();
        pnlNavigator = new JPanel();
        jLabel2 = new JLabel();
        lblErrorCnt = new JLabel();
        jLabel1 = new JLabel();
        lblCurrentErrorNo = new JLabel();
        jPanel2 = new JPanel();
        btnPrev = new JButton();
        btnNext = new JButton();
        jPanel1 = new JPanel();

        // Y_AXIS stacks the two rows in the order they are added: jPanel3 above pnlNavigator.
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

        // Right-aligned with no horizontal gap, so the controls hug the right edge; the small
        // empty panels supply the spacing instead.
        jPanel3.setLayout(new FlowLayout(FlowLayout.RIGHT, 0, 5));

        lblErrorString.setFont(new Font("Lucida Grande", 0, 10));
        lblErrorString.setText("Error description");
        jPanel3.add(lblErrorString);

        // An empty 8 by 8 panel used only as a spacer between the description and the change
        // controls.
        jPanel5.setMaximumSize(new Dimension(8, 8));
        jPanel5.setMinimumSize(new Dimension(8, 8));

        GroupLayout jPanel5Layout = new GroupLayout(jPanel5);
        jPanel5.setLayout(jPanel5Layout);
        jPanel5Layout.setHorizontalGroup(
            jPanel5Layout.createParallelGroup(GroupLayout.LEADING)
            .add(0, 8, Short.MAX_VALUE)
        );
        jPanel5Layout.setVerticalGroup(
            jPanel5Layout.createParallelGroup(GroupLayout.LEADING)
            .add(0, 8, Short.MAX_VALUE)
        );

        jPanel3.add(jPanel5);

        lblTitle.setFont(new Font("Lucida Grande", 0, 10));
        lblTitle.setText("Change to");
        jPanel3.add(lblTitle);

        cbType.setFont(new Font("Lucida Grande", 0, 10));
        // Placeholder entries; the constructor replaces this model with FieldType values.
        cbType.setModel(new DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        jPanel3.add(cbType);

        btnApply.setFont(new Font("Lucida Grande", 0, 10));
        btnApply.setText("Change");
        // Each button's listener forwards to its private handler method below.
        btnApply.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnApplyActionPerformed(evt);
            }
        });
        jPanel3.add(btnApply);

        btnApplyAll.setFont(new Font("Lucida Grande", 0, 10));
        btnApplyAll.setText("Change all");
        btnApplyAll.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnApplyAllActionPerformed(evt);
            }
        });
        jPanel3.add(btnApplyAll);

        btnDontApply.setFont(new Font("Lucida Grande", 0, 10));
        btnDontApply.setText("Leave");
        btnDontApply.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnDontApplyActionPerformed(evt);
            }
        });
        jPanel3.add(btnDontApply);

        btnDontApplyAll.setFont(new Font("Lucida Grande", 0, 10));
        btnDontApplyAll.setText("Leave all");
        btnDontApplyAll.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnDontApplyAllActionPerformed(evt);
            }
        });
        jPanel3.add(btnDontApplyAll);

        // A trailing 8 by 8 spacer after the last action button.
        jPanel4.setMaximumSize(new Dimension(8, 8));
        jPanel4.setMinimumSize(new Dimension(8, 8));

        GroupLayout jPanel4Layout = new GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        jPanel4Layout.setHorizontalGroup(
            jPanel4Layout.createParallelGroup(GroupLayout.LEADING)
            .add(0, 8, Short.MAX_VALUE)
        );
        jPanel4Layout.setVerticalGroup(
            jPanel4Layout.createParallelGroup(GroupLayout.LEADING)
            .add(0, 8, Short.MAX_VALUE)
        );

        jPanel3.add(jPanel4);

        add(jPanel3);

        // Zero gaps let the four red labels read as one phrase, for example "Contains 3 errors
        // (2/3)".
        pnlNavigator.setLayout(new FlowLayout(FlowLayout.RIGHT, 0, 0));

        jLabel2.setFont(new Font("Lucida Grande", 0, 10));
        jLabel2.setForeground(Color.red);
        jLabel2.setText("Contains ");
        pnlNavigator.add(jLabel2);

        lblErrorCnt.setFont(new Font("Lucida Grande", 0, 10));
        lblErrorCnt.setForeground(Color.red);
        lblErrorCnt.setText("0");
        pnlNavigator.add(lblErrorCnt);

        jLabel1.setFont(new Font("Lucida Grande", 0, 10));
        jLabel1.setForeground(Color.red);
        jLabel1.setText(" errors ");
        pnlNavigator.add(jLabel1);

        lblCurrentErrorNo.setFont(new Font("Lucida Grande", 0, 10));
        lblCurrentErrorNo.setForeground(Color.red);
        lblCurrentErrorNo.setText("(0/0)");
        pnlNavigator.add(lblCurrentErrorNo);

        jPanel2.setMaximumSize(new Dimension(8, 8));
        jPanel2.setMinimumSize(new Dimension(8, 8));

        // This spacer is 24 pixels tall to match the 24 by 24 navigation buttons, which keeps the
        // row height steady.
        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
            .add(0, 8, Short.MAX_VALUE)
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
            .add(0, 24, Short.MAX_VALUE)
        );

        pnlNavigator.add(jPanel2);

        btnPrev.setFont(new Font("Lucida Grande", 0, 10));
        // Unlike LanreLiaConstants.getString, nothing here catches a missing bundle or key, so the
        // MissingResourceException from getBundle or getString would propagate out of the
        // constructor.
        ResourceBundle bundle = ResourceBundle.getBundle("lanreLia/resources");
        btnPrev.setText(bundle.getString("BtnPrev"));
        // Zero margins and a fixed 24 by 24 size keep the resource text inside a small square
        // button.
        btnPrev.setMargin(new Insets(0, 0, 0, 0));
        btnPrev.setMaximumSize(new Dimension(24, 24));
        btnPrev.setMinimumSize(new Dimension(24, 24));
        btnPrev.setPreferredSize(new Dimension(24, 24));
        btnPrev.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnPrevActionPerformed(evt);
            }
        });
        pnlNavigator.add(btnPrev);

        btnNext.setFont(new Font("Lucida Grande", 0, 10));
        btnNext.setText(bundle.getString("BtnNext"));
        btnNext.setMargin(new Insets(0, 0, 0, 0));
        btnNext.setMaximumSize(new Dimension(24, 24));
        btnNext.setMinimumSize(new Dimension(24, 24));
        btnNext.setPreferredSize(new Dimension(24, 24));
        btnNext.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnNextActionPerformed(evt);
            }
        });
        pnlNavigator.add(btnNext);

        // A trailing spacer after Next, keeping the buttons off the panel's right edge.
        jPanel1.setMaximumSize(new Dimension(8, 8));
        jPanel1.setMinimumSize(new Dimension(8, 8));
        jPanel1.setPreferredSize(new Dimension(8, 8));

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
            .add(0, 8, Short.MAX_VALUE)
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
            .add(0, 8, Short.MAX_VALUE)
        );

        pnlNavigator.add(jPanel1);

        add(pnlNavigator);

    }

    /**
     * Steps back one item, wrapping from the first to the last. Example with 3 errors: index 0
     * becomes -1 and wraps to 2, which shows "(3/3)". Does nothing without a list or a target.
     */
    private void btnPrevActionPerformed(ActionEvent evt) {
        if (errors == null || errors.isEmpty() || errorNaviationTarget == null) {
          return;
        }
        
        currentError--;
        if (currentError < 0) {
            currentError = errors.size() - 1;
        }

        AbstractErrorItem error = errors.get(currentError);
        selectError(error);
    }

    /**
     * Steps forward one item, wrapping from the last to the first. Example with 3 errors: index 2
     * becomes 3 and wraps to 0, which shows "(1/3)".
     */
    private void btnNextActionPerformed(ActionEvent evt) {
        if (errors == null || errors.isEmpty() || errorNaviationTarget == null) {
          return;
        }
        
        currentError++;
        if (currentError >= errors.size()) {
            currentError = 0;
        }

        AbstractErrorItem error = errors.get(currentError);
        selectError(error);
    }

    /**
     * "Leave" sends the item's current mapped type, which may be null, back to the handler, so the
     * handler is told about the item while its mapping stays the same. The range check covers a
     * shared list that shrank after currentError was set.
     */
    private void btnDontApplyActionPerformed(ActionEvent evt) {
        if (errors == null || errors.isEmpty() || currentError < 0 || 
            currentError >= errors.size()) {
          return;
        }

        AbstractErrorItem error = errors.get(currentError);
        
        if (errorCorrectHandler != null)
    		errorCorrectHandler.ChangeType(error, error.mapped);
    }

    /**
     * "Change" applies the combo box's type to the current item only.
     */
    private void btnApplyActionPerformed(ActionEvent evt) {
        if (errors == null || errors.isEmpty() || currentError < 0 || 
            currentError >= errors.size()) {
          return;
        }
        
        AbstractErrorItem error = errors.get(currentError);
        // The instanceof test is false when nothing is selected or a placeholder string is still
        // in the model.
        if (errorCorrectHandler != null && cbType.getSelectedItem() instanceof FieldType)
    		errorCorrectHandler.ChangeType(error,
    				(FieldType)cbType.getSelectedItem());
    }

    /**
     * "Change all" applies the chosen type to the current item and to whatever the handler treats
     * as similar errors.
     */
    private void btnApplyAllActionPerformed(ActionEvent evt) {
        if (errors == null || errors.isEmpty() || currentError < 0 || 
            currentError >= errors.size()) {
          return;
        }

        AbstractErrorItem error = errors.get(currentError);
        if (errorCorrectHandler != null && cbType.getSelectedItem() instanceof FieldType)
    		errorCorrectHandler.ChangeTypeAll(error, 
    				(FieldType)cbType.getSelectedItem());
    }

    /**
     * "Leave all" sends the item's own mapped type to ChangeTypeAll. It still requires the combo
     * box selection to be a FieldType, although that selection is not sent.
     */
    private void btnDontApplyAllActionPerformed(ActionEvent evt) {
        if (errors == null || errors.isEmpty() || currentError < 0 || 
            currentError >= errors.size()) {
          return;
        }
        
        AbstractErrorItem error = errors.get(currentError);
        if (errorCorrectHandler != null && cbType.getSelectedItem() instanceof FieldType)
    		errorCorrectHandler.ChangeTypeAll(error, error.mapped);
    }


    // Variables declaration - do not modify
    private JButton btnApply;
    private JButton btnApplyAll;
    private JButton btnDontApply;
    private JButton btnDontApplyAll;
    private JButton btnNext;
    private JButton btnPrev;
    /**
     * After construction this holds only FieldType values.
     */
    private JComboBox cbType;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JPanel jPanel5;
    private JLabel lblCurrentErrorNo;
    /**
     * Shows the total number of items in errors.
     */
    private JLabel lblErrorCnt;
    private JLabel lblErrorString;
    private JLabel lblTitle;
    private JPanel pnlNavigator;

}
