/*
 * Handles the workflow editor's requests: it reads the form's request parameters, keeps the edited
 * workflow in the session under "workflow", and applies save, step-deletion and nested-workflow
 * import actions, leaving a localized message in sRes. doAction is the entry point. actionable
 * screens the doit/doit2 values, init reads the parameters and caches the session workflow in wfl
 * and hm_wfl_steps, and the action methods then work on those fields. Between requests the step
 * graph travels as four colon-separated strings. getCurrentSteps parses them into nested maps and,
 * for edit and view requests, rebuilds them from the workflow itself.
 */
package com.ibm.ccd.workflow.view;

import com.ibm.ccd.workflow.common.Workflow;
import com.ibm.ccd.workflow.interfaces.IWorkflow;
import com.ibm.ccd.workflow.interfaces.IWorkflowStep;

import common.context.AustinContext;
import common.enum_.gen.ContainerTypeEnum;
import common.enum_.gen.WorkflowStepTypeEnum;
import common.error.AustinException;
import common.locale.ResourceList;
import common.util.AustinTokenizer;
import common.util.Checks;
import common.util.StringUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

import javax.servlet.http.HttpServletRequest;

/**
   This class provides all of the generic actions that can be
  performed on a Workflow.
 */
public class WorkflowAction {

	public static final String copyright =
		"Licensed Material - Property of Acme Softworks , 5724-I68. (C) Copyright"
			+ " Acme Softworks 2000, 2004 - All Rights Reserved. US Government Users"
			+ " Restricted Rights - Use, duplication or disclosure restricted by GSA"
			+ " ADP Schedule Contract with Acme Softworks";

	/**
	 * Result message returned by doAction; saveWorkflow sets its success message only while this
	 * is still empty, and the delete and import actions overwrite it.
	 */
	protected String sRes = "";

	//params
	protected String doit = "";
	/**
	 * Secondary action from the form; getCurrentSteps uses it to decide whether to reload the step
	 * graph from the workflow.
	 */
	protected String doit2 = "";

	protected String wflName = "";
	/**
	 * Defaults to -1 through checkInt when the parameter is absent; saveWorkflow uses it to choose
	 * between update and insert.
	 */
	protected int wflId = -1;
	protected String wflDesc = "";
	protected String wflContainerType = "";

	/**
	 * Fields 48 to 51 are read in parallel token by token, using ':' between tokens and '*' inside
	 * a token. For example, steps "S1:S1", exit values "OK:FAIL", ids "S2*S3:S4" and names "S
	 * 2*S3:S4" give S1 -> {OK -> {[S 2,S2],[S3,S3]}, FAIL -> {[S4,S4]}}.
	 */
	protected String wflCurExitValNextStepIds = "";
	protected String wflCurExitValNextStepNames = "";
	protected String wflCurExitVals = "";
	protected String wflCurSteps = "";
	protected int obgId = -1;

	protected HttpServletRequest request = null;
	protected AustinContext ctx = null;
	/**
	 * Workflow read from the session in init; it is null when nothing is stored under "workflow".
	 */
	protected IWorkflow wfl = null;
	/**
	 * Maps step name to IWorkflowStep, taken from wfl in init, and is null when wfl is null.
	 */
	protected Map hm_wfl_steps = null;

	/**
	 * Stores only the request and context; doAction calls init to read the parameters.
	 */
	public WorkflowAction(HttpServletRequest request, AustinContext ctx) {
		this.request = request;
		this.ctx = ctx;
	}

	/**
	* Deletes a step from the in-memory workflow.
	* The step is not deleted in the database until the
	* workflow is saved.
	*/
	public void deleteStep(IWorkflow wfl, String stepName)
		throws AustinException {
		// The protected overload and deleteSteps call this with the session workflow wfl.
		wfl.removeStep(stepName);
	}

	public String getSpaces(int nbr) {
		String sOut = "";
		for (int i = 0; i < nbr; i++) {
			// Each call adds one "&nbsp" entity per count. With 3 it returns the text three times,
			// and with 0 or less it returns an empty string.
			sOut += "&nbsp";
		}
		return sOut;
	}

	/**
	* Method which checks if the doit/doit2 value
	* calls any methods of the workflow bean manager.
	* @param request HttpServletRequest
	* @return boolean true if the method calls methods of the bean
	*/
	public boolean actionable(HttpServletRequest request) {
		// Reads the parameters straight from the request because it runs before init fills the
		// fields.
		String doit = StringUtils.checkString(request.getParameter("doit"), "");
		String doit2 =
			StringUtils.checkString(request.getParameter("doit2"), "");

		// Some values are accepted in only one parameter: delete_step and delete_steps only in
		// doit, get_from_session and edit_col_area only in doit2. Any other combination makes
		// doAction return "" without touching the session.
		if (doit.equals("save_wfl")
			|| doit.equals("add_wfl_step")
			|| doit.equals("import_wfl")
			|| doit.equals("delete_steps")
			|| doit.equals("delete_step")
			|| doit.equals("edit_wfl")
			|| doit.equals("view_wfl")
			|| doit.equals("new_wfl")
			|| doit2.equals("get_from_session")
			|| doit2.equals("add_wfl_step")
			|| doit2.equals("edit_col_area")
			|| doit2.equals("edit_wfl")
			|| doit2.equals("view_wfl")
			|| doit2.equals("new_wfl")
			|| doit2.equals("import_wfl")
			|| doit2.equals("save_wfl")){ 
			return true;
		}
		return false;
	}

	/**
	* Initializes all request parameters
	*/
	public void init() throws AustinException {
		doit = StringUtils.checkString(request.getParameter("doit"), "");
		doit2 = StringUtils.checkString(request.getParameter("doit2"), "");

		//wfl attributes
		wflName =
			StringUtils.checkString(request.getParameter("wfl_name"), "");
		wflId = StringUtils.checkInt(request.getParameter("wfl_id"), -1);
		wflDesc =
			StringUtils.checkString(request.getParameter("wfl_desc"), "");
		wflContainerType =
			StringUtils.checkString(
				request.getParameter("wfl_container_type"),
				"");

		//workflow current state info
		wflCurExitValNextStepIds =
			StringUtils.checkString(
				request.getParameter("cur_exit_val_next_step_ids"),
				"");
		wflCurExitValNextStepNames =
			StringUtils.checkString(
				request.getParameter("cur_exit_val_next_step_names"),
				"");
		wflCurExitVals =
			StringUtils.checkString(
				request.getParameter("cur_exit_vals"),
				"");
		wflCurSteps =
			StringUtils.checkString(request.getParameter("cur_steps"), "");
		obgId =
			StringUtils.checkInt(
				request.getParameter("object_group_id"),
				-1);
		// new_wfl stores a fresh workflow and edit_wfl/view_wfl load one by wflId; every other
		// action reuses the workflow an earlier request left in the session.
		if (doit.equals("new_wfl")) {
			IWorkflow wfl = ctx.getWorkflowMgr().newWorkflow();
			ctx.getSessionContext().saveIntoSession("workflow", wfl);
		} else if (doit.equals("edit_wfl") || doit.equals("view_wfl")) {
			IWorkflow wfl = ctx.getWorkflowMgr().getWorkflowById(wflId);
			ctx.getSessionContext().saveIntoSession("workflow", wfl);
		}
		wfl = (IWorkflow) ctx.getSessionContext().getFromSession("workflow");
		hm_wfl_steps = (null != wfl) ? wfl.getSteps() : null;
	}

	/**
	* Calls the appropriate action based on the doit value.
	 * @return sResult
	 * @throws AustinException
	 */

	public String doAction() throws AustinException {
		if (!actionable(request))
			return "";
		init();

		// Saving runs first so the step connections submitted with the form reach the workflow and
		// the database. The delete and import steps below then change only the in-memory model and
		// mark it as needing a save.
		if ("save_wfl".equals(doit)
			|| "add_wfl_step".equals(doit)
			|| "delete_step".equals(doit)
			|| "delete_steps".equals(doit)
			|| "import_wfl".equals(doit)) {
			saveWorkflow();
		}
		if (doit.equals("delete_step")) {
			// getParameter yields only the first checked step; the multi-select form uses
			// delete_steps instead.
			deleteStep(request.getParameter("cb_wfl_step"));
		} else if (doit.equals("delete_steps")) {
			// getParameterValues returns null when no box is checked, and deleteSteps then does
			// nothing.
			deleteSteps(request.getParameterValues("cb_wfl_step"));
		} else if (doit.equals("import_wfl")) {
			int wflImportId =
				StringUtils.checkInt(
					request.getParameter("wfl_import_id"),
					-1);
			importWorkflow(ctx, wflImportId, wfl);
		}

		return sRes;
	}

	public HashMap getCurrentSteps() throws AustinException {
		return getCurrentSteps(false);
	}

	/**
	 * Returns step name -> (exit value -> HashSet of String[]{next step name, next step id}). It
	 * is built from the request strings and, when a reload case applies, from the workflow's own
	 * steps.
	 */
	public HashMap getCurrentSteps(boolean forceLoad)
		throws AustinException {

		AustinTokenizer stepsTokenizer =
			new AustinTokenizer(wflCurSteps, ':');
		AustinTokenizer exitValsTokenizer =
			new AustinTokenizer(wflCurExitVals, ':');
		AustinTokenizer nextStepIdsTokenizer =
			new AustinTokenizer(wflCurExitValNextStepIds, ':');
		AustinTokenizer nextStepNamesTokenizer =
			new AustinTokenizer(wflCurExitValNextStepNames, ':');
		HashMap hm_curSteps = new HashMap();

		// Stops as soon as the step, exit value or next-step id tokens run out.
		while (stepsTokenizer.hasMoreTokens()
			&& exitValsTokenizer.hasMoreTokens()
			&& nextStepIdsTokenizer.hasMoreTokens()
			&& nextStepIdsTokenizer.hasMoreTokens()) {

			String sCurStep = stepsTokenizer.nextToken();
			String sCurExitVal = exitValsTokenizer.nextToken();
			String sNextStepIds = nextStepIdsTokenizer.nextToken();
			String sNextStepNames = nextStepNamesTokenizer.nextToken();

			if (null != sCurStep
				&& !sCurStep.equals("")
				&& null != sCurExitVal
				&& !sCurExitVal.equals("")) {
				//current step and exit value exist, setting to hashmap

				HashMap hm_exitval_to_steps = new HashMap();

				// A step name that repeats adds its exit values to the same inner map; an exit
				// value that repeats for a step replaces the earlier set.
				if (hm_curSteps.containsKey(sCurStep)) {
					hm_exitval_to_steps =
						(HashMap) hm_curSteps.get(sCurStep);
				}

				HashSet exitVal_next_step_set = new HashSet();

				// An exit value whose ids or names token is empty still gets an empty set, so it
				// is kept with no next steps.
				if (null != sNextStepIds
					&& !sNextStepIds.equals("")
					&& null != sNextStepNames
					&& !sNextStepNames.equals("")) {
					//next step ids and names exist, deserializing to set

					AustinTokenizer nextStepIds_t =
						new AustinTokenizer(sNextStepIds, '*');
					AustinTokenizer nextStepNames_t =
						new AustinTokenizer(sNextStepNames, '*');
					while (nextStepIds_t.hasMoreTokens()
						&& nextStepIds_t.hasMoreTokens()
						&& nextStepNames_t.hasMoreTokens()
						&& nextStepNames_t.hasMoreTokens()) {

						String sNextStepId = nextStepIds_t.nextToken();
						String sNextStepName =
							nextStepNames_t.nextToken();
						if (null != sNextStepId
							&& !sNextStepId.equals("")
							&& null != sNextStepName
							&& !sNextStepName.equals("")) {
							// Arrays use identity equality, so the HashSet does not merge pairs
							// that have equal contents.
							exitVal_next_step_set.add(
								new String[] { sNextStepName, sNextStepId });
						}
					}
				}
				hm_exitval_to_steps.put(
					sCurExitVal,
					exitVal_next_step_set);
				hm_curSteps.put(sCurStep, hm_exitval_to_steps);
			}
		}

		// Reloads from the workflow when forced, when doit is edit or view, or when doit is not a
		// save action and doit2 is an edit-like value. For example, doit "" with doit2
		// "get_from_session" reloads, but doit "save_wfl" does not, so the submitted form stays
		// authoritative.
		boolean bEdit = false;
		boolean bNotSaveAction = false;
		boolean bDoit2Edit = false;
		if (doit.equals("edit_wfl") || doit.equals("view_wfl")) {
			bEdit = true;
		}
		if (!doit.equals("save_wfl")
			&& !doit.equals("add_wfl_step")
			&& !doit.equals("import_wfl")
			&& !doit.equals("delete_step")
			&& !doit.equals("delete_steps")) {
			bNotSaveAction = true;
		}
		if (doit2.equals("edit_wfl")
			|| doit2.equals("view_wfl")
			|| doit2.equals("edit_col_area")
			|| doit2.equals("get_from_session")) {
			bDoit2Edit = true;
		}

		if (null != wfl
			&& null != hm_wfl_steps
			&& (forceLoad
				|| bEdit
				|| (bNotSaveAction && bDoit2Edit))) {

			String sCurStepsTemp_set = "";
			String sCurExitValsTemp_set = "";
			String sCurExitValNextStepIdsTemp_set = "";
			String sCurExitValNextStepNamesTemp_set = "";

			// Workflow attributes replace the form values, which are kept only as checkString's
			// fallback.
			wflName =
				StringUtils.checkString(wfl.getName(), wflName);
			wflDesc =
				StringUtils.checkString(wfl.getDesc(), wflDesc);
			wflContainerType =
				StringUtils.checkString(
					wfl.getContainerType(),
					wflContainerType);
			// The id is turned into a string so checkInt can parse it, and obgId is the fallback.
			obgId = StringUtils.checkInt("" + wfl.getObjectGroupId(), obgId);

			// Steps loaded from the workflow replace any parsed entry with the same name; parsed
			// steps the workflow lacks stay in the map.
			for (Iterator itr_hm_wfl_steps = hm_wfl_steps.entrySet().iterator();
				itr_hm_wfl_steps.hasNext();
				) {

				Entry entry = (Entry) itr_hm_wfl_steps.next();
				String sStepName = (String) entry.getKey();
				sCurStepsTemp_set += ":" + sStepName;

				IWorkflowStep wfl_step = (IWorkflowStep) entry.getValue();
				Map wfl_step_next_steps_hm = wfl_step.getNextSteps();
				HashMap hm_wfl_next_steps = new HashMap();

				for (Iterator itr_wfl_next_steps = wfl_step_next_steps_hm.entrySet().iterator();
					itr_wfl_next_steps.hasNext();
					) {
					Entry entry_next = (Entry) itr_wfl_next_steps.next();
					String sExitValue = (String) entry_next.getKey();
					HashSet hs_next_steps = (HashSet) entry_next.getValue();
					HashSet hs_next_steps_set = new HashSet();
					sCurExitValsTemp_set += ":" + sExitValue;

					// Each exit value adds a separator to the id and name strings even when it has
					// no next steps, so those two strings stay aligned with the exit-value string.
					sCurExitValNextStepIdsTemp_set += ":";
					sCurExitValNextStepNamesTemp_set += ":";
					for (Iterator i =
						hs_next_steps.iterator();
						i.hasNext();
						) {
						String sNextStepName = (String) i.next();
						// A next step's id is its name passed through removeSpaces.
						String sNextStepId =
							StringUtils.removeSpaces(sNextStepName);
						hs_next_steps_set.add(
							new String[] {
								sNextStepName,
								sNextStepId });
						sCurExitValNextStepIdsTemp_set +=
							"*" + sNextStepId;
						sCurExitValNextStepNamesTemp_set +=
							"*" + sNextStepName;
					}
					hm_wfl_next_steps.put(sExitValue, hs_next_steps_set);
				}
				hm_curSteps.put(sStepName, hm_wfl_next_steps);
			}

			// The strings from the request come first, and the ones rebuilt here serve only as
			// checkString's fallback.
			wflCurSteps =
				StringUtils.checkString(wflCurSteps, sCurStepsTemp_set);
			wflCurExitVals =
				StringUtils.checkString(
					wflCurExitVals,
					sCurExitValsTemp_set);
			wflCurExitValNextStepIds =
				StringUtils.checkString(
					wflCurExitValNextStepIds,
					sCurExitValNextStepIdsTemp_set);
			wflCurExitValNextStepNames =
				StringUtils.checkString(
					wflCurExitValNextStepNames,
					sCurExitValNextStepNamesTemp_set);
			return hm_curSteps;

		} else {
			return hm_curSteps;
		}
	}

	public String getWflCurStepsString() {
		return wflCurSteps;
	}

	public String getWflCurExitValsString() {
		return wflCurExitVals;
	}

	public String getWflCurExitValNextStepIdsString() {
		return wflCurExitValNextStepIds;
	}

	public String getWflCurExitValNextStepNamesString() {
		return wflCurExitValNextStepNames;
	}

	/**
	 * Saves updates to the workflow
	 * @throws AustinException
	 */
	protected void saveWorkflow() throws AustinException {
		String check = "";
		// Each row of the default-step table holds a step name at [0] and a step-type database
		// name at [1]; only the first four rows are checked.
		String[][] defaultSteps = Workflow.getDefaultSteps();
		// Because doit is a save action here, this map holds only what was parsed from the request
		// strings.
		Map curSteps = getCurrentSteps();
		doit2 = "edit_wfl";

		boolean bNameExists = false;
		boolean bUpdate = false;
		boolean bInsert = true;

		try {

			//add default steps if not found
			for (Iterator i_curSteps = curSteps.entrySet().iterator();
				i_curSteps.hasNext();
				) {

				Entry entry = (Entry) i_curSteps.next();
				String sCurStepName = (String) entry.getKey();

				// A default step that appears in the form but not yet in the workflow is added
				// with its type and every other field null or false.
				if (sCurStepName.equals(defaultSteps[0][0])
					|| sCurStepName.equals(defaultSteps[1][0])
					|| sCurStepName.equals(defaultSteps[2][0])
					|| sCurStepName.equals(defaultSteps[3][0])) {

					WorkflowStepTypeEnum wste = null;
					if (sCurStepName.equals(defaultSteps[0][0])) {
						wste =
							WorkflowStepTypeEnum.getEnumFromDbName(
								defaultSteps[0][1]);
					} else if (sCurStepName.equals(defaultSteps[1][0])) {
						wste =
							WorkflowStepTypeEnum.getEnumFromDbName(
								defaultSteps[1][1]);
					} else if (sCurStepName.equals(defaultSteps[2][0])) {
						wste =
							WorkflowStepTypeEnum.getEnumFromDbName(
								defaultSteps[2][1]);
					} else if (sCurStepName.equals(defaultSteps[3][0])) {
						wste =
							WorkflowStepTypeEnum.getEnumFromDbName(
								defaultSteps[3][1]);
					}

					if (!hm_wfl_steps.containsKey(sCurStepName)) {
						wfl.addStep(
							sCurStepName,
							sCurStepName,
							wste,		// workflow step type enum 
							null,
							null,
							null,
							null,
							null,
							null,
							(String) null,
							false,
							false,
							false
						);
					}
				}
			}

			//set the next steps for each exit value of each wfl step
			for (Iterator i_curSteps = curSteps.entrySet().iterator();
				i_curSteps.hasNext();
				) {

				Entry entry = (Entry) i_curSteps.next();
				String sCurStepName = (String) entry.getKey();
				IWorkflowStep wsCurStepName =
					wfl.getStep(sCurStepName);
				Map hm_exit_val_to_steps = (HashMap) entry.getValue();

				for (Iterator i_hm_exit_val_to_steps =
					hm_exit_val_to_steps.entrySet().iterator();
					i_hm_exit_val_to_steps.hasNext();
					) {

					Entry entry_cur_exitValue =
						(Entry) i_hm_exit_val_to_steps.next();

					String sCurExitValue = (String) entry_cur_exitValue.getKey();
					HashSet hs_set_last = (HashSet) entry_cur_exitValue.getValue();
					HashSet hs = new HashSet();

					try {
						if (null != hs_set_last && hs_set_last.size() > 0) {
							for (Iterator i_hs_set_last =
								hs_set_last.iterator();
								i_hs_set_last.hasNext();
								) {
								String[] sNextStepNameValPair =
									(String[]) i_hs_set_last.next();
								// Only the next step's name is passed on, and the id half of each
								// pair is dropped.
								hs.add(sNextStepNameValPair[0]);
							}
						}
						// An exception for one exit value is ignored, and the loop moves on to the
						// remaining exit values.
						wsCurStepName.setNextStepsForExitValue(
							sCurExitValue,
							hs,
							true);
					} catch (Exception e) {

					}
				}
			}

			IWorkflow exists = null;
			IWorkflow existsName = null;
			String sWflOldName = "";
			try {
				// Updates when a workflow with this id exists and the id is valid, and keeps the
				// old name to detect a rename.
				exists = ctx.getWorkflowMgr().getWorkflowById(wflId);
				if (null != exists
					&& Checks.isWorkflowIdValid(wflId)) {

					bInsert = false;
					bUpdate = true;
					sWflOldName = exists.getName();
				}
				existsName = ctx.getWorkflowMgr().getWorkflowByName(
						wflName);

				// If another workflow already uses the name, neither insert nor update runs. For
				// example, saving id 5 as "X" when "X" belongs to id 7 only renames the in-memory
				// copy, stores it in the session and returns the name-exists message.
				if (null != existsName
					&& !"".equals(existsName.getName())) {
					if (existsName.getId() != wflId) {
						bNameExists = true;
						bInsert = false;
						bUpdate = false;
					}
				} else if (null == exists) {
					bInsert = true;
					bUpdate = false;
				}
			} catch (Exception e) {
				sRes =
					ctx
						.getMessage(
							ResourceList
								.WORKFLOW_INFO_ERROR_SAVING_WORKFLOW)
						.toString()
						+ "\n";
				return;
			}

			try {
				// updateNameDependencies runs before setName, while the workflow still carries its
				// old name.
				if (null != sWflOldName
					&& !sWflOldName.equals("")
					&& !sWflOldName.equals(wflName)) {
					wfl.updateNameDependencies();
				}

				wfl.setName(wflName);
				wfl.setDesc(wflDesc);
				wfl.setContainerType(
					ContainerTypeEnum.getEnumFromDbName(
						wflContainerType));
				wfl.setObjectGroupId(obgId);
			} catch (Exception e) {
				sRes =
					ctx
						.getMessage(
							ResourceList
								.WORKFLOW_INFO_ERROR_SAVING_WORKFLOW)
						.toString()
						+ "\n";
				return;
			}

			// 2 = update, 0 = insert
			if (bUpdate) {
				wfl.toDB(2);
			} else if (bInsert) {
				wfl.toDB(0);
			}

			// After an insert, the workflow's id is copied back into wflId.
			wflName = wfl.getName();
			wflId = wfl.getId();
			ctx.getSessionContext().saveIntoSession("workflow", wfl);

			if (bNameExists) {
				sRes =
					ctx
						.getMessage(
							ResourceList
								.WORKFLOW_INFO_WORKFLOW_NAME_EXISTS_PLEASE_RENAME)
						.toString();
				return;
			}

			// The workflow is marked as saved only when no earlier message was set.
			if (sRes.equals("")) {
				sRes =
					ctx
						.getMessage(
							ResourceList
								.WORKFLOW_INFO_WORKFLOW_SUCCESSFULLY_UPDATED)
						.toString();
				wfl.setWorkflowNeedToBeSaved(false);
			}

		} catch (Exception e) {

			// The error message is followed by the text isValid returns, describing what is wrong
			// with the workflow.
			sRes =
				ctx
					.getMessage(
						ResourceList
							.WORKFLOW_INFO_ERROR_SAVING_WORKFLOW)
					.toString()
					+ "\n";
			check = wfl.isValid();
			sRes += check;
			e.printStackTrace();
		}
	}

	/**
	 * Removes a workflow step from the current workflow model.  This
	 * method does not actually delete the step from the database.
	 
	 * @param sStepName the name of the step to be removed
	 * @throws AustinException
	 */
	protected void deleteStep(String sStepName)
		throws AustinException {
		try {
			// The workflow is saved back into the session after the removal, and on success it is
			// marked as needing a save.
			deleteStep(wfl, sStepName);
			ctx.getSessionContext().saveIntoSession("workflow", wfl);

			sRes =
				ctx
					.getMessage(
						ResourceList
							.WORKFLOW_INFO_STEP_DELETED_FROM_WORKFLOW)
					.toString();
			wfl.setWorkflowNeedToBeSaved(true);

		} catch (Exception e) {
			sRes =
				ctx
					.getMessage(
						ResourceList
							.WORKFLOW_INFO_ERROR_DELETING_WORKFLOW_STEP)
					.toString();
			e.printStackTrace();
		}
	}


	/**
	 * Removes workflow steps from the current workflow model.  This
	 * method does not actually delete the steps from the database.
	
	 * @param sStepNameArray the names of the steps to be removed
	 */
	public void deleteSteps(String[] sStepNameArray) {
		// With a null array sRes stays as it was. If one removal fails the loop stops and the
		// error message is set, but steps already removed stay removed.
		if (sStepNameArray != null) {
			try {
				for (int i = 0; i < sStepNameArray.length; i++) {
					deleteStep(wfl, sStepNameArray[i]);
				}
				sRes =
					ctx
						.getMessage(
							ResourceList
								.WORKFLOW_INFO_STEPS_DELETED_FROM_WORKFLOW)
						.toString();
				wfl.setWorkflowNeedToBeSaved(true);
			} catch (Exception e) {
				sRes =
					ctx
						.getMessage(
							ResourceList
								.WORKFLOW_INFO_ERROR_DELETING_WORKFLOW_STEPS)
						.toString();
				e.printStackTrace();
			}
		}
	}

	/**
	 * Nests a workflow from another workflow
	 * @param wflImportId the id of the workflow to be imported
	 * @throws AustinException
	 */
	public void importWorkflow(
		AustinContext ctx,
		int wflImportId,
		IWorkflow parent)
		throws AustinException {

		// The nested step is named after the imported workflow, so a parent that already has a
		// step with that name is left unchanged and sRes keeps its earlier value. This method uses
		// its ctx parameter, not the field.
		String sWflName =
			ctx
				.getWorkflowMgr()
				.getWorkflowById(wflImportId)
				.getName();
		Map hm_steps = new HashMap();

		if (null != parent)
			hm_steps = parent.getSteps();

		if (!hm_steps.containsKey(sWflName)) {
			try {
				// On success the parent is marked as needing a save, and the database changes only
				// when a later save runs.
				parent.addNestedWorkflowStep(
					wflImportId,
					sWflName,
					"imported wfl",
					null,
					null,
					null,
					null,
					null,
					null);
				sRes =
					ctx
						.getMessage(
							ResourceList
								.WORKFLOW_INFO_NESTED_WORKFLOW_STEP_ADDED)
						.toString();
				parent.setWorkflowNeedToBeSaved(true);
			} catch (Exception e) {
				sRes =
					ctx
						.getMessage(
							ResourceList
								.WORKFLOW_INFO_ERROR_ADDING_NESTED_WORKFLOW_STEP)
						.toString();
			}
		}
	}

}
