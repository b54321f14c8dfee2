package common.interpreter.operation.generated;

import com.ibm.ccd.workflow.interfaces.IWorkflow;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * GetWflSuccessStepOperation
 */
public class GenGetWflSuccessStepOperation extends COperation 
{

	/** IOperation that results in the wfl of interest */
	protected IOperation m_iopWfl = null;
		
	/**
	 * COperationInit from implemented COperation
	 */
	protected void _init( ArrayList p_alOps ) throws AustinException
	{
		// The single operand, read at position zero, must produce the workflow whose success step
		// is returned.
		int iParamCount = 0;

		m_iopWfl = ( IOperation ) p_alOps.get( iParamCount );
		iParamCount++;

	};
	
	/**
	 * _invoke from implemented COperation
	 */
	protected Object _invoke( HashMap p_hmContext ) throws AustinException
	{

		// variable decls
		Object m_ret = null;
	
		
		
		// A null operand or null workflow is not handled and fails on the getSuccessStep call.
		IWorkflow wfl = (m_iopWfl!=null)
							? (IWorkflow)this.m_iopWfl.invoke(p_hmContext) : null;
						
		m_ret = wfl.getSuccessStep();
			
				
		return m_ret;

	} // _invoke()
	
} //class
