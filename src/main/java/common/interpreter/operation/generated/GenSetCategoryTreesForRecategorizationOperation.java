/*
 * Records which category trees a workflow should use for recategorization. Each name in the
 * script's map is resolved to a category tree id through the catalog manager, and names that do
 * not resolve are skipped. The ids are stored as strings under CATEGORY_TREE_IDS in an attributes
 * object. Its flattened form is saved as the ATTRIBUTES parameter under the workflow scripts
 * directory joined with the workflow id.
 */
package common.interpreter.operation.generated;

import common.context.AustinContext;
import common.enum_.gen.DirectoriesEnum;
import common.enum_.gen.ScriptContextEnum;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;
import common.util.Checks;
import common.util.PersistUtils;
import common.util.common.Attributes;
import common.util.interfaces.IAttributes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class GenSetCategoryTreesForRecategorizationOperation extends COperation {

    protected IOperation m_iopWfl = null;
    protected IOperation m_iopCtrNames = null;

    public GenSetCategoryTreesForRecategorizationOperation() {
    }

    protected void _init(ArrayList listParameters) throws common.error.AustinException {
        m_iopWfl = (IOperation) listParameters.get(0);
        m_iopCtrNames = (IOperation) listParameters.get(1);
    }

    protected Object _invoke(HashMap hmVariables) throws common.error.AustinException {

        AustinContext context = (AustinContext)COperation.getVariable(hmVariables, ScriptContextEnum.CTX_ENUM.db);

        com.ibm.ccd.workflow.interfaces.IWorkflow wfl = (com.ibm.ccd.workflow.interfaces.IWorkflow) (m_iopWfl != null ? m_iopWfl.invoke(hmVariables) : null);
        HashMap hmCtrNames = (HashMap) (m_iopCtrNames != null ? m_iopCtrNames.invoke(hmVariables) : null);

        ArrayList categoryTreeIds = new ArrayList();
        // Only the map values are used as tree names and keys are ignored; the map must be
        // non-null because it is iterated directly.
        Iterator ctrNamesIter = hmCtrNames.entrySet().iterator();
        while(ctrNamesIter.hasNext()) {
            Map.Entry entry = (Map.Entry) ctrNamesIter.next();

            String sCtr = (String) entry.getValue();
            int currCtr = context.getCatalogMgr().getCategoryTreeIdByName(sCtr);
            // An unknown name yields the Checks default id and is dropped, so names a and b with
            // only b known store just b's id.
            if(Checks.CATEGORY_TREE_ID_DEFAULT_VALUE != currCtr) {
                categoryTreeIds.add(currCtr + "");
            }
        }
        IAttributes attrs = new Attributes();
        attrs.setValues("CATEGORY_TREE_IDS", categoryTreeIds);

        // Appending the workflow id to the directory prefix gives each workflow its own saved
        // location for this list.
        PersistUtils.saveParameter(context, DirectoriesEnum.WORKFLOW_SCRIPTS_DIR_ENUM.str + wfl.getId(), "ATTRIBUTES", attrs.flatten());
        return null;
    }

}
