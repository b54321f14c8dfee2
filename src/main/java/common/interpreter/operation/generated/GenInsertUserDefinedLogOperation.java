/*
 * Writes a user-defined log, produced by its single operand, to the database and returns null.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.content.common.UserDefinedLog;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenInsertUserDefinedLogOperation extends COperation
{
	protected IOperation m_iopUdl = null;

	protected void _init(ArrayList p_alParams)
	
		throws AustinException
	{
		m_iopUdl = (IOperation)(p_alParams.get(0));
	}

	protected Object _invoke(HashMap p_hmBindings)
	
		throws AustinException
	{
		UserDefinedLog userdefinedlogF_udl = null;

		userdefinedlogF_udl = (UserDefinedLog)((m_iopUdl == null)? null : m_iopUdl.invoke(p_hmBindings));

		// The operand must yield a log object, because toDb is called on it directly; the argument
		// 0 is passed as it stands.
		userdefinedlogF_udl.toDb(0);
		return null;
	}

}
