/*
 * Script operation that evaluates its first argument to a spec and returns what getType reports
 * for it. The argument operation is stored by _init and evaluated again with the instance map on
 * every call.
 */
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
 * Returns the type of a spec.
 */
public class GenGetSpecTypeOperation extends COperation
{
	protected IOperation m_iopSpec = null;

	/* (non-Javadoc)
	 * @see common.interpreter.operation.COperation#_init(java.util.ArrayList)
	 */
	protected void _init(ArrayList arlTs) throws AustinException {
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
		// The type is passed through exactly as the spec returns it, with no conversion or
		// wrapping.
		return in_spec.getType();
	}


}
