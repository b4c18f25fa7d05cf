/*
 * Parses scripts with Host.parse under one conversion mode and set of options, then compares the
 * lines Host.lines renders. Each line holds language, name, start, end, dialogue and comments,
 * joined by bars, with null for an empty field. Each test turns one group of options on or off.
 */
package lanreLia.scriptMutator;

import static lanreLia.Host.lines;
import static lanreLia.Host.parse;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import lanreLia.Host;
import lanreLia.SubConvertMode;
import lanreLia.option.TextConvertOption;

import simScript.rawScript.RawScript;
import simTimecode.FrameRate;
import simTimecode.Timecode;

class DefaultMutationsTest {

	@Test
	void defaultMutations() {
		TextConvertOption option = new TextConvertOption();
		option.setExtractCommentsFromCharacterName(true);
		option.setAllocTimecodes(true);
		option.setDefaultTimecode(new Timecode(10, 0, 0, 0, FrameRate.FPS_25));
		option.setShiftTimecodes(true);
		option.setCharNameToUpperCase(true);
		option.setSplitCharNameAndDuplicateLines(true);

		// The split copies JOHN and MARY share one allocated slot, 11:00:00:00 to 11:00:01:00. The
		// comment taken from the name, (off), comes before the one from the dialogue. The next
		// line, Bye., starts at 11:00:01:13.
		assertEquals(List.of("en|JOHN|11:00:00:00|11:00:01:00|Hello there|(off) (smiles)",
				"en|MARY|11:00:00:00|11:00:01:00|Hello there|(off) (smiles)",
				"en|MARY|11:00:01:13|11:00:02:13|Bye.|null"),
				lines(parse(SubConvertMode.CHAR_DLGS, option, "john/mary (off): Hello there (smiles)\nmary: Bye.\n")));

		// a scene line keeps its place before the split lines
		option = new TextConvertOption();
		option.setSplitCharNameAndDuplicateLines(true);
		RawScript raw = parse(SubConvertMode.VOICEQ, option, "%!VoiceQ/25\ten\n***Scene one\njohn/mary\t01:00:01:00\t01:00:02:00\tHello\n");
		List<Integer> ids = new ArrayList<>();
		for (int i = 0; i < raw.getNumberOfLines(); i++) {
			ids.add(raw.getLine(i).getLineId());
		}
		// The scene line keeps id 4, while the two copies made from john/mary take ids 9 and 10.
		assertEquals(List.of(4, 9, 10), ids);
	}

	@Test
	void optionsOff() {
		TextConvertOption option = new TextConvertOption();
		option.setExtractCommentsFromDialogue(false);
		// With default options and dialogue comments off, the name is neither split, upper-cased
		// nor stripped of its bracket, and no timecodes are allocated.
		assertEquals(List.of("en|john/mary (off)|null|null|Hello (smiles)|null"),
				lines(parse(SubConvertMode.CHAR_DLGS, option, "john/mary (off): Hello (smiles)\n")));
	}

	@Test
	void commentsByBracketKind() {
		String src = "JOHN [off]: Hello (smiles) {soft} [loud] <beat>\n";
		// By default only round brackets in the dialogue are taken out as comments. Curly, square
		// and angle ones stay in the text, and the name keeps its [off].
		assertEquals(List.of("en|JOHN [off]|null|null|Hello {soft} [loud] <beat>|(smiles)"),
				lines(parse(SubConvertMode.CHAR_DLGS, new TextConvertOption(), src)));

		TextConvertOption option = new TextConvertOption();
		option.setExtractComments1(false);
		option.setExtractComments2(true);
		option.setExtractComments3(true);
		option.setExtractComments4(true);
		option.setExtractCommentsFromCharacterName(true);
		assertEquals(List.of("en|JOHN|null|null|Hello (smiles)|[off] {soft} [loud] <beat>"),
				lines(parse(SubConvertMode.CHAR_DLGS, option, src)));

		option.setExtractComments1(true);
		// When the name and the dialogue are nothing but comments, the name becomes Unknown and
		// the dialogue three dots.
		assertEquals(List.of("en|Unknown|null|null|...|(off) (smiles)"),
				lines(parse(SubConvertMode.CHAR_DLGS, option, "(off): (smiles)\n")));
	}

	@Test
	void timecodesOutOfNamesAndDialogues() {
		String src = "Pilot\n1\nJOHN 01:00:01:00\nHello\nHONE\nKia ora\n2\nMARY\nBye 01:00:05:00\nMERE\nHaere ra\n";
		TextConvertOption option = new TextConvertOption();
		option.setCharNameCanContainTC(true);
		option.setDialogueCanContainTC(true);
		// The mi line takes the name of the en line above it, and also the timecode found in that
		// name. MARY's timecode, found in her dialogue, stays on her en line only. No end
		// timecodes are found, and subList skips the first rendered line.
		assertEquals(List.of("en|JOHN|01:00:01:00|null|Hello|null", "mi|JOHN|01:00:01:00|null|Kia ora|null",
				"en|MARY|01:00:05:00|null|Bye|null", "mi|MARY|null|null|Haere ra|null"),
				lines(parse(SubConvertMode.KIWA_ADR, option, src)).subList(1, 5));

		// punctuation is no timecode
		assertEquals(List.of("en|JOHN|01:00:09:00|01:00:10:00|Bye.|null", "en|MR. SMITH|01:00:11:00|01:00:12:00|Fine|null"),
				lines(parse(SubConvertMode.VOICEQ, option,
						"%!VoiceQ/25\ten\nJOHN\t01:00:09:00\t01:00:10:00\tBye.\nMR. SMITH\t01:00:11:00\t01:00:12:00\tFine\n")));
	}

	@Test
	void upperCaseLeavesSceneLines() {
		TextConvertOption option = new TextConvertOption();
		option.setCharNameToUpperCase(true);
		assertEquals(List.of("en|JOHN|null|null|Hello|null", "mi|JOHN|null|null|Kia ora|null"),
				lines(parse(SubConvertMode.KIWA_ADR, option, "Pilot\n1\nJohn\nHello\nHone\nKia ora\n")).subList(1, 3));
		assertEquals(List.of("*en|null|null|null|Episode 1(48000.0/24-bit)|null",
				"en|DX CH.1|01:00:00:00|01:00:02:00|Hello|Event 1"), lines(parse(SubConvertMode.PROTOOLS, option,
						Host.proTools("1\t1\tHello\t01:00:00:00\t01:00:02:00\t00:00:02:00\tUnmuted"))));
		assertEquals(List.of("*en|null|null|null|Scene one|null", "en|JOHN|01:00:01:00|01:00:02:00|Hello|null"),
				lines(parse(SubConvertMode.VOICEQ, option, "%!VoiceQ/25\ten\n***Scene one\nJohn\t01:00:01:00\t01:00:02:00\tHello\n")));
	}
}
