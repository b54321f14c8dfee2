/*
 * Wraps a completed-schedule record in a subclass of the generated row type that keeps the context
 * it needs to write itself back. Instance methods insert or delete the record through the
 * generated table helper. Before inserting, they cut long return values and take a fresh index
 * from a sequence when the current one fails its check. Static finders query by user, company,
 * status and date range, or by schedule or job, and turn each raw row or generated object into an
 * instance bound to the caller's context. Status is stored as the first character of the enum's
 * database name and read back through that same name.
 */
package com.ibm.ccd.scheduler.common;

import common.context.AustinContext;
import common.db.QueryExec;
import common.enum_.gen.ScheduleStatusEnum;
import common.error.AustinException;
import common.gendb.GenSchSccCompletedschedules;
import common.gendb.GenSchSccCompletedschedulesTable;
import common.util.Checks;

import java.util.Date;

public class ScheduleStatus extends GenSchSccCompletedschedules
{
	public static final String copyright = "Licensed Material - Property of Example Corp , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/com/ibm/ccd/scheduler/common/ScheduleStatus.java#1 $";
    private static final String cvsTagName = "$Name$";

	public static final ScheduleStatus[] EMPTY_ARRAY = new ScheduleStatus[0];

	/**
	 * Context passed to every table call made by insertToDb and delete; the one-argument
	 * constructor sets only this.
	 */
	protected AustinContext m_ctx;

	public ScheduleStatus(AustinContext a_ctx)
	{
		m_ctx = a_ctx;
	}

    public ScheduleStatus(AustinContext a_ctx, int a_scheduleId, int a_scheduleIndex, String a_returnValue, ScheduleStatusEnum a_status, Date a_startTime, Date a_completionTime, int a_userId, int a_companyId)
    {
        // The status enum is reduced to the first character of its db name, the same
        // single-character form that setStatus and the finders use; a null status here throws
        // NullPointerException.
        super(a_scheduleId, a_scheduleIndex, a_returnValue, a_status.db.charAt(0), a_startTime, a_completionTime, a_userId, a_companyId);
        m_ctx = a_ctx;
    }

    public ScheduleStatus(AustinContext a_ctx, GenSchSccCompletedschedules a_genStatus)
    {
        // Copies every field of a generated row, which is how the finders turn query results into
        // instances tied to a context.
        super(a_genStatus.getScheduleId(), a_genStatus.getScheduleIndex(), a_genStatus.getReturnValue(), a_genStatus.getStatus(), a_genStatus.getStartTime(), a_genStatus.getCompletionTime(), a_genStatus.getUserId(), a_genStatus.getCompanyId());
        m_ctx = a_ctx;
    }

	// stores the return value, cut down when it exceeds the column size
	public void setReturnValue(String a_rv)
	{
        // A 4500-character value is stored as its first 3990 characters, one of exactly 4000
        // characters is stored whole, and null passes through unchanged.
        if (a_rv != null && a_rv.length() > 4000)
        {
            super.setReturnValue(a_rv.substring(0, 3990));
        }
        else
        {
            super.setReturnValue(a_rv);
        }
	}

    public ScheduleStatusEnum getStatusEnum()
    {
        // getStatus yields a char, and string concatenation turns it into the one-character String
        // that the enum lookup takes.
        return ScheduleStatusEnum.getEnumFromDbName(getStatus()+"");
    }

    public void setStatus(ScheduleStatusEnum a_status)
    {
        setStatus(a_status.db.charAt(0));
    }

	public int insertToDb() throws AustinException
	{
		// Passing the current value back through the override above applies the length cut before
		// the insert, whatever path first set the value.
		setReturnValue(getReturnValue());

		// check if schedule index is valid, if not then fetch from seq table:
		if (!Checks.isScheduleIndexValid(getScheduleIndex()))
		{
			// An index that fails the check is replaced by the next sequence value, and that new
			// index is what the method returns.
			setScheduleIndex(GenSchSccCompletedschedulesTable.getSequence(m_ctx));
		}

		// Zero inserted rows counts as failure and is raised as an exception instead of returning
		// the index.
		if(GenSchSccCompletedschedulesTable.insertAll(m_ctx, this) == 0)
		{
			throw new AustinException("Failed to insert ScheduleStatus '"+getScheduleId()+"'");
		}

		return getScheduleIndex();
	}

	public void delete() throws AustinException
	{
		// Deletes by schedule id alone, so the index plays no part, and throws if the call reports
		// zero rows.
		if(GenSchSccCompletedschedulesTable.delByScheduleId(m_ctx, getScheduleId()) == 0)
		{
			throw new AustinException("Failed to delete ScheduleStatus '"+getScheduleId()+"'");
		}
	}

	public static void delByScheduleId(AustinContext a_ctx, int a_id) throws AustinException
	{
		// Unlike delete, this ignores the returned count, so an id with no records passes without
		// error.
		GenSchSccCompletedschedulesTable.delByScheduleId(a_ctx, a_id);
	}

	public static ScheduleStatus[] getScheduleStatus(AustinContext a_ctx, int a_userId, int a_cmpId, ScheduleStatusEnum a_status, Date a_startDate, Date a_endDate) throws AustinException
	{
		String[][] jobs;

		// Both bounds become database date strings before a query is chosen.
		String sd = a_ctx.getDateContext().formatJava4DBDate(a_startDate);
		String ed = a_ctx.getDateContext().formatJava4DBDate(a_endDate);

		// A user id of -1 selects all users of the company and a null status selects every status,
		// giving four query variants; user 7 with a null status, for example, runs the per-user
		// query with no status filter.
		if ( a_userId == -1 )
		{
			// all users
			if ( a_status == null )
			{
				// all status types
				jobs = QueryExec.sccGetByCmpIdNostatus(a_ctx, a_cmpId, sd, ed);
			}
			else
			{
				jobs = QueryExec.sccGetByCmpId(a_ctx, a_cmpId, a_status.db.charAt(0), sd, ed);
			}
		}
		else
		{
			if ( a_status == null )
			{
				jobs = QueryExec.sccGetByUserCmpIdNostatus(a_ctx, a_userId, a_cmpId, sd, ed);
			}
			else
			{
				jobs = QueryExec.sccGetByUserCmpId(a_ctx, a_userId, a_cmpId, a_status.db.charAt(0), sd, ed);
			}
		}

        if (jobs != null)
        {
            ScheduleStatus[] newJobs = new ScheduleStatus[jobs.length];

            // Make instance of the Generated class
            GenSchSccCompletedschedules genJob;

            for (int i = 0; i < jobs.length; i++)
            {
                // Null columns fall back to the table's default values, while the id, company and
                // user columns go through Checks instead.
                genJob = new GenSchSccCompletedschedules(Checks.checkScheduleId(jobs[i][0])
						, (jobs[i][1]==null?GenSchSccCompletedschedulesTable.SCHEDULE_INDEX_DEFAULT_VALUE:Integer.parseInt(jobs[i][1]))
						, (jobs[i][2]==null?GenSchSccCompletedschedulesTable.RETURN_VALUE_DEFAULT_VALUE:jobs[i][2])
						, (jobs[i][3]==null?GenSchSccCompletedschedulesTable.STATUS_DEFAULT_VALUE:jobs[i][3].charAt(0))
						, (jobs[i][4]==null?GenSchSccCompletedschedulesTable.START_TIME_DEFAULT_VALUE:a_ctx.getDateContext().dateFromDB(jobs[i][4]))
						, (jobs[i][5]==null?GenSchSccCompletedschedulesTable.COMPLETION_TIME_DEFAULT_VALUE:a_ctx.getDateContext().dateFromDB(jobs[i][5]))
						, Checks.checkCompanyId(jobs[i][6])
						, Checks.checkUserId(jobs[i][7]));

                // Convert it to the inherited class
                newJobs[i] = new ScheduleStatus(a_ctx, genJob);
            }

            return newJobs;
        }

        // A null query result is returned as null, not as an empty array.
        return null;
	}

	public static ScheduleStatus getLastRunByJobId(AustinContext a_ctx, int a_jobId) throws AustinException
	{
		// The job id and the context's company id are passed repeatedly, in this order; only the
		// first returned row is used.
		String[][] stats = QueryExec.getLastRunForJob(a_ctx, a_jobId, a_ctx.getCompanyId()
			, a_ctx.getCompanyId(), a_jobId, a_ctx.getCompanyId());

        if (stats != null && stats.length > 0)
        {
            return new ScheduleStatus (a_ctx, Integer.parseInt(stats[0][0])
				, Integer.parseInt(stats[0][1])
				, stats[0][2]
				, ScheduleStatusEnum.getEnumFromDbName(stats[0][3])
				, a_ctx.getDateContext().dateFromDB(stats[0][4])
				, a_ctx.getDateContext().dateFromDB(stats[0][5])
				, Integer.parseInt(stats[0][6])
				, Integer.parseInt(stats[0][7]));
		}
		else
		{
			// A null result or an empty one yields null.
			return null;
		}
	}

	public static ScheduleStatus getLastRunByScheduleId(AustinContext a_ctx, int a_scheduleId) throws AustinException
	{
		// Same shape as getLastRunByJobId, with the schedule id in place of the job id and one
		// argument fewer; again only the first row is read.
		String[][] stats = QueryExec.getLastRunForSchedule(a_ctx, a_scheduleId, a_ctx.getCompanyId()
			, a_ctx.getCompanyId(), a_scheduleId);

        if (stats != null && stats.length > 0)
        {
            return new ScheduleStatus (a_ctx, Integer.parseInt(stats[0][0])
                , Integer.parseInt(stats[0][1])
                , stats[0][2]
                , ScheduleStatusEnum.getEnumFromDbName(stats[0][3])
                , a_ctx.getDateContext().dateFromDB(stats[0][4])
                , a_ctx.getDateContext().dateFromDB(stats[0][5])
                , Integer.parseInt(stats[0][6])
                , Integer.parseInt(stats[0][7]));
		}
		else
		{
			return null;
		}
	}

	public static ScheduleStatus[] getById(AustinContext a_ctx, int a_id) throws AustinException
	{
		// Get statuses by ID from table
		GenSchSccCompletedschedules[] newGens = GenSchSccCompletedschedulesTable.getByScheduleIdOrdered
			(a_ctx, a_id);

        // A null lookup is returned as null; otherwise each generated row is wrapped with the
        // caller's context in the order the table helper returned them.
        if (newGens != null)
        {
            // create array of classes
            ScheduleStatus[] classes = new ScheduleStatus[newGens.length];
            for (int i = 0; i < newGens.length; i++)
            {
                // populate array of classes
                classes[i] = new ScheduleStatus(a_ctx, newGens[i]);
            }

            return classes;
        }

        return null;
	}

	public static ScheduleStatus getByIdIndex(AustinContext a_ctx, int a_id, int a_index) throws AustinException
	{
		// Get status by ID and index from table
		GenSchSccCompletedschedules newGen = GenSchSccCompletedschedulesTable.getByScheduleIdIndex
			(a_ctx, a_id, a_index);

		if (newGen != null)
		{
			// Null when no record matches the id and index pair.
			return new ScheduleStatus(a_ctx, newGen);
		}
		return null;
	}
}
