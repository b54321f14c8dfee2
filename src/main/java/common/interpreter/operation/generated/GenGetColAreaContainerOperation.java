/*
 * Script operation that evaluates its single argument to a collaboration area and returns that
 * area's container.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.workflow.interfaces.ICollaborationArea;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenGetColAreaContainerOperation extends COperation {
    protected IOperation m_iopColArea = null;

    protected void _init(ArrayList alArgs) throws AustinException {
        // Argument 0 must evaluate to an ICollaborationArea; any other result fails the cast
        // below.
        m_iopColArea = (IOperation) alArgs.get(0);
    }
/* @return Collaboration Area Container */
    protected Object _invoke(HashMap hmNS) throws AustinException {
        ICollaborationArea
        collabArea =
        m_iopColArea != null ? (ICollaborationArea) m_iopColArea.invoke(hmNS) :
        null;

        // The container object is handed back unwrapped so the script can use it in later
        // operations.
        return (collabArea.getContainer());
    }
}
