/*
 * Script operation that finds the positions of entries in a given work state within a work entry
 * list. It evaluates a list and a state name and maps the name to a WorkEntryStateEnum. It then
 * asks the list for the matching indexes and returns them in a HashMap keyed by position strings.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.element.interfaces.IWorkEntryList;

import common.enum_.gen.WorkEntryStateEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Operation metier generique qui permet de recuperer les index des Entry dans
 * un IWorkEntryList en fonction de leur status Entree : un IWorkEntryList + un
 * status Sortie : un HashMap contenant des index
 */
public class GenGetIndexesOfEntriesHavingStateOperation extends COperation {

    /*
     * Impl
     */
    protected IOperation m_iopWorkList = null;

    protected IOperation m_iopState = null;

    protected void _init(ArrayList alParams) throws AustinException {
        m_iopWorkList = (IOperation) alParams.get(0);
        m_iopState = (IOperation) alParams.get(1);
    }

    protected Object _invoke(HashMap hmContext) throws AustinException {
        IWorkEntryList wkList = m_iopWorkList != null ? (IWorkEntryList) m_iopWorkList
                .invoke(hmContext)
                : null;
        String sState = (String) (m_iopState != null ? m_iopState
                .invoke(hmContext) : null);
        // The state arrives as a db name string and must be mapped to the enum before the list can
        // be queried.
        WorkEntryStateEnum entryState = WorkEntryStateEnum.getEnumFromDbName(sState);
        
        // When the lookup yields null, an empty map is returned before the list is touched, so a
        // null list raises no error in that case.
        if (entryState == null)
            return new HashMap();
        
        // This is the first dereference of the list, so a null list combined with a valid state
        // throws here.
        ArrayList indexesList = wkList.getIndexesOfEntriesHavingState(entryState);
        
        if (indexesList == null) 
            return new HashMap();
        
        int indexesSize = indexesList.size();
        Map indexesMap = new HashMap(indexesSize);
        // Keys are positions as strings: indexes [4, 9] become {"0"=4, "1"=9}, the same array-like
        // map form the other operations return.
        for (int i = 0; i < indexesSize; i++) {
            indexesMap.put("" + i, indexesList.get(i));
        }
        
        return indexesMap;
    }
}
