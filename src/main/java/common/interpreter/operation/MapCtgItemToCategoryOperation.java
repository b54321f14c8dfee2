/*
 * Maps an item to a category. The category can optionally be validated first, and the mapping is
 * refused when the category's tree allows items only on leaves and the category has children.
 * _invoke evaluates the item and category children and reads the delimiter, script stats and error
 * writers from the variable list. It then either logs an error or calls
 * addToCategoryMapAndCCMCategories. The error writers and the original line are stored in fields
 * during _invoke, so logError depends on _invoke having set them for the current call.
 */
package common.interpreter.operation;

import com.ibm.ccd.content.interfaces.ICategory;
import com.ibm.ccd.content.interfaces.IItem;
import com.ibm.ccd.element.common.ProcessingOptions;

import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.util.ScriptLog;
import common.interpreter.util.ScriptStats;
import common.logger.Logger;
import common.util.StringUtils;

import java.io.Writer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Map an item to a category
 */

public class MapCtgItemToCategoryOperation extends COperation
{

	public static final String copyright =
		"Licensed Material - Property of IBM , 5724-I68. " +
		"(C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. " +
		"US Government Users Restricted Rights - Use, duplication or " + 
		"disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
		

	/**
	 * Set at the start of each _invoke from the variable list and read by logError.
	 */
	Writer m_err;

	Writer m_errLines;

	String m_sOriginalLine;

	IOperation m_iopItemObj = null;

	IOperation m_iopCategoryObj = null;

	/**
	 * Optional third child; when it is absent, the add flag passed to the item is true.
	 */
	protected IOperation m_iopBAddToPicture = null;

	/**
	 * Optional fourth child; when it is absent, validation is skipped.
	 */
	protected IOperation m_iopBValidateCategory = null;

	static Class categoryTreeClass;
	/**
	 * The logger is named after the class that loadClass loads by name and caches in
	 * categoryTreeClass; if that class cannot be found, NoClassDefFoundError is thrown during
	 * static initialisation.
	 */
	private static Logger logger = Logger.getLogger(categoryTreeClass == null ? (categoryTreeClass = loadClass("com.ibm.ccd.content.common.CategoryTree")).getName() : categoryTreeClass.getName());
	/**
	 * Initialize this class with the specified array list.
	 * 
	 * @param alOperations
	 *            		array list of operations (including children)
	 * @exception AustinException
	 */
	protected void _init(ArrayList alOperations) throws AustinException
	{
		m_iopItemObj = (IOperation) alOperations.get(0);
		m_iopCategoryObj = (IOperation) alOperations.get(1);
		if (alOperations.size() > 2) {
		    m_iopBAddToPicture = (IOperation)alOperations.get(2);
		}
		if (alOperations.size() > 3) {
			m_iopBValidateCategory = (IOperation)alOperations.get(3);
		}
	}

		/**
	 * Invoke this map operation.
	 * 
	 * @param			a variable list
	 * @return			null
	 * @exception  	    AustinException
	 */
	protected Object _invoke(HashMap varList) throws AustinException
	{
		m_err = (Writer) getVariable(varList, ScriptContextEnum.ERR_ENUM.db);
		m_errLines = (Writer) getVariable(varList, ScriptContextEnum.ERR_LINES_ENUM.db);
		m_sOriginalLine = (String) getVariable(varList, ScriptContextEnum.LINE_ENUM.db);

		IItem itemObj = (IItem) m_iopItemObj.invoke(varList);
		ICategory category= (ICategory)m_iopCategoryObj.invoke(varList);
        String catDelimiter = (String) getVariable(varList, ScriptContextEnum.CAT_DELIMITER_ENUM.db);
		ScriptStats ss = (ScriptStats) getVariable(varList, ScriptContextEnum.SCRIPT_STATS_ENUM.db);

		// Null when there is no third child, and null is later treated as true.
		Boolean addToPicture = (m_iopBAddToPicture != null ? (Boolean)m_iopBAddToPicture.invoke(varList) : null);

		// Defaults to FALSE, so a missing fourth child means no validation.
		Boolean validate = (m_iopBValidateCategory != null ? (Boolean)m_iopBValidateCategory.invoke(varList) : Boolean.FALSE);

		// A null or empty delimiter falls back to "----"; the delimiter is used only to join full
		// category paths in the error message.
		if ((catDelimiter == null) || ("".equals(catDelimiter)))
			catDelimiter = "----";

		// Validation runs only when it is requested and the tree's validate options include
		// VALIDATION_RULES. A thrown AustinException, or any entry in errors, returns null without
		// mapping; this is reported only through logger, not the script error log.
		if (validate.booleanValue() 
			&& category.getCategoryTree().getValidateOptions().hasOptions(ProcessingOptions.VALIDATION_RULES)) {
			logger.info("Trying to validate category " + category);
			List errors = new ArrayList();
			try {
				category.validate(errors);
			} catch (AustinException e) {
				logger.warn("Category validation failed with exception " + e);
				return null;
			}

			if (errors.size() > 0) {
				logger.warn("Category validation failed with error " + errors.get(0));
				return null;
			}
		}

		// If itemsOnlyOnLeaves is true and the category has children, an error listing each full
		// path on its own tab-indented line is logged under the item's primary key, and the item
		// is left unchanged.
		if (category.getCategoryTree().itemsOnlyOnLeaves() && category.hasChildren()) {
			// Don't map it if the tree is configured not to allow mapping and
			// the category has children.
			
			ArrayList pRes = category.getFullPaths(catDelimiter, false);
			String msg2 = "";
			for (int i = 0; i < pRes.size(); i++)
				msg2 += "\t" + (String)pRes.get(i) + "\n";
			logError(ss,
				"Tried to map an item to a hierarchy node that has sub-categories when the hierarchy does not allow it.  The hierarchy node in question is: \n" + msg2,
				itemObj.getPrimaryKey());
		} else {
			// Works out as add = (addToPicture == null || addToPicture.booleanValue()).
			boolean add = true;
			if (addToPicture != null) {
			    if (addToPicture.booleanValue()) add = true;
			    else add = false;
			}
			itemObj.addToCategoryMapAndCCMCategories(category, add);
		}

		return null;
	}


	/**
	 * Log an error
	 * 
	 * @param  ss	the script statistics for the transaction
	 * @param  sMsg the error message
	 * @param  sKey the item's primary key
	 * @exception  AustinException
	 */
	protected void logError(ScriptStats ss, String sMsg, String sKey)
		throws AustinException
	{
		// The key and message are HTML-escaped before writing; the stored original line then goes
		// to the error-lines writer.
		ScriptLog.writeError(ss, m_err, StringUtils.escapeForHTML(sKey), StringUtils.escapeForHTML(sMsg));
		ScriptLog.writeErrorLine(ss, m_errLines, m_sOriginalLine);
	}

	/**
	 * Turns ClassNotFoundException into NoClassDefFoundError, an unchecked Error, so the static
	 * logger initializer can call this without handling a checked exception.
	 */
	static Class loadClass (String className)
	{
		try {
			return Class.forName(className);
		}
		catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
