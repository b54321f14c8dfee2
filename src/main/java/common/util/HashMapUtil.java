/*
 * Copies a HashMap's entries into two parallel String arrays once, at construction, so keys[i] and
 * vals[i] always form one entry.
 */
package common.util;

import java.util.HashMap;
import java.util.Iterator;

public class HashMapUtil {

	public static final String copyright = "Licensed Material - Property of Examplesoft "
			+ ", 5724-I68. "
			+ "(C) Copyright Examplesoft Inc. 2000, 2004 - All Rights Reserved. "
			+ "US Government Users Restricted Rights - Use, duplication or disclosure "
			+ "restricted by GSA ADP Schedule Contract with Examplesoft Inc.";

	private final static String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/util/HashMapUtil.java#1 $";

	private final static String cvsTagName = "$Name:  $";

	HashMap hm;

	String[] keys, vals;

	public HashMapUtil(HashMap hMap) {
		hm = hMap;
		// Both arrays are sized from the map at construction, so later changes to the map never
		// show in them.
		keys = new String[hm.size()];
		vals = new String[hm.size()];
		int i = 0;
		Iterator iter = hMap.keySet().iterator();
		while (iter.hasNext()) {
			Object key = iter.next();
			// Every key and value must be a String, or these casts throw ClassCastException;
			// entries follow the map's iteration order.
			vals[i] = (String) hm.get(key);
			keys[i] = (String) key;
			i++;
		}
	}

	public String[] getKeysArray() {
		// Returns the held array itself, so a caller's writes change what later calls see.
		return keys;
	}

	public String[] getValuesArray() {
		return vals;
	}

}
