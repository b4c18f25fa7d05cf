/*
 * Drives the character name dialog through its buttons and table, checking which rows each view
 * shows and which names reach the analyzer. Each test starts from a fresh analysis of a five-line
 * script, opens the dialog from the analyzer, acts on the event dispatch thread, then waits for
 * the open call to end before checking the analyzer's character list; every window is disposed
 * afterwards.
 */
package lanreLia.parser.textParser;

import static lanreLia.UiKit.button;
import static lanreLia.UiKit.disposeAll;
import static lanreLia.UiKit.find;
import static lanreLia.UiKit.onEdt;
import static lanreLia.UiKit.open;
import static lanreLia.UiKit.showing;
import static lanreLia.UiKit.shows;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.swing.JCheckBox;
import javax.swing.JTable;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class CharacterCandidateDlgTest {

    // the names score 100, the timecode and the long unpunctuated line 50, "I am fine." 0
    private static final String SCRIPT = "JOHN\n00:00:01:00\nWell then we shall see about that\nMARY\nI am fine.\n";

    /**
     * Its analysis supplies the dialog's rows, and Apply writes the picked names back into it.
     */
    private final AutoTextScriptAnalyzer analyzer = new AutoTextScriptAnalyzer();

    @BeforeEach
    void analyze() {
        analyzer.setSrc(SCRIPT);
        assertTrue(analyzer.analyze());
    }

    @AfterEach
    void close() throws Exception {
        disposeAll();
    }

    /** The rows as "x NAME" when checked, "  NAME" when not. */
    private static List<String> rows(JTable table) {
        List<String> rows = new ArrayList<>();
        for (int row = 0; row < table.getRowCount(); row++) {
            rows.add((table.getValueAt(row, 0).equals(true) ? "x " : "  ") + table.getValueAt(row, 1));
        }
        return rows;
    }

    /** Clicks the check box of the row, as a user does. */
    private static void tick(JTable table, int row) {
        // Starting an edit makes the check box the table's editor component, so its click sets the
        // cell.
        table.editCellAt(row, 0);
        ((JCheckBox) table.getEditorComponent()).doClick();
    }

    @Test
    void picksTheCharacterNames() throws Exception {
        // closed finishes when showCharacterListDlg returns, after a button ends the dialog; it is
        // awaited only once the clicks are done.
        CompletableFuture<Void> closed = open(analyzer::showCharacterListDlg);
        onEdt(() -> {
            CharacterCandidateDlg dlg = showing(CharacterCandidateDlg.class);
            JTable table = find(dlg, JTable.class, t -> true);
            // At first only the names scored as candidates are listed, both checked.
            assertEquals(List.of("x JOHN", "x MARY"), rows(table));
            button(dlg, "All").doClick();
            assertEquals(5, table.getRowCount());
            button(dlg, "Candidates").doClick();
            assertEquals(List.of("x JOHN", "  00:00:01:00", "  Well then we shall see about that", "x MARY"), rows(table));
            tick(table, 2);
            tick(table, 3);
            // Ticking toggles: the long line is checked and MARY unchecked.
            assertEquals(List.of("x JOHN", "  00:00:01:00", "x Well then we shall see about that", "  MARY"), rows(table));
            // a checked name that the view hides is given too
            button(dlg, "Selected only").doClick();
            // Selected only lists the names first picked, with their current marks, and hides the
            // newly checked long line.
            assertEquals(List.of("x JOHN", "  MARY"), rows(table));
            button(dlg, "Apply").doClick();
        });
        closed.get(10, TimeUnit.SECONDS);
        // Apply returns every checked row, the hidden one included, in list order.
        assertArrayEquals(new String[] {"JOHN", "Well then we shall see about that"}, analyzer.getCharacters());
    }

    @Test
    void cancelKeepsTheCharacterList() throws Exception {
        // A preset list shows that Cancel leaves it untouched even after a row was toggled.
        analyzer.setCharacters(new String[] {"ANNA"});
        CompletableFuture<Void> closed = open(analyzer::showCharacterListDlg);
        onEdt(() -> {
            CharacterCandidateDlg dlg = showing(CharacterCandidateDlg.class);
            tick(find(dlg, JTable.class, t -> true), 0);
            button(dlg, "Cancel").doClick();
        });
        closed.get(10, TimeUnit.SECONDS);
        assertArrayEquals(new String[] {"ANNA"}, analyzer.getCharacters());
    }

    @Test
    void mainOpensIt() throws Exception {
        // main shows the dialog by itself; the checks below find it among the showing windows.
        CharacterCandidateDlg.main(new String[0]);
        onEdt(() -> {
            CharacterCandidateDlg dlg = showing(CharacterCandidateDlg.class);
            assertEquals("Character names", dlg.getTitle());
            shows(dlg, "Selected only", "Candidates", "All", "Cancel", "Apply");
            // no tokens: Apply gives no names
            button(dlg, "Apply").doClick();
            // Apply closes the dialog.
            assertFalse(dlg.isShowing());
            assertArrayEquals(new String[0], dlg.getSelectedNameList());
        });
    }
}
