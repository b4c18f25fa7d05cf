/*
 * Base for script parsers that fill a RawScript and hand it out only after a successful parse.
 * Subclasses drive the work through startParsing, abortParsing and endParsing, set the success
 * flag, and call performDefaultScriptMutation to run the shared chain of script mutators over the
 * result. Output-message calls are passed on to an optional display and do nothing while none is
 * set. Errors gathered while parsing are kept in a list that callers can read.
 */
package lanreLia.parser;

import java.util.ArrayList;

import kiwaui.OutputMessageDisplay;

import lanreLia.errorCorrect.AbstractErrorItem;
import lanreLia.option.ConvertOption;
import lanreLia.option.DefaultConvertOption;
import lanreLia.scriptMutator.CharacterNameToUpperCaseFromRawScript;
import lanreLia.scriptMutator.DuplicateLinesWithCharacterNameFromRawScript;
import lanreLia.scriptMutator.ExtractCommentsFromRawScript;
import lanreLia.scriptMutator.ExtractTimecodesFromRawScript;
import lanreLia.scriptMutator.GenerateTimecodeFromRawScript;

import simScript.rawScript.RawScript;

public abstract class AbstractScriptParser implements OutputMessageDisplay
{	
	protected RawScript rawScript;
	
	/**
	 * Stays false until a subclass marks a parse as complete, and gates both getRawScript and
	 * performDefaultScriptMutation.
	 */
	protected boolean success = false;
	
	/**
	 * Per-line refiner that subclasses can fill with actions and run on each RawScriptLine before
	 * it is added to rawScript.
	 */
	protected DefaultRawScriptLineRefiner lineRefiner;

	protected ArrayList<AbstractErrorItem> errors;
	
	/**
	    get error list
	 */
	public ArrayList<AbstractErrorItem> getErrors()
	{
		return errors;
	}


	
	public AbstractScriptParser()
	{
		rawScript = new RawScript();
	    lineRefiner = new DefaultRawScriptLineRefiner();
		outputMessageDisplay = null;
		errors = new ArrayList<AbstractErrorItem>();
	}

	
	protected OutputMessageDisplay outputMessageDisplay;
	public synchronized void setOutputMessageDisplay(OutputMessageDisplay outputMessageDisplay) 
	{
		// Passing null turns the message-forwarding methods below back into no-ops.
		this.outputMessageDisplay = outputMessageDisplay;
	}

	
	abstract public void startParsing();
	
	abstract public void abortParsing();
	
	abstract public void endParsing();
	
	
	/**
	 * 変換オプションの値を設定する
	 * @param option
	 */
	public abstract void setOptionValues(ConvertOption option);
	
	/**
	    スクリプトの変換に成功したらTRUE
	    パースオプションの変換などは行わない
	 */
	public boolean isSuccess()
	{
		return success;
	}
	
	public RawScript getRawScript()
	{
		// Returns null instead of a partial script when parsing failed, was aborted or has not
		// finished.
		if (success == true)
		{
			return rawScript;
		}
		else
		{
			return null;
		}
	}

	public void appendOutputMessage(String txt)
	{
		if (outputMessageDisplay != null)
		{
			outputMessageDisplay.appendOutputMessage(txt);
		}
	}
	
	public void clearOutputMessage()
	{
		if (outputMessageDisplay != null)
		{
			outputMessageDisplay.clearOutputMessage();
		}
	}
	
	public String getOutputMessage()
	{
		if (outputMessageDisplay != null)
		{
			return outputMessageDisplay.getOutputMessage();
		}
		{
			return null;
		}
	}
	
	public void setCaretPos(int pos)
	{
		if (outputMessageDisplay != null)
		{
			outputMessageDisplay.setCaretPos(pos);
		}
	}
	
	public void setOutputMessage(String txt)
	{
		if (outputMessageDisplay != null)
		{
			outputMessageDisplay.setOutputMessage(txt);
		}
	}
	
	public abstract DefaultConvertOption getOption();
	
	/**
	    すべてのScript parserで実行される変換呼び出し
	 */
	protected void performDefaultScriptMutation()
	{
		DefaultConvertOption option = getOption();
		// Nothing runs unless the parse succeeded. Each mutator receives the script returned by
		// the one before it, so the five steps always apply in this fixed order.
		if (success == true)
		{
			rawScript = (new ExtractCommentsFromRawScript(option)).mutate(rawScript);
			rawScript = (new GenerateTimecodeFromRawScript(option)).mutate(rawScript);
			rawScript = (new CharacterNameToUpperCaseFromRawScript(option)).mutate(rawScript);
			rawScript = (new DuplicateLinesWithCharacterNameFromRawScript(option)).mutate(rawScript);
			// This step takes two option flags directly rather than the whole option object.
			rawScript = (new ExtractTimecodesFromRawScript(option.isCharNameCanContainTC(), option.isDialogueCanContainTC())).mutate(rawScript);
		}
	}
	
}
