/*
 * Builds the SQL that finds catalog ids for one console search type. getQuery picks a builder by
 * the search enum's numeric code, and each builder returns a SELECT DISTINCT of ids as column ID,
 * limited to the context's company. The name-matching builders end with a column followed directly
 * by getSQLForCondition() from the superclass, so the predicate and search data set on the
 * superclass decide the final comparison. The spec and category-tree builders also keep only
 * attribute rows whose version range covers m_iVersionId. The context, search type and version are
 * fixed at construction and read again on every getQuery call.
 */
package com.ibm.ccd.console.catalog;

import com.ibm.ccd.console.common.AbstractSearchCriteria;

import common.context.AustinContext;
import common.enum_.gen.ConsoleSearchCriteriaEnum;
import common.logger.Logger;
import common.util.SQLConstJava;

public class CatalogSearchCriteria
    extends AbstractSearchCriteria
{
    public static final String copyright =
        "Licensed Material - Property of Acme "
        + ", 5724-I68. "
        + "(C) Copyright Acme Corp. 2000, 2004 - All Rights Reserved. "
        + "US Government Users Restricted Rights - "
        + "Use, duplication or disclosure restricted by GSA "
        + "ADP Schedule Contract with Acme Corp.";

    private static Logger logger = Logger.getLogger (CatalogSearchCriteria.class.getName ());

        // variables: member data
    protected AustinContext m_ctx =null;
    /**
     * Version used only by the spec and category-tree searches in their attribute range checks;
     * the constructors always overwrite this initial value.
     */
    protected int m_iVersionId            = 999999999;
    protected ConsoleSearchCriteriaEnum m_enSearchType         = ConsoleSearchCriteriaEnum.DEFAULT_ALL_ENUM;

    /**
     * Passes the same 999999999 used by the field initializer, so callers that omit a version get
     * that value in the attribute range checks.
     */
    public CatalogSearchCriteria(AustinContext ctxObj, ConsoleSearchCriteriaEnum enSearchType)
    {
        this(ctxObj, enSearchType, 999999999);
    }


    /**
     * enSearchType must be non-null because its toString(ctxObj) is evaluated for the superclass
     * label, in square brackets, before any field is stored.
     */
    public CatalogSearchCriteria (AustinContext ctxObj,
                                ConsoleSearchCriteriaEnum enSearchType,
                                int iVersionId)
    {
        // must call super
        super ("["+enSearchType.toString(ctxObj)+"]");

        // store local handles
        m_ctx = ctxObj;
        m_enSearchType = enSearchType;
        m_iVersionId = iVersionId;
    }

    /**
    * get the attributes of the object
    */
    public String toString ()
    {

        // Starts from the superclass text and appends the enum's db value, giving a line such as
        // SEARCH_TYPE=[value] followed by a newline.
        StringBuffer sb = new StringBuffer (super.toString());

        sb.append ("SEARCH_TYPE=[").append (m_enSearchType.db).append ("]\n");

        return sb.toString();
    }

    /**
     * Get the SQL for each enum..
     * @return String
     */
    public String getQuery()
    {
        String sRetVal=null;
        // Dispatch uses the enum's number: 1 is catalog name, 2 spec name, 3 primary category
        // tree, 4 user ACGs and 5 ACG name. Any other number falls to the default query, which
        // applies no search condition.
        switch (m_enSearchType.num) {
            case 1: // catalog name
                sRetVal = getSearchQueryByCatalogName();
                break;
            case 2: // catalog spec name
                sRetVal = getSearchQueryByCatalogSpecName();
                break;
            case 3: // primary category tree name
                sRetVal = getSearchQueryByPrimaryCategoryTree();
                break;
            case 4: // user ACGs
                sRetVal = getSearchQueryByUserACG();
                break;
            case 5: // ACG name
                sRetVal = getSearchQueryByACGName();
                break;
            default:
                sRetVal = getSearchQueryDefaultAll();
                break;
        }
        return sRetVal;
    }



    /**
     * Returns every catalog of the company with CTG_TYPE 'CATALOG'. No getSQLForCondition text is
     * appended, so the predicate and search data on the superclass have no effect on this query.
     */
    private String getSearchQueryDefaultAll()
    {
        StringBuffer sb = new StringBuffer();
        sb.append ("\n SELECT DISTINCT CTG_ID AS ID \n");
        sb.append ("   FROM TCTG_CTG_CATALOG \n");
        sb.append ("  WHERE CTG_COMPANY_ID = ").append (m_ctx.getCompanyId()).append ("\n");
        sb.append ("    AND CTG_TYPE = 'CATALOG' ");

        return sb.toString();
    }

    /**
     * The condition is appended straight after CTG_OBJECT_GROUP_ID with no UPPER call, unlike the
     * name searches, so it is compared against the stored group id.
     */
    private String getSearchQueryByUserACG()
    {
        StringBuffer sb = new StringBuffer();
        sb.append ("\n SELECT DISTINCT CTG_ID AS ID \n");
        sb.append ("   FROM TCTG_CTG_CATALOG \n");
        sb.append ("  WHERE CTG_COMPANY_ID = ").append (m_ctx.getCompanyId()).append ("\n");
        sb.append ("    AND CTG_TYPE = 'CATALOG' ").append ("\n");
        sb.append ("    AND CTG_OBJECT_GROUP_ID ").append (getSQLForCondition());

        return sb.toString();
    }

    /**
     * Joins each catalog to its object group through CTG_OBJECT_GROUP_ID = OBG_ID and applies the
     * condition to the upper-cased group name.
     */
    private String getSearchQueryByACGName()
    {
        StringBuffer sb = new StringBuffer();
        sb.append ("\n SELECT DISTINCT CTG_ID AS ID \n");
        sb.append ("   FROM TCTG_CTG_CATALOG, TSEC_OBG_OBJECT_GROUP \n");
        sb.append ("  WHERE CTG_COMPANY_ID = ").append (m_ctx.getCompanyId()).append ("\n");
        sb.append ("    AND CTG_TYPE = 'CATALOG' ").append ("\n");
        sb.append ("    AND CTG_OBJECT_GROUP_ID = OBG_ID ").append ("\n");
        sb.append ("    AND UPPER(OBG_NAME) ").append (getSQLForCondition());

        return sb.toString();
    }

    /**
     * Finds the PRIMARY_CATEGORY_TREE_ID attribute row of each catalog and matches CAA_VALUE,
     * passed through SQLConstJava.formatIntegerCast, against CTR_ID. The condition is then applied
     * to the upper-cased tree name.
     */
    private String getSearchQueryByPrimaryCategoryTree()
    {
        StringBuffer sbSql = new StringBuffer();

        sbSql.append ("\n SELECT DISTINCT CAA_CATALOG_ID AS ID \n");
        sbSql.append ("   FROM TCTG_CAA_CATALOG_ATTRIBUTES, TCTG_CTR_CATEGORY_TREE \n");
        sbSql.append ("  WHERE CAA_COMPANY_ID = ").append (m_ctx.getCompanyId()).append ("\n");
        // Both bounds are inclusive. For example, with m_iVersionId 5 a row spanning versions 3 to
        // 5 matches, while a row spanning 6 to 9 does not.
        sbSql.append ("    AND CAA_VERSION_ID <= ").append (m_iVersionId).append ("\n");
        sbSql.append ("    AND CAA_NEXT_VERSION_ID >= ").append (m_iVersionId).append ("\n");
        sbSql.append ("    AND CAA_NAME = 'PRIMARY_CATEGORY_TREE_ID' ").append ("\n");
        sbSql.append ("    AND CTR_ID = ").append (SQLConstJava.formatIntegerCast("CAA_VALUE")).append ("\n");
        sbSql.append ("    AND UPPER(CTR_NAME) ").append (getSQLForCondition());

        return sbSql.toString();
    }

    /**
     * Has the same shape as the category-tree search but goes through the SPEC_ID attribute to the
     * specification table. That table is also limited to the company.
     */
    private String getSearchQueryByCatalogSpecName()
    {
        StringBuffer sbSql = new StringBuffer();

        sbSql.append ("\n SELECT DISTINCT CAA_CATALOG_ID AS ID \n");
        sbSql.append ("   FROM TCTG_CAA_CATALOG_ATTRIBUTES, TCTG_SPC_SPECIFICATION \n");
        sbSql.append ("  WHERE CAA_COMPANY_ID = ").append (m_ctx.getCompanyId()).append ("\n");
        sbSql.append ("    AND CAA_VERSION_ID <= ").append (m_iVersionId).append ("\n");
        sbSql.append ("    AND CAA_NEXT_VERSION_ID >= ").append (m_iVersionId).append ("\n");
        sbSql.append ("    AND CAA_NAME = 'SPEC_ID' ").append ("\n");
        sbSql.append ("    AND SPC_COMPANY_ID = ").append (m_ctx.getCompanyId()).append ("\n");
        sbSql.append ("    AND SPC_ID = ").append (SQLConstJava.formatIntegerCast("CAA_VALUE")).append ("\n");
        sbSql.append ("    AND UPPER(SPC_NAME) ").append (getSQLForCondition());

        return sbSql.toString();
    }

    /**
     * Applies the condition to the upper-cased name of the company's catalog rows whose CTG_TYPE
     * is 'CATALOG'.
     */
    private String getSearchQueryByCatalogName()
    {
        StringBuffer sb = new StringBuffer();
        sb.append ("\n SELECT DISTINCT CTG_ID AS ID \n");
        sb.append ("   FROM TCTG_CTG_CATALOG \n");
        sb.append ("  WHERE CTG_COMPANY_ID = ").append (m_ctx.getCompanyId()).append ("\n");
        sb.append ("    AND CTG_TYPE = 'CATALOG' ").append ("\n");
        sb.append ("    AND UPPER(CTG_NAME) ").append (getSQLForCondition());

        return sb.toString();

    }

}
