/*
 * Stand-in for the maker's common library (kiwa.common), which can't be had:
 * only what LanreLia calls.
 */
package kiwa.common;

import java.util.ArrayList;

/**
 * Cuts a text into bracketed comments and the plain text between them.
 */
public class CommentsExtractor {

	private static final char[] OPEN = { '(', '{', '[', '<' };
	private static final char[] CLOSE = { ')', '}', ']', '>' };

	private final boolean[] enabled = new boolean[OPEN.length];

	/**
	 * Chooses which brackets mark comments: ( ), { }, [ ], < > in that order.
	 */
	public void setupCommentExtractRule(boolean round, boolean curly, boolean square, boolean angle) {
		enabled[0] = round;
		enabled[1] = curly;
		enabled[2] = square;
		enabled[3] = angle;
	}

	/**
	 * Returns, in order, each enabled bracketed part (brackets kept, a comment)
	 * and the text between (trimmed, empty parts dropped). Null gives an empty list.
	 */
	public ArrayList<StringFragment> extract(String s) {
		ArrayList<StringFragment> result = new ArrayList<StringFragment>();
		if (s == null) {
			return result;
		}
		int textStart = 0;
		int i = 0;
		while (i < s.length()) {
			int b = bracketIndex(s.charAt(i));
			int end = (b < 0) ? -1 : StringUtil.findClose(s, i, OPEN[b], CLOSE[b]);
			if (end < 0) {
				++i;
				continue;
			}
			addText(result, s.substring(textStart, i));
			result.add(new StringFragment(s.substring(i, end + 1), true));
			i = end + 1;
			textStart = i;
		}
		addText(result, s.substring(textStart));
		return result;
	}

	private int bracketIndex(char c) {
		for (int b = 0; b < OPEN.length; ++b) {
			if (enabled[b] && OPEN[b] == c) {
				return b;
			}
		}
		return -1;
	}

	private static void addText(ArrayList<StringFragment> list, String text) {
		text = text.trim();
		if (!text.isEmpty()) {
			list.add(new StringFragment(text, false));
		}
	}
}
