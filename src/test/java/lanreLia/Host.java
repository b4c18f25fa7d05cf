package lanreLia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.util.ArrayList;
import java.util.List;

import kiwaui.OutputMessageDisplay;

import lanreLia.option.TextConvertOption;
import lanreLia.parser.AbstractTextScriptParser;
import lanreLia.parser.TextScriptParserFactory;
import lanreLia.parser.textParser.AutoParserExceptionHandler;
import lanreLia.parser.textParser.AutoTextParser;
import lanreLia.parser.textParser.AutoTextScriptAnalyzer;

import simScript.rawScript.RawScript;
import simScript.rawScript.RawScriptLine;

/**
 * The host application's part in a text conversion, shared by the parser, mutation and mapper tests.
 */
public final class Host {

	private Host() {
	}

	/** A Pro Tools session text of one track, DX, with the given event rows. */
	public static String proTools(String... events) {
		// A 25-frame session at 48000 Hz and 24-bit with one track, DX. Each event row is
		// tab-separated channel, event, clip name, start, end, duration and state, and the last
		// row also ends with a newline.
		return "SESSION NAME:\tEpisode 1\nSAMPLE RATE:\t48000.000000\nBIT DEPTH:\t24-bit\n"
				+ "TIME CODE FORMAT:\t25 Frame\n# OF AUDIO TRACKS:\t1\n\nT R A C K  L I S T I N G\nTRACK NAME:\tDX\n"
				+ "CHANNEL\tEVENT\tCLIP NAME\tSTART TIME\tEND TIME\tDURATION\tSTATE\n" + String.join("\n", events) + "\n";
	}

	/** The factory's parser for the mode; the automatic one gets its analyzer and exception handler. */
	public static AbstractTextScriptParser parser(SubConvertMode mode) {
		// The same setup as a host: only the automatic parser gets an analyzer, and that analyzer
		// gets an exception handler.
		AbstractTextScriptParser p = new TextScriptParserFactory().createParser(mode);
		if (p instanceof AutoTextParser) {
			AutoTextScriptAnalyzer analyzer = new AutoTextScriptAnalyzer();
			analyzer.setExceptionListHandler(new AutoParserExceptionHandler());
			((AutoTextParser) p).setAnalyzer(analyzer);
		}
		return p;
	}

	/** Runs the parser on src; returns what the handler heard. */
	public static ArrayList<Boolean> run(AbstractTextScriptParser p, TextConvertOption option, String src) {
		// Each onComplete result is kept in order, so an empty list means the handler was never
		// called.
		ArrayList<Boolean> heard = new ArrayList<>();
		p.setOptionValues(option);
		p.setSourceString(src);
		p.setScriptTitle("Episode 1");
		p.setEventHandler(heard::add);
		p.startParsing();
		return heard;
	}

	/** Parses src as a host does, checking that the handler hears onComplete(true) once. */
	public static RawScript parse(AbstractTextScriptParser p, TextConvertOption option, String src) {
		// Exactly one call with true; a second call, or a false, fails the test.
		assertEquals(List.of(true), run(p, option, src));
		RawScript raw = p.getRawScript();
		assertNotNull(raw);
		// The title comes from setScriptTitle in run.
		assertEquals("Episode 1", raw.getTitle());
		return raw;
	}

	public static RawScript parse(SubConvertMode mode, TextConvertOption option, String src) {
		return parse(parser(mode), option, src);
	}

	/** Each line as "[*]language|name|in|out|dialogue|comments", a star marking a scene line. */
	public static List<String> lines(RawScript raw) {
		List<String> out = new ArrayList<>();
		for (int i = 0; i < raw.getNumberOfLines(); i++) {
			RawScriptLine l = raw.getLine(i);
			// String.join writes a null field as "null".
			out.add((l.isSceneDescriptor() ? "*" : "") + String.join("|", l.getLanguageCode(), l.getCharacterName(),
					l.getTimecodeIn(), l.getTimecodeOut(), l.getDialogue(), l.getComments()));
		}
		return out;
	}

	/** An output message display that keeps what is written to it. */
	public static class Messages implements OutputMessageDisplay {
		private final StringBuilder text = new StringBuilder();

		public void appendOutputMessage(String txt) {
			text.append(txt);
		}

		public void clearOutputMessage() {
			text.setLength(0);
		}

		public String getOutputMessage() {
			return text.toString();
		}

		/**
		 * The caret is ignored, since only the text is kept.
		 */
		public void setCaretPos(int pos) {
		}

		/**
		 * Replaces the kept text rather than appending to it.
		 */
		public void setOutputMessage(String txt) {
			text.setLength(0);
			text.append(txt);
		}
	}
}
