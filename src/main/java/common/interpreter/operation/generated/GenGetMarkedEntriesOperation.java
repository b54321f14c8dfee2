/*
 * Script operation that returns the marked entries of a work entry list, either within a given
 * start and end or across the whole list. _init stores the list sub-operation and, when they are
 * supplied, the start and end sub-operations. _invoke evaluates each sub-operation that was stored
 * and calls getMarkedEntries on the list.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.element.interfaces.IEntrySet;
import com.ibm.ccd.element.interfaces.IWorkEntryList;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Return collection of marked work entries for specified Work entry list in range from start index to end index
 * 
 * 
 *//*
   * ++++++ generated - do not add any logic in this file ++++++
   */
//getMarkedEntries = require workEntryList start? end?;
public class GenGetMarkedEntriesOperation extends COperation
{
    protected IOperation m_iopWorkList = null;
    protected IOperation m_iopStart = null;
    protected IOperation m_iopEnd = null;

    /*
     * (non-Javadoc)
     * 
     * @see common.interpreter.operation.COperation#_init(java.util.ArrayList)
     */
    protected void _init(ArrayList iParams) throws AustinException
    {
        m_iopWorkList = (IOperation) iParams.get(0);
        // Start and end are optional; with only two parameters the end sub-operation stays null.
        if (iParams.size() > 1)
        {
            m_iopStart = (IOperation) iParams.get(1);
        }
        if (iParams.size() > 2)
        {
            m_iopEnd = (IOperation) iParams.get(2);
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see common.interpreter.operation.COperation#_invoke(java.util.HashMap)
     */
    protected Object _invoke(HashMap iVars) throws AustinException
    {
        AustinContext ctx = (AustinContext) getVariable(iVars, ScriptContextEnum.CTX_ENUM.db);

        IWorkEntryList param0 = null;
        if (null != m_iopWorkList)
        {
            param0 = (IWorkEntryList) m_iopWorkList.invoke(iVars);
        }

        Integer param1 = null;
        if (null != m_iopStart)
        {
            param1 = (Integer) m_iopStart.invoke(iVars);
        }

        Integer param2 = null;
        if (null != m_iopEnd)
        {
            param2 = (Integer) m_iopEnd.invoke(iVars);
        }

        IEntrySet ret = null;
        // The explicit range is used only when both bounds are present, so a start without an end,
        // or an end without a start, falls back to the full range.
        if (null != param1 && null != param2)
        {
            ret = param0.getMarkedEntries(param1.intValue(), param2.intValue());
        }
        else
        {
            // The full range runs from 0 to the list's size, so a list of 10 entries is searched
            // with (0, 10).
            ret = param0.getMarkedEntries(0, param0.size());
        }
        return ret;
    }

}
