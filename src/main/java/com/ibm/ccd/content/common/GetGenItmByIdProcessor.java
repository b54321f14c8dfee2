package com.ibm.ccd.content.common;

import com.ibm.ccd.element.common.DbEntry;

import common.context.AustinContext;
import common.db.IRsProcessor;
import common.enum_.gen.EntryTypeEnum;
import common.error.AustinException;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

/**
 * An instance of a result set processor that will create a map containing 
 * an instance of <code>DbEntry</code> for each row result set.  This class
 * requires that the result set have six columns, starting with:
 * <OL>
 * <LI> gen item id
 * <LI> gen item name
 * <LI> gen item nh id
 * <LI> gen item state
 * </OL>
 * followed by two further string columns
 */
class GetGenItmByIdProcessor implements IRsProcessor
{

	/////////////////////////////////////////////////////////////////////////
	// fields
	/////////////////////////////////////////////////////////////////////////
    int m_catalog_id ;
	/////////////////////////////////////////////////////////////////////////
	// public
	/////////////////////////////////////////////////////////////////////////

    public GetGenItmByIdProcessor( int catalog_id  )
    {
        // Every entry built by this processor gets this catalog id, since the result set carries
        // none.
        m_catalog_id = catalog_id ;
    }
	/**
	 * build and a map in which the key is the item id and the value is an 
     * instance of DbEntry
	 *
	 * @param ctx contains context
	 * @param rs contains result to process
	 * @return map of item id strings to DbEntry values
	 * @exception AustinException if an error happens
	 * @exception SQLException if an sql error happens
	 */
	public Object process(AustinContext ctx, ResultSet rs)
	throws AustinException, SQLException {

        // Name under which the row reading time is logged; must match the endIteration call below.
        String iterationName = "ItemSet::GetGenItmByIdProcessor::ReadingResultSet";
		ctx.getPerfLog().beginIteration(iterationName);

        //
		// map item id to DbEntry
		//
	    Map results = new HashMap();
     
    	// Column order is fixed: id, name, nh id, state, then two string columns; changing the
    	// select list shifts every value.
    	while (rs.next() == true)
		{  

            // Keyed by the item id string; a repeated id overwrites the earlier entry, so only the
            // last row per id remains.
            results.put( rs.getInt(1) + "", new DbEntry(ctx.getCompanyId(),
                                         rs.getInt(1),
                                         m_catalog_id, 
                                         rs.getString(2),
                                         rs.getInt(3),
                                         rs.getInt(4),
                                         rs.getString(5),
                                         rs.getString(6), 
                                         EntryTypeEnum.ITEM_ENUM.db
                                    ) 
                        ) ; 
		}
		ctx.getPerfLog().endIteration(iterationName);

		// An empty result set yields an empty map.
		return results;
	}

}
