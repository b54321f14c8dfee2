/*
 * Fills in the non-persisted values of an entry's master node and reports success as a Boolean.
 * The entry argument is evaluated and its master node is fetched. If a master node exists,
 * populateAllNonPersisted is run on it.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.element.common.EntryNode;
import com.ibm.ccd.element.interfaces.IEntry;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenPopulateAllNonPersistedOperation extends COperation
{
  protected IOperation m_iopEntry=null;

  protected void _init( ArrayList params )
              throws AustinException
  {
    m_iopEntry = (IOperation)params.get(0);
  }

  protected Object _invoke( HashMap ctx )
                 throws AustinException
  {
    AustinContext u  = (AustinContext)getVariable(ctx,ScriptContextEnum.CTX_ENUM.db);

    IEntry pEntryObject
      = (IEntry)(
      m_iopEntry == null ? 
      null :
      m_iopEntry.invoke(ctx));

    // The result starts as true, so an entry without a master node also reports success. Only an
    // AustinException from either call turns it false; other exceptions propagate.
    boolean b = true;
    try
    {
      EntryNode entryNode = pEntryObject.getMasterNode();
      if (entryNode != null)
        entryNode.populateAllNonPersisted();
    }
    catch (AustinException e)
    {
      b = false;
      // absorb exception
    }
    return new Boolean(b);
  }
}
