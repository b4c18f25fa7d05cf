/*
 * Collects the formatting of a text run from Swing attribute sets: paragraph alignment and left
 * indent, plus font, size, colour, bold, italic and underline. The first constructor passes every
 * attribute name of the paragraph, then of the run, through parseAttribute, which maps the key to
 * an RTFStyleType and stores only values of the expected Java type. The copy constructor clones a
 * style under a given field type. matches compares only the properties the caller lists, and
 * typeForStyle holds the field type a style stands for.
 */
package lanreLia.parser.rtf;

import java.awt.Color;
import java.util.Enumeration;

import javax.swing.text.Element;
import javax.swing.text.StyleConstants;

import simScript.FieldType;

public class RTFStyle
{

    protected String fontFamily;
    protected boolean bold;
    protected boolean italic;
    protected boolean underline;
    protected int size;
    protected Color foregroundColor;

    /**
     * -1 marks alignment, left indent and size as unset; a style whose attributes never name them
     * keeps these values.
     */
    protected int alignment = -1;
    protected float leftIndent = -1;
    protected FieldType typeForStyle;

    public RTFStyle(Element e, Element ec)
    {
        foregroundColor = null;
        fontFamily = null;
        size = -1;
        underline = false;
        italic = false;
        bold = false;

        typeForStyle = FieldType.IGNORE;

        // Paragraph attributes are read first and run attributes second, so when both name the
        // same key the run's value wins.
        if (e != null)
        {
            Enumeration en = e.getAttributes().getAttributeNames();
            while (en != null && en.hasMoreElements())
            {
                Object key = en.nextElement();
                Object value = e.getAttributes().getAttribute(key);
                this.parseAttribute(key, value);
            }
        }

        if (ec != null)
        {
            Enumeration en = ec.getAttributes().getAttributeNames();
            while (en != null && en.hasMoreElements())
            {
                Object key = en.nextElement();
                Object value = ec.getAttributes().getAttribute(key);
                this.parseAttribute(key, value);
            }
        }
    }

    /**
     * Copies every formatting property of s but takes the field type from the argument. With a
     * null s, colour, font and size stay unset, and alignment and left indent keep their -1
     * defaults.
     */
    public RTFStyle(RTFStyle s, FieldType fieldType)
    {
        foregroundColor = null;
        fontFamily = null;
        size = -1;
        underline = false;
        italic = false;
        bold = false;

        if (s != null)
        {
            alignment = s.alignment;
            leftIndent = s.leftIndent;
            foregroundColor = s.foregroundColor;
            fontFamily = s.fontFamily;
            size = s.size;
            bold = s.bold;
            italic = s.italic;
            underline = s.underline;
        }
        typeForStyle = fieldType;
    }

    public void setTypeForStyle(FieldType typeForStyle)
    {
        this.typeForStyle = typeForStyle;
    }

    /**
     * Fails on a null style or an empty list, and otherwise needs every listed property to agree;
     * a listed NO_STYLE is skipped. For the list BOLD, SIZE, a bold size-12 style matches another
     * bold size-12 style but not a bold size-14 one.
     */
    public boolean matches(RTFStyle s, RTFStyleType[] activeList)
    {
        if (s == null || activeList == null || activeList.length == 0)
        {
            return false;
        }
        for (RTFStyleType r : activeList)
        {
            switch (r)
            {
                case ALIGNMENT:
                    if (s.alignment != this.alignment)
                    {
                        return false;
                    }
                    break;
                case FOREGROUND:
                    // Colour and font fail whenever this style's value is unset, even if s is
                    // unset too. Alignment, indent and size, by contrast, match when both hold -1.
                    if (this.foregroundColor == null || this.foregroundColor.equals(s.foregroundColor) == false)
                    {
                        return false;
                    }
                    break;
                case UNDERLINE:
                    if (s.underline != this.underline)
                    {
                        return false;
                    }
                    break;
                case SIZE:
                    if (s.size != this.size)
                    {
                        return false;
                    }
                    break;
                case ITALIC:
                    if (s.italic != this.italic)
                    {
                        return false;
                    }
                    break;
                case INDENT_LEFT:
                    if (s.leftIndent != this.leftIndent)
                    {
                        return false;
                    }
                    break;
                case FONT:
                    if (this.fontFamily == null || this.fontFamily.equals(s.fontFamily) == false)
                    {
                        return false;
                    }
                    break;
                case BOLD:
                    if (s.bold != this.bold)
                    {
                        return false;
                    }
                    break;
                default:
                    break;
            }
        }
        return true;
    }

    protected void parseAttribute(Object key, Object value)
    {
        if (key == null || value == null)
        {
            return;
        }
        // Unknown keys map to NO_STYLE, whose error kind reaches the default branch and returns,
        // so attributes outside the enum are ignored.
        RTFStyleType t = RTFStyleType.getTypeForKey(key.toString());
        boolean boolValue = false;
        float floatValue = -1;
        int intValue = -1;
        Color colorValue = null;
        String strValue = null;
        // A value whose Java type differs from the kind the key expects is skipped and leaves the
        // field as it was.
        switch (t.getType())
        {
            case RTFStyleType.TYPE_BOOL:
                if (value instanceof Boolean == false)
                {
                    return;
                }
                boolValue = (Boolean) value;
                break;
            case RTFStyleType.TYPE_COLOR:
                if (value instanceof Color == false)
                {
                    return;
                }
                // Rebuilding the colour from getRGB gives an opaque copy with alpha 255, so
                // colours that differ only in alpha compare equal in matches.
                colorValue = new Color(((Color) value).getRGB());
                break;
            case RTFStyleType.TYPE_FLOAT:
                if (value instanceof Float == false)
                {
                    return;
                }
                floatValue = (Float) value;
                break;
            case RTFStyleType.TYPE_INT:
                if (value instanceof Integer == false)
                {
                    return;
                }
                intValue = (Integer) value;
                break;
            case RTFStyleType.TYPE_STRING:
                if (value instanceof String == false)
                {
                    return;
                }
                strValue = new String((String) value);
                break;
            default:
                return;
        }
        switch (t)
        {
            case ALIGNMENT -> alignment = intValue;
            case BOLD -> bold = boolValue;
            case FONT -> fontFamily = strValue;
            case FOREGROUND -> foregroundColor = colorValue;
            case INDENT_LEFT -> leftIndent = floatValue;
            case ITALIC -> italic = boolValue;
            case SIZE -> size = intValue;
            case UNDERLINE -> underline = boolValue;
        }
    }

    /**
     * Compares only alignment and left indent, so runs laid out alike are equal whatever their
     * font, colour or emphasis; s must not be null.
     */
    public boolean isEqual(RTFStyle s)
    {
        return (this.alignment == s.alignment && this.leftIndent == s.leftIndent);
    }

    @Override
    public String toString()
    {
        StringBuffer b = new StringBuffer();
        String alignStr = null;
        // Known alignments print as words. Any other value prints as its number, so an unset style
        // begins "Alignment: -1, Left Indent: -1.0" and ends with "->" and the field type's name.
        switch (alignment)
        {
            case StyleConstants.ALIGN_CENTER:
                alignStr = "Center";
                break;
            case StyleConstants.ALIGN_LEFT:
                alignStr = "Left";
                break;
            case StyleConstants.ALIGN_RIGHT:
                alignStr = "Right";
                break;
            default:
                alignStr = "" + alignment;
        }
        b.append("Alignment: " + alignStr);
        b.append(", Left Indent: " + leftIndent);
        if (fontFamily != null)
        {
            b.append(", Font: " + fontFamily + " (" + size + ")");
        }
        if (foregroundColor != null)
        {
            b.append(", Color(" + (foregroundColor.getRed()) + ", " + (foregroundColor.getGreen()) + ", " + (foregroundColor.getBlue()) + ")");
        }
        if (bold)
        {
            b.append(", Bold");
        }
        if (italic)
        {
            b.append(", Italic");
        }
        if (underline)
        {
            b.append(", Underline");
        }
        b.append("->" + typeForStyle.getName());
        return b.toString();
    }

    public FieldType getTypeForStyle()
    {
        return typeForStyle;
    }

    public Color getForegroundColor()
    {
        return foregroundColor;
    }

    public String getFontFamily()
    {
        return fontFamily;
    }
}
