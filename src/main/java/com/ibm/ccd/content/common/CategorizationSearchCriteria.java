/*
 * Builds SQL text that selects the entries of a container by where they sit in a category tree,
 * matching either a category's full path or its level against the search condition. The
 * constructor fixes the tree and the attribute and marks level searches as numeric. getQuery then
 * picks one of two shapes. When the container is itself a category tree, the category select is
 * returned as it is; otherwise it becomes an IN subquery over the item-to-category map. Each
 * select keeps only rows whose version range covers the version read from the tree or the
 * container.
 */
package com.ibm.ccd.content.common;

import com.ibm.ccd.content.interfaces.ICategoryTree;
import com.ibm.ccd.element.common.AbstractEntrySearchCriteria;
import com.ibm.ccd.element.common.CategorySpecAttrib;
import com.ibm.ccd.element.interfaces.IContainer;

import common.enum_.gen.CategoryAttributeEnum;
import common.error.AustinException;
import common.logger.Logger;
import common.util.DBConst;
import common.util.StringUtils;

/**
 * Finds the entries of a container by the full path or the level of the categories of a category
 * tree they are in.
 */
public class CategorizationSearchCriteria extends AbstractEntrySearchCriteria {

    public static final String copyright = V51Copyright.copyright;

    private static Logger logger = Logger
            .getLogger(CategorizationSearchCriteria.class.getName());

    /**
     * The tree whose categories are matched; it can be a different object from m_container or the
     * same tree.
     */
    protected ICategoryTree m_ctr;
    protected CategoryAttributeEnum m_attribute;

    public CategorizationSearchCriteria(IContainer container, ICategoryTree ctr,
            CategoryAttributeEnum attribute) {
        // The bracketed attribute code goes to the superclass; for example, an attribute whose db
        // code is X gives "[X]".
        super(container, "[" + attribute.db + "]");
        m_ctr = ctr;
        m_attribute = attribute;
        try {
            // Reading the display name can fail, and the catch only logs the error, so
            // construction still succeeds without it.
            m_sDisplayName = CategorySpecAttrib.getCategoryAttributeDisplayString(attribute);
        } catch (AustinException e) {
            logger.error(e.getMessage(), e);
        }
        // Only level searches are numeric, which fits the level query converting CSA_VALUE to an
        // integer before comparing it.
        setNumeric(attribute == CategoryAttributeEnum.LEVEL_ENUM);
    }

    /**
     * Joins the container id, tree id and attribute code; for example, container 5, tree 9 and
     * code L give "5_9_LsearchByCategorization".
     */
    public String getId() {
        return m_container.getId() + "_" + m_ctr.getId() + "_" + m_attribute.db
                + "searchByCategorization";
    }

    /**
     * The categories of the tree whose full path (given with '/' between the names below the
     * tree) or level meets the condition.
     */
    protected String getCategoryQuery() {
        // Read once, so both version bounds in either query use the same number.
        int ctrVersion = m_ctr.getVersionId();
        // The level is read from the system attribute table and compared as a number; every other
        // attribute falls through to the full-path select below.
        if (m_attribute == CategoryAttributeEnum.LEVEL_ENUM) {
            return "\n"
                    + " SELECT CSA_CATEGORY_ID CAT_ID\n"
                    + " FROM TCTG_CSA_CAT_SYS_ATTR\n"
                    + " WHERE CSA_CAT_TREE_ID = " + m_ctr.getId() + "\n"
                    + " AND   CSA_VERSION_ID <= " + ctrVersion + "\n"
                    + " AND   CSA_NEXT_VERSION_ID >= " + ctrVersion + "\n"
                    + " AND   CSA_NAME = '" + CategoryAttributeEnum.LEVEL_ENUM.db + "'\n"
                    + " AND   " + DBConst.getCharToInt("CSA_VALUE") + " "
                    + getSQLForCondition();
        }
        String data = m_sSearchData.equals("") ? "" : m_ctr.getName() + "\uf8ff"
                + StringUtils.replaceString(m_sSearchData, "/", "\uf8ff");
        // Only rows of the full-path type are compared against the rewritten path.
        return "\n"
                + " SELECT CFP_CATEGORY_ID CAT_ID\n"
                + " FROM TCTG_CFP_CAT_FULL_PATHS\n"
                + " WHERE CFP_CAT_TREE_ID = " + m_ctr.getId() + "\n"
                + " AND   CFP_VERSION_ID <= " + ctrVersion + "\n"
                + " AND   CFP_NEXT_VERSION_ID >= " + ctrVersion + "\n"
                + " AND   CFP_FULL_PATH_TYPE = '" + CategoryAttributeEnum.PATH_FULL_PATH_ENUM.db + "'\n"
                + " AND   CFP_FULL_PATH " + getSQLForCondition(data);
    }

    public String getQuery() {
        // For a category tree container, the matching category ids are the result, with no item
        // join.
        if (m_container instanceof ICategoryTree) {
            return getCategoryQuery();
        }
        // DISTINCT lists an item once even when it is mapped to several matching categories. The
        // item map is filtered by the container's version, while the inner select uses the tree's
        // version.
        return "\n"
                + " SELECT DISTINCT ICM_ITEM_ID ITM_ID\n"
                + " FROM TCTG_ICM_ITEM_CATEGORY_MAP\n"
                + " WHERE ICM_CATALOG_ID = " + m_container.getId() + "\n"
                + " AND   ICM_CAT_TREE_ID = " + m_ctr.getId() + "\n"
                + " AND   ICM_VERSION_ID <= " + m_container.getVersionId() + "\n"
                + " AND   ICM_NEXT_VERSION_ID >= " + m_container.getVersionId() + "\n"
                + " AND   ICM_CATEGORY_ID IN (" + getCategoryQuery() + ")";
    }
}
