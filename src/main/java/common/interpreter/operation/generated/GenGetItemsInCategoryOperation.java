/*
 * Lists the items of a category within a catalog as a hash map. It fetches the item set through
 * the catalog manager, the same way the item-set-for-category operation does. It then drains the
 * set's iterator into a list, and ScriptUtils.buildHashMapFromArray turns that list into the map.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.content.interfaces.ICategory;
import com.ibm.ccd.content.interfaces.IItemSet;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;
import common.interpreter.util.ScriptUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class GenGetItemsInCategoryOperation extends COperation {
    protected IOperation m_iopCtg = null;
    protected IOperation m_iopCat = null;
    protected IOperation m_iopB = null;
    /**
     * The catalog at index 0 and the category at index 1 are required. This is the reverse of the
     * get-item-set-for-category operation. The accessible-only flag at index 2 is optional.
     */
    protected void _init(ArrayList iopList) throws AustinException {
        this.m_iopCtg = (IOperation)iopList.get(0);
        this.m_iopCat = (IOperation)iopList.get(1);
        if (iopList.size() > 2) {
            this.m_iopB = (IOperation)iopList.get(2);
        }
    }
    protected Object _invoke(HashMap map) throws AustinException {
        AustinContext context = (AustinContext)getVariable(map, ScriptContextEnum.CTX_ENUM.db);
        ICatalog catalog = null;
        if (m_iopCtg != null) catalog = (ICatalog)m_iopCtg.invoke(map);
        ICategory category = null;
        if (m_iopCat != null) category = (ICategory)m_iopCat.invoke(map);
        Boolean bAccessibleOnly = null;
        // A null or absent flag is turned into false in the getItemSet call below. The final false
        // argument is fixed.
        if (m_iopB != null) bAccessibleOnly = (Boolean)m_iopB.invoke(map);
        // fetch list of all the items in this catalog/category
        IItemSet itemSet = (context.getCatalogMgr()).getItemSet (catalog, category, (null == bAccessibleOnly ? false : bAccessibleOnly.booleanValue()), false);
        // convert item list into a hashmap
        Iterator it = itemSet.getIterator();
        // The list keeps iterator order, so each item's position in the returned map follows the
        // order in which the set yields it.
        ArrayList itemsInCtg_list = new ArrayList();
        while (it.hasNext()) {
            itemsInCtg_list.add(it.next());
        }
        // An empty item set yields an empty list and therefore whatever buildHashMapFromArray
        // returns for no elements.
        return (ScriptUtils.buildHashMapFromArray(itemsInCtg_list));
    }
}
