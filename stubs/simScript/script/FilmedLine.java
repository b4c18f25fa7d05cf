/*
 * Stand-in for the maker's script model library (simScript), which can't be had:
 * only what LanreLia calls.
 */
package simScript.script;

import java.util.ArrayList;

import simTimecode.Timecode;

/**
 * A line as filmed: a character, its timecodes and what is said in each language.
 * It is exported unless setExport(false) is called.
 */
public class FilmedLine {

	protected Scene scene;
	protected int lineId;
	protected ScriptCharacter character;
	protected Timecode timecodeIn;
	protected Timecode timecodeOut;
	protected ArrayList<SpokenLine> spokenLines;
	protected boolean export;

	public FilmedLine(Scene scene, int lineId) {
		this.scene = scene;
		this.lineId = lineId;
		this.spokenLines = new ArrayList<SpokenLine>();
		this.export = true;
	}

	public int getLineId() {
		return lineId;
	}

	public ScriptCharacter getCharacter() {
		return character;
	}

	public void setCharacter(ScriptCharacter character) {
		this.character = character;
	}

	public Timecode getTimecodeIn() {
		return timecodeIn;
	}

	public void setTimecodeIn(Timecode timecodeIn) {
		this.timecodeIn = timecodeIn;
	}

	public Timecode getTimecodeOut() {
		return timecodeOut;
	}

	public void setTimecodeOut(Timecode timecodeOut) {
		this.timecodeOut = timecodeOut;
	}

	/**
	 * Adds what is said in one more language.
	 */
	public void addSpokenLine(SpokenLine line) {
		spokenLines.add(line);
	}

	public ArrayList<SpokenLine> getSpokenLines() {
		return spokenLines;
	}

	/**
	 * Returns true when the line is to be exported.
	 */
	public boolean isExport() {
		return export;
	}

	public void setExport(boolean export) {
		this.export = export;
	}
}
