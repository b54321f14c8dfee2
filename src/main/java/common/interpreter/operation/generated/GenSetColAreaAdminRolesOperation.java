/*
 * Sets a collaboration area's admin performers from a list of role names. It looks up each name
 * from the script's map within the context's company and wraps each found role id in a role-type
 * WorkflowPerformer. The whole list goes to setAdminPerformers with the role performer type, and
 * null is returned.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.workflow.common.WorkflowPerformer;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.enum_.gen.WorkflowPerformerTypeEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class GenSetColAreaAdminRolesOperation extends COperation {

    protected IOperation m_iopColArea = null;
    protected IOperation m_iopRoles = null;

    public GenSetColAreaAdminRolesOperation() {
    }

    protected void _init(ArrayList listParameters) throws common.error.AustinException {
        m_iopColArea = (IOperation) listParameters.get(0);
        m_iopRoles = (IOperation) listParameters.get(1);
    }

    protected Object _invoke(HashMap hmVariables) throws common.error.AustinException {

        AustinContext context = (AustinContext)COperation.getVariable(hmVariables, ScriptContextEnum.CTX_ENUM.db);

        com.ibm.ccd.workflow.interfaces.ICollaborationArea area = (com.ibm.ccd.workflow.interfaces.ICollaborationArea) (m_iopColArea != null ? m_iopColArea.invoke(hmVariables) : null);
        HashMap hmRoles = (HashMap) (m_iopRoles != null ? m_iopRoles.invoke(hmVariables) : null);

        // The capacity matches the map size because each entry yields one performer or an
        // exception; only the values are read, as role names.
        java.util.ArrayList performers = new java.util.ArrayList(hmRoles.size());
        Iterator roleNamesIter = hmRoles.entrySet().iterator();
        while(roleNamesIter.hasNext()) {
            Map.Entry entry = (Map.Entry) roleNamesIter.next();

            String roleName = (String) entry.getValue();
            common.gendb.GenSecRolRole role = common.gendb.GenSecRolRoleTable.getByRoleName(context, roleName, context.getCompanyId());

            // Any unknown role name aborts with an exception before setAdminPerformers is reached,
            // so the area never receives a partial list.
            if(role == null) {
                throw new AustinException("Role :[" + roleName + "] not found");
            } else {
                int roleId = role.getRoleId();
                performers.add(new WorkflowPerformer(context, roleId, WorkflowPerformerTypeEnum.ROLE_ENUM));
            }
        }

        // The performer type passed here is the same ROLE_ENUM used to build each performer above.
        area.setAdminPerformers(performers, WorkflowPerformerTypeEnum.ROLE_ENUM);

        return null;
    }

}
