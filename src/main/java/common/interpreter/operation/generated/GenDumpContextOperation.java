package common.interpreter.operation.generated;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;
import common.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Returns the script context as a string and also logs it at debug level when a logger is
 * supplied.
 */
public class GenDumpContextOperation extends COperation
{

    // Operation parameters are persistent for the options
    protected IOperation m_iopLogger = null;

    /**
     * Operation parameters are stored during initialization
     */
    protected void _init(ArrayList _params) throws AustinException
    {
            // The logger parameter is optional; with no parameters the context is only returned,
            // not logged.
            if ( _params.size() > 0)
            {
        m_iopLogger = (IOperation) _params.get(0);
            }
    }

    /**
     * Invoke this operation
     * @throws AustinException
     */
    protected Object _invoke(HashMap _ctx) throws AustinException
    {
        // Operations parameters' data
        Logger oLoggerTmp = null;
        oLoggerTmp = (m_iopLogger!=null)? (Logger) m_iopLogger.invoke(_ctx) : null;

        //The code to be run:
        if (null != oLoggerTmp)
        {
        	oLoggerTmp.debug(""+_ctx);
        }


        // The string is built again after logging, so the returned text can differ if toString is
        // not stable.
        return "" + _ctx;
    }

}
