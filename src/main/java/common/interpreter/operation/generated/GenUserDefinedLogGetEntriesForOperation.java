/*
 * Looks up the log entries a UserDefinedLog holds for one entry. The log and the IEntry are each
 * evaluated from their argument operations. The entry's type number and id are passed to
 * getLogEntryByEntryTypeEntryId, and that result goes through ScriptUtils.buildHashMapFromArray
 * before being returned as an Object.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.content.common.UserDefinedLog;
import com.ibm.ccd.element.interfaces.IEntry;

import common.interpreter.util.ScriptUtils;

public class GenUserDefinedLogGetEntriesForOperation extends common.interpreter.operation.COperation
{
	protected common.interpreter.interfaces.IOperation m_iopUdl = null;
	protected common.interpreter.interfaces.IOperation m_iopEntry = null;
	protected void _init(java.util.ArrayList listArgs) throws common.error.AustinException
	{
		m_iopUdl = (common.interpreter.interfaces.IOperation) listArgs.get(0);
		m_iopEntry = (common.interpreter.interfaces.IOperation) listArgs.get(1);
	}
	protected Object _invoke(java.util.HashMap mapArgs) throws common.error.AustinException
	{
		UserDefinedLog var_Udl = null;
		if (m_iopUdl != null) var_Udl = (UserDefinedLog) m_iopUdl.invoke(mapArgs);
		IEntry var_Entry = null;
		// Evaluation order is the log first and then the entry, and both use the same mapArgs.
		if (m_iopEntry != null) var_Entry = (IEntry) m_iopEntry.invoke(mapArgs);
		Object var_Udl_return = null;
		var_Udl_return =ScriptUtils.buildHashMapFromArray(
				var_Udl.getLogEntryByEntryTypeEntryId(
						var_Entry.getEntryType().num, 
						var_Entry.getId()));
		return var_Udl_return;
	}
}
