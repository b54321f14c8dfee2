package common.security.gui;

import common.context.AustinContext;
import common.gendb.GenSecScuUser;
import common.gendb.GenSecScuUserTable;
import common.jspTools.TableBean;
import common.jspTools.UtilBean;
import common.locale.ResourceList;
import common.security.ObjectActionInfo;
import common.security.common.UserData;
import common.security.interfaces.IUserData;
import common.util.StringUtils;

import javax.servlet.http.HttpServletRequest;

/** This class contains all the methods to display 
  * the User profile table.
  */
public class UserProfileTable
{
	public static final String copyright = "Licensed Material - Property of Example Corp. All Rights Reserved.";

    /** Get array of field names for the User profile table
      * @return String array, containing field names
      */
    public static String [] getFieldNames()
    {
        String [] field_names =
        {
          "last_name",
          "first_name",
          "user_name",
          "title",
          "email",
          "address",
          "phone",
          "fax"
        };
        return field_names;
    } // public static String [] getFieldNames()

    /** Get submitted user profile 
      * @param edtr Http request
      * @return IUserData, containing user profile data
      */
    public static IUserData getSubmittedUserProfile (HttpServletRequest edtr)
    {
      IUserData user = new UserData();
      String [] field_names = getFieldNames();
      String [] field_values = new String [field_names.length];
      for (int kk = 0; kk < field_names.length; kk++)
      {
          String field_name = field_names [kk];
		  // A missing parameter gives null, and the null is stored on the user as it is.
		  String field_value = edtr.getParameter(field_name);
          field_values [kk] = field_value;
      }

      user.setLastName (field_values [0]);
      user.setFirstName (field_values [1]);
      user.setUsername (field_values [2]);
      user.setUserTitle (field_values [3]);
      user.setUserEmail (field_values [4]);
      user.setUserAddress (field_values [5]);
      user.setUserPhone (field_values [6]);
      user.setUserFax (field_values [7]);

      return user;
    } // public static IUserData getSubmittedUserProfile (HttpServletRequest edtr)

    /** Get the User profile table
      * @param edtr Http request
      * @param context The context
      * @param tableId Table ID
      * @param useraction User action. Depending on the action, user profile
      *                   is displayed as text or as input fields.
      *                   Possible values:
      *                   <ul>
      *                   <li> delete_user: Show the user profile as text
      *                   <li> new_user: Show input fields filled with the given names
      *                   <li> ok_delete_user: Show the given names as text
      *                   <li> any other value: Show the stored user profile in input fields
      *                   </ul>
      * @param userid User ID
      * @param username User name
      * @param firstName First name
      * @param lastName Last name
      * @return String containing the HTML table
      * @throws Exception Exception while creating the table
      */
    public StringBuffer getHTML (
                        HttpServletRequest edtr, 
                        AustinContext context,
                        int tableId,
                        String useraction,
                        int userid, 
						String username,
						String firstName,
						String lastName) throws Exception {
      // Starts as the global modify-users right. It may be recomputed once the stored user is
      // loaded.
      boolean busobjmntennbl = context.getSecurityContext().hasAccess( ObjectActionInfo.Security__modify_users);
      // Whether the caller has admin access to this particular user.
      boolean usractnenbl = context.getSecurityContext().hasAccessToObjectActionForUser (userid, context.getCompanyId(), ObjectActionInfo.Admin__access );

		String usr_last_name    = lastName;  
		String usr_first_name   = firstName;  
		String usr_name         = username;  
      String usr_title        = "";
      String usr_email        = "";
      String usr_address      = "";
      String usr_phone_no     = "";
      String usr_fax_no       = "";
      // Marker appended to the labels of the four mandatory fields: last name, first name, user
      // name and email.
      String required = "&nbsp" + context.getImageString(common.locale.ResourceList.COMMON_IMAGE_REQUIRED,
				context.getMessage(common.locale.ResourceList.GENERAL_INFO_REQUIRED).toString(),
				16,16,"absmiddle",0)+"&nbsp";
      StringBuffer error_msg_buff = new StringBuffer ("");

      /*  Last name, first name, user name and email are mandatory fields  */
      String [] field_names = new String [] {
			usr_last_name,
			usr_first_name,
			usr_name,
			usr_title,
			usr_email,
			usr_address,
			usr_phone_no,
                                   usr_fax_no
                                 };
		String [] column_names = new String [] {
			context.getMessage(common.locale.ResourceList.GENERAL_INFO_LAST_NAME).toString()+required,
			context.getMessage(common.locale.ResourceList.GENERAL_INFO_FIRST_NAME).toString()+required,
			context.getMessage(common.locale.ResourceList.GENERAL_INFO_USER_NAME).toString()+required,
			context.getMessage(common.locale.ResourceList.GENERAL_INFO_TITLE).toString(),
			context.getMessage(common.locale.ResourceList.GENERAL_INFO_EMAIL).toString()+required,
			context.getMessage(common.locale.ResourceList.GENERAL_INFO_ADDRESS).toString(),
			context.getMessage(common.locale.ResourceList.GENERAL_INFO_PHONE).toString(),
			context.getMessage(common.locale.ResourceList.GENERAL_INFO_FAX).toString()
		                                    };

		String [] temp_names = getFieldNames();
		
		GenSecScuUser gen_user = null;
		String [] edtr_values = null;
		String ldapFlag = null;

		// For new_user no lookup happens, so gen_user and ldapFlag stay null and the inputs below
		// are editable and prefilled from the arguments.
		if (!useraction.equals("new_user")) {
               try {
               				gen_user = GenSecScuUserTable.getById (context, userid);
						// A null user makes this throw. The catch below then reports it, and the
						// argument values are shown instead.
						ldapFlag = gen_user.getLdapFlag();
						/* 
						//Either the user is modifying his own profile,
						//Or the admin is becomming any other user and modifying the details
						*/
						if (!busobjmntennbl || usractnenbl) {
							if (context.getSecurityContext().isAdmin()) {
								busobjmntennbl = true;
							} else {
								busobjmntennbl = userid == context.getSecurityContext().getUserId ();
							}
						}
               }
               catch (Exception edtr_edtn)
               {
                    error_msg_buff.append (UtilBean.showResult (context,
						context.getMessage(common.locale.ResourceList.SECURITY_INFO_COULD_NOT_GET_USER_INFO,
							new Object[] {userid + ""}).toString()));
               }

    		   // ok_delete_user, or a failed lookup, shows the values passed in rather than the
    		   // stored profile.
    		   if (useraction.equals("ok_delete_user") || null == gen_user)
    		   {
    		        edtr_values = new String [] {
                                     usr_last_name,
                                     usr_first_name,
                                     usr_name,
                                     usr_title,
                                     usr_email,
                                     usr_address,
                                     usr_phone_no,
                                     usr_fax_no
                                   };
    		   }
    		   else
    		   {
             String gn_last_name    = gen_user.getLastName();  
             String gn_first_name   = gen_user.getFirstName();  
             String gn_user_name    = gen_user.getUsername();  
             String gn_title        = gen_user.getUserTitle();
             String gn_email        = gen_user.getUserEmail();
             String gn_address      = gen_user.getUserAddress();
             String gn_phone_no     = gen_user.getUserPhone();
             String gn_fax_no       = gen_user.getUserFax();
             
             field_names = new String [] {
                                          gn_last_name,
                                          gn_first_name,
                                          gn_user_name,
                                          gn_title,
                                          gn_email,
                                          gn_address,
                                          gn_phone_no,
                                          gn_fax_no
                                        };
    		    }
		}

			TableBean table = new TableBean(edtr, context, tableId,
				context.getMessage(common.locale.ResourceList.GENERAL_INFO_USER_PROFILE).toString(), 2, null, null, "");
		String [] arrayRow = new String [2];
        for (int ll = 0; ll < column_names.length; ll++) 
		{
			String column_name = column_names [ll];
			arrayRow [0] = column_name;
                               
            if (useraction.equals("ok_delete_user") || useraction.equals("delete_user")) {
					// For both delete actions the values are shown as escaped text. The literal
					// text "null" is blanked.
					arrayRow [1] = StringUtils.escapeForHTML(StringUtils.checkString((edtr_values != null ? edtr_values : field_names) [ll],""));
					if(arrayRow [1].equals("null")){
							arrayRow [1] = "";
					}
    				String[] styleRow = new String[2];
    				styleRow[0] = "";
					styleRow[1] = "nowrap";
					table.addRow(arrayRow, styleRow);
            } //if (useraction.equals("ok_delete_user") || useraction.equals("delete_user"))
            else
            {
					// Only an LDAP flag of "Y" makes the inputs read-only. A null flag, from
					// new_user or a failed lookup, leaves them editable.
					if(ldapFlag!=null){
						if(ldapFlag.equals("Y")){
							// The input name comes from getFieldNames so that
							// getSubmittedUserProfile reads the field back under the same name.
							arrayRow [1] = "<input class=\"form\" type=text readonly name=" + temp_names [ll] + " size=40" + " value='" + StringUtils.escapeForHTML(StringUtils.checkString(field_names [ll],"")) + "'>";
						}else{
							arrayRow [1] = "<input class=\"form\" type=text  name=" + temp_names [ll] + " size=40" + " value='" + StringUtils.escapeForHTML(StringUtils.checkString(field_names [ll],"")) + "'>";
						}
					}else{
						arrayRow [1] = "<input class=\"form\" type=text  name=" + temp_names [ll] + " size=40" + " value='" + StringUtils.escapeForHTML(StringUtils.checkString(field_names [ll],"")) + "'>";
					}

                    table.addRow(arrayRow);
            }
		} // for (int ll = 0; ll < column_names.length; ll++)

		String[] buff1 = new String[1];
		// The modify button appears only when viewing or editing an existing profile and the
		// modify right is held.
		if (busobjmntennbl && !useraction.equals("ok_delete_user") && !useraction.equals("new_user") 
							&& !useraction.equals("delete_user")) {
				buff1[0] = "<center>"+UtilBean.getSubmitButtonJS(context, 
									context.getMap(common.locale.ResourceList.SECURITY_MAP_MODIFY_USER_PROFILE),
									context.getMessage(common.locale.ResourceList.GENERAL_INFO_MODIFY_CURRENT_USER_PROFILE).toString(),
						 			 		"onclick=' modify_usr_profile_form(\"" + userid + "\") ; return false\'",
									 		 true, null)+"</center>";
				String[] styleRow = new String[2];
				// The single button cell spans both table columns.
				styleRow[0] = "nowrap colspan=2";

				table.addRow(buff1, styleRow);
		} // if (busobjmntennbl && !useraction.equals("ok_delete_user") && !useraction.equals("new_user") && !useraction.equals("delete_user"))
		error_msg_buff.append(table.displayTable());
		error_msg_buff.append("<p>\n");
		return error_msg_buff;
   } // public StringBuffer getHTML (HttpServletRequest edtr, AustinContext context, int tableId, String useraction, int userid, String username, String firstName, String lastName)
    
    /** Get the user profile table javascript function
      * @param context The context
      * @return String containing the javascript
      */
    public StringBuffer getJS(AustinContext context)
    {
      // Expects a form usr_info_form with fields ldapFlag, doit, user_name, last_name, first_name
      // and email.
      StringBuffer output = new StringBuffer ("\n");
      output.append ("<script language=\"JavaScript\">\n");
      output.append ("function modify_usr_profile_form(userIDField)\n");
      output.append ("{\n");
      output.append ("  var f = document.usr_info_form;\n");
      output.append ("\n");
      
      // LDAP users are stopped in the browser as well as by the read-only inputs.
      output.append ("  if (f.ldapFlag.value == \"Y\")\n");
      output.append ("  {\n");
      output.append ("  showFormError(\""+context.getMessage(ResourceList.CONSOLE_INFO_LDAP_USER).toString()+"\");\n");
      output.append ("  return false;\n");
      output.append ("  }\n");

      // Each check adds text only for an invalid field. The form is submitted only when all four
      // mandatory fields add nothing.
      output.append("  var s = \"\"\n");
      output.append ("    + checkInvalidString(f.user_name, \""+context.getMessage(ResourceList.GENERAL_INFO_USERNAME_LOWERCASE).toString()+"\")\n");
      output.append ("    + checkInvalidString(f.last_name, \""+context.getMessage(ResourceList.GENERAL_INFO_LAST_NAME_LOWERCASE).toString()+"\")\n");
      output.append ("    + checkInvalidString(f.first_name, \""+context.getMessage(ResourceList.GENERAL_INFO_FIRST_NAME_LOWERCASE).toString()+"\")\n");
      output.append ("    + checkInvalidString(f.email, \""+context.getMessage(ResourceList.GENERAL_INFO_EMAIL_LOWERCASE).toString()+"\")\n");

      output.append("  if (s == \"\")\n");
      output.append ("  {\n");
      output.append ("    f.doit.value=\"modify_usr_profile\";\n");
      output.append ("    f.submit();\n");
      output.append ("    return true;\n");
      output.append ("  }\n");
      output.append ("  showFormError(s);\n");
      output.append ("  return false;\n");
      output.append ("}\n\n");
      output.append ("</script>\n\n");
      return output;
    } // public StringBuffer getJS(AustinContext context)
}
