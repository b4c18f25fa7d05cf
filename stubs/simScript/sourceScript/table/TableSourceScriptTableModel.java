/*
 * Stand-in for the maker's script model library (simScript), which can't be had:
 * only what LanreLia calls.
 */
package simScript.sourceScript.table;

import javax.swing.table.AbstractTableModel;

import kiwa.common.Language;

import simScript.FieldType;

/**
 * A spreadsheet source script as a table: column 0 holds the row number (from 1), columns
 * 1 to n the cells, each column with its field type and language. A missing or null cell
 * reads as "".
 */
public class TableSourceScriptTableModel extends AbstractTableModel {

	protected String title;
	protected String[][] cells;
	protected FieldType[] columnTypes;
	protected String[] columnLanguageCodes;

	/**
	 * Makes the table of the given cells (rows of n cells, without the row number), with
	 * each of the n columns' field type (null: IGNORE) and language code (null, or a
	 * missing one: the default language).
	 */
	public TableSourceScriptTableModel(String title, String[][] cells, FieldType[] columnTypes,
			String[] columnLanguageCodes) {
		this.title = title;
		int n = columnTypes.length;
		this.columnTypes = new FieldType[n];
		this.columnLanguageCodes = new String[n];
		for (int c = 0; c < n; c++) {
			this.columnTypes[c] = (columnTypes[c] == null) ? FieldType.IGNORE : columnTypes[c];
			String lan = (columnLanguageCodes == null || c >= columnLanguageCodes.length)
					? null : columnLanguageCodes[c];
			this.columnLanguageCodes[c] = (lan == null) ? Language.getDefaultLanguageCode() : lan;
		}
		int rows = (cells == null) ? 0 : cells.length;
		this.cells = new String[rows][n];
		for (int r = 0; r < rows; r++) {
			for (int c = 0; c < n; c++) {
				String v = (cells[r] == null || c >= cells[r].length) ? null : cells[r][c];
				this.cells[r][c] = (v == null) ? "" : v;
			}
		}
	}

	public String getTitle() {
		return title;
	}

	@Override
	public int getRowCount() {
		return cells.length;
	}

	/**
	 * Returns the number of cell columns plus one, the row number column.
	 */
	@Override
	public int getColumnCount() {
		return columnTypes.length + 1;
	}

	/**
	 * Returns the row number (from 1) in column 0, the cell in the others.
	 */
	@Override
	public Object getValueAt(int row, int col) {
		if (col == 0) {
			return Integer.valueOf(row + 1);
		}
		return cells[row][col - 1];
	}

	/**
	 * Returns the field type of a column; IGNORE for column 0, the row number.
	 */
	public FieldType getColumnType(int col) {
		return (col == 0) ? FieldType.IGNORE : columnTypes[col - 1];
	}

	/**
	 * Returns the language code of a column, never null: the default language for column 0
	 * and where none was given.
	 */
	public String getColumnLanguageCode(int col) {
		return (col == 0) ? Language.getDefaultLanguageCode() : columnLanguageCodes[col - 1];
	}

	/**
	 * Returns a copy of the cells of a row, columns 1 to n.
	 */
	public String[] getRowData(int row) {
		return cells[row].clone();
	}

	/**
	 * Returns the cells of a row as getRowData(row) does; with fillEmptyWithPrevious, each
	 * empty (or white space) cell is taken from the nearest row above that has one in its
	 * column, DIALOGUE columns only when includeDialogues.
	 */
	public String[] getRowData(int row, boolean fillEmptyWithPrevious, boolean includeDialogues) {
		String[] data = getRowData(row);
		if (!fillEmptyWithPrevious) {
			return data;
		}
		for (int c = 0; c < data.length; c++) {
			if (!isEmpty(data[c]) || (columnTypes[c] == FieldType.DIALOGUE && !includeDialogues)) {
				continue;
			}
			for (int r = row - 1; r >= 0; r--) {
				if (!isEmpty(cells[r][c])) {
					data[c] = cells[r][c];
					break;
				}
			}
		}
		return data;
	}

	protected static boolean isEmpty(String cell) {
		return cell.trim().length() == 0;
	}
}
