/*
 * Combines two selections into a single selection on the first one's catalog, whose SQL is
 * SQLConstJava.getCompositeSelectStr applied to both inputs' toSql output. The catalog id and
 * version are read through the stored catalog, and the company id is read from the context on each
 * call. The name lives only in this object through setName and getName. Id access, deletion,
 * persistence and item listing throw RuntimeException.
 */
package com.ibm.ccd.content.common;

import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.content.interfaces.IItemSet;
import com.ibm.ccd.content.interfaces.ISelection;

import common.context.AustinContext;
import common.error.AustinException;
import common.util.SQLConstJava;

public class CompositeSelection implements ISelection {
	public static final String copyright = "Licensed Material - Property of Example Corp , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	private ISelection _first;
	private ISelection _second;
	private AustinContext _ctx;
	private ICatalog _ctg;
	private String _name;
	/**
	 * Public and mutable. It starts as a newline and a space, and getTopWithClause returns it
	 * unchanged; unlike toSql, it never includes the inputs' WITH clauses.
	 */
	public  String _topWithClause="\n ";

	public CompositeSelection(AustinContext ctx,
			ISelection first, ISelection second) {
		_ctx       = ctx;
		// The catalog is taken from the first selection only, and the second selection is not
		// checked against it.
		_ctg       = first.getCatalog();
		_first        = first;
		_second        = second;
	}

	public int[] getItemList() throws AustinException {
		throw new RuntimeException("not yet implemented");
	}

	public IItemSet getItemSet(boolean retrieveDatatypeInfo) throws AustinException {
		throw new RuntimeException("not yet implemented");
	}

	/**
	 * Item ids come from a SelectionIdSource built over this composite, so they follow the
	 * combined SQL.
	 */
	public ItemIdSource getItemIdSource() {
		return new SelectionIdSource(_ctx, this);
	}

	public ISelection getSelection() {
		return this;
	}

	public String toSql() throws AustinException {
		return SQLConstJava.getCompositeSelectStr(_first.toSql(),_second.toSql());
	}
	public  String getTopWithClause() throws AustinException
	{
		 return _topWithClause;
	}

	public String getType() {
		return "COMPOSITE_SELECTION";
	}

	/**
	 * Returns null until setName has been called.
	 */
	public String getName() {
		return _name;
	}

	public String getHiddenFlag() {
		throw new RuntimeException("not yet implemented");
	}

	public ICatalog getCatalog() {
		return _ctg;
	}

	public int getCatalogId() {
		return _ctg.getId();
	}

	public int getVersionId() {
		return _ctg.getVersionId();
	}

	public int getCompanyId() {
		return _ctx.getCompanyId();
	}

	public void setName(String value) {
		_name = value;
	}

	/**
	 * The object group id is not stored: the setter discards its argument and the getter always
	 * returns -1.
	 */
	public void setObjectGroupId(int objectGroupId) {
	}

	public int getObjectGroupId() throws AustinException {
		return -1;
	}

	public int getId() {
		throw new RuntimeException("not yet implemented");
	}

	public void setId(int id) {
		throw new RuntimeException("not yet implemented");
	}

	public int delete(boolean force) throws AustinException {
		throw new RuntimeException("not yet implemented");
	}

	public int delete() throws AustinException {
		throw new RuntimeException("not yet implemented");
	}

	public void toDB() throws AustinException {
		throw new RuntimeException("not yet implemented");
	}
}
