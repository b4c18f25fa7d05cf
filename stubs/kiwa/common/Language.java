/*
 * Stand-in for the maker's common library (kiwa.common), which can't be had:
 * only what LanreLia calls.
 */
package kiwa.common;

/**
 * Language codes (ISO 639-1).
 */
public class Language {

	/**
	 * Returns the code of the language a text has when none is given.
	 */
	public static String getDefaultLanguageCode() {
		return "en";
	}
}
