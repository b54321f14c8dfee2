/*
 * Script operation that evaluates its argument to one collaboration area history row and returns
 * that row's date.
 */
package common.interpreter.operation.generated;

import common.error.AustinException;
import common.gendb.GenWflCehCollEntryHistory;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenGetColAreaHistoryDateOperation extends COperation {
    protected IOperation m_iopGenCeh = null;

    protected void _init(ArrayList alArgs) throws AustinException {
       // Argument 0 must yield a GenWflCehCollEntryHistory, such as a row from a history query.
       m_iopGenCeh = (IOperation)alArgs.get(0);
    }

    /* @return Collaboration Area History Date */
    protected Object _invoke(HashMap hmNS) throws AustinException {
       GenWflCehCollEntryHistory
       iGenCeh =
       m_iopGenCeh != null ? (GenWflCehCollEntryHistory) m_iopGenCeh.invoke(hmNS) :
       null;

       // The date is returned as stored on the row, with no formatting.
       return(iGenCeh.getDate());
    }
}
