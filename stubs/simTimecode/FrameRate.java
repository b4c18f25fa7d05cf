/*
 * Stand-in for the maker's timecode library (simTimecode), which can't be had:
 * only what LanreLia calls.
 */
package simTimecode;

/**
 * The frame rates a timecode can count in.
 */
public enum FrameRate {

	FPS_23_976("23.976", 24000.0 / 1001.0, 24),
	FPS_24("24", 24.0, 24),
	FPS_25("25", 25.0, 25),
	FPS_29_97("29.97", 30000.0 / 1001.0, 30),
	FPS_29_97_DROP("29.97 Drop", 30000.0 / 1001.0, 30),
	FPS_30("30", 30.0, 30),
	FPS_30_DROP("30 Drop", 30.0, 30);

	/**
	 * The rate used when nothing else is known.
	 */
	public static final FrameRate DEFAULT = FPS_25;

	protected String name;
	protected double fps;
	protected int roundedFps;

	private FrameRate(String name, double fps, int roundedFps) {
		this.name = name;
		this.fps = fps;
		this.roundedFps = roundedFps;
	}

	/**
	 * Returns the rate of the given name, as Pro Tools and VoiceQ write it, or null.
	 */
	public static FrameRate findByName(String name) {
		for (FrameRate f : values()) {
			if (f.name.equals(name)) {
				return f;
			}
		}
		return null;
	}

	public String getName() {
		return name;
	}

	/**
	 * Returns the frames per second.
	 */
	public double getFps() {
		return fps;
	}

	/**
	 * Returns the number of frames that a second's label counts.
	 */
	public int getRoundedFps() {
		return roundedFps;
	}

	@Override
	public String toString() {
		return name;
	}
}
