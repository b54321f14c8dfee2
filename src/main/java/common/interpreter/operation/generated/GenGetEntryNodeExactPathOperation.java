package common.interpreter.operation.generated;

import com.ibm.ccd.element.common.EntryNode;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * GenGetEntryNodeExactPathOperation is responsible for invoking an F_ COperation as defined by the
 * rule interpreter framework.
 *
 * Function Class : EntryNode
 * Function Name  : getExactPath
 */
public class GenGetEntryNodeExactPathOperation extends COperation{
	
	//Parameters for this operation.
	protected IOperation m_iopEntryNode = null;
	//Constructor
	public  GenGetEntryNodeExactPathOperation(){

	}
	/**
	 * _init is called during the initialization of this operation.
	 * 
	 * @param al - Contains the arguments to pass this operation.
	 * @throws AustinException
	 */
	protected void _init(ArrayList al) throws AustinException {
		// Only the first argument is read, and it must evaluate to an EntryNode.
		m_iopEntryNode = (IOperation)al.get(0);
	}

	/**
	 * _invoke is called during the invocation of this operation.
	 * 
	 * @param ruleVars - Contains variables defined by the script.
	 * @return One of a following: ArrayList, String, Object
	 * @throws AustinException
	 */
	protected Object _invoke(HashMap ruleVars)	throws AustinException{
		//Set up operation return.
		String retExactPath;
		
		//Convert parameters to their respective data types.
		EntryNode EntryNode0 = (m_iopEntryNode != null ?(EntryNode)m_iopEntryNode.invoke(ruleVars) : null);
		
		//Call the operation.
		retExactPath = EntryNode0.getExactPath();

		// The exact path string is returned unchanged.
		return retExactPath;
	}
}
