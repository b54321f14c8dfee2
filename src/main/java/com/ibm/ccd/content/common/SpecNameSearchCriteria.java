/*
 * Search criterion that finds category ids in a category tree. It matches categories whose
 * spec-link system attribute, read as an integer, equals the id of a specification whose name
 * meets the inherited search condition. Only attribute rows valid at the container's version are
 * used; the specification table has no version filter. Any other container gets an empty query.
 */
package com.ibm.ccd.content.common;

import com.ibm.ccd.content.interfaces.ICategoryTree;
import com.ibm.ccd.element.common.AbstractEntrySearchCriteria;
import com.ibm.ccd.element.interfaces.IContainer;

import common.locale.ResourceList;
import common.logger.Logger;
import common.util.DBConst;

public class SpecNameSearchCriteria extends AbstractEntrySearchCriteria {

    public static final String copyright = "Licensed Material - Property of IBM , "
            + "5724-I68. (C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. "
            + "US Government Users Restricted Rights - Use, duplication or disclosure "
            + "restricted by GSA ADP Schedule Contract with IBM Corp.";

    private static Logger logger = Logger
            .getLogger(SpecNameSearchCriteria.class.getName());

    public SpecNameSearchCriteria(IContainer container) {
        super(container, "");

        // The empty name given to the superclass is replaced at once by the localized spec-name
        // message from the container's context.
        m_sDisplayName = container.getContext().getMessage(
                ResourceList.SEARCH_INFO_SPEC_NAME).toString();
    }

    public String getId() {
        return m_container.getId() + "_" + "searchByMappedSpecName";
    }

    public String getQuery() {
        String query = "";

        if (m_container instanceof ICategoryTree) {
            // Uses the same attribute filter as SpecAttrNameSearchCriteria, but joins SPC_ID
            // directly. getSQLForCondition supplies the operator and value that follow SPC_NAME.
            query = "\n"
                    + " SELECT CSA_CATEGORY_ID CAT_ID\n"
                    + " FROM TCTG_CSA_CAT_SYS_ATTR, TCTG_SPC_SPECIFICATION\n"
                    + " WHERE CSA_CAT_TREE_ID = " + m_container.getId() + "\n"
                    + " AND   CSA_VERSION_ID <= " + m_container.getVersionId()
                    + "\n" + " AND   CSA_NEXT_VERSION_ID >= "
                    + m_container.getVersionId() + "\n"
                    + " AND   (CSA_NAME = 'ITEM_SPEC_ID' OR CSA_NAME LIKE 'spec_ctg_')"
                    + "\n" + " AND   " + DBConst.getCharToInt("CSA_VALUE")
                    + " = SPC_ID" + "\n" + " AND   SPC_NAME "
                    + getSQLForCondition();

        }

        // Empty string for any container that is not a category tree.
        return query;
    }

}
