/*
 * When splitting is enabled, turns each line whose character name holds several delimited names
 * into one copy per name. mutate first gathers the distinct split names to give each a fixed
 * offset. It then scales every line id so the copies fit between a line and the next, and builds a
 * new script where scene descriptors pass through and other lines go through splitAndAddLinesTo.
 * mutateLine is a no-op; all work happens in mutate, and characterOffset is only filled there.
 */
package lanreLia.scriptMutator;

import java.util.ArrayList;
import java.util.TreeMap;

import kiwa.common.StringUtil;

import lanreLia.option.DefaultConvertOption;

import simScript.rawScript.RawScript;
import simScript.rawScript.RawScriptLine;

public class DuplicateLinesWithCharacterNameFromRawScript extends AbstractRawScriptMutator {
	protected boolean split;
	protected String delimiterRE;
	
	protected TreeMap<String, Integer> characterOffset;
	
	public DuplicateLinesWithCharacterNameFromRawScript (DefaultConvertOption option) {
		super();
		if (option != null) {
			this.split = option.isSplitCharNameDnaDuplicateLines();
			if (this.split) {
				this.delimiterRE = StringUtil.stringToRegExpr(option.getSplitCharNameDelimiter());
			}
			// An empty or missing delimiter turns splitting off, so the split path never runs
			// without a pattern.
			if (StringUtil.isNullOrEmpty(this.delimiterRE)) {
				this.split = false;
			}
		}
	}
	
	/**
	 * Splits each name on the delimiter, trims the pieces and keeps each non-empty one once, in
	 * first-seen order.
	 */
	protected ArrayList<String> getSplitCharacterNameList (ArrayList<String> list) {
		ArrayList<String> result = new ArrayList<String> ();
		if (list == null || list.isEmpty()) {
			return result;
		}
		for (String cn : list) {
			if (cn == null) {
				continue;
			}
			String [] cns = cn.split(this.delimiterRE);
			for (String dcn : cns) {
				if (dcn != null) {
					dcn = dcn.trim();
					if (dcn.length() > 0 && !result.contains(dcn)) {
						result.add(dcn);
					}
				}
			}
		}
		return result;
	}
	
	protected int getCharacterNameOffset (String name) {
		if (StringUtil.isNullOrEmpty(name)) { return 0; }
		if (!this.characterOffset.containsKey(name)) { return 0; }
		Integer offset = this.characterOffset.get(name);
		if (offset == null) { return 0; }
		return offset.intValue();
	}
	
	public RawScript mutate (RawScript script) {
		if (script == null) {
			return script;
		}
		if (script.getNumberOfLines() == 0) {
			return script;
		}
		
		if (this.split) {
			// Collect every character name to generate the offset list
			ArrayList<String> characters = getSplitCharacterNameList(script.getCharacterNameList());
			this.characterOffset = new TreeMap<String, Integer> ();

			for (int i = 0; i < characters.size(); i++) {
				String cn = characters.get(i);
				this.characterOffset.put(cn, new Integer(i + 1));
			}
			
			// Spread the line ids in the RawScript to make room for extra lines
			int offset = characters.size() + 2;
			
			// The offset of a character is its index in the list + 1

			for (int i = 0; i < script.getNumberOfLines(); i++) {
				RawScriptLine line = script.getLine(i);
				// The ids of the input lines are rewritten in place, so the caller's script
				// changes too.
				line.setLineId(line.getLineId() * offset);
			}
			
			RawScript rs = new RawScript ();
			rs.setFps(script.getFps());
			rs.setInfo(script.getInfo());
			rs.setTitle(script.getTitle());
			
			// Separate and clone the lines, keep track of the new lines
			for (int i = 0; i < script.getNumberOfLines(); i++) {
				
				RawScriptLine line = script.getLine(i);
				if (line.isSceneDescriptor()) {
					rs.addLine(line);
					continue;
				}
				this.splitAndAddLinesTo(rs, line);
			}
			
			// Returns the new script
			return rs;
		} else {
			return script;
		}
	}
	
	public RawScriptLine mutateLine (RawScriptLine line) {
		return line;
	}
	
	protected void splitAndAddLinesTo (RawScript script, RawScriptLine line) {
		
		if (line == null) {
			return;
		}
		
		String cn = line.getCharacterName();
		if (StringUtil.isNullOrEmpty(cn)) {
			script.addLine(line);
			return;
		}
		
		String [] cns = cn.split(this.delimiterRE);
		for (int j = 0; j < cns.length; j++) {
			String dcn = cns[j];
			if (!StringUtil.isNullOrEmpty(dcn)) {
				String trim = dcn.trim();
				if (trim.length() > 0) {
					cns[j] = trim;
				}
			}
		}
		
		// A name with no delimiter keeps the original line object.
		if (cns.length < 2) {
			// No split necessary
			script.addLine(line);
			return;
		}
		
		int id = line.getLineId();
		String dialogue = line.getDialogue();
		String cmt = line.getComments();
		String in = line.getTimecodeIn();
		String out = line.getTimecodeOut();
		String lc =  line.getLanguageCode();
		String uid = line.getUId();
		
		// Each copy shares every field of the original except its name and an id shifted by that
		// name's offset.
		for (String dcn : cns) {
			int offset = this.getCharacterNameOffset(dcn);
			RawScriptLine rl = new RawScriptLine ();
			rl.setLineId(id + offset);
			rl.setCharacterName(dcn);
			rl.setComments(cmt);
			rl.setDialogue(dialogue);
			rl.setLanguageCode(lc);
			rl.setSceneDescriptor(false);
			rl.setTimecodeIn(in);
			rl.setTimecodeOut(out);
			rl.setUId(uid);
			script.addLine(rl);
		}
	}
}
