/*
 * Looks up a page layout by name: the name operand is evaluated, and the lookup goes through the
 * page manager of the context object stored under CTX_ENUM.db.
 */
package common.interpreter.operation.generated;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenGetPageLayoutByNameOperation extends COperation {

	protected IOperation m_iopSPageLayoutName = null;

	protected void _init(ArrayList formalParameterList) throws AustinException {
		// The only operand yields the layout name.
		m_iopSPageLayoutName = (IOperation) formalParameterList.get(0);
	}

	protected Object _invoke(HashMap daMapCtxt) throws AustinException {
		// get the database context
		AustinContext db = (AustinContext) COperation.getVariable(daMapCtxt, ScriptContextEnum.CTX_ENUM.db);
		String Value = null;
		if (m_iopSPageLayoutName != null)
			Value = (String) m_iopSPageLayoutName.invoke(daMapCtxt);

		// The name goes to the page manager as is; when there is no name operand, null is passed.
		return db.getPageMgr().getPageLayoutByName(Value);
	}
}
