/*
 * Script operation that evaluates its single argument, which must be an AustinTimer, and calls
 * start on it, returning null.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.perf.common.AustinTimer;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Methods to manipulate AustinTimer
 */
public class GenStartTimerOperation extends COperation
{

  protected IOperation m_iopTimer = null;

  protected void _init(ArrayList array) throws AustinException
  {
    /* Getting the parameter list */

    m_iopTimer = (IOperation)array.get(0);
  }

  protected Object _invoke(HashMap contexts) throws AustinException
  {
    AustinTimer timer = (m_iopTimer != null ? (AustinTimer)m_iopTimer.invoke(contexts) : null);

    timer.start();

    return null; //end StartTimer
  }
}
