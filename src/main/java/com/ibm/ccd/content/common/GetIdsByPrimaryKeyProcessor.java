package com.ibm.ccd.content.common;

import common.context.AustinContext;
import common.db.IRsProcessor;
import common.error.AustinException;
import common.util.MultiTypeList;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;

/**
 * An implementation of <code>IRsProcessor</code> that collects item ids
 * and maps item primary keys to them.
 */
class GetIdsByPrimaryKeyProcessor implements IRsProcessor
{
	/////////////////////////////////////////////////////////////////////////
	// fields
	/////////////////////////////////////////////////////////////////////////

    // Item ids are added to this list 
    private MultiTypeList m_itemIds;

    // Field used to map the primary keys to item ids
    // The keys are the item primary keys and the values are item ids
    private HashMap m_hmPrimaryKeyToId;

    // If this field is not null, then the Item.id field will be set for
    // any entry in this map that has a corresponding key
    private HashMap m_hmPrimaryKeyToItem;

    /////////////////////////////////////////////////////////////////////////
    // ctors
    /////////////////////////////////////////////////////////////////////////

    public GetIdsByPrimaryKeyProcessor(MultiTypeList itemIds, 
                                       HashMap hmPrimaryKeyToId,
                                       HashMap hmPrimaryKeyToItem)
    {
        // The list and maps are filled in place; the caller reads results from them, not from the
        // return value.
        m_itemIds = itemIds;
        m_hmPrimaryKeyToId = hmPrimaryKeyToId;
        m_hmPrimaryKeyToItem = hmPrimaryKeyToItem;
    }

	/////////////////////////////////////////////////////////////////////////
	// public
	/////////////////////////////////////////////////////////////////////////


	/**
	 * Add the item ids returned by this query to the internal list and
     * map the returned primary key to the returned item id.  No attempt
     * is made to read the records returned from the result set.
	 *
	 * @param ctx the austin context
	 * @param rs result set that will contain the "hits" returned by the search
	 * @return null
	 * @exception AustinException if an austin error occurs
	 * @exception SQLException if a db error occurs
	 */
	public Object process(AustinContext ctx, ResultSet rs)
	throws AustinException, SQLException
	{
		String iterationName = "ItemSet::GetIdsByPrimaryKeyProcessor::ReadingResultSet";
		ctx.getPerfLog().beginIteration(iterationName);

		// process all the rows in the result set
		while (rs.next() == true)
		{
			// add the item id to the multitype list
            int itemId = rs.getInt(1);
			// Every row's id is added, even when its primary key is not mapped below.
			m_itemIds.addInt(itemId);
            
            // create a hash key for this item
            String hashKey = itemId + "";

            // retrieve the primary key from the second field in current row
            String primaryKey = rs.getString(2);
            // The primary key to id map is filled only when the item map is given; with a null
            // item map the id map is left untouched.
            if (null != m_hmPrimaryKeyToItem)
            {
                // map the primary key to the item id
                m_hmPrimaryKeyToId.put(primaryKey, hashKey);

                // if there is an entry in the map of item ids to items with
                // a matching primary key, set the id field in that entry 
                Item item = (Item)m_hmPrimaryKeyToItem.get(primaryKey);
                // Rows whose primary key has no matching item only update the id map.
                if (null != item)
                    item.setId(itemId);
            }
		}

		// On an exception the perf iteration is not ended, and the list and maps may already hold
		// earlier rows.
		ctx.getPerfLog().endIteration(iterationName);

		// return null since we keep all the info we need in our instance
		return null;
	}

}
