/*
 * Base for selections of all entries in one collaboration area step. The constructor builds the
 * selection descriptor, stores the collaboration area, step and context, and takes its container
 * from the area. Subclasses read the protected area and step fields to build their queries, while
 * getEntrySet asks the area for the step's entries directly.
 */
package com.ibm.ccd.content.common;

import com.ibm.ccd.element.common.AbstractEntrySelection;
import com.ibm.ccd.element.interfaces.IEntrySelection;
import com.ibm.ccd.element.interfaces.IEntrySet;
import com.ibm.ccd.workflow.interfaces.ICollaborationArea;
import com.ibm.ccd.workflow.interfaces.IStepAtPath;

import common.context.AustinContext;
import common.enum_.gen.SelectionTypeEnum;
import common.error.AustinException;
import common.gendb.GenCtgSelSelection;
import common.locale.ResourceList;
import common.util.Checks;

public abstract class EntireWorkflowStepEntrySelection extends AbstractEntrySelection  implements IEntrySelection
{
    public static final String copyright =
        V51Copyright.copyright;
    
    public EntireWorkflowStepEntrySelection(AustinContext ctx, ICollaborationArea collaborationArea, IStepAtPath step) throws AustinException {
        // The collaboration area id fills the container slot and -1 fills the category tree slot.
        // The area and step fields must be assigned before setContainer, which reads the area.
        setDBObj(new GenCtgSelSelection(ctx.getCompanyId(),
                                        collaborationArea.getId(),
                                        999999999,
                                        /*selection_name*/ ctx.getMessage(ResourceList.WORKFLOW_INFO_ENTIRE_WORKFLOW_STEP, null),
                                        Checks.checkSelectionId(null),
                                        /*type*/ SelectionTypeEnum.ENTIREWORKFLOWSTEP_ENUM.db,
                                        -1,
                                        /*hidden_flag*/ SelectionTypeEnum.VISIBLESELECTION_ENUM.db,
                                        collaborationArea.getObjectGroupId()));
        m_collaborationArea = collaborationArea;
        m_step = step;
        m_ctx = ctx;
        setContainer(m_collaborationArea.getContainer());
    }

    public IEntrySet getEntrySet() throws AustinException {
        return m_collaborationArea.getAllEntriesInStep(m_step);
    }

    /**
     * Id and name come from the descriptor built in the constructor, and these setters leave it
     * unchanged.
     */
    public void setId(int id) {

    }
    public void setName(String name) {

    }
    public String getTopWithClause() throws AustinException {
    	return ("");
    }
    public void toDB() throws AustinException {
    	return;
    }


    protected ICollaborationArea m_collaborationArea;
    protected IStepAtPath m_step;
}
