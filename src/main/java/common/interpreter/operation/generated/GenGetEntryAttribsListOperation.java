package common.interpreter.operation.generated;

import com.ibm.ccd.element.interfaces.IEntry;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;
import common.interpreter.util.ScriptUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * GenGetEntryAttribsListOperation is responsible for invoking an F_ COperation as defined by the
 * rule interpreter framework.
 *
 * Function Class : IEntry
 * Function Name  : getOrderedAttributePathList
 */
public class GenGetEntryAttribsListOperation extends COperation{
	
	//Parameters for this operation.
	protected IOperation m_iopEntry = null;

	//Constructor
	public  GenGetEntryAttribsListOperation(){

	}

	/**
	 * _init is called during the initialization of this operation.
	 * 
	 * @param al - Contains the arguments to pass this operation.
	 * @throws AustinException
	 */
	protected void _init(ArrayList al) throws AustinException {
		// Only the first argument is read; any further arguments in the list are ignored.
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
		ArrayList retAL = null;
		
		//Convert parameters to their respective data types.
		IEntry Entry0 = (m_iopEntry != null ?(IEntry)m_iopEntry.invoke(ruleVars) : null);
		
		//Call the operation.
		retAL = (Entry0 != null?Entry0.getOrderedAttributePathList():null);
		//The ArrayList result is returned to the script as a HashMap.
		HashMap retHM = new HashMap();
		// A null entry or a null path list yields an empty map, so scripts always get a map back
		// and never null.
		retHM = (retAL != null?ScriptUtils.buildHashMapFromArray(retAL):retHM);
		
	
		// The map built here is what the script sees in place of the ordered path list.
		return retHM;
	}
}
