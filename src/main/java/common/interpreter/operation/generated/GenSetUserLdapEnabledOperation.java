/*
 * Script operation that turns the LDAP flag of a user record on or off. It evaluates the user
 * operand at index 0 and a Boolean operand at index 1 against the info map, stores the flag as a
 * one-letter string and returns null.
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

public class GenSetUserLdapEnabledOperation extends COperation
{
    protected IOperation m_iopUser = null;
    protected IOperation m_iopBToEnable = null;

    protected void _init(ArrayList pParamList) throws AustinException
    {
        m_iopUser = (IOperation) pParamList.get(0);
        m_iopBToEnable = (IOperation) pParamList.get(1);
    }

    protected Object _invoke(HashMap pInfo) throws AustinException
    {
        AustinContext ctx = (AustinContext) getVariable(pInfo, ScriptContextEnum.CTX_ENUM.db);

        //
        //  Get all of the params.
        //
        GenSecScuUser paramUser = (m_iopUser != null) ? (GenSecScuUser) m_iopUser.invoke(pInfo) : null;
        // This Boolean must be non-null because it is unboxed below, and the user operand must
        // yield a non-null user.
        Boolean paramBToEnable = (m_iopBToEnable != null) ? (Boolean) m_iopBToEnable.invoke(pInfo) : null;

        //
        //  Call method.
        //
        paramUser.setLdapFlag(paramBToEnable.booleanValue() ? "Y" : "N");

        return null;
    }

}
