/*
 * Logs a string at info level through the Logger given as the first argument. The second argument
 * supplies the text. If the logger evaluates to null, nothing is logged rather than failing. The
 * operation always returns null to the script.
 */
package common.interpreter.operation.generated;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;
import common.logger.Logger;

public class GenLoggerInfoOperation extends COperation {

	protected IOperation m_iopLogger = null;
	protected IOperation m_iopS = null;

	protected void _init(java.util.ArrayList args)
    throws AustinException
    {
		m_iopLogger = (IOperation) args.get(0);
		m_iopS = (IOperation) args.get(1);
	}

	protected Object _invoke(java.util.HashMap ctx)
    throws AustinException
    {
		Logger logger = null;
		if (null != m_iopLogger) {
			logger = (Logger) m_iopLogger.invoke(ctx);
		}
		String s = null;
		if (null != m_iopS) {
			s = (String) m_iopS.invoke(ctx);
		}
		if (null != logger) {
			logger.info(s);
		}
		return null;
	}
}
