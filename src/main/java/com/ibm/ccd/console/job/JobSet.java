/*
 * Loads scheduler Job objects one page of ids at a time. The constructor only stores the ids and
 * the read-only flag; no query runs there. fetchTrigoObjects takes a start and length, reads that
 * slice of ids, and runs a single IN-list query scoped to the company through
 * GetGenScjByIdProcessor. It then fills m_trigoObjectArray in the same order as the ids.
 */
package com.ibm.ccd.console.job;

import com.ibm.ccd.element.common.AbstractTrigoObjectSet;
import com.ibm.ccd.element.common.ArrayIdSource;
import com.ibm.ccd.scheduler.common.Job;

import common.context.AustinContext;
import common.db.Query;
import common.error.AustinException;
import common.logger.Logger;
import common.util.DelimitedStringTools;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * JobSet.
 * 
 */
public class JobSet extends AbstractTrigoObjectSet
{
	public static final String copyright = "Licensed Material - Property of Example Corp. "
		+ "(C) Copyright Example Corp. - All Rights Reserved.";

	private static Logger logger = Logger.getLogger(JobSet.class.getName());

	private Set m_jobIdSet = null;

	/*-------------------------------------------*\
	|*				Constructors				 *|
	\*-------------------------------------------*/
	/**
	 * JobSet constructor.
	 * @param ctx AustinContext
	 * @param aiIds int[] ids to fetch
	 * @param bReadOnly boolean true if fetched for read only, otherwise, false
	 * @throws AustinException
	 */
	public JobSet(AustinContext ctx, int[] aiIds, boolean bReadOnly) throws AustinException
	{
		m_ctx = ctx;
		setReadOnly(bReadOnly);
		// The given ids are wrapped as the id source; no database access happens here.
		m_idSource = new ArrayIdSource(aiIds);
	}

	/*-------------------------------------------*\
	|*				Private Methods				 *|
	\*-------------------------------------------*/
	private Map populateGenScjMap(String sJobIds) throws AustinException
	{
		// build statement query
		StringBuffer sb = new StringBuffer();
		sb.append("\n  SELECT tsch_scj_job.* ");
		sb.append("\n  FROM tsch_scj_job");
		// DelimitedStringTools builds the "scj_job_id in" clause from the comma-separated id list.
		sb.append("\n  WHERE ").append(DelimitedStringTools.fixInStatementMaxExpression("scj_job_id in", sJobIds, false));
		// Because of the company filter, an id belonging to another company returns no row.
		sb.append("\n").append("  AND scj_company_id = ").append(m_ctx.getCompanyId());

		String sStatement = sb.toString();

		Query oQuery = new Query(m_ctx, sStatement, null);
		// The processor yields a map from job id strings to Job objects.
		Object oResult = oQuery.execute(new GetGenScjByIdProcessor());

		return (Map) oResult;
	}

	/*-------------------------------------------*\
	|*			   AbstractTrigoObjectSet		 *|
	\*-------------------------------------------*/
	/**
	 * @see com.ibm.ccd.element.common.AbstractTrigoObjectSet#fetchTrigoObjects(int, int).
	 * @param iStart int
	 * @param iLength int
	 * @throws AustinException
	 */
	protected void fetchTrigoObjects(int iStart, int iLength) throws AustinException
	{
		int[] aiIds = m_idSource.getIds(iStart, iLength);

		String sJobIds = DelimitedStringTools.arrayToDelim(aiIds, ",");
		Map jobMap = populateGenScjMap(sJobIds);

		// Sized to the number of requested ids, not rows found. An id with no matching row leaves
		// a null slot, which JobConsole.processTrigoObject turns into an empty row.
		m_trigoObjectArray = new Job[aiIds.length];
		for (int i = 0; i < aiIds.length; i++)
		{
			// The order follows aiIds rather than query order, since the query has no ORDER BY.
			// The key uses the same int-to-String form as the processor.
			Job job = (Job) jobMap.get(aiIds[i] + "");
			m_trigoObjectArray[i] = job;
		}

	}

	/**
	 * toString.
	 * @return String 
	 */
	public String toString()
	{
		StringBuffer buffer = new StringBuffer("");
		// An exception from getSize or iteration is printed, and the text built so far is still
		// returned.
		try
		{
			// The bracket closes only after the job list, for example "JobSet:
			// size[2\n<job>\n<job>]".
			buffer.append("JobSet: size[").append(getSize());
			Iterator iter = getIterator();
			while (iter.hasNext())
			{
				Job job = (Job) iter.next();
				buffer.append("\n").append(job);
			}
			buffer.append("]");
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		return buffer.toString();
	}
}
