package com.ibm.ccd.element.common;

import com.ibm.ccd.element.interfaces.IContainer;
import com.ibm.ccd.element.interfaces.IEntryIdSource;
import com.ibm.ccd.element.interfaces.IEntrySelection;
import com.ibm.ccd.element.interfaces.IEntrySet;
import com.ibm.ccd.element.interfaces.ITrigoObjectSet;

import common.db.SelectFromWhere;
import common.error.AustinException;
import common.gendb.GenCtgSelSelection;
import common.logger.Logger;
import common.util.StringUtils;

abstract public class AbstractEntrySelection 
	extends AbstractTrigoObjectSelection
	implements IEntrySelection {
	
	//
	//class static
	//
	public final static String copyright = "Licensed Material - Property of Example Corp , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	private static Logger logger = Logger.getLogger(AbstractEntrySelection.class.getName());
	
	//
	//instance
	//
	
	public int m_object_group_id;
	public void setObjectGroupId(int new_id){
		// -1 means undefined and leaves the current id unchanged
		if(-1 != new_id) {
			m_object_group_id = new_id;
		}
	}
	public int getObjectGroupId() throws AustinException{
		return m_object_group_id;
	}
	
	public GenCtgSelSelection m_db_sel;
	public IContainer m_container;

	public String getType() { 
		// A missing DB object yields an empty type, but the other accessors below dereference
		// m_db_sel and need it set first.
		return m_db_sel == null ? "" : m_db_sel.getSelectionType();
	}
	public void setType(String type) { m_db_sel.setSelectionType(type); }

	public int getId() { return m_db_sel.getSelectionId(); }
	public void setId(int i) { m_db_sel.setSelectionId(i); }

	public String getName() { return m_db_sel.getSelectionName(); }
	public void setName(String name) { m_db_sel.setSelectionName(name); }

	public String getHiddenFlag() { return m_db_sel.getHiddenFlag(); }
	public void setHiddenFlag(String hidden) { m_db_sel.setHiddenFlag(hidden); }

	public IContainer getContainer() { return m_container; }

	public void setDBObj(GenCtgSelSelection db_sel) { m_db_sel = db_sel; }
	public GenCtgSelSelection getDBObj() { return m_db_sel; }

	public void setContainer(IContainer c) { m_container = c; }
	/**
	 * Needs a container set through setContainer; otherwise this throws a NullPointerException.
	 */
	public int getContainerId() { return getContainer().getId(); }
	
	//the version ID of a selection is defined by its container, so all
	//members of a selection have the same version ID as their selection.
	public int getVersionId(){ return getContainer().getVersionId(); }
	
	public int[] getEntryIds() throws AustinException { 
        // Reads every id from the entry set's id source, from zero up to its full size.
        return this.getEntrySet().getIdSource().getIds();
	}
	
	abstract public void toDB() throws AustinException;
	
	public int delete(boolean isDeep) throws AustinException {
		// Every delete call, including delete(), ends here and fails at run time unless a subclass
		// overrides this method.
		throw new RuntimeException("not yet implemented");
	}
	
	/**
	 * same as delete(true).
	 */	
	public int delete() throws AustinException { return delete(true); }
	
	public abstract IEntrySet getEntrySet() throws AustinException;
	public abstract IEntryIdSource getEntryIdSource();

    /**
	 * returns the number of elements represented by this
	 * selection object, or -1 if cannot be evaluated.
	 */
	public int validate() throws AustinException {
		
		// The count query from toSql(true) is prefixed with the subclass's top WITH clause, so
		// both parts must form one valid statement.
		String countSql = this.toSql(true);
		if (null == countSql) return 0;
		String sql = getTopWithClause() + countSql;
		logger.debug( "AbstractEntrySelection::validate() sql is [" + sql + "]");

		String err = "Failed to validate this selection";
		System.out.println("AbstractEntrySelection.validate executing sql = " + sql);
		
		// The error text is handed to the DB context together with the query.
		String[][] data = m_ctx.getDBContext().executeQuery(sql, err);
		
		int count = -1;
		
		// Only a single-row result is read; a missing, multi-row or non-numeric result leaves the
		// count at -1.
		if (null != data && data.length == 1)
			count = StringUtils.checkInt(data[0][0], -1);
		
		return count;
	}
	
	/**
	 * returns the count query when prettyPrint is true, otherwise the full query.
	 * @param prettyPrint
	 * @return null if toSqlQuery() returns null
	 */
	public String toSql(boolean prettyPrint) throws AustinException {
		// A null query is passed straight on, so callers of toSql and validate must allow for
		// null.
		SelectFromWhere sfw  = this.toSqlQuery();
		if (null == sfw) {
				return null;
		}
		else if (prettyPrint) {
			return sfw.getCountQuery();
		}
		else {
			return sfw.getQuery();
		}
	}

    /**
	 * returns the set of elements represented by this selection.
	 * subclasses should override whatever is handling 'getEntrySet()'
	 * and *not* override this method
	 */
	public ITrigoObjectSet getTrigoObjectSet(boolean useImmutableSet)
				throws AustinException {

		// The useImmutableSet flag is ignored; the entry set is always returned.
		return this.getEntrySet();
	}
	
	/**
	 * returns the first half of the query for writing selection SQLs.
	 */
	public abstract String getTopWithClause() throws AustinException;
}
