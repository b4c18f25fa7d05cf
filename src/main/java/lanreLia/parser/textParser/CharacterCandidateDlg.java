/*
 * Modal Swing dialog that shows a panel of character-name candidates taken from analyzer tokens
 * and returns the names the user selects. The caller passes tokens through setTokenList before
 * showing it; because the dialog is modal, setVisible returns only after Apply or Cancel has
 * disposed it. Apply sets confirmed and copies the panel's selection into names; Cancel or closing
 * the window leaves confirmed false and names null, so callers check isConfirmed before reading
 * the list.
 */
package lanreLia.parser.textParser;

import java.util.ArrayList;

public class CharacterCandidateDlg extends javax.swing.JDialog {

    protected boolean confirmed = false;
    protected String[] names;

    /** Creates new form CharacterCandidateDlg */
    public CharacterCandidateDlg(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
    }

    public void setTokenList(ArrayList<AnalyzeToken> t) {
        lstCharName.setNameList(t);
    }

    public String[] getSelectedNameList() {
        return names;
    }

    public boolean isConfirmed() {
        return confirmed;
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    // <editor-fold defaultstate="collapsed" desc=" Generated Code ">//GEN-BEGIN:initComponents
    private void initComponents() {

        lstCharName = new lanreLia.parser.textParser.CharacterCandidateListPanel();
        jPanel1 = new javax.swing.JPanel();
        btnCancel = new javax.swing.JButton();
        btnOK = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        // The title and button labels come from the lanreLia/resources bundle; getBundle throws
        // MissingResourceException if the bundle is absent, and getString throws it for a missing
        // key.
        java.util.ResourceBundle bundle = java.util.ResourceBundle.getBundle("lanreLia/resources");
        setTitle(bundle.getString("characterNameDialogTitle"));
        setLocationByPlatform(true);
        getContentPane().add(lstCharName, java.awt.BorderLayout.CENTER);

        jPanel1.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT));

        btnCancel.setFont(new java.awt.Font("Lucida Grande", 0, 10));
        btnCancel.setText(bundle.getString("Cancel"));
        btnCancel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCancelActionPerformed(evt);
            }
        });

        jPanel1.add(btnCancel);

        btnOK.setFont(new java.awt.Font("Lucida Grande", 0, 10));
        btnOK.setText(bundle.getString("Apply"));
        btnOK.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnOKActionPerformed(evt);
            }
        });

        jPanel1.add(btnOK);

        getContentPane().add(jPanel1, java.awt.BorderLayout.PAGE_END);

        // pack sizes the dialog to the preferred sizes of the list panel and the button row.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void btnOKActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnOKActionPerformed
        confirmed = true;
        // The selection is copied before dispose, so it stays available through
        // getSelectedNameList after the window is gone.
        names = lstCharName.getSelectedNameList();
        dispose();
    }//GEN-LAST:event_btnOKActionPerformed

    private void btnCancelActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnCancelActionPerformed
        dispose();
    }//GEN-LAST:event_btnCancelActionPerformed

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        // Standalone launch on the event thread with no token list set; closing the window ends
        // the process through System.exit.
        java.awt.EventQueue.invokeLater(new java.lang.Runnable() {

            public void run() {
                CharacterCandidateDlg dialog = new CharacterCandidateDlg(new javax.swing.JFrame(), true);
                dialog.addWindowListener(new java.awt.event.WindowAdapter() {

                    @Override
                    public void windowClosing(java.awt.event.WindowEvent e) {
                        System.exit(0);
                    }
                });
                dialog.setVisible(true);
            }
        });
    }
    // Variables declaration//GEN-BEGIN:variables
    private javax.swing.JButton btnCancel;
    private javax.swing.JButton btnOK;
    private javax.swing.JPanel jPanel1;
    private CharacterCandidateListPanel lstCharName;
    // End of variables declaration//GEN-END:variables
}
