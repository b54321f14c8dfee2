package common.interpreter.operation;

import com.ibm.ccd.scheduler.common.JobStatus;
import com.ibm.ccd.scheduler.common.RunningInfo;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.util.Checks;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * This class define the member _invoke method, which returns the
 * percent done of a running job
 */
public class QueryJobStatusOperation extends COperation {

	// Attributes
	protected IOperation m_iopJobId = null;
	
	protected void _init(ArrayList alParameters) throws AustinException {
		m_iopJobId = (IOperation) alParameters.get(0);
	}

	/**Returns the percent done of the given job, or null if it is not running*/
	protected Object _invoke(HashMap hMap) throws AustinException {
		Integer status = null;
		AustinContext ctx = (AustinContext) getVariable(hMap, ScriptContextEnum.CTX_ENUM.db); 
       
        // The job id operation can be absent or return null, and then null is returned without any
        // lookup.
        Integer jobId = null;
        if (m_iopJobId != null) {
           jobId = ((Integer) m_iopJobId.invoke(hMap));
        }
		if (null != jobId) {
            int nJobId = jobId.intValue();
			// An invalid id is reported as an error, unlike a valid job that is not running, which
			// returns null.
			if (!Checks.isJobIdValid(nJobId)) {
			    StringBuffer message = new StringBuffer();
			    message.append("Invalid Job id <").append(nJobId).append(">");
			    throw new AustinException(message.toString());
			}
			// Get RunningInfo object for the jobID.
			RunningInfo[] runningInfo = JobStatus.getRunningByJobId(nJobId);
			// Only the first running record is reported; an empty array means the job is not
			// currently running.
			if(runningInfo.length > 0){
				status = new Integer (runningInfo[0].getPercentDone ());
			}else{
				status = null;// no running info for the job
			}	
		}	  
		return status;		
	}
}
