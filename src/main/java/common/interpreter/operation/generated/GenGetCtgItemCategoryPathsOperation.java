package common.interpreter.operation.generated;

import com.ibm.ccd.content.interfaces.ICategoryTree;
import com.ibm.ccd.content.interfaces.IItem;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;
import common.interpreter.util.ScriptUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * "GetCtgItemCategoryPaths" operation
 * Given catalog item, delimiter and boolean bWroot and optional category tree
 * id, then returns HashMap of category paths for item.
 * usage : {ItemCatPathDelim(p_catalog_item sDelim [bWRoot [p_tree]]}
 * 
 * The HashMap returned is a list of fully qualified Category hierarchy paths that
 * include the Category - root category and Category. The paths use the given
 * delimiter - for example "Root > ClothingandJewelry > Clothing"
 *
 * If bWRoot is true then the resulting HashMap will include the root 
 * category.  If bWRoot is false then the HashMap returned will not include
 * the root category.
 *
 * The optional category tree id can be used to only return those category
 * paths for this tree.
 * 
 */

public class GenGetCtgItemCategoryPathsOperation extends COperation {
    protected IOperation m_iopItem = null;
    protected IOperation m_iopDelim = null;
    protected IOperation m_iopBWithRoot = null;
    protected IOperation m_iopCtr = null;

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
        // The item and the delimiter are required. The with-root flag and the tree are optional
        // and positional, so a tree requires the flag to be given as well.
        m_iopItem = (IOperation)p_alParms.get(0);
        m_iopDelim = (IOperation)p_alParms.get(1);
        if (p_alParms.size()>2)
            m_iopBWithRoot = (IOperation)p_alParms.get(2);
        if (p_alParms.size()>3)
            m_iopCtr = (IOperation)p_alParms.get(3);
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
        IItem item = (m_iopItem == null ? null : (IItem)m_iopItem.invoke(p_hmVars));
        String sDelim = (m_iopDelim == null ? null : (String)m_iopDelim.invoke(p_hmVars));
        Boolean boWithRoot = (m_iopBWithRoot == null ? null : (Boolean)m_iopBWithRoot.invoke(p_hmVars));
        ICategoryTree ctr = (m_iopCtr == null ? null : (ICategoryTree)m_iopCtr.invoke(p_hmVars));
        // When the flag is missing or null, the root category is omitted from the paths.
        boolean bWithRoot = false;
        if (boWithRoot!=null)
            bWithRoot = boWithRoot.booleanValue();
        
        // Get the list of category paths
        ArrayList<String> paths;
        // Without a tree all category paths are returned; with a tree only that tree's paths are
        // returned.
        if (ctr == null)
            paths = item.getCategoryPaths(sDelim, bWithRoot);
        else
            paths = item.getCategoryPathsForCategoryTreeId(ctr.getId(), sDelim, bWithRoot);
        
        // and convert to hashmap for storage
        return ScriptUtils.buildHashMapFromArray(paths);
    }
}
