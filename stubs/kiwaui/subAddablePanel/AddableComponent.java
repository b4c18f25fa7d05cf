/*
 * Stand-in for the maker's Swing library (kiwaui), which can't be had:
 * only what LanreLia calls.
 */
package kiwaui.subAddablePanel;

/**
 * A part that an AbstractSubComponentAddablePanel holds: it has a key and a fixed size.
 * The part must be a java.awt.Component.
 */
public interface AddableComponent {

	public String getKey();

	public void setKey(String key);

	public int getFixedWidth();

	public int getFixedHeight();
}
