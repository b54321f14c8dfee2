package com.ibm.ccd.content.common;

import common.context.AustinContext;
import common.db.IRsProcessor;
import common.error.AustinException;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * An instance of a result set processor that create a HashMap to store the
 * results of a set of rows returned in a result set.  The keys in this hash
 * are the csm fw item ids and the values of the HashMap are an instance of
 * an ArrayList containing the gen item ids from the csm (second column in the
 * dataset)
 */
class GetCSMProcessor implements IRsProcessor
{

	/////////////////////////////////////////////////////////////////////////
	// fields
	/////////////////////////////////////////////////////////////////////////

	/** instance reference */
	private static IRsProcessor _inst = new GetCSMProcessor();

	/////////////////////////////////////////////////////////////////////////
	// public
	/////////////////////////////////////////////////////////////////////////

	public static IRsProcessor inst() { return _inst; }

	/**
	 * build and return a hash map using results in the given result set
	 *
	 * @param ctx contains context
	 * @param rs contains result to process
	 * @return map with results in it
	 * @exception AustinException if an error happens
	 * @exception SQLException if an sql error happens
	 */
	public Object process(AustinContext ctx, ResultSet rs)
	throws AustinException, SQLException {

		// The iteration name brackets the result set loop in the perf log; begin and end must use
		// the same string.
		String iterationName = "ItemSet::GetCSMProcessor::ReadingResultSet";
		ctx.getPerfLog().beginIteration(iterationName);
		//
		// map fw item ids to lists of item ids
		//
	    HashMap hm = new HashMap();
	    //
		// for each row in the result set...
		//
		while (rs.next() == true)
		{
			//
			// get the fw item id
			//
			String fwItemId = rs.getString(1);
			//
			// get the catalog item id
			//
			String streamCatItemId = rs.getString(2);
			//
			// see if we have a list for this fw-item id yet
			//
			ArrayList list = (ArrayList)hm.get(fwItemId);
			// First row seen for a fw item id starts its list; later rows with the same id append,
			// so duplicates of a pair are kept.
			if (list == null) {
				//
				// no list yet - create a new one for this fw-item id
				//
				list = new ArrayList();
				hm.put(fwItemId, list);
			}
			//
			// add this catalog item id to the list
			//
			list.add(streamCatItemId);
		}

		// Not reached if reading the result set throws, leaving the iteration open.
		ctx.getPerfLog().endIteration(iterationName);
		// An empty result set yields an empty map, never null.
		return hm;
	}

}
