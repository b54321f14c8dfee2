package com.ibm.ccd.content.common;

import com.ibm.ccd.element.common.DbEntryToEntryMap;

import common.context.AustinContext;
import common.db.IRsProcessor;
import common.error.AustinException;
import common.gendb.GenCtgIcmItemCategoryMapTable;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * An implementation of <code>IRsProcessor</code> used when all entry 
 * category mappings for all entries are being retrieved
 */
class GetEemByItemIdProcessor 
    implements IRsProcessor
{
    /////////////////////////////////////////////////////////////////////////
    // fields
    /////////////////////////////////////////////////////////////////////////
    
    /** single instance of this class */
    private static IRsProcessor _inst = new GetEemByItemIdProcessor();
    
    /////////////////////////////////////////////////////////////////////////
    // public
    /////////////////////////////////////////////////////////////////////////
    
    public static IRsProcessor inst()
    {
    	// Shared single instance; process keeps no state, so one object serves all queries.
    	return _inst;
    }

   /**
    * Map records in given result set to their source item ids.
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
        String iterationName = "ItemSet::GetEemByItemIdProcessor::ReadingResultSet";
		ctx.getPerfLog().beginIteration(iterationName);
        
        // create map of results
        HashMap result = new HashMap();

        // map the result set fields to gen objects
        GenCtgIcmItemCategoryMapTable genTable = 
            (GenCtgIcmItemCategoryMapTable)GenCtgIcmItemCategoryMapTable.inst();
        
        // process all the rows in the result set
        while (rs.next() == true)
        {
            // create an entry mapping for the data in the current row
            DbEntryToEntryMap rec = GenCtgIcmItemCategoryMapTable.processRecord(ctx, rs);
            //
            // we are going to be using the item id 
            // as the key into the result hash map
            //
            String key = rec.getSrcEntryId() + "";
            // Mappings are grouped by the source entry id in string form; lookups must use the
            // same string key.
            ArrayList list = (ArrayList)result.get(key);

            if (null == list)
                list = new ArrayList(15);
            // Mappings keep result set order within each source entry's list.
            list.add(rec);

            // Storing an existing list again is harmless; only a newly created list needs this
            // put.
            result.put(key, list);

        }
    	ctx.getPerfLog().endIteration(iterationName);

        // Entries with no mappings are absent from the map rather than mapped to an empty list.
        return result;
    }
	
}
