/*
 * Script operation that formats a number with a fixed number of fraction digits and no grouping
 * separators, using the JVM's default locale. _init stores the number and precision operations by
 * position. _invoke evaluates both, configures a NumberFormat and returns the formatted string.
 */
package common.interpreter.operation.generated;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;

public class GenFormatNumberByPrecisionOperation
    extends common.interpreter.operation.COperation 
{

    /**
     * No-arg constructor.
     */
    public GenFormatNumberByPrecisionOperation()
    {
        super();
    }



    protected IOperation m_iopNumber   = null;   
    protected IOperation m_iopPrecision   = null;   

    protected void _init(ArrayList listArgParseInfo) throws AustinException
    {
        m_iopNumber = (IOperation) listArgParseInfo.get(0);
        m_iopPrecision = (IOperation) listArgParseInfo.get(1);
    }

    protected Object _invoke(HashMap mpVariables) throws AustinException
    {
        Double dfaNumber = (m_iopNumber != null ? common.interpreter.util.ScriptUtils.getDouble(m_iopNumber.invoke(mpVariables)) : null);
        // The precision is cast straight to Integer, so the script must supply an integer value.
        Integer iaPrecision = (m_iopPrecision != null ? (Integer) m_iopPrecision.invoke(mpVariables) : null);

        java.lang.String sFormattedNumber = "";



try { 
     double number =dfaNumber;
     // The no-argument getInstance uses the JVM default format locale, so the decimal separator
     // depends on where the interpreter runs.
     NumberFormat nf = NumberFormat.getInstance();


          // Equal minimum and maximum fix the fraction digits: with precision 3, 2.5 gives 2.500.
          nf.setMinimumFractionDigits(iaPrecision);
          nf.setMaximumFractionDigits(iaPrecision);

           nf.setGroupingUsed(false);


     sFormattedNumber = nf.format(number);
}catch(NumberFormatException e){
      throw new AustinException(e);

}



        return sFormattedNumber;
    }

}
