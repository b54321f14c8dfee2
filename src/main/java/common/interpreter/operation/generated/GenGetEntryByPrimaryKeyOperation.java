package common.interpreter.operation.generated;

import com.ibm.ccd.element.interfaces.IContainer;
import com.ibm.ccd.element.interfaces.IEntry;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * GenGetEntryByPrimaryKeyOperation is responsible for invoking an F_ COperation as defined by the
 * rule interpreter framework.
 *
 * Function Class : IContainer
 * Function Name  : getEntryByPrimaryKey
 */
public class GenGetEntryByPrimaryKeyOperation extends COperation{
	
	//Parameters for this operation.
	protected IOperation m_iopContainer = null;
	protected IOperation m_iopPrimaryKey= null;

	//Constructor
	public  GenGetEntryByPrimaryKeyOperation(){

	}
	
	/**
	 * _init is called during the initialization of this operation.
	 * 
	 * @param al - Contains the arguments to pass this operation.
	 * @throws AustinException
	 */
	protected void _init(ArrayList al) throws AustinException {
		// The container comes first and the primary key second; the key operation must evaluate to
		// a String.
		m_iopContainer = (IOperation)al.get(0);
		m_iopPrimaryKey = (IOperation)al.get(1);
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
		IEntry retEntry= null;
		
		//Convert parameters to their respective data types.
		IContainer Container0= (m_iopContainer != null ?(IContainer)m_iopContainer.invoke(ruleVars) : null);
		// A null key operation passes a null key straight to the container lookup.
		String primaryKey = (m_iopPrimaryKey != null ?(String)m_iopPrimaryKey.invoke(ruleVars) : null);
		
		//Call the operation.
		retEntry = Container0.getEntryByPrimaryKey(primaryKey);
	
		// The entry is returned as is; whatever the container yields for an unknown key reaches
		// the script unchanged.
		return retEntry;
	}
}
