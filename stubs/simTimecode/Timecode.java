/*
 * Stand-in for the maker's timecode library (simTimecode), which can't be had:
 * only what LanreLia calls.
 */
package simTimecode;

/**
 * A position in time written as hours, minutes, seconds and frames
 * (HH:MM:SS:FF) at a frame rate, possibly negative.
 * <p>
 * The labels count frames at the rate's rounded number of frames per second;
 * the time in seconds uses the rate's real frames per second. There is no
 * drop-frame label skipping.
 */
public class Timecode {

	protected int hour;
	protected int minute;
	protected int second;
	protected int frame;
	protected boolean negative;
	protected FrameRate fps;
	protected FilmType filmType;

	/**
	 * The time held, as a signed number of frames counted from 00:00:00:00.
	 */
	protected long frames;

	/**
	 * 00:00:00:00 at the default frame rate and film type.
	 */
	public Timecode() {
		this(0, 0, 0, 0, FrameRate.DEFAULT);
	}

	/**
	 * The given labels at the given rate (the default one when null).
	 * Frames, seconds or minutes past their range are carried over.
	 */
	public Timecode(int hour, int minute, int second, int frame, FrameRate fps) {
		this.fps = (fps == null) ? FrameRate.DEFAULT : fps;
		this.filmType = FilmType.DEFAULT;
		set(hour, minute, second, frame);
	}

	/**
	 * Sets the labels (clearing the sign) and recomputes the time.
	 */
	public void set(int hour, int minute, int second, int frame) {
		this.negative = false;
		this.hour = hour;
		this.minute = minute;
		this.second = second;
		this.frame = frame;
		calculateTime();
	}

	/**
	 * Sets the time in seconds, at the given rate, rounding to the nearest
	 * frame when round is true and cutting off the part frame otherwise.
	 */
	public void setTime(float seconds, FrameRate fps, boolean round) {
		if (fps != null) {
			this.fps = fps;
		}
		double f = Math.abs((double) seconds) * this.fps.getFps();
		long n = round ? Math.round(f) : (long) Math.floor(f);
		setFrames(seconds < 0 ? -n : n);
	}

	/**
	 * Recomputes the time held from the labels, e.g. after setFrame, and
	 * carries labels that are past their range over.
	 */
	public void calculateTime() {
		long n = ((hour * 60L + minute) * 60L + second) * fps.getRoundedFps() + frame;
		setFrames(negative ? -n : n);
	}

	/**
	 * Sets the time held as a signed number of frames, and the labels from it.
	 */
	protected void setFrames(long n) {
		frames = n;
		negative = n < 0;
		long a = Math.abs(n);
		int r = fps.getRoundedFps();
		frame = (int) (a % r);
		a /= r;
		second = (int) (a % 60);
		a /= 60;
		minute = (int) (a % 60);
		hour = (int) (a / 60);
	}

	/**
	 * Returns the time held in seconds.
	 */
	protected double getSeconds() {
		return frames / fps.getFps();
	}

	/**
	 * Returns a + b as a new timecode at a's frame rate and film type.
	 */
	public static Timecode add(Timecode a, Timecode b) {
		Timecode t = new Timecode(0, 0, 0, 0, a.fps);
		t.filmType = a.filmType;
		long n = (a.fps == b.fps) ? b.frames : Math.round(b.getSeconds() * a.fps.getFps());
		t.setFrames(a.frames + n);
		return t;
	}

	/**
	 * Whether the other timecode stands for the same time.
	 */
	public boolean isEqual(Timecode other) {
		if (other == null) {
			return false;
		}
		if (other.fps == fps) {
			return other.frames == frames;
		}
		return Math.abs(other.getSeconds() - getSeconds()) < 1e-6;
	}

	public boolean isNegative() {
		return negative;
	}

	public int getHour() {
		return hour;
	}

	public int getMinute() {
		return minute;
	}

	public int getSecond() {
		return second;
	}

	public int getFrame() {
		return frame;
	}

	/**
	 * Sets the frames label only; call calculateTime afterwards.
	 */
	public void setFrame(int frame) {
		this.frame = frame;
	}

	public FrameRate getFpsType() {
		return fps;
	}

	/**
	 * Sets the frame rate, keeping the labels: the time is recomputed from
	 * them. A null rate is ignored.
	 */
	public void setFpsType(FrameRate fps) {
		if (fps == null) {
			return;
		}
		this.fps = fps;
		calculateTime();
	}

	public FilmType getFilmType() {
		return filmType;
	}

	public void setFilmType(FilmType filmType) {
		this.filmType = filmType;
	}

	/**
	 * Returns "HH:MM:SS:FF", with "-" in front when negative.
	 */
	public String getStandardTCStr() {
		return String.format("%s%02d:%02d:%02d:%02d", negative ? "-" : "", hour, minute, second, frame);
	}

	@Override
	public String toString() {
		return getStandardTCStr();
	}
}
