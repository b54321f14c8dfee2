package com.ibm.ccd.customization.common;

import common.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * This class includes some general purpose functions that are useful for 
 * building custom modules.
 */
public class ModuleTools {
	/**
	 * A constant that contains company copyright information.
	 */
	public static final String copyright =
		"Licensed Material - Property of IBM , 5724-I68. " +
		"(C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. " +
		"US Government Users Restricted Rights - Use, duplication or disclosure " +
		"restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * A constant that contains the CVS header info.
	 */
	private static final String cvsHeader =
		"$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/com/ibm/ccd/customization/common/ModuleTools.java#1 $";

	/**
	 * A constant that represents the CVS name tag.
	 */
	private static final String cvsTagName = "$Name:  $";


	/**
	 * This method is used to extract arrays of Strings from the parameter map.
	 * @param ui 		A HashMap containing the names and values of the various
	 * 					parameters.
	 * @param name		The name of the particular parameter to access
	 * @return theParam The value in the map
	 */
	public static ArrayList getParamValues(HashMap ui, String name)
	{
		// A missing name gives a new empty list, but a key present with a null value returns null.
		ArrayList theParam = new ArrayList();
		if (ui.containsKey(name))
		{
			theParam = (ArrayList) ui.get(name);
		}
		return theParam;
	}


	/**
	 * This method is used to extract the values strings from the parameter 
	 * map. The value in the map is an Arraylist, and this function 
	 * returns the first element of that arraylist.
	 * @param ui 		A HashMap containing the names and values of the various
	 * 					parameters.
	 * @param name		The name of the particular parameter to access
	 * @param defVal	The default value to return if this value is blank (non-existent)
	 * @param defNoVal	The default value to return if this value is omitted
	 * @return theParam The value in the map
	 */
	public static String getParamVal(HashMap ui, String name, String defVal, String defNoVal)
	{
		ArrayList theVal = new ArrayList();
		String theParam = new String("");

		// Three outcomes: the first value (null becomes ""), defVal when the key is present but
		// its list is null or empty, and defNoVal when the key is absent.
		if (ui.containsKey(name))
		{
			theVal = (ArrayList) ui.get(name);
			if (theVal != null && theVal.size() > 0)
			{
				// Only the first value is returned; any further values are ignored.
				theParam = StringUtils.checkString((String)theVal.get(0));
			}
			else
			theParam = defVal;
		}
		else
		theParam = defNoVal;

		return theParam;
	}


	/**
	 * This method is used to extract the values strings from the parameter 
	 * map. The value in the map is an Arraylist, and this function 
	 * returns the first element of that arraylist.
	 * @param ui 		A HashMap containing the names and values of the various
	 * 					parameters.
	 * @param name		The name of the particular parameter to access
	 * @param defVal	The default value to return if this value is blank
	 * 					(non-existent) or omitted
	 * @return theParam The value in the map
	 */
	public static String getParamVal(HashMap ui, String name, String defVal)
	{
		return getParamVal(ui, name, defVal, defVal);
	}


	/**
	 * This method is used to extract the values strings from the parameter 
	 * map. The value in the map is an Arraylist, and this function 
	 * returns the first element of that arraylist.
	 * @param ui 		A HashMap containing the names and values of the various
	 * 					parameters.
	 * @param name		The name of the particular parameter to access
	 * @return theParam The value in the map
	 */
	public static String getParamVal(HashMap ui, String name)
	{
		// Both kinds of missing value give the string "-1".
		return getParamVal(ui, name, "-1");
	}
}
