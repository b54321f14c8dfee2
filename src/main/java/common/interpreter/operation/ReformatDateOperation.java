/*
 * Reformats a date string by parsing it with one format and locale and printing it with another.
 * _init stores the children in a fixed order; the later ones are optional. _invoke evaluates each
 * child that is present. It fills any null value from the script context, from a user setting or
 * from a built-in default. Only then does it parse and format. The script context is read from
 * hmVars. It is needed for the fallback locale, the user's output-format setting and the localized
 * error message, so it must be present under the context key.
 */
package common.interpreter.operation;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.enum_.gen.UserSettingEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.locale.ResourceList;
import common.util.DateUtils;
import common.util.StringUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class ReformatDateOperation extends COperation
{
    public static final String copyright = "Licensed Material - Property of Sample Vendor , 5724-I68. (C) Copyright Sample Vendor. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

    private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/interpreter/operation/ReformatDateOperation.java#1 $";
    private static final String cvsTagName = "$Name$";

    IOperation m_iopOrigDate;
    IOperation m_iopOrigFormat;
    IOperation m_iopNewFormat;
    IOperation m_iopOrigLocale;
    IOperation m_iopNewLocale = null;


	protected void _init(ArrayList alParams) throws AustinException
	{
        m_iopOrigDate   = (IOperation) alParams.get(0);
        m_iopOrigFormat = (IOperation) alParams.get(1);
        m_iopOrigLocale = (IOperation) alParams.get(2);
        // The list is read by position. Index 3 is the new format and index 4 the new locale. A
        // three-element list leaves both null, and _invoke defaults them.
        if (alParams.size() > 3)
            m_iopNewFormat = (IOperation) alParams.get(3);
        if (alParams.size() > 4)
            m_iopNewLocale = (IOperation) alParams.get(4);
	}


	/*
	 * Parses the date with the original format and locale and formats it with the new ones.
	 */
	protected Object _invoke(HashMap hmVars) throws AustinException
	{
		AustinContext ctx = (AustinContext)COperation.getVariable(hmVars, ScriptContextEnum.CTX_ENUM.db);

        String origDate = m_iopOrigDate != null ? (String)m_iopOrigDate.invoke(hmVars) : null;
        String origFormat = m_iopOrigFormat != null ? (String)m_iopOrigFormat.invoke(hmVars) : null;
        Locale origLocale = m_iopOrigLocale != null ? (Locale)m_iopOrigLocale.invoke(hmVars) : null;
        String newFormat = m_iopNewFormat != null ? (String)m_iopNewFormat.invoke(hmVars) : null;
        Locale newLocale = m_iopNewLocale != null ? (Locale)m_iopNewLocale.invoke(hmVars) : null;

        String toProcess = StringUtils.checkString(origDate, null);
        // When checkString returns null here, the operation returns null without parsing or
        // needing any format.
        if (toProcess == null)                                      // no date to reformat
        {
            return null;
        }

        if (origLocale == null)
            origLocale = ctx.getLocaleContext().getLocale();

        if (origFormat == null)
        {
            String df =
                ctx.getSecurityContext().getUserSettingValue(
                    UserSettingEnum.DATETIMEOUTPUTFORMAT_ENUM.db,
                    "DEFAULT_INSTANCE");

            // The original format falls back to the user's output-format setting for the default
            // instance. If that setting gives nothing usable, it falls back to the fixed
            // day-month-year pattern.
            origFormat = StringUtils.checkString(df, "dd-MM-yyyy HH:mm:ss");
        }

        if (newFormat == null)
            newFormat = "EEE MMM dd HH:mm:ss zzz yyyy";

        if (newLocale == null)
            newLocale = Locale.US;

        DateFormat to = new SimpleDateFormat (newFormat, newLocale);
        Object date = null;
        String s = "";

        try
        {
            // The raw origDate is parsed, not the checked toProcess value.
            return to.format(DateUtils.parseDate(origDate, origFormat, origLocale, true));
        }
        catch (Exception e)
        {
            // Any parse or format failure is wrapped in an AustinException. Its localized
            // invalid-format message carries the original input string.
            throw new AustinException(ctx.getMessage(ResourceList.UTIL_ERROR_INVALID_DATA_FORMAT, new Object[]{origDate}), e);
        }
	}
}
