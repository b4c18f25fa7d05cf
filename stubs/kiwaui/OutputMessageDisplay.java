/*
 * Stand-in for the maker's Swing library (kiwaui), which can't be had:
 * only what LanreLia calls.
 */
package kiwaui;

/**
 * Something that shows the messages a long job writes for the user.
 */
public interface OutputMessageDisplay {

	public void appendOutputMessage(String txt);

	public void clearOutputMessage();

	public String getOutputMessage();

	/**
	 * Moves the caret of the message text to the given position.
	 */
	public void setCaretPos(int pos);

	public void setOutputMessage(String txt);
}
