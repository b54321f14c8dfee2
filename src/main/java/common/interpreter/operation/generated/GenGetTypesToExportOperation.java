package common.interpreter.operation.generated;

import com.ibm.ccd.envexpimp.common.EnvObjectContainer;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;
import common.interpreter.util.ScriptUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Generated Operation class. <br>
 * <br>
 * Returns the types to export of an environment object container as a map.
 */
public class GenGetTypesToExportOperation extends COperation
{
	protected IOperation m_iopEnvObjectList = null;

	/* (non-Javadoc)
	 * @see common.interpreter.operation.COperation#_init(java.util.ArrayList)
	 */
	protected void _init(ArrayList arlTs) throws AustinException {
		m_iopEnvObjectList = (IOperation)arlTs.get(0);
	}

	/* (non-Javadoc)
	 * @see common.interpreter.interfaces.IOperation#invoke(java.util.HashMap)
	 */
	protected Object _invoke(HashMap hmCdfInst) throws AustinException {
		EnvObjectContainer in_envObjectContainer = null;
		if (m_iopEnvObjectList != null) {
			in_envObjectContainer = (EnvObjectContainer)m_iopEnvObjectList.invoke(hmCdfInst);
		}
		// The object type list is converted into a map for scripts; a null container throws
		// NullPointerException.
		return ScriptUtils.buildHashMapFromArray(in_envObjectContainer.getObjTypeList());
	}


}
