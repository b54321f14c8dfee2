/*
 * Sets the log text of a GenCtgUleUserLogEntry. The entry operation at index 0 and the message
 * operation at index 1 are evaluated against the same variable map, and the message is stored with
 * setLog. The operation returns null.
 */
package common.interpreter.operation.generated;

import common.gendb.GenCtgUleUserLogEntry;

public class GenUserDefinedLogEntrySetValueOperation extends common.interpreter.operation.COperation
{
	protected common.interpreter.interfaces.IOperation m_iopUdle = null;
	protected common.interpreter.interfaces.IOperation m_iopLog_message = null;
	protected void _init(java.util.ArrayList listArgs) throws common.error.AustinException
	{
		m_iopUdle = (common.interpreter.interfaces.IOperation) listArgs.get(0);
		// listArgs must hold at least two elements or get(1) throws IndexOutOfBoundsException.
		m_iopLog_message = (common.interpreter.interfaces.IOperation) listArgs.get(1);
	}
	protected Object _invoke(java.util.HashMap mapArgs) throws common.error.AustinException
	{
		GenCtgUleUserLogEntry var_Udle = null;
		if (m_iopUdle != null) var_Udle = (GenCtgUleUserLogEntry) m_iopUdle.invoke(mapArgs);
		String var_Log_message = null;
		if (m_iopLog_message != null) var_Log_message = (String) m_iopLog_message.invoke(mapArgs);
		var_Udle.setLog(var_Log_message);  
		return null;
	}
}
