package common.interpreter.operation.generated;

import com.ibm.ccd.content.common.Item;
import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.content.interfaces.ICategoryTree;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;
import common.interpreter.util.ScriptUtils;
import common.util.Checks;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * "GetCtgItemCategoryPathsForPrimaryKey" operation
 * Given catalog,  primary key of item, delimiter and boolean bWroot and optional
 * category tree id, then returns HashMap of category paths for item.
 * usage : {ItemCatPathDelim(p_catalog p_primaryKey sDelim [bWRoot [p_tree]]}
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

public class GenGetCtgItemCategoryPathsForPrimaryKeyOperation extends COperation {
    protected IOperation m_iopCtg = null;
    protected IOperation m_iopPrimaryKey = null;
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
        // The catalog, the primary key and the delimiter are required. The with-root flag and the
        // category tree are optional trailing parameters, and the tree can only be given if the
        // flag is also given.
        m_iopCtg = (IOperation)p_alParms.get(0);
        m_iopPrimaryKey = (IOperation)p_alParms.get(1);
        m_iopDelim = (IOperation)p_alParms.get(2);
        if (p_alParms.size()>3)
            m_iopBWithRoot = (IOperation)p_alParms.get(3);
        if (p_alParms.size()>4)
            m_iopCtr = (IOperation)p_alParms.get(4);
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
        // The context variable is required, because the static lookup works from ids rather than
        // an item object.
        AustinContext ctx = (AustinContext)COperation.getVariable(p_hmVars, ScriptContextEnum.CTX_ENUM.db);
    
        // The catalog must be non-null, because its id is read when the utility is called.
        ICatalog ctg = (m_iopCtg == null ? null : (ICatalog)m_iopCtg.invoke(p_hmVars));
        String sPrimaryKey = (m_iopPrimaryKey == null ? null : (String)m_iopPrimaryKey.invoke(p_hmVars));
        String sDelim = (m_iopDelim == null ? null : (String)m_iopDelim.invoke(p_hmVars));
        // A missing or null flag leaves bWithRoot false, so root categories are excluded by
        // default.
        Boolean boWithRoot = (m_iopBWithRoot == null ? null : (Boolean)m_iopBWithRoot.invoke(p_hmVars));
        ICategoryTree ctr = (m_iopCtr == null ? null : (ICategoryTree)m_iopCtr.invoke(p_hmVars));
        boolean bWithRoot = false;
        if (boWithRoot!=null)
            bWithRoot = boWithRoot.booleanValue();
        // With no tree supplied, the default id is passed on, which requests paths from every
        // tree.
        int categoryTreeId = Checks.CATEGORY_TREE_ID_DEFAULT_VALUE;
        if (ctr!=null)
            categoryTreeId = ctr.getId();
        
        // call ctg utility to get category paths
        ArrayList as = Item.getCategoryPathsForPrimaryKey(ctx, sPrimaryKey, ctg.getId(), categoryTreeId, sDelim, bWithRoot);
        
        // and convert to hashmap for storage
        return ScriptUtils.buildHashMapFromArray(as);
    }
}
