/*
 * Checks the warnings the automatic text parser gives for text it may have read as the wrong
 * field, the error items behind them, and how an exception list entry changes the next parse. A
 * text component is attached so each error carries its offset, line and column, and the Messages
 * display collects the output text.
 */
package lanreLia.parser.textParser;

import static lanreLia.Host.lines;
import static lanreLia.Host.parse;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import javax.swing.JTextArea;

import org.junit.jupiter.api.Test;

import lanreLia.Host;
import lanreLia.SubConvertMode;
import lanreLia.errorCorrect.TextErrorItem;
import lanreLia.option.TextConvertOption;

import simScript.FieldType;

class AutoTextParserWarningsTest {

	/**
	 * Builds the automatic parser over a text area holding the same source that is parsed, so
	 * error positions point into that text.
	 */
	static AutoTextParser parser(String src, Host.Messages messages) {
		AutoTextParser p = (AutoTextParser) Host.parser(SubConvertMode.DEFAULT);
		p.setTextComponent(new JTextArea(src));
		p.setOutputMessageDisplay(messages);
		return p;
	}

	@Test
	void warningAndCorrection() {
		String src = "JOHN\tHello there.\nMARY\tHi.\nAnd goodbye.\n";
		Host.Messages messages = new Host.Messages();
		AutoTextParser p = parser(src, messages);

		// The third line has no tab, so it is read as a name with no dialogue and gets "..."; the
		// warning gives the line and column, 3 and 1, and the field it might have been.
		assertEquals("en|And goodbye.|null|null|...|null", lines(parse(p, new TextConvertOption(), src)).get(2));
		assertEquals("Warning: (3, 1) \"And goodbye.\" is detected as \"Character name,\" but it could be \"Dialogue\".\n",
				messages.getOutputMessage());
		assertEquals(1, p.getErrors().size());
		TextErrorItem error = (TextErrorItem) p.getErrors().get(0);
		// The offset counts from the start of the whole source, while line and column start at 1.
		assertEquals(List.of(src.indexOf("And"), 3, 1, "And goodbye."),
				List.of(error.getOffset(), error.getLineNo(), error.getOffsetInLine(), error.getText()));
		assertEquals(FieldType.CHARNAME, error.getMapped());
		assertArrayEquals(new FieldType[] { FieldType.DIALOGUE }, error.getPossible());

		// Mapping the item to dialogue makes the next parse read the text as the dialogue of a
		// nameless line, with no warning or error left.
		p.getAnalyzer().getExceptionListHandler().addExceptionList(error, FieldType.DIALOGUE);
		messages.clearOutputMessage();
		assertEquals(List.of("en|JOHN|null|null|Hello there.|null", "en|MARY|null|null|Hi.|null",
				"en|null|null|null|And goodbye.|null"), lines(parse(p, new TextConvertOption(), src)));
		assertEquals("", messages.getOutputMessage());
		assertEquals(List.of(), p.getErrors());
	}

	@Test
	void correctionToComments() {
		String src = "JOHN\tHello there.\nMARY\t01:00:05:00\n";
		AutoTextParser p = parser(src, new Host.Messages());
		parse(p, new TextConvertOption(), src);
		TextErrorItem error = (TextErrorItem) p.getErrors().get(0);
		// Here the flagged text is the timecode after MARY, read as dialogue.
		assertEquals(List.of("01:00:05:00", FieldType.DIALOGUE), List.of(error.getText(), error.getMapped()));

		p.getAnalyzer().getExceptionListHandler().addExceptionList(error, FieldType.COMMENTS);
		// Mapped to comments, the timecode lands there and the dialogue gets the default "...".
		assertEquals("en|MARY|null|null|...|01:00:05:00", lines(parse(p, new TextConvertOption(), src)).get(1));
	}

	@Test
	void correctionOfEveryOccurrence() {
		String src = "JOHN\tHello there.\nMARY\tHi.\nJOHN JR.\tWhat now?\nMARY\tGo home.\nJOHN JR.\tFine.\n";
		Host.Messages messages = new Host.Messages();
		AutoTextParser p = parser(src, messages);
		parse(p, new TextConvertOption(), src);
		// "JOHN JR." appears twice and gives two errors.
		assertEquals(2, p.getErrors().size());

		// The All variant applies the mapping to each matching token, so one correction clears
		// both errors.
		p.getAnalyzer().getExceptionListHandler().addExceptionListAll(p.getAnalyzer().getTokens(),
				(TextErrorItem) p.getErrors().get(0), FieldType.CHARNAME);
		messages.clearOutputMessage();
		assertEquals(List.of("en|JOHN|null|null|Hello there.|null", "en|MARY|null|null|Hi.|null",
				"en|JOHN JR.|null|null|What now?|null", "en|MARY|null|null|Go home.|null",
				"en|JOHN JR.|null|null|Fine.|null"),
				lines(parse(p, new TextConvertOption(), src)));
		assertEquals("", messages.getOutputMessage());
		assertEquals(List.of(), p.getErrors());

		// A parser with no text component, given the same source, reports nothing and keeps no
		// errors.
		AutoTextParser withoutText = (AutoTextParser) Host.parser(SubConvertMode.DEFAULT);
		withoutText.setOutputMessageDisplay(messages);
		parse(withoutText, new TextConvertOption(), src);
		assertEquals("", messages.getOutputMessage());
		assertEquals(List.of(), withoutText.getErrors());
	}
}
