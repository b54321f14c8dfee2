package common.interpreter.operation;

import com.ibm.ccd.content.interfaces.ILkpMgr;
import com.ibm.ccd.content.interfaces.IMutableLookupTable;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * For a given lookup table, associate a key with a value or with a map
 * of column values
 * 
 */
public class LkpPutOperation extends COperation
{
	public static final String copyright =
		"Licensed Material - Property of IBM , 5724-I68. " +
		"(C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. " +
		"US Government Users Restricted Rights - Use, duplication or " + 
		"disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	
	/** the lookup table to which the row should be added*/ 
	IOperation m_iopLkpTable = null;
	IOperation m_iopStartKey = null;
	IOperation m_iopEndKey = null;
	IOperation m_iopValues = null;

	/**
	 * Initialize this class with the specified array list.
	 * 
	 * @param alOperations 	array list of operations (including children)
	 * @exception AustinException
	 */
	protected void _init(ArrayList alOperations) throws AustinException
	{
		// Values come from the last of m_alChildren, so an end-key child between start key and
		// values is not read here.
		m_iopLkpTable = (IOperation) alOperations.get(0);
		m_iopStartKey = (IOperation) alOperations.get(1);
		m_iopValues = (IOperation) alOperations.get(m_alChildren.size() - 1);
	}
	
	/**
	 * Invoke this lookup put operation.
	 * 
	 * @param 							a variable list
	 * @return   						null
	 * @exception AustinException
	 */
    protected Object _invoke(HashMap varList) throws AustinException
	{
		String sValues = "";
		String sLkpTable = "";
		ILkpMgr lkpMgr = ((AustinContext) getVariable(varList, ScriptContextEnum.CTX_ENUM.db)).getLkpMgr();

		String startKey = (String) m_iopStartKey.invoke(varList);

		// the value may either be an hashmap or a regular string
		// if it's a hashmap then parse it as a multi column lookup

		if (m_iopLkpTable instanceof GetOperation) {
			sLkpTable = ((GetOperation)m_iopLkpTable).getObjName();
		} else {
			sLkpTable = "" + m_iopLkpTable.invoke(varList);
		}

		Object backupVal = m_iopValues.invoke(varList);

		if (backupVal instanceof HashMap) {
			HashMap map = (HashMap)backupVal;
			// Each map key is parsed as a column index; keys that are not numbers map to column 0
			// through checkInt's default.
			Object[] keySet = map.keySet().toArray();

			for (int i = 0 ; i < keySet.length; i++) {
				int key = StringUtils.checkInt((String) keySet[i], 0);
				// The value is fetched by the original map key, so each key reads its own entry.
				put(lkpMgr, sLkpTable, startKey, key, (String)map.get(keySet[i]), true);
			}
		} else {
			// A non-map value goes to column 0; null is written as the text "null".
			put(lkpMgr, sLkpTable, startKey, 0, "" + backupVal, true);
		}

		return null;
	}

	protected void put(ILkpMgr lkpMgr, String sLkpTable, String startKey, int column, String value, boolean returnBadRows)
	throws AustinException
	{
		// Null column values are skipped, so the table is only looked up when there is something
		// to write; the bad-row list returned by addRowByOrder is ignored.
		if (value != null) {
			// 	FIRST: look in script-defined lookupset name map
			IMutableLookupTable lkpTable = lkpMgr.getMutableByName(sLkpTable);

			lkpTable.addRowByOrder(startKey, value, column, returnBadRows);
		}
	}

}
