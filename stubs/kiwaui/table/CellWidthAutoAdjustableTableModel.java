/*
 * Stand-in for the maker's Swing library (kiwaui), which can't be had:
 * only what LanreLia calls.
 */
package kiwaui.table;

import java.awt.FontMetrics;

import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

/**
 * A table model that knows each column's longest text, so a table can fit its columns to it.
 */
public abstract class CellWidthAutoAdjustableTableModel extends AbstractTableModel {

	/** The longest text of each column. */
	protected String[] maxLengthItem;

	/**
	 * Fills maxLengthItem with the longest text of each column.
	 */
	public abstract void findMaxLengthItems();

	/**
	 * Sets each column's preferred width to the width of the model's longest text of that
	 * column in the table's font, plus the margin. A null model changes nothing.
	 */
	public static void adjustCellWidths(JTable table, CellWidthAutoAdjustableTableModel model, int margin) {
		if (table == null || model == null) {
			return;
		}
		if (model.maxLengthItem == null) {
			model.findMaxLengthItems();
		}
		FontMetrics metrics = table.getFontMetrics(table.getFont());
		int count = Math.min(table.getColumnModel().getColumnCount(), model.maxLengthItem.length);
		for (int i = 0; i < count; i++) {
			String text = model.maxLengthItem[i] == null ? "" : model.maxLengthItem[i];
			table.getColumnModel().getColumn(i).setPreferredWidth(metrics.stringWidth(text) + margin);
		}
	}
}
