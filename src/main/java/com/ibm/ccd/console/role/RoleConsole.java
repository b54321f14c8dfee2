/*
 * Drives the role console table. It supplies the column headers, the sort and search columns, and
 * the HTML cells for each role row, and it emits the buttons and client-side JavaScript that send
 * the chosen role to a form. initialize sets the modify-roles flag that processTrigoObjectSet and
 * processTrigoObject both read, so it must run before them. Each RoleObject from the RoleSet
 * returned by getTrigoObjectSet passes through processTrigoObject, which produces four cells in
 * the order of getColumnHearders. Row checkboxes carry "roleId#name" values, which the generated
 * script functions read back, split and copy into hidden form fields before submitting.
 */
package com.ibm.ccd.console.role;

import com.ibm.ccd.console.common.AbstractConsole;
import com.ibm.ccd.console.common.AbstractSearchCriteria;
import com.ibm.ccd.console.interfaces.ISearchCriteria;
import com.ibm.ccd.console.interfaces.ISortCriteria;
import com.ibm.ccd.element.interfaces.ITrigoObjectSet;

import common.context.AustinContext;
import common.db.Int1DProcessor;
import common.db.QueryExec;
import common.enum_.gen.ConsoleSearchCriteriaEnum;
import common.enum_.gen.ConsoleSortingCriteriaEnum;
import common.enum_.gen.SearchPredicateEnum;
import common.enum_.gen.SortingOrderEnum;
import common.error.AustinException;
import common.gendb.GenSecRolRole;
import common.jspTools.UtilBean;
import common.locale.ResourceList;
import common.logger.Logger;
import common.security.ObjectActionInfo;
import common.util.ButtonList;
import common.util.DelimitedStringTools;
import common.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspWriter;

public class RoleConsole extends AbstractConsole
{
    public static final String copyright = "Licensed Material - Property of Example Vendor , 5724-I68. (C) Copyright Example Vendor Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";

    private static Logger logger = Logger.getLogger(RoleConsole.class.getName());

    /**
     * Filled anew by each getColumnHearders call; processTrigoObject also makes that call once per
     * row to size its cell array.
     */
    private String[] ms_aColumnHeaders = null;

    /**
     * Holds one search enum value per column, with as many entries as getColumnHearders returns,
     * matched by position; getSearchColumns hands out this array itself.
     */
    private static final int[] ms_aSearchColumnEnumInts = 
    {
        0,
        21,
        22,
        0
    };
    /**
     * Holds one sort enum value per column, matched by position with the headers; the name
     * column's 13 is also the value getDefaultSortColumn returns.
     */
    private static final int[] ms_aSortingColumnEnumInts = 
    {
        0,
        13,
        1,
        14
    };

    /**
     * Stays false until initialize checks modify-roles access; it gates the New, Edit, Delete and
     * tools-map buttons and the edit link on each row.
     */
    private boolean m_bCanModifyRoles = false;
    /**
     * processTrigoObjectSet appends buttons here and getButtons returns them; nothing in this
     * class clears the list.
     */
    ButtonList m_buttonList = new ButtonList();

    public RoleConsole(
        AustinContext ctx,
        HttpServletRequest req,
        JspWriter jw,
        int wi)
    {
        super(ctx, req, jw, wi);
    }

    @Override
	public void initialize() throws AustinException
    {
        super.initialize();

        // The result is cached here, so rendering rows and buttons does not ask the security
        // context for this access again.
        m_bCanModifyRoles =
			m_ctx.getSecurityContext().hasAccess(ObjectActionInfo.Security__modify_roles_access);
    }

    @Override
	public String[] getColumnHearders()
    {
        // Column 0 is the checkbox column and gets an empty header; the other three headers are
        // localized messages for name, description and the assigned-user count.
        ms_aColumnHeaders = new String[4];

        ms_aColumnHeaders[0] = "";
        ms_aColumnHeaders[1] = m_ctx.getMessage(ResourceList.CONSOLE_INFO_NAME).toString();
        ms_aColumnHeaders[2] = m_ctx.getMessage(ResourceList.CONSOLE_INFO_DESCRIPTION).toString();
        ms_aColumnHeaders[3] = m_ctx.getMessage(ResourceList.CONSOLE_INFO_ASSIGNED_TO).toString();

        return ms_aColumnHeaders;
    }

    @Override
	public int[] getSortColumns()
    {
        return ms_aSortingColumnEnumInts;
    }

    @Override
	public int getDefaultSortColumn()
    {
        // This is the same value as ms_aSortingColumnEnumInts[1], so the table opens sorted by the
        // name column.
        return 13;
    }

    @Override
	public int[] getSearchColumns()
    {
        return ms_aSearchColumnEnumInts;
    }

    @Override
	public List getBasicSearchCriterions()
    {
        List list = new ArrayList();
       
        // Built for every caller; only non-admins get a predicate and search data set below, and
        // every caller gets it negated at the end.
        AbstractSearchCriteria sc = 
        	new RoleSearchCriteria(m_ctx, ConsoleSearchCriteriaEnum.DEFAULT_ALL_ENUM, 999999999);

        /* Users without admin rights get the admin roles
         * of their company excluded from the list.
         */   
        if (! m_bIsAdmin)
        {
        	ArrayList al = new ArrayList();
			// Fetches all role ids of the console's company and keeps only those the security
			// context marks as admin roles.
			int[] ii = (int[])QueryExec.getAllRoleIdForCompanyQ(
				 m_ctx, 
				 m_iCompanyId).
					 execute(Int1DProcessor.inst());
			for (int i = 0; i < ii.length; i++)
			{
				if (m_ctx.getSecurityContext().isAdminRole(ii[i]))
				{
					// Collect the admin roles.
					al.add(ii[i] + "");
				}
			}
			// Joins the ids with commas, so ids 4 and 9 give "4,9"; "-1" is passed to
			// StringUtils.checkString as the fallback for an empty list.
			String slist = StringUtils.checkString(
				DelimitedStringTools.arrayListToDelim(al,"" + ","),
				"-1");
				
        	// Once negated below, this IN list acts as NOT IN and leaves those admin roles out of
        	// the results.
        	sc.setPredicate(SearchPredicateEnum.IN_ENUM);
        	sc.setSearchData(slist);
        } 
        sc.setNegated(true);
		list.add(sc);
		return list; 
    }

    @Override
	public ISearchCriteria getSearchCriterion(ConsoleSearchCriteriaEnum cscEnum, boolean negated, SearchPredicateEnum pe, String sData)
    {
        // A new criterion is built on each call; the caller's predicate, data and negation are
        // copied onto it unchanged.
        AbstractSearchCriteria sc = new RoleSearchCriteria(m_ctx, cscEnum);
        sc.setPredicate(pe);
        sc.setSearchData(sData, true);
        sc.setNegated(negated);

        return sc;
    }

    @Override
	public ISortCriteria getSortCriteria(ConsoleSortingCriteriaEnum cscEnum, SortingOrderEnum soEnum)
    {
        ISortCriteria sc = new RoleSortCriteria(m_ctx, cscEnum, soEnum);

        return sc;
    }

    @Override
	public ITrigoObjectSet getTrigoObjectSet(int[] ai_CompanyIds)
    {
        ITrigoObjectSet s = new RoleSet(m_ctx, ai_CompanyIds, false);

        return s;
    }

    @Override
	public void processTrigoObjectSet(ITrigoObjectSet itos) throws AustinException
    {
        // New appears whenever roles can be modified, even for an empty set; the other buttons
        // need at least one row to select.
        if (m_bCanModifyRoles)
        {
            m_buttonList.addButton(
                UtilBean.getSubmitButtonJS(
                    m_ctx,
                    m_ctx.getImage(ResourceList.COMMON_IMAGE_NEW_BUTTON_LONG),
                    m_ctx
                        .getMessage(ResourceList.CONSOLE_INFO_CREATE_NEW_ROLE)
                        .toString(),
                    "onclick=' add_roles_form() ; return false'",
					true,
                    m_ctx.getMessage(
                        ResourceList.CATALOG_INFO_BUTTON_STRING_NEW)
                        .toString()));
        }

        if (itos.getSize() > 0)
        {
            // Users who can modify roles get Edit, Delete and the custom-tools map after a spacer;
            // other users get only View. Each onclick calls a function emitted by getJS and
            // returns false to stop the normal submit.
            if (m_bCanModifyRoles)
            {
                m_buttonList.addSpace();
                m_buttonList.addButton(
                    UtilBean.getSubmitButtonJS(
                        m_ctx,
                        m_ctx.getImage(ResourceList.COMMON_IMAGE_EDIT_BUTTON_LONG),
                        m_ctx
                            .getMessage(ResourceList.CONSOLE_INFO_EDIT_SELECTED_ROLES)
                            .toString(),
                        "onclick='edit_roles_form() ; return false'",
						true,
                        m_ctx.getMessage(
                            ResourceList.CATALOG_INFO_BUTTON_STRING_EDIT)
                            .toString()
                        )
                        );
                m_buttonList.addButton(
                    UtilBean.getSubmitButtonJS(
                        m_ctx,
                        m_ctx.getImage(ResourceList.COMMON_IMAGE_DELETE_BUTTON_LONG),
                        m_ctx
                            .getMessage(ResourceList.CONSOLE_INFO_DELETE_SELECTED_ROLES)
                            .toString(),
                        "onclick='delete_roles() ; return false'",
						true,
                        m_ctx.getMessage(
                            ResourceList.CATALOG_INFO_BUTTON_STRING_DELETE)
                            .toString()));
				m_buttonList.addButton(
					UtilBean.getSubmitButtonJS(
						m_ctx, 
						m_ctx.getMap(ResourceList.SECURITY_MAP_CUSTOM_TOOLS_MAP), 
						m_ctx.getMessage(ResourceList.CONSOLE_INFO_EDIT_ROLE_TO_TRIGO_APP_MAP).toString(),
						"onclick='submit_custom_tools_map_form() ; return false'",
						true,
						null));
            }
            else
            {
                m_buttonList.addButton(
                    UtilBean.getSubmitButtonJS(
                        m_ctx,
                        m_ctx.getImage(ResourceList.COMMON_IMAGE_VIEW_BUTTON_LONG),
                        m_ctx
                            .getMessage(ResourceList.CONSOLE_INFO_VIEW_SELECTED_ROLE)
                            .toString(),
                        "onclick=' view_roles_form() ; return false'",
						true,
                        m_ctx.getMessage(
                            ResourceList.CATALOG_INFO_BUTTON_STRING_VIEW)
                            .toString()));
            }
        }
    }

    @Override
	public String[] processTrigoObject(Object itos, int index)
        throws AustinException
    {
    	// The cast requires the set to hold RoleObject entries, such as those
    	// GetGenRolByIdProcessor builds.
    	RoleObject ro = ((RoleObject)itos);
        GenSecRolRole ai = ro.getGenSecRolRole();

        // Sized from the header count, which is four; if the role datum is null, all four cells
        // stay null.
        String[] cellTextArray = new String[getColumnHearders().length];
        int cell = 0;

        if (ai != null)
        {
            int roleId = ai.getRoleId();
            String roleName = ai.getRoleName();
            String roleNameHtml = escapeHtml(roleName);
            // HTML escaping runs after JS escaping because the argument sits inside a
            // single-quoted onClick attribute; e.g. O'Neil becomes O\'Neil, then O\&#39;Neil,
            // which the browser decodes back before running the script.
            String roleNameJsArg = escapeHtml(escapeJsString(roleName));
            // The check is made per row against the role itself, to find roles that hold admin
            // access.
            boolean admin_role =
				m_ctx.getSecurityContext().hasAccessToObjectActionForRole(
					roleId,
					ObjectActionInfo.Admin__access);

			// An admin looking at an admin role sees a dash instead of a checkbox, so that row
			// cannot be picked for the Edit, Delete or map buttons. Otherwise the checkbox value
			// is the role id, a '#' and the HTML-escaped name, for example 12#Buyers;
			// clicked_chkbox returns this value and the script splits it on '#'.
			if (m_bIsAdmin && admin_role)
			{
			  cellTextArray[cell++] = "<center>-</center>";
			}
			else
			{
			  // role checkbox.
			  cellTextArray[cell++] =
				"<input type='checkbox' "
				+ "name='role_chkbox' value='"+roleId+"#"+roleNameHtml+"'"  
			  + ">";
			}

			// Admin roles open through the view link even for users who may modify roles. Both
			// links pass the id and the JS-escaped name in double quotes inside the single-quoted
			// onClick.
			if (m_bCanModifyRoles && !admin_role)
            {
                cellTextArray[cell++] =
                    "<A HREF=''"
                        + " onClick='edit_role(\""
                        + roleId
                        + "\", \"" + roleNameJsArg + "\")"
                        + "; return false;'>"
                        + roleNameHtml
                        + "</A>"
                        ;
            }
            else
            {
                cellTextArray[cell++] =
                    "<A HREF='' "
                        + "onClick='view_role(\""
                        + roleId
                        + "\", \"" + roleNameJsArg + "\")"
                        + "; return false;'>"
                        + roleNameHtml
                        + "</A>"
                        ;
            }

            // The description is HTML-escaped; a null description leaves a null cell.
            cellTextArray[cell++] = escapeHtml(ai.getRoleDesc());
            int users = ((RoleObject)itos).getNumberOfUsers();
            // A positive count links to displayUsersForRole, with the singular message for 1 and
            // the plural message for 3 or more. Zero, which is also the count when none was ever
            // set, shows the none message.
            if (users > 0)
            {
				cellTextArray[cell++] =
					"<A HREF=''"
						+ " onClick=\'displayUsersForRole(\""
						+ roleId
						+ "\", \"" + roleNameJsArg + "\")"
						+ "; return false\' >"
						+ users
						+ " "
						+ (users > 1 ? 
							m_ctx.getMessage(ResourceList.CONSOLE_INFO_USERS).toString() 
							: m_ctx.getMessage(ResourceList.CONSOLE_INFO_USER).toString())
						;
            }
            else
            {
                cellTextArray[cell++] = m_ctx.getMessage(ResourceList.LOOKUP_INFO_NONE).toString();
            }
        }
        return cellTextArray;
    }

    /**
     * Replaces the five HTML-special characters with entities, so a<b&c becomes a&lt;b&amp;c; null
     * comes back as null.
     */
    private static String escapeHtml(String s)
    {
        if (s == null)
        {
            return null;
        }
        StringBuffer sb = new StringBuffer(s.length());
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
            return null;
        }
        StringBuffer sb = new StringBuffer(s.length());
        for (int i = 0; i < s.length(); i++)
        {
            char c = s.charAt(i);
            switch (c)
            {
                case '\\': sb.append("\\\\"); break;
                case '"': sb.append("\\\""); break;
                case '\'': sb.append("\\'"); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                case '<': sb.append("\\u003c"); break;
                case '>': sb.append("\\u003e"); break;
                case '\u2028': sb.append("\\u2028"); break;
                case '\u2029': sb.append("\\u2029"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    public String[] getRowArgumentsForTrigoObject(Object o)
    {
        // Returns one empty argument per column, matching the four headers.
        return new String[] { "", "", "", "" };
    }

    public ButtonList getButtons()
    {
        return m_buttonList;
    }

    /**
     * Emits the client script that the buttons and row links call. The view, edit, add and delete
     * paths all post through document.view_role_form, setting doit to view_role, edit_role,
     * new_role, delete_role or delete_roles along with the role id and name fields.
     */
    public StringBuffer getJS()
    {
        StringBuffer b = new StringBuffer("\n");
        b.append("<script language=\"JavaScript\">\n");

		b.append("function view_roles_form()\n");
		b.append("{\n");
		b.append("    view_edit_roles_form(\"view_role\");\n");
		b.append("    return true;\n");
		b.append("}\n");

		// Shared by the View and Edit buttons: it warns when more than one row is checked and
		// shows an error when none is, then copies the id and name split from the checkbox value.
		b.append("function view_edit_roles_form(doit)\n");
		b.append("{\n");
		b.append("    var f = document.view_role_form;\n");
		b.append("    var cb_ct = clicked_chkboxes();\n");
		b.append("    if (cb_ct > 1)\n");
		b.append("    {\n");
		b.append("        alert(\""
			+ m_ctx
				.getMessage(
					ResourceList
						.CONSOLE_INFO_ROLE_CONSOLE_SELECT_ONLY_ONE_CHECKBOX)
				.toString()
			+ "\");\n");
		b.append("        return true;\n");
		b.append("    }\n");
		b.append("    else if (cb_ct == 0)\n");
		b.append("    { showError(\""
			+ m_ctx
				.getMessage(ResourceList.CONSOLE_ERROR_SELECT_A_ROLE)
				.toString()
			+ "\"); return; };\n");
		b.append("    var view_role_fields = (clicked_chkbox()).split(\'#\');\n");
		b.append("    f.doit.value=doit;\n");
		b.append("    f.roleIDField.value=view_role_fields[0];\n");
		b.append("    f.roleNameField.value=view_role_fields[1];\n");
		b.append("    f.submit();\n");
		b.append("    return true;\n");
		b.append("}\n");

		b.append("function edit_roles_form()\n");
		b.append("{\n");
		b.append("    view_edit_roles_form(\"edit_role\");\n");
		b.append("    return true;\n");
		b.append("}\n");

		b.append("function view_role(roleId, roleName)\n");
		b.append("{\n");
		b.append("    view_edit_role(\"view_role\", roleId, roleName);\n");
		b.append("    return true;\n");
		b.append("}\n");

		// Row links skip the checkbox and pass the id and name directly.
		b.append("function view_edit_role(doit, roleId, roleName)\n");
		b.append("{\n");
		b.append("    var f = document.view_role_form;\n");
		b.append("    f.doit.value=doit;\n");
		b.append("    f.roleIDField.value=roleId;\n");
		b.append("    f.roleNameField.value=roleName;\n");
		b.append("    f.submit();\n");
		b.append("    return true;\n");
		b.append("}\n");

		b.append("function edit_role(roleId, roleName)\n");
		b.append("{\n");
		b.append("    view_edit_role(\"edit_role\", roleId, roleName);\n");
		b.append("    return true;\n");
		b.append("}\n");

		// A new role is submitted with -1 as the role id, and the name field is left as it was.
		b.append("function add_roles_form()\n");
		b.append("{\n");
		b.append("    var f = document.view_role_form;\n");
		b.append("    f.doit.value=\"new_role\";\n");
		b.append("    f.roleIDField.value=\"-1\";\n");
		b.append("    f.submit();\n");
		b.append("    return true;\n");
		b.append("}\n");

		// Uses a separate form whose fields are role_id and role_name, not the field names of the
		// view form.
		b.append("function displayUsersForRole(roleId, roleName)\n");
		b.append("{\n");
		b.append("    var f = document.display_users_for_role_form;\n");
		b.append("    f.doit.value=\"display_users_for_role\";\n");
		b.append("    f.role_id.value=roleId;\n");
		b.append("    f.role_name.value=roleName;\n");
		b.append("    f.submit();\n");
		b.append("    return true;\n");
		b.append("}\n");

		// Applies the same one-checkbox rule as view_edit_roles_form, but posts to
		// custom_tools_map_form and sets no doit value.
		b.append("function submit_custom_tools_map_form()\n");
		b.append("{\n");
		b.append("    var f = document.custom_tools_map_form;\n");
		b.append("    var cb_ct = clicked_chkboxes();\n");
		b.append("\n");
		b.append("    if (cb_ct > 1)\n");
		b.append("    {\n");
		b.append("        alert(\""
			+ m_ctx
				.getMessage(
					ResourceList
						.CONSOLE_INFO_ROLE_CONSOLE_SELECT_ONLY_ONE_CHECKBOX)
				.toString()
			+ "\");\n");
		b.append("        return true;\n");
		b.append("    }\n");
		b.append("    else if (cb_ct == 0)\n");
		b.append("    { \n");
		b.append("        showError(\""
			+ m_ctx
				.getMessage(ResourceList.CONSOLE_ERROR_SELECT_A_ROLE)
				.toString()
			+ "\"); \n");
		b.append("        return false;\n");
		b.append("    }\n");
		b.append("    var view_role_fields = (clicked_chkbox()).split(\'#\');\n");
		b.append("    f.role_id.value=view_role_fields[0];\n");
		b.append("    f.role_name.value=view_role_fields[1];\n");
		b.append("    f.submit();\n");
		b.append("    return true;\n");
		b.append("}\n");

		// Joins every checked checkbox value with " | ", giving for example "3#A | 5#B", into the
		// role_chkbox field of the view form. With more than one row checked it asks for
		// confirmation and sets delete_roles; with exactly one it sets delete_role without asking.
		b.append("function delete_roles()\n");
		b.append("{\n");
		b.append("    var f = document.view_role_form;\n");
		b.append("    var cb_ct = clicked_chkboxes();\n");
		// With a single row the browser exposes role_chkbox as one element rather than a list, so
		// it is wrapped in an array to let the loop run.
		b.append("    var cb = document." 
				+ getTableFormName()
				+ ".role_chkbox; if (cb.length == null) cb = new Array(cb);\n");
		b.append("    f.role_chkbox.value = \'\';\n");
		b.append("    for (var ii = 0; ii < cb.length; ii++)\n");
		b.append("    {\n");
		b.append("         if (cb[ii].checked)\n");
		b.append("         {\n");
		b.append("             if (f.role_chkbox.value != \'\')\n");
		b.append("             {\n");
		b.append("                 f.role_chkbox.value += \" | \";\n");
		b.append("             }\n");
		b.append("             f.role_chkbox.value += cb[ii].value;\n");
		b.append("         }\n");
		b.append("    }\n");
		b.append("    if (cb_ct > 1)\n");
		b.append("    {\n");
		b.append("        if (confirm(\""
			+ m_ctx
				.getMessage(
					ResourceList.CONSOLE_INFO_SURE_DELETE_SELECTED_ROLES)
				.toString()
			+ "\"))\n");
		b.append("            f.doit.value=\"delete_roles\";\n");
		b.append("        else\n");
		b.append("            return true;\n");
		b.append("    }\n");
		b.append("    else if (cb_ct == 1)\n");
		b.append("        f.doit.value=\"delete_role\";\n");
		b.append("    else if (cb_ct == 0)\n");
		b.append("    { showError(\""
			+ m_ctx
				.getMessage(ResourceList.CONSOLE_ERROR_SELECT_A_ROLE)
				.toString()
			+ "\"); return; };\n");
		b.append("    f.submit();\n");
		b.append("    return true;\n");
		b.append("}\n");

		// Counts the checked row checkboxes. A lone checkbox is a single element whose checked
		// flag is read directly, while several checkboxes form a collection that is looped over.
		b.append("function clicked_chkboxes()\n");
		b.append("{\n");
		b.append("    var f = document."
							+ this.getTableFormName()
							+ ";\n");
		b.append("    var cb = f.role_chkbox;\n");
		b.append("    var cb_ct = 0;\n");
		b.append("    if (cb == null) return cb_ct;    \n");
		b.append("    if ((cb != null) && (cb.checked))\n");
		b.append("    {\n");
		b.append("        return ++cb_ct;\n");
		b.append("    }\n");
		b.append("    for (var ii = 0; ii < cb.length; ii++)\n");
		b.append("    {\n");
		b.append("        if (cb[ii].checked)\n");
		b.append("            cb_ct++;\n");
		b.append("    }\n");
		b.append("    return cb_ct;\n");
		b.append("}\n");

		// Returns the value of the first checked checkbox, or an empty string if none is checked.
		b.append("function clicked_chkbox()\n");
		b.append("{\n");
		b.append("    var f = document."
							+ this.getTableFormName()
							+ ";\n");
		b.append("    var cb = f.role_chkbox;\n");
		b.append("    var cb_ct = 0;\n");
		b.append("    if ((cb != null) && (cb.checked))\n");
		b.append("    {\n");
		b.append("        return cb.value;\n");
		b.append("    }\n");
		b.append("    for (var ii = 0; ii < cb.length; ii++)\n");
		b.append("    {\n");
		b.append("        if (cb[ii].checked)\n");
		b.append("        {\n");
		b.append("            return cb[ii].value;\n");
		b.append("        }\n");
		b.append("    }\n");
		b.append("    return \"\";\n");
		b.append("}\n");

        b.append("</script>\n\n");
        return b;

    }

}
