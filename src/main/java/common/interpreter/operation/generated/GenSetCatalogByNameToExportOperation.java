/*
 * Records a catalog name on an environment export object list: it evaluates the container and the
 * name from its two parameters and passes the name to setCatalog, returning null.
 */
package common.interpreter.operation.generated;

import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenSetCatalogByNameToExportOperation extends COperation {

    protected IOperation m_iopEnvObjectList = null;
    protected IOperation m_iopSCatalog = null;

    public GenSetCatalogByNameToExportOperation() {
    }

    protected void _init(ArrayList listParameters) throws common.error.AustinException {
        m_iopEnvObjectList = (IOperation) listParameters.get(0);
        m_iopSCatalog = (IOperation) listParameters.get(1);
    }

    protected Object _invoke(HashMap hmVariables) throws common.error.AustinException {
        com.ibm.ccd.envexpimp.common.EnvObjectContainer eol = (com.ibm.ccd.envexpimp.common.EnvObjectContainer) (m_iopEnvObjectList != null ? m_iopEnvObjectList.invoke(hmVariables) : null);
        String sCatalog = (String) (m_iopSCatalog != null ? m_iopSCatalog.invoke(hmVariables) : null);

        // Only the name string is passed on; nothing here checks that a catalog with that name
        // exists.
        eol.setCatalog(sCatalog);

        return null;
    }

}
