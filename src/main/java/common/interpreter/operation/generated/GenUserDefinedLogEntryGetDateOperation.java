/*
 * Evaluates its single child to a user-defined log-entry record and returns its stored date. For
 * records built by the add operation, that date is the time the record was created.
 */
package common.interpreter.operation.generated;

import common.error.AustinException;
import common.gendb.GenCtgUleUserLogEntry;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenUserDefinedLogEntryGetDateOperation extends COperation {
  protected IOperation m_iopUdle = null;

  protected void _init(ArrayList aInputs)
    throws AustinException
  {
    this.m_iopUdle = (IOperation)aInputs.get(0);
  }

  protected Object _invoke(HashMap aVars)
    throws AustinException
  {
    GenCtgUleUserLogEntry goodEntry = this.m_iopUdle != null ? (GenCtgUleUserLogEntry)this.m_iopUdle.invoke(aVars) : null;
    return goodEntry.getDate();
  }
}
