/*
 * Stand-in for the maker's Swing library (kiwaui), which can't be had:
 * only what LanreLia calls.
 */
package kiwaui.presetAddablePriorityList;

import java.awt.BorderLayout;
import java.awt.Font;

import javax.swing.JPanel;

import kiwaui.list.PriorityAddableItemList;

/**
 * A panel around a PriorityAddableItemList that shows a PresetPriorityAddableListModel.
 */
public class PresetAddablePriorityList extends JPanel {

	protected PriorityAddableItemList list = new PriorityAddableItemList();

	public PresetAddablePriorityList() {
		super(new BorderLayout());
		add(list, BorderLayout.CENTER);
	}

	public PriorityAddableItemList getList() {
		return list;
	}

	public void setModel(PresetPriorityAddableListModel model) {
		list.setModel(model);
	}

	/**
	 * Sets the font of the panel and of its list.
	 */
	@Override
	public void setFont(Font font) {
		super.setFont(font);
		// the look and feel sets a font before the list exists
		if (list != null) {
			list.setFont(font);
		}
	}
}
