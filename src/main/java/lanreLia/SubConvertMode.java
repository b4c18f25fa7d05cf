package lanreLia;

/**
 * Sub-modes of a ConvertMode. The string is the label returned by getName and toString. The FOR_
 * arrays must come after the constants, as Java requires. They are public, mutable and shared by
 * ConvertMode, so their contents must not change at runtime.
 */
public enum SubConvertMode {

	/**
	 * Automatic field detection.
	 */
	DEFAULT("Automatic"),
	/**
	 * Manual field selection.
	 */
	MANUAL("Manual"),
	/**
	 * VoiceQ text file.
	 */
	VOICEQ("VoiceQ text file"),
	/**
	 * Pro Tools text file.
	 */
	PROTOOLS("Pro Tools text file"),
	/**
	 * Excel file.
	 */
	EXCEL("Excel file"),
	/**
	 * Rich Text File.
	 */
	RTF("Rich Text File"),
	/**
	 * Custom text.
	 */
	CUSTOM_TEXT("Custom text"),
	/**
	 * "Character names:Dialogues" mode.
	 */
	CHAR_DLGS("Character:Dialogue"),
	/**
	 * KIWA ADR format
	 */
	KIWA_ADR("KIWA Translate");

	/**
	 * Available sub-modes for RTF.
	 */
	public static final SubConvertMode[] FOR_RTF = {
		SubConvertMode.RTF,
	};
	/**
	 * Available sub-modes for NOTHING.
	 */
	public static final SubConvertMode[] FOR_NOTHING = {
			SubConvertMode.DEFAULT,
			SubConvertMode.CUSTOM_TEXT,
			SubConvertMode.CHAR_DLGS,
			SubConvertMode.KIWA_ADR,
	};
	/**
	 * Available sub-modes for EXCEL.
	 */
	public static final SubConvertMode[] FOR_EXCEL = {
			SubConvertMode.EXCEL,
	};
	/**
	 * Available sub-modes for TEXT.
	 */
	public static final SubConvertMode[] FOR_TEXT = {
			SubConvertMode.DEFAULT,
			SubConvertMode.CUSTOM_TEXT,
			SubConvertMode.CHAR_DLGS,
			SubConvertMode.KIWA_ADR,
	};
	/**
	 * Available sub-modes for VoiceQ text.
	 */
	public static final SubConvertMode[] FOR_VOICEQ = {
			SubConvertMode.VOICEQ,
	};
	/**
	 * Available sub-modes for ProTools text.
	 */
	public static final SubConvertMode[] FOR_PROTOOLS = {
			SubConvertMode.PROTOOLS,
	};

	/**
	 * The name of this sub convertion mode.
	 */
	protected String name;

	private SubConvertMode(String name) {
		this.name = name;
	}

	/**
	 * Returns the name of this sub convertion mode.
	 */
	public String getName() {
		return name;
	}

	/**
	 * Returns the name of this sub convertion mode.
	 */
	@Override
	public String toString() {
		return name;
	}

}
