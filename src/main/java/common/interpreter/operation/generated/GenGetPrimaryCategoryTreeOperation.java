/*
 * Returns the primary category tree of a catalog. The catalog is the result of the one argument
 * operation stored by _init. On each call, _invoke reads the context variable under the CTX_ENUM
 * key and evaluates that operation against the current variable map.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.content.interfaces.ICatalog;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenGetPrimaryCategoryTreeOperation extends COperation {

	protected IOperation m_iopCatalog = null;

	protected void _init(ArrayList al) throws AustinException {
		m_iopCatalog = (IOperation) al.get(0);
	}

	protected Object _invoke(HashMap hm) throws AustinException {
		AustinContext ctx = (AustinContext) getVariable(hm, ScriptContextEnum.CTX_ENUM.db);
		return ((ICatalog)((null != m_iopCatalog) ? (ICatalog)
		(m_iopCatalog.invoke(hm)) : null)).getPrimaryCategoryTree();
	}

}
