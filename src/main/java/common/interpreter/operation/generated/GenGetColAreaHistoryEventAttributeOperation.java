/*
 * Script operation that reads one named attribute from a collaboration area history row. It
 * rebuilds the row's stored attribute data into an IAttributes object and returns the value for
 * the requested name.
 */
package common.interpreter.operation.generated;

import common.error.AustinException;
import common.gendb.GenWflCehCollEntryHistory;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;
import common.util.common.Attributes;

import java.util.ArrayList;
import java.util.HashMap;

public class GenGetColAreaHistoryEventAttributeOperation extends COperation {
    protected IOperation m_iopGenCeh = null;

    protected IOperation m_iopAttrName = null;


    protected void _init(ArrayList alArgs) throws AustinException {
       // Argument 0 is the history row expression and argument 1 is the attribute name expression;
       // both must be in the list.
       m_iopGenCeh = (IOperation)alArgs.get(0);

       m_iopAttrName = (IOperation)alArgs.get(1);
    }

    /* @return Collaboration Area History Event Attribute Value */
    protected Object _invoke(HashMap hmNS) throws AustinException {
       GenWflCehCollEntryHistory
       iGenCeh =
       m_iopGenCeh != null ? (GenWflCehCollEntryHistory) m_iopGenCeh.invoke(hmNS) :
       null;

       String
       attrName =
       m_iopAttrName !=null ? (String) m_iopAttrName.invoke(hmNS) : null;

       // The row's data is unflattened on every call; nothing is cached between calls.
       common.util.interfaces.IAttributes attrs = Attributes.unflatten(iGenCeh.getData());

       // Only the one named value is returned, and the rebuilt attribute set is dropped after this
       // line.
       return(attrs.getValue(attrName));
    }
}
