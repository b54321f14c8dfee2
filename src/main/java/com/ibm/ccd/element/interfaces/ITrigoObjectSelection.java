/*
 * Declares a selection of top-level objects defined by a query; it can give that query as SQL text
 * or as a SelectFromWhere, the matching ids, or a set of the objects.
 */
package com.ibm.ccd.element.interfaces;

import common.context.AustinContext;
import common.db.SelectFromWhere;
import common.error.AustinException;

/**
 * A selection of top-level objects given as a query.
 */
public interface ITrigoObjectSelection {
    public final static String copyright = "Licensed Material - Property of Example Vendor , 5724-I68. (C) Copyright Example Vendor Inc. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";

    /**
     * The boolean chooses which SQL text is returned, and the call may throw AustinException.
     */
    public String toSql(boolean bUseCountQuery) throws AustinException;
    public AustinContext getContext();
    public int getCompanyId();
    public IIdSource getIdSource();
    public int[] getTrigoObjectIdList() throws AustinException;
    /**
     * The makeItReal flag goes to the set built from this selection.
     */
    public ITrigoObjectSet getTrigoObjectSet(boolean makeItReal) throws AustinException;
    public SelectFromWhere toSqlQuery() throws AustinException;
}
