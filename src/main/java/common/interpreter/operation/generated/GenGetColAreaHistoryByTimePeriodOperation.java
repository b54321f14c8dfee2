/*
 * Script operation that returns the event history rows of one collaboration area within a date
 * range. The area name and the two dates are evaluated from the argument operations on each call.
 * They are then passed with the db context to ColAreaHistory.getColAreaHistoryByDates.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.workflow.common.ColAreaHistory;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
  * Get a collection of event history rows for one collaboration area within a time period
  */
public class GenGetColAreaHistoryByTimePeriodOperation extends COperation {
    protected IOperation m_iopColAreaName = null;
    protected IOperation m_iopBeginDate = null;
    protected IOperation m_iopEndDate = null;

    protected void _init(ArrayList alArgs) throws AustinException {
        // Positional arguments: index 0 is the area name, 1 the begin date and 2 the end date; a
        // shorter list makes get throw.
        m_iopColAreaName = (IOperation) alArgs.get(0);
        m_iopBeginDate   = (IOperation) alArgs.get(1);
        m_iopEndDate     = (IOperation) alArgs.get(2);
    }


    protected Object _invoke(HashMap hmNS) throws AustinException {
      // Get the db context

      AustinContext ctx =
              (AustinContext) COperation.getVariable(hmNS,
                                               ScriptContextEnum.CTX_ENUM.
                                               db);
      String
      colAreaName =
      m_iopColAreaName != null ? (String) m_iopColAreaName.invoke(hmNS) : null;

      // The date arguments must evaluate to java.util.Date; another type throws
      // ClassCastException, and an unset operation yields null.
      Date
      beginDate = m_iopBeginDate != null ? (Date) m_iopBeginDate.invoke(hmNS) : null;

      Date
      endDate = m_iopEndDate != null ? (Date) m_iopEndDate.invoke(hmNS) : null;

      // The range is given as evaluated, with no check here on order or nulls; the result is
      // returned unchanged.
      return( ColAreaHistory.getColAreaHistoryByDates(ctx, colAreaName,
                                                     beginDate, endDate ) );

    }
}
