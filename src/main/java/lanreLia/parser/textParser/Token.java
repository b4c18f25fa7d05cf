package lanreLia.parser.textParser;

/**
 * A field of the source text, as the Tokenizer splits it, with the number of its line.
 */
public class Token {
	protected String text;
	protected int lineNo;

	/**
	 * lineNo is the source line the field came from; only the text has a getter here.
	 */
	public Token(String text, int lineNo) {
		this.text = text;
		this.lineNo = lineNo;
	}

	public String getText() {
		return text;
	}
}
