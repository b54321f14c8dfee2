/*
 * Reads and splits the next input line through a parser that its single child operation yields,
 * then records the raw line and a running count of characters consumed in the script variables and
 * adds one to the file row number. It returns the fields as a map keyed by position as strings
 * ("0", "1", ...), or null when the parser gives no fields. The line, count and row number are
 * updated even in that null case. The running count, compared with the input size variable, drives
 * a percentage sent to a progress listener when one is present.
 */
package common.interpreter.operation;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.util.ScriptStats;
import common.parsing.Parser;
import common.util.IProgress;
import common.util.StringUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

public class SplitLineOperation extends COperation
{
	public static final String copyright="Licensed Material - Property of Example "+
		", 5724-I68. (C) Copyright Example Corp."+" 2000, 2004"+
		" - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or"+
		" disclosure restricted by GSA ADP Schedule Contract"+
		" with Example Corp.";
	private static final String cvsHeader="$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/interpreter/operation/SplitLineOperation.java#1 $";
	private static final String cvsTagName="$Name$";
	protected IOperation m_iopParser=null;
	
	public SplitLineOperation(){super();}

	protected void _init(ArrayList alParms) throws AustinException
	{						
		// The only parameter is an operation that evaluates to the Parser; it is invoked again on
		// every call, so the parser is never cached here.
		m_iopParser = (IOperation)alParms.get(0); // Parser object
	}

	protected Object _invoke(HashMap hmVars) throws AustinException
	{
		HashMap retval = null;
		Long lParserLinesSoFar = null;
		Parser parser = (Parser) m_iopParser.invoke(hmVars);

		// A missing counter means nothing has been read yet, so counting starts at 0.
		lParserLinesSoFar = (Long) getVariable( hmVars, ScriptContextEnum.IN_READ_ENUM.db );
		long nlParserLinesSoFar = ( null != lParserLinesSoFar ? 
			lParserLinesSoFar.longValue() : 0 );

		AustinContext ctx = ( AustinContext ) getVariable( hmVars, ScriptContextEnum.CTX_ENUM.db );
		ScriptStats stats = (ScriptStats) hmVars.get( ScriptContextEnum.SCRIPT_STATS_ENUM.db );

		// Split the next line of input into fields.
		try
		{
			String ary [] = parser.splitLine();
			// Set the current line that we're scripting on
			// and advance the amount read from the input
			// so we know our progress.
			long nlineCurLen = ( null != parser.line ? parser.line.length() + 1 : 0 );
			long nlParserLinesSoFarNew = nlParserLinesSoFar + nlineCurLen;

			setVariable( hmVars, ScriptContextEnum.LINE_ENUM.db, parser.line );

			setVariable( hmVars, ScriptContextEnum.IN_READ_ENUM.db, 
				new Long( nlParserLinesSoFarNew ) );
			// The row number is bumped before the null check on the fields, so it advances even
			// when no fields come back.
			StringUtils.forceIncrementInHm( hmVars, 
				ScriptContextEnum.FILE_ROW_NUMBER_ENUM.db, 1 );

			// transform resulting array to output parms
			if ( null !=  ary )
			{
				if( null != stats )
					stats.incrLinesProcessedCnt();

				retval = new HashMap();
				for ( int i = 0; i < ary.length; i++)
				{
					// Keys are the field positions turned into strings, so a line split into three
					// fields gives keys "0", "1" and "2".
					retval.put( "" + i, ary[i] );
				}
			}

			Long lInSize = (Long) getVariable( hmVars, ScriptContextEnum.IN_SIZE_ENUM.db );
		
			// A missing input size defaults to 1, and a size of 0 is also forced to 1, so the
			// later division never divides by zero.
			long nlInSize =  ( null != lInSize ? lInSize.longValue() : 1 );
			if ( nlInSize == 0 )
				nlInSize = 1;		// avoid divide by zero

			IProgress progress = (IProgress )getVariable( hmVars, 
				ScriptContextEnum.PROGRESS_ENUM.db );

			if (progress != null )
			{
				if (nlInSize > 0) 
				{
					// Multiplying before dividing keeps small ratios in long arithmetic; for
					// example, 500 characters read of 2000 gives 100*500/2000 = 25. Results of 0
					// or above 100 are not reported.
					int percent = ( int ) ( 100 * nlParserLinesSoFarNew / nlInSize );
					if ( percent > 0 && percent <= 100 )
						progress.setPercentCompleted( percent );
				}
			}
		}
		catch (IOException ioe)
		{
			// An I/O failure from splitLine is wrapped before any variable has been updated for
			// this call.
			throw new AustinException(ioe);
		}

		return retval;

	}
//	----------------------------------------------------------------
} // SplitLineOperation
