/*
 * Checks the steps that tidy one parsed script line: actions that move bracketed asides out of the
 * dialogue into the comments, a refiner that applies such actions one after another, and a string
 * action that feeds a value through a chain of mutators. The line helper fixes every field but the
 * dialogue and comments, and the stub mutator lets a lambda act as a string mutation.
 */
package lanreLia.parser;

import static lanreLia.parser.RawScriptLineRefinerAction.createDefaultCommentsExtractRefineAction;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.List;
import java.util.function.UnaryOperator;

import org.junit.jupiter.api.Test;

import lanreLia.stringMutator.AbstractStringMutator;
import lanreLia.stringMutator.SingleStringInput;
import lanreLia.stringMutator.SingleStringOutput;

import simScript.FieldType;
import simScript.rawScript.RawScriptLine;

class LineRefinerTest {

	/**
	 * Builds a line whose id, language, name and timecode are fixed, so only the two fields under
	 * test vary.
	 */
	static RawScriptLine line(String dialogue, String comments) {
		return new RawScriptLine(1, null, "en", "JOHN", "01:00:01:00", null, dialogue, comments);
	}

	@Test
	void commentsExtractAction() {
		RawScriptLine l = line("Hello (smiles) there (beat)", "Event 1");
		// The first flag picks round brackets: "(smiles)" moves to the end of the comments after a
		// space, the spaces around it collapse, and "(beat)" stays because it is listed as kept.
		// run hands back the same line object, changed in place.
		assertSame(l, createDefaultCommentsExtractRefineAction(true, false, false, false, new String[] { "beat" }).run(l));
		assertEquals("Hello there (beat)", l.getDialogue());
		assertEquals("Event 1 (smiles)", l.getComments());

		l = line("Hello <beat> there", null);
		// With no comments yet, the moved text becomes the comments on its own; the fourth flag
		// picks angle brackets.
		createDefaultCommentsExtractRefineAction(false, false, false, true, null).run(l);
		assertEquals("Hello there", l.getDialogue());
		assertEquals("<beat>", l.getComments());

		// chained bracket kinds
		l = line("A (b) {c} [d] <e> f", null);
		createDefaultCommentsExtractRefineAction(true, true, true, true, null).run(l);
		assertEquals(List.of("A f", "(b) {c} [d] <e>"), List.of(l.getDialogue(), l.getComments()));

		// a single target and no append array
		l = line("Hello", null);
		new RawScriptLineRefinerAction(new AbstractStringMutator[] { new Mutator(String::toUpperCase) }, FieldType.DIALOGUE,
				FieldType.DIALOGUE, null, null).run(l);
		assertEquals("HELLO", l.getDialogue());
	}

	@Test
	void refinerRunsActionsInOrder() {
		DefaultRawScriptLineRefiner refiner = new DefaultRawScriptLineRefiner();
		// The third flag picks square brackets and the first round ones, so "[loud]" is moved
		// before "(smiles)", as the order in the comments shows; the action with no flag set moves
		// nothing here.
		refiner.addRawScriptLineRefineAcrion(createDefaultCommentsExtractRefineAction(false, false, true, false, null));
		refiner.addRawScriptLineRefineAcrion(createDefaultCommentsExtractRefineAction(false, false, false, false, null));
		refiner.addRawScriptLineRefineAcrion(createDefaultCommentsExtractRefineAction(true, false, false, false, null));
		RawScriptLine l = refiner.runRefine(line("Hello (smiles) [loud]", null));
		assertEquals("Hello", l.getDialogue());
		assertEquals("[loud] (smiles)", l.getComments());

		refiner.clear();
		// After clear no action is left, so the aside stays in the dialogue.
		assertEquals("Hi (smiles)", refiner.runRefine(line("Hi (smiles)", null)).getDialogue());
	}

	/**
	 * Stub mutator that applies the given function to the source string and always reports
	 * success.
	 */
	static class Mutator extends AbstractStringMutator implements SingleStringInput, SingleStringOutput {
		final UnaryOperator<String> f;

		Mutator(UnaryOperator<String> f) {
			this.f = f;
		}

		public boolean run() {
			resultString = f.apply(sourceString);
			return true;
		}
	}

	@Test
	void stringRefinerRunsMutators() {
		// Mutators run in array order: "  JOHN: " is stripped to "JOHN:" and then loses its
		// trailing colon.
		StringRefinerAction action = new StringRefinerAction(new AbstractStringMutator[] {
				new Mutator(String::strip), new Mutator(s -> s.replaceAll(":$", "")) });
		assertEquals("JOHN", action.run("  JOHN: "));
		// With no mutators the input comes back unchanged.
		assertEquals("  JOHN: ", new StringRefinerAction().run("  JOHN: "));
	}
}
