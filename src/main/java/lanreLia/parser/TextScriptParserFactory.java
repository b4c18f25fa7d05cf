/*
 * Chooses the text parser for a conversion mode, either from the item selected in a combo box or
 * from a source script description. Both paths return null when the input is null or has no
 * matching parser, so callers must check the result. The two mappings differ: DEFAULT gives
 * AutoTextParser in createParser but DefaultTextParser in createParserFromSourceScriptDesc. The
 * description path also covers only four subtypes.
 */
package lanreLia.parser;

import javax.swing.ComboBoxModel;

import lanreLia.SubConvertMode;
import lanreLia.parser.predefinedTextParser.TextScriptCharDlgParser;
import lanreLia.parser.predefinedTextParser.TextScriptCustomParser;
import lanreLia.parser.predefinedTextParser.TextScriptKiwaADRParser;
import lanreLia.parser.predefinedTextParser.TextScriptProToolsParser;
import lanreLia.parser.predefinedTextParser.TextScriptVoiceQParser;
import lanreLia.parser.rtf.RTFParser;
import lanreLia.parser.textParser.AutoTextParser;
import lanreLia.parser.textParser.DefaultTextParser;

import simScript.FileType;
import simScript.sourceScript.AbstractSourceScriptDesc;

/**
 * テキスト・rtfファイルに対応するScript Parserの生成を司る。
 * 
 * 
 */
public class TextScriptParserFactory
{

	/**
	 * 選択されたSubConvertModeに対応するParserを生成して返す
	 * @param m
	 * @return
	 */
	public AbstractTextScriptParser createParserFromComboBoxModel(ComboBoxModel m)
	{
		if (m == null) { return null; }
		// A selection that is not a SubConvertMode, including no selection at all, yields null.
		if (m.getSelectedItem() instanceof SubConvertMode)
		{
			SubConvertMode mode = (SubConvertMode)m.getSelectedItem();
			return createParser(mode);
		}
		else
		{
			return null;
		}
	}

	/**
	 * 各SubConvertModeに対応するParserを生成して返す
	 * @param m
	 * @return
	 */
	public AbstractTextScriptParser createParser(SubConvertMode m)
	{
		if (m != null)
		{
			// Each mode maps to a new parser instance, so callers never share parser state between
			// conversions.
			switch(m)
			{
				case DEFAULT:
					return new AutoTextParser();
				case MANUAL:
					return new DefaultTextParser();
				case PROTOOLS:
					return new TextScriptProToolsParser();
				case VOICEQ:
					return new TextScriptVoiceQParser();
				case CUSTOM_TEXT:
					return new TextScriptCustomParser();
				case KIWA_ADR:
					return new TextScriptKiwaADRParser();
				case RTF:
					return new RTFParser();
				case CHAR_DLGS:
					return new TextScriptCharDlgParser();
				default:
					break;
			}
		}
		
		return null;
	}
	
	
	public AbstractTextScriptParser createParserFromSourceScriptDesc(AbstractSourceScriptDesc srcDesc)
	{
		if (srcDesc == null) { return null; }
		// Only TEXT descriptions are handled; any other file type yields null before its subtype
		// is read.
		if (srcDesc.getType() != FileType.TEXT) { return null; }
		// CUSTOM_TEXT, KIWA_ADR, CHAR_DLGS and MANUAL subtypes fall to the default branch here and
		// yield null.
		switch(srcDesc.getSubType())
		{

			case VOICEQ:
				return new TextScriptVoiceQParser();
			case PROTOOLS:
				return new TextScriptProToolsParser();
			case DEFAULT:
				return new DefaultTextParser();
			case RTF:
				return new RTFParser();
			default:
				return null;
		}

	}
	
}
