package common.interpreter.operation.generated;

import com.ibm.ccd.connectivity.common.WebService;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * GetWsdlUrlOperation
 */
public class GenGetWsdlUrlOperation extends COperation 
{

	/** IOperation that results in the WebService of interest */
	protected IOperation m_iopWbs = null;
		
	/**
	 * COperationInit from implemented COperation
	 */
	protected void _init( ArrayList p_alOps ) throws AustinException
	{
		// The single operand at position zero must produce the WebService whose URL is returned.
		int iParamCount = 0;

		m_iopWbs = ( IOperation ) p_alOps.get( iParamCount );
		iParamCount++;

	};
	
	/**
	 * _invoke from implemented COperation
	 */
	protected Object _invoke( HashMap p_hmContext ) throws AustinException
	{

		// variable decls
		Object m_ret = null;
	
		
		
		// A null operand or null WebService is not guarded and fails on getWsdlUrl.
		WebService wbs = (m_iopWbs!=null)
							? (WebService)this.m_iopWbs.invoke(p_hmContext) : null;
						
		m_ret = wbs.getWsdlUrl();
			
				
		return m_ret;

	} // _invoke()
	
} //class
