package common.interpreter.operation.generated;

import com.ibm.ccd.element.interfaces.IEntry;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Maps an entry's numeric save result to a name for scripts.
 */
public class GenGetEntrySaveResultOperation extends COperation {

	// Parameters for this operation.
	protected IOperation m_iopEntry = null;

	// Constructor
	public GenGetEntrySaveResultOperation() {

	}

	/**
	 * _init is called during the initialization of this operation.
	 * 
	 * @param al
	 *            - Contains the arguments to pass this operation.
	 * @throws AustinException
	 */
	protected void _init(ArrayList al) throws AustinException {
		// Only the first argument is read, and it must evaluate to an IEntry.
		m_iopEntry = (IOperation) al.get(0);
	}

	/**
	 * _invoke is called during the invocation of this operation.
	 * 
	 * @param ruleVars -
	 *            Contains variables defined by the script.
	 * @return One of a following: ArrayList, String, Object
	 * @throws AustinException
	 */
	protected Object _invoke(HashMap ruleVars) throws AustinException {
		// Set up operation return.
		String saveResultStr = "UNKNOWN";

		// Convert parameters to their respective data types.

		IEntry Entry0 = (m_iopEntry != null ? (IEntry) m_iopEntry
				.invoke(ruleVars)
				: null);

		// A null entry throws NullPointerException here.
		int saveResult = Entry0.getSaveResult();
		
		// Map the numeric save result to its name.
		switch(saveResult){
			// 0 maps to ADDED, 1 to DELETED and 2 to MODIFIED; any other code maps to UNKNOWN.
			case 0:{
				saveResultStr = "ADDED";
				break;
			}
			case 1:{
				saveResultStr = "DELETED";
				break;
			}
			case 2:{
				saveResultStr = "MODIFIED";
				break;
			}
			default:{
				saveResultStr = "UNKNOWN";
				break;
			}
		}

		return saveResultStr;
	}
}
