package common.interpreter.operation;

import com.ibm.ccd.content.common.Item;
import com.ibm.ccd.content.interfaces.ICategoryTree;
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

/** A saveTree script operation. To save a ICategoryTree to db. */
public class SaveCategoryTreeOperation extends COperation
{
    public static final String copyright = "Licensed Material - Property of Sample Vendor , 5724-I68. (C) Copyright Sample Vendor. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

    //for errLogger
	Writer lineWriter;
	/**
	 * Writers, stats and line are instance fields set on each invoke, so concurrent invocations of
	 * one instance overwrite each other.
	 */
	Writer errWriter;
	ScriptStats stats;
	String errLine;

	IOperation m_iopCategoryTreeObj;
	private static Logger 	logger		= Logger.getLogger( Item.class.getName() );

	/**
	 * Initialize this operation with the list of parameters passed to it.
	 *
	 * @param alParams
	 *        This list always has IOperations as elements: the category tree to save.
     *
	 * @throws AustinException
     */
    protected void _init (ArrayList alParams) throws AustinException
    {
		m_iopCategoryTreeObj = (IOperation) alParams.get(0);
    }



	/**
	 * Invoke this operation. Saves the category tree and logs any validation errors.
	 *
	 * @param hmVars is a Map containing script runtime objects keyed by their type.
     *
     * @return the validation errors as a map, or null if there are none
     *
     * @throws AustinException
     */
    protected Object _invoke (HashMap hmVars) throws AustinException
    {
		lineWriter = (Writer)hmVars.get(ScriptContextEnum.ERR_LINES_ENUM.db);
		errWriter = (Writer)hmVars.get(ScriptContextEnum.ERR_ENUM.db);
		stats = (ScriptStats)hmVars.get(ScriptContextEnum.SCRIPT_STATS_ENUM.db);
		errLine = (String)hmVars.get(ScriptContextEnum.LINE_ENUM.db);

	    AustinContext ctxAustin = null;
	    List valErrors = null;
	    ctxAustin = (AustinContext) getVariable(hmVars, ScriptContextEnum.CTX_ENUM.db);

		//instrument
		StringBuffer sbTxt = new StringBuffer("Script::run::");
		sbTxt = sbTxt.append("SaveCategoryTreeOperation");
		String performancingMetricTxt = sbTxt.toString();
		ctxAustin.getPerfLog().beginIteration(performancingMetricTxt);

    	Integer action = (Integer)getVariable(hmVars, ScriptContextEnum.ACTION_ENUM.db);

		// Passed to toDB as the advisory warning limit.
		int saveAdvisoryWarningLimit = 2;
		ICategoryTree categoryTree = (ICategoryTree) m_iopCategoryTreeObj.invoke( hmVars );
    	valErrors = new ArrayList();						// collects the validation errors
		// toDB fills valErrors in place; a non-empty list means the tree was not saved.
		categoryTree.toDB(saveAdvisoryWarningLimit, valErrors, SaveEventTypeEnum.SCRIPT_SAVE_CTR_ENUM);
		if ( valErrors.size() != 0 )
		{
			logValidationError(ctxAustin, categoryTree, valErrors, errLine);
		}

		//instrument
		ctxAustin.getPerfLog().endIteration(performancingMetricTxt);

		// Errors are returned as a map built from the list; a clean save returns null.
		return (valErrors != null && valErrors.size() > 0) ?
				ScriptUtils.buildHashMapFromArray((ArrayList) valErrors) : null;
	}

	/*
	 * Writes the validation errors that occur when saving a category tree.
	 */
	private void logValidationError(AustinContext ctx, ICategoryTree categoryTree, List valErrors, String lineStr)
	{
		// Logging failures are swallowed so that reporting never hides the save result.
		try {
			StringBuffer detail	= new StringBuffer(100);
			detail.append(	"(Validation Errors: ");
			for (Iterator it = valErrors.iterator(); it.hasNext(); ) {
				ValidationError error = (ValidationError)it.next();
				// The script context is preferred for rendering each error, with the error's own
				// context as a fallback.
				detail.append(
					error.toString(
						(ctx != null) ? ctx : error.getContext()
					)
				);
			}
			detail.append(	")");

			ScriptLog.writeError (
				stats,
				errWriter,
				StringUtils.escapeForHTML(categoryTree.getName()),
				("Validation of this category tree failed. "
					+ "Category tree has been left unmodified. "
					+ detail.toString()));
			ScriptLog.writeErrorLine(stats, lineWriter, lineStr);
		}
		catch (Exception e) {
			logger.error("Error writing log for saveCategoryTree script save");
		}
	}
}
