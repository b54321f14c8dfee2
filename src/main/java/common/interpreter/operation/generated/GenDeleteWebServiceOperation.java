package common.interpreter.operation.generated;

import com.ibm.ccd.connectivity.common.WebService;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * This class defines a generic operation, that deletes a web service based on the parameters
 * passed in ArrayList args.
 */
public class GenDeleteWebServiceOperation extends COperation
{
	// declared parameters
	protected IOperation m_iopWbs = null;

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
		// This is the only argument: the web service to delete.
		m_iopWbs = (IOperation)args.get(0);
	}

	/**
	 * Delete a web service.
	 * 
	 * @param vars Hash of available variables.
	 * @return Object null
	 * @throws AustinException
	 */
	protected Object _invoke(HashMap vars)
		throws AustinException
	{
		// declared parameters
		WebService wbs= (m_iopWbs != null ? (WebService)m_iopWbs.invoke(vars):null);

		// A null web service throws NullPointerException here rather than being ignored.
		wbs.delete();

		// The result is always null.
		return null;
	}
}
