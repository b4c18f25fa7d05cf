/*
 * Stand-in for the maker's script model library (simScript), which can't be had:
 * only what LanreLia calls.
 */
package simScript.script;

import java.util.EnumMap;
import java.util.LinkedHashMap;

import kiwa.common.StringUtil;

import simScript.FieldType;

/**
 * What a filmed line says in one language: its dialogue, comments and notes of the extra
 * field types, each note kept by the language it was given in.
 */
public class SpokenLine {

	protected FilmedLine filmedLine;
	protected String languageCode;
	protected String dialogue;
	protected String comments;
	protected EnumMap<FieldType, LinkedHashMap<String, String>> notes;

	public SpokenLine(FilmedLine filmedLine, String lanCode, String dialogue, String comments) {
		this.filmedLine = filmedLine;
		this.languageCode = lanCode;
		this.dialogue = dialogue;
		this.comments = comments;
		this.notes = new EnumMap<FieldType, LinkedHashMap<String, String>>(FieldType.class);
	}

	public String getLanguageCode() {
		return languageCode;
	}

	public String getDialogue() {
		return dialogue;
	}

	public String getComments() {
		return comments;
	}

	/**
	 * Appends text to the note of an extra field type in the given language, after the
	 * delimiter when the note already holds text. A null text, or a type that isn't extra,
	 * adds nothing.
	 */
	public void appendNote(FieldType extra, String lanCode, String text, String delimiter) {
		if (text == null || extra == null || !extra.isExtra()) {
			return;
		}
		LinkedHashMap<String, String> byLanguage = notes.computeIfAbsent(extra, t -> new LinkedHashMap<String, String>());
		byLanguage.put(lanCode, StringUtil.append(byLanguage.get(lanCode), text, delimiter));
	}

	/**
	 * Returns the note of an extra field type in the given language, or null.
	 */
	public String getNote(FieldType extra, String lanCode) {
		LinkedHashMap<String, String> byLanguage = notes.get(extra);
		return (byLanguage == null) ? null : byLanguage.get(lanCode);
	}
}
