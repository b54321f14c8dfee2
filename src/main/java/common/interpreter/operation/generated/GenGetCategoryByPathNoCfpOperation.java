/*
 * Script operation that looks up a category in a category tree by a delimited path, using the
 * tree's getCategoryByPathNoCfp. The lookup string is built as tree name, then delimiter, then
 * script path, and the two optional flags default to false. The lookup runs in a try block, so an
 * AustinException makes the script receive null instead of an error.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.content.interfaces.ICategory;
import com.ibm.ccd.content.interfaces.ICategoryTree;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenGetCategoryByPathNoCfpOperation extends COperation {
    protected IOperation m_iopCtr = null;
    protected IOperation m_iopPath = null;
    protected IOperation m_iopDelimiter = null;
    protected IOperation m_iopBLight = null;
    protected IOperation m_iopBReadOnly = null;

    /**
     * Tree, path and delimiter are the three required leading arguments. The light and read-only
     * flag operands are optional and stay null when the list is shorter, for example when it has
     * only three entries.
     */
    protected void _init(ArrayList arrayList) throws AustinException {
        this.m_iopCtr = (IOperation) arrayList.get(0);
        this.m_iopPath = (IOperation) arrayList.get(1);
        this.m_iopDelimiter = (IOperation) arrayList.get(2);
        if (arrayList.size() > 3) {
            this.m_iopBLight = (IOperation) arrayList.get(3);
        }
        if (arrayList.size() > 4) {
            this.m_iopBReadOnly = (IOperation) arrayList.get(4);
        }
    }

    protected Object _invoke(HashMap hashMap) throws AustinException {
        ICategory iCategory = null;
        ICategoryTree iCategoryTree = this.m_iopCtr != null ? (ICategoryTree) this.m_iopCtr.invoke(hashMap) : null;
        String str2 = this.m_iopPath != null ? (String) this.m_iopPath.invoke(hashMap) : null;
        String str3 = this.m_iopDelimiter != null ? (String) this.m_iopDelimiter.invoke(hashMap) : null;
        Boolean bool = this.m_iopBLight != null ? (Boolean) this.m_iopBLight.invoke(hashMap) : null;
        Boolean bool2 = this.m_iopBReadOnly != null ? (Boolean) this.m_iopBReadOnly.invoke(hashMap) : null;
        // A flag operand that is missing or evaluates to null counts as false.
        boolean booleanValue = false;
        if (bool != null) {
            booleanValue = bool.booleanValue();
        }
        boolean booleanValue2 = false;
        if (bool2 != null) {
            booleanValue2 = bool2.booleanValue();
        }
        // The delimiter goes in front of the path only when neither the delimiter nor the path is
        // empty. For example, delimiter "/" and path "A/B" give "/A/B".
        if (!"".equals(str3) && !"".equals(str2)) {
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append(str3);
            stringBuffer.append(str2);
            str2 = stringBuffer.toString();
        }
        // The lookup string always starts with the tree name, so script paths are relative to the
        // tree. With tree "Tree", the example above becomes "Tree/A/B"; with an empty path, the
        // lookup string is the tree name alone.
        StringBuffer stringBuffer2 = new StringBuffer();
        stringBuffer2.append(iCategoryTree.getName());
        stringBuffer2.append(str2);
        String stringBuffer3 = stringBuffer2.toString();
        // The delimiter is also passed to the lookup, so that it can split the combined string it
        // has just been used to build.
        try {
            iCategory = iCategoryTree.getCategoryByPathNoCfp(stringBuffer3, str3, booleanValue, booleanValue2);
        } catch (AustinException e) {
        }
        return iCategory;
    }
}
