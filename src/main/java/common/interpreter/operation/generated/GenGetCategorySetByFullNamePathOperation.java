/*
 * Script operation that turns a script map of category paths into a string list and asks a
 * category tree for the matching category set. _init stores the three operand operations, and
 * _invoke evaluates the tree, the paths and the delimiter against the same invocation input before
 * calling getCategorySetByFullNamePath.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.content.interfaces.ICategoryTree;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;
import common.interpreter.util.ScriptUtils;

import java.util.ArrayList;
import java.util.HashMap;

/** <br>Used to return a category set by a list of path
  * <br>The method signature is : public ICategorySet getCategorySetByFullNamePath(ArrayList categoryPathsList, String sFullNamePathDelimiter)
 */
public class GenGetCategorySetByFullNamePathOperation extends COperation {

	protected IOperation m_iopCtr = null;
	/**
	 * Operand that must evaluate to a HashMap, the form in which scripts hold lists.
	 */
	protected IOperation m_iopPaths = null;
	protected IOperation m_iopDelimiter = null;

	/**
	 * All three operands are required; a shorter list makes get throw IndexOutOfBoundsException.
	 */
	protected void _init(ArrayList fParams) throws AustinException {
		m_iopCtr = (IOperation) fParams.get(0);
		m_iopPaths = (IOperation) fParams.get(1);
		m_iopDelimiter = (IOperation) fParams.get(2);
	}

	protected Object _invoke(HashMap paramInvokeInput) throws AustinException {
		AustinContext context = (AustinContext) getVariable(paramInvokeInput, ScriptContextEnum.CTX_ENUM.db );
		ICategoryTree ctr = (m_iopCtr != null) ? (ICategoryTree) m_iopCtr.invoke(paramInvokeInput) : null;
		HashMap paths = (m_iopPaths != null) ? (HashMap) m_iopPaths.invoke(paramInvokeInput) : null;
		String sDelimiter = (m_iopDelimiter != null) ? (String) m_iopDelimiter.invoke(paramInvokeInput) : null;
		// The tree method takes a list of strings, so the script map is converted with
		// ScriptUtils.buildStringArrayListFromHashMap first.
		return ctr.getCategorySetByFullNamePath(ScriptUtils.buildStringArrayListFromHashMap(paths) , sDelimiter);
	}
}
