/*
 * Script operation that checks whether an entry is accessible for a named privilege. The privilege
 * name is mapped to an action id through ObjectActionInfo, and the entry is then asked whether it
 * stays accessible after filtering by its selection ACGs.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.element.interfaces.IEntry;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;
import common.security.ObjectActionInfo;

import java.util.ArrayList;
import java.util.HashMap;

public class GenHasAccessToPrivilegeForEntryOperation extends COperation {

	/** IOperation that results in the entry */
	protected IOperation m_iopEntry = null;
	
	/**  result is a string with privilege name **/
	protected IOperation m_iopPriv_name = null;
	

	/**
	 * COperationInit from implemented COperation
	 */
	protected void _init( ArrayList p_alOps ) throws AustinException
	{
		int iParamCount = 0;

		// Operands are positional: the entry at 0 and the privilege name at 1.
		m_iopEntry = ( IOperation ) p_alOps.get( iParamCount );
		iParamCount++;

	 
		m_iopPriv_name =  ( IOperation ) p_alOps.get( iParamCount );
		iParamCount++;
	
	};
	
	/**
	 * _invoke from implemented COperation
	 */
	protected Object _invoke( HashMap p_hmContext ) throws AustinException
	{
		AustinContext ctx = ( AustinContext ) COperation.getVariable( p_hmContext,
				ScriptContextEnum.CTX_ENUM.db );
		// variable decls
		Object m_ret = null;
		
		IEntry entry = (m_iopEntry!=null)
							? (IEntry)this.m_iopEntry.invoke(p_hmContext) : null;
	
		// The privilege operand is evaluated before the null check below, so it runs even when no
		// entry is produced.
		String priv = (m_iopPriv_name!=null)
								? (String)this.m_iopPriv_name.invoke(p_hmContext) : null;
								
		// A missing entry returns FALSE instead of reaching the access check.
		if (entry == null) { 
			return Boolean.FALSE;
		}
		int ai = ObjectActionInfo.getObjectActionId(priv);
		boolean ret = entry.isAccessibleAfterFilteredWithSelectionACGs(ai);
		// The primitive result is boxed because _invoke returns Object.
		return new Boolean(ret);
	} // _invoke()
}
