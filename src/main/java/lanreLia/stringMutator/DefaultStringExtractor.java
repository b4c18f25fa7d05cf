/*
 * Splits one string into a result array using the open and close characters, a delimiter and an
 * exception list handed to StringUtil. After an array-output mutator, element 0 of its result is
 * processed further and element 1 is merged into the new element 1.
 */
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
		// chained after another extractor: go on with the rest it left, keeping what it took out
		boolean chained = sourceString==null && sourceArray!=null;
		// A set sourceString wins, so a source array is ignored whenever both are present.
		String src = chained ? sourceArray[0] : sourceString;
		if (src==null)
			return false;
		// The space default is stored in the field, so later runs keep it.
		if (delimiter == null)
			delimiter = " ";

		resultArray = StringUtil.extractSubStringBetweenOpenCloseWithExceptionList(src, open, close, delimiter, exceptionList);
		// Index 1 of the previous array is joined ahead of the newly extracted index 1 using the
		// same delimiter.
		if (chained)
			resultArray[1] = StringUtil.append(sourceArray[1], resultArray[1], delimiter);
		return true;
	}
	

}
