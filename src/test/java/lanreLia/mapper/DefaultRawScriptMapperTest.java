/*
 * Tests how DefaultRawScriptMapper turns a RawScript into scenes of filmed lines, each holding one
 * spoken line per language. Raw scripts are built by hand with raw, line and scene, or by the Pro
 * Tools parser through Host. map runs the mapper and waits on a latch until its callback reports
 * success, and describe flattens the result into strings for comparison. The cases cover grouping
 * by line id, default scene start times, forcing a frame rate, and excluding duplicate Pro Tools
 * cues.
 */
package lanreLia.mapper;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.jupiter.api.Test;

import lanreLia.Host;
import lanreLia.SubConvertMode;
import lanreLia.option.DefaultConvertOption;
import lanreLia.option.TextConvertOption;
import lanreLia.scriptMutator.ProToolsExcludeDuplicateCues;

import simScript.FieldType;
import simScript.rawScript.RawScript;
import simScript.rawScript.RawScriptLine;
import simScript.script.FilmedLine;
import simScript.script.Scene;
import simScript.script.Script;
import simScript.script.SpokenLine;
import simTimecode.FrameRate;
import simTimecode.Timecode;
import simTimecode.analyzer.AbstractTCInterpretor;

class DefaultRawScriptMapperTest {

	/** Reads HH:MM:SS:FF at the raw script's frame rate. */
	static class Interpretor extends AbstractTCInterpretor {
		/**
		 * Frame rate of every timecode built, passed in as the raw script's rate.
		 */
		final FrameRate fps;

		Interpretor(FrameRate fps) {
			this.fps = fps;
		}

		public Timecode interpretTC(String text) {
			// Stricter than the example's reader: exactly two digits per field, colons only and no
			// trimming; anything else is no timecode.
			if (text == null || !text.matches("\\d\\d:\\d\\d:\\d\\d:\\d\\d")) {
				return null;
			}
			String[] f = text.split(":");
			return new Timecode(Integer.parseInt(f[0]), Integer.parseInt(f[1]), Integer.parseInt(f[2]),
					Integer.parseInt(f[3]), fps);
		}
	}

	/**
	 * Waits at most 10 s for the callback and asserts it reported success before reading the
	 * script.
	 */
	static Script map(RawScript raw, DefaultConvertOption option) throws InterruptedException {
		CountDownLatch done = new CountDownLatch(1);
		AtomicBoolean heard = new AtomicBoolean();
		DefaultRawScriptMapper mapper = new DefaultRawScriptMapper(success -> {
			heard.set(success);
			done.countDown();
		}, raw);
		mapper.setOptionValues(option);
		mapper.setTcInterpretor(new Interpretor(raw.getFps()));
		mapper.startMapping();
		assertTrue(done.await(10, TimeUnit.SECONDS));
		assertTrue(heard.get());
		return mapper.getScript();
	}

	/** Each scene as "# title in", each filmed line as "name in-out lan:dialogue/comments ...". */
	static List<String> describe(Script script) {
		List<String> out = new ArrayList<>();
		for (Scene scene : script.getScenes()) {
			out.add("# " + scene.getTitle() + " " + scene.getIn());
			for (FilmedLine l : scene.getLines()) {
				StringBuilder b = new StringBuilder(l.getCharacter() + " " + l.getTimecodeIn() + "-" + l.getTimecodeOut());
				for (SpokenLine s : l.getSpokenLines()) {
					// StringBuilder.append writes a null comment as "null", which is how the
					// expected strings show a missing field.
					b.append(" ").append(s.getLanguageCode()).append(":").append(s.getDialogue()).append("/").append(s.getComments());
				}
				out.add(b.toString());
			}
		}
		return out;
	}

	static RawScript raw(FrameRate fps, RawScriptLine... lines) {
		RawScript raw = new RawScript();
		raw.setTitle("Episode 1");
		raw.setInfo("VoiceQ file");
		raw.setFps(fps);
		for (RawScriptLine l : lines) {
			raw.addLine(l);
		}
		return raw;
	}

	static RawScriptLine line(int id, String lan, String name, String in, String out, String dialogue, String comments) {
		return new RawScriptLine(id, null, lan, name, in, out, dialogue, comments);
	}

	/**
	 * A scene descriptor carries its title as the dialogue and has only an in timecode, in English
	 * with no character.
	 */
	static RawScriptLine scene(int id, String title, String in) {
		RawScriptLine l = line(id, "en", null, in, null, title, null);
		l.setSceneDescriptor(true);
		return l;
	}

	@Test
	void mapping() throws Exception {
		RawScriptLine hello = line(1, "en", "JOHN", "01:00:01:00", "01:00:02:00", "Hello", "(smiles)");
		hello.setExtraNote(FieldType.NOTE1, "loud");
		Script script = map(raw(FrameRate.FPS_24, scene(0, "Scene one", "01:00:00:00"), hello,
				line(1, "fr", "JOHN", "01:00:01:00", "01:00:02:00", "Bonjour", null),
				line(2, "en", "MARY", "01:00:03:00", "01:00:04:00", "Bye", null),
				line(2, "fr", "MARY", "01:00:03:00", "01:00:04:00", "Au revoir", null),
				scene(3, "Scene two", "01:00:10:00"),
				line(4, "en", "JOHN", "01:00:11:00", null, "Again", null)), new DefaultConvertOption());

		assertEquals(List.of("# Scene one 01:00:00:00",
				"JOHN 01:00:01:00-01:00:02:00 en:Hello/(smiles) fr:Bonjour/null",
				"MARY 01:00:03:00-01:00:04:00 en:Bye/null fr:Au revoir/null",
				"# Scene two 01:00:10:00",
				"JOHN 01:00:11:00-null en:Again/null"), describe(script));
		assertEquals("Episode 1", script.getName());
		assertEquals("VoiceQ file", script.getScriptInfo());
		assertEquals(FrameRate.FPS_24, script.getFpsType());
		FilmedLine first = script.getScenes().get(0).getLines().get(0);
		assertEquals(FrameRate.FPS_24, first.getTimecodeIn().getFpsType());
		// The same JOHN character object is reused across both scenes.
		assertSame(first.getCharacter(), script.getScenes().get(1).getLines().get(0).getCharacter());
		// The NOTE1 extra note of the English raw line is read back by note type and language.
		assertEquals("loud", first.getSpokenLines().get(0).getNote(FieldType.NOTE1, "en"));
	}

	@Test
	void sceneStart() throws Exception {
		RawScript raw = raw(FrameRate.FPS_25, line(1, "en", "JOHN", "01:02:03:04", null, "Hello", null));
		DefaultConvertOption option = new DefaultConvertOption();
		option.setDefaultSceneTitle("Reel 1");
		// With no scene descriptor, a default scene titled from the option opens; by default its
		// start keeps only the hour of the first line's 01:02:03:04.
		assertEquals(List.of("# Reel 1 01:00:00:00", "JOHN 01:02:03:04-null en:Hello/null"), describe(map(raw, option)));

		option.setSceneStartTimeUsingHourInfoOnly(false);
		// Without the hour-only rule, the start is that full timecode.
		assertEquals("# Reel 1 01:02:03:04", describe(map(raw, option)).get(0));

		option.setShiftTimecodes(true);
		// With shifting on, the start comes out one hour later, at 02:02:03:04.
		assertEquals("# Reel 1 02:02:03:04", describe(map(raw, option)).get(0));
	}

	@Test
	void forcedFrameRate() throws Exception {
		RawScript raw = raw(FrameRate.FPS_30, scene(0, "Scene one", "01:00:00:29"),
				line(1, "en", "JOHN", "01:00:01:29", "01:00:02:10", "Hello", null));
		DefaultConvertOption option = new DefaultConvertOption();
		option.setFpsType(FrameRate.FPS_25);
		Script script = map(raw, option);
		// Setting a frame rate alone leaves the raw script's 30 fps in place.
		assertEquals(FrameRate.FPS_30, script.getFpsType());
		assertEquals(List.of("# Scene one 01:00:00:29", "JOHN 01:00:01:29-01:00:02:10 en:Hello/null"), describe(script));

		option.setForcedFPS(true);
		script = map(raw, option);
		assertEquals(FrameRate.FPS_25, script.getFpsType());
		// Forced to 25 fps, frame 29 lies past the largest frame, 24, and becomes 24, while frame
		// 10 stays.
		assertEquals(List.of("# Scene one 01:00:00:24", "JOHN 01:00:01:24-01:00:02:10 en:Hello/null"), describe(script));
		// every timecode is at the new rate, not only the clamped ones
		FilmedLine line = script.getScenes().get(0).getLines().get(0);
		assertEquals(List.of(FrameRate.FPS_25, FrameRate.FPS_25),
				List.of(line.getTimecodeIn().getFpsType(), line.getTimecodeOut().getFpsType()));
	}

	@Test
	void proToolsExcludeDuplicateCues() throws Exception {
		RawScript raw = Host.parse(SubConvertMode.PROTOOLS, new TextConvertOption(), Host.proTools(
				"1\t1\tHello\t01:00:00:00\t01:00:02:00\t00:00:02:00\tUnmuted",
				"1\t2\tBye\t01:00:05:00\t01:00:06:00\t00:00:01:00\tUnmuted",
				"2\t1\tHello\t01:00:00:00\t01:00:02:00\t00:00:02:00\tUnmuted",
				"2\t2\tHi\t01:00:00:00\t01:00:01:00\t00:00:01:00\tUnmuted",
				"2\t3\tBye\t01:00:04:00\t01:00:06:00\t00:00:02:00\tUnmuted"));
		Script script = map(raw, new TextConvertOption());
		List<FilmedLine> lines = script.getScenes().get(0).getLines();
		// The default scene is titled from the script title plus the session's sample rate and bit
		// depth.
		assertEquals("# Episode 1(48000.0/24-bit) 01:00:00:00", describe(script).get(0));

		// Mutating with false leaves the duplicate unexported; the flags are set on the filmed
		// lines fetched before mutating. The ch.2 events 2 and 3 share only a start or only an end
		// with ch.1 events.
		new ProToolsExcludeDuplicateCues(false).mutate(script);
		// only the ch.2 event with both timecodes of a ch.1 event is a duplicate
		assertEquals(List.of("DX ch.1 true", "DX ch.1 true", "DX ch.2 false", "DX ch.2 true", "DX ch.2 true"),
				lines.stream().map(l -> l.getCharacter() + " " + l.isExport()).toList());

		// With true, every line is exported again.
		new ProToolsExcludeDuplicateCues(true).mutate(script);
		assertTrue(lines.stream().allMatch(FilmedLine::isExport));
	}
}
