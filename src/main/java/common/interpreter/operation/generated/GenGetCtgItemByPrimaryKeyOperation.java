package common.interpreter.operation.generated;

import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.content.interfaces.IItem;
import com.ibm.ccd.element.interfaces.IContainer;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * "GetCtgItemByPrimaryKey" operation
 * Given catalog and itemPrimaryKey then return the corresponding catalogItem
 * object.
 * usage : CtgItem(p_catalog p_itemPrimaryKey)
 */

public class GenGetCtgItemByPrimaryKeyOperation extends COperation {
    protected IOperation m_iopCtg = null;
    protected IOperation m_iopOSku = null;

// protected methods
    /**
     * Initializes the operation.
     * Saves the details of the operation in local "memory" to be used during
     * execution of the operation.
     *
     * @param p_alParms - is an array list of parameters for the operation.
     *
     * @throws AustinException
     */
    protected void _init(ArrayList p_alParms) throws AustinException {
        // Parameter 0 is the catalog and parameter 1 is the primary key.
        m_iopCtg = (IOperation)p_alParms.get(0);
        m_iopOSku = (IOperation)p_alParms.get(1);
    }

    /**
     * Invokes the operation.
     *
     * @param p_hmVars - is a hashmap of all variables.
     *
     * @return resulting value
     *
     * @throws AustinException
     */
    protected Object _invoke(HashMap p_hmVars) throws AustinException {
        IContainer ctg = (m_iopCtg == null ? null : (ICatalog)m_iopCtg.invoke(p_hmVars));
        
        Object oSku = (m_iopOSku == null ? null : (Object)m_iopOSku.invoke(p_hmVars));
        IItem updated = null;
        // A key of any type is converted to text, for example the Integer 42 becomes "42".
        String sSku = (""+oSku);
        try {
            // The entry is cast to IItem, so the catalog must return item entries.
            updated =(IItem)ctg.getEntryByPrimaryKey(sSku);
        } catch (AustinException e) {
            // item not found, returns null
        }
        
        // The result is null when the lookup threw AustinException.
        return updated;
    }
}
