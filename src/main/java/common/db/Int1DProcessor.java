package common.db;

import common.context.AustinContext;
import common.error.AustinException;
import common.util.CheckUtils;
import common.util.Configuration;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashSet;

/**
 * Class to process SQL queries that return a single column of integers
 * into an integer array.
 */
public class Int1DProcessor implements IRsProcessor
{
    public static final String copyright =
            "Licensed Material - Property of Example Corp. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved.";

    /**
     * Two shared instances, one for each check mode, so that inst never allocates.
     */
    private static IRsProcessor _inst = new Int1DProcessor();
    private static IRsProcessor _checkUniqueInst = new Int1DProcessor(true);

    /**
     * Constant prefix for higher readability.
     */
    public static final boolean CHECK_UNIQUE = true;
 
    // flag to indicate if the output array must be checked for
    // unique values when in non-deployment mode, i.e. test & development
    // environments.
    private boolean _checkUnique = false;
 
    // hiding the constructor
    private Int1DProcessor()
    {
    }
 
    // hiding the constructor
    private Int1DProcessor(boolean checkUnique)
    {
       _checkUnique = checkUnique;
    }

    /**
     * Returns an instance of the result set processor.
     * @return Returns an instance of the result set processor.
     */
    public static IRsProcessor inst()
    {
       return inst(false);
    }

    /**
     * Returns an instance of the result set processor.
     * @param checkUnique flag that indicates that the 
     * output array must be checked for unique values (in non-deployment
     * environments).
     * @return Returns an instance of the result set processor.
     */
    public static IRsProcessor inst(boolean checkUnique)
    {
       if (checkUnique)
       {
          return _checkUniqueInst;
       }
       return _inst;
    }

    /**
     * Process a result set into an int array assumed to have only
     * one column of integers.
     * 
     * @param context Austin context.
     * @param resultSet Result set.
     * @return Returns an array of ints.
     * @throws AustinException
     * @throws SQLException
     */
    public Object process(AustinContext context, ResultSet resultSet)
                    throws AustinException, SQLException
    {
        // Starts with 32 slots and doubles when full. The 33rd row therefore grows the array to 64
        // slots, and 65 rows grow it to 128.
        int[] temp = new int[32];
        int size = temp.length;
        int i = 0;

        context.getPerfLog().beginIteration("Int1DProcessor::ReadingResultSet");
 
        while (resultSet.next())
        {
            if (i == size)
            {
                int[] temp2 = new int[2 * size];
                System.arraycopy(temp,0,temp2,0,temp.length);
                temp = temp2;
                size = temp.length;
            }
            temp[i] = resultSet.getInt(1);
            if (resultSet.wasNull())
            {
                // SQL NULL becomes -1, so -1 cannot be told apart from a real -1 value in the
                // column.
                temp[i] = -1;
            }
            i++;
        }
        // resize or return as is if matches the size
        int result[] = new int[i];
        // Trims to the exact row count; an empty result set gives a zero-length array.
        System.arraycopy(temp,0,result,0,i);

        context.getPerfLog().endIteration("Int1DProcessor::ReadingResultSet");

        // The uniqueness check runs only outside production runs. Because it throws Error, not
        // AustinException, callers' usual handlers will not catch it.
        if (_checkUnique && !Configuration.isProductionRun())
        {
           HashSet set = new HashSet();
           if (!CheckUtils.checkUnique(result,set))
           {
              // set is passed to CheckUtils.checkUnique, and its contents are shown in the
              // message.
              throw new Error("Uniqueness check failed for values ["+set+"]");
           }
        }
        return result;
    }
 
}
