/*
 * Script operation that evaluates one operand to an EnvObjectContainer and returns the catalog
 * that container holds. _init keeps the operand taken from the argument list, and each _invoke
 * evaluates it against the scope map it is given and then reads getCatalog from the result.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.envexpimp.common.EnvObjectContainer;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenGetCatalogNameToExportOperation extends COperation {
    protected IOperation m_iopEnvObjectList = null;

    /**
     * Only the first argument is read, so the argument list needs at least one entry; any further
     * entries are ignored.
     */
    protected void _init(ArrayList arrayList) throws AustinException {
        this.m_iopEnvObjectList = (IOperation) arrayList.get(0);
    }

    protected Object _invoke(HashMap hashMap) throws AustinException {
        EnvObjectContainer envObjectContainer;
        if (this.m_iopEnvObjectList != null) {
            envObjectContainer = (EnvObjectContainer) this.m_iopEnvObjectList.invoke(hashMap);
        } else {
            envObjectContainer = null;
        }
        return envObjectContainer.getCatalog();
    }
}
