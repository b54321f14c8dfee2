/*
 * Script operation that fetches a document from the context's document store by the path its
 * single argument evaluates to.
 */
package common.interpreter.operation.generated;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenGetDocByPathOperation extends COperation
{
  protected IOperation m_iopSPath = null;
  
  protected void _init( ArrayList alArgs ) throws AustinException
  {
    m_iopSPath = (IOperation) alArgs.get(0);
  }
  
  protected Object _invoke(HashMap customVariables) throws AustinException
  {
	AustinContext ctx = (AustinContext) COperation.getVariable(customVariables, ScriptContextEnum.CTX_ENUM.db);
    String sPath = (String) (m_iopSPath != null ? m_iopSPath.invoke( customVariables ) : null);    
    // The second argument to get is false, the same as in the paths-list operation, so single and
    // batch lookups behave alike.
    return ctx.getDocStoreMgr().get( sPath, false );
  }
}
