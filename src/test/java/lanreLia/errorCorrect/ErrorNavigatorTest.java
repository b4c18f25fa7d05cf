/*
 * Tests the ErrorNavigator panel on the three errors the automatic parser reports for SCRIPT.
 * Before each test the parser runs and its error list is kept; then, on the Event Dispatch Thread,
 * a navigator is built whose navigation target appends to shown and whose correction handler
 * appends a line to calls. The frame is packed so the widgets get the sizes that shows needs. The
 * tests page with < and >, press the correction buttons, empty the list, and show a text error
 * that hides the type controls.
 */
package lanreLia.errorCorrect;

import static lanreLia.UiKit.button;
import static lanreLia.UiKit.disposeAll;
import static lanreLia.UiKit.find;
import static lanreLia.UiKit.onEdt;
import static lanreLia.UiKit.shows;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JTextArea;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import lanreLia.option.TextConvertOption;
import lanreLia.parser.textParser.AutoParserExceptionHandler;
import lanreLia.parser.textParser.AutoTextParser;
import lanreLia.parser.textParser.AutoTextScriptAnalyzer;
import simScript.FieldType;

class ErrorNavigatorTest {

    // lines 8, 10 and 11 break the "name, timecode, dialogue" order of the first lines
    private static final String SCRIPT = "JOHN\n00:00:01:00\nWell then we shall see about that\n"
            + "MARY\n00:00:05:00\nI am fine.\nJOHN\nGood to hear it.\nMARY\n00:00:09:00\nSo it is.\n";

    /**
     * Every error the navigator navigates to, in order.
     */
    private final List<AbstractErrorItem> shown = new ArrayList<>();
    /**
     * Each handler call as "one" or "all", then the error's index in errors and the type's text.
     */
    private final List<String> calls = new ArrayList<>();
    private ArrayList<AbstractErrorItem> errors;
    private ErrorNavigator nav;

    @BeforeEach
    void open() throws Exception {
        AutoTextScriptAnalyzer analyzer = new AutoTextScriptAnalyzer();
        analyzer.setExceptionListHandler(new AutoParserExceptionHandler());
        AutoTextParser parser = new AutoTextParser();
        parser.setOptionValues(new TextConvertOption());
        parser.setAnalyzer(analyzer);
        parser.setSourceString(SCRIPT);
        parser.setTextComponent(new JTextArea(SCRIPT));
        parser.setEventHandler(success -> { });
        parser.startParsing();
        errors = parser.getErrors();
        // These are the three that the comment on SCRIPT names; the tests below index into this
        // list.
        assertEquals(3, errors.size());

        onEdt(() -> {
            nav = new ErrorNavigator();
            nav.setErrorNaviationTarget(shown::add);
            nav.setErrorCorrectHandler(new ErrorCorrectHandler() {
                public void ChangeType(AbstractErrorItem err, FieldType type) {
                    calls.add("one " + errors.indexOf(err) + " " + type);
                }

                public void ChangeTypeAll(AbstractErrorItem err, FieldType type) {
                    calls.add("all " + errors.indexOf(err) + " " + type);
                }
            });
            JFrame frame = new JFrame();
            frame.add(nav);
            frame.pack();
        });
    }

    @AfterEach
    void close() throws Exception {
        disposeAll();
    }

    @Test
    void browsesTheErrorsRoundAndRound() throws Exception {
        onEdt(() -> {
            nav.setErrors(errors);
            // "3" is the count and "(1/3)" the position; the first error's description names where
            // it is, its text and the type it was taken as.
            shows(nav, "3", "(1/3)", "(8, 1) \"Good to hear it.\" is processed as Timecode in.");
            button(nav, ">").doClick();
            shows(nav, "(2/3)", errors.get(1).getErrorDescription());
            button(nav, ">").doClick();
            // Two more steps go from 2 to 3 and then wrap round to 1.
            button(nav, ">").doClick();
            shows(nav, "(1/3)");
            // Stepping back from the first error wraps to the last.
            button(nav, "<").doClick();
            shows(nav, "(3/3)", errors.get(2).getErrorDescription());
        });
        // Five entries: setErrors shows error 0, then >, >, > and < show 1, 2, 0 and 2.
        assertEquals(List.of(errors.get(0), errors.get(1), errors.get(2), errors.get(0), errors.get(2)), shown);
    }

    @Test
    void changesAndLeavesThroughTheHandler() throws Exception {
        onEdt(() -> {
            nav.setErrors(errors);
            JComboBox<?> type = find(nav, JComboBox.class, c -> true);
            // The combo opens on the first error's type; Change sends it unchanged, while Change
            // all, after the new selection, sends COMMENTS, whose text is "Comments".
            assertEquals(FieldType.DIALOGUE, type.getSelectedItem());
            button(nav, "Change").doClick();
            type.setSelectedItem(FieldType.COMMENTS);
            button(nav, "Change all").doClick();
            button(nav, ">").doClick();
            assertEquals(FieldType.TCIN, type.getSelectedItem());
            // Leave and Leave all report Character name for the second error, not the TCIN shown
            // in the combo.
            button(nav, "Leave").doClick();
            button(nav, "Leave all").doClick();
        });
        assertEquals(List.of("one 0 Dialogue", "all 0 Comments", "one 1 Character name", "all 1 Character name"), calls);
    }

    @Test
    void anEmptyListShowsNoErrorAndIgnoresTheButtons() throws Exception {
        onEdt(() -> {
            nav.setErrors(errors);
            // Replacing the list with an empty one navigates nowhere, so shown keeps only the
            // error from the first setErrors, and no button reaches the handler.
            nav.setErrors(new ArrayList<>());
            shows(nav, "0", "(0/0)");
            for (String b : List.of(">", "<", "Change", "Change all", "Leave", "Leave all")) {
                button(nav, b).doClick();
            }
        });
        assertEquals(List.of(errors.get(0)), shown);
        assertEquals(List.of(), calls);
    }

    @Test
    void aTypoHidesTheTypeChoice() throws Exception {
        TextErrorItem typo = new TextErrorItem(0, 1, 1, "JHON");
        typo.setMoreDescriptions("misspelt");
        onEdt(() -> {
            nav.setErrors(new ArrayList<>(List.of(typo, errors.get(0))));
            // A text error's description is its position, the quoted text and the extra
            // description with a full stop.
            shows(nav, "(1, 1) \"JHON\": misspelt.");
            assertFalse(find(nav, JComboBox.class, c -> true).isVisible());
            for (String b : List.of("Change", "Change all", "Leave", "Leave all")) {
                assertFalse(button(nav, b).isVisible());
            }
            // Moving on to the parser's error brings the combo and the buttons back.
            button(nav, ">").doClick();
            assertTrue(find(nav, JComboBox.class, c -> true).isVisible());
            assertTrue(button(nav, "Change").isVisible());
        });
    }
}
