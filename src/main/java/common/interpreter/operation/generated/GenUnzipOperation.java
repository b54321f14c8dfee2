/*
 * Extracts an archive for scripts through ArchiveUtils.unzip. It uses the context from the script
 * variables, plus two children in input order for the source and destination paths. Failure is
 * reported as a Boolean result rather than as an exception.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.docstore.util.ArchiveUtils;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenUnzipOperation extends COperation {
  protected IOperation m_iopSrcPath = null;
  protected IOperation m_iopDstPath = null;

  protected void _init(ArrayList aInputs)
    throws AustinException
  {
    this.m_iopSrcPath = (IOperation)aInputs.get(0);
    this.m_iopDstPath = (IOperation)aInputs.get(1);
  }

  protected Object _invoke(HashMap aVars)
    throws AustinException
  {
    AustinContext ctx = (AustinContext)COperation.getVariable(aVars, ScriptContextEnum.CTX_ENUM.db);
    String srcPath = this.m_iopSrcPath != null ? (String)this.m_iopSrcPath.invoke(aVars) : null;
    String dstPath = this.m_iopDstPath != null ? (String)this.m_iopDstPath.invoke(aVars) : null;
    try {
      ArchiveUtils.unzip(ctx, srcPath, dstPath);
      return Boolean.TRUE;
    } catch (AustinException e) {
      return Boolean.FALSE;
    }
  }
}
