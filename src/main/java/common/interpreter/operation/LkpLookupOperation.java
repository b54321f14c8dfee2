package common.interpreter.operation;

import com.ibm.ccd.content.interfaces.ILkpMgr;
import com.ibm.ccd.content.interfaces.ILookupTable;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Lookup an entry in a persistent lookup table
 *  
 */
public class LkpLookupOperation extends COperation
{
	public static final String copyright =
		"Licensed Material - Property of IBM , 5724-I68. " +
		"(C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. " +
		"US Government Users Restricted Rights - Use, duplication or " + 
		"disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/interpreter/operation/LkpLookupOperation.java#1 $";
	private static final String cvsTagName = "$Name$";

	/** the lookup table from which to look up the value */ 
	IOperation m_iopLkpTable = null; 
	/** the primary key used to look up the value */
	IOperation m_iopKey = null;
	/** the secondary key (optional) used to look up the value */
	IOperation m_iopSecKey = null;

	/**
	 * Initialize this class with the specified array list.
	 * 
	 * @param alOperations 	array list of operations (including children)
	 * @exception AustinException
	 */
	protected void _init(ArrayList alOperations) throws AustinException
	{
		// Child 0 yields the table or its name, child 1 the primary key; a third child, if
		// present, picks the column to return.
		m_iopLkpTable = (IOperation) alOperations.get(0);
		m_iopKey = (IOperation) alOperations.get(1);
		if (alOperations.size() == 3)
		{
			m_iopSecKey = (IOperation) alOperations.get(2);
		}
	}

	/**
	 * Invoke this lookup table operation.
	 * 
	 * @param 							a variable list
	 * @return   						the looked-up value, or null if there is none
	 * @exception AustinException
	 */
    protected Object _invoke(HashMap varList) throws AustinException 
	{
		ILkpMgr lkpMgr = ((AustinContext) getVariable(varList, ScriptContextEnum.CTX_ENUM.db)).getLkpMgr();

		String key = (String) m_iopKey.invoke(varList);
		Object objName = null;

		// When the table expression evaluates to null, the variable's own name is used as the
		// table name.
		if (m_iopLkpTable instanceof GetOperation)
		{
			GetOperation iop = (GetOperation) m_iopLkpTable;
			objName = iop.invoke(varList);

			if (objName == null)
			{
				objName = iop.getObjName();
			}
		}
		else
		{
			objName = m_iopLkpTable.invoke(varList);
		}

		// 	FIRST: look in lookup name map
		ILookupTable lkpTable = null;
		// A table object is used directly; anything else is turned into a string and resolved by
		// name through the lookup manager.
		if (objName instanceof ILookupTable)
			lkpTable = (ILookupTable) objName;
		else 
			lkpTable = lkpMgr.getByName("" + objName);

		int keyOffset = 0;

		if (m_iopSecKey != null)
		{
			Object secKey = m_iopSecKey.invoke(varList);

			// An Integer is used as a column index directly; a String is matched against the
			// column names, leaving index 0 when no name matches.
			if (secKey instanceof Integer)
			{
				keyOffset = ((Integer) secKey).intValue();
			}
			else if (secKey instanceof String)
			{
				String[] strCols = lkpTable.getColumnNames();

				if (strCols != null)
				{
					for (int i = 0; i < strCols.length; i++)
					{
						if (strCols[i] != null && strCols[i].equals(secKey))
						{
							keyOffset = i;
							break;
						}
					}
				}
			}
			else
			{
				keyOffset = 0;
			}
		}

		// A row shorter than keyOffset + 1 yields null, e.g. offset 2 on a two-value row returns
		// null instead of throwing.
		String[] lkpVal = lkpTable.lookup(key);

		// check to see if it's empty. if so, then just return null.
		if (null == lkpVal || lkpVal.length < keyOffset + 1)
			return null;
		else
			return lkpVal[keyOffset];
	}
}
