package common.interpreter.operation.generated;

import com.ibm.ccd.connectivity.common.WebService;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Generated Operation class. <br>
 * <br>
 * Returns whether the web service stores outgoing messages.
 */
public class GenGetStoreOutgoingOperation extends COperation
{
	protected IOperation m_iopWbs = null;

	/* (non-Javadoc)
	 * @see common.interpreter.operation.COperation#_init(java.util.ArrayList)
	 */
	protected void _init(ArrayList arlTs) throws AustinException {
		// Index 0 must exist, or initialisation throws IndexOutOfBoundsException.
		m_iopWbs = (IOperation)arlTs.get(0);
	}

	/* (non-Javadoc)
	 * @see common.interpreter.interfaces.IOperation#invoke(java.util.HashMap)
	 */
	protected Object _invoke(HashMap hmCdfInst) throws AustinException {
		WebService in_wbs = null;
		if (m_iopWbs != null) {
			in_wbs = (WebService)m_iopWbs.invoke(hmCdfInst);
		}
		// The primitive flag is boxed for the interpreter; a null web service throws
		// NullPointerException.
		return new Boolean(in_wbs.getStoreOutgoing());
	}


}
