package common.interpreter.operation.generated;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * IndexOfOperation
 */
public class GenIndexOfOperation extends COperation 
{

	/** IOperation that results in the string to search */
	protected IOperation m_iopS = null;
	
	/** a String to be searched for in the string */
	protected IOperation m_iopSMatch = null;
		
	/**
	 * COperationInit from implemented COperation
	 */
	protected void _init( ArrayList p_alOps ) throws AustinException
	{
		// Operand order is fixed: the string to search first, the match second.
		int iParamCount = 0;

		m_iopS = ( IOperation ) p_alOps.get( iParamCount );
		iParamCount++;
		
		m_iopSMatch = (IOperation ) p_alOps.get( iParamCount );
		iParamCount++;
	}
	
	protected Object _invoke( HashMap p_hmContext ) throws AustinException
	{

		String s = (m_iopS!=null)
							? (String)m_iopS.invoke(p_hmContext) : null;
		String sMatch = (m_iopSMatch!=null)
								? (String)m_iopSMatch.invoke(p_hmContext) : null;

		// This returns -1 when there is no match and 0 for an empty match; a null source string
		// fails here.
		return new Integer(s.indexOf(sMatch));
	} // _invoke()
	
} //class
