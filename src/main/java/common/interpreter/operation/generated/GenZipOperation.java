/*
 * Zips a source path into a destination path through ArchiveUtils.zip, using the script's
 * AustinContext. Both paths come from argument operations 0 and 1. It returns true when the call
 * completes and false when it throws AustinException.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.docstore.util.ArchiveUtils;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;

public class GenZipOperation extends common.interpreter.operation.COperation
{
	protected common.interpreter.interfaces.IOperation m_iopSrcPath = null;
	protected common.interpreter.interfaces.IOperation m_iopDstPath = null;
	protected void _init(java.util.ArrayList listArgs) throws common.error.AustinException
	{
		m_iopSrcPath = (common.interpreter.interfaces.IOperation) listArgs.get(0);
		m_iopDstPath = (common.interpreter.interfaces.IOperation) listArgs.get(1);
	}
	protected Object _invoke(java.util.HashMap mapArgs) throws common.error.AustinException
	{
		AustinContext var_Ctx = null;
		var_Ctx = (AustinContext) getVariable(mapArgs, ScriptContextEnum.CTX_ENUM.db);
		String var_SrcPath = null;
		if (m_iopSrcPath != null) var_SrcPath = (String) m_iopSrcPath.invoke(mapArgs);
		String var_DstPath = null;
		if (m_iopDstPath != null) var_DstPath = (String) m_iopDstPath.invoke(mapArgs);
		
		try {
			// Only AustinException is turned into false; other exceptions propagate out of
			// _invoke.
			ArchiveUtils.zip(var_Ctx, var_SrcPath, var_DstPath);
		} catch (AustinException e) {
			  // The primitive false and true are autoboxed to Boolean because _invoke returns
			  // Object.
			  return false ; 
		}
	    return true;
	}
}
