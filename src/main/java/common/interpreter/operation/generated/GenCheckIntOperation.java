/*
 * Evaluates two argument operations against the variable map and returns the result of
 * StringUtils.checkInt. The first value is passed in its string form, the second as an int, and
 * the result is boxed as an Integer.
 */
package common.interpreter.operation.generated;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;
import common.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**********************************************************************
 * Defines a checkInt operation.
 **********************************************************************/
public class GenCheckIntOperation extends COperation {
  protected IOperation m_iopOOrig =  null ;
  protected IOperation m_iopNAlt =  null ;

  protected void _init(ArrayList a) throws AustinException {
    m_iopOOrig = (IOperation)a.get(0);
    m_iopNAlt = (IOperation)a.get(1);
  }

  protected Object _invoke(HashMap h) throws AustinException {
    Object oOrig =   null ;
    Integer nAlt =   null ;
    if ( m_iopOOrig != null) {
      oOrig = (Object)m_iopOOrig.invoke(h);
    }
    if ( m_iopNAlt != null) {
      nAlt = (Integer)m_iopNAlt.invoke(h);
    }
    Integer rVal =   null ;
    // String concatenation turns any value into text, so an Integer 42 becomes "42" and a null
    // first value becomes "null". The alternative must evaluate to a non-null Integer because
    // intValue() is called on it.
    rVal = new Integer(StringUtils.checkInt((String)(""+oOrig), nAlt.intValue() ));
    return rVal;
  }
};
