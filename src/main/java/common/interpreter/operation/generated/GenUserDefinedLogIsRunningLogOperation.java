/*
 * Reports whether a UserDefinedLog is a running log: the argument operation yields the log, and
 * getRunningLog's value is returned wrapped in a Boolean.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.content.common.UserDefinedLog;

public class GenUserDefinedLogIsRunningLogOperation extends common.interpreter.operation.COperation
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
		Boolean var_Udl_return = null;
		// Wrapping gives the interpreter an object result, since _invoke returns Object.
		var_Udl_return =new Boolean(var_Udl.getRunningLog());
		return var_Udl_return;
	}
}
