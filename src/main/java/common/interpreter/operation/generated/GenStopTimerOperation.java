/*
 * Evaluates its single child to get a timer, calls stop on that timer object and returns null, so
 * the call is used only for its effect on the timer.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.perf.common.AustinTimer;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenStopTimerOperation extends COperation {
  protected IOperation m_iopTimer = null;

  protected void _init(ArrayList aInputs)
    throws AustinException
  {
    this.m_iopTimer = (IOperation)aInputs.get(0);
  }

  protected Object _invoke(HashMap aVars)
    throws AustinException
  {
    AustinTimer timer = this.m_iopTimer != null ? (AustinTimer)this.m_iopTimer.invoke(aVars) : null;
    timer.stop();
    return null;
  }
}
