/*
 * Reads a stream of tokens split at tabs and newlines. A token starting with '>' opens an entry, a
 * timecode token sets that entry's in-point, and any other token is appended to its dialogue.
 * startParsing walks the tokens from splitSourceString using isCharacterName, isScene and
 * isTimecode. It adds the pending entry each time a new '>' token arrives, and once more after the
 * loop. Entries are numbered from 1, and an exception is caught and reported through
 * appendOutputMessage.
 */
package lanreLia.parser.predefinedTextParser;

import java.util.ArrayList;

import kiwa.common.StringUtil;

import lanreLia.option.DefaultConvertOption;
import lanreLia.parser.AbstractTextScriptParser;

import simScript.rawScript.RawScriptLine;
import simScript.util.DefaultFieldTypeDetector;

public class TextScriptCustomParser extends AbstractTextScriptParser {

	protected String[] splitSourceString(String s) {
		if (StringUtil.isNullOrEmpty(s)) return null;
		ArrayList<String> split = new ArrayList<>();
		// Tokens are trimmed and blank ones dropped, so 'a\t\t b\n' yields ['a', 'b'].
		String[] rawSplit = s.split("\\t|\\n");
		for (String ss:rawSplit) 
			if (ss != null && ss.trim().length() > 0) split.add(ss.trim());
		
		return split.toArray(new String[split.size()]);
	}
	
	@Override
	public void startParsing() {
		try {

			// Init
			int lineNo = 1;
			rawScript.clear();
			rawScript.setTitle(scriptTitle);
			
			src = StringUtil.standardizeNewLineChars(src);
			
			String[] split = splitSourceString(src);
			
			if (split == null || split.length == 0) success = false;
			
			String charName = "";
			String tc = "";
			String dlg = "";
			String cmt = "";
			
			boolean isSceneLine = false;
			
			for (int i=0;i<split.length;i++) {
				String s1 = split[i];
				
				// A scene token also passes isCharacterName, because '>start' begins with '>', so
				// both kinds take this branch.
				if (isCharacterName(s1) || isScene(s1))  {
					// A pending entry that lacks either a name or a timecode is discarded here,
					// not added.
					if (!StringUtil.isNullOrEmpty(charName) &&
							!StringUtil.isNullOrEmpty(tc)) {
						// Add as new line
						RawScriptLine l = new RawScriptLine();
						// substring(1) strips the leading '>', so '>Anna' is stored as 'Anna'.
						l.setCharacterName(charName.substring(1));
						l.setTimecodeIn(tc);
						l.setDialogue(dlg.trim());
						l.setSceneDescriptor(isSceneLine);
						if (!StringUtil.isNullOrEmpty(cmt)) {
							l.setComments(cmt);
						}
						l.setLineId(lineNo++);
						rawScript.addLine(l);
						System.out.println(l.toString());
					}
					
					// reset 
					isSceneLine = false;
					charName = "";
					tc = "";
					dlg = "";
					cmt = "";
					
					if (isScene(s1)) isSceneLine = true;
					charName = s1;
					System.out.println("<C>: " + s1);
					continue;
				}
				
				if (isTimecode(s1)) {
					// Within one entry, a later timecode token replaces an earlier one.
					tc = s1;
					System.out.println("<T>: " + s1);
					continue;
				} else {				
					// Each dialogue token adds a trailing space, which is trimmed when the entry
					// is added.
					dlg = dlg + s1 + " ";
					System.out.println("<D>: " + s1);
					continue; 
				}
			}
			
			// Add last entry
			if (!StringUtil.isNullOrEmpty(charName) &&
					!StringUtil.isNullOrEmpty(tc)) {
				// Add as new line
				RawScriptLine l = new RawScriptLine();
				l.setCharacterName(charName.substring(1));
				l.setTimecodeIn(tc);
				l.setDialogue(dlg.trim());
				l.setSceneDescriptor(isSceneLine);
				if (!StringUtil.isNullOrEmpty(cmt)) {
					l.setComments(cmt);
				}
				l.setLineId(lineNo++);
				rawScript.addLine(l);
				System.out.println(l.toString());
				
				// reset 
				isSceneLine = false;
				charName = "";
				tc = "";
				dlg = "";
				cmt = "";
			}
			
			success = true;
			performDefaultScriptMutation();
			endParsing();
		} 
		
		catch (Exception ex) {
			ex.printStackTrace();
			appendOutputMessage("Convert failed" );
			success = false;
			return;
		}

	}

	@Override
	public void abortParsing() {
		
	}

	protected boolean isCharacterName(String s) {
		return (s != null && s.startsWith(">"));
	}
	
	protected boolean isScene(String s) {
		return (s != null && s.toLowerCase().startsWith(">start"));
	}
	
	protected boolean isTimecode(String s) {
		return DefaultFieldTypeDetector.isKnownTimecodeFormat(s);
	}

	@Override
	public DefaultConvertOption getOption() {
		return option;
	}
}
