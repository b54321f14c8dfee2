/*
 * Script operation that returns the category set of one level of a category tree. _init stores the
 * tree and level operands plus an optional read-only operand, and _invoke evaluates them against
 * the same invocation input and calls getCategorySetByLevel.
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

/** <br>Use to get a category set of the categories in the given level
  * <br>The method called is : getCategorySetByLevel(nLevel, bReadOnly)
 */
public class GenGetCategorySetByLevelOperation extends COperation {
	protected IOperation m_iopCtr = null;
	/**
	 * Operand that must evaluate to an Integer level number.
	 */
	protected IOperation m_iopLevel = null;
	protected IOperation m_iopBReadOnly = null;

	protected void _init(ArrayList fParams) throws AustinException {
		m_iopCtr = (IOperation) fParams.get(0);
		m_iopLevel = (IOperation) fParams.get(1);
		// With only two operands the read-only operand stays null and the set is requested
		// writable.
		if (fParams.size() > 2) {
			m_iopBReadOnly = (IOperation) fParams.get(2);
		}
	}

	protected Object _invoke(HashMap paramInvokeInput) throws AustinException {
		AustinContext context = (AustinContext) getVariable(paramInvokeInput, ScriptContextEnum.CTX_ENUM.db );
		ICategoryTree ctr = (m_iopCtr != null) ? (ICategoryTree) m_iopCtr.invoke(paramInvokeInput) : null;
		// The Integer is unboxed when passed to getCategorySetByLevel, so a level operand yielding
		// null throws NullPointerException there.
		Integer nLevel = (m_iopLevel != null) ? (Integer) m_iopLevel.invoke(paramInvokeInput) : null;
		Boolean BbReadOnly = (m_iopBReadOnly != null) ? (Boolean) m_iopBReadOnly.invoke(paramInvokeInput) : null;

		boolean bReadOnly = false;
		if (BbReadOnly != null) {
			bReadOnly = BbReadOnly.booleanValue();
		}
		// Example: level 2 with no third operand calls getCategorySetByLevel(2, false).
		return ctr.getCategorySetByLevel(nLevel, bReadOnly);
	}
}
