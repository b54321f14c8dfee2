/*
 * Returns whether a web service, given as the single operand, is deployed, by boxing its
 * isDeployed answer.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.connectivity.common.WebService;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenIsDeployedOperation extends COperation
{
	protected IOperation m_iopWbs = null;

	protected void _init(ArrayList p_alParams)
	
		throws AustinException
	{
		m_iopWbs = (IOperation)(p_alParams.get(0));
	}

	protected Object _invoke(HashMap p_hmBindings)
	
		throws AustinException
	{
		WebService webserviceF_wbs = null;

		webserviceF_wbs = (WebService)((m_iopWbs == null)? null : m_iopWbs.invoke(p_hmBindings));

		// The operand must yield a non-null WebService, because isDeployed is called on it
		// directly.
		return (new Boolean (webserviceF_wbs.isDeployed()));
	}

}
