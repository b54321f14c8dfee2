/*
 * Script operation that asks a category tree for the categories whose named attribute holds a
 * given value. _init stores the operand operations, and _invoke evaluates each against the same
 * invocation input before calling getCategorySetByAttributeValue on the tree. The value is passed
 * on as a string, and the read-only flag falls back to false when it is not given.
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

/** <br>Used to get a category set with a list of categories where an attribute of given name has the given value
  * <br>The method signature is : public ICategorySet getCategorySetByAttributeValue(String sAttributeName, String sAttributeValue, boolean bReadOnly)
 */
public class GenGetCategorySetByAttributeValueOperation extends COperation {

	/**
	 * Operand that must evaluate to the ICategoryTree being searched.
	 */
	protected IOperation m_iopCtr = null;
	protected IOperation m_iopName = null;
	protected IOperation m_iopValue = null;
	protected IOperation m_iopBReadOnly = null;

	protected void _init(ArrayList fParams) throws AustinException {
		m_iopCtr = (IOperation) fParams.get(0);
		m_iopName = (IOperation) fParams.get(1);
		m_iopValue = (IOperation) fParams.get(2);
		// The read-only operand is optional, so a list of three operands leaves m_iopBReadOnly
		// null; fewer than three makes get throw IndexOutOfBoundsException.
		if (fParams.size() > 3) {
			m_iopBReadOnly = (IOperation) fParams.get(3);
		}
	}

	protected Object _invoke(HashMap paramInvokeInput) throws AustinException {
		AustinContext context = (AustinContext) getVariable(paramInvokeInput, ScriptContextEnum.CTX_ENUM.db );
		ICategoryTree ctr = (m_iopCtr != null) ? (ICategoryTree) m_iopCtr.invoke(paramInvokeInput) : null;
		String sAttributeName = (m_iopName != null) ? (String) m_iopName.invoke(paramInvokeInput) : null;
		// The value is kept as Object so any script type can be passed; for example, an Integer 12
		// is sent to the tree as the string "12".
		Object oAttributeValue = (m_iopValue != null) ? m_iopValue.invoke(paramInvokeInput) : null;
		Boolean BbReadOnly = (m_iopBReadOnly != null) ? (Boolean) m_iopBReadOnly.invoke(paramInvokeInput) : null;

		// A missing operand or a null result both give false, so the set is returned writable
		// unless the script asks otherwise.
		boolean bReadOnly = false;
		if (BbReadOnly != null) {
			bReadOnly = BbReadOnly.booleanValue();
		}
		// A null value stays null instead of becoming the text "null".
		return ctr.getCategorySetByAttributeValue(sAttributeName, oAttributeValue == null ? null : oAttributeValue.toString(), bReadOnly);
	}
}
