/*
 * Script operation that evaluates one operand to a GenSecRolRole and returns the users mapped to
 * that role as a HashMap. It reads the user-role map rows for the role id, loads each user by id,
 * and passes the resulting array to ScriptUtils.buildHashMapFromArray.
 */
package common.interpreter.operation.generated;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.gendb.GenSecRolRole;
import common.gendb.GenSecScuUser;
import common.gendb.GenSecScuUserTable;
import common.gendb.GenSecUrmUserRoleMap;
import common.gendb.GenSecUrmUserRoleMapTable;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;
import common.interpreter.util.ScriptUtils;

import java.util.ArrayList;
import java.util.HashMap;

//auto gen
public class GenGetUsersFromRoleOperation extends COperation {
    /**
     * Operand operation yielding the role; it is taken from parms index 0.
     */
    protected IOperation m_iopRole = null;
    
    protected void _init(ArrayList parms) throws AustinException {
        m_iopRole = (IOperation)parms.get(0);
    }

    protected Object _invoke(HashMap entryScope) throws AustinException {
        AustinContext ctx = (AustinContext)getVariable(entryScope, ScriptContextEnum.CTX_ENUM.db);
        GenSecRolRole role = null;
        if (m_iopRole != null) {
            role = (GenSecRolRole)m_iopRole.invoke(entryScope);
        } 
        ctx.getSecurityContext().getEffCmpId();
        //get users with this role listed
        GenSecUrmUserRoleMap[] maps = GenSecUrmUserRoleMapTable.getByRole(ctx, role.getRoleId());
        // The array has one slot per map row, and slot i holds whatever getById returns for row
        // i's user id. For example, three rows give a three-slot array, and zero rows give an
        // empty array.
        GenSecScuUser[] users = new GenSecScuUser[maps.length];
        for (int i = 0; i < maps.length; i++) {
            GenSecScuUser user = GenSecScuUserTable.getById(ctx, maps[i].getUserId());
            users[i] = user;
        }
        // The finished array is handed to the same helper the roles operation uses, so both return
        // the same map shape.
        return ScriptUtils.buildHashMapFromArray(users);
    }
}
