package lanreLia;

import simScript.FileSubType;
import simScript.FileType;

/**
 * Conversion modes offered to the user, each with the sub-modes it allows. NOTHING, TEXT and
 * TEXT_CUSTOM share the same sub-mode array.
 */
public enum ConvertMode {
	
	NOTHING("Nothing", SubConvertMode.FOR_NOTHING),
	EXCEL("Excel file", SubConvertMode.FOR_EXCEL),
	TEXT("Text file", SubConvertMode.FOR_NOTHING),
	TEXT_VOICEQ("VoiceQ text file", SubConvertMode.FOR_VOICEQ),
	TEXT_PROTOOLS("Pro Tools text file", SubConvertMode.FOR_PROTOOLS),
	TEXT_CUSTOM("Custom text file", SubConvertMode.FOR_NOTHING),
	RTF("Rich Text Format file", SubConvertMode.FOR_RTF),
	;
	
	/**
	 * The name of this convertion mode.
	 */
	protected String name;
	/**
	 * The available sub-modes of this mode.
	 */
	protected SubConvertMode[] subModes;
	
	private ConvertMode(String name, SubConvertMode[] subModes) {
		this.name = name;
		this.subModes = subModes;
	}
	
	/**
	 * Returns the name of this convertion mode.
	 * @return The name.
	 */
	public String getName() {
		return name;
	}

	/**
	 * Returns the sub convertion modes of this mode.
	 * @return The sub-modes.
	 */
	public SubConvertMode[] getSubModes() {
		// The array is shared with every mode built from the same list, so callers must not write
		// to it.
		return subModes;
	}

	/**
	 * Returns the name of this convertion mode.
	 */
	@Override
	public String toString() {
		return name;
	}
	
	/**
	 * Returns the ConvertMode instance corresponding to 
	 * the specified FileType and FileSubType.
	 * 
	 * @param type The type of the file to convert.
	 * @param sub The subtype of the file to convert.
	 * 
	 * @return The ConvertMode to use in conversion.
	 */
	public static ConvertMode findByFileType(FileType type, FileSubType sub) {
		switch (type) {
			case EXCEL:
				return ConvertMode.EXCEL;
	
			case TEXT:
				switch (sub) {
					case DEFAULT:
						return ConvertMode.TEXT;
					case PROTOOLS:
						return ConvertMode.TEXT_PROTOOLS;
					case VOICEQ:
						return ConvertMode.TEXT_VOICEQ;
					default:
						return ConvertMode.TEXT;
				}
	
			case WORD:
				return ConvertMode.TEXT;
				
			case RTF:
				return ConvertMode.RTF;
	
			case INVALID:
			default:
				return ConvertMode.NOTHING;
		}		
	}
		
}
