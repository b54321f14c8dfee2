package common.db;

import common.context.AustinContext;
import common.error.AustinException;
import common.fastcollections.FastIntObjectHashMap;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Class to process result sets into a FastIntObjectHashMap. Keys and values are
 * assumed to be of the type int and String respectively.
 */
public class HmIntStrProcessor implements IRsProcessor
{
	public static final String copyright =
			"Licensed Material - Property of Example Corp. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved.";

	private static final String cvsHeader =  
		"$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/db/HmIntStrProcessor.java#1 $";
	private static final String cvsTagName = 
		"$Name:  $";

	/**
	 * One shared instance serves every caller, so process keeps no state in fields.
	 */
	private static HmIntStrProcessor _inst = new HmIntStrProcessor();

	// hiding the constructor
	private HmIntStrProcessor()	{}

	/**
	 * Returns an instance of the result set processor.
	 * @return Returns an instance of the result set processor.
	 */
	public static IRsProcessor inst()
	{
		return _inst;
	}

	/**
	 * Process a result set into a FastIntObjectHashMap. Keys and values should
	 * be of the type int and String respectively.
	 * 
	 * @param context Austin context.
	 * @param resultSet Result set.
	 * @return Returns a FastIntObjectHashMap.
	 * @throws AustinException
	 * @throws SQLException
	 */
	public Object process(AustinContext context, ResultSet resultSet)
			throws AustinException, SQLException
	{
		// A repeated key overwrites the earlier value, so the last row read for a key wins.
		FastIntObjectHashMap result = new FastIntObjectHashMap();
		context.getPerfLog().beginIteration("HmIntStrProcessor::ReadingResultSet");

		while(resultSet.next())
		{
			// Only columns 1 and 2 are read and any extra columns are ignored. A SQL NULL in
			// column 1 arrives as key 0, per JDBC getInt.
			result.put(resultSet.getInt(1), resultSet.getString(2));
		}
		
		// Not reached if reading throws, so a failed read leaves the perf-log iteration open.
		context.getPerfLog().endIteration("HmIntStrProcessor::ReadingResultSet");
		return result;
	}
}
