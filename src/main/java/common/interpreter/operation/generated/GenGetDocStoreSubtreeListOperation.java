/*
 * Script operation that returns the document-store subtree below a path as a script map, built
 * from the array that getSubTree gives.
 */
package common.interpreter.operation.generated;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;
import common.interpreter.util.ScriptUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class GenGetDocStoreSubtreeListOperation extends COperation
{
  protected IOperation m_iopSPath = null;
  
  protected void _init( ArrayList alArgs ) throws AustinException
  {
    m_iopSPath = (IOperation) alArgs.get(0);
  }
  
  protected Object _invoke(HashMap customVariables) throws AustinException
  {
	AustinContext ctx = (AustinContext) COperation.getVariable(customVariables, ScriptContextEnum.CTX_ENUM.db);
    String path = (String) (m_iopSPath != null ? m_iopSPath.invoke( customVariables ) : null);    
    
    // As in the file listing, this array goes to buildHashMapFromArray without the lone-null check
    // that the directory listing turns into an empty map.
    String[] files = ctx.getDocStoreMgr().getSubTree( path );
          
    return ScriptUtils.buildHashMapFromArray( files );
  }
}
