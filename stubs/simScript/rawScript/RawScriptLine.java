/*
 * Stand-in for the maker's script model library (simScript), which can't be had:
 * only what LanreLia calls.
 */
package simScript.rawScript;

import kiwa.common.Language;
import kiwa.common.StringUtil;

import simScript.FieldType;

/**
 * One line of a source script as read, in one language: its fields are the texts found,
 * timecodes included. A scene descriptor line holds the scene's title in its dialogue.
 */
public class RawScriptLine {

	protected int lineId;
	protected String uId;
	protected String languageCode;
	protected String characterName;
	protected String timecodeIn;
	protected String timecodeOut;
	protected String dialogue;
	protected String comments;
	protected boolean sceneDescriptor;
	protected String[] extraNotes;

	/**
	 * An empty line in the default language.
	 */
	public RawScriptLine() {
		this(0, null, null, null, null, null, null, null);
	}

	/**
	 * A line with the given fields; a null language code means the default language.
	 */
	public RawScriptLine(int lineId, String uid, String lanCode, String charName, String tcIn,
			String tcOut, String dialogue, String comments) {
		this.lineId = lineId;
		this.uId = uid;
		setLanguageCode(lanCode);
		this.characterName = charName;
		this.timecodeIn = tcIn;
		this.timecodeOut = tcOut;
		this.dialogue = dialogue;
		this.comments = comments;
		this.sceneDescriptor = false;
		this.extraNotes = new String[FieldType.extraCount()];
	}

	public int getLineId() {
		return lineId;
	}

	public void setLineId(int lineId) {
		this.lineId = lineId;
	}

	public String getUId() {
		return uId;
	}

	public void setUId(String uId) {
		this.uId = uId;
	}

	public String getLanguageCode() {
		return languageCode;
	}

	/**
	 * Sets the language code; null means the default language.
	 */
	public void setLanguageCode(String languageCode) {
		this.languageCode = (languageCode == null) ? Language.getDefaultLanguageCode() : languageCode;
	}

	public String getCharacterName() {
		return characterName;
	}

	public void setCharacterName(String characterName) {
		this.characterName = characterName;
	}

	public String getTimecodeIn() {
		return timecodeIn;
	}

	public void setTimecodeIn(String timecodeIn) {
		this.timecodeIn = timecodeIn;
	}

	public String getTimecodeOut() {
		return timecodeOut;
	}

	public void setTimecodeOut(String timecodeOut) {
		this.timecodeOut = timecodeOut;
	}

	public String getDialogue() {
		return dialogue;
	}

	public void setDialogue(String dialogue) {
		this.dialogue = dialogue;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	/**
	 * Returns true when this line starts a scene rather than being spoken.
	 */
	public boolean isSceneDescriptor() {
		return sceneDescriptor;
	}

	public void setSceneDescriptor(boolean sceneDescriptor) {
		this.sceneDescriptor = sceneDescriptor;
	}

	/**
	 * Returns the note of an extra field type, or null (also for a type that isn't extra).
	 */
	public String getExtraNote(FieldType extra) {
		if (extra == null || !extra.isExtra()) {
			return null;
		}
		return extraNotes[extra.getExtraIdx()];
	}

	/**
	 * Sets the note of an extra field type; a type that isn't extra is ignored.
	 */
	public void setExtraNote(FieldType extra, String note) {
		if (extra != null && extra.isExtra()) {
			extraNotes[extra.getExtraIdx()] = note;
		}
	}

	/**
	 * Returns the field of the given type: CHARNAME, TCIN, TCOUT, DIALOGUE, COMMENTS, UID
	 * or an extra note; null for the other types.
	 */
	public String getField(FieldType type) {
		if (type == null) {
			return null;
		}
		switch (type) {
		case CHARNAME:
			return characterName;
		case TCIN:
			return timecodeIn;
		case TCOUT:
			return timecodeOut;
		case DIALOGUE:
			return dialogue;
		case COMMENTS:
			return comments;
		case UID:
			return uId;
		default:
			return getExtraNote(type);
		}
	}

	/**
	 * Sets the field of the given type (the types of getField); the other types are ignored.
	 */
	public void setField(FieldType type, String text) {
		if (type == null) {
			return;
		}
		switch (type) {
		case CHARNAME:
			characterName = text;
			break;
		case TCIN:
			timecodeIn = text;
			break;
		case TCOUT:
			timecodeOut = text;
			break;
		case DIALOGUE:
			dialogue = text;
			break;
		case COMMENTS:
			comments = text;
			break;
		case UID:
			uId = text;
			break;
		default:
			setExtraNote(type, text);
			break;
		}
	}

	/**
	 * Appends text to the field of the given type, after the delimiter when the field
	 * already holds text. A null or empty text changes nothing.
	 */
	public void appendField(FieldType type, String text, String delimiter) {
		if (text == null || text.length() == 0) {
			return;
		}
		setField(type, StringUtil.append(getField(type), text, delimiter));
	}

	@Override
	public String toString() {
		StringBuilder b = new StringBuilder();
		b.append("RawScriptLine[id=").append(lineId);
		b.append(", uid=").append(uId);
		b.append(", lan=").append(languageCode);
		if (sceneDescriptor) {
			b.append(", scene");
		}
		b.append(", char=").append(characterName);
		b.append(", in=").append(timecodeIn);
		b.append(", out=").append(timecodeOut);
		b.append(", dialogue=").append(dialogue);
		b.append(", comments=").append(comments);
		for (FieldType t : FieldType.values()) {
			if (t.isExtra() && getExtraNote(t) != null) {
				b.append(", ").append(t.getName()).append('=').append(getExtraNote(t));
			}
		}
		return b.append(']').toString();
	}
}
