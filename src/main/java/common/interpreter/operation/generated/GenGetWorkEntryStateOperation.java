/*
 * Script operation that evaluates its operand to a work entry and returns that entry's state
 * rendered as a string through the script's context.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.element.interfaces.IWorkEntry;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * GetWorkEntryStateOperation
 */
public class GenGetWorkEntryStateOperation extends COperation 
{

	/** Work Entry node */
	protected IOperation m_iopWorkEntry = null;
	
	/**
	 * COperationInit from implemented COperation
	 */
	protected void _init( ArrayList p_alOps ) throws AustinException
	{
		int iParamCount = 0;
		m_iopWorkEntry = ( IOperation ) p_alOps.get( iParamCount );
		iParamCount++;


	};
	
	/**
	 * _invoke from implemented COperation
	 */
	protected Object _invoke( HashMap p_hmContext ) throws AustinException 
	{        
	
		// The context is fetched from the script variables under the CTX_ENUM key because the
		// state's toString below takes it as its argument.
		AustinContext ctx = ( AustinContext ) COperation.getVariable( p_hmContext,
																	ScriptContextEnum.CTX_ENUM.db );

		// variable decls
		Object m_ret = null;
	
		
		
		// resolve Work Entry
		IWorkEntry woWorkEntry = ( this.m_iopWorkEntry != null ) 
							? ( IWorkEntry ) this.m_iopWorkEntry.invoke( p_hmContext ) : null;
					
		// The state is turned to text with the context, not with plain toString(), so the result
		// is whatever that context-aware rendering gives.
		m_ret = woWorkEntry.getState().toString( ctx );		

				
		return m_ret;

	} // _invoke()
	
} //class
