/*
 * Sets an item attribute through a spec map taken from the script context, so the path is resolved
 * via the mapping rather than directly on the item. The three operands are item, attribute path
 * and value. The value is converted with toString and passed to
 * setAttributeForMappedSpecAttributePath. Any exception becomes a warning in the script's warning
 * writer and statistics.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.content.interfaces.IItem;
import com.ibm.ccd.content.interfaces.ISpecMap;

import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;
import common.interpreter.util.ScriptLog;
import common.interpreter.util.ScriptStats;
import common.util.StringUtils;

import java.io.Writer;
import java.util.ArrayList;
import java.util.HashMap;

public  class GenSetCtgItemMappedAttribOperation extends COperation
{
	protected IOperation m_iopItem = null;
	protected IOperation m_iopSItemAttribPath = null;
	protected IOperation m_iopValue = null;

	/**
	 * Operand order is item, path, value; at least three entries are needed.
	 */
	protected void _init(ArrayList iops) throws AustinException
	{
		m_iopItem = (IOperation)iops.get(0);
		m_iopSItemAttribPath = (IOperation)iops.get(1);
		m_iopValue = (IOperation)iops.get(2);
	}

	protected Object _invoke(HashMap hVB) throws AustinException
	{
		/////////////////////////////////////////////
		// INPUT AND OUTPUT PROPERTIES
		/////////////////////////////////////////////
		//Input Variables.
		ISpecMap specmap = (ISpecMap)COperation.getVariable(hVB, ScriptContextEnum.SPECMAP_ENUM.db);  //generated

		Writer wrnWrt = (Writer)COperation.getVariable(hVB, ScriptContextEnum.WRN_ENUM.db); //generated
		ScriptStats stats = (ScriptStats)COperation.getVariable(hVB, ScriptContextEnum.SCRIPT_STATS_ENUM.db); //generated

		// Item to work with.
		IItem item = null; //generated
		if (m_iopItem!=null)
		{
		 item = (IItem)m_iopItem.invoke(hVB);
		};

		// Attribute path for the item.
		String sItemAttribPath = null; //generated
		if (m_iopSItemAttribPath!=null)
		{
		 sItemAttribPath = (String)m_iopSItemAttribPath.invoke(hVB);
		};

		// Value object for the attribute.
		Object value = null; //generated
		if (m_iopValue!=null)
		{
		 value = (Object)m_iopValue.invoke(hVB);
		};
		//Temp Variables
		String sVal = (value != null) ? value.toString() : null;

		//OPERATION BODY
		try
		{
			// A null value is passed on as null rather than as an empty string, unlike
			// GenSetCtgItemAttribOperation.
			item.setAttributeForMappedSpecAttributePath(specmap,sItemAttribPath,sVal);
		}
		catch(Exception ex)
		{
			// The warning carries the item's primary key, or an empty string, plus the path and
			// value; the exception itself is not recorded.
			ScriptLog.writeWarning(stats, wrnWrt, StringUtils.checkString(item.getPrimaryKey(false), ""), "Failed to set ["+sItemAttribPath+"]"
							+ " = ["+sVal+"]");
		}

		// Returns the string form of the value, or null, whether or not the set succeeded.
		return sVal;
	}
}
