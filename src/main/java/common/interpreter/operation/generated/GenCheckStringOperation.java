/*
 * Evaluates an original value and an alternative string and returns whatever
 * StringUtils.checkString makes of the pair.
 */
package common.interpreter.operation.generated;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;
import common.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**********************************************************************
 * Defines a checkString operation.
 **********************************************************************/
public class GenCheckStringOperation extends COperation {
  protected IOperation m_iopOOrig =  null ;
  protected IOperation m_iopSAlt =  null ;

  protected void _init(ArrayList a) throws AustinException {
    m_iopOOrig = (IOperation)a.get(0);
    m_iopSAlt = (IOperation)a.get(1);
  }

  protected Object _invoke(HashMap h) throws AustinException {
    Object oOrig =   null ;
    String sAlt =   null ;
    if ( m_iopOOrig != null) {
      oOrig = (Object)m_iopOOrig.invoke(h);
    }
    if ( m_iopSAlt != null) {
      sAlt = (String)m_iopSAlt.invoke(h);
    }
    String rVal =   null ;
    // Unlike the checkInt operation, the original value is passed through as an Object rather than
    // converted by string concatenation, so a null stays null. _init reads positions 0 and 1
    // unconditionally, so the argument list needs at least two entries.
    rVal = StringUtils.checkString(oOrig, sAlt );
    return rVal;
  }
};
