/*
 * Stand-in for the maker's Swing library (kiwaui), which can't be had:
 * only what LanreLia calls.
 */
package kiwaui;

import java.io.BufferedReader;

import kiwa.common.ProtectedItem;

/**
 * A named item of a preset list, read from a settings file by an AbstractItemManager.
 */
public abstract class AbstractItem implements ProtectedItem {

	protected String name;
	protected boolean protect;

	/**
	 * Reads this item's lines from the reader; returns false when they don't make an item.
	 */
	public abstract boolean loadFromReader(BufferedReader r) throws Exception;

	public boolean isProtected() {
		return protect;
	}

	/**
	 * Returns the item's name.
	 */
	@Override
	public String toString() {
		return name;
	}
}
