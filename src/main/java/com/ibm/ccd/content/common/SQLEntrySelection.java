/*
 * Presents a caller-supplied SQL select string as an entry selection over a catalog or category
 * tree. toSql returns the string unchanged, or wrapped as a derived table inside SELECT COUNT(1)
 * when a count is asked for. getEntryIdSource hands this selection to an item or a category id
 * source, chosen by the container's type.
 */
package com.ibm.ccd.content.common;

import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.element.common.AbstractEntrySelection;
import com.ibm.ccd.element.interfaces.IContainer;
import com.ibm.ccd.element.interfaces.IEntryIdSource;
import com.ibm.ccd.element.interfaces.IEntrySet;

import common.context.AustinContext;
import common.db.SelectFromWhere;
import common.error.AustinException;

/**
 * Wraps a SQL Select statement to look like an IEntrySelection.
 */
public class SQLEntrySelection extends AbstractEntrySelection {

    public static final String copyright = "Licensed Material - Property of Example Corp , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * The query text as given to the constructor; it forms the whole body of every string toSql
     * returns.
     */
    private String m_sSQL = null;

    /** 
     * Constructor
     */
    public SQLEntrySelection(AustinContext ctx, IContainer container, String sqlQuery) {
        m_ctx = ctx;
        m_container = container;
        m_sSQL = sqlQuery;
    }

    /**
     * With m_sSQL "SELECT ID FROM T" and isCount true, the result is "\n SELECT COUNT(1) FROM (
     * SELECT ID FROM T\n )", so the stored query must also be valid as a subquery.
     */
    public String toSql(boolean isCount) throws AustinException {
        String sReturn = "";

        if (isCount) {
            sReturn += "\n SELECT COUNT(1) FROM ( ";
        }
        sReturn += m_sSQL;

        if (isCount) {
            sReturn += "\n ) ";
        }
        return sReturn;
    }

    public SelectFromWhere toSqlQuery() throws AustinException {
        return null;
    }

    /**
     * A catalog container yields an item id source. Any other container, such as a category tree,
     * yields a category id source, both reading through this selection.
     */
    public IEntryIdSource getEntryIdSource() {
        if (m_container instanceof ICatalog) {
            return new ItemSelectionIdSource(m_ctx, this);
        } else {
            return new CategorySelectionIdSource(m_ctx, this);
        }
    }

    public IEntrySet getEntrySet() throws AustinException {
        //not yet implemented
        throw new RuntimeException("not yet implemented");
    }

    public void toDB() throws AustinException {
        //not yet implemented
        throw new RuntimeException("not yet implemented");
    }

    public String getTopWithClause() throws AustinException {
        return "";
    }
}
