/*
 * Tells whether an entry is reserved in one workflow step of a collaboration area. The step is
 * named by a text path and resolved against the workflow of that area through the script context;
 * only the entry's id is passed on, together with the resolved step.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.element.interfaces.IEntry;
import com.ibm.ccd.element.interfaces.IUnique;
import com.ibm.ccd.workflow.common.steps.StepAtPath;
import com.ibm.ccd.workflow.interfaces.ICollaborationArea;
import com.ibm.ccd.workflow.interfaces.IStepAtPath;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenIsEntryReservedInStepOperation extends COperation
{
	protected IOperation m_iopColArea = null;
	protected IOperation m_iopEntry = null;
	protected IOperation m_iopStepPath = null;

	protected void _init(ArrayList p_alParams)
	
  throws AustinException
	{
		m_iopColArea = (IOperation)(p_alParams.get(0));
		m_iopEntry = (IOperation)(p_alParams.get(1));
		m_iopStepPath = (IOperation)(p_alParams.get(2));
	}

	protected Object _invoke(HashMap p_hmBindings)
	
  throws AustinException
	{
		// The context is read from the bindings under the context key and is needed to resolve the
		// step path.
		AustinContext austinContextF_ctx = (AustinContext) COperation.getVariable(p_hmBindings, ScriptContextEnum.CTX_ENUM.db);
		ICollaborationArea icollaborationareaF_colArea = null;
		IUnique iuniqueF_entry = null;
		String stringF_stepPath = null;

		icollaborationareaF_colArea = (ICollaborationArea)((m_iopColArea == null)? null : m_iopColArea.invoke(p_hmBindings));
		iuniqueF_entry = (IEntry)((m_iopEntry == null)? null : m_iopEntry.invoke(p_hmBindings));
		stringF_stepPath = (String) ((m_iopStepPath == null)? null : m_iopStepPath.invoke(p_hmBindings));

		// The step is looked up under the area's workflow id, so the path must name a step of that
		// workflow.
		IStepAtPath wfStepAtPath = StepAtPath.getByTextPath(austinContextF_ctx, icollaborationareaF_colArea.getWorkflow().getId(), stringF_stepPath);
		
		// A path that resolves to no step gives false rather than an error, so a wrong path reads
		// as not reserved.
		if (wfStepAtPath == null)
			return Boolean.FALSE;
		else
			return new Boolean(icollaborationareaF_colArea.isEntryReserved(iuniqueF_entry.getId(), wfStepAtPath));

	}

}
