/*
 * Removes a single line from a user-defined log. Two children, in input order, yield the log and
 * one of its log-entry records. Only that record's log-entry id is used, so the deletion matches
 * by that id alone.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.content.common.UserDefinedLog;

import common.error.AustinException;
import common.gendb.GenCtgUleUserLogEntry;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenUserDefinedLogDeleteEntryOperation extends COperation {
  protected IOperation m_iopUdl = null;
  protected IOperation m_iopUdle = null;

  protected void _init(ArrayList aInputs)
    throws AustinException
  {
    this.m_iopUdl = (IOperation)aInputs.get(0);
    this.m_iopUdle = (IOperation)aInputs.get(1);
  }

  protected Object _invoke(HashMap aVars)
    throws AustinException
  {
    UserDefinedLog udl = this.m_iopUdl != null ? (UserDefinedLog)this.m_iopUdl.invoke(aVars) : null;
    GenCtgUleUserLogEntry goodEntry = this.m_iopUdle != null ? (GenCtgUleUserLogEntry)this.m_iopUdle.invoke(aVars) : null;
    udl.deleteLogEntryById(goodEntry.getLogEntryId());
    return null;
  }
}
