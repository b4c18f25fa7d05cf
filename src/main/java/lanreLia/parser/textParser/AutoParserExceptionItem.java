/*
 * Records an override of the field type for the text found at one offset. Matching needs both the
 * same offset and equal, non-null text. getEndOffset gives the exclusive end used when the handler
 * trims items by position.
 */
package lanreLia.parser.textParser;

import lanreLia.errorCorrect.TextErrorItem;

import simScript.FieldType;

public class AutoParserExceptionItem {
	protected int offset;
	protected String text;
	protected FieldType type;

	public AutoParserExceptionItem(int offset, String text, FieldType type) {
		this.offset = offset;
		this.text = text;
		this.type = type;
	}

	/**
	 * A null item leaves the offset at 0 and the text null. Such an item never matches, because
	 * both matches methods compare against non-null text.
	 */
	public AutoParserExceptionItem(TextErrorItem item, FieldType type) {
		if (item != null) {
			this.offset = item.getOffset();
			this.text = item.getText();
		}
		this.type = type;
	}

	public boolean matches(AnalyzeToken token) {
		if (token == null || token.getText() == null)
			return false;
		return offset == token.getStartPosition() && token.getText().equals(text);
	}

	public boolean matches(TextErrorItem err) {
		if (err == null || err.getText() == null)
			return false;
		return offset == err.getOffset() && err.getText().equals(text);
	}

	public FieldType getType() {
		return type;
	}

	public int getOffset() {
		return offset;
	}

	public String getText() {
		return text;
	}

	/**
	 * The end is exclusive: offset 4 with text "Bob" gives 7. Null text is counted as one
	 * character.
	 */
	public int getEndOffset() {
		if (text == null)
			return offset + 1;
		return offset + text.length();
	}
}
