/*
 * Sets a UserDefinedLog's description from a script. The log operation at index 0 and the text
 * operation at index 1 are evaluated in that order, and setDescription stores the text. The
 * operation returns null.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.content.common.UserDefinedLog;

public class GenUserDefinedLogSetDescriptionOperation extends common.interpreter.operation.COperation
{
	protected common.interpreter.interfaces.IOperation m_iopUdl = null;
	protected common.interpreter.interfaces.IOperation m_iopDesc = null;
	protected void _init(java.util.ArrayList listArgs) throws common.error.AustinException
	{
		m_iopUdl = (common.interpreter.interfaces.IOperation) listArgs.get(0);
		m_iopDesc = (common.interpreter.interfaces.IOperation) listArgs.get(1);
	}
	protected Object _invoke(java.util.HashMap mapArgs) throws common.error.AustinException
	{
		UserDefinedLog var_Udl = null;
		if (m_iopUdl != null) var_Udl = (UserDefinedLog) m_iopUdl.invoke(mapArgs);
		String var_Desc = null;
		// A null description operation leaves var_Desc null, and that null is passed to
		// setDescription.
		if (m_iopDesc != null) var_Desc = (String) m_iopDesc.invoke(mapArgs);
		var_Udl.setDescription(var_Desc);  
		return null;
	}
}
