/*
 * Returns the name of the access control group assigned to a selection, or null when no object
 * group matches the selection's object group id. The selection comes from the single argument
 * operation, and the group is read with GenSecObgObjectGroupTable.getById.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.content.interfaces.ISelection;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.gendb.GenSecObgObjectGroup;
import common.gendb.GenSecObgObjectGroupTable;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenGetSelectionAccessControlGroupNameOperation extends COperation {

	protected IOperation m_iopSelection = null;

	protected void _init(ArrayList al) throws AustinException {
		m_iopSelection = (IOperation) al.get(0);
	}

	protected Object _invoke(HashMap hm) throws AustinException {
		AustinContext ctx = (AustinContext) getVariable(hm, ScriptContextEnum.CTX_ENUM.db);
		ISelection selection = ((null != m_iopSelection) ? (ISelection) (m_iopSelection.invoke(hm)) : null);
		
		GenSecObgObjectGroup objectGroup = GenSecObgObjectGroupTable.getById(ctx, selection.getObjectGroupId());
		
		// A group id with no matching record gives a null name here, not an exception.
		if(objectGroup == null)
		{
			return null;
		}
		
		return objectGroup.getName();
	}

}
