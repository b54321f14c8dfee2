package common.interpreter.operation.generated;

import com.ibm.ccd.element.common.AttrValue;
import com.ibm.ccd.element.interfaces.IEntry;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * GenGetEntryAttribsOperation is responsible for invoking an F_ COperation as defined by the
 * rule interpreter framework.
 *
 * Function Class : IEntry
 * Function Name  : getOrderedAttributePathList
 */
public class GenGetEntryAttribsOperation extends COperation{
	
	//Parameters for this operation.
	protected IOperation m_iopEntry = null;

	//Constructor
	public GenGetEntryAttribsOperation(){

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
		HashMap retHM = null;
		
		//Convert parameters to their respective data types.
		IEntry Entry0 = (m_iopEntry != null ?(IEntry)m_iopEntry.invoke(ruleVars) : null);
		
		//Call the FPARAM operation.
		retHM = new HashMap();
		// Unlike the list variant, a null entry is not guarded here and fails with
		// NullPointerException.
		ArrayList retAL = Entry0.getOrderedAttributePathList();
		for (int ii = 0; ii < retAL.size(); ii++){
			String attrPath = (String)retAL.get(ii);
			ArrayList retValList = Entry0.getAttributeValuesUsingPath(attrPath);
			// Paths with no values are left out of the map, so the map can hold fewer keys than
			// there are paths.
			if (null != retValList && retValList.size() > 0){
				// Only the first value of a multi-valued path is kept; later values are dropped.
				retHM.put(attrPath,((AttrValue)retValList.get(0)).getValue());
			}
		}
		
		return retHM;
	}
}
