package common.interpreter.operation.generated;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;
import common.logger.DummyLogger;
import common.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.log4j.Category;

/**
 * This class defines a generic operation, that creates and logs debug messages.
 * The execution looks as follows:
 * 
 * --------------------- 
 *	common.interpreter.operation.generated.GenDebugOperation,
 *	[logger Logger],
 *  [s String]
 *	
 */
public class GenDebugOperation extends COperation
{
	// declared parameters
	protected IOperation m_iopLogger = null;
	/**
	 * The first argument is the logger and the second is the message.
	 */
	protected IOperation m_iopS = null;
	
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
		// Both arguments are required by position, although the logger operand may evaluate to
		// null.
		m_iopLogger = (IOperation)args.get(0);
		m_iopS = (IOperation)args.get(1);
	}

	/**
	 * Log the message at debug level, falling back to a dummy logger if none is given.
	 * 
	 * @param vars Hash of available variables.
	 * @return Object null
	 * @throws AustinException
	 */
	protected Object _invoke(HashMap vars)
		throws AustinException
	{
		// declared parameters
		Category logger = (m_iopLogger != null ? (Logger)m_iopLogger.invoke(vars):null);
		// The result is cast to Logger but stored as a log4j Category, so any Logger works
		// wherever a Category is expected.
		String strMessage = (m_iopS != null ? (String)m_iopS.invoke(vars):null);

		// A missing logger falls back to a new DummyLogger on every call, so the message is still
		// passed to debug().
		if (null == logger) 
			logger = new DummyLogger("DummyLogger");

		logger.debug(strMessage);

		// The result is always null. This operation is used only for its side effect.
		return null;
	}
	
}
