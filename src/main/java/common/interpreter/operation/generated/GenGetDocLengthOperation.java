/*
 * Script operation that returns a document's content size, boxed as an Integer. The size is in
 * bytes when the optional second argument evaluates to true, and otherwise in whole kilobytes.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.docstore.interfaces.IDoc;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenGetDocLengthOperation extends COperation
{
  protected IOperation m_iopDoc = null;
  protected IOperation m_iopBBytes = null;
  
  protected void _init( ArrayList alArgs ) throws AustinException
  {
    m_iopDoc = (IOperation) alArgs.get(0);
    if ( alArgs.size() > 1 )
    {
      m_iopBBytes = (IOperation) alArgs.get(1);
    }
  }
  
  protected Object _invoke(HashMap customVariables) throws AustinException
  {
    IDoc d = (IDoc) (m_iopDoc != null ? m_iopDoc.invoke( customVariables ) : null);
    Boolean bBytes = (Boolean) (m_iopBBytes != null ? m_iopBBytes.invoke( customVariables ) : null);
    // A missing flag, a null flag and a false flag all select the kilobyte branch.
    if ( ( bBytes != null ) && ( bBytes.booleanValue() == true ) )
{
      return new Integer((int) d.getContentSize());
    }
    else
    {
      // The size is divided before the cast to int, and integer division truncates: 1500 bytes
      // gives 1, and anything under 1024 bytes gives 0.
      return new Integer((int) (d.getContentSize() / 1024));
    }
  }
}
