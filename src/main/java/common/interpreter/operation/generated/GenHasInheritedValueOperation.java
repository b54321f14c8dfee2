/*
 * Script operation that evaluates its operand to an EntryNode and returns, as a Boolean, whether
 * that node has an inherited value.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.element.common.EntryNode;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * HasInheritedValueOperation
 */
public class GenHasInheritedValueOperation extends COperation 
{
	/** Entry Node */
	protected IOperation m_iopEntryNode = null;
	
	/**
	 * COperationInit from implemented COperation
	 */
	protected void _init( ArrayList p_alOps ) throws AustinException
	{
		int iParamCount = 0;
		// The entry node is the only operand and is read from position 0.
		this.m_iopEntryNode = ( IOperation ) p_alOps.get( iParamCount );
		iParamCount++;

	};
	
	/**
	 * _invoke from implemented COperation
	 */
	protected Object _invoke( HashMap p_hmContext ) throws AustinException 
	{        
		// Get Entry Node 
		EntryNode entryNode = (m_iopEntryNode !=null )
				? (EntryNode) m_iopEntryNode.invoke(p_hmContext): null;
				
		// hasInheritedValue() is called directly on the resolved node, so the operand must yield
		// an EntryNode.
		return new Boolean(entryNode.hasInheritedValue());		
	} // _invoke()
} //class
