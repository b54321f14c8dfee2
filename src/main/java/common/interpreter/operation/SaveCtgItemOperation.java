package common.interpreter.operation;

import com.ibm.ccd.content.common.Item;
import com.ibm.ccd.content.common.ItemMergeSet;
import com.ibm.ccd.content.interfaces.IItem;
import com.ibm.ccd.element.common.ValidationError;

import common.context.AustinContext;
import common.enum_.gen.SaveEventTypeEnum;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.util.ScriptLog;
import common.interpreter.util.ScriptStats;
import common.interpreter.util.ScriptUtils;
import common.logger.Logger;
import common.util.StringUtils;

import java.io.Writer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Script operation that saves the catalog item produced by its single child operation. The item is
 * either queued in a merge set for the same catalog or written directly, and any validation
 * failures are logged.
 */
public class SaveCtgItemOperation extends COperation {
	public final static String copyright = "Licensed Material - Property of IBM , 5724-I68. (C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved."
	+ " US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	Writer lineWriter;

	Writer errWriter;

	ScriptStats stats;

	String errLine;

	IOperation m_iopItemObj = null;

	private static Logger logger = Logger
			.getLogger(Item.class.getName());

	/**
	 * alOps must hold at least one operation. The first one yields the item to save.
	 */
	protected void _init(ArrayList alOps) throws AustinException {
		m_iopItemObj = (IOperation) alOps.get(0);
	}

	/**
	 * The writers, stats and error line are re-read from the context on every call, so these
	 * fields always reflect the latest invocation. Returns null when there are no validation
	 * errors, otherwise a map built from the error list.
	 */
	protected Object _invoke(HashMap hCxt) throws AustinException {
		lineWriter = (Writer) hCxt.get(ScriptContextEnum.ERR_LINES_ENUM.db);
		errWriter = (Writer) hCxt.get(ScriptContextEnum.ERR_ENUM.db);
		stats = (ScriptStats) hCxt.get(ScriptContextEnum.SCRIPT_STATS_ENUM.db);
		errLine = (String) hCxt.get(ScriptContextEnum.LINE_ENUM.db);

		AustinContext ctx = (AustinContext) COperation.getVariable(hCxt,
				ScriptContextEnum.CTX_ENUM.db);

		String sFunction = "Script::run::SaveCtgItemOperation";
		// Paired with endIteration below on the normal return path.
		ctx.getPerfLog().beginIteration( sFunction );
		
		// Get the action for save - it defaults to 2
		Integer actionInt = (Integer) COperation.getVariable(hCxt,
				ScriptContextEnum.ACTION_ENUM.db);
		int action;
		// The action is null if it isn't set by the script
		if (null != actionInt && actionInt.intValue() >= 0) {
			action = actionInt.intValue();
		} else {
			action = 2;
		}

		// get the item object
		Item k = (Item) m_iopItemObj.invoke(hCxt);

		// Get the ItemMergeSet, if one exists
		ItemMergeSet mergeSet;
		mergeSet = (ItemMergeSet) COperation.getVariable(hCxt,
				ScriptContextEnum.ITEM_MERGE_SET_ENUM.db);
		String sMergeItem;
		ArrayList listErr;
		int iRet;
		int iUpdate;
		iUpdate = 0;
		int iErr = 0;
		listErr = new ArrayList();
		// The item goes into the merge set only if the merge set
		// belongs to the same catalog as the current item.
		if (null != mergeSet && null != mergeSet.getCatalog()
				&& (mergeSet.getCatalog().getId() == k.getCatalogId())) {
			// The merge set stores the item together with the current source line. On this path
			// listErr stays empty, so nothing is logged and null is returned.
			sMergeItem = (String) hCxt.get(ScriptContextEnum.LINE_ENUM.db);

			mergeSet.addItem(k, sMergeItem);

		} else {

			iRet = k.toDB(action, listErr, SaveEventTypeEnum.SCRIPT_SAVE_CTR_ENUM);

			// Return codes 0, 2 and 3 count as an update. Any other code leaves iUpdate at 0.
			switch (iRet) {
			case 0:
			case 2:
			case 3:
				iUpdate = 1;
				break;
			default:
				iUpdate = 0;
				break;
			} // switch (iRet)
		}
		// Only toDB can fill listErr. The merge path never does.
		if (listErr.size() != 0) {
			logValidationError(ctx, k, listErr, errLine);
		} 
		
		ctx.getPerfLog().endIteration( sFunction );
	
		return (listErr != null && listErr.size() > 0) ? ScriptUtils.buildHashMapFromArray(listErr) : null;
	}

	/************************************************/
	// logValidationError - log the validation errors of the item
	// returns void
	// Params -
	// context - the austin context for the current request; when null, each
	// error's own context is used
	// data - the item that failed validation
	// validationErrors - list of ValidationError
	// dataLine - the line in the file that data came from
	/************************************************/
	private void logValidationError(AustinContext context, IItem data,
			List validationErrors, String dataLine) {
		try {
			StringBuffer allErrors = new StringBuffer(100);
			allErrors.append("(Attributes failing validation: ");
			for (Iterator i = validationErrors.iterator(); i.hasNext();) {
				ValidationError ve = (ValidationError) i.next();
				// The request context takes precedence over each error's own context.
				allErrors.append(ve.toString(context != null ? context : ve
						.getContext()));
			}
			allErrors.append(")");
			ScriptLog
					.writeError(
							stats,
							errWriter,
							StringUtils.escapeForHTML( data.getPrimaryKey() ),
							"Validation of this item's attributes' values failed. Item has been left unmodified. "
									+ allErrors.toString());
			// The offending input line goes to the separate line writer, after the error message.
			ScriptLog.writeErrorLine(stats, lineWriter, dataLine);
		} catch (Exception e) {
			logger.error("Error writing log for saveCtgItem script save");
		}
	}

}
