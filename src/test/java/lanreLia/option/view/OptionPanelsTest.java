/*
 * Tests each option panel against one DefaultConvertOption. open lays the panel out in a packed
 * frame and loads the option into it. Each test then checks that the widgets show the option's
 * values and captions, changes widgets as a user would, and calls applyOptionValue. Back off the
 * Event Dispatch Thread, it asserts what reached the option. Each panel's view name is checked as
 * well, and every window is disposed after each test.
 */
package lanreLia.option.view;

import static lanreLia.UiKit.box;
import static lanreLia.UiKit.button;
import static lanreLia.UiKit.disposeAll;
import static lanreLia.UiKit.find;
import static lanreLia.UiKit.onEdt;
import static lanreLia.UiKit.shows;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JSpinner;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import kiwaui.common.LanguageSelectComboBox;
import lanreLia.option.DefaultConvertOption;
import simTimecode.FilmType;
import simTimecode.FrameRate;
import simTimecode.Timecode;
import simTimecode.view.FilmTypeComboBox;
import simTimecode.view.FrameRateComboBox;

class OptionPanelsTest {

    /**
     * JUnit builds a fresh instance, and so a fresh option, for each test.
     */
    private final DefaultConvertOption option = new DefaultConvertOption();

    @AfterEach
    void close() throws Exception {
        disposeAll();
    }

    /** Lays the panel out in a window, as a host's option tabs do, and shows the option. */
    private <P extends JComponent & ConvertOptionView> P open(P panel) {
        JFrame frame = new JFrame();
        frame.add(panel);
        // Packing gives the widgets a nonzero width, which shows requires.
        frame.pack();
        // open is only called inside onEdt, so loading the option happens on the Event Dispatch
        // Thread.
        panel.setOptionValue(option);
        return panel;
    }

    @Test
    void basic() throws Exception {
        option.setDefaultCharacterName("NARRATOR");
        // setExtractComments2 is the option behind the "Comments in { }" box that is ticked below.
        option.setExtractComments2(true);
        onEdt(() -> {
            BasicOptionPanel panel = open(new BasicOptionPanel());
            shows(panel, "Default scene title", "Default character name", "Default dialogue",
                    "Show intermediate results", "Comments in ( )", "Comments in [ ]", "Exceptions...");
            assertTrue(box(panel, "Comments in { }").isSelected());
            // The name field is found by the value loaded into it.
            find(panel, JTextField.class, f -> f.getText().equals("NARRATOR")).setText("VOICE");
            box(panel, "Comments in { }").doClick();
            // Ticking "Show intermediate results" sets isShowRawScript.
            box(panel, "Show intermediate results").doClick();
            panel.applyOptionValue();
            assertEquals("Basic", panel.getOptionViewName());
        });
        assertEquals("VOICE", option.getDefaultCharacterName());
        assertFalse(option.isExtractComments2());
        assertTrue(option.isShowRawScript());
    }

    @Test
    void autoParse() throws Exception {
        option.setAllowMultipleDialogueLines(true);
        option.setDefaultLanguageCode("ja");
        option.setCharNameRangeMax(12);
        onEdt(() -> {
            TextAutoParseOptionPanel panel = open(new TextAutoParseOptionPanel());
            shows(panel, "Language", "Max. character name length", "Character names...", "Reset analyzer");
            LanguageSelectComboBox language = find(panel, LanguageSelectComboBox.class, c -> true);
            // The first spinner in the panel holds the maximum character name length.
            JSpinner range = find(panel, JSpinner.class, s -> true);
            assertEquals("ja", language.getSelectedItem());
            assertEquals(12, range.getValue());
            // Unticking the box set from the option clears multi-line dialogues.
            box(panel, "Allow multi-line dialogues").doClick();
            language.setSelectedItem("de");
            range.setValue(30);
            panel.applyOptionValue();
            assertEquals("Automatic", panel.getOptionViewName());
        });
        assertFalse(option.isAllowMultipleDialogueLines());
        assertEquals("de", option.getDefaultLanguageCode());
        assertEquals(30, option.getCharNameRangeMax());
    }

    @Test
    void rules() throws Exception {
        onEdt(() -> {
            TextRuleOptionPanel panel = open(new TextRuleOptionPanel());
            // The rules panel is checked only for its captions and name; no option value changes.
            shows(panel, "Rules", "Selected rules", "Add", "Remove", "Up", "Down");
            assertEquals("Rules", panel.getOptionViewName());
        });
    }

    @Test
    void delimiters() throws Exception {
        option.setAllowEmptyFields(true);
        onEdt(() -> {
            TextDelimiterOptionPanel panel = open(new TextDelimiterOptionPanel());
            shows(panel, "Remove", "Up", "Down");
            // setAllowEmptyFields(true) shows as a ticked "Include empty fields".
            assertTrue(box(panel, "Include empty fields").isSelected());
            // "Trim fields" starts ticked on a default option, so this click clears isTrim.
            box(panel, "Trim fields").doClick();
            // The source list is the one with three entries; adding its third, White Space,
            // appends \s after the two delimiters selected by default.
            JList<?> source = find(panel, JList.class, l -> l.getModel().getSize() == 3);
            source.setSelectedIndex(2);
            assertEquals("White Space", source.getSelectedValue().toString());
            button(panel, "Add").doClick();
            panel.applyOptionValue();
            assertEquals("Delimiters", panel.getOptionViewName());
        });
        assertEquals("\\t|\\n|\\s", option.getDelimiterRE());
        assertFalse(option.isTrim());
        assertTrue(option.isAllowEmptyFields());
    }

    @Test
    void removingEveryDelimiterFallsBackToTabAndNewLine() throws Exception {
        onEdt(() -> {
            TextDelimiterOptionPanel panel = open(new TextDelimiterOptionPanel());
            // The selected list is the one with two entries; removing the first entry twice
            // empties it.
            JList<?> selected = find(panel, JList.class, l -> l.getModel().getSize() == 2);
            for (int i = 0; i < 2; i++) {
                selected.setSelectedIndex(0);
                button(panel, "Remove").doClick();
            }
            assertEquals(0, selected.getModel().getSize());
            panel.applyOptionValue();
        });
        // With none left, the pattern falls back to newline then tab, the reverse of the default
        // "\t|\n" order.
        assertEquals("\\n|\\t", option.getDelimiterRE());
    }

    @Test
    void defaultTimecode() throws Exception {
        Timecode tc = new Timecode(1, 0, 0, 0, FrameRate.FPS_24);
        // A 16 mm film type on a 24 fps timecode at hour 1.
        tc.setFilmType(FilmType.MM16);
        option.setDefaultTimecode(tc);
        onEdt(() -> {
            DefaultTimecodeOptionPanel panel = open(new DefaultTimecodeOptionPanel());
            shows(panel, "Frame rate", "Film type", "Default Hours", "Timecode format...", "Auto search");
            FrameRateComboBox fps = find(panel, FrameRateComboBox.class, c -> true);
            assertEquals(FrameRate.FPS_24, fps.getFrameRate());
            assertEquals(FilmType.MM16, find(panel, FilmTypeComboBox.class, c -> true).getFilmType());
            fps.setSelectedItem(FrameRate.FPS_25);
            // The default-hours spinner is found by the hour 1 loaded into it; setting 2 becomes
            // the default timecode's hour.
            find(panel, JSpinner.class, s -> s.getValue().equals(1)).setValue(2);
            panel.applyOptionValue();
            assertEquals("Timecode", panel.getOptionViewName());
        });
        assertEquals(2, option.getDefaultTimecode().getHour());
        assertEquals(FrameRate.FPS_25, option.getFpsType());
        // The film type passes through apply unchanged.
        assertEquals(FilmType.MM16, option.getFilmType());
    }

    @Test
    void timecode() throws Exception {
        option.setExportFeetFrames(true);
        option.setFpsType(FrameRate.FPS_29_97);
        onEdt(() -> {
            OptionViewTimecode panel = open(new OptionViewTimecode());
            shows(panel, "Frame rate", "Scene start time from hour only", "Extract Timecode from",
                    "Timecode format...");
            assertTrue(box(panel, "Export feet and frames").isSelected());
            assertEquals(FrameRate.FPS_29_97, find(panel, FrameRateComboBox.class, c -> true).getFrameRate());
            // "Shift timecodes" waits for "Allocate timecodes"
            assertFalse(box(panel, "Shift timecodes").isEnabled());
            // Ticking "Allocate timecodes" enables shifting, which is then ticked too.
            box(panel, "Allocate timecodes").doClick();
            box(panel, "Shift timecodes").doClick();
            // The "dialogue" box lets dialogue hold timecodes, while the character name box stays
            // unticked.
            box(panel, "dialogue").doClick();
            // "Use this frame rate" sets isForcedFPS; the 29.97 selection loaded from the option
            // is applied unchanged.
            box(panel, "Use this frame rate").doClick();
            panel.applyOptionValue();
            assertEquals("Timecode", panel.getOptionViewName());
            // opened on an option that allocates, "Shift timecodes" can be ticked at once
            assertTrue(box(open(new OptionViewTimecode()), "Shift timecodes").isEnabled());
        });
        assertTrue(option.isAllocTimecodes());
        assertTrue(option.isShiftTimecodes());
        assertTrue(option.isDialogueCanContainTC());
        assertFalse(option.isCharNameCanContainTC());
        assertTrue(option.isForcedFPS());
        assertEquals(FrameRate.FPS_29_97, option.getFpsType());
    }

    @Test
    void proTools() throws Exception {
        option.setExportDuplicateCues(true);
        onEdt(() -> {
            ProToolsOptionView panel = open(new ProToolsOptionView());
            shows(panel, "Pro Tools");
            assertTrue(box(panel, "Export duplicate cues").isSelected());
            // Unticking the box loaded from setExportDuplicateCues(true) clears the option.
            box(panel, "Export duplicate cues").doClick();
            panel.applyOptionValue();
            assertEquals("Pro Tools", panel.getOptionViewName());
        });
        assertFalse(option.isExportDuplicateCues());
    }

    @Test
    void export() throws Exception {
        onEdt(() -> {
            DefaultExportOption panel = open(new DefaultExportOption());
            shows(panel, "Export timecodes as feet and frames");
            // A default option does not export feet and frames, so the box starts unticked.
            assertFalse(box(panel, "Export timecodes as feet and frames").isSelected());
            box(panel, "Export timecodes as feet and frames").doClick();
            panel.applyOptionValue();
            assertEquals("Export", panel.getOptionViewName());
        });
        assertTrue(option.isExportFeetFrames());
    }
}
