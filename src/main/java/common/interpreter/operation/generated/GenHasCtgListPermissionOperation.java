/*
 * Script operation that reports, as a Boolean, whether the current security context may list the
 * catalog produced by its operand, with the check made against the catalog's object group.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.element.interfaces.IContainer;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;
import common.security.ObjectActionInfo;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * HasCtgListPermissionOperation
 */
public class GenHasCtgListPermissionOperation extends COperation 
{
	protected IOperation m_iopCatalog = null;

	/**
	 * COperationInit from implemented COperation
	 */
	protected void _init( ArrayList p_alOps ) throws AustinException
	{
		int iParamCount = 0;

		m_iopCatalog = ( IOperation ) p_alOps.get( iParamCount );
		iParamCount++;
	};
	
	/**
	 * _invoke from implemented COperation
	 */
	protected Object _invoke( HashMap p_hmContext ) throws AustinException
	{
		AustinContext ctx = ( AustinContext ) COperation.getVariable( p_hmContext,
				ScriptContextEnum.CTX_ENUM.db );
	
		Object m_ret = null;
	
		// The result is cast to ICatalog, so an operand that yields another kind of container
		// fails with ClassCastException. Only the IContainer view is used after that.
		IContainer catalog = (m_iopCatalog!=null)
							? (ICatalog)this.m_iopCatalog.invoke(p_hmContext) : null;
						
		// Defaults to FALSE, which is returned both for a null catalog and when access is denied.
		Boolean has_ctg = Boolean.FALSE;
		if (catalog != null) {
			// Access is tested for the Catalog__list action on the catalog's object group id,
			// using the security context of the AustinContext found in the script variables.
			if (ctx.getSecurityContext().hasAccess(
					ObjectActionInfo.Catalog__list, 
					catalog.getObjectGroupId()))
			has_ctg = Boolean.TRUE;
		}
		
 		m_ret = has_ctg;
		return m_ret;
 	} // _invoke()
	
} //class
