/*
 * Base type for mutators that take a Script and return one.
 */
package lanreLia.scriptMutator;

import simScript.script.Script;

public abstract class AbstractScriptMutator {
	public abstract Script mutate (Script script);
}
