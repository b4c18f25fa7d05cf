package lanreLia.parser.textParser.matchTester;

/**
 * The kinds of match testers; a saved tester starts with its kind.
 */
public enum MatchTester {
    /**
     * This name is saved as a tester's first line and read back with valueOf.
     */
    LIST
}
