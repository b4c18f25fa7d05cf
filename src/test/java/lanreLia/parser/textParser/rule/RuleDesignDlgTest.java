/*
 * Drives the rule designer dialog on the Swing event thread. One test opens the dialog through
 * main and works its add and remove buttons. The other opens it three times in a row to see that
 * the size a user leaves it at is the size it opens at next time. That size is kept in a settings
 * file under the user's home folder, so user.home points at a temporary folder for the whole
 * class.
 */
package lanreLia.parser.textParser.rule;

import static lanreLia.UiKit.all;
import static lanreLia.UiKit.button;
import static lanreLia.UiKit.disposeAll;
import static lanreLia.UiKit.edt;
import static lanreLia.UiKit.find;
import static lanreLia.UiKit.onEdt;
import static lanreLia.UiKit.open;
import static lanreLia.UiKit.settle;
import static lanreLia.UiKit.showing;
import static lanreLia.UiKit.shows;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Dimension;
import java.awt.event.WindowEvent;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import javax.swing.JList;
import javax.swing.JTabbedPane;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class RuleDesignDlgTest {

    @TempDir
    static Path home;
    private static String realHome;

    // the dialog keeps its size under user.home, read at the first dialog
    @BeforeAll
    static void useTempHome() {
        // Kept so that restoreHome can put the real value back once every test of the class has
        // run.
        realHome = System.getProperty("user.home");
        System.setProperty("user.home", home.toString());
    }

    @AfterAll
    static void restoreHome() {
        System.setProperty("user.home", realHome);
    }

    @AfterEach
    void close() throws Exception {
        disposeAll();
    }

    @Test
    void mainOpensItWithOneItem() throws Exception {
        RuleDesignDlg.main(new String[0]);
        onEdt(() -> {
            RuleDesignDlg dlg = showing(RuleDesignDlg.class);
            assertEquals("Rule designer", dlg.getTitle());
            shows(dlg, "OK", "Rule items", "Repeat", "Optional", "...");
            JTabbedPane tabs = find(dlg, JTabbedPane.class, t -> true);
            assertEquals("Detection", tabs.getTitleAt(0));
            // The tester list is the first JList inside the tabs that holds at least one element.
            JList<?> testers = find(tabs, JList.class, l -> l.getModel().getSize() > 0);
            assertEquals("Scene headings", testers.getModel().getElementAt(0).toString());

            List<RuleItem> items = all(dlg, RuleItem.class);
            assertEquals(1, items.size());
            RuleItem first = items.get(0);
            // A new item goes right after the one whose + was clicked. After this click the items
            // are first then A, and a second click on first gives first, B, A, so A ends up third.
            button(first, "+").doClick();
            RuleItem last = all(dlg, RuleItem.class).get(1);
            button(first, "+").doClick();
            items = all(dlg, RuleItem.class);
            assertEquals(3, items.size());
            assertSame(first, items.get(0));
            assertSame(last, items.get(2));

            button(items.get(1), "-").doClick();
            assertEquals(List.of(first, last), all(dlg, RuleItem.class));
            button(first, "-").doClick();
            // With only one item left, its - button does not remove it.
            button(last, "-").doClick();
            assertEquals(List.of(last), all(dlg, RuleItem.class));
        });
    }

    /**
     * Opens a dialog, resizes it as the user would and leaves it by leave;
     * returns the size it opened at.
     */
    private static Dimension session(int width, int height, Consumer<RuleDesignDlg> leave) throws Exception {
        CompletableFuture<Void> closed = open(() -> new RuleDesignDlg(null, true).setVisible(true));
        settle();
        Dimension opened = edt(() -> showing(RuleDesignDlg.class).getSize());
        onEdt(() -> showing(RuleDesignDlg.class).setSize(width, height));
        settle();
        onEdt(() -> leave.accept(showing(RuleDesignDlg.class)));
        // Setting a modal dialog visible blocks until the dialog is hidden, so the future
        // completes only once the dialog has closed. Waiting here keeps the next session from
        // opening before this one has ended.
        closed.get(10, TimeUnit.SECONDS);
        return opened;
    }

    @Test
    void okAndClosingSaveItsSize() throws Exception {
        // Each session expects the size the one before it left, whether that session ended by OK
        // or by a window-closing event. The first session expects 640 by 480.
        assertEquals(new Dimension(640, 480), session(700, 520, dlg -> button(dlg, "OK").doClick()));
        assertEquals(new Dimension(700, 520),
                session(610, 450, dlg -> dlg.dispatchEvent(new WindowEvent(dlg, WindowEvent.WINDOW_CLOSING))));
        assertEquals(new Dimension(610, 450), session(500, 400, RuleDesignDlg::dispose));
        assertTrue(Files.isRegularFile(home.resolve(".lanreLia/config.properties")));
    }
}
