/*
 * Stand-in for the maker's script model library (simScript), which can't be had:
 * only what LanreLia calls.
 */
package simScript.sourceScript;

import simScript.FileSubType;
import simScript.FileType;

/**
 * The description of a source script file: the host subclasses it to say what kind of file it read.
 */
public abstract class AbstractSourceScriptDesc {

	/**
	 * Returns the kind of the source file.
	 */
	public abstract FileType getType();

	/**
	 * Returns the layout of the source file within its kind.
	 */
	public abstract FileSubType getSubType();
}
