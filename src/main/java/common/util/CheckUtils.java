package common.util;

import java.util.Arrays;
import java.util.Set;

/**
 * This class contains various simple validations for values, etc.
 */
public class CheckUtils {
    /**
     * contains the copyright notice
     */
    public static final String copyright = "Licensed Material - Property of Examplesoft , 5724-I68. " + "(C) Copyright Examplesoft Inc. 2000, 2004 - " + "All Rights Reserved. " + "US Government Users Restricted Rights - " + "Use, duplication or disclosure restricted by GSA ADP "
            + "Schedule Contract with Examplesoft Inc.";

    private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/util/CheckUtils.java#1 $";
    private static final String cvsTagName = "$Name$";

    /**
     * checks for unique declarations
     * 
     * @param m
     * @param dups
     * @return all int-values are unique
     */
    @SuppressWarnings("unchecked")
    public static boolean checkUnique(int[] m, Set dups) {
        // Null input counts as unique and leaves dups untouched.
        boolean bOk = true;
        if (m != null) {
            // copy values from input
            int[] v = new int[m.length];
            // Works on a copy so the caller's array keeps its order.
            System.arraycopy(m, 0, v, 0, m.length);

            // sort so that duplicates are adjacent
            Arrays.sort(v);

            // check uniqueness
            int last = 0;
            for (int i = 0, len = v.length; i < len; i++) {
                int cur = v[i];
                // After sorting, a duplicate equals its predecessor. For example, {3,1,3,3} sorts
                // to {1,3,3,3} and adds 3 twice, which the Set reduces to one entry. dups must be
                // non-null once a duplicate is found.
                if (i == 0 || cur != last) {
                    // fine
                } else {
                    dups.add(new Integer(cur));
                    bOk = false;
                }
                last = cur;
            }
        }
        return bOk;
    }

}
