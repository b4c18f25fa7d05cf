/*
 * Imports a tab-separated export made of a session header followed by per-track event tables. The
 * fields lines, idx, info and trackCnt are shared cursor state, and startParsing resets them.
 * parseHeader must run first: it reads the session details, sets the frame rate and trackCnt, and
 * leaves idx past the track-listing marker. addTrack is then called trackCnt times, each call
 * advancing idx through one track. Any false return ends parsing with success false.
 */
package lanreLia.parser.predefinedTextParser;

import kiwa.common.StringUtil;

import lanreLia.option.DefaultConvertOption;
import lanreLia.parser.AbstractTextScriptParser;

import simScript.rawScript.RawScriptLine;

import simTimecode.FrameRate;

public class TextScriptProToolsParser extends AbstractTextScriptParser {

	protected int idx;
	protected String[] lines;
	protected String info;
	protected int trackCnt; 
	
	@Override
	public void startParsing() {
		rawScript.clear();
		rawScript.setTitle(scriptTitle);
		
		src = StringUtil.standardizeNewLineChars(src);
		lines = src.split("\\n");
		idx = 0;
		info = "";
		trackCnt = 0;
		
		if (!parseHeader()) {
			success = false;
			return;
		}
		
		for (int i=0;i<trackCnt;i++) {
			if (!addTrack()) {
				success = false;
				return;
			}
		}
		
		success = true;
		performDefaultScriptMutation();
		endParsing();
	}

	@Override
	public void abortParsing() {
		
	}

	protected boolean addTrack() {
		try {
			if (lines.length <= idx) return false;
			String track = "";
			String[] f = null;
			String l = null;
		
			// search name
			l = lines[idx++];
			// Skips forward to the next 'TRACK NAME:' line; the track name is that line's second
			// tab field.
			while (idx<lines.length) {
				if (l.startsWith("TRACK NAME:")) {
					f = l.split("\\t");
					track = f[1];
					break;
				} else {
					l = lines[idx++];
				}
			}
			
			if (idx>=lines.length) return false;
			
			// search header
			while (idx<lines.length) {
				l = lines[idx++];
				if (l.startsWith("CHANNEL\tEVENT"))
					break;
			}
			
			if (idx >= lines.length) return false;
			
			// read lines
			l = lines[idx++];
			while(idx<lines.length && !l.startsWith("TRACK NAME:")) {
				f = l.split("\\t");
				// Rows need at least five tab fields, read as channel, event, name, start and end;
				// shorter rows are ignored. idx already points past the row, so the line id equals
				// the row's 1-based line number.
				if (f.length >= 5) {
					RawScriptLine rl = new RawScriptLine();
					rl.setLineId(idx);
					rl.setCharacterName(track +" ch."+ f[0]);
					rl.setComments("Event " +f[1]);
					rl.setDialogue(f[2]);
					rl.setTimecodeIn(f[3]);
					rl.setTimecodeOut(f[4]);
					
					rawScript.addLine(rl);
				}			
				l = lines[idx++];
			}
			
			// Stepping back leaves the next 'TRACK NAME:' line for the following addTrack call.
			if (l.startsWith("TRACK NAME:")) {
				// rewind one line
				idx--;
				return true;
			}
			
			// The loop exits before handling the file's final line, so that line is handled here.
			f = l.split("\\t");
			if (f.length >= 5) {
				RawScriptLine rl = new RawScriptLine();
				rl.setLineId(idx);
				rl.setCharacterName(track +" ch."+ f[0]);
				rl.setComments("Event " +f[1]);
				rl.setDialogue(f[2]);
				rl.setTimecodeIn(f[3]);
				rl.setTimecodeOut(f[4]);
				
				rawScript.addLine(rl);
			}	
			
		} catch (Exception ex) {
			ex.printStackTrace();
			return false;
		
		}
		
		return true;
	}
	
	protected boolean parseHeader() {
		
		String sceneTitle = "";
		String sampleRate = "";
		String bitDepth = "";
		String fps = "";
		
		try {
			for (String l:lines) {
				// The header scan stops at the listing marker. Every line before it advances idx,
				// and the extra increment after the loop steps over the marker itself.
				if (l.startsWith("T R A C K  L I S T I N G"))
					break;
				
				if (l.trim().length() > 0)
					info = info + l + "\n";
				String[] f = l.split("\\t");
				
				if (f[0].equals("SESSION NAME:")) {
					if (f.length!= 2) return false;
					sceneTitle = f[1];
				} else if (f[0].equals("SAMPLE RATE:")) {
					if (f.length != 2) return false;
					sampleRate = Double.toString(Double.parseDouble(f[1]));
				} else if (f[0].equals("BIT DEPTH:")) {
					if (f.length != 2) return false;
					bitDepth = f[1];
				} else if (f[0].equals("TIME CODE FORMAT:")) {
					if (f.length != 2) return false;
					// Drops the last five characters, so '25 Frame' becomes '25' after trimming.
					fps = f[1].substring(0,f[1].length()-5).trim();
				} else if (f[0].equals("# OF AUDIO TRACKS:")) {
					if (f.length != 2) return false;
					trackCnt = Integer.parseInt(f[1]);
				}
				idx++;
			}
			idx++;
			
			sceneTitle = sceneTitle +"("+ sampleRate +"/"+ bitDepth+")";
			
			rawScript.setFps(FrameRate.findByName(fps));
			rawScript.protectFrameRate();
			
			RawScriptLine rl = new RawScriptLine();
			rl.setLineId(0);
			rl.setDialogue(sceneTitle);
			rl.setSceneDescriptor(true);
			rawScript.addLine(rl);
			
			rawScript.setInfo(info);
			
			return true;
		} catch (Exception ex) {
			ex.printStackTrace();
			return false;
		}
	
	}
	
	@Override
	public DefaultConvertOption getOption() {
		return option;
	}
	
	

}
