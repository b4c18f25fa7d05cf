/*
 * Stand-in for the maker's common library (kiwa.common), which can't be had:
 * only what LanreLia calls.
 */
package kiwa.common;

import java.util.ArrayList;
import java.util.regex.Pattern;

/**
 * String helpers.
 */
public class StringUtil {

	/**
	 * Turns "\r\n" and a lone "\r" into "\n". Null stays null.
	 */
	public static String standardizeNewLineChars(String s) {
		if (s == null) {
			return null;
		}
		return s.replace("\r\n", "\n").replace('\r', '\n');
	}

	public static boolean isNullOrEmpty(String s) {
		return s == null || s.isEmpty();
	}

	/**
	 * Splits src on regex, trimming the parts when trim and dropping empty parts when removeEmpty.
	 * A null src gives an empty list.
	 */
	public static ArrayList<String> splitString(String src, String regex, boolean trim, boolean removeEmpty) {
		ArrayList<String> result = new ArrayList<String>();
		if (src == null) {
			return result;
		}
		for (String s : src.split(regex, -1)) {
			if (trim) {
				s = s.trim();
			}
			if (removeEmpty && s.isEmpty()) {
				continue;
			}
			result.add(s);
		}
		return result;
	}

	/**
	 * True when Integer.parseInt accepts s.
	 */
	public static boolean isNumber(String s) {
		if (s == null) {
			return false;
		}
		try {
			Integer.parseInt(s);
			return true;
		} catch (NumberFormatException ex) {
			return false;
		}
	}

	/**
	 * Returns s + delimiter + add; a null or empty s gives add, a null add gives s.
	 */
	public static String append(String s, String add, String delimiter) {
		if (add == null) {
			return s;
		}
		if (isNullOrEmpty(s)) {
			return add;
		}
		return s + (delimiter == null ? "" : delimiter) + add;
	}

	/**
	 * Same as {@link #append(String, String, String)}.
	 */
	public static String appendAutoCreate(String s, String add, String delimiter) {
		return append(s, add, delimiter);
	}

	/**
	 * True when the array is null or every cell is null or empty.
	 */
	public static boolean isEmptyStringArray(String[] a) {
		if (a == null) {
			return true;
		}
		for (String s : a) {
			if (!isNullOrEmpty(s)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * True when the array is null or every cell is null or only white space.
	 */
	public static boolean isEmptyTrimmedStringArray(String[] a) {
		if (a == null) {
			return true;
		}
		for (String s : a) {
			if (s != null && !s.trim().isEmpty()) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Returns a regular expression matching s literally; null or empty s gives s.
	 */
	public static String stringToRegExpr(String s) {
		if (isNullOrEmpty(s)) {
			return s;
		}
		return Pattern.quote(s);
	}

	/**
	 * Takes out of s the longest run made only of characters in chars.
	 * Returns {the rest of s, the run}, both trimmed when trim; {s, null} when there is no run or s is null.
	 */
	public static String[] splitStringWithContiningList(String s, String chars, boolean trim) {
		if (s == null || isNullOrEmpty(chars)) {
			return new String[] { s, null };
		}
		int bestStart = -1;
		int bestEnd = -1;
		int i = 0;
		while (i < s.length()) {
			if (chars.indexOf(s.charAt(i)) < 0) {
				++i;
				continue;
			}
			int start = i;
			while (i < s.length() && chars.indexOf(s.charAt(i)) >= 0) {
				++i;
			}
			if (i - start > bestEnd - bestStart) {
				bestStart = start;
				bestEnd = i;
			}
		}
		if (bestStart < 0) {
			return new String[] { s, null };
		}
		String rest = s.substring(0, bestStart) + s.substring(bestEnd);
		String run = s.substring(bestStart, bestEnd);
		if (trim) {
			rest = rest.trim();
			run = run.trim();
		}
		return new String[] { rest, run };
	}

	/**
	 * Takes the open...close parts out of src.
	 * Returns {src without those parts, the parts (brackets kept) joined by delimiter, or null when there are none}.
	 * A part whose inner text (trimmed) is listed in exceptions stays in the first string.
	 */
	public static String[] extractSubStringBetweenOpenCloseWithExceptionList(String src, char open, char close,
			String delimiter, String[] exceptions) {
		if (src == null) {
			return new String[] { null, null };
		}
		StringBuilder rest = new StringBuilder();
		String parts = null;
		int i = 0;
		while (i < src.length()) {
			char c = src.charAt(i);
			int end = (c == open) ? findClose(src, i, open, close) : -1;
			if (end < 0) {
				rest.append(c);
				++i;
				continue;
			}
			String part = src.substring(i, end + 1);
			String inner = src.substring(i + 1, end);
			i = end + 1;
			if (isListed(inner, exceptions)) {
				rest.append(part);
				continue;
			}
			parts = append(parts, part, delimiter);
			// close the gap left by the part with a single space
			while (rest.length() > 0 && Character.isWhitespace(rest.charAt(rest.length() - 1))) {
				rest.setLength(rest.length() - 1);
			}
			while (i < src.length() && Character.isWhitespace(src.charAt(i))) {
				++i;
			}
			if (rest.length() > 0) {
				rest.append(' ');
			}
		}
		return new String[] { rest.toString().trim(), parts };
	}

	/**
	 * Returns the index of the close bracket matching the open bracket at openIdx, or -1.
	 */
	static int findClose(String s, int openIdx, char open, char close) {
		if (open == close) {
			return s.indexOf(close, openIdx + 1);
		}
		int depth = 0;
		for (int i = openIdx; i < s.length(); ++i) {
			char c = s.charAt(i);
			if (c == open) {
				++depth;
			} else if (c == close) {
				--depth;
				if (depth == 0) {
					return i;
				}
			}
		}
		return -1;
	}

	private static boolean isListed(String inner, String[] list) {
		if (list == null) {
			return false;
		}
		for (String e : list) {
			if (e != null && e.trim().equals(inner.trim())) {
				return true;
			}
		}
		return false;
	}
}
