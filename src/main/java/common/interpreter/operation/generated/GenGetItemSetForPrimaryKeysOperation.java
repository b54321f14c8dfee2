/*
 * Builds an item set for a catalog from a script map of primary keys and a locale-expansion flag.
 * The script map's values are re-keyed into a new map whose keys are the primary keys. That map,
 * the catalog and the flag go to the catalog manager's getItemSet.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.content.interfaces.ICatalog;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class GenGetItemSetForPrimaryKeysOperation extends COperation {
    protected IOperation m_iopPkeys = null;
    protected IOperation m_iopCtg = null;
    protected IOperation m_iopB = null;
    /**
     * All three arguments are required, in the order catalog, primary-key map, flag. This differs
     * from the field declaration order.
     */
    protected void _init(ArrayList iopList) throws AustinException {
        this.m_iopCtg = (IOperation)iopList.get(0);
        this.m_iopPkeys = (IOperation)iopList.get(1);
        this.m_iopB = (IOperation)iopList.get(2);
    }
    protected Object _invoke(HashMap map) throws AustinException {
        AustinContext context = (AustinContext)getVariable(map, ScriptContextEnum.CTX_ENUM.db);
        ICatalog catalog = null;
        if (m_iopCtg != null) catalog = (ICatalog)m_iopCtg.invoke(map);
        HashMap hmapPkeys = null;
        if (m_iopPkeys != null) hmapPkeys = (HashMap)m_iopPkeys.invoke(map);
        Boolean bExpandToAllLocales = null;
        if (m_iopB != null) bExpandToAllLocales = (Boolean)m_iopB.invoke(map);
        // Only the values of the incoming map are used, each becoming a key mapped to null, and
        // the incoming keys are dropped. For example, {"0":"A1","1":"B2","2":"A1"} becomes
        // {"A1":null,"B2":null}, so repeated keys collapse. Each value must be a String or the
        // cast fails.
        HashMap hmapPkeysMap = new HashMap();
        // A null primary-key map leaves hmapPkeysMap empty rather than skipping the call.
        if (hmapPkeys != null) {
            Iterator it = hmapPkeys.values().iterator();
            while (it.hasNext()) {
                hmapPkeysMap.put((String)it.next(), null);
            }
        }
        return ((context.getCatalogMgr()).getItemSet (catalog, hmapPkeysMap, bExpandToAllLocales.booleanValue()));
    }
}
