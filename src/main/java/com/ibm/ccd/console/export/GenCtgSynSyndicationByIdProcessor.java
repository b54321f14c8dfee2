package com.ibm.ccd.console.export;

import common.context.AustinContext;
import common.db.IRsProcessor;
import common.error.AustinException;
import common.gendb.GenCtgSynSyndication;
import common.gendb.GenCtgSynSyndicationTable;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

/**
 *
 * Result Set Processor that takes result set, figures out record at a time,
 * and puts GenCtgSynSyndication objects into a HashMap.
 *
 * @see common.gendb.GenCtgSynSyndicationTable#processRecord
 * @see common.gendb.GenCtgSynSyndicationTable#inst
 *
 */

class GenCtgSynSyndicationByIdProcessor implements IRsProcessor {

	/**
	 * Returns a map from the syndication id, as a decimal string, to its record; an empty result
	 * set yields an empty map, never null.
	 */
	public Object process(AustinContext p_ctx, ResultSet p_rs) throws AustinException, SQLException {
		String itertag = "ExportSet::GenCtgSynSyndicationByIdProcessor::ReadingResultSet";
		p_ctx.getPerfLog().beginIteration(itertag);
		Map map = new HashMap();

		GenCtgSynSyndicationTable temp_tbl = null;
		GenCtgSynSyndication currentRecord = null;
		while (p_rs.next()) {

			temp_tbl = ((GenCtgSynSyndicationTable) GenCtgSynSyndicationTable.inst());
			currentRecord = temp_tbl.processRecord(p_ctx, p_rs);
			/*
			 * process the current record
			 */
			if (currentRecord != null) {
				// Keys are strings, so lookups must use the same id+"" form; a duplicate id keeps
				// only the last record read.
				map.put(currentRecord.getSyndicationId()+"", currentRecord);
			}
		}
		// Not reached if a row throws, so the perf iteration stays open in that case.
		p_ctx.getPerfLog().endIteration(itertag);
		return map;
	}

}
