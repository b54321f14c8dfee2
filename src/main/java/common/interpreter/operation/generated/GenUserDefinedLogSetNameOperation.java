/*
 * Renames a UserDefinedLog: the log and the new name are evaluated from argument operations 0 and
 * 1, the name is passed to setName, and null is returned as the operation's value.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.content.common.UserDefinedLog;

public class GenUserDefinedLogSetNameOperation extends common.interpreter.operation.COperation
{
	protected common.interpreter.interfaces.IOperation m_iopUdl = null;
	protected common.interpreter.interfaces.IOperation m_iopName = null;
	protected void _init(java.util.ArrayList listArgs) throws common.error.AustinException
	{
		m_iopUdl = (common.interpreter.interfaces.IOperation) listArgs.get(0);
		// Argument order is fixed, so a script must pass the log before the name, and listArgs
		// needs at least two elements.
		m_iopName = (common.interpreter.interfaces.IOperation) listArgs.get(1);
	}
	protected Object _invoke(java.util.HashMap mapArgs) throws common.error.AustinException
	{
		UserDefinedLog var_Udl = null;
		if (m_iopUdl != null) var_Udl = (UserDefinedLog) m_iopUdl.invoke(mapArgs);
		String var_Name = null;
		if (m_iopName != null) var_Name = (String) m_iopName.invoke(mapArgs);
		var_Udl.setName(var_Name);  
		return null;
	}
}
