/*
 * Binds the timecode-related settings of a DefaultConvertOption to a Swing form. setOptionValue
 * keeps a reference to the option and copies its values into the controls, and applyOptionValue
 * later writes the controls' current state back into that same object. Both return at once while
 * the reference is null, so nothing is read or written until a non-null option is supplied. The
 * allocate-timecodes checkbox gates the shift checkbox, both in its click handler and when values
 * are loaded. Callers hear button presses through addActionListener and tell the two buttons apart
 * by comparing the event source with the exposed getters.
 */
package lanreLia.option.view;

import java.awt.event.ActionListener;

import lanreLia.SubConvertMode;
import lanreLia.option.DefaultConvertOption;

import simTimecode.FrameRate;
import simTimecode.Timecode;
import simTimecode.view.FrameRateComboBox;
import simTimecode.view.StandardTimecodeInputPanel;

public class OptionViewTimecode extends javax.swing.JPanel implements ConvertOptionView{

    /**
     * The option last passed to setOptionValue; applyOptionValue writes into this same instance,
     * so the caller sees the edits in the object it handed over. Null means no option is bound.
     */
    protected DefaultConvertOption option;


    public OptionViewTimecode() {
        initComponents();
    }

    /**
     * Changes the fps type on the Timecode object the input panel returns, then selects the same
     * rate in the combo, so the default timecode and the frame-rate box show one rate.
     */
    public void setFrameRate(FrameRate fps) {
        Timecode t =  tcDefault.getTimecode();
        t.setFpsType(fps);
        cbFps.setFrameRate(fps);
    }

    /**
     * Builds every control, then lays them out in two bands: a frame-rate row on top and, below
     * it, the default-timecode input with the format-dialog button beside it and the allocation
     * and extraction checkboxes underneath. Most texts come from the lanreLia/resources bundle,
     * whose lookup throws MissingResourceException if the bundle or a key is absent; five are
     * fixed English strings.
     */
    private void initComponents() {
        jLabel2 = new javax.swing.JLabel();
        cbFilm = new simTimecode.view.FilmTypeComboBox();
        btnAutoSearch1 = new javax.swing.JButton();
        btnAutoSearch2 = new javax.swing.JButton();
        btnAutoSearch = new javax.swing.JButton();
        tcDefault = new StandardTimecodeInputPanel();
        jLabel1 = new javax.swing.JLabel();
        cbFps = new FrameRateComboBox();
        bExportFeetFrames = new javax.swing.JCheckBox();
        bFillTimecodes = new javax.swing.JCheckBox();
        bShiftTimecodes = new javax.swing.JCheckBox();
        btnShowTCFmtDlg = new javax.swing.JButton();
        bSceneStartTimeUsingHourInfoOnly = new javax.swing.JCheckBox();
        jLabel3 = new javax.swing.JLabel();
        extractTCFromCN = new javax.swing.JCheckBox();
        extractTCFromDlg = new javax.swing.JCheckBox();
        bForcedFPS = new javax.swing.JCheckBox();

        jLabel2.setFont(new java.awt.Font("Lucida Grande", 0, 10)); // NOI18N
        jLabel2.setText(java.util.ResourceBundle.getBundle("lanreLia/resources").getString("lblFilmType")); // NOI18N

        cbFilm.setFont(new java.awt.Font("Lucida Grande", 0, 10)); // NOI18N

        btnAutoSearch1.setFont(new java.awt.Font("Lucida Grande", 0, 10)); // NOI18N
        btnAutoSearch1.setText(java.util.ResourceBundle.getBundle("lanreLia/resources").getString("btnFillMissingTCRule")); // NOI18N
        // Both this button and the next start disabled, and no code in this class enables them.
        btnAutoSearch1.setEnabled(false);

        btnAutoSearch2.setFont(new java.awt.Font("Lucida Grande", 0, 10)); // NOI18N
        btnAutoSearch2.setText(java.util.ResourceBundle.getBundle("lanreLia/resources").getString("btnShiftingTCRule")); // NOI18N
        btnAutoSearch2.setEnabled(false);

        btnAutoSearch.setFont(new java.awt.Font("Lucida Grande", 0, 10)); // NOI18N
        btnAutoSearch.setText(java.util.ResourceBundle.getBundle("lanreLia/resources").getString("btnAutoSeatch")); // NOI18N

        jLabel1.setFont(new java.awt.Font("Lucida Grande", 0, 10)); // NOI18N
        jLabel1.setText(java.util.ResourceBundle.getBundle("lanreLia/resources").getString("lblFrameRate")); // NOI18N

        cbFps.setFont(new java.awt.Font("Lucida Grande", 0, 10)); // NOI18N

        bExportFeetFrames.setFont(new java.awt.Font("Lucida Grande", 0, 10)); // NOI18N
        bExportFeetFrames.setText(java.util.ResourceBundle.getBundle("lanreLia/resources").getString("tcExportFF")); // NOI18N

        bFillTimecodes.setFont(new java.awt.Font("Lucida Grande", 0, 10)); // NOI18N
        bFillTimecodes.setText("Allocate timecodes");
        // The handler keeps the shift checkbox usable only while allocation is selected; see
        // bFillTimecodesActionPerformed.
        bFillTimecodes.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                bFillTimecodesActionPerformed(evt);
            }
        });

        bShiftTimecodes.setFont(new java.awt.Font("Lucida Grande", 0, 10)); // NOI18N
        bShiftTimecodes.setText(java.util.ResourceBundle.getBundle("lanreLia/resources").getString("TimecodeShiftLBL")); // NOI18N
        // Starts disabled because allocation starts unselected; it becomes usable only through the
        // allocation handler or setOptionValue.
        bShiftTimecodes.setEnabled(false);

        btnShowTCFmtDlg.setFont(new java.awt.Font("Lucida Grande", 0, 10)); // NOI18N
        btnShowTCFmtDlg.setText(java.util.ResourceBundle.getBundle("lanreLia/resources").getString("lblShowTCFormatDlg")); // NOI18N

        bSceneStartTimeUsingHourInfoOnly.setFont(new java.awt.Font("Lucida Grande", 0, 10)); // NOI18N
        // Preselected, so it shows as on until setOptionValue loads the stored value.
        bSceneStartTimeUsingHourInfoOnly.setSelected(true);
        bSceneStartTimeUsingHourInfoOnly.setText(java.util.ResourceBundle.getBundle("lanreLia/resources").getString("tcSceneTimeUsginHourInfo")); // NOI18N

        jLabel3.setFont(new java.awt.Font("Lucida Grande", 0, 10)); // NOI18N
        jLabel3.setText("Extract Timecode from");

        extractTCFromCN.setFont(new java.awt.Font("Lucida Grande", 0, 10)); // NOI18N
        extractTCFromCN.setText("character name");

        extractTCFromDlg.setFont(new java.awt.Font("Lucida Grande", 0, 10)); // NOI18N
        extractTCFromDlg.setText("dialogue");

        bForcedFPS.setFont(new java.awt.Font("Lucida Grande", 0, 10)); // NOI18N
        bForcedFPS.setText("Use this frame rate");

        // GroupLayout from the swing-layout library, the pre-Java-6 form of
        // javax.swing.GroupLayout; a size given as three equal numbers is a fixed gap in pixels.
        org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(this);
        this.setLayout(layout);
        // Horizontally, the frame-rate combo is fixed at 129 wide, the timecode input may stretch
        // up to Short.MAX_VALUE, and a fixed 53-pixel gap follows the format-dialog button.
        layout.setHorizontalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(layout.createSequentialGroup()
                        .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(layout.createSequentialGroup()
                                .add(bFillTimecodes)
                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                                .add(bShiftTimecodes)
                                .add(18, 18, 18)
                                .add(jLabel3)
                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                                .add(extractTCFromCN)
                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                                .add(extractTCFromDlg))
                            .add(tcDefault, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(btnShowTCFmtDlg)
                        .add(53, 53, 53))
                    .add(layout.createSequentialGroup()
                        .add(jLabel1)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(cbFps, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 129, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(bForcedFPS)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(bSceneStartTimeUsingHourInfoOnly)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(bExportFeetFrames)
                        .addContainerGap()))
            )
        );
        // Vertically, a 10-pixel gap opens the frame-rate row, whose controls share a baseline;
        // the format-dialog button is top-aligned with the timecode input, and the trailing gap
        // absorbs extra height.
        layout.setVerticalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .add(10, 10, 10)
                .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(jLabel1)
                    .add(cbFps, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(bForcedFPS)
                    .add(bSceneStartTimeUsingHourInfoOnly)
                    .add(bExportFeetFrames)
                )
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(btnShowTCFmtDlg)
                    .add(layout.createSequentialGroup()
                        .add(tcDefault, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                            .add(bFillTimecodes)
                            .add(bShiftTimecodes)
                            .add(jLabel3)
                            .add(extractTCFromCN)
                            .add(extractTCFromDlg))))
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }

    /**
     * Runs when the user clicks the allocation checkbox. Shifting is offered only while allocation
     * is on, and unchecking allocation also clears the shift box, so a later applyOptionValue
     * stores shifting as off. Example: allocation on and shift on, then allocation clicked off,
     * leaves shift disabled and unselected.
     */
    private void bFillTimecodesActionPerformed(java.awt.event.ActionEvent evt) {
        bShiftTimecodes.setEnabled(bFillTimecodes.isSelected());
        if(!bFillTimecodes.isSelected()){
            bShiftTimecodes.setSelected(false );
        }
    }

    /**
     * Loads the option into the controls. The reference is stored before the null check, so
     * passing null also unbinds the panel and makes later applyOptionValue calls do nothing.
     */
    public void setOptionValue(DefaultConvertOption option) {
        this.option = option;
        if(this.option ==null) return;
        bExportFeetFrames.setSelected(this.option.isExportFeetFrames());

        cbFilm.setSelectedItem(this.option.getFilmType());
        bForcedFPS.setSelected(option.isForcedFPS());
        cbFps.setSelectedItem(this.option.getFpsType());

        tcDefault.setTimecode(this.option.getDefaultTimecode());

        bSceneStartTimeUsingHourInfoOnly.setSelected(this.option.isSceneStartTimeUsingHourInfoOnly());

        bFillTimecodes.setSelected(option.isAllocTimecodes());
        // Calling setSelected does not fire the action handler, so the enabled state of the shift
        // box is set here by hand. Unlike the handler, this path does not clear shifting when
        // allocation is off; it only disables the box, so a stored true stays selected.
        bShiftTimecodes.setEnabled(bFillTimecodes.isSelected());
        bShiftTimecodes.setSelected(option.isShiftTimecodes());

        extractTCFromCN.setSelected(option.isCharNameCanContainTC());
        extractTCFromDlg.setSelected(option.isDialogueCanContainTC());
    }


    /**
     * Copies the controls' current values into the bound option; the shift value is taken as shown
     * even when its box is disabled.
     */
    public void applyOptionValue() {
        if(option ==null) return;

        option.setDefaultTimecode(tcDefault.getTimecode());
        option.setForcedFPS(bForcedFPS.isSelected());
        option.setFpsType(cbFps.getFrameRate());
        option.setFilmType(cbFilm.getFilmType());
        option.setExportFeetFrames(bExportFeetFrames.isSelected());

        option.setSceneStartTimeUsingHourInfoOnly(bSceneStartTimeUsingHourInfoOnly.isSelected());

        option.setAllocTimecodes(bFillTimecodes.isSelected());
        option.setShiftTimecodes(bShiftTimecodes.isSelected());

        option.setCharNameCanContainTC(extractTCFromCN.isSelected());
        option.setDialogueCanContainTC(extractTCFromDlg.isSelected());
    }

    /**
     * Fixed English tab name, unlike the Text panels, which read theirs through LanreLiaConstants.
     */
    public String getOptionViewName() {
        return "Timecode";
    }

    /**
     * The same listener is attached to both the auto-search and the format-dialog buttons, so it
     * must check the event source, for example against getBtnAutoSearch or getBtnShowTCFmtDlg, to
     * know which one was pressed.
     */
    public void addActionListener(ActionListener l) {
        btnAutoSearch.addActionListener(l);
        btnShowTCFmtDlg.addActionListener(l);
    }

    /**
     * Disables the film-type combo whatever mode is passed; no code in this class enables it
     * again.
     */
    public void setConvertMode(SubConvertMode mode) {
        cbFilm.setEnabled(false);
    }

    // Variables declaration - do not modify
    private javax.swing.JButton btnAutoSearch;
    private javax.swing.JButton btnAutoSearch1;
    private javax.swing.JButton btnAutoSearch2;
    private javax.swing.JCheckBox bExportFeetFrames;
    private javax.swing.JCheckBox bFillTimecodes;
    private javax.swing.JCheckBox bForcedFPS;
    private javax.swing.JCheckBox bSceneStartTimeUsingHourInfoOnly;
    private javax.swing.JCheckBox bShiftTimecodes;
    private simTimecode.view.FilmTypeComboBox cbFilm;
    private simTimecode.view.FrameRateComboBox cbFps;
    private javax.swing.JCheckBox extractTCFromCN;
    private javax.swing.JCheckBox extractTCFromDlg;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private simTimecode.view.StandardTimecodeInputPanel tcDefault;
    // End of variables declaration

    // Varialbe declaration for custom
    private javax.swing.JButton btnShowTCFmtDlg;

    /**
     * @return the btnAutoSearch
     */
    public javax.swing.JButton getBtnAutoSearch() {
        return btnAutoSearch;
    }

    /**
     * @return the bExportFeetFrames
     */
    public javax.swing.JCheckBox getBExportFeetFrames() {
        return bExportFeetFrames;
    }

    /**
     * @return the btnShowTCFmtDlg
     */
    public javax.swing.JButton getBtnShowTCFmtDlg() {
        return btnShowTCFmtDlg;
    }


}
