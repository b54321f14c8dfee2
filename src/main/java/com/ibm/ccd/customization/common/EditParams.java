package com.ibm.ccd.customization.common;

import common.context.AustinContext;
import common.db.QueryExec;
import common.error.AustinException;
import common.gendb.GenPerParParams;
import common.gendb.GenPerParParamsTable;
import common.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * This class includes methods to generate the HTML for editing the parameters
 * of a module instance.
 */
public class EditParams {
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
		"$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/com/ibm/ccd/customization/common/EditParams.java#1 $";

	/**
	 * A constant that represents the CVS name tag.
	 */
	private static final String cvsTagName = "$Name:  $";


	/**
	 * This method returns all the parameter names and values for a particular 
	 * instance.
	 * @param ctx 			The AustinContext object.
	 * @param instanceId	An int value containing the instance id.
	 * @return paramDetails	A two dimensional array containing the parameter
	 * 						name and value.
	 */
	private static String[][] getInstanceParams(AustinContext ctx, int instanceId)
		throws AustinException
	{
		// Returns null when no params array is returned; getScreenHTML treats that as
		// having no rows.
		GenPerParParams[] instanceParams = GenPerParParamsTable.getByInstance(ctx, ctx.getCompanyId(), instanceId);
		if (instanceParams == null)
		{
			return null;
		}
		String[][] paramDetails = new String[instanceParams.length][];
		for (int i = 0; i < instanceParams.length; i++)
		{
			// Each row is {display name, value}; getScreenHTML groups consecutive rows that share
			// a display name.
			paramDetails[i] = new String[]{instanceParams[i].getDisplayName(), instanceParams[i].getParamValue()};
		}
		return paramDetails;
	}


	/**
	 * This method returns the class name for a particular instance id.
	 * @param ctx 			The AustinContext object.
	 * @param instanceId	An int value containing the instance id.
	 * @return classNames	A two dimensional array containing the class names.
	 */
	private static String[][] getInstanceClassName(AustinContext ctx, int instanceId)
		throws AustinException
	{
		String[][] classNames = QueryExec.getInstanceClassName(ctx, ctx.getCompanyId(), instanceId);
		return classNames;
	}


	/**
	 * This method is used generate the HMTL for the editing the parameters 
	 * of one particular instance of a module.
	 * @param ctx 			The AustinContext object.
	 * @param instanceId	An int value containing the instance id.
	 * @return mainScreen	The HMTL code for the customize screen of the module
	 * 						instance.
	 */
	public static String getScreenHTML(AustinContext ctx, int instanceId, int subMenuId, int effCmpId, int userId)
		throws AustinException
	{
		HashMap hm = new HashMap();
		String[][] pageInstanceParams = getInstanceParams(ctx, instanceId);
		if (pageInstanceParams == null) pageInstanceParams = new String[0][];
		// Collects consecutive rows with the same name (null treated as "") into one list; a name
		// that shows up again later, not next to its earlier rows, replaces the earlier list in
		// the map.
		for (int k = 0; k < pageInstanceParams.length; k++)
		{
			ArrayList vAL = new ArrayList();
			int m;
			for (m = k; m < pageInstanceParams.length; m++)
			{
				String str1 = StringUtils.checkString(pageInstanceParams[m][0]);
				String str2 = StringUtils.checkString(pageInstanceParams[k][0]);
				if (!str1.equals(str2)) break;
				vAL.add(StringUtils.checkString(pageInstanceParams[m][1]));
			}
			// Jumps k to the last row of the run; for example, rows 0 to 2 with one name make m 3
			// and k 2.
			k = (m > k) ? m-1 : k;
			hm.put(pageInstanceParams[k][0], vAL);
		}
		ArrayList listOfInstanceId = new ArrayList();
		listOfInstanceId.add(Integer.toString(instanceId));
		// Reserved keys that carry the context to the module and are put in after the parameters,
		// so they override any parameter that has the same name.
		hm.put("__instance_id__",listOfInstanceId);
		ArrayList listOfSubmenus = new ArrayList();
		listOfSubmenus.add(""+subMenuId);
		hm.put("__subMenu__", listOfSubmenus);
		ArrayList listOfEffectCmnpyIds = new ArrayList();
		listOfEffectCmnpyIds.add(Integer.toString(effCmpId));
		hm.put("__effCmpId__", listOfEffectCmnpyIds);
		ArrayList listOfUserIds = new ArrayList();
		listOfUserIds.add(Integer.toString(userId));
		hm.put("__user_id__", listOfUserIds);

		try
		{
			String instanceClass[][] = getInstanceClassName(ctx, instanceId);
			// Only the first class-name row is used; every failure, including an empty result,
			// surfaces as an AustinException whose message contains "<br>".
			UserModule userMod = (UserModule) Class.forName(instanceClass[0][0]).newInstance();
			String mainScreen = userMod.getParamFormHTML(ctx, "per_form", hm);
			return mainScreen;
		}
		catch (Exception e)
		{
			throw new AustinException("Error in displaying screen<br>"+ e);
		}
	}
}
