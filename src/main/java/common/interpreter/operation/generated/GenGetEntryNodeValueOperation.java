package common.interpreter.operation.generated;

import com.ibm.ccd.element.common.AttrValue;
import com.ibm.ccd.element.common.EntryNode;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * GenGetEntryNodeValueOperation is responsible for invoking an F_ COperation as defined by the
 * rule interpreter framework.
 * 
 * Function Class : EntryNode 
 * Function Name  : getValue 
 */
public class GenGetEntryNodeValueOperation extends COperation {

	// Parameters for this operation.
	protected IOperation m_iopEntryNode = null;

	// Constructor
	public GenGetEntryNodeValueOperation() {

	}

	/**
	 * _init is called during the initialization of this operation.
	 * 
	 * @param al
	 *            - Contains the arguments to pass this operation.
	 * @throws AustinException
	 */
	protected void _init(ArrayList al) throws AustinException {
		// Only the first argument is read, and it must evaluate to an EntryNode.
		m_iopEntryNode = (IOperation) al.get(0);

	}

	/**
	 * _invoke is called during the invocation of this operation.
	 * 
	 * @param ruleVars -
	 *            Contains variables defined by the script.
	 * @return One of a following: ArrayList, String, Object
	 * @throws AustinException
	 */
	protected Object _invoke(HashMap ruleVars) throws AustinException {
		// Set up operation return.
		AttrValue retAttrValue;

		// Convert parameters to their respective data types.

		EntryNode EntryNode0 = (m_iopEntryNode != null ? (EntryNode) m_iopEntryNode
				.invoke(ruleVars)
				: null);

		// Call the operation.
		retAttrValue = (EntryNode0.getValue());

		// The raw value is unwrapped from its AttrValue; a missing value gives null.
		return ((retAttrValue == null) ? null : retAttrValue.getValue());
	}
}
