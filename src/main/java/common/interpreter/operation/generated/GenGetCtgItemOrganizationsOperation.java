package common.interpreter.operation.generated;

import com.ibm.ccd.content.interfaces.IItem;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;
import common.interpreter.util.ScriptUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * "GetCtgItemOrganizations" operation
 * Given catalog item , then returns HashMap of organization node paths for item.
 * usage : {ItemOrganizations(p_catalog_item]]}
 *
 * The HashMap returned is a list of fully qualified organization
 * node paths
 * 
 */

public class GenGetCtgItemOrganizationsOperation extends COperation {
    protected IOperation m_iopItem = null;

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
        // The single parameter is the item whose organization paths are returned.
        m_iopItem = (IOperation)p_alParms.get(0);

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
        // The item must be non-null, because its organizations are read directly.
        IItem item = (m_iopItem == null ? null : (IItem)m_iopItem.invoke(p_hmVars));

        // Get the list of organization node paths
        ArrayList<String> paths = item.getOrganizations();

        // and convert to hashmap for storage
        return ScriptUtils.buildHashMapFromArray(paths);
    }
}
