package com.ibm.ccd.content.common;

import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.content.interfaces.IItemSet;
import com.ibm.ccd.content.interfaces.ISelection;
import com.ibm.ccd.content.view.TrigoTreeView;

import common.context.AustinContext;
import common.db.IQuery;
import common.db.Int1DProcessor;
import common.enum_.gen.SelectionTypeEnum;
import common.error.AustinException;
import common.gendb.GenCtgSelSelection;
import common.locale.ResourceList;
import common.security.ObjectActionInfo;
import common.util.Checks;

/**
 * this class represents a selection on all items in a catalog
 */
public class EntireCatalogSelection implements ISelection
{
    public static final String copyright =
        V51Copyright.copyright;

    static private final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/com/ibm/ccd/content/common/EntireCatalogSelection.java#1 $";
    static private final String cvsTagName = "$Name:  $";

    GenCtgSelSelection m_db_sel;
    ICatalog m_ctg;
    AustinContext m_ctx;
    /**
     * Kept as a newline and a space so that text built around it stays valid when there is no WITH
     * clause.
     */
    public String _topWithClause = "\n ";

    public EntireCatalogSelection(AustinContext ctx, ICatalog ctg) throws AustinException {
        m_db_sel = new GenCtgSelSelection(ctx.getCompanyId(),
                                          ctg.getId(),
                                          ctg.getVersionId(),
                                          /*selection_name*/ ctx.getMessage(ResourceList.CATALOG_INFO_ENTIRE_CATALOG, null),
                                          Checks.checkSelectionId(null),
                                          /*type*/ SelectionTypeEnum.ENTIRECATALOG_ENUM.db,
                                          ctg.getPrimaryCategoryTreeId(),
                                          /*hidden_flag*/ SelectionTypeEnum.VISIBLESELECTION_ENUM.db,
                                          ctg.getObjectGroupId());
        m_ctg = ctg;
        m_ctx = ctx;
    }
    /**
     * get the list of selected item ids
     * @return
     * @throws AustinException
     */
    public int[] getItemList() throws AustinException {
        String errMsg = null; int [] retVal = null;
        try {
           errMsg =  m_ctx.getMessage(ResourceList.CATALOG_ERROR_FAILED_TO_RETRIEVE_ITEM_SELECTION_LIST, null);
           IQuery query = m_ctx.getDBContext().newQuery(toSql());
           query.setErrMsg(errMsg);
           retVal = (int[])query.execute(Int1DProcessor.inst());
        } catch (Exception e) {
            throw new AustinException(m_ctx.getMessage(ResourceList.CATALOG_ERROR_FAILED_ITEM_SELECTION_LIST_GENERATION, null), e);
        }
        return retVal;
    }
    /**
     * get Sql
     * @return
     * @throws AustinException
     */
    public String toSql() throws AustinException {
        boolean restrict_output_to_object_group = false;
        // Lookup catalogs skip the object-group security check, so all their items are returned.
        if (getCatalog().isLkp()) {
            // don't restrict
        }
        else {
            if (! m_ctx.getSecurityContext().hasAccessToObjectActionForUser(
                    m_ctx.getSecurityContext().getUserId(),
                    m_ctx.getCompanyId(),
                    ObjectActionInfo.Catalog__view_items,
                    getCatalog().getObjectGroupId())) {
                restrict_output_to_object_group = true;
            }
        }
        return
        "\n SELECT ITM_ID " +
       "\n   FROM TCTG_ITM_ITEM " +
       "\n   WHERE ITM_COMPANY_ID = " + getCompanyId() +
       "\n" +
       "   AND ITM_CONTAINER_ID = " + getCatalogId() +
       "\n" +
       "   AND ITM_VERSION_ID <= " + getVersionId() +
       "\n" +
       "   AND ITM_NEXT_VERSION_ID >= " + getVersionId() +
       (restrict_output_to_object_group ? "               AND itm_id in ( " + TrigoTreeView.getSecuritySubQueryForItems(m_ctx,
    		   																								  getCatalogId(),
            																									  Checks.CATEGORY_TREE_ID_DEFAULT_VALUE /*not known here*/,
            																									  getVersionId()
            																									  ) + " ) " : "");
    }
    /**
     * get the top with clause
     * @return
     * @throws AustinException
     */
    public String getTopWithClause() throws AustinException {
        return _topWithClause;
    }
    /**
     * get the item set
     * @param includingVersions_flag_
     * @return
     * @throws AustinException
     */
    public IItemSet getItemSet(boolean includingVersions_flag_) throws AustinException {
        return new ItemSet(m_ctx, m_ctg, getItemList(), includingVersions_flag_);
    }
    /**
     * get the selection type
     * @return
     */
    public String getType() {
        return m_db_sel.getSelectionType();
    }
    /**
     * get the id
     * @return
     */
    public int getId() {
        return m_db_sel.getSelectionId();
    }
    /**
     * set the id
     */
    public void setId(int id) {

    }
    /**
     * get the name
     * @return
     */
    public String getName() {
        return m_db_sel.getSelectionName();
    }
    /**
     * set the name
     */
    public void setName(String name) {
    }
    /**
     * get the hidden flag
     * @return
     */
    public String getHiddenFlag() {
        return m_db_sel.getHiddenFlag();
    }
    /**
     * set the object group id
     */
    public void setObjectGroupId(int ogId) {
        // -1 means "no group" here and leaves the stored object group as it is.
        if (-1 != ogId) m_db_sel.setObjectGroupId(ogId);
    }
    /**
     * get the object group id
     * @return
     */
    public int getObjectGroupId() throws AustinException {
        return m_db_sel.getObjectGroupId();
    }
    /**
     * get the catalog
     * @return
     */
    public ICatalog getCatalog() {
        return m_ctg;
    }
    /**
     * get the catalog id
     * @return
     */
    public int getCatalogId() {
        return m_ctg.getId();
    }
    /**
     * get the selection
     * @return this selection
     */
    public ISelection getSelection() {
        return (ISelection)this;
    }
    /**
     * get the version id
     * @return
     */
    public int getVersionId() {
        return m_ctg.getVersionId();
    }
    /**
     * get the company id
     * @return
     */
    public int getCompanyId() {
        return m_ctx.getCompanyId();
    }

    public void toDB() throws AustinException {
    	return;
    }

    public int delete() throws AustinException {
    	// Deleting an implicit whole-catalog selection is not supported; callers get an unchecked
    	// exception.
    	throw new RuntimeException("not yet implemented");
    }

    public int delete(boolean dryRun_flag_) throws AustinException {
    	throw new RuntimeException("not yet implemented");
    }
    /**
     * @return an id source which might be used to obtain the corresponding id list
     */
    public ItemIdSource getItemIdSource()
    {
        return new SelectionIdSource(m_ctx, this);
    }
}
