/*
 * Builds the HTML role table for a user record, plus the JavaScript its links and buttons call.
 * getHTML reads security rights from the AustinContext and loads three role sets: roles of the
 * effective company, roles held by the selected user, and either every role or only the logged-in
 * user's roles. It then adds one TableBean row per visible role, with a checkbox, plain YES/NO
 * text or a hidden field in the first column. getHTML records in the hasARole field whether an
 * assigned role was shown, so getHasARole is only meaningful after a getHTML call on the same
 * instance. The page must also include getJS output, whose functions post the usr_info_form and
 * view_role_form forms.
 */
package common.security.gui;

import common.context.AustinContext;
import common.gendb.GenSecCmpCompany;
import common.gendb.GenSecCmpCompanyTable;
import common.gendb.GenSecRolRole;
import common.gendb.GenSecRolRoleTable;
import common.jspTools.TableBean;
import common.jspTools.UtilBean;
import common.locale.MessageBundle;
import common.locale.ResourceList;
import common.security.ObjectActionInfo;

import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;

/**
 * Outputs the HTML for user role table.
 * used when displaying user info from user info page  or
 * modifying user info from search screen
 *
**/
public class UserRoleTable
{
  /** COPYRIGHT**/
  public static final String copyright = "Licensed Material - Property of Example Corp , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
   /** CVS INFORMATION**/
  private final static String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/security/gui/UserRoleTable.java#2 $";
  private final static String cvsTagName = "$Name$";

  /**
   * Set to "yes" by getHTML once a role held by the selected user is put in the table; getHTML
   * resets it to "no" at the start of each call.
   */
  String hasARole = "no";

  /**
   * gets the HTML StringBuffer obj to display the user role table. <br>
   *
   * @param request action from which this method is called
   * @param context  The AustinContext
   * @param roleTableIndex java ID for this table displayed on webpage
   * @param action indicates which button on user info page pressed
   * @param page indicates which jsp webpage is loaded
   * @param userIDField User-id of selected user
   * @param userNameField User-name of selected user
   * @return StringBuffer buffer containing displayed output
   * @exception Exception This class throws an Exception.
   */
  public StringBuffer getHTML(HttpServletRequest request,
                              AustinContext context,
                              int roleTableIndex,
                              String action,
                              String page,
                              int userIDField,
                              String userNameField)
    throws Exception
  {

    // marker image appended to the link of every role that carries admin access
    String stamp = "&nbsp"+context.getImageString(ResourceList.ADMINISTRATION_IMAGE_NODE_ATTRIB_REQUIRED,
                                                  context.getMessage(ResourceList.ADMIN_INFO_ADMIN_ROLE).toString(),
                                                       16, 16,
                                                       "absmiddle", 0)+"&nbsp";


    // Starts as the modify-users right and is then narrowed to whether the checkboxes may be
    // edited for the selected user.
    boolean hasPriv = context.getSecurityContext().hasAccess(ObjectActionInfo.Security__modify_users);
    boolean hasAdminAccess = context.getSecurityContext().hasAccess(ObjectActionInfo.Admin__access);
    // True when the selected user, in the current company, holds admin access.
    boolean hasAdminAccessForUser = context.getSecurityContext().hasAccessToObjectActionForUser(userIDField,context.getCompanyId(), ObjectActionInfo.Admin__access);
    boolean hasSuperUserPriv = context.getSecurityContext().isAdmin();
    // Editing is allowed for a superuser, or for a holder of the modify-users right when the
    // target is not an admin user. A holder of the right who views an admin user gets false here
    // and falls to the self check below.
    if (  ((hasPriv) && (!hasAdminAccessForUser)) || (hasSuperUserPriv) )
    {
      hasPriv = true;
    }
    else if (userIDField == context.getSecurityContext().getUserId())
    {
      // Users may always edit their own record, whatever their rights.
      hasPriv = true;
    }
    else
    {
      hasPriv = false;
    }

    StringBuffer buffer = new StringBuffer("");

    // The default layout has three columns: selection, role and description.
    int numColumns = 3;
    int selectedRow = -1;
    int effCmpId = context.getSecurityContext().getEffCmpId();

    String[] columnHeaders = new String [numColumns];
    String[] columnSizes = {"", "", "100%"};

    // company 1 gets an additional company column
    if (effCmpId == 1)
    {
      // Company 1 adds a company column before the description, which moves the description to
      // index 3 in every row array below.
      numColumns = 4;
      columnHeaders = new String [numColumns];
      columnSizes = new String[] {"", "", "", "100%"};
    }

    // Reused row buffer; only the first three cells are preset to empty strings further down.
    String[] data = new String [numColumns];
    String[] unusedRow = new String [numColumns];

    columnHeaders[0] = context.getMessage(ResourceList.GENERAL_INFO_YES_NO_HEADER).toString();
    columnHeaders[1] = context.getMessage(ResourceList.GENERAL_INFO_ROLE).toString();
    if (effCmpId == 1)
    {
      columnHeaders[2] = context.getMessage(ResourceList.GENERAL_INFO_COMPANY).toString();
      columnHeaders[3] = context.getMessage(ResourceList.GENERAL_INFO_DESCRIPTION).toString();
    }
    else
    {
      columnHeaders[2] = context.getMessage(ResourceList.GENERAL_INFO_DESCRIPTION).toString();
    }

    String tableHeader;
    tableHeader = context.getMessage(ResourceList.GENERAL_INFO_ROLES_FOR_CURRENT_USER).toString();

    // For a new user the header asks for at least one role and appends the required-field image.
    if (action.equals("new_user"))
    {
      tableHeader +=
        " (" + context.getMessage(ResourceList.SECURITY_INFO_SELECT_ONE_ROLE).toString() +
        context.getImageString(ResourceList.COMMON_IMAGE_REQUIRED,
                               context.getMessage(ResourceList.GENERAL_INFO_REQUIRED).toString(),
                               16, 16,
                               "absmiddle", 0)+
        ")";
    }

    // The column count, headers and sizes must agree in length, which is why they are all rebuilt
    // together for company 1.
    TableBean tb = new TableBean(null,
                                 context,
                                 roleTableIndex,
                                 tableHeader,
                                 numColumns,
                                 columnHeaders,
                                 columnSizes,
                                 "");

    // Empty defaults mean a failed lookup below leaves its loop with nothing to do instead of a
    // null array.
    GenSecRolRole roles[]      = new GenSecRolRole[0];
    GenSecRolRole userRoles[]  = new GenSecRolRole[0];
    GenSecRolRole allRoles[]   = new GenSecRolRole[0];
    GenSecRolRole otherRoles[] = new GenSecRolRole[0];

    try
    {
      // Roles owned by the effective company drive the main rows; on failure an error message goes
      // into the output and the table gets no rows from this set.
      roles = GenSecRolRoleTable.getByCompany(context, effCmpId);
    } catch (Exception ex)
    {
      buffer.append(UtilBean.showResult(context,
                                        context.getMessage(ResourceList.SECURITY_INFO_COULD_NOT_GET_ROLES_FOR_COMPANY, new Object[] {""+effCmpId}).toString()));
    }

    // A new user has no roles yet, so userRoles stays empty and every role shows as unassigned.
    if (!action.equals("new_user"))
    {
      try
      {
        userRoles = context.getSecurityContext().getAllRolesForUser(userIDField);
      } catch (Exception ex)
      {
        int otheruserid = userIDField;
        buffer.append(UtilBean.showResult(context,
                                          context.getMessage(ResourceList.SECURITY_INFO_COULD_NOT_GET_ROLES_FOR_USER, new Object[] {""+otheruserid}).toString()));
      }
    }

    /*
     ** Get all roles of the selected user and save them into a hashtable
     */
    Hashtable userRolesHash = new Hashtable(userRoles.length + 1);
    // Role ids are stored as strings, so every later containsKey check must use
    // Integer.toString(roleId) to match.
    for (int i = 0; i < userRoles.length; i++)
    {
      int roleId = userRoles[i].getRoleId();
      String roleName = userRoles[i].getRoleName();
      String roleDesc = userRoles[i].getRoleDesc();
      userRolesHash.put(Integer.toString(roleId), roleName);
    }

    /*
     **  Get all roles that display depending on who logged in
     */
    int currentUserId = context.getSecurityContext().getUserId();

    Hashtable columnsHash = new Hashtable(1);
    // The modify-roles right decides both which roles count as manageable and whether role links
    // open the edit page or the view page.
    boolean updSetRoleStat = context.getSecurityContext().hasAccess(ObjectActionInfo.Security__modify_roles_access);

    String allowUpdate = "";
    // allowUpdate is inserted inside the checkbox tags, so without editing rights every normal
    // checkbox renders disabled.
    if (!hasPriv)
    {
      allowUpdate = " disabled ";
    }
    if (updSetRoleStat)
    {
      try
      {
        // With the modify-roles right, every role counts as manageable.
        allRoles = context.getSecurityContext().getAllRoles();
      } catch (Exception ex)
      {
        int otheruserid = currentUserId;
        buffer.append(UtilBean.showResult(context,
                                          context.getMessage(ResourceList.SECURITY_INFO_COULD_NOT_GET_ROLES_FOR_USER, new Object[] {""+otheruserid}).toString()));
      }
    }
    else
    {
      try
      {
        // Without it, only the roles the logged-in user holds are manageable; other company roles
        // fall to the read-only branch in the loop below.
        allRoles = context.getSecurityContext().getAllRolesForUser(currentUserId);
      } catch (Exception ex)
      {
        int otheruserid = currentUserId;
        buffer.append(UtilBean.showResult(context,
                                          context.getMessage(ResourceList.SECURITY_INFO_COULD_NOT_GET_ROLES_FOR_USER, new Object[] {""+otheruserid}).toString()));
      }
    }

    // Keyed by role id string, in the same way as userRolesHash.
    Hashtable allRolesHash = new Hashtable(allRoles.length + 1);
    for (int i = 0; i < allRoles.length; i++)
    {
      int roleId = allRoles[i].getRoleId();
      String roleName = allRoles[i].getRoleName();
      String roleDesc = allRoles[i].getRoleDesc();
      allRolesHash.put(Integer.toString(roleId), roleName);
    }

    // With no company roles only a red notice is written; the table itself is skipped further
    // down.
    if (roles.length <= 0)
    {
      if (action.equals("new_user"))
      {
        buffer.append("<font color=red>" + context.getMessage(ResourceList.SECURITY_INFO_NO_ROLES_AVAILABLE_CREATE_ONE).toString() + "</font>");
      }
      else
      {
        buffer.append("<font color=red>" + context.getMessage(ResourceList.SECURITY_INFO_NO_ROLES_AVAILABLE_STRING).toString() + "</font>");
      }
    }

    data[0] = "";
    data[1] = "";
    data[2] = "";

    // Reset here so a second call on the same instance does not report a result from an earlier
    // table.
    hasARole = "no";
    // Looked up once and reused as the company cell for every row of the first loop when effCmpId
    // is 1.
    String currCompanyName = escapeHtml(GenSecCmpCompanyTable.getById(context, effCmpId).getCompanyName());

    // Adds one row per role of the effective company, subject to the admin-role filter below.
    for (int i = 0; i < roles.length; i++)
    {
      int roleId = roles[i].getRoleId();
      String roleName = roles[i].getRoleName();
      String roleDesc = escapeHtml(roles[i].getRoleDesc());

      StringBuffer strb = new StringBuffer(256);

      boolean hasAdminAccessForCurrentRole = context.getSecurityContext().hasAccessToObjectActionForRole(roleId, ObjectActionInfo.Admin__access);
      // Roles that carry admin access are hidden from everyone except a superuser.
      if ((!hasAdminAccessForCurrentRole) || (hasSuperUserPriv))
      {
        // The edit link is offered only to holders of the modify-roles right, and never for an
        // admin role, which can only be viewed.
        if ( (updSetRoleStat) && (!hasAdminAccessForCurrentRole) )
        {
          // The empty HREF keeps the text styled as a link, and "return false" in onClick stops
          // the browser from following it. The name goes through escapeJsString so quotes in it
          // cannot end the JS string or the single-quoted attribute.
          strb.append("<A HREF='")
            .append("' onClick='edit_role(\"" + roleId + "\", \"" + escapeJsString(roleName) +"\"); return false' >").toString();
        }
        else
        {
          strb.append("<A HREF='")
            .append("' onClick='view_role(\"" + roleId + "\", \"" + escapeJsString(roleName) +"\"); return false' >").toString();
        }
        strb.append(escapeHtml(roleName));
        strb.append("</A>\n");
        String displayLink = strb.toString();

        // Admin roles get the stamp image after the link, so a superuser can tell them apart.
        if (hasAdminAccessForCurrentRole)
        {
          displayLink += stamp;
        }

        // The user cannot manage this role, so only YES or NO text is shown. An assigned role
        // still emits a hidden role_stat field carrying its id.
        if ((!allRolesHash.containsKey(Integer.toString(roleId))) && (!updSetRoleStat))
        {
          if (userRolesHash.containsKey(Integer.toString(roleId)))
          {
            data[0] = context.getMessage(ResourceList.GENERAL_INFO_YES_CAPS).toString()+
            "<input type=\"hidden\" name=role_stat value=\"" + roleId + "\">";
          }
          else
          {
            data[0] = context.getMessage(ResourceList.GENERAL_INFO_NO_CAPS).toString();
          }
          data[1] = displayLink;
          if (effCmpId == 1)
          {
            data[2] = currCompanyName;
            data[3] = roleDesc;
          }
          else
          {
            data[2] = roleDesc;
          }
        }
        else if ((userRolesHash.containsKey(Integer.toString(roleId)))) // role is assigned to the selected user
        {
          // Delete confirmation and the profile page show YES text plus a hidden role_stat field
          // instead of an editable checkbox.
          if ( (action.equals("delete_user")) || (page.equals("usr_profile")) )
          {
            data[0] = context.getMessage(ResourceList.GENERAL_INFO_YES_CAPS).toString()+
            "<input type=\"hidden\" name=role_stat value=\"" + roleId + "\">";
          }
          else
          {
            // This reduces to "not an admin role, or the viewer has admin access". Only then may
            // allowUpdate leave the checkbox enabled.
            if ((!hasAdminAccessForCurrentRole) || ( (hasAdminAccessForCurrentRole) && (hasAdminAccess) ) )
            {
              data[0] = "<input type=\"checkbox\" checked name=role_stat value=\"" +
              roleId + "\" "+allowUpdate+">";
            }
            else
            {
              // An admin role seen by a viewer without admin access stays checked but is always
              // disabled.
              data[0] = "<input type=\"checkbox\" checked "+
              "name=role_stat value=\"" + roleId + "\" "+
              "disabled" + ">";
            }
          }

          data[1] = displayLink;
          if (effCmpId == 1)
          {
            data[2] = currCompanyName;
            data[3] = roleDesc;
          }
          else
          {
            data[2] = roleDesc;
          }
          // Only this assigned-role branch, and its twin in the company-1 loop, mark the user as
          // having a role; the read-only branch above does not.
          hasARole = "yes";
        }
        else  // role is not assigned to the selected user
        {
          // Same choice as for assigned roles, but the read-only form is plain NO text with no
          // hidden field.
          if ( (action.equals("delete_user")) || (page.equals("usr_profile")) )
          {
            data[0] = context.getMessage(ResourceList.GENERAL_INFO_NO_CAPS).toString();
          }
          else
          {
            if ((!hasAdminAccessForCurrentRole) || ( (hasAdminAccessForCurrentRole) && (hasAdminAccess) ) )
            {
              data[0] = "<input type=\"checkbox\" name=role_stat value=\"" +
              roleId + "\" " + allowUpdate + ">";
            }
            else
            {
              data[0] = "<input type=\"checkbox\" "+
              "name=role_stat value=\"" + roleId + "\" "+
              "disabled" + ">";
            }
          }
          data[1] = displayLink;
          if (effCmpId == 1)
          {
            data[2] = currCompanyName;
            data[3] = roleDesc;
          }
          else
          {
            data[2] = roleDesc;
          }
        }

        // Column alignment attributes; a fourth entry exists only for the company-1 layout.
        String[] dataAlign = new String[numColumns];
        dataAlign[0] = "nowrap align=center";
        dataAlign[1] = "nowrap align=left";
        dataAlign[2] = "nowrap align=left";
        if (effCmpId == 1)
        {
          dataAlign[3] = "nowrap align=left";
        }

        tb.addRow(data, dataAlign);
        // A new row array is allocated after each addRow so the next row is built in a separate
        // array.
        data = new String [numColumns];
        if (i != roles.length-1)
        {
          for (int j = 0; j < numColumns; j++)
          {
            data[j] = "";
          }
        }
      }
    }

    // company 1 also lists roles belonging to other companies
    if (effCmpId == 1)
    {
      // For company 1, the manageable roles are walked again so roles from other companies get
      // rows with their own company names.
      for (int i = 0; i < allRoles.length; i++)
      {
        String[] data1 = new String [numColumns];
        int roleId = allRoles[i].getRoleId();
        String roleName = allRoles[i].getRoleName();
        String roleDesc = escapeHtml(allRoles[i].getRoleDesc());

        boolean hasAdminAccessForCurrentRole = context.getSecurityContext().hasAccessToObjectActionForRole(roleId, ObjectActionInfo.Admin__access);
        // Applies the same admin-role filter as the first loop.
        if ((!hasAdminAccessForCurrentRole) || (hasSuperUserPriv) )
        {

          int companyId = allRoles[i].getCompanyId();
          // A role whose company cannot be found gets an empty company cell.
          GenSecCmpCompany rc = GenSecCmpCompanyTable.getById(context, companyId);
          String companyName;
          if (null != rc)
          {
            companyName = escapeHtml(rc.getCompanyName());
          }
          else
          {
            companyName = "";
          }

          StringBuffer strb = new StringBuffer(256);
          strb.append("<A HREF='");
          if ((updSetRoleStat) && (!hasAdminAccessForCurrentRole))
          {
            strb.append("' onClick='edit_role(\"" + roleId + "\", \"" + escapeJsString(roleName) +"\"); return false' >").toString();
          }
          else
          {
            strb.append("' onClick='view_role(\"" + roleId + "\", \"" + escapeJsString(roleName) +"\"); return false' >").toString();
          }
          strb.append(escapeHtml(roleName));
          strb.append("</A>\n");
          String displayLink = strb.toString();

          if (hasAdminAccessForCurrentRole)
          {
            displayLink += stamp;
          }

          // Only roles whose company differs from the security context's company id are added, so
          // roles of that company are not listed twice.
          if (companyId != context.getSecurityContext().getCompanyId())
          {
            if (userRolesHash.containsKey(Integer.toString(roleId)))
            {
              if ( (action.equals("delete_user")) || (page.equals("usr_profile")) )
              {
                data1[0] = context.getMessage(ResourceList.GENERAL_INFO_YES_CAPS).toString()+
                "<input type=\"hidden\" name=role_stat value=\"" + roleId + "\">";
              }
              else
              {
                if ( (!hasAdminAccessForCurrentRole) || ( (hasAdminAccessForCurrentRole) && (hasAdminAccess) ) )
                {
                  data1[0] = "<input type=\"checkbox\" checked name=role_stat value=\""
                    + roleId + "\" "+allowUpdate+">";
                }
                else
                {
                  data1[0] = "<input type=\"checkbox\" checked "+
                    "name=role_stat value=\"" + roleId + "\" "+
                    "disabled" + ">";
                }
              }

              data1[1] = displayLink;
              data1[2] = companyName;
              data1[3] = roleDesc;
              hasARole = "yes";
            }
            else
            {
              if ( (action.equals("delete_user")) || (page.equals("usr_profile")) )
              {
                data1[0] = context.getMessage(ResourceList.GENERAL_INFO_NO_CAPS).toString();
              }
              else
              {
                if ( (!hasAdminAccessForCurrentRole) || ( (hasAdminAccessForCurrentRole) && (hasAdminAccess) ) )
                {
                  data1[0] = "<input type=\"checkbox\" name=role_stat value=\"" + roleId + "\" " + allowUpdate + ">";
                }
                else
                {
                  data1[0] =  "<input type=\"checkbox\" "+
                    "name=role_stat value=\"" + roleId + "\" "+
                    "disabled" + ">";
                }
              }

              data1[1] = displayLink;
              data1[2] = companyName;
              data1[3] = roleDesc;
            }

            String [] dataAlign1 = new String[numColumns];
            dataAlign1[0] = "nowrap align=center";
            dataAlign1[1] = "nowrap align=left";
            dataAlign1[2] = "nowrap align=left";
            if (effCmpId == 1)
            {
              dataAlign1[3] = "nowrap align=left";
            }

            tb.addRow(data1, dataAlign1);
          }

          data1 = new String [numColumns];
          if (i != userRoles.length-1)
          {
            for (int j = 0; j < numColumns; j++)
            {
              data1[j] = "";
            }
          }
        }
      }
    }

    // Per-cell attributes for the single-cell button row: its colspan equals numColumns, for
    // example 4 for company 1, so the button spans the whole table.
    String[] data1 = new String [2];

    String[] dataAlign1 = new String[2];
    dataAlign1[0] = "align=center";
    dataAlign1[1] = "align=center";

    data1[0] = "nowrap colspan=" + (numColumns)+ " align=center";

    // The modify button appears only when editing is allowed, the user has the modify-roles right,
    // and the screen is not a delete, new-user or profile screen.
    if ( (hasPriv) && (!action.equals("delete_user")) && (!action.equals("ok_delete_user")) && (!action.equals("new_user")) && (!page.equals("usr_profile")) && (updSetRoleStat) )
    {

      String[] tmp = new String[1];
      MessageBundle.Map actionPage = context.getMap(ResourceList.SECURITY_MAP_MODIFY_ROLE_INFO);
      // The button's onclick calls modify_user_roles_form from getJS with the selected user's id
      // and escaped name, and returns false so the page's own submit path is used.
      tmp[0] = UtilBean.getSubmitButtonJS(context,
                                          actionPage,
                                          "modify current user's role info",
                                          "onclick=' modify_user_roles_form(\"" + userIDField + "\", \"" + escapeJsString(userNameField) +"\") ; return false'",
                                          true,null);

      String[] tmp2 = new String[1];
      tmp2[0] = "<center>"+
        "<table cellspacing=0 cellpadding=0 border=0><tr><td colspan=2>" +
        tmp[0] + "</td>" +
        "</tr></table>" +
        "</center>";

      tb.addRow(tmp2, data1);

    }

    // Rows built from other companies are dropped too when the effective company has no roles,
    // because the whole table is skipped.
    if (roles.length > 0)
    {
      buffer.append(tb.displayTable());
    }


    buffer.append("<p>\n");

    return buffer;
  }                               // end of public StringBuffer getHTML(

  /**
   * Tells whether the last built table showed a role assigned to the user.
   *
   * @return "yes" if an assigned role was displayed, otherwise "no"
   */
  public String getHasARole()
  {
    // Returns the value set by the most recent getHTML call, or "no" if getHTML has not run.
    return hasARole;
  }    // end of public String getHasARole()

  /**
   * This method displays the JS in the buffer variable.<br>
   *
   * @return StringBuffer buffer containing displayed output.
   */
  public StringBuffer getJS()
  {
    // Defines the functions that the table's links and button call. The page must contain
    // usr_info_form with ldapFlag, doit, userIDField and userNameField fields, view_role_form with
    // doit, roleIDField and roleNameField, and a showFormError function.
    StringBuffer buffer = new StringBuffer("\n");

    buffer.append("<script language=\"JavaScript\">\n");

    buffer.append("function modify_user_roles_form(userIDField, userNameField)\n");
    buffer.append("{\n");
    buffer.append("  var f = document.usr_info_form;\n");
    // Roles of LDAP users cannot be changed here; this overload shows a fixed English message and
    // submits nothing.
    buffer.append("  if (f.ldapFlag.value == \"Y\")\n");
    buffer.append("  {\n");
    buffer.append("  showFormError(\"LDAP USER ROLES CAN NOT BE MODIFIED\");\n");
    buffer.append("  return false;\n");
    buffer.append("  }\n");
    // doit tells the receiving page which operation to perform.
    buffer.append("  f.doit.value=\"modify_user_roles\";\n");
    buffer.append("  f.userIDField.value=userIDField;\n");
    buffer.append("  f.userNameField.value=userNameField;\n");
    buffer.append("  f.submit();\n");
    buffer.append("  return true;\n");
    buffer.append("}\n\n");


    /**
     * Javascript to put up page to view or edit role permissions
     */
     buffer.append("function view_edit_role(doit, roleIDField, roleNameField)\n");
     buffer.append("{\n");
     buffer.append("  var f = document.view_role_form;\n");
     // view_role and edit_role differ only in the doit value they pass here.
     buffer.append("  f.doit.value = doit;\n");
     buffer.append("  f.roleIDField.value = roleIDField;\n");
     buffer.append("  f.roleNameField.value = roleNameField;\n");
     buffer.append("  f.submit();\n");
     buffer.append("  return true;\n");
     buffer.append("}\n\n");

     buffer.append("function view_role(roleId, roleName)\n");
     buffer.append("{\n");
     buffer.append("   view_edit_role(\"view_role\", roleId, roleName);\n");
     buffer.append("   return true;\n");
     buffer.append("}\n\n");

    buffer.append("function edit_role(roleId, roleName)\n");
    buffer.append("{\n");
    buffer.append("   view_edit_role(\"edit_role\", roleId, roleName);\n");
    buffer.append("   return true;\n");
    buffer.append("}\n\n");

    buffer.append("</script>\n\n");

    return buffer;
  }         // end of public StringBuffer getJS()


  /**
   * This method displays the JS in the buffer variable.<br>
   *
   * @param context austin context
   *
   * @return StringBuffer buffer containing displayed output.
   */
  public StringBuffer getJS(AustinContext context)
  {
    // Emits the same functions as getJS(), except the LDAP error text is the localized
    // CONSOLE_INFO_LDAP_ROLE message.
    StringBuffer buffer = new StringBuffer("\n");

    buffer.append("<script language=\"JavaScript\">\n");

    buffer.append("function modify_user_roles_form(userIDField, userNameField)\n");
    buffer.append("{\n");
    buffer.append("  var f = document.usr_info_form;\n");
    buffer.append("  if (f.ldapFlag.value == \"Y\")\n");
    buffer.append("  {\n");
    // The message is placed inside a double-quoted JavaScript string, so its text becomes part of
    // the script.
    buffer.append("  showFormError(\""+
       context.getMessage(ResourceList.CONSOLE_INFO_LDAP_ROLE).toString() + "\");\n");
    buffer.append("  return false;\n");
    buffer.append("  }\n");
    buffer.append("  f.doit.value=\"modify_user_roles\";\n");
    buffer.append("  f.userIDField.value=userIDField;\n");
    buffer.append("  f.userNameField.value=userNameField;\n");
    buffer.append("  f.submit();\n");
    buffer.append("  return true;\n");
    buffer.append("}\n\n");


    /**
     * Javascript to put up page to view or edit role permissions
     */
     buffer.append("function view_edit_role(doit, roleIDField, roleNameField)\n");
     buffer.append("{\n");
     buffer.append("  var f = document.view_role_form;\n");
     buffer.append("  f.doit.value = doit;\n");
     buffer.append("  f.roleIDField.value = roleIDField;\n");
     buffer.append("  f.roleNameField.value = roleNameField;\n");
     buffer.append("  f.submit();\n");
     buffer.append("  return true;\n");
     buffer.append("}\n\n");

     buffer.append("function view_role(roleId, roleName)\n");
     buffer.append("{\n");
     buffer.append("   view_edit_role(\"view_role\", roleId, roleName);\n");
     buffer.append("   return true;\n");
     buffer.append("}\n\n");

    buffer.append("function edit_role(roleId, roleName)\n");
    buffer.append("{\n");
    buffer.append("   view_edit_role(\"edit_role\", roleId, roleName);\n");
    buffer.append("   return true;\n");
    buffer.append("}\n\n");

    buffer.append("</script>\n\n");

    return buffer;
  }         // end of public StringBuffer getJS(AustinContext)

  /**
   * Replaces the five HTML-special characters with entities and keeps null as null; for example
   * "R&D <x>" becomes "R&amp;D &lt;x&gt;".
   */
  private static String escapeHtml(String s)
  {
    if (s == null)
    {
      return s;
    }
    StringBuffer sb = new StringBuffer(s.length() + 16);
    for (int i = 0; i < s.length(); i++)
    {
      char c = s.charAt(i);
      switch (c)
      {
        case '&': sb.append("&amp;"); break;
        case '<': sb.append("&lt;"); break;
        case '>': sb.append("&gt;"); break;
        case '"': sb.append("&quot;"); break;
        case '\'': sb.append("&#39;"); break;
        default: sb.append(c);
      }
    }
    return sb.toString();
  }

  private static String escapeJsString(String s)
  {
    if (s == null)
    {
      return s;
    }
    StringBuffer sb = new StringBuffer(s.length() + 16);
    for (int i = 0; i < s.length(); i++)
    {
      char c = s.charAt(i);
      if (Character.isLetterOrDigit(c) || c == ' ')
      {
        sb.append(c);
      }
      else
      {
        sb.append("\\u").append(Integer.toHexString(c | 0x10000).substring(1));
      }
    }
    return sb.toString();
  }

}            // end of public class UserRoleTable
