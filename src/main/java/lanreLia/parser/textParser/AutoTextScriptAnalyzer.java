/*
 * Splits a source text on tabs and newlines into trimmed tokens, scores each token as a possible
 * timecode or character name, and from the token sequence works out the repeating order of fields
 * in one block. analyze() runs the steps in a fixed order: buildAnlyzeTokenList fills tokens, then
 * containsCN, hasMultipleDialogues and hasTimecodeOut set flags, and buildOrder reads the tokens
 * and those flags to fill order. buildOrder depends on multipleDialogues and contiains2Timecodes,
 * so it must run after they are set. The patterns, character list and length limits must be set
 * before analyze, because tokens are scored only while they are built.
 */
package lanreLia.parser.textParser;

import java.util.ArrayList;
import java.util.regex.Pattern;

import kiwa.common.GlobalVariables;

import simScript.FieldType;

/**
 * 自動認識の付随情報解析クラス。
 *
 */
public class AutoTextScriptAnalyzer {

    /**
     * Each alternative is a run of digit groups joined by an unescaped dot, so any single
     * character can separate them; for example 01:02:03:04 matches the first alternative and 12.34
     * matches the third. It is used with matches(), so the whole token must fit.
     */
    public final static String DEF_TC = "-?[0-9][0-9].[0-5][0-9].[0-5][0-9].[0-2][0-9]|-?[0-9][0-9].[0-5][0-9].[0-5][0-9]|[-]?[0-5][0-9].[0-5][0-9]|-?[0-9]{1,6}.1[0-9]|-?[0-9].[0-5][0-9]|-?[0-9]{1,6}.0[0-5]|-?[0-9].[0-5][0-9]|-?[0-9].[0-5][0-9].[0-5][0-9]";

    /**
     * Whole-token name candidates: an uppercase start not ending in sentence punctuation or a
     * quote, text ending in a colon or semicolon, bracketed text, or any text whose last character
     * is not punctuation, a quote or a digit.
     */
    public final static String DEF_CN = "[A-Z][^a-z]*[^\\.!?\"']|[A-Z].*[:;]|\\[.*\\]|.*[:;]|.*[^\\.!?\"'0-9]";

    /**
     * Carriage returns from CRLF text stay in the split pieces and are removed by the trim in
     * buildAnlyzeTokenList.
     */
    public final static String DEF_DELIMITER = "\t|\n";
    /**
     * Same timecode alternatives as DEF_TC plus any parenthesised text; a token that matches this
     * gets no pattern-based name score, even if DEF_CN matches it.
     */
    public final static String NON_CN = "-?[0-9][0-9].[0-5][0-9].[0-5][0-9].[0-2][0-9]|-?[0-9][0-9].[0-5][0-9].[0-5][0-9]|[-]?[0-5][0-9].[0-5][0-9]|-?[0-9]{1,6}.1[0-9]|-?[0-9].[0-5][0-9]|-?[0-9]{1,6}.0[0-5]|-?[0-9].[0-5][0-9]|-?[0-9].[0-5][0-9].[0-5][0-9]|\\(.*\\)";
    /**
     * Checked with matches(), so it only tests whether the last character is one of these marks.
     */
    public final static Pattern DEF_PTRN_PUNCTUATION = Pattern.compile(".*[!?\"'\\.\\*]");
    /**
     * Inclusive bounds on token length for the length-based half of the name score.
     */
    public final static int DEF_CH_LENGTH_MIN = 1;
    public final static int DEF_CH_LENGTH_MAX = 20;
    /**
     * Text to analyze; when it is null or empty, analyze returns false without rebuilding tokens.
     */
    protected String src = null;

    /**
     * トークンを分ける区切り文字の正規表現。
     */
    protected String delimiterRE = DEF_DELIMITER;
    /**
     * タイムコードのデフォルト正規表現文字列。
     */
    protected String defaultTimecodeRE = DEF_TC;
    /**
     * キャラクター名のリスト。
     */
    protected String[] characters = null;
    /**
     * キャラクター名のデフォルト正規表現文字列。
     */
    protected String defaultCharnameRE = DEF_CN;
    /**
     * キャラクター名とみなされる、最小の文字数
     */
    protected int cnLengthMin;
    /**
     * キャラクター名とみなされる、最大の文字数
     */
    protected int cnLengthMax;
    /**
     * タイムコードを認識するパターン。
     */
    protected Pattern ptrnTC;
    /**
     * Compiled from defaultCharnameRE and replaced only through setDefaultCharnameRE.
     */
    protected Pattern ptrnCN;
    /**
     * Veto pattern: a match here cancels the DEF_CN-based score.
     */
    protected Pattern ptrnNonCN;
    /**
     * Cleared and refilled on each analyze; getTokens and the candidate dialog receive this same
     * list object.
     */
    protected ArrayList<AnalyzeToken> tokens;
    /**
     * When true, empty pieces between consecutive delimiters also become tokens, and analyzeToken
     * returns for them before setting any score.
     */
    protected boolean includeEmptyString;
    protected boolean firstTime;
    /**
     * ブロック要素フィールドがどのような順番で出現するかを決めるリスト。
     */
    protected ArrayList<FieldType> order;
    /**
     * キャラクター名が含まれているか
     */
    protected boolean containsCharacterName;
    /**
     * Set by analyze from hasMultipleDialogues; it stays false unless allowMultipleDialogues is
     * true.
     */
    protected boolean multipleDialogues;
    /**
     * タイムコードが2つ含まれているか。
     */
    protected boolean contiains2Timecodes;
    /**
     * False by default, so in buildOrder a second dialogue token ends the block instead of joining
     * it.
     */
    protected boolean allowMultipleDialogues;
    /**
     * 例外単語をチェックするハンドラ
     */
    protected AutoParserExceptionHandler exceptionListHandler;
    /**
     * キャラクター名とみなさない文字列のデフォルト正規表現文字列。
     */
    protected String defaultNonCharnameRE;

    /**
     * All three patterns are compiled from the defaults, and there is no character list, so
     * scoring starts out pattern-based.
     */
    public AutoTextScriptAnalyzer() {
        //単位はタブか改行とする。
        delimiterRE = DEF_DELIMITER;
        defaultCharnameRE = DEF_CN;
        defaultNonCharnameRE = NON_CN;
        defaultTimecodeRE = DEF_TC;
        cnLengthMax = DEF_CH_LENGTH_MAX;
        cnLengthMin = DEF_CH_LENGTH_MIN;
        ptrnCN = Pattern.compile(defaultCharnameRE);
        ptrnTC = Pattern.compile(defaultTimecodeRE);
        ptrnNonCN = Pattern.compile(defaultNonCharnameRE);

        tokens = new ArrayList<AnalyzeToken>();
        includeEmptyString = false;
        allowMultipleDialogues = false;
        order = new ArrayList<FieldType>();
        firstTime = true;

    }

    /**
     * A non-empty list switches name scoring from the patterns to exact equality with list
     * entries; null or an empty array restores pattern scoring.
     */
    public void setCharacters(String[] characters) {
        this.characters = characters;
    }

    public void setCnLengthMax(int cnLengthMax) {
        this.cnLengthMax = cnLengthMax;
    }

    public void setCnLengthMin(int cnLengthMin) {
        this.cnLengthMin = cnLengthMin;
    }

    /**
     * The pattern is compiled before the string is stored; on an invalid expression the pattern is
     * recompiled from the previous string, so the pattern and the stored string stay in step.
     */
    public void setDefaultCharnameRE(String defaultCharnameRE) {
        try {
            this.ptrnCN = Pattern.compile(defaultCharnameRE);
        } catch (Exception ex) {
            //不正な正規表現の場合は元のパターンに戻す
            ex.printStackTrace();
            this.ptrnCN = Pattern.compile(this.defaultCharnameRE);
            return;
        }
        this.defaultCharnameRE = defaultCharnameRE;
    }

    /**
     * Same compile-then-store rule as setDefaultCharnameRE.
     */
    public void setDefaultTimecodeRE(String defaultTimecodeRE) {
        try {
            this.ptrnTC = Pattern.compile(defaultTimecodeRE);
        } catch (Exception ex) {
            //不正な正規表現の場合は元のパターンに戻す
            ex.printStackTrace();
            this.ptrnTC = Pattern.compile(this.defaultTimecodeRE);
            return;
        }
        this.defaultTimecodeRE = defaultTimecodeRE;
    }

    /**
     * Same compile-then-store rule as setDefaultCharnameRE.
     */
    public void setDefaultNonCharnameRE(String defaultNonCharnameRE) {
        try {
            this.ptrnNonCN = Pattern.compile(defaultNonCharnameRE);
        } catch (Exception ex) {
            //不正な正規表現の場合は元のパターンに戻す
            ex.printStackTrace();
            this.ptrnNonCN = Pattern.compile(this.defaultNonCharnameRE);
            return;
        }
        this.defaultNonCharnameRE = defaultNonCharnameRE;
    }

    public void setExceptionListHandler(AutoParserExceptionHandler exceptionListHandler) {
        this.exceptionListHandler = exceptionListHandler;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public String getSrc() {
        return src;
    }

    public String[] getCharacters() {
        return characters;
    }

    public int getCnLengthMax() {
        return cnLengthMax;
    }

    public int getCnLengthMin() {
        return cnLengthMin;
    }

    public String getDefaultCharnameRE() {
        return defaultCharnameRE;
    }

    public String getDefaultTimecodeRE() {
        return defaultTimecodeRE;
    }

    public boolean isIncludeEmptyString() {
        return includeEmptyString;
    }

    public void setIncludeEmptyString(boolean includeEmptyString) {
        this.includeEmptyString = includeEmptyString;
    }

    /**
     * 個々のトークンを解析する。
     * 各トークンのTCフラグ、CNフラグを設定する。
     * @param t
     * @return トークンが認識処理のトークンリストに加えるべきである（独立したトークンとして認識されるべきである）場合はtrue。
     */
    protected boolean analyzeToken(AnalyzeToken t) {
        if (t == null) {
            return false;
        }
        String text = t.getText();
        if (text == null || text.length() == 0) {
            return false;
        }
        int tc = 0;
        int cn = 0;
        int len = text.length();

        //RESET FLAGS
        t.setCn(cn);
        t.setTc(tc);
        //CHECK WITH CHARACTER LIST FIRST
        //キャラ名リストが存在する場合は、ここで正確にキャラ名と一致する場合は100%。
        if (characters != null && characters.length > 0 && text != null) {
            for (String c : characters) {
                if (text.equals(c)) {
                    cn = 100;
                }
            }
        }
        // A token that matched the character list is never also scored as a timecode.
        if (cn == 0 && ptrnTC.matcher(text).matches()) {
            //TCを認識した。100%に設定する。
            tc = 100;
        }
        //キャラ名リストがない場合に基づく処理
        if ((characters == null || characters.length == 0)) {
            //キャラ名リストがない場合は、パターン認識した結果に基づいて、CNフラグを設定する。
            if (ptrnCN.matcher(text).matches() && !ptrnNonCN.matcher(text).matches()) {//そして非キャラ名と判定されない場合はCNに+50%
                cn += 50;
            }
        }
        //文字数がキャラ名の最小/最大文字数の範囲内の場合
        if (len >= cnLengthMin && len <= cnLengthMax) {
            //句読点で終わらない場合はCNに+50%
            if (!DEF_PTRN_PUNCTUATION.matcher(text).matches()) {
                cn += 50;
            }
        }
        t.setCn(cn);
        t.setTc(tc);
        // True marks a token that reached 100 on either side.
        if (tc >= 100 || cn >= 100) {
            return true;
        }
        return false;
    }

    /**
     * tokenListを作成する。
     */
    protected void buildAnlyzeTokenList() {
        //clear token list first
        tokens.clear();
        if (src == null) {
            return;
        }
        //split src and compose the token list
        String[] split = src.split(delimiterRE);

        int offset = 0;
        for (String s : split) {
            if (s == null) {
                continue;
            }
            s = s.trim();

            if (includeEmptyString || s.length() > 0) {
                AnalyzeToken t = new AnalyzeToken(s);
                // Searching from the running offset maps repeated text to its next occurrence, not
                // its first; for src A\tB the offsets are 0 and 2.
                offset = src.indexOf(s, offset);
                t.setStartOffset(offset);
                analyzeToken(t);
                t.setDetected(false);
                tokens.add(t);
            }
            int l = s.length();
            // The offset advances by at least one character, so an empty piece does not leave the
            // search at the same position.
            offset += l == 0 ? 1 : l;
        }
    }

    @Override
    public String toString() {
        StringBuffer b = new StringBuffer(8192);

        if (tokens.isEmpty()) {
            return "No tokens";
        }
        for (AnalyzeToken t : tokens) {
            b.append(t);
            b.append("\n");
        }
        return b.toString();
    }

    /**
     * サイレントモードで解析する。
     * @param src String 解析対象文字列
     */
    public boolean analyzeSilently(String src) {
        // Null or empty input is rejected before assignment, so the previous src is kept.
        if (src == null || src.length() == 0) {
            return false;
        }
        this.src = src;
        return analyze();
    }

    /**
     * 付随情報解析をここで行う。
     */
    public boolean analyze() {
        if (src == null || src.length() == 0) {
            return false;
        }
        buildAnlyzeTokenList();

        if (firstTime) {
            firstTime = false;
        }

        // These three flags must be set before buildOrder, which reads two of them.
        containsCharacterName = containsCN();

        multipleDialogues = hasMultipleDialogues();
        contiains2Timecodes = hasTimecodeOut();

        return buildOrder();
    }

    protected boolean containsCN() {
        if (tokens.isEmpty()) {
            return false;
        }
        for (AnalyzeToken t : tokens) {
            if (t.isCharacterName()) {
                return true;
            }
        }
        return false;
    }

    protected boolean hasMultipleDialogues() {
        if (!allowMultipleDialogues) {
            return false;
        }
        if (tokens.size() < 2) {
            return false;
        }
        // Returns true as soon as two adjacent tokens are both dialogue; for example name,
        // dialogue, dialogue gives true.
        AnalyzeToken prev = tokens.get(0);
        for (int i = 1; i < tokens.size(); i++) {
            AnalyzeToken t = tokens.get(i);
            if (prev.isDialogue() && t.isDialogue()) {
                return true;
            }
            prev = t;
        }
        return false;
    }

    public boolean isAllowMultipleDialogues() {
        return allowMultipleDialogues;
    }

    public void setAllowMultipleDialogues(boolean allowMultipleDialogues) {
        this.allowMultipleDialogues = allowMultipleDialogues;
    }

    public void reset() {
        // Clearing the character list makes the next analyze score by pattern again; the patterns,
        // length limits and flags are kept.
        characters = null;
        order.clear();
        tokens.clear();
        firstTime = true;
    }

    protected boolean hasTimecode() {
        if (tokens.isEmpty()) {
            return false;
        }
        for (AnalyzeToken t : tokens) {
            if (t.isTimecode()) {
                return true;
            }
        }
        return false;
    }

    protected boolean hasTimecodeOut() {
        if (!hasTimecode()) {
            return false;
        }
        if (containsCN()) {
            // When names are present, the count restarts at each character-name token, so two
            // timecodes between names mark an out point; for name, tc, tc the second tc returns
            // true.
            int tcCnt = 0;
            for (AnalyzeToken t : tokens) {
                if (t.isCharacterName()) {
                    tcCnt = 0;
                }
                if (t.isTimecode()) {
                    if (++tcCnt > 1) {
                        return true;
                    }
                }
            }
        } else {
            // Without names, each run of dialogue tokens restarts the count and is skipped,
            // leaving t on the first token after the run, which is then checked as a timecode; tc,
            // dialogue, tc gives false, while tc, tc, dialogue gives true.
            int tcCnt = 0;
            if (tokens.size() < 2) {
                return false;
            }
            AnalyzeToken t = null;
            int i = 0;
            while (i < tokens.size()) {
                t = tokens.get(i++);//次のトークン
                if (t.isDialogue()) {
                    tcCnt = 0;
                    while (t.isDialogue()) {
                        if (i < tokens.size()) {
                            t = tokens.get(i++);
                        } else {
                            break;
                        }
                    }
                }
                if (t.isTimecode()) {
                    if (++tcCnt > 1) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 連達の文章テキストの各ブロックに適用するためのオーダーを決める。
     * @return オーダーが空でない場合はtrue
     */
    protected boolean buildOrder() {
        if (tokens.isEmpty()) {
            return false;
        }
        // Only a block that starts with a character name, an in timecode or a dialogue gets an
        // order; any other first type leaves order empty and returns false.
        FieldType first = tokens.get(0).getFieldType();
        order.clear();
        if (first == FieldType.CHARNAME) {
            order.add(first);
            for (int i = 1; i < tokens.size(); i++) {
                FieldType current = tokens.get(i).getFieldType();
                if (current == FieldType.CHARNAME) {//次のブロックからリピート
                    break;
                }
                order.add(current);
            }

        } else if (first == FieldType.TCIN) {
            if (!contiains2Timecodes) {
                order.add(first);
                for (int i = 1; i < tokens.size(); i++) {
                    FieldType current = tokens.get(i).getFieldType();
                    if (current == FieldType.TCIN) {//次のブロックからリピート
                        break;
                    }
                    order.add(current);
                }

            } else {
                // The second TCIN seen is recorded as TCOUT and the third ends the block; tokens
                // TCIN, TCIN, DIALOGUE, TCIN give TCIN, TCOUT, DIALOGUE.
                boolean tcOutFound = false;
                order.add(first);
                for (int i = 1; i < tokens.size(); i++) {
                    FieldType current = tokens.get(i).getFieldType();
                    if (current == FieldType.TCIN) {//次のブロックからリピート
                        if (tcOutFound) {
                            break;
                        } else {//処理トークンはtcOutである場合
                            order.add(FieldType.TCOUT);
                            tcOutFound = true;
                        }
                    } else {
                        order.add(current);
                    }
                }
            }

        } else if (first == FieldType.DIALOGUE) {
            //Unit can be:
            //<dialogue> [tcOut] [tcIn] [charName]
            if (multipleDialogues) {
                //1) consecutive dialogues belong to one block
                boolean insideDialogueChunk = true;
                order.add(first);
                for (int i = 1; i < tokens.size(); i++) {
                    FieldType current = tokens.get(i).getFieldType();
                    // A dialogue is taken only while still inside the dialogue run; once another
                    // type has been added, the next dialogue starts a new block. Dialogue,
                    // dialogue, TCIN, dialogue gives dialogue, dialogue, TCIN before the collapse
                    // below.
                    if (insideDialogueChunk || current != FieldType.DIALOGUE) {
                        order.add(current);
                    } else {
                        break;
                    }

                    if (current == FieldType.DIALOGUE) {
                        insideDialogueChunk = true;
                    } else {
                        //outside dialogue
                        insideDialogueChunk = false;
                    }
                }
            } else {
                //2) dialogue cannot appear more than once in a block
                order.add(first);
                for (int i = 1; i < tokens.size(); i++) {
                    FieldType current = tokens.get(i).getFieldType();
                    if (current == FieldType.DIALOGUE) {
                        break;
                    }
                    order.add(current);
                }
            }

        }
        // Adjacent DIALOGUE entries are collapsed into one, so dialogue, dialogue, TCIN becomes
        // dialogue, TCIN. order is replaced by a new list, so a list obtained earlier from
        // getOrder is not updated.
        if (multipleDialogues && !order.isEmpty()) {
            //Remove extra DIALOGUE tags in the order
            ArrayList<FieldType> o = new ArrayList<FieldType>();
            boolean prevDlg = order.get(0) == FieldType.DIALOGUE;
            o.add(order.get(0));
            for (int i = 1; i < order.size(); i++) {
                FieldType curr = order.get(i);
                if (curr != FieldType.DIALOGUE || !prevDlg) {
                    o.add(curr);
                }
                prevDlg = curr == FieldType.DIALOGUE;
            }
            order = o;
        }
        return !order.isEmpty();
    }

    public ArrayList<AnalyzeToken> getTokens() {
        return tokens;
    }

    public ArrayList<FieldType> getOrder() {
        return order;
    }

    public boolean isContainsCharacterName() {
        return containsCharacterName;
    }

    public boolean isContiains2Timecodes() {
        return contiains2Timecodes;
    }

    public boolean isMultipleDialogues() {
        return multipleDialogues;
    }

    public String getDelimiterRE() {
        return delimiterRE;
    }

    /**
     * キャラクター名候補の選択ダイアログを表示する。
     */
    public void showCharacterListDlg() {
        // Tokens must already be built, because the dialog lists candidates from them. The dialog
        // is modal, so setVisible blocks until it is disposed; on Apply the selected names replace
        // characters, and later analyses use list matching.
        CharacterCandidateDlg dlg = new CharacterCandidateDlg(GlobalVariables.INSTANCE.getMainFrame(), true);
        dlg.setTokenList(tokens);
        dlg.setVisible(true);
        if (dlg.isConfirmed()) {
            characters = dlg.getSelectedNameList();
        }
    }

    public void buildCharcterList() {
        CharacterCandidateDlg dlg = new CharacterCandidateDlg(GlobalVariables.INSTANCE.getMainFrame(), true);
        dlg.setTokenList(tokens);
        if (dlg.isConfirmed()) {
            characters = dlg.getSelectedNameList();
        }
    }

    public AutoParserExceptionHandler getExceptionListHandler() {
        return exceptionListHandler;
    }
}
