package common.interpreter.operation.generated;

import com.ibm.ccd.element.interfaces.IEntry;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * GetXMLRepresentationOperation
 */
public class GenGetXMLRepresentationOperation extends COperation 
{

	/** IOperation that results in the entry of interest */
	protected IOperation m_iopEntry = null;
		
	/**
	 * COperationInit from implemented COperation
	 */
	protected void _init( ArrayList p_alOps ) throws AustinException
	{
		// The single operand at position zero must produce the entry whose XML representation is
		// returned.
		int iParamCount = 0;

		m_iopEntry = ( IOperation ) p_alOps.get( iParamCount );
		iParamCount++;

	};
	
	/**
	 * _invoke from implemented COperation
	 */
	protected Object _invoke( HashMap p_hmContext ) throws AustinException
	{

		// variable decls
		Object m_ret = null;
		

		// A null operand or null entry is not guarded and fails on getXMLRepresentation.
		IEntry entry = (m_iopEntry!=null)
							? (IEntry)this.m_iopEntry.invoke(p_hmContext) : null;
						
		m_ret = entry.getXMLRepresentation();
			
				
		return m_ret;

	} // _invoke()
	
} //class
