/*
 * Script operation with no operands that returns the users that SecurityUtils.getUsers yields for
 * the current context, as a HashMap. The array result is copied into a new ArrayList so that
 * StringUtils.convertArrayListToHashMap can accept it.
 */
package common.interpreter.operation.generated;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.operation.COperation;
import common.security.SecurityUtils;
import common.util.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

//auto gen
public class GenGetUsersOperation extends COperation {
            
    protected void _init(ArrayList parms) throws AustinException {
    }

    protected Object _invoke(HashMap entryScope) throws AustinException {
        AustinContext ctx = (AustinContext)getVariable(entryScope, ScriptContextEnum.CTX_ENUM.db);
        // Arrays.asList returns a fixed-size list that is not a java.util.ArrayList, so the copy
        // is what satisfies the ArrayList parameter.
        return StringUtils.convertArrayListToHashMap(new ArrayList(Arrays.asList(SecurityUtils.getUsers(ctx))));
    }
}
