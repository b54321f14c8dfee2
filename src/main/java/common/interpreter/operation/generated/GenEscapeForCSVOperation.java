package common.interpreter.operation.generated;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;
import common.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Returns the input escaped by StringUtils.escapeForCSV.
 */
public class GenEscapeForCSVOperation extends COperation
{

    // Operation parameters are persistent for the options
    protected IOperation m_iopS = null;

    /**
     * Operation parameters are stored during initialization
     */
    protected void _init(ArrayList _params) throws AustinException
    {
        m_iopS = (IOperation) _params.get(0);
    }

    /**
     * Invoke this operation
     * @throws AustinException
     */
    protected Object _invoke(HashMap _ctx) throws AustinException
    {
        // Return data
        String rc_value = null;
        // Operations parameters' data
        String sTmp = null;
        // A missing parameter passes null on to escapeForCSV; what happens then depends on that
        // method.
        sTmp = (m_iopS!=null)? (String) m_iopS.invoke(_ctx) : null;

        //The code to be run:
        rc_value = StringUtils.escapeForCSV(sTmp);



        return rc_value;
    }

}
