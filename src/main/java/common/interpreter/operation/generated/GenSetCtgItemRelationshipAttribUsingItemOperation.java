/*
 * Points an attribute of one item at another item by storing the related item's id, as a string,
 * under an attribute path. _init takes three child operations in a fixed order: the item, the
 * attribute path and the related item. _invoke evaluates each child against the shared context
 * map, converts the related item's id to a string and writes it. A failed write is logged as a
 * script warning instead of being thrown, and the operation returns null.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.content.interfaces.IItem;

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

public class GenSetCtgItemRelationshipAttribUsingItemOperation extends COperation {
	protected void _init(ArrayList operations) throws AustinException {
		m_iopItem = (IOperation)operations.get(0);
		m_iopSItemAttribPath = (IOperation)operations.get(1);
		m_iopRelatedItem = (IOperation)operations.get(2);
	}
	protected Object _invoke(HashMap ctx) throws AustinException {
		AustinContext actx = (AustinContext)getVariable(ctx, ScriptContextEnum.CTX_ENUM.db);
		Writer out = (Writer)getVariable(ctx, ScriptContextEnum.WRN_ENUM.db);
		ScriptStats scriptStats = (ScriptStats)getVariable(ctx, ScriptContextEnum.SCRIPT_STATS_ENUM.db);

		IItem item = null;
		if (m_iopItem != null) { item = (IItem)m_iopItem.invoke(ctx); }
		String sItemAttribPath = null;
		if (m_iopSItemAttribPath != null) { sItemAttribPath = (String)m_iopSItemAttribPath.invoke(ctx); }
		IItem relatedItem = null;
		if (m_iopRelatedItem != null) { relatedItem = (IItem)m_iopRelatedItem.invoke(ctx); }
		int iRelatedItemId = relatedItem.getId();
		// An id that Checks.isItemIdValid rejects becomes null, so the attribute is written with
		// null rather than with that id; a valid id such as 42 becomes "42".
		String sRelatedItemId = (Checks.isItemIdValid(iRelatedItemId) ? ""+iRelatedItemId : null);

		// Any exception from the write is caught and reported as a script warning keyed by the
		// item's primary key, with an empty-string fallback through StringUtils.checkString, so
		// the script carries on.
		try {
			item.setAttributeValueUsingPath(sItemAttribPath, sRelatedItemId, false);
		} catch (Exception e) {
			ScriptLog.writeWarning(scriptStats, out, StringUtils.checkString(item.getPrimaryKey(false), ""), "Failed to set [" + sItemAttribPath + "] = [" + sRelatedItemId + "]");
		}
		return null;
	}

	/**
	 * Child operations are filled by _init in argument order; a null child leaves the matching
	 * argument null when _invoke runs.
	 */
	protected IOperation m_iopItem = null;
	protected IOperation m_iopSItemAttribPath = null;
	protected IOperation m_iopRelatedItem = null;
}
