/*
 * Splits text into lines on "\n" and each line on a delimiter regex, turning each field into a
 * Token tagged with its 1-based line number. The constructor flags decide trimming and whether
 * empty fields and empty lines are kept.
 */
package lanreLia.parser.textParser;

import java.util.ArrayList;

public class Tokenizer {

    protected boolean trim;
    protected boolean includeEmpty;

    /**
     *
     * @param trim If true, tokens are trimmed. If false, not.
     * @param includeEmpty If true, empty tokens are preserved. If false, empty
     * tokens are removed.
     */
    public Tokenizer(boolean trim, boolean includeEmpty) {
        this.trim = trim;
        this.includeEmpty = includeEmpty;
    }

    protected Token[] tokenize(String src, String delimiter) {
        if (src == null || delimiter == null) {
            return null;
        }
        final String NEWLINE = "\\n";
        // String.split drops trailing empty strings, so trailing blank lines vanish, and input
        // made only of newlines gives no lines and a null result.
        String[] lines = src.split(NEWLINE);
        if (lines == null || lines.length == 0) {
            return null;
        }
        ArrayList<Token> list = new ArrayList<>();
        String[] split;
        for (int i = 0; i < lines.length; i++) {
            if (lines[i] == null) {
                if (includeEmpty) {
                    list.add(new Token(null, i + 1));
                }
                continue;
            }
            if (lines[i].length() == 0) {
                if (includeEmpty) {
                    list.add(new Token(lines[i], i + 1));
                }
                continue;
            }
            // The delimiter is a regex; "a\t\tb" split on "\t" gives "a", "" and "b", and the
            // empty middle field is kept only when includeEmpty is set.
            split = lines[i].split(delimiter);
            if (split == null || split.length == 0) {
                if (includeEmpty) {
                    list.add(new Token(lines[i], i + 1));
                }
                continue;
            }
            for (String s : split) {
                // Trimming happens before the empty test, so whitespace-only fields are dropped
                // when includeEmpty is false.
                if (trim) {
                    if (s != null && s.length() > 0) {
                        s = s.trim();
                    }
                }
                if (includeEmpty) {
                    list.add(new Token(s, i + 1));
                } else {
                    if (!(s == null || s.length() <= 0)) {
                        list.add(new Token(s, i + 1));
                    }
                }
            }
        }
        return list.toArray(new Token[list.size()]);
    }
}
