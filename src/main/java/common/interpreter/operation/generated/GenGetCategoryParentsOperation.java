/*
 * Script operation that returns a category's parents re-keyed by position. It evaluates the
 * category operand, takes the map from getParents, and copies that map's values into a new map
 * keyed by the strings "0", "1" and so on. The original keys are dropped and only the parent
 * values are kept.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.content.interfaces.ICategory;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class GenGetCategoryParentsOperation extends COperation {
    protected IOperation m_iopCategory = null;

    protected void _init(ArrayList arrayList) throws AustinException {
        this.m_iopCategory = (IOperation) arrayList.get(0);
    }

    protected Object _invoke(HashMap hashMap) throws AustinException {
        AustinContext austinContext = (AustinContext) getVariable(hashMap, ScriptContextEnum.CTX_ENUM.db);
        ICategory iCategory;
        if (this.m_iopCategory != null) {
            iCategory = (ICategory) this.m_iopCategory.invoke(hashMap);
        } else {
            iCategory = null;
        }
        HashMap parents = iCategory.getParents();
        HashMap hashMap2 = new HashMap();
        // The counter follows the iteration order of the key set. For a HashMap that order is not
        // tied to insertion order, so the numbering need not match any particular ordering of the
        // parents.
        int i = 0;
        Iterator it = parents.keySet().iterator();
        while (it.hasNext()) {
            String str = (String) it.next();
            // Appending the int to an empty buffer gives its decimal text, so the third parent
            // visited gets the key "2".
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append("");
            stringBuffer.append(i);
            hashMap2.put(stringBuffer.toString(), parents.get(str));
            i++;
        }
        return hashMap2;
    }
}
