/*
 * Script operation that resolves a spec name to its id and asks a category tree for the categories
 * carrying that standalone spec. The spec is looked up through the catalog manager of the
 * AustinContext in the invocation input, scoped to the context's company.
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

/** <br>Used to get all the categories having standalone specification given by spec name
  * <br>The method signature is : public ICategorySet getCategoriesHavingStandAloneSpec(int nSpecId)
 */
public class GenGetCategorySetByStandAloneSpecOperation extends COperation {

	protected IOperation m_iopCtr = null;
	/**
	 * Operand that yields the spec name; the tree method takes the numeric id instead.
	 */
	protected IOperation m_iopSpecName = null;

	protected void _init(ArrayList fParams) throws AustinException {
		m_iopCtr = (IOperation) fParams.get(0);
		m_iopSpecName = (IOperation) fParams.get(1);
	}

	protected Object _invoke(HashMap paramInvokeInput) throws AustinException {
		// The context supplies both the catalog manager and the company id used for the spec
		// lookup.
		AustinContext context = (AustinContext) getVariable(paramInvokeInput, ScriptContextEnum.CTX_ENUM.db );
		ICategoryTree ctr = (m_iopCtr != null) ? (ICategoryTree) m_iopCtr.invoke(paramInvokeInput) : null;
		String sSpecName = (m_iopSpecName != null) ? (String) m_iopSpecName.invoke(paramInvokeInput) : null;
		// getSpecByName must find a spec, since getId() is called directly on its result.
		return ctr.getCategoriesHavingStandAloneSpec(
				context.getCatalogMgr().getSpecByName(sSpecName, context.getCompanyId()).getId());
	}
}
