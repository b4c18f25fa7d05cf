/*
 * Stand-in for the maker's script model library (simScript), which can't be had:
 * only what LanreLia calls.
 */
package simScript;

/**
 * The layouts a source file of a FileType can have.
 */
public enum FileSubType {
	DEFAULT,
	PROTOOLS,
	VOICEQ,
	RTF
}
