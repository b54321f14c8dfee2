/*
 * Script operation with no operands that returns the current user's time zone offset as an
 * Integer. It reads the TIMEZONE user setting from the security context, looks up the matching
 * TimezoneEnum by its stored name and takes that enum's offset.
 */
package common.interpreter.operation.generated;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.enum_.gen.TimezoneEnum;
import common.enum_.gen.UserSettingEnum;
import common.error.AustinException;
import common.interpreter.operation.COperation;
import common.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

//auto gen
public class GenGetUserTimeZoneOffsetOperation extends COperation {
            
    protected void _init(ArrayList parms) throws AustinException {
    }

    /**
     * The context comes from the entry scope and supplies the security context that holds the user
     * settings.
     */
    protected Object _invoke(HashMap entryScope) throws AustinException {
        AustinContext ctx = (AustinContext)getVariable(entryScope, ScriptContextEnum.CTX_ENUM.db);
    
        // The setting goes through checkString with a null fallback, which decides which branch
        // follows.
        String ntz = StringUtils.checkString(ctx.getSecurityContext().getUserSettingValue(UserSettingEnum.TIMEZONE_ENUM.db, "DEFAULT_INSTANCE"), null);
        if (ntz != null) {
            return Integer.valueOf(TimezoneEnum.getEnumFromDbName(ntz).getOffset());
        } else {
            // With no usable setting the result is null, where the description operation returns
            // "" for the same case.
            return null;
        }
    }
}
