/*
 * Evaluates a map and a value and returns whether any entry in the map holds that value.
 */
package common.interpreter.operation.generated;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

/**********************************************************************
 * Defines a containsValue operation which acts upon a map and a value. 
 *
 * Example:
 *  
 *  containsValue(dcMap, val)
 *
 **********************************************************************/
public class GenContainsValueOperation extends COperation {
  protected IOperation m_iopHm =  null ;
  protected IOperation m_iopVal =  null ;

  protected void _init(ArrayList a) throws AustinException {
    m_iopHm = (IOperation)a.get(0);
    m_iopVal = (IOperation)a.get(1);
  }

  protected Object _invoke(HashMap h) throws AustinException {
    HashMap hm =   null ;
    Object val =   null ;
    if ( m_iopHm != null) {
      hm = (HashMap)m_iopHm.invoke(h);
    }
    if ( m_iopVal != null) {
      val = (Object)m_iopVal.invoke(h);
    }
    // HashMap.containsValue walks every entry comparing with equals, so its cost grows with map
    // size, unlike a key lookup. A null value matches an entry whose value is null, and the map
    // argument must not be null.
    return new Boolean(hm.containsValue(val ));
  }
};
