/*
 * Sets the deployed flag of a web service object from a Boolean produced by the second child
 * operation, and returns null.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.connectivity.common.WebService;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenSetDeployedOperation extends COperation {
	protected void _init(ArrayList operations) throws AustinException {
		m_iopWbs = (IOperation)operations.get(0);
		m_iopDeployed = (IOperation)operations.get(1);
	}
	protected Object _invoke(HashMap ctx) throws AustinException {
		WebService wbs = null;
		if (m_iopWbs != null) { wbs = (WebService)m_iopWbs.invoke(ctx); }
		Boolean deployed = null;
		if (m_iopDeployed != null) { deployed = (Boolean)m_iopDeployed.invoke(ctx); }

		// The operation has no result of its own; a script calls it only for this change to the
		// web service object passed in.
		wbs.setDeployed(deployed);
		return null;
	}

	protected IOperation m_iopWbs = null;
	protected IOperation m_iopDeployed = null;
}
