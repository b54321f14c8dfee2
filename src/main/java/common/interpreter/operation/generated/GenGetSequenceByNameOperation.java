/*
 * Looks up a sequence by name. It reads the context from the local variables, evaluates its
 * argument to a name string, and asks the context's catalog manager for the sequence with that
 * name. If the lookup throws AustinException, the caller receives null instead of an error.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.element.interfaces.ISequence;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenGetSequenceByNameOperation extends COperation
{
  protected IOperation m_iopSSeqName = null;

  protected void _init(ArrayList arguments) throws AustinException
  {
    m_iopSSeqName = (IOperation) arguments.get(0);
  }
  
  protected Object _invoke( HashMap localVariables ) throws AustinException
  {
    AustinContext ctx = (AustinContext) super.getVariable( localVariables, ScriptContextEnum.CTX_ENUM.db);
    String sSeqName = ( m_iopSSeqName == null ) ? null : (String) m_iopSSeqName.invoke( localVariables );
    // Stays null unless the lookup returns normally, so null is what the script sees when the
    // lookup fails.
    ISequence seq = null;
    try
    {
      seq = ctx.getCatalogMgr().getSequenceByName(sSeqName);
    }
    catch( AustinException aex )
    {
    }
    return seq;
  }
}
