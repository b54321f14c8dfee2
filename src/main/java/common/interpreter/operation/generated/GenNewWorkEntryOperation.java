/*
 * Wraps an entry in a new WorkEntry for scripts. _init takes the entry and an optional mark-as-new
 * flag. _invoke evaluates both and picks the WorkEntry constructor according to whether a flag
 * value was supplied.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.element.common.WorkEntry;
import com.ibm.ccd.element.interfaces.IEntry;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Wrapper for NewWorkEntry
 */
public class GenNewWorkEntryOperation
    extends COperation {
  protected IOperation m_iopEntry = null;
  protected IOperation m_iopMarkAsNew = null;

  protected void _init( ArrayList params )
      throws AustinException {
    m_iopEntry = (IOperation)params.get(0);
    if (params.size() > 1)
      m_iopMarkAsNew = (IOperation)params.get(1);
  }

  protected Object _invoke( HashMap ctx )
      throws AustinException {

    IEntry entry = (IEntry)
      (m_iopEntry == null ? null : m_iopEntry.invoke(ctx));

    Boolean markAsNew = (Boolean)
      (m_iopMarkAsNew == null ? null : m_iopMarkAsNew.invoke(ctx));

    WorkEntry workEntry = null;
    // If the flag is absent or evaluates to null, the one-argument constructor is used and
    // WorkEntry applies its own default. Otherwise the flag's value is passed explicitly.
    if (markAsNew != null) {
      workEntry = new WorkEntry(entry,markAsNew.booleanValue());
    } else {
      workEntry = new WorkEntry(entry);
    }

    return workEntry;
  }
}
