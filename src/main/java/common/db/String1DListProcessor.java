package common.db;

import common.context.AustinContext;
import common.error.AustinException;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 
 * Extracts the values of the first column of the given result set into a 
 * java.util.List of strings.</p>
 * 
 */
public class String1DListProcessor implements IRsProcessor
{
	public static final String copyright = "Licensed Material - Property of Example Corp , 0000-X00. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";


	private String1DListProcessor() {}

	private static IRsProcessor _inst = new String1DListProcessor();
	/**
	 * One shared instance; it holds no state, so it can be shared between callers.
	 */
	public static IRsProcessor inst() { return _inst; }
	/**
	 * <p>
	 * 
	 * Extracts the values of the first column of the given result set into a 
	 * java.util.List object.
	 * </p>
	 * @param ctx An austin context
	 * @param rs An initialized result set
	 * @return At least an empty list, but not a null object.
	 * @exception SQLException is any error occured during the reading of the 
	 * result set.
	 * 
	 */
	public Object process(AustinContext ctx, ResultSet rs)
		throws AustinException, SQLException
	{
		
		// An empty result set gives an empty list, never null; SQL NULL values are added as null.
		List values = new ArrayList();
		String timerName = "String1DListProcessor::ReadingResultSet";
		ctx.getPerfLog().beginIteration(timerName);
		while (rs.next()) {
			values.add(rs.getString(1));
			
		}
		ctx.getPerfLog().endIteration(timerName);
		return values;
	}
}
