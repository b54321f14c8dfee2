/*
 * Supplies the SQL that pairs each inheritance rule id with a VALUE column to sort by, declared to
 * the base class as VARCHAR2. getSortQuery maps sort value 0 to null, 24 to the rule name and 25
 * to the container name, and throws for any other value. Both queries are limited to the context's
 * company, the default collaboration area and rules whose version range contains m_iVersionId.
 */
package com.ibm.ccd.console.inheritance;

import com.ibm.ccd.console.common.AbstractSortCriteria;

import common.context.AustinContext;
import common.enum_.gen.ConsoleSortingCriteriaEnum;
import common.enum_.gen.DbTypeEnum;
import common.enum_.gen.SortingOrderEnum;
import common.util.Checks;

/**
 * Sort Strategy for "Inheritance Rules Container" console.
 * <p>
 */
public class InheritanceRulesSortCriteria extends AbstractSortCriteria
{
    //-------------------------------------------------------------
    //-------------------- INSTANCE VARIABLES ---------------------
    //-------------------------------------------------------------
    private final AustinContext m_ctx;
    /**
     * Version that each rule's RUL_VERSION_ID to RUL_NEXT_VERSION_ID range must contain for the
     * rule to appear in the sort query.
     */
    private final int m_iVersionId;

    //-------------------------------------------------------------
    //-------------------- CONSTRUCTOR  ---------------------------
    //-------------------------------------------------------------
    /**
     * Constructs a new object.
     * @param iVersionId int
     */
    public InheritanceRulesSortCriteria(AustinContext ctx, int iVersionId,
        ConsoleSortingCriteriaEnum csce, SortingOrderEnum soe)
    {
        // VARCHAR2 matches the VALUE column, which holds a rule, catalog or tree name in both
        // queries.
        super(csce, soe, DbTypeEnum.VARCHAR2_ENUM);

        if (ctx == null)
        {
            throw new IllegalArgumentException("Got null ctx");
        }
        m_ctx = ctx;
        m_iVersionId = iVersionId;

    }

    //-------------------------------------------------------------
    //-------------------- METHODS --------------------------------
    //-------------------------------------------------------------
    /**
     * Get the sort query for the current sort type; null for the default sort.
     * @return String
     */
    public String getSortQuery()
    {
        int sortType = getSortType().num;

        switch (sortType)
        {
            case 0:
                // Null means no sort query is supplied for the default sort.
                return null;
            case 24:
                return getSortQueryForRuleName();
            case 25:
                return getSortQueryForContainerName();
            default:
                // The console offers only 0, 24 and 25, so any other value is rejected with the
                // enum's db value in the message.
                throw new RuntimeException(
                    "Got Invalid Sorting Criteria For Inheritance Rules ["
                        + getSortType().db + "]");
        }
    }

    /**
     * Get the query for sorting by rule name
     * @return String
     */
    private String getSortQueryForRuleName()
    {
        // Each rule of the company gets one row, with its own name as the sort value.
        return (
            "\n"
                + " SELECT RUL_ID AS ID, RUL_NAME AS VALUE\n"
                + "   FROM TCTG_RUL_INHERITANCE_RULE \n"
                + "  WHERE RUL_COMPANY_ID = " + m_ctx.getCompanyId() + "\n"
                + "    AND RUL_COLLAB_ID = "
                + Checks.COLLABORATION_AREA_ID_DEFAULT_VALUE + "\n"
                + "    AND RUL_VERSION_ID <=  " + m_iVersionId + "\n"
                + "    AND RUL_NEXT_VERSION_ID >=  " + m_iVersionId );
    }

    /**
     * Get the query for sorting by container (catalog or hierarchy) name
     * @return String
     */
    private String getSortQueryForContainerName()
    {
        // Catalog-sourced rules (hierarchy id -1) sort by catalog name and hierarchy-sourced rules
        // (catalog id -1) by tree name. This matches how the console's fetch query picks the
        // container it shows, so rows sort by the name in the container column.
        return (
            "\n"
                + " SELECT RUL_ID AS ID, CTG_NAME AS VALUE \n"
                + "   FROM TCTG_RUL_INHERITANCE_RULE, TCTG_CTG_CATALOG \n"
                + "  WHERE RUL_COMPANY_ID = " + m_ctx.getCompanyId() + "\n"
                + "    AND RUL_COLLAB_ID = "
                + Checks.COLLABORATION_AREA_ID_DEFAULT_VALUE + "\n"
                + "    AND RUL_VERSION_ID <=  " + m_iVersionId + "\n"
                + "    AND RUL_NEXT_VERSION_ID >=  " + m_iVersionId + "\n"
                + "    AND RUL_SRC_CTR_ID =  -1" + "\n"
                + "    AND RUL_SRC_CTG_ID = CTG_ID" + "\n"
                + " UNION ALL " + "\n"
                + " SELECT RUL_ID AS ID, CTR_NAME AS VALUE " + "\n"
                + "   FROM TCTG_RUL_INHERITANCE_RULE, TCTG_CTR_CATEGORY_TREE "
                + "\n"
                + "  WHERE RUL_COMPANY_ID = " + m_ctx.getCompanyId() + "\n"
                + "    AND RUL_COLLAB_ID = "
                + Checks.COLLABORATION_AREA_ID_DEFAULT_VALUE + "\n"
                + "    AND RUL_VERSION_ID <=  " + m_iVersionId + "\n"
                + "    AND RUL_NEXT_VERSION_ID >=  " + m_iVersionId + "\n"
                + "    AND RUL_SRC_CTG_ID =  -1" + "\n"
                + "    AND RUL_SRC_CTR_ID = CTR_ID" );
    } //end of getSortQueryForContainerName()

}
