/*
 * Tests DefaultConvertOption's setting string and its delimiter pattern. saveOption writes one
 * slash-separated line that loadOption reads back, and getDelimiterRE joins the delimiters'
 * patterns with | or falls back to DEF_DELIMITER.
 */
package lanreLia.option;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import simTimecode.FrameRate;
import simTimecode.Timecode;

class DefaultConvertOptionTest {

	@Test
	void settings() throws Exception {
		// Six settings are changed from the defaults before saving; the expected line starts with
		// the four fields of the default timecode.
		DefaultConvertOption option = new DefaultConvertOption();
		option.setDefaultTimecode(new Timecode(10, 0, 0, 0, FrameRate.FPS_25));
		option.setAppendSameType(false);
		option.setIgnoreWhiteSpaces(false);
		option.setFillEmptyIncludeDialogues(true);
		option.setExtractComments3(true);
		option.setSplitSentences(true);
		StringWriter w = new StringWriter();
		option.saveOption(new BufferedWriter(w));
		// time, append, non-speakable, empty lines, raw script, white space, fill, fill dialogues, brackets ( { [, sentences
		assertEquals("10/0/0/0/false/false/true/false/false/true/true/true/false/true/true", w.toString());

		option.setDelimiters(new ArrayList<>(List.of(new DelimiterItem("Tab", "\\t", true),
				new DelimiterItem("Comma", ",", false))));
		// Both patterns are joined in list order, whatever their third argument.
		assertEquals("\\t|,", option.getDelimiterRE());
	}

	@Test
	void loadOption() throws Exception {
		DefaultConvertOption option = new DefaultConvertOption();
		option.setDefaultTimecode(new Timecode(10, 0, 0, 0, FrameRate.FPS_25));
		option.setIgnoreWhiteSpaces(false);
		option.setExtractComments1(false);
		option.setSplitSentences(true);
		StringWriter w = new StringWriter();
		option.saveOption(new BufferedWriter(w));
		DefaultConvertOption loaded = new DefaultConvertOption();
		loaded.loadOption(new BufferedReader(new StringReader(w.toString())));
		// Saving and then loading reproduces the saved line, so both follow the format of
		// createSettingString.
		assertEquals(w.toString(), loaded.createSettingString());

		// a missing line or one of the wrong length leaves the defaults
		String defaults = new DefaultConvertOption().createSettingString();
		// An empty input and a five-field line are both rejected.
		for (String s : new String[] { "", "10/0/0/0/false" }) {
			loaded = new DefaultConvertOption();
			loaded.loadOption(new BufferedReader(new StringReader(s)));
			assertEquals(defaults, loaded.createSettingString());
		}
	}

	@Test
	void delimiterFallbacks() {
		DefaultConvertOption option = new DefaultConvertOption();
		// An option with no delimiters set uses the fallback.
		assertEquals(DelimiterItem.DEF_DELIMITER, option.getDelimiterRE());

		option.setDelimiters(new ArrayList<>(List.of(new DelimiterItem("Tab", "\\t", true),
				new DelimiterItem("None", "", false))));
		// An empty pattern is left out, with no trailing separator.
		assertEquals("\\t", option.getDelimiterRE());

		option.clearDelimiters();
		// Clearing the list returns to the fallback.
		assertEquals(DelimiterItem.DEF_DELIMITER, option.getDelimiterRE());
	}
}
