/*
 * Tells whether an entry is reserved anywhere in a collaboration area, given the area and the
 * entry as operands.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.element.interfaces.IEntry;
import com.ibm.ccd.element.interfaces.IUnique;
import com.ibm.ccd.workflow.interfaces.ICollaborationArea;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenIsEntryReservedOperation extends COperation
{
	protected IOperation m_iopColArea = null;
	protected IOperation m_iopEntry = null;

	protected void _init(ArrayList p_alParams)
	
		throws AustinException
	{
		m_iopColArea = (IOperation)(p_alParams.get(0));
		m_iopEntry = (IOperation)(p_alParams.get(1));
	}

	protected Object _invoke(HashMap p_hmBindings)
	
		throws AustinException
	{
		AustinContext austinContextF_ctx = (AustinContext) COperation.getVariable(p_hmBindings, ScriptContextEnum.CTX_ENUM.db);
		ICollaborationArea icollaborationareaF_colArea = null;
		IUnique iuniqueF_entry = null;

		icollaborationareaF_colArea = (ICollaborationArea)((m_iopColArea == null)? null : m_iopColArea.invoke(p_hmBindings));
		// The value is cast to IEntry, but only its id is used, through the IUnique variable.
		iuniqueF_entry = (IEntry)((m_iopEntry == null)? null : m_iopEntry.invoke(p_hmBindings));

		// The area is asked about the entry id alone, with no step; both operands must yield
		// non-null values because methods are called on each.
		return (new Boolean (icollaborationareaF_colArea.isEntryReserved(iuniqueF_entry.getId())));
	}

}
