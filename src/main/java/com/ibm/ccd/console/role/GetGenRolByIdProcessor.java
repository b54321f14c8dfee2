/*
 * Turns each result-set row into a GenSecRolRole through GenSecRolRoleTable.processRecord, wraps
 * it in a RoleObject, and collects these in a HashMap keyed by role id as a decimal string, with
 * the read timed as a perf-log iteration. The keys take the same form as those of
 * GetGenNumberOfUsersByRolIdProcessor, so one id string finds the same role in both maps.
 */
package com.ibm.ccd.console.role;

import common.context.AustinContext;
import common.db.IRsProcessor;
import common.error.AustinException;
import common.gendb.GenSecRolRole;
import common.gendb.GenSecRolRoleTable;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

/**
 * Maps each role id to a RoleObject built from the result set.
 */
class GetGenRolByIdProcessor implements IRsProcessor
{
	public GetGenRolByIdProcessor()
	{
	}
	public Object process (AustinContext ctx, ResultSet rs) throws AustinException, SQLException
	{
		
		String sIteration = "RoleSet::GetGenRolByIdProcessor::" + "ReadingResultSet";
		ctx.getPerfLog().beginIteration(sIteration);
		Map mapGenSecRolByIdDatum = new HashMap();
		while (rs.next())
		{
			GenSecRolRoleTable t_GenSecRolRole = (GenSecRolRoleTable) GenSecRolRoleTable.inst();
			GenSecRolRole datum = GenSecRolRoleTable.processRecord(ctx, rs);
			RoleObject r = new RoleObject(ctx, datum);
			// A repeated role id replaces the earlier RoleObject.
			mapGenSecRolByIdDatum.put(r.getId() + "",r);
		}
		ctx.getPerfLog().endIteration(sIteration);
		
		return mapGenSecRolByIdDatum;
	}
}
