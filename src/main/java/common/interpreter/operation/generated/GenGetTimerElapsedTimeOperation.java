package common.interpreter.operation.generated;

import com.ibm.ccd.perf.common.AustinTimer;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Generated Operation class. <br>
 * <br>
 * Returns the elapsed time of a timer as an Integer.
 */
public class GenGetTimerElapsedTimeOperation extends COperation
{
	protected IOperation m_iopTimer = null;

	/* (non-Javadoc)
	 * @see common.interpreter.operation.COperation#_init(java.util.ArrayList)
	 */
	protected void _init(ArrayList arlTs) throws AustinException {
		m_iopTimer = (IOperation)arlTs.get(0);
	}

	/* (non-Javadoc)
	 * @see common.interpreter.interfaces.IOperation#invoke(java.util.HashMap)
	 */
	protected Object _invoke(HashMap hmCdfInst) throws AustinException {
		AustinTimer in_timer = null;
		if (m_iopTimer != null) {
			in_timer = (AustinTimer)m_iopTimer.invoke(hmCdfInst);
		}
		// The timer difference is narrowed to int, so values beyond the int range wrap around.
		return (new Integer((int)in_timer.getDiff()));
	}


}
