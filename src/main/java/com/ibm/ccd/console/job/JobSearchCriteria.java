/*
 * Builds SQL that finds scheduler job ids for a search, choosing the query shape from the search
 * type's number. Every query selects distinct SCJ_JOB_ID as ID from TSCH_SCJ_JOB for the context's
 * company. Three of them append a column expression followed by the superclass's
 * getSQLForCondition text. That text depends on the predicate and search data that callers such as
 * JobConsole set on this object. The constructor labels the criteria with the search type's
 * localized name in brackets.
 */
package com.ibm.ccd.console.job;

import com.ibm.ccd.console.common.AbstractSearchCriteria;

import common.context.AustinContext;
import common.enum_.gen.ConsoleSearchCriteriaEnum;
import common.logger.Logger;

/**
 * JobSearchCriteria.
 * 
 */
public class JobSearchCriteria extends AbstractSearchCriteria
{
    public static final String		copyright	= "Licensed Material - Property of Example Corp. " +
                                                  	"(C) Copyright Example Corp. - All Rights Reserved.";

	protected AustinContext							m_ctx		= null;					// Application Context/Scope
	/**
	 * Replaced by the constructor. It decides which query getQuery builds and is printed by
	 * toString.
	 */
	protected ConsoleSearchCriteriaEnum				m_enSearchType = ConsoleSearchCriteriaEnum.DEFAULT_ALL_ENUM;	// Console Search Type
    private static Logger							logger		= Logger.getLogger(JobSearchCriteria.class.getName());
	
	/*-------------------------------------------*\
    |*			   Constructors					 *|
    \*-------------------------------------------*/
    /**
     * Job Manager SearchCriteria constructor.
     * @param ctx AustinContext
     * @param enSearchType ConsoleSearchCriteriaEnum
     * @param iRowLimit int
     */
    public JobSearchCriteria(AustinContext ctx, ConsoleSearchCriteriaEnum enSearchType, int iRowLimit)
    {
    	// The superclass gets a label of the form "[name]" from the type's localized string.
    	// enSearchType must therefore be non-null, since toString(ctx) is called on it.
    	super("[" + enSearchType.toString(ctx) + "]");
        m_ctx        = ctx;
        m_enSearchType       = enSearchType;
    }
	
    /**
     * Job Manager SearchCriteria constructor.
     * @param ctx AustinContext
     * @param enSearchType ConsoleSearchCriteriaEnum
     */
    public JobSearchCriteria(AustinContext ctx, ConsoleSearchCriteriaEnum enSearchType)
    {
    	// Uses the same row limit value that JobConsole passes when it builds its basic criteria.
    	this(ctx, enSearchType, 999999999);
    }
	
    /*-------------------------------------------*\
    |*			   Overriden  Methods			 *|
    \*-------------------------------------------*/
    /**
     * @see java.lang.Object#toString().
     * @return String toString()
     */
    public String toString()
    {
        StringBuffer oStringBuffer = new StringBuffer(); 
        oStringBuffer.append(super.toString());
        
        // Adds the search type's db code after the superclass text, ending with a newline.
        oStringBuffer.append("SEARCH_TYPE=[").append(m_enSearchType.db).append("]\n");
		return oStringBuffer.toString();
    }

    /*-------------------------------------------*\
    |*			   AbstractSearchCriteria		 *|
    \*-------------------------------------------*/
    /**
     * @see com.ibm.ccd.console.common.AbstractSearchCriteria#getQuery().
     * @return String getQuery()
     */
	public String getQuery()
    {
        String sSearchQuery = null;
        
        // Any number without a case falls to the default query. An unrecognised type therefore
        // returns every job of the company rather than failing.
        switch (m_enSearchType.num)
        {
	        // creator first and last name
	        case 28:
	        	sSearchQuery = getSearchQueryForCreator();
	            break;
	        // creator user id
	        case 29:
	        	sSearchQuery = getSearchQueryForCreatorUserId();
	            break;
			// job description
			case 22:
				sSearchQuery = getSearchQueryForJobDescription();
				break;	            
			default:
	        	sSearchQuery = getSearchQueryDefaultAll();
	            break;
        }

        return sSearchQuery;
    }

    /*-------------------------------------------*\
    |*			   private Methods				 *|
    \*-------------------------------------------*/
	private String getSearchQueryDefaultAll()
	{
		StringBuffer buffer = new StringBuffer();
		
		// DISTINCT keeps one row per job, which matters for the joined creator query.
		buffer.append("\n SELECT DISTINCT SCJ_JOB_ID ID ");
		buffer.append("\n   FROM TSCH_SCJ_JOB ");
		// Scopes results with the context's company id, appended as a literal.
		buffer.append("\n  WHERE SCJ_COMPANY_ID = ").append(m_ctx.getCompanyId());
		
		return buffer.toString();
	}

	private String getSearchQueryForCreator()
	{
		StringBuffer buffer = new StringBuffer();
		
		buffer.append("\n SELECT DISTINCT SCJ_JOB_ID ID ");
		buffer.append("\n   FROM TSCH_SCJ_JOB, TSEC_SCU_USER ");
		buffer.append("\n  WHERE SCJ_COMPANY_ID = ").append(m_ctx.getCompanyId());
		// Joins each job to the user row of its creator.
		buffer.append("\n").append("    AND SCU_USER_ID = SCJ_USER_ID ");
		// Matches against the upper-cased "FIRST LAST" string, built with a single space between
		// the names, followed by the condition text.
		buffer.append("\n").append("    AND UPPER(SCU_FIRST_NAME || ' ' || SCU_LAST_NAME) ");
		buffer.append(getSQLForCondition());
        
		return buffer.toString();
	}

	private String getSearchQueryForCreatorUserId()
	{
		StringBuffer buffer = new StringBuffer();
		
		buffer.append("\n SELECT DISTINCT SCJ_JOB_ID ID ");
		buffer.append("\n   FROM TSCH_SCJ_JOB ");
		buffer.append("\n  WHERE SCJ_COMPANY_ID = ").append(m_ctx.getCompanyId());
		// Compares the creator's user id. JobConsole sets numeric exact-match data holding the
		// current user id here when the user lacks company-wide view rights.
		buffer.append("\n").append("    AND SCJ_USER_ID ");
		buffer.append(getSQLForCondition());
		
		return buffer.toString();
	}	
	
	private String getSearchQueryForJobDescription()
	{
		StringBuffer buffer = new StringBuffer();
		
		buffer.append("\n SELECT DISTINCT SCJ_JOB_ID ID ");
		buffer.append("\n   FROM TSCH_SCJ_JOB ");
		buffer.append("\n  WHERE SCJ_COMPANY_ID = ").append(m_ctx.getCompanyId());
		// The upper-cased description is compared with the appended condition.
		buffer.append("\n").append("    AND UPPER(SCJ_DESCRIPTION) ");
		buffer.append(getSQLForCondition());
        
		return buffer.toString();
	}
}
