/*
 * Script operation that sets the status of an entry. Operand 0 yields the entry and operand 1 the
 * status string. _invoke evaluates both against the same parameter map, passes the string to
 * setStatus (null when no status operand exists) and returns null.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.element.interfaces.IEntry;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * <p> This class is used for setting entry status. </p> 
 *
 */
public class GenSetEntryStatusOperation extends COperation {
	
	protected IOperation m_iopEntry = null;
	protected IOperation m_iopStatus = null;
	
	protected void _init(ArrayList operands) throws AustinException{
		m_iopEntry = (IOperation)operands.get(0);
		m_iopStatus = (IOperation)operands.get(1);
	}
	
	protected Object _invoke(HashMap mapParam) throws AustinException{
		
		IEntry entry = (IEntry) (m_iopEntry != null ? m_iopEntry.invoke(mapParam) : null);
		String status    = (m_iopStatus!=null ? (String)m_iopStatus.invoke(mapParam) : null);
			entry.setStatus(status);
		
		return null;
    }
}
