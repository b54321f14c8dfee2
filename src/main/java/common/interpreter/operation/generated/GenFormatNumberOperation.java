/*
 * Script operation that formats a number with a pattern string and a locale, filling in either one
 * from defaults when it is absent. The database context is read from the variable map. When no
 * locale is given, the context's locale is used. When no pattern is given, the pattern of that
 * locale's default number format is taken. Formatting is then delegated to
 * NumberUtils.formatNumber, and any failure it raises is wrapped in AustinException.
 */
package common.interpreter.operation.generated;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;
import common.util.NumberUtils;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class GenFormatNumberOperation
    extends COperation 
{

    /**
     * No-arg constructor.
     */
    public GenFormatNumberOperation()
    {
        super();
    }



    protected IOperation m_iopSrcNumber   = null;   
    protected IOperation m_iopNumberFormat   = null;   
    protected IOperation m_iopLocale   = null;   

    protected void _init(ArrayList listArgParseInfo) throws AustinException
    {
        m_iopSrcNumber = (IOperation) listArgParseInfo.get(0);
        m_iopNumberFormat = (IOperation) listArgParseInfo.get(1);
        m_iopLocale = (IOperation) listArgParseInfo.get(2);
    }

    protected Object _invoke(HashMap mpVariables) throws AustinException
    {
        // The context is fetched on every call because the locale fallback below needs it.
        AustinContext clctx = (AustinContext) getVariable(mpVariables, ScriptContextEnum.CTX_ENUM.db);
        Number aSrcNumber = (m_iopSrcNumber != null ? (Number) m_iopSrcNumber.invoke(mpVariables) : null);
        java.lang.String asNumberFormat = (m_iopNumberFormat != null ? (java.lang.String) m_iopNumberFormat.invoke(mpVariables) : null);
        Locale alocLocale = (m_iopLocale != null ? (Locale) m_iopLocale.invoke(mpVariables) : null);

        java.lang.String retVal = null;

        // A locale argument always wins; the context locale applies only when there is no locale
        // operation or it evaluated to null.
        if (alocLocale == null)
            alocLocale = clctx.getLocaleContext().getLocale();

        // When no pattern is specified, use the default number pattern of the locale
        if (asNumberFormat == null)
        {
            NumberFormat df = NumberFormat.getInstance(alocLocale);
            // toPattern of the locale's DecimalFormat yields a pattern such as #,##0.###. If some
            // other NumberFormat subclass comes back, the pattern stays null and is passed on as
            // null.
            if (df instanceof DecimalFormat)
                asNumberFormat = ((DecimalFormat)df).toPattern();
        }

        try 
        {
            // The number, pattern and locale are handed over here after the defaults have been
            // applied. Checked and unchecked exceptions alike are converted.
            retVal = NumberUtils.formatNumber(aSrcNumber, asNumberFormat, alocLocale);
        } 
        catch (Exception e) 
        {
            throw new AustinException(e);
        }


        return retVal;
    }

}
