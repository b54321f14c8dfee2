package com.ibm.ccd.customization.common2;

import common.context.AustinContext;
import common.db.QueryExec;
import common.error.AustinException;
import common.gendb.GenPgcPmrParams;
import common.gendb.GenPgcPmrParamsTable;
import common.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * EditParams contains the methods that specifically deal with parameter preferences for the screen.
 */
public class EditParams {
	/**
	 * Licence text kept as a public constant so it is carried in the compiled class.
	 */
	public static final String copyright = "Licensed Material - Property of Acme Systems " +
		", 5724-I68. (C) Copyright Acme Systems 2000, 2004 - All Rights Reserved. " +
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted " +
		"by GSA ADP Schedule Contract with Acme Systems.";

	private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/com/ibm/ccd/customization/common2/EditParams.java#1 $";
	private static final String cvsTagName = "$Name:  $";

	/**
	 * Returns a two-dimensional array of params and values for a given instance.
	 *
	 * @return java.lang.String[][]
	 * @param context common.context.AustinContext
	 * @param instanceId int
	 */
	private static String[][] getInstanceParams(AustinContext context, int instanceId) throws AustinException {
		// Rows are limited to the current company; a null result is passed on as null.
		GenPgcPmrParams[] pmrParams = GenPgcPmrParamsTable.getByInstance(context, context.getCompanyId(), instanceId);
		String[][] result = null;
		if (pmrParams == null) return null;
		result = new String[pmrParams.length][];
		for ( int i = 0; i < pmrParams.length; i++ ) {
			// Each row is {display name, value}; getScreenHTML groups the rows by the name.
			result[i] = new String[] { pmrParams[i].getDisplayName(), pmrParams[i].getParamValue() };
		}
		return result;
	}

	/**
	 * Returns the class name associated with a given instance id.
	 *
	 * @return java.lang.String[][]
	 * @param context common.context.AustinContext
	 * @param instanceId int
	 */
	private static String[][] getInstanceClassName(AustinContext context, int instanceId) throws AustinException {
		// The caller uses only cell [0][0] as the module class name.
		return QueryExec.getInstanceClassName(context, context.getCompanyId(), instanceId);
	}

	/**
	 * Call upon the user class of this preference's instance to fetch the params HTML
	 *
	 * @return java.lang.String
	 *
	 * @param context AustinContext
	 * @param instanceId int
	 * @param subMenuId int
	 */
	public static String getScreenHTML(AustinContext context, int instanceId, int subMenuId, int effCmpId, int userId) throws AustinException {

		HashMap hashMap = new HashMap();
		String instanceParams[][]=getInstanceParams(context, instanceId);

		// Consecutive rows with the same name become one list. For rows
		// (color,red),(color,blue),(size,5) the map is {color:[red,blue], size:[5]}; names that
		// are not adjacent replace earlier lists.
		for (int i = 0; i < instanceParams.length; i++) {
			ArrayList alist = new ArrayList();
			// collect the values of consecutive rows that share a parameter name
			int j;
			for (j = i; j < instanceParams.length && StringUtils.checkString(instanceParams[j][0]).equals(StringUtils.checkString(instanceParams[i][0])); j++) {
				alist.add(StringUtils.checkString(instanceParams[j][1]));
			}
			// Moves i to the group's last row so the loop's i++ starts on the next name.
			i = (j > i) ? (j - 1) : i;

			// The key is the name as stored; a null name becomes a null key, while the comparison
			// above treats it like an empty name.
			hashMap.put(instanceParams[i][0], alist);


		}
		// Reserved double-underscore keys hold context values next to the stored parameters; a
		// stored parameter with the same name is overwritten.
		ArrayList alist = new ArrayList();
		alist.add(Integer.toString(instanceId));
		hashMap.put("__instance_id__", alist);

		ArrayList alist2 = new ArrayList();
		alist2.add( new StringBuffer().append("").append(subMenuId).toString() );
		hashMap.put("__subMenu__", alist2);

		ArrayList alist3 = new ArrayList();
		alist3.add(Integer.toString(effCmpId));
		hashMap.put("__effCmpId__", alist3);

		ArrayList alist4 = new ArrayList();
		alist4.add(Integer.toString(userId));
		hashMap.put("__user_id__", alist4);

		// Any failure, including a missing class row or a class that is not a UserModule, is
		// wrapped in AustinException.
		try {
			String className = getInstanceClassName(context, instanceId)[0][0];
			return ((UserModule) Class.forName(className).newInstance()).getParamFormHTML(context, "pgc_form", hashMap);

		} catch (Exception e) {
			throw new AustinException(e);

		}
	}
}
