/*
 * Script operation that evaluates its single operand to a work-entry list and returns the list's
 * size as an Integer.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.element.interfaces.IWorkEntryList;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * GetWorkEntryListSizeOperation
 */
public class GenGetWorkEntryListSizeOperation extends COperation
{

	/** the worklist  */
	protected IOperation m_iopWorkList = null;
	

	/**
	 * COperationInit from implemented COperation
	 */
	protected void _init( ArrayList p_alOps ) throws AustinException
	{
		int iParamCount = 0;

		// Only position 0 of the operand list is read; any extra operands are ignored.
		m_iopWorkList = ( IOperation ) p_alOps.get( iParamCount );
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

		// size() is boxed into an Integer because _invoke returns Object; an empty list yields 0.
		m_ret = new Integer(woWorkList.size());


		return m_ret;

	} // _invoke()

} //class
