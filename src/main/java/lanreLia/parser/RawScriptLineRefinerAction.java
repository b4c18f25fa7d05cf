/*
 * Applies a chain of string mutators to one field of a RawScriptLine. The result goes into one
 * target field or, when the last mutator yields several strings, into a list of target fields
 * matched by position. The first mutator reads the source field text, and each later mutator reads
 * from the one before it. Any failure along the chain returns the line unchanged. A factory builds
 * the default action that pulls bracketed text out of the dialogue.
 */
package lanreLia.parser;

import java.util.ArrayList;

import lanreLia.stringMutator.AbstractStringMutator;
import lanreLia.stringMutator.DefaultStringExtractor;

import simScript.FieldType;
import simScript.rawScript.RawScriptLine;

/**
    RawScriptの各フィールドごとに行う置換。
    DefaultStringExtractor1つだけでなく、テーブルやリストなどの複数のto valueを持つ置換もサポート
   先に入力された置換アクションを先に行う。
 */
public class RawScriptLineRefinerAction 
{
	protected AbstractStringMutator[] mutators;
	
	protected FieldType sourceField;
	protected FieldType targetField;
	protected FieldType[] targetList;
	protected boolean[] append;
	
	/**
	    コンストラクタ    
	    @param  mutators   - StringMutator。２つ以上設定されることが多い
	    @param  sourceField
	    @param  targetField   - ターゲットフィールド（１つ）。チェインの最後のmutatorが単一データなら必ず必要。targetListの時には無視される
	    @param  append   - targetList使う時だけ必要。targetListと同じ数のブール値を含むこと。なければ全部false
	    @param  targetList    - 複数データターゲット
	 */
	public RawScriptLineRefinerAction(AbstractStringMutator[] mutators, 
			FieldType sourceField, FieldType targetField, boolean[] append, FieldType[] targetList)
	{
		this.mutators = mutators;
		this.sourceField = sourceField;
		this.targetField = targetField;
		this.targetList = targetList;
		// When append is omitted for a target list, an all-false array of the same length is made,
		// so every target is overwritten rather than appended to.
		if (append == null && targetList != null && targetList.length > 0)
		{
			append = new boolean[targetList.length];
			for (int i = 0; i < append.length; ++i)
			{
				append[i] = false;
			}
		}
		this.append = append;
	}
	
	
	/**
	    RawScriptLineをこのルールで変換する
	    @param  l  - 対象のRawScriptLine。このメソッドの実行後、結果が自動的に置換される
	    @return   変換後のRawScriptLine
	 */
	public RawScriptLine run(RawScriptLine l)
	{
		if (l == null) { return l; }
		if (mutators == null || mutators.length == 0) { return l; }
		
		String input = l.getField(sourceField);
		
		mutators[0].setSourceString(input);
		// A false result from the first mutator ends the run here, before any field of the line is
		// written.
		if (mutators[0].run() == false) 
		{
			//mutationに失敗。もしくは１つも発見できない場合
			return l;
		}
		
		for ( int i = 1; i < mutators.length; ++i)
		{
			// Each later mutator is chained to its predecessor object rather than handed a string,
			// so the results pass along through the mutators themselves.
			mutators[i].setSource(mutators[i -1]);
			if (mutators[i].run() == false) 
			{
				return l;
			}
		}
		
		AbstractStringMutator last = mutators[mutators.length - 1];
		if (last.isMultipleStringOutput() == true)
		{
			String[] output = last.getResultArray();
			if (output == null) {return l; }
			// If the number of results differs from the number of targets, the line is left
			// untouched rather than partly written.
			if (output.length != targetList.length) { return l; }
			
			for (int i = 0; i < output.length; ++i)
			{
				// Appending joins the new text to the existing field with a single space;
				// otherwise the field is replaced.
				if (append[i] == true)
				{
					l.appendField(targetList[i], output[i], " ");
				}
				else
				{
					l.setField(targetList[i], output[i]);
				}
									
			}
			
		}
		else
		{
			String output = last.getResultString();
			// In single-output mode only append[0] is consulted, and targetField receives the
			// whole result string.
			if (append != null && append[0] == true)
			{
				l.appendField(targetField, output, " ");
			}
			else
			{
				l.setField(targetField, output);
			}
		}
		
		return l;
	}
	
	/**
	    
	    デフォルトのコメント抽出Actionを返す
	    
	    ターゲットはDialogueとコメント
	    挙動の指定はテキスト変換と同じ形
	 */
	public static RawScriptLineRefinerAction createDefaultCommentsExtractRefineAction(
			boolean insideBracket,
			boolean insideCurvedBracket,
			boolean insideSqureBracket,
			boolean insideGreaterLesser,
			String[] exceptions)
	{
		// With no bracket kind enabled there is nothing to extract, so null is returned;
		// DefaultRawScriptLineRefiner skips null actions.
		if (insideBracket == false
			&& insideCurvedBracket == false
			&& insideSqureBracket == false
			&& insideGreaterLesser == false)
		{
			return null;
		}
		
		ArrayList<AbstractStringMutator> m = new ArrayList<AbstractStringMutator>();
		
		if (insideBracket == true)
		{
			m.add(new DefaultStringExtractor('(', ')', true, exceptions, " "));
		}
		if (insideCurvedBracket == true)
		{
			m.add(new DefaultStringExtractor('{', '}', true, exceptions, " "));
		}
		if (insideSqureBracket == true)
		{
			m.add(new DefaultStringExtractor('[', ']', true, exceptions, " "));
		}
		if (insideGreaterLesser == true)
		{
			m.add(new DefaultStringExtractor('<', '>', true, exceptions, " "));
		}
		
		// The result array is mapped by position: entry 0 overwrites DIALOGUE and entry 1 is
		// appended to COMMENTS. The action therefore changes the line only when the last extractor
		// yields exactly two strings.
		FieldType[] tgt = {FieldType.DIALOGUE, FieldType.COMMENTS};
		boolean[] append = {false, true};
		return new RawScriptLineRefinerAction(m.toArray(new AbstractStringMutator[m.size()]),
				
				FieldType.DIALOGUE,
				null,
				append,
				tgt);
		
	}

	

}
