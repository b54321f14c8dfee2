/*
 * Reads the log text of a GenCtgUleUserLogEntry: the single argument operation is evaluated
 * against the caller's variable map, and the entry's getLog result is returned as a String.
 */
package common.interpreter.operation.generated;

import common.gendb.GenCtgUleUserLogEntry;

public class GenUserDefinedLogEntryGetValueOperation extends common.interpreter.operation.COperation
{
	protected common.interpreter.interfaces.IOperation m_iopUdle = null;
	protected void _init(java.util.ArrayList listArgs) throws common.error.AustinException
	{
		// Only index 0 is read, so listArgs needs at least one element and any extra elements are
		// ignored.
		m_iopUdle = (common.interpreter.interfaces.IOperation) listArgs.get(0);
	}
	protected Object _invoke(java.util.HashMap mapArgs) throws common.error.AustinException
	{
		GenCtgUleUserLogEntry var_Udle = null;
		if (m_iopUdle != null) var_Udle = (GenCtgUleUserLogEntry) m_iopUdle.invoke(mapArgs);
		String var_Udle_return = null;
		var_Udle_return =var_Udle.getLog();
		return var_Udle_return;
	}
}
