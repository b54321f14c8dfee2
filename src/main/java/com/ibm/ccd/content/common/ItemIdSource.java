package com.ibm.ccd.content.common;

import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.element.interfaces.IIdSource;

import common.context.AustinContext;
import common.enum_.gen.DbTypeEnum;
import common.enum_.gen.SortingOrderEnum;
import common.error.AustinException;
import common.security.ObjectActionInfo;
import common.util.Checks;
import common.util.MultiTypeList;

import java.util.Iterator;
import java.util.Map;

public abstract class ItemIdSource implements IIdSource {

	public static final String copyright = "Licensed Material - Property of Acme Software , 5724-I68. (C) Copyright Acme Software 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";

	/**
	 * Sort parameters start undefined; isSortOrderDefined reports false until setSortParameters
	 * supplies a defined order.
	 */
	protected DbTypeEnum _nodeType = DbTypeEnum.INVALID_TYPE_ENUM;

	protected int _nodeId = -1;

	protected SortingOrderEnum _sortOrder = SortingOrderEnum.UNDEFINED_ENUM;

	protected ICatalog _ctg;
	
	protected AustinContext _ctx;

	
	
    protected String _sql = null;

	
	
	
	/*
	 * (non-Javadoc)
     * @see com.ibm.ccd.element.interfaces.IIdSource#getContext()
	 */
	public AustinContext getContext() {
		return _ctx;
	}

	/*
	 * (non-Javadoc)
     * @see com.ibm.ccd.element.interfaces.IIdSource#setSortParameters(int,
	 *      common.enum_.gen.DbTypeEnum, common.enum_.gen.SortingOrderEnum)
	 */
	public void setSortParameters(int nodeId, DbTypeEnum nodeType,
			SortingOrderEnum sortOrder) {
		_nodeType = nodeType;
		_nodeId = nodeId;
		_sortOrder = sortOrder;

	}

	/*
	 * (non-Javadoc)
     * @see com.ibm.ccd.element.interfaces.IIdSource#getSortingOrder()
	 */
	public SortingOrderEnum getSortingOrder() {
		return _sortOrder;
	}

	/*
	 * (non-Javadoc)
     * @see com.ibm.ccd.element.interfaces.IIdSource#getSortingNodeId()
	 */
	public int getSortingNodeId() {
		return _nodeId;
	}

	/**
	 * Constructor
	 */
	public ItemIdSource(AustinContext context, ICatalog catalog) {
		_ctx = context;
		_ctg = catalog;
	}

	/** @return Returns the _ctg. */
	public ICatalog getCatalog() {
		return _ctg;
	}

	/**
	 * Only the order decides this; node id and type may still hold their defaults.
	 */
	public boolean isSortOrderDefined() {
		return (_sortOrder != SortingOrderEnum.UNDEFINED_ENUM);
	}

	/*
	 * (non-Javadoc)
     * @see com.ibm.ccd.element.interfaces.IIdSource#size()
	 */
	public abstract int size() throws AustinException;

	/*
	 * (non-Javadoc)
     * @see com.ibm.ccd.element.interfaces.IIdSource#getIds(int, int)
	 */
	public abstract int[] getIds(int start, int end) throws AustinException;

	/**
	 * Filters the given ids down to those the current user may view. When the
	 * user cannot view the items of the whole catalog, each id is checked
	 * against the selection access privileges.
	 *
	 * @param context
	 * @param idSource
	 * @param ids
	 * @return the ids the user may view
	 */
	public static int[] getIdsFilteredWithSelectionACGs(AustinContext context,
			IIdSource idSource, int[] ids) {
		boolean applyFilter = false;

		// The cast throws ClassCastException for any IIdSource that does not extend ItemIdSource.
		ICatalog ctg = ((ItemIdSource) idSource).getCatalog();
		// One catalog-wide view check decides whether every id needs its own check; with catalog
		// view rights all ids pass unchanged.
		if (!context
				.getSecurityContext()
				.hasAccessToObjectActionForUser(context.getSecurityContext().getUserId(),
						context.getCompanyId(), ObjectActionInfo.Catalog__view_items,
						ctg.getObjectGroupId())) {
			applyFilter = true;
		}

		MultiTypeList filteredIds = new MultiTypeList();
		for (int i = 0; i < ids.length; ++i) {
			int id = ids[i];
			if (applyFilter) {
				// user does not have rights to ctg, so need to perform the
				// security checks for each entry.
				Map hm = CtgView.entryAccessPrivileges(context,
								ctg.getId(),
								Checks.CATEGORY_TREE_ID_DEFAULT_VALUE, true, id,
								ctg.getVersionId());
				// The privilege map must hold a Boolean for this key; a missing entry throws
				// NullPointerException rather than dropping the id.
				if (((Boolean) hm.get(new Integer(
						ObjectActionInfo.SelectionMembers__view_items)))
						.booleanValue()) {
					filteredIds.addInt(id);
				}

			} else {
				filteredIds.addInt(id);
			}
		}
		// Order of the input is kept and filtered-out ids are dropped, so the result may be
		// shorter than ids; empty input gives an empty array.
		return filteredIds.toArrayInt();
	}

	/*
	 * (non-Javadoc)
     * @see com.ibm.ccd.element.interfaces.IIdSource#getItemIterator(int, int)
	 */
	public Iterator getItemIterator(int start, int end) throws AustinException {
		return new ItemSet(_ctx, _ctg, getIds(start, end), false)
				.getIterator();
	}

	/*
	 * (non-Javadoc)
     * @see com.ibm.ccd.element.interfaces.IIdSource#getIds()
	 */
	public int[] getIds() throws AustinException {
		// Fetches the whole range, e.g. size 5 gives getIds(0, 5).
		return getIds(0, size());
	}

}
