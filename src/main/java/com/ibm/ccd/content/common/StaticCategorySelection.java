package com.ibm.ccd.content.common;

import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.content.interfaces.ICategorySet;
import com.ibm.ccd.content.interfaces.ICategoryTree;
import com.ibm.ccd.content.interfaces.IStaticCategorySelection;
import com.ibm.ccd.content.view.TrigoTreeView;
import com.ibm.ccd.element.common.StaticEntrySelection;
import com.ibm.ccd.element.interfaces.IEntryIdSource;
import com.ibm.ccd.element.interfaces.IEntrySet;

import common.context.AustinContext;
import common.db.IQuery;
import common.db.Int1DProcessor;
import common.db.QueryExec;
import common.db.SelectFromWhere;
import common.enum_.gen.CatalogTypeEnum;
import common.enum_.gen.SelectionTypeEnum;
import common.error.AustinException;
import common.event.Enqueue;
import common.gendb.GenCtgScaSelectedCategory;
import common.gendb.GenCtgScaSelectedCategoryTable;
import common.gendb.GenCtgSelSelection;
import common.gendb.GenCtgSelSelectionTable;
import common.gendb.GenCtgSitSelectedItem;
import common.gendb.GenCtgSitSelectedItemTable;
import common.locale.ResourceList;
import common.security.ObjectActionInfo;
import common.util.Checks;
import common.util.MultiTypeList;
import common.util.StringUtils;

import java.util.HashMap;

/**
 * Static Selection class. This class represents the selection object that has
 * been explicitly created by adding/deleting items and/or categories to it.
 * This gets stored in the DB for future reference. It is identified by its
 * name.
 */
public class StaticCategorySelection extends StaticEntrySelection implements IStaticCategorySelection {

    public static final String copyright = 
        "Licensed Material - Property of Example Vendor , 5724-I68. (C) Copyright Example Vendor 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    MultiTypeList m_category_ids;

    private String _topWithClause = "\n ";


    /**
     * Creates a new, unsaved static selection on the given category tree.
     * 
     * @param ctx
     *            AustinContext
     * @param container
     *            the container that the selection will apply to
     * @param name
     *            the name for the static selection
     */

    public StaticCategorySelection(AustinContext ctx, ICategoryTree container, String name) throws AustinException {
        m_category_ids = new MultiTypeList();
        this.m_ctx = ctx;
        this.m_container = container;
        // The row starts with a placeholder name, the default selection id and the static type,
        // and the name is replaced by setName right after. Because the id stays at the default
        // value, isSelectionIdValid is false until toDB assigns one.
        GenCtgSelSelection dbobj = new GenCtgSelSelection(m_ctx.getCompanyId(), m_container.getId(), m_container
                .getVersionId(), "rule_name", Checks.SELECTION_ID_DEFAULT_VALUE,
                SelectionTypeEnum.STATICSELECTION_ENUM.db, m_container.getId(),
                SelectionTypeEnum.VISIBLESELECTION_ENUM.db, 
                m_ctx.getSecurityContext().getDefaultObjectGroupId());
        setDBObj(dbobj);
        setName(name);
        // This has to follow the assignment of m_container, since getCategoryTree casts the
        // container.
        m_ctr = getCategoryTree();
    }

    /**
     * Constructs a new StaticCategorySelection object with an empty name.
     * 
     * @param ctx
     *            AustinContext
     * @param container
     *            the container that the selection will apply to
     */

    public StaticCategorySelection(AustinContext ctx, ICategoryTree container) throws AustinException {
        this(ctx, container, "");
    }

    /**
     * Returns the static selection based on an id
     * 
     * @param ctx
     *            AustinContext
     * @param id
     *            identifier for the selected object
     * @return the static category selection object
     * @exception AustinException
     */

    public static StaticCategorySelection getById(AustinContext ctx, int id) throws AustinException {
        GenCtgSelSelection dbobj = GenCtgSelSelectionTable.getById(ctx, ctx.getCompanyId(), id);
        // A row of any type other than static is treated the same as a missing row and reported as
        // not found.
        if (dbobj == null || !(dbobj.getSelectionType().equals(SelectionTypeEnum.STATICSELECTION_ENUM.db)))
        {
            throw new AustinException(ctx.getMessage(
                ResourceList.AUSTINBEANS_ERROR_STATIC_SELECTION_NOT_FOUND, new Object[]
            { new StringBuffer().append("").append(id).toString() }));
        }
        int tree_id = dbobj.getCatTreeId();
        ICategoryTree container = ctx.getCatalogMgr().getCategoryTreeByIdVersion(tree_id, dbobj.getVersionId());
        // The constructor builds a fresh header with the default id, and setDBObj then replaces it
        // with the stored row so the loaded id and name apply.
        StaticCategorySelection result = new StaticCategorySelection(ctx, container);
        result.setDBObj(dbobj);
        result.m_ctr = container;

        // Now we need to add the stored item and category ids to the
        // selection created above.

        GenCtgSitSelectedItem[] include_items = GenCtgSitSelectedItemTable.getBySelection(ctx, ctx.getCompanyId(),
                id);
        if (include_items != null)
        {
            for (int i = 0; i < include_items.length; i++)
            {
                // addItemId skips duplicates, so repeated stored rows collapse to one id.
                result.addItemId(include_items[i].getItemId());
            }
        }
        GenCtgScaSelectedCategory[] da_category_ids = GenCtgScaSelectedCategoryTable.getBySelection(ctx, ctx
                .getCompanyId(), id);
        if (da_category_ids != null)
        {
            for (int i = 0; i < da_category_ids.length; i++)
            {
                result.addCategoryId(da_category_ids[i].getCategoryId());
            }
        }
        return result;
    }

    /**
     * unselect entries for construction of new staticselection
     */

    public void unselectEntries() {
        // The lists are cloned because removeItemIds and removeCategoryIds shrink the same lists
        // they would otherwise iterate.
        removeItemIds((MultiTypeList) this.m_item_ids.clone());
        removeCategoryIds((MultiTypeList) this.m_category_ids.clone());
    }



    /**
     * Store the object in the DB. If the selection previously existed, then it
     * is removed and then added again. Otherwise we create the new
     * StaticSelSelection object.
     * 
     * @exception common.error.AustinException
     */

    public void toDB() throws AustinException {
        // First check if the object has a name.
        if (getName().equals(""))
        {
            throw new AustinException(getContext().getMessage(
                    ResourceList.AUSTINBEANS_ERROR_STATIC_SELECTION_DUPLICATE, null));
        } else
        {
            Checks.checkSelectionId(null);

            // check if the name already exists. If so, reuse that object's ID.

            GenCtgSelSelection[] dupl_selections = GenCtgSelSelectionTable.getByName(getContext(), getCompanyId(),
                    getName());
            // Only the first row with the same name is looked at. A name match with a different id
            // makes this object adopt that id, so the save replaces the stored selection of that
            // name.
            if (dupl_selections != null && (dupl_selections.length > 0) && (dupl_selections[0] != null))
            {
                if (dupl_selections[0].getSelectionId() != getId())
                {
                    // We found an existing object with the same name. Delete
                    // this object's saved copy and take over the existing ID.

                    if (Checks.isSelectionIdValid(getId()))
                    {
                        // This object's own earlier saved copy is removed before the id is taken
                        // over, so two stored selections never keep the same name.
                        delete(false);
                    }
                    setId(dupl_selections[0].getSelectionId());
                }
                // Note: The else case implies that we were actually updating an
                // existing object.
            }

            // If we are updating an existing object then we delete its stored
            // rows first.
            int id;
            // An update is delete then insert under the same id. The header row, the item rows and
            // the category rows are all removed, so no stale rows outlive the save.
            if (Checks.isSelectionIdValid(getId()))
            {
                id = getId();
                GenCtgSelSelectionTable.delById(getContext(), getCompanyId(), id);
                GenCtgSitSelectedItemTable.delBySelection(getContext(), getCompanyId(), id);
                GenCtgScaSelectedCategoryTable.delBySelection(getContext(), getCompanyId(), id);
            } else
            {
                // A new id comes from the sequence only when no valid id exists after the name
                // check.
                id = GenCtgSelSelectionTable.getSequence(getContext());
            }

            GenCtgSelSelection dbobj = new GenCtgSelSelection(getCompanyId(), // company_id
                    getContainerId(), // catalog_id
                    getVersionId(), // version_id
                    getName(), // name
                    id, // selection_id
                    getType(), // selection_type
                    getContainerId(), // cat_tree_id
                    getHiddenFlag(), // hidden_flag
                    m_object_group_id); // object_group_id
            GenCtgSelSelectionTable.insertAll(getContext(), dbobj);

            Enqueue.enQueueBasicSelAdded(getContext(), getContext().getMessage(
                ResourceList.AUSTINBEANS_INFO_BASIC_SELECTION_ADDED, null), getName());

            // Store the selected item ids.
            MultiTypeList.IteratorInt ii = m_item_ids.iteratorInt();
            while (ii.hasNext())
            {
                GenCtgSitSelectedItemTable.insert(getContext(), new GenCtgSitSelectedItem(getCompanyId(), // company_id
                         id, // selection_id
                         getContainerId(), // cat_tree_id
                         getContainerId(), // catalog_id
                         ii.next())); // item_id
            }

            // Store the selected category ids.
            ii = m_category_ids.iteratorInt();
            GenCtgScaSelectedCategory dbobj_item = null;
            while (ii.hasNext())
            {
                int j = ii.next();
                dbobj_item = new GenCtgScaSelectedCategory(getCompanyId(), // company_id
                         id, // selection_id
                         getContainerId(), // catalog_id
                         getContainerId(), // cat_tree_id
                         j); // category_id
                GenCtgScaSelectedCategoryTable.insert(getContext(), dbobj_item);
            }

            // The id is set after all inserts succeed. If an insert throws part way, the object
            // keeps its previous id.
            setId(id);
        }
    }

    /**
     * Returns the SQL query. Its null in this case as we dont provide a query
     * statement.
     * 
     * @return the SQL query statement
     */

    public SelectFromWhere toSqlQuery() throws AustinException {
        return null;
    }

    /**
     * Creates a SQL for the category selection, depending on whether the
     * selection has been saved.
     * 
     * @param countOnly
     *            Set this to true if you want the sql statement to only count
     *            the items and not return a list of them.
     * 
     * @return the SQL statement for the selection
     * 
     * @throws common.error.AustinException
     * 
     */
    public String toSql(boolean countOnly) throws AustinException {
        // A saved selection reads its categories from the stored rows. An unsaved one builds IN
        // lists from the ids held in memory, so unsaved changes to a saved selection are not
        // reflected until toDB.
        if (Checks.isSelectionIdValid(getId()))
        {
            return toSqlForSavedSelection(countOnly);
        } else
        {
            return toSqlForUnsavedSelection(countOnly);
        }
    }

    /**
     * Return the part of the SQL statement for count with clause.
     * 
     * @return the count with clause statement
     */
    public String getTopWithClause() throws AustinException {
        return _topWithClause;
    }

    /**
     * Creates a SQL for the category selection, if not saved. It is formed
     * from the category ids held in memory.
     * 
     * @param countOnly
     *            not used for unsaved selections.
     * 
     * @return the SQL statement for the selection
     * 
     * @throws common.error.AustinException
     * 
     */

    public String toSqlForUnsavedSelection(boolean countOnly) throws AustinException {
        // Outside a collaboration area, restrict to viewable categories if the
        // user lacks the right to view hierarchy nodes.
        
        boolean needCategorySecurity = false; 
        // The security subquery is added only outside a collaboration area, and only when the user
        // lacks the view-hierarchy-nodes action on the tree's object group.
        if (m_container != null && 
                !m_container.isCollaborationArea() && !(m_ctx.getSecurityContext().hasAccessToObjectActionForUser(m_ctx.getSecurityContext().getUserId(), 
                        m_ctx.getCompanyId(), ObjectActionInfo.Hierarchy__view_hierarchy_nodes, this.getCategoryTree().getObjectGroupId())))
                {
                    needCategorySecurity = true;
                }
        
        // num_items and num_pieces are worked out from the item ids but play no part in the SQL
        // built below; only category ids are queried.
        int []item_ids = m_item_ids.toArrayInt();
        int num_items = item_ids.length;
        String sq_item = null;
        // Each IN list holds at most max_rows ids.
        
        final int max_rows = 1000;
        // Round up to whole pieces: 2500 ids with max_rows 1000 give 2 + 1 = 3 pieces, and 0 ids
        // give 0 pieces.
        int num_pieces = num_items / max_rows + (num_items % max_rows == 0 ? 0 : 1);

        // The selected categories are queried in pieces of at most max_rows
        // ids, joined by UNION.
        
        int[] category_ids = m_category_ids.toArrayInt();
        int num_categories = category_ids.length;
        int cat_num_pieces = num_categories / max_rows + (num_categories % max_rows == 0 ? 0 : 1);

        for (int count = 0; count < cat_num_pieces; count++)
        {
            int begin_cutoff = count * max_rows;
            int loop_rows = max_rows;

            // Check if this is the last piece. If so, we need to fill it with the remaining rows.

            if (cat_num_pieces - 1 == count)
            {
                 // The last piece takes the remainder, so 2500 categories end with a piece of 500.
                 // When the count is an exact multiple, such as 2000, the remainder is 0 and the
                 // last piece is a full 1000.
                 int remain_rows = num_categories % max_rows;
                 loop_rows = (remain_rows == 0 ? max_rows : remain_rows);
            }
            
            // Each piece is copied out so the IN list for one SELECT never holds more than
            // max_rows ids.
            int[] piece_category_ids = new int[loop_rows];
            System.arraycopy(category_ids, begin_cutoff, piece_category_ids, 0, loop_rows);
           
            // sq_item stays null until a piece is built. With no categories the loop never runs
            // and the fallback query below is returned.
            if (null == sq_item)
                sq_item = "";

            // Now we figure out all the categories that we need to be
                    // considered. If none then this part of the statement is not needed.
            if (category_ids.length > 0)
                sq_item += new StringBuffer()
                .append("\n SELECT cat_id \n   FROM tctg_cat_category \n  WHERE cat_company_id = ")
                .append(getCompanyId())
                .append("\n")
                .append("    AND cat_container_id = ")
                .append(getContainerId())
                .append("\n")
                .append("    AND cat_id in ( ")
                .append(StringUtils.getCommaSeperatedEntryIds(piece_category_ids))
                .append(" ) ")
                .append("\n").append("    AND cat_version_id <= ")
                .append(getVersionId())
                .append("\n")
                .append("    AND cat_next_version_id >= ")
                .append(getVersionId())
                .append((needCategorySecurity)
                        ?  new StringBuffer().append("               AND cat_id in ( ")
                      .append(TrigoTreeView.getSecuritySubQueryForCategories(m_ctx, Checks.CATALOG_ID_DEFAULT_VALUE, getContainerId(), getVersionId(), false))
                      .append(" ) ").toString()
                      : "")
                .toString();

             // UNION the pieces, if there are multiple pieces
            if (count < cat_num_pieces - 1)
            {
                // The UNION goes only between pieces, never after the last, so three pieces give
                // SELECT UNION SELECT UNION SELECT.
                sq_item += "\n UNION ";
            }
        
        } // for each piece of categories
        if (!StringUtils.isEmpty(sq_item)) {
            return sq_item;
        }
        else {
            // This always-false predicate still yields a valid cat_id query with no rows, so
            // callers can embed or execute it when nothing is selected.
            return "SELECT cat_id FROM tctg_cat_category WHERE 0 = 1";
        }

    }

  
    
    
    /**
     * Creates a SQL for the category selection, if saved. It reads the
     * category ids stored for this selection.
     * 
     * @param countOnly
     *            Set this to true if you want the sql statement to only count
     *            the categories and not return a list of them.
     * 
     * @return the SQL statement for the selection
     * 
     * @throws common.error.AustinException
     * 
     */
    private String toSqlForSavedSelection(boolean countOnly) throws AustinException {
        // Outside a collaboration area, restrict to viewable categories if the
        // user lacks the right to view hierarchy nodes.
        boolean needCategorySecurity = false;      
        if (m_container != null && 
            !m_container.isCollaborationArea() && !(m_ctx.getSecurityContext().hasAccessToObjectActionForUser(m_ctx.getSecurityContext().getUserId(), 
                    m_ctx.getCompanyId(), ObjectActionInfo.Hierarchy__view_hierarchy_nodes, this.getCategoryTree().getObjectGroupId())))
            {
                needCategorySecurity = true;
            }
       
        boolean isOrganization = false;
        if (getContainer() instanceof ICatalog){
          isOrganization = (((ICatalog)getContainer()).getCatalogTypeEnum() == CatalogTypeEnum.ORGANIZATION_ENUM);
        }
        // countOnly switches only the select list; the FROM and WHERE clauses are the same for
        // both forms.
        String sq =
           "\n"
          + ((countOnly) ? "   SELECT COUNT(1) " : "   SELECT cat_id ")
          + "\n"
          + "     FROM tctg_cat_category "
          + "\n"
          + "    WHERE cat_company_id = " + getCompanyId()
          + "\n"
          + "      AND cat_container_id = " + getContainerId()
          + "\n"
          + "      AND cat_id in ( SELECT sca_category_id "
          + "\n"
          + "                        FROM tctg_sca_selected_category "
          + "\n"
          + "                       WHERE sca_company_id = " + getCompanyId()
          + "\n"
          + "                         AND sca_catalog_id = " + getContainerId()
          + "\n"
          + "                         AND sca_cat_tree_id = " + getContainerId()
          + "\n"
          + "                         AND sca_selection_id = " + getId()
          + " ) "
          + "\n"
          + "      AND cat_version_id <= "+getVersionId()
          + "\n"
          + "      AND cat_next_version_id >= "+getVersionId()
          + ((needCategorySecurity)
              ?  new StringBuffer().append("               AND cat_id in ( ")
             .append(TrigoTreeView.getSecuritySubQueryForCategories(m_ctx, Checks.CATALOG_ID_DEFAULT_VALUE, getContainerId(), getVersionId(), isOrganization))
             .append(" ) ").toString()
             : "");

        return  sq;
    }
    
    

    /**
     * Get the category IDs that are selected, by running the selection's SQL.
     */

    public int[] getCategoryList() throws AustinException {
        int[] items = null;
        try {
            String sql = toSql(false); // Sql Query method
            String err_msg = getContext().getMessage(
                    ResourceList.AUSTINBEANS_ERROR_FAILED_TO_RETRIEVE_ITEMS_FOR_SELECTION, null);
            IQuery query = getContext().getDBContext().newQuery(sql);
            query.setErrMsg(err_msg);
            // Any query failure is rethrown with the generate-items message, with the original
            // kept as the cause.
            items = (int[]) query.execute(Int1DProcessor.inst());
        }
        catch (AustinException ae) {
            throw new AustinException(getContext().getMessage(
                    ResourceList.AUSTINBEANS_ERROR_FAILED_TO_GENERATE_ITEMS_FOR_SELECTION, null), ae);
        }
        return items;
    }


    /**
     * Return an object that represents the categories in the selection.
     * 
     * @return the 'definition' of the entry set that includes the categories.
     */

    public ICategorySet getCategorySet() throws AustinException {
        // Every call runs the selection's query again.
        CategorySet set = new CategorySet(getContext(), getCategoryTree(), getCategoryList(), false);
        return set;
    }


    public IEntrySet getEntrySet() throws AustinException {
        return getCategorySet();
    }

    /**
     * Return an object that allows the user to retrieve the entries from the
     * selection in some order or possibly a subset of the selection.
     * 
     * @return the id source for the categories of this selection.
     */

    public IEntryIdSource getEntryIdSource() {
        return new CategorySelectionIdSource(m_ctx,this);
    }
    
    /**
     * Returns the HashMap of Categories, which have manually selected items.
     * 
     * @return a map from category id to the '|' separated item ids.
     */

    public HashMap getManuallySelectedCategoryItemIdsForDisplay() throws AustinException {
        String[][] itemIdsTwoDimensionalArray = null;
        try {
            itemIdsTwoDimensionalArray = QueryExec.getStaticSelectionManuallySelectedItemCategoriesForDisplay(
                    getContext(), getCompanyId(), 
                    getContainerId(), getCategoryTree().getId(), getCompanyId(), getContainerId(), getCategoryTree().getId(), 
                    getId(), getVersionId(), getVersionId());
        }
        catch (AustinException ae) {
            throw new AustinException(getContext().getMessage(
                    ResourceList.AUSTINBEANS_ERROR_FAILED_TO_GENERATE_ITEMS_FOR_SELECTION, null), ae);
        }
        int itemCategoryId = -1;
        int lastItemCategoryId = -1;
        String itemIdsSeperatedByPipes = "";
        //Store the item ids seperated by '|' along with the category id.
        HashMap categoriesWithItemIds = new HashMap();
        // This throws a NullPointerException if the query returns null instead of an empty array.
        for (int i = 0; i < itemIdsTwoDimensionalArray.length; i++) {
            
            // This relies on the rows arriving grouped by category id. A category whose rows are
            // split apart would be put again, and the later put would overwrite the earlier item
            // list.
            itemCategoryId = Integer.parseInt(itemIdsTwoDimensionalArray[i][0]);
            if(itemCategoryId != lastItemCategoryId){
                
                // Add the itemIdsSeperatedByPipes of the previous category, even if it is empty.
                categoriesWithItemIds.put(Integer.toString(lastItemCategoryId), itemIdsSeperatedByPipes);
                
                //Reset the itemIdsWithPipes, to handle the scenario where it has more than one manually selected items.
                itemIdsSeperatedByPipes = itemIdsTwoDimensionalArray[i][1];
            }
            else{
                
                //Put the item id and '|' to form a list of item ids.
                itemIdsSeperatedByPipes = itemIdsSeperatedByPipes + "|" 
                    + itemIdsTwoDimensionalArray[i][1];
            }
            
            //Reset the lastItemCategoryId.
            lastItemCategoryId = itemCategoryId;                
        }
        
        // This puts the last group. With no rows at all it still adds the "-1" key with an empty
        // value.
        categoriesWithItemIds.put(Integer.toString(lastItemCategoryId), itemIdsSeperatedByPipes);
        
        return categoriesWithItemIds;
    }    
    
    /**
     * Add another entry id to the selection list, unless already present.
     * 
     * @param id
     *            item id
     */

    public void addItemId(int id) {
        // This is a linear membership test, so adding n ids one by one costs O(n²).
        if (!m_item_ids.containsInt(id))
        {
            m_item_ids.addInt(id);
        }
    }

    /**
     * Add a set of entry ids to the selection list.
     * 
     * @param ids
     *            set of item ids.
     */

    public void addItemIds(MultiTypeList ids) {
        for (int i = 0; i < ids.size(); i++)
        {
            addItemId(ids.getInt(i));
        }
    }

    /**
     * Add a category id, unless already present.
     * 
     * @param cat_id
     *            identifies the category
     */

    public void addCategoryId(int cat_id) {
        if (!m_category_ids.containsInt(cat_id))
        {
            m_category_ids.addInt(cat_id);
        }
    }

    /**
     * Add a set of category ids.
     * 
     * @param cat_ids
     *            set of category identifiers
     */

    public void addCategoryIds(MultiTypeList cat_ids) {
        for (int i = 0; i < cat_ids.size(); i++)
        {
            addCategoryId(cat_ids.getInt(i));
        }
    }

    /**
     * Remove a category id from the category list.
     * 
     * @param cat_id
     *            identifies the category
     */

    public void removeCategoryId(int cat_id) {
        int ndx = -1;
        // Only the first occurrence is removed. Duplicates cannot occur when ids come in through
        // addCategoryId.
        if ((ndx = m_category_ids.indexOfInt(cat_id)) >= 0)
        {
            m_category_ids.removeInt(ndx);
        }
    }

    /**
     * Remove a set of category ids.
     * 
     * @param cat_ids
     *            set of category identifiers
     */

    public void removeCategoryIds(MultiTypeList cat_ids) {
        for (int i = 0; i < cat_ids.size(); i++)
        {
            removeCategoryId(cat_ids.getInt(i));
        }
    }

    /**
     * Remove an entry id from the selection list.
     * 
     * @param id
     *            item id
     */

    public void removeItemId(int id) {
        int ndx = -1;
        if ((ndx = m_item_ids.indexOfInt(id)) >= 0)
        {
            m_item_ids.removeInt(ndx);
        }
    }

    /**
     * Remove a set of entry ids from the selection list.
     * 
     * @param ids
     *            set of item ids.
     */

    public void removeItemIds(MultiTypeList ids) {
        for (int i = 0; i < ids.size(); i++)
        {
            removeItemId(ids.getInt(i));
        }
    }


    /**
     * Method to get the category ids
     * @return MultiTypeList
     */
    public MultiTypeList getCategoryIds()
    {
        // The live list is returned. Changing it bypasses the duplicate check in addCategoryId.
        return m_category_ids;
    }

    /**
     * Method to get the item ids
     * @return MultiTypeList
     */
    public MultiTypeList getItemIds()
    {
        return m_item_ids;
    }
    
    public ICategoryTree getCategoryTree() {
        return (ICategoryTree) this.getContainer();
    }

    public CategoryIdSource getCategoryIdSource() {
      return null;
    }

}
