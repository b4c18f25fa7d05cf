/*
 * Binds four checkboxes to export flags of a DefaultConvertOption: automatic timecode allocation,
 * splitting of long lines, splitting of sentences and feet-and-frames timecodes. The layout places
 * only the feet-and-frames box on the panel; the other three still hold state that setOptionValue
 * loads and applyOptionValue stores. The option field stays null until setOptionValue, so
 * applyOptionValue does nothing before that call.
 */
package lanreLia.option.view;

import java.awt.Font;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

import javax.swing.JCheckBox;

import lanreLia.LanreLiaConstants;
import lanreLia.SubConvertMode;
import lanreLia.option.DefaultConvertOption;

/**
 * An option view controls the option for subtitle export.
 * 
 */
public class DefaultExportOption extends javax.swing.JPanel implements ConvertOptionView{
    /**
     * Target of applyOptionValue; null until setOptionValue supplies an object.
     */
    protected DefaultConvertOption o;
    /**
     * Creates new form DefaultExportOption
     */
    public DefaultExportOption() {
        initComponents();
    }

    private void initComponents() {
        
        bAllocTC = new javax.swing.JCheckBox();
        bSplitTooLong = new javax.swing.JCheckBox();
        bSplitSentences = new javax.swing.JCheckBox();
        bExportFeetFrames = new JCheckBox();

        bAllocTC.setFont(new java.awt.Font("Lucida Grande", 0, 10));
        ResourceBundle bundle = ResourceBundle.getBundle("lanreLia/resources");
        bAllocTC.setText(bundle.getString("ExportAutoTCAlloc"));

        bSplitTooLong.setFont(new java.awt.Font("Lucida Grande", 0, 10));
        // The split-long-lines box starts checked and the others start unchecked until
        // setOptionValue overrides them.
        bSplitTooLong.setSelected(true);
        bSplitTooLong.setText(bundle.getString("ExportSplitLong"));

        bSplitSentences.setFont(new java.awt.Font("Lucida Grande", 0, 10));
        bSplitSentences.setText(bundle.getString("ExportSplitSentences"));

        bExportFeetFrames.setFont(new Font("Lucida Grande", 0, 10)); // NOI18N
        // setLabel is the older AbstractButton form of setText and sets the same text.
        bExportFeetFrames.setLabel(bundle.getString("ExportFeetFramesTC")); // NOI18N

        org.jdesktop.layout.GroupLayout panelLayout = new org.jdesktop.layout.GroupLayout(this);
        this.setLayout(panelLayout);
        // Horizontally the box sits after a container gap with at least 22 pixels to its right.
        // Vertically it follows a fixed 7-pixel gap with at least 15 below, and both trailing gaps
        // grow with the panel.
        panelLayout.setHorizontalGroup(
            panelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(panelLayout.createSequentialGroup().addContainerGap().add(bExportFeetFrames).addContainerGap(22, Short.MAX_VALUE))
        );
        panelLayout.setVerticalGroup(
            panelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(panelLayout.createSequentialGroup().add(7,7,7).add(bExportFeetFrames).addContainerGap(15, Short.MAX_VALUE))
        );

    }

    /**
     * A null option is stored and leaves the boxes unchanged.
     */
    public void setOptionValue(DefaultConvertOption option) {
        o = option;
        if (o != null)
        {
            bAllocTC.setSelected(o.isAllocTimecodes());
            bExportFeetFrames.setSelected(o.isExportFeetFrames());
            bSplitSentences.setSelected(o.isSplitSentences());
            bSplitTooLong.setSelected(o.isSplitTooLongLines());
        }
    }

    public void applyOptionValue() {
        if (o != null)
        {
            o.setAllocTimecodes(bAllocTC.isSelected());
            o.setSplitSentences(bSplitSentences.isSelected());
            o.setSplitTooLongLines(bSplitTooLong.isSelected());
            o.setExportFeetFrames(bExportFeetFrames.isSelected());
        }
    }

    public String getOptionViewName()
    {
        return LanreLiaConstants.getString("tabNameExport");
    }

    /**
     * The listener is ignored; no widget here reports actions outside the panel.
     */
    public void addActionListener(ActionListener l) {
    }

    public void setConvertMode(SubConvertMode mode) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    private javax.swing.JCheckBox bAllocTC;
    private javax.swing.JCheckBox bSplitSentences;
    private javax.swing.JCheckBox bSplitTooLong;
    private JCheckBox bExportFeetFrames;

}
