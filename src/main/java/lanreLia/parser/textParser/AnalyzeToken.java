/*
 * Holds one trimmed piece of source text with its start offset and two integer scores, cn and tc,
 * which toString prints as percentages. A score of 100 or more in either one decides the field
 * type the token is classified as. The mapped type and the detected flag are stored separately
 * from that classification.
 */
package lanreLia.parser.textParser;

import simScript.FieldType;

public class AnalyzeToken {
	protected String text;
	protected int cn;
	protected int tc;
	protected FieldType mappedType;
	protected int startOffset;
	protected boolean detected;

	public AnalyzeToken(String text) {
		tc = 0;
		cn = 0;
		detected = false;
		setText(text);
	}

	public FieldType getMappedType() {
		return mappedType;
	}

	public void setMappedType(FieldType mappedType) {
		this.mappedType = mappedType;
	}

	public int getCn() {
		return cn;
	}

	public int getTc() {
		return tc;
	}

	public String getText() {
		return text;
	}

	public void setCn(int cn) {
		this.cn = cn;
	}

	public void setTc(int tc) {
		this.tc = tc;
	}

	/**
	 * A null argument is ignored and the previous text is kept. On a new token that text stays
	 * null, so getLength returns 0.
	 */
	public void setText(String text) {
		if (text != null)
			this.text = text.trim();
	}

	public boolean isDetected() {
		return detected;
	}

	public void setDetected(boolean detected) {
		this.detected = detected;
	}

	public void setStartOffset(int startOffset) {
		this.startOffset = startOffset;
	}

	@Override
	public String toString() {
		StringBuilder b = new StringBuilder();
		b.append("\"" + text + "(" + startOffset + ")" + "\"");
		b.append("\tCharacter Name: " + cn + "%\t");
		b.append("Timecode: " + tc + "%");
		return b.toString();
	}

	public boolean isTimecode() {
		return tc >= 100;
	}

	public boolean isCharacterName() {
		return cn >= 100;
	}

	/**
	 * True only when both scores are under 100. A token with cn 40 and tc 99 therefore counts as
	 * dialogue.
	 */
	public boolean isDialogue() {
		return tc < 100 && cn < 100;
	}

	/**
	 * A character name wins when both scores reach 100. For example, cn 120 and tc 150 gives
	 * CHARNAME, not TCIN.
	 */
	public FieldType getFieldType() {
		if (isCharacterName())
			return FieldType.CHARNAME;
		else if (isTimecode())
			return FieldType.TCIN;
		else if (isDialogue())
			return FieldType.DIALOGUE;
		else
			return FieldType.UNIDENTIFIED;
	}

	public int getStartPosition() {
		return startOffset;
	}

	public int getLength() {
		if (text == null)
			return 0;
		return text.length();
	}
}
