/*
 * Loads feed records for a window of ids into the object array inherited from the base set class.
 * fetchTrigoObjects asks the id source for the window and joins the ids with commas. It then runs
 * one company-scoped query whose processor returns a map keyed by feed id text, and fills the
 * array in the id source's order.
 */
package com.ibm.ccd.console.feed;

import com.ibm.ccd.element.common.AbstractTrigoObjectSet;
import com.ibm.ccd.element.common.ArrayIdSource;

import common.context.AustinContext;
import common.db.Query;
import common.error.AustinException;
import common.gendb.GenCtgFeeFeed;
import common.util.DelimitedStringTools;

import java.util.Map;

/**
 * FeedSet is the black box that can give you Feed objects. Right 
 * now, it just gives you GenCtgFeeFeed objects.
 *  
 */
public class FeedSet extends AbstractTrigoObjectSet {
	
	public FeedSet(AustinContext p_ctx, int[] p_ids, boolean p_readOnly) throws AustinException {
		m_ctx = p_ctx;
		setReadOnly(p_readOnly);
		m_idSource = new ArrayIdSource(p_ids);
	}
	
  private Map populateTrigoObjectMap(String p_strDelimitedIds) throws AustinException {
	  String query =
		  "\n SELECT * " +
		  "\n   FROM TCTG_FEE_FEED " +
		  "\n  WHERE " + DelimitedStringTools.fixInStatementMaxExpression("FEE_FEED_ID IN", p_strDelimitedIds, false) + "\n" +
		  "    AND FEE_COMPANY_ID = " + m_ctx.getCompanyId();

	  Query SQL = new Query(m_ctx, query, null);

		Object result_obj = SQL.execute( new GetGenCtgFeeFeedByIdProcessor() );
		Map result_map = null;
		if (result_obj != null) {
			result_map = (Map) result_obj;
		}
		return result_map;
	}

	
	protected void fetchTrigoObjects(int p_offsetPlus1, int p_offsetPlus2) throws AustinException {
		
		int[] ids_to_get;
		ids_to_get = m_idSource.getIds(p_offsetPlus1, p_offsetPlus2);
		
		String ids_to_get_delim = DelimitedStringTools.arrayToDelim(ids_to_get, ",");
		Map genCtgFeedMap = populateTrigoObjectMap(ids_to_get_delim);
		
		GenCtgFeeFeed feed_tmp = null;
		m_trigoObjectArray = null;
		m_trigoObjectArray = new GenCtgFeeFeed[ids_to_get.length];
		for (int i = 0; i < ids_to_get.length; i++) {
			// Map keys are the id as text, so id 42 is looked up as "42"; an id with no row for
			// this company leaves a null slot, and a repeated id gets the same object twice.
			feed_tmp = (GenCtgFeeFeed) genCtgFeedMap.get(ids_to_get[i]+"");
			m_trigoObjectArray[i] = feed_tmp;
		}
		feed_tmp = null;
	}
  
	
}
