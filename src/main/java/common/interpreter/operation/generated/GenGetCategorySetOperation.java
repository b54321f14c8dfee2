/*
 * Script operation that returns every category of a category tree as one category set. _init
 * stores the tree operand and an optional read-only operand, and _invoke evaluates them and calls
 * getCategorySet with the flag.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.content.interfaces.ICategoryTree;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

/** <br>Used to return a Category Set (all categories of a category tree)
  * <br>The method signature is : public ICategorySet getCategorySet(boolean bReadOnly)
 */
public class GenGetCategorySetOperation extends COperation {

	protected IOperation m_iopCtr = null;
	protected IOperation m_iopBReadOnly = null;

	protected void _init(ArrayList fParams) throws AustinException {
		m_iopCtr = (IOperation) fParams.get(0);
		// The read-only operand is the optional second parameter.
		if (fParams.size() > 1) {
			m_iopBReadOnly = (IOperation) fParams.get(1);
		}
	}

	protected Object _invoke(HashMap paramInvokeInput) throws AustinException {
		ICategoryTree ctr = (m_iopCtr != null) ? (ICategoryTree) m_iopCtr.invoke(paramInvokeInput) : null;
		Boolean BbReadOnly = (m_iopBReadOnly != null) ? (Boolean) m_iopBReadOnly.invoke(paramInvokeInput) : null;

		// False unless the script passes a non-null true, e.g. getCategorySet(ctr) gives a
		// writable set.
		boolean bReadOnly = false;
		if (BbReadOnly != null) {
			bReadOnly = BbReadOnly.booleanValue();
		}
		// Requires the first operand to yield a non-null tree.
		return ctr.getCategorySet(bReadOnly);
	}
}
