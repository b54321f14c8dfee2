package com.ibm.ccd.console.user;

import common.context.AustinContext;
import common.enum_.gen.ConsoleSearchCriteriaEnum;
import common.error.AustinException;
import common.logger.Logger;
import common.util.ButtonList;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspWriter;

/**
 * Console listing the users of a role.
 */
public class UserRoleConsole extends UserConsole {

    /** copyright statement */
    public static final String
        copyright = "Licensed Material - Property of IBM "
                    + ", 5724-I68. (C) Copyright IBM Corp. 2000, 2004 - "
                    + "All Rights Reserved. US Government Users "
                    + "Restricted Rights - Use, duplication or disclosure "
                    + "restricted by GSA ADP Schedule Contract with IBM Corp.";

    /** Logger */
    private static Logger logger = Logger.getLogger(UserRoleConsole.class.getName());

    /** role id */
    private int m_iRoleId;
    /** role name */
    private String m_sRoleName;

    /** button list */
    ButtonList m_buttonList = new ButtonList();

    /**
     * Constructor.
     * @param  ctx              austin context
     * @param  request          request
     * @param  out              JSP out
     * @param  iPaginatorPageId page_id for paginator;
     */
    public UserRoleConsole(AustinContext ctx, HttpServletRequest request,
                           JspWriter out, int iPaginatorPageId) {
        super(ctx, request, out, iPaginatorPageId);
    }

    /**
     * initialize
     * @throws  AustinException   if the initialization fails
     */
    public void initialize() throws AustinException {
        super.initialize();
    }


    /** getBasicSearchCriterions
     *  @return List - list of search criterion
     */
    public List getBasicSearchCriterions() {
        // The role criterion is appended after the inherited basic criteria, so it narrows
        // whatever the parent search already selects.
        List lstV = super.getBasicSearchCriterions();
        // A missing role_id falls back to -1, which is passed on unchanged into the role query as
        // urm_role_id = -1.
        m_iRoleId = getIntParameter("role_id", -1);
        m_sRoleName = getStringParameter("role_name", "-1");
        // 999999999 is passed as the version, the same value the two-argument UserSearchCriteria
        // constructor uses.
        lstV.add(new UserSearchCriteria(m_ctx,
                 ConsoleSearchCriteriaEnum.USER_FOR_ROLE_ENUM,
                                    999999999,
                                    m_iRoleId));
        return lstV;
    }


    /**
     * @return Returns the iRoleId.
     */
    public int getRoleId() {
        return m_iRoleId;
    }
    /**
     * @return Returns the roleName.
     */
    public String getRoleName() {
        return m_sRoleName;
    }

    /**
     * getConsoleParameters
     * @return   [][] filters
     */
    public String[][] getConsoleParameters() {

        // These pairs echo role_id and role_name back as console filters; before
        // getBasicSearchCriterions has run they carry the field defaults 0 and "null".
        return new String[][]{{"role_id", m_iRoleId + ""},
                              {"role_name", m_sRoleName + ""}};
    }
}
