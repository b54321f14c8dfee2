/*
 * Stops the running thread of a scheduled job. The job id is evaluated from the one child, the
 * job's running entries are looked up, and if the first entry belongs to that job, a stop-thread
 * admin command is sent to its service at that entry's thread index. It always returns null and
 * does nothing when the id is null or fails the validity check.
 */
package common.interpreter.operation;

import com.ibm.ccd.admin.common.RootAdmin;
import com.ibm.ccd.scheduler.common.JobStatus;
import com.ibm.ccd.scheduler.common.RunningInfo;

import common.context.AustinContext;
import common.enum_.gen.AdminCmdEnum;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.util.Checks;

import java.util.ArrayList;
import java.util.HashMap;

public class StopJobOperation extends COperation
{
	protected IOperation m_iopJobId = null;
	
	public StopJobOperation()
	{
		super();
	}

	protected void _init( ArrayList alParms ) throws AustinException
	{
		m_iopJobId = (IOperation)alParms.get(0);
	}

	protected Object _invoke(HashMap hmVars) throws AustinException
	{
		RunningInfo ri[] = null;
		AustinContext ctx = (AustinContext)getVariable(hmVars, ScriptContextEnum.CTX_ENUM.db);
		Integer iJobId = (m_iopJobId != null ? (Integer) m_iopJobId.invoke(hmVars) : null);
		if (null != iJobId && Checks.isJobIdValid(iJobId.intValue()))
		{
			ri = JobStatus.getRunningByJobId(iJobId.intValue());
			// Only the first running entry is acted on, and only when its job id matches the
			// requested one; an empty or null result stops nothing.
			if (null != ri && ri.length != 0 && ri[0].getJobId() == iJobId.intValue())
			{
				String strSvcName = ri[0].getSvcShortName();
				int index = ri[0].getThreadIndex();
				RootAdmin.execCmdOnSvc(strSvcName, AdminCmdEnum.STOP_THREAD_ENUM, null, null, index);
			}
		}
		return null;
	}
}
