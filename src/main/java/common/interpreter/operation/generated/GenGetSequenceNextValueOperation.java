/*
 * Evaluates its argument to a sequence, calls getNextValue on it, and returns the result as a
 * String.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.element.interfaces.ISequence;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenGetSequenceNextValueOperation extends COperation
{
  protected IOperation m_iopSeq = null;

  protected void _init(ArrayList arguments) throws AustinException
  {
    m_iopSeq = (IOperation) arguments.get(0);
  }
  
  protected Object _invoke( HashMap localVariables ) throws AustinException
  {
    ISequence seq = ( m_iopSeq == null ) ? null : (ISequence) m_iopSeq.invoke( localVariables );
    // The ""+ concatenation turns the value into text, so a value of 7 reaches the script as "7"
    // and not as a number.
    return ""+seq.getNextValue();
  }
}
