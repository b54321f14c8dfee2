package com.ibm.ccd.content.common;

import com.ibm.ccd.content.interfaces.ICatalog;

import common.context.AustinContext;
import common.error.AustinException;

import java.util.Iterator;
import java.util.List;

/**
 * ItemListDataSource
 * <p>
 * Description: Datasource contaning list of ItemsIds
 * </p>
 */

public class ItemListDataSource extends ItemDataSource {
	/**
     * Constructor.
     *
     * @param ctx the context
     * @param catalogIdSources the catalog
     * @param itemIdSource the list of items
     */
    public ItemListDataSource(AustinContext ctx, ICatalog catalogIdSources, List itemIdSource) {
		super(ctx, catalogIdSources, itemIdSource);
	}

	/*
     * (non-Javadoc)
     * @see com.ibm.ccd.element.interfaces.IIdSource#getItemIterator(int, int)
     */
    public Iterator getItemIterator(int startRow, int endRow) throws AustinException {
		// subList treats endRow as exclusive and throws IndexOutOfBoundsException when startRow >
		// endRow or endRow > size(); rows 0 to 3 return the first three items.
		return itemsList.subList(startRow, endRow).iterator();
	}
    

	/*
	 * (non-Javadoc)
	 * @see com.ibm.ccd.element.interfaces.IItemDataSource#size()
	 */
	public int size() throws AustinException {
		return itemsList.size();
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.ccd.content.common.ItemDataSource#get(int)
	 */
	public Object get(int index) throws AustinException {
		return itemsList.get(index);
	}

}
