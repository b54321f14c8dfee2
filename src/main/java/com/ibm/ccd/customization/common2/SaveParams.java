package com.ibm.ccd.customization.common2;

import common.context.AustinContext;
import common.error.AustinException;
import common.gendb.GenPgcPmrParams;
import common.gendb.GenPgcPmrParamsTable;
import common.locale.ResourceList;

/**
 * SaveParams contains the methods that specifically deal with saving the preferences that the user makes.
 */
public class SaveParams {
	/**
	 * Licence text kept as a public constant so it is carried in the compiled class.
	 */
	public static final String copyright = "Licensed Material - Property of Acme Systems " +
	", 5724-I68. (C) Copyright Acme Systems 2000, 2004 - All Rights Reserved. " +
	"US Government Users Restricted Rights - Use, duplication or disclosure restricted " +
	"by GSA ADP Schedule Contract with Acme Systems.";

	private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/com/ibm/ccd/customization/common2/SaveParams.java#1 $";
	private static final String cvsTagName = "$Name:  $";



	/**
	 * Deletes the parameters for a given instance.
	 *
	 * @return void
	 * @param instanceId int
	 */
	public static void deleteOldParams(AustinContext context, int instanceId) throws AustinException {
		// No count is checked, so deleting an instance that has no parameters is not an error.
		GenPgcPmrParamsTable.delByInstance(context, context.getCompanyId(), instanceId);
	}


	/**
	 * Adds a parameter and its value for a given instance.	
	 *
	 * @param instanceId int
	 * @param paramName java.lang.String
	 * @param paramValue java.lang.String
	 */
	public static void addNewParam(AustinContext context, int instanceId, String paramName, String paramValue) throws AustinException {
		// One row per value; a parameter with several values is saved by calling this once per
		// value, and each row is read back as a separate value.
		if ( GenPgcPmrParamsTable.insert(context, new GenPgcPmrParams(context.getCompanyId(), instanceId, paramName, paramValue)) == 0 ) {
			throw new AustinException(context.getMessage(ResourceList.CUSTOMIZATION_ERROR_UPDATING_PARAMETERS_FOR_MODULE, null));
		}
	}
}
