package common.interpreter.operation.generated;

import com.ibm.ccd.content.interfaces.ICategory;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * This class defines a generic operation, that deletes a category object based
 * on the parameters passed in ArrayList args.
 */
public class GenDeleteCategoryOperation extends COperation {
	
	// declared parameters
	protected IOperation m_iopCategory = null;

	/**
	 * Initialize this operation instance.
	 * 
	 * @param args
	 *            ArrayList containing the elements specified in the XAML
	 *            definition.
	 * @throws AustinException
	 */
	protected void _init(ArrayList args) throws AustinException {
		// This is the only argument: the category to delete.
		m_iopCategory = (IOperation) args.get(0);
	}

	/**
	 * Delete the category object.
	 * 
	 * @param vars
	 *            Hash of available variables.
	 * @return Boolean true, if the object was deleted, false otherwise.
	 * @throws AustinException
	 */
	protected Object _invoke(HashMap vars) throws AustinException {
		
		
		// declared parameters
		ICategory cat = (m_iopCategory != null ? (ICategory) m_iopCategory.invoke(vars) : null);
	
		// Only an AustinException is turned into FALSE. Other exceptions, including
		// NullPointerException on a null category, propagate.
		try {
			cat.delete();
			// TRUE means only that delete() returned without throwing.
			return Boolean.TRUE;
		} catch (AustinException ala) {
			return Boolean.FALSE;
		}

	}

}
