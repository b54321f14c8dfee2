/*
 * Turns a result set of scheduler job rows into a HashMap of Job objects keyed by job id as a
 * String. JobSet runs it through a Query and casts the returned Object back to Map. Each row is
 * decoded by GenSchScjJobTable.processRecord, wrapped in a Job and stored, and the whole read is
 * bracketed by one performance-log iteration.
 */
package com.ibm.ccd.console.job;

import com.ibm.ccd.scheduler.common.Job;

import common.context.AustinContext;
import common.db.IRsProcessor;
import common.error.AustinException;
import common.gendb.GenSchScjJob;
import common.gendb.GenSchScjJobTable;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

/**
 * GetGenScjByIdProcessor.
 * 
 */
class GetGenScjByIdProcessor implements IRsProcessor
{
	/*-------------------------------------------*\
	|*			   Constructors					 *|
	\*-------------------------------------------*/
	/**
	 * GetGenScjByIdProcessor constructor.
	 */
	GetGenScjByIdProcessor()
	{
		super();
	}

	/*-------------------------------------------*\
	|*			   IRsProcessor					 *|
	\*-------------------------------------------*/
	/**
	 * @see common.db.IRsProcessor#process(AustinContext, ResultSet).
	 * @param ctx AustinContext
	 * @param rs ResultSet
	 * @returns Object
	 * @throws AustinException
	 * @throws SQLException
	 */
	public Object process(AustinContext ctx, ResultSet rs) throws AustinException, SQLException
	{
		// The same tag string must be passed to beginIteration and endIteration to pair them.
		String tag = "JobSet::GetGenScjByIdProcessor::ReadingResultSet";
		ctx.getPerfLog().beginIteration(tag);

		Map map = new HashMap();
		while (rs.next())
		{
			GenSchScjJobTable genTable = (GenSchScjJobTable) GenSchScjJobTable.inst();
			GenSchScjJob genJob = GenSchScjJobTable.processRecord(ctx, rs);

			Job job = new Job(ctx, genJob);
			// The key below comes from job.getId() after this id is set. For example, job id 42
			// becomes key "42", the same form JobSet builds with aiIds[i] + "".
			job.setJobId(genJob.getJobId());
			String jobId = job.getId() + "";
			System.out.println("JobSet::GetGenScjByIdProcessor Adding job " + jobId);
			// Two rows with the same id leave only the later Job in the map. An empty result set
			// yields an empty map, not null.
			map.put(jobId, job);
		}

		ctx.getPerfLog().endIteration(tag);
		// Returned as Object to satisfy IRsProcessor, so callers must cast it to Map.
		return (Object) map;
	}
}
