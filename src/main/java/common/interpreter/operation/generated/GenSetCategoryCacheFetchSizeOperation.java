/*
 * Sets the bulk-get fetch size of a category cache to an Integer taken from the script and returns
 * null.
 */
package common.interpreter.operation.generated;

import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenSetCategoryCacheFetchSizeOperation extends COperation {

    protected IOperation m_iopCat_cache = null;
    protected IOperation m_iopI = null;

    public GenSetCategoryCacheFetchSizeOperation() {
    }

    protected void _init(ArrayList listParameters) throws common.error.AustinException {
        m_iopCat_cache = (IOperation) listParameters.get(0);
        m_iopI = (IOperation) listParameters.get(1);
    }

    protected Object _invoke(HashMap hmVariables) throws common.error.AustinException {
        com.ibm.ccd.content.interfaces.ICategoryCache cat_cache = (com.ibm.ccd.content.interfaces.ICategoryCache) (m_iopCat_cache != null ? m_iopCat_cache.invoke(hmVariables) : null);
        Integer i = (Integer) (m_iopI != null ? m_iopI.invoke(hmVariables) : null);

        // The Integer is passed without any range check here, so zero, negative or null values
        // reach the cache unchanged.
        cat_cache.setFetchSizeForBulkGet(i);

        return null;
    }

}
