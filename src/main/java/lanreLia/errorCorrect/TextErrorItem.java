/*
 * An error item tied to a span of text, located by absolute offset, line number and column; its
 * description quotes the text together with its mapping or its extra description.
 */
package lanreLia.errorCorrect;

public class TextErrorItem extends AbstractErrorItem {
	
	protected int lineNo;
	protected int offset;
	protected int offsetInLine;
	protected String text;
	
	/**
	 * The argument order is offset, lineNo, offsetInLine. moreDescriptions starts empty, so an
	 * unmapped description never prints "null".
	 */
	public TextErrorItem(int offset, int lineNo, int offsetInLine, String text) {
		this.lineNo = lineNo; 
		this.offset = offset; 
		this.offsetInLine = offsetInLine;
		this.text = text;
		moreDescriptions = "";
	}
	
	public String getText() {
		return text;
	}
	
	public int getOffsetInLine() {
		return offsetInLine;
	}
	
	/**
	 * Length of the text span; 0 when text is null.
	 */
	public int getLength() {
		if (text == null)
			return 0;
		return text.length();
	}
	
	public int getLineNo() {
		return lineNo;
	}
	
	public int getOffset() {
		return offset;
	}
	
	@Override
	public String getErrorDescription() {
		StringBuffer b = new StringBuffer();
		
		b.append("(" + lineNo + ", " + offsetInLine + ") \"");
	
		String s;
		
		// Long texts are shortened to 17 characters
		if (text != null && text.length() > 17) {
			 s = text.substring(0, 17) + "...";
		} else s = text;
		
		if (mapped != null) {
			b.append(s);
			b.append("\" is processed as ");
			b.append(mapped.getName());
			b.append(".");
		} else {
			b.append(s);
			b.append("\": ");
			b.append(moreDescriptions);
			b.append(".");
		}
		
		return b.toString();
	}
}
