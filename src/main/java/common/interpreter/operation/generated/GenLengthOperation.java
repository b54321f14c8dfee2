/*
 * Evaluates one string argument and returns its length in chars as an Integer; for example, "abc"
 * gives 3 and the empty string gives 0.
 */
package common.interpreter.operation.generated;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

public class GenLengthOperation extends COperation {

	protected IOperation m_iopS = null;

	protected void _init(java.util.ArrayList args)
    throws AustinException
    {
		m_iopS = (IOperation) args.get(0);
	}

	protected Object _invoke(java.util.HashMap ctx)
    throws AustinException
    {
		String s = null;
		if (null != m_iopS) {
			s = (String) m_iopS.invoke(ctx);
		}
		return new Integer(s.length());
	}
}
