/*
 * Lists the style properties RTFStyle understands. Each has a display name, the Swing attribute
 * key string taken from StyleConstants, and the kind of value that key carries. The lookups turn
 * an attribute key or a display name back into a constant, and return NO_STYLE when nothing fits.
 */
package lanreLia.parser.rtf;

import javax.swing.text.StyleConstants;

public enum RTFStyleType
{
    /**
     * NO_STYLE carries the error kind, so parseAttribute stops on it and stores nothing.
     */
    NO_STYLE("No Style", "Nothing", RTFStyleType.TYPE_ERROR),
    ALIGNMENT("Alignment", StyleConstants.Alignment.toString(), RTFStyleType.TYPE_INT),
    INDENT_LEFT("LeftIndent", StyleConstants.LeftIndent.toString(), RTFStyleType.TYPE_FLOAT),
    BOLD("Bold", StyleConstants.Bold.toString(), RTFStyleType.TYPE_BOOL),
    ITALIC("Italic", StyleConstants.Italic.toString(), RTFStyleType.TYPE_BOOL),
    UNDERLINE("Underline", StyleConstants.Underline.toString(), RTFStyleType.TYPE_BOOL),
    FOREGROUND("Foreground Color", StyleConstants.Foreground.toString(), RTFStyleType.TYPE_COLOR),
    SIZE("Size", StyleConstants.Size.toString(), RTFStyleType.TYPE_INT),
    FONT("Font", StyleConstants.Family.toString(), RTFStyleType.TYPE_STRING);

    /**
     * Kind codes that RTFStyle.parseAttribute reads to decide which Java type a value must have
     * before it is stored.
     */
    public static final int TYPE_ERROR = -1;
    public static final int TYPE_STRING = 0;
    public static final int TYPE_BOOL = 1;
    public static final int TYPE_INT = 2;
    public static final int TYPE_FLOAT = 3;
    public static final int TYPE_COLOR = 4;

    protected String name;
    protected String internalName;
    protected int type;

    RTFStyleType(String name, String internalName, int type)
    {
        this.name = name;
        this.internalName = internalName;
        this.type = type;
    }

    /**
     * Both sides are lowercased before comparing, so a key that differs only in letter case still
     * finds its constant; a null or empty key gives NO_STYLE.
     */
    public static RTFStyleType getTypeForKeyIgnoreCase(String key)
    {
        if (key == null || key.length() == 0)
        {
            return NO_STYLE;
        }
        key = key.toLowerCase();
        for (RTFStyleType t : values())
        {
            if (t.internalName.toLowerCase().equals(key))
            {
                return t;
            }
        }
        return NO_STYLE;
    }

    /**
     * Matches the display name exactly; a null name matches no constant and gives NO_STYLE.
     */
    public static RTFStyleType getTypeByName(String name)
    {
        for (RTFStyleType t : values())
        {
            if (t.name.equals(name))
            {
                return t;
            }
        }
        return NO_STYLE;
    }

    /**
     * Exact, case-sensitive match on the key string; this is the lookup parseAttribute uses.
     */
    public static RTFStyleType getTypeForKey(String key)
    {
        if (key == null || key.length() == 0)
        {
            return NO_STYLE;
        }
        for (RTFStyleType t : values())
        {
            if (t.internalName.equals(key))
            {
                return t;
            }
        }
        return NO_STYLE;
    }

    public int getType()
    {
        return type;
    }

    public String getName()
    {
        return name;
    }

    public String getInternalName()
    {
        return internalName;
    }

}
