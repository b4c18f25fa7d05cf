/*
 * Upper-cases each line's character name when the option asks for it, building a new script
 * through run; otherwise, or with a null option, the script is returned untouched.
 */
package lanreLia.scriptMutator;

import lanreLia.option.DefaultConvertOption;

import simScript.rawScript.RawScript;
import simScript.rawScript.RawScriptLine;

public class CharacterNameToUpperCaseFromRawScript extends AbstractRawScriptMutator {
	protected boolean toUpperCase;
	
	public CharacterNameToUpperCaseFromRawScript (DefaultConvertOption option) {
		if (option != null) {
			this.toUpperCase = option.isCharNameToUpperCase();
		} else {
			this.toUpperCase = false;
		}
	}
	
	public RawScript mutate (RawScript script) {
		if (!this.toUpperCase) {
			return script;
		}
		return this.run(script);
	}
	
	/**
	 * Edits the line in place and returns the same object; the no-argument toUpperCase uses the
	 * default locale, and null names are skipped.
	 */
	public RawScriptLine mutateLine (RawScriptLine line) {
		if (line != null && line.getCharacterName() != null) {
			line.setCharacterName(line.getCharacterName().toUpperCase());
		}
		return line;
	}
}
