/*
 * Search criterion that finds category ids in a category tree. It matches categories whose system
 * attribute named ITEM_SPEC_ID, or matching the LIKE pattern, holds, read as an integer, the spec
 * id of a node whose name meets the inherited search condition. Attribute and node rows are both
 * limited to those valid at the container's version. Any other container gets an empty query.
 */
package com.ibm.ccd.content.common;

import com.ibm.ccd.content.interfaces.ICategoryTree;
import com.ibm.ccd.element.common.AbstractEntrySearchCriteria;
import com.ibm.ccd.element.interfaces.IContainer;

import common.logger.Logger;
import common.util.DBConst;

public class SpecAttrNameSearchCriteria extends AbstractEntrySearchCriteria {

    public static final String copyright = "Licensed Material - Property of IBM , "
            + "5724-I68. (C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. "
            + "US Government Users Restricted Rights - Use, duplication or disclosure "
            + "restricted by GSA ADP Schedule Contract with IBM Corp.";

    private static Logger logger = Logger
            .getLogger(SpecAttrNameSearchCriteria.class.getName());

    public SpecAttrNameSearchCriteria(IContainer container) {
        // The display name is a fixed literal here, not a localized message.
        super(container, "[Spec Attribute Name]");
    }

    public String getId() {
        // Prefixes the container id, so the same criterion on different trees gets a distinct id.
        return m_container.getId() + "_" + "searchByMappedSpecAttrName";
    }

    public String getQuery() {

        String query = "";

        if (m_container instanceof ICategoryTree) {
            // Each version window keeps rows whose version is at or below the container version
            // and whose next version is at or above it. In the LIKE pattern each underscore
            // matches any single character. getSQLForCondition supplies the operator and value
            // that follow NOD_NAME.
            query = "\n"
                    + " SELECT CSA_CATEGORY_ID CAT_ID\n"
                    + " FROM TCTG_CSA_CAT_SYS_ATTR, TCTG_NOD_NODE\n"
                    + " WHERE CSA_CAT_TREE_ID = " + m_container.getId() + "\n"
                    + " AND   CSA_VERSION_ID <= " + m_container.getVersionId()
                    + "\n" + " AND   CSA_NEXT_VERSION_ID >= "
                    + m_container.getVersionId() + "\n"
                    + " AND   (CSA_NAME = 'ITEM_SPEC_ID' OR CSA_NAME LIKE 'spec_ctg_')"
                    + "\n" + " AND   "
                    + DBConst.getCharToInt("CSA_VALUE") + " = NOD_SPEC_ID"
                    + "\n" + " AND   NOD_VERSION_ID <= "
                    + m_container.getVersionId() + "\n"
                    + " AND   NOD_NEXT_VERSION_ID >= "
                    + m_container.getVersionId() + "\n" + " AND   NOD_NAME "
                    + getSQLForCondition();

        }

        // Empty string for any container that is not a category tree.
        return query;

    }

}
