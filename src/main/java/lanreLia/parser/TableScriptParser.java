/*
 * Converts a table model into a RawScript on a background thread. Column types and language codes
 * are read once before the row loop. Rows can be skipped as empty, and each remaining row is split
 * into one RawScriptLine per language, refined and added. After the loop the shared mutation chain
 * runs and postRun reports completion through the handler. abortParsing sets the stop flag that
 * the row loop checks and reports failure at once.
 */
package lanreLia.parser;

import java.util.ArrayList;

import kiwa.common.Language;
import kiwa.common.MultilingualString;
import kiwa.common.StringUtil;
import kiwa.progressReportableThread.ProgressReportingThread;
import kiwa.progressReportableThread.ThreadEventHandler;

import lanreLia.option.ConvertOption;
import lanreLia.option.DefaultConvertOption;
import lanreLia.option.ExcelConvertOption;

import simScript.FieldType;
import simScript.rawScript.RawScriptLine;
import simScript.sourceScript.table.TableSourceScriptTableModel;

public class TableScriptParser extends AbstractScriptParser
{

	protected TableSourceScriptTableModel src = null;
	protected ParsingThread thread;
	protected ExcelConvertOption option;
	
	protected ThreadEventHandler handler;
	
	public TableScriptParser(ThreadEventHandler handler)
	{
		super();
		this.handler = handler;
	}

	public void setSourceScriptTableModel(TableSourceScriptTableModel src)
	{
		this.src = src;
	}
	
	
	protected class ParsingThread extends ProgressReportingThread
	{
		/**
		 * Column metadata indexed from zero: table column 0 is skipped, so type[i] and lanCode[i]
		 * describe table column i + 1.
		 */
		protected FieldType[] type;
		protected String[] lanCode;
		protected void preRun()
		{
			
			// Falls back to default Excel options when none were set, so the loop can read option
			// without null checks.
			if (option == null)
			{
				option = new ExcelConvertOption();
			}
			type = new FieldType[src.getColumnCount() - 1];
			lanCode = new String[src.getColumnCount() - 1];
			
			rawScript.setFps(option.getFpsType());
		
			
			for (int i = 0; i < type.length; ++i)
			{
				type[i] = src.getColumnType(i + 1);
				lanCode[i] = src.getColumnLanguageCode(i + 1);
			}
			
			// Clearing the refiner means rows pass through with no line actions unless some are
			// added after this point.
			lineRefiner.clear();
			

		}
		
		@Override
		protected void postRun() 
		{
			setProgress(1, 1);
			rawScript.setInfo("");
			
			// Calls the outer endParsing, which copies success from this thread and notifies the
			// handler.
			endParsing();
		}
		
		@Override
		protected boolean mainLoop() 
		{
			
			int rowCnt = src.getRowCount();
			
			boolean ignore = false;
			String[] r = null;
			
			try
			{
				rawScript.setTitle(src.getTitle());
				
				for (int i = 0; i < rowCnt && stop == false; ++i)
				{
					ignore = false;
					r = null;
					
					r = src.getRowData(i);
					// Both checks OR into ignore, so a row is skipped if either enabled test finds
					// it empty.
					if (option.isIgnoreEmptyLine() == true)
					{
						ignore |= StringUtil.isEmptyStringArray(r);
					}
					if (option.isIgnoreWhiteSpaces() == true)
					{
						ignore |= StringUtil.isEmptyTrimmedStringArray(r);
					}
	
					if (ignore == false)
					{
						// The row is read a second time with the fill-empty options passed
						// through; the emptiness tests above used the first read.
						r = src.getRowData(i, 
								option.isFillEmptyWithPrevious(), 
								option.isFillEmptyIncludeDialogues());
						addRowScriptLine(i, type, r);
					}
					
					setProgress(i, rowCnt);
					sleep(1);
				}
				
				// Success means the loop finished without a stop request; an exception skips this
				// and mainLoop returns false.
				success = ! stop;
							
				performDefaultScriptMutation();
				
				return success;
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
			}
			return false;
		}
		
		/**
		 * オプションに従って、既存の値に追加するか上書きする
		 * @param s
		 * @param append
		 * @return
		 */
		protected String setValue(String s, String append)
		{
			// With append on, a second column of the same type is joined to the earlier value
			// through StringUtil.append with a space separator; with it off, the later column's
			// value wins.
			if (option.isAppendSameType() == true)
			{
				return StringUtil.append(s, append, " ");
			}
			else
			{
				return append;
			}
		}
		
		protected void setMultilingualValue(MultilingualString s, String lanCode, String append)
		{
			if (option.isAppendSameType() == true)
			{
				s.appendString(lanCode, append, " ");
			}
			else
			{
				s.setString(lanCode, append);
			}
			
		}

		/**
		 * 1行分のデータから言語ごとにRawScriptLineを作成して追加する
		 * 
		 * @param type
		 * @param r
		 */
		protected void addRowScriptLine(int lineId, FieldType[] type, String[] r)
		{
			if (type == null) {return; }
			if (r == null) {return; }
			// Rows whose length differs from the number of column types are dropped without adding
			// a line.
			if (r.length != type.length) { return ; }
			String in = null;
			String out = null;
			String uid = null;
			
			MultilingualString cn = new MultilingualString();
			MultilingualString d = new MultilingualString();
			MultilingualString cmt = new MultilingualString();
			
			// One multilingual value for each extra field slot, indexed by getExtraIdx.
			MultilingualString[] extra = new MultilingualString[FieldType.extraCount()]; 
			for (int i = 0; i <extra.length; ++i)
			{
				extra[i] = new MultilingualString();
			}
			
			for (int i = 0; i < type.length; ++i)
			{
				switch(type[i])
				{
				case CHARNAME:
					setMultilingualValue(cn, lanCode[i], r[i]);
					
					break;
				case DIALOGUE:
					setMultilingualValue(d, lanCode[i], r[i]);
					break;
				case COMMENTS:
					setMultilingualValue(cmt, lanCode[i], r[i]);
					break;
				case TCIN:
					in = setValue(in, r[i]);
					break;
				case TCOUT:
					out = setValue(out, r[i]);
					break;
				case UID:
					uid = setValue(uid, r[i]);
					break;
				default:
					if (type[i].isExtra())
					{
						setMultilingualValue(extra[type[i].getExtraIdx()], lanCode[i], r[i]);
					}
					break;
				}
			}
			
			//create one RawScriptLine for each language
			
			//default langauage list
			ArrayList<String> lanKey = d.keyList();
			
			// lanKey starts as the dialogue languages and is passed with the comment, character
			// name and extra key lists to mergyKeyList; the loop further down emits one line for
			// each key in it.
			MultilingualString.mergyKeyList(lanKey, cmt.keyList());

			MultilingualString.mergyKeyList(lanKey, cn.keyList());
						
			for (MultilingualString e : extra)
			{
				MultilingualString.mergyKeyList(lanKey, e.keyList());
			}
			
			// The default-language line is always added first, even when no column carries that
			// code; later keys equal to it are skipped so it is not emitted twice.
			String dk = Language.getDefaultLanguageCode();
			RawScriptLine l = createRawScriptLine(lineId, uid, dk, cn, in, out, d, cmt, extra);
			l = lineRefiner.runRefine(l);
			rawScript.addLine(l);
			
			for (String lk : lanKey)
			{
				if (lk.equals(dk) == false)
				{
					l = createRawScriptLine(lineId, uid, lk, cn, in, out, d, cmt, extra);
					l = lineRefiner.runRefine(l);
					rawScript.addLine(l);
				}
			}
			
		}
		
		
		protected RawScriptLine createRawScriptLine(int lineId, String uid, String lanCode, MultilingualString cn, String in, String out,
																		MultilingualString d, MultilingualString cmt, MultilingualString[] extra)
		{
			RawScriptLine l = null;
			String charName = null;
			String tcIn = null;
			String tcOut = null;
			String dg = null;
			String ct = null;
			String[] ext = new String[extra.length];
			
			// The character name is read through getStringDefaultForNonExists, while dialogue,
			// comments and extras use getString. Timecodes and uid are shared by every language
			// line of the row.
			charName = cn.getStringDefaultForNonExists(lanCode);
			tcIn = in;
			tcOut = out;
			dg = d.getString(lanCode);
			ct = cmt.getString(lanCode);
			for (int i = 0; i < ext.length; ++i)
			{
				ext[i] = extra[i].getString(lanCode);
			}
			
			l = new RawScriptLine(lineId, uid, lanCode, charName, tcIn, tcOut, dg, ct);
			// Each extra FieldType gets the value from its slot in ext, looked up by getExtraIdx.
			for (FieldType ft : FieldType.values())
			{
				if (ft.isExtra())
				{
					l.setExtraNote(ft, ext[ft.getExtraIdx()]);
				}
			}
			
			return l;
		}
	}

	@Override
	public void startParsing() 
	{
		thread = new ParsingThread();
		thread.start();
	}

	@Override
	public void abortParsing()
	{
		if (thread != null)
		{
			// The row loop checks stop before each row, so the thread leaves the loop after the
			// current row.
			thread.setStop(true);
		}
		if (handler != null)
		{
			handler.onComplete(false);
		}
	}

	@Override
	public void endParsing() 
	{
		if (handler != null)
		{
			// success is copied from the thread before the handler is told the outcome.
			success = thread.isSuccess();
			handler.onComplete(success);
		}
	}
	
	
	public void setOptionValues(ConvertOption option)
	{
		// Options of any other type are ignored and the previous option is kept; preRun supplies
		// defaults if none was ever set.
		if (option instanceof ExcelConvertOption)
		{
			this.option = (ExcelConvertOption)option;
		}
	}

	public DefaultConvertOption getOption() 
	{
		return option;
	}


}
