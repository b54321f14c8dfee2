/*
 * Assigns a catalog to an access control group named by the script. It looks the group up by name
 * within the context's company and, when found, sets the catalog's object group id to that group's
 * id. It returns null either way.
 */
package common.interpreter.operation.generated;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenSetCatalogAccessControlGroupNameOperation extends COperation {

    protected IOperation m_iopCatalog = null;
    protected IOperation m_iopAcgName = null;

    public GenSetCatalogAccessControlGroupNameOperation() {
    }

    protected void _init(ArrayList listParameters) throws common.error.AustinException {
        m_iopCatalog = (IOperation) listParameters.get(0);
        m_iopAcgName = (IOperation) listParameters.get(1);
    }

    protected Object _invoke(HashMap hmVariables) throws common.error.AustinException {

        AustinContext context = (AustinContext)COperation.getVariable(hmVariables, ScriptContextEnum.CTX_ENUM.db);

        com.ibm.ccd.content.interfaces.ICatalog ctg = (com.ibm.ccd.content.interfaces.ICatalog) (m_iopCatalog != null ? m_iopCatalog.invoke(hmVariables) : null);
        String acgName = (String) (m_iopAcgName != null ? m_iopAcgName.invoke(hmVariables) : null);

        common.gendb.GenSecObgObjectGroup acg = common.gendb.GenSecObgObjectGroupTable.getByName(context, acgName,
                                      context.getCompanyId());
        // An unknown group name is ignored: the catalog keeps its current group and the script
        // sees no error.
        if (acg == null) {
            return null;
        }

        ctg.setObjectGroupId(acg.getId());
        return null;
    }
}
