/*
 * Checks how the parser factory picks a text parser, either from the sub-mode selected in a combo
 * box model or from a source description's file type and subtype, and how ConvertMode maps file
 * types to modes. Selections or types with no text parser give null.
 */
package lanreLia.parser;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;

import javax.swing.DefaultComboBoxModel;

import org.junit.jupiter.api.Test;

import lanreLia.ConvertMode;
import lanreLia.SubConvertMode;
import lanreLia.parser.predefinedTextParser.TextScriptKiwaADRParser;
import lanreLia.parser.predefinedTextParser.TextScriptProToolsParser;
import lanreLia.parser.predefinedTextParser.TextScriptVoiceQParser;
import lanreLia.parser.textParser.DefaultTextParser;

import simScript.FileSubType;
import simScript.FileType;
import simScript.sourceScript.AbstractSourceScriptDesc;

class TextScriptParserFactoryTest {

	@Test
	void choosesTheParser() {
		TextScriptParserFactory factory = new TextScriptParserFactory();

		ConvertMode mode = ConvertMode.findByFileType(FileType.TEXT, FileSubType.VOICEQ);
		assertEquals(ConvertMode.TEXT_VOICEQ, mode);
		// A combo box model selects its first item when built from a non-empty array, so the
		// VoiceQ mode's first sub-mode is used without an explicit selection.
		DefaultComboBoxModel<Object> box = new DefaultComboBoxModel<>(mode.getSubModes());
		assertInstanceOf(TextScriptVoiceQParser.class, factory.createParserFromComboBoxModel(box));
		box = new DefaultComboBoxModel<>(ConvertMode.findByFileType(FileType.TEXT, FileSubType.DEFAULT).getSubModes());
		box.setSelectedItem(SubConvertMode.KIWA_ADR);
		assertInstanceOf(TextScriptKiwaADRParser.class, factory.createParserFromComboBoxModel(box));
		// A plain string is not a sub-mode, so no parser is created for it.
		box.setSelectedItem("KIWA Translate");
		assertNull(factory.createParserFromComboBoxModel(box));

		assertInstanceOf(TextScriptProToolsParser.class, factory.createParserFromSourceScriptDesc(desc(FileType.TEXT, FileSubType.PROTOOLS)));
		assertInstanceOf(DefaultTextParser.class, factory.createParserFromSourceScriptDesc(desc(FileType.TEXT, FileSubType.DEFAULT)));
		// An Excel description has no text parser.
		assertNull(factory.createParserFromSourceScriptDesc(desc(FileType.EXCEL, FileSubType.DEFAULT)));

		assertArrayEquals(SubConvertMode.FOR_PROTOOLS, ConvertMode.findByFileType(FileType.TEXT, FileSubType.PROTOOLS).getSubModes());
		assertEquals(ConvertMode.EXCEL, ConvertMode.findByFileType(FileType.EXCEL, FileSubType.DEFAULT));
		assertEquals(ConvertMode.RTF, ConvertMode.findByFileType(FileType.RTF, FileSubType.RTF));
		// Word files are converted through the text mode, and an invalid type maps to NOTHING.
		assertEquals(ConvertMode.TEXT, ConvertMode.findByFileType(FileType.WORD, FileSubType.DEFAULT));
		assertEquals(ConvertMode.NOTHING, ConvertMode.findByFileType(FileType.INVALID, FileSubType.DEFAULT));
	}

	/**
	 * Minimal description that reports only a fixed type and subtype.
	 */
	static AbstractSourceScriptDesc desc(FileType type, FileSubType sub) {
		return new AbstractSourceScriptDesc() {
			public FileType getType() {
				return type;
			}

			public FileSubType getSubType() {
				return sub;
			}
		};
	}
}
