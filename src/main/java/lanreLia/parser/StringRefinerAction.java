/*
 * Runs a sequence of string mutators over a plain string, feeding each mutator's result string to
 * the next, for text that is not held in a RawScriptLine. With a null or empty mutator array the
 * input is returned as it is.
 */
package lanreLia.parser;

import kiwa.common.FileIOStringCreatable;

import lanreLia.stringMutator.AbstractStringMutator;

/**
    一つのString入力から変換を行う
   RawScriptではなく、データからセリフを抽出する場合とか
 */
public class StringRefinerAction implements FileIOStringCreatable
{
	
	protected AbstractStringMutator[] mutators;
	
	public StringRefinerAction()
	{
		mutators = null;
	}
	
	public StringRefinerAction(AbstractStringMutator[] mutators)
	{
		this.mutators = mutators;
	}
	public String run(String input)
	
	{
		
		if (mutators == null || mutators.length == 0) 
		{ 
			return input; 
		}
		
		String output = input;
		
		for ( AbstractStringMutator m : mutators)
		{
			// Unlike RawScriptLineRefinerAction, each step is given the previous result string,
			// and the loop carries on whatever run returns.
			m.setSourceString(output);
			m.run();
			output = m.getResultString();
		}		
		
		return output;
	}
	
	
	
	public String createSaveString()
	{
		StringBuffer b = new StringBuffer();
		
		return b.toString();
	}
	
	public boolean parseLoadString(String[] loadString)
	{
		return true;
	}
	
	
}
