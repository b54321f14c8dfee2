/*
 * Builds the SQL that orders attribute collections on the console. Each query returns ATG_ID as ID
 * and one chosen column as VALUE for every collection of the company. The sort type's number picks
 * the column: 26 for name, 2 for type and 1 for description. The base class is told that the
 * values are VARCHAR2, and it keeps the sort type and order.
 */
package com.ibm.ccd.console.attrCollection;

import com.ibm.ccd.console.common.AbstractSortCriteria;

import common.context.AustinContext;
import common.enum_.gen.ConsoleSortingCriteriaEnum;
import common.enum_.gen.DbTypeEnum;
import common.enum_.gen.SortingOrderEnum;

public class AttrCollectionSortCriteria extends AbstractSortCriteria {

	public static final String copyright = "Licensed Material - Property of Sample Vendor , 5724-I68. (C) Copyright Sample Vendor Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Corp.";

    protected AustinContext m_ctx;
    
    public AttrCollectionSortCriteria(AustinContext ctx,
									ConsoleSortingCriteriaEnum enType,
									SortingOrderEnum enOrder) {
		// VARCHAR2 describes the type of the VALUE column that each query returns, since all three
		// sorted columns are read as text.
		super(enType, enOrder, DbTypeEnum.VARCHAR2_ENUM);
        m_ctx=ctx;
	}

	public String getSortQuery() {
        String query = null;
        
        // Any number other than 26, 2 or 1 leaves the query null.
        switch (getSortType().num) {
			case 26: // name
	            query = getSortQueryForAttrCollectionName();
				break;
			case 2: // type
	            query = getSortQueryForAttrCollectionType();
				break;
			case 1: // description
	            query = getSortQueryForAttrCollectionDescription();
				break;	
			default:
				break;
		}
		
        return query;
	}

	private String getSortQueryForAttrCollectionDescription() {
		return new StringBuffer().append("\n")
								 .append(" SELECT ATG_ID AS ID, ATG_DESCRIPTION AS VALUE \n")
								 .append("   FROM TCTG_ATG_ATTR_GROUP \n")
								 .append("  WHERE ATG_COMPANY_ID = ").append(m_ctx.getCompanyId())
								 .toString();
	}

	private String getSortQueryForAttrCollectionType() {
		return new StringBuffer().append("\n")
								 .append(" SELECT ATG_ID AS ID, ATG_TYPE AS VALUE \n")
								 .append("   FROM TCTG_ATG_ATTR_GROUP \n")
								 .append("  WHERE ATG_COMPANY_ID = ").append(m_ctx.getCompanyId())
								 .toString(); 
	}

	private String getSortQueryForAttrCollectionName() {
		return new StringBuffer().append("\n")
					 			 .append(" SELECT ATG_ID AS ID, ATG_NAME AS VALUE \n")
					 			 .append("   FROM TCTG_ATG_ATTR_GROUP \n")
					 			 .append("  WHERE ATG_COMPANY_ID = ").append(m_ctx.getCompanyId())
					 			 .toString();
	}

}
