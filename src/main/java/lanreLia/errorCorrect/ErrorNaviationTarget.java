/*
 * Callback that receives each error item the navigator selects, so the item can be shown.
 */
package lanreLia.errorCorrect;

public interface ErrorNaviationTarget {

	public void showError(AbstractErrorItem error);
	
}
