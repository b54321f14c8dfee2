/*
 * Script operation that evaluates a category tree operand and returns the tree's name.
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

/** <br>Return the name of a Category tree.
 */
public class GenGetCategoryTreeNameOperation extends COperation {

	/**
	 * The only operand; a call with no operands makes get throw IndexOutOfBoundsException in
	 * _init.
	 */
	protected IOperation m_iopCtr = null;

	protected void _init(ArrayList fParams) throws AustinException {
		m_iopCtr = (IOperation) fParams.get(0);
	}

	protected Object _invoke(HashMap paramInvokeInput) throws AustinException {
		AustinContext context = (AustinContext) getVariable(paramInvokeInput, ScriptContextEnum.CTX_ENUM.db );
		ICategoryTree ctr = (m_iopCtr != null) ? (ICategoryTree) m_iopCtr.invoke(paramInvokeInput) : null;

		// Requires the operand to yield a non-null tree.
		return ctr.getName();
	}
}
