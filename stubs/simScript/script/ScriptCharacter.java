/*
 * Stand-in for the maker's script model library (simScript), which can't be had:
 * only what LanreLia calls.
 */
package simScript.script;

/**
 * A character of a script; Script.findOrCreateCharacter gives one object a name.
 */
public class ScriptCharacter {

	protected String name;

	ScriptCharacter(String name) {
		this.name = name;
	}

	/**
	 * Returns the name.
	 */
	@Override
	public String toString() {
		return name;
	}
}
