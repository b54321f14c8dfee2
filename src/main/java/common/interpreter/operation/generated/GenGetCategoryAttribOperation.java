/*
 * Script operation that reads one attribute value from an entry by its path. It evaluates the
 * entry and the path from its two operands, looks the attribute up with
 * getAttributeValueUsingPath, and returns the raw value held in the resulting AttrValue.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.element.common.AttrValue;
import com.ibm.ccd.element.interfaces.IEntry;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenGetCategoryAttribOperation extends COperation {
    protected IOperation m_iopEntry = null;
    protected IOperation m_iopSEntryAttribPath = null;

    protected void _init(ArrayList arrayList) throws AustinException {
        this.m_iopEntry = (IOperation) arrayList.get(0);
        this.m_iopSEntryAttribPath = (IOperation) arrayList.get(1);
    }

    protected Object _invoke(HashMap hashMap) throws AustinException {
        AttrValue attrValue;
        IEntry iEntry;
        String str;
        if (this.m_iopEntry != null) {
            iEntry = (IEntry) this.m_iopEntry.invoke(hashMap);
        } else {
            iEntry = null;
        }
        if (this.m_iopSEntryAttribPath != null) {
            str = (String) this.m_iopSEntryAttribPath.invoke(hashMap);
        } else {
            str = null;
        }
        attrValue = iEntry.getAttributeValueUsingPath(str);
        // A path that finds no attribute gives the script null. Otherwise the value is unwrapped,
        // so scripts never see the AttrValue wrapper itself.
        return attrValue == null ? null : attrValue.getValue();
    }
}
