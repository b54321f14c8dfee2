/*
 * Builds the HTML for the page-customization screen as a four-column table. The header row holds
 * the page name and a delete button. The middle row holds the list of all modules, add/remove
 * buttons, the list of modules already on the page, and up/down buttons. A footer row holds a save
 * button. getScreenHTML is the only public method; it reads the page name, the module list and the
 * page's module rows through the private helpers, and asks each instance's UserModule class for
 * its display name. The buttons' client-side handlers refer to the form and lists by the names
 * pgc_form, availableList and userList, so those names must stay the same here.
 */
package com.ibm.ccd.customization.common2;

import common.context.AustinContext;
import common.db.QueryExec;
import common.error.AustinException;
import common.gendb.GenPgcPgcPageCustomization;
import common.gendb.GenPgcPgcPageCustomizationTable;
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
 * CustomizePage contains the methods that specifically deal with getting what is needed to 
 * generate the HTML for the customize page screen.
 */
public class CustomizePage {
	public static final String copyright = "Licensed Material - Property of Acme Systems " +
		", 5724-I68. (C) Copyright Acme Systems 2000, 2004 - All Rights Reserved. " +
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted " +
		"by GSA ADP Schedule Contract with Acme Systems.";

	private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/com/ibm/ccd/customization/common2/CustomizePage.java#1 $";
	private static final String cvsTagName = "$Name$";

	/**
	 * Returns page name for a given page id.  If just creating new page (ie, page id does not exist)
	 * then there will be no name, so it will return the new page message.
	 */
	private static String getPageName(AustinContext context, int pageId) throws AustinException {
	// The row is looked up by the context's company id as well as the page id.
	GenPgcPgcPageCustomization pgcPgcPageCustomization=GenPgcPgcPageCustomizationTable.getByPageId(context, context.getCompanyId(), pageId);

	// A null row means the page is not stored yet, so the localized new-page label is shown
	// instead of a name.
	return ( pgcPgcPageCustomization != null ) ? pgcPgcPageCustomization.getPageName() : context.getMessage(ResourceList.CUSTOMIZATION_INFO_NEW_PAGE, null);
	}

	/**
	 * Returns all the modules.
	 *
	 * @return java.lang.String[][]
	 */
	private static String[][] getAllModules(AustinContext context) throws AustinException {
		// getScreenHTML reads each row as an id in column 0 and two texts in columns 1 and 2.
		return QueryExec.getAllModules(context, context.getCompanyId());
	}

	/**
	 * Create and return 2d array of module instances for a given page id.
	 */
	private static String[][] getPageModule(AustinContext context, int pageId) throws AustinException {
		// getUserListValuesTexts reads column 0 as the instance id, column 4 as the UserModule
		// class name, and columns 5 and 6 as a parameter name and value. Its grouping needs the
		// rows of one instance, and of one parameter within it, to be adjacent.
		return QueryExec.getPageModules2(context, context.getCompanyId(), pageId);
	}

	/**
	 * Create and return 2d array of module instance values and texts for a given page id.
	 *
	 * @return 2d String array, first row is instance ids, second is text.
	 * @param pageId
	 * @param subMenuId
	 */
	private static String[][] getUserListValuesTexts(AustinContext context, int pageId, int subMenuId, int effCmpId, int userId) throws AustinException {
		// values and texts stay index-aligned: entry k of each describes the same option of the
		// userList control.
		ArrayList values = new ArrayList();
		ArrayList texts = new ArrayList();
		String[] valuesArray = Const.JAVA_LANG_STRING_EMPTY_ARRAY;
		String[] textsArray = Const.JAVA_LANG_STRING_EMPTY_ARRAY;
		// Slot 0 is a heading option with an empty value, padded with non-breaking spaces, so real
		// instances start at index 1.
		values.add("");
		texts.add( new StringBuffer().append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;")
					.append(context.getMessage(ResourceList.CUSTOMIZATION_INFO_SELECTED_MODULES, null))
					.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;")
					.toString() );

		String[][] userModules = getPageModule(context, pageId);
		int j;
		// Each pass handles one run of rows with the same instance id. The body moves i to the
		// last row of that run, so the loop's i++ lands on the next instance.
		for (int i = 0; i < userModules.length; i++) {




			HashMap hashMap = new HashMap();
			// Example with rows (instance, param, value) of (5,a,x), (5,a,y), (5,b,z), (7,c,w):
			// instance 5 gets a -> [x, y] and b -> [z], and the loop stops at the row for 7.
			for (j = i; j < userModules.length && userModules[j][0].equals(userModules[i][0]); j++) {
				ArrayList alist = new ArrayList();
				// collect the values of consecutive rows of this instance that share a parameter name
				int u;
				for (u = j; u < userModules.length && userModules[u][0].equals(userModules[i][0]) && StringUtils.checkString(userModules[u][5],"").equals(userModules[j][5]); u++) {
					alist.add(StringUtils.checkString(userModules[u][6]));
				}
				// Step j back to the last row consumed, so the loop's j++ moves on to the next
				// parameter name. A later, non-adjacent run with the same name replaces the
				// earlier list in the map.
				j = (u > j) ? (u - 1) : j;

				hashMap.put(userModules[j][5], alist);



			}
			// i now points at the last row of this instance (2 in the example), and its columns 0
			// and 4 are used below.
			i = (j > i) ? (j - 1) : i;

			// Reserved keys with single-element lists pass the instance, sub-menu, company and
			// user ids to the module along with its own parameters.
			ArrayList alist2 = new ArrayList();
			alist2.add(userModules[i][0]);
			hashMap.put("__instance_id__", alist2);

			ArrayList alist3 = new ArrayList();
			alist3.add( new StringBuffer().append("").append(subMenuId).toString() );
			hashMap.put("__subMenu__", alist3);

			ArrayList alist4 = new ArrayList();
			alist4.add(Integer.toString(effCmpId));
			hashMap.put("__effCmpId__", alist4);

			ArrayList alist5 = new ArrayList();
			alist5.add(Integer.toString(userId));
			hashMap.put("__user_id__", alist5);

			String name = "";
			try {
				// The class is loaded by name and a new object is made for each instance. Any
				// failure, including a class that is not a UserModule, leaves the option text
				// empty instead of failing the screen.
				name = ((UserModule) Class.forName(userModules[i][4]).newInstance()).getModuleName(hashMap);
			} catch (Exception e) {
				name = "";
			}


			values.add(userModules[i][0]);
			texts.add(name);


		}
		// Passing an empty typed array makes toArray return a String[] sized to the list.
		String[] valuesA = (String[]) values.toArray(valuesArray);
		String[] textsA = (String[]) texts.toArray(textsArray);

		return new String[][] {valuesA, textsA};
	}


	/**
	 * Return HTML
	 *
	 * @return java.lang.String
	 *
	 * @param request javax.servlet.HttpServletRequest
	 * @param context AustinContext
	 * @param pageId int
	 * @param subMenuId int
	 */
	public static String getScreenHTML(HttpServletRequest request, AustinContext context, int pageId, int subMenuId, int effCmpId, int userId) throws AustinException {
		// The table has four columns: the first and last rows' colspans add up to 4, and the
		// middle row supplies four cells.
		TableBean bodyTable = new TableBean(request, context, subMenuId, context.getMessage(ResourceList.CUSTOMIZATION_INFO_CUSTOMIZE_PAGE_PREFERENCES, null),
				4, null, null);

		// TABLE HEADER ROW: PAGE NAME | DELETE BUTTON
		String pageName = getPageName(context, pageId);
		String[] row1Data = new String[2];
		int[] row1Colspan = new int[2];
		// Single quotes in the page name become &#39;, and then getRidOfLessThan is applied,
		// before the name goes into the localized label.
		row1Data[0] =  new StringBuffer().append("<center>")
				.append( context.getMessage(ResourceList.CUSTOMIZATION_INFO_PAGE_NAME
					, new Object[] { StringUtils.getRidOfLessThan(StringUtils.replaceString(pageName, "\'", "&#39;")) } )
					)
				.append( "</center>" )
				.toString();

		row1Data[1] = UtilBean.getSubmitButtonJS(context, context.getImage(ResourceList.COMMON_IMAGE_DELETE_BUTTON_LONG)
			, context.getMessage(ResourceList.CUSTOMIZATION_INFO_DELETE_PAGE, null)
			, "onclick=\'deletePage(); return false\'"
			, true, context.getMessage(ResourceList.CATALOG_INFO_BUTTON_STRING_DELETE).toString());
		// 3 + 1 fills the four columns, leaving the delete button in the last column.
		row1Colspan[0] = 3;
		row1Colspan[1] = 1;

		bodyTable.addRow(row1Data, row1Colspan);

		// PUT MODULES INTO SELECT LISTS ROW

		String[] row2Data = new String[4];

		String[][] modulesArray = getAllModules(context);

		// The one extra slot holds the empty-valued heading option, so module i lands at index i +
		// 1.
		String[] optionValuesT = new String[modulesArray.length+1];
		String[] optionTextsT = new String[modulesArray.length+1];
		optionValuesT[0] = "";
		optionTextsT[0] = new StringBuffer().append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;")
			.append(context.getMessage(ResourceList.CUSTOMIZATION_INFO_AVAILABLE_MODULES, null))
			.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;")
			.toString();

		for (int i = 0; i < modulesArray.length; i++) {
			optionValuesT[i+1] = modulesArray[i][0];
			optionTextsT[i+1] =
				new StringBuffer().append(modulesArray[i][1]).append(" (")
				.append(modulesArray[i][2]).append(")")
				.toString();

		}

		// The name availableList must match the document.pgc_form.availableList references in the
		// handlers.
		SelectInputCtrl sel2 = new SelectInputCtrl(context, "availableList", optionTextsT, optionValuesT);
		sel2.setSize(10);
		sel2.setStyle(SelectInputCtrl.STYLE_MULTI_LIST);
		// Double-click copies the selection just as the Add button does.
		sel2.addJSEventHandler(JSEventHandler.ONDBLCLICK, new JSEventHandler(
			"copyOptionHoriz(document.pgc_form.availableList, document.pgc_form.userList); return false;"));

		row2Data[0] = sel2.toString();
		row2Data[1] = new StringBuffer().append("<center>")
				.append( UtilBean.getSubmitButtonJS(context, context.getMap(ResourceList.PER_MAP_ADD),
					"onclick=\'copyOptionHoriz(document.pgc_form.availableList, document.pgc_form.userList); return false\'", true) )
				.append( "</center>" )
				.append("<br>")
				.append( "<center>" )
				.append( UtilBean.getSubmitButtonJS(context, context.getMap(ResourceList.PER_MAP_REMOVE),
					"onclick=\'removeSelectedOption(document.pgc_form.userList); return false\'", true) )
				.append( "</center>" )
				.toString();


		// PUT MODULES USING THIS PAGE INTO LAST SELECT
		String[][] chosenModules = getUserListValuesTexts(context, pageId, subMenuId, effCmpId, userId);
		// Text and values come from the same index-aligned arrays, so position 0 is the heading
		// option.
		SelectInputCtrl sel = new SelectInputCtrl(context, "userList"
			, chosenModules[1] // text
			, chosenModules[0]); // values
		sel.setSize(10);
		sel.setStyle(SelectInputCtrl.STYLE_MULTI_LIST);
		// Sorting is off so the options keep the page's module order, which the up/down buttons
		// change.
		sel.setSorted(false);

		row2Data[2] = sel.toString();

		row2Data[3] = new StringBuffer().append("<center>")
				.append( UtilBean.getSubmitButtonJS(context, context.getImage(ResourceList.COMMON_IMAGE_UP_BUTTON),
					"onclick=\'moveOptionVert(document.pgc_form.userList, \"up\"); return false\'", true, null) )
				.append("<br>")
				.append( UtilBean.getSubmitButtonJS(context, context.getImage(ResourceList.COMMON_IMAGE_DOWN_BUTTON),
					"onclick=\'moveOptionVert(document.pgc_form.userList, \"down\"); return false\'", true, null) )
				.append("</center>")
				.toString();

		// No colspan array is given, since the four cells fill the four columns.
		bodyTable.addRow(row2Data);

		// TABLE FOOT ROW: SAVE CHANGES BUTTON
		String[] row3Data = new String[1];
		int[] row3Colspan = new int[1];
		row3Data[0] = new StringBuffer().append("<center>")
				.append( UtilBean.getSubmitButton(context, context.getImage(ResourceList.COMMON_IMAGE_COMMIT_BUTTON),
					 context.getMessage(ResourceList.CUSTOMIZATION_INFO_SAVE_CHANGES_TO_PAGE, null), "pgc_form", true, null) )
				.append ("</center>")
				.toString();
		row3Colspan[0] = 4; // span all columns
		bodyTable.addRow(row3Data, row3Colspan);

		return bodyTable.displayTable();
	}
}
