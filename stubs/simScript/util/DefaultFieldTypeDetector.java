/*
 * Stand-in for the maker's script model library (simScript), which can't be had:
 * only what LanreLia calls.
 */
package simScript.util;

import java.util.Collection;
import java.util.regex.Pattern;

import simScript.FieldType;

/**
 * Tells from a piece of text which field it is: a timecode, a known character name or dialogue.
 */
public class DefaultFieldTypeDetector {

	/**
	 * HH:MM:SS:FF (also ; or . before the frames) and HH:MM:SS, the hours of one or two digits.
	 */
	protected static final Pattern TIMECODE = Pattern.compile("\\d{1,2}:[0-5]\\d:[0-5]\\d([:;.]\\d{2})?");

	/**
	 * Returns true when the text, leading and trailing spaces aside, is a timecode written
	 * HH:MM:SS:FF, HH:MM:SS;FF, HH:MM:SS.FF or HH:MM:SS.
	 */
	public static boolean isKnownTimecodeFormat(String text) {
		return text != null && TIMECODE.matcher(text.trim()).matches();
	}

	/**
	 * Returns TCIN for a known timecode, CHARNAME for one of the known character names
	 * (compared trimmed; null for none), DIALOGUE otherwise.
	 */
	public FieldType detectFieldType(String text, Collection<String> knownCharacterNames) {
		if (isKnownTimecodeFormat(text)) {
			return FieldType.TCIN;
		}
		if (text != null && knownCharacterNames != null && knownCharacterNames.contains(text.trim())) {
			return FieldType.CHARNAME;
		}
		return FieldType.DIALOGUE;
	}
}
