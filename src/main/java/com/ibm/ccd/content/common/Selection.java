/*
 * Wraps one stored selection row together with its catalog, and hands the real work to a concrete
 * selection picked by the row's type: static, dynamic or entire catalog. The getById overloads
 * chain inward. The id-only form loads the row and opens the catalog at the row's catalog and
 * version. The catalog-and-id form loads the row, or builds an in-memory entire-catalog row for an
 * invalid id. The row-level form stores the state and picks the delegate. Metadata getters read
 * the row or catalog. Setters, item queries and persistence go to the delegate, and saving or
 * deleting first clears the selection cache in CtgView.
 */
package com.ibm.ccd.content.common;

import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.content.interfaces.IItemSet;
import com.ibm.ccd.content.interfaces.ISelection;

import common.context.AustinContext;
import common.enum_.gen.SelectionTypeEnum;
import common.error.AustinException;
import common.gendb.GenCtgCtrCategoryTreeTable;
import common.gendb.GenCtgSelSelection;
import common.gendb.GenCtgSelSelectionTable;
import common.locale.ResourceList;
import common.util.Checks;

public class Selection implements ISelection {

    public static final String copyright = "Licensed Material - Property of IBM , "
            + "5724-I68. (C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. "
            + "US Government Users Restricted Rights - Use, duplication or disclosure "
            + "restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Public and mutable; returned unchanged by getTopWithClause, which SelectionIdSource puts in
     * front of every query it runs for this selection.
     */
    public String _topWithClause = "\n ";

    AustinContext m_ctx;

    ICatalog m_ctg;

    /**
     * Stored row whose type, id, name and hidden flag back the getters below.
     */
    GenCtgSelSelection m_db_sel;

    /**
     * Delegate picked by type in the row-level getById; setters, item lists, SQL and persistence
     * all go through it.
     */
    ISelection m_selection;

    /**
     * Builds an empty selection over a new catalog; with the default selection id it is an
     * entire-catalog selection, as in getById, until a getById call swaps in another selection.
     */
    public Selection(AustinContext ctx) throws AustinException {
        m_ctx = ctx;
        m_db_sel = new GenCtgSelSelection(m_ctx.getCompanyId(), Checks
                .checkCatalogId(null), -1, "", Checks.checkSelectionId(null),
                "", GenCtgCtrCategoryTreeTable.ID_DEFAULT_VALUE, "", m_ctx
                        .getSecurityContext().getDefaultObjectGroupId());
        m_ctg = m_ctx.getCatalogMgr().newCatalog();
        m_selection = new EntireCatalogSelection(m_ctx, m_ctg);
    }

    public Selection(AustinContext ctx, ICatalog ctg, int nSelId)
            throws AustinException {
        this.getById(ctx, ctg, nSelId);
    }

    public Selection(AustinContext ctx, int nSelId) throws AustinException {
        this.getById(ctx, nSelId);
    }

    public void getById(AustinContext ctx, int id) throws AustinException {

        // Unlike the catalog overload, an invalid id is rejected here rather than treated as an
        // entire-catalog selection.
        if (!Checks.isSelectionIdValid(id)) {
            throw new AustinException(ctx.getMessage(
                    ResourceList.CATALOG_ERROR_NOT_ENOUGH_INFO, null));
        }

        GenCtgSelSelection asel = GenCtgSelSelectionTable.getById(ctx, ctx
                .getCompanyId(), id);

        if (null == asel) {
            throw new AustinException(ctx.getMessage(
                    ResourceList.CATALOG_ERROR_FAILED_TO_FIND_SELECTION, null));
        }

        // The catalog is opened at the catalog and version stored in the row, so the selection is
        // read against the version it was saved for.
        ICatalog actg = ctx.getCatalogMgr().getCatalogByIdVersion(
                asel.getCatalogId(), asel.getVersionId());

        // The catalog-match check in the other overload is not needed here, because the catalog
        // comes from the row itself.
        this.getById(ctx, actg, asel);
    }

    public static ISelection getByName(AustinContext ctx, String nodeName)
            throws AustinException {
        GenCtgSelSelection[] sels = GenCtgSelSelectionTable.getByName(ctx, ctx
                .getCompanyId(), nodeName);

        // only a unique match is resolved
        if (null == sels || sels.length != 1) {
            // Both no match and several rows with the same name give null, not an exception.
            return null;
        }

        // Goes through the id path, so the matched row is read from the table a second time.
        return new Selection(ctx, sels[0].getSelectionId());
    }

    public void getById(AustinContext ctx, ICatalog ctg, int id)
            throws AustinException {

        GenCtgSelSelection asel;

        if (!Checks.isSelectionIdValid(id)) {
            // Built only in memory and not saved: the localized entire-catalog name, the
            // ENTIRECATALOG type, the catalog's primary category tree and the visible flag, with
            // -1 as the last field.
            asel = new GenCtgSelSelection(ctx.getCompanyId(), ctg.getId(), ctg
                    .getVersionId(), ctx.getMessage(
                    ResourceList.CATALOG_INFO_ENTIRE_CATALOG, null), Checks
                    .checkSelectionId(null),
                    SelectionTypeEnum.ENTIRECATALOG_ENUM.db, ctg
                            .getPrimaryCategoryTreeId(),
                    SelectionTypeEnum.VISIBLESELECTION_ENUM.db, -1);
        } else {
            asel = GenCtgSelSelectionTable
                    .getById(ctx, ctx.getCompanyId(), id);
        }

        if (null == asel) {
            throw new AustinException(ctx.getMessage(
                    ResourceList.CATALOG_ERROR_FAILED_TO_FIND_SELECTION, null));
        }

        // A row built above from ctg always passes; a stored row that belongs to another catalog
        // is rejected.
        if (ctg.getId() != asel.getCatalogId()) {
            throw new AustinException(ctx.getMessage(
                    ResourceList.CATALOG_ERROR_DOES_NOT_MATCH_SELECTION, null));
        }

        this.getById(ctx, ctg, asel);
    }

    public void getById(AustinContext ctx, ICatalog ctg, GenCtgSelSelection asel)
            throws AustinException {

        // These must be set before the dispatch, because getType and getId read m_db_sel. If the
        // type is unknown, the exception leaves the new row and catalog in place while m_selection
        // keeps its earlier value.
        m_db_sel = asel;
        m_ctg = ctg;
        m_ctx = ctx;

        // Checked in this order: static, then dynamic (which also needs the catalog), then entire
        // catalog by type or by the default selection id.
        if (SelectionTypeEnum.STATICSELECTION_ENUM.db.equals(this.getType())) {
            m_selection = StaticSelectionBean.getById(ctx, this.getId());
        } else if (SelectionTypeEnum.DYNAMICSELECTION_ENUM.db
                .equals(this.getType()))
            m_selection = DynamicSelectionRule.getById(ctx, ctg, this.getId());
        else if (this.getType().equals(SelectionTypeEnum.ENTIRECATALOG_ENUM.db)
                || this.getId() == GenCtgSelSelectionTable.SELECTION_ID_DEFAULT_VALUE)
            m_selection = new EntireCatalogSelection(ctx, ctg);

        else {
            throw new AustinException(ctx.getMessage(
                    ResourceList.CATALOG_ERROR_UNKNOWN_SELECTION, null));
        }

    }

    // implementation of interface

    public int[] getItemList() throws AustinException {
        // The static and dynamic cases are recognized by the delegate's class, while the
        // entire-catalog case is recognized from the stored row's type or id; anything else
        // throws.
        if (this.m_selection instanceof DynamicSelectionRule)
            return m_selection.getItemList();
        else if (this.m_selection instanceof StaticSelectionBean)
            return m_selection.getItemList();
        else if (this.getType().equals(SelectionTypeEnum.ENTIRECATALOG_ENUM.db)
                || this.getId() == GenCtgSelSelectionTable.SELECTION_ID_DEFAULT_VALUE)
            return m_selection.getItemList();
        else
            throw new AustinException("Unknown selection.");
    }

    /**
     * Same three-way test as getItemList, returning the delegate's SQL in place of its ids.
     */
    public String toSql() throws AustinException {
        if (this.m_selection instanceof DynamicSelectionRule)
            return m_selection.toSql();
        else if (this.m_selection instanceof StaticSelectionBean)
            return m_selection.toSql();
        else if (this.getType().equals(SelectionTypeEnum.ENTIRECATALOG_ENUM.db)
                || this.getId() == GenCtgSelSelectionTable.SELECTION_ID_DEFAULT_VALUE)
            return m_selection.toSql();
        else
            throw new AustinException("Unknown selection.");
    }

    public String getTopWithClause() throws AustinException {
        return _topWithClause;
    }

    public IItemSet getItemSet(boolean sorting) throws AustinException {
        // Loads the full id list eagerly and hands it, with the context and catalog, to a new
        // ItemSet.
        return new ItemSet(m_ctx, m_ctg, this.getItemList(), sorting);

    }

    public String getType() {
        return this.m_db_sel.getSelectionType();
    }

    public int getId() {
        return this.m_db_sel.getSelectionId();
    }

    /**
     * Reads the stored row, whereas setName writes through the delegate.
     */
    public String getName() {
        return this.m_db_sel.getSelectionName();
    }

    public String getHiddenFlag() {
        return this.m_db_sel.getHiddenFlag();
    }

    public ISelection getSelection() {
        return this.m_selection;
    }

    public ICatalog getCatalog() {
        return this.m_ctg;
    }

    public int getCatalogId() {
        // Catalog and version come from m_ctg, not from the row; in the id-only path the two agree
        // because the catalog was opened from the row.
        return this.m_ctg.getId();
    }

    public int getVersionId() {
        return this.m_ctg.getVersionId();
    }

    public int getCompanyId() {
        return m_ctx.getCompanyId();
    }

    /**
     * @param id
     *            The id to set.
     */
    public void setId(int id) {
        m_selection.setId(id);
    }

    /**
     * @param name
     *            The name to set.
     */
    public void setName(String name) {
        m_selection.setName(name);
    }

    /**
     * @param objectGroupId
     *            The objectGroupId to set.
     */
    public void setObjectGroupId(int objectGroupId) {
        // -1 is ignored, which leaves the delegate's object group unchanged.
        if (-1 != objectGroupId) {
            m_selection.setObjectGroupId(objectGroupId);
        }
    }

    public int getObjectGroupId() throws AustinException {
        return this.m_selection.getObjectGroupId();
    }

    public int delete() throws AustinException {
        // Cascades by default.
        return this.delete(true);
    }

    public int delete(boolean cascade) throws AustinException {
        // The cache is cleared before the delegate runs, so it is emptied even if the delete then
        // throws.
        CtgView.clearSelectionACGCache();
        return m_selection.delete(cascade);
    }

    public void toDB() throws AustinException {
        CtgView.clearSelectionACGCache();
        m_selection.toDB();
    }

    public ItemIdSource getItemIdSource() {
        return this.m_selection.getItemIdSource();
    }
}
