/*
 * Returns the extra-index report from the SystemDB object given by the single operand, passing the
 * string from reportExtraIndexes straight back to the script.
 */
package common.interpreter.operation.generated;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;
import common.util.SystemDB;

import java.util.ArrayList;
import java.util.HashMap;

public class GenReportExtraIndexesOperation extends COperation
{
    protected IOperation m_iopSystemDBObj = null;

    protected void _init(ArrayList alParms) throws AustinException
    {
        m_iopSystemDBObj = (IOperation)alParms.get(0);
    }

    protected Object _invoke(HashMap hmVars) throws AustinException
    {
        SystemDB dbObj = (m_iopSystemDBObj != null) ? (SystemDB) m_iopSystemDBObj.invoke(hmVars) : null;
        
        // All work happens inside SystemDB; this operation only evaluates its operand and forwards
        // the returned String.
        String alMessages = dbObj.reportExtraIndexes();
        
        return alMessages;
    }
}
