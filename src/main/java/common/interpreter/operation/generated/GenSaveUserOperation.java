/*
 * Script operation that validates a user and saves the user's profile only when validation reports
 * no problems. On success it returns null. Otherwise nothing is saved, and the problems listed by
 * validateUserForSave are returned as a map built by ScriptUtils.buildHashMapFromArray. A script
 * can therefore test the result for null to tell whether the save happened.
 */
package common.interpreter.operation.generated;

import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * This class is generated. Please don't edit this file directly.
 */

public class GenSaveUserOperation extends COperation {



    protected IOperation m_iopUser = null;




    protected void _init (ArrayList iopList) throws common.error.AustinException {
    m_iopUser =((IOperation)iopList.get(0));

    }


    protected Object _invoke(HashMap hmScriptVars) throws common.error.AustinException {
    Object oResult = null;
    common.context.AustinContext ctx = ((common.context.AustinContext)getVariable(hmScriptVars, common.enum_.gen.ScriptContextEnum.CTX_ENUM.db));
    common.gendb.GenSecScuUser usr = ((common.gendb.GenSecScuUser)((m_iopUser == null) ? null : m_iopUser.invoke(hmScriptVars)));
    ArrayList result = common.security.common.User.validateUserForSave(ctx, usr);

    if (result.size() == 0) {
        common.gendb.GenSecScuUserTable.updUsrProfile(ctx, usr);
    } else {
        oResult = common.interpreter.util.ScriptUtils.buildHashMapFromArray(result);
    }


    return oResult;
    }

}
