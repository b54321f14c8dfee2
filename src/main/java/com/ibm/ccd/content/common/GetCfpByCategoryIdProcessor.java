package com.ibm.ccd.content.common;

import common.context.AustinContext;
import common.db.IRsProcessor;
import common.error.AustinException;
import common.gendb.GenCtgCfpCatFullPaths;
import common.gendb.GenCtgCfpCatFullPathsTable;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * An implementation of <code>IRsProcessor</code> used when all 
 * catalog full paths for all categories are being retrieved
 */
class GetCfpByCategoryIdProcessor 
    implements IRsProcessor
{
    /////////////////////////////////////////////////////////////////////////
    // fields
    /////////////////////////////////////////////////////////////////////////
    
    /** single instance of this class */
    private static IRsProcessor _inst = new GetCfpByCategoryIdProcessor();
    
    /////////////////////////////////////////////////////////////////////////
    // public
    /////////////////////////////////////////////////////////////////////////
    
    public static IRsProcessor inst()
    {
    	// Shared single instance; it keeps no state between calls, so reuse across queries is
    	// possible.
    	return _inst;
    }

   /**
    * Map records in given result set to their parent category ids.
    * @param ctx contains context
    * @param rs contains result to process
    * @return map with results in it
    * @exception AustinException if an error happens
    * @exception SQLException if an sql error happens
    */
   public Object process(AustinContext ctx, ResultSet rs)
   	throws AustinException, SQLException
   {
        // Name under which the row reading time is logged; must match the endIteration call below.
        String iterationName = "ItemSet::GetCfpByCategoryIdProcessor::ReadingResultSet";
		ctx.getPerfLog().beginIteration(iterationName);
        
        // create map of results
        HashMap result = new HashMap();

        // map the result set fields to gen objects
        GenCtgCfpCatFullPathsTable genTable = 
            (GenCtgCfpCatFullPathsTable)GenCtgCfpCatFullPathsTable.inst();
        
        // process all the rows in the result set
        while (rs.next() == true)
        {
            // create a full path record for the data in the current row
            GenCtgCfpCatFullPaths rec = GenCtgCfpCatFullPathsTable.processRecord(ctx, rs);
            //
            // we are going to be using the category id of the record
            // as the key into the result hash map
            //
            String key = rec.getCategoryId() + "";
            // Records are grouped by category id string, so one category can map to several full
            // path records.
            ArrayList list = (ArrayList)result.get(key);
            if (null == list)
                list = new ArrayList(1);
            // Rows keep result set order within each category list.
            list.add(rec);
            // Re-putting the same list is harmless; it only matters for a newly created list.
            result.put(key, list);
        }
		ctx.getPerfLog().endIteration(iterationName);

        // Categories with no rows are simply absent from the map rather than mapped to an empty
        // list.
        return result;
    }
   	/////////////////////////////////////////////////////////////////////////
   	// private
   	/////////////////////////////////////////////////////////////////////////

    private GetCfpByCategoryIdProcessor() { }
    
	
}
