/*
 * Represents a static selection of the items mapped to one category of one category tree in a
 * catalog, at the catalog's version. toSqlQuery builds the SELECT over the item-category map
 * table, and adds a security subquery when the user lacks catalog-wide view-items access. The id
 * source from getItemIdSource runs that query one page at a time. When a sort order is set, it
 * first wraps the query in a sorting query that SQLConstJava builds from the sort node's column
 * type. Its size() runs the matching count query once and then reuses the result.
 */
package com.ibm.ccd.content.common;

import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.content.interfaces.ICategory;
import com.ibm.ccd.content.interfaces.IItemSet;
import com.ibm.ccd.content.interfaces.ISelection;
import com.ibm.ccd.content.view.TrigoTreeView;
import com.ibm.ccd.element.common.AttrValue;
import com.ibm.ccd.element.common.StaticEntrySelection;
import com.ibm.ccd.element.interfaces.IEntryIdSource;
import com.ibm.ccd.element.interfaces.IEntrySelection;
import com.ibm.ccd.element.interfaces.IEntrySet;

import common.context.AustinContext;
import common.db.Int1DProcessor;
import common.db.SelectFromWhere;
import common.enum_.gen.DbTypeEnum;
import common.enum_.gen.SelectionTypeEnum;
import common.enum_.gen.SortingOrderEnum;
import common.error.AustinException;
import common.gendb.GenCtgSelSelection;
import common.logger.Logger;
import common.security.ObjectActionInfo;
import common.util.Checks;
import common.util.SQLConstJava;
import common.util.StringUtils;

public class ItemsInCategorySelection extends StaticEntrySelection implements IEntrySelection {

	public static final String copyright =
		"Licensed Material - Property of Example Vendor , 5724-I68. (C) Copyright Example Vendor Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";

	private ISelection _first, _second;
	private String _name;
	private int _catId;
	private int _ctrId;
	/**
	 * logger to log to 
	 */
	private static Logger logger = Logger.getLogger(SQLConstJava.class.getName());
	public String _topWithClause = "\n ";

	/**
	 * Takes the tree id from the category itself, so the category must already belong to a
	 * category tree.
	 */
	public ItemsInCategorySelection(AustinContext ctx, ICatalog aCatalog, ICategory aCategory) throws AustinException {
		this(ctx, aCatalog, aCategory.getCategoryTree().getId(), aCategory.getId());
	}

	/**
	 * m_ctx and m_container are assigned before the DB object is built, because its arguments are
	 * read through getCompanyId, getContainerId and getVersionId.
	 */
	public ItemsInCategorySelection(
		AustinContext ctx,
		ICatalog aCatalog,
		int aCtrId,
		int aCatId)
		throws AustinException {
		m_ctx = ctx;
		m_container = aCatalog;
		// Records a static, visible selection that has the default selection id and uses the
		// catalog's object group.
		setDBObj(
			new GenCtgSelSelection(
				getCompanyId(),
				getContainerId(),
				getVersionId(),
				"rule_name",
				Checks.SELECTION_ID_DEFAULT_VALUE,
				SelectionTypeEnum.STATICSELECTION_ENUM.db,
				getContainerId(),
				SelectionTypeEnum.VISIBLESELECTION_ENUM.db,
				aCatalog.getObjectGroupId()));

		_ctrId = aCtrId;
		_catId = aCatId;
	}

	public ICatalog getCatalog() {
		return (ICatalog) getContainer();
	}

	public int[] getItemList() throws AustinException {
		throw new RuntimeException("not yet implemented");
	}

	public IItemSet getItemSet() throws AustinException {
		throw new RuntimeException("not yet implemented");
	}

	public IEntrySet getEntrySet() throws AustinException {
		return (IEntrySet)getItemSet();
	}

	public IEntryIdSource getEntryIdSource() {
		return new ItemSelectionIdSource(m_ctx,this);
	}

	public ItemIdSource getItemIdSource() {
		return new ItemIdSource(getContext(), getCatalog()) {
			// -1 means the count has not been run yet; each id source instance keeps its own
			// cached count.
			private int _size = -1;

			// With no sort order, the plain selection query is paged by offset and size; otherwise
			// the sorting query is paged instead.
			public int[] getIds(int offset, int size) throws AustinException {
				boolean doSort;
				if (_sortOrder == SortingOrderEnum.UNDEFINED_ENUM) {
					doSort=false;
				} else {
					doSort=true;
				}
				String sqlQuery, varName, nonNullValue, idColumnName, orderBy;
				int companyId, versionId, catalogVersionId;
				SelectFromWhere sfw = ItemsInCategorySelection.this.toSqlQuery();
				companyId = super.getContext().getCompanyId();
				versionId = super.getCatalog().getVersionId();
				catalogVersionId = super.getCatalog().getVersionId();
				if (doSort) {
					varName =
						AttrValue.getColumnNameForType(_nodeType);
					nonNullValue =
						AttrValue.getDbNullValueForType(
							_nodeType);
					String subQuery;
					String whereClause;
					// The FROM clause becomes the sorting query's subquery. The WHERE clause gets
					// an "and " prefix so it can be appended to that query's own conditions, and
					// it is left empty when there is none.
					subQuery = sfw.getFrom() ;
					if (sfw.getWhere() != null) {
						whereClause = "and "+sfw.getWhere();
					}else{
						whereClause = "";
					}
					idColumnName = sfw.getQuery();
					// string values are sorted case-insensitively
					String valueVarName = "value";
					if(_nodeType == DbTypeEnum.VARCHAR2_ENUM){
						valueVarName =  "UPPER(value)";
					}
					// Only DESCENDING adds DESC; any other defined order leaves it empty, which
					// gives SQL's default ascending order.
					orderBy = (_sortOrder == SortingOrderEnum.DESCENDING_ENUM) ? " DESC ":"";
					sqlQuery = 
					SQLConstJava.getIdsQueryItemsCategorySelection(	varName,
																				 subQuery,
																					_ctg.getId(),
																			versionId,
																			catalogVersionId,
																			whereClause,
																			nonNullValue,
																			idColumnName,
																			_nodeId,valueVarName,orderBy);
					logger.debug(
						"the ItemInCategorySelection getIds query : ["
							+ sqlQuery
							+ "]");
				} else {
					sqlQuery = sfw.getQuery();
				}
				return (int[]) _ctx
					.getDBContext()
					.newQuery(sqlQuery, offset, size)
					.execute(Int1DProcessor.inst(true));
			}

			public int size() throws AustinException {
				// The count runs only on the first call; later calls return the cached value, so
				// rows added afterwards are not reflected.
				if (_size == -1) {
					String rowCountQuery = ItemsInCategorySelection.this.toSqlQuery().getCountQuery();
					// The count is read from the first cell of the first row, with "0" supplied to
					// checkString as the fallback before parsing.
					String numberString =
						StringUtils.checkString(
							_ctx.getDBContext().executeQuery(rowCountQuery)[0][0],
							"0");
					_size = Integer.parseInt(numberString);
				}
				return _size;
			}
		};

	}
	public String getTopWithClause()throws AustinException{
		return _topWithClause;
	}
	/**
	 * The version filter keeps map rows whose range covers the current version: at version 5, a
	 * row with icm_version_id 3 and icm_next_version_id 7 matches.
	 */
	public SelectFromWhere toSqlQuery() throws AustinException {
	boolean security=false;
		// without catalog-wide view access, restrict to the items the user may see
		if(!m_ctx.getSecurityContext().hasAccessToObjectActionForUser(m_ctx.getSecurityContext().getUserId(),m_ctx.getCompanyId(),ObjectActionInfo.Catalog__view_items,
				this.getCatalog().getObjectGroupId()	)){
			security=true;
		}
		return new SelectFromWhere(
			"icm_item_id AS itm_id",
			"tctg_icm_item_category_map",
			"icm_company_id = "
				+ getCompanyId()
				+ "\n"
				+ "   AND icm_catalog_id = "
				+ getContainerId()
				+ "\n"
				+ "   AND icm_cat_tree_id = "
				+ _ctrId
				+ "\n"
				+ "   AND icm_category_id = "
				+ _catId
				+ "\n"
				+ "   AND icm_version_id <= "
				+ getVersionId()
				+ "\n"
				+ "   AND icm_next_version_id >= "
				+ getVersionId()
				+(security?"               AND icm_item_id in ( "+TrigoTreeView.getSecuritySubQueryForItems(m_ctx,getContainerId(), _ctrId,getVersionId() )+" ) " : ""));
	}

	public int delete(boolean cascade) throws AustinException {
		throw new RuntimeException("not yet implemented");
	}

	public void toDB() throws AustinException {
		throw new RuntimeException("not yet implemented");
	}
}
