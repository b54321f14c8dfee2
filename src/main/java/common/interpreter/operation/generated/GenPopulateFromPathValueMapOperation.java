/*
 * Applies a map of attribute paths to values onto an entry's master node. _init takes the entry
 * operation and the map operation. _invoke evaluates both and fetches the master node. When a
 * master node exists, it passes the context, the node itself and the map to
 * populateFromPathValueMap, and it returns null on completion.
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

public class GenPopulateFromPathValueMapOperation extends COperation
{
  protected IOperation m_iopEntry=null;
  protected IOperation m_iopPathValueHashMap=null;

  protected void _init( ArrayList params )
              throws AustinException
  {
    m_iopEntry = (IOperation)params.get(0);
    m_iopPathValueHashMap = (IOperation)params.get(1);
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

    HashMap pathValueHashMap = (HashMap)(
      m_iopPathValueHashMap == null ?
      null :
      m_iopPathValueHashMap.invoke(ctx));

    // The entry must evaluate to non-null. A missing master node skips the update without any
    // error.
    EntryNode entryNode = pEntryObject.getMasterNode();
    if (entryNode != null)
      entryNode.populateFromPathValueMap( u , entryNode, pathValueHashMap);

    return null;
  }
}
