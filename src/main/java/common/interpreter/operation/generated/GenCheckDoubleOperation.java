package common.interpreter.operation.generated;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;
import common.interpreter.util.ScriptUtils;
import common.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Return the double passed as parameter unless the Double are not numerics,
 * then return the alternative defined by the second parameter of this operation. 
 */
public class GenCheckDoubleOperation extends COperation 
{
   protected IOperation m_iopOOrig = null;
   protected IOperation m_iopDAlt = null;

   /**
    * Used by COperation only.
    */
   public GenCheckDoubleOperation()
   {
      super();
   }

   /**
    * Called once by the parser to initialize the operation.
    * @param iops the arguments for this operation
    * @throws AustinException if not properly initialized
    */
   protected void _init(ArrayList iops) throws AustinException
   {
      m_iopOOrig = (IOperation)iops.get(0);
      m_iopDAlt = (IOperation)iops.get(1);
   }

   /**
    * Makes the correct call on the underlying CCD object
    * @param context a map containing context sensitive information
    * @return the returned object(s) of the op
    * @throws AustinException if invoking this operation fails
    */
   protected Object _invoke(HashMap context) throws AustinException
   {
      Object oDouble = (m_iopOOrig !=  null ? (Object)m_iopOOrig.invoke(context) : null);
      // The alternative must convert to a non-null Double, because doubleValue is called on it
      // even when the original is numeric.
      Double  dAlt = (m_iopDAlt !=  null ? ScriptUtils.getDouble(m_iopDAlt.invoke(context)) : null);
      // The original value is checked through its string form. A Double 2.5 becomes "2.5" and a
      // null becomes "null". Per the class doc, the alternative is used when that text is not
      // numeric.
      double  dUncheckedDouble = StringUtils.checkDouble("" + oDouble,
                                                          dAlt.doubleValue());
      // The result is always returned as a Double.
      Double  dDouble = new Double(dUncheckedDouble);

      return dDouble;
   }
}
