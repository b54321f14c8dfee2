/*
 * Script operation that fetches a user-defined log by name within a container. It evaluates the
 * container and name arguments against the instance map. It then passes the database context, the
 * name, the container's ID and the db value of its container type to UserDefinedLog.getLogByName.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.content.common.UserDefinedLog;
import com.ibm.ccd.element.interfaces.IContainer;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Generated Operation class. <br>
 * <br>
 * Returns a user defined log of a container by its name.
 */
public class GenGetUserDefinedLogOperation extends COperation
{
	protected IOperation m_iopContainer = null;
	protected IOperation m_iopName = null;

	/* (non-Javadoc)
	 * @see common.interpreter.operation.COperation#_init(java.util.ArrayList)
	 */
	protected void _init(ArrayList arlTs) throws AustinException {
		// The container argument comes first and the name second, and _init needs both to be
		// present.
		m_iopContainer = (IOperation)arlTs.get(0);
		m_iopName = (IOperation)arlTs.get(1);
	}

	/* (non-Javadoc)
	 * @see common.interpreter.interfaces.IOperation#invoke(java.util.HashMap)
	 */
	protected Object _invoke(HashMap hmCdfInst) throws AustinException {
		AustinContext in_ctx = (AustinContext)getVariable(hmCdfInst, ScriptContextEnum.CTX_ENUM.db);
		IContainer in_container = null;
		if (m_iopContainer != null) {
			in_container = (IContainer)m_iopContainer.invoke(hmCdfInst);
		}
		String in_name = null;
		if (m_iopName != null) {
			in_name = (String)m_iopName.invoke(hmCdfInst);
		}
		// Both the container's ID and the db field of its container type come from the container
		// object, so the script only supplies the container and the name.
		return UserDefinedLog.getLogByName(in_ctx, in_name, 
		        in_container.getId(), in_container.getContainerType().db);
	}


}
