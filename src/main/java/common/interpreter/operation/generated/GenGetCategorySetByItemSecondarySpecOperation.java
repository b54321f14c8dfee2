/*
 * Script operation that resolves a spec name to its id and asks a category tree for the categories
 * that have that item secondary spec. The catalog manager and company id come from the
 * AustinContext stored in the invocation input.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.content.interfaces.ICategoryTree;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

/** <br>Use to get all the categories having a given item (secondary) specification
  * <br>The method signature is : public ICategorySet getCategoriesHavingItemSecondarySpec(int nSpecId)
 */
public class GenGetCategorySetByItemSecondarySpecOperation extends COperation {
	protected IOperation m_iopCtr = null;
	/**
	 * Operand that yields the spec name; the tree method itself takes a numeric spec id.
	 */
	protected IOperation m_iopSpecName = null;

	protected void _init(ArrayList fParams) throws AustinException {
		m_iopCtr = (IOperation) fParams.get(0);
		m_iopSpecName = (IOperation) fParams.get(1);
	}

	protected Object _invoke(HashMap paramInvokeInput) throws AustinException {
		AustinContext context = (AustinContext) getVariable(paramInvokeInput, ScriptContextEnum.CTX_ENUM.db );
		ICategoryTree ctr = (m_iopCtr != null) ? (ICategoryTree) m_iopCtr.invoke(paramInvokeInput) : null;
		String sSpecName = (m_iopSpecName != null) ? (String) m_iopSpecName.invoke(paramInvokeInput) : null;
		// The name is looked up within the context's company, and getId() on the found spec
		// supplies the id that the tree expects.
		return ctr.getCategoriesHavingItemSecondarySpec(
				context.getCatalogMgr().getSpecByName(sSpecName, context.getCompanyId()).getId());
	}
}
