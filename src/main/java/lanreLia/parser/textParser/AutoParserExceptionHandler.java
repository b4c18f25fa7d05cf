/*
 * Keeps a list of exception items, each tying a token to a chosen field type by its start offset
 * and exact text. Items are added either for a single error item or for every repeat of a token's
 * text. Lookups scan the list in insertion order and return the first match. resetAfter trims the
 * list down to the items lying wholly before a given offset.
 */
package lanreLia.parser.textParser;

import java.util.ArrayList;

import lanreLia.errorCorrect.TextErrorItem;

import simScript.FieldType;

public class AutoParserExceptionHandler {
	protected ArrayList<AutoParserExceptionItem> exceptionList;

	public AutoParserExceptionHandler() {
		exceptionList = new ArrayList<AutoParserExceptionItem>();
	}

	public void clearExceptionList() {
		exceptionList.clear();
	}

	public boolean containsExceptionList(AnalyzeToken t) {
		for (AutoParserExceptionItem i : exceptionList) {
			if (i.matches(t))
				return true;
		}
		return false;
	}

	public boolean containsExceptionList(TextErrorItem t) {
		for (AutoParserExceptionItem i : exceptionList) {
			if (i.matches(t))
				return true;
		}
		return false;
	}

	public AutoParserExceptionItem findExceptionItem(AnalyzeToken t) {
		for (AutoParserExceptionItem i : exceptionList) {
			if (i.matches(t))
				return i;
		}
		return null;
	}

	public AutoParserExceptionItem findExceptionItem(TextErrorItem t) {
		for (AutoParserExceptionItem i : exceptionList) {
			if (i.matches(t))
				return i;
		}
		return null;
	}

	/**
	 * Builds a new list instead of removing items in place, so the loop never changes the list it
	 * iterates.
	 */
	public void resetAfter(int offset) {
		ArrayList<AutoParserExceptionItem> newList = new ArrayList<AutoParserExceptionItem>();
		for (AutoParserExceptionItem i : exceptionList) {
			if (i.getOffset() < offset) {
				// Only items that start and end before the offset survive. With offset 10, an item
				// at 5 with text "abc" (end 8) is kept, while one at 8 with "hello" (end 13) is
				// dropped.
				if (i.getOffset() >= offset || i.getEndOffset() < offset)
					newList.add(i);
			}
		}
		exceptionList = newList;
	}

	/**
	 * Null arguments are ignored, and so is an error already covered by an item with the same
	 * offset and text.
	 */
	public void addExceptionList(TextErrorItem t, FieldType type) {
		if (t == null || type == null)
			return;
		if (containsExceptionList(t))
			return;
		exceptionList.add(new AutoParserExceptionItem(t, type));
	}

	/**
	 * First finds the token at the error's offset with equal text, and returns without changes if
	 * there is none. It then adds an item for every token sharing that token's detected type,
	 * mapped type and text, so one correction covers each repeat of the word.
	 */
	public void addExceptionListAll(ArrayList<AnalyzeToken> tokens, TextErrorItem t,
			FieldType type) {
		if (tokens == null || t == null || type == null)
			return;
		AnalyzeToken targetToken = null;

		for (AnalyzeToken tk : tokens) {
			if (tk.getStartPosition() == t.getOffset() && tk.getText() != null
					&& tk.getText().equals(t.getText())) {
				targetToken = tk;
				break;
			}
		}

		if (targetToken == null)
			return;

		FieldType detected = targetToken.getFieldType();
		FieldType mapped = targetToken.getMappedType();
		String text = targetToken.getText();
		if (text == null)
			return;

		for (AnalyzeToken tk : tokens) {
			if (tk.getFieldType() == detected && tk.getMappedType() == mapped
					&& text.equals(tk.getText()) && !containsExceptionList(tk)) {
				AutoParserExceptionItem i = new AutoParserExceptionItem(
						tk.getStartPosition(), text, type);
				exceptionList.add(i);
			}
		}
	}
}
