/*
 * Builds the HTML table of users who hold a given role, along with the action buttons and the
 * JavaScript that enable, disable or remove that role for the selected users. getTableHTML loads
 * the role's user mappings, looks up each user, keeps those visible to the current company, and
 * hands them to the inherited getUsersTableHTML. It also fills the buttonList field that
 * getButtons returns. It stores the role name, which getJS later puts into the delete
 * confirmation, so getTableHTML should run before getJS on the same instance. The generated script
 * functions read the checkboxes of the chk_users_form form and submit it with a doit value naming
 * the action.
 */
package common.security.gui;

import common.context.AustinContext;
import common.error.AustinException;
import common.gendb.GenSecScuUser;
import common.gendb.GenSecScuUserTable;
import common.gendb.GenSecUrmUserRoleMap;
import common.gendb.GenSecUrmUserRoleMapTable;
import common.jspTools.UtilBean;
import common.locale.ResourceList;
import common.selectBeans.BackLink;
import common.util.ButtonList;
import common.util.StringUtils;

import javax.servlet.http.HttpServletRequest;

/** This class containes methods to display the Users table for a selected role
 */
public class RoleUsersTable extends UsersTable
{
    public static final String copyright = "Licensed Material - Property of Example Corp. All Rights Reserved.";

    /** Version Control String
     */
    private static final String cvsHeader="$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/security/gui/RoleUsersTable.java#1 $";
    
    
    /** Version Control String
     */
    private static final String cvsTagName="$Name$";    

    /** Buttons to display with the Users table
     */
    ButtonList buttonList = new ButtonList();

    /** Role for which users are displayed.
     */
    String role_name;

    public RoleUsersTable () {}
    
    /** Get the Users table
      * @param edtr Http request
      * @param context The context
      * @param tableId Table ID
      * @param type_id Role type ID
      * @param type_name Role type name
      * @param backButton Back button, if any
      * @return String containing the HTML table
      * @throws AustinException Exception while creating the table
      */
    public StringBuffer getTableHTML (
                        HttpServletRequest edtr, 
                        AustinContext context,
                        int tableId,
                        int type_id,
                        String type_name,
                        BackLink backButton
                        ) 
    throws AustinException
    {
      StringBuffer error_msg_buff = new StringBuffer ("");
      StringBuffer buff = null;
      role_name = type_name;
      String table_header = "Users for role (" + StringUtils.escapeForHTML(type_name) + ")";
      // The role name is escaped once here and reused in all three onclick handlers below.
      String js_type_name = escapeForJS(type_name);

      // Starts as an empty array so that a failed lookup, whose exception is swallowed, gives a
      // table with no rows and no action buttons instead of a null dereference.
      GenSecUrmUserRoleMap [] usr_role_maps = new GenSecUrmUserRoleMap [0];
      try {
           usr_role_maps = GenSecUrmUserRoleMapTable.getByRole (context, type_id);
      }
      catch (Exception e) {}

      // Sized for every mapping, but only the first ct slots are filled; slots for filtered-out
      // users stay null at the end of the array. For example, with 5 mappings and 2 users from
      // another company, slots 3 and 4 are null.
      GenSecScuUser [] gen_users = new GenSecScuUser [usr_role_maps.length];
      int ct = 0;
      for (int kk = 0; kk < usr_role_maps.length; kk++)
      {
         int user_id           = usr_role_maps [kk].getUserId();
         int companyId         = context.getSecurityContext().getCompanyId();
         int req_administrator = -1;
         // If getById throws, this freshly constructed user stays in place and still goes through
         // the company test below.
         GenSecScuUser gen_user  = new GenSecScuUser ();
         try
         {
              gen_user = GenSecScuUserTable.getById (context, user_id);
         }
         catch (Exception edtr_edtn)
         {
         }

         // Show only users of the current company; company 1 sees all users
         if ((null != gen_user) && 
             (gen_user.getCompanyId() == companyId || 
              companyId == 1))
         {
                 gen_users [ct++] = gen_user;
         }
      } // for (int kk = 0; kk < usr_role_maps.length; kk++)

      buff = getUsersTableHTML (edtr, context, tableId, table_header, gen_users);
      error_msg_buff.append (buff);

      /*  Create buttons for the table  */
      if (null != backButton)
      {
          // The back button is added before the action buttons, so it comes first in the list.
          buttonList.addButton (context, backButton);
      }
      // This tests the number of mappings, not ct, so the buttons appear even when the company
      // filter removed every user.
      if (0 < usr_role_maps.length)
      {
          buttonList.addButton (UtilBean.getSubmitButtonJS (context,
            context.getImage (ResourceList.SECURITY_IMAGE_USER_ENABLED),
            "enable selected users",
            "onclick='enable_users(\"" + type_id + "\", \"" + js_type_name + "\") ; return false'", true, null ));

          buttonList.addButton (UtilBean.getSubmitButtonJS (context,
            context.getImage (ResourceList.SECURITY_IMAGE_USER_DISABLED),
            "disable selected users",
            "onclick='disable_users(\"" + type_id + "\", \"" + js_type_name + "\") ; return false'", true, null ));

          buttonList.addButton (UtilBean.getSubmitButtonJS (context,
            context.getImage (ResourceList.COMMON_IMAGE_DELETE_BUTTON),
            "delete the role (" + StringUtils.escapeForHTML(type_name) + ") for the selected users",
            "onclick=' delete_users_form(\"" + type_id + "\", \"" + js_type_name + "\") ; return false'", true, null ));
      }

      return error_msg_buff;
    } // public StringBuffer getTableHTML (HttpServletRequest edtr, AustinContext context, int tableId, int type_id, String type_name, BackLink backButton) throws AustinException

    /** Get the buttons associated with the table
      * @return ButtonList, containing all the buttons displayed with the table
      */
    public ButtonList getButtons ()
    {
         return buttonList;
    }

    private static String escapeForJS(String value)
    {
         String str = String.valueOf(value);
         StringBuffer out = new StringBuffer(str.length());
         for (int ii = 0; ii < str.length(); ii++)
         {
              char c = str.charAt(ii);
              if (Character.isLetterOrDigit(c) || c == ' ')
              {
                   out.append(c);
              }
              else
              {
                   String hex = Integer.toHexString(c);
                   out.append("\\u");
                   for (int jj = hex.length(); jj < 4; jj++)
                   {
                        out.append('0');
                   }
                   out.append(hex);
              }
         }
         return out.toString();
    }

    public StringBuffer getJS()
    {
      StringBuffer buff = new StringBuffer ("\n");
      // The parent class's script comes first, ahead of the role-specific functions.
      buff.append (super.getJS());

      buff.append ("<script language=\"JavaScript\">\n");

      buff.append ("function view_users_form()\n");
      buff.append ("{\n");
      buff.append ("  var f = document.chk_users_form;\n");
      buff.append ("  var cb_ct = clicked_chkboxes();\n");
      buff.append ("  if (cb_ct > 1)\n");
      buff.append ("  {\n");
      buff.append ("     alert(\"Please make sure that you select only one checkbox before you click edit button.\");\n");
      buff.append ("     return true;\n");
      buff.append ("  }\n");
      buff.append ("  else if (cb_ct == 0) return true;\n");
      // A checkbox value is expected to be "id#name"; field 0 goes into userIDField and field 1
      // into userNameField.
      buff.append ("  var view_user_fields = (clicked_chkbox()).split('#');\n");
      buff.append ("  f.doit.value=\"view_user\";\n");
      buff.append ("  f.userIDField.value=view_user_fields[0];\n");
      buff.append ("  f.userNameField.value=view_user_fields[1];\n");
      buff.append ("  f.submit();\n");
      buff.append ("  return true;\n");
      buff.append ("}\n");
      buff.append ("\n");

      // When the user confirms, this sets doit to enable_users, copies the role id and name into
      // hidden fields and submits. When the user cancels, it returns without submitting. With
      // nothing selected it shows an error instead.
      buff.append ("function enable_users(roleId, roleName)\n");
      buff.append ("{\n");
      buff.append ("  var f = document.chk_users_form;\n");
      buff.append ("  var cb_ct = clicked_chkboxes();\n");
      buff.append ("  if (cb_ct >= 1)\n");
      buff.append ("  {\n");
      buff.append ("     if (confirm(\"Do you really want to enable the selected users?\"))\n");
      buff.append ("         f.doit.value=\"enable_users\";\n");
      buff.append ("     else\n");
      buff.append ("         return true;\n");
      buff.append ("   }\n");
      // This string has no trailing newline, so the next statement ends up on the same line of the
      // generated script.
      buff.append ("  else if (cb_ct == 0) { showError('You must select an user.'); return; }");
      buff.append ("  f.role_id.value=roleId;\n");
      buff.append ("  f.role_name.value=roleName;\n");
      buff.append ("  f.submit();\n");
      buff.append ("  return true;\n");
      buff.append ("}\n");
      buff.append ("\n");

      buff.append ("function disable_users(roleId, roleName)\n");
      buff.append ("{\n");
      buff.append ("  var f = document.chk_users_form;\n");
      buff.append ("  var cb_ct = clicked_chkboxes();\n");
      buff.append ("  if (cb_ct >= 1)\n");
      buff.append ("  {\n");
      buff.append ("     if (confirm(\"Do you really want to disable the selected users?\"))\n");
      buff.append ("         f.doit.value=\"disable_users\";\n");
      buff.append ("     else\n");
      buff.append ("         return true;\n");
      buff.append ("   }\n");
      buff.append ("  else if (cb_ct == 0) { showError('You must select an user.'); return; }");
      buff.append ("  else return true;\n");
      buff.append ("  f.role_id.value=roleId;\n");
      buff.append ("  f.role_name.value=roleName;\n");
      buff.append ("  f.submit();\n");
      buff.append ("  return true;\n");
      buff.append ("}\n");
      buff.append ("\n");

      buff.append ("function delete_users_form(roleId, roleName)\n");
      buff.append ("{\n");
      buff.append ("  var f = document.chk_users_form;\n");
      buff.append ("  var cb_ct = clicked_chkboxes();\n");
      buff.append ("  if (cb_ct >= 1)\n");
      buff.append ("  {\n");
      // The stored role name is escaped here as well, because it goes inside the double-quoted
      // confirm message.
      buff.append ("     if (confirm(\"Do you really want to delete the role (" + escapeForJS(role_name) + ") for the selected users?\"))\n");
      buff.append ("         f.doit.value=\"delete_users_for_role\";\n");
      buff.append ("     else\n");
      buff.append ("         return true;\n");
      buff.append ("   }\n");
      // Unlike enable and disable, deleting with no checkbox selected returns quietly without an
      // error message.
      buff.append ("  else return true;\n");
      buff.append ("  f.role_id.value = roleId;\n");
      buff.append ("  f.role_name.value = roleName;\n");
      buff.append ("  f.submit();\n");
      buff.append ("  return true;\n");
      buff.append ("}\n");
      buff.append ("\n");
      buff.append ("function clicked_chkboxes()\n");
      buff.append ("{\n");
      buff.append ("    var f = document.chk_users_form;\n");
      buff.append ("    var cb = f.user_chkbox;\n");
      buff.append ("    var cb_ct = 0;\n");
      // With no user rows the form has no user_chkbox field, so the count is 0.
      buff.append ("    if (null == cb) return cb_ct;\n");
      // With exactly one row, user_chkbox is a single element and not a collection. If it is
      // checked the count is 1. If it is not, cb.length is undefined, the loop does not run, and
      // the count is 0.
      buff.append ("    if (cb != null && cb.checked)\n");
      buff.append ("    {\n");
      buff.append ("        return ++cb_ct;\n");
      buff.append ("    }\n");
      buff.append ("    for (var ii = 0; ii < cb.length; ii++)\n");
      buff.append ("    {\n");
      buff.append ("        if (cb[ii].checked)\n");
      buff.append ("         cb_ct++;\n");
      buff.append ("    }\n");
      buff.append ("    return cb_ct;\n");
      buff.append ("}\n");
      buff.append ("\n");
      // Returns the value of the first checked box, or an empty string when none is checked.
      // view_users_form calls it only after confirming exactly one box is checked.
      buff.append ("function clicked_chkbox()\n");
      buff.append ("{\n");
      buff.append ("    var f = document.chk_users_form;\n");
      buff.append ("    var cb = f.user_chkbox;\n");
      buff.append ("    var cb_ct = 0;\n");
      buff.append ("    if (cb != null && cb.checked)\n");
      buff.append ("    {\n");
      buff.append ("        return cb.value;\n");
      buff.append ("    }\n");
      buff.append ("    for (var ii = 0; ii < cb.length; ii++)\n");
      buff.append ("    {\n");
      buff.append ("        if (cb[ii].checked)\n");
      buff.append ("        {\n");
      buff.append ("         return cb[ii].value;\n");
      buff.append ("        }\n");
      buff.append ("    }\n");
      buff.append ("    return \"\";\n");
      buff.append ("}\n");
      buff.append ("\n");
      buff.append ("</script>\n\n");

      return buff;
    }
}
