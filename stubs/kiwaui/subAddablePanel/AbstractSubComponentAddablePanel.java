/*
 * Stand-in for the maker's Swing library (kiwaui), which can't be had:
 * only what LanreLia calls.
 */
package kiwaui.subAddablePanel;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;

import javax.swing.JPanel;

/**
 * A panel whose parts (AddableComponents) can be added after one another and removed by key.
 * A subclass gives the container that shows them.
 */
public abstract class AbstractSubComponentAddablePanel extends JPanel {

	private static int keyCount = 0;

	protected ArrayList<AddableComponent> parts = new ArrayList<AddableComponent>();

	/**
	 * Returns a new key, unlike any given before.
	 */
	public static synchronized String createSubComponentKey() {
		keyCount++;
		return "subComponent" + keyCount;
	}

	/**
	 * Returns the container the parts are shown in, in their order.
	 */
	protected abstract Container getPartContainer();

	/**
	 * Adds the part right after the part "after"; at the end when "after" is null or not here.
	 */
	public void addAddableComponentAfter(AddableComponent after, AddableComponent added) {
		if (!(added instanceof Component)) {
			throw new IllegalArgumentException("an AddableComponent must be a java.awt.Component");
		}
		int index = after == null ? -1 : parts.indexOf(after);
		index = index < 0 ? parts.size() : index + 1;
		parts.add(index, added);
		getPartContainer().add((Component) added, index);
		refresh();
	}

	public int getAddableComponentCount() {
		return parts.size();
	}

	/**
	 * Removes the part with the key; nothing happens when no part has it.
	 */
	public void removeAddableComponent(String key) {
		for (int i = 0; i < parts.size(); i++) {
			if (parts.get(i).getKey() != null && parts.get(i).getKey().equals(key)) {
				getPartContainer().remove((Component) parts.remove(i));
				refresh();
				return;
			}
		}
	}

	protected void refresh() {
		getPartContainer().invalidate();
		revalidate();
		repaint();
	}
}
