/*
 * Builds an entry set from the entries reserved at one workflow step of a collaboration area. Two
 * argument operations supply the area and a text path to the step. _invoke resolves the step
 * through the id of the area's workflow and asks the area for the reserved entry ids at that step.
 * It then wraps those ids in an entry set over the area's container.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.element.common.AbstractEntrySet;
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

public class GenGetReservedEntriesInStepOperation extends COperation {

	protected IOperation m_iopColArea = null;

	protected IOperation m_iopStepPath = null;

	protected void _init(ArrayList al) throws AustinException {
		m_iopColArea = (IOperation) al.get(0);
		m_iopStepPath = (IOperation) al.get(1);
	}

	protected Object _invoke(HashMap hm) throws AustinException {
		AustinContext ctx = (AustinContext) getVariable(hm, ScriptContextEnum.CTX_ENUM.db);
		ICollaborationArea colArea = (ICollaborationArea) ((null!= m_iopColArea) ? (ICollaborationArea) (m_iopColArea.invoke(hm)) : null);
		String pathInArray = (String) ((null!= m_iopStepPath) ? (String) (m_iopStepPath.invoke(hm)) : null);
		try
		{
			IStepAtPath sapISAP = (IStepAtPath) StepAtPath.getByTextPath(ctx, colArea.getWorkflow().getId(), pathInArray);
        	if(sapISAP == null )
        	{
        		return null;
        	} 
	        int[] reservedEntries = colArea.getReservedEntries(sapISAP);
	        if(null == reservedEntries)
	        {
	        	return null;
	        }
	        
			return AbstractEntrySet.getEntrySet(ctx, colArea.getContainer(), reservedEntries);
		}
		catch(AustinException e)
		{
			return null;
		}
	}

}
