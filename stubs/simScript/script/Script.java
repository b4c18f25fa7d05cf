/*
 * Stand-in for the maker's script model library (simScript), which can't be had:
 * only what LanreLia calls.
 */
package simScript.script;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import simTimecode.FrameRate;

/**
 * A mapped script: scenes of filmed lines, each said by a character in one or more languages.
 * Lines are added to the current scene, the one added last.
 */
public class Script {

	protected String name;
	protected FrameRate fpsType;
	protected String scriptInfo;
	protected ArrayList<Scene> scenes;
	protected Scene currentScene;
	protected LinkedHashMap<String, ScriptCharacter> characters;

	public Script() {
		scenes = new ArrayList<Scene>();
		characters = new LinkedHashMap<String, ScriptCharacter>();
		clear();
	}

	/**
	 * Empties the script: no scenes nor characters, no name or info, the default frame rate.
	 */
	public void clear() {
		name = null;
		fpsType = FrameRate.DEFAULT;
		scriptInfo = null;
		scenes.clear();
		currentScene = null;
		characters.clear();
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public FrameRate getFpsType() {
		return fpsType;
	}

	public void setFpsType(FrameRate fpsType) {
		this.fpsType = fpsType;
	}

	/**
	 * Returns the header information of the source.
	 */
	public String getScriptInfo() {
		return scriptInfo;
	}

	public void setScriptInfo(String scriptInfo) {
		this.scriptInfo = scriptInfo;
	}

	/**
	 * Adds a scene at the end; it becomes the current scene.
	 */
	public void addScene(Scene scene) {
		scenes.add(scene);
		currentScene = scene;
	}

	public ArrayList<Scene> getScenes() {
		return scenes;
	}

	/**
	 * Returns the scene added last, or null before any.
	 */
	public Scene getCurrentScene() {
		return currentScene;
	}

	/**
	 * Adds a filmed line to the current scene. Before any scene is added, an untitled scene
	 * is added to hold it.
	 */
	public void addLine(FilmedLine line) {
		if (currentScene == null) {
			addScene(new Scene(this, ""));
		}
		currentScene.addLine(line);
	}

	/**
	 * Returns the filmed line of the given id in any scene, or null.
	 */
	public FilmedLine findFilmedLine(int lineId) {
		for (Scene s : scenes) {
			for (FilmedLine l : s.getLines()) {
				if (l.getLineId() == lineId) {
					return l;
				}
			}
		}
		return null;
	}

	/**
	 * Returns the character of the given name, created on first asking: one object a name.
	 * A null name is the character of the empty name.
	 */
	public ScriptCharacter findOrCreateCharacter(String name) {
		String key = (name == null) ? "" : name;
		ScriptCharacter c = characters.get(key);
		if (c == null) {
			c = new ScriptCharacter(key);
			characters.put(key, c);
		}
		return c;
	}
}
