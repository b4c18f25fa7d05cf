/*
 * Turns analyzed tokens into raw script lines by walking them against the repeating field order
 * supplied by the analyzer. startParsing passes the source and option limits to the analyzer, runs
 * it, then runs doParsing, the default script mutation and endParsing in that order. Each token
 * takes the field at the current order position unless an exception item overrides it. When a text
 * component is set, mismatches are reported as warnings and error items, using the document to
 * turn offsets into line and column. Each full pass through the order becomes one RawScriptLine.
 */
package lanreLia.parser.textParser;

import java.util.ArrayList;

import javax.swing.text.Element;
import javax.swing.text.JTextComponent;

import kiwa.common.StringUtil;

import lanreLia.errorCorrect.TextErrorItem;
import lanreLia.option.DefaultConvertOption;
import lanreLia.parser.AbstractTextScriptParser;

import simScript.FieldType;
import simScript.rawScript.RawScriptLine;

public class AutoTextParser extends AbstractTextScriptParser {
	protected AutoTextScriptAnalyzer analyzer = null;
	protected boolean analyzeSuccess;
	protected JTextComponent textComponent;

	public void setTextComponent(JTextComponent textComponent) {
		this.textComponent = textComponent;
	}

	public AutoTextParser() {
		errors = new ArrayList<>();
	}

	public void setAnalyzer(AutoTextScriptAnalyzer analyzer) {
		this.analyzer = analyzer;
	}

	public AutoTextScriptAnalyzer getAnalyzer() {
		return analyzer;
	}

	@Override
	public void startParsing() {
		// Without an analyzer this returns without calling endParsing.
		if (analyzer == null)
			return;
		analyzer.setSrc(src);
		analyzer.setAllowMultipleDialogues(option.isAllowMultipleDialogueLines());
		analyzer.setCnLengthMin(option.getCharNameRangeMin());
		analyzer.setCnLengthMax(option.getCharNameRangeMax());
		analyzeSuccess = analyzer.analyze();
		success = doParsing();
		performDefaultScriptMutation();

		endParsing();
	}

	@Override
	public void abortParsing() {
		success = false;
		endParsing();
	}

	/**
	 * Returns false when analysis failed or produced no tokens or no order. In those cases
	 * rawScript and errors are left as they were.
	 */
	protected boolean doParsing() {
		if (!analyzeSuccess)
			return false;

		AutoParserExceptionHandler exceptionList = analyzer.getExceptionListHandler();
		String defLan = option.getDefaultLanguageCode();
		ArrayList<AnalyzeToken> tokens = analyzer.getTokens();
		ArrayList<FieldType> orderList = analyzer.getOrder();
		if (orderList.isEmpty() || tokens.isEmpty())
			return false;
		FieldType[] order = orderList.toArray(new FieldType[orderList.size()]);
		boolean multipleD = analyzer.isMultipleDialogues();
		rawScript.clear();
		errors.clear();

		rawScript.setTitle(scriptTitle);
		rawScript.setInfo("No Header Information");
		String cn = null;
		String d = null;
		String in = null;
		String out = null;
		String cmt = null;
		int orderIdx = 0;

		for (int i = 0; i < tokens.size(); i++) {
			AnalyzeToken t = tokens.get(i);

			// A finished group is written when the next token arrives, not after its last field.
			// That is why the final group is written after the loop. The line id is the index of
			// the token that starts the next group.
			if (orderIdx == order.length) {
				RawScriptLine l = new RawScriptLine();
				l.setLanguageCode(defLan);
				l.setLineId(i);
				l.setCharacterName(cn);
				l.setTimecodeIn(in);
				l.setTimecodeOut(out);
				l.setDialogue(d);
				l.setComments(cmt);
				rawScript.addLine(l);

				cn = null;
				d = null;
				in = null;
				out = null;
				cmt = null;
				orderIdx = 0;
			}

			FieldType currentType = t.getFieldType();
			// A token counts as correct when its own classification equals the expected field. A
			// matching exception item forces it correct and replaces the mapped type.
			boolean correct = currentType == order[orderIdx];
			FieldType mappedType = order[orderIdx];
			AutoParserExceptionItem exitem;
			if ((exitem = exceptionList.findExceptionItem(t)) != null) {
				correct = true;
				mappedType = exitem.getType();
			}
			// The detected flag is set before the dialogue allowance below, so a character name
			// placed in a dialogue slot is still marked undetected.
			t.setDetected(correct);

			// A token scored as a character name that lands in a dialogue slot is not reported as
			// an error.
			if (mappedType == FieldType.DIALOGUE
					&& currentType == FieldType.CHARNAME)
				correct = true;

			if (!correct && textComponent != null) {
				Element root = textComponent.getDocument().getDefaultRootElement();
				int offset = t.getStartPosition();
				// Both values are 1-based. For example, offset 15 in a line starting at 10 gives
				// column 6.
				int line = root.getElementIndex(offset) + 1;
				int offsetInLine = (offset - root.getElement(line - 1).getStartOffset() + 1);

				StringBuffer b = new StringBuffer(256);
				b.append("Warning: (");
				b.append(line + ", " + offsetInLine + ") ");
				b.append("\"");
				b.append(t.getText());
				b.append("\" is detected as \"" + order[orderIdx] + ",\" but it could be \""
						+ t.getFieldType() + "\".\n");
				appendOutputMessage(b.toString());

				TextErrorItem e = new TextErrorItem(offset, line, offsetInLine, t.getText());
				e.setMapped(order[orderIdx]);
				e.setPossible(currentType);
				errors.add(e);
			}
			t.setMappedType(mappedType);
			switch (mappedType) {
			case CHARNAME:
				cn = StringUtil.append(cn, t.getText(), " ");
				break;
			case TCIN:
				// The first TCIN in a group is the in timecode and a second becomes the out
				// timecode. A third one overwrites out.
				if (in == null)
					in = t.getText();
				else
					out = t.getText();
				break;
			case TCOUT:
				out = t.getText();
				break;
			case DIALOGUE:
				d = StringUtil.append(d, t.getText(), " ");
				break;
			case COMMENTS:
				cmt = StringUtil.append(cmt, t.getText(), " ");
				break;
			default:
				break;
			}

			// With multiple dialogues allowed, the order stays on DIALOGUE while the following
			// token is also classified as dialogue. The last token always advances the order.
			if (order[orderIdx] == FieldType.DIALOGUE && multipleD && i + 1 < tokens.size()) {
				FieldType next = tokens.get(i + 1).getFieldType();
				if (next != FieldType.DIALOGUE)
					orderIdx++;
			} else {
				orderIdx++;
			}
		}

		// Writes the unfinished group only if at least one field holds text. Its line id is the
		// token count.
		if (!StringUtil.isNullOrEmpty(cn) || !StringUtil.isNullOrEmpty(in)
				|| !StringUtil.isNullOrEmpty(out) || !StringUtil.isNullOrEmpty(d)
				|| !StringUtil.isNullOrEmpty(cmt)) {
			RawScriptLine l = new RawScriptLine();
			l.setLanguageCode(defLan);
			l.setLineId(tokens.size());
			l.setCharacterName(cn);
			l.setTimecodeIn(in);
			l.setTimecodeOut(out);
			l.setDialogue(d);
			l.setComments(cmt);
			rawScript.addLine(l);
		}
		success = true;
		return true;
	}

	@Override
	public DefaultConvertOption getOption() {
		return option;
	}
}
