/*
 * Stand-in for the maker's Swing library (kiwaui), which can't be had:
 * only what LanreLia calls.
 */
package kiwaui.list.priorityList;

import java.util.ArrayList;

import javax.swing.DefaultListModel;
import javax.swing.ListModel;

/**
 * The source items and, in priority order, the items selected from them.
 */
public class DefaultPriorityAddableListModel {

	protected DefaultListModel<Object> sourceItems = new DefaultListModel<Object>();
	protected DefaultListModel<Object> selectedItems = new DefaultListModel<Object>();
	protected boolean allowRepetition = false;
	protected boolean replaceWhenInclude = false;

	public ListModel<Object> getSourceListModel() {
		return sourceItems;
	}

	public ListModel<Object> getSelectedListModel() {
		return selectedItems;
	}

	/**
	 * Adds an item to the source list; when selected, also to the end of the selected list.
	 */
	public void addSourceItem(Object item, boolean selected) {
		sourceItems.addElement(item);
		if (selected) {
			select(item);
		}
	}

	/**
	 * Returns the selected items in priority order.
	 */
	public ArrayList<Object> getSelectedListItems() {
		ArrayList<Object> list = new ArrayList<Object>();
		for (int i = 0; i < selectedItems.size(); i++) {
			list.add(selectedItems.get(i));
		}
		return list;
	}

	/**
	 * Sets whether an item may stand in the selected list more than once.
	 */
	public void setAllowRepetiton(boolean allow) {
		allowRepetition = allow;
	}

	/**
	 * Sets what adding an item the selected list already includes does when repetition
	 * isn't allowed: true replaces the included entry in its place, false leaves the list as it is.
	 */
	public void setReplaceWhenInclude(boolean replace) {
		replaceWhenInclude = replace;
	}

	/**
	 * Adds the source items at the given indices to the end of the selected list.
	 */
	public void addItems(int[] sourceIndices) {
		for (int i : sourceIndices) {
			if (i >= 0 && i < sourceItems.size()) {
				select(sourceItems.get(i));
			}
		}
	}

	/**
	 * Takes the entry at the index out of the selected list.
	 */
	public void removeItem(int index) {
		if (index >= 0 && index < selectedItems.size()) {
			selectedItems.remove(index);
		}
	}

	/**
	 * Moves the selected entry at the index one place up; returns its new index (-1 for a wrong index).
	 */
	public int moveUp(int index) {
		if (index < 0 || index >= selectedItems.size()) {
			return -1;
		}
		if (index > 0) {
			selectedItems.add(index - 1, selectedItems.remove(index));
			return index - 1;
		}
		return index;
	}

	/**
	 * Moves the selected entry at the index one place down; returns its new index (-1 for a wrong index).
	 */
	public int moveDown(int index) {
		if (index < 0 || index >= selectedItems.size()) {
			return -1;
		}
		if (index < selectedItems.size() - 1) {
			selectedItems.add(index + 1, selectedItems.remove(index));
			return index + 1;
		}
		return index;
	}

	protected void select(Object item) {
		int included = selectedItems.indexOf(item);
		if (included >= 0 && !allowRepetition) {
			if (replaceWhenInclude) {
				selectedItems.set(included, item);
			}
			return;
		}
		selectedItems.addElement(item);
	}
}
