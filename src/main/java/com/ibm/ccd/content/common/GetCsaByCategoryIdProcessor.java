package com.ibm.ccd.content.common;

import common.context.AustinContext;
import common.db.IRsProcessor;
import common.error.AustinException;
import common.gendb.GenCtgCsaCatSysAttr;
import common.gendb.GenCtgCsaCatSysAttrTable;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * An implementation of <code>IRsProcessor</code> used when all 
 * category system attributes being retrieved
 */
class GetCsaByCategoryIdProcessor 
    implements IRsProcessor
{
    /////////////////////////////////////////////////////////////////////////
    // fields
    /////////////////////////////////////////////////////////////////////////
    
    /** single instance of this class */
    private static IRsProcessor _inst = new GetCsaByCategoryIdProcessor();
    
    /////////////////////////////////////////////////////////////////////////
    // public
    /////////////////////////////////////////////////////////////////////////
    
    public static IRsProcessor inst()
    {
    	// Shared single instance; process holds no fields, so one object serves all callers.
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
        String iterationName = "ItemSet::GetCsaByCategoryIdProcessor::ReadingResultSet";
		ctx.getPerfLog().beginIteration(iterationName);
        
        // create map of results
        HashMap result = new HashMap();

        // map the result set fields to gen objects
        GenCtgCsaCatSysAttrTable genTable = 
            (GenCtgCsaCatSysAttrTable)GenCtgCsaCatSysAttrTable.inst();
        
        // process all the rows in the result set
        while (rs.next() == true)
        {
            // create a system attribute record for the data in the current row
            GenCtgCsaCatSysAttr rec = GenCtgCsaCatSysAttrTable.processRecord(ctx, rs);
            //
            // we are going to be using the category id of the record
            // as the key into the result hash map
            //
            String key = rec.getCategoryId() + "";
            // Records are grouped by category id string, so each category maps to all its system
            // attribute rows.
            ArrayList list = (ArrayList)result.get(key);
            if (null == list)
                list = new ArrayList(5);
            // Rows keep result set order within each category list.
            list.add(rec);
            // Putting an existing list again has no effect; it is needed only when the list was
            // just created.
            result.put(key, list);
        }
		ctx.getPerfLog().endIteration(iterationName);

        // Categories without rows are absent from the map; callers must handle a null lookup.
        return result;
    }
   	/////////////////////////////////////////////////////////////////////////
   	// private
   	/////////////////////////////////////////////////////////////////////////

    private GetCsaByCategoryIdProcessor() { }
    
	
}
