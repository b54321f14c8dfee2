package common.interpreter.operation;

import com.ibm.ccd.scheduler.common.Job;
import com.ibm.ccd.scheduler.common.Schedule;

import common.context.AustinContext;
import common.enum_.gen.ScheduleTypeEnum;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.util.Checks;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Script operation that schedules an existing job to run immediately.
 */
public class RunJobOperation extends COperation
{
	protected IOperation m_iopJobName = null;
	protected IOperation m_iopJobType = null;


	/**
	 * Initialize this operation with the list of parameters passed to it.
	 *
	 * @param alParams
	 *        This list always has IOperations as elements: the job name and the job type.
	 * @throws AustinException
     */
    protected void _init (ArrayList alParams) throws AustinException
    {
		m_iopJobName = (IOperation) alParams.get(0);
		m_iopJobType = (IOperation) alParams.get(1);
    }



	/**
	 * Invoke this operation. Schedules the job with the given name and type to run immediately.
	 *
	 * @param hmVars is a Map containing script runtime objects keyed by their type.
     *
     * @return the id of the scheduled job
     * @throws AustinException if no valid job exists for the name and type
     */
    protected Object _invoke (HashMap hmVars) throws AustinException
    {
    	AustinContext ctxAustin = (AustinContext) getVariable(hmVars, ScriptContextEnum.CTX_ENUM.db);
    	String jobName = null;
		String jobType = null;
		Integer jobID = null;

		if (m_iopJobName != null)
		{
			jobName = (String) m_iopJobName.invoke(hmVars);
		}

		if (m_iopJobType != null)
		{
			jobType = (String) m_iopJobType.invoke(hmVars);
		}
		// A null name or type is still passed to the lookup; an unknown job fails the validity
		// check below and becomes an exception.
		jobID = new Integer(Job.getJobIdFromJobNameType(ctxAustin, jobName, jobType));
		if ( Checks.isJobIdValid(jobID.intValue()) )
		{
			(new Schedule(ctxAustin, jobID.intValue(), "RunJob::" + jobName, ScheduleTypeEnum.IMMEDIATE_ENUM)).insertToDb();
			return jobID;
		}
		else
		{
			// The message lists the jobId together with name and type so a failed lookup can be
			// traced to its inputs.
			StringBuffer error = new StringBuffer("");
			error.append("No Job with jobId <");
			error.append(jobID);
			error.append(">, for job name <");
			error.append(jobName);
			error.append(">, for job type <");
			error.append(jobType);
			error.append(">.");
			throw new AustinException(error.toString());
		}
	}
}
