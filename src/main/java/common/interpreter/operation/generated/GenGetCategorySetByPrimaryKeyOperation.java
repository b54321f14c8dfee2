/*
 * Script operation that returns the category set matching a primary key in a category tree. _init
 * stores the tree and key operands and an optional read-only operand, and _invoke evaluates them
 * against the same invocation input. It then calls getCategorySetByPrimaryKey with the flag, which
 * defaults to false.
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

/** <br>Used to return the category set matching the given primary key
  * <br>The method signature is : public ICategorySet getCategorySetByPrimaryKey(String sPrimaryKey, boolean bReadOnly)
 */
public class GenGetCategorySetByPrimaryKeyOperation extends COperation {

	protected IOperation m_iopCtr = null;
	/**
	 * Operand whose result is cast to String, so the script must supply the key as text.
	 */
	protected IOperation m_iopPrimaryKey = null;
	protected IOperation m_iopBReadOnly = null;

	protected void _init(ArrayList fParams) throws AustinException {
		m_iopCtr = (IOperation) fParams.get(0);
		m_iopPrimaryKey = (IOperation) fParams.get(1);

		// A third operand is optional; without it the read-only flag is never evaluated.
		if (fParams.size() > 2) {
			m_iopBReadOnly = (IOperation) fParams.get(2);
		}
	}
	protected Object _invoke(HashMap paramInvokeInput) throws AustinException {
		AustinContext context = (AustinContext) getVariable(paramInvokeInput, ScriptContextEnum.CTX_ENUM.db );
		ICategoryTree ctr = (m_iopCtr != null) ? (ICategoryTree) m_iopCtr.invoke(paramInvokeInput) : null;
		String primaryKey = (m_iopPrimaryKey != null) ? (String) m_iopPrimaryKey.invoke(paramInvokeInput) : null;
		// Stays null when the operand is absent or yields null; both cases end up as false below.
		Boolean bbReadOnly = (m_iopBReadOnly != null) ? (Boolean) m_iopBReadOnly.invoke(paramInvokeInput) : null;

		boolean bReadOnly = false;
		if (bbReadOnly != null) {
			bReadOnly = bbReadOnly.booleanValue();
		}
		// The tree operand must yield a non-null tree for this call to succeed.
		return ctr.getCategorySetByPrimaryKey(primaryKey, bReadOnly);
	}
}
