/*
 * Stand-in for the maker's timecode library (simTimecode), which can't be had:
 * only what LanreLia calls.
 */
package simTimecode.analyzer;

import simTimecode.Timecode;

/**
 * Reads a timecode out of a script's text; the caller supplies the subclass.
 */
public abstract class AbstractTCInterpretor {

	/**
	 * Returns the timecode the text stands for, or null.
	 */
	public abstract Timecode interpretTC(String text);
}
