/*
 * Empty abstract class in the lanreLia package, declaring no members.
 */
package lanreLia;

public abstract class AbstractLanreLia {
	
}
