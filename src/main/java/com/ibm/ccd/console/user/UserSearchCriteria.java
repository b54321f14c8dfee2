/*
 * Builds the SQL text that selects the user IDs for a user console search, each query returning
 * one column aliased ID and always restricted to the context's company. The constructors record
 * the context, the search type, a version and, depending on the overload, an organization and tree
 * or a role. getQuery then picks one private builder from the search type's number. The name
 * searches append the superclass's getSQLForCondition() to an uppercased column, while the default
 * and role searches use only the stored IDs.
 */
package com.ibm.ccd.console.user;

import com.ibm.ccd.console.common.AbstractSearchCriteria;

import common.context.AustinContext;
import common.enum_.gen.ConsoleSearchCriteriaEnum;
import common.logger.Logger;

/**
 * Search criteria for the user console.
 */
public class UserSearchCriteria extends AbstractSearchCriteria {

    /** copyright statement */
    public static final String
        copyright = "Licensed Material - Property of IBM "
                    + ", 5724-I68. (C) Copyright IBM Corp. 2000, 2004 - "
                    + "All Rights Reserved. US Government Users "
                    + "Restricted Rights - Use, duplication or disclosure "
                    + "restricted by GSA ADP Schedule Contract with IBM Corp.";

    /** Logger */
    private static Logger logger = Logger.getLogger(UserSearchCriteria.class.getName());

    /** organization Id */
    private int             m_iOrganizationId = -1;
    /** Organization tree id */
    private int             m_iOrganizationTreeId = -1;
    /** role Id */
    private int             m_iRoleId = -1;

    /** context */
    protected AustinContext m_ctx = null;
    /** type */
    protected ConsoleSearchCriteriaEnum m_enSearchType =
        ConsoleSearchCriteriaEnum.DEFAULT_ALL_ENUM;
    /**  version */
    int m_version;


    /**
     *  @param  ctx        austin context
     *  @param  csce       search criteria value type
     *  @param  version    version
     *  @param  iOrganizationId        organizationId
     *  @param  iOrganizationTreeId    organizationTreeId
     */
    public UserSearchCriteria(AustinContext ctx, ConsoleSearchCriteriaEnum csce,
                              int version, int iOrganizationId,
                              int iOrganizationTreeId) {
        // The superclass receives the search type text wrapped in square brackets as its label.
        super("[" + csce.toString(ctx) + "]");
        // The organization and tree IDs are read only by the default query, which filters on them
        // when the organization is not -1.
        m_iOrganizationId = iOrganizationId;
        m_iOrganizationTreeId = iOrganizationTreeId;

        m_ctx = ctx;
        m_enSearchType = csce;
        // The version bounds the map rows in the organization-filtered default query and is not
        // used by any other query.
        m_version      = version;
    }

    /**
     *  @param  ctx        austin context
     *  @param  csce       search criteria value type
     *  @param  version    version
     *  @param  iRoleId        Role
     */
    public UserSearchCriteria(AustinContext ctx, ConsoleSearchCriteriaEnum csce,
                              int version,int iRoleId) {
        super("[" + csce.toString(ctx) + "]");
        // Only the role query reads this ID; the other overloads leave it at -1.
        m_iRoleId = iRoleId;
        m_ctx = ctx;
        m_enSearchType = csce;
        m_version      = version;
    }

    /**
     *
     *  @param  ctx        austin context
     *  @param  csce       search criteria value type
     *  @param  version    version
     */
    public UserSearchCriteria(AustinContext ctx, ConsoleSearchCriteriaEnum csce,
                              int version) {
        super("[" + csce.toString(ctx) + "]");
        m_ctx = ctx;
        m_enSearchType = csce;
        m_version      = version;
    }


    /**
     *  constructor
     * @param ctx  austincontext
     * @param csce search type
     */
    public UserSearchCriteria(AustinContext ctx, ConsoleSearchCriteriaEnum csce) {
        // Forwards a fixed version of 999999999, so the organization, tree and role IDs all stay
        // at -1.
        this(ctx, csce, 999999999);
    }

    /**
     * toString method
     * @return the string
     */
    public String toString() {
        // Appends the search type's db value after the superclass text, ending with a newline.
        return super.toString()
             + "SEARCH_TYPE=["
             + m_enSearchType.db
             + "]\n";
    }

    /**
     * Gets the query string
     * @return string query
     */
    public String getQuery() {
        String sResult = null;
        // Numbers 17 to 20 pick the user name, first name, last name and role queries. Any other
        // number falls to the default all-users query.
        switch (m_enSearchType.num) {
            case 17 :
                 sResult = getSearchQueryByUserName();
                 break;
            case 18 :
                 sResult = getSearchQueryByUserFirstName();
            break;
            case 19 :
                sResult = getSearchQueryByUserLastName();
            break;
            case 20 :
                sResult = getSearchQueryByRole();
            break;
            default :
                sResult = getSearchQueryDefaultAll();

        }
        return sResult;
    }

    /**
     * @return query to search all users, optionally limited to an organization
     */
    private String getSearchQueryDefaultAll() {

        // An organization of -1, which every constructor but the first leaves in place, gives a
        // query filtered only by company.
        if ( m_iOrganizationId == -1){
            return "\n SELECT DISTINCT SCU_USER_ID ID "
            + "\n   FROM TSEC_SCU_USER "
            + "\n  WHERE SCU_COMPANY_ID = " + m_ctx.getCompanyId();
        }
        // For example, organization 5, tree 7 and version 3 join the entry map with
        // EEM_DST_ENTRY_ID = 5 and EEM_DST_CONTAINER_ID = 7. They keep only rows where
        // EEM_VERSION_ID <= 3 and EEM_NEXT_VERSION_ID >= 3. The "+ -1" concatenates the text -1 as
        // the source container.
        return "\n SELECT DISTINCT SCU_USER_ID ID "
        + "\n   FROM TSEC_SCU_USER, TCNT_EEM_ENTRY_ENTRY_MAP "
        + "\n  WHERE SCU_COMPANY_ID = " + m_ctx.getCompanyId()+"\n"
        + "    AND EEM_SRC_ENTRY_ID = SCU_USER_ID"+"\n"
        + "    AND EEM_DST_ENTRY_ID = " + m_iOrganizationId+"\n"
        + "    AND EEM_DST_CONTAINER_ID = " + m_iOrganizationTreeId+"\n"
        + "    AND EEM_SRC_CONTAINER_ID= " + -1+"\n"
        + "    AND EEM_MAP_TYPE= 'UOM'"+"\n"
        + "    AND EEM_VERSION_ID <= "
        + m_version+"\n"
        + "    AND EEM_NEXT_VERSION_ID >= "
        + m_version;
    }
    /**
     * @return query to search users by user name
     */
    private String getSearchQueryByUserName() {
        // The user name column is uppercased, and the condition text from the superclass is
        // appended directly after it with no separator added here.
        return
        "\n SELECT DISTINCT SCU_USER_ID ID "
        + "\n   FROM TSEC_SCU_USER "
        + "\n  WHERE SCU_COMPANY_ID = " + m_ctx.getCompanyId()+"\n"
        + "    AND UPPER(SCU_USERNAME) " + getSQLForCondition();
    }


    /**
     * @return string
     */
    private String getSearchQueryByUserFirstName() {
        // Same shape as the user name query, but the condition is applied to the uppercased first
        // name column.
        return
        "\n SELECT DISTINCT SCU_USER_ID ID "
        + "\n   FROM TSEC_SCU_USER "
        + "\n  WHERE SCU_COMPANY_ID = " + m_ctx.getCompanyId()+"\n"
        + "    AND UPPER(SCU_FIRST_NAME) " + getSQLForCondition();
    }


    /**
     *  @return string
     */
    private String getSearchQueryByUserLastName() {
        // Same shape again, with the condition applied to the uppercased last name column.
        return
        "\n SELECT DISTINCT SCU_USER_ID ID "
        + "\n   FROM TSEC_SCU_USER "
        + "\n  WHERE SCU_COMPANY_ID = " + m_ctx.getCompanyId()+"\n"
        + "    AND UPPER(SCU_LAST_NAME) " + getSQLForCondition();
    }

    /**
     * 
     * @return      query
     */
    private String getSearchQueryByRole() {

        // Reads the user-role map instead of the user table. If the role-taking constructor was
        // not used, m_iRoleId stays -1, so the query matches urm_role_id = -1.
        return
        "\n  SELECT DISTINCT URM_USER_ID ID " 
      + "\n    FROM tsec_urm_user_role_map"
      + "\n   WHERE urm_company_id = " + m_ctx.getCompanyId()+"\n"     
      + "     AND urm_role_id = " + m_iRoleId;
    }
}
