/*
 * Formats a date into a string using a pattern and locale, filling in defaults from the script's
 * context. When no locale child is given, or it yields null, the context locale is used. When no
 * pattern is given, the user's date-time output format setting supplies one. A null date yields
 * null, and formatting errors are reported as an invalid-data message from the context's
 * resources.
 */
package common.interpreter.operation;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.enum_.gen.UserSettingEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.locale.ResourceList;
import common.util.StringUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public class FormatDateOperation extends COperation
{
	public static final String copyright="Licensed Material - Property of Example Corp , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	private static final String cvsHeader="$Header: //depot/dev/release/5_1/main/src/java/common/selectBeans/FormatDateOperation.java#1 $";
	private static final String cvsTagName="$Name$";
	
	protected IOperation m_iopDOrigDate = null;
	protected IOperation m_iopSNewFormat = null;
    protected IOperation m_iopLocale = null;
	
	/**
	 * The first two children are required, and the third, a Locale expression, is optional.
	 */
	protected void _init(ArrayList alChildren) throws AustinException
	{
		m_iopDOrigDate = (IOperation) alChildren.get (0);
	 	m_iopSNewFormat = (IOperation) alChildren.get (1);
        if(alChildren.size() > 2)
            m_iopLocale = (IOperation) alChildren.get (2);
	}

    protected Object _invoke(HashMap hmScriptContext) throws AustinException
    {                              
    	AustinContext aContext=(AustinContext) getVariable(hmScriptContext,ScriptContextEnum.CTX_ENUM.db);

        // All three children are evaluated before the null-date check, so their side effects
        // happen even when the result is null.
        Date dOrigDate = m_iopDOrigDate!=null ? (Date) m_iopDOrigDate.invoke(hmScriptContext) : null;
        String sNewFormat = m_iopSNewFormat!=null ? (String) m_iopSNewFormat.invoke(hmScriptContext) : null;
        Locale langCode = m_iopLocale!=null ? (Locale)m_iopLocale.invoke(hmScriptContext) : null;

        if (dOrigDate == null) return null;
        if (langCode == null) langCode = aContext.getLocaleContext().getLocale();
        if (sNewFormat == null)
        {
          String sDefaultDateFormat=aContext.getSecurityContext().getUserSettingValue(UserSettingEnum.DATETIMEOUTPUTFORMAT_ENUM.db, "DEFAULT_INSTANCE");
          // StringUtils.checkString chooses between the stored setting and the fixed pattern,
          // which prints a time of 9:05:07 as 09:05:07 after the day-month-year part.
          sNewFormat = StringUtils.checkString(sDefaultDateFormat,"dd-MM-yyyy HH:mm:ss");
        }
        // The pattern is parsed here, outside the try, so an invalid pattern raises
        // IllegalArgumentException directly rather than the message below. Example: the pattern
        // "HH:mm" gives "09:05" for 9:05.
        DateFormat sdf = new SimpleDateFormat(sNewFormat,langCode);

        String sOrigDate = "";
        try
        {
            sOrigDate = sdf.format(dOrigDate);
        }
        catch(Exception e)
        {
          // The message is built with the date as its argument.
          throw new AustinException(aContext.getMessage(ResourceList.UTIL_ERROR_INVALID_DATA_FORMAT,new Object[]{dOrigDate}));
        }

        return sOrigDate;
    }
	
}
