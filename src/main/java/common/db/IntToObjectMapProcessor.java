package common.db;

import common.context.AustinContext;
import common.error.AustinException;
import common.fastcollections.FastIntObjectHashMap;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Class to process result sets into a IntToObjectMap. Keys and values are assumed to
 * be of the type int and String respectively.
 */
public class IntToObjectMapProcessor implements IRsProcessor
{
    public static final String copyright =
        "Licensed Material - Property of Example Corp. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved.";

	private static IRsProcessor _inst = new IntToObjectMapProcessor();

	// hiding the constructor
	private IntToObjectMapProcessor() {}

	/**
	 * Returns an instance of the result set processor.
	 * @return Returns an instance of the result set processor.
	 */
	public static IRsProcessor inst()
	{
		return _inst;
	}

	/**
	 * Process a result set into a IntToObjectMap. The first column is assumed to
	 * be of the type int and second String.
	 * 
	 * @param context Austin context.
	 * @param resultSet Result set.
	 * @return Returns a IntToObjectMap.
	 * @throws AustinException
	 * @throws SQLException
	 */
	public Object process(AustinContext context, ResultSet resultSet)
                    throws AustinException, SQLException
	{
		// Same output as HmIntStrProcessor: column 1 is the key and column 2 the String value.
		FastIntObjectHashMap rs = new FastIntObjectHashMap();

		context.getPerfLog().beginIteration("IntToObjectMapProcessor::ReadingResultSet");

		while(resultSet.next())
		{
            // A duplicate key overwrites the earlier value, so the last row read for a key wins.
            rs.put(resultSet.getInt(1), resultSet.getString(2));
		}
		
        context.getPerfLog().endIteration("IntToObjectMapProcessor::ReadingResultSet");
		return rs;
	}
}
