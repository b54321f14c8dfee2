/*
 * Looks up a selection by name through the catalog manager of the context found in the variable
 * map. The name is the String result of the single argument operation, which _init keeps from the
 * first list element.
 */
package common.interpreter.operation.generated;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenGetSelectionByNameOperation extends COperation {

	protected IOperation m_iopSName = null;

	protected void _init(ArrayList al) throws AustinException {
		m_iopSName = (IOperation) al.get(0);
	}

	protected Object _invoke(HashMap hm) throws AustinException {
		AustinContext ctx = (AustinContext) getVariable(hm, ScriptContextEnum.CTX_ENUM.db);
		String sSelectionName = (String) ((null != m_iopSName) ? (String) (m_iopSName.invoke(hm)) : null);
		return ctx.getCatalogMgr().getSelectionByName(sSelectionName);
	}

}
