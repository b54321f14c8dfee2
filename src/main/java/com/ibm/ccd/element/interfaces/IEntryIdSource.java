/*
 * Extends the generic id source with a container and sort settings, so that ids can be drawn in an
 * order given by a sorting node and a direction. setSortParameters is the only setter here for the
 * values that the sort getters expose.
 */
package com.ibm.ccd.element.interfaces;

import common.enum_.gen.DbTypeEnum;
import common.enum_.gen.SortingOrderEnum;

/**
 * Source of entry ids, which may be a one-to-one mapping or may use filters, etc.
 */
public interface IEntryIdSource extends IIdSource {
   public final static String copyright = "Licensed Material - Property of Example Vendor , 5724-I68. (C) Copyright Example Vendor Inc. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";

    public final static int FAKE_NODE_ID_CATEGORY_NAME_PATH = -101;
	public final static int FAKE_NODE_ID_CATEGORY_LEVEL = -104;

    public IContainer getContainer();
	public boolean isSortOrderDefined();
	
	public int getSortingNodeId();
	public SortingOrderEnum getSortingOrder();
	
	/**
	 * The database type is passed in but has no getter on this interface; only the node id and the
	 * order can be read back.
	 */
	public void setSortParameters(
        final int sortingNodeId, 
        final DbTypeEnum dbType, 
        final SortingOrderEnum sortingOrder);
    }
