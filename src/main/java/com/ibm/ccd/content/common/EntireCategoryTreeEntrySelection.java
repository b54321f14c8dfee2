/*
 * Represents a selection of every category in one category tree at the tree's current version. The
 * constructor fills the selection descriptor and sets the tree as container along with the
 * context. toSql turns these into a category-id query that can be counted and can be limited by a
 * security subquery, and getEntryIdSource passes this selection to a category id source.
 */
package com.ibm.ccd.content.common;

import com.ibm.ccd.content.interfaces.ICategoryTree;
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

public class EntireCategoryTreeEntrySelection extends EntireContainerSelection
{
    public static final String copyright =
        V51Copyright.copyright;

    public EntireCategoryTreeEntrySelection(AustinContext ctx, ICategoryTree ctg) throws AustinException {
        // The tree's own id fills both the container slot and the category tree slot of the
        // descriptor, and the name is the localized entire-category-tree message.
        setDBObj(new GenCtgSelSelection(ctx.getCompanyId(),
                                        ctg.getId(),
                                        ctg.getVersionId(),
                                        /*selection_name*/ ctx.getMessage(ResourceList.CATALOG_INFO_ENTIRE_CATEGORY_TREE, null),
                                        Checks.checkSelectionId(null),
                                        /*type*/ SelectionTypeEnum.ENTIRECATEGORYTREE_ENUM.db,
                                        ctg.getId(),
                                        /*hidden_flag*/ SelectionTypeEnum.VISIBLESELECTION_ENUM.db,
                                        ctg.getObjectGroupId()));
        setContainer(ctg);
        m_ctx = ctx;
    }

    public String toSql(boolean count_flag_) throws AustinException {
        boolean restrict_output_to_object_group = false; {
            // Limiting happens only when the user lacks Hierarchy__view_hierarchy_nodes on the
            // tree's object group.
            if (! m_ctx.getSecurityContext().hasAccessToObjectActionForUser(
                    m_ctx.getSecurityContext().getUserId(),
                    m_ctx.getCompanyId(),
                    ObjectActionInfo.Hierarchy__view_hierarchy_nodes,
                    getContainer().getObjectGroupId())) {
                restrict_output_to_object_group = true;
            }
        }
        // A category row is kept when its version is at most the tree version and its next version
        // is at least that version: for tree version 4, a row spanning 2 to 9 is kept and one
        // starting at 5 is dropped. The count form wraps the whole query, filter included, in
        // SELECT COUNT(1) FROM ( ... ). The security subquery gets the default catalog id because
        // this selection has no catalog.
        return
            "\n" +
            (   count_flag_
                ?
                "\n SELECT COUNT(1) FROM ( "
                :
                ""
            ) +
            "\n" +
            "SELECT CAT_ID " +
            "\n" +
            "   FROM TCTG_CAT_CATEGORY " +
            "\n" +
            "   WHERE CAT_COMPANY_ID = " + getCompanyId() +
            "\n" +
            "   AND CAT_CONTAINER_ID = " + getContainerId() +
            "\n" +
            "   AND CAT_VERSION_ID <= " + getVersionId() +
            "\n" +
            "   AND CAT_NEXT_VERSION_ID >= " + getVersionId() +
            (   restrict_output_to_object_group
                ?
                "               AND cat_id in ( " +
                    TrigoTreeView.getSecuritySubQueryForCategories(m_ctx,
                                                                   Checks.CATALOG_ID_DEFAULT_VALUE, // this CategoryTreeEntrySelection is not aware of a particular catalog
                                                                   getContainerId(),
                                                                   getVersionId(),
                                                                   false
                                                                   ) +
                    " ) "
                :
                ""
            ) +
            "\n" +
            (   count_flag_
                ?
                "\n ) "
                :
                ""
            );
    }
    public SelectFromWhere toSqlQuery() throws AustinException {
    	return (null);
    }
    /**
     * @return an id source which might be used to obtain the corresponding id list
     */
    public IEntryIdSource getEntryIdSource()
    {
        // Each call builds a new source over the context and this selection.
        return new CategorySelectionIdSource(m_ctx, this);
    }
}

// vim:tabstop=4:shiftwidth=4:expandtab:textwidth=120
