/*
 * Stand-in for the maker's script model library (simScript), which can't be had:
 * only what LanreLia calls.
 */
package simScript;

/**
 * The kinds of field a piece of a source script can be. The NOTE fields are the extra
 * note fields: isExtra() is true for them and getExtraIdx() numbers them from 0.
 */
public enum FieldType {

	CHARNAME("Character name", -1),
	TCIN("Timecode in", -1),
	TCOUT("Timecode out", -1),
	DIALOGUE("Dialogue", -1),
	COMMENTS("Comments", -1),
	UID("UID", -1),
	SCENE("Scene", -1),
	HEADER("Header", -1),
	IGNORE("Ignore", -1),
	ERROR("Error", -1),
	UNIDENTIFIED("Unidentified", -1),
	NOTE1("Note 1", 0),
	NOTE2("Note 2", 1),
	NOTE3("Note 3", 2);

	protected String name;
	protected int extraIdx;

	private FieldType(String name, int extraIdx) {
		this.name = name;
		this.extraIdx = extraIdx;
	}

	/**
	 * Returns the number of extra note fields.
	 */
	public static int extraCount() {
		int count = 0;
		for (FieldType t : values()) {
			if (t.isExtra()) {
				count++;
			}
		}
		return count;
	}

	/**
	 * Returns the names of the extra note fields, in the order of their extra index.
	 */
	public static String[] getEXTRA_NAME() {
		String[] names = new String[extraCount()];
		for (FieldType t : values()) {
			if (t.isExtra()) {
				names[t.extraIdx] = t.name;
			}
		}
		return names;
	}

	/**
	 * Returns the field type of the given name (as getName() gives it), or null.
	 */
	public static FieldType findByName(String name) {
		for (FieldType t : values()) {
			if (t.name.equals(name)) {
				return t;
			}
		}
		return null;
	}

	/**
	 * Returns the readable name.
	 */
	public String getName() {
		return name;
	}

	/**
	 * Returns true for an extra note field.
	 */
	public boolean isExtra() {
		return extraIdx >= 0;
	}

	/**
	 * Returns the index of an extra note field (0 to extraCount() - 1), -1 for the others.
	 */
	public int getExtraIdx() {
		return extraIdx;
	}

	@Override
	public String toString() {
		return name;
	}
}
