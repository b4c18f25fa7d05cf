/*
 * Stand-in for the maker's Swing library (kiwaui), which can't be had:
 * only what LanreLia calls.
 */
package kiwaui.common;

import java.awt.Component;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Locale;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JList;

/**
 * A combo box of the languages java.util.Locale knows, holding their ISO 639 codes
 * and showing their names.
 */
public class LanguageSelectComboBox extends JComboBox<String> {

	public LanguageSelectComboBox() {
		String[] codes = Locale.getISOLanguages();
		Arrays.sort(codes, Comparator.comparing(LanguageSelectComboBox::displayName, String.CASE_INSENSITIVE_ORDER));
		for (String code : codes) {
			addItem(code);
		}
		setRenderer(new DefaultListCellRenderer() {
			@Override
			public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean selected, boolean focus) {
				String text = value == null ? "" : displayName((String) value) + " (" + value + ")";
				return super.getListCellRendererComponent(list, text, index, selected, focus);
			}
		});
	}

	/**
	 * Selects the language of the code; an unknown code leaves the selection as it is.
	 */
	public void setSelectedLanguageByCode(String code) {
		if (code == null) {
			return;
		}
		String language = new Locale(code.trim()).getLanguage();
		for (int i = 0; i < getItemCount(); i++) {
			if (getItemAt(i).equals(language)) {
				setSelectedIndex(i);
				return;
			}
		}
	}

	/**
	 * Returns the code of the selected language, or null when none is selected.
	 */
	public String getSelectedLanguageCode() {
		return (String) getSelectedItem();
	}

	private static String displayName(String code) {
		return new Locale(code).getDisplayLanguage();
	}
}
