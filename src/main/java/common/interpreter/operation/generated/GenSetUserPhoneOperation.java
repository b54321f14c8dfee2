/*
 * Script operation that writes the phone field of a user record. _init stores the user operand at
 * index 0 and the string operand at index 1, and _invoke evaluates both against the same info map,
 * passes the string to the user's setter and returns null.
 */
package common.interpreter.operation.generated;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.gendb.GenSecScuUser;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenSetUserPhoneOperation extends COperation
{
    protected IOperation m_iopUser = null;
    protected IOperation m_iopStr = null;

    protected void _init(ArrayList pParamList) throws AustinException
    {
        m_iopUser = (IOperation) pParamList.get(0);
        m_iopStr = (IOperation) pParamList.get(1);
    }

    protected Object _invoke(HashMap pInfo) throws AustinException
    {
        AustinContext ctx = (AustinContext) getVariable(pInfo, ScriptContextEnum.CTX_ENUM.db);

        //
        //  Get all of the params.
        //
        GenSecScuUser paramUser = (m_iopUser != null) ? (GenSecScuUser) m_iopUser.invoke(pInfo) : null;
        // The user operand must yield a non-null user; an absent string operand writes null.
        String paramStr = (m_iopStr != null) ? (String) m_iopStr.invoke(pInfo) : null;

        //
        //  Call method.
        //
        paramUser.setUserPhone(paramStr);

        return null;
    }

}
