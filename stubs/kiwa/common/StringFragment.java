/*
 * Stand-in for the maker's common library (kiwa.common), which can't be had:
 * only what LanreLia calls.
 */
package kiwa.common;

/**
 * A piece of a text, either a bracketed comment or plain text.
 */
public class StringFragment {

	private final String text;
	private final boolean comments;

	public StringFragment(String text, boolean comments) {
		this.text = text;
		this.comments = comments;
	}

	public String getText() {
		return text;
	}

	/**
	 * True when this piece is a bracketed comment (brackets kept in the text).
	 */
	public boolean isComments() {
		return comments;
	}
}
