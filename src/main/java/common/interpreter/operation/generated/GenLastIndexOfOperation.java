/*
 * Evaluates a string and a search string and returns, boxed as an Integer, the index of the last
 * occurrence of the search string, or -1 if it does not occur.
 */
package common.interpreter.operation.generated;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

public class GenLastIndexOfOperation extends COperation {

	protected IOperation m_iopS = null;
	protected IOperation m_iopSMatch = null;

	protected void _init(java.util.ArrayList args)
    throws AustinException
    {
		m_iopS = (IOperation) args.get(0);
		m_iopSMatch = (IOperation) args.get(1);
	}

	protected Object _invoke(java.util.HashMap ctx)
    throws AustinException
    {
		String s = null;
		if (null != m_iopS) {
			s = (String) m_iopS.invoke(ctx);
		}
		String sMatch = null;
		if (null != m_iopSMatch) {
			sMatch = (String) m_iopSMatch.invoke(ctx);
		}
		// For example, "a/b/c" searched for "/" gives 3.
		return new Integer(s.lastIndexOf(sMatch));
	}
}
