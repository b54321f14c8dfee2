/*
 * Parses a date string with a SimpleDateFormat pattern, both supplied as script operands, and
 * returns the resulting java.util.Date.
 */
package common.interpreter.operation.generated;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class GenNewDateOperation extends COperation
{
   //Attributes
protected IOperation m_iopSFormat = null; 
protected IOperation m_iopSDate = null; 

   /**
    * The pattern comes first and the date text second, and both operands are required.
    */
   protected void _init( ArrayList operands ) throws AustinException
   {
      m_iopSFormat = (IOperation)operands.get(0);
      m_iopSDate = (IOperation)operands.get(1);
   }


    protected Object _invoke(HashMap scope) throws AustinException
    {
        String sFormat = m_iopSFormat == null ? null : (String)m_iopSFormat.invoke(scope);
        String sDate = m_iopSDate == null ? null : (String)m_iopSDate.invoke(scope);

        try
        {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(sFormat);
            Date rtn = simpleDateFormat.parse(sDate);
            return rtn;
        }
        catch ( Exception e )
        {
            // Any failure is rethrown as an AustinException built without the original exception,
            // for example a null pattern, or the text "abc" under the pattern "yyyy-MM-dd".
            throw new AustinException();
        }
        
    }



}
