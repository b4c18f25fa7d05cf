/*
 * Stand-in for the maker's script model library (simScript), which can't be had:
 * only what LanreLia calls.
 */
package simScript.script;

import java.util.ArrayList;

import simTimecode.FrameRate;
import simTimecode.Timecode;

/**
 * A scene of a script: a title, its in and out timecodes (null when unknown) and its filmed lines.
 */
public class Scene {

	protected Script script;
	protected String title;
	protected Timecode in;
	protected Timecode out;
	protected ArrayList<FilmedLine> lines;

	public Scene(Script script, String title) {
		this(script, title, null, null);
	}

	public Scene(Script script, String title, Timecode in, Timecode out) {
		this.script = script;
		this.title = title;
		this.in = in;
		this.out = out;
		this.lines = new ArrayList<FilmedLine>();
	}

	public String getTitle() {
		return title;
	}

	public Timecode getIn() {
		return in;
	}

	public void setIn(Timecode in) {
		this.in = in;
	}

	public ArrayList<FilmedLine> getLines() {
		return lines;
	}

	void addLine(FilmedLine line) {
		lines.add(line);
	}

	/**
	 * Gives a scene without an in-timecode one: the in-timecode of its first line that has
	 * one (only its hour, HH:00:00:00, when hourOnly), else 00:00:00:00 at the script's rate.
	 * Without hourOnly the scene shares the line's Timecode object.
	 */
	public void setUpTimecodeIfNeeded(boolean hourOnly) {
		if (in != null) {
			return;
		}
		for (FilmedLine l : lines) {
			Timecode tc = l.getTimecodeIn();
			if (tc != null) {
				in = hourOnly ? new Timecode(tc.getHour(), 0, 0, 0, tc.getFpsType()) : tc;
				return;
			}
		}
		FrameRate fps = (script == null) ? null : script.getFpsType();
		in = new Timecode(0, 0, 0, 0, (fps == null) ? FrameRate.DEFAULT : fps);
	}
}
