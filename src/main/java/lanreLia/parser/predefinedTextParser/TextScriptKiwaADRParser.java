package lanreLia.parser.predefinedTextParser;

import java.util.ArrayList;

import kiwa.common.StringUtil;

import lanreLia.option.DefaultConvertOption;
import lanreLia.parser.AbstractTextScriptParser;

import simScript.rawScript.RawScriptLine;

public class TextScriptKiwaADRParser extends AbstractTextScriptParser {

	

	
	@Override
	public void startParsing() {
		
		ArrayList<String> split = StringUtil.splitString(src, "\\n|\\t", true, true);
		
		rawScript.clear();
		rawScript.setTitle(scriptTitle);
		
		int lineNo = -1;
		String sceneTitle = "";
		
		String firstLan = "en";
		String secondLan = "mi";
		
		
		String cn = null;
		String d1 = null;
		String d2 = null;
		
		boolean firstCharacterNameWillAppear = false;
		boolean secondCharacterNameWillAppear = false;
		boolean firstLineWillAppear = false;
		boolean secondLineWillAppear = false;
		
		// a last number ends the last line, as each number ends the line before it
		split.add("0");
		for (String s:split) {
			// Check if current is number
			if (StringUtil.isNumber(s)) {
				// check if this is the first line number
				// if so the last line is the scene title
				if (lineNo < 0) {
					// lineNo starts at -1, so only the first number reaches here; with no number
					// in the text, the appended '0' still emits the title.
					RawScriptLine l = new RawScriptLine();
					l.setSceneDescriptor(true);
					l.setLineId(0);
					l.setDialogue(sceneTitle.trim());
					l.setLanguageCode(firstLan);
					rawScript.addLine(l);
				}
				else {
					// Gaps in the finished cue are filled with the option's default character name
					// and default empty dialogue before both language lines are added.
					if (StringUtil.isNullOrEmpty(cn))
						cn = option.getDefaultCharacterName();
					if (StringUtil.isNullOrEmpty(d1))
						d1 = option.getDefaultEmptyDialogue();
					if (StringUtil.isNullOrEmpty(d2))
							d2 = option.getDefaultEmptyDialogue();
					// add previous line
					RawScriptLine l = new RawScriptLine();
					l.setLineId(lineNo);
					l.setLanguageCode(firstLan);
					l.setSceneDescriptor(false);
					l.setCharacterName(cn);
					l.setDialogue(d1);
					rawScript.addLine(l);
					
					l = new RawScriptLine();
					l.setLineId(lineNo);
					l.setLanguageCode(secondLan);
					l.setSceneDescriptor(false);
					l.setCharacterName(cn);
					l.setDialogue(d2);
					rawScript.addLine(l);
				}
				
				// This number labels the cue whose tokens follow; that cue is only written when
				// the next number arrives.
				lineNo = Integer.parseInt(s);
				firstCharacterNameWillAppear = true;
				secondCharacterNameWillAppear = false;
				firstLineWillAppear = false;
				secondLineWillAppear = false;
				// reset
				cn = null;
				d1 = null;
				d2 = null;
				continue;
			}
			
			// Append scene title to variable
			if (lineNo < 0)
				sceneTitle = sceneTitle + s + " ";
						
			// Higher priority
			if (firstCharacterNameWillAppear) {
				// The first token after a number is the name. The flag is set again after the
				// second dialogue, so any extra token before the next number overwrites cn.
				cn = s;
				firstCharacterNameWillAppear = false;
				secondCharacterNameWillAppear = false;
				firstLineWillAppear = true;
				secondLineWillAppear = false;
				continue;
			}
			
			if (firstLineWillAppear) {
				d1 = s;
				firstCharacterNameWillAppear = false;
				secondCharacterNameWillAppear = true;
				firstLineWillAppear = false;
				secondLineWillAppear = false;
				continue;
			}
			
			if (secondCharacterNameWillAppear) {
				// The second name token is consumed but not stored, so both lines of a cue carry
				// the first name.
				firstCharacterNameWillAppear = false;
				secondCharacterNameWillAppear = false;
				firstLineWillAppear = false;
				secondLineWillAppear = true;
				continue;
			}
			
			if (secondLineWillAppear) {
				d2 = s;
				firstCharacterNameWillAppear = true;
				secondCharacterNameWillAppear = false;
				firstLineWillAppear = false;
				secondLineWillAppear = false;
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
