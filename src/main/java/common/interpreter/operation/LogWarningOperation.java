/*
 * Evaluates two child operations for an item id and a message and writes one warning entry to the
 * script's warning writer. The ScriptStats object from the variable list is passed to ScriptLog.
 * Unlike the error path, no input line is written. When a nonzero file row number is set, the id
 * is replaced by a localized message that combines the id and the row number.
 */
package common.interpreter.operation;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.util.ScriptLog;
import common.interpreter.util.ScriptStats;
import common.locale.ResourceList;
import common.util.StringUtils;

import java.io.Writer;
import java.util.ArrayList;
import java.util.HashMap;

/**
 *                                                                                          
 * Logs a warning
 * <br>
 * 
 */


public class LogWarningOperation extends COperation {

	public static final String copyright =
		"Licensed Material - Property of IBM , 5724-I68. " +
		"(C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. " +
		"US Government Users Restricted Rights - Use, duplication or " + 
		"disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
		
	private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/interpreter/operation/LogWarningOperation.java#1 $";
	private static final String cvsTagName = "$Name$";

	IOperation m_iopItemId = null;
	IOperation m_iopMsg = null;
	


	/**
	 * Initialize this class with the specified array list.
	 * 
	 * @param  			array list of operations (including children)
	 * @exception 		AustinException
	 */
	protected void _init(ArrayList alOperations) throws AustinException {
		// Index 0 supplies the item id and index 1 the message; ArrayList.get throws if fewer than
		// two operations are given.
		m_iopItemId = (IOperation) alOperations.get(0);
		m_iopMsg = (IOperation) alOperations.get(1);
	}



	/**
	 * Write the warning to the script log.
	 * 
	 * @param 							a variable list
	 * @return   						null
	 * @exception AustinException
	 */
    protected Object _invoke(HashMap varList) throws AustinException  
	{
		String sItemId = (String) m_iopItemId.invoke(varList);
		String sMsg =  (String) m_iopMsg.invoke(varList);
		Writer wrn = 
			(Writer) getVariable(varList, ScriptContextEnum.WRN_ENUM.db);
		ScriptStats ss = (ScriptStats)getVariable(varList, ScriptContextEnum.SCRIPT_STATS_ENUM.db);
		Integer nRowNum = (Integer)getVariable(varList, ScriptContextEnum.FILE_ROW_NUMBER_ENUM.db);
		// An absent row number yields "0", the same as row 0, and "0" later selects the plain id.
		String ROW_NUM = "" + ((nRowNum == null) ? 0 : nRowNum.intValue());

		AustinContext ctx = (AustinContext)getVariable(varList, ScriptContextEnum.CTX_ENUM.db);

		// With row 5 the id and "5" are formatted through INTERPRETER_INFO_ROW_NUMBER; with "0"
		// only checkString(sItemId) is written.
		ScriptLog.writeWarning(ss, wrn, 
			(! "0".equals(ROW_NUM)) ? ctx.getMessage(ResourceList.INTERPRETER_INFO_ROW_NUMBER, new Object[] {StringUtils.checkString(sItemId), "" + ROW_NUM}) : StringUtils.checkString(sItemId) , 
			sMsg);

		return null;
	}
}
