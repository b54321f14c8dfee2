/*
 * Returns the larger of two numeric script arguments, always boxed as a Double.
 */
package common.interpreter.operation.generated;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenMaxOperation extends COperation 
{
	protected IOperation m_iopA = null;
	protected IOperation m_iopB = null;

	protected void _init( ArrayList arLParams ) throws AustinException 
	{
		m_iopA = ( IOperation )arLParams.get(0);
		m_iopB = ( IOperation )arLParams.get(1);
	}

	protected Object _invoke( HashMap hmSParams ) throws AustinException 
	{
		Number nMA = (Number)( ( null != m_iopA ) ? ( m_iopA.invoke( hmSParams ) ) : null );
		Number nMB = (Number)( ( null != m_iopB ) ? ( m_iopB.invoke( hmSParams ) ) : null );
		
		// The values are compared as doubles only when at least one argument is a Double;
		// otherwise each is narrowed with intValue, so Integer 3 and Long 7 give 7.0, and Float
		// 2.5 against Integer 2 gives 2.0.
		if ( false == 
			   ( ( nMA instanceof Double ) || ( nMB instanceof Double ) ) ) {
			return new Double(
				Math.max( nMA.intValue(), nMB.intValue() ) );
		} else {
			return new Double(
				Math.max( nMA.doubleValue(), nMB.doubleValue() ) );
		}
	}
}
