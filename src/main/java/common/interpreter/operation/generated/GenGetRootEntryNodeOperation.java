/*
 * Returns the master node of an entry through getMasterNode. The entry is the result of the single
 * argument operation, which _init stores and each _invoke evaluates with the current variable map.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.element.interfaces.IEntry;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenGetRootEntryNodeOperation extends COperation {

	protected IOperation m_iopEntry = null;

	protected void _init(ArrayList al) throws AustinException {
		m_iopEntry = (IOperation) al.get(0);
	}

	protected Object _invoke(HashMap hm) throws AustinException {

		AustinContext ctx = (AustinContext) getVariable(hm, ScriptContextEnum.CTX_ENUM.db);
		IEntry e = (IEntry) ((null != m_iopEntry) ? (IEntry) (m_iopEntry.invoke(hm)) : null);

		return e.getMasterNode();
	}

}
