/*
 * A named regular-expression fragment for splitting fields, with a protect flag reported by both
 * isProtect and isProtected. Equality and hashing go by name only, and generateREFromArray joins
 * several items into one alternation pattern.
 */
package lanreLia.option;

import kiwa.common.ProtectedItem;

public class DelimiterItem implements ProtectedItem {

    protected String name, delimiterRE;
    protected boolean protect;
    /**
     * Regular expression matching a newline or a tab.
     */
    public static final String DEF_DELIMITER = "\\n|\\t";

    public DelimiterItem(String name, String delimiterRE, boolean protect) {
        this.name = name;
        this.delimiterRE = delimiterRE;
        this.protect = protect;
    }

    public String getDelimiterRE() {
        return delimiterRE;
    }

    public String getName() {
        return name;
    }

    public boolean isProtect() {
        return protect;
    }

    @Override
    public String toString() {
        return name;
    }

    @Override
    public boolean equals(Object obj) {
        // Items with equal non-null names are equal whatever their patterns; a null name falls
        // back to identity.
        if (obj instanceof DelimiterItem) {
            DelimiterItem item = (DelimiterItem) obj;
            if (name != null)
                return name.equals(item.name);
        }
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        int hash = 7;
        hash = 53 * hash + (this.name != null ? this.name.hashCode() : 0);
        return hash;
    }

    /**
     * Null or empty input gives null. The first pattern is kept even if empty; later null or empty
     * ones are skipped, and a bar is added only after non-empty text. For example, "", "a", null,
     * "b" give "a|b".
     */
    public static final String generateREFromArray(DelimiterItem[] items) {
        if (items == null || items.length == 0)
            return null;
        String currRE, re = items[0].getDelimiterRE();
        if (re == null)
            re = "";
        for (int i = 1; i < items.length; i++) {
            currRE = items[i].getDelimiterRE();
            if (currRE != null && currRE.length() > 0)
                re += (re.length() == 0 ? "" : "|") + currRE;
        }
        return re;
    }

    @Override
    public boolean isProtected() {
        return protect;
    }
}
