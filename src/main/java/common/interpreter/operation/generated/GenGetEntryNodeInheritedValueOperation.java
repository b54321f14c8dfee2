package common.interpreter.operation.generated;

import com.ibm.ccd.element.common.AttrValue;
import com.ibm.ccd.element.common.EntryNode;
import com.ibm.ccd.element.common.InheritanceValue;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * GenGetEntryNodeInheritedValueOperation is responsible for invoking an F_ COperation as defined by the
 * rule interpreter framework.
 *
 * Function Class : EntryNode
 * Function Name  : getInheritedValue
 */
public class GenGetEntryNodeInheritedValueOperation extends COperation{
	
	//Parameters for this operation.
	protected IOperation m_iopEntryNode = null;

	
	//Constructor
	public  GenGetEntryNodeInheritedValueOperation(){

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
		Object retInheritedValue = null;
		
		//Convert parameters to their respective data types.
		
		EntryNode EntryNode0 = (m_iopEntryNode != null ?(EntryNode)m_iopEntryNode.invoke(ruleVars) : null);
		
		//Call the operation.
		InheritanceValue iv = EntryNode0.getInheritedValue();
		// When an inherited value exists, its attribute value is returned.
		if (null != iv){
			AttrValue av = iv.getAttrValue();
			retInheritedValue = av.getValue();
		}else{
			// With no inherited value, this falls back to the value that AttrValue.getAttrValue
			// derives from the node's attribute type.
			AttrValue av = AttrValue.getAttrValue(EntryNode0.getNode().getAttrType());
			// If no attribute value exists for that type, the result stays null.
			if (null != av){
				retInheritedValue = av.getValue();
			}
		}

		return retInheritedValue;
	}
}
