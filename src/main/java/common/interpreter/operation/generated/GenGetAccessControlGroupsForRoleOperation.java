/*
 * Script operation that lists the names of the access control groups tied to a role. It evaluates
 * its single role argument and asks the security context for group names by the role's id. It then
 * converts the resulting list into a HashMap for scripts via
 * StringUtils.convertArrayListToHashMap.
 */
package common.interpreter.operation.generated;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.gendb.GenSecRolRole;
import common.interpreter.interfaces.IOperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenGetAccessControlGroupsForRoleOperation
    extends common.interpreter.operation.COperation 
{

    /**
     * No-arg constructor.
     */
    public GenGetAccessControlGroupsForRoleOperation()
    {
        super();
    }



    protected IOperation m_iopRole   = null;   

    protected void _init(ArrayList listArgParseInfo) throws AustinException
    {
        m_iopRole = (IOperation) listArgParseInfo.get(0);
    }

    protected Object _invoke(HashMap mpVariables) throws AustinException
    {
        AustinContext clctx = (AustinContext) getVariable(mpVariables, ScriptContextEnum.CTX_ENUM.db);
        GenSecRolRole loRole = (m_iopRole != null ? (GenSecRolRole) m_iopRole.invoke(mpVariables) : null);



        java.util.HashMap scriptContext = null;
        java.util.ArrayList arrList = null;

         // If the role operation is absent or evaluates to null, the script gets null, not a map.
         if(null == loRole) return null;
        // Lookup is by role id, so only the role's id matters here, not the rest of the role
        // object.
        arrList = clctx.getSecurityContext().getAccessControlGroupNamesForRole(loRole.getRoleId());

         // Scripts receive the map built from the list, not the list itself.
         scriptContext = common.util.StringUtils.convertArrayListToHashMap(arrList);


        return scriptContext;
    }

}
