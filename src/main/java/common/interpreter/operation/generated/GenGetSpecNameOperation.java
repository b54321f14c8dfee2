/*
 * Script operation that evaluates one argument to a spec and returns that spec's name. _init
 * stores the argument operation, and every _invoke evaluates it again against the instance map, so
 * the name always comes from the spec the argument yields at call time.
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
 * Returns the name of a spec.
 */
public class GenGetSpecNameOperation extends COperation
{
	protected IOperation m_iopSpec = null;

	/* (non-Javadoc)
	 * @see common.interpreter.operation.COperation#_init(java.util.ArrayList)
	 */
	protected void _init(ArrayList arlTs) throws AustinException {
		// Only the first argument is read, and any further arguments are ignored.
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
		return in_spec.getName();
	}


}
