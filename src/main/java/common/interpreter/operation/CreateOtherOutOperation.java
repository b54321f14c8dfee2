/*
 * Opens a new script output file named by the first parameter, passing that name as both name
 * arguments of ScriptFileTools.newScriptFile. The charset is chosen in this order: an explicit
 * second parameter, else the stack's charset variable, else the download default, with
 * StringUtils.checkString choosing between those last two.
 */
package common.interpreter.operation;

import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.util.ScriptFileTools;
import common.util.Const;
import common.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class CreateOtherOutOperation extends COperation 
{
	public static final String copyright =
			"Licensed Material"
				+ " - Property of IBM "
				+ ", "
				+ "5724-I68."
				+ " (C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved."
				+ " US Government Users Restricted Rights - Use, duplication or disclosure" 
				+ " restricted by GSA ADP Schedule Contract with IBM Corp.";

	private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/interpreter/operation/CreateOtherOutOperation.java#1 $";
    private static final String cvsTagName = "$Name$";

	
	protected IOperation m_iopName = null;
	protected IOperation m_iopCharsetValue = null;

	/**
	 * The charset operation is bound only when exactly two parameters are given. Any other count
	 * leaves it null, so the stack or default charset is used.
	 */
	protected void _init(ArrayList alParams) throws AustinException 
	{
		m_iopName = (IOperation) alParams.get(0);
		if(alParams.size() == 2)
			m_iopCharsetValue = (IOperation) alParams.get(1);
	}

	protected Object _invoke(HashMap hash) throws AustinException 
	{
		HashMap varstack = hash;
		String sName = (String)m_iopName.invoke( varstack );
		
		// take charset from ctx if any, otherwise default
		String sCharSetValue =
			StringUtils.checkString((String)varstack.get(ScriptContextEnum.CHARSET_ENUM.db),
					Const.FILE_DOWNLOAD_DEFAULT_CHARSET_VALUE);
		
		// if the charset param is specified
  		if( null != m_iopCharsetValue)
  		{
		  		// An explicit charset parameter replaces the stack value outright, even when it
		  		// evaluates to null.
		  		sCharSetValue = (String)m_iopCharsetValue.invoke( varstack );
  		}
		// The result of newScriptFile is returned to the script unchanged.
		return ScriptFileTools.newScriptFile(varstack,sName,sName,null,sCharSetValue);
	}
}
