/*
 * Reads every row and column of a result set as Strings into a String[][] with one inner array per
 * row, all of equal length. A single shared instance serves every caller, and the read is timed in
 * the context's perf log.
 */
package common.db;

import common.context.AustinContext;
import common.error.AustinException;
import common.util.Const;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 
 * Extracts all values of the given result set into a 2-dimensional array of 
 * String. The first dimension contains the rows. The second dimensions contains
 * the columns.</p>
 * 
 */
public class String2DProcessor implements IRsProcessor
{
	public static final String copyright = "Licensed Material - Property of Example Corp , 0000-X00. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    
	private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/db/String2DProcessor.java#1 $";
	private static final String cvsTagName = "$Name:  $";
	private String2DProcessor() {}

	private static String2DProcessor _inst = new String2DProcessor();
	public static IRsProcessor inst() {
		return (_inst);
	}

	public Object process(AustinContext ctx, ResultSet rs)
		throws AustinException, SQLException
	{
		
		ResultSetMetaData md = rs.getMetaData();		
		// The column count is read once from the metadata and sizes every row array.
		int columnCount = md.getColumnCount ();
		
		List k = new ArrayList ();
		String timerName = "String2DProcessor::ReadingResultSet";
		ctx.getPerfLog().beginIteration(timerName);
		while (rs.next()) {
			String [] s = new String [columnCount];
			for (int i=0; i<columnCount;i++)
			{
			  	// JDBC columns are numbered from 1, so array slot i takes column i+1.
			  	s [i] = rs.getString (i+1);
			}
			k.add (s);
		}
		// Passing a typed empty 2-D array makes toArray return a real String[][], so the cast
		// holds; with no rows the result has length 0.
		String k2 [][] = (String [][])k.toArray (Const.JAVA_LANG_STRING_EMPTY_ARRAY_2D);
		ctx.getPerfLog().endIteration(timerName);
		return k2;
	}
}
