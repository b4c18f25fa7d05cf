package lanreLia;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import java.awt.AWTException;
import java.awt.Component;
import java.awt.Container;
import java.awt.Robot;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;

/**
 * Drives Swing for the tests as a user would: on the Event Dispatch Thread, finding the
 * widgets by their text or type in the component tree.
 */
public final class UiKit {

    public interface Job<T> {
        T run() throws Exception;
    }

    public interface Step {
        void run() throws Exception;
    }

    private UiKit() {
    }

    /** Runs the job on the Event Dispatch Thread and returns its result; fails after 10 s. */
    public static <T> T edt(Job<T> job) throws Exception {
        // The FutureTask carries the job's result or exception back to the calling thread.
        FutureTask<T> task = new FutureTask<>(job::run);
        SwingUtilities.invokeLater(task);
        try {
            // After 10 s a TimeoutException reaches the test, while the task itself stays queued
            // or running.
            return task.get(10, TimeUnit.SECONDS);
        } catch (ExecutionException e) {
            // The cause is unwrapped so that an assertion Error, or the job's own exception,
            // surfaces as itself rather than as an ExecutionException.
            if (e.getCause() instanceof Error error) {
                throw error;
            }
            throw (Exception) e.getCause();
        }
    }

    public static void onEdt(Step step) throws Exception {
        edt(() -> {
            step.run();
            // Returns null only to fit Job.
            return null;
        });
    }

    /** Starts opener (which shows a modal dialog) on the EDT; the future ends when it returns. */
    public static CompletableFuture<Void> open(Runnable opener) {
        // invokeLater is used rather than waiting, because a modal dialog blocks the EDT call
        // until it closes. The test thread must stay free to drive the dialog meanwhile.
        CompletableFuture<Void> closed = new CompletableFuture<>();
        SwingUtilities.invokeLater(() -> {
            try {
                opener.run();
                closed.complete(null);
            } catch (Throwable t) {
                // Any Throwable, assertion errors included, reaches whoever waits on the future.
                closed.completeExceptionally(t);
            }
        });
        return closed;
    }

    /** Waits until the native window events (e.g. of a resize) and the EDT's events are handled. */
    public static void settle() throws AWTException {
        // Robot.waitForIdle throws IllegalThreadStateException on the EDT, so call this from the
        // test thread.
        new Robot().waitForIdle();
    }

    /** Disposes every window, e.g. one a failed test left open. */
    public static void disposeAll() throws Exception {
        onEdt(() -> {
            for (Window w : Window.getWindows()) {
                w.dispose();
            }
        });
    }

    /** Returns the showing window of the type (call on the EDT). */
    public static <W extends Window> W showing(Class<W> type) {
        // The first showing window of the type wins.
        for (Window w : Window.getWindows()) {
            if (type.isInstance(w) && w.isShowing()) {
                return type.cast(w);
            }
        }
        // fail always throws, and its generic return type only lets it stand as the returned
        // value.
        return fail("no " + type.getSimpleName() + " is showing");
    }

    /** Returns the components of the type under root, in tree order. */
    public static <C extends Component> List<C> all(Container root, Class<C> type) {
        List<C> found = new ArrayList<>();
        // The root itself counts when it matches.
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        for (Component c : root.getComponents()) {
            // A matching child container is added by the recursive call's own root check, so
            // nothing is added twice.
            if (c instanceof Container child) {
                found.addAll(all(child, type));
            } else if (type.isInstance(c)) {
                found.add(type.cast(c));
            }
        }
        return found;
    }

    public static <C extends Component> C find(Container root, Class<C> type, Predicate<? super C> test) {
        // The first match in tree order; none fails the assertion.
        C found = all(root, type).stream().filter(test).findFirst().orElse(null);
        assertNotNull(found, "no such " + type.getSimpleName());
        return found;
    }

    public static AbstractButton button(Container root, String text) {
        // The text must match exactly, and any AbstractButton counts, check boxes included.
        return find(root, AbstractButton.class, b -> text.equals(b.getText()));
    }

    public static JCheckBox box(Container root, String text) {
        return find(root, JCheckBox.class, b -> text.equals(b.getText()));
    }

    /** Asserts that each text is laid out under root, on a label, a button or a titled border. */
    public static void shows(Container root, String... texts) {
        for (String text : texts) {
            // A width above 0 means the component was laid out. isVisible checks only the
            // component's own flag, not its parents'.
            assertTrue(all(root, JComponent.class).stream().anyMatch(c -> c.getWidth() > 0 && c.isVisible()
                    && (c instanceof JLabel l && text.equals(l.getText())
                        || c instanceof AbstractButton b && text.equals(b.getText())
                        || c.getBorder() instanceof TitledBorder t && text.equals(t.getTitle()))),
                    "\"" + text + "\" is not shown");
        }
    }
}
