package common.interpreter.operation.generated;

import com.ibm.ccd.element.interfaces.IEntry;
import com.ibm.ccd.element.interfaces.IWorkEntry;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * GenGetEntryFromWorkEntryOperation is responsible for invoking an F_ COperation as defined by the
 * rule interpreter framework.
 *
 * Function Class : IWorkEntry
 * Function Name  : getEntry
 */
public class GenGetEntryFromWorkEntryOperation extends COperation{
	
	//Parameters for this operation.
	protected IOperation m_iopWorkEntry = null;

	//Constructor
	public  GenGetEntryFromWorkEntryOperation(){

	}

	/**
	 * _init is called during the initialization of this operation.
	 * 
	 * @param al - Contains the arguments to pass this operation.
	 * @throws AustinException
	 */
	protected void _init(ArrayList al) throws AustinException {
		// Only the first argument is read, and it must evaluate to an IWorkEntry.
		m_iopWorkEntry = (IOperation)al.get(0);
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
		IEntry retEntry = null;
		
		//Convert parameters to their respective data types.
		IWorkEntry WorkEntry0 = (m_iopWorkEntry != null ?(IWorkEntry)m_iopWorkEntry.invoke(ruleVars) : null);
		
		//Call the operation.
		retEntry = WorkEntry0.getEntry();

		// The underlying entry is returned so scripts can chain entry operations on it.
		return retEntry;
	}
}
