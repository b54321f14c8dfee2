/*
 * Script operation that evaluates its one operand to a workflow and returns the workflow's steps,
 * taken from the values of its getSteps() map and rebuilt into a HashMap by
 * ScriptUtils.buildHashMapFromCollection.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.workflow.interfaces.IWorkflow;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;
import common.interpreter.util.ScriptUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

/**
 * GetWflStepsOperation
 */
public class GenGetWflStepsOperation extends COperation 
{

	/** IOperation that results in the wfl of interest */
	protected IOperation m_iopWfl = null;
		
	/**
	 * COperationInit from implemented COperation
	 */
	protected void _init( ArrayList p_alOps ) throws AustinException
	{
		int iParamCount = 0;

		// The workflow operand is read from position 0 of the operand list, and later entries are
		// ignored.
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
	
		
		
		IWorkflow wfl = (m_iopWfl!=null)
							? (IWorkflow)this.m_iopWfl.invoke(p_hmContext) : null;

		 // Only the map's values go on to the helper; its keys are dropped here.
		 Collection stepObjects = wfl.getSteps().values();

		 m_ret = ScriptUtils.buildHashMapFromCollection(stepObjects);
 

							
		return m_ret;

	} // _invoke()
	
} //class
