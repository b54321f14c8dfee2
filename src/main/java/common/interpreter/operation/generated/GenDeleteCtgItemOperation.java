package common.interpreter.operation.generated;

import com.ibm.ccd.content.interfaces.IItem;

import common.enum_.gen.SaveEventTypeEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * this class defines an operation for deleting category items
 *
 */
public class GenDeleteCtgItemOperation extends COperation {

	// declared parameters
	protected IOperation m_iopItem = null;

	/**
	 * initalizes the operation
	 * @param args the arguments needed for this operaion
	 */
	protected void _init(ArrayList args) throws AustinException {
		// This is the only argument: the item whose toDB call performs the delete.
		m_iopItem = (IOperation) args.get(0);
	}

	/**
	 * Save a category item to the database
	 * @return null
	 */
	protected Object _invoke(HashMap vars) throws AustinException {

		((IItem) (m_iopItem != null ? (IItem) m_iopItem.invoke(vars) : null)).toDB(1, SaveEventTypeEnum.DELETE_ENUM);

		// The result is always null. A null item throws NullPointerException in the cast-and-call
		// above.
		return null;

	}
}
