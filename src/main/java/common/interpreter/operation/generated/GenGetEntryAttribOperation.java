package common.interpreter.operation.generated;

import com.ibm.ccd.element.common.AttrValue;
import com.ibm.ccd.element.interfaces.IEntry;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * GenGetEntryAttribOperation is responsible for invoking an F_ COperation as defined by the
 * rule interpreter framework.
 *
 * Function Class : IEntry
 * Function Name  : getAttributeValueUsingPath
 */
public class GenGetEntryAttribOperation extends COperation{
	
	//Parameters for this operation.
	protected IOperation m_iopEntry = null;
	protected IOperation m_iopSEntryAttribPath = null;

	//Constructor
	public  GenGetEntryAttribOperation(){

	}
	/**
	 * _init is called during the initialization of this operation.
	 * 
	 * @param al - Contains the arguments to pass this operation.
	 * @throws AustinException
	 */
	protected void _init(ArrayList al) throws AustinException {
		// The entry source must come first in the argument list and the attribute path second; a
		// list shorter than two throws IndexOutOfBoundsException during initialization.
		m_iopEntry = (IOperation)al.get(0);
		m_iopSEntryAttribPath = (IOperation)al.get(1);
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
		AttrValue retAttrVal = null;
		
		//Convert parameters to their respective data types.
		IEntry Entry0 = (m_iopEntry != null ?(IEntry)m_iopEntry.invoke(ruleVars) : null);
		// A missing path operation yields a null path, which is passed through unchanged to the
		// lookup.
		String SEntryAttributePath = (m_iopSEntryAttribPath != null ?(String)m_iopSEntryAttribPath.invoke(ruleVars) : null);
		
		//Call the operation.
		retAttrVal = Entry0.getAttributeValueUsingPath(SEntryAttributePath);

		// Scripts receive the raw value rather than the AttrValue wrapper; a missing attribute
		// gives null instead of an error.
		return ((retAttrVal == null) ? null : retAttrVal.getValue());
	}
}
