/*
 * Answers whether a catalog or an item set holds an entry with a given primary key, choosing the
 * call by the runtime type of the first argument.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.content.interfaces.IItemSet;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenContainsByPrimaryKeyOperation extends COperation {
  protected IOperation m_iopO =  null ;
  protected IOperation m_iopSPrimaryKey =  null ;

  protected void _init(ArrayList a) throws AustinException {
    m_iopO = (IOperation)a.get(0);
    m_iopSPrimaryKey = (IOperation)a.get(1);
  }

  protected Object _invoke(HashMap h) throws AustinException {
    Object o =   null ;
    String sPrimaryKey =   null ;
    if ( m_iopO != null) {
      o = (Object)m_iopO.invoke(h);
    }
    if ( m_iopSPrimaryKey != null) {
      sPrimaryKey = (String)m_iopSPrimaryKey.invoke(h);
    }
    // The catalog test comes first, then the item set test. Any other value yields Boolean.FALSE
    // instead of an error, and that includes null, because instanceof is false for null.
    if (o instanceof ICatalog) {
      return new Boolean(((ICatalog)o).containsByPrimaryKey(sPrimaryKey));
    }
    else if (o instanceof IItemSet) {
      return new Boolean(((IItemSet)o).containsByPrimaryKey(sPrimaryKey));
    }
    else {
      return Boolean.FALSE;
    }
  }
};
