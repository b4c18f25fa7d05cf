/*
 * Parses tab-separated text with four kinds of line. A '%!VoiceQ/' header gives the frame rate and
 * the language columns, '***' lines are scene descriptors, '#' lines are comments, and any other
 * line is dialogue. Each dialogue line becomes one RawScriptLine per current language. These lines
 * share the character name, the timecodes and a line id equal to the zero-based source line index.
 * The language list from the latest header applies to every later line, and a failure reports the
 * 1-based line where it happened.
 */
package lanreLia.parser.predefinedTextParser;

import java.util.ArrayList;

import kiwa.common.Language;
import kiwa.common.StringUtil;

import lanreLia.option.DefaultConvertOption;
import lanreLia.parser.AbstractTextScriptParser;

import simScript.FieldType;
import simScript.rawScript.RawScriptLine;
import simScript.util.DefaultFieldTypeDetector;
import simScript.util.SIMScriptUtil;

import simTimecode.FrameRate;

public class TextScriptVoiceQParser extends AbstractTextScriptParser {

	// =========================================================================
	// Methods
	// =========================================================================

	
	@Override
	public void startParsing() {
		int lineNumber = 0;
		
		try {
			
			// Init
			rawScript.clear();
			rawScript.setTitle(scriptTitle);
			
			src = StringUtil.standardizeNewLineChars(src);
			String[] lines = src.split("\n");
			DefaultFieldTypeDetector detector = SIMScriptUtil.INSTANCE.getFieldTypeDetector();
			ArrayList<String> lanCodes = new ArrayList<>();
			// no header yet: one line in the default language
			lanCodes.add(Language.getDefaultLanguageCode());
		
			for (int i=0;i<lines.length;i++) {
				lineNumber = i;
				String l = lines[i];
				// The -1 limit keeps trailing empty fields, so an empty last language column still
				// counts.
				String[] f = l.split("\t", -1);
				
				if (l.startsWith("%!VoiceQ/")) { // is header
					// header line
					
					String[] hd = f[0].split("/");
					
					if (hd.length > 1) {
						FrameRate fr = FrameRate.findByName(hd[1]);
						if (fr != null)
							rawScript.setFps(fr);
						else 
							rawScript.setFps(FrameRate.DEFAULT);
					}
					
					// overwrite if asked by option
					if (option.isForcedFPS()) { 
						rawScript.setFps(option.getFpsType());
					}
					rawScript.setInfo("VoiceQ file\t" + rawScript.getFps().getName());
					
					lanCodes.clear();
					// Each tab field after the first is a language code, so the fields
					// '%!VoiceQ/x', 'en' and 'fr' give two dialogue columns.
					for (int j=1;j<f.length;j++) 
						lanCodes.add(f[j]);
					// at least one language
					if (lanCodes.isEmpty()) lanCodes.add(Language.getDefaultLanguageCode());
				} else if (l.startsWith("***")) { // is scene descriptor
					
					RawScriptLine r = new RawScriptLine();
					String sceneDesc = f[0].substring("***".length());
					r.setLineId(i);
					r.setDialogue(sceneDesc);
					r.setSceneDescriptor(true);
					if (f.length>1)
						r.setTimecodeIn(f[1]);
					rawScript.addLine(r);
					
				} else if (l.startsWith("#") || l.length() == 0) {// is comment line or blank line
					// comments are attached to the preceding dialogue line
					continue;
				} else { // is dialogue line
					
					RawScriptLine[] r = new RawScriptLine[lanCodes.size()];
					
					String cn = f[0];
					String in = null;
					String out = null;
					
					// In case of there is no character name for this line
					if (cn.length() == 0) cn = null;
					
					int dlgStart = 1;
					
					// The two checks are independent, so a TCIN third field sets dlgStart to 3
					// even when the second field is not a timecode.
					if (f.length > 1 && detector.detectFieldType(f[1], null) == FieldType.TCIN) {
						in = f[1];
						dlgStart = 2;
					}
					if (f.length > 2 && detector.detectFieldType(f[2], null)  == FieldType.TCIN) {
						out = f[2];
						dlgStart = 3;
					}
					
					// init
					for (int j=0;j<r.length;j++) {
						r[j] = new RawScriptLine();
						r[j].setCharacterName(cn);
						r[j].setTimecodeIn(in);
						r[j].setTimecodeOut(out);
						r[j].setLanguageCode(lanCodes.get(j));
						r[j].setLineId(i);
					}
					
					// lets put the dialogue
					for (int j=0;j<lanCodes.size();j++) {
						RawScriptLine rl = r[j];
						
						// Missing or empty columns fall back to the option's default empty
						// dialogue.
						String fd = dlgStart+j < f.length ? f[dlgStart+j] : "";
						String d1 = fd.length() == 0 ? option.getDefaultEmptyDialogue() : fd;
						System.out.println(d1 + ":"+ fd);
						rl.setDialogue(d1);
					}
					
					// Only a '#' line directly after the dialogue is attached, and only to the
					// first language's line.
					if (lines.length>i+1) {
						// append a following comment line to this
						String next = lines[i+1];
						if (next.startsWith("#")) {
							r[0].appendField(FieldType.COMMENTS, next.substring("#".length()), " ");
						}
					}
					
					// put into the script
					for (RawScriptLine rl:r) {
						rawScript.addLine(rl);
					}
						
				}
			}
			
			success = true;
			performDefaultScriptMutation();
			endParsing();
		} 
		catch (Exception ex) {
			ex.printStackTrace();
			appendOutputMessage("Convert failed at line: " +(lineNumber+1));
			success = false;
			return;
		}
	
	}

	@Override
	public void abortParsing() {
		
	}

	@Override
	public DefaultConvertOption getOption() {
		return option;
	}

	
}
