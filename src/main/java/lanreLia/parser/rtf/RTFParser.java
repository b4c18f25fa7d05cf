/*
 * Builds the raw script from RTFElement records whose types are already set, pairing each
 * character name with the dialogue that follows it until the next name starts a new line. Text
 * from several name or dialogue elements is joined, and empty dialogue is replaced by the option's
 * default. After the lines are added, the default script mutation runs and parsing ends.
 */
package lanreLia.parser.rtf;

import java.util.ArrayList;

import kiwa.common.StringUtil;

import lanreLia.option.DefaultConvertOption;
import lanreLia.parser.AbstractTextScriptParser;

import simScript.FieldType;
import simScript.rawScript.RawScriptLine;

public class RTFParser extends AbstractTextScriptParser
{

    /**
     * Must be set through setRTFElementList before startParsing; a null list makes parsing fail
     * without touching the raw script.
     */
    protected ArrayList<RTFElement> elements;

    public RTFParser()
    {
    }

    public void setRTFElementList(ArrayList<RTFElement> elements)
    {
        this.elements = elements;
    }

    @Override
    public void startParsing()
    {
        if (elements == null)
        {
            success = false;
            return;
        }
        rawScript.clear();
        rawScript.setTitle(scriptTitle);
        rawScript.setFps(option.getFpsType());
        
        String cn = null;
        String d = null;
        FieldType startOfLineType = FieldType.CHARNAME;
        int lineID = 0;
        RTFElement prev = null;
        for (RTFElement e : elements)
        {
            // a name split over touching runs of one line stays one name
            boolean nameGoesOn = prev != null && prev.getType() == startOfLineType
                    && prev.getEndOffset() == e.getStartOffset() && !prev.getNonTrimText().endsWith("\n");
            // A line is flushed only when a name element starts a fresh name while a name is
            // pending. Dialogue met before the first name is therefore kept and attached to that
            // first name. The switch ignores elements of any other type.
            if (e.getType() == startOfLineType && !nameGoesOn && !StringUtil.isNullOrEmpty(cn))
            {
                if (StringUtil.isNullOrEmpty(d))
                {
                    d = option.getDefaultEmptyDialogue();
                }

                RawScriptLine l = new RawScriptLine();
                // Line ids run 0, 1, 2 in the order lines are added, and the numbering continues
                // through the final flush below.
                l.setLineId(lineID++);
                l.setCharacterName(cn);
                l.setDialogue(d);
                l.setSceneDescriptor(false);
                rawScript.addLine(l);
                d = null;
                cn = null;
            }
            switch (e.getType())
            {
                case CHARNAME -> cn = StringUtil.appendAutoCreate(cn, e.getText(), " ");
                case DIALOGUE -> d = StringUtil.appendAutoCreate(d, e.getText(), " ");
            }
            prev = e;
        }
        // The last pending name has no following name to trigger its flush, so it is written here.
        if (!StringUtil.isNullOrEmpty(cn))
        {
            if (StringUtil.isNullOrEmpty(d))
            {
                d = option.getDefaultEmptyDialogue();
            }
            RawScriptLine l = new RawScriptLine();
            l.setLineId(lineID++);
            l.setCharacterName(cn);
            l.setDialogue(d);
            l.setSceneDescriptor(false);
            rawScript.addLine(l);
            d = null;
            cn = null;
        }

        success = true;
        performDefaultScriptMutation();
        endParsing();
    }

    @Override
    public void abortParsing()
    {
        //do nothing because already finished
    }

    @Override
    public DefaultConvertOption getOption()
    {
        return option;
    }

}
