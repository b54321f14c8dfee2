/*
 * Keeps a selection as two int lists, item ids and category ids, plus an associated category tree,
 * and deletes its database rows. The add methods keep each list free of repeats by checking
 * membership first, and the remove methods drop a matching id by its position. The bulk add and
 * remove methods loop over a MultiTypeList and call the single-id versions. The selection's id,
 * company id and context come from AbstractEntrySelection and are used by delete.
 */
package com.ibm.ccd.element.common;

import com.ibm.ccd.content.interfaces.ICategoryTree;
import com.ibm.ccd.element.interfaces.IEntrySelection;

import common.db.QueryExec;
import common.error.AustinException;
import common.gendb.GenCtgScaSelectedCategoryTable;
import common.gendb.GenCtgSelSelectionTable;
import common.gendb.GenCtgSitSelectedItemTable;
import common.gendb.GenCtgSynSyndicationTable;
import common.util.MultiTypeList;

/**
 * Entry selection holding a static list of selected item and category ids.
 */
public abstract class StaticEntrySelection extends AbstractEntrySelection
    implements IEntrySelection {

    public static final String copyright = "Licensed Material - Property of Example Corp , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Public, so code that writes here directly bypasses the no-duplicate check in addItemId.
     */
    public MultiTypeList m_item_ids = new MultiTypeList();
    public MultiTypeList m_category_ids = new MultiTypeList();
    public ICategoryTree m_ctr;

    public void unselectEntries() {
        // Removes from a clone because removeItemIds walks its argument by index while
        // removeItemId shrinks m_item_ids. Passing the field itself would shift entries under the
        // loop and skip every other id.
        MultiTypeList collection = (MultiTypeList)m_item_ids.clone();
        removeItemIds(collection);
        collection = (MultiTypeList)m_category_ids.clone();
        removeCategoryIds(collection);
    }

    public void addItemId(int id) {
        // Adding an id already present does nothing, so calling addItemId twice with 7 leaves a
        // single 7.
        if(!m_item_ids.containsInt(id)) {
            m_item_ids.addInt(id);
        }
    }

    public void addItemIds(MultiTypeList items) {
        for(int i = 0; i < items.size(); i++) {
            addItemId(items.getInt(i));
        }
    }

    public void addCategoryId(int id) {
        if(!m_category_ids.containsInt(id)) {
            m_category_ids.addInt(id);
        }
    }

    public void addCategoryIds(MultiTypeList categories) {
        for(int i = 0; i < categories.size(); i++) {
            addCategoryId(categories.getInt(i));
        }
    }

    public void removeCategoryId(int id) {
        int catId = -1;

        // indexOfInt gives a position, not a value; a negative result means the id is absent and
        // nothing changes. Only the first matching position is removed.
        if((catId = m_category_ids.indexOfInt(id)) >= 0) {
            m_category_ids.removeInt(catId);
        }
    }

    public void removeCategoryIds(MultiTypeList categories) {
        for(int i = 0; i < categories.size(); i++) {
            removeCategoryId(categories.getInt(i));
        }
    }

    public void removeItemId(int id) {
        int itemId = -1;

        // Same rule as removeCategoryId: the id is looked up first, and the position found is what
        // removeInt takes.
        if((itemId = m_item_ids.indexOfInt(id)) >= 0) {
            m_item_ids.removeInt(itemId);
        }
    }

    public void removeItemIds(MultiTypeList items) {
        for(int i = 0; i < items.size(); i++) {
            removeItemId(items.getInt(i));
        }
    }

    public MultiTypeList getCategoryIds() {
        return m_category_ids;
    }
  
    public MultiTypeList getItemIds() {
        return m_item_ids;
    }

    /**
     * m_ctr is null until setCategoryTree runs, so that call must come first.
     */
    public int getCatTreeId() 
        throws AustinException {
        return m_ctr.getId();
    }

    public ICategoryTree getCategoryTree()
        throws AustinException {
        return m_ctr;
    }

    public void setCategoryTree(ICategoryTree ctr) {
        m_ctr = ctr;
    }

    /*
     * Deletes the selection, all items, categories and syndications associated with it.
     */
    public int delete(boolean checkUsage) throws AustinException {

        int deletedRows = 0;
        int permissionDeletedRows = 0;

        // With checkUsage, a selection still named by a syndication or by an aggregate update is
        // left in place, and 0 is returned with no row touched.
        if(checkUsage) {
            int nCount = QueryExec.getSelectionUseCountInSyn(m_ctx, this.getId());
            if(nCount > 0) {
                return 0;
            }

            // check use in aggregate updates
            nCount = QueryExec.getSelectionUseCountInAggregateUpdate(m_ctx, this.getCompanyId(), "sel_id", this.getId() + "");
            if(nCount > 0) {
                return 0;
            }
        }

	// do core required deletes
	deletedRows += GenCtgSelSelectionTable.delById(m_ctx, this.getCompanyId(),  this.getId());
	// The selection row, its selected item rows and its selected category rows are all deleted by
	// company and selection id. The result is the sum of every table's deleted row count: for
	// example, 1 selection, 4 items, 2 categories and 0 syndications give 7.
	deletedRows += GenCtgSitSelectedItemTable.delBySelection(m_ctx, this.getCompanyId(), this.getId());
	deletedRows += GenCtgScaSelectedCategoryTable.delBySelection(m_ctx, this.getCompanyId(), this.getId());

	// delete any syndications using this selection
	deletedRows += GenCtgSynSyndicationTable.delBySelectionId(m_ctx, this.getCompanyId(), this.getId());
	// The syndication rows removed just above are included in this count; with checkUsage false
	// they are removed even when they use this selection.
	return deletedRows;
    }
}
