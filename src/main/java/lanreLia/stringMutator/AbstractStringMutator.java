/*
 * Base for string-transforming steps that can be chained: run reads either a single source string
 * or a source array and fills a result string or array. The marker interfaces a subclass
 * implements determine which of these fields it uses. setSource copies a previous mutator's result
 * into this one's source before this one runs.
 */
package lanreLia.stringMutator;

public abstract class AbstractStringMutator {

	protected String[] sourceArray;
	protected String sourceString;
	protected String[] resultArray;
	protected String resultString; 
	
	
	public abstract boolean run();
	
	public boolean isSingleStringInput(){
		return (this instanceof SingleStringInput);
	}

	public boolean isMultipleStringInput(){
		return (this instanceof StringArrayInput);
	}

	public boolean isSingleStringOutput(){
		return (this instanceof SingleStringOutput);
	}
	
	public boolean isMultipleStringOutput(){
		return (this instanceof StringArrayOutput);
	}

	public void setSourceString(String sourceString){
		this.sourceString = sourceString;
	}

	public void setSourceArray(String[] sourceArray){
		this.sourceArray = sourceArray;
	} 

	public String[] getSourceArray(){
		return sourceArray;
	} 
	
	public String getResultString(){
		return resultString;
	} 
	
	public String[] getResultArray(){
		return resultArray;
	} 
	
	public String getSourceString(){
		return sourceString;	
	}
	
	public void setSource(AbstractStringMutator m) {
		if (m==null)
			return;		// do nothing 
		
		// The second check is not an else branch, so a mutator implementing both output markers
		// passes both results; one implementing neither leaves this source unchanged.
		if (m instanceof SingleStringOutput) {
			setSourceString(m.resultString);
		} if (m instanceof StringArrayOutput) {
			setSourceArray(m.resultArray);
		}		
	}
 
	
}
