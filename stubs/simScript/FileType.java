/*
 * Stand-in for the maker's script model library (simScript), which can't be had:
 * only what LanreLia calls.
 */
package simScript;

/**
 * The kinds of source file a script can come from.
 */
public enum FileType {
	EXCEL,
	TEXT,
	WORD,
	RTF,
	INVALID
}
