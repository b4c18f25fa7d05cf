/*
 * Sets the export flag of Script lines. With export on, every line in every scene is marked for
 * export. Otherwise a line whose character ends in 2 is excluded when the same scene holds a line
 * ending in 1 that isDuplicateCue matches. Lines that match nothing keep their current flag.
 */
package lanreLia.scriptMutator;

import java.util.ArrayList;

import simScript.script.FilmedLine;
import simScript.script.Scene;
import simScript.script.Script;

import simTimecode.Timecode;

public class ProToolsExcludeDuplicateCues extends AbstractScriptMutator {
	protected boolean export;
	
	public ProToolsExcludeDuplicateCues (boolean export) {
		this.export = export;
	}
	
	public Script mutate (Script script) {
		if (script == null) { return null; }
		
		ArrayList<Scene> scenes = script.getScenes();
		if (this.export) {
			for (Scene scene : scenes) {
				ArrayList<FilmedLine> lines = scene.getLines();
				for (FilmedLine line : lines) {
					line.setExport(true);
				}
			}
		} else {
			for (Scene scene : scenes) {
				ArrayList<FilmedLine> lines = scene.getLines();
				for (FilmedLine line : lines) {
					if (line.getCharacter().toString().endsWith("2")) {
						for (FilmedLine other : lines) {
							if (other.getCharacter().toString().endsWith("1")) {
								if (isDuplicateCue(line, other)) {
									line.setExport(false);
								}
							}
						}
					}
				}
			}
		}
		
		return script;
	}
	
	/**
	 * Two lines match when their character names have the same length and agree except for the
	 * last character, and both their in and out timecodes are present and equal; for example BOB2
	 * and BOB1 with the same in and out match.
	 */
	protected boolean isDuplicateCue (FilmedLine f1, FilmedLine f2) {
		String n1 = f1.getCharacter().toString();
		String n2 = f2.getCharacter().toString();
		
		if (n1 == null) { return false; }
		if (n2 == null) { return false; }
		if ((n1.length() == 0) || (n2.length() == 0)) { return false; }
		if (n1.length() != n2.length()) { return false; }
		
		n1 = n1.substring(0, n1.length() - 1);
		n2 = n2.substring(0, n2.length() - 1);
		
		if (!n1.equals(n2)) { return false; }
		
		Timecode tc1 = f1.getTimecodeIn();
		Timecode tc2 = f2.getTimecodeIn();
		
		if (tc1 == null) { return false; }
		if (tc2 == null) { return false; }
		
		if (!tc1.isEqual(tc2)) {
			return false;
		}
		
		tc1 = f1.getTimecodeOut();
		tc2 = f2.getTimecodeOut();
		
		if (tc1 == null) { return false; }
		if (tc2 == null) { return false; }
		
		if (!tc1.isEqual(tc2)) {
			return false;
		}
		
		return true;
	}
	
}
