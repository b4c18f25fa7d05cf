/*
 * Stand-in for the maker's common library (kiwa.common), which can't be had:
 * only what LanreLia calls.
 */
package kiwa.common;

import java.awt.Frame;
import java.io.File;

/**
 * What the whole application shares: its settings and its main window.
 */
public enum GlobalVariables {
	INSTANCE;

	private ConfigurationFile config;

	/**
	 * Returns the application's settings, kept in ~/.lanreLia/config.properties.
	 */
	public synchronized ConfigurationFile getConfig() {
		if (config == null) {
			config = new ConfigurationFile(new File(System.getProperty("user.home"), ".lanreLia/config.properties"));
		}
		return config;
	}

	/**
	 * Returns the application's main window: the first showing Frame, or null.
	 */
	public Frame getMainFrame() {
		for (Frame f : Frame.getFrames()) {
			if (f.isShowing()) {
				return f;
			}
		}
		return null;
	}
}
