/*
 * Turns each styled character run of a Swing styled document into a record holding its offsets,
 * its text, a derived style and an assigned field type, and searches lists of such records by
 * document position. splitDocumentIntoParagraphElement walks the document one paragraph at a time
 * and wraps each child run together with its paragraph, so that RTFStyle can merge both attribute
 * sets. It drops runs that are blank. The type starts as IGNORE and is changed later through
 * setType. The position searches expect the list in document order, which is the order the split
 * produces.
 */
package lanreLia.parser.rtf;

import java.util.ArrayList;

import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.Element;

import simScript.FieldType;

public class RTFElement
{

    protected int startOffset;
    protected int endOffset;
    protected String text;
    /**
     * Text exactly as the document stores it, kept so callers can still see the whitespace and
     * line breaks that trimming removes.
     */
    protected String nonTrimText;
    protected RTFStyle style;
    protected FieldType type;
    /**
     * Each flag is set when the text holds both the opening and the closing mark of one bracket
     * pair, anywhere and in any order, so ")x(" also sets the round-bracket flag.
     */
    protected boolean containsComments1;
    protected boolean containsComments2;
    protected boolean containsComments3;
    protected boolean containsComments4 = false;

    public RTFElement(Element paragraphElement, Element characterElement, boolean trim)
    {
        containsComments3 = false;
        containsComments2 = false;
        containsComments1 = false;
        // Any exception here leaves the offsets at -1, the text null and the style null. isEmpty
        // then reports true, so the split below drops the element.
        try
        {
            startOffset = characterElement.getStartOffset();
            endOffset = characterElement.getEndOffset();
            nonTrimText = characterElement.getDocument().getText(startOffset, endOffset - startOffset);
            if (trim && nonTrimText != null)
            {
                text = nonTrimText.trim();
            } else
            {
                text = nonTrimText;
            }
            if (text.contains("(") && text.contains(")"))
            {
                containsComments1 = true;
            }
            if (text.contains("{") && text.contains("}"))
            {
                containsComments2 = true;
            }
            if (text.contains("[") && text.contains("]"))
            {
                containsComments3 = true;
            }
            if (text.contains("<") && text.contains(">"))
            {
                containsComments4 = true;
            }
            style = new RTFStyle(paragraphElement, characterElement);
            type = FieldType.IGNORE;
        } catch (Exception ex)
        {
            ex.printStackTrace();
            startOffset = -1;
            endOffset = -1;
            text = null;
            type = FieldType.IGNORE;
        }
    }

    public String getNonTrimText()
    {
        return nonTrimText;
    }

    public int getEndOffset()
    {
        return endOffset;
    }

    public int getStartOffset()
    {
        return startOffset;
    }

    public RTFStyle getStyle()
    {
        return style;
    }

    public String getText()
    {
        return text;
    }

    /**
     * Text that is only whitespace counts as empty even when the element was built without
     * trimming.
     */
    public boolean isEmpty()
    {
        if (text == null)
        {
            return true;
        }
        if (text.trim().length() == 0)
        {
            return true;
        }
        return false;
    }

    /**
     * Each pass moves pos to the end of the current paragraph, which lies past its start, so each
     * paragraph is visited once. The loop stops when pos reaches the document length.
     */
    public static ArrayList<RTFElement> splitDocumentIntoParagraphElement(DefaultStyledDocument doc, boolean trim)
    {
        ArrayList<RTFElement> list = new ArrayList<>();
        int maxLen = doc.getLength();
        int pos = 0;
        while (pos < maxLen)
        {
            Element e = doc.getParagraphElement(pos);
            for (int i = 0; i < e.getElementCount(); i++)
            {
                Element ec = e.getElement(i);
                RTFElement p = new RTFElement(e, ec, trim);
                if (!p.isEmpty())
                {
                    list.add(p);
                }
            }
            pos = e.getEndOffset();
        }
        return list;
    }

    @Override
    public String toString()
    {
        StringBuffer b = new StringBuffer();
        b.append("\"");
        b.append(text);
        if (style != null)
        {
            b.append("\" Style(");
            b.append(style.toString());
            b.append(")");
        }
        return b.toString();
    }

    public FieldType getType()
    {
        return type;
    }

    /**
     * A null type is stored as IGNORE, so this call never leaves the type null.
     */
    public void setType(FieldType type)
    {
        if (type == null)
        {
            type = FieldType.IGNORE;
        }
        this.type = type;
    }

    /**
     * With allowReverse false, only a forward search is done. Otherwise the method first returns
     * an element whose half-open range contains pos, and then the closer neighbour across a gap,
     * with ties going to the later element. For a gap from end 10 to start 14, pos 11 gives
     * distances 1 and 3 and returns the earlier element, while pos 12 gives 2 and 2 and returns
     * the later one.
     */
    public static RTFElement findNearestElementByPosition(int pos, ArrayList<RTFElement> list, boolean allowReverse)
    {
        if (list == null || list.size() == 0)
        {
            return null;
        }
        if (allowReverse == false)
        {
            return findNearestAfterByPosition(pos, list);
        } else
        {
            for (RTFElement e : list)
            {
                if (e.getStartOffset() <= pos && pos < e.getEndOffset())
                {
                    return e;
                }
            }
            if (list.get(0).getStartOffset() <= pos && list.size() != 1)
            {
                for (int i = 1; i < list.size(); i++)
                {
                    RTFElement prev = list.get(i - 1);
                    RTFElement next = list.get(i);
                    if (prev.getEndOffset() <= pos && pos < next.getStartOffset())
                    {
                        int distFromPrevsEnd = pos - prev.getEndOffset();
                        int distFromNextsStart = next.getStartOffset() - pos;
                        if (distFromPrevsEnd < distFromNextsStart)
                        {
                            return prev;
                        } else
                        {
                            return next;
                        }
                    }
                }
                // No gap held pos, so pos lies at or past the last element's end, and the last
                // element is returned.
                return list.get(list.size() - 1);
            } else
            {
                // Reached when pos lies before the first element or the list has a single element;
                // both cases return the first element.
                return list.get(0);
            }
        }
    }

    /**
     * Callers must pass a non-empty list. Ends are compared with >=, so an element that ends
     * exactly at pos is still chosen. A pos past every end falls back to the last element.
     */
    protected static RTFElement findNearestAfterByPosition(int pos, ArrayList<RTFElement> list)
    {
        if (pos < 0)
        {
            return list.get(0);
        }
        for (RTFElement e : list)
        {
            if (e.getEndOffset() >= pos)
            {
                return e;
            }
        }
        return list.get(list.size() - 1);
    }

    public boolean isContainsComments1()
    {
        return containsComments1;
    }

    public boolean isContainsComments2()
    {
        return containsComments2;
    }

    public boolean isContainsComments3()
    {
        return containsComments3;
    }

    public boolean isContainsComments4()
    {
        return containsComments4;
    }
}
