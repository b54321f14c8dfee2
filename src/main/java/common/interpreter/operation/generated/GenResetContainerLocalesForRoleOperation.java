/*
 * Script operation that deletes the locale settings stored for a role on one container, under a
 * profile name built from the container's kind and id. If either operand evaluates to null,
 * nothing is deleted. The result is always null.
 */
package common.interpreter.operation.generated;

import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * This class is generated. Please don't edit this file directly.
 */

public class GenResetContainerLocalesForRoleOperation extends COperation {



    protected IOperation m_iopContainer = null;

    protected IOperation m_iopRole = null;




    protected void _init (ArrayList iopList) throws common.error.AustinException {
    m_iopContainer =((IOperation)iopList.get(0));
    m_iopRole =((IOperation)iopList.get(1));

    }


    protected Object _invoke(HashMap hmScriptVars) throws common.error.AustinException {
    Object oResult = null;
    common.context.AustinContext ctx = ((common.context.AustinContext)getVariable(hmScriptVars, common.enum_.gen.ScriptContextEnum.CTX_ENUM.db));
    com.ibm.ccd.element.interfaces.IContainer cont = ((com.ibm.ccd.element.interfaces.IContainer)((m_iopContainer == null) ? null : m_iopContainer.invoke(hmScriptVars)));
    common.gendb.GenSecRolRole role = ((common.gendb.GenSecRolRole)((m_iopRole == null) ? null : m_iopRole.invoke(hmScriptVars)));
    String sPrefix = "ROLE_LOCALES_";

    String profileName = null;
    // The name is ROLE_LOCALES_, then CATALOG_ for a catalog or CATEGORY_TREE_ for any other
    // container, then the id; for example, a catalog with id 42 gives ROLE_LOCALES_CATALOG_42.
    if ((role != null) && (cont != null)) {
        if (cont instanceof com.ibm.ccd.content.interfaces.ICatalog) {
        profileName = sPrefix + "CATALOG_" + cont.getId();
    } else {
        profileName = sPrefix + "CATEGORY_TREE_" + cont.getId();
    }

        common.util.LocaleUtils.deleteRoleLocales(ctx, role.getRoleId(), profileName);
    }



    return oResult;
    }

}
