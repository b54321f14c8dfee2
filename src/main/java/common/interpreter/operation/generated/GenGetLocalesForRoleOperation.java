/*
 * Evaluates its argument to a role record and returns the locales that LocaleUtils assigns to that
 * role, formatted by LocaleUtils as a single string. A null role gives null.
 */
package common.interpreter.operation.generated;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.gendb.GenSecRolRole;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;
import common.util.LocaleUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class GenGetLocalesForRoleOperation extends COperation {
    protected IOperation m_iopRole = null;
    protected void _init(ArrayList iopList) throws AustinException {
        // One argument is expected, and it must evaluate to a GenSecRolRole.
        this.m_iopRole = (IOperation)iopList.get(0);
    }
    protected Object _invoke(HashMap map) throws AustinException {
        AustinContext context = (AustinContext)getVariable(map, ScriptContextEnum.CTX_ENUM.db);
        GenSecRolRole role = null;
        if (m_iopRole != null) role = (GenSecRolRole)m_iopRole.invoke(map);
        if (null != role) {
            // The role id and -1 are passed to getRoleLocalesForCatalog, and the resulting locales
            // are turned into one string by getCSVLocaleStringForLocales.
            return LocaleUtils.getCSVLocaleStringForLocales(LocaleUtils.getRoleLocalesForCatalog(context, role.getRoleId(), -1));
        }
        return null;
    }
}
