/*
 * Stand-in for the maker's timecode library (simTimecode), which can't be had:
 * only what LanreLia calls.
 */
package simTimecode.view;

import javax.swing.JComboBox;

import simTimecode.FrameRate;

/**
 * A combo box of the frame rates, the default one selected.
 */
public class FrameRateComboBox extends JComboBox<FrameRate> {

	public FrameRateComboBox() {
		super(FrameRate.values());
		setSelectedItem(FrameRate.DEFAULT);
	}

	public void setFrameRate(FrameRate fps) {
		setSelectedItem(fps);
	}

	public FrameRate getFrameRate() {
		return (FrameRate) getSelectedItem();
	}
}
