/*
 * Script operation that lists the subdirectories of a document-store directory and returns them as
 * a script map built from the array of names.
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

public class GenGetDocStoreDirectoriesInDirectoryOperation extends COperation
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

    String[] dirs = ctx.getDocStoreMgr().getDirsInDir( path );

    // A single null element stands for an empty directory
    if (dirs != null && dirs.length == 1 && dirs[0] == null)
    {
      // A lone null element yields an empty map rather than a map with one null value. A null
      // array or an empty array still goes to buildHashMapFromArray below.
      return new HashMap();
    }
    
    // The keys and layout of the returned map are decided by ScriptUtils.buildHashMapFromArray.
    return ScriptUtils.buildHashMapFromArray( dirs );
  }
}
