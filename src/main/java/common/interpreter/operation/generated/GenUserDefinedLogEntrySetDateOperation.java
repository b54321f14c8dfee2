/*
 * Sets the date of a GenCtgUleUserLogEntry from a script. Both argument operations are evaluated
 * against the same variable map, the entry first and then the date, and the date is passed to
 * setDate. The operation itself yields null.
 */
package common.interpreter.operation.generated;

import common.gendb.GenCtgUleUserLogEntry;

public class GenUserDefinedLogEntrySetDateOperation extends common.interpreter.operation.COperation
{
	protected common.interpreter.interfaces.IOperation m_iopUdle = null;
	protected common.interpreter.interfaces.IOperation m_iopLog_date = null;
	protected void _init(java.util.ArrayList listArgs) throws common.error.AustinException
	{
		m_iopUdle = (common.interpreter.interfaces.IOperation) listArgs.get(0);
		m_iopLog_date = (common.interpreter.interfaces.IOperation) listArgs.get(1);
	}
	protected Object _invoke(java.util.HashMap mapArgs) throws common.error.AustinException
	{
		GenCtgUleUserLogEntry var_Udle = null;
		if (m_iopUdle != null) var_Udle = (GenCtgUleUserLogEntry) m_iopUdle.invoke(mapArgs);
		java.util.Date var_Log_date = null;
		// A null date operation leaves var_Log_date null, and that null is passed on to setDate
		// unchanged.
		if (m_iopLog_date != null) var_Log_date = (java.util.Date) m_iopLog_date.invoke(mapArgs);
		var_Udle.setDate(var_Log_date);  
		return null;
	}
}
