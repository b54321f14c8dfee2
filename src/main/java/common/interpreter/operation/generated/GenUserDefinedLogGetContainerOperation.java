/*
 * Returns the container object of a UserDefinedLog by evaluating the single argument operation and
 * calling getContainerObject on the result, which is passed back untyped as Object.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.content.common.UserDefinedLog;

public class GenUserDefinedLogGetContainerOperation extends common.interpreter.operation.COperation
{
	protected common.interpreter.interfaces.IOperation m_iopUdl = null;
	protected void _init(java.util.ArrayList listArgs) throws common.error.AustinException
	{
		m_iopUdl = (common.interpreter.interfaces.IOperation) listArgs.get(0);
	}
	protected Object _invoke(java.util.HashMap mapArgs) throws common.error.AustinException
	{
		UserDefinedLog var_Udl = null;
		if (m_iopUdl != null) var_Udl = (UserDefinedLog) m_iopUdl.invoke(mapArgs);
		Object var_Udl_return = null;
		// If m_iopUdl was null, var_Udl is still null here and this call throws
		// NullPointerException.
		var_Udl_return =var_Udl.getContainerObject();
		return var_Udl_return;
	}
}
