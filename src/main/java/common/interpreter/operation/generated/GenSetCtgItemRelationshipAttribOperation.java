/*
 * Points a relationship attribute of an item at another item, given the related catalog and that
 * item's primary key. _invoke turns the catalog id and primary key into an item id through
 * RelationshipCtrl.getItmId. It stores that id as a string at the attribute path. If setting
 * fails, it writes a warning to the script's warning writer and statistics.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.content.controls.RelationshipCtrl;
import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.content.interfaces.IItem;
import com.ibm.ccd.element.interfaces.IUnique;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;
import common.interpreter.util.ScriptLog;
import common.interpreter.util.ScriptStats;
import common.util.Checks;
import common.util.StringUtils;

import java.io.Writer;
import java.util.ArrayList;
import java.util.HashMap;

public  class GenSetCtgItemRelationshipAttribOperation extends COperation
{
	protected IOperation m_iopItem = null;
	protected IOperation m_iopSItemAttribPath = null;
	protected IOperation m_iopRelatedItemCtg = null;
	protected IOperation m_iopSRelatedItemPrimaryKey = null;

	/**
	 * Four positional operands: item, attribute path, related catalog, related item's primary key.
	 */
	protected void _init(ArrayList iops) throws AustinException
	{
		m_iopItem = (IOperation)iops.get(0);
		m_iopSItemAttribPath = (IOperation)iops.get(1);
		m_iopRelatedItemCtg = (IOperation)iops.get(2);
		m_iopSRelatedItemPrimaryKey = (IOperation)iops.get(3);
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

		// Attribute path for the item
		String sItemAttribPath = null; //generated
		if (m_iopSItemAttribPath!=null)
		{
		 sItemAttribPath = (String)m_iopSItemAttribPath.invoke(hVB);
		};

		// Related catalog.
		IUnique relatedItemCtg = null; //generated
		if (m_iopRelatedItemCtg!=null)
		{
		 // The value is cast to ICatalog but held as IUnique, since only getId is used below.
		 relatedItemCtg = (ICatalog)m_iopRelatedItemCtg.invoke(hVB);
		};

		// primary key for the related item.
		String sRelatedItemPrimaryKey = null; //generated
		if (m_iopSRelatedItemPrimaryKey!=null)
		{
		 sRelatedItemPrimaryKey = (String)m_iopSRelatedItemPrimaryKey.invoke(hVB);
		};
		//Temp Variables
		int iPk = RelationshipCtrl.getItmId(ctxAustin, relatedItemCtg.getId(), sRelatedItemPrimaryKey);
		// When the lookup gives a valid id, e.g. 42, the stored value is "42"; an invalid id
		// yields null, so the attribute is set to null rather than the operation failing.
		String sVal = (Checks.isItemIdValid(iPk)) ? ""+iPk : null;

		//OPERATION BODY
		try
		{
			item.setAttributeValueUsingPath(sItemAttribPath,sVal,false);
		}
		catch(Exception ex)
		{
			// The failure is reported against the item's primary key, or an empty string, and the
			// operation still returns.
			ScriptLog.writeWarning(stats, wrnWrt, StringUtils.checkString(item.getPrimaryKey(false), ""), "Failed to set ["+sItemAttribPath+"]"
							+ " = ["+sVal+"]");
		}

		// Returns the stored string: the related item id, or null.
		return sVal;
	}
}
