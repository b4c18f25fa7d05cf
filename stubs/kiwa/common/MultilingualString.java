/*
 * Stand-in for the maker's common library (kiwa.common), which can't be had:
 * only what LanreLia calls.
 */
package kiwa.common;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * A text per language code, kept in the order the codes arrive.
 * A null code stands for the default language.
 */
public class MultilingualString {

	private final LinkedHashMap<String, String> texts = new LinkedHashMap<String, String>();

	public void setString(String lan, String s) {
		texts.put(code(lan), s);
	}

	public String getString(String lan) {
		return texts.get(code(lan));
	}

	/**
	 * Appends s to the language's text, with a space between.
	 */
	public void appendString(String lan, String s) {
		appendString(lan, s, " ");
	}

	/**
	 * Appends s to the language's text, with delimiter between.
	 */
	public void appendString(String lan, String s, String delimiter) {
		String key = code(lan);
		texts.put(key, StringUtil.append(texts.get(key), s, delimiter));
	}

	/**
	 * Returns the language's text, or the default language's text when it has none.
	 */
	public String getStringDefaultForNonExists(String lan) {
		String s = getString(lan);
		if (s == null) {
			s = getString(Language.getDefaultLanguageCode());
		}
		return s;
	}

	/**
	 * Returns the language codes in the order they arrived (a new list).
	 */
	public ArrayList<String> keyList() {
		return new ArrayList<String>(texts.keySet());
	}

	/**
	 * Adds to into the codes of from that it lacks.
	 */
	public static void mergyKeyList(ArrayList<String> into, ArrayList<String> from) {
		if (into == null || from == null) {
			return;
		}
		for (String k : from) {
			if (!into.contains(k)) {
				into.add(k);
			}
		}
	}

	private static String code(String lan) {
		return lan == null ? Language.getDefaultLanguageCode() : lan;
	}
}
