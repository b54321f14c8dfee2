/*
 * Script operation that sets the export type on an environment object container. _init takes the
 * container operand at index 0 and the type-name operand at index 1, and _invoke evaluates both
 * with the same info map, calls the setter and returns null.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.envexpimp.common.EnvObjectContainer;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenSetTypeToExportOperation extends COperation
{
    protected IOperation m_iopEnvObjectList = null;
    protected IOperation m_iopSObjectType = null;

    protected void _init(ArrayList pParamList) throws AustinException
    {
        m_iopEnvObjectList = (IOperation) pParamList.get(0);
        m_iopSObjectType = (IOperation) pParamList.get(1);
    }

    protected Object _invoke(HashMap pInfo) throws AustinException
    {
        //  Get all of the params.
        EnvObjectContainer paramEnvObjectList = (m_iopEnvObjectList != null) ? (EnvObjectContainer) m_iopEnvObjectList.invoke(pInfo) : null;
        // The container operand must yield a non-null container, while the type string is handed
        // over as given, null included.
        String paramSObjectType = (m_iopSObjectType != null) ? (String) m_iopSObjectType.invoke(pInfo) : null;

        //  Call method.
        paramEnvObjectList.setExportType(paramSObjectType);

        return null;
    }

}
