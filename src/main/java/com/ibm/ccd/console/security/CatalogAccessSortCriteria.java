/*
 * Supplies the ordering query for the access console. getSortQuery maps the sorting enum number to
 * a query that returns each capability id as ID, with the text to order by as VALUE, for catalogs
 * or hierarchies according to m_iContainerType. The criterion and order are passed to the
 * superclass together with a VARCHAR2 value type, which matches the name columns used as VALUE.
 * Numbers other than 3 and 13 give a null query.
 */
package com.ibm.ccd.console.security;

import com.ibm.ccd.console.common.AbstractSortCriteria;

import common.context.AustinContext;
import common.enum_.gen.ConsoleSortingCriteriaEnum;
import common.enum_.gen.DbTypeEnum;
import common.enum_.gen.SessionBeanEnum;
import common.enum_.gen.SortingOrderEnum;

/**
 * This class represents the sorting criteria of catalog access privilege.
 * This extends from <code>AbstractSortCriteria</code> class.
 * It provides sort query based on the sorting type.
 *
 */
public class CatalogAccessSortCriteria extends AbstractSortCriteria
{
	public static final String copyright =
        "Licensed Material - Property of Sample Vendor , 5724-I68. " +
        "(C) Copyright Sample Vendor 2000, 2004 - All Rights Reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with Sample Vendor.";

  protected AustinContext m_ctx;
  // container type: 8 for catalog, 4 for hierarchy
  private int m_iContainerType = 8;
  /**
   * CatalogAccessSortCriteria constructor.
   * @param ctx application context
   * @param enSortingCriterion : sorting criterion (catalog name or role name)
   * @param enSortingOrder : sorting order ( ascending or descending )
   * @param iContainerType : container type
   */
  public CatalogAccessSortCriteria(AustinContext ctx,
                                 ConsoleSortingCriteriaEnum enSortingCriterion,
                                 SortingOrderEnum enSortingOrder, int iContainerType)
  {
    // VARCHAR2 is used because both sort queries produce names, or the literal 'all_role', as
    // VALUE.
    super(enSortingCriterion, enSortingOrder, DbTypeEnum.VARCHAR2_ENUM);
    m_ctx = ctx;
    m_iContainerType = iContainerType;
  }

  /**
   * @see AbstractSortCriteria#getSortQuery()
   */
  public String getSortQuery()
  {
    String sSortQuery = null;

    ConsoleSortingCriteriaEnum enSortingCriterion = getSortType();
    // For a number other than 3 or 13, the default branch leaves sSortQuery null.
    switch (enSortingCriterion.num)
    {
      case 3: // catalog name
        sSortQuery = getSortQueryForCatalogName();
        break;
      case 13: // role name
        sSortQuery = getSortQueryForRoleName();
        break;
      default:
        break;
    }
    return sSortQuery;
  }

  /**
   * Get the sort query by name.
   * @return the sort query
   */
  private String getSortQueryForCatalogName()
  {
    StringBuffer sbQuery = new StringBuffer();
    // The VALUE here is the container name, read from the same mapping-to-container join that the
    // search by name uses, limited to the company on both tables.
    sbQuery
      .append("\n SELECT DISTINCT CMA_CAP_ID AS ID, \n")
      .append("        " + (m_iContainerType == 8 ? "CTG_NAME" : "CTR_NAME") + " AS VALUE ")
      .append("\n")
      .append("   FROM TSEC_CMA_CAP_ROLE_OBJECT_MAP, ")
      .append("\n")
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
      .append(m_ctx.getCompanyId());

    return sbQuery.toString();
  }

  /**
   * Get the sort query by role name.
   * @return the sort query
   */
  private String getSortQueryForRoleName()
  {
    StringBuffer sbQuery = new StringBuffer();
    // The second branch of the union is needed because mappings with role id -1 have no row in the
    // role table and would drop out of the join. Those mappings are given the value 'all_role', so
    // they sort by that text.
    sbQuery
      .append("\n SELECT CMA_CAP_ID AS ID, \n")
      .append("        ROL_ROLE_NAME AS VALUE \n")
      .append("   FROM TSEC_CMA_CAP_ROLE_OBJECT_MAP, \n")
      .append("        TSEC_ROL_ROLE \n")
      .append("  WHERE CMA_COMPANY_ID = ")
      .append(m_ctx.getCompanyId())
      .append("\n")
      .append("    AND CMA_ROLE_ID = ROL_ROLE_ID ")
      .append("\n")
      .append("    AND CMA_OBJECT_TYPE = '")
      .append(SessionBeanEnum.getEnumFromIntValue(m_iContainerType).db)
      .append("'")
      .append("\n")
      .append("    AND ROL_COMPANY_ID = ")
      .append(m_ctx.getCompanyId())
      .append("\n")
      .append(" UNION ALL ")
      .append("\n")
      .append(" SELECT CMA_CAP_ID AS ID, 'all_role' AS VALUE ")
      .append("\n")
      .append("   FROM TSEC_CMA_CAP_ROLE_OBJECT_MAP ")
      .append("\n")
      .append("  WHERE CMA_COMPANY_ID = ")
      .append(m_ctx.getCompanyId())
      .append("\n")
      .append("    AND CMA_ROLE_ID = -1 ")
      .append("\n")
      .append("    AND CMA_OBJECT_TYPE = '")
      .append(SessionBeanEnum.getEnumFromIntValue(m_iContainerType).db)
      .append("'");

    return sbQuery.toString();
  }
}
