/*
 * Removes from a user-defined log the entries recorded for a given entry. Two children, in input
 * order, yield the log and the entry. The deletion is keyed by the entry's type code and id, the
 * same pair the add operation stores in each record.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.content.common.UserDefinedLog;
import com.ibm.ccd.element.interfaces.IEntry;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenUserDefinedLogDeleteEntriesForOperation extends COperation {
  protected IOperation m_iopUdl = null;
  protected IOperation m_iopEntry = null;

  protected void _init(ArrayList aInputs)
    throws AustinException
  {
    this.m_iopUdl = (IOperation)aInputs.get(0);
    this.m_iopEntry = (IOperation)aInputs.get(1);
  }

  protected Object _invoke(HashMap aVars)
    throws AustinException
  {
    UserDefinedLog udl = this.m_iopUdl != null ? (UserDefinedLog)this.m_iopUdl.invoke(aVars) : null;
    IEntry entry = this.m_iopEntry != null ? (IEntry)this.m_iopEntry.invoke(aVars) : null;
    udl.deleteLogEntryByEntryTypeEntryId(entry.getEntryType().db, entry.getId());
    return null;
  }
}
