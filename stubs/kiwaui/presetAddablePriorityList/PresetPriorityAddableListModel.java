/*
 * Stand-in for the maker's Swing library (kiwaui), which can't be had:
 * only what LanreLia calls.
 */
package kiwaui.presetAddablePriorityList;

import java.util.ArrayList;

import kiwaui.AbstractItem;
import kiwaui.AbstractItemManager;
import kiwaui.list.priorityList.DefaultPriorityAddableListModel;

/**
 * A priority list model whose source items are read from settings files by an item manager.
 */
public class PresetPriorityAddableListModel extends DefaultPriorityAddableListModel {

	protected AbstractItemManager itemManager;

	public PresetPriorityAddableListModel(AbstractItemManager itemManager) {
		this.itemManager = itemManager;
	}

	/**
	 * Adds the file's items to the source list, leaving out an item whose name is already there.
	 * A missing file adds nothing; a file that can't be read adds nothing and is reported on stderr.
	 */
	public void loadAndMergyItems(String fileName) {
		ArrayList<AbstractItem> items;
		try {
			items = itemManager.loadItems(fileName);
		} catch (Exception ex) {
			ex.printStackTrace();
			return;
		}
		for (AbstractItem item : items) {
			if (!containsName(String.valueOf(item))) {
				addSourceItem(item, false);
			}
		}
	}

	protected boolean containsName(String name) {
		for (int i = 0; i < sourceItems.size(); i++) {
			if (name.equals(String.valueOf(sourceItems.get(i)))) {
				return true;
			}
		}
		return false;
	}
}
