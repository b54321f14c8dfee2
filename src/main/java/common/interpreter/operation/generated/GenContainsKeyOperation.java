/*
 * Evaluates a map and a key and returns, as a Boolean, whether the map has that key.
 */
package common.interpreter.operation.generated;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

/**********************************************************************
 * Defines a containsKey operation which acts upon a map and a key. 
 *
 * Example:
 *  
 *  containsKey(dcMap, key)
 *
 **********************************************************************/
public class GenContainsKeyOperation extends COperation {
  protected IOperation m_iopHm =  null ;
  protected IOperation m_iopKey =  null ;

  protected void _init(ArrayList a) throws AustinException {
    m_iopHm = (IOperation)a.get(0);
    m_iopKey = (IOperation)a.get(1);
  }

  protected Object _invoke(HashMap h) throws AustinException {
    HashMap hm =   null ;
    Object key =   null ;
    if ( m_iopHm != null) {
      hm = (HashMap)m_iopHm.invoke(h);
    }
    if ( m_iopKey != null) {
      key = (Object)m_iopKey.invoke(h);
    }
    // HashMap.containsKey uses the key's equals and hashCode, and a null key is a legal lookup;
    // the map itself must be non-null. For example, the key "a" looked up in a map holding "a"
    // gives Boolean true.
    return new Boolean(hm.containsKey(key ));
  }
};
