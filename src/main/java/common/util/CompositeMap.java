/*
 * Composes a chain of maps the way functions compose. Each key of the first map is looked up
 * there, and the value found becomes the key for the next map, and so on down the array. Only keys
 * whose chain ends in a non-null value go into the result. main builds a three-map demo and prints
 * the inputs and the result.
 */
package common.util;

import java.util.HashMap;

/**
 * Builds a HashMap by chaining the lookups of several HashMaps
 * 
 * 
 */
public class CompositeMap {
    /**
     * contains the copyright notice
     */
    public static final String copyright = "Licensed Material - Property of Examplesoft , 5724-I68. " + "(C) Copyright Examplesoft Inc. 2000, 2004 - " + "All Rights Reserved. " + "US Government Users Restricted Rights - " + "Use, duplication or disclosure restricted by GSA ADP "
            + "Schedule Contract with Examplesoft Inc.";

    private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/util/CompositeMap.java#1 $";
    private static final String cvsTagName = "$Name:  $";

    /**
     * a constructor
     */
    public CompositeMap() {
    }

    /**
     * builds a composite hashmap
     * 
     * @param hmx
     *            not NULL !
     * @return a composite hash map
     */

    @SuppressWarnings("unchecked")
    public static HashMap build(HashMap[] hmx) {
        HashMap hmRet = new HashMap();

        // Only the first map's keys are considered, and an empty array fails here with
        // ArrayIndexOutOfBoundsException.
        Object[] oaKeys = hmx[0].keySet().toArray();
        for (int i = 0; i < oaKeys.length; i++) {
            Object oKey = oaKeys[i];
            Object oVal = hmx[0].get(oKey);
            int idx = 1;
            // A missing key or null value at any step ends the chain. With the demo maps, 1 goes
            // to a, then A, then x, while 3 goes to c, which hm2 lacks, so 3 is left out.
            while (idx < hmx.length && null != oVal) {
                oVal = hmx[idx].get(oVal);
                idx++;
            }

            if (null != oVal) {
                hmRet.put(oKey, oVal);
            }
        }
        return hmRet;
    }

    /**
     * @param args
     */
    public static void main(String[] args) {
        HashMap hm1 = new HashMap();
        hm1.put("1", "a");
        hm1.put("2", "b");
        hm1.put("3", "c");

        HashMap hm2 = new HashMap();
        hm2.put("a", "A");
        hm2.put("b", "B");

        HashMap hm3 = new HashMap();
        hm3.put("A", "x");
        hm3.put("B", "y");

        HashMap hm = CompositeMap.build(new HashMap[] { hm1, hm2, hm3 });
        System.out.println("hm1 is [" + hm1 + "]");
        System.out.println("hm2 is [" + hm2 + "]");
        System.out.println("hm3 is [" + hm3 + "]");
        System.out.println("hm  is [" + hm + "]");
    }

}
