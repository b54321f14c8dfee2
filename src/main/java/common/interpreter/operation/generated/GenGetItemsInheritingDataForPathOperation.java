/*
 * Finds the items that inherit data for one attribute path of an entry. It returns each of them as
 * a small map of catalog name and primary key. The path is resolved to a node on the entry's
 * master node. InheritingEntries lists the inheriting entries for that node id. Catalog names are
 * looked up once per catalog id through a local cache.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.content.common.InheritingEntries;
import com.ibm.ccd.element.common.EntryNode;
import com.ibm.ccd.element.interfaces.IEntry;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenGetItemsInheritingDataForPathOperation extends COperation {
    protected IOperation m_iopEntry = null;
    protected IOperation m_iopSPath = null;
    protected void _init(ArrayList iopList) throws AustinException {
        this.m_iopEntry = (IOperation)iopList.get(0);
        // Both arguments are required: the entry at index 0 and the attribute path string at index
        // 1.
        this.m_iopSPath = (IOperation)iopList.get(1);
    }
    protected Object _invoke(HashMap map) throws AustinException {
        AustinContext context = (AustinContext)getVariable(map, ScriptContextEnum.CTX_ENUM.db);
        IEntry entry = null;
        if (m_iopEntry != null) entry = (IEntry)m_iopEntry.invoke(map);
        String sPath = null;
        if (m_iopSPath != null) sPath = (String)m_iopSPath.invoke(map);

        // Result map keyed by the string form of each entry's position, "0", "1" and so on.
        HashMap hmap_ret = new HashMap();
        // Cache of catalog id (as a string) to catalog name, local to one call. It keeps the
        // catalog manager from being asked again when several inheriting items share a catalog.
        HashMap hmapCatalogMap = new HashMap();

        EntryNode entryNode = entry.getMasterNode().getEntryNode(sPath);
        // If the path does not resolve to a node, the empty result map is returned.
        if (null != entryNode) {
            ArrayList inheritingEntries =
                InheritingEntries.getItemsInheritingDataForNode(
                    context, entry, entryNode.getId());

            if (null != inheritingEntries) {
                for (int index = 0; index < inheritingEntries.size(); index++) {
                    InheritingEntries iheritingEntry =
                        (InheritingEntries)inheritingEntries.get(index);
                    // The id is turned into a string key with "" + id, so 42 becomes "42", and the
                    // put below must use the same form.
                    String sCatalogName  = (String)hmapCatalogMap.get("" + iheritingEntry.getCatalogId());
                    if (null == sCatalogName) {
                        sCatalogName = context.getCatalogMgr().getCatalogNameById(iheritingEntry.getCatalogId());
                        hmapCatalogMap.put("" + iheritingEntry.getCatalogId(), sCatalogName);
                    }

                    // Each result row holds the catalog name under "0" and the primary key under
                    // "1". For example, the third inheriting item from a catalog named C with key
                    // K is stored as "2" -> {"0":"C","1":"K"}.
                    HashMap hmapItemDetails = new HashMap();
                    hmapItemDetails.put("0", sCatalogName);
                    hmapItemDetails.put("1", iheritingEntry.getPrimaryKey());
                    hmap_ret.put("" + index, hmapItemDetails);
                }
            }
        }

        return (hmap_ret);
    }

}
