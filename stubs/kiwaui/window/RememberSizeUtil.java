/*
 * Stand-in for the maker's Swing library (kiwaui), which can't be had:
 * only what LanreLia calls.
 */
package kiwaui.window;

import java.awt.Dimension;

import kiwa.common.ConfigurationFile;

/**
 * Saves and reads a window's size under "<window name>.width" and "<window name>.height".
 */
public class RememberSizeUtil {

	/**
	 * Saves the size in the section; a null configuration saves nothing.
	 */
	public static void saveSize(RememberSize w, ConfigurationFile cfg, String section, int width, int height) {
		if (cfg == null) {
			return;
		}
		cfg.setValue(section, w.getWindowName() + ".width", Integer.toString(width));
		cfg.setValue(section, w.getWindowName() + ".height", Integer.toString(height));
	}

	/**
	 * Returns the size saved in the section, or the window's default size when none
	 * (or no usable one) is saved.
	 */
	public static Dimension loadSize(RememberSize w, ConfigurationFile cfg, String section) {
		Dimension size = new Dimension(w.getDefaultWidth(), w.getDefaultHeight());
		if (cfg == null) {
			return size;
		}
		String widthText = cfg.getValue(section, w.getWindowName() + ".width");
		String heightText = cfg.getValue(section, w.getWindowName() + ".height");
		if (widthText == null || heightText == null) {
			return size;
		}
		try {
			int width = Integer.parseInt(widthText.trim());
			int height = Integer.parseInt(heightText.trim());
			if (width > 0 && height > 0) {
				size.setSize(width, height);
			}
		} catch (NumberFormatException ex) {
			// not a usable size: the default one
		}
		return size;
	}
}
