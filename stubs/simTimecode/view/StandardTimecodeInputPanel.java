/*
 * Stand-in for the maker's timecode library (simTimecode), which can't be had:
 * only what LanreLia calls.
 */
package simTimecode.view;

import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

import simTimecode.FrameRate;
import simTimecode.Timecode;

/**
 * Four labelled number fields (hours, minutes, seconds, frames) that edit
 * the panel's own timecode.
 */
public class StandardTimecodeInputPanel extends JPanel {

	protected Timecode timecode = new Timecode();
	protected JLabel lblHour = new JLabel("Hours");
	protected JLabel lblMinute = new JLabel("Minutes");
	protected JLabel lblSecond = new JLabel("Seconds");
	protected JLabel lblFrame = new JLabel("Frames");
	protected JSpinner spHour = new JSpinner(new SpinnerNumberModel(0, 0, 99, 1));
	protected JSpinner spMinute = new JSpinner(new SpinnerNumberModel(0, 0, 59, 1));
	protected JSpinner spSecond = new JSpinner(new SpinnerNumberModel(0, 0, 59, 1));
	protected JSpinner spFrame = new JSpinner(new SpinnerNumberModel(0, 0, maxFrame(), 1));

	public StandardTimecodeInputPanel() {
		super(new FlowLayout(FlowLayout.LEADING));
		add(lblHour);
		add(spHour);
		add(lblMinute);
		add(spMinute);
		add(lblSecond);
		add(spSecond);
		add(lblFrame);
		add(spFrame);
	}

	/**
	 * The highest frames label of any rate.
	 */
	private static int maxFrame() {
		int max = 0;
		for (FrameRate f : FrameRate.values()) {
			max = Math.max(max, f.getRoundedFps() - 1);
		}
		return max;
	}

	public void setLabels(String hour, String minute, String second, String frame) {
		lblHour.setText(hour);
		lblMinute.setText(minute);
		lblSecond.setText(second);
		lblFrame.setText(frame);
	}

	/**
	 * Shows the given timecode's labels, rate and film type, copying them
	 * into the panel's own timecode.
	 */
	public void setTimecode(Timecode tc) {
		if (tc == null) {
			return;
		}
		timecode.setFpsType(tc.getFpsType());
		timecode.setFilmType(tc.getFilmType());
		timecode.set(tc.getHour(), tc.getMinute(), tc.getSecond(), tc.getFrame());
		spHour.setValue(Math.min(timecode.getHour(), 99));
		spMinute.setValue(timecode.getMinute());
		spSecond.setValue(timecode.getSecond());
		spFrame.setValue(Math.min(timecode.getFrame(), maxFrame()));
	}

	/**
	 * Returns the panel's own timecode, updated from the fields.
	 */
	public Timecode getTimecode() {
		timecode.set((Integer) spHour.getValue(), (Integer) spMinute.getValue(),
				(Integer) spSecond.getValue(), (Integer) spFrame.getValue());
		return timecode;
	}
}
