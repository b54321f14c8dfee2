/*
 * Takes no inputs and returns a new Date holding the time at which _invoke runs, so each
 * evaluation gives a fresh value.
 */
package common.interpreter.operation.generated;

import common.error.AustinException;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class GenTodayOperation extends COperation {
  protected void _init(ArrayList aInputs)
    throws AustinException
  {
  }

  protected Object _invoke(HashMap aVars)
    throws AustinException
  {
    return new Date();
  }
}
