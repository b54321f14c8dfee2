/*
 * Script operation that formats a number as text for a given locale, with a fixed number of
 * fraction digits and no grouping separators. _init stores the three argument operations by
 * position. _invoke evaluates each argument against the variable map and configures a NumberFormat
 * from them. Any exception raised while formatting is rethrown as AustinException.
 */
package common.interpreter.operation.generated;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class GenFormatNumberByLocPrecisionOperation
    extends common.interpreter.operation.COperation 
{

    /**
     * No-arg constructor.
     */
    public GenFormatNumberByLocPrecisionOperation()
    {
        super();
    }



    protected IOperation m_iopNumber   = null;   
    protected IOperation m_iopLoc   = null;   
    protected IOperation m_iopPrecision   = null;   

    protected void _init(ArrayList listArgParseInfo) throws AustinException
    {
        // Arguments are positional: index 0 is the number, 1 the locale, 2 the precision.
        m_iopNumber = (IOperation) listArgParseInfo.get(0);
        m_iopLoc = (IOperation) listArgParseInfo.get(1);
        m_iopPrecision = (IOperation) listArgParseInfo.get(2);
    }

    protected Object _invoke(HashMap mpVariables) throws AustinException
    {
        // The number argument goes through ScriptUtils.getDouble, so it can be any value that
        // helper converts; the locale and precision are cast directly.
        Double dfaNumber = (m_iopNumber != null ? common.interpreter.util.ScriptUtils.getDouble(m_iopNumber.invoke(mpVariables)) : null);
        Locale locLoc = (m_iopLoc != null ? (Locale) m_iopLoc.invoke(mpVariables) : null);
        Integer iaPrecision = (m_iopPrecision != null ? (Integer) m_iopPrecision.invoke(mpVariables) : null);

        java.lang.String sFormattedNumber = "";



try { 
     double number =dfaNumber;
     NumberFormat nf = NumberFormat.getInstance(locLoc);


          // Setting the minimum and maximum to the same value fixes the digit count: with
          // precision 2, 3.14159 gives 3.14 and 5 gives 5.00.
          nf.setMinimumFractionDigits(iaPrecision);
          nf.setMaximumFractionDigits(iaPrecision);

           // With grouping off, 12345.6 gives 12345.60 in an English locale, not 12,345.60.
           nf.setGroupingUsed(false);


     sFormattedNumber = nf.format(number);
}catch(Exception e){
      throw new AustinException(e);

}



        return sFormattedNumber;
    }

}
