/*
 * Stand-in for the maker's Swing library (kiwaui), which can't be had:
 * only what LanreLia calls.
 */
package kiwaui;

import java.util.ResourceBundle;

/**
 * Access to kiwaui's own resource bundle.
 */
public class UIUtil {

	/**
	 * Returns the text of the key in the bundle "kiwaui/resources".
	 */
	public static String getString(String key) {
		return ResourceBundle.getBundle("kiwaui/resources").getString(key);
	}
}
