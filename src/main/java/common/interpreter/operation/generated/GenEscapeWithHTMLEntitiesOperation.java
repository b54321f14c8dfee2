package common.interpreter.operation.generated;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;
import common.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Escapes with HTML entities, passing the begin and end values to
 * StringUtils.escapeWithHTMLEntities.
 */
public class GenEscapeWithHTMLEntitiesOperation extends COperation
{

    // Operation parameters are persistent for the options
    protected IOperation m_iopS = null;
    protected IOperation m_iopBeg = null;
    protected IOperation m_iopEnd = null;

    /**
     * Operation parameters are stored during initialization
     */
    protected void _init(ArrayList _params) throws AustinException
    {
        m_iopS = (IOperation) _params.get(0);
        m_iopBeg = (IOperation) _params.get(1);
        m_iopEnd = (IOperation) _params.get(2);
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
        Integer iBegTmp = null;
        Integer iEndTmp = null;
        sTmp = (m_iopS!=null)? (String) m_iopS.invoke(_ctx) : null;
        iBegTmp = (m_iopBeg!=null)? (Integer) m_iopBeg.invoke(_ctx) : null;
        iEndTmp = (m_iopEnd!=null)? (Integer) m_iopEnd.invoke(_ctx) : null;

        //The code to be run:
        rc_value = StringUtils.escapeWithHTMLEntities(sTmp, iBegTmp, iEndTmp);



        return rc_value;
    }

}
