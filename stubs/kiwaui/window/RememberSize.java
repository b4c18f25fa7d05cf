/*
 * Stand-in for the maker's Swing library (kiwaui), which can't be had:
 * only what LanreLia calls.
 */
package kiwaui.window;

import kiwa.common.ConfigurationFile;

/**
 * A window that keeps its size in a configuration file between runs.
 */
public interface RememberSize {

	/**
	 * Returns the name the window's size is saved under.
	 */
	public String getWindowName();

	public int getDefaultWidth();

	public int getDefaultHeight();

	public void saveSize(ConfigurationFile cfg, String section);

	public void loadAndSetSize(ConfigurationFile cfg, String section);
}
