package common.interpreter.operation.generated;

import com.ibm.ccd.content.interfaces.ICatalog;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * "GetCtgItemIdByPrimaryKey" operation
 * Given catalog and primary key of item, then returns item id for item with specifed
 * primary key in specified catalog.
 * usage : {ItemID(p_catalog p_primaryKey)
 * 
 */

public class GenGetCtgItemIdByPrimaryKeyOperation extends COperation {
    protected IOperation m_iopCatalog = null;
    protected IOperation m_iopSPrimaryKey = null;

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
        // Parameter 0 is the catalog and parameter 1 is the primary key string.
        m_iopCatalog = (IOperation)p_alParms.get(0);
        m_iopSPrimaryKey = (IOperation)p_alParms.get(1);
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
        ICatalog catalog = (m_iopCatalog == null ? null : (ICatalog)m_iopCatalog.invoke(p_hmVars));
        // The key operand must evaluate to a String; any other type throws ClassCastException
        // here.
        String sPrimKey = (m_iopSPrimaryKey == null ? null : (String)m_iopSPrimaryKey.invoke(p_hmVars));
        
        // Get the item id using the catalog method
        int i = catalog.getItemIdByPrimaryKey(sPrimKey);
        // The id from the catalog is boxed for the script without checking whether the key was
        // found.
        return new Integer(i);
    }
}
