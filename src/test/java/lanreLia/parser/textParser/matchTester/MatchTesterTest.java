/*
 * Checks that match testers saved one after another into one file come back from the item manager
 * as separate items, in the same order, each matching only its own words.
 */
package lanreLia.parser.textParser.matchTester;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import kiwaui.AbstractItem;

class MatchTesterTest {

	@Test
	void savedTesterReadsBack(@TempDir Path dir) throws Exception {
		Path file = dir.resolve("rules.txt");
		// The third tester has no words at all, yet it must still read back as an item of its own,
		// which is why three items are expected.
		Files.writeString(file, new MatchTesterUsingMatchList(new String[] { "INT.", "EXT." }).createSaveString()
				+ new MatchTesterUsingMatchList(new String[] { "JOHN" }).createSaveString()
				+ new MatchTesterUsingMatchList(new String[0]).createSaveString());

		List<AbstractItem> items = new MatchTestItemManager().loadItems(file.toString());
		assertEquals(3, items.size());
		AbstractMatchTester scenes = (AbstractMatchTester) items.get(0);
		assertTrue(scenes.matches("INT."));
		assertTrue(scenes.matches("EXT."));
		assertFalse(scenes.matches("int."));
		assertFalse(scenes.matches("JOHN"));
		assertTrue(((AbstractMatchTester) items.get(1)).matches("JOHN"));
	}
}
