/*
 * Evaluates a single WebService argument, calls listTransactions on it and always returns null, so
 * the script gets no value back from this operation.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.connectivity.common.WebService;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

public class GenListTransactionsOperation extends COperation {

	protected IOperation m_iopWbs = null;

	protected void _init(java.util.ArrayList args)
    throws AustinException
    {
		m_iopWbs = (IOperation) args.get(0);
	}

	protected Object _invoke(java.util.HashMap ctx)
    throws AustinException
    {
		WebService wbs = null;
		if (null != m_iopWbs) {
			wbs = (WebService) m_iopWbs.invoke(ctx);
		}
		wbs.listTransactions();
		return null;
	}
}
