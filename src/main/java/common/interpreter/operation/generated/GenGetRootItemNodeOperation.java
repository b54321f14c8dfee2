/*
 * Returns the master node of the item produced by the single argument operation. _init keeps the
 * first list element as that operation. _invoke reads the context variable, evaluates the
 * operation against the variable map and calls getMasterNode.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.content.interfaces.IItem;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenGetRootItemNodeOperation extends COperation {

	protected IOperation m_iopItem = null;

	protected void _init(ArrayList al) throws AustinException {
		m_iopItem = (IOperation) al.get(0);
	}

	protected Object _invoke(HashMap hm) throws AustinException {
		AustinContext ctx = (AustinContext) getVariable(hm, ScriptContextEnum.CTX_ENUM.db);
		return ((IItem)((null != m_iopItem) ? (IItem) (m_iopItem.invoke(hm)) : null)).getMasterNode();
	}

}
