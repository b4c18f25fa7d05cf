/*
 * Stand-in for the maker's timecode library (simTimecode), which can't be had:
 * only what LanreLia calls.
 *
 * Reading speed assumed: a line lasts its length in characters (spaces at the
 * ends left out) divided by 15 characters per second, at least 1 second and at
 * least one frame; the next line starts half a second (rounded to frames)
 * after the previous one ends.
 */
package simTimecode.generator;

import simTimecode.FrameRate;
import simTimecode.Timecode;

/**
 * Gives successive lines of a script increasing, non-overlapping timecodes,
 * starting at a base timecode.
 */
public class DefaultTimecodeGenerator {

	private static final double CHARS_PER_SECOND = 15.0;
	private static final double MIN_SECONDS = 1.0;
	private static final double GAP_SECONDS = 0.5;

	protected Timecode base = new Timecode();
	protected FrameRate fps;
	protected Timecode next;
	protected Timecode lastIn;

	/**
	 * Sets where the first line starts. The labels are kept when the
	 * generator counts at another rate.
	 */
	public void setBase(Timecode base) {
		if (base != null) {
			this.base = Timecode.add(base, new Timecode());
		}
	}

	/**
	 * Sets the rate the timecodes are made at; null means the base's rate.
	 */
	public void setFpsType(FrameRate fps) {
		this.fps = fps;
	}

	/**
	 * Moves the base one hour on.
	 */
	public void shift() {
		Timecode hour = new Timecode();
		hour.setTime(60f * 60f, base.getFpsType(), true);
		base = Timecode.add(base, hour);
	}

	/**
	 * Starts again at the base.
	 */
	public void startGenerator() {
		FrameRate r = (fps != null) ? fps : base.getFpsType();
		next = new Timecode(base.getHour(), base.getMinute(), base.getSecond(), base.getFrame(), r);
		next.setFilmType(base.getFilmType());
		lastIn = null;
	}

	/**
	 * Returns where the next line starts.
	 */
	public Timecode generateTimecodeIn(String dialogue) {
		if (next == null) {
			startGenerator();
		}
		lastIn = next;
		return Timecode.add(lastIn, new Timecode());
	}

	/**
	 * Returns where the line last started ends, seconds after its start, or,
	 * when seconds is below 0, after a time estimated from the dialogue's
	 * length. The following line starts a gap after it.
	 */
	public Timecode generateTimecodeOut(String dialogue, double seconds) {
		if (lastIn == null) {
			generateTimecodeIn(dialogue);
		}
		FrameRate r = lastIn.getFpsType();
		if (seconds < 0) {
			int length = (dialogue == null) ? 0 : dialogue.trim().length();
			seconds = Math.max(MIN_SECONDS, length / CHARS_PER_SECOND);
		}
		Timecode duration = new Timecode();
		duration.setTime((float) Math.max(seconds, 1.0 / r.getFps()), r, true);
		Timecode out = Timecode.add(lastIn, duration);
		Timecode gap = new Timecode();
		gap.setTime((float) GAP_SECONDS, r, true);
		next = Timecode.add(out, gap);
		lastIn = null;
		return out;
	}
}
