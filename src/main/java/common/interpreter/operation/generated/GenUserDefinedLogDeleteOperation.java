/*
 * Evaluates its single child to a user-defined log, calls toDb with the argument 1 on it and
 * returns null.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.content.common.UserDefinedLog;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenUserDefinedLogDeleteOperation extends COperation {
  protected IOperation m_iopUdl = null;

  protected void _init(ArrayList aInputs)
    throws AustinException
  {
    this.m_iopUdl = (IOperation)aInputs.get(0);
  }

  protected Object _invoke(HashMap aVars)
    throws AustinException
  {
    UserDefinedLog udl = this.m_iopUdl != null ? (UserDefinedLog)this.m_iopUdl.invoke(aVars) : null;
    udl.toDb(1);
    return null;
  }
}
