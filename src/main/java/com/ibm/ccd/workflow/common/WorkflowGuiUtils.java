/*
 * Generates client-side script text for the workflow navigator GUI. The output is a define_steps
 * function that creates a step_object for each displayable step and links each step's exit values
 * to the steps they lead to. For a collaboration area it also sets each step's item count,
 * step-path id and enabled flag. Every generator reads the workflow's union-of-step-info map: a
 * text-path key maps to its step, and the same path prefixed with '/' maps to that step's id path.
 * Id paths are converted into script variable names, so a step gets the same step_ variable in
 * every generated line. Success and failure steps of a nested workflow are linked through the
 * enclosing nested step's exits.
 */
package com.ibm.ccd.workflow.common;

import com.ibm.ccd.workflow.common.steps.FailureStep;
import com.ibm.ccd.workflow.common.steps.FixitStep;
import com.ibm.ccd.workflow.common.steps.NestedWorkflowStep;
import com.ibm.ccd.workflow.common.steps.SuccessStep;
import com.ibm.ccd.workflow.interfaces.ICollaborationArea;
import com.ibm.ccd.workflow.interfaces.IWorkflow;
import com.ibm.ccd.workflow.interfaces.IWorkflowStep;

import common.context.AustinContext;
import common.enum_.gen.WorkflowStepExitValueEnum;
import common.logger.Logger;
import common.util.StringUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Category;

/**
 * Client side script generation for the workflow navigator GUI.
 * 
 */
public class WorkflowGuiUtils
{

	public static final String copyright = 
		"Licensed Material - Property of IBM , 5724-I68. (C) Copyright IBM" +
		" Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - " +
		"Use, duplication or disclosure restricted by GSA ADP Schedule" +
		" Contract with IBM Corp.";

    // Initialize your logger
	private static Logger logger = Logger.getLogger(WorkflowGuiUtils.class.getName());

	/**
	 * Get the complete ecma script initialization function for client side to
	 * initialize the workflow navigator GUI.
	 * 
	 * @param context
	 * @param collaborationArea
	 * @return the ecma script initialization function
	 */
	public static String getInitStepsFunction(AustinContext context, ICollaborationArea collaborationArea)
	{
                // The collaboration-area variant puts the step definitions and the per-step count
                // calls inside one define_steps body, with definitions first so the count calls
                // refer to variables already declared.
                IWorkflow workflow = collaborationArea.getWorkflow();
		StringBuffer initStepsFunction = new StringBuffer("function define_steps()\n{\n");
		initStepsFunction.append(getDefineStepsFunction(context, workflow));
		initStepsFunction.append("\n");
		initStepsFunction.append(getItmCountFunction(context, collaborationArea));
		initStepsFunction.append("}\n");
		
		return initStepsFunction.toString();
	}

        /**
         * The workflow-only variant emits definitions and links but no item counts.
         */
        public static String getInitStepsFunction(AustinContext context, IWorkflow workflow )
	{
		StringBuffer initStepsFunction = new StringBuffer("function define_steps()\n{\n");
		initStepsFunction.append(getDefineStepsFunction(context, workflow));
		initStepsFunction.append("}\n");
		
		return initStepsFunction.toString();
	}

        private static String escapeForJS( String str )
	{
            // Each value is placed inside a single-quoted script literal, so single quotes are
            // backslash-escaped; e.g. It's becomes It\'s.
            return StringUtils.replaceString(str, "'", "\\'" );
	}

        private static String quoteForSql( String str )
	{
            // Wraps the value in single quotes and doubles any embedded quote, e.g. O'Neil becomes
            // 'O''Neil'. String.valueOf turns a null value into the text null.
            return "'" + StringUtils.replaceString(String.valueOf(str), "'", "''" ) + "'";
	}

	/**
	 * Get the functions for getting count of cae entries that are at each step
	 * @return the ecma script calls setting the extra info of each step
	 */
	private static String getItmCountFunction(AustinContext context, ICollaborationArea collaborationArea)
	{
		StringBuffer itmCountFunction = new StringBuffer(5000);
		// With a null collaboration area, no query runs and an empty string is returned.
		if (null != collaborationArea)
		{
                    IWorkflow workflow = collaborationArea.getWorkflow();
                    try {
                    // Area-level performer status is computed once and applies to every step row
                    // below.
                    String username = context.getSecurityContext().getUsername();
                    boolean isCurrentUserCollaborationAreaPerformer =
                        CollaborationArea.isUserPerformer(context, username, collaborationArea.getId());
                    
                    HashMap unionOfAllStepInfo = new HashMap();
                    try {
                    	// If the step map cannot be read, the empty map stays, and no step paths
                    	// are collected.
                    	unionOfAllStepInfo = workflow.getUnionOfAllStepInfo();
                    }
                    catch (Exception e) {
                    	// Fall back to an empty step map.
                    }
                    
                    StringBuffer stepPathList = new StringBuffer(5000);
                    boolean firstItem = true;
                    for (Iterator it = unionOfAllStepInfo.entrySet().iterator(); it.hasNext();) {
                      Map.Entry pair = (Map.Entry) it.next();
                      String key = (String)pair.getKey();
                      // Applies the same filter as getDefineStepsFunction, skipping '/'-prefixed
                      // id-path entries and hidden steps, so counts are emitted only for step
                      // variables that were declared.
                      if (!isKeyTxtpath(key)) continue;
                      IWorkflowStep step = (IWorkflowStep) pair.getValue();
                      if (!isValidGUIStep(workflow, step))
                        continue;
                      // The id path, not the text path, goes into the list because it is matched
                      // against spt_leaf_step_path; the result looks like 'a/b','a/c'.
                      String stepPath = (String) unionOfAllStepInfo.get("/" + key);
                      if(!firstItem) stepPathList.append(",");
                      stepPathList.append(quoteForSql(stepPath));
                      firstItem = false;
                    }
                    
                    // Each result row holds the step-path id, the id path, the text path, and the
                    // number of cae rows at that step for this company and collaboration area.
                    String query =
                      "select spt_id, spt_leaf_step_path, spt_leaf_step_text_path, " + 
			"(select count(*) from cae where cae_step_path_id = spt_id and cae_cmp_id = " +
			context.getCompanyId() + " and cae_ca_id = " + collaborationArea.getId() + ")\n" + 
			"from spt \n" + "where spt_cmp_id = " + context.getCompanyId() + "\n" +
			"and spt_leaf_step_path in (" + stepPathList.toString() + ")";
                    
                    String[][] steps = context.getDBContext().executeQuery(query); 
                    if (null != steps) {
                    	for (int i = 0; i < steps.length; i++) {
                    		String[] row = steps[i];
                    		// An unparsable id becomes -1 and the row is skipped; an unparsable
                    		// count is treated as 0.
                    		int stepPathId = StringUtils.checkInt(row[0], -1);
                    		String idPath = row[1];
                    		String txtPath = row[2];
                    		int count = StringUtils.checkInt(row[3], 0);
                    		if (-1 != stepPathId) {
                    			boolean hasItems = (count > 0);
                    			
                    			// The step is looked up by the row's text path, which is a key of
                    			// the step map.
                    			IWorkflowStep curStep = (IWorkflowStep) unionOfAllStepInfo.get(txtPath);
                    			boolean isStepAddEntriesFlag = curStep.getAddEntriesFlag();
                    			
                    			boolean isUserStepPerformer = (curStep.isUserPerformer(username) || isCurrentUserCollaborationAreaPerformer);  
                    			
                    			// User must be Step performer or performer and there must be items at step or step allows items to be added.
                    			boolean isStepEnabled = (isUserStepPerformer && (hasItems || isStepAddEntriesFlag));
                    			// Example: a row with count 0 for a step without the add-entries
                    			// flag gives enabled false even for a performer; with count 3 and
                    			// step-path id 42 for a performer it emits
                    			// step_<id>.set_extra_info(3, 42, true);
                    			itmCountFunction.append("step_" + getTxtIdFromIdPath(idPath) + ".set_extra_info(" + count + ", " + stepPathId+ ", " + isStepEnabled + ");\n");
                    		}
                    	}

                    }
                    }
                    catch (Exception e) {
                    	// Any failure leaves the remaining step counts out.
                    }
		}
		// Calls appended before any exception are kept in the output; the swallowed exception just
		// stops further output.
		logger.debug("itmCountFunction=" + itmCountFunction.toString());
		return itmCountFunction.toString();
		
	}

	/**
	 * Get ecma script function that defines the workflow steps (ecma script workflow objects)
	 * 
	 * @param context
	 * @param workflow
	 * @return the ecma script function that defines the workflow steps
	 */
	public static String getDefineStepsFunction(AustinContext context, IWorkflow workflow)
	{
		StringBuffer defineStepsFunction = new StringBuffer(5000);
		// A null workflow yields an empty string.
		if (null != workflow)
		{
			Map unionOfAllStepInfo;
			try { 
			    unionOfAllStepInfo = workflow.getUnionOfAllStepInfo();
			} catch (Exception e) {
			    // A failure reading the step map falls back to an empty map, so no steps are
			    // emitted.
			    unionOfAllStepInfo = new HashMap();
			}

			// This is done twice in order to create all of the step objects before making the relations.
			for(Iterator it = unionOfAllStepInfo.entrySet().iterator(); it.hasNext();) {
				Map.Entry pair = (Map.Entry) it.next();
				String key = (String)pair.getKey();
				if (!isKeyTxtpath(key)) continue;
				IWorkflowStep step = (IWorkflowStep) pair.getValue();
				if (!isValidGUIStep(workflow, step))
					continue;
				
				String txtPath = key;
				String idPath = (String) unionOfAllStepInfo.get("/" + txtPath);
				String txtId = getTxtIdFromIdPath(idPath);
				String stepDesc = escapeForJS(step.getDesc());
				// The step type's db name is escaped and then lower-cased before it is written
				// into the script.
				String stepType = escapeForJS(step.getStepType().db);
				stepType = stepType.toLowerCase();

                                String escapedTxtPath = escapeForJS(txtPath);
                                // Declares one variable per step, e.g. var step_1__2 = new
                                // step_object('1__2', type, text path, description).
                                defineStepsFunction.append(
                                      "var step_" + txtId +
                                      " = new step_object('" + txtId +
                                      "', '" + stepType +
                                      "', '" + escapedTxtPath +
                                      "', '" + stepDesc + "');\n");
                        }

			defineStepsFunction.append("\n");
			
		
			for(Iterator it = unionOfAllStepInfo.entrySet().iterator(); it.hasNext();) {
				Map.Entry pair = (Map.Entry) it.next();
				String key = (String)pair.getKey();
				if (!isKeyTxtpath(key)) continue;
				IWorkflowStep step = (IWorkflowStep) pair.getValue();
				if (!isValidGUIStep(workflow, step))
					continue;
				
				String txtPath = key;
				String idPath = (String) unionOfAllStepInfo.get("/" + txtPath);
				String txtId = getTxtIdFromIdPath(idPath);	
				
				// Each exit value produces exactly one set_next_step call, even when it leads to
				// no drawable step.
				Set exitValues = step.getExitValues();
				for (Iterator evIterator = exitValues.iterator(); evIterator.hasNext();)
				{
					String exitValue = (String)evIterator.next();
					Set nextStepTxtPaths = getNextStepTxtPaths(txtPath, exitValue, unionOfAllStepInfo, workflow);
					StringBuffer nextStepList = new StringBuffer(500);
					boolean firstEntry = true;
					for(Iterator sIterator = nextStepTxtPaths.iterator();sIterator.hasNext();)
					{
						String nextStepTxtPath = (String)(sIterator.next());
						String nextStepIdPath = (String) unionOfAllStepInfo.get("/" + nextStepTxtPath);
						// A next step whose text path has no '/'-prefixed id-path entry is left
						// out of the array.
						if (null != nextStepIdPath)
						{
							if (!firstEntry)
								nextStepList.append(", ");
							nextStepList.append("step_" + getTxtIdFromIdPath(nextStepIdPath));
							firstEntry = false;
						}
					}
					// Example output: step_1__2.set_next_step('ok', [step_1__3, step_1__4]); the
					// exit value is written into the quotes as it stands.
					defineStepsFunction.append("step_" + txtId +
							".set_next_step('" + 
							exitValue + "', [" + nextStepList + "]);\n");
				}
			}
		}
		logger.debug("defineStepsFunction=" + defineStepsFunction.toString());
		return defineStepsFunction.toString();
		

	}
	
	private static String getParentTxtPath(String txtPath)
	{

		// "A/B/C" gives "A/B"; a path with no slash gives "".
		int lastSlash = txtPath.lastIndexOf('/');
		String parentTxtPath = "";
		if (lastSlash != -1)
			parentTxtPath = txtPath.substring(0, lastSlash); 
		return parentTxtPath;
	}

	private static Set getNextStepTxtPaths(String txtPath, String exitValue, Map unionOfAllStepInfo, IWorkflow workflow)
	{
		// Next-step ids are resolved relative to a workflow path. For an ordinary step that path
		// is its own parent. A success or failure step belonging to a nested workflow has no exits
		// of its own in the outer flow, so the enclosing nested step's success or failure exits
		// are used and resolved relative to that step's parent.
		IWorkflowStep curStep = (IWorkflowStep) unionOfAllStepInfo.get(txtPath);
		Set nextSteps = null;
		String parentTxtPath = txtPath.length() > 0?getParentTxtPath(txtPath):"";
		String nestedWorkflowPath = null;
		if (curStep instanceof SuccessStep && curStep.getWorkflow() != workflow)
		{
			// Example: "Review/Success" in a nested workflow gives the nested step "Review"; its
			// success exits are taken, and the resolving path is getParentTxtPath("Review"), which
			// is "", so the next-step ids are used as bare keys.
			String nestedWfStepTxtId = parentTxtPath;
			NestedWorkflowStep nwfs = (NestedWorkflowStep) unionOfAllStepInfo.get(nestedWfStepTxtId);
			nextSteps = nwfs.getNextStepsForExitValue(WorkflowStepExitValueEnum.SUCCESS_ENUM.db);
			nestedWorkflowPath = getParentTxtPath(parentTxtPath);
		}
		else if (curStep instanceof FailureStep && curStep.getWorkflow() != workflow)
		{
			String nestedWfStepTxtId = parentTxtPath;
			NestedWorkflowStep nwfs = (NestedWorkflowStep) unionOfAllStepInfo.get(nestedWfStepTxtId);
			nextSteps = nwfs.getNextStepsForExitValue(WorkflowStepExitValueEnum.FAILURE_ENUM.db);
			nestedWorkflowPath = getParentTxtPath(parentTxtPath);
		}
		else
		{
			nextSteps = curStep.getNextStepsForExitValue(exitValue);
			nestedWorkflowPath = parentTxtPath;
		}
		
		Set returnSteps = new HashSet();

		for (Iterator it = nextSteps.iterator();it.hasNext();)
		{
			String txtId = (String)it.next();
			// The next step's id is joined to the resolving path with exactly one slash, and
			// nothing is added when the path is empty.
			String key = (nestedWorkflowPath.endsWith("/") || nestedWorkflowPath == "")?
						   (nestedWorkflowPath + txtId):
					       (nestedWorkflowPath + "/" + txtId);
	
			IWorkflowStep step = (IWorkflowStep) unionOfAllStepInfo.get(key);
			// Nested workflow steps are not drawn, so a link to one is redirected to that nested
			// workflow's initial step path.
			if (step instanceof NestedWorkflowStep)
				returnSteps.add(key + "/" + Workflow.DEFAULT_INITIAL_STEP_NAME);
			else
				returnSteps.add(key);
		}
		
		return returnSteps;

	}
	
	private static String getTxtIdFromIdPath(String idPath)
	{
		// Converts an id path into part of a script identifier, e.g. "1/2.3" becomes "1__2_3".
		idPath = StringUtils.replaceString(idPath, "/", "__");
		idPath = StringUtils.replaceString(idPath, ".", "_");
		return idPath;
	}
	
	private static boolean isKeyTxtpath(String key){
		// Keys starting with '/' are the id-path companion entries and are not text paths.
		return key != null && key.charAt(0) != '/';
	}

	private static boolean isValidGUIStep(IWorkflow workflow, IWorkflowStep step)
	{
		// Nested workflow steps are hidden because their inner steps are drawn instead, and fixit
		// steps belonging to a nested workflow are hidden as well; the top workflow's own fixit
		// step stays visible.
		if (step instanceof NestedWorkflowStep)
			return false;
		
		if (step instanceof FixitStep && step.getWorkflow() != workflow)
			return false;

		return true;
	}
}
