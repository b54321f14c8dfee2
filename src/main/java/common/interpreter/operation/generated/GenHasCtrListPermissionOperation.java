/*
 * Script operation that reports, as a Boolean, whether the security context grants the
 * Hierarchy__list action on the object group of the category tree given by its operand.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.content.interfaces.ICategoryTree;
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
 * HasCtrListPermissionOperation
 */
public class GenHasCtrListPermissionOperation extends COperation 
{
	/** IOperation that result in the container */
	protected IOperation m_iopCtr = null;
		
	/**
	 * COperationInit from implemented COperation
	 */
	protected void _init( ArrayList p_alOps ) throws AustinException
	{
		int iParamCount = 0;

		m_iopCtr = ( IOperation ) p_alOps.get( iParamCount );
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
		
		// The cast to ICategoryTree means a catalog or other container passed here fails with
		// ClassCastException; only IContainer methods are used afterwards.
		IContainer ctr = (m_iopCtr!=null)
			? (ICategoryTree)this.m_iopCtr.invoke(p_hmContext) : null;
						
		// Stays FALSE when the operand yields null or the access check fails, so the operation
		// never returns null.
		Boolean has_ctr = Boolean.FALSE;

		if (ctr != null) {
			// The check uses the security context of the AustinContext held in the script
			// variables, applied to the tree's object group id rather than to the tree itself.
			if (ctx.getSecurityContext().hasAccess(
					ObjectActionInfo.Hierarchy__list,
					ctr.getObjectGroupId())) {
				has_ctr = Boolean.TRUE;
			}
		}
		m_ret = has_ctr;
 		return m_ret;
 	} // _invoke()
	
} //class
