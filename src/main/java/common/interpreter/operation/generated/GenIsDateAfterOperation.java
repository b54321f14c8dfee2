/*
 * Compares two dates and returns true when the first is strictly later than the second.
 */
package common.interpreter.operation.generated;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class GenIsDateAfterOperation extends COperation
{
	protected IOperation m_iopDFirstDate = null;
	protected IOperation m_iopDSecondDate = null;

	protected void _init(ArrayList p_alParams)
	
		throws AustinException
	{
		m_iopDFirstDate = (IOperation)(p_alParams.get(0));
		m_iopDSecondDate = (IOperation)(p_alParams.get(1));
	}

	protected Object _invoke(HashMap p_hmBindings)
	
		throws AustinException
	{
		Date dateF_dFirstDate = null;
		Date dateF_dSecondDate = null;
	
	
		dateF_dFirstDate = (Date)((m_iopDFirstDate == null)? null : m_iopDFirstDate.invoke(p_hmBindings));
		dateF_dSecondDate = (Date) ((m_iopDSecondDate == null)? null : m_iopDSecondDate.invoke(p_hmBindings));

		// Date.after is strict, so two dates at the same millisecond give false; both operands
		// must yield dates because after is called on the first with the second as argument.
		return new Boolean(dateF_dFirstDate.after(dateF_dSecondDate));
	
	}

}
