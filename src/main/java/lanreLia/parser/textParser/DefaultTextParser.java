/*
 * Parses delimited script text into raw script lines by matching field-order rules against a token
 * stream. startParsing tokenizes the source, then repeatedly asks findMatchingRule for the first
 * rule that fits at the current token index and has applyRule consume tokens and emit lines. The
 * idx field is the shared cursor between the two, and successedTokenIndex records how far the
 * cursor got. Parsing stops at the first position where no rule matches or a rule cannot be
 * applied.
 */
package lanreLia.parser.textParser;

import java.util.ArrayList;

import kiwa.common.Language;
import kiwa.common.MultilingualString;
import kiwa.common.StringUtil;

import lanreLia.option.DefaultConvertOption;
import lanreLia.parser.AbstractTextScriptParser;
import lanreLia.parser.textParser.rule.FieldOrderItem;
import lanreLia.parser.textParser.rule.RuleFieldOrder;

import simScript.FieldType;
import simScript.rawScript.RawScriptLine;

public class DefaultTextParser extends AbstractTextScriptParser {

    /**
     * Tried in array order and the first match wins, so more specific rules must come before
     * general ones.
     */
    protected RuleFieldOrder[] rules;

    public int getSuccessedTokenIndex() {
        return successedTokenIndex;
    }

    public void setRules(RuleFieldOrder[] rules) {
        this.rules = rules;
    }

    protected String delimiters = "\\n|\\t";

    protected Token[] tokens;

    /**
     * Index of the next unconsumed token; startParsing resets it and applyRule advances it.
     */
    protected int idx;

    /**
     * Number of tokens consumed when parsing stopped; it equals tokens.length only if rules
     * covered every token.
     */
    protected int successedTokenIndex;

    @Override
    public void startParsing() {
        // Without rules it fails at once, without clearing rawScript or calling endParsing.
        if (rules == null || rules.length == 0) {
            success = false;
            return;
        }
        rawScript.clear();
        rawScript.setTitle(scriptTitle);
        Tokenizer tokenizer = new Tokenizer(option.isTrim(), option.isAllowEmptyFields());
        // The delimiter regex comes from the option and overwrites the default held in the field.
        delimiters = option.getDelimiterRE();
        tokens = tokenizer.tokenize(src, delimiters);
        int length = tokens.length;
        idx = 0;
        successedTokenIndex = 0;
        RuleFieldOrder r;
        // The loop ends at the first position that no rule fits; success still becomes true, and
        // successedTokenIndex shows where parsing stopped.
        while (idx < length) {
            r = findMatchingRule(tokens, idx);
            if (r == null) {
                break;
            }
            if (!applyRule(r)) {
                break;
            }
        }
        success = true;
        performDefaultScriptMutation();
        successedTokenIndex = idx;
        endParsing();
    }

    @Override
    public void abortParsing() {
        success = false;
        endParsing();
    }

    protected RuleFieldOrder findMatchingRule(Token[] srcStr, int startIdx) {
        if (rules == null) {
            return null;
        }
        for (RuleFieldOrder r : rules) {
            if (r.matches(srcStr, startIdx)) {
                return r;
            }
        }
        System.out.println("No rule!!!");
        return null;
    }

    protected boolean applyRule(RuleFieldOrder r) {
        if (r == null) {
            return false;
        }
        // lineId is the token index of the line's first token, not a source line number.
        int lineId = idx;
        String in = null;
        String out = null;
        String uID = null;
        MultilingualString cn = new MultilingualString();
        MultilingualString d = new MultilingualString();
        MultilingualString cmt = new MultilingualString();
        // One accumulator per extra field, addressed by the type's getExtraIdx.
        MultilingualString[] extra = new MultilingualString[FieldType.extraCount()];
        for (int i = 0; i < extra.length; i++) {
            extra[i] = new MultilingualString();
        }

        int foIdx = 0;
        FieldOrderItem current = r.getFieldOrderItem(foIdx);
        if (current == null) {
            return false;
        }
        final int size = r.size();
        boolean repeat = current.isRepetiton();
        boolean sceneDesc = false;
        String s;
        while (foIdx < size && idx < tokens.length) {
            current = r.getFieldOrderItem(foIdx);
            if (current == null) {
                return false;
            }
            repeat = current.isRepetiton();
            // Each item's before-actions transform the token text before the match test, and the
            // transformed text is what gets stored.
            s = current.getBeforeActions().run(tokens[idx].getText());
            System.out.println("Input: " + s);
            boolean matched = current.matches(s);
            if (matched) {
                switch (current.getType()) {
                    case CHARNAME:
                        cn.appendString(current.getLanguageCode(), s);
                        break;
                    case TCIN:
                        in = StringUtil.append(in, s, " ");
                        break;
                    case TCOUT:
                        out = StringUtil.append(out, s, " ");
                        break;
                    case DIALOGUE:
                        d.appendString(current.getLanguageCode(), s);
                        break;
                    case COMMENTS:
                        cmt.appendString(current.getLanguageCode(), s);
                        break;
                    case SCENE:
                        sceneDesc = true;
                        d.appendString(current.getLanguageCode(), s);
                        break;
                    case HEADER:
                        // Header text goes into the script info rather than into any line.
                        rawScript.setInfo(StringUtil.append(rawScript.getInfo(), s, " "));
                        break;
                    case UID:
                        uID = StringUtil.append(uID, s, " ");
                        break;
                    default:
                        if (current.getType().isExtra()) {
                            extra[current.getType().getExtraIdx()].appendString(current.getLanguageCode(), s);
                        }
                }
                idx++;
            }
            // A repeating item stays current while it keeps matching, and an unmatched item is
            // passed over without consuming a token, so fields can be optional. Example: with
            // items CHARNAME and repeating DIALOGUE and tokens "Ann", "Hi", "there", "Bob", the
            // name takes "Ann", dialogue takes "Hi" and "there", and if it fails on "Bob" the rule
            // ends with idx 3 and "Bob" is left for the next rule.
            if (!repeat || !matched) {
                foIdx++;
            }
        }
        // Any SCENE match produces a single scene line in the default language, and the
        // per-language loop below is skipped.
        if (sceneDesc) {
            RawScriptLine l = new RawScriptLine();
            String lan = Language.getDefaultLanguageCode();
            l.setUId(uID);
            l.setLineId(lineId);
            l.setCharacterName(cn.getStringDefaultForNonExists(lan));
            l.setTimecodeIn(in);
            l.setTimecodeOut(out);
            l.setDialogue(d.getString(lan));
            l.setComments(cmt.getString(lan));
            for (int i = 0; i < FieldType.extraCount(); i++) {
                l.setExtraNote(FieldType.findByName(FieldType.getEXTRA_NAME()[i]), extra[i].getString(lan));
            }
            l.setSceneDescriptor(true);
            rawScript.addLine(l);
            return true;
        }
        RawScriptLine l;
        // Otherwise one line is made per language code of the rule, all sharing uid, lineId and
        // timecodes. Character name uses getStringDefaultForNonExists, while dialogue and comments
        // use getString.
        ArrayList<String> lanCodes = r.getLanguageCodeList();
        for (String lan : lanCodes) {
            l = new RawScriptLine();
            l.setLanguageCode(lan);
            l.setUId(uID);
            l.setLineId(lineId);
            l.setCharacterName(cn.getStringDefaultForNonExists(lan));
            l.setTimecodeIn(in);
            l.setTimecodeOut(out);
            l.setDialogue(d.getString(lan));
            l.setComments(cmt.getString(lan));
            for (int i = 0; i < FieldType.extraCount(); i++) {
                l.setExtraNote(FieldType.findByName(FieldType.getEXTRA_NAME()[i]), extra[i].getString(lan));
            }
            rawScript.addLine(l);
        }
        return true;
    }

    @Override
    public DefaultConvertOption getOption() {
        return option;
    }

}
