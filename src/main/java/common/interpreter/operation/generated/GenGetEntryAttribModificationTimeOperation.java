/*
 * Script operation that looks up an attribute value on an entry by its attribute path and returns
 * that value's modification time.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.element.common.AttrValue;
import com.ibm.ccd.element.interfaces.IEntry;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenGetEntryAttribModificationTimeOperation extends COperation
{
  protected IOperation m_iopEntry = null;
  protected IOperation m_iopSEntryAttribPath = null;
  
  protected void _init( ArrayList alArgs ) throws AustinException
  {
    m_iopEntry = (IOperation) alArgs.get(0);
    // Both the entry and the path arguments are required, because init reads index 1
    // unconditionally.
    m_iopSEntryAttribPath = (IOperation) alArgs.get(1);
  }
  
  protected Object _invoke(HashMap customVariables) throws AustinException
  {
    IEntry e = (IEntry) (m_iopEntry != null ? m_iopEntry.invoke( customVariables ) : null);
    String sEntryAttribPath = (String) (m_iopSEntryAttribPath != null ? m_iopSEntryAttribPath.invoke( customVariables ) : null);
    
    AttrValue attVal = e.getAttributeValueUsingPath( sEntryAttribPath );
    
    // A path that yields no AttrValue returns null to the script instead of throwing, so scripts
    // can test the result for null.
    return (attVal == null ) ? null : attVal.getModTime();
  }
}
