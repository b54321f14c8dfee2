/*
 * Combines two entry selections into one whose SQL is built by SQLConstJava from the SQL of both,
 * keyed on itm_id when the container is a catalog and on cat_id otherwise. The container comes
 * from the first selection only. getTopWithClause and toSql both name the derived table "TEMP_"
 * plus this object's hashCode, so the two strings match for a given instance. The id source is
 * item- or category-based by the same container test.
 */
package com.ibm.ccd.content.common;

import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.element.common.AbstractEntrySelection;
import com.ibm.ccd.element.interfaces.IEntryIdSource;
import com.ibm.ccd.element.interfaces.IEntrySelection;
import com.ibm.ccd.element.interfaces.IEntrySet;
import com.ibm.ccd.element.interfaces.IIdSource;

import common.context.AustinContext;
import common.db.SelectFromWhere;
import common.error.AustinException;
import common.util.SQLConstJava;

public class CompositeEntrySelection extends AbstractEntrySelection {
	public static final String copyright = "Licensed Material - Property of Example Corp , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	private IEntrySelection _first;
	private IEntrySelection _second;

	public CompositeEntrySelection(AustinContext ctx,
			IEntrySelection first, IEntrySelection second) {
		m_ctx       = ctx;
		// Only the first selection's container is kept; the second selection's container is not
		// compared with it.
		m_container = first.getContainer();
		_first        = first;
		_second        = second;
	}
	public String getTopWithClause() throws AustinException
	{
			// The inputs' own WITH clauses come first, followed by the combined clause, which
			// embeds both inputs' non-count SQL.
			return _first.getTopWithClause() +
			       _second.getTopWithClause() +
				   SQLConstJava.getCompositeEntrySelectStrTopWithClause(
					  (m_container instanceof ICatalog)?"itm_id":"cat_id",
					 _first.toSql(false),_second.toSql(false),
							"TEMP_"+ hashCode());
	}
	public String toSql(boolean isCount) throws AustinException {
		// When isCount is true, the combined query is wrapped between a SELECT COUNT(1) FROM (
		// prefix and a closing suffix; when false, both are empty strings. The inputs are always
		// rendered with toSql(false).
		return SQLConstJava.getCompositeEntrySelectStr(
			isCount?"\n SELECT COUNT(1) FROM ( \n":"",
			(m_container instanceof ICatalog)?"itm_id":"cat_id",
			_first.toSql(false),_second.toSql(false), isCount?"\n )  ":"",
			"TEMP_"+ hashCode() );

	}
	public SelectFromWhere toSqlQuery() throws AustinException {
		 return null;
	}

	/**
	 * A catalog container gives an ItemSelectionIdSource; any other container gives a
	 * CategorySelectionIdSource. Both wrap this combined selection.
	 */
	public IEntryIdSource getEntryIdSource() {
		if (m_container instanceof ICatalog) {
			return new ItemSelectionIdSource(m_ctx, this);
		} else {
			return new CategorySelectionIdSource(m_ctx, this);
		}
	}

	public IEntrySet getEntrySet()
		throws AustinException {
		throw new RuntimeException("not yet implemented");
	}

    public void toDB() throws AustinException {
		throw new RuntimeException("not yet implemented");
    }

	public IIdSource getIdSource() {
		 return getEntryIdSource();
	}

}
