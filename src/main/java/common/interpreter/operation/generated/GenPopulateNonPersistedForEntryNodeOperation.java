/*
 * Runs populateNonPersistedForEntryNode on an entry node passed in directly, not on an entry's
 * master node. It returns a Boolean that is true unless the call threw an AustinException.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.element.common.EntryNode;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Wrapper for EntryNode.populateNonPersistedForEntryNode()
 */
public class GenPopulateNonPersistedForEntryNodeOperation
    extends COperation {
  protected IOperation m_iopEn = null;

  protected void _init(ArrayList params)
      throws AustinException {
    m_iopEn = (IOperation)params.get(0);
  }

  protected Object _invoke(HashMap invokeCtx)
      throws AustinException {

    AustinContext u  = (AustinContext)getVariable(invokeCtx,ScriptContextEnum.CTX_ENUM.db);

    EntryNode en = (EntryNode)
      (m_iopEn == null ? null : m_iopEn.invoke(invokeCtx));

    boolean result = false;
    try {
      // A null node counts as success: result becomes true without any work being done.
      if (en != null)
        en.populateNonPersistedForEntryNode();

      result = true;
    }
    catch ( AustinException ae ) {
      // eat ex
      result = false;
    }

    return new Boolean(result);
  }
}
