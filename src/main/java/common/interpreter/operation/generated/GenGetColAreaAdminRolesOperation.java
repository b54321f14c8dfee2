/*
 * Script operation that lists the names of a collaboration area's admin roles as a map. It returns
 * null when the area reports no role list. The area comes from the single argument operation,
 * which is evaluated on every call.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.workflow.common.WorkflowPerformer;
import com.ibm.ccd.workflow.interfaces.ICollaborationArea;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;
import common.interpreter.util.ScriptUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class GenGetColAreaAdminRolesOperation extends COperation {
    protected IOperation m_iopColArea = null;

    protected void _init(ArrayList alArgs) throws AustinException {
        // Argument 0 must evaluate to an ICollaborationArea; the cast below fails for any other
        // type.
        m_iopColArea = (IOperation) alArgs.get(0);
    }
/* @return Admin role names HashMap, or null if there are no admin roles */
    protected Object _invoke(HashMap hmNS) throws AustinException {
        // Get the db context

        AustinContext ctx =
               (AustinContext) COperation.getVariable(hmNS,
                                                      ScriptContextEnum.CTX_ENUM.
                                                      db);
        ICollaborationArea
        collabArea =
        m_iopColArea != null ? (ICollaborationArea) m_iopColArea.invoke(hmNS) :
        null;

        ArrayList admins = collabArea.getAdminRoles();
        String[] names = null;
        if (admins != null) {
            // The array is sized to the list so that each index maps one-to-one; for example, two
            // roles fill names[0] and names[1].
            names = new String[admins.size()];
            for (int i=0; i < admins.size(); i++) {
                // Each list element is cast to WorkflowPerformer; an element of another type
                // throws ClassCastException.
                WorkflowPerformer performer = (WorkflowPerformer)admins.get(i);
                names[i] = performer.getName();
            }

            // An empty role list still reaches this line, with a zero-length array.
            return (ScriptUtils.buildHashMapFromArray(names));
        } else {
            // Null, not an empty map, is what the script gets when the area has no role list at
            // all.
            return null;
        }

    }
}
