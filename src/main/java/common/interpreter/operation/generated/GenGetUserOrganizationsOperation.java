/*
 * Script operation that evaluates one operand to a GenSecScuUser and asks SecurityUtils for that
 * user's organizations. It then returns them converted from a list to a HashMap by StringUtils.
 * The context read from the entry scope is passed along to the lookup.
 */
package common.interpreter.operation.generated;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.gendb.GenSecScuUser;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;
import common.security.SecurityUtils;
import common.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

//auto gen
public class GenGetUserOrganizationsOperation extends COperation {
    /**
     * Operand operation yielding the user whose organizations are listed; it is taken from parms
     * index 0.
     */
    protected IOperation m_iopUser = null;
    
    protected void _init(ArrayList parms) throws AustinException {
        m_iopUser = (IOperation)parms.get(0);
    }

    protected Object _invoke(HashMap entryScope) throws AustinException {
        AustinContext ctx = (AustinContext)getVariable(entryScope, ScriptContextEnum.CTX_ENUM.db);
        GenSecScuUser user = null;
        if (m_iopUser != null) {
            user = (GenSecScuUser)m_iopUser.invoke(entryScope);
        } 
        // The lookup result is cast to ArrayList before conversion, so any other list type from
        // getUserOrganizations would fail here with ClassCastException.
        return StringUtils.convertArrayListToHashMap((ArrayList)SecurityUtils.getUserOrganizations(ctx, user, 999999999));
    }
}
