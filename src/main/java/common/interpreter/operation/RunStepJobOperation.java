package common.interpreter.operation;

import com.ibm.ccd.element.interfaces.IEntry;
import com.ibm.ccd.element.interfaces.IEntrySet;
import com.ibm.ccd.element.interfaces.ITrigoObjectSet;
import com.ibm.ccd.scheduler.common.Job;
import com.ibm.ccd.scheduler.common.Schedule;
import com.ibm.ccd.workflow.common.CollaborationArea;
import com.ibm.ccd.workflow.common.steps.StepAtPath;
import com.ibm.ccd.workflow.interfaces.ICollaborationArea;

import common.context.AustinContext;
import common.enum_.gen.ScheduleTypeEnum;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.gendb.GenCtgFeeFeedTable;
import common.gendb.GenCtgSynSyndicationTable;
import common.gendb.GenSchSchSchedule;
import common.gendb.GenSecScuUser;
import common.gendb.GenSecScuUserTable;
import common.gendb.GenWflCsjCollAreaStepJob;
import common.gendb.GenWflCsjCollAreaStepJobTable;
import common.interpreter.interfaces.IOperation;
import common.logger.Logger;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Script operation that schedules a feed (import) or syndication (export) job once and records it
 * against every entry at a collaboration area step.
 */
public class RunStepJobOperation extends COperation
{
    public static final String copyright = "Licensed Material - Property of Sample Vendor , 5724-I68. (C) Copyright Sample Vendor. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";
	private static final String cvsHeader = "$Header: /cvs/repo/common/src/java/common/interpreter/operation/Attic/RunStepJobOperation.java,v 1.1.2.1 2003/07/11 23:45:28 jdoe Exp $";
    private static final String cvsTagName =
        "$Name:  $";

    protected static Logger logger = Logger.getLogger(CollaborationArea.class.getName());

	private static final String IMPORT_JOB_TYPE = "IMPORT";
	private static final String EXPORT_JOB_TYPE = "EXPORT";

	protected  IOperation m_iopColAreaObj = null;
	protected  IOperation m_iopEntrySetObj = null;
	protected  IOperation m_iopStepPathObj = null;
	protected  IOperation m_iopJobNameObj = null;
	protected  IOperation m_iopJobTypeObj = null;
	protected  IOperation m_iopDateObj = null;
	protected  IOperation m_iopUsernameObj = null;

	protected ArrayList alParams = new ArrayList();

	/**
	 * Initialize this operation with the list of parameters passed to it.
	 *
	 * @param alParams
	 *        This list always has IOperations as elements: collaboration area, entry set,
	 *        step path, job name, job type, date and, optionally, user name.
     *
	 * @throws AustinException
     */
    public void _init (ArrayList alParams) throws AustinException
    {
		m_iopColAreaObj = (IOperation) alParams.get(0);
		m_iopEntrySetObj = (IOperation) alParams.get(1);
		m_iopStepPathObj = (IOperation) alParams.get(2);
		m_iopJobNameObj = (IOperation) alParams.get(3);
		m_iopJobTypeObj = (IOperation) alParams.get(4);
		m_iopDateObj = (IOperation) alParams.get(5);

		// The user name is the optional seventh parameter; without it the job's own user runs the
		// schedule.
		if (alParams.size() > 6) {
			m_iopUsernameObj = (IOperation) alParams.get(6);
		}

		this.alParams = alParams;
    }



	/**
	 * Invoke this operation. Schedules the import or export job once at the given date
	 * and records the job for each entry of the set at the given step.
	 *
	 * @param hmVars is a Map containing script runtime objects keyed by their type.
     *
     * @return Boolean.TRUE on success, Boolean.FALSE if scheduling failed
     *
     * @throws AustinException
     */
    protected Object _invoke (HashMap hmVars) throws AustinException
    {
	    ICollaborationArea colarea = (ICollaborationArea) m_iopColAreaObj.invoke(hmVars);
		int collAreaId = colarea.getId();

	    AustinContext ctxAustin = (AustinContext) getVariable(hmVars, ScriptContextEnum.CTX_ENUM.db);

		ITrigoObjectSet entries = (IEntrySet) m_iopEntrySetObj.invoke(hmVars);

		String stepPath = (String)m_iopStepPathObj.invoke( hmVars );
		StepAtPath stepAtPath = new StepAtPath(ctxAustin, stepPath, colarea.getWorkflow().getId() );
		int stepId = stepAtPath.getId();

		String jobName = (String)m_iopJobNameObj.invoke( hmVars );
		String jobType = (String)m_iopJobTypeObj.invoke( hmVars );
		Date date = (Date)m_iopDateObj.invoke( hmVars );

		String userName = (m_iopUsernameObj == null)? null : (String)m_iopUsernameObj.invoke( hmVars );

		int status = -1;

		try
		{
			//1. find the job through job name and type

			//2. schedule the job once at the given date

			int jobId = -1;
			// Only "IMPORT" and "EXPORT" are matched, case-sensitively; any other type leaves
			// jobId at -1 and the failure surfaces from Job.getById inside the try. A null type
			// throws NullPointerException there too.
			if ( jobType.equals( IMPORT_JOB_TYPE ) )
			{
				// The feed's load job is used, not the feed id.
				jobId = GenCtgFeeFeedTable.getByName(ctxAustin, ctxAustin.getCompanyId(), jobName ).getLoadJobId();
			}
			else if ( jobType.equals( EXPORT_JOB_TYPE ) )
			{
				jobId = GenCtgSynSyndicationTable.getByName(ctxAustin, ctxAustin.getCompanyId(), jobName ).getJobId();
			}
			Job job = Job.getById( ctxAustin, jobId );

		    int userId;
	    	if ( userName == null )
	    	{
		    	userId = job.getUserId();
			}
			else
			{
				GenSecScuUser genUser = GenSecScuUserTable.getByUserCompany( ctxAustin, userName, ctxAustin.getCompanyId() );
				if ( genUser == null )
				{
					// This exception is caught below, so an unknown user yields FALSE rather than
					// propagating.
					throw new AustinException("Unknown userName=" + userName);
				}
				userId = genUser.getUserId();
			}

			String scheduleName = "ColAreaStepJob_" + stepPath;
			// The same date is passed both as the start time and as the next run time of the
			// one-time schedule.
			GenSchSchSchedule gSchedule = new GenSchSchSchedule( -1, date, scheduleName, ScheduleTypeEnum.ONE_TIME_ENUM.db,
																				jobId, date, ctxAustin.getCompanyId(), userId, 'E' );
			Schedule schedule = new Schedule( ctxAustin, gSchedule);

			job.addSchedule( schedule );

			// The job is saved before the schedule id is read, so the id is expected to be
			// assigned by this insert.
			job.insertToDb();
			int scheduleId = schedule.getScheduleId();
			// insert a record for each entry processed into the collaboration area step job table
			Iterator iter = entries.getIterator();
			// One step-job row is written per entry, all sharing the same schedule id; an empty
			// set writes none but still schedules the job.
			while ( iter.hasNext() )
			{
				IEntry entry = (IEntry) iter.next( );
				int entryId = entry.getId( );

				GenWflCsjCollAreaStepJobTable.insert( ctxAustin, new GenWflCsjCollAreaStepJob( ctxAustin.getCompanyId(), collAreaId, entryId, stepId, jobId, jobName, jobType, date, scheduleId ) );
			}
         }
		 catch (Exception e)
		 {
		 	// All failures, including database ones after some rows are written, are logged and
		 	// turned into FALSE; earlier inserts are not undone here.
		 	e.printStackTrace( System.err );
			logger.error("*** runStepJob CRITICAL WORKFLOW SCRIPT OPERATION EXCEPTION *** =" + e );
			return Boolean.FALSE;
		 }
		return Boolean.TRUE;
	}
}
