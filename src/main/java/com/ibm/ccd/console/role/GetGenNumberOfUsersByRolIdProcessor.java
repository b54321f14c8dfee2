/*
 * Reads rows of role id and user count into a HashMap keyed by the role id as a decimal string,
 * and times the read as a perf-log iteration.
 */
package com.ibm.ccd.console.role;

import common.context.AustinContext;
import common.db.IRsProcessor;
import common.error.AustinException;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

/**
 * Maps each role id to the number of users assigned to that role.
 */
class GetGenNumberOfUsersByRolIdProcessor implements IRsProcessor 
{
	public Object process(AustinContext ctx, ResultSet rs) throws AustinException, SQLException
	{
		String sIteration = "RoleSet::GetGenNumberOfUsersByRolIdProcessor::" + "ReadingResultSet";

		ctx.getPerfLog().beginIteration(sIteration);

		Map mapRoleIdToNumberOfUsers = new HashMap();
		while (rs.next())
		{
			// Column 1 is the role id and column 2 the count, so a row of 7 and 3 stores key "7"
			// with value 3; a repeated id keeps the count from the last row.
			mapRoleIdToNumberOfUsers.put( rs.getInt(1) + "", new Integer(rs.getInt(2)));
		}
		
		ctx.getPerfLog().endIteration(sIteration);
		return mapRoleIdToNumberOfUsers;
	}
}
