/*
 * Produces the password-entry rows of the user forms and the script that validates them before
 * submitting. Label arrays from getPasswordFields and input names from getPasswordFieldNames are
 * index-aligned (old, new, confirm). getHTML and getTable loop over them and add a row per field
 * to a TableBean. The input names are what check_reset_password_form reads from usr_info_form. Its
 * reset button calls that function, so a page using getHTML needs one getJS variant's script as
 * well. getHTML also applies the access rules that decide whether the reset button appears.
 */
package common.security.gui;

import common.context.AustinContext;
import common.gendb.GenSecScuUser;
import common.gendb.GenSecScuUserTable;
import common.jspTools.TableBean;
import common.jspTools.UtilBean;
import common.locale.ResourceList;
import common.security.ObjectActionInfo;

import javax.servlet.http.HttpServletRequest;

/**
   Generate a table for password entries
**/
public class PasswordTable { 
	public static final String copyright = "Licensed Material - Property of Examplesoft , 5724-I68. (C) Copyright Examplesoft Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Corp.";

    
    /**
     * Fixed English labels with a hard-coded required-marker image path, in the same order as
     * getPasswordFieldNames.
     */
    public static String[] getPasswordFields(){
		String requiredStr = "&nbsp<img src='/images/newlook/node_attrib_required.gif' alt='Required' width=16 height=16 align='absmiddle' border='0'>&nbsp";
		return
				new String[]{
					"Old Password" +requiredStr,
					"New Password" +requiredStr,
					"Confirm Password" +requiredStr
		};
	}

    /**
     * Localized counterpart of the static labels; the required marker comes from the context's
     * image and message resources.
     */
    public String[] getPasswordFields(AustinContext context){
	String requiredStr = "&nbsp"+context.getImageString(ResourceList.COMMON_IMAGE_REQUIRED, context.getMessage(ResourceList.GENERAL_INFO_REQUIRED).toString(), 16, 16, "absmiddle", 0 )+"&nbsp";
	return 
	    new String[] {
		context.getMessage(ResourceList.GENERAL_INFO_OLD_PASSWORD).toString()+requiredStr,
		context.getMessage(ResourceList.GENERAL_INFO_NEW_PASSWORD).toString()+requiredStr,
		context.getMessage(ResourceList.GENERAL_INFO_CONFIRM_PASSWORD).toString()+requiredStr
	    };
    }

    /**
     * Input names for the old, new and confirm rows, matching the f.old_password, f.new_password
     * and f.confirm_password references in the generated script.
     */
    public static String[] getPasswordFieldNames(){
		return
				new String[]{
						"old_password",
						"new_password",
						"confirm_password"
		};
	}

    /**
       generate a table HTML
    **/
    public String getHTML(HttpServletRequest req, AustinContext context, 
			  int width, String doit, String from, int userID) {

	
   
	boolean hasAccessForUser;
	boolean hasAccess = context.getSecurityContext().hasAccess(ObjectActionInfo.Security__modify_users);

	hasAccessForUser = context.getSecurityContext().hasAccessToObjectActionForUser(userID, context.getCompanyId(), 
			ObjectActionInfo.Admin__access);
	GenSecScuUser scuUser = GenSecScuUserTable.getById(context, userID);
	String ldapFlag = null;
	if(scuUser!=null){
		ldapFlag = scuUser.getLdapFlag();
	}

	// Access starts as the modify-users permission. If that is missing, or the Admin__access check
	// on the target user returns true, it falls back to admin or self. Example: a non-admin
	// without modify-users and with id 7 gets access for userID 7 but not for userID 8.
	if (!hasAccess || hasAccessForUser)
	{
	    hasAccess = context.getSecurityContext().isAdmin();
	    if (!hasAccess) 
	    {
		//check is the same user
		int currentUserId = context.getSecurityContext().getUserId();
		hasAccess = userID == currentUserId;
	    }
	}
	
	StringBuffer temp = new StringBuffer("");
	String sortBy = context.getMessage(ResourceList.GENERAL_INFO_RESET_PASSWORD).toString();
	// doit must not be null. new_user switches the label from reset password to enter password.
	if (doit.equals("new_user"))
	    sortBy = context.getMessage(ResourceList.GENERAL_INFO_ENTER_PASSWORD).toString();
	
	//Instantiate a TableBean 
	TableBean userTable = 
	    new TableBean(req, context, width, sortBy,
				    2, null, null, "");
	
	String[] data = new String[2];
	String[] header = getPasswordFields(context);
	String[] fieldName = getPasswordFieldNames();
	for (int i = 0; i < fieldName.length; i++) {
	    // The old password row is skipped unless from equals usr_profile (from must not be null).
	    // Other pages get only the new and confirm rows.
	    if (i != 0 || from.equals("usr_profile")) {
		data[0] = header[i];
		// Users whose LDAP flag is exactly Y get read-only inputs. A missing user, a null flag or
		// any other value gives editable inputs.
		if(ldapFlag!=null){
			if(ldapFlag.equals("Y")){
				data[1] = "<input type=password "  + " readonly name=" + fieldName[i]
		    	+ " size=10 value='" +  "'>";
			}else{	
			data[1] = "<input type=password "  + " name=" + fieldName[i]
					+ " size=10 value='" +  "'>";}
		}else{	
		data[1] = "<input type=password "  + " name=" + fieldName[i]
				+ " size=10 value='" +  "'>";}
		userTable.addRow(data);
	    }
	}
	//reset button pressed from usr profile page		
	if (!doit.equals("new_user") && hasAccess)
	{
	    data = new String[1];
	    data[0] = "<center>"
			+ UtilBean.getSubmitButtonJS(context, context.getMap(ResourceList.SECURITY_MAP_RESET_PASSWORD),
				context.getMessage(ResourceList.GENERAL_INFO_RESET_CURRENT_USER_PASSWORD).toString(),
				"onclick=' check_reset_password_form(true, \"" + from + "\"); return false'", true, null)
			+ "</center>";
		// Only the first entry is set. Its colspan=2 lets the single button cell span both
		// columns.
		String[] columnType = new String[2];
		columnType[0] = "nowrap colspan=2";
		userTable.addRow(data, columnType);
	}

	temp.append(userTable.displayTable());
	temp.append("<p>\n");
	
	return temp.toString();
    
    } //getHTML
    
    public String getTable(HttpServletRequest req, AustinContext context, 
			   int width, int userID) {
	
	boolean hasAccessForUser;
	boolean hasAccess = context.getSecurityContext().hasAccess(ObjectActionInfo.Security__modify_users);
	
	hasAccessForUser = context.getSecurityContext().hasAccessToObjectActionForUser(userID, context.getCompanyId(), 
			ObjectActionInfo.Admin__access);
	if (!hasAccess || hasAccessForUser)
	{
	    hasAccess = context.getSecurityContext().isAdmin();
	    if (hasAccess) hasAccess = true; 
	    else 
	    {
		//check is the same user
		int currentUserId = context.getSecurityContext().getUserId();
		hasAccess = userID == currentUserId;
	    }
	}
	
	StringBuffer temp = new StringBuffer("");
	String sortBy = context.getMessage(ResourceList.GENERAL_INFO_PASSWORD).toString();	
	//Instantiate a TableBean 
	TableBean userTable = 
	    new TableBean(req, context, width, sortBy,
				    2, null, null, "");
	
	String[] data = new String[2];
	String[] header = getPasswordFields(context);
	String[] fieldName = getPasswordFieldNames();
	for (int i = 0; i < fieldName.length; i++) {
	    // The old password row appears only when the Admin__access check on the target user
	    // returns true. Otherwise only the new and confirm rows are shown.
	    if (i != 0 || hasAccessForUser) {
		data[0] = header[i];
		data[1] = "<input type=password " + " name=" + fieldName[i]
			+ " size=10 value='" +  "'>";
		userTable.addRow(data);
	    }
	}
	
	temp.append(userTable.displayTable());	
	temp.append("<p>\n");
	
	return temp.toString();
    
    } //getTable

    /**
        @return StringBuffer()
        returns the Javascript function(s) necessary for this table
        to work
    */
    public StringBuffer getJS(AustinContext context){
	// Localized messages are pasted into JavaScript string literals as they are.
	// checkInvalidString and showFormError are called but not defined here, so the page must
	// supply them.
	StringBuffer temp = new StringBuffer("\n");
	temp.append("<script language=\"JavaScript\">\n");
	temp.append("function check_reset_password_form(submitForm, doit) {\n");
	temp.append("    var f = document.usr_info_form;\n");
	temp.append("    var s = \"\";\n");
	temp.append("    if (submitForm == true)\n");
	temp.append("    {\n");
	temp.append("        if (doit == \"usr_profile\")\n");
	temp.append("            s += checkInvalidString(f.old_password, \"" +  context.getMessage(ResourceList.GENERAL_INFO_OLD_PASSWORD_LOWERCASE).toString() + "\")\n");
	temp.append("        s += \"\"\n");
	temp.append("            + checkInvalidString(f.new_password, \"" +  context.getMessage(ResourceList.GENERAL_INFO_NEW_PASSWORD_LOWERCASE).toString() + "\")\n");
	temp.append("            + checkInvalidString(f.confirm_password, \"" +(context.getMessage(ResourceList.GENERAL_INFO_CONFIRM_PASSWORD_LOWERCASE).toString()) + "\");\n");
	temp.append("    }\n");
	// The match check also runs when submitForm is false. A call with false then validates only
	// equality and returns true or false without submitting.
	temp.append("    if (f.new_password.value != f.confirm_password.value)\n");
	temp.append("        s += \"- " +  context.getMessage(ResourceList.SECURITY_INFO_PASSWORD_MISMATCH).toString() + "\";\n");
	temp.append("    if (s == \"\")\n");
	temp.append("    {\n");
	temp.append("        if (submitForm == true)\n");
	temp.append("        {\n");
	temp.append("            f.doit.value=\"reset_password\";\n");
	temp.append("            f.submit();\n");
	temp.append("        }\n");
	temp.append("        return true;\n");
	temp.append("    }\n");
	temp.append("    showFormError(s);\n");
	temp.append("    return false;\n");
	temp.append("}\n\n");
	temp.append("</script>\n\n");
		return temp;
    }  // getJS
    
    /**
    @return StringBuffer()
    returns the Javascript function(s) necessary for this table
    to work
*/
    public StringBuffer getJS(){
	// Same check_reset_password_form as the localized variant but with fixed English messages.
	// Emitting both on one page would define the function twice.
	StringBuffer temp = new StringBuffer("\n");
	temp.append("<script language=\"JavaScript\">\n");
	temp.append("function check_reset_password_form(submitForm, doit) {\n");
	temp.append("    var f = document.usr_info_form;\n");
	temp.append("    var s = \"\";\n");
	temp.append("    if (submitForm == true)\n");
	temp.append("    {\n");
	temp.append("        if (doit == \"usr_profile\")\n");
	temp.append("            s += checkInvalidString(f.old_password, \"old password\")\n");
	temp.append("        s += \"\"\n");
	temp.append("            + checkInvalidString(f.new_password, \"new password\")\n");
	temp.append("            + checkInvalidString(f.confirm_password, \"confirm password\");\n");
	temp.append("    }\n");
	temp.append("    if (f.new_password.value != f.confirm_password.value)\n");
	temp.append("        s += \"- 'new password' and 'confirm password' are not the same.\\n\";\n");
	temp.append("    if (s == \"\")\n");
	temp.append("    {\n");
	temp.append("        if (submitForm == true)\n");
	temp.append("        {\n");
	temp.append("            f.doit.value=\"reset_password\";\n");
	temp.append("            f.submit();\n");
	temp.append("        }\n");
	temp.append("        return true;\n");
	temp.append("    }\n");
	temp.append("    showFormError(s);\n");
	temp.append("    return false;\n");
	temp.append("}\n\n");
	temp.append("</script>\n\n");
	return temp;
    }  // getJS
    
} // PasswordTable
