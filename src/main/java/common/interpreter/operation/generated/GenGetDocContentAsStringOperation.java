/*
 * Script operation that evaluates its single argument to a document and returns what getContent
 * gives for that document.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.docstore.interfaces.IDoc;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenGetDocContentAsStringOperation extends COperation
{
  protected IOperation m_iopDoc = null;
  
  protected void _init( ArrayList alArgs ) throws AustinException
  {
    m_iopDoc = (IOperation) alArgs.get(0);
  }
  
  protected Object _invoke(HashMap customVariables) throws AustinException
  {
    IDoc d = (IDoc) (m_iopDoc != null ? m_iopDoc.invoke( customVariables ) : null);
    // No decoding or conversion happens here; the content is passed back exactly as getContent
    // returns it.
    return d.getContent();
  }
}
