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
 * Returns the primary key attribute path of a spec.
 */
public class GenGetSpecPrimaryKeyAttributePathOperation extends COperation
{
	protected IOperation m_iopSpec = null;

	/* (non-Javadoc)
	 * @see common.interpreter.operation.COperation#_init(java.util.ArrayList)
	 */
	protected void _init(ArrayList arlTs) throws AustinException {
		// Index 0 must exist, or IndexOutOfBoundsException is thrown during initialisation.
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
		// Nothing guards against a null spec, so an unset or null-returning operand throws
		// NullPointerException.
		return in_spec.getPrimaryKeyAttributePath();
	}


}
