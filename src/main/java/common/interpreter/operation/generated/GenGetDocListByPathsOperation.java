/*
 * Script operation that turns a map of document paths into a map of documents with the same keys,
 * loading each document from the context's document store.
 */
package common.interpreter.operation.generated;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenGetDocListByPathsOperation extends COperation
{
  protected IOperation m_iopSPaths = null;
  
  protected void _init( ArrayList alArgs ) throws AustinException
  {
    m_iopSPaths = (IOperation) alArgs.get(0);
  }
  
  protected Object _invoke(HashMap customVariables) throws AustinException
  {
	AustinContext ctx = (AustinContext) COperation.getVariable(customVariables, ScriptContextEnum.CTX_ENUM.db);
    HashMap hShPaths = (HashMap) (m_iopSPaths != null ? m_iopSPaths.invoke( customVariables ) : null);
    // The input map is read as a list, so its keys must be the strings "0", "1", and so on up to
    // size minus one. For example, {"0":"/a","1":"/b"} becomes {"0":doc at /a,"1":doc at /b}, and
    // entries under other keys are not read.
    int iNumDocs = hShPaths.size();
    HashMap hOhDocs = new HashMap( iNumDocs );  
    for ( int iIdx = 0; iIdx < iNumDocs; iIdx++ )
{
      hOhDocs.put(iIdx + "",
             ctx.getDocStoreMgr().get((String) hShPaths.get(iIdx + ""),false) );
}

    return hOhDocs;
  }
}
