/*
 * Script operation that pauses the current thread for a number of milliseconds given as a string
 * argument, then prints a message to standard output and returns null.
 */
package common.interpreter.operation.generated;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenSleepOperation extends COperation
{

  protected IOperation m_iopMillis = null;

  protected void _init(ArrayList array) throws AustinException
  {
    /* Getting the parameter list */

    m_iopMillis = (IOperation)array.get(0);
  }

  protected Object _invoke(HashMap contexts) throws AustinException
  {
    // The argument must evaluate to a String; Long.parseLong turns "1500" into a pause of 1.5
    // seconds.
    String millis = (m_iopMillis != null ? (String)m_iopMillis.invoke(contexts) : null);
    
    try {
    	Thread.sleep(Long.parseLong(millis));
    	// The message is printed only when the sleep ends without interruption.
    	System.out.println("Sleep executed successfully");
    } catch (InterruptedException e) {
	}

    return null; //end Sleep
  }
}
