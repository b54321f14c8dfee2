package common.interpreter.operation.generated;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;
import common.util.EncryptionUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * Obtain encrypted login string representation (URL, date and username)
 * 
 * 
 *//*
   * ++++++ generated - do not add any logic in this file ++++++
   */
public class GenGetLoginStringOperation extends COperation
{
    protected IOperation m_iopSUrl = null;
    protected IOperation m_iopDExpirationDate = null;

    // Optional parameter, lets an admin caller use a different username
    protected IOperation m_iopSUserName = null;

    /*
     * (non-Javadoc)
     * 
     * @see common.interpreter.operation.COperation#_init(java.util.ArrayList)
     */
    protected void _init(ArrayList iParams) throws AustinException
    {
        m_iopSUrl = (IOperation) iParams.get(0);
        // The URL and the expiration date are both positional and must be present. Only the
        // username is optional.
        m_iopDExpirationDate = (IOperation) iParams.get(1);

        if (iParams.size() > 2)
        {
            m_iopSUserName = (IOperation) iParams.get(2);
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see common.interpreter.operation.COperation#_invoke(java.util.HashMap)
     */
    protected Object _invoke(HashMap iVars) throws AustinException
    {
        AustinContext ctx = (AustinContext) getVariable(iVars, ScriptContextEnum.CTX_ENUM.db);

        String param0 = null;
        if (null != m_iopSUrl)
        {
            param0 = (String) m_iopSUrl.invoke(iVars);
        }

        Date param1 = null;
        if (null != m_iopDExpirationDate)
        {
            param1 = (Date) m_iopDExpirationDate.invoke(iVars);
        }

        String param2 = null;
        if (null != m_iopSUserName)
        {
            param2 = (String) m_iopSUserName.invoke(iVars);
        }

        // A null expiration date ends the call with a null result before any encryption is done,
        // even when URL and username were supplied.
        if (null == param1)
        {
            return null;
        }

        // use the current logged in user, unless the calling admin
        // wishes to use an alternative username
        if (!ctx.getSecurityContext().isAdmin() || null == param2)
        {
            param2 = ctx.getSecurityContext().getUsername();
        }

        // The URL may still be null here, since only the date is checked.
        return EncryptionUtil.getFullLoginString(ctx, param0, param1, param2);
    }

}
