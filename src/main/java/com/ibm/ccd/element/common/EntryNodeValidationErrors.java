/*
 * Groups a list of ValidationError objects by the EntryNode each one reports, so callers can get
 * the whole list, the errors for one node, or a count. The constructor fills the map and the count
 * once, and no method changes them afterwards.
 */
package com.ibm.ccd.element.common;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class EntryNodeValidationErrors {
    public static final String copyright = "Licensed Material - Property of IBM , 5724-I68. " +
        "(C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. " +
        "US Government Users Restricted Rights - " +
        "Use, duplication or disclosure restricted by GSA ADP " +
        "Schedule Contract with IBM Corp.";
    private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/com/ibm/ccd/element/common/EntryNodeValidationErrors.java#1 $";
    private static final String cvsTagName = "$Name$";
    
    private List _list; //of ValidationError
    private Map  _errorMap = new HashMap(); //mapping from EntryNode to List of ValidationError
    /**
     * Counts only errors that have a node: for three errors where one has no node, this is 2 while
     * getErrors still holds all three.
     */
    private int  _count = 0;
    
    public EntryNodeValidationErrors(List list) {
        _list = list;
        // A null list leaves the map empty and the count at zero, and getErrors then returns null.
        if (list != null) {
            for (Iterator itList = list.iterator(); itList.hasNext();) {
                ValidationError ve = (ValidationError) itList.next();
                EntryNode en = ve.getEntryNode();
                if (en != null) {
                    List entryNodeErrors;
                    if ((entryNodeErrors = (List) _errorMap.get(en)) == null) {
                        entryNodeErrors = new ArrayList();
                        _errorMap.put(en, entryNodeErrors);
                    }
                    entryNodeErrors.add(ve);
                    _count++;
                }
            }
        }
    }
    
    public List getErrors() {
        return _list;
    }
    
    public List getErrorsFor(EntryNode en) {
        // A node with no recorded errors gives null here, not an empty list.
        return (List) _errorMap.get(en);
    }
    
    public int getErrorCount() {
        return _count;
    }
}
