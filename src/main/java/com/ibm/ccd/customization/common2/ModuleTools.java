/*
 * Helpers that read parameter maps in which each key maps to an ArrayList of Strings, as
 * CustomizePage builds for UserModule classes. getParamValues returns the whole list, and the
 * getParamVal overloads return its first value, with fallbacks.
 */
package com.ibm.ccd.customization.common2;

import common.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class ModuleTools {

	public static final String copyright = "Licensed Material - Property of Acme Systems " +
	", 5724-I68. (C) Copyright Acme Systems 2000, 2004 - All Rights Reserved. " +
	"US Government Users Restricted Rights - Use, duplication or disclosure restricted " +
	"by GSA ADP Schedule Contract with Acme Systems.";

	private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/com/ibm/ccd/customization/common2/ModuleTools.java#1 $";
	private static final String cvsTagName = "$Name:  $";

	public ModuleTools() { }


	/**
	 * An absent key gives a new empty list, but a key mapped to null returns null.
	 */
	public static ArrayList getParamValues(HashMap hashmap, String paramName) {
		ArrayList params = new ArrayList();
		if (hashmap.containsKey(paramName)) {
			params = (ArrayList) hashmap.get(paramName);

		}
		return params;
	}

	/**
	 * An absent key returns noneVal, a null or empty list returns defaultVal, and otherwise the
	 * first element is passed through checkString. For {p=[]}, p gives defaultVal and q gives
	 * noneVal.
	 */
	public static String getParamVal(HashMap hashmap, String paramName, String defaultVal, String noneVal) {
		ArrayList alist = new ArrayList();
		String value = new String("");
		if (hashmap.containsKey(paramName)) {
			alist = (ArrayList) hashmap.get(paramName);
			if ((alist != null) && (alist.size() > 0)) {
				value = StringUtils.checkString( (String) alist.get(0));

			} else {
				value = defaultVal;

			}
		} else {
			value = noneVal;

		}
		return value;
	}

	public static String getParamVal(HashMap hashmap, String paramName, String defaultVal) {
		return getParamVal(hashmap, paramName, defaultVal, defaultVal);
	}

	public static String getParamVal(HashMap hashmap, String paramName) {
		// -1 is returned both for an absent key and for an empty list.
		return getParamVal(hashmap, paramName, "-1");
	}
}
