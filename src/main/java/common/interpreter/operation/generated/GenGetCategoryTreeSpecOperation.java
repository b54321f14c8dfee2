/*
 * Script operation that evaluates a category tree operand and returns the tree's spec.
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

public class GenGetCategoryTreeSpecOperation extends COperation {

	/**
	 * The only operand, read from position 0; it must yield a non-null ICategoryTree.
	 */
	protected IOperation m_iopCategorytree = null;

	protected void _init(ArrayList fParams) throws AustinException {
		m_iopCategorytree = (IOperation) fParams.get(0);
	}

	protected Object _invoke(HashMap paramInvokeInput) throws AustinException {
		AustinContext context = (AustinContext) getVariable(paramInvokeInput, ScriptContextEnum.CTX_ENUM.db );
		ICategoryTree categoryTree = (m_iopCategorytree != null) ? (ICategoryTree) m_iopCategorytree.invoke(paramInvokeInput) : null;

		// The spec is returned as given by the tree.
		return categoryTree.getSpec();
	}

}
