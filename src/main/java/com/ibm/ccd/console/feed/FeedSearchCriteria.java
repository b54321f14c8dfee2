/*
 * Builds the SQL that selects the ids of a company's feeds for the console search, choosing the
 * query by the numeric code of the search type given at construction. getQuery is the entry point;
 * it dispatches to one private builder, and each builder limits rows to the context's company.
 * Some builders also add the base class's condition fragment, or the catalog or category tree id
 * set through the two setters. For the catalog and category tree searches those setters must be
 * called before getQuery, since both ids start at -1.
 */
package com.ibm.ccd.console.feed;

import com.ibm.ccd.console.common.AbstractSearchCriteria;

import common.context.AustinContext;
import common.enum_.gen.ConsoleSearchCriteriaEnum;
import common.logger.Logger;

public class FeedSearchCriteria extends AbstractSearchCriteria {

	private static Logger logger = Logger.getLogger(FeedSearchCriteria.class.getName());

	protected AustinContext m_ctx = null;

	protected int m_iVersionId = 999999999;

	protected ConsoleSearchCriteriaEnum m_enSearchType = ConsoleSearchCriteriaEnum.DEFAULT_ALL_ENUM;
	/**
	 * Catalog filter for search codes 7 and 9, and category tree filter for codes 8 and 10; both
	 * stay -1 until the setters run, so a query built before then compares against -1.
	 */
	private int m_iChosenCatalogId = -1;
	private int m_iChosenCategoryTreeId = -1;

  /**
   * Constructor of SearchCriteria that accepts the search criteria type.
   * @param p_ctx The austinContext.
   * @param p_csType The search criteria type.
   * @param p_iVersionId The version id.
   */
  public FeedSearchCriteria(AustinContext p_ctx, ConsoleSearchCriteriaEnum p_csType,
                              int p_iVersionId) {
		// The base class receives the search type's context-dependent text, wrapped in brackets,
		// as its label.
		super("[" + p_csType.toString(p_ctx) + "]");
		m_ctx = p_ctx;
		m_enSearchType = p_csType;
		m_iVersionId = p_iVersionId;
	}

	public FeedSearchCriteria(AustinContext p_ctx, ConsoleSearchCriteriaEnum p_csType) {
      this(p_ctx, p_csType, 999999999);
	}
	public String toString() {
		String s = "";
		s += super.toString();
		s += "SEARCH_TYPE=[" + m_enSearchType.db + "]\n";
		return s;
	}

	/**
	 *
	 * This would be the overall db query to find out all the ids that satisfy these
	 * search criterias.
	 */
	public String getQuery() {
		String query = null;
		// Dispatch is on the enum's num code; a code with no case, such as 5, leaves query null
		// for the caller.
		int searchType = m_enSearchType.num;
		switch (searchType) {
			case 0:
				query = getSearchQueryDefaultAll();
				break;

			case 6:
				query = getSearchQueryByFeedName();
				break;

			case 4:
				query = getSearchQueryByUserAccessible();
				break;
			case 7:
				query = getSearchQueryByUserAccessibleCatalogId();
				break;

			case 8:
				query = getSearchQueryByUserAccessibleCategoryTreeId();
				break;

			case 9:
				query = getSearchQueryByCatalogId();
				break;

			case 10:
				query = getSearchQueryByCategoryTreeId();
				break;

		};
		return query;
	}

	private String getSearchQueryByFeedName() {
  String query =
    "\n"
  + " SELECT DISTINCT FEE_FEED_ID AS ID \n"
  + "   FROM TCTG_FEE_FEED \n"
  + "  WHERE FEE_COMPANY_ID = " + m_ctx.getCompanyId() + "\n"
  + "    AND UPPER(FEE_NAME) " + getSQLForCondition();
		return query;
	}

	private String getSearchQueryByCategoryTreeId() {
  String query =
    "\n"
  + " SELECT DISTINCT FEE_FEED_ID AS ID \n"
  + "   FROM TCTG_FEE_FEED \n"
  + "  WHERE FEE_COMPANY_ID = " + m_ctx.getCompanyId() + "\n"
  + "    AND FEE_CTR_ID = " + m_iChosenCategoryTreeId;
		return query;
	}

	private String getSearchQueryByCatalogId() {
  String query =
    "\n"
  + " SELECT DISTINCT FEE_FEED_ID AS ID \n"
  + "   FROM TCTG_FEE_FEED \n"
  + "  WHERE FEE_COMPANY_ID = " + m_ctx.getCompanyId() + "\n"
  + "    AND FEE_CTG_ID = " + m_iChosenCatalogId;
		return query;
	}

	/**
	 * Code 4 is a UNION of feeds whose object group satisfies the base class condition and every
	 * company feed bound to a catalog of type LOOKUP_TABLE, whatever its object group.
	 */
	private String getSearchQueryByUserAccessible() {
		String query =
		  "\n" +
		  " SELECT DISTINCT FEE_FEED_ID AS ID \n" +
		  "   FROM TCTG_FEE_FEED \n" +
		  "  WHERE FEE_COMPANY_ID = " + m_ctx.getCompanyId() + "\n" +
		  "    AND FEE_OBJECT_GROUP_ID " + getSQLForCondition() +
		  "\n  UNION \n" +

		  " SELECT DISTINCT FEE_FEED_ID AS ID \n" +
		  "   FROM TCTG_FEE_FEED, TCTG_CTG_CATALOG \n" +
		  "  WHERE FEE_COMPANY_ID = " + m_ctx.getCompanyId() + "\n" +
		  "    AND FEE_CTG_ID = CTG_ID \n" +
		  "    AND CTG_TYPE = 'LOOKUP_TABLE' "
		  ;
		return query;
  }

	/**
	 * Unlike the catalog variant, no LOOKUP_TABLE union is added, so only feeds in the chosen tree
	 * that pass the object group condition are returned.
	 */
	private String getSearchQueryByUserAccessibleCategoryTreeId() {
		String query =
		  "\n" +
		  " SELECT DISTINCT FEE_FEED_ID AS ID \n" +
		  "   FROM TCTG_FEE_FEED \n" +
		  "  WHERE FEE_COMPANY_ID = " + m_ctx.getCompanyId() + "\n" +
		  "    AND FEE_CTR_ID = " + m_iChosenCategoryTreeId + "\n" +
			"    AND FEE_OBJECT_GROUP_ID " + getSQLForCondition();
		return query;
  }

	/**
	 * Both UNION branches are limited to the chosen catalog, so feeds of that catalog that are
	 * lookup tables are included even when their object group fails the condition.
	 */
	private String getSearchQueryByUserAccessibleCatalogId() {
		String query =
		  "\n" +
		  " SELECT DISTINCT FEE_FEED_ID AS ID \n" +
		  "   FROM TCTG_FEE_FEED \n" +
		  "  WHERE FEE_COMPANY_ID = " + m_ctx.getCompanyId() + "\n" +
		  "    AND FEE_CTG_ID = " + m_iChosenCatalogId + "\n" +
		  "    AND FEE_OBJECT_GROUP_ID " + getSQLForCondition() + "\n" +
		  "  UNION \n"+
		  " SELECT DISTINCT FEE_FEED_ID AS ID \n" +
		  "   FROM TCTG_FEE_FEED, TCTG_CTG_CATALOG \n" +
		  "  WHERE FEE_COMPANY_ID = " + m_ctx.getCompanyId() + "\n" +
		  "    AND FEE_CTG_ID = " + m_iChosenCatalogId + "\n" +
		  "    AND FEE_CTG_ID = CTG_ID \n" +
		  "    AND CTG_TYPE = 'LOOKUP_TABLE' "
		  ;
		return query;
  }

	/**
	 * Code 0 applies only the company filter and so matches every feed of the company.
	 */
	private String getSearchQueryDefaultAll() {
		String query =
		  "\n" +
		  " SELECT DISTINCT FEE_FEED_ID AS ID \n" +
		  "   FROM TCTG_FEE_FEED \n" +
		  "  WHERE FEE_COMPANY_ID = " + m_ctx.getCompanyId();
		return query;
  }

	public void setChosenCatalogId(int id) {
		m_iChosenCatalogId = id;
	}

	public void setChosenCategoryTreeId(int id) {
		m_iChosenCategoryTreeId = id;
	}
}
