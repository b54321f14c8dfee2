/*
 * Tests a string against the keys of a lookup table by walking them in order.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.content.interfaces.ILookupTable;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

/**********************************************************************
 * Returns true if the lookup table has the specified key. Keys are
 * compared literally.
 **********************************************************************/
public class GenContainsUsingLookupTableOperation extends COperation {
  protected IOperation m_iopS =  null ;
  protected IOperation m_iopLkp =  null ;

  protected void _init(ArrayList a) throws AustinException {
    m_iopS = (IOperation)a.get(0);
    m_iopLkp = (IOperation)a.get(1);
  }

  protected Object _invoke(HashMap h) throws AustinException {
    String s =   null ;
    ILookupTable oLkp =   null ;
    if ( m_iopS != null) {
      s = (String)m_iopS.invoke(h);
    }
    if ( m_iopLkp != null) {
      oLkp = (ILookupTable)m_iopLkp.invoke(h);
    }
    // The scan returns TRUE at the first key whose toString() equals s. It returns FALSE when no
    // key matches or the table has no keys. equals is case sensitive, so with keys {"A", "b"} the
    // string "a" yields FALSE. Both the string and the table must be non-null, since s.equals and
    // oLkp.getKeys() are called on them.
    String[] keys = oLkp.getKeys();
    for (int i=0; i < keys.length; i++) {
      if (s.equals(keys[i].toString())) {
        return Boolean.TRUE;
      }
    }
    return Boolean.FALSE;
  }
};
