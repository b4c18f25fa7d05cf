package lanreLia.errorCorrect;

import simScript.FieldType;

/**
 * An error found during conversion. A null possible marks a typo error. Otherwise possible[0] is
 * the type ErrorNavigator preselects.
 */
public abstract class AbstractErrorItem {

	/**
	 * The field this item is currently mapped to.
	 */
	protected FieldType mapped;
	/**
	 * The possible fields of this item.
	 */
	protected FieldType[] possible;
	/**
	 * Additional description of the error.
	 */
	protected String moreDescriptions;

	/**
	 * The "Leave" buttons in ErrorNavigator send this value back as the new type.
	 */
	public FieldType getMapped() {
		return mapped;
	}

	/**
	 * Sets the additional description of the error.
	 * @param moreDescriptions
	 */
	public void setMoreDescriptions(String moreDescriptions) {
		this.moreDescriptions = moreDescriptions;
	}

	/**
	 * Returns the possible fields that it can map to.
	 */
	public FieldType[] getPossible() {
		return possible;
	}

	public void setMapped(FieldType mapped) {
		this.mapped = mapped;
	}

	/**
	 * Passing null here makes the item a typo error.
	 */
	public void setPossible(FieldType[] possible) {
		this.possible = possible;
	}

	/**
	 * Convenience method; a null field is stored as ERROR.
	 */
	public void setPossible(FieldType possible) {
		// This overload never leaves possible null, so after it the item is not a typo error.
		if (possible == null) possible = FieldType.ERROR;
		this.possible = new FieldType[1];
		this.possible[0] = possible;
	}

	/**
	 * Should be overridden by subclasses with a more sensible description.
	 */
	public String getErrorDescription() {
		return toString();
	}

	/**
	 * Returns true if it is a typo error.
	 */
	public boolean isTypoError() {
		return possible == null;
	}
}
