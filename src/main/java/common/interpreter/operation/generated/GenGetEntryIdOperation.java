package common.interpreter.operation.generated;

import com.ibm.ccd.element.interfaces.IEntry;
import com.ibm.ccd.element.interfaces.IUnique;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * GenGetEntryIdOperation is responsible for invoking an F_ COperation as defined by the
 * rule interpreter framework.
 *
 * Function Class : IUnique
 * Function Name  : getId
 */
public class GenGetEntryIdOperation extends COperation{
	
	//Parameters for this operation.
	protected IOperation m_iopEntry = null;

	//Constructor
	public  GenGetEntryIdOperation(){

	}

	/**
	 * _init is called during the initialization of this operation.
	 * 
	 * @param al - Contains the arguments to pass this operation.
	 * @throws AustinException
	 */
	protected void _init(ArrayList al) throws AustinException {
		// Only the first argument is read; its result is cast to IEntry even though only IUnique's
		// getId is used.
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
		int retId;
		
		//Convert parameters to their respective data types.
		IUnique Entry0 = (m_iopEntry != null ?(IEntry)m_iopEntry.invoke(ruleVars) : null);
		
		//Call the operation.
		retId = Entry0.getId();

		// The primitive id is boxed because _invoke must return an Object.
		return new Integer(retId);
	}
}
