package common.interpreter.operation.generated;

import com.ibm.ccd.element.interfaces.IContainer;
import com.ibm.ccd.element.interfaces.IEntry;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * GenGetEntryContainerOperation is responsible for invoking an F_ COperation as defined by the
 * rule interpreter framework.
 *
 * Function Class : IEntry
 * Function Name  : getContainer
 */
public class GenGetEntryContainerOperation extends COperation{
	
	//Parameters for this operation.
	protected IOperation m_iopEntry = null;

	//Constructor
	public  GenGetEntryContainerOperation(){
	
		
	}
	/**
	 * _init is called during the initialization of this operation.
	 * 
	 * @param al - Contains the arguments to pass this operation.
	 * @throws AustinException
	 */
	protected void _init(ArrayList al) throws AustinException {
		// Only the first argument is read, and it must evaluate to an IEntry.
		m_iopEntry = (IOperation)al.get(0);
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
		IContainer retContainer = null;
		
		//Convert parameters to their respective data types.
		IEntry Entry0 = (m_iopEntry != null ?(IEntry)m_iopEntry.invoke(ruleVars) : null);
		
		//Call the operation.
		retContainer = Entry0.getContainer();
		
		// The container object itself is returned for use by later operations, not its name.
		return retContainer;
	}
	
	
}
