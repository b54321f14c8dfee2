/*
 * Script operation that evaluates two operands, a work-entry list and an index, and returns the
 * list element at that index.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.element.interfaces.IWorkEntryList;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * GetWorkEntryAtOperation
 */
public class GenGetWorkEntryAtOperation extends COperation
{

	/** the worklist  */
	protected IOperation m_iopWorkList = null;

	/** the index  */
	protected IOperation m_iopIndex = null;
	

	/**
	 * COperationInit from implemented COperation
	 */
	protected void _init( ArrayList p_alOps ) throws AustinException
	{
		int iParamCount = 0;

		// Operands are positional: the list at 0 and the index at 1. A list with fewer than two
		// entries fails in get() with IndexOutOfBoundsException.
		m_iopWorkList = ( IOperation ) p_alOps.get( iParamCount );
		iParamCount++;

		m_iopIndex = ( IOperation ) p_alOps.get( iParamCount );
		iParamCount++;

	};

	/**
	 * _invoke from implemented COperation
	 */
	protected Object _invoke( HashMap p_hmContext ) throws AustinException
	{

		// variable decls
		Object m_ret = null;



		// resolve worklist
		IWorkEntryList woWorkList = ( this.m_iopWorkList != null )
				? ( IWorkEntryList ) this.m_iopWorkList.invoke( p_hmContext )
				: null;

		// resolve Index
		Integer Index = ( this.m_iopIndex != null )
				? ( Integer ) this.m_iopIndex.invoke( p_hmContext )
				: null;

		// The index was cast to Integer above, so an index operand that yields another type fails
		// before this lookup is reached.
		m_ret = woWorkList.get(Index);


		return m_ret;

	} // _invoke()

} //class
