/*
 * Stand-in for the maker's timecode library (simTimecode), which can't be had:
 * only what LanreLia calls.
 */
package simTimecode;

/**
 * Film gauges, for timecodes written in feet and frames.
 */
public enum FilmType {

	MM35("35 mm"),
	MM16("16 mm");

	public static final FilmType DEFAULT = MM35;

	protected String name;

	private FilmType(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	@Override
	public String toString() {
		return name;
	}
}
