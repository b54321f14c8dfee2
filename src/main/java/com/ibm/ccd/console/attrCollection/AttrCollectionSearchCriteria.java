/*
 * Turns one search choice on the attribute collection console into SQL that selects the distinct
 * ATG_ID values, as ID, from TCTG_ATG_ATTR_GROUP for the context's company. getQuery picks the
 * column from the enum's number: 42 for name, 43 for type and 44 for description. In each case the
 * upper-cased column is followed by the condition that the base class builds from the predicate,
 * negation and search text. Any other number returns every id of the company.
 */
package com.ibm.ccd.console.attrCollection;

import com.ibm.ccd.console.common.AbstractSearchCriteria;

import common.context.AustinContext;
import common.enum_.gen.ConsoleSearchCriteriaEnum;
import common.logger.Logger;

public class AttrCollectionSearchCriteria extends AbstractSearchCriteria {

	public static final String copyright = "Licensed Material - Property of Sample Vendor , 5724-I68. (C) Copyright Sample Vendor Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Corp.";

	private static Logger logger= Logger.getLogger(AttrCollectionSearchCriteria.class.getName());

	protected ConsoleSearchCriteriaEnum m_enSearchType = ConsoleSearchCriteriaEnum.DEFAULT_ALL_ENUM;
	protected AustinContext m_ctx = null;

	public AttrCollectionSearchCriteria(AustinContext ctx, ConsoleSearchCriteriaEnum enSearchType) {
        // The label given to the base class is the enum's localized text in brackets, for example
        // "[" + text + "]".
        super("[" + enSearchType.toString(ctx) + "]");
        m_ctx = ctx;
        m_enSearchType = enSearchType;
    }

    public String toString() {
        // The database name of the search type is appended after the base description, ending with
        // a newline.
        return super.toString() + "SEARCH_TYPE=[" + m_enSearchType.db + "]\n";
    }

	public String getQuery() {
	    String query=null;
		switch (m_enSearchType.num) {
			case 44: // description
	            query = getSearchQueryByAttrCollectionDescription();
				break;
			case 43: // type
	            query = getSearchQueryByAttrCollectionType();
				break;
			case 42: // name
	            query = getSearchQueryByAttrCollectionName();
				break;
			// This also covers the default-all type, which the console uses for its basic search.
			default:
	            query = getSearchQueryDefaultAll();
				break;
		}
		return query;
	}    
    
	
    private String getSearchQueryByAttrCollectionDescription() {
        return new StringBuffer()
                .append("\n SELECT DISTINCT ATG_ID AS ID \n")
                .append("   FROM TCTG_ATG_ATTR_GROUP \n")
                .append("  WHERE ATG_COMPANY_ID = ").append(m_ctx.getCompanyId()).append("\n")
                .append("    AND UPPER(ATG_DESCRIPTION) ").append(getSQLForCondition())
                .toString();
    }

    private String getSearchQueryByAttrCollectionType() {
        return new StringBuffer()
                .append("\n SELECT DISTINCT ATG_ID AS ID \n")
                .append("   FROM TCTG_ATG_ATTR_GROUP \n")
                .append("  WHERE ATG_COMPANY_ID = ").append(m_ctx.getCompanyId()).append("\n")
                .append("    AND UPPER(ATG_TYPE) ").append(getSQLForCondition())
                .toString();
    }
	
    private String getSearchQueryByAttrCollectionName() {
        return new StringBuffer()
                .append("\n SELECT DISTINCT ATG_ID AS ID \n")
                .append("   FROM TCTG_ATG_ATTR_GROUP \n")
                .append("  WHERE ATG_COMPANY_ID = ").append(m_ctx.getCompanyId()).append("\n")
                .append("    AND UPPER(ATG_NAME) ").append(getSQLForCondition())
                .toString();
    }
    
    private String getSearchQueryDefaultAll() {
        return new StringBuffer()
                .append("\n SELECT DISTINCT ATG_ID AS ID \n")
                .append("   FROM TCTG_ATG_ATTR_GROUP \n")
                .append("  WHERE ATG_COMPANY_ID = ").append(m_ctx.getCompanyId())
                .toString();
    }

}
