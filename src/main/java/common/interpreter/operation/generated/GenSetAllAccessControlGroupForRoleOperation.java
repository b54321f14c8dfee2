/*
 * Gives a role every object action, minus optional exclusions, within a named access control
 * group. After checking that the caller may modify role access, it looks up the group by name for
 * the current company and inserts it if absent. It then builds the set of all object action ids,
 * removes the excluded ones and turns the rest into object action records. Those records are
 * written both for the role and for the group's object types, and null is returned.
 */
package common.interpreter.operation.generated;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public class GenSetAllAccessControlGroupForRoleOperation extends COperation {

    protected IOperation m_iopRole = null;
    protected IOperation m_iopSACGName = null;
    protected IOperation m_iopPrivExclusions = null;

    public GenSetAllAccessControlGroupForRoleOperation() {
    }

    protected void _init(ArrayList listParameters) throws common.error.AustinException {
        m_iopRole = (IOperation) listParameters.get(0);
        m_iopSACGName = (IOperation) listParameters.get(1);
        // The exclusions parameter is optional; with only two parameters m_iopPrivExclusions stays
        // null and no action is excluded.
        if (listParameters.size() > 2) {
            m_iopPrivExclusions = (IOperation) listParameters.get(2);
        }
    }

    protected Object _invoke(HashMap hmVariables) throws common.error.AustinException {

        AustinContext context = (AustinContext)COperation.getVariable(hmVariables, ScriptContextEnum.CTX_ENUM.db);

        common.gendb.GenSecRolRole role = (common.gendb.GenSecRolRole) (m_iopRole != null ? m_iopRole.invoke(hmVariables) : null);
        String sacgName = (String) (m_iopSACGName != null ? m_iopSACGName.invoke(hmVariables) : null);
        HashMap hmExceptions = (HashMap) (m_iopPrivExclusions != null ? m_iopPrivExclusions.invoke(hmVariables) : null);

        // The permission check comes before any lookup or insert, so an unauthorized call changes
        // nothing.
        if (!context.getSecurityContext().hasAccess(common.security.ObjectActionInfo.
                Security__modify_roles_access)) {
            throw new AustinException("User not authorized to perform " +
                                      "set ACG for role.");
        }

        int companyId = context.getCompanyId();

        common.gendb.GenSecObgObjectGroup obg =
            common.gendb.GenSecObgObjectGroupTable.getByName(context, sacgName,
                context.getCompanyId());
        int objectGroupId = -1;
        boolean createObjectGroup = false;
        if (null != obg) {
            objectGroupId = obg.getId();
        } else {
            // A newly inserted group is flagged so the role's actions are updated rather than
            // replaced further down.
            createObjectGroup = true;

            objectGroupId = context.getSecurityContext().insertObjectGroup(
                sacgName, sacgName, context.getCompanyId());
        }

        Set oacSet = new java.util.HashSet();
        oacSet.addAll(common.security.ObjectActionInfo.getObjectActionIds());
        if (null != hmExceptions) {
            // Only the map's values are read, each as an action name converted to its id; an id
            // not present in the set leaves the set unchanged because HashSet.remove ignores
            // absent elements.
            for (Iterator it = hmExceptions.values().iterator(); it.hasNext(); ) {
                String exception = (String) it.next();
                int oacId =
                    common.security.ObjectActionInfo.getObjectActionId(exception);
                oacSet.remove(new Integer(oacId));
            }
        }

        common.gendb.GenSecOacObjectAction oac[] =
            new common.gendb.GenSecOacObjectAction[oacSet.size()];
        int idx = 0;
        // The array is sized from the set, so each id fills exactly one slot, in the set's
        // iteration order, which HashSet leaves unspecified.
        for (Iterator it = oacSet.iterator(); it.hasNext(); idx++) {
            Integer oacId = (Integer) it.next();
            oac[idx] = common.security.ObjectActionInfo.getObjectAction(oacId);
        }

        // The createObjectGroup flag picks the call: update for a group inserted above, replace
        // for a group that already existed.
        if (createObjectGroup) {
            context.getSecurityContext().updateObjectActionsForRole(
                companyId, role.getRoleId(), oac,
                objectGroupId);
        } else {
            context.getSecurityContext().replaceObjectActionsForRole(
                companyId, role.getRoleId(), oac,
                objectGroupId);
        }

        // Both branches then set the group's object types from the same action array.
        context.getSecurityContext().updateObjectTypesForObjectGroup(companyId,
            oac, objectGroupId);

        return null;
    }

}
