package common.db;

import common.context.AustinContext;
import common.error.AustinException;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Class to process result sets into a 2D integer array.
 */
public class Int2DProcessor implements IRsProcessor
{
	public static final String copyright =
			"Licensed Material - Property of Example Corp. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved.";

	private static final String cvsHeader =  
		"$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/db/Int2DProcessor.java#1 $";
	private static final String cvsTagName = 
		"$Name:  $";

	private static IRsProcessor _inst = new Int2DProcessor();

	// hiding the constructor
	private Int2DProcessor()	{}

	/**
	 * Returns an instance of the result set processor.
	 * @return Returns an instance of the result set processor.
	 */
	public static IRsProcessor inst()
	{
		return _inst;
	}

	/**
	 * Process a result set into a 2D integer array. The 0 index of int[][]
	 * will correspond to the rows.
	 * 
	 * @param context Austin context.
	 * @param resultSet Result set.
	 * @return Returns a 2D integer array.
	 * @throws AustinException
	 * @throws SQLException
	 */
	public Object process(AustinContext context, ResultSet resultSet)
					throws AustinException, SQLException
	{
		int[][] temp = new int[32][];
		int size = temp.length;
		int i = 0;
		// The column count is read once before the loop, so every row array has the same width.
		int colCount = resultSet.getMetaData().getColumnCount();
		
		context.getPerfLog().beginIteration("Int2DProcessor::ReadingResultSet");
		
		while(resultSet.next())
		{
			if(i == size)
			{
				// Only the outer row array doubles; each row keeps its own colCount-wide array.
				int[][] temp2 = new int[2 * size][];
				System.arraycopy(temp,0,temp2,0,temp.length);
				temp = temp2;
				size = temp.length;
			}
			int[] row = new int[colCount];
			for(int j = 0; j < colCount; j++)
			{
				row[j] = resultSet.getInt(j + 1);
				// A NULL cell becomes -1 and is indistinguishable from a real -1.
				if(resultSet.wasNull())
					row[j] = -1;
			}
			temp[i++] = row;

		}
		// resize or return as is if matches the size
		int[][] result = new int[i][];
		// Copies only the filled rows, so the result length equals the row count and can be 0.
		System.arraycopy(temp,0,result,0,i);
		context.getPerfLog().endIteration("Int2DProcessor::ReadingResultSet");
		return result;
	}
 
}
