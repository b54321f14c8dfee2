package common.interpreter.operation.generated;

import com.ibm.ccd.content.interfaces.ILookupTable;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Script operation fetching a lookup table by name, read-only unless the second operand is false.
 */
public class GenGetLkpByNameOperation extends COperation {
    protected IOperation m_iopSLkpName = null;
    protected IOperation m_iopIsReadOnly = null;
    protected void _init(ArrayList iopList) throws AustinException {
        this.m_iopSLkpName = (IOperation)iopList.get(0);
        if (iopList.size() > 1) {
            this.m_iopIsReadOnly = (IOperation)iopList.get(1);
        }
    }
    protected Object _invoke(HashMap map) throws AustinException {
        AustinContext context = (AustinContext)getVariable(map, ScriptContextEnum.CTX_ENUM.db);
        String sLkpName = null;
        if (m_iopSLkpName != null)
            sLkpName = (String)m_iopSLkpName.invoke(map);
        Boolean bIsReadOnly = null;
        if (m_iopIsReadOnly != null)
            bIsReadOnly = (Boolean)m_iopIsReadOnly.invoke(map);
        ILookupTable lkpTable = null;
        // A missing or null flag means read-only.
        boolean bTrueBIsReadOnly = (bIsReadOnly == null ? true : bIsReadOnly.booleanValue());

        try {
            if (bTrueBIsReadOnly)
            {
                // The fixed number passed with the name is kept as written; only the read-only
                // path passes it.
                lkpTable = context.getLkpMgr().getByName(sLkpName, 999999999);
            }
            else         lkpTable = context.getLkpMgr().getMutableByName(sLkpName);
        }
        catch (AustinException e)
        {
            // we can avoid throwing this exception because if a lookup cannot be
            // found, we pass in a null to the caller, the caller can now determine
            // what to do if we pass an invalid/null lookup table.
        }
        // Null when the lookup failed and the exception was swallowed.
        return lkpTable;
    }
}
