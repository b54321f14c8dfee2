/*
 * Builds the SQL that selects inheritance rule ids, as column ID, for one console search type.
 * getQuery dispatches on the enum's num: 40 gives a rule-name search, 41 a container-name search,
 * and any other value the default-all query. The name searches compare UPPER of the name column
 * with the condition text that the base class's getSQLForCondition returns. Every query keeps only
 * rules whose RUL_VERSION_ID to RUL_NEXT_VERSION_ID range contains m_iVersionId.
 */
package com.ibm.ccd.console.inheritance;

import com.ibm.ccd.console.common.AbstractSearchCriteria;

import common.context.AustinContext;
import common.enum_.gen.ConsoleSearchCriteriaEnum;
import common.logger.Logger;
import common.util.Checks;

/**
 * Inheritance Rules Search Criteria Strategy class
 * <p>
 * Use this class in order to format a search criteria query definition
 * 
 */
public class InheritanceRulesSearchCriteria extends AbstractSearchCriteria
{

    //-------------------------------------------------------------
    //-------------------- INSTANCE VARIABLES ---------------------
    //-------------------------------------------------------------
    private static Logger logger = Logger
        .getLogger(InheritanceRulesSearchCriteria.class.getName());

    private final AustinContext m_ctx;
    private final int m_iVersionId;
    /**
     * Selects which query getQuery returns, and its db value is shown by toString.
     */
    private final ConsoleSearchCriteriaEnum m_enSearchType;

    /**
     * Source catalog id, or -1 for none. Together with m_srcCtrId it is read only by the
     * default-all query.
     */
    private final int m_srcCtgId;

    private final int m_srcCtrId;

    //-------------------------------------------------------------
    //-------------------- CONSTRUCTOR  ---------------------------
    //-------------------------------------------------------------

    /**
     * Constructs a new object.
     * @param iVersionId int
     * @param enSearchType ConsoleSearchCriteriaEnum
     */
    public InheritanceRulesSearchCriteria(AustinContext ctx,
        ConsoleSearchCriteriaEnum enSearchType, int iVersionId, int srcCtgId,
        int srcCtrId)
    {
        super("[" + enSearchType.toString(ctx) + "]");

        if (enSearchType == null)
        {
            throw new IllegalArgumentException("Got null enSearchType");
        }
        if (ctx == null)
        {
            throw new IllegalArgumentException("Got null ctx");
        }

        // The null checks above run before any field is set, so a constructed criterion always has
        // a context and a search type.
        m_ctx = ctx;
        m_enSearchType = enSearchType;
        m_iVersionId = iVersionId;
        m_srcCtgId = srcCtgId;
        m_srcCtrId = srcCtrId;
    }

    //-------------------------------------------------------------
    //-------------------- CONSTRUCTOR  ---------------------------
    //-------------------------------------------------------------

    /**
     * Constructs a new object with the default version and no source container.
     * @param enSearchType ConsoleSearchCriteriaEnum
     */
    public InheritanceRulesSearchCriteria(AustinContext ctx,
        ConsoleSearchCriteriaEnum enSearchType)
    {
        // With both source ids at -1, the default-all query falls back to its company-wide form.
        this(ctx, enSearchType, 999999999, -1, -1);
    }

    //-------------------------------------------------------------
    //-------------------- METHODS --------------------------------
    //-------------------------------------------------------------
    /*
     * (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    public String toString()
    {
        StringBuffer sb = new StringBuffer(super.toString());

        // Adds the search type's db value to the base description, for example SEARCH_TYPE=[...]
        // followed by a newline.
        sb.append("SEARCH_TYPE=").append("[").append(m_enSearchType.db).append("]").append(
	        "\n");

        return sb.toString();
    }

    /**
     * Extract the query.
     * @return String
     */
    public String getQuery()
    {
        switch (m_enSearchType.num)
        {
            case 40:
                return getSearchQueryByRuleName();
            case 41:
                return getSearchQueryByContainerName();
            default:
                return getSearchQueryDefaultAll();
        }
    }

    /**
     * Get the query for default all search.
     * @return String
     */
    private String getSearchQueryDefaultAll()
    {
        // If either source id is set, rules are matched on the exact pair of source ids, with no
        // company or collaboration area condition. For example, ctg 5 and ctr -1 selects the rules
        // sourced from catalog 5 that have no hierarchy.
        if (m_srcCtgId != -1 || m_srcCtrId != -1)
        {
            return (
                "\n"
                    + " SELECT RUL_ID AS ID \n"
                    + "   FROM TCTG_RUL_INHERITANCE_RULE \n"
                    + "  WHERE RUL_VERSION_ID <=  "
                    + m_iVersionId
                    + "\n"
                    + "    AND RUL_NEXT_VERSION_ID >=  " + m_iVersionId + "\n"
                    + "    AND RUL_SRC_CTG_ID = " + m_srcCtgId + "\n"
                    + "    AND RUL_SRC_CTR_ID = " + m_srcCtrId );
        }
        else
        {
            // With no source container, all rules of the context's company in the default
            // collaboration area are listed.
            return (
                "\n"
                    + " SELECT RUL_ID AS ID \n"
                    + "   FROM TCTG_RUL_INHERITANCE_RULE \n"
                    + "  WHERE RUL_COMPANY_ID = " + m_ctx.getCompanyId()
                    + "\n"
                    + "    AND RUL_COLLAB_ID = "
                    + Checks.COLLABORATION_AREA_ID_DEFAULT_VALUE + "\n"
                    + "    AND RUL_VERSION_ID <=  " + m_iVersionId + "\n"
                    + "    AND RUL_NEXT_VERSION_ID >=  " + m_iVersionId );
        }
    } //end of getSearchQueryDefaultAll(...)

    /**
     * Get the query for search by inheritance rule name
     * @return String
     */
    private String getSearchQueryByRuleName()
    {
        // The name is upper-cased in SQL before the base class condition is applied to it.
        return (
            "\n"
                + " SELECT RUL_ID AS ID\n"
                + "   FROM TCTG_RUL_INHERITANCE_RULE \n"
                + "  WHERE RUL_COMPANY_ID = " + m_ctx.getCompanyId() + "\n"
                + "    AND RUL_COLLAB_ID = "
                + Checks.COLLABORATION_AREA_ID_DEFAULT_VALUE + "\n"
                + "    AND RUL_VERSION_ID <=  " + m_iVersionId + "\n"
                + "    AND RUL_NEXT_VERSION_ID >=  " + m_iVersionId + "\n"
                + "    AND UPPER(RUL_NAME) " + getSQLForCondition() );
    }

    /**
     * Get the query for search by container (catalog or hierarchy) name
     * @return String
     */
    private String getSearchQueryByContainerName()
    {
        // The condition is computed once and reused in both union branches, so catalog and
        // hierarchy names are matched the same way.
        String sSQLForCondition = getSQLForCondition();
        // The first branch matches catalog-sourced rules (hierarchy id -1) by catalog name. The
        // second matches hierarchy-sourced rules (catalog id -1) by tree name. UNION ALL keeps the
        // rows of both branches without merging duplicates.
        return (
            "\n"
                + " SELECT RUL_ID AS ID\n"
                + "   FROM TCTG_RUL_INHERITANCE_RULE, TCTG_CTG_CATALOG \n"
                + "  WHERE RUL_COMPANY_ID = " + m_ctx.getCompanyId() + "\n"
                + "    AND RUL_COLLAB_ID = "
                + Checks.COLLABORATION_AREA_ID_DEFAULT_VALUE + "\n"
                + "    AND RUL_VERSION_ID <=  " + m_iVersionId + "\n"
                + "    AND RUL_NEXT_VERSION_ID >=  " + m_iVersionId + "\n"
                + "    AND RUL_SRC_CTR_ID =  -1" + "\n"
                + "    AND CTG_ID = RUL_SRC_CTG_ID" + "\n"
                + "    AND UPPER(CTG_NAME) " + sSQLForCondition + "\n"
                + " UNION ALL " + "\n"
                + " SELECT RUL_ID AS ID" + "\n"
                + "   FROM TCTG_RUL_INHERITANCE_RULE, TCTG_CTR_CATEGORY_TREE "
                + "\n" + "  WHERE RUL_COMPANY_ID = " + m_ctx.getCompanyId()
                + "\n"
                + "    AND RUL_COLLAB_ID = "
                + Checks.COLLABORATION_AREA_ID_DEFAULT_VALUE + "\n"
                + "    AND RUL_VERSION_ID <=  " + m_iVersionId + "\n"
                + "    AND RUL_NEXT_VERSION_ID >=  " + m_iVersionId + "\n"
                + "    AND RUL_SRC_CTG_ID = -1" + "\n"
                + "    AND CTR_ID = RUL_SRC_CTR_ID " + "\n"
                + "    AND UPPER(CTR_NAME) " + sSQLForCondition );

    } //end of getSearchQueryByContainerName(...)

}
