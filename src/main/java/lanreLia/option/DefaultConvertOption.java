/*
 * Holds the settings that steer a script conversion, most given a default in the constructor and
 * exposed through getters and setters. Only the default timecode's hour, minute, second and frame
 * plus eleven flags are persisted. createSettingString joins them into one fifteen-field line
 * separated by DELIMITER, and parseSetting reads such a line back in the same order. The frame
 * rate and film type live inside defaultTimecode, and getDelimiterRE turns the delimiter list into
 * one regular expression through DelimiterItem.
 */
package lanreLia.option;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.util.ArrayList;

import kiwa.common.Language;

import lanreLia.LanreLiaConstants;
import lanreLia.parser.textParser.AutoTextScriptAnalyzer;

import simTimecode.FilmType;
import simTimecode.FrameRate;
import simTimecode.Timecode;

public class DefaultConvertOption implements ConvertOption {

    /**
     * Separates the fields of the saved settings line and is also passed to String.split as a
     * regular expression, where a slash has no special meaning.
     */
    public static final String DELIMITER = "/";
    /**
     * Fallback texts filled from the constant table in the constructor and never saved.
     */
    protected String defaultSceneTitle, defaultCharacterName, defaultEmptyDialogue;
    /**
     * removeNonSpeakableStart, charNameCanContainTC and dialogueCanContainTC are not set by the
     * constructor, so they start as false until their setters run.
     */
    protected boolean appendSameType, extractComments1, extractComments2, extractComments3, extractComments4, extractCommentsFromDialogue,
            extractCommentsFromCharacterName,
            removeNonSpeakableStart, ignoreEmptyLine, ignoreWhiteSpaces, showRawScript, fillEmptyWithPrevious, fillEmptyIncludeDialogues,
            sceneStartTimeUsingHourInfoOnly, allocTimecodes, shiftTimecodes, charNameCanContainTC, dialogueCanContainTC;
    protected boolean forcedFPS;
    /**
     * Besides the hour, minute, second and frame that are saved, it carries the frame rate and
     * film type read and written by getFpsType, setFpsType, getFilmType and setFilmType; those two
     * are not part of the saved line.
     */
    protected Timecode defaultTimecode;
    protected boolean splitSentences;
    protected boolean exportFeetFrames;
    protected boolean splitTooLongLines;
    protected boolean exportDuplicateCues;
    protected boolean trim;
    protected boolean allowEmptyFields;
    /**
     * Source of getDelimiterRE. It starts empty, which makes getDelimiterRE return DEF_DELIMITER.
     */
    protected ArrayList<DelimiterItem> delimiters;
    protected boolean allowMultipleDialogueLines;
    protected int charNameRangeMin, charNameRangeMax;
    protected String defaultLanguage;
    protected boolean charNameToUpperCase;
    /**
     * Defaults to the same slash character as DELIMITER.
     */
    protected String splitCharNameDelimiter;
    protected boolean splitCharNameAndDuplicateLines;

    public DefaultConvertOption() {
        defaultSceneTitle = LanreLiaConstants.getString("DefaultScene"); //$NON-NLS-1$
        defaultCharacterName = LanreLiaConstants.getString("DefaultCharName"); //$NON-NLS-1$
        defaultEmptyDialogue = LanreLiaConstants.getString("DefaultDialogue"); //$NON-NLS-1$

        // appendSameType, fillEmptyWithPrevious, fillEmptyIncludeDialogues, ignoreEmptyLine,
        // ignoreWhiteSpaces and showRawScript are among the saved flags; charNameToUpperCase is
        // not.
        appendSameType = true;
        fillEmptyWithPrevious = true;
        fillEmptyIncludeDialogues = false;
        ignoreEmptyLine = true;
        ignoreWhiteSpaces = true;
        charNameToUpperCase = false;
        showRawScript = false;

        // Only extractComments1, extractComments2 and extractComments3 are saved; extractComments4
        // and the dialogue and character-name variants keep whatever value they had when a line is
        // loaded.
        extractComments1 = true;
        extractComments2 = false;
        extractComments3 = false;
        extractComments4 = false;
        extractCommentsFromDialogue = true;
        extractCommentsFromCharacterName = false;

        // Starts as a default-constructed Timecode; setFpsType and setFilmType change this object
        // in place.
        defaultTimecode = new Timecode();
        sceneStartTimeUsingHourInfoOnly = true;
        allocTimecodes = false;
        // None of the flags from here down are in the saved line, so on a new instance loadOption
        // leaves them at these defaults.
        shiftTimecodes = false;
        splitSentences = false;
        exportFeetFrames = false;
        splitTooLongLines = true;
        exportDuplicateCues = false;
        trim = true;
        allowEmptyFields = false;
        delimiters = new ArrayList<DelimiterItem>();
        allowMultipleDialogueLines = false;
        // The code is read once at construction; the option keeps that string until
        // setDefaultLanguageCode replaces it.
        defaultLanguage = Language.getDefaultLanguageCode();

        charNameRangeMin = AutoTextScriptAnalyzer.DEF_CH_LENGTH_MIN;
        charNameRangeMax = AutoTextScriptAnalyzer.DEF_CH_LENGTH_MAX;
        splitCharNameAndDuplicateLines = false;
        splitCharNameDelimiter = "/";

        forcedFPS = false;

    }

    public boolean isForcedFPS() {
        return forcedFPS;
    }

    public void setForcedFPS(boolean forcedFPS) {
        this.forcedFPS = forcedFPS;
    }

    public boolean isExtractCommentsFromCharacterName() {
        return extractCommentsFromCharacterName;
    }

    public boolean isExtractCommentsFromDialogue() {
        return extractCommentsFromDialogue;
    }

    public void setExtractCommentsFromCharacterName(boolean extractCommentsFromCharacterName) {
        this.extractCommentsFromCharacterName = extractCommentsFromCharacterName;
    }

    public void setExtractCommentsFromDialogue(boolean extractCommentsFromDialogue) {
        this.extractCommentsFromDialogue = extractCommentsFromDialogue;
    }

    public int getCharNameRangeMax() {
        return charNameRangeMax;
    }

    public int getCharNameRangeMin() {
        return charNameRangeMin;
    }

    public void setCharNameRangeMax(int charNameRangeMax) {
        this.charNameRangeMax = charNameRangeMax;
    }

    public void setCharNameRangeMin(int charNameRangeMin) {
        this.charNameRangeMin = charNameRangeMin;
    }

    @Override
    public void saveOption(BufferedWriter w) throws Exception {
        // Writes the single settings line without a line break and then flushes; loadOption reads
        // exactly one line back.
        w.write(createSettingString());
        w.flush();
    }

    public boolean isAllowMultipleDialogueLines() {
        return allowMultipleDialogueLines;
    }

    public void setAllowMultipleDialogueLines(boolean allowMultipleDialogueLines) {
        this.allowMultipleDialogueLines = allowMultipleDialogueLines;
    }

    @Override
    public void loadOption(BufferedReader r) throws Exception {
        // Reads one line only. parseSetting's result is dropped, so a missing or malformed line
        // leaves the settings unchanged without an error, while a non-numeric timecode field
        // throws NumberFormatException out of this method.
        parseSetting(r.readLine());
    }

    /**
     * @return the defaultLanguage
     */
    public String getDefaultLanguageCode() {
        return defaultLanguage;
    }

    /**
     * @param defaultLanguage the defaultLanguage to set
     */
    public void setDefaultLanguageCode(String defaultLanguage) {
        this.defaultLanguage = defaultLanguage;
    }

    public boolean isFillEmptyWithPrevious() {
        return fillEmptyWithPrevious;
    }

    /**
     * @return the ignoreEmptyLine
     */
    public boolean isIgnoreEmptyLine() {
        return ignoreEmptyLine;
    }

    /**
     * @param ignoreEmptyLines the ignoreEmptyLine to set
     */
    public void setIgnoreEmptyLine(boolean ignoreEmptyLines) {
        this.ignoreEmptyLine = ignoreEmptyLines;
    }

    /**
     * @param removeNonSpeakableStart the removeNonSpeakableStart to set
     */
    public void setRemoveNonSpeakableStart(boolean removeNonSpeakableStart) {
        this.removeNonSpeakableStart = removeNonSpeakableStart;
    }

    /**
     * @param splitSentences the splitSentences to set
     */
    public void setSplitSentences(boolean splitSentences) {
        this.splitSentences = splitSentences;
    }

    public void setFillEmptyWithPrevious(boolean fillEmptyWithPrevious) {
        this.fillEmptyWithPrevious = fillEmptyWithPrevious;
    }

    /**
     * Field order must match parseSetting. Example: a timecode of hour 1, minute 0, second 0,
     * frame 0 with the constructor's flags gives
     * 1/0/0/0/true/false/true/false/true/true/false/true/false/false/false.
     */
    protected String createSettingString() {
        StringBuffer b = new StringBuffer(256);
        b.append(Integer.toString(defaultTimecode.getHour()));
        b.append(DELIMITER);
        b.append(Integer.toString(defaultTimecode.getMinute()));
        b.append(DELIMITER);
        b.append(Integer.toString(defaultTimecode.getSecond()));
        b.append(DELIMITER);
        b.append(Integer.toString(defaultTimecode.getFrame()));
        b.append(DELIMITER);
        b.append(Boolean.toString(appendSameType));
        b.append(DELIMITER);
        b.append(Boolean.toString(removeNonSpeakableStart));
        b.append(DELIMITER);
        b.append(Boolean.toString(ignoreEmptyLine));
        b.append(DELIMITER);
        b.append(Boolean.toString(showRawScript));
        b.append(DELIMITER);
        b.append(Boolean.toString(ignoreWhiteSpaces));
        b.append(DELIMITER);
        b.append(Boolean.toString(fillEmptyWithPrevious));
        b.append(DELIMITER);
        b.append(Boolean.toString(fillEmptyIncludeDialogues));
        b.append(DELIMITER);
        b.append(Boolean.toString(extractComments1));
        b.append(DELIMITER);
        b.append(Boolean.toString(extractComments2));
        b.append(DELIMITER);
        b.append(Boolean.toString(extractComments3));
        b.append(DELIMITER);
        b.append(Boolean.toString(splitSentences));
        return b.toString();
    }

    protected boolean parseSetting(String s) {
        // A null line, as readLine returns at end of input, is rejected without change.
        if (s == null) {
            return false;
        }
        String[] v = s.split(DELIMITER);
        // A line with any other field count is rejected before any field changes.
        if (v.length != 15) {
            return false;
        }
        // All four numbers are parsed before set is called, so a bad number throws before any
        // field changes.
        defaultTimecode.set(Integer.parseInt(v[0]), Integer.parseInt(v[1]), Integer.parseInt(v[2]), Integer.parseInt(v[3]));
        // Boolean.parseBoolean gives true only for "true" in any letter case, so any other text
        // becomes false instead of failing.
        appendSameType = Boolean.parseBoolean(v[4]);
        removeNonSpeakableStart = Boolean.parseBoolean(v[5]);
        ignoreEmptyLine = Boolean.parseBoolean(v[6]);
        showRawScript = Boolean.parseBoolean(v[7]);
        ignoreWhiteSpaces = Boolean.parseBoolean(v[8]);
        fillEmptyWithPrevious = Boolean.parseBoolean(v[9]);
        fillEmptyIncludeDialogues = Boolean.parseBoolean(v[10]);
        extractComments1 = Boolean.parseBoolean(v[11]);
        extractComments2 = Boolean.parseBoolean(v[12]);
        extractComments3 = Boolean.parseBoolean(v[13]);
        splitSentences = Boolean.parseBoolean(v[14]);
        return true;
    }

    /**
     * @return the extractComments1
     */
    public boolean isExtractComments1() {
        return extractComments1;
    }

    /**
     * @return the extractComments2
     */
    public boolean isExtractComments2() {
        return extractComments2;
    }

    /**
     * @return the extractComments3
     */
    public boolean isExtractComments3() {
        return extractComments3;
    }

    /**
     * @return the appendSameType
     */
    public boolean isAppendSameType() {
        return appendSameType;
    }

    /**
     * @return the splitSentences
     */
    public boolean isSplitSentences() {
        return splitSentences;
    }

    /**
     * @return the removeNonSpeakableStart
     */
    public boolean isRemoveNonSpeakableStart() {
        return removeNonSpeakableStart;
    }

    /**
     * @return the sceneStartTimeUsingHourInfoOnly
     */
    public boolean isSceneStartTimeUsingHourInfoOnly() {
        // The raw script mapper passes this to each scene's timecode setup after all lines are
        // added.
        return sceneStartTimeUsingHourInfoOnly;
    }

    /**
     * @param useOnlyHourInfo the sceneStartTimeUsingHourInfoOnly to set
     */
    public void setSceneStartTimeUsingHourInfoOnly(boolean useOnlyHourInfo) {
        this.sceneStartTimeUsingHourInfoOnly = useOnlyHourInfo;
    }

    /**
     * @return the fpsType
     */
    public FrameRate getFpsType() {
        // The frame rate lives in defaultTimecode, so replacing it through setDefaultTimecode also
        // changes what this returns.
        return defaultTimecode.getFpsType();
    }

    /**
     * @param addSameType the appendSameType to set
     */
    public void setAppendSameType(boolean addSameType) {
        this.appendSameType = addSameType;
    }

    /**
     * @param defaultCharacterName the defaultCharacterName to set
     */
    public void setDefaultCharacterName(String defaultCharacterName) {
        this.defaultCharacterName = defaultCharacterName;
    }

    /**
     * @param defaultEmptyDialogue the defaultEmptyDialogue to set
     */
    public void setDefaultEmptyDialogue(String defaultEmptyDialogue) {
        this.defaultEmptyDialogue = defaultEmptyDialogue;
    }

    /**
     * @param defaultSceneTitle the defaultSceneTitle to set
     */
    public void setDefaultSceneTitle(String defaultSceneTitle) {
        this.defaultSceneTitle = defaultSceneTitle;
    }

    /**
     * @param defaultTimecode the defaultTimecode to set
     */
    public void setDefaultTimecode(Timecode defaultTimecode) {
        // Stores the caller's object itself; later setFpsType and setFilmType calls change that
        // object.
        this.defaultTimecode = defaultTimecode;
    }

    /**
     * @param extractComments1 the extractComments1 to set
     */
    public void setExtractComments1(boolean extractComments1) {
        this.extractComments1 = extractComments1;
    }

    /**
     * @param extractComments2 the extractComments2 to set
     */
    public void setExtractComments2(boolean extractComments2) {
        this.extractComments2 = extractComments2;
    }

    /**
     * @param extractComments3 the extractComments3 to set
     */
    public void setExtractComments3(boolean extractComments3) {
        this.extractComments3 = extractComments3;
    }

    /**
     * @param fpsType the fpsType to set
     */
    public void setFpsType(FrameRate fpsType) {
        defaultTimecode.setFpsType(fpsType);
    }

    public void setFilmType(FilmType filmType) {
        // Changes the film type on defaultTimecode; the film type is not saved by saveOption.
        defaultTimecode.setFilmType(filmType);
    }

    public FilmType getFilmType() {
        return defaultTimecode.getFilmType();
    }

    /**
     * @return the defaultCharacterName
     */
    public String getDefaultCharacterName() {
        return defaultCharacterName;
    }

    /**
     * @return the defaultEmptyDialogue
     */
    public String getDefaultEmptyDialogue() {
        return defaultEmptyDialogue;
    }

    /**
     * @return the defaultSceneTitle
     */
    public String getDefaultSceneTitle() {
        // The raw script mapper uses this title for the scene it creates when the source has no
        // scene descriptors.
        return defaultSceneTitle;
    }

    /**
     * @return the defaultTimecode
     */
    public Timecode getDefaultTimecode() {
        // Returns the live object, so changes made by the caller alter these settings.
        return defaultTimecode;
    }

    /**
     * @return the fillEmptyIncludeDialogues
     */
    public boolean isFillEmptyIncludeDialogues() {
        return fillEmptyIncludeDialogues;
    }

    /**
     * @param fillEmptyIncludeDialogues the fillEmptyIncludeDialogues to set
     */
    public void setFillEmptyIncludeDialogues(boolean fillEmptyIncludeDialogues) {
        this.fillEmptyIncludeDialogues = fillEmptyIncludeDialogues;
    }

    /**
     * @return the ignoreWhiteSpaces
     */
    public boolean isIgnoreWhiteSpaces() {
        return ignoreWhiteSpaces;
    }

    /**
     * @param ignoreSpaces the ignoreWhiteSpaces to set
     */
    public void setIgnoreWhiteSpaces(boolean ignoreSpaces) {
        this.ignoreWhiteSpaces = ignoreSpaces;
    }

    /**
     * @param showRawScript the showRawScript to set
     */
    public void setShowRawScript(boolean showRawScript) {
        this.showRawScript = showRawScript;
    }

    /**
     * @return the showRawScript
     */
    public boolean isShowRawScript() {
        return showRawScript;
    }

    /**
     * @return the allocTimecodes
     */
    public boolean isAllocTimecodes() {
        return allocTimecodes;
    }

    /**
     * @return the exportFeetFrames
     */
    public boolean isExportFeetFrames() {
        return exportFeetFrames;
    }

    /**
     * @param allocTimecodes the allocTimecodes to set
     */
    public void setAllocTimecodes(boolean allocTimecodes) {
        this.allocTimecodes = allocTimecodes;
    }

    /**
     * @return the splitTooLongLines
     */
    public boolean isSplitTooLongLines() {
        return splitTooLongLines;
    }

    /**
     * @param exportFeetFrames the exportFeetFrames to set
     */
    public void setExportFeetFrames(boolean exportFeetFrames) {
        this.exportFeetFrames = exportFeetFrames;
    }

    /**
     * @param splitTooLongLines the splitTooLongLines to set
     */
    public void setSplitTooLongLines(boolean splitTooLongLines) {
        this.splitTooLongLines = splitTooLongLines;
    }

    /**
     * @return the exportDuplicateCues
     */
    public boolean isExportDuplicateCues() {
        return exportDuplicateCues;
    }

    /**
     * @param exportDuplicateCues the exportDuplicateCues to set
     */
    public void setExportDuplicateCues(boolean exportDuplicateCues) {
        this.exportDuplicateCues = exportDuplicateCues;
    }

    public void setAllowEmptyFields(boolean allowEmptyFields) {
        this.allowEmptyFields = allowEmptyFields;
    }

    public boolean isAllowEmptyFields() {
        return allowEmptyFields;
    }

    public void setTrim(boolean trim) {
        this.trim = trim;
    }

    public boolean isTrim() {
        return trim;
    }

    public String getDelimiterRE() {
        // A null or empty list gives the default newline-or-tab pattern.
        if (delimiters == null || delimiters.isEmpty()) {
            return DelimiterItem.DEF_DELIMITER;
        }
        DelimiterItem[] item = delimiters.toArray(new DelimiterItem[delimiters.size()]);
        String re = null;
        if (item != null) {
            // Joins the items' patterns with a bar; for example, items with "," and ";" give
            // ",|;". If every pattern is empty the result is an empty string, which is returned as
            // is.
            re = DelimiterItem.generateREFromArray(item);
        }
        if (re == null) {
            re = DelimiterItem.DEF_DELIMITER;
        }
        return re;
    }

    public void clearDelimiters() {
        // Empties the stored list in place; after setDelimiters that is the caller's own list.
        delimiters.clear();
    }

    public void setDelimiters(ArrayList<DelimiterItem> delimiters) {
        // Keeps the given list by reference; a null list makes getDelimiterRE fall back to
        // DEF_DELIMITER.
        this.delimiters = delimiters;
    }

    /**
     * @return the shiftTimecodes
     */
    public boolean isShiftTimecodes() {
        // Read by the raw script mapper to decide whether the first scene's in point is shifted.
        return shiftTimecodes;
    }

    /**
     * @param shiftTimecodes the shiftTimecodes to set
     */
    public void setShiftTimecodes(boolean shiftTimecodes) {
        this.shiftTimecodes = shiftTimecodes;
    }

    /**
     * @return the extractComments4
     */
    public boolean isExtractComments4() {
        return extractComments4;
    }

    /**
     * @param extractComments4 the extractComments4 to set
     */
    public void setExtractComments4(boolean extractComments4) {
        this.extractComments4 = extractComments4;
    }

    /**
     * @return the charNameToUpperCase
     */
    public boolean isCharNameToUpperCase() {
        return charNameToUpperCase;
    }

    /**
     * @param charNameToUpperCase the charNameToUpperCase to set
     */
    public void setCharNameToUpperCase(boolean charNameToUpperCase) {
        this.charNameToUpperCase = charNameToUpperCase;
    }

    /**
     * @return the splitCharNameDelimiter
     */
    public String getSplitCharNameDelimiter() {
        return splitCharNameDelimiter;
    }

    /**
     * @param splitCharNameDelimiter the splitCharNameDelimiter to set
     */
    public void setSplitCharNameDelimiter(String splitCharNameDelimiter) {
        this.splitCharNameDelimiter = splitCharNameDelimiter;
    }

    public void setSplitCharNameAndDuplicateLines(boolean splitCharNameDnaDuplicateLines) {
        this.splitCharNameAndDuplicateLines = splitCharNameDnaDuplicateLines;
    }

    /**
     * Returns the same field as isSplitCharNameAndDuplicateLines.
     */
    public boolean isSplitCharNameDnaDuplicateLines() {
        return splitCharNameAndDuplicateLines;
    }

    /**
     * @return the charNameCanContainTC
     */
    public boolean isCharNameCanContainTC() {
        return charNameCanContainTC;
    }

    /**
     * @return the dialogueCanContainTC
     */
    public boolean isDialogueCanContainTC() {
        return dialogueCanContainTC;
    }

    /**
     * @return the splitCharNameAndDuplicateLines
     */
    public boolean isSplitCharNameAndDuplicateLines() {
        return splitCharNameAndDuplicateLines;
    }

    /**
     * @param charNameCanContainTC the charNameCanContainTC to set
     */
    public void setCharNameCanContainTC(boolean charNameCanContainTC) {
        this.charNameCanContainTC = charNameCanContainTC;
    }

    /**
     * @param dialogueCanContainTC the dialogueCanContainTC to set
     */
    public void setDialogueCanContainTC(boolean dialogueCanContainTC) {
        this.dialogueCanContainTC = dialogueCanContainTC;
    }
}
