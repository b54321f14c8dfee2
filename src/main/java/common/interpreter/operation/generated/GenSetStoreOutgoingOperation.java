/*
 * Script operation that sets the store-outgoing flag on a web service object. _init keeps the two
 * operand operations by position, and _invoke evaluates both against the same info map, applies
 * the flag, then returns null, so it is used for its effect only.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.connectivity.common.WebService;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenSetStoreOutgoingOperation extends COperation
{
    protected IOperation m_iopWbs = null;
    protected IOperation m_iopStoreOutgoing = null;

    protected void _init(ArrayList pParamList) throws AustinException
    {
        m_iopWbs = (IOperation) pParamList.get(0);
        m_iopStoreOutgoing = (IOperation) pParamList.get(1);
    }

    protected Object _invoke(HashMap pInfo) throws AustinException
    {
        //  Get all of the params.
        WebService paramWbs = (m_iopWbs != null) ? (WebService) m_iopWbs.invoke(pInfo) : null;
        // The web service operand must yield a non-null object because the setter is called on it
        // directly, while an absent flag operand leaves this Boolean null.
        Boolean paramStoreOutgoing = (m_iopStoreOutgoing != null) ? (Boolean) m_iopStoreOutgoing.invoke(pInfo) : null;

        //  Call method.
        paramWbs.setStoreOutgoing(paramStoreOutgoing);

        return null;
    }

}
