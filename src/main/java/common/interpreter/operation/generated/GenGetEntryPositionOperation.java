package common.interpreter.operation.generated;

import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.content.interfaces.ICategory;
import com.ibm.ccd.element.interfaces.IEntry;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * GenGetEntryPositionOperation is responsible for invoking an F_ COperation as defined by the
 * rule interpreter framework.
 *
 * Function Class : ICategory
 * Function Name  : getEntryPosition
 */
public class GenGetEntryPositionOperation extends COperation { 
	
	//Parameters for this operation.
	protected IOperation m_iopParent = null;
	protected IOperation m_iopCtg = null;
	protected IOperation m_iopChild = null;
	//Constructor.
	public GenGetEntryPositionOperation(){
	
	}
	
	/**
	 * _init is called during the initialization of this operation.
	 * 
	 * @param al - Contains the arguments to pass this operation.
	 * @throws AustinException
	 */
	protected void _init(ArrayList al) throws AustinException {
		// The order is fixed: parent category first, then catalog, then child entry.
		m_iopParent = (IOperation)al.get(0);
		m_iopCtg = (IOperation)al.get(1);
		m_iopChild = (IOperation)al.get(2);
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
		int entryPosition = 0;
		Object retEntryPosition = null;
		// Each argument is cast before the null checks below, so a value of the wrong type still
		// throws ClassCastException.
		ICategory parent = (m_iopParent != null ?(ICategory)m_iopParent.invoke(ruleVars) : null);
		ICatalog ctg = (m_iopCtg != null ?(ICatalog)m_iopCtg.invoke(ruleVars) : null);
		IEntry child = (m_iopChild != null ?(IEntry)m_iopChild.invoke(ruleVars) : null);

		
		//Call the operation. We need this operation to be non exception throwing. If a null value is returned
		//the operation failed.
		if (parent != null && ctg != null && child != null){
			// Any failure from getEntryPosition is swallowed; scripts detect failure by a null
			// result.
			try{
				entryPosition = parent.getEntryPosition(ctg,child);
				retEntryPosition = new Integer(entryPosition);
			}
			catch (Exception e){
				retEntryPosition = null; 
			}
		}
		// The result is null if any input was null or the lookup failed; otherwise it is the boxed
		// position.
		return retEntryPosition;
	}
		
}
