/*
 * Parses a number string with an optional pattern and locale through NumberUtils.parseNumber and
 * returns the result as a string. Missing values are filled in first. The locale comes from the
 * context's locale settings, and the pattern then comes from that locale's default NumberFormat.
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

/**
 * Wrapper for DataTypeParser.parseNumber()
 */
public class GenParseNumberOperation
    extends COperation {
  protected IOperation m_iopStr = null;
  protected IOperation m_iopNumberFormat = null;
  protected IOperation m_iopLocale = null;

  protected void _init( ArrayList params )
      throws AustinException {
    m_iopStr = (IOperation)params.get(0);
    m_iopNumberFormat = (IOperation)params.get(1);
    m_iopLocale = (IOperation)params.get(2);
  }

  protected Object _invoke( HashMap ctx )
      throws AustinException {
    AustinContext u  = (AustinContext)getVariable(ctx,ScriptContextEnum.CTX_ENUM.db);

    String str = (String)
      (m_iopStr == null ? null : m_iopStr.invoke(ctx));

    String numberFormat = (String)
      (m_iopNumberFormat == null ? null : m_iopNumberFormat.invoke(ctx));

    Locale locale = (Locale)
      (m_iopLocale == null ? null : m_iopLocale.invoke(ctx));

    Object result = null;
    // The locale is resolved before the pattern because the default pattern is derived from it.
    if (locale == null)
      locale = u.getLocaleContext().getLocale();

    if (numberFormat == null)
    {
      NumberFormat nf;
      nf = NumberFormat.getInstance(locale);

      // If the locale's format is not a DecimalFormat, numberFormat stays null and is passed on
      // unchanged.
      if (nf instanceof DecimalFormat)
        numberFormat = ((DecimalFormat)nf).toPattern();
    }
    try
    {
      result = NumberUtils.parseNumber(str,numberFormat,locale);
    }
    catch ( Exception e )
    {
      throw new AustinException(e);
    }

    // String.valueOf turns a null result into the text "null" rather than returning null.
    return String.valueOf(result);
  }
}
