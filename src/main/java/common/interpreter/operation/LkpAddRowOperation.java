package common.interpreter.operation;

import com.ibm.ccd.content.interfaces.ILookupTable;
import com.ibm.ccd.content.interfaces.IMutableLookupTable;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Add a row to a mutable lookup table:
 *
 */
public class LkpAddRowOperation extends COperation
{
	public static final String copyright =
		"Licensed Material - Property of IBM , 5724-I68. " +
		"(C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. " +
		"US Government Users Restricted Rights - Use, duplication or " + 
		"disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	
	/** the lookup table to which the row should be added*/ 
	IOperation m_iopLkpTable = null;
	IOperation m_iopKey = null;
	IOperation m_iopValues = null;
	static Class lkpAddRowOperationClass;
	/**
	 * The logger name is resolved once, through loadClass, when the class is first initialised; a
	 * missing class surfaces there as NoClassDefFoundError.
	 */
	private static Logger logger = Logger.getLogger(lkpAddRowOperationClass == null ? (lkpAddRowOperationClass = loadClass("common.interpreter.operation.LkpAddRowOperation")).getName() : lkpAddRowOperationClass.getName());
	/**
	 * Initialize this class with the specified array list.
	 * 
	 * @param alOperations 	array list of operations (including children)
	 * @exception AustinException
	 */
	protected void _init(ArrayList alOperations) throws AustinException
	{
		// Child 0 yields the table and child 1 the key; the values operation is taken as the last
		// of m_alChildren, so any children between key and values are not read here.
		m_iopLkpTable = (IOperation) alOperations.get(0);
		m_iopKey = (IOperation) alOperations.get(1);
		m_iopValues = (IOperation) alOperations.get(m_alChildren.size() - 1);
	}

	/**
	 * Invoke this lookup add-row operation.
	 * 
	 * @param 							a variable list
	 * @return   						boolean indicating success.
	 * @exception AustinException
	 */
    protected Object _invoke(HashMap varList) throws AustinException 
	{
		AustinContext ctx = (AustinContext)
			getVariable(varList, ScriptContextEnum.CTX_ENUM.db);
		boolean success = true;
		IMutableLookupTable lkpTable = null;

		// A plain ILookupTable is reported as read-only; any other type rethrows the original
		// ClassCastException.
		Object table = m_iopLkpTable.invoke(varList);
		try {
			lkpTable = (IMutableLookupTable) table;
		}
		catch (ClassCastException cce) {
			if (table instanceof ILookupTable) {
				throw new AustinException("Attempted to modify a readonly lookup table");
			} else {
				throw cce;
			}
		}

		String key = (String) m_iopKey.invoke(varList);
		Object values = m_iopValues.invoke(varList);

		// A map supplies one value per column, keyed by the column index as a string ("0", "1",
		// ...); missing indices are skipped.
		if (values instanceof HashMap) {
			HashMap map = (HashMap) values;

			// Start with c0 and sequentially (c1, c2, etc) for each col to look up
			for (int i = 0; i < lkpTable.getColumnCount() && success; i++) {
				String lkpValue = (String) map.get("" + i);
				if (lkpValue != null) {
					if (lkpTable.addRowByOrder(key, lkpValue, i, true).size() > 0) {
						success = false;
					}
				}
			}
		} else {
			// A non-map value is stringified into column 0; a null value becomes the text "null"
			// rather than being skipped.
			String lkpValue = "" + values;
			if (lkpValue != null) {
				if (lkpTable.addRowByOrder(key, lkpValue, 0, true).size() > 0) {
					success = false;
				}
			}
		}
		// True only when every addRowByOrder call returned an empty list.
		return new Boolean(success);
	}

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
