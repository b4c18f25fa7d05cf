package lanreLia.errorCorrect;

import simScript.FieldType;

/**
 * Receives the choices made in ErrorNavigator. The "Leave" buttons call these with newType equal
 * to the mapping err already has.
 */
public interface ErrorCorrectHandler {

	/**
	 * Changes the type of the given error.
	 * 
	 * @param err The error the user requested to change.
	 * @param newType The new field type.
	 */
	public void ChangeType(AbstractErrorItem err, FieldType newType);
	
	/**
	 * Changes the type of the given error and all similar errors.
	 * 
	 * @param err The error the user requested to change.
	 * @param newType The new field type for all similar errors.
	 */
	public void ChangeTypeAll(AbstractErrorItem err, FieldType newType);
	
}
