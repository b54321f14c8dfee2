/*
 * Script operation that finds catalogs whose attribute at a given node path has a given value, and
 * returns them as a script map. Both operands are evaluated in scope, turned into strings and
 * passed to the catalog manager of the AustinContext. If the lookup throws AustinException, the
 * list stays empty and the script gets a map built from that empty list.
 */
package common.interpreter.operation.generated;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;
import common.interpreter.util.ScriptUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class GenGetCatalogsByAttributeValueOperation extends COperation {
    protected IOperation m_iopONodePath = null;
    protected IOperation m_iopOValue = null;

    /**
     * Argument order is fixed: node path first, value second. The list needs at least two entries.
     */
    protected void _init(ArrayList arrayList) throws AustinException {
        this.m_iopONodePath = (IOperation) arrayList.get(0);
        this.m_iopOValue = (IOperation) arrayList.get(1);
    }

    protected Object _invoke(HashMap hashMap) throws AustinException {
        AustinContext austinContext = (AustinContext) getVariable(hashMap, ScriptContextEnum.CTX_ENUM.db);
        Object iopONodePath;
        if (this.m_iopONodePath != null) {
            iopONodePath = this.m_iopONodePath.invoke(hashMap);
        } else {
            iopONodePath = null;
        }
        Object iopOValue;
        if (this.m_iopOValue != null) {
            iopOValue = this.m_iopOValue.invoke(hashMap);
        } else {
            iopOValue = null;
        }
        // Starts out empty, so the map returned after a failed lookup is built from an empty list.
        ArrayList arrayList = new ArrayList();
        // Appending to a buffer turns any operand result into text: an Integer 5 becomes "5", and
        // a null result becomes the text "null".
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("");
        stringBuffer.append(iopONodePath);
        String string = stringBuffer.toString();
        StringBuffer stringBuffer2 = new StringBuffer();
        stringBuffer2.append("");
        stringBuffer2.append(iopOValue);
        String string2 = stringBuffer2.toString();
        try {
            // The result replaces the empty list only when the call returns normally; an
            // AustinException leaves the list as it was.
            arrayList = austinContext.getCatalogMgr().getCatalogsByAttributeValue(string, string2, 999999999);
        } catch (AustinException e) {
        }
        return ScriptUtils.buildHashMapFromArray(arrayList);
    }
}
