/*
 * Edits the default timecode, frame rate and film type of a DefaultConvertOption. It also offers
 * two buttons, for a timecode-format dialog and an auto search, whose actions belong to listeners
 * added through addActionListener. setOptionValue substitutes a new DefaultConvertOption for null,
 * so after any call to it op is non-null and applyOptionValue writes. Before that call op is null
 * and applyOptionValue returns without effect. Frame rate and film type are loaded only when the
 * option carries a default timecode.
 */
package lanreLia.option.view;

import java.awt.Font;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

import javax.swing.JButton;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

import lanreLia.LanreLiaConstants;
import lanreLia.SubConvertMode;
import lanreLia.option.DefaultConvertOption;

import simTimecode.FrameRate;
import simTimecode.Timecode;
import simTimecode.view.FilmTypeComboBox;
import simTimecode.view.FrameRateComboBox;
import simTimecode.view.StandardTimecodeInputPanel;

public class DefaultTimecodeOptionPanel extends javax.swing.JPanel implements ConvertOptionView{
    /**
     * Object read by setOptionValue and written by applyOptionValue; null only before the first
     * setOptionValue.
     */
    protected DefaultConvertOption op;

    public DefaultTimecodeOptionPanel() {
        initComponents();
        // Runs after initComponents, which creates tcDefault, and sets fixed English labels on the
        // timecode input rather than bundle texts.
        tcDefault.setLabels("Default Hours", "Minutes", "Seconds", "Frames");
    }

    /**
     * Both buttons share the listener, which can tell them apart by event source using
     * getBtnShowTCFmtDlg and getBtnAutoSearch.
     */
    public void addActionListener(ActionListener l)
    {
        this.btnShowTCFmtDlg.addActionListener(l);
        this.btnAutoSearch.addActionListener(l);
    }
    public JButton getBtnShowTCFmtDlg()
    {
        return btnShowTCFmtDlg;
    }
    private void initComponents()
    {
        cbFps = new FrameRateComboBox();
        jLabel1 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        cbFilm = new FilmTypeComboBox();
        tcDefault = new StandardTimecodeInputPanel();
        btnShowTCFmtDlg = new javax.swing.JButton();
        btnAutoSearch = new javax.swing.JButton();

        setFont(new java.awt.Font("Lucida Grande", 0, 10));

        cbFps.setFont(new java.awt.Font("Lucida Grande", 0, 10));

        jLabel1.setFont(new java.awt.Font("Lucida Grande", 0, 10));
        ResourceBundle bundle = ResourceBundle.getBundle("lanreLia/resources");
        jLabel1.setText(bundle.getString("lblFrameRate"));

        jLabel2.setFont(new java.awt.Font("Lucida Grande", 0, 10));
        jLabel2.setText(bundle.getString("lblFilmType"));

        cbFilm.setFont(new java.awt.Font("Lucida Grande", 0, 10));

        btnShowTCFmtDlg.setFont(new java.awt.Font("Lucida Grande", 0, 10));
        btnShowTCFmtDlg.setText(bundle.getString("lblShowTCFormatDlg"));

        btnAutoSearch.setFont(new Font("Lucida Grande", 0, 10)); // NOI18N
        btnAutoSearch.setText(bundle.getString("btnAutoSeatch")); // NOI18N

        GroupLayout panelTCLayout = new GroupLayout(this);
        this.setLayout(panelTCLayout);
        // Horizontally there is one column that does not resize its children. It holds the
        // timecode input fixed at 489 pixels, a row with the frame-rate label, the 99-pixel
        // frame-rate box, the film-type label and the film-type box, and the button row. The right
        // gap is at least 65 pixels and grows.
        panelTCLayout.setHorizontalGroup(
            panelTCLayout.createParallelGroup(GroupLayout.LEADING)
                .add(panelTCLayout.createSequentialGroup()
                    .addContainerGap()
                    .add(panelTCLayout.createParallelGroup(GroupLayout.LEADING, false)
                        .add(GroupLayout.TRAILING, this.tcDefault, GroupLayout.PREFERRED_SIZE, 489, GroupLayout.PREFERRED_SIZE)
                        .add(panelTCLayout.createSequentialGroup()
                            .add(this.jLabel1)
                            .addPreferredGap(LayoutStyle.RELATED)
                            .add(this.cbFps, GroupLayout.PREFERRED_SIZE, 99, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(LayoutStyle.RELATED)
                            .add(this.jLabel2)
                            .addPreferredGap(LayoutStyle.RELATED)
                            .add(this.cbFilm, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .add(panelTCLayout.createSequentialGroup()
                            .add(this.btnAutoSearch)
                            .addPreferredGap(LayoutStyle.RELATED)
                            .add(this.btnShowTCFmtDlg)))
                    .addContainerGap(65, Short.MAX_VALUE))
        );
        // Vertically: the label-and-combo row aligned on baseline, then the timecode input at
        // preferred height, then both buttons on a baseline. The final gap absorbs extra height.
        panelTCLayout.setVerticalGroup(
            panelTCLayout.createParallelGroup(GroupLayout.LEADING)
                .add(panelTCLayout.createSequentialGroup()
                    .addContainerGap()
                    .add(panelTCLayout.createParallelGroup(GroupLayout.BASELINE)
                        .add(this.jLabel1)
                        .add(this.cbFps, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .add(this.jLabel2)
                        .add(this.cbFilm, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(LayoutStyle.RELATED)
                    .add(this.tcDefault, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(LayoutStyle.RELATED)
                    .add(panelTCLayout.createParallelGroup(GroupLayout.BASELINE)
                        .add(this.btnAutoSearch)
                        .add(this.btnShowTCFmtDlg))
                    .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }

    /**
     * With a null argument op becomes a fresh DefaultConvertOption, so later applies go to an
     * object the caller does not hold.
     */
    public void setOptionValue(DefaultConvertOption option) {
        this.op = option;
        if (op == null)
            op = new DefaultConvertOption();
        Timecode tc = op.getDefaultTimecode();
        // When the option has no default timecode, none of the three widgets is updated, including
        // frame rate and film type.
        if (tc != null)
        {
            this.tcDefault.setTimecode(tc);
            this.cbFps.setFrameRate(op.getFpsType());
            this.cbFilm.setFilmType(op.getFilmType());
        }
    }

    /**
     * Writes all three widget values whether or not setOptionValue loaded them, so the option
     * receives the widgets' current values even when loading was skipped.
     */
    public void applyOptionValue() {
            if (op == null)
                return ;
            op.setDefaultTimecode(this.tcDefault.getTimecode());
            op.setFilmType(this.cbFilm.getFilmType());
            op.setFpsType(this.cbFps.getFrameRate());
    }
    
    public JButton getBtnAutoSearch()
    {
        return this.btnAutoSearch;
    }
    public String getOptionViewName()
    {
        return LanreLiaConstants.getString("tabNameTimecode");
    }

    /**
     * A null rate is ignored. The combo changes here, but op does not change until
     * applyOptionValue.
     */
    public void setFrameRate(FrameRate f)
    {
        if (f == null)
            return ;
        cbFps.setFrameRate(f);
    }

    public void setConvertMode(SubConvertMode mode) {
        throw new UnsupportedOperationException("Not supported yet.");
    }
    private JButton btnAutoSearch;
    private javax.swing.JButton btnShowTCFmtDlg;
    private FilmTypeComboBox cbFilm;
    private FrameRateComboBox cbFps;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private StandardTimecodeInputPanel tcDefault;

}
