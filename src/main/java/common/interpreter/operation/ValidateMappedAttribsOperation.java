/*
 * Validates a map of attributes against a spec map and returns the validator's result. The map is
 * handed to a new ValidateMappedAttribs along with values read from the script variables: the
 * error, warning and error-line writers, the current line and row number, and the statistics. The
 * line and row number come from the same variables that SplitLineOperation sets. The spec map
 * comes from the optional second parameter when given, otherwise from the script's spec-map
 * variable.
 */
package common.interpreter.operation;

import com.ibm.ccd.connectivity.common.ValidateMappedAttribs;
import com.ibm.ccd.content.interfaces.ISpecMap;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.util.ScriptStats;
import common.logger.Logger;

import java.io.Writer;
import java.util.ArrayList;
import java.util.HashMap;

public class ValidateMappedAttribsOperation extends COperation
{
	public static final String copyright="Licensed Material - Property of Example "+
		", 5724-I68. (C) Copyright Example Corp."+" 2000, 2004"+
		" - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or"+
		" disclosure restricted by GSA ADP Schedule Contract"+
		" with Example Corp.";
	private static final String cvsHeader="$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/interpreter/operation/ValidateMappedAttribsOperation.java#1 $";
	private static final String cvsTagName="$Name$";
	private static Logger logger=Logger.getLogger(
		ValidateMappedAttribsOperation.class.getName());
	IOperation m_iopAttribsObj=null;
	IOperation m_iopSpecmap=null;

	public ValidateMappedAttribsOperation(){super();}

	protected void _init(ArrayList alParms) throws AustinException
	{
		// The first parameter has to evaluate to a HashMap; the cast fails for any other type.
		m_iopAttribsObj=(IOperation)alParms.get(0); // hashObject
		if(alParms.size()>1)
			m_iopSpecmap=(IOperation)alParms.get(1);
	}

	protected Object _invoke(HashMap hmVars) throws AustinException
	{
		HashMap hashTags=(HashMap)m_iopAttribsObj.invoke(hmVars);

		AustinContext ctx=(AustinContext)getVariable(hmVars, ScriptContextEnum.CTX_ENUM.db); 
		Writer outErr=(Writer)getVariable(hmVars, ScriptContextEnum.ERR_ENUM.db);
		Writer outWrn=(Writer)getVariable(hmVars, ScriptContextEnum.WRN_ENUM.db);
		Writer outErrLines=(Writer)getVariable(hmVars, ScriptContextEnum.ERR_LINES_ENUM.db);
		String line=(String)getVariable(hmVars, ScriptContextEnum.LINE_ENUM.db);
		// The row number is read as an Integer; a variable of another type stored under this key
		// would fail the cast.
		Integer itInLinesRead=(Integer)getVariable(hmVars, ScriptContextEnum.FILE_ROW_NUMBER_ENUM.db);

		ScriptStats stats = (ScriptStats) getVariable( hmVars, 
			ScriptContextEnum.SCRIPT_STATS_ENUM.db );

		ISpecMap map=null;
		// An explicit spec-map parameter takes precedence over the script variable.
		if(null!=m_iopSpecmap) 
			map=(ISpecMap)m_iopSpecmap.invoke(hmVars);
		else 
			map=(ISpecMap)getVariable(hmVars, ScriptContextEnum.SPECMAP_ENUM.db);

		// A fresh validator is created on every call, so nothing carries over between invocations.
		return new ValidateMappedAttribs()
			.validate(hashTags, ctx, 
				outErr, outWrn, outErrLines,
				line, itInLinesRead, map, stats);
	}
} // validateMappedAttribsOperation
