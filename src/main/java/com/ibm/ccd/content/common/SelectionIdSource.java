/*
 * Pages through the item ids of a selection and counts them. getIds picks one of four routes. A
 * null selection SQL gives no ids. A set sort order runs a join query from SQLConstJava that
 * orders by the attribute value. An unsaved static selection with no categories is sliced in
 * memory. Otherwise the selection SQL itself runs with paging bounds. size runs a count query and
 * keeps the result in _size; the sort and node fields come from ItemIdSource.
 */
package com.ibm.ccd.content.common;

import com.ibm.ccd.content.interfaces.ISelection;
import com.ibm.ccd.content.interfaces.IStaticSelection;
import com.ibm.ccd.element.common.AttrValue;

import common.context.AustinContext;
import common.db.Int1DProcessor;
import common.enum_.gen.DbTypeEnum;
import common.enum_.gen.SelectionTypeEnum;
import common.enum_.gen.SortingOrderEnum;
import common.error.AustinException;
import common.logger.Logger;
import common.util.Checks;
import common.util.SQLConstJava;
import common.util.StringUtils;

class SelectionIdSource extends ItemIdSource {

	public static final String copyright = "Licensed Material - Property of IBM , "
			+ "5724-I68. (C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. "
			+ "US Government Users Restricted Rights - Use, duplication or disclosure "
			+ "restricted by GSA ADP Schedule Contract with IBM Corp.";

	private static Logger logger = Logger.getLogger(SelectionIdSource.class
			.getName());

	/**
	 * -1 means not counted yet; after the first counted run the value is never refreshed, even
	 * when that run failed and stored 0.
	 */
	private int _size = -1;

	private ISelection _selection;

	SelectionIdSource(AustinContext ctx, ISelection selection) {
		super(ctx, selection.getCatalog());
		this._selection = selection;
	}

	public int[] getIds(int firstItemNum, int lastItemNum)
			throws AustinException {

		int[] ids;

		String sql = this._selection.toSql();

		if (null == sql) {
			// No selection rule defined
			ids = new int[0];

		} else if (_sortOrder != SortingOrderEnum.UNDEFINED_ENUM) {

			// An entire-catalog selection adds no itm_id filter, and other types restrict itm_id
			// to the selection SQL. VARCHAR2 values sort on UPPER(value), which makes the order
			// case-insensitive. DESCENDING maps to DESC and every other order to ASC.
			String orderStmt = " "
					+ SQLConstJava.getIdOnLJoin(AttrValue
							.getColumnNameForType(_nodeType), _nodeId,_selection.getCompanyId(),  
							_selection.getCatalogId(), _selection.getVersionId(),
							(SelectionTypeEnum.ENTIRECATALOG_ENUM.db.equals(_selection.getType())) 
							? ""
							: "         AND itm_id IN ( " + sql + " ) ",
							AttrValue.getDbNullValueForType(_nodeType), sql,
							(_nodeType == DbTypeEnum.VARCHAR2_ENUM) ? "UPPER(value)" : "value",
							(_sortOrder == SortingOrderEnum.DESCENDING_ENUM ? " DESC " : " ASC"));

			ids = (int[]) _ctx.getDBContext().newQuery(
					_selection.getTopWithClause(), orderStmt, firstItemNum,
					lastItemNum).execute(Int1DProcessor.inst(true));

		} else if (_selection instanceof IStaticSelection
				&& !Checks.isSelectionIdValid(_selection.getId())
				&& ((IStaticSelection) _selection).getCategoryIds().size() == 0) {
			// unsaved static selection: page through the in-memory item ids
			int[] itemIds = ((IStaticSelection) _selection).getItemIds()
					.toArrayInt();

			// Clamps the bounds to the array, with lastItemNum exclusive. With 10 ids, first 8 and
			// last 15, the slice is indexes 8 to 10, so 2 ids. With first 5 and last 3, both
			// indexes become 3, giving an empty array rather than an exception.
			int lastIndex = Math.max(0, Math.min(lastItemNum, itemIds.length));
			int firstIndex = Math.min(lastIndex, Math.max(0, firstItemNum));

			ids = new int[lastIndex - firstIndex];
			System.arraycopy(itemIds, firstIndex, ids, 0, ids.length);

		} else {
			String top = _selection.getTopWithClause();
			// The database query applies the top-with clause and the first and last item bounds to
			// the raw selection SQL.
			ids = (int[]) _ctx.getDBContext().newQuery(top, sql, firstItemNum,
					lastItemNum).execute(Int1DProcessor.inst(true));

		}

		return ids;

	}

	public int size() throws AustinException {

		if (this._size == -1) {

			_ctx.getPerfLog().beginIteration("SelectionSource::size");

			String itemIdQuery = _selection.toSql();
			String topWithClause = _selection.getTopWithClause();

			// Returns without storing the result, so every later call runs toSql again.
			if (null == itemIdQuery) {
				// No selection rule defined
				return 0;
			}

			String viewName = SQLConstJava
					.getSelectionIdSourceStr(itemIdQuery);

			// The selection's top-with clause, then a newline, then the count query that wraps the
			// selection SQL.
			String query = topWithClause + "\n " + viewName;

			// Any failure here, such as an empty result or a non-numeric first cell, becomes a
			// size of 0, and that 0 is then stored.
			try {
				this._size = Integer
						.parseInt(StringUtils
								.checkString(this._ctx.getDBContext()
										.executeQuery(query)[0][0], "0"));
			} catch (Exception e) {
				this._size = 0;
			}

			_ctx.getPerfLog().endIteration("SelectionSource::size");

		}

		return this._size;

	}

}
