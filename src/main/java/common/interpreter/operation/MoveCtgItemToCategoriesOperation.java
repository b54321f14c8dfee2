package common.interpreter.operation;

import com.ibm.ccd.content.interfaces.ICategory;
import com.ibm.ccd.content.interfaces.IItem;

import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.util.ScriptLog;
import common.interpreter.util.ScriptStats;
import common.util.StringUtils;

import java.io.Writer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Move an item to the given categories, or add it to them
 *  
 */
public class MoveCtgItemToCategoriesOperation  extends COperation
{
	private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/interpreter/operation/MoveCtgItemToCategoriesOperation.java#1 $";
	private static final String cvsTagName = "$Name:  $";
	
	public static final String copyright =
		"Licensed Material - Property of IBM , 5724-I68. " +
		"(C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. " +
		"US Government Users Restricted Rights - Use, duplication or " + 
		"disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	Writer m_err;

	Writer m_errLines;

	String m_sOriginalLine;

	IOperation m_iopItemObj = null;
	IOperation m_iopCategoryHmObj = null;
	IOperation m_iopAdd = null;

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
		m_iopCategoryHmObj = (IOperation) alOperations.get(1);
		// The add flag is an optional third child; without it the item is moved, not added.
		if (alOperations.size() > 2) 
		{
			m_iopAdd = (IOperation) alOperations.get(2);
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
		// The writers and line are stored in fields so logError can reach them; this makes a
		// shared instance stateful between invocations.
		m_err = (Writer) getVariable(varList, ScriptContextEnum.ERR_ENUM.db);
		m_errLines = (Writer) getVariable(varList, ScriptContextEnum.ERR_LINES_ENUM.db);
		m_sOriginalLine = (String) getVariable(varList, ScriptContextEnum.LINE_ENUM.db);

		IItem itemObj = (IItem) m_iopItemObj.invoke(varList);
		HashMap hmCategories =  (HashMap)m_iopCategoryHmObj.invoke(varList);
		Boolean add = null;

		if (m_iopAdd != null)
			add = (Boolean)m_iopAdd.invoke(varList);
		boolean bAdd = (add != null ? add.booleanValue() : false);

	    String catDelimiter = (String) getVariable(varList, ScriptContextEnum.CAT_DELIMITER_ENUM.db);

		ArrayList categories = new ArrayList();

		// An empty or missing delimiter falls back to "----" for the category paths in the error
		// message.
		if ((catDelimiter == null) || ("".equals(catDelimiter)))
			catDelimiter = "----";

		for (Iterator categoriesIter = hmCategories.values().iterator(); categoriesIter.hasNext();)
		{
			ICategory category = (ICategory)categoriesIter.next();
			ScriptStats ss = (ScriptStats) getVariable(varList, ScriptContextEnum.SCRIPT_STATS_ENUM.db);
		
			// Non-leaf categories in leaf-only trees are logged and dropped; the rest still apply.
			if (category.getCategoryTree().itemsOnlyOnLeaves() && category.hasChildren()) 
			{
				// Don't map it if the tree is configured not to allow mapping and
				// the category has children.
				
				ArrayList pRes = category.getFullPaths(catDelimiter, false);
				String msg2 = "";
				for (int i = 0; i < pRes.size(); i++)
					msg2 += "\t" + (String)pRes.get(i) + "\n";
				logError(ss,"Tried to move an item to a hierarchy node that has sub-categories when the hierarchy does not allow it.  The hierarchy node in question is: \n" + msg2, itemObj.getPrimaryKey());
			} 
			else
				categories.add(category);
		}

		// Moving replaces the item's categories with the accepted list, so if every category was
		// rejected the move is skipped; adding keeps existing mappings.
		if (! bAdd)
		{
			if (! categories.isEmpty() || hmCategories.isEmpty())
				itemObj.moveToCategories(categories);
		}
		else
			itemObj.addToCategoryMapAndCCMCategories(categories);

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
		ScriptLog.writeError(ss, m_err, StringUtils.escapeForHTML(sKey), StringUtils.escapeForHTML(sMsg));
		ScriptLog.writeErrorLine(ss, m_errLines, m_sOriginalLine);
	}
}
