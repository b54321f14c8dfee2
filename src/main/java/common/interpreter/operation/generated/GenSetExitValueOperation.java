package common.interpreter.operation.generated;

import com.ibm.ccd.element.interfaces.IEntry;
import com.ibm.ccd.element.interfaces.IUnique;

import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.fastcollections.FastIntObjectHashMap;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * <p> This class is used for setting the exit value for the given entry. </p> 
 *
 */
public class GenSetExitValueOperation extends COperation {
	
	protected IOperation m_iopEntry = null;
	protected IOperation m_iopExitValue = null;
	
	/**
	 * Operand 0 is the entry and operand 1 the exit value string.
	 */
	protected void _init(ArrayList operands) throws AustinException{
		m_iopEntry = (IOperation)operands.get(0);
		m_iopExitValue = (IOperation)operands.get(1);
	}
	
	protected Object _invoke(HashMap mapParam) throws AustinException{
		
		// Operands - Entry and ExitValue
		IUnique iUniqueEntryNode = (IEntry) (m_iopEntry != null ? m_iopEntry.invoke(mapParam) : null);
		String sExitValue		 = (String) (m_iopExitValue != null ? m_iopExitValue.invoke(mapParam) : null);
		
		// The step path is read but not used in this method.
		String stepPath = (String) mapParam.get(ScriptContextEnum.CURRENT_WORKFLOW_STEPPATH_ENUM.db);

		// Exit values are stored by entry id
		((FastIntObjectHashMap)mapParam.get(ScriptContextEnum.EXIT_VALUES_ENUM.db)).put(iUniqueEntryNode.getId(), sExitValue);
		return null;
    }
}
