package common.interpreter.operation.generated;

import com.ibm.ccd.element.interfaces.IEntry;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;
import common.interpreter.util.ScriptUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Operation metier generique qui permet de recuperer les EntryNodes primaires
 * Entree : un IEntry Sortie : un HashMap contenant des IEntryNode
 */
public class GenGetFlatPrimaryEntryNodesOperation extends COperation {

    /*
     * Impl
     */
    protected IOperation m_iopEntry = null;

    protected void _init(ArrayList alParams) throws AustinException {
        m_iopEntry = (IOperation) alParams.get(0);
    }

    protected Object _invoke(HashMap hmContext) throws AustinException {
        // A missing operand or a null entry yields an empty map, never null, so callers can
        // iterate without a check.
        IEntry entry = m_iopEntry != null ? (IEntry) m_iopEntry
                .invoke(hmContext) : null;
        HashMap hm = new HashMap();
        if (entry != null) {
            // This function already return a set of FlatEntryNode
            // (PrimaryEntryNode)
            ArrayList entryNodeList = entry.getOrderedFlatPrimaryEntryNodes();
            // A null list from the entry keeps the empty map. Otherwise the order of the list
            // carries into the map built by ScriptUtils.
            if (entryNodeList != null)
                hm = ScriptUtils.buildHashMapFromArray(entryNodeList);
        }
        return hm;
    }

}
