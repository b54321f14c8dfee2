/*
 * Counts live objects per class name for debugging. Callers report creation through increment and
 * release through decrement, and both update one static map guarded by its own monitor, so every
 * AustinCounter instance shares the same figures. Each entry keeps the current count and the
 * highest count seen. dump prints the entries sorted by key to standard error, and getCounts folds
 * them into eight fixed slots matched by substring.
 */
package common.util;

import common.util.interfaces.IAustinCounter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Implementation of IAustinCounter.  Simply counts the usage for
 * AustinFramework objects.  Intended for debugging.
 */
public class AustinCounter implements IAustinCounter {
    
    /**
     * This module's Copyright
     */
    public static final String copyright = 
        "Licensed Material - Property of Acme , 5724-I68. "
        + "(C) Copyright Acme Corp. 2000, 2004 - All Rights Reserved. "
        + "US Government Users Restricted Rights - Use, duplication " 
        + "or disclosure restricted by GSA ADP Schedule Contract "
        + "with Acme Corp.";

    /**
     * Shared by all instances; every read or write of it, or of its CountAndMax values, happens
     * inside synchronized (m_hmCount).
     */
    static HashMap m_hmCount = new HashMap(100);

    public void increment(String sClassName) {
        synchronized (m_hmCount) {
            CountAndMax cm = (CountAndMax) m_hmCount.get(sClassName);
            // The first report for a name starts both count and max at 1, so a later decrement
            // brings the count back to 0.
            if (null == cm) {
                m_hmCount.put(sClassName, new CountAndMax(1, 1));
                return;
            } else {
                cm.m_iCount++;
                if (cm.m_iCount > cm.m_iMax) {
                    cm.m_iMax = cm.m_iCount;
                }
            }
        }
    }

    public void decrement(String sClassName) {
        synchronized (m_hmCount) {
            CountAndMax cm = (CountAndMax) m_hmCount.get(sClassName);
            // A release for a name that was never incremented creates no entry; it only prints a
            // message.
            if (null == cm) {
                System.err.println("error with entity " + sClassName);
            } else {
                cm.m_iCount--;
            }
        }
    }

    public static void dump() {
        String sOut = "";
        synchronized (m_hmCount) {
            // sort the keys
            List keys = new ArrayList(m_hmCount.keySet());
            Collections.sort(keys);
            for (Iterator i2 = keys.iterator(); i2.hasNext();) {
                String key = (String) i2.next();
                CountAndMax cm = (CountAndMax) m_hmCount.get(key);
                // Builds lines such as "  Item: 3 (max: 7)"; the printing below happens after the
                // lock is released.
                sOut += "  " + key + ": " + cm.m_iCount + " (max: " + cm.m_iMax + ")\n";
            }
        }
        System.err.print("Usage Count:\n" + sOut);
    }

    public int[] getCounts() {
        //Catalogs,CategoryTree,Items,Categories,EntryNodes,AttrValues,FileSystemDoc, Specs
        int[] iCounts = new int[8];
        int iCount = 0;
        synchronized (m_hmCount) {
            Set keys = m_hmCount.keySet();
            for (Iterator iterator = keys.iterator(); iterator.hasNext();) {
                String sClassName = (String) iterator.next();
                iCount = ((CountAndMax) m_hmCount.get(sClassName)).m_iCount;
                // The tests run in this order, so a name containing several of the words lands in
                // the first matching slot; for example, "CategoryItem" goes to slot 2, not 3. When
                // several keys match one slot, the slot is overwritten rather than summed, and
                // names that match nothing leave their slot at 0.
                if (sClassName.indexOf("Catalog") >= 0) {
                    iCounts[0] = iCount;
                } else if (sClassName.indexOf("CategoryTree") >= 0) {
                    iCounts[1] = iCount;
                } else if (sClassName.indexOf("Item") >= 0) {
                    iCounts[2] = iCount;
                } else if (sClassName.indexOf("Category") >= 0) {
                    iCounts[3] = iCount;
                } else if (sClassName.indexOf("EntryNode") >= 0) {
                    iCounts[4] = iCount;
                } else if (sClassName.indexOf("AttrValue") >= 0) {
                    iCounts[5] = iCount;
                } else if (sClassName.indexOf("FileSystemDoc") >= 0) {
                    iCounts[6] = iCount;
                } else if (sClassName.indexOf("Spec") >= 0) {
                    iCounts[7] = iCount;
                }
            } //end for
            return iCounts;
        }
    }

    public static class CountAndMax {
        int m_iCount = 0;
        int m_iMax = 0;

        public CountAndMax(int iCount, int iMax) {
            m_iCount = iCount;
            m_iMax = iMax;
        }
    } //* end class CountAndMax */

} //* end class AustinCounter */
