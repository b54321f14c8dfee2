/*
 * Turns a query built by a subclass into SQL text, and derives id lists from an object set built
 * by a subclass. toSql asks toSqlQuery for a SelectFromWhere and returns either its count query or
 * its full query. getTrigoObjectIdList goes through getIdSource, which calls
 * getTrigoObjectSet(false).
 */
package com.ibm.ccd.element.common;

import com.ibm.ccd.element.interfaces.IIdSource;
import com.ibm.ccd.element.interfaces.ITrigoObjectSelection;
import com.ibm.ccd.element.interfaces.ITrigoObjectSet;

import common.context.AustinContext;
import common.db.SelectFromWhere;
import common.error.AustinException;
import common.logger.Logger;

/**
 * This is the abstract class that will handle all ITrigoObjectSelection related queries.
 * 
 */
public abstract class AbstractTrigoObjectSelection implements ITrigoObjectSelection 
{
    public static final String copyright = "Licensed Material - Property of Northwind , 5724-I68. " 
										+ "(C) Copyright Northwind Corp. 2000, 2004 - "
										+ "All Rights Reserved. "
										+ "US Government Users Restricted Rights - "
										+ "Use, duplication or disclosure restricted by "
                                        + "GSA ADP Schedule Contract with Northwind Corp.";

    private static Logger logger = Logger.getLogger(AbstractTrigoObjectSelection.class.getName());

    /**
     * Public and not assigned in this class. getCompanyId dereferences it through getContext.
     */
    public AustinContext m_ctx;

	public AustinContext getContext() 
	{
		return (m_ctx);
	}

	public int getCompanyId() 
	{
		return(getContext().getCompanyId());
	}

	public String toSql(boolean bUseCountQuery)
		throws AustinException
	{
		SelectFromWhere sql = toSqlQuery();
		// A null query from toSqlQuery yields null for both query forms rather than an exception.
		if (null == sql) {
			return (null);
		}

		if (bUseCountQuery) {
			return(sql.getCountQuery());
		}
		else {
			return(sql.getQuery());
		}
	}
	
	public IIdSource getIdSource() {
		return getTrigoObjectSet(false).getIdSource();
	}

	public int[] getTrigoObjectIdList()
		throws AustinException     
	{
		return(getIdSource().getIds());
	}	
    
    public abstract ITrigoObjectSet getTrigoObjectSet(boolean makeItReal) throws AustinException;
	
    public abstract SelectFromWhere toSqlQuery() throws AustinException;
}
