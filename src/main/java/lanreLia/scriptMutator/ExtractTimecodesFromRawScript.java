/*
 * Pulls a timecode out of character names and/or dialogue. Each field is split against the
 * timecode character set, and when the second part is a known timecode format, the field keeps the
 * first part and the line's timecode-in takes the second.
 */
package lanreLia.scriptMutator;

import kiwa.common.StringUtil;

import simScript.rawScript.RawScript;
import simScript.rawScript.RawScriptLine;
import simScript.util.DefaultFieldTypeDetector;

public class ExtractTimecodesFromRawScript extends AbstractRawScriptMutator {

	public final static String TC_STRING_SEQ = "0123456789:;.-+/";

	protected boolean fromCN;
	protected boolean fromD;

	public ExtractTimecodesFromRawScript (boolean fromCN, boolean fromD) {
		this.fromCN = fromCN;
		this.fromD = fromD;
	}

	public RawScript mutate (RawScript script) {
		if (!fromCN && !fromD) {
			return script;
		}
		return this.run(script);
	}

	public RawScriptLine mutateLine (RawScriptLine line) {
		if (this.fromCN) {
			String oldCN = line.getCharacterName();
			String [] parts = StringUtil.splitStringWithContiningList(oldCN, TC_STRING_SEQ, true);

			if (!StringUtil.isNullOrEmpty(parts[1])) {
				if (DefaultFieldTypeDetector.isKnownTimecodeFormat(parts[1])) {
					line.setCharacterName(parts[0]);
					line.setTimecodeIn(parts[1]);
				}
			}
		}
		// Runs after the name step, so a timecode found in the dialogue overwrites one taken from
		// the name.
		if (this.fromD) {
			String oldD = line.getDialogue();
			String [] parts = StringUtil.splitStringWithContiningList(oldD, TC_STRING_SEQ, true);

			if (!StringUtil.isNullOrEmpty(parts[1])) {
				if (DefaultFieldTypeDetector.isKnownTimecodeFormat(parts[1])) {
					line.setDialogue(parts [0]);
					line.setTimecodeIn(parts[1]);
				}
			}
		}
		return line;
	}
}
