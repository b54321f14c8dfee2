/*
 * Script operation that sets the current user's time zone from an offset in minutes. It turns the
 * offset into a time zone value, saves that as the user's time zone setting under the
 * "DEFAULT_INSTANCE" key, then updates the date context with the zone's offset; it returns null.
 */
package common.interpreter.operation.generated;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.enum_.gen.TimezoneEnum;
import common.enum_.gen.UserSettingEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;
import common.util.DateUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class GenSetUserTimeZoneOperation extends COperation
{
    protected IOperation m_iopOffsetInMinutes = null;

    protected void _init(ArrayList pParamList) throws AustinException
    {
        m_iopOffsetInMinutes = (IOperation) pParamList.get(0);
    }

    protected Object _invoke(HashMap pInfo) throws AustinException
    {
        AustinContext ctx = (AustinContext) getVariable(pInfo, ScriptContextEnum.CTX_ENUM.db);

        //  Get params.
        Number offsetInMinutes = (m_iopOffsetInMinutes != null) ? (Number) m_iopOffsetInMinutes.invoke(pInfo) : null;

        // A missing operand, or one that evaluates to null, is rejected before any setting
        // changes.
        if (offsetInMinutes == null)
        {
            throw new AustinException("The offsetInMinutes can't be null.");
        }

        // The Number is turned into its decimal text first, so an Integer 60 is passed as "60" but
        // a Double 60.0 as "60.0".
        String timeZone = DateUtils.parseTimeZoneValue(String.valueOf(offsetInMinutes));
        ctx.getSecurityContext().setUserSettingValue(UserSettingEnum.TIMEZONE_ENUM.db, "DEFAULT_INSTANCE", timeZone);

        //
        //  Setting the new time difference in date ctx.
        //
        int timeDifference = Integer.parseInt(TimezoneEnum.getEnumFromDbName(timeZone).getOffset());
        ctx.getDateContext().setTimeDifference( timeDifference );


        return null;
    }
}
