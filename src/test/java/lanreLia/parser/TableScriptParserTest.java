/*
 * Drives the table parser over in-memory rows and checks the script lines it builds, written by
 * the lines helper as language, name, in and out timecode, dialogue and comments. The parse helper
 * waits on a latch for the completion callback, then requires success and the title passed in with
 * the rows, so each case first proves the run ended well. The cases cover several dialogue columns
 * in different languages, rows that are blank or white space, filling empty cells from the row
 * above, and joining columns of the same type.
 */
package lanreLia.parser;

import static lanreLia.Host.lines;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.jupiter.api.Test;

import lanreLia.option.ExcelConvertOption;

import simScript.FieldType;
import simScript.rawScript.RawScript;
import simScript.sourceScript.table.TableSourceScriptTableModel;

class TableScriptParserTest {

	static final FieldType[] NAME_DIALOGUE = { FieldType.CHARNAME, FieldType.DIALOGUE };

	static RawScript parse(String[][] rows, FieldType[] types, String[] lans, ExcelConvertOption option)
			throws InterruptedException {
		// The callback may come after startParsing returns, so the helper waits up to ten seconds
		// for it rather than reading the result at once.
		CountDownLatch done = new CountDownLatch(1);
		AtomicBoolean heard = new AtomicBoolean();
		TableScriptParser p = new TableScriptParser(success -> {
			heard.set(success);
			done.countDown();
		});
		p.setOptionValues(option);
		p.setSourceScriptTableModel(new TableSourceScriptTableModel("Episode 1", rows, types, lans));
		p.startParsing();
		assertTrue(done.await(10, TimeUnit.SECONDS));
		assertTrue(heard.get());
		assertEquals("Episode 1", p.getRawScript().getTitle());
		return p.getRawScript();
	}

	@Test
	void table() throws Exception {
		RawScript raw = parse(new String[][] {
				{ "JOHN", "01:00:01:00", "Hello", "Bonjour", "doux" },
				{ "MARY", "01:00:03:00", "Bye (waves)", "Au revoir", "triste" } },
				new FieldType[] { FieldType.CHARNAME, FieldType.TCIN, FieldType.DIALOGUE, FieldType.DIALOGUE,
						FieldType.COMMENTS },
				new String[] { "en", null, "en", "fr", "fr" }, new ExcelConvertOption());
		// Each row gives one line per dialogue column, in column order; the comments column marked
		// fr joins only the French line, and "(waves)" is moved out of the English dialogue into
		// its comments.
		assertEquals(List.of("en|JOHN|01:00:01:00|null|Hello|null", "fr|JOHN|01:00:01:00|null|Bonjour|doux",
				"en|MARY|01:00:03:00|null|Bye|(waves)", "fr|MARY|01:00:03:00|null|Au revoir|triste"), lines(raw));
		// Index 2 is MARY's English line, yet its id is 1, so ids count rows from zero rather than
		// output lines.
		assertEquals(1, raw.getLine(2).getLineId());
	}

	@Test
	void ignoredRows() throws Exception {
		String[][] rows = { { "JOHN", "Hello" }, { "", "" }, { " ", "\t" }, { "MARY", "Bye" } };
		ExcelConvertOption option = new ExcelConvertOption();
		// Filling is turned off so the blank rows cannot borrow JOHN's values; the same option
		// object is changed step by step below, so each check keeps the earlier settings.
		option.setFillEmptyWithPrevious(false);
		assertEquals(List.of("en|JOHN|null|null|Hello|null", "en|MARY|null|null|Bye|null"),
				lines(parse(rows, NAME_DIALOGUE, null, option)));

		// Counted as content now, the white-space row stays: its name is kept as a space and its
		// tab-only dialogue becomes "...".
		option.setIgnoreWhiteSpaces(false);
		assertEquals(List.of("en|JOHN|null|null|Hello|null", "en| |null|null|...|null", "en|MARY|null|null|Bye|null"),
				lines(parse(rows, NAME_DIALOGUE, null, option)));

		option.setIgnoreEmptyLine(false);
		// With empty rows kept as well, all four rows become lines.
		assertEquals(4, parse(rows, NAME_DIALOGUE, null, option).getNumberOfLines());
	}

	@Test
	void fillEmptyWithPrevious() throws Exception {
		String[][] rows = { { "JOHN", "Hello" }, { "", "Again" }, { "MARY", "" } };
		ExcelConvertOption option = new ExcelConvertOption();
		option.setDefaultEmptyDialogue("...");
		// By default the empty name takes JOHN from the row above while MARY's empty dialogue gets
		// the set default; with dialogues included it takes "Again" instead.
		assertEquals(List.of("en|JOHN|null|null|Hello|null", "en|JOHN|null|null|Again|null",
				"en|MARY|null|null|...|null"), lines(parse(rows, NAME_DIALOGUE, null, option)));

		option.setFillEmptyIncludeDialogues(true);
		assertEquals("en|MARY|null|null|Again|null", lines(parse(rows, NAME_DIALOGUE, null, option)).get(2));

		option.setFillEmptyWithPrevious(false);
		assertEquals(List.of("en|JOHN|null|null|Hello|null", "en||null|null|Again|null",
				"en|MARY|null|null|...|null"), lines(parse(rows, NAME_DIALOGUE, null, option)));
	}

	@Test
	void appendSameType() throws Exception {
		String[][] rows = { { "JOHN", "Hello", "there" } };
		FieldType[] types = { FieldType.CHARNAME, FieldType.DIALOGUE, FieldType.DIALOGUE };
		ExcelConvertOption option = new ExcelConvertOption();
		// Two dialogue columns are joined with a space; with appending off the later column
		// replaces the earlier one.
		assertEquals("Hello there", parse(rows, types, null, option).getLine(0).getDialogue());

		option.setAppendSameType(false);
		assertEquals("there", parse(rows, types, null, option).getLine(0).getDialogue());
	}
}
