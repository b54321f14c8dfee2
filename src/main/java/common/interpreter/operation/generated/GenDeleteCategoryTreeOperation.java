package common.interpreter.operation.generated;

import com.ibm.ccd.content.interfaces.ICategoryTree;

import common.enum_.gen.SaveEventTypeEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;
import common.interpreter.util.ScriptUtils;
import common.logger.Logger;
import common.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.log4j.Category;

/**
 * This class defines a generic operation, that deletes a category tree object
 * based on the parameters passed in ArrayList args.
 */
public class GenDeleteCategoryTreeOperation extends COperation {
	
	// declared parameters
	protected IOperation m_iopCtr = null;

	/**
	 * Initialize this operation instance.
	 * 
	 * @param args
	 *            ArrayList containing the elements specified in the XAML
	 *            definition.
	 * @throws AustinException
	 */
	protected void _init(ArrayList args) throws AustinException {
		// This is the only argument: the category tree to delete.
		m_iopCtr = (IOperation) args.get(0);
	}

	/**
	 * Delete the category tree object.
	 * 
	 * @param vars
	 *            Hash of available variables.
	 * @return Object null if successful, a HashMap of message strings otherwise
	 * @throws AustinException
	 */
	protected Object _invoke(HashMap vars) throws AustinException {

		// declared parameters
		ICategoryTree tree = (m_iopCtr != null ? (ICategoryTree) m_iopCtr.invoke(vars) : null);
		
		// This list collects errors reported by toDB. An empty list after the call means success.
		ArrayList messages = new ArrayList();

		// Call the API to delete the category tree object and commit the database changes
		(tree).toDB(1, messages, SaveEventTypeEnum.DELETE_ENUM);

		// Return a message
		if (messages.size() > 0) {
			// On error, the messages are formatted once for the log, while the raw list is
			// returned to the script.
			String strMessages = StringUtils.formatErrors(messages);
			// Also write the message to the log
			Category logger = (Category)Logger.getLogger("CategoryTree");
			// The warning goes to the "CategoryTree" logger whatever logger the script uses.
			logger.warn(strMessages);

			// Return the error messages to the caller AND log the messages to the logger
			return ScriptUtils.buildHashMapFromArray(messages);
		}
		 else {
			// A null result signals success. Callers test for a non-null map to detect failure.
			return null;
		}
		
	}

}
