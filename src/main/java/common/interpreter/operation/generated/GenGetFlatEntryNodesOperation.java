/*
 * Script operation that evaluates its argument to an entry and returns the entry's ordered flat
 * entry nodes as a HashMap, built by ScriptUtils.buildHashMapFromArray from the node list.
 */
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
 * et secondaires Entree : un IEntry Sortie : un HashMap contenant des IEntryNode
 */
public class GenGetFlatEntryNodesOperation extends COperation {

    /*
     * Impl
     */
    protected IOperation m_iopEntry = null;

    protected void _init(ArrayList alParams) throws AustinException {
        m_iopEntry = (IOperation) alParams.get(0);
    }

    protected Object _invoke(HashMap hmContext) throws AustinException {
        IEntry entry = m_iopEntry != null ? (IEntry) m_iopEntry
                .invoke(hmContext) : null;
        // Starting from an empty map means a missing entry or a null node list yields an empty
        // HashMap instead of null or an exception.
        HashMap hm = new HashMap();
        if (entry != null) {
            ArrayList entryNodeList = entry.getOrderedFlatEntryNodes();
            // Only a non-null list replaces the empty map, so the list's order carries over to the
            // map that buildHashMapFromArray builds.
            if (entryNodeList != null)
                hm = ScriptUtils.buildHashMapFromArray(entryNodeList);
        }
        return hm;
    }

}
