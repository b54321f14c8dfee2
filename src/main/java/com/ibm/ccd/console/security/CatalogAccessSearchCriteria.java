/*
 * Builds the SQL that selects capability ids for one console search criterion on access
 * privileges, for catalogs or hierarchies according to m_iContainerType. getQuery picks a query by
 * the criterion's enum number, and every query returns ID limited to the context's company and to
 * the object type that SessionBeanEnum gives for the container type. The three filtered queries
 * end with getSQLForCondition, which appends the predicate and search data set on the inherited
 * criteria; the default query adds no condition. The constructor gives the superclass the
 * bracketed localized criterion name, and toString appends the criterion's db code.
 */
package com.ibm.ccd.console.security;

import com.ibm.ccd.console.common.AbstractSearchCriteria;

import common.context.AustinContext;
import common.enum_.gen.ConsoleSearchCriteriaEnum;
import common.enum_.gen.SessionBeanEnum;
import common.logger.Logger;

/**
 * This class extends from <code>AbstractSearchCriteria</code> class.
 * It returns the search query for the given search criteria.
 *
 */
public class CatalogAccessSearchCriteria extends AbstractSearchCriteria
{
	public static final String copyright =
        "Licensed Material - Property of Sample Vendor , 5724-I68. " +
        "(C) Copyright Sample Vendor 2000, 2004 - All Rights Reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with Sample Vendor.";

  private static Logger  logger = Logger.getLogger(CatalogAccessSearchCriteria.class.getName());
  protected AustinContext m_ctx = null;
  protected ConsoleSearchCriteriaEnum m_enSearchType = ConsoleSearchCriteriaEnum.DEFAULT_ALL_ENUM;
  // container type: 8 for catalog, 4 for hierarchy
  private int m_iContainerType = 8; 
  /**
  * CatalogAccessSearchCriteria constructor.
  * @param ctx application context
  * @param enSearchType Search type
  * @param iContainerType container type
  */
  public CatalogAccessSearchCriteria(AustinContext ctx, ConsoleSearchCriteriaEnum enSearchType, int iContainerType)
  {
    // The label passed up is the localized criterion name in square brackets, so the label follows
    // the context's locale.
    super(new StringBuffer().append("[").append(enSearchType.toString(ctx)).append("]").toString());
    m_ctx = ctx;
    m_enSearchType = enSearchType;
    m_iContainerType = iContainerType;
 }

  /**
   * @see AbstractSearchCriteria#toString()
   */
  public String toString()
  {

    StringBuffer sbRet = new StringBuffer();
    sbRet.append(super.toString());
    sbRet.append("SEARCH_TYPE=[").append(m_enSearchType.db).append("]\n");
    return sbRet.toString();
  }

  /**
   * @see AbstractSearchCriteria#getQuery()
   */
  public String getQuery()
  {
    String sQuery = null;
    // An unrecognized number falls through to the default query, so the predicate and search data
    // set on this criterion are then ignored.
    switch (m_enSearchType.num)
    {
      case 4: // user accessible
        sQuery = getSearchQueryByUserACG();
        break;
      case 1: // catalog name
        sQuery = getSearchQueryByCatalogName();
        break;
      case 21: // role name
        sQuery = getSearchQueryByRoleName();
        break;
      default:
        sQuery = getSearchQueryDefaultAll();
        break;
    }

    return sQuery;
  }

  /**
   * Get the search query for user accessible catalog.
   * @return the search query
   */
  private String getSearchQueryByUserACG()
  {
    // Joins the mapping table to the catalog or hierarchy table on object id, with both sides
    // limited to the company. The condition is applied to the container's object group id, so an
    // IN list from the console keeps only privileges on containers in those groups.
    StringBuffer sbQuery = new StringBuffer();
    sbQuery
      .append("\n SELECT DISTINCT CMA_CAP_ID AS ID \n")
      .append("   FROM TSEC_CMA_CAP_ROLE_OBJECT_MAP, \n")
      .append("        " + (m_iContainerType == 8 ? "TCTG_CTG_CATALOG" : "TCTG_CTR_CATEGORY_TREE") + " ")
      .append("\n")
      .append("  WHERE CMA_COMPANY_ID = ")
      .append(m_ctx.getCompanyId())
      .append("\n")
      .append("    AND CMA_OBJECT_ID = " + (m_iContainerType == 8 ? "CTG_ID" : "CTR_ID") + " ")
      .append("\n")
      .append("    AND CMA_OBJECT_TYPE = '")
      .append(SessionBeanEnum.getEnumFromIntValue(m_iContainerType).db)
      .append("'")
      .append("\n")
      .append("    AND " + (m_iContainerType == 8 ? "CTG_COMPANY_ID" : "CTR_COMPANY_ID") + " = ")
      .append(m_ctx.getCompanyId())
      .append("\n")
      .append("    AND " + (m_iContainerType == 8 ? "CTG_OBJECT_GROUP_ID" : "CTR_OBJECT_GROUP_ID") + " ")
      .append(this.getSQLForCondition());

    return sbQuery.toString();
  }

  /**
   * Get the search query by catalog name.
   * @return the search query
   */
  private String getSearchQueryByCatalogName()
  {
    // This uses the same join as the user-accessible query, but the condition is tested against
    // the upper-cased container name.
    StringBuffer sbQuery = new StringBuffer();
    sbQuery
      .append("\n SELECT DISTINCT CMA_CAP_ID AS ID \n")
      .append("   FROM TSEC_CMA_CAP_ROLE_OBJECT_MAP, \n")
      .append("        " + (m_iContainerType == 8 ? "TCTG_CTG_CATALOG" : "TCTG_CTR_CATEGORY_TREE") + " ")
      .append("\n")
      .append("  WHERE CMA_COMPANY_ID = ")
      .append(m_ctx.getCompanyId())
      .append("\n")
      .append("    AND CMA_OBJECT_ID = " + (m_iContainerType == 8 ? "CTG_ID" : "CTR_ID") + " ")
      .append("\n")
      .append("    AND CMA_OBJECT_TYPE = '")
      .append(SessionBeanEnum.getEnumFromIntValue(m_iContainerType).db)
      .append("'")
      .append("\n")
      .append("    AND " + (m_iContainerType == 8 ? "CTG_COMPANY_ID" : "CTR_COMPANY_ID") + " = ")
      .append(m_ctx.getCompanyId())
      .append("\n")
      .append("    AND UPPER(" + (m_iContainerType == 8 ? "CTG_NAME" : "CTR_NAME") + ") ")
      .append(this.getSQLForCondition());

    return sbQuery.toString();
  }

  /**
   * Get the search query by role name.
   * @return the search query
   */
  private String getSearchQueryByRoleName()
  {
    // The inner union supplies a name for every mapping. Mapped roles are joined to the role
    // table, and mappings with role id -1 are labelled 'all_role', which is the label
    // CatalogAccessSet gives rows without a role name. The outer select then applies the condition
    // to the upper-cased label, so 'all_role' is compared as ALL_ROLE.
    StringBuffer sbQuery = new StringBuffer();
    sbQuery
      .append("\n SELECT ID \n")
      .append("   FROM ( \n")
      .append("   SELECT DISTINCT CMA_CAP_ID AS ID, \n")
      .append("          ROL_ROLE_NAME AS VALUE \n")
      .append("     FROM TSEC_CMA_CAP_ROLE_OBJECT_MAP, \n")
      .append("          TSEC_ROL_ROLE \n")
      .append("    WHERE CMA_COMPANY_ID = ")
      .append(m_ctx.getCompanyId())
      .append("\n")
      .append("      AND CMA_ROLE_ID = ROL_ROLE_ID ")
      .append("\n")
      .append("      AND CMA_OBJECT_TYPE = '")
      .append(SessionBeanEnum.getEnumFromIntValue(m_iContainerType).db)
      .append("'")
      .append("\n")
      .append("      AND ROL_COMPANY_ID = ")
      .append(m_ctx.getCompanyId())
      .append("\n")
      .append("   UNION ALL ")
      .append("\n")
      .append("   SELECT CMA_CAP_ID AS ID, 'all_role' AS VALUE ")
      .append("\n")
      .append("     FROM TSEC_CMA_CAP_ROLE_OBJECT_MAP ")
      .append("\n")
      .append("    WHERE CMA_COMPANY_ID = ")
      .append(m_ctx.getCompanyId())
      .append("\n")
      .append("      AND CMA_ROLE_ID = -1 ")
      .append("\n")
      .append("      AND CMA_OBJECT_TYPE = '")
      .append(SessionBeanEnum.getEnumFromIntValue(m_iContainerType).db)
      .append("'")
      .append("\n")
      .append("        ) ")
      .append(" ")
      .append("\n")
      .append("  WHERE UPPER(VALUE) ")
      .append(this.getSQLForCondition());

    return sbQuery.toString();
  }

  /**
   * Get the default search query for all catalog access privilege.
   * @return the search query
   */
  private String getSearchQueryDefaultAll()
  {
    // There is no join and no condition here, so the query returns every capability id mapped to
    // an object of this type in the company.
    StringBuffer sbQuery = new StringBuffer();
    sbQuery
      .append("\n SELECT DISTINCT CMA_CAP_ID AS ID \n")
      .append("   FROM TSEC_CMA_CAP_ROLE_OBJECT_MAP \n")
      .append("  WHERE CMA_COMPANY_ID = ")
      .append(m_ctx.getCompanyId())
      .append("\n")
      .append("    AND CMA_OBJECT_TYPE = '")
      .append(SessionBeanEnum.getEnumFromIntValue(m_iContainerType).db)
      .append("'");

    return sbQuery.toString();
  }
}
