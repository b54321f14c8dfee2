/*
 * Produces the SQL that selects the ids of lookup tables matching one console search. The search
 * type fixed at construction picks the query in getQuery: by table name, by spec name, or
 * otherwise every lookup table of the context's company. The name and spec queries end with the
 * clause from the base class's getSQLForCondition, applied to an uppercased column.
 */
package com.ibm.ccd.console.lookupTable;

import com.ibm.ccd.console.common.AbstractSearchCriteria;

import common.context.AustinContext;
import common.enum_.gen.CatalogTypeEnum;
import common.enum_.gen.ConsoleSearchCriteriaEnum;
import common.enum_.gen.ContainerAttributeEnum;
import common.logger.Logger;
import common.util.SQLConstJava;

public class LookupTableSearchCriteria extends AbstractSearchCriteria
{
    public static final String copyright =
        "Licensed Material - Property of IBM , 5724-I68. (C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    private static Logger logger = Logger.getLogger(LookupTableSearchCriteria.class.getName());
    protected AustinContext m_ctx = null;
    protected ConsoleSearchCriteriaEnum m_enSearchType = ConsoleSearchCriteriaEnum.DEFAULT_ALL_ENUM;
    /**
     * Used as both bounds of the attribute version filter. The spec query therefore only sees
     * attribute rows whose range from CAA_VERSION_ID to CAA_NEXT_VERSION_ID includes this number.
     */
    protected int m_iVersionId = 999999999;
    
    public LookupTableSearchCriteria(AustinContext ctx, ConsoleSearchCriteriaEnum enSearchType)
    {
        // The base class gets the localized search type in square brackets as its label.
        super("[" + enSearchType.toString(ctx) + "]");
        m_ctx = ctx;
        m_enSearchType = enSearchType;
    }

    public String toString()
    {
        StringBuffer ret = new StringBuffer();
        ret.append(super.toString());
        // Adds the search type's database value to the base description.
        ret.append("SEARCH_TYPE=[").append(m_enSearchType.db).append("]\n");

        return ret.toString();
    }

    public String getQuery()
    {
        String query = null;
        switch (m_enSearchType.num)
        {
            // lookup table name
            case 45:
                query = getSearchQueryByLookupTableName();
                break;
            
            // spec name
            case 46:
                query = getSearchQueryBySpecName();
                break;
                
            // Any other search type, including DEFAULT_ALL, returns every lookup table of the
            // company with no condition.
            default:
                query = getSearchQueryDefaultAll();
                break;
        }

        return query;
    }

    private String getSearchQueryBySpecName()
    {
        StringBuffer sb = new StringBuffer();
        // DISTINCT keeps one id per catalog even when several attribute rows join to matching
        // specs.
        sb.append("\n SELECT DISTINCT CAA_CATALOG_ID AS ID \n");
        sb.append("   FROM TCTG_CAA_CATALOG_ATTRIBUTES, TCTG_SPC_SPECIFICATION \n");
        sb.append("  WHERE CAA_COMPANY_ID = ").append(m_ctx.getCompanyId()).append("\n");
        sb.append("    AND CAA_VERSION_ID <= ").append(m_iVersionId).append("\n");
        sb.append("    AND CAA_NEXT_VERSION_ID >= ").append(m_iVersionId).append("\n");
        // Only the attribute that holds the catalog's spec id is used. Its text value is cast to
        // an integer to join against SPC_ID.
        sb.append("    AND CAA_NAME = '").append(ContainerAttributeEnum.SPEC_ID_ENUM.db).append("' ").append("\n");
        // Specs of the current company and specs stored under company id -2 are both searched.
        sb.append("    AND (    SPC_COMPANY_ID = ").append(m_ctx.getCompanyId()).append("\n");
        sb.append("          OR SPC_COMPANY_ID = ").append(-2).append(" ) ").append("\n");
        sb.append("    AND SPC_ID = ").append(SQLConstJava.formatIntegerCast("CAA_VALUE")).append("\n");
        sb.append("    AND UPPER(SPC_NAME) ").append(getSQLForCondition());        
        return sb.toString();
    }
    
    private String getSearchQueryByLookupTableName()
    {
        StringBuffer sb = new StringBuffer();
        sb.append("\n SELECT CTG_ID AS ID \n");
        sb.append("   FROM TCTG_CTG_CATALOG \n");
        sb.append("  WHERE CTG_COMPANY_ID = ").append(m_ctx.getCompanyId()).append("\n");
        // CTG_TYPE excludes rows of any other catalog type, so only lookup tables can match.
        sb.append("    AND CTG_TYPE = '").append(CatalogTypeEnum.LOOKUP_TABLE_ENUM.db).append("' ").append("\n");
        sb.append("    AND UPPER(CTG_NAME) ").append(getSQLForCondition());        
        
        
        return sb.toString();
    }
    
    private String getSearchQueryDefaultAll()
    {
        StringBuffer sb = new StringBuffer();
        sb.append("\n SELECT CTG_ID AS ID \n");
        sb.append("   FROM TCTG_CTG_CATALOG \n");
        sb.append("  WHERE CTG_COMPANY_ID = ").append(m_ctx.getCompanyId()).append("\n");
        sb.append("    AND CTG_TYPE = '").append(CatalogTypeEnum.LOOKUP_TABLE_ENUM.db).append("' ");        
        
        return sb.toString();
    }    
}
