/*
 * Lists the items linking to a given item as a script hash map of info maps. It walks the item's
 * incoming links, loads each link's catalog, and keeps a link only when the security context
 * grants catalog view-items access on that catalog's object group.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.content.interfaces.IItem;
import com.ibm.ccd.element.common.DbEntry;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;
import common.interpreter.util.ScriptUtils;
import common.security.ObjectActionInfo;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class GenGetLinkedItemsOperation extends COperation {
    protected IOperation m_iopItem = null;
    protected void _init(ArrayList iopList) throws AustinException {
        this.m_iopItem = (IOperation)iopList.get(0);
    }
    protected Object _invoke(HashMap map) throws AustinException {
        AustinContext context = (AustinContext)getVariable(map, ScriptContextEnum.CTX_ENUM.db);
        IItem item = null;
        if (m_iopItem != null) item = (IItem)m_iopItem.invoke(map);
        // The links list may be null, and that case is handled below by returning an empty result.
        AbstractList links = (item.getItemsLinkedToThisItem());
        // Convert array list to HashMap
        ArrayList aList = new ArrayList();
        if (links != null) {
            Iterator it = links.iterator();
            while (it.hasNext()) {
                DbEntry entry = (DbEntry)it.next();
                // The catalog is loaded once per link, even when several links share a catalog.
                ICatalog catalog = (context.getCatalogMgr()).getCatalogById(entry.getContainerId());
                int catalogObjGrpId = catalog.getObjectGroupId();
                // Links in catalogs the current user cannot view are skipped, so they are absent
                // from the result rather than reported as errors.
                if (context.getSecurityContext().hasAccess(ObjectActionInfo.Catalog__view_items, catalogObjGrpId)) {
                    // Each kept link becomes a map with catalog_name, item_key, item_id and
                    // catalog_id. The two ids are boxed as Integer.
                    HashMap itemInfo = new HashMap();
                    itemInfo.put("catalog_name", catalog.getName());
                    itemInfo.put("item_key", entry.getPrimaryKey());
                    itemInfo.put("item_id", new Integer(entry.getId()));
                    itemInfo.put("catalog_id", new Integer(entry.getContainerId()));
                    aList.add (itemInfo);
                }
            }
        }
        // Result positions follow the order of the kept links, not of all links.
        return (ScriptUtils.buildHashMapFromArray(aList));
    }
}
