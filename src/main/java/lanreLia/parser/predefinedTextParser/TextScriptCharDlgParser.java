/*
 * Turns plain text of the form 'name: dialogue' into script lines. Only lines holding a colon are
 * kept, and they are numbered from 0 in order; the frame rate comes from the option.
 */
package lanreLia.parser.predefinedTextParser;

import java.util.ArrayList;

import kiwa.common.StringUtil;

import lanreLia.option.DefaultConvertOption;
import lanreLia.parser.AbstractTextScriptParser;

import simScript.rawScript.RawScriptLine;

public class TextScriptCharDlgParser extends AbstractTextScriptParser {
	 
	
	@Override
	public void startParsing() {
		// separate at colon (:)
		
		ArrayList<String> s = new ArrayList<String>();
		
		src = StringUtil.standardizeNewLineChars(src);
		String[] split = src.split("\\n");
		rawScript.setFps(option.getFpsType());
		rawScript.setTitle(scriptTitle);
		
		// keep only lines containing a colon
		for (String str:split) {
			if (str.contains(":")) {
				s.add(str);
			}
		}
		
		int lID = 0;
		// split into dialogue line
		for (String str:s) {
			// split into char. name and dlg	
			split = str.split(":");
			
			// String.split drops trailing empty strings, so 'Bob:' gives one field and is skipped,
			// while ':hi' gives two fields and an empty name.
			if (split.length > 1) {
				
				String cn = split[0].trim();
				String d = "";
				// Rejoins every field after the first with colons, so 'Bob: at 10:30' keeps 'at
				// 10:30' as the dialogue.
				for (int i=1;i<split.length;i++) {
					d = d + (i > 1 ? ":" : "") + split[i];
				}
				d = d.trim();
				
				//add to script
				RawScriptLine l = new RawScriptLine();
				l.setLineId(lID++);
				l.setCharacterName(cn);
				l.setDialogue(d);
				rawScript.addLine(l);
				
			}
		}
		
		success = true;
		performDefaultScriptMutation();
		endParsing();
	}

	@Override
	public void abortParsing() {
			
	}

	@Override
	public DefaultConvertOption getOption() {
		return option;
	}
	
	

}
