/*
 * Adds the inputs that text parsers share to the script parser base: a source string, a script
 * title, a completion handler and a text conversion option. endParsing notifies the handler only
 * when the parse succeeded.
 */
package lanreLia.parser;

import kiwa.progressReportableThread.ThreadEventHandler;

import lanreLia.option.ConvertOption;
import lanreLia.option.TextConvertOption;

public abstract class AbstractTextScriptParser extends AbstractScriptParser 
{
	protected TextConvertOption option;
	
	public AbstractTextScriptParser()
	{
		super();
	}

	
	protected String src;
	public void setSourceString(String src)
	{
		this.src = src;
	}




	protected String scriptTitle;
	/**
	 * scriptTitleを設定する
	 * @param scriptTitle
	 */
	public void setScriptTitle(String scriptTitle)
	{
		// A null title and an empty title both become the same placeholder, so scriptTitle is
		// never null or empty after this call.
		if (scriptTitle == null )
		{
			scriptTitle = "<No Name>";
		}
		if (scriptTitle.length() == 0)
		{
			scriptTitle = "<No Name>";
		}
		
		this.scriptTitle = scriptTitle;
	}
	
	protected ThreadEventHandler handler;
	public void setEventHandler(ThreadEventHandler handler)
	{
		this.handler = handler;
	}
	
	
	public void setOptionValues(ConvertOption option)
	{
		// Any other option type, including null, is replaced by a fresh TextConvertOption, so
		// option is never null after this call.
		if (option instanceof TextConvertOption)
		{
			this.option = (TextConvertOption)option;
		}
		else
		{
			this.option = new TextConvertOption();
		}
	}
	
	public void endParsing()
	{
		if (success == true)
		{
			handler.onComplete(success);
		}
	}

	
}
