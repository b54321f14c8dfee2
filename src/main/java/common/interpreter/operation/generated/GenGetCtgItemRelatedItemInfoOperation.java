package common.interpreter.operation.generated;

import com.ibm.ccd.content.interfaces.IItem;

import common.context.AustinContext;
import common.db.QueryExec;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;
import common.interpreter.util.ScriptUtils;
import common.util.Checks;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * "GetCtgItemRelatedItemInfo" operation
 * Given catalog item and item id of another related item in same version, 
 * then return HashMap containing category name and sku of related item.
 * usage : {ItemRelatedInfoByItmId(p_catalog_item itemId]]}
 *
 * Note that a map is returned, not the same catalog item as was passed to get
 * related item information.
 * 
 */

public class GenGetCtgItemRelatedItemInfoOperation extends COperation {
    protected IOperation m_iopItem = null;
    protected IOperation m_iopOItemId = null;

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
        // Parameter 0 is the item whose catalog version is used, and parameter 1 is the related
        // item id.
        m_iopItem = (IOperation)p_alParms.get(0);
        m_iopOItemId = (IOperation)p_alParms.get(1);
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
        AustinContext ctx = (AustinContext)COperation.getVariable(p_hmVars, ScriptContextEnum.CTX_ENUM.db);

        IItem item = (m_iopItem == null ? null : (IItem)m_iopItem.invoke(p_hmVars));
        Object oItemId = (m_iopOItemId == null ? null : (Object)m_iopOItemId.invoke(p_hmVars));
        
        // Only an Integer or a Long is accepted; any other type leaves the default id, and the
        // validity check below then skips the query.
        int nItemId = Checks.ITEM_ID_DEFAULT_VALUE;
        if (oItemId instanceof Integer)
            nItemId = ((Integer)oItemId).intValue();
        // A Long is narrowed with intValue, so a value above Integer.MAX_VALUE wraps around.
        if (oItemId instanceof Long)
            nItemId = ((Long)oItemId).intValue();

        HashMap<String, String> hmapRelatedItmInfo = null;

        // The related item is searched in the same catalog version as the given item.
        int versionId = item.getCatalog().getVersionId();

        if (Checks.isItemIdValid(nItemId) && Checks.isVersionIdValid(versionId)) {
            // The company id is passed twice, and the version id is used as both the lower and the
            // upper bound.
            String[][] searchResult = QueryExec.getItmPrimKeyAndCtgName(ctx, ctx.getCompanyId(), 
                                                        ctx.getCompanyId(), nItemId, versionId, versionId);     
            if (searchResult != null) {
                // Zero rows or several rows both give a null result; only one unambiguous row is
                // used.
                if (searchResult.length == 1) {
                    String sItmPrimKey = searchResult[0][0];
                    // Column 0 holds the primary key and column 2 holds the catalog name; column 1
                    // is not used.
                    String sCtgName = searchResult[0][2];
                    // The array order sets the map order: the catalog name comes first and the
                    // primary key second.
                    hmapRelatedItmInfo = ScriptUtils.buildHashMapFromArray(
                                    new String[] { sCtgName, sItmPrimKey });
                }
            }
        }

        // The result is null when the id is invalid or no single match is found.
        return hmapRelatedItmInfo;
    }
}
