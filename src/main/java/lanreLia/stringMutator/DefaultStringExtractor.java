package lanreLia.stringMutator;

import kiwa.common.StringUtil;

public class DefaultStringExtractor
	extends AbstractStringMutator
	implements SingleStringInput, StringArrayOutput {

	protected char open;
	protected char close;
	protected boolean includeOpenClose;
	protected String[] exceptionList;
	protected String delimiter;
	

	public DefaultStringExtractor(char open, 
			char close,
			boolean includeOpenClose,
			String[] exceptionList,
			String delimiter) {

		this.open = open;
		this.close = close;
		this.includeOpenClose = includeOpenClose;
		this.exceptionList = exceptionList;
		this.delimiter = delimiter;
	}


	@Override
	public boolean run() {
		if (sourceString==null)
			return false;
		if (delimiter == null)
			delimiter = " ";

		resultArray = StringUtil.extractSubStringBetweenOpenCloseWithExceptionList(sourceString, open, close, delimiter, exceptionList);
		return true;
	}
	

}
