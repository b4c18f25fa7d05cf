/*
 * Stand-in for the maker's common library (kiwa.common), which can't be had:
 * only what LanreLia calls.
 */
package kiwa.common;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * Section/key/value settings kept in a properties file under "section.key" keys,
 * so that what one run saves the next run reads.
 */
public class ConfigurationFile {

	private final File file;
	private final Properties values = new Properties();

	/**
	 * Opens the settings kept in file, reading it when it exists.
	 */
	public ConfigurationFile(File file) {
		this.file = file;
		if (file.isFile()) {
			try (InputStream in = new FileInputStream(file)) {
				values.load(in);
			} catch (IOException ex) {
				System.err.println("Cannot read settings " + file + ": " + ex);
			}
		}
	}

	/**
	 * Returns the value, or null when there is none.
	 */
	public synchronized String getValue(String section, String key) {
		return values.getProperty(section + "." + key);
	}

	/**
	 * Stores the value (null removes it) and writes the file at once, creating its folder.
	 */
	public synchronized void setValue(String section, String key, String value) {
		if (value == null) {
			values.remove(section + "." + key);
		} else {
			values.setProperty(section + "." + key, value);
		}
		File dir = file.getAbsoluteFile().getParentFile();
		if (dir != null) {
			dir.mkdirs();
		}
		try (OutputStream out = new FileOutputStream(file)) {
			values.store(out, null);
		} catch (IOException ex) {
			System.err.println("Cannot write settings " + file + ": " + ex);
		}
	}
}
