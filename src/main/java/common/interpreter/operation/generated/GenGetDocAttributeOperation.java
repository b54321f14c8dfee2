/*
 * Script operation that evaluates a document and an attribute name from its two arguments and
 * returns that document's value for the attribute.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.docstore.interfaces.IDoc;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenGetDocAttributeOperation extends COperation
{
  protected IOperation m_iopDoc = null;
  protected IOperation m_iopSAttributeName = null;
  
  protected void _init( ArrayList alArgs ) throws AustinException
  {
    m_iopDoc = (IOperation) alArgs.get(0);
    // Both arguments are required: a list with fewer than two elements makes get(1) throw
    // IndexOutOfBoundsException during init.
    m_iopSAttributeName = (IOperation) alArgs.get(1);
  }
  
  protected Object _invoke(HashMap customVariables) throws AustinException
  {
    IDoc d = (IDoc) (m_iopDoc != null ? m_iopDoc.invoke( customVariables ) : null);
    String sAttributeName = (String) (m_iopSAttributeName != null ? m_iopSAttributeName.invoke( customVariables ) : null);
        
    return d.getAttribute( sAttributeName );
  }
}
