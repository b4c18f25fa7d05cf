/*
 * Keeps an ordered list of per-line refine actions and applies them in the order they were added,
 * each one receiving the line returned by the previous one.
 */
package lanreLia.parser;

import java.util.ArrayList;

import simScript.rawScript.RawScriptLine;

public class DefaultRawScriptLineRefiner 
{
	protected ArrayList<RawScriptLineRefinerAction> actions;
	
	public DefaultRawScriptLineRefiner()
	{
		actions = new ArrayList<RawScriptLineRefinerAction>();
	}
	
	/**
	    リファイナをクリアする
	 */
	public void clear()
	{
		actions.clear();
	}
	
	public void addRawScriptLineRefineAcrion(RawScriptLineRefinerAction action)
	{
		// Null actions are dropped here, so this method never puts a null into the list.
		if (action != null)
		{
			actions.add(action);
		}
	}
	
	public RawScriptLine runRefine(RawScriptLine src)
	{
		for (RawScriptLineRefinerAction action : actions)
		{
			if (action != null)
			{
				src = action.run(src);
			}
		}
		
		return src;
	}
	
	
	
	
}
