/*
 * Evaluates its argument to a lookup table and returns the table's id, boxed as an Integer.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.content.interfaces.ILookupTable;
import com.ibm.ccd.element.interfaces.IUnique;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenGetLkpIdOperation extends COperation {
    protected IOperation m_iopLkp = null;
    protected void _init(ArrayList iopList) throws AustinException {
        // One argument is expected, and it must evaluate to an ILookupTable, which the cast below
        // checks.
        this.m_iopLkp = (IOperation)iopList.get(0);
    }
    protected Object _invoke(HashMap map) throws AustinException {
        AustinContext context = (AustinContext)getVariable(map, ScriptContextEnum.CTX_ENUM.db);
        IUnique lkpTable = null;
        // The value is cast to ILookupTable but held as IUnique, since only getId is called on it.
        if (m_iopLkp != null) lkpTable = (ILookupTable)m_iopLkp.invoke(map);
        return new Integer(lkpTable.getId());
    }
}
