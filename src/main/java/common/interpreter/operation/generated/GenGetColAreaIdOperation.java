/*
 * Script operation that evaluates its argument to a collaboration area and returns the area's
 * numeric id.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.workflow.interfaces.ICollaborationArea;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenGetColAreaIdOperation extends COperation {
   protected IOperation m_iopColArea = null;

   protected void _init(ArrayList alArgs) throws AustinException {
      // Argument 0 must evaluate to an ICollaborationArea.
      m_iopColArea = (IOperation)alArgs.get(0);
   }

   /* @return Collaboration Area ID [Number] */
   protected Object _invoke(HashMap hmNS) throws AustinException {
      ICollaborationArea
      collabArea =
      m_iopColArea != null ? (ICollaborationArea) m_iopColArea.invoke(hmNS) :
      null;
      // The int id is boxed into an Integer because _invoke must return an Object to the script.
      return(new Integer(collabArea.getId()));
   }
}
