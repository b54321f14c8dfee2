/*
 * Builds the HTML privilege grid for one role: which actions the role may perform on each object
 * type, shown per object group. getView reads its five parameters and loads the role's rows with
 * QueryExec.getOrmByRoleId, one column per row. It also collects the company's object groups that
 * have no row, which are offered in an extra "new" column with a drop-down. For each remaining
 * object type it adds a header and one checkbox row per action to table1 or table2, naming each
 * box through getCheckBoxName. The fields object_group_id, table1 and table2 are overwritten by
 * every getView call, so calls on one instance share them.
 */
package common.security.gui.common;

import common.context.AustinContext;
import common.db.QueryExec;
import common.error.AustinException;
import common.gendb.GenSecOacObjectAction;
import common.gendb.GenSecObgObjectGroup;
import common.gendb.GenSecObgObjectGroupTable;
import common.gendb.GenSecObtObjectType;
import common.gendb.GenSecRolRole;
import common.gendb.GenSecRolRoleTable;
import common.jspTools.TableBean;
import common.jspTools.UtilBean;
import common.locale.ResourceList;
import common.logger.Logger;
import common.security.ObjectActionInfo;
import common.security.ObjectTypeInfo;
import common.security.gui.interfaces.ISecurityAccessInfoView;
import common.util.Checks;
import common.util.StringUtils;

import java.util.ArrayList;

/**
 * Renders a role's privileges as checkbox rows in two tables: table1 for object types that have
 * per-group columns and table2 for types with "Y"/"y" default object groups. getView returns ""
 * and its output is the rows added to those tables; if building them fails it returns the
 * localized error message instead.
 */
public class ObjectTypeActionsView implements ISecurityAccessInfoView {

    public static final String copyright = ""
			 +"Licensed Material - Property of Example Vendor , 5724-I68. (C) Copyright Example Vendor 2000, 2004"
    	     +" - All Rights Reserved."
    	     +" US Government Users Restricted Rights - Use, duplication or disclosure restricted"
    	     +" by GSA ADP Schedule Contract with Example Vendor."
	 ;
    private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/security/gui/common/ObjectTypeActionsView.java#1 $";
    private static final String cvsTagName = "$Name$";


	private static Logger logger = Logger.getLogger(ObjectTypeActionsView.class.getName());
    /**
     * A value of -1, whether here or passed in parameters[2], is replaced by the security
     * context's default object group id in getView.
     */
    int object_group_id = -1;
    TableBean table;
    TableBean table1;
    TableBean table2;

    /**
     * Common prefix of every checkbox name built by getCheckBoxName, both the per-group boxes and
     * those of the "new" column.
     */
    static final String sPREFIX = "obg_cb";
    


    /**
     * The result is prefix, group id, then action name, joined by "_". For example, action
     * "Screen__view" with group "7" gives "obg_cb_7_Screen__view". The group id comes first and is
     * followed by the action name, which itself can contain underscores.
     */
    static String getCheckBoxName(String objectActionName, String objectGroupId) {
	return sPREFIX + "_" + objectGroupId + "_" + objectActionName;
    }

    private static String escapeForScript(String value) {
	if (null == value) {
		return "";
	}
	StringBuffer out = new StringBuffer(value.length());
	for (int i = 0; i < value.length(); i++) {
		char c = value.charAt(i);
		if (c == '\\') {
			out.append("\\\\");
		}
		else if (c < 0x20 || c == '"' || c == '\'' || c == '<' || c == '>' || c == '&') {
			String hex = Integer.toHexString(c);
			out.append("\\u");
			for (int p = hex.length(); p < 4; p++) {
				out.append('0');
			}
			out.append(hex);
		}
		else {
			out.append(c);
		}
	}
	return out.toString();
    }

    /**
     * Returns the action's header cell: the text comes from resource "OBJECT_TYPES_INFO_<NAME>"
     * with the name uppercased, and the tooltip from the same key plus "_DESC". Each lookup falls
     * back on its own if it throws.
     */
    public static  String getDisplayNameForObjectAction(  String objectActionName, AustinContext context) {
	GenSecOacObjectAction objectAction = ObjectActionInfo.getObjectAction(ObjectActionInfo.getObjectActionId(objectActionName) );

	// With no "__" in the name this is -1, so the fallback text starts at index 1 of the name.
	int iUnderScore = objectActionName.indexOf("__");

 	String sTableHeaderTitle = "";

	try {
		sTableHeaderTitle = context.getMessage(ResourceList.getId("OBJECT_TYPES_INFO_" + objectActionName.toUpperCase())).toString();

	}
	catch (Exception e) {
	   // no resource found: use the part after "__" as the display name
	   sTableHeaderTitle =  objectActionName.substring(iUnderScore+2, objectActionName.length()).replace('_', ' ');
	}

 	String sDesc = "";

	try {
		sDesc = context.getMessage(ResourceList.getId("OBJECT_TYPES_INFO_" + objectActionName.toUpperCase() + "_DESC")).toString();
	}
	catch (Exception e) {
		sDesc = objectAction.getDesc();
	}
 	// A null description becomes an empty tooltip rather than the text "null".
 	String sDescription = null == sDesc ? "" : sDesc;
	sTableHeaderTitle = "<map title=\"" + sDescription+ "\">" + sTableHeaderTitle + "</map>";

	return sTableHeaderTitle;

    }


    /**
     * Expects parameters [0] mode String, [1] Integer role id, [2] Integer object group id (-1 for
     * default), [3] table1 and [4] table2. A bad cast or short array fails here, before the try,
     * so it is thrown to the caller instead of turning into the error message.
     */
    public String getView(AustinContext context, Object parameters[]) throws AustinException {
		 int iCompanyId = context.getCompanyId();

	//TODO, check validity of parameters
		String mode  = (String) parameters[0];
		int Role_id = ((Integer)parameters[1]).intValue();
		object_group_id = ((Integer)parameters[2]).intValue();
		 table1 = (TableBean)parameters[3];
		 table2 = (TableBean)parameters[4];

		// Whether the role being shown (not the current user) holds Admin__access.
		boolean bHasSecurityViewAccess = context.getSecurityContext().hasAccessToObjectActionForRole(Role_id, ObjectActionInfo.Admin__access);

		// Checkboxes are editable only when the current user may modify roles and the shown role
		// is not an admin role; otherwise they are rendered with "disabled".
		boolean bHasModifyRoleAccess = 
			context.getSecurityContext().hasAccess(ObjectActionInfo.Security__modify_roles_access) // may modify roles
			&& ! bHasSecurityViewAccess // and the role has no admin access
			? true : false;

    try {

	 String sAllBoxes = "";

	int defaultObjectGroupId = context.getSecurityContext().getDefaultObjectGroupId();
	if (object_group_id == -1) {
		object_group_id = defaultObjectGroupId;
	}

	StringBuffer buff = new StringBuffer("");

	// If no role has this id, its name and description stay "", and the column tooltips and screen
	// link use empty strings.
	GenSecRolRole role = GenSecRolRoleTable.getById(context, Role_id);

	String sRoleDesc = "";
	String sRole_name = "";
	if (null != role) {
		sRole_name = role.getRoleName();
		sRoleDesc = role.getRoleDesc();
	}


	// Each row holds [0] an object group id, [1] the group's display name used as column title,
	// and [2] the name passed to hasAccessToObjectAction. The row count sets the number of group
	// columns.
	String[][] s =  QueryExec.getOrmByRoleId(context, Role_id, iCompanyId);


	int iRows = s.length;

	int[] rgiObgIds = new int[iRows];

	for (int i = 0; i < s.length; i++) {

		    int iObgId = Checks.checkObjectGroupId(s[i][0]);
		    rgiObgIds[i] = iObgId;

	}

		// A group counts as new when its id matches none of the ids taken from s; the scan checks
		// every row for every group.
		GenSecObgObjectGroup[] rgObgs = GenSecObgObjectGroupTable.getAll(context, iCompanyId);

 		ArrayList newObgs = new ArrayList(rgObgs.length);

		// get new ObgIds

		for (int iObg = 0; iObg < rgObgs.length; iObg++) {
	   		boolean bObgExists = false;
	   		GenSecObgObjectGroup genSecObg = rgObgs[iObg];
	   		int iObgId = genSecObg.getId();
	   		for (int ii = 0; ii < iRows; ii++) {
				if (rgiObgIds[ii] == iObgId) {
		     		bObgExists = true;
				}
	   		}

	   		if (!bObgExists) {
				logger.debug("iObgId = " + iObgId);
				logger.debug("default_obg_id = " + defaultObjectGroupId);
		   		newObgs.add(genSecObg);
	   		}
		}

	int iNewObgs = newObgs.size();

	boolean bNewObgs = 0 == iNewObgs ? false : true;

	logger.debug("bNewObgs=" + bNewObgs);

	// One label column, one per row of s, plus one "new" column when any new group exists. For
	// example, 3 rows and 2 new groups give 5 columns.
	int iCols = 1 + iRows + 	 (bNewObgs ? 1 : 0);

	String[] tableHeaderRow1 = new String[2];
	String[] tableHeaderRow2 = new String[iCols];
	String[] tableHeaderDefaultRow2 = new String[2]; 

	String[] tableHeaderRow3 = new String[2];

	if (bNewObgs) {
	 String[] displayAcls = new String[iNewObgs+1];
	 String[] values = new String[iNewObgs+1];

	 // For an existing role the drop-down gets a leading blank option valued ID_DEFAULT_VALUE, so
	 // 2 new groups give 3 options. For "add_new_role" or "new_role" only the groups are listed
	 // and the default group is preselected.
	 if (!mode.equals("add_new_role") && !mode.equals("new_role")) {

		displayAcls[0] = "";
		values[0] = "" + GenSecObgObjectGroupTable.ID_DEFAULT_VALUE;



		for (int i = 0; i < iNewObgs; i++) {

			GenSecObgObjectGroup genSecObgObjectGroup = 
				(GenSecObgObjectGroup) newObgs.get(i);

		    String sAccessControlGroup = genSecObgObjectGroup.getName();
		    displayAcls[i+1] = sAccessControlGroup;

		    values[i+1] = "" + genSecObgObjectGroup.getId();
		}
	 }
	 else {
		displayAcls = new String[iNewObgs];
		values = new String[iNewObgs];
		for (int i = 0; i < iNewObgs; i++) {
			GenSecObgObjectGroup genSecObgObjectGroup = 
				(GenSecObgObjectGroup) newObgs.get(i);

		    String sAccessControlGroup = genSecObgObjectGroup.getName();
		    displayAcls[i] = sAccessControlGroup;

		    values[i] = "" + genSecObgObjectGroup.getId();
		}
	 }
	String defaultSelectedValue = 
		  	"" + GenSecObgObjectGroupTable.ID_DEFAULT_VALUE;

	 if (mode.equals("add_new_role") || mode.equals("new_role")) {
			defaultSelectedValue = "" + defaultObjectGroupId;
	 }

	 String sNewAccessControlGroupDisplayName = "new";


	 // The drop-down is submitted under the name "new_obg" and is placed after the localized label
	 // text.
	 sAllBoxes = context.getMessage(ResourceList.CATALOG_INFO_ACCESS_CONTROL_GROUP_TXT).toString()
			 + " " 
			 + UtilBean.dropDown(context, "new_obg", values ,

		 	displayAcls, defaultSelectedValue, "");


	}



	// Column i+1 belongs to row i of s. The group name is HTML-escaped both as text and inside the
	// localized tooltip naming group and role, and a null name gives empty strings.
	for (int i = 0; i < iRows; i++) {
		 tableHeaderRow2[i+1] = 
			 "<map title=\""
	   		+ (  null == s[i][1] ? "" :
			   StringUtils.escapeForHTML(context.getMessage(ResourceList.SECURITY_INFO_PRIVILEGES_FOR_ACG_AND_ROLE, new Object[] {s[i][1], sRole_name}).toString()))
				+ "\">" + (null == s[i][1] ? "" : StringUtils.escapeForHTML(s[i][1])) + "</map>";
	}

	if (!sAllBoxes.equals("")) {
		tableHeaderRow2[iCols-1] = sAllBoxes;
	}

	for (int i = 0; i < iRows && i < 1; i++) {
		tableHeaderDefaultRow2[i+1] = s[i][1];
	}
	if (!sAllBoxes.equals("")) {
			tableHeaderDefaultRow2[1] = "";
	}


 	ArrayList objectTypeIds = ObjectTypeInfo.getObjectTypeIds();
	String s2;
	boolean bIsNew = false;
	for (int iOt = 0; iOt < objectTypeIds.size(); iOt++) {

		    String[] tableRowDataDefault = new String[2];
		    int i = ((Integer)objectTypeIds.get(iOt)).intValue();
		    // Admin and ObjectType types, unknown ids, and names starting with "PAGE_OBJ_" get no
		    // rows.
		    if (i == ObjectTypeInfo.Admin 
			  || i == ObjectTypeInfo.ObjectType) {
			 continue;
		    }
	   		GenSecObtObjectType objectType = ObjectTypeInfo.getObjectType(i);



	   		if (null == objectType) {
				continue;
	   		}

		    // A "Y"/"y" default flag routes the type to table2, whose rows have only two cells:
		    // label and one checkbox.
		    boolean bDefault = (objectType.getDefaultObg().equals("Y") || objectType.getDefaultObg().equals("y")) 
			? true : false;

	   		String sObjectTypeName = objectType.getName();


   if ((sObjectTypeName.indexOf("PAGE_OBJ_") == 0)) {
		continue;
	   }



    	s2 = "";

		   // Both lookups share one try. If the _DESC key throws, the name lookup is skipped and
		   // the raw name is shown. If only the name key throws, the found description is replaced
		   // by objectType.getDesc().
		   try {
				s2 = context.getMessage(ResourceList.getId("OBJECT_TYPES_INFO_" + sObjectTypeName.toUpperCase() + "_DESC")).toString();

				sObjectTypeName = context.getMessage(ResourceList.getId("OBJECT_TYPES_INFO_" + sObjectTypeName.toUpperCase())).toString();

		   }
		   catch (Exception e) {
			   s2 = objectType.getDesc();
		   }

	   			String obTypeDesc = null == s2 ? "" : s2;
	    	String  sTableHeaderTitle = "<map title=\"" + obTypeDesc + "\">" + sObjectTypeName + "</map>";

		    if (bDefault) {
				tableRowDataDefault[0] = sTableHeaderTitle;
		    }
			else {
		   		tableHeaderRow2[0] = sTableHeaderTitle;
		    }
			// The first id in getObjectTypeIds gets a header holding only its label, since this
			// branch is skipped for index 0.
			if (iOt != 0) {
				String s1 = "";
		    	for (int ii = 0; ii < iRows; ii++) {
				   int iAccountId = -1;
				   String sAccountName = "";
				   String sAccountDesc = "";
				   for (int iii = 0; iii < rgObgs.length; iii++) {
						GenSecObgObjectGroup genSecObgObjectGroup = 
							rgObgs[iii];
					   if (genSecObgObjectGroup.getId() == rgiObgIds[ii]) {
					   	sAccountName = genSecObgObjectGroup.getName();
						sAccountDesc = genSecObgObjectGroup.getDescription();
					   }
				   }




				   // Only the Screen type gets header cells beyond the label: a link into the
				   // screen editor. Other types leave s1 empty, so nothing further is written.
				   if (i == ObjectTypeInfo.Screen) {
					  String sTempAccountId = s[ii][0];	 
			  		  int iTempObgId = -1;	 
					  iTempObgId = Checks.checkObjectGroupId(sTempAccountId);
					  String sTempRole_id = "-1";

				  	  String sTempOgrName = s[ii][2];
					  // When consecutive rows share a group id, only the last row of the run gets
					  // a cell; the earlier columns stay null.
					  if (ii < iRows -1) {

						  if (sTempAccountId.equals(s[ii+1][0])) {
							 String sTempRole_name = "" + s[ii][2] + sTempOgrName;
					 	 	  continue;
						  }
					  }
					  boolean bOk = context.getSecurityContext().hasAccessToObjectAction(

					  sTempOgrName, ObjectActionInfo.Screen__view);


					sRoleDesc = StringUtils.removeCarriageReturnsAndLineFeeds(sRoleDesc);

		 		 	 String sMessage = context.getMessage(ResourceList.ACG_INFO_ACG_EDIT_SCREENS).toString() ;

					 // The link reads the default group's Screen__view checkbox by its generated
					 // name. Values are inserted into script quotes, which is why they pass
					 // through escapeForScript. The role description passes through it
					 // as well.
					 s1 = "<u><a href='' onclick='var view_all_screens = (document."
					  + "chk_role_privileges_form." 
					+ getCheckBoxName("Screen__view", defaultObjectGroupId + "")
					+ ".checked); edit_screens(\"" + escapeForScript(mode) + "\", \"" + Role_id + "\", \"" + escapeForScript(sRole_name)  + "\", \"" + escapeForScript(sRoleDesc) + "\", view_all_screens);"
					+ " return false;'>" + sMessage + "</a></u>";
				   }
				   if (!s1.equals("")) {
					   // Default-type headers have a single data cell, so only the first row may
					   // fill it; the other check keeps writes inside the header array.
					   if (bDefault && ii < 1) {
		     	  			tableRowDataDefault[ii+1] = s1;
		 			   }
					   else if (!bDefault && ii < tableHeaderRow2.length - 1) {
		     	  			tableHeaderRow2[ii+1] = s1;
					   }
				   }
				}
		     }
				    if (bDefault) {
		     	  		table2.addHeader(tableRowDataDefault);
		 			}
					else {
		     	  		table1.addHeader(tableHeaderRow2);
		 			}

	   		ArrayList objectActionIds = ObjectTypeInfo.getObjectActionsForObjectType(i);
	   		s2 = "";
	   		// ** get all the object actions we need

	   		for (int j = 0; j < objectActionIds.size(); j++) {
		     		int iTempCount = 0;
		     		int objectActionId = ((Integer)objectActionIds.get(j)).intValue();
		     		GenSecOacObjectAction objectAction = ObjectActionInfo.getObjectAction(objectActionId);

		     		if (null == objectAction) {
						continue;
		     		}
		     		String objectActionName = objectAction.getName();
				// ** get checkBox display text		
		     		String s1 = getDisplayNameForObjectAction(objectActionName, context);


				 if (bDefault) {
		  	 		   tableRowDataDefault[0] = s1;
		 			}
				else {
		    	   tableHeaderRow2[0] = s1;
				}

				boolean bOk = true;

		     		// A row's checkbox is checked when hasAccessToObjectAction is true for the
		     		// name in column 2 of that row. Duplicate consecutive group ids are skipped
		     		// here as in the header.
		     		for (int k = 0; k < iRows; k++) {
					String sTempAccountId = s[k][0];	 	
			 		int iTempObgId = -1;	 	
					iTempObgId = Checks.checkObjectGroupId(sTempAccountId);
					String sTempRole_id = "-1";


				  String sTempOgrName = s[k][2];

					 	if (k < iRows -1) {		
							  if (sTempAccountId.equals(s[k+1][0])) {	
								 String sTempRole_name = "" + s[k][2] + sTempOgrName ;	

								 continue;
							 }
						  }

				   bOk = context.getSecurityContext().hasAccessToObjectAction(	
							sTempOgrName, objectActionId);


				String sCheckBoxName = 
	   				getCheckBoxName(objectActionName, sTempAccountId);

				 // A default type shows only one checkbox. Its state comes from the role directly,
				 // and its name uses the default group id instead of the row's id. If row 0 is
				 // skipped as a duplicate, the cell stays null.
				 if (bDefault && k < 1) {
					boolean bOk1 = context.getSecurityContext().hasAccessToObjectActionForRole(Role_id, objectActionId);


					sCheckBoxName = 
	   				getCheckBoxName(objectActionName, defaultObjectGroupId + "");

					if (bHasModifyRoleAccess) {
						s1 = "<input type=checkbox name=" + sCheckBoxName + (bOk1 ? " checked" : "") + ">"; 
					}
					else {
						s1 = "<input type=checkbox name=" + sCheckBoxName + (bOk1 ? " checked" : "") + " disabled>"; 
					}

		     	  		tableRowDataDefault[k+1] = s1;
	
		 			}
					else if (!bDefault) {
					     sCheckBoxName = 
	   				getCheckBoxName(objectActionName, sTempAccountId);

					if (bHasModifyRoleAccess) {
						s1 = "<input type=checkbox name=" + sCheckBoxName + (bOk ? " checked" : "") + ">"; 
					}
					else {
						s1 = "<input type=checkbox name=" + sCheckBoxName + (bOk ? " checked" : "") + " disabled>"; 
					}

		     	  		tableHeaderRow2[k+1] = s1;
				    }


  		     		}		
		     // ** if we have some OACGs
				if (bNewObgs) {		

				  	 String sCheckBoxName = 
	  		 			getCheckBoxName(objectActionName, "" + "new");			

					
					// For default types iCols < 3 holds only when s is empty, which makes iCols 2
					// and puts the box in cell 1 of the two-cell row. Non-default types get an
					// unchecked box named obg_cb_new_<action>.
					if (bDefault && iCols < 3) {		
					     	String sBoxName =  getCheckBoxName(objectActionName, 
						  	    "" + context.getSecurityContext().getDefaultObjectGroupId());	

						s1 = "<input type=checkbox name=" + sBoxName + ">"; 

		     	  				tableRowDataDefault[iCols-1] = s1;		
		 			}		
					else  if (!bDefault) {		
						s1 = "<input type=checkbox name=" + sCheckBoxName + ">"; 		
		     	  				tableHeaderRow2[iCols-1] = s1;	

		 			}
		     		}
				// After each row is added a fresh array is allocated, so the next action's writes
				// go to a new array.
				if (bDefault) {

		  	   		table2.addRow(tableRowDataDefault);
				   		tableRowDataDefault = new String[2];
				}
				else {
		     			table1.addRow(tableHeaderRow2);
					tableHeaderRow2 = new String[iCols];
				}
		     	}
		} // ** loop through object types

		// An empty string means success and the output is the rows added to the tables. On a
		// caught exception the rows already added stay in the tables, the stack trace is printed
		// and the localized error text is returned.
		return "";
        } catch (Exception e) {
	   e.printStackTrace();
	   return context.getMessage(ResourceList.GENERAL_INFO_EXCEPTION_OCCURED).toString();
        }
    }

    /**
     * Manual run: validates a fixed login, builds two tables, calls getView for role 1 and group 1
     * in mode "test", prints the returned string, then exits. The first TableBean built is
     * discarded.
     */
    public static void main(String[] rgs) {
		AustinContext context = new AustinContext();
		context.getSecurityContext().validate("Admin", "PASSWORD", "acme");

		int objectGroupId = ResourceList.PAGE_OBJ_EDIT_ACCESS_CONTROL_GROUP;
		String mode = "test";

		new TableBean(
			null,
			context,
			objectGroupId,
			"Object Details",
			2,
			 null,
			null,
			""
		 );

		TableBean otherTable = new TableBean(
			null,
			context,
			objectGroupId,
			"Object Details",
			2,
			 null,
			null,
			""
		 );

		TableBean defaultTable = new TableBean(
			null,
			context,
			objectGroupId,
			"Object Details",
			2,
			 null,
			null,
			""
		 );

		ObjectTypeActionsView objectTypeActionsView = new ObjectTypeActionsView();

		Object[] parameters = new Object[5];

		parameters[0] = mode;
		parameters[1] = new Integer(1);
		parameters[2] = new Integer(1);
		parameters[3] = otherTable;
		parameters[4] = defaultTable;

		try {
			System.err.println(objectTypeActionsView.getView(context, parameters));
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		System.exit(0);

    }


}
