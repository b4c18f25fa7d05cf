/*
 * Stand-in for the maker's Swing library (kiwaui), which can't be had:
 * only what LanreLia calls.
 */
package kiwaui;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * Reads the items of a settings file one after another.
 */
public abstract class AbstractItemManager {

	/**
	 * Reads the next item from the reader; null when there is none.
	 */
	protected abstract AbstractItem generateNewItem(BufferedReader r) throws Exception;

	/**
	 * Returns the items of the file, read until its end or a null item;
	 * an empty list when the file doesn't exist.
	 */
	public ArrayList<AbstractItem> loadItems(String fileName) throws Exception {
		ArrayList<AbstractItem> items = new ArrayList<AbstractItem>();
		File file = new File(fileName);
		if (!file.isFile()) {
			return items;
		}
		try (BufferedReader r = new BufferedReader(new FileReader(file, StandardCharsets.UTF_8))) {
			while (!atEnd(r)) {
				AbstractItem item = generateNewItem(r);
				if (item == null) {
					break;
				}
				items.add(item);
			}
		}
		return items;
	}

	private static boolean atEnd(BufferedReader r) throws Exception {
		r.mark(1);
		if (r.read() < 0) {
			return true;
		}
		r.reset();
		return false;
	}
}
