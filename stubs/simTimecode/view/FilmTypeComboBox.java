/*
 * Stand-in for the maker's timecode library (simTimecode), which can't be had:
 * only what LanreLia calls.
 */
package simTimecode.view;

import javax.swing.JComboBox;

import simTimecode.FilmType;

/**
 * A combo box of the film types, the default one selected.
 */
public class FilmTypeComboBox extends JComboBox<FilmType> {

	public FilmTypeComboBox() {
		super(FilmType.values());
		setSelectedItem(FilmType.DEFAULT);
	}

	public void setFilmType(FilmType filmType) {
		setSelectedItem(filmType);
	}

	public FilmType getFilmType() {
		return (FilmType) getSelectedItem();
	}
}
