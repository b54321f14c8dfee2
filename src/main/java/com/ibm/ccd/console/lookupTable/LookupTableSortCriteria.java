/*
 * Produces the SQL that pairs each lookup table id with the value the console sorts it by.
 * getSortQuery chooses the query from the sort type: spec name, table name or key type. Each query
 * returns ID and VALUE columns limited to the context's company. Any other sort type yields null.
 */
package com.ibm.ccd.console.lookupTable;

import com.ibm.ccd.console.common.AbstractSortCriteria;

import common.context.AustinContext;
import common.enum_.gen.CatalogAttributeEnum;
import common.enum_.gen.CatalogTypeEnum;
import common.enum_.gen.ConsoleSortingCriteriaEnum;
import common.enum_.gen.ContainerAttributeEnum;
import common.enum_.gen.DbTypeEnum;
import common.enum_.gen.SortingOrderEnum;
import common.util.SQLConstJava;

public class LookupTableSortCriteria extends AbstractSortCriteria
{
    public static final String copyright =
        "Licensed Material - Property of IBM , 5724-I68. (C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    protected AustinContext m_ctx = null;
    /**
     * Serves as both version bounds, so only attribute rows whose range from CAA_VERSION_ID to
     * CAA_NEXT_VERSION_ID includes this number take part in the spec and type sorts.
     */
    protected int m_iVersionId = 999999999;
    
    public LookupTableSortCriteria(AustinContext ctx, ConsoleSortingCriteriaEnum enSortType, SortingOrderEnum sortOrder)
    {
        // VALUE is declared VARCHAR2 for all three queries, including the spec-name join.
        super(enSortType, sortOrder, DbTypeEnum.VARCHAR2_ENUM);
        m_ctx = ctx;
    }    

    public String getSortQuery()
    {
        String query = null;
        switch(getSortType().num)
        {
            // spec name
            case 28:
                query= getSortQueryForSpecName();
                break;
            // lookup table name
            case 27:
                query = getSortQueryForLookupTableName();
                break;
            // lookup table type
            case 2:
                query = getSortQueryForLookupTableType();
                break;
            default:
                break;
        }
        return query;
    }

    private String getSortQueryForSpecName()
    {
        StringBuffer sb = new StringBuffer();
        sb.append("\n SELECT CAA_CATALOG_ID AS ID, SPC_NAME AS VALUE \n");
        sb.append("   FROM TCTG_CAA_CATALOG_ATTRIBUTES, TCTG_SPC_SPECIFICATION \n");
        sb.append("  WHERE CAA_COMPANY_ID = ").append(m_ctx.getCompanyId()).append("\n");
        sb.append("    AND CAA_VERSION_ID <= ").append(m_iVersionId).append("\n");
        sb.append("    AND CAA_NEXT_VERSION_ID >= ").append(m_iVersionId).append("\n");
        // The spec is found through the catalog's spec-id attribute, whose value is cast to an
        // integer for the join. Only specs of the current company are joined here.
        sb.append("    AND CAA_NAME = '").append(ContainerAttributeEnum.SPEC_ID_ENUM.db).append("' ").append("\n");
        sb.append("    AND SPC_COMPANY_ID = ").append(m_ctx.getCompanyId()).append("\n");        
        sb.append("    AND SPC_ID = ").append(SQLConstJava.formatIntegerCast("CAA_VALUE"));
        return sb.toString();
    }
    
    private String getSortQueryForLookupTableType()
    {
        StringBuffer sb = new StringBuffer();
        // VALUE is the raw stored key-type value, so tables are ordered by that stored value
        // rather than by the localized label the console shows.
        sb.append("\n SELECT CAA_CATALOG_ID AS ID, CAA_VALUE AS VALUE \n");
        sb.append("   FROM TCTG_CAA_CATALOG_ATTRIBUTES \n");
        sb.append("  WHERE CAA_COMPANY_ID = ").append(m_ctx.getCompanyId()).append("\n");
        sb.append("    AND CAA_VERSION_ID <= ").append(m_iVersionId).append("\n");
        sb.append("    AND CAA_NEXT_VERSION_ID >= ").append(m_iVersionId).append("\n");
        sb.append("    AND CAA_NAME = '").append(CatalogAttributeEnum.LOOKUP_KEY_TYPE_ENUM.db).append("' ");

        return sb.toString();
    }

    private String getSortQueryForLookupTableName()
    {
        StringBuffer sb = new StringBuffer();
        // The name sort reads the catalog table directly, with no version filter, and is limited
        // to lookup tables.
        sb.append("\n SELECT CTG_ID AS ID, CTG_NAME AS VALUE \n");
        sb.append("   FROM TCTG_CTG_CATALOG \n");
        sb.append("  WHERE CTG_COMPANY_ID = ").append(m_ctx.getCompanyId()).append("\n");
        sb.append("    AND CTG_TYPE = '").append(CatalogTypeEnum.LOOKUP_TABLE_ENUM.db).append("' ");
        
        return sb.toString();
    }
}
