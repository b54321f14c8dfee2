/*
 * Script operation that evaluates its argument to a collaboration area and returns the area's
 * name.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.workflow.interfaces.ICollaborationArea;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenGetColAreaNameOperation extends COperation {
   protected IOperation m_iopColArea = null;

   protected void _init(ArrayList alArgs) throws AustinException {
      // Argument 0 must evaluate to an ICollaborationArea.
      m_iopColArea = (IOperation)alArgs.get(0);
   }
/* @return Collaboration Area Name */
   protected Object _invoke(HashMap hmNS) throws AustinException {
      ICollaborationArea
      collabArea =
      m_iopColArea != null ? (ICollaborationArea) m_iopColArea.invoke(hmNS) :
      null;
      // The name goes back as a plain String, the same form the by-name lookup accepts.
      return(collabArea.getName());
   }
}
