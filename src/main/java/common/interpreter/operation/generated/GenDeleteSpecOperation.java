package common.interpreter.operation.generated;

import com.ibm.ccd.element.interfaces.IMutableSpec;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * This class defines a generic operation, that deletes a spec object based on the parameters
 * passed in ArrayList args.
 */
public class GenDeleteSpecOperation extends COperation
{
	// declared parameters
	protected IOperation m_iopSpec = null;

	/**
	 * Initialize this operation instance.
	 * 
	 * @param args ArrayList containing the elements specified in the XAML
	 * definition.
	 * @throws AustinException
	 */
	protected void _init(ArrayList args)
		throws AustinException
	{
		// This is the only argument: the spec whose toDB call performs the delete.
		m_iopSpec = (IOperation)args.get(0);
	}

	/**
	 * Delete the spec object.
	 * 
	 * @param vars Hash of available variables.
	 * @return Object null
	 * @throws AustinException
	 */
	protected Object _invoke(HashMap vars)
		throws AustinException
	{
		// declared parameters
		IMutableSpec spec = (m_iopSpec != null ? (IMutableSpec)m_iopSpec.invoke(vars):null);

		// The toDB(1) call is what deletes the spec. A null spec throws NullPointerException.
		spec.toDB(1);

		// The result is always null.
		return null;
	}
	
}
