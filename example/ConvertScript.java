/*
 * Converts one text script file from the command line and prints it as a tree of scenes, filmed
 * lines and spoken lines. main picks a parser by the mode name, gives it the file's text and name,
 * and parses. The raw script then goes to a DefaultRawScriptMapper, whose completion callback
 * releases a latch so main waits before reading the mapped script. One option object configures
 * both stages, and the timecode reader takes its frame rate from the parsed raw script.
 */
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.CountDownLatch;

import lanreLia.SubConvertMode;
import lanreLia.mapper.DefaultRawScriptMapper;
import lanreLia.option.TextConvertOption;
import lanreLia.parser.AbstractTextScriptParser;
import lanreLia.parser.TextScriptParserFactory;
import lanreLia.parser.textParser.AutoParserExceptionHandler;
import lanreLia.parser.textParser.AutoTextParser;
import lanreLia.parser.textParser.AutoTextScriptAnalyzer;

import simScript.rawScript.RawScript;
import simScript.script.FilmedLine;
import simScript.script.Scene;
import simScript.script.Script;
import simScript.script.SpokenLine;

import simTimecode.Timecode;
import simTimecode.analyzer.AbstractTCInterpretor;

/**
 * Converts a text script the way a host application does, and prints the result.
 * Usage: java -cp target/classes example/ConvertScript.java FILE MODE
 * (MODE: DEFAULT, PROTOOLS, VOICEQ, CUSTOM_TEXT, KIWA_ADR or CHAR_DLGS).
 */
public class ConvertScript {

	/**
	 * Reads HH:MM:SS:FF at the raw script's frame rate; anything else is no timecode.
	 */
	static class StandardTCInterpretor extends AbstractTCInterpretor {
		/**
		 * Source of the frame rate given to every timecode this reader builds.
		 */
		RawScript raw;

		StandardTCInterpretor(RawScript raw) {
			this.raw = raw;
		}

		@Override
		public Timecode interpretTC(String text) {
			// After trimming, accepts one or two hour digits, then two digits each for minutes,
			// seconds and frames, split by a colon, semicolon or dot; for example " 1:02:03;04"
			// gives 1 h 2 min 3 s 4 frames.
			if (text == null || !text.trim().matches("\\d{1,2}:\\d\\d:\\d\\d[:;.]\\d\\d")) {
				return null;
			}
			String[] f = text.trim().split("[:;.]");
			return new Timecode(Integer.parseInt(f[0]), Integer.parseInt(f[1]), Integer.parseInt(f[2]),
					Integer.parseInt(f[3]), raw.getFps());
		}
	}

	public static void main(String[] args) throws Exception {
		// Any other argument count prints the usage and exits with status 2.
		if (args.length != 2) {
			System.err.println("Usage: java -cp target/classes example/ConvertScript.java FILE MODE");
			System.exit(2);
		}
		Path file = Path.of(args[0]);
		TextConvertOption option = new TextConvertOption();

		// SubConvertMode.valueOf throws IllegalArgumentException for a name that matches no
		// constant, so the mode must be spelt exactly as a constant.
		AbstractTextScriptParser parser = new TextScriptParserFactory().createParser(SubConvertMode.valueOf(args[1]));
		// The automatic parser is given its analyzer and exception handler before parsing starts,
		// as the test host does.
		if (parser instanceof AutoTextParser) {
			AutoTextScriptAnalyzer analyzer = new AutoTextScriptAnalyzer();
			analyzer.setExceptionListHandler(new AutoParserExceptionHandler());
			((AutoTextParser) parser).setAnalyzer(analyzer);
		}
		parser.setOptionValues(option);
		parser.setSourceString(Files.readString(file));
		parser.setScriptTitle(file.getFileName().toString());
		// The handler's result is ignored; failure shows up below as a null raw script.
		parser.setEventHandler(success -> {});
		parser.startParsing();
		RawScript raw = parser.getRawScript();
		if (raw == null) {
			System.err.println("The script could not be parsed.");
			System.exit(1);
		}

		// await has no timeout, so main blocks for as long as the mapper's callback does not run;
		// the callback counts down whatever its success value.
		CountDownLatch done = new CountDownLatch(1);
		DefaultRawScriptMapper mapper = new DefaultRawScriptMapper(success -> done.countDown(), raw);
		mapper.setOptionValues(option);
		mapper.setTcInterpretor(new StandardTCInterpretor(raw));
		mapper.startMapping();
		done.await();
		Script script = mapper.getScript();
		if (script == null) {
			System.err.println("The script could not be mapped.");
			System.exit(1);
		}

		System.out.println(script.getName() + " (" + script.getFpsType() + " fps)");
		for (Scene scene : script.getScenes()) {
			System.out.println("Scene \"" + scene.getTitle() + "\" at " + scene.getIn());
			for (FilmedLine line : scene.getLines()) {
				System.out.println("  " + line.getCharacter() + "  " + line.getTimecodeIn() + " - " + line.getTimecodeOut());
				for (SpokenLine spoken : line.getSpokenLines()) {
					System.out.println("    [" + spoken.getLanguageCode() + "] " + spoken.getDialogue()
							+ (spoken.getComments() == null ? "" : "  // " + spoken.getComments()));
				}
			}
		}
	}
}
