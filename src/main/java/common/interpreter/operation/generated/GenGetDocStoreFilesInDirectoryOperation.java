/*
 * Script operation that lists the files in a document-store directory and returns them as a script
 * map built from the array of names.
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

public class GenGetDocStoreFilesInDirectoryOperation extends COperation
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

    // Unlike the directory listing, this has no special case for a single null element, so
    // whatever getFilesInDir returns goes straight to buildHashMapFromArray.
    String[] files = ctx.getDocStoreMgr().getFilesInDir( path );

    return ScriptUtils.buildHashMapFromArray( files );
  }
}
