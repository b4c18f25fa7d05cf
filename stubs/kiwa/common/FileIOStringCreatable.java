/*
 * Stand-in for the maker's common library (kiwa.common), which can't be had:
 * only what LanreLia calls.
 */
package kiwa.common;

/**
 * An object that can be written to a settings file and read back from its lines.
 */
public interface FileIOStringCreatable {

	public String createSaveString();

	public boolean parseLoadString(String[] load);
}
