package common.interpreter.operation.generated;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * Generated Operation class. <br>
 * <br>
 * Returns the date as an Integer number of seconds since the epoch.
 */
public class GenGetTimeOperation extends COperation
{
	protected IOperation m_iopDDate = null;

	/* (non-Javadoc)
	 * @see common.interpreter.operation.COperation#_init(java.util.ArrayList)
	 */
	protected void _init(ArrayList arlTs) throws AustinException {
		m_iopDDate = (IOperation)arlTs.get(0);
	}

	/* (non-Javadoc)
	 * @see common.interpreter.interfaces.IOperation#invoke(java.util.HashMap)
	 */
	protected Object _invoke(HashMap hmCdfInst) throws AustinException {
		Date in_date = null;
		if (m_iopDDate != null) {
			in_date = (Date)m_iopDDate.invoke(hmCdfInst);
		}
		// Milliseconds are divided by 1000 and narrowed to int; a null date throws
		// NullPointerException.
		return (new Integer(
        	(int)(in_date.getTime()/1000)
        ));
	}


}
