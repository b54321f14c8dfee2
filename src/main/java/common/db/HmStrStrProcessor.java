package common.db;

import common.context.AustinContext;
import common.error.AustinException;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;

/**
 * Class to process result sets into a HashMap. Keys and values are assumed to
 * be of the type String.
 */
public class HmStrStrProcessor implements IRsProcessor
{
   public static final String copyright =
       "Licensed Material - Property of Example Corp. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved.";

	/**
	 * One shared instance serves every caller; process keeps no state in fields.
	 */
	private static HmStrStrProcessor _inst = new HmStrStrProcessor();

	// hiding the constructor
	private HmStrStrProcessor()	{}

    /**
	 * Returns an instance of the result set processor.
	 * @return Returns an instance of the result set processor.
	 */
	public static IRsProcessor inst()
	{
		return _inst;
	}
	
	/**
	 * Process a result set into a HashMap. Keys and values are assumed to
	 * be of the type String.
	 * @param context Austin context.
	 * @param resultSet Result set.
	 * @return Returns a HashMap.
	 * @throws AustinException
	 * @throws SQLException
	 */
	public Object process(AustinContext context, ResultSet resultSet)
		throws AustinException, SQLException
	{
		// The result is a plain HashMap, so NULL values from column 2 are stored as null.
		HashMap result = new HashMap();
		context.getPerfLog().beginIteration("HmStrStrProcessor::ReadingResultSet");
		
		while(resultSet.next())
		{
			// A repeated key replaces the earlier value, so the last row read for a key wins.
			result.put(resultSet.getString(1), resultSet.getString(2));
		}
		
		// Skipped when reading throws, which leaves the perf-log iteration open.
		context.getPerfLog().endIteration("HmStrStrProcessor::ReadingResultSet");
		return result;
	}
}
