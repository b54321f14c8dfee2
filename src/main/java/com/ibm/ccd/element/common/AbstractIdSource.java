/*
 * Base class for sources of integer ids that hold a context and optional sort settings. Subclasses
 * supply size() and the ranged getIds. The no-argument getIds asks for the whole range, from 0 to
 * size().
 */
package com.ibm.ccd.element.common;

import com.ibm.ccd.element.interfaces.IIdSource;

import common.context.AustinContext;
import common.enum_.gen.SortingOrderEnum;
import common.error.AustinException;

abstract public class AbstractIdSource implements IIdSource {
	
	public static final String copyright = "Licensed Material - Property of Example Corp , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	protected AustinContext _ctx;
	/**
	 * Starts as UNDEFINED_ENUM, so isSortOrderDefined returns false until setSortParameters stores
	 * some other order.
	 */
	protected SortingOrderEnum _sortOrder = SortingOrderEnum.UNDEFINED_ENUM;
	protected String _sql = null; 
	protected String _sortAttr;
	
    public void setSortParameters(String sortAttr, SortingOrderEnum sortOrder) {
    	_sortAttr = sortAttr;
    	_sortOrder = sortOrder;
    }
    
    public SortingOrderEnum getSortingOrder() {
    	return _sortOrder;
    }
    
    public String getSortingAttribute() {
    	return _sortAttr;
    }
    
	public AbstractIdSource(AustinContext context) {
		_ctx = context;
	}
	
	public boolean isSortOrderDefined() {
		return (_sortOrder != SortingOrderEnum.UNDEFINED_ENUM);
	}
	
	public abstract int size() throws AustinException;
	public abstract int[] getIds(int startRange, int endRange) throws AustinException;

	/**
	 * Calls size() first, then the ranged getIds with 0 and that count; for example, a size of 5
	 * requests the range 0 to 5.
	 */
	public int[] getIds() throws AustinException {
		return getIds(0, this.size());
	}
}
