package common.interpreter.operation.generated;

import com.ibm.ccd.content.interfaces.ISelection;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * This class defines a generic operation, that deletes a selection object based on the parameters
 * passed in ArrayList args.
 */
public class GenDeleteSelectionOperation extends COperation
{
	// declared parameters
	protected IOperation m_iopSelection = null;

	/**
	 * Initialize this operation instance.
	 * 
	 * @param args ArrayList containing the elements specified in the XAML
	 * definition.
	 * @throws AustinException
	 */
	protected void _init(ArrayList args)
		throws AustinException
	{
		// This is the only argument: the selection to delete.
		m_iopSelection = (IOperation)args.get(0);
	}

	/**
	 * Delete the selection object.
	 * 
	 * @param vars Hash of available variables.
	 * @return Boolean true if the delete returned a non-zero result, false otherwise
	 * @throws AustinException
	 */
	protected Object _invoke(HashMap vars)
		throws AustinException
	{
		// declared parameters
		ISelection selection = (m_iopSelection != null ? (ISelection)m_iopSelection.invoke(vars):null);

		// Any non-zero result from delete() maps to true. For example, 1 gives true and 0 gives
		// false.
		return new Boolean(selection.delete() != 0);
	}
	
}
