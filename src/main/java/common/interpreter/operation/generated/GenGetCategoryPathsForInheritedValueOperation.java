/*
 * Script operation that returns the full category paths for the entry id carried by an entry
 * node's inherited value. It evaluates an entry node, a delimiter and an optional with-root flag,
 * then asks Category.getFullPaths for the paths of that one id, using the AustinContext from the
 * scope. A null node, or a node without an inherited value, gives a map built from an empty list
 * instead.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.content.common.Category;
import com.ibm.ccd.element.common.EntryNode;
import com.ibm.ccd.element.common.InheritanceValue;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;
import common.interpreter.util.ScriptUtils;
import common.util.MultiTypeList;

import java.util.ArrayList;
import java.util.HashMap;

public class GenGetCategoryPathsForInheritedValueOperation extends COperation {
    protected IOperation m_iopEntryNode = null;
    protected IOperation m_iopDelim = null;
    protected IOperation m_iopBWithRoot = null;

    /**
     * The entry node and the delimiter are required arguments, and the with-root flag operand is
     * optional.
     */
    protected void _init(ArrayList arrayList) throws AustinException {
        this.m_iopEntryNode = (IOperation) arrayList.get(0);
        this.m_iopDelim = (IOperation) arrayList.get(1);
        if (arrayList.size() > 2) {
            this.m_iopBWithRoot = (IOperation) arrayList.get(2);
        }
    }

    protected Object _invoke(HashMap hashMap) throws AustinException {
        AustinContext austinContext = (AustinContext) getVariable(hashMap, ScriptContextEnum.CTX_ENUM.db);
        EntryNode entryNode;
        if (this.m_iopEntryNode != null) {
            entryNode = (EntryNode) this.m_iopEntryNode.invoke(hashMap);
        } else {
            entryNode = null;
        }
        String str;
        if (this.m_iopDelim != null) {
            str = (String) this.m_iopDelim.invoke(hashMap);
        } else {
            str = null;
        }
        Boolean bool;
        if (this.m_iopBWithRoot != null) {
            bool = (Boolean) this.m_iopBWithRoot.invoke(hashMap);
        } else {
            bool = null;
        }
        // Both early returns build the result from an empty list, so the script gets the same kind
        // of map as a normal result rather than null.
        if (entryNode == null) {
            return ScriptUtils.buildHashMapFromArray(new ArrayList());
        }
        InheritanceValue inheritedValue = entryNode.getInheritedValue();
        if (inheritedValue == null) {
            return ScriptUtils.buildHashMapFromArray(new ArrayList());
        }
        int entryId = inheritedValue.getEntryId();
        // A missing or null with-root flag counts as false.
        boolean z = false;
        if (bool != null) {
            z = bool.booleanValue();
        }
        // getFullPaths takes a MultiTypeList of ids, so the single entry id is wrapped in one. For
        // example, entry id 17 gives a list holding just 17.
        MultiTypeList multiTypeList = new MultiTypeList(1);
        multiTypeList.addInt(entryId);
        return ScriptUtils.buildHashMapFromArray(Category.getFullPaths(austinContext, 999999999, multiTypeList, str, z));
    }
}
