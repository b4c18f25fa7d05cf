/*
 * Runs each text-based script parser through the shared Host helpers and compares the lines it
 * yields, written as language, name, in and out timecode, dialogue and comments, with a leading
 * star on scene lines. The cases cover automatic field detection, a hand-built field order with
 * repeated items, and the fixed layouts for ProTools, VoiceQ, the custom marker text, KIWA ADR,
 * colon-separated character lines and bold-styled RTF paragraphs. Most cases also check that a
 * bracketed aside ends up in the comments, and the last one checks that the parsers yield no lines
 * and no script for input they can't convert.
 */
package lanreLia.parser;

import static lanreLia.Host.lines;
import static lanreLia.Host.parse;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.StringReader;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.rtf.RTFEditorKit;

import org.junit.jupiter.api.Test;

import lanreLia.Host;
import lanreLia.SubConvertMode;
import lanreLia.option.DelimiterItem;
import lanreLia.option.TextConvertOption;
import lanreLia.parser.rtf.RTFElement;
import lanreLia.parser.rtf.RTFParser;
import lanreLia.parser.rtf.RTFStyleType;
import lanreLia.parser.textParser.AutoTextScriptAnalyzer;
import lanreLia.parser.textParser.DefaultTextParser;
import lanreLia.parser.textParser.matchTester.AbstractMatchTester;
import lanreLia.parser.textParser.matchTester.MatchTesterUsingMatchList;
import lanreLia.parser.textParser.rule.FieldOrderItem;
import lanreLia.parser.textParser.rule.RuleFieldOrder;

import simScript.FieldType;
import simScript.rawScript.RawScript;
import simTimecode.FrameRate;

class TextParsersTest {

	/**
	 * Two event rows of a session export, with the helper adding the header around them; the
	 * failure case strips the sample rate from that header.
	 */
	static final String PROTOOLS = Host.proTools("1\t1\tHello\t01:00:00:00\t01:00:02:00\t00:00:02:00\tUnmuted",
			"1\t2\tGoodbye\t01:00:05:00\t01:00:06:00\t00:00:01:00\tUnmuted");

	@Test
	void automatic() {
		RawScript raw = parse(SubConvertMode.DEFAULT, new TextConvertOption(),
				"JOHN\t01:00:01:00\tHello there.\nMARY\t01:00:03:00\t(smiles) Good morning.\n");
		// Names, timecodes and dialogue are told apart without settings, and the leading
		// "(smiles)" goes to the comments.
		assertEquals(List.of("en|JOHN|01:00:01:00|null|Hello there.|null",
				"en|MARY|01:00:03:00|null|Good morning.|(smiles)"), lines(raw));

		// the default mutations run once: a second run would take "2" for the timecode
		TextConvertOption option = new TextConvertOption();
		// A timecode inside the dialogue is lifted out: "Take 2 at 01:00:05:00" gives timecode
		// 01:00:05:00 and dialogue "Take 2 at", while MARY, with none, keeps a null timecode.
		option.setDialogueCanContainTC(true);
		assertEquals(List.of("en|JOHN|01:00:05:00|null|Take 2 at|null", "en|MARY|null|null|Sure thing!|null"),
				lines(parse(SubConvertMode.DEFAULT, option, "JOHN\tTake 2 at 01:00:05:00\nMARY\tSure thing!\n")));
	}

	@Test
	void automaticTimecodesFirst() {
		TextConvertOption option = new TextConvertOption();
		// No language is given in the text, so every line takes the default code set here.
		option.setDefaultLanguageCode("fr");
		assertEquals(List.of("fr|ANNA|01:00:10:00|01:00:12:00|Bonjour tout le monde.|null",
				"fr|BEN|01:00:13:00|01:00:15:00|Salut, ça va?|null"), lines(parse(SubConvertMode.DEFAULT, option,
						"01:00:10:00\t01:00:12:00\tANNA\tBonjour tout le monde.\n01:00:13:00\t01:00:15:00\tBEN\tSalut, ça va?\n")));

		// the silent analysis finds the timecode out too, after an analysis of other text
		AutoTextScriptAnalyzer analyzer = new AutoTextScriptAnalyzer();
		analyzer.setSrc("JOHN\tHello.\nMARY\tHi.\n");
		analyzer.analyze();
		// The analyzer was first run on other text, so the silent analysis must report success and
		// work out the new column order instead of keeping the old one.
		assertTrue(analyzer.analyzeSilently("01:00:10:00\t01:00:12:00\tANNA\tBonjour.\n01:00:13:00\t01:00:15:00\tBEN\tSalut.\n"));
		assertEquals(List.of(FieldType.TCIN, FieldType.TCOUT, FieldType.CHARNAME, FieldType.DIALOGUE), analyzer.getOrder());
	}

	@Test
	void automaticMultiLineDialogues() {
		// the Auto tab's settings: dialogues of several lines, names of up to 30 characters
		TextConvertOption option = new TextConvertOption();
		option.setAllowMultipleDialogueLines(true);
		// The 27 characters of "DETECTIVE INSPECTOR JOHNSON" fit under the raised limit of 30, and
		// the two dialogue lines after JOHN are joined with a space.
		option.setCharNameRangeMax(30);
		assertEquals(List.of("en|JOHN|01:00:01:00|null|Where were you, John? I waited all night long.|null",
				"en|MARY|01:00:03:00|null|At home, reading.|null", "en|DETECTIVE INSPECTOR JOHNSON|01:00:05:00|null|All night?|null"),
				lines(parse(SubConvertMode.DEFAULT, option, "JOHN\t01:00:01:00\nWhere were you, John?\nI waited all night long.\n"
						+ "MARY\t01:00:03:00\nAt home, reading.\nDETECTIVE INSPECTOR JOHNSON\t01:00:05:00\nAll night?\n")));

		// dialogues in the timecode's place take one slot each: the next line stays whole
		assertEquals("en|PETE|01:00:05:00|null|Fine.|null", lines(parse(SubConvertMode.DEFAULT, option,
				"JOHN\t01:00:01:00\nHello.\nMARY\tSorry, I was late.\nIt was raining.\nPETE\t01:00:05:00\nFine.\n")).get(2));
	}

	@Test
	void manual() {
		TextConvertOption option = new TextConvertOption();
		// The delimiter is a regular expression, so the bar is escaped.
		option.setDelimiters(new ArrayList<>(List.of(new DelimiterItem("Bar", "\\|", false))));
		option.setCharNameToUpperCase(true);
		RuleFieldOrder scene = new RuleFieldOrder();
		scene.add(item(FieldType.SCENE, "en", "INT. KITCHEN"));
		RuleFieldOrder line = new RuleFieldOrder();
		line.add(item(FieldType.CHARNAME, "en", "John", "Mary"));
		line.add(item(FieldType.DIALOGUE, "en", "Hello (smiles)", "Bye"));
		line.add(item(FieldType.DIALOGUE, "fr", "Bonjour", "Au revoir"));
		DefaultTextParser p = (DefaultTextParser) Host.parser(SubConvertMode.MANUAL);
		p.setRules(new RuleFieldOrder[] { scene, line });

		// The scene rule matches the lone heading and the line rule splits each row into a name
		// and two dialogues, giving one line per language, both with the upper-cased name.
		RawScript raw = parse(p, option, "INT. KITCHEN\nJohn|Hello (smiles)|Bonjour\nMary|Bye|Au revoir\n");
		// the comments and the upper case show that the default mutations ran
		assertEquals(List.of("*en|null|null|null|INT. KITCHEN|null",
				"en|JOHN|null|null|Hello|(smiles)", "fr|JOHN|null|null|Bonjour|null",
				"en|MARY|null|null|Bye|null", "fr|MARY|null|null|Au revoir|null"), lines(raw));

		// a repeated item takes the tokens up to the first it doesn't match; a second run starts afresh
		FieldOrderItem dialogues = item(FieldType.DIALOGUE, "en", "Hello", "How are you?", "Bye");
		dialogues.setRepetiton(true);
		RuleFieldOrder repeated = new RuleFieldOrder();
		repeated.add(item(FieldType.CHARNAME, "en", "John", "Mary"));
		repeated.add(dialogues);
		p.setRules(new RuleFieldOrder[] { repeated });
		// The tokens are John, Hello, How are you?, Mary and Bye: the repeated dialogue takes
		// Hello and How are you?, joined with a space, stops at Mary, and the rule starts over
		// with Mary and Bye. The preemptive time limit turns a run that does not return into a
		// failure rather than a stuck test.
		assertEquals(List.of("en|JOHN|null|null|Hello How are you?|null", "en|MARY|null|null|Bye|null"),
				assertTimeoutPreemptively(Duration.ofSeconds(10), () -> lines(parse(p, option, "John|Hello|How are you?|Mary|Bye"))));
	}

	/**
	 * Builds an item of the given type and language that matches only the listed texts.
	 */
	static FieldOrderItem item(FieldType type, String lan, String... list) {
		return new FieldOrderItem(type, lan, new AbstractMatchTester[] { new MatchTesterUsingMatchList(list) },
				null, null, null, false, true);
	}

	@Test
	void proTools() {
		RawScript raw = parse(SubConvertMode.PROTOOLS, new TextConvertOption(), PROTOOLS);
		// The session name with sample rate and bit depth becomes the scene title, the track
		// channel the name, and the event number the comments.
		assertEquals(List.of("*en|null|null|null|Episode 1(48000.0/24-bit)|null",
				"en|DX ch.1|01:00:00:00|01:00:02:00|Hello|Event 1",
				"en|DX ch.1|01:00:05:00|01:00:06:00|Goodbye|Event 2"), lines(raw));
		// The frame rate and the session info come from the export's header.
		assertEquals(FrameRate.FPS_25, raw.getFps());
		assertTrue(raw.getInfo().startsWith("SESSION NAME:\tEpisode 1\n"));
	}

	@Test
	void voiceQ() {
		RawScript raw = parse(SubConvertMode.VOICEQ, new TextConvertOption(), "%!VoiceQ/24\ten\tfr\n"
				+ "***Scene one\t01:00:00:00\nJOHN\t01:00:01:00\t01:00:02:00\tHello\tBonjour\n#whispering\n"
				+ "MARY\t01:00:03:00\t01:00:04:00\tBye\tAu revoir\n");
		// The header gives the frame rate and one language per dialogue column; "***" opens a
		// scene with its timecode, and the "#" line becomes the comments of the preceding English
		// line only.
		assertEquals(List.of("*en|null|01:00:00:00|null|Scene one|null",
				"en|JOHN|01:00:01:00|01:00:02:00|Hello|whispering", "fr|JOHN|01:00:01:00|01:00:02:00|Bonjour|null",
				"en|MARY|01:00:03:00|01:00:04:00|Bye|null", "fr|MARY|01:00:03:00|01:00:04:00|Au revoir|null"),
				lines(raw));
		assertEquals(FrameRate.FPS_24, raw.getFps());

		// a line with a name only, a blank line, a line with fewer dialogues than languages
		assertEquals(List.of("en|JOHN|null|null|...|null", "fr|JOHN|null|null|...|null",
				"en|MARY|01:00:03:00|01:00:04:00|Bye|null", "fr|MARY|01:00:03:00|01:00:04:00|...|null"),
				lines(parse(SubConvertMode.VOICEQ, new TextConvertOption(),
						"%!VoiceQ/25\ten\tfr\nJOHN\n\nMARY\t01:00:03:00\t01:00:04:00\tBye\n")));

		// an empty last field gets the default empty dialogue too
		assertEquals(List.of("en|PETE|01:00:06:00|01:00:07:00|Not translated yet.|null", "fr|PETE|01:00:06:00|01:00:07:00|...|null"),
				lines(parse(SubConvertMode.VOICEQ, new TextConvertOption(),
						"%!VoiceQ/25\ten\tfr\nPETE\t01:00:06:00\t01:00:07:00\tNot translated yet.\t\n")));
	}

	@Test
	void customText() {
		// ">" opens an entry whose next two lines are its timecode and text; an entry named START
		// becomes a scene line.
		RawScript raw = parse(SubConvertMode.CUSTOM_TEXT, new TextConvertOption(),
				">START\n01:00:00:00\nOpening\n>JOHN\n01:00:01:00\nHello (smiles)\n"
						+ ">START\n01:00:10:00\nScene two\n>MARY\n01:00:11:00\nBye\n");
		assertEquals(List.of("*en|START|01:00:00:00|null|Opening|null", "en|JOHN|01:00:01:00|null|Hello|(smiles)",
				"*en|START|01:00:10:00|null|Scene two|null", "en|MARY|01:00:11:00|null|Bye|null"), lines(raw));

		// an entry without a timecode is left out, and nothing of it reaches the next one
		assertEquals(List.of("en|JOHN|01:00:01:00|null|Hello.|null", "en|MARY|01:00:03:00|null|Hi.|null"),
				lines(parse(SubConvertMode.CUSTOM_TEXT, new TextConvertOption(),
						">JOHN\n01:00:01:00\nHello.\n>PETE\nNo timecode for me.\n>MARY\n01:00:03:00\nHi.\n")));
	}

	@Test
	void kiwaAdr() {
		// The first two lines are joined into the title; each number opens a block whose second
		// name and dialogue pair becomes a line in the language mi under the first pair's name.
		RawScript raw = parse(SubConvertMode.KIWA_ADR, new TextConvertOption(),
				"Episode 3\nOpening scene\n1\nJOHN\nHello\nHONE\nKia ora\n2\nMARY\nBye\nMERE\nHaere ra\n");
		assertEquals(List.of("*en|null|null|null|Episode 3 Opening scene|null",
				"en|JOHN|null|null|Hello|null", "mi|JOHN|null|null|Kia ora|null",
				"en|MARY|null|null|Bye|null", "mi|MARY|null|null|Haere ra|null"), lines(raw));
	}

	@Test
	void characterDialogues() {
		// The heading has no "NAME:" form and yields no line; only the first colon splits a line,
		// so "10:30" stays in the dialogue, and the trailing "(angry)" moves to the comments.
		RawScript raw = parse(SubConvertMode.CHAR_DLGS, new TextConvertOption(),
				"INT. KITCHEN - NIGHT\nJOHN: Where were you? (angry)\nMARY: At home. Since 10:30.\n");
		assertEquals(List.of("en|JOHN|null|null|Where were you?|(angry)", "en|MARY|null|null|At home. Since 10:30.|null"),
				lines(raw));
	}

	@Test
	void rtf() throws Exception {
		DefaultStyledDocument doc = new DefaultStyledDocument();
		// Names are set in bold so the style check below can tell them from dialogue.
		new RTFEditorKit().read(new StringReader("{\\rtf1\\ansi {\\b JOHN}\\par Hello there.\\par "
				+ "{\\b MARY}\\par Good night.\\par Sleep well.\\par}"), doc, 0);
		ArrayList<RTFElement> elements = RTFElement.splitDocumentIntoParagraphElement(doc, true);
		RTFElement name = elements.get(0);
		for (RTFElement e : elements) {
			// Only the bold attribute is compared with the first paragraph, which is a name.
			boolean bold = e.getStyle().matches(name.getStyle(), new RTFStyleType[] { RTFStyleType.BOLD });
			e.setType(bold ? FieldType.CHARNAME : FieldType.DIALOGUE);
		}
		RTFParser p = (RTFParser) Host.parser(SubConvertMode.RTF);
		p.setRTFElementList(elements);

		// The parser reads the typed elements set above, so no text is passed; MARY's two dialogue
		// paragraphs are joined with a space.
		RawScript raw = parse(p, new TextConvertOption(), null);
		assertEquals(List.of("en|JOHN|null|null|Hello there.|null", "en|MARY|null|null|Good night. Sleep well.|null"),
				lines(raw));
	}

	@Test
	void failures() {
		Host.Messages messages = new Host.Messages();
		AbstractTextScriptParser voiceQ = Host.parser(SubConvertMode.VOICEQ);
		voiceQ.setOutputMessageDisplay(messages);
		// no source
		assertEquals(List.of(), Host.run(voiceQ, new TextConvertOption(), null));
		assertNull(voiceQ.getRawScript());
		assertEquals("Convert failed at line: 1", messages.getOutputMessage());

		AbstractTextScriptParser proTools = Host.parser(SubConvertMode.PROTOOLS);
		// Without the sample rate in the header the ProTools export is not converted.
		assertEquals(List.of(), Host.run(proTools, new TextConvertOption(), PROTOOLS.replace("\t48000.000000", "")));
		assertNull(proTools.getRawScript());

		AbstractTextScriptParser manual = Host.parser(SubConvertMode.MANUAL);
		// A fresh manual parser has no rules, so nothing is matched.
		assertEquals(List.of(), Host.run(manual, new TextConvertOption(), "John|Hello"));
		assertNull(manual.getRawScript());

		// no display: the failure is only not reported
		AbstractTextScriptParser custom = Host.parser(SubConvertMode.CUSTOM_TEXT);
		assertEquals(List.of(), Host.run(custom, new TextConvertOption(), ""));
		assertNull(custom.getRawScript());

		AbstractTextScriptParser rtf = Host.parser(SubConvertMode.RTF);
		assertEquals(List.of(), Host.run(rtf, new TextConvertOption(), null));
		assertNull(rtf.getRawScript());

		AbstractTextScriptParser auto = Host.parser(SubConvertMode.DEFAULT);
		assertEquals(List.of(), Host.run(auto, new TextConvertOption(), ""));
		assertNull(auto.getRawScript());
	}
}
