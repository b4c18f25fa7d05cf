/*
 * Stand-in for the maker's script model library (simScript), which can't be had:
 * only what LanreLia calls.
 */
package simScript.util;

/**
 * The script library's shared helpers, reached through INSTANCE.
 */
public class SIMScriptUtil {

	public static final SIMScriptUtil INSTANCE = new SIMScriptUtil();

	protected DefaultFieldTypeDetector fieldTypeDetector;

	private SIMScriptUtil() {
		fieldTypeDetector = new DefaultFieldTypeDetector();
	}

	public DefaultFieldTypeDetector getFieldTypeDetector() {
		return fieldTypeDetector;
	}
}
