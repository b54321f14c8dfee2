package common.interpreter.operation.generated;

import com.ibm.ccd.element.interfaces.ISpec;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Generated Operation class. <br>
 * <br>
 * Returns the path map of a spec.
 */
public class GenGetSpecNodesOperation extends COperation
{
	protected IOperation m_iopSpec = null;

	/* (non-Javadoc)
	 * @see common.interpreter.operation.COperation#_init(java.util.ArrayList)
	 */
	protected void _init(ArrayList arlTs) throws AustinException {
		// Only index 0 is read; extra arguments are ignored, and a missing one throws
		// IndexOutOfBoundsException.
		m_iopSpec = (IOperation)arlTs.get(0);
	}

	/* (non-Javadoc)
	 * @see common.interpreter.interfaces.IOperation#invoke(java.util.HashMap)
	 */
	protected Object _invoke(HashMap hmCdfInst) throws AustinException {
		ISpec in_spec = null;
		if (m_iopSpec != null) {
			in_spec = (ISpec)m_iopSpec.invoke(hmCdfInst);
		}
		// The path map is returned as the spec gives it; a null spec throws NullPointerException
		// here.
		return in_spec.getPathMap();
	}


}
