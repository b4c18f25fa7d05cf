/*
 * Forces a new frame rate onto every scene start and every line in and out timecode when the
 * option requests it, then stamps the script itself with that rate. Timecodes are changed in
 * place.
 */
package lanreLia.scriptMutator;

import java.util.ArrayList;

import lanreLia.option.DefaultConvertOption;

import simScript.script.FilmedLine;
import simScript.script.Scene;
import simScript.script.Script;

import simTimecode.FrameRate;
import simTimecode.Timecode;

public class FramerateChangeFromScript extends AbstractScriptMutator {
	protected boolean needToPeform = false;
	protected FrameRate fps;
	
	public FramerateChangeFromScript (DefaultConvertOption option) {
		super ();
		needToPeform = (option == null) ? false : option.isForcedFPS();
		this.fps = (option == null) ? null : option.getFpsType();
	}
	
	public Script mutate (Script script) {
		if (!needToPeform || script == null) {
			return script;
		}
		ArrayList<Scene> scenes = script.getScenes();
		for (Scene sc : scenes) {
			ArrayList<FilmedLine> lines = sc.getLines();
			sc.setIn(this.mutateTimecode(sc.getIn(), this.fps));
			for (FilmedLine l : lines) {
				l.setTimecodeIn(this.mutateTimecode(l.getTimecodeIn(), this.fps));
				l.setTimecodeOut(this.mutateTimecode(l.getTimecodeOut(), this.fps));
			}
		}
		script.setFpsType(this.fps);
		return script;
	}
	
	protected Timecode mutateTimecode (Timecode tc, FrameRate fps) {
		if (tc == null) { return tc; }
		int frames = tc.getFrame();
		// Frames are clamped to the highest index the new rate allows: at a rounded rate of 24 the
		// maximum is 23, so frame 27 becomes 23 while frame 10 is kept.
		int maxFrames = fps.getRoundedFps() - 1;
		System.out.println(fps.toString() + ": " + maxFrames);
		if (frames >= maxFrames) {
			tc.setFrame(maxFrames);
		}
		tc.setFpsType(fps);
		// Recomputes the time after the frame and rate change.
		tc.calculateTime();
		return tc;
	}
}
