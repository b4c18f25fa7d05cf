/*
 * Stand-in for the maker's common library (kiwa.common), which can't be had:
 * only what LanreLia calls.
 */
package kiwa.common;

/**
 * An item of a list that the user may not remove or change.
 */
public interface ProtectedItem {

	public boolean isProtected();
}
