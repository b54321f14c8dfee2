package com.ibm.ccd.console.feed;

import common.context.AustinContext;
import common.db.IRsProcessor;
import common.error.AustinException;
import common.gendb.GenCtgFeeFeed;
import common.gendb.GenCtgFeeFeedTable;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

/**
 * Result Set Processor that takes result set, figures out record at a time,
 * and puts genCtgFeedObjs into a map keyed by feed id.
 * @see GenCtgFeeFeed#getFeedId
 * @see GenCtgFeeFeedTable#processRecord
 * @see GenCtgFeeFeedTable#inst
 *
 */

class GetGenCtgFeeFeedByIdProcessor implements IRsProcessor {

	/**
	 * Returns a map from the feed id, as a decimal string, to its record; an empty result set
	 * yields an empty map.
	 */
	public Object process(AustinContext p_ctx, ResultSet p_rs) throws AustinException, SQLException {
		String itertag = "FeedSet::GetGenCtgFeeFeedByIdProcessor::ReadingResultSet";
		p_ctx.getPerfLog().beginIteration(itertag);
		Map map = new HashMap();

		GenCtgFeeFeedTable temp_tbl = null;
		GenCtgFeeFeed currentRecord = null;
		while (p_rs.next()) {

			temp_tbl = ((GenCtgFeeFeedTable) GenCtgFeeFeedTable.inst());
			/*
			 * Using GenCtgFeeFeedTable to process; the temp_tbl
			 * is thrown away afterwards.
			 */
			currentRecord = temp_tbl.processRecord(p_ctx, p_rs);
			/*
			 * process the current record
			 */
			if (currentRecord != null) {
				// FeedSet looks records up with id+"", so the key must stay in this string form; a
				// duplicate id keeps the last row.
				map.put(currentRecord.getFeedId()+"", currentRecord);
			}
		}
		p_ctx.getPerfLog().endIteration(itertag);
		return map;
	}

}
