/*
 * Builds the HTML listing of users for one company, or for one organization within it, plus the
 * buttons and client-side script that go with it. getTableHTML chooses the user source from the
 * request parameters. It counts how many listed users the current user may modify, hands the array
 * to the inherited getUsersTableHTML, and then fills the shared buttonList according to the
 * caller's rights. getButtons hands that list back afterwards, so call it after getTableHTML.
 * getJS supplies the script the buttons and checkboxes call, prefixed by the parent's script.
 */
package common.security.gui;

import common.context.AustinContext;
import common.db.QueryExec;
import common.gendb.GenSecScuUser;
import common.gendb.GenSecScuUserTable;
import common.jspTools.UtilBean;
import common.locale.ResourceList;
import common.security.ObjectActionInfo;
import common.util.ButtonList;
import common.util.StringUtils;

import javax.servlet.http.HttpServletRequest;

/**
   return a list of users for a company

   GIVEN
   - company id
	**/
public class CompanyUsersTable extends UsersTable {
      public static final String copyright = "Licensed Material - Property of Examplesoft , 5724-I68. (C) Copyright Examplesoft Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Corp.";

    /**
	   constructor
	   **/
    public CompanyUsersTable(){
	}

    /**
     * Instance state filled by getTableHTML and read by getButtons. Nothing clears it, so a second
     * getTableHTML call on the same object appends the buttons again.
     */
    ButtonList buttonList = new ButtonList();

    /**
       Returns the HTML of the users table and fills the button list
       with the buttons the current user may use.
     */
    public StringBuffer getTableHTML(HttpServletRequest req, AustinContext context,
				  int width){
	StringBuffer temp = new StringBuffer("");
	// Label passed unchanged to the inherited getUsersTableHTML.
	String sortBy = "Current Users";

	//Get the organization to display users for (-1 when not given)
	int OrganizationID = StringUtils.checkInt(req.getParameter("organization_id"), -1);
	int OrganizationTreeID = StringUtils.checkInt(req.getParameter("organization_tree_id"), -1);
	
	// An organization id of -1 means none was chosen, so the whole company is listed instead of
	// one organization's members.
	boolean bStartPointIsEverybody = (OrganizationID == -1);
	
	GenSecScuUser userlist[] = new GenSecScuUser[0];
	int numUsers = 0;
	
	int numCanModifyUsers = 0;
 
	boolean companyAccess = false;

	// Administrators skip the per-user check below and later always get the create button.
	companyAccess = context.getSecurityContext().isAdmin();
	boolean hasAccessForUser = false;
	
	
	// Any exception from either lookup or from the counting loop is caught and ignored. The table
	// is still rendered from whatever userlist holds at that moment, with the count reached so
	// far.
	try {
	    if (bStartPointIsEverybody) {
		// The company-wide list uses the security context's effective company id, while the
		// organization query below uses the context's company id.
		userlist = GenSecScuUserTable.getByCompanyOrderedLastName(context, context.getSecurityContext().getEffCmpId());
	    } else {
		userlist = (GenSecScuUser[])QueryExec.getUsersForOrganizationQ(context, 
									       context.getCompanyId(),
									       OrganizationID,
									       OrganizationTreeID).execute(GenSecScuUserTable.inst());
	    }

	
	
	    int userID = 0;
	    // numUsers stays 0 for a null or empty result, so the loop never runs.
	    if (null != userlist && userlist.length > 0) {
		numUsers = userlist.length;
	    } 
	
	    for (int i = 0; i < numUsers; i++) {
		if (userlist[i] == null) {
		    continue;
		} 
		// Entries with this exact username are not counted as modifiable, but they stay in the
		// array given to the table renderer.
		if (userlist[i].getUsername().equals("trigo_root")) {
		    continue;
		}
		userID = userlist[i].getUserId();
		// A user counts as modifiable when this object-action check returns false, unless the
		// caller is an admin. Example: a non-admin with a list of a null entry, the skipped
		// username, user A whose check returns true and user B whose check returns false ends with
		// numCanModifyUsers of 1 (only B).
		hasAccessForUser = !context.getSecurityContext().hasAccessToObjectActionForUser(userID, context.getCompanyId(), 
			ObjectActionInfo.Admin__access);
		//if an administrator do not check whether the user can modify 
		//another user.
		if (companyAccess)
		    hasAccessForUser = true;
		if (hasAccessForUser) {
		    numCanModifyUsers += 1;
		}
	    }
	} catch (Exception ex) {
	}
	// a lookup that returns null lists no users
	if (null == userlist) {
	    // Gives the renderer and the length test below a non-null array.
	    userlist = new GenSecScuUser[0];
	}

	//get the user table html
	temp.append(this.getUsersTableHTML(req, context, 
					   width, sortBy, userlist));
	
	boolean hasModifyUsersAccess = context.getSecurityContext().hasAccess(ObjectActionInfo.Security__modify_users);
	// Net effect: companyAccess becomes true if the caller is an admin or holds the modify-users
	// permission.
	if (companyAccess)
	    companyAccess = true;
	else
	    companyAccess = hasModifyUsersAccess;
	if (companyAccess) {
	    buttonList.addButton(UtilBean.getSubmitButtonJS(context, context.getImage(ResourceList.COMMON_IMAGE_NEW_BUTTON_LONG), "create new user",
				  "onclick=' add_users_form() ; return false'", true, context.getMessage(ResourceList.CATALOG_INFO_BUTTON_STRING_NEW).toString()));
	    // userlist.length includes null entries and the skipped username. A list holding only that
	    // user therefore has length 1 but a count of 0, and gets only the create button.
	    if (userlist.length > 0 && numCanModifyUsers > 0) {
		buttonList.addSpace();
		buttonList.addButton(UtilBean.getSubmitButtonJS(context, context.getImage(ResourceList.SECURITY_IMAGE_USER_ENABLED), "enable selected users",
				  "onclick='enable_users() ; return false'", true, null));
		buttonList.addButton(UtilBean.getSubmitButtonJS(context, context.getImage(ResourceList.SECURITY_IMAGE_USER_DISABLED), "disable selected users",
				 "onclick='disable_users() ; return false'", true, null));
		
	    }
	}
	return temp;
    } //getTableHTML
        
    /**
     * Returns the buttons added by the most recent getTableHTML calls; it is empty until one has
     * run.
     */
    public ButtonList getButtons() {
	return buttonList;
    }
  
    /**
       returns the Javascript function(s) necessary for this table
       to work
     
       @return StringBuffer()
    */
     
    public StringBuffer getJS(){
     
	StringBuffer temp = new StringBuffer("\n");
	// Parent script comes first, then this table's functions in their own script block.
	temp.append(super.getJS());
	temp.append("<script language=\"JavaScript\">\n");
	// Edit action: more than one ticked box raises an alert, and none does nothing. Exactly one
	// submits chk_users_form with doit set to view_user.
	temp.append("function view_users_form()\n");
	temp.append("{\n");
	temp.append("  var f = document.chk_users_form;\n");
	temp.append("  var cb_ct = clicked_chkboxes();\n");
	temp.append("  if (cb_ct > 1)\n");
	temp.append("  {\n");
	temp.append("     alert(\"Please make sure that you select only one checkbox before you click edit button.\");\n");
	temp.append("     return true;\n");
	temp.append("  }\n");
	temp.append("  else if (cb_ct == 0) return true;\n");
	// Each checkbox value is expected as id#name. Part 0 fills userIDField and part 1 fills
	// userNameField.
	temp.append("  var view_user_fields = (clicked_chkbox()).split('#');\n");
	temp.append("  f.doit.value=\"view_user\";\n");
	temp.append("  f.userIDField.value=view_user_fields[0];\n");
	temp.append("  f.userNameField.value=view_user_fields[1];\n");
	temp.append("  f.submit();\n");
	temp.append("  return true;\n");
	temp.append("}\n");
	temp.append("\n");
	temp.append("function add_users_form()\n");
	temp.append("{\n");
	temp.append("  var f = document.chk_users_form;\n");
	temp.append("  f.doit.value=\"new_user\";\n");
	temp.append("\n");
	temp.append("  f.submit();\n");
	temp.append("  return true;\n");
	temp.append("}\n");
	temp.append("\n");
	// Several ticked boxes ask for confirmation and submit delete_users. Exactly one submits
	// delete_user without asking, and none returns without submitting.
	temp.append("function delete_users_form()\n");
	temp.append("{\n");
	temp.append("  var f = document.chk_users_form;\n");
	temp.append("  var cb_ct = clicked_chkboxes();\n");
	temp.append("  if (cb_ct > 1)\n");
	temp.append("  {\n");
	temp.append("     if (confirm(\"Do you really want to delete the selected users?\"))\n");
	temp.append("         f.doit.value=\"delete_users\";\n");
	temp.append("     else\n");
	temp.append("         return true;\n");
	temp.append("   }\n");
	temp.append("  else if (cb_ct == 1)\n");
	temp.append("     f.doit.value=\"delete_user\";\n");
	temp.append("  else return true;\n");
	temp.append("  f.submit();\n");
	temp.append("  return true;\n");
	temp.append("}\n");
	temp.append("\n");
	// One or more ticked boxes ask for confirmation before submitting enable_users. With none, it
	// shows an error through showError, which this script does not define, and returns.
	temp.append("function enable_users()\n");
	temp.append("{\n");
	temp.append("  var f = document.chk_users_form;\n");
	temp.append("  var cb_ct = clicked_chkboxes();\n");
	temp.append("  if (cb_ct >= 1)\n");
	temp.append("  {\n");
	temp.append("     if (confirm(\"Do you really want to enable the selected users?\"))\n");
	temp.append("         f.doit.value=\"enable_users\";\n");
	temp.append("     else\n");
	temp.append("         return true;\n"); 
	temp.append("   }\n");
	temp.append("  else if (cb_ct == 0) { showError('You must select an user.'); return; }");
	temp.append("  f.submit();\n");
	temp.append("  return true;\n");
	temp.append("}\n");
	temp.append("\n");
	// Same flow as enable_users, submitting disable_users after confirmation.
	temp.append("function disable_users()\n");
	temp.append("{\n");
	temp.append("  var f = document.chk_users_form;\n");
	temp.append("  var cb_ct = clicked_chkboxes();\n");
	temp.append("  if (cb_ct >= 1)\n");
	temp.append("  {\n");
	temp.append("     if (confirm(\"Do you really want to disable the selected users?\"))\n");
	temp.append("         f.doit.value=\"disable_users\";\n");
	temp.append("     else\n");
	temp.append("         return true;\n"); 
	temp.append("   }\n");
	temp.append("  else if (cb_ct == 0) { showError('You must select an user.'); return; }");
	temp.append("  f.submit();\n");
	temp.append("  return true;\n");
	temp.append("}\n");
	temp.append("\n");
	// f.user_chkbox is a single element when the page has one checkbox and a collection when it
	// has several. A checked single box returns 1. An unchecked single box has no length, so the
	// loop is skipped and 0 is returned.
	temp.append("function clicked_chkboxes()\n");
	temp.append("{\n");
	temp.append("    var f = document.chk_users_form;\n");
	temp.append("    var cb = f.user_chkbox;\n");
	temp.append("    var cb_ct = 0;\n");
	temp.append("    if (cb == null)\n");
	temp.append("    {\n");
	temp.append("        return cb_ct;\n");
	temp.append("    }\n");
	temp.append("    if (cb != null && cb.checked)\n");
	temp.append("    {\n");
	temp.append("        return ++cb_ct;\n");
	temp.append("    }\n");
	temp.append("    for (var ii = 0; ii < cb.length; ii++)\n");
	temp.append("    {\n");
	temp.append("        if (cb[ii].checked)\n");
	temp.append("         cb_ct++;\n");
	temp.append("    }\n");
	temp.append("    return cb_ct;\n");
	temp.append("}\n");
	temp.append("\n");
	// Returns the value of the first ticked box, or an empty string when none is ticked. It
	// returns 0 when the form has no user_chkbox field at all.
	temp.append("function clicked_chkbox()\n");
	temp.append("{\n");
	temp.append("    var f = document.chk_users_form;\n");
	temp.append("    var cb = f.user_chkbox;\n");
	temp.append("    var cb_ct = 0;\n");
	temp.append("    if (cb == null)\n");
	temp.append("    {\n");
	temp.append("        return cb_ct;\n");
	temp.append("    }\n");
	temp.append("    if (cb != null && cb.checked)\n");
	temp.append("    {\n");
	temp.append("        return cb.value;\n");
	temp.append("    }\n");
	temp.append("    for (var ii = 0; ii < cb.length; ii++)\n");
	temp.append("    {\n");
	temp.append("        if (cb[ii].checked)\n");
	temp.append("        {\n");
	temp.append("         return cb[ii].value;\n");
	temp.append("        }\n");
	temp.append("    }\n");
	temp.append("    return \"\";\n");
	temp.append("}\n");
	temp.append("\n");
	temp.append("</script>\n\n");
	return temp;
    }  // getJS
     
    
} // CompanyUsersTable
