/*
 * Turns a RawScript into a Script on a background thread. startMapping launches a MappingThread,
 * whose mainLoop copies the title and frame rate, adds scenes and lines in source order, sets up
 * scene timecodes and can shift the first scene. When the thread finishes, postRun attaches the
 * source info and calls endMapping, which records the result, applies the frame-rate mutator on
 * success and notifies the handler. The inner thread works directly on the outer script, src,
 * option and tcInterpretor fields, so changing them during a run affects the run in progress.
 */
package lanreLia.mapper;

import kiwa.progressReportableThread.ProgressReportingThread;
import kiwa.progressReportableThread.ThreadEventHandler;

import lanreLia.option.ConvertOption;
import lanreLia.option.DefaultConvertOption;
import lanreLia.scriptMutator.FramerateChangeFromScript;

import simScript.FieldType;
import simScript.rawScript.RawScript;
import simScript.rawScript.RawScriptLine;
import simScript.script.FilmedLine;
import simScript.script.Scene;
import simScript.script.SpokenLine;

import simTimecode.Timecode;

public class DefaultRawScriptMapper extends AbstractScriptMapper {

    protected RawScript src;
    protected DefaultConvertOption option;
    /**
     * Created anew by each startMapping call; endMapping reads it, so endMapping needs
     * startMapping to have run first.
     */
    protected MappingThread thread;
    protected ThreadEventHandler handler;

    public DefaultRawScriptMapper(ThreadEventHandler h, RawScript inSrc) {
        option = new DefaultConvertOption();
        thread = null;
        handler = h;
        src = inSrc;
    }

    @Override
    public void performDefaultMutators() {
        if (success) {
            // Applied only after a successful run; it replaces script with the mutator's result,
            // built from the current option.
            script = new FramerateChangeFromScript(option).mutate(script);
        }
    }

    protected class MappingThread extends ProgressReportingThread {

        @Override
        protected void preRun() {
        }

        @Override
        protected void postRun() {
            // Source info is copied before endMapping so the handler is notified with it already
            // in place.
            script.setScriptInfo(src.getInfo());
            endMapping();
        }

        @Override
        protected boolean mainLoop() {
            try {
                int max = src.getNumberOfLines();
                RawScriptLine l;
                // Clearing first lets the same mapper be started again without mixing in content
                // from an earlier run.
                script.clear();
                script.setName(src.getTitle());
                script.setFpsType(src.getFps());
                // An empty source returns true with only a name and frame rate set and no scene,
                // and it skips the success assignment below.
                if (src.getNumberOfLines() == 0) {
                    return true;
                }
                // Without any scene descriptor, one scene titled from the option is created up
                // front so that every line has a scene to join.
                if (src.countSceneDescriptors() == 0) {
                    Scene s = new Scene(script, option.getDefaultSceneTitle());
                    script.addScene(s);
                }
                for (int i = 0; i < max; i++) {
                    l = src.getLine(i);
                    addScriptLine(l);
                }
                // Runs only after every line has been added, passing the option's hour-only flag
                // to each scene.
                for (Scene s : script.getScenes()) {
                    s.setUpTimecodeIfNeeded(option.isSceneStartTimeUsingHourInfoOnly());
                }
                if (option.isShiftTimecodes()) {
                    Scene s = script.getScenes().get(0);
                    if (s != null) {
                        Timecode t = new Timecode();
                        // Builds a timecode from 60 * 60 = 3600 in the first scene's frame rate
                        // and adds it to that scene's in point. If the sum is negative, the in
                        // point becomes a fresh Timecode carrying the sum's frame rate instead.
                        t.setTime(60f * 60f, s.getIn().getFpsType(), true);
                        // Prints the first scene's in point to standard output before shifting it.
                        System.out.println(s.getIn().toString());
                        Timecode newIn = Timecode.add(s.getIn(), t);
                        if (!newIn.isNegative()) {
                            s.setIn(newIn);
                        } else {
                            t = new Timecode();
                            t.setFpsType(newIn.getFpsType());
                            s.setIn(t);
                        }
                    }
                }
                // A run that was stopped part way reports failure even though some lines were
                // already added.
                success = !stop;
                return success;
            } catch (Exception ex) {
                ex.printStackTrace();
                success = false;
                return false;
            }
        }

        protected void addScriptLine(RawScriptLine l) {
            if (l == null) {
                return;
            }
            Timecode in = null;
            Timecode out = null;
            // Without an interpreter both timecodes stay null, for scenes and lines alike.
            if (tcInterpretor != null) {
                in = tcInterpretor.interpretTC(l.getTimecodeIn());
                out = tcInterpretor.interpretTC(l.getTimecodeOut());
            }
            // A scene descriptor opens a new scene titled with its dialogue text and adds no line.
            if (l.isSceneDescriptor()) {
                script.addScene(new Scene(script, l.getDialogue(), in, out));
                return;
            }
            // Raw lines sharing a line id merge into one FilmedLine. Only the first sets the
            // character and timecodes; later ones just add their spoken line. For example, ids 5,
            // 5, 6 give two filmed lines, the first with two spoken lines.
            FilmedLine fl = script.findFilmedLine(l.getLineId());
            if (fl == null) {
                // The new line is attached to whatever scene the script reports as current at this
                // point of the loop.
                fl = new FilmedLine(script.getCurrentScene(), l.getLineId());
                fl.setCharacter(script.findOrCreateCharacter(l.getCharacterName()));
                fl.setTimecodeIn(in);
                fl.setTimecodeOut(out);
                script.addLine(fl);
            }
            SpokenLine sl = null;
            sl = new SpokenLine(fl, l.getLanguageCode(), l.getDialogue(), l.getComments());
            // For every extra field type, the note for this line's language is appended to the
            // spoken line, with a single space passed as the last argument.
            for (FieldType ft : FieldType.values()) {
                if (ft.isExtra()) {
                    sl.appendNote(ft, l.getLanguageCode(), l.getExtraNote(ft), " ");
                }
            }
            fl.addSpokenLine(sl);
        }
    }

    @Override
    public void startMapping() {
        // With no source nothing starts, and the handler is never called.
        if (src == null) {
            return;
        }
        // A null option is replaced by defaults before the thread reads it.
        if (option == null) {
            option = new DefaultConvertOption();
        }
        thread = new MappingThread();
        // Returns at once; the result arrives through the handler, or through getScript once
        // endMapping has run.
        thread.start();
    }

    @Override
    public void abortMapping() {
    }

    @Override
    public void endMapping() {
        // Copies the thread's result into success before the mutators run, since
        // performDefaultMutators and getScript both check success.
        success = thread.isSuccess();
        performDefaultMutators();
        if (handler != null) {
            handler.onComplete(thread.isSuccess());
        }
    }

    @Override
    public void setOptionValues(ConvertOption currOption) {
        // Any other ConvertOption type is ignored and the current option stays. ExcelConvertOption
        // and TextConvertOption are accepted because they are subclasses.
        if (currOption instanceof DefaultConvertOption) {
            option = (DefaultConvertOption) currOption;
        }
    }
}
