/*
 * Script operation that finds who last modified an entry's attribute. It resolves the attribute
 * value by path, then turns the value's modifier user id into a user name through the script's
 * context.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.element.common.AttrValue;
import com.ibm.ccd.element.interfaces.IEntry;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;
import common.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;

public class GenGetEntryAttribModifierOperation extends COperation
{
  protected IOperation m_iopEntry = null;
  protected IOperation m_iopSEntryAttribPath = null;
  
  protected void _init( ArrayList alArgs ) throws AustinException
  {
    m_iopEntry = (IOperation) alArgs.get(0);
    m_iopSEntryAttribPath = (IOperation) alArgs.get(1);
  }
  
  protected Object _invoke(HashMap customVariables) throws AustinException
  {
	// The context is needed only for the user-name lookup in the return statement below.
	AustinContext ctx = (AustinContext) COperation.getVariable(customVariables, ScriptContextEnum.CTX_ENUM.db);
    IEntry e = (IEntry) (m_iopEntry != null ? m_iopEntry.invoke( customVariables ) : null);
    String sEntryAttribPath = (String) (m_iopSEntryAttribPath != null ? m_iopSEntryAttribPath.invoke( customVariables ) : null);
    AttrValue attVal = e.getAttributeValueUsingPath( sEntryAttribPath );
    
    // Returns null when the path gives no attribute value; otherwise it returns whatever
    // Utils.getUserNameById gives for the stored modifier id.
    return (attVal == null) ? null : Utils.getUserNameById(ctx, attVal.getModUserId());
  }
}
