/*
 * Fills a drop-down of roles for the current company and stores the chosen name and id in the
 * RoleBean passed in. getCurrent builds the option lists, leaves out roles that the security
 * context marks as admin roles, optionally puts "all roles" (-1) and "none required" (-2) rows
 * first, and then hands rendering to DropDownSelectBean. The posted field names sel_role_name and
 * sel_role_id, listed in the FormMapping, are the ones doSelect reads back.
 */
package common.selectBeans;

import common.austinBeans.RoleBean;
import common.context.AustinContext;
import common.error.AustinException;
import common.gendb.GenSecRolRole;
import common.gendb.GenSecRolRoleTable;
import common.locale.ResourceList;
import common.util.StringUtils;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;

/**
 * <p>Title: SelectRole.java</p>
 *
 * <p>Description: Allows you to choose a role</p>
 */

public class SelectRole extends DropDownSelectBean {

    /**
     * Copyright
     */
    public static final String copyright = "Licensed Material - Property of IBM , 5724-I68." +
        " (C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. US Government" +
        " Users Restricted Rights - Use, duplication or disclosure restricted by" +
        " GSA ADP Schedule Contract with IBM Corp.";

    /**
     * CVS Header
     */
    private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/selectBeans/SelectRole.java#1 $";

    /**
     * CVS Tag Name
     */
    private static final String cvsTagName = "$Name:  $";

    /**
     * When true, an "all roles" row with value -1 is put first.
     */
    boolean m_bAllRoles = false;
    /**
     * When true, a "none required" row with value -2 follows the all-roles row, or comes first if
     * that row is off.
     */
    boolean m_bNoneRequiredRole = false;


    public SelectRole(AustinContext ctx, RoleBean roleBean, boolean bAddAllRoles, boolean bAddNoneReqRole) throws AustinException {
        super(ctx, roleBean);
        prefix = "sel_role";
        m_bAllRoles = bAddAllRoles;
        m_bNoneRequiredRole = bAddNoneReqRole;
    }

    public StringBuffer getCurrent(HttpServletRequest request) throws AustinException
    {
        // The bean's current role name becomes the preselected entry; a null name is treated as
        // empty.
        initialValue = StringUtils.checkString(((RoleBean) bean).getRoleName(), "");
        fmSelect = new FormMapping(url, getSelectBeanString(), nextSequence, new String[] {"sel_role_name", "sel_role_id"});
        fmEdit = null;
        fmView = null;
        fmNew = null;

        // get the roles for the company
        GenSecRolRole[] rolesAll = null;
        if( ctx.getSecurityContext().isAdmin()) {
        	// admin users get to see everything
            rolesAll = GenSecRolRoleTable.getByCompany( ctx, ctx.getCompanyId());
        } else {
        	// other users can only see their own roles
            rolesAll = ctx.getSecurityContext().getRolesForUser( ctx.getSecurityContext().getUserId(),  ctx.getCompanyId());
        }
        
        // remove the admin role
        // make a list
        ArrayList arry = new ArrayList();
        int iLength = 0;
        // A null result from either lookup is treated as no roles.
        if( null != rolesAll )
       	 	iLength = rolesAll.length;
        for(int i = 0; i < iLength; i++ ) {
            // only add roles that aren't admin
            if( !ctx.getSecurityContext().isAdminRole( rolesAll[i].getRoleId())) {
                arry.add(rolesAll[i]);
            }
        }
        // turn the list into an array
        GenSecRolRole[] roles = (GenSecRolRole[]) arry.toArray(new GenSecRolRole[0]);
        
        // With no non-admin roles nothing is assigned, so the all and none rows are not added
        // either, and selectTxts and selectValues keep whatever they held before this call.
        if (null != roles && 0 != roles.length) {
            // the string values for the select
            String[] txts = new String[roles.length + (m_bAllRoles ? 1 : 0) + (m_bNoneRequiredRole ? 1 : 0)];
            // the values of the select
            String[] vals = new String[roles.length + (m_bAllRoles ? 1 : 0) + (m_bNoneRequiredRole ? 1 : 0)];
            // Example: three roles with both flags on give five entries, [all -1, none -2, r0, r1,
            // r2]; with only the none flag on, the same roles give four entries, with -2 at index
            // 0 and the roles starting at index 1.
            int iOffset = 0;
            if( m_bAllRoles) {
                txts[iOffset]  = ctx.getMessage( ResourceList.SELECTBEANS_INFO_ALL_ROLES).toString();
                vals[iOffset] = "-1"; // -1 represents all roles
                ++iOffset;
            }
            if( m_bNoneRequiredRole ) {
                txts[iOffset]  = ctx.getMessage( ResourceList.SELECTBEANS_INFO_NONE_REQUIRED).toString();
                // This entry always gets the value "-2", whether or not the "all roles" row is present.
                vals[iOffset] = "-2"; // -2 represents no role is necessary
                ++iOffset;
            }
            
            for(int i = 0; i < roles.length; i++) {
                txts[i + iOffset] = roles[i].getRoleName();
                // Role ids become strings at the same index as their names, so text and value stay
                // paired.
                vals[i + iOffset] = roles[i].getRoleId() + "";
            }
            
            selectTxts = txts;
            selectValues = vals;
        }
        
        return super.getCurrent(request);
    }

    public StringBuffer getAfter() {
        return new StringBuffer(
            "<table><tr><td>" + 
             ctx.getMessage( ResourceList.SELECTBEANS_INFO_SELECT_ROLE).toString() +
            "<b>" + bean.getName() + "</b>.</td></tr></table>\n");
    }

    public StringBuffer getBefore() {
        return new StringBuffer(
            "<table border=0><tr><td>"
            + ctx.getMessage( ResourceList.SELECTBEANS_INFO_SELECT_ROLE1).toString()
            + "</td></tr></table>\n");
    }

    /**
     * A missing sel_role_id stores -1, the same id the all-roles row posts, so both cases leave
     * the bean with the same id.
     */
    public void doSelect(HttpServletRequest request) throws AustinException {
        setRequest(request);
        ((RoleBean) bean).setRoleName(StringUtils.checkString(request.getParameter("sel_role_name"), ""));
        ((RoleBean) bean).setRoleId(StringUtils.checkInt(request.getParameter("sel_role_id"), -1));
    }
}
