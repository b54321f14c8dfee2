/*
 * Selects every category entry in one step of a collaboration area. It reuses the descriptor,
 * fields and entry set from EntireWorkflowStepEntrySelection and adds the category-id query and a
 * category id source.
 */
package com.ibm.ccd.content.common;

import com.ibm.ccd.element.interfaces.IEntryIdSource;
import com.ibm.ccd.workflow.interfaces.ICollaborationArea;
import com.ibm.ccd.workflow.interfaces.IStepAtPath;

import common.context.AustinContext;
import common.db.SelectFromWhere;
import common.error.AustinException;

public class EntireWorkflowStepCategorySelection extends EntireWorkflowStepEntrySelection
{
    public static final String copyright =
        V51Copyright.copyright;

    public EntireWorkflowStepCategorySelection(AustinContext ctx, ICollaborationArea collaborationArea, IStepAtPath step) throws AustinException {
        super(ctx, collaborationArea, step);
    }

    /**
     * Entries are matched only by company, collaboration area and step path id, with no version or
     * security filter. The column is aliased CAT_ID, the same name the category tree query
     * returns, and count_flag_ wraps the query in SELECT COUNT(1).
     */
    public String toSql(boolean count_flag_) throws AustinException {
        return "" +
            (count_flag_ ? "\n SELECT COUNT(1) FROM ( " : "") +
            "\n" +
            "SELECT CAE_ENTRY_ID AS CAT_ID" +
            "\n" +
            "  FROM TWFL_CAE_COLL_AREA_ENTRY " +
            "\n" +
            " WHERE CAE_CMP_ID = " + m_ctx.getCompanyId() +
            "\n" +
            "   AND CAE_CA_ID = " + m_collaborationArea.getId() +
            "\n" +
            "   AND CAE_STEP_PATH_ID = " + m_step.getId() +
            (count_flag_ ? "\n ) " : "");
    }
    public SelectFromWhere toSqlQuery() throws AustinException {
    	return (null);
    }
    /**
     * @return an id source which might be used to obtain the corresponding id list
     */
    public IEntryIdSource getEntryIdSource()
    {
        return new CategorySelectionIdSource(m_ctx, this);
    }
}

// vim:tabstop=4:shiftwidth=4:expandtab:textwidth=120
