/*
 * Carries no state, and its constructor does nothing.
 */
package lanreLia.parser.textParser;

public class AutoParserConfig {

	public AutoParserConfig() {

	}

}
