/*
 * Stand-in for the maker's script model library (simScript), which can't be had:
 * only what LanreLia calls.
 */
package simScript.rawScript;

import java.util.ArrayList;

import simTimecode.FrameRate;

/**
 * A source script as read: a title, header information, a frame rate and its lines in order.
 */
public class RawScript {

	protected String title;
	protected String info;
	protected FrameRate fps;
	protected boolean frameRateProtected;
	protected ArrayList<RawScriptLine> lines;

	public RawScript() {
		lines = new ArrayList<RawScriptLine>();
		clear();
	}

	/**
	 * Empties the script: no lines, no title or info, the default frame rate, not protected.
	 */
	public void clear() {
		lines.clear();
		title = null;
		info = null;
		fps = FrameRate.DEFAULT;
		frameRateProtected = false;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Returns the header information of the source.
	 */
	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public FrameRate getFps() {
		return fps;
	}

	/**
	 * Sets the frame rate; null, or a rate once protectFrameRate() was called, changes nothing.
	 */
	public void setFps(FrameRate fps) {
		if (fps != null && !frameRateProtected) {
			this.fps = fps;
		}
	}

	/**
	 * Keeps the current frame rate: later setFps calls leave it as it is, until clear().
	 */
	public void protectFrameRate() {
		frameRateProtected = true;
	}

	/**
	 * Adds a line at the end; null is ignored.
	 */
	public void addLine(RawScriptLine line) {
		if (line != null) {
			lines.add(line);
		}
	}

	public RawScriptLine getLine(int i) {
		return lines.get(i);
	}

	public int getNumberOfLines() {
		return lines.size();
	}

	/**
	 * Returns the number of scene descriptor lines.
	 */
	public int countSceneDescriptors() {
		int count = 0;
		for (RawScriptLine l : lines) {
			if (l.isSceneDescriptor()) {
				count++;
			}
		}
		return count;
	}

	/**
	 * Returns the distinct character names of the spoken lines (not the scene lines),
	 * in the order they first appear; lines without a name add nothing.
	 */
	public ArrayList<String> getCharacterNameList() {
		ArrayList<String> names = new ArrayList<String>();
		for (RawScriptLine l : lines) {
			String n = l.getCharacterName();
			if (!l.isSceneDescriptor() && n != null && !names.contains(n)) {
				names.add(n);
			}
		}
		return names;
	}
}
