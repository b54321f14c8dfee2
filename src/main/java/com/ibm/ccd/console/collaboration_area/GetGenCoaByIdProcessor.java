/*
 * Reads collaboration-area rows from a result set into a map keyed by each row's id as a decimal
 * string, so that CollaborationAreaSet.populateGenCOAMap can hand it to Query.execute and
 * fetchTrigoObjects can look rows up by id.
 */
package com.ibm.ccd.console.collaboration_area;

import common.context.AustinContext;
import common.db.IRsProcessor;
import common.error.AustinException;
import common.gendb.GenWflCoaCollaborationArea;
import common.gendb.GenWflCoaCollaborationAreaTable;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

/**
 * 
 * Processor to read the result set and return a map of
 * TWFL_COA_COLLABORATION_AREA generated db objects, map key=coa id, and map value
 * = coza.
 * 
 */
class GetGenCoaByIdProcessor implements IRsProcessor {

	public Object process(AustinContext ctx, ResultSet rs) throws AustinException,
			SQLException {

		final String TM_TEXT = "CollaborationAreaSet::GetGenCoaByIdProcessor::ReadingResultSet";
		ctx.getPerfLog().beginIteration(TM_TEXT);

		Map map = new HashMap();
		
		while (rs.next()) {
			GenWflCoaCollaborationAreaTable gen_coza_table = (GenWflCoaCollaborationAreaTable) GenWflCoaCollaborationAreaTable
					.inst();
			GenWflCoaCollaborationArea gen_coza = GenWflCoaCollaborationAreaTable
					.processRecord(ctx, rs);
			
			// A row that processRecord returns as null is left out, so fetchTrigoObjects finds no
			// entry for that id and throws.
			if (null != gen_coza) {
				// String keys must match the caller's lookup: id 42 is stored under "42", which is
				// what ids[idx] + "" produces.
				String key = gen_coza.getId() + "";
				map.put(key, gen_coza);
			}			
		}

		ctx.getPerfLog().endIteration(TM_TEXT);

		return map;
	}
}
