/*
 * Represents a selection of every item in one catalog at the catalog's current version. The
 * constructor records the selection in a GenCtgSelSelection and stores the catalog as container
 * along with the context. toSql builds the item-id query from these and adds a security filter
 * when the user may not view the catalog's items, and getEntryIdSource hands this selection to an
 * item id source.
 */
package com.ibm.ccd.content.common;

import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.content.view.TrigoTreeView;
import com.ibm.ccd.element.common.EntireContainerSelection;
import com.ibm.ccd.element.interfaces.IEntryIdSource;

import common.context.AustinContext;
import common.db.SelectFromWhere;
import common.enum_.gen.SelectionTypeEnum;
import common.error.AustinException;
import common.gendb.GenCtgSelSelection;
import common.locale.ResourceList;
import common.security.ObjectActionInfo;
import common.util.Checks;

public class EntireCatalogEntrySelection extends EntireContainerSelection
{
    public static final String copyright =
        V51Copyright.copyright;

    public EntireCatalogEntrySelection(AustinContext ctx, ICatalog ctg) throws AustinException {
        // The descriptor gets the localized entire-catalog name, a selection id from
        // Checks.checkSelectionId(null), the entire-catalog type, the primary category tree and
        // the object group. Container and context must be set here because toSql reads both.
        setDBObj(new GenCtgSelSelection(ctx.getCompanyId(),
                                        ctg.getId(),
                                        ctg.getVersionId(),
                                        /*selection_name*/ ctx.getMessage(ResourceList.CATALOG_INFO_ENTIRE_CATALOG, null),
                                        Checks.checkSelectionId(null),
                                        /*type*/ SelectionTypeEnum.ENTIRECATALOG_ENUM.db,
                                        ctg.getPrimaryCategoryTreeId(),
                                        /*hidden_flag*/ SelectionTypeEnum.VISIBLESELECTION_ENUM.db,
                                        ctg.getObjectGroupId()));
        setContainer(ctg);
        m_ctx = ctx;
    }
    /**
     * get Sql
     * @return
     * @throws AustinException
     */
    public String toSql(boolean count_flag_) throws AustinException {
        // The filter applies only when the user lacks Catalog__view_items on the catalog's object
        // group; with that right, every item row live at the version is returned.
        boolean restrict_output_to_object_group = false; {
            if (! m_ctx.getSecurityContext().hasAccessToObjectActionForUser(
                    m_ctx.getSecurityContext().getUserId(),
                    m_ctx.getCompanyId(),
                    ObjectActionInfo.Catalog__view_items,
                    getContainer().getObjectGroupId())) {
                restrict_output_to_object_group = true;
            }
        }
        // The version test keeps rows live at the catalog version: for version 5, a row with
        // version 3 and next version 7 is kept, while one starting at 6 is not. With count_flag_
        // true, the query is wrapped in SELECT COUNT(1) FROM ( ... ) and yields one row. The
        // security subquery gets the default category tree id because no tree is known here.
        return
        "" +
           (count_flag_ ? "\n SELECT COUNT(1) FROM ( " : "") +
             "\n" +
             "SELECT ITM_ID " +
             "\n" +
             "   FROM TCTG_ITM_ITEM " +
             "\n" +
             "   WHERE ITM_COMPANY_ID = " + getCompanyId() +
             "\n" +
             "   AND ITM_CONTAINER_ID = " + getContainerId() +
             "\n" +
             "   AND ITM_VERSION_ID <= " + getVersionId() +
             "\n" +
             "   AND ITM_NEXT_VERSION_ID >= " + getVersionId() +
             (   restrict_output_to_object_group
                 ? "               AND itm_id in ( " +
                     TrigoTreeView.getSecuritySubQueryForItems(m_ctx,
                                                               getContainerId(),
                                                               Checks.CATEGORY_TREE_ID_DEFAULT_VALUE /*not known here*/,
                                                               getVersionId()
                                                               ) +
                     " ) "
                 :
                 ""
             ) +
         ( count_flag_ ? "\n ) " : "" )
           ;
    }
    /**
     * get SqlQuery
     * @return
     * @throws AustinException
     */
    public SelectFromWhere toSqlQuery() throws AustinException {
    	return (null);
    }
    /**
     * @return an id source which might be used to obtain the corresponding id list
     */
    public IEntryIdSource getEntryIdSource()
    {
        return new ItemSelectionIdSource(m_ctx, this);
    }
}

// vim:tabstop=4:shiftwidth=4:expandtab:textwidth=120
