package common.interpreter.operation.generated;

import com.ibm.ccd.content.interfaces.IItem;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * <p> This class is used for setting whether category specific attributes to be ignored or not. </p> 
 *
 */
public class GenSetIgnoreCategorySpecificAttributesOperation extends COperation {
	
	protected IOperation m_iopItem = null;
	protected IOperation m_iopB = null;
	
	/**
	 * Operand 0 is the item and operand 1 the Boolean flag, where true means ignore.
	 */
	protected void _init(ArrayList operands) throws AustinException{
		m_iopItem = (IOperation)operands.get(0);
		m_iopB = (IOperation)operands.get(1);
	}
	
	protected Object _invoke(HashMap mapParam) throws AustinException{
		
		// Operands (Item, Boolean - true indicates to be ignored)
		IItem item = (IItem) (m_iopItem != null ? m_iopItem.invoke(mapParam) : null);
		Boolean bIgnore = (Boolean) (m_iopB != null ? m_iopB.invoke(mapParam) : null);
		// A null item fails here; the Boolean is passed on as is, including null.
		item.setIgnoreCategorySpecificAttributes(bIgnore);
		return null;
    }
}
