/*
 * Script operation that releases one entry's lock at a workflow step and reports whether the
 * release worked. _invoke resolves the step from the collaboration area's workflow id and a text
 * path. It then fires a ReleaseActiveLockEvent for just that entry, processes it synchronously,
 * and maps the per-entry status back to a Boolean.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.element.interfaces.IEntry;
import com.ibm.ccd.element.interfaces.IUnique;
import com.ibm.ccd.workflow.common.events.ReleaseActiveLockEvent;
import com.ibm.ccd.workflow.common.steps.StepAtPath;
import com.ibm.ccd.workflow.interfaces.ICollaborationArea;
import com.ibm.ccd.workflow.interfaces.IStepAtPath;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.enum_.gen.WorkEntryStateEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

/* Operation 'releaseEntryInStep'(pCA, pEntry, sStepPath):
   releases the entry at the given step of the collaboration area's workflow.
   Returns true if the release succeeded, else false. */
public class GenReleaseEntryInStepOperation extends COperation {
	protected IOperation m_iopColArea = null;
	protected IOperation m_iopEntry = null;
	protected IOperation m_iopStepPath = null;
	public GenReleaseEntryInStepOperation(){
		super();
		
	}
	protected void _init(ArrayList args) throws AustinException{
		m_iopColArea = (IOperation) args.get(0);
		m_iopEntry = (IOperation) args.get(1);
		m_iopStepPath = (IOperation) args.get(2);
	}
	
	protected Object _invoke(HashMap ht) throws AustinException{
		AustinContext ctx = (common.context.AustinContext)COperation.getVariable(ht, common.enum_.gen.ScriptContextEnum.CTX_ENUM.getName());
		ICollaborationArea I_colArea = (m_iopColArea != null) ? (ICollaborationArea)m_iopColArea.invoke(ht) : null;
		IUnique I_entry = (m_iopEntry != null) ? (IEntry)m_iopEntry.invoke(ht) : null;
		String S_stepPath = (m_iopStepPath != null) ? (String)m_iopStepPath.invoke(ht) : null;
		
		// The step is looked up by the area's workflow id plus the text path. A path that matches
		// no step returns FALSE before any event is built.
		IStepAtPath iStep =StepAtPath.getByTextPath(ctx, I_colArea.getWorkflow().getId(), S_stepPath);
		if( iStep == null){
		 	return Boolean.FALSE;
		}
		// The event takes an array of ids, so the single entry is wrapped in a one-element array.
		int[] entryIds = {I_entry.getId()};
		ReleaseActiveLockEvent rale = new ReleaseActiveLockEvent(I_colArea, entryIds, "",iStep);
		// Processing returns a map from entry id to status, and the status is read back with the
		// same id put into the array above.
		WorkEntryStateEnum enum_ = (WorkEntryStateEnum)rale.processSynchronouslyAndReturnStatusByEntryId(ctx).get(I_entry.getId());
		
		// Only RELEASE_SUCCESSFUL_ENUM counts as success. Any other status, or no status recorded
		// for the id, gives FALSE.
		return new Boolean(enum_ == WorkEntryStateEnum.RELEASE_SUCCESSFUL_ENUM);
	}
	
}
