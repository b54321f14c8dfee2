/*
 * Builds the SQL that supplies sort values for jobs. getSortQuery picks a query from the sort type
 * given to the constructor. Each query selects a job id as ID and a text VALUE, limited to the
 * company of the stored context.
 */
package com.ibm.ccd.console.job;

import com.ibm.ccd.console.common.AbstractSortCriteria;

import common.context.AustinContext;
import common.enum_.gen.ConsoleSortingCriteriaEnum;
import common.enum_.gen.DbTypeEnum;
import common.enum_.gen.SortingOrderEnum;

public class JobSortCriteria extends AbstractSortCriteria
{
    public static final String copyright =
        "Licensed Material - Property of IBM , 5724-I68. (C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    protected AustinContext m_ctx = null;

    public JobSortCriteria(AustinContext ctx, ConsoleSortingCriteriaEnum enSortType, SortingOrderEnum sortOrder)
    {
        // The value column is declared as VARCHAR2 because both queries return text.
        super(enSortType, sortOrder, DbTypeEnum.VARCHAR2_ENUM);
        m_ctx = ctx;
    }

    public String getSortQuery()
    {
        String query = null;
        switch(getSortType().num)
        {
            // creator
            case 20:
                query = getSortQueryByCreator();
                break;
            // job description
            case 1:
                query = getSortQueryByJobDescription();
                break;
            // Any other sort type falls back to the creator query, so getSortQuery never returns
            // null.
            default:
                query = getSortQueryByCreator();
                break;
        }
        return query;
    }

    private String getSortQueryByCreator()
    {
        StringBuffer sb = new StringBuffer();
        // The creator's display value is the first name, a space, then the last name. It is joined
        // to the job through SCU_USER_ID = SCJ_USER_ID.
        sb.append("\n SELECT SCJ_JOB_ID AS ID, SCU_FIRST_NAME || ' ' || SCU_LAST_NAME AS VALUE \n");
        sb.append("   FROM TSCH_SCJ_JOB, TSEC_SCU_USER \n");
        sb.append("  WHERE SCJ_COMPANY_ID = ").append(m_ctx.getCompanyId()).append("\n");
        sb.append("    AND SCU_USER_ID = SCJ_USER_ID ");

        return sb.toString();
    }
    
    private String getSortQueryByJobDescription()
    {
        StringBuffer sb = new StringBuffer();
        sb.append("\n  SELECT SCJ_JOB_ID AS ID, SCJ_DESCRIPTION AS VALUE \n");
        sb.append("  FROM TSCH_SCJ_JOB \n");
        sb.append("  WHERE SCJ_COMPANY_ID = ").append(m_ctx.getCompanyId());
        return sb.toString();        
    }

}
