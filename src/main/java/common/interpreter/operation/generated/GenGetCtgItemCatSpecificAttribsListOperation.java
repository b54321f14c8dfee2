package common.interpreter.operation.generated;

import com.ibm.ccd.content.interfaces.IItem;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;
import common.interpreter.util.ScriptUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * "GetCtgItemCatSpecificAttribsList" operation
 * Given an item, then returns a map array of category specific attribute paths for this item.
 * usage : {ItemAttribPathsForCategories(p_catalog_item)
 */
public class GenGetCtgItemCatSpecificAttribsListOperation extends COperation {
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
        // The single parameter is the catalog item.
        m_iopItem  = (IOperation)p_alParms.get(0);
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
        // A null item throws on the call below; no empty map is returned for it.
        IItem item = (m_iopItem == null ? null : (IItem)m_iopItem.invoke(p_hmVars));
        
        // Get the ordered list of category specific attribute paths
        ArrayList as = item.getOrderedCategorySpecificAttributePathList();
        
        // and convert to hashmap for storage
        return ScriptUtils.buildHashMapFromArray(as); 
    }
}
