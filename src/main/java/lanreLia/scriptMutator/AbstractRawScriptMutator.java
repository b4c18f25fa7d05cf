/*
 * Base for mutators that rebuild a RawScript line by line: subclasses supply mutateLine, and run
 * copies the title, info and fps into a new script and feeds it each line in order.
 */
package lanreLia.scriptMutator;

import simScript.rawScript.RawScript;
import simScript.rawScript.RawScriptLine;

public abstract class AbstractRawScriptMutator {
	/*
	 * The goal of these classes is to mutate a RawScript into a new one.
	 */
	public abstract RawScript mutate (RawScript script);
	
	public abstract RawScriptLine mutateLine (RawScriptLine line);
	
	protected RawScript run (RawScript script) {
		// A null script, or one with no lines, comes back unchanged and is not copied.
		if (script == null) {
			return script;
		}
		if (script.getNumberOfLines() == 0) {
			return script;
		}
		RawScript rs = new RawScript ();
		rs.setTitle(script.getTitle());
		rs.setInfo(script.getInfo());
		rs.setFps(script.getFps());
		for (int i = 0; i < script.getNumberOfLines(); i++) {
			rs.addLine(this.mutateLine(script.getLine(i)));
		}
		return rs;
	}
}
