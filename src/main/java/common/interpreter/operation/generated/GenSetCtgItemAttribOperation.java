/*
 * Sets one attribute of an item, addressed by a path, with the value converted to a string.
 * _invoke evaluates the item, path and value operands and writes the string form. When the
 * supplied value was null, it replaces the stored value with a null AttrValue of the attribute's
 * basic type. Failures go as warnings to the script's warning writer and statistics instead of
 * being thrown.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.content.interfaces.IItem;
import com.ibm.ccd.element.common.AttrValue;

import common.context.AustinContext;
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

public  class GenSetCtgItemAttribOperation extends COperation
{
	protected IOperation m_iopItem = null;
	protected IOperation m_iopSItemAttribPath = null;
	protected IOperation m_iopValue = null;

	/**
	 * iops must hold three operands in the order item, path, value.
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
		AustinContext ctxAustin = (AustinContext)COperation.getVariable(hVB, ScriptContextEnum.CTX_ENUM.db); //generated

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
		AttrValue aVal = null; //Used to read the previous value.
		// A null value is first written as an empty string; the step after the read-back turns it
		// into an explicit null.
		String sVal = (value != null) ? value.toString() : "";

		//OPERATION BODY
		try
		{
			item.setAttributeValueUsingPath(sItemAttribPath,sVal,false);
			// The value is read back so the null AttrValue can be built with the attribute's basic
			// type.
			aVal = item.getAttributeValueUsingPath(sItemAttribPath);
			if(aVal != null)
			{
				if(value == null)
				{ //Set the value explicitly to null if supplied as such.
					item.setAttributeValueUsingPath(sItemAttribPath,AttrValue.getAttrValue(aVal.getBasicType(),true));
				}
			}
		}
		catch(Exception ex)
		{
			// The warning is keyed by the item's primary key, or an empty string, and the
			// operation continues normally.
			ScriptLog.writeWarning(stats, wrnWrt, StringUtils.checkString(item.getPrimaryKey(false), ""), "Failed to set ["+sItemAttribPath+"]"
							+ " = ["+sVal+"]");
		}

		// Returns the string that was written, which is "" for a null value, even when setting
		// failed.
		return sVal;
	}
}
