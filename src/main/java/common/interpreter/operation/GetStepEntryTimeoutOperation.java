/*
 * Evaluates the area, entry and step path operands, and turns the path into a step id with
 * StepAtPath against the area's workflow. It then fetches the collaboration-area entry row by
 * company, area, step and entry ids and reads its deadline. Only the row lookup and the deadline
 * read sit inside the try. Failures there are logged and leave the result null, so a caller cannot
 * tell an error from a missing row. Failures while reading the area, entry or step propagate to
 * the caller.
 */
package common.interpreter.operation;

import com.ibm.ccd.element.interfaces.IEntry;
import com.ibm.ccd.workflow.common.CollaborationArea;
import com.ibm.ccd.workflow.common.steps.StepAtPath;
import com.ibm.ccd.workflow.interfaces.ICollaborationArea;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.gendb.GenWflCaeCollAreaEntry;
import common.gendb.GenWflCaeCollAreaEntryTable;
import common.interpreter.interfaces.IOperation;
import common.logger.Logger;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * Operation: getStepEntryTimeout(colArea, entry, stepPath)
 * Returns the timeout date (deadline) for a particular workflow step + entry
 * in the colArea, or null if there isn't one.
 */
public class GetStepEntryTimeoutOperation extends COperation
{
    public static final String copyright = "Licensed Material - Property of Example Corp. All Rights Reserved.";
    private static final String cvsHeader = "$Header: /cvs/repo/common/src/java/common/interpreter/operation/Attic/GetStepEntryTimeoutOperation.java,v 1.1.2.1 2003/07/11 23:45:28 devuser Exp $";
    private static final String cvsTagName = "$Name:  $";

 	protected static Logger logger = Logger.getLogger(CollaborationArea.class.getName());

    protected IOperation m_iopColAreaObj;
    protected IOperation m_iopEntryObj;
    protected IOperation m_iopStepPathObj;
    protected IOperation m_iopDateObj;

    /**
     * This holds the full operand list as given to _init, including any operands beyond the three
     * read there.
     */
    protected ArrayList alParams = new ArrayList();

    /**
     * Operands 0, 1 and 2 are required, and fewer makes get throw IndexOutOfBoundsException.
     */
    public void _init(ArrayList p_alParams) throws AustinException
    {
        // get collaborationArea object
        m_iopColAreaObj = (IOperation) p_alParams.get(0);
        // get entry object
        m_iopEntryObj = (IOperation) p_alParams.get(1);
        // get stepPath
        m_iopStepPathObj = (IOperation) p_alParams.get(2);

        alParams = p_alParams;
    }

    protected Object _invoke(HashMap p_hmParamValues) throws AustinException
    {
        // Get collaboration area
        ICollaborationArea colArea = (ICollaborationArea) m_iopColAreaObj.invoke(p_hmParamValues);
        // The ids are read before the try block, so exceptions from the area, entry or step
        // resolution are not caught here.
        int colAreaId = colArea.getId();
        AustinContext ctxt = (AustinContext) getVariable( p_hmParamValues, ScriptContextEnum.CTX_ENUM.db);
        
        // Get entry
        IEntry entry = (IEntry) m_iopEntryObj.invoke(p_hmParamValues);
        int entryId = entry.getId();
        
        // Get stepPath
        String stepPath = (String) m_iopStepPathObj.invoke(p_hmParamValues);

        // The path is resolved within the workflow of this collaboration area, so the same path in
        // another area's workflow can give a different step id.
        StepAtPath step = new StepAtPath(ctxt, stepPath,
				colArea.getWorkflow().getId());
        int stepId = step.getId();

        Date deadline = null;

        try
        {
	        System.out.println("GetStepEntryTimeoutOperation, colArea=" + colArea.getName() + ", entry=" + entryId + ", stepPath=" + stepPath);
           // Get colAreaEntry
			GenWflCaeCollAreaEntry cae =
				GenWflCaeCollAreaEntryTable.getByCaStepPathIdEntryId(ctxt,
					ctxt.getCompanyId(), colAreaId, stepId, entryId);
			// No row for this area, step and entry means no deadline, so null is returned.
			if(cae != null)
			{
				System.out.println("GetStepEntryTimeoutOperation, got caeDb=" + cae);
	            deadline = cae.getDeadline();
			}
		}
		catch(Exception e)
		{
			e.printStackTrace(System.err);
	    	logger.error("*** getStepEntryTimeoutOperation CRITICAL WORKFLOW SCRIPT OPERATION EXCEPTION *** =" + e);
		}

		return deadline;

    }

}
