/*
 * Stand-in for the maker's script model library (simScript), which can't be had:
 * only what LanreLia calls.
 */
package simScript;

import javax.swing.JComboBox;

/**
 * A combo box of the field types a user can give a field: all but ERROR and UNIDENTIFIED.
 */
public class DefaultFieldTypeComboBox extends JComboBox<FieldType> {

	public DefaultFieldTypeComboBox() {
		super();
		for (FieldType t : FieldType.values()) {
			if (t != FieldType.ERROR && t != FieldType.UNIDENTIFIED) {
				addItem(t);
			}
		}
	}
}
