package com.ibm.ccd.customization.common;

import common.context.AustinContext;
import common.db.QueryExec;
import common.error.AustinException;
import common.gendb.GenPerMdlModules;
import common.gendb.GenPerMdlModulesTable;
import common.gendb.GenPerPagPages;
import common.gendb.GenPerPagPagesTable;
import common.jspTools.TableBean;
import common.jspTools.UtilBean;
import common.locale.ResourceList;
import common.util.Const;
import common.util.StringUtils;
import common.web.webobjects.JSEventHandler;
import common.web.webobjects.controls.SelectInputCtrl;

import java.util.ArrayList;
import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;

/**
 * This class includes methods to generate the HTML for the customize page 
 * screen.
 */
public class CustomizePage {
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
		"$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/com/ibm/ccd/customization/common/CustomizePage.java#1 $";

	/**
	 * A constant that represents the CVS name tag.
	 */
	private static final String cvsTagName = "$Name:  $";


	/**
	 * This method returns the page name corresponding to the page Id pageId.
	 * @param ctx 		The AustinContext object.
	 * @param pageId	An int value containing the id of the page.
	 * @return pageName		A String containing the name of the page.
	 */
	private static String getPageName(AustinContext ctx, int pageId)
		throws AustinException
	{
		// Falls back to the localized "my page" label when no page row exists for this company and
		// id.
		String pageName = ctx.getMessage(ResourceList.GENERAL_INFO_MY_PAGE).toString();
		GenPerPagPages pageGenObject = GenPerPagPagesTable.getById(ctx, ctx.getCompanyId(), pageId);
		if (pageGenObject != null)
		{
			pageName = pageGenObject.getPageName();
		}
		return pageName;
	}


	/**
	 * This method is used to generate a 2d array that contains the id, name and
	 * width for all the modules in system.
	 * @param ctx				The AustinContext object.
	 * @return availModules		A 2d String array containing the information
	 * 							about all the modules in the system.
	 */
	private static String[][] getAllModules(AustinContext ctx)
		throws AustinException
	{
		// Returns null when the table yields no array, and getScreenHTML reads its length without
		// a null check.
		GenPerMdlModules[] allMods = GenPerMdlModulesTable.getAll(ctx);
		
		if (allMods == null)
			return null;
			
		String[][] availModules = new String[allMods.length][];
		for (int i= 0; i < allMods.length; i++)
		{
			// Each row is {module id, module name, width}, with the id converted to text.
			availModules[i] = new String[]{Integer.toString(allMods[i].getModuleId()),
											allMods[i].getModuleName(),
											allMods[i].getWidth()};
		}
		return availModules;
	}


	/**
	 * This method is used to get the modules that exist on a particular page.
	 * @param ctx				The AustinContext object.
	 * @param pageId			An int value containing the id of the page to be
	 * 							displayed.
	 * @return pageModules		A 2d String array containing information about
	 * 							the various modules and the parameters they have
	 * 							(if any).
	 */
	private static String[][] getPageModules(AustinContext ctx, int pageId)
		throws AustinException
	{
		// The rows are ordered so that each instance's rows sit next to each other: column 0 holds
		// the instance id, column 4 the module class name, column 5 the parameter name and column
		// 6 the parameter value.
		return QueryExec.getPageDetails(ctx, ctx.getCompanyId(), pageId);
	}


	/**
	 * This method is used to get the values and texts for the multi select
	 * box on the right side of the customization screen.
	 * @param ctx				The AustinContext object.
	 * @param pageId			An int value containing the id of the page.
	 * @param subMenu			An int value containing submenu id.
	 * @param effectCmpnyId		An int value containing the company id.
	 * @param userId			An int value containing the user id.
	 * @return A 2d array of Strings containing the Ids and texts of the
	 * 		   selected modules.
	 */
	private static String[][] getUserListValuesTexts(AustinContext ctx, int pageId, int subMenu, int effectCmpnyId, int userId)
		throws AustinException
	{
		// Builds one entry per module instance, skipping over the instance's consecutive rows and
		// gathering its parameters into a map from name to list of values, just as EditParams does
		// for a single instance.
		ArrayList valArray = new ArrayList();
		ArrayList textArray = new ArrayList();
		String[] jsa = Const.JAVA_LANG_STRING_EMPTY_ARRAY;
		
		String[][] pageInstanceParams = getPageModules(ctx, pageId);
		int l;
		for (int k = 0; k < pageInstanceParams.length; k++)
		{
			//get all paramnames and values for the current k instance id
			HashMap hm = new HashMap();
			// Scans the run of rows that share instance k; for each run of one parameter name, m
			// stops at the first row with a different name, and l is moved to the last row of that
			// run.
			for (l = k; l < pageInstanceParams.length; l++)
			{
				if (!pageInstanceParams[l][0].equals(pageInstanceParams[k][0])) break;
				ArrayList vAL = new ArrayList();
				int m;
				for (m = l; m < pageInstanceParams.length; m++)
				{
					if (!pageInstanceParams[m][0].equals(pageInstanceParams[k][0])) break;
					// A null parameter name is compared as "" here; the row being compared against
					// must hold a non-null name, or the run ends at once.
					if (!StringUtils.checkString(pageInstanceParams[m][5],"").equals(pageInstanceParams[l][5])) break;
					vAL.add(StringUtils.checkString(pageInstanceParams[m][6]));
				}
				// Example: if rows 3 to 5 hold the same name, m ends at 6 and l becomes 5, so the
				// loop's l++ goes on to row 6.
				l = (m > l) ? m-1 : l;
				hm.put(pageInstanceParams[l][5], vAL);
			}
			// Moves k to the last row of this instance, so the outer k++ starts at the next
			// instance; one value and one text are added per instance, not per row.
			k = (l > k) ? l-1 : k;
			ArrayList listOfInstanceId = new ArrayList();
			listOfInstanceId.add(pageInstanceParams[k][0]);
			// The reserved "__..." keys pass the instance, submenu, company and user to the module
			// alongside its own parameters.
			hm.put("__instance_id__",listOfInstanceId);
			ArrayList listOfSubmenus = new ArrayList();
			listOfSubmenus.add(""+subMenu);
			hm.put("__subMenu__", listOfSubmenus);
			ArrayList listOfEffectCmnpyIds = new ArrayList();
			listOfEffectCmnpyIds.add(Integer.toString(effectCmpnyId));
			hm.put("__effCmpId__", listOfEffectCmnpyIds);
			ArrayList listOfUserIds = new ArrayList();
			listOfUserIds.add(Integer.toString(userId));
			hm.put("__user_id__", listOfUserIds);

			String name = "";
			try
			{
				// The module class named in column 4 is loaded by reflection; any failure to load
				// it, cast it or name it leaves the option text empty instead of aborting the
				// page.
				UserModule userMod = (UserModule) Class.forName(pageInstanceParams[k][4]).newInstance();
				name = userMod.getModuleName(ctx, hm);
			}
			catch (Exception e)
			{
				name = "";
			}
			valArray.add(pageInstanceParams[k][0]);
			textArray.add(name);
		}
		String[][] retArray = new String[2][];
		// Row 0 holds the option values (instance ids) and row 1 holds the display texts, in
		// matching order.
		retArray[0] = (String[]) valArray.toArray(jsa);
		retArray[1] = (String[]) textArray.toArray(jsa);
		return retArray;
	}


	/**
	 * This method is used to generate the main customization screen.
	 * @param request			An HttpServletRequest object.
	 * @param ctx				The AustinContext object.
	 * @param pageId			An int value containing the id of the page to be
	 * 							customized.
	 * @param subMenuId			An int value containing submenu id.
	 * @param effCmpId			An int value containing the company id.
	 * @param userId			An int value containing the user id.
	 * @return mainScreen		The HMTL code for the main screen.
	 */
	public static String getScreenHTML(HttpServletRequest request, AustinContext ctx, int pageId, int subMenuId, int effCmpId, int userId)
		throws AustinException
	{
		// The table has four columns; each addRow's span array has to add up to 4.
		TableBean tb = new TableBean(request, ctx, subMenuId, ctx.getMessage(ResourceList.CUSTOMIZATION_INFO_CUSTOMIZE_PAGE_PREFERENCES).toString(), 4, null,null,"");

		// Get the name of the page
		String pageName = getPageName(ctx, pageId);

		// Add the page name row
		String[] tempArray = new String[2];
		int[] tempIntArray = new int[2];
		// Quotes become &#39; so that the name cannot end the single-quoted value attribute.
		tempArray[0] = "<center>"+ ctx.getMessage(ResourceList.CUSTOMIZATION_INFO_PAGE_NAME_LABEL).toString() +": <input type='text' name='page_name' size=30 maxlength=30 value='"+ StringUtils.getRidOfLessThan(StringUtils.replaceString(pageName, "'", "&#39;")) +"'></center>";
		tempArray[1] = UtilBean.getSubmitButtonJS(ctx, ctx.getImage(ResourceList.COMMON_IMAGE_DELETE_BUTTON_LONG), ctx.getMessage(ResourceList.CUSTOMIZATION_INFO_DELETE_PAGE).toString(), "onclick='deletePage(); return false'", true, ctx.getMessage(ResourceList.CATALOG_INFO_BUTTON_STRING_DELETE).toString());
		// The name field spans three columns and the delete button spans one.
		tempIntArray[0] = 3;
		tempIntArray[1] = 1;
		tb.addRow(tempArray, tempIntArray);

		// Add the labels row
		String[] labelRow = new String[4];
		labelRow[0] = "<center>"+ ctx.getMessage(ResourceList.CUSTOMIZATION_INFO_AVAILABLE_MODULES).toString() +"</center>";
		labelRow[1] = "";
		labelRow[2] = "<center>"+ ctx.getMessage(ResourceList.CUSTOMIZATION_INFO_SELECTED_MODULES).toString() +"</center>";
		labelRow[3] = "";
		tb.addRow(labelRow, new int[] {1,1,1,1});

		// Build the section row
		String[] sectionRow = new String[4];

		// Generate the contents for the available multi select box
		String[][] allMods = getAllModules(ctx);
		// Throws when getAllModules returns null.
		String[] availVal = new String[allMods.length];
		String[] availText = new String[allMods.length];
		for (int j= 0; j < allMods.length; j++)
		{
			availVal[j] = allMods[j][0];

			//get text from mapping
			if (allMods[j][1].equals("Alerts Module"))
				availText[j] = ctx.getMessage(ResourceList.ADMIN_INFO_ALERTS_MODULE_TXT).toString();
			else if (allMods[j][1].equals("Approval Module"))
				availText[j] = ctx.getMessage(ResourceList.APPROVALS_INFO_APPROVAL_MODULE).toString();
			else if (allMods[j][1].equals("Company Activity History"))
				availText[j] = ctx.getMessage(ResourceList.ADMIN_INFO_ACTIVITY_HISTORY_TXT).toString();
		}
		SelectInputCtrl availModules =
			new SelectInputCtrl(ctx, "availableList", availText, availVal);
		availModules.setSize(10);
		availModules.setStyle(SelectInputCtrl.STYLE_MULTI_LIST);
		// Event type 1 on the list, like the Add button, copies the selected options into
		// userList.
		availModules.addJSEventHandler(JSEventHandler.ONDBLCLICK, new JSEventHandler("copyOptionHoriz(document.per_form.availableList, document.per_form.userList); return false;"));
		sectionRow[0] = availModules.toString();

		// Generate the buttons to attach and detach modules
		sectionRow[1] = "<center>"+ UtilBean.getSubmitButtonJS(ctx, ctx.getMap(ResourceList.PER_MAP_ADD), "onclick='copyOptionHoriz(document.per_form.availableList, document.per_form.userList); return false'", true) +"</center>"+ "<br>" +
						"<center>"+ UtilBean.getSubmitButtonJS(ctx, ctx.getMap(ResourceList.PER_MAP_REMOVE), "onclick='removeMultipleSelectedOption(document.per_form.userList); return false'", true) +"</center>";

		// Generate the values and texts for the selected modules
		String[][] valuesAndTexts = getUserListValuesTexts(ctx, pageId, subMenuId, effCmpId, userId);

		// Generate the selected modules multi select box
		SelectInputCtrl userList = new SelectInputCtrl(ctx, "userList", valuesAndTexts[1], valuesAndTexts[0]);
		userList.setSize(10);
		userList.setStyle(SelectInputCtrl.STYLE_MULTI_LIST);
		userList.setDisplayNoOptionsMessage(false);
        // Given with a space inside the width value exactly as it appears here.
        userList.setWidth("200 px");
		sectionRow[2] = userList.toString();

		// Generate the buttons to move position
		String attr1 = "onclick='moveOptionVert(document.per_form.userList, \"up\"); return false'";
		String attr2 = "onclick='moveOptionVert(document.per_form.userList, \"down\"); return false'";
		sectionRow[3] = "<center>"+ UtilBean.getSubmitButtonJS(ctx, ctx.getImage(ResourceList.COMMON_IMAGE_UP_BUTTON), attr1, true,null) + "<br>" +
						UtilBean.getSubmitButtonJS(ctx, ctx.getImage(ResourceList.COMMON_IMAGE_DOWN_BUTTON), attr2, true,null)+"</center>";
		tb.addRow(sectionRow);

		// Commit changes button
		String[] tempArray2 = new String[1];
		int[] tempIntArray2 = new int[1];
		tempArray2[0] = "<center>"+ UtilBean.getSubmitButton(ctx, ctx.getImage(ResourceList.COMMON_IMAGE_COMMIT_BUTTON), ctx.getMessage(ResourceList.CUSTOMIZATION_INFO_SAVE_CHANGES_TO_PAGE).toString(), "per_form", true, null) +"</center>";
		// The commit button spans all four columns.
		tempIntArray2[0] = 4;
		tb.addRow(tempArray2, tempIntArray2);

		String mainScreen = tb.displayTable();

		return mainScreen;
	}
}
