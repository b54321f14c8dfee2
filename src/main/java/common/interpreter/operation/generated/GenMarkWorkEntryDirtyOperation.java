/*
 * Evaluates its one argument operation to a work entry, calls markEntryDirty on it and returns
 * null.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.element.interfaces.IWorkEntry;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Marks a work entry as dirty. 
 */
public class GenMarkWorkEntryDirtyOperation extends COperation 
{
	/**
	 * Operation that yields the work entry, taken from the first init parameter and evaluated
	 * again on each invoke.
	 */
	protected IOperation m_iopWorkEntry = null;

	protected void _init( ArrayList arLParams ) throws AustinException 
	{
		m_iopWorkEntry = ( IOperation )arLParams.get(0);
	}

	protected Object _invoke( HashMap hmSParams ) throws AustinException {
		
		IWorkEntry entry = (IWorkEntry)
					( ( null != m_iopWorkEntry ) ? ( m_iopWorkEntry.invoke( hmSParams ) ) : null );
		
		// force the entry dirty
		entry.markEntryDirty();
		
		return null;
	}
}
