/*
 * Evaluates its single argument operation against the variable map, casts the result to a category
 * and returns that category's path attribute value as a String. _init stores the argument
 * operation once, and each _invoke evaluates it again, so the value follows the current variables.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.content.interfaces.ICategory;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenGetPathValueOperation extends COperation {

	protected IOperation m_iopCat = null;

	protected void _init(ArrayList al) throws AustinException {
		m_iopCat = (IOperation) al.get(0);
	}

	protected Object _invoke(HashMap hm) throws AustinException {
		AustinContext ctx = (AustinContext) getVariable(hm, ScriptContextEnum.CTX_ENUM.db);
		return (String)((ICategory)((null != m_iopCat) ? (ICategory)
		(m_iopCat.invoke(hm)) : null)).getPathAttributeValue();
	}

}
