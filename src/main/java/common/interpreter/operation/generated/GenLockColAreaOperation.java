/*
 * Evaluates a collaboration area argument, calls lock on it and returns lock's boolean result
 * boxed as a Boolean, so the script can branch on it.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.workflow.interfaces.ICollaborationArea;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

public class GenLockColAreaOperation extends COperation {

	protected IOperation m_iopColArea = null;

	protected void _init(java.util.ArrayList args)
    throws AustinException
    {
		m_iopColArea = (IOperation) args.get(0);
	}

	protected Object _invoke(java.util.HashMap ctx)
    throws AustinException
    {
		ICollaborationArea colArea = null;
		if (null != m_iopColArea) {
			colArea = (ICollaborationArea) m_iopColArea.invoke(ctx);
		}
		return new Boolean(colArea.lock());
	}
}
