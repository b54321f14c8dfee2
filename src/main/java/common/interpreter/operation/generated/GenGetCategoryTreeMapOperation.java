/*
 * Script operation that evaluates two category tree operands and returns the map that the first
 * tree gives for the second through getCategoryTreeMap.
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

/** <br>Returns the category tree map of the first category tree for the second one
 */
public class GenGetCategoryTreeMapOperation extends COperation {

	/**
	 * Source tree; the map is requested from this tree, so it must be non-null.
	 */
	protected IOperation m_iopCtr1 = null;
	/**
	 * Target tree passed as the argument to getCategoryTreeMap.
	 */
	protected IOperation m_iopCtr2 = null;

	protected void _init(ArrayList fParams) throws AustinException {
		m_iopCtr1 = (IOperation) fParams.get(0);
		m_iopCtr2 = (IOperation) fParams.get(1);
	}

	protected Object _invoke(HashMap paramInvokeInput) throws AustinException {
		AustinContext context = (AustinContext) getVariable(paramInvokeInput, ScriptContextEnum.CTX_ENUM.db );
		ICategoryTree ctr1 = (m_iopCtr1 != null) ? (ICategoryTree) m_iopCtr1.invoke(paramInvokeInput) : null;
		ICategoryTree ctr2 = (m_iopCtr2 != null) ? (ICategoryTree) m_iopCtr2.invoke(paramInvokeInput) : null;
		// Swapping the two operands gives the map in the opposite direction.
		return ctr1.getCategoryTreeMap(ctr2);
	}
	
}
