/*
 * Builds the query that pairs each of the company's feed ids with the value to sort on: feed type
 * for sort code 2, feed name for code 7, and null for any other code. The base class is given
 * VARCHAR2 as the database type of that value.
 */
package com.ibm.ccd.console.feed;

import com.ibm.ccd.console.common.AbstractSortCriteria;

import common.context.AustinContext;
import common.enum_.gen.ConsoleSortingCriteriaEnum;
import common.enum_.gen.DbTypeEnum;
import common.enum_.gen.SortingOrderEnum;

public class FeedSortCriteria extends AbstractSortCriteria {

	protected AustinContext m_ctx;

	protected int m_iVersionId = 999999999;

	public FeedSortCriteria(AustinContext p_ctx, int p_iVersionId,
			ConsoleSortingCriteriaEnum p_csType, SortingOrderEnum p_soType) {

		super(p_csType, p_soType, DbTypeEnum.VARCHAR2_ENUM);
		m_ctx = p_ctx;
		m_iVersionId = p_iVersionId;
	}

	public String getSortQuery() {
		String query = null;
		int i_sortingType = getSortType().num;
		switch (i_sortingType) {
			case 2:
				query = getSortQueryForFeedType();
				break;

			case 7:
				query = getSortQueryForFeedName();
				break;

		};
		return query;
	}

	/**
	 * Each sort query returns only ID and VALUE columns for the company's feeds and has no ORDER
	 * BY of its own.
	 */
	private String getSortQueryForFeedName() {
		String query =
		  "\n" +
		  " SELECT FEE_FEED_ID AS ID, FEE_NAME AS VALUE \n" +
		  "   FROM TCTG_FEE_FEED \n" +
		  "  WHERE FEE_COMPANY_ID = " + m_ctx.getCompanyId();
		return query;
	}

	private String getSortQueryForFeedType() {
		String query =
		  "\n" +
		  " SELECT FEE_FEED_ID AS ID, FEE_FEED_TYPE AS VALUE \n" +
		  "   FROM TCTG_FEE_FEED \n" +
		  "  WHERE FEE_COMPANY_ID = " + m_ctx.getCompanyId();
		return query;
	}
}
