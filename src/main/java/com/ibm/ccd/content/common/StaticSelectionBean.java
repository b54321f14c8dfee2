/*
 * Holds a static selection: a named, fixed set of item ids and category ids tied to one catalog
 * version and one category tree, and turns it into SQL that yields the selected item ids. New
 * selections come from the public constructors; stored ones come from getByName or getById, which
 * read the header row and then the selected-item and selected-category rows. The add and remove
 * methods edit the two id lists in memory and keep each id only once. toDB rewrites the header and
 * all member rows under one selection id. toSql then reads either the stored member tables or the
 * in-memory ids, and getItemList and getItemSet run that SQL.
 */
package com.ibm.ccd.content.common;

import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.content.interfaces.ICategoryTree;
import com.ibm.ccd.content.interfaces.IItemSet;
import com.ibm.ccd.content.interfaces.ISelection;
import com.ibm.ccd.content.interfaces.IStaticSelection;
import com.ibm.ccd.content.view.TrigoTreeView;

import common.context.AustinContext;
import common.db.IQuery;
import common.db.Int1DProcessor;
import common.db.QueryExec;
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
import common.gendb.GenCtgSynSyndicationTable;
import common.locale.ResourceList;
import common.security.ObjectActionInfo;
import common.util.Checks;
import common.util.MultiTypeList;
import common.util.StringUtils;

import java.util.HashMap;

/**
 * Each item-producing query keeps only rows valid at a version, using version_id <= v and
 * next_version_id >= v. When the user lacks the relevant view right, it also adds a security
 * subquery from TrigoTreeView.
 */
public class StaticSelectionBean implements IStaticSelection {
    /**
     * Constant string kept on the class; no method here reads it.
     */
    public static final String copyright =
    "Licensed Material - Property of Acme , 5724-I68. " +
    "(C) Copyright Acme Corp. 2000, 2004 - All Rights Reserved. " +
    "US Government Users Restricted Rights - Use, duplication or disclosure " +
    "restricted by GSA ADP Schedule Contract with Acme Corp.";

    /**
     * Returned unchanged by getTopWithClause; it holds only a newline and a space, so callers that
     * splice it into a query add no real clause.
     */
    public String _topWithClause = "\n ";

    /**
     * Used only by getByName and getById, which assign the fields directly instead of going
     * through the catalog-based constructor.
     */
    private StaticSelectionBean(){}
    public StaticSelectionBean(AustinContext ctx, ICatalog catalog)
        throws AustinException
    {
        // The name starts empty, and toDB throws on an empty name, so setName must be called
        // before the bean can be saved.
        this(ctx, catalog, "");
    }

    /**
     * Returns null when no static selection has this name in the context's company, unlike
     * getById, which throws.
     */
    public static StaticSelectionBean getByName(AustinContext ctx, String name)
        throws AustinException
    {
        GenCtgSelSelection genSel;

        StaticSelectionBean bean;
        GenCtgSitSelectedItem[]      items;
        GenCtgScaSelectedCategory[]  categories;
        int selectionId;

        // Matches on the name and also on the static selection type, so a selection of another
        // type with the same name is not found here.
        genSel = GenCtgSelSelectionTable.getByNameType(ctx, ctx.getCompanyId(),
            name, SelectionTypeEnum.STATICSELECTION_ENUM.db);

        if(null == genSel) {
            return null;
        }
        selectionId = genSel.getSelectionId();

        bean = new StaticSelectionBean();
        bean.m_ctx = ctx;
        // The catalog is loaded at the version stored in the header, so getVersionId and every
        // version filter in the SQL use that stored version rather than the latest one.
        bean.m_catalog = ctx.getCatalogMgr().getCatalogByIdVersion(
                genSel.getCatalogId(), genSel.getVersionId());
        bean.setName(genSel.getSelectionName());
        bean.m_hiddenFlag = genSel.getHiddenFlag();
        bean.setId(selectionId);
        // The tree comes from the header's tree id instead of the catalog's primary tree, which
        // the public constructor would pick.
        bean.setCategoryTree(bean.getCatalog().getCategoryTree(genSel.getCatTreeId()));
        bean.m_object_group_id = genSel.getObjectGroupId();

        // Ids go through addItemId, so a duplicate stored row collapses into one list entry. A
        // null result leaves the list empty.
        items = GenCtgSitSelectedItemTable.getBySelection(ctx,
            ctx.getCompanyId(), selectionId);
        if(null != items) {
            for(int ii=0; ii < items.length; ++ii) {
                bean.addItemId(items[ii].getItemId());
            }
        }
        categories = GenCtgScaSelectedCategoryTable.getBySelection(ctx,
            ctx.getCompanyId(), selectionId);
        if(null != categories) {
            for(int ii=0; ii < categories.length; ++ii) {
                bean.addCategoryId(categories[ii].getCategoryId());
            }
        }

        return bean;
    }

    /**
     * Throws instead of returning null when no row has this id or when the row is not a static
     * selection. The message carries the id as text.
     */
    public static StaticSelectionBean getById(AustinContext ctx, int selectionId)
        throws AustinException
    {
        GenCtgSelSelection genSel;
        StaticSelectionBean bean;
        GenCtgSitSelectedItem[]      items;
        GenCtgScaSelectedCategory[]  categories;

        genSel = GenCtgSelSelectionTable.getById(
                ctx, ctx.getCompanyId(), selectionId);
        // The type check stops a selection of another type with the same id space from being
        // loaded as a static one.
        if((null == genSel)
            || !genSel.getSelectionType().equals(
                    SelectionTypeEnum.STATICSELECTION_ENUM.db)) {
            throw new AustinException(
                    ctx.getMessage(ResourceList.AUSTINBEANS_ERROR_STATIC_SELECTION_NOT_FOUND,
                        new Object[] { "" + selectionId }));
        }

        bean = new StaticSelectionBean();
        bean.m_ctx = ctx;
        bean.m_catalog = ctx.getCatalogMgr().getCatalogByIdVersion(
            genSel.getCatalogId(), genSel.getVersionId());
        bean.setName(genSel.getSelectionName());
        bean.m_hiddenFlag = genSel.getHiddenFlag();
        bean.setId(selectionId);
        bean.setCategoryTree(bean.getCatalog().getCategoryTree(genSel.getCatTreeId()));
        bean.m_object_group_id = genSel.getObjectGroupId();

        items = GenCtgSitSelectedItemTable.getBySelection(ctx,
                ctx.getCompanyId(), selectionId);
        if(null != items) {
            for(int ii=0; ii < items.length; ++ii) {
                bean.addItemId(items[ii].getItemId());
            }
        }

        categories = GenCtgScaSelectedCategoryTable.getBySelection(ctx,
                ctx.getCompanyId(), selectionId);
        if(null != categories) {
            for(int ii=0; ii < categories.length; ++ii) {
                bean.addCategoryId(categories[ii].getCategoryId());
            }
        }

        return bean;
    }

    /**
     * The category tree defaults to the catalog's primary tree and the object group is taken from
     * the catalog. The selection id keeps its field default until setId or toDB sets it.
     */
    public StaticSelectionBean(AustinContext ctx, ICatalog catalog, String name)
        throws AustinException
    {
        m_ctx = ctx;
        m_catalog = catalog;
        m_selectionName = name;
        m_ctr = catalog.getPrimaryCategoryTree();
        m_object_group_id = catalog.getObjectGroupId();
    }

    /**
     * Passes clones of the lists rather than the live lists, since removeItemIds and
     * removeCategoryIds walk their argument by index while removeItemId and removeCategoryId
     * shrink m_item_ids and m_category_ids.
     */
    public void unselectEntries()
    {
        removeItemIds((MultiTypeList) m_item_ids.clone());
        removeCategoryIds((MultiTypeList) m_category_ids.clone());
    }

    /**
     * Saving replaces the whole stored selection: the header, item and category rows for the
     * chosen id are deleted and then written again from the in-memory lists.
     */
    public void toDB()
        throws AustinException
    {
        int selectionId;
        GenCtgSelSelection genSel;
        GenCtgSitSelectedItem   selitem;
        GenCtgScaSelectedCategory seltree;
        GenCtgSelSelection[] names;

        // The duplicate message is reused for an empty name, so a caller cannot tell the two
        // failures apart by message.
        if(getName().equals("")) {
            throw new AustinException(
                    m_ctx.getMessage(ResourceList.AUSTINBEANS_ERROR_STATIC_SELECTION_DUPLICATE, null));
        }

        // Placeholder only; both branches below assign selectionId before it is used.
        selectionId = Checks.checkSelectionId(null);
        names = GenCtgSelSelectionTable.getByName(m_ctx, getCompanyId(), getName());
        // Another selection already holds this name when the first match has a different id. Only
        // the first match is examined.
        if( null != names && names.length > 0
            && null != names[0] && names[0].getSelectionId() != getId() ) {

            // With delete rights on the other selection's object group, the bean's current rows
            // are removed unchecked and the bean takes over the other selection's id. The save
            // below then overwrites that selection in place. Without those rights the save is
            // refused.
            if( m_ctx.getSecurityContext().hasAccess(
                ObjectActionInfo.Selection__delete, names[0].getObjectGroupId()) ) {
                delete(false);
                setId(names[0].getSelectionId());
            }
            else {
                throw new AustinException(
                    m_ctx.getMessage(ResourceList.AUSTINBEANS_ERROR_STATIC_SELECTION_DUPLICATE, null));
            }
        }

        // A valid id means a stored selection. Its old header, item and category rows are deleted
        // first so the inserts below do not leave stale or doubled member rows. Otherwise a fresh
        // id is drawn from the table sequence.
        if(Checks.isSelectionIdValid(getId())) {
            selectionId = getId();

            GenCtgSelSelectionTable.delById(m_ctx, getCompanyId(), selectionId);
            GenCtgSitSelectedItemTable.delBySelection(m_ctx,
                getCompanyId(), selectionId);
            GenCtgScaSelectedCategoryTable.delBySelection(m_ctx,
                getCompanyId(), selectionId);
        } else {
            selectionId = GenCtgSelSelectionTable.getSequence(m_ctx);
        }

        genSel = new GenCtgSelSelection(
                getCompanyId(), getCatalogId(),  getVersionId(),
                getName(), selectionId, getType(), getCatTreeId(),
                getHiddenFlag(),
                m_object_group_id );

        // The header is inserted before the member rows, and the event is queued with the
        // selection name once the header exists.
        GenCtgSelSelectionTable.insertAll(m_ctx, genSel);

        Enqueue.enQueueBasicSelAdded( m_ctx,
            m_ctx.getMessage(
                ResourceList.AUSTINBEANS_INFO_BASIC_SELECTION_ADDED, null),
                    getName());

        // Each item row records the current tree id and catalog id alongside the selection id.
        // toSqlForSavedSelection later filters on the catalog id, and
        // toSqlForManuallySelectedCategories filters category rows on the tree id.
        MultiTypeList.IteratorInt ii = m_item_ids.iteratorInt();
        while(ii.hasNext()) {
            int itemId = ii.next();
            selitem = new GenCtgSitSelectedItem(getCompanyId(), selectionId,
                getCatTreeId(), getCatalogId(), itemId);
            GenCtgSitSelectedItemTable.insert(m_ctx, selitem);
        }

        MultiTypeList.IteratorInt jj = m_category_ids.iteratorInt();
        while(jj.hasNext()) {
            int categoryId = jj.next();
            seltree = new GenCtgScaSelectedCategory(
                getCompanyId(), selectionId, getCatalogId(),
                getCatTreeId(), categoryId);
            GenCtgScaSelectedCategoryTable.insert(m_ctx, seltree);
        }

        // Storing the id makes getId valid, so later toSql calls read the saved tables. In-memory
        // edits made after this point are not seen by toSql until toDB runs again.
        m_selectionId = selectionId;
    }

    /**
     * Chooses the SQL source by Checks.isSelectionIdValid: the saved branch reads the member
     * tables, and the unsaved branch inlines the ids held in memory.
     */
    public String toSql()
        throws AustinException
    {
        String sql;
        if ( Checks.isSelectionIdValid( getId() ) ){
            sql = toSqlForSavedSelection();
        }else{
            sql = toSqlForUnsavedSelection();
        }
        return sql;
    }

    public String getTopWithClause() throws AustinException{
        return _topWithClause;
    }

    /**
     * Builds one query branch per block of at most 1000 ids and joins the branches with UNION.
     * Each branch keeps the IN lists short.
     */
    public String toSqlForUnsavedSelection() throws AustinException {
        String sql = null;
        String sqlItemIds = null;
        String sqlCategoryIds = null;
        boolean restrictItemsBasedOnCategories = false;
        // Without the view-items right on the catalog's object group, each branch below also
        // requires the item to appear in the security subquery.
        if (! m_ctx.getSecurityContext().hasAccessToObjectActionForUser(
                m_ctx.getSecurityContext().getUserId(),
                m_ctx.getCompanyId(),
                ObjectActionInfo.Catalog__view_items,
                this.getCatalog().getObjectGroupId())){
            restrictItemsBasedOnCategories = true;
        }

        int[] itemIds = m_item_ids.toArrayInt();
        int howMany = itemIds.length;
        int maxItems = 1000;
        // Block count rounds up. For 2500 ids this is 2 + 1 = 3 blocks, starting at 0, 1000 and
        // 2000. For 2000 ids it is 2 + 0 = 2 blocks.
        int noTimesExecute = (howMany/maxItems) +
                            ((howMany%maxItems == 0) ? 0 : 1);
        int extension = maxItems;
        for(int ii=0; ii<noTimesExecute; ++ii){
            int startingPoint = maxItems * ii;
            int tempExtension = extension;
            // Only the last block can be short. For 2500 ids, leftOut = 500, so the third block
            // copies 500 ids. For 2000 ids, leftOut is 0, so the last block stays 1000.
            if(noTimesExecute-1 == ii){
                int leftOut = howMany%maxItems;
                tempExtension = ((leftOut == 0) ? maxItems : leftOut);
            }
            int[] tempArray = new int[tempExtension];
            System.arraycopy(itemIds, startingPoint, tempArray, 0, tempExtension);

            // sqlItemIds becomes non-null only inside the loop, so with no item ids it stays null.
            // The combination step below relies on that.
            if( null == sqlItemIds ){
                sqlItemIds = "";
            }

            if(tempArray.length > 0){
                sqlItemIds = sqlItemIds +
                    "select itm_id \n" +
                    "  from itm" +
                    " where itm_id in " +
                    "(" + StringUtils.getCommaSeperatedEntryIds(tempArray) + ")" + "\n" +
                    "   and itm_version_id  <= " + getVersionId() + "\n" +
                    "   and itm_next_version_id >= " + getVersionId() + " \n" +
                    /*if the user lacks view access, restrict to the permitted items*/
                    (restrictItemsBasedOnCategories ?
                        "               AND itm_id in ( " +
                        TrigoTreeView.getSecuritySubQueryForItems(
                            m_ctx, getCatalog().getId(),
                            getCategoryTree().getId(), getVersionId())
                        + " ) " : "")
                         ;

            }
            // UNION is added between blocks but not after the last one, so the text never ends in
            // a dangling UNION.
            if( ii <  noTimesExecute-1 ){
                sqlItemIds +=  " UNION\n";
            }
        }

        // Category ids are turned into item ids through the item-category map, scoped to this
        // company, catalog and tree, using the same block arithmetic as the items.
        int[] categoryIds = m_category_ids.toArrayInt();
        howMany = categoryIds.length;
        noTimesExecute = (howMany/maxItems) +
                         ((howMany%maxItems==0)?0:1);
        extension = maxItems;

        for (int i=0; i<noTimesExecute; ++i){
            int startingPoint = maxItems*i;
            int tempExtension = extension;
            if (noTimesExecute-1 == i){
                int leftOut = howMany%maxItems;
                tempExtension = ((leftOut == 0) ? maxItems : leftOut);
            }
            int[] tempArray = new int[tempExtension];
                System.arraycopy(categoryIds, startingPoint, tempArray, 0, tempExtension);

            if( null == sqlCategoryIds ){
                sqlCategoryIds = "";
            }
            if(categoryIds.length > 0){
                sqlCategoryIds = sqlCategoryIds +
                    "select icm_item_id as itm_id \n" +
                    " from tctg_icm_item_category_map " +
                    "where \n" +
                    "   icm_company_id = " + getCompanyId() + " \n" +
                    "   AND icm_catalog_id = " + getCatalogId() + " \n" +
                    "   AND icm_cat_tree_id = " + getCatTreeId() + " \n" +
                    "   AND icm_category_id in " +
                    "(" + StringUtils.getCommaSeperatedEntryIds(tempArray) + ")" + " \n" +
                    "   AND icm_version_id <= " + getVersionId() + " \n" +
                    "   AND icm_next_version_id >= " + getVersionId() + " \n" +
                    /*if the user lacks view access, restrict to the permitted items*/
                    (restrictItemsBasedOnCategories ?
                        "               AND icm_item_id in ( " +
                        TrigoTreeView.getSecuritySubQueryForItems(
                            m_ctx, getCatalogId(),
                            getCategoryTree().getId(), getVersionId())
                        + " ) " : "")
                         ;
            }
            if(i < noTimesExecute-1){
                sqlCategoryIds += " UNION\n";
            }
        }

        // With neither list filled, a query that returns no rows keeps callers' SQL valid. With
        // only one list filled, its branches are used alone. With both, the two unions are merged
        // under one outer select.
        if ((sqlItemIds == null) && (sqlCategoryIds == null)){
            sql = "select itm_id from itm where 0 = 1";
        } else if ((sqlItemIds != null) && (sqlCategoryIds == null)){
            sql = sqlItemIds;
        } else if ((sqlItemIds == null) && (sqlCategoryIds != null)){
            sql = sqlCategoryIds;
        } else {
            sql = "select itm_id from (\n" +
                  "                    "+ sqlItemIds + "\n" +
                  "                   ) " + "\n" +
                  "                   union " + "\n" +
                  "                   (" + "\n" +
                  "                    " + sqlCategoryIds + "" + "\n" +
                  "                   )" ;
        }
        return sql;
    }

    /**
     * Reads the stored member tables by getSelectionId, so it gives correct results only after
     * toDB has saved this selection.
     */
    private String toSqlForSavedSelection() throws AustinException {
        boolean restrictItemsBasedOnCategories = false;
        if (! m_ctx.getSecurityContext().hasAccessToObjectActionForUser(
                m_ctx.getSecurityContext().getUserId(),
                m_ctx.getCompanyId(),
                ObjectActionInfo.Catalog__view_items,
                this.getCatalog().getObjectGroupId())){
            restrictItemsBasedOnCategories = true;
        }

        // The first half gives the items mapped to the stored selected categories, within this
        // company, catalog and tree, at the catalog version.
        String sql =
            "         select icm_item_id as itm_id\n"
            + "          from tctg_icm_item_category_map \n"
            + "         where icm_company_id = " + getCompanyId() + " \n"
            + "           and icm_catalog_id = " + getCatalogId() + " \n"
            + "           and icm_cat_tree_id = " + getCatTreeId() + " \n"
            + "           and icm_category_id in ( "
            +            "select sca_category_id \n"
            +            "                                      from tctg_sca_selected_category \n"
            +            "                                     where sca_company_id = " + getCompanyId() + " \n"
            +            "                                       and sca_catalog_id = " + getCatalogId() + " \n"
            +            "                                       and sca_cat_tree_id = " + getCatTreeId() + " \n"
            +            "                                       and sca_selection_id = " + getSelectionId() + ") \n"
            + "           and icm_version_id <= " + getVersionId() + " \n"
            + "           and icm_next_version_id >= " + getVersionId() + " \n"
            /*if the user lacks view access, restrict to the permitted items*/
            + (restrictItemsBasedOnCategories ?
                "               AND icm_item_id in ( " +
                TrigoTreeView.getSecuritySubQueryForItems(
                    m_ctx, getCatalogId(),
                    getCategoryTree().getId(), getVersionId())
                + " ) " : "");

        // The second half gives the stored selected items, limited to items whose container is
        // this catalog. UNION removes ids that both halves return.
        sql +=
            "     UNION \n"
            + "        select itm_id \n"
            + "          from tctg_itm_item \n"
            + "         where itm_company_id = " + getCompanyId() + " \n"
            + "           and itm_container_id = " + getCatalogId() + " \n"
            + "           and itm_id in ( select sit_item_id \n"
            + "                             from tctg_sit_selected_item \n"
            + "                            where sit_company_id = " + getCompanyId() + " \n"
            + "                              and sit_catalog_id = " + getCatalogId() + " \n"
            + "                              and sit_selection_id = " + getSelectionId() + ") \n"
            + "           and itm_version_id <= " + getVersionId() + " \n"
            + "           and itm_next_version_id >= " + getVersionId() + " \n"
            + (restrictItemsBasedOnCategories ?
                "               AND itm_id in ( " +
                TrigoTreeView.getSecuritySubQueryForItems(
                    m_ctx, getCatalogId(),
                    getCategoryTree().getId(), getVersionId())
                + " ) " : "");

        return sql;
    }

    /**
     * Appends to the caller's buffer instead of returning text. The item versions come from
     * inputData.verId, while the security subquery still uses the catalog's version.
     */
    public void toSqlForManuallySelectedItems(StringBuffer sql,
        EntryDataGatherer.InputData inputData)
        throws AustinException
    {
        boolean restrictItemsBasedOnCategories = false;
        if (! m_ctx.getSecurityContext().hasAccessToObjectActionForUser(
                m_ctx.getSecurityContext().getUserId(),
                m_ctx.getCompanyId(),
                ObjectActionInfo.Catalog__view_items,
                getCatalog().getObjectGroupId())){
            restrictItemsBasedOnCategories = true;
        }

        // Reads the icm table, not tctg_icm_item_category_map. DISTINCT stops an item in several
        // selected categories from being listed more than once.
        sql.append("\n select distinct icm_item_id");
        sql.append("\n from icm");

        // first get everything from tctg_sca_selected_category
        sql.append("\n where icm_category_id in");
        sql.append("\n (select sca_category_id");
        sql.append("\n     from tctg_sca_selected_category");
        sql.append(new StringBuffer()
                 .append("\n    where sca_catalog_id = ")
                 .append(getCatalogId()));
           sql.append(new StringBuffer()
                 .append("\n     and sca_cat_tree_id = ")
                 .append(getCategoryTree().getId()));
           sql.append(new StringBuffer()
                 .append("\n     and sca_selection_id = ")
                 .append(getId())
                 .append(")"));

        // get the correct item versions
        sql.append(new StringBuffer()
                 .append("\n and icm_version_id <= ")
                 .append(inputData.verId));
        sql.append(new StringBuffer()
                 .append("\n and icm_next_version_id >= ")
                 .append(inputData.verId));

        // The selected-item branch is joined with OR, so an item qualifies through either a
        // selected category or a direct selection.
        sql.append("\n or icm_item_id in");
        // next get everything from tctg_sit_selected_item
        sql.append("\n (select sit_item_id");
        sql.append("\n     from tctg_sit_selected_item");
        sql.append(new StringBuffer()
                 .append("\n    where sit_catalog_id = ")
                 .append(getCatalogId()));
           sql.append(new StringBuffer()
                 .append("\n     and sit_selection_id = ")
                 .append(getId())
                 .append(")"));

           /*if the user lacks view access, restrict to the permitted items*/
        if (restrictItemsBasedOnCategories){
            // This filter is appended after the selected-item condition, so it
            // applies to those items only.
            sql.append("\n and icm_item_id in");
            sql.append(new StringBuffer()
                .append(" (").append(
                    TrigoTreeView.getSecuritySubQueryForItems(
                        m_ctx, getCatalogId(),
                        getCategoryTree().getId(), getVersionId())
                    ).append( " ) "));
        }

        // get the correct item versions
        sql.append(new StringBuffer()
                 .append("\n and icm_version_id <= ")
                 .append(inputData.verId));
        sql.append(new StringBuffer()
                 .append("\n and icm_next_version_id >= ")
                 .append(inputData.verId));

        // get only the right ones for the parent container
        sql.append(new StringBuffer()
                    .append("\n and icm_cat_tree_id = ")
                    .append(inputData.entryParentContainer.getId())
                    .append("\n"));
    }

    /**
     * categoryColumn, when not null, becomes an alias for the category column. extraColumns is
     * inserted as-is right after it, so a caller must supply its own leading comma.
     */
    public String toSqlForManuallySelectedCategories(String categoryColumn,
        String extraColumns) throws AustinException
    {
        boolean restrictCategoriesBasedOnCategories = false;
        // Category visibility is checked with the hierarchy-node view right on the tree's object
        // group, not the catalog's item right used elsewhere.
        if (! m_ctx.getSecurityContext().hasAccessToObjectActionForUser(
                m_ctx.getSecurityContext().getUserId(),
                m_ctx.getCompanyId(),
                ObjectActionInfo.Hierarchy__view_hierarchy_nodes,
                getCategoryTree().getObjectGroupId())){
            restrictCategoriesBasedOnCategories = true;
        }
        // The organization flag is passed to the category security subquery, so organization
        // catalogs can get a different subquery from other catalogs.
        boolean organizationTree = getCatalog().getCatalogTypeEnum()
        == CatalogTypeEnum.ORGANIZATION_ENUM;

        String sql =
            "         select sca_category_id "
            + ((null != categoryColumn) ? " as " + categoryColumn : "")
            + (null != extraColumns ? extraColumns : "")
            + "           from tctg_sca_selected_category "
            + "          where sca_catalog_id = " + getCatalogId()
            + "            and sca_cat_tree_id = " + getCatTreeId()
            + "            and sca_selection_id = " + getSelectionId()
            //if the user lacks view access, restrict to the permitted categories
            + (restrictCategoriesBasedOnCategories ?
                "               AND sca_category_id in ( " +
                TrigoTreeView.getSecuritySubQueryForCategories(
                    m_ctx, getCatalogId(),
                    getCatTreeId(), getVersionId(), organizationTree )
                + " ) "
                : "");
        return sql;
    }

    /**
     * Runs the SQL from toSql and returns one int per row. Any AustinException from building or
     * running the query is wrapped with the generation-failed message and the cause attached.
     */
    public int[] getItemList() throws AustinException {
        String table = null;

        try {
            String sql = toSql();
            String errorMessage = m_ctx.getMessage(
                ResourceList.AUSTINBEANS_ERROR_FAILED_TO_RETRIEVE_ITEMS_FOR_SELECTION,
                null);
            // The query's own error message is set before execution, so a database failure reports
            // the retrieval-failed text before it is wrapped.
            IQuery query = m_ctx.getDBContext().newQuery(sql);
            query.setErrMsg(errorMessage);

            int[] items = (int[]) query.execute(Int1DProcessor.inst());

            return items;
        }
        catch (AustinException e) {
            throw new AustinException(
                    m_ctx.getMessage(
                            ResourceList.AUSTINBEANS_ERROR_FAILED_TO_GENERATE_ITEMS_FOR_SELECTION, null), e);
        }
    }

    /**
     * The item ids come from getItemList, so a saved selection yields its stored members and an
     * unsaved one yields its in-memory ids.
     */
    public IItemSet getItemSet(boolean removeItemsWithRuleViolations)
        throws AustinException
    {
        return new ItemSet(m_ctx, m_catalog, getItemList(),
            removeItemsWithRuleViolations);
    }

    /**
     * Builds a map from category id (as text) to the "|"-joined names of rows sharing that id.
     * Only consecutive rows are grouped, so the result depends on the query's row order.
     */
    public HashMap getManuallySelectedCategoryItemIdsForDisplay()
        throws AustinException
    {
        String[][] categoryNamesAndIds;
        String categoryNames = "";
        int lastCategoryId = -1;
        int categoryId = -1;

        try {
            // The company, catalog and tree ids are each passed twice and the version twice,
            // matching the parameter list of this query method.
            categoryNamesAndIds =
                    QueryExec.getStaticSelectionManuallySelectedItemCategoriesForDisplay(m_ctx,

                    getCompanyId(),
                    getCatalogId(),
                    getCategoryTree().getId(),
                    getCompanyId(),
                    getCatalogId(),
                    getCategoryTree().getId(),
                    getId(),
                    getVersionId(),
                    getVersionId()
                                                                                        );
        }
        catch (AustinException e) {
            throw new AustinException(
                    m_ctx.getMessage(
                            ResourceList.AUSTINBEANS_ERROR_FAILED_TO_GENERATE_ITEMS_FOR_SELECTION, null), e);

        }

        HashMap displayModel = new HashMap();

        int length = categoryNamesAndIds.length;
        for(int i = 0; i < length; i++) {
            // Each row is read as [id, name]. A non-numeric id throws NumberFormatException, which
            // is not wrapped here.
            categoryId = Integer.parseInt(categoryNamesAndIds[i][0]);

            // When the id changes, the finished group is stored. On the first row this stores key
            // "-1" with an empty string, because lastCategoryId starts at -1. Rows (5,A), (5,B),
            // (7,C) give {"-1":"", "5":"A|B", "7":"C"}.
            if (categoryId != lastCategoryId) {
                displayModel.put(Integer.toString(lastCategoryId), categoryNames);
                categoryNames = categoryNamesAndIds[i][1];
            }
            else {
                categoryNames = categoryNames + "|" + categoryNamesAndIds[i][1];
            }

            lastCategoryId = categoryId;
        }

        // Stores the last group. With no rows at all, the map holds only {"-1":""}.
        displayModel.put(Integer.toString(lastCategoryId), categoryNames);

        return displayModel;
    }

    /**
     * Skips ids already present, so each id appears once and the ones kept stay in insertion
     * order. toDB therefore writes no duplicate member rows.
     */
    public void addItemId(int itemId) {
        if (!m_item_ids.containsInt(itemId))
        {
            m_item_ids.addInt(itemId);
        }
    }

    public void addItemIds(MultiTypeList itemIds) {
        for (int i=0; i < itemIds.size(); i++) {
            addItemId(itemIds.getInt(i));
        }
    }

    public void addCategoryId(int catId) {
        if (!m_category_ids.containsInt(catId))
        {
            m_category_ids.addInt(catId);
        }
    }

    public void addCategoryIds(MultiTypeList catIds) {
        for (int i=0; i < catIds.size(); i++) {
            addCategoryId(catIds.getInt(i));
        }
    }

    /**
     * Removes the first match only. Because addCategoryId never stores an id twice, that is the
     * only match.
     */
    public void removeCategoryId(int categoryId)
    {
        int index = -1;
        if ((index = m_category_ids.indexOfInt(categoryId)) >= 0) {
            m_category_ids.removeInt(index);
        }
    }

    public void removeCategoryIds(MultiTypeList categoryIds)
    {
        for (int i=0; i < categoryIds.size(); i++) {
            removeCategoryId(categoryIds.getInt(i));
        }
    }

    public void removeItemId(int itemId)
    {
        int index = -1;
        if ((index = m_item_ids.indexOfInt(itemId)) >= 0) {
            m_item_ids.removeInt(index);
        }
    }

    public void removeItemIds(MultiTypeList itemIds)
    {
        for (int i=0; i < itemIds.size(); i++) {
            removeItemId(itemIds.getInt(i));
        }
    }

    public void setId(int id)
    {
        m_selectionId = id;
    }

    public void setName(String name)
    {
        m_selectionName = name;
    }

    /**
     * A value of -1 is ignored and the current group kept, so callers can pass -1 to mean no
     * change.
     */
    public void setObjectGroupId(int objectGroupId)
    {
        if( -1 != objectGroupId )
            m_object_group_id = objectGroupId;
    }

    public int getObjectGroupId() throws AustinException
    {
        return m_object_group_id;
    }

    /**
     * Returns the live list, not a copy, so a caller's changes skip the duplicate check in
     * addCategoryId.
     */
    public MultiTypeList getCategoryIds()
    {
        return m_category_ids;
    }

    public MultiTypeList getItemIds()
    {
        return m_item_ids;
    }

    public int getCompanyId()
    {
        return m_ctx.getCompanyId();
    }

    public int getCatalogId()
    {
        return m_catalog.getId();
    }

    public ICatalog getCatalog()
    {
        return m_catalog;
    }

    public int getId()
    {
        return getSelectionId();
    }

    public int getSelectionId()
    {
        return m_selectionId;
    }

    public String getName()
    {
        return getSelectionName();
    }

    public String getSelectionName()
    {
        return m_selectionName;
    }

    public String getType()
    {
        return getSelectionType();
    }

    public String getSelectionType()
    {
        return m_selectionType;
    }

    public String getHiddenFlag()
    {
        return m_hiddenFlag;
    }

    /**
     * The version always follows the catalog, so the catalog's version sets every version filter
     * that uses it.
     */
    public int getVersionId()
    {
        return m_catalog.getVersionId();
    }

    /**
     * Reads the id from m_ctr, which the constructors or setCategoryTree must have set.
     */
    public int getCatTreeId() throws AustinException
    {
        return m_ctr.getId();
    }

    public ICategoryTree getCategoryTree() throws AustinException
    {
        return m_ctr;
    }

    /**
     * The tree set here is used by toDB for every row it writes and by every SQL builder, so it
     * should be set before saving.
     */
    public void setCategoryTree(ICategoryTree ctr)
    {
        m_ctr = ctr;
    }

    /**
     * Written into the header by toDB through getType. getById refuses rows whose type differs
     * from the static selection type.
     */
    static final String m_selectionType = "S";

    AustinContext m_ctx;
    ICatalog  m_catalog;
    String    m_selectionName = "";
    /**
     * The starting id comes from the same call toDB uses as a placeholder. toSql and toDB test it
     * with Checks.isSelectionIdValid.
     */
    int       m_selectionId   = Checks.checkSelectionId(null);
    int m_object_group_id;
    String m_hiddenFlag = "F";
    /**
     * Both lists are filled through the add methods, which keep them free of duplicates.
     */
    MultiTypeList m_item_ids = new MultiTypeList();
    MultiTypeList m_category_ids = new MultiTypeList();
    ICategoryTree m_ctr;

    /**
        Delete this selection.
        This is a wrapper for delete(true).

        @return The total number of rows removed from the database.
        @exception AustinException
    */
    public int delete()
        throws AustinException
    {
        return delete(true);
    }

    /**
        Delete this selection.
        @param check           Checks to determine whether or not we
                               should delete this selection.  It
                               cannot be deleted if it is being used
                               by either a syndication or an aggregate
                               update.
        @return The total number of rows removed from the database.
        @exception AustinException
    */
    public int delete(boolean check)
        throws AustinException
    {
        int deletedCount = 0;
        boolean checksOk = false;

        // If the check flag is set, then check whether anything
        // is using this selection.
        if (check) {
            // First check syndication use.
            checksOk = QueryExec.getSelectionUseCountInSyn(m_ctx, getId()) > 0;

            if (checksOk) {
                // Don't delete if there are syndications that use this
                // this selection.
                return 0;
            }

            // Next check for aggregate update use.
            checksOk = QueryExec.getSelectionUseCountInAggregateUpdate(m_ctx, getCompanyId(), "sel_id", getId()+"") > 0;

            if (checksOk) {
                // Don't delete if there are aggregate updates that use this
                // selection.
                return 0;
            }
        }

        // Now actually do the deletion.
        deletedCount += GenCtgSelSelectionTable.delById(m_ctx, getCompanyId(), getId());
        // Member rows go with the header row. Syndication rows tied to this id are removed too.
        // With check set, this step runs only when the syndication count was zero.
        deletedCount += GenCtgSitSelectedItemTable.delBySelection(m_ctx, getCompanyId(), getId());
        deletedCount += GenCtgScaSelectedCategoryTable.delBySelection(m_ctx, getCompanyId(), getId());
        deletedCount += GenCtgSynSyndicationTable.delBySelectionId(m_ctx, getCompanyId(), getId());

        return deletedCount;
    }

    public ItemIdSource getItemIdSource()
    {
        // Each call creates a new SelectionIdSource wrapping this bean.
        return new SelectionIdSource(m_ctx, this);
    }

    public ISelection getSelection()
    {
        return this;
    }
}
