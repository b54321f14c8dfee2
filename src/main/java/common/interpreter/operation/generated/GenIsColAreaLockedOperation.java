/*
 * Reports whether a collaboration area, given as the single operand, is locked.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.workflow.interfaces.ICollaborationArea;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenIsColAreaLockedOperation extends COperation
{
	protected IOperation m_iopColArea = null;

	protected void _init(ArrayList p_alParams)
	
		throws AustinException
	{
		m_iopColArea = (IOperation)(p_alParams.get(0));
	}

	protected Object _invoke(HashMap p_hmBindings)
	
		throws AustinException
	{
		ICollaborationArea icollaborationareaF_colArea = null;

		icollaborationareaF_colArea = (ICollaborationArea)((m_iopColArea == null)? null : m_iopColArea.invoke(p_hmBindings));

		// Locked is taken as the negation of isUnlocked, so the result is true exactly when the
		// area reports itself not unlocked; the operand must yield an area.
		return (new Boolean (!icollaborationareaF_colArea.isUnlocked()));
	}

}
