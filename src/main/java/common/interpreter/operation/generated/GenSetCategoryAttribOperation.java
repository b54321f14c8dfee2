/*
 * Sets one attribute of an entry addressed by a path. The value parameter may yield any object,
 * which is turned into a string with toString or left null when absent. That string is both
 * written to the entry and returned to the script.
 */
package common.interpreter.operation.generated;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenSetCategoryAttribOperation extends COperation {

    protected IOperation m_iopEntry = null;
    protected IOperation m_iopSEntryAttribPath = null;
    protected IOperation m_iopValue = null;

    public GenSetCategoryAttribOperation() {
    }

    protected void _init(ArrayList listParameters) throws common.error.AustinException {
        m_iopEntry = (IOperation) listParameters.get(0);
        m_iopSEntryAttribPath = (IOperation) listParameters.get(1);
        m_iopValue = (IOperation) listParameters.get(2);
    }

    protected Object _invoke(HashMap hmVariables) throws common.error.AustinException {

        AustinContext context = (AustinContext)COperation.getVariable(hmVariables, ScriptContextEnum.CTX_ENUM.db);

        com.ibm.ccd.element.interfaces.IEntry entry = (com.ibm.ccd.element.interfaces.IEntry) (m_iopEntry != null ? m_iopEntry.invoke(hmVariables) : null);
        String sEntryAttribPath = (String) (m_iopSEntryAttribPath != null ? m_iopSEntryAttribPath.invoke(hmVariables) : null);
        Object o = (m_iopValue != null ? m_iopValue.invoke(hmVariables) : null);
        String val = null;
        // For example an Integer 5 becomes "5"; a null value stays null and is passed on as null.
        if (null != o) {
            val = o.toString();
        }

        entry.setAttributeValueUsingPath(sEntryAttribPath, val, false);
        // Returning the string form lets the script see exactly what was written rather than the
        // object it supplied.
        return val;
    }

}
