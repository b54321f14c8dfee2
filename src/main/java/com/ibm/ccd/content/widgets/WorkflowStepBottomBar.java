/*
 * Provides the bottom button bar for working on the entries of one workflow step in a
 * collaboration area. It builds on the item data entry bar: it replaces the bulk-add button, adds
 * a comment box, an optional reserve/release pair and one "leave step" button per step exit value.
 * Setting the collaboration area and then the step rebuilds those buttons and loads the step's
 * entries through the work list holder. State changes reported by the holder rerun the enablement
 * logic, and disableExcessButtons always runs last so the step's rules override the generic ones.
 * A click on an exit button passes through _onchange and buttonAction, which moves the marked
 * entries out of the step with the typed comment.
 */
package com.ibm.ccd.content.widgets;

import com.ibm.ccd.element.interfaces.IWorkEntry;
import com.ibm.ccd.element.interfaces.IWorkEntryList;
import com.ibm.ccd.rendering.common.WidgetsManager;
import com.ibm.ccd.rendering.interfaces.IActionWidget;
import com.ibm.ccd.rendering.interfaces.IWidget;
import com.ibm.ccd.rendering.widgets.AbstractWidget;
import com.ibm.ccd.rendering.widgets.ImageButtonWidget;
import com.ibm.ccd.rendering.widgets.LabelWidget;
import com.ibm.ccd.rendering.widgets.TextBoxWidget;
import com.ibm.ccd.workflow.common.steps.AbstractStep;
import com.ibm.ccd.workflow.interfaces.ICollaborationArea;
import com.ibm.ccd.workflow.interfaces.IStepAtPath;
import com.ibm.ccd.workflow.interfaces.IWorkflowStep;

import common.enum_.gen.WorkEntryStateEnum;
import common.enum_.gen.WorkflowStepExitValueEnum;
import common.enum_.gen.WorkflowStepTypeEnum;
import common.error.AustinException;
import common.event.Enqueue;
import common.locale.ResourceList;
import common.logger.Logger;

import java.io.Writer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Most state here is driven through _setProperty from properties that _init pulls off the work
 * list holder, so the holder must be set before any of this bar's step logic does anything.
 */
public class WorkflowStepBottomBar extends ItemDataEntryBottomBar  {
	public static final String copyright = "Licensed Material - Property of Example Software Co , 5724-I68. (C) Copyright Example Software Co. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Software Co.";

	private static Logger logger = Logger.getLogger(WorkflowStepBottomBar.class.getName());
	/**
	 * A non-null value stores the collaboration area, passes it to the bulk-add widget and works
	 * out whether the current user is one of its admin performers. A null value is ignored.
	 */
	public static final IWidget.IPropertyName PROPERTY_COLLABORATION_AREA = new IWidget.PropertyName("sourceCatalog");
	/**
	 * The value must be an IStepAtPath; a String throws. It is ignored until a collaboration area
	 * has been set, because loading the step's entries needs both.
	 */
	public static final IWidget.IPropertyName PROPERTY_WORKFLOW_STEP = new IWidget.PropertyName("workflowStep");
	/**
	 * Pulled from the holder and kept only as a string; it is read when a step is assigned, so a
	 * later change takes effect at the next step change.
	 */
	public static final IWidget.IPropertyName PROPERTY_WORKFLOW_STEP_ENTRIES_EDIT_OPTION = new IWidget.PropertyName("editOption");
	/**
	 * _setProperty has no branch for this name, so its value is handled by the superclass.
	 */
	public static final IWidget.IPropertyName PROPERTY_DISABLE_STEP_BUTTONS = new IWidget.PropertyName("disableStepButtons");
	/**
	 * Treated like the work-entry state properties: the superclass handles it first, then all
	 * buttons are refreshed.
	 */
	public static final IWidget.IPropertyName PROPERTY_ACTIVE_INDEX = new IWidget.PropertyName("activeIndex");
	

    
    /**
     * Replaces the superclass bulk-add widget; getBulkAddWN returns it so that _init can swap it
     * in.
     */
    public static final IWidget.IWidgetName WIDGET_WWORKFLOWSTEPBULKADD = new IWidget.WidgetName("wBulkAdd", "BAD", "content/WorkflowStepBulkAddWidget");

	// I need a text widget for comment entry
	public static final IWidget.IWidgetName WIDGET_WCOMMENT = new IWidget.WidgetName("wComment", "CMT", "rendering/TextBoxWidget");
	/**
	 * Its current value is pulled by the save, reserve and release widgets, and buttonAction reads
	 * it as the comment for leaving the step.
	 */
	protected TextBoxWidget wComment;
	/**
	 * Initial text of the comment box.
	 */
	protected String m_comment = "";

	// I need label widgets to show
	// * the step type
	// * the step name
	// * a comment widget plus:
	public static final IWidget.IWidgetName WIDGET_WLABELSTEPTYPE = new IWidget.WidgetName("wLabelStepTextPath", "LSP", "rendering/LabelWidget");
	/**
	 * Rebuilt for each assigned step; it stays null until the first step is set, so _renderLabel
	 * renders it only once a step exists.
	 */
	protected LabelWidget wLabelStepTextPath = null;

	public static final IWidget.IWidgetName WIDGET_WLABELCOMMENT = new IWidget.WidgetName("wLabelComment", "LCM", "rendering/LabelWidget");
	protected LabelWidget wLabelComment;
	
	// * to support a reserve button to reserve all the marked entries.
	
	public static final IWidget.IWidgetName WIDGET_WEXITVALUEBUTTON = new IWidget.WidgetName("wExitValueButton", "EVB", "rendering/ImageButtonWidget");
	public static final IWidget.IWidgetName WIDGET_WRESERVE = new IWidget.WidgetName("wReserve", "RSV", "content/ReserveWidget");
	public static final IWidget.IWidgetName WIDGET_WRELEASE = new IWidget.WidgetName("wRelease", "RLV", "content/ReleaseWidget");
	/**
	 * Reserve and release stay null unless the current step has the reserve-entries flag.
	 */
	protected ReserveWidget wReserve;
	protected ReleaseWidget wRelease;
	/**
	 * Raw list of ImageButtonWidget, one per exit value of the current step, in the set's
	 * iteration order; it is replaced each time a step is assigned.
	 */
	protected ArrayList wLeaveStepButtons = new ArrayList();
	/**
	 * Last value of the active-pane property; the rich-search pane switches the bar into its
	 * disabled mode.
	 */
	private int m_iActivePane = 0;


	protected ICollaborationArea m_collaborationArea = null;

	/**
	 * Null until a valid step is assigned; the step-dependent methods either return early or throw
	 * while it is null.
	 */
	protected IStepAtPath m_workflowStepAtPath = null;
	protected String m_editOption = "";
	/**
	 * Derived from the step's class when the step is assigned; while it is null, leave-step
	 * buttons are neither toggled nor rendered.
	 */
	protected WorkflowStepTypeEnum m_stepType = null;
	
	/**
	 * Computed when the collaboration area is set. It decides whether a fixit exit button is added
	 * and whether revert and refresh are allowed in the fixit step.
	 */
	protected boolean m_userIsAdminForCA=false;
	
	/**
	 * Protected hook that supplies the bulk-add widget name used in _init; a subclass can override
	 * it to supply a different widget.
	 */
	protected IWidget.IWidgetName getBulkAddWN(){
		return WIDGET_WWORKFLOWSTEPBULKADD;
	}

	protected void _init() throws Exception {
		// Must run first: the superclass creates wBulkAdd, the button list and the save widget
		// that the code below works on.
		super._init();
		
		// replace wBulkAdd from superclass with a different widget
		int index = m_alButtons.indexOf(wBulkAdd);
		// The replacement relies on the superclass having put wBulkAdd into m_alButtons; without
		// it the bar cannot be built.
		if (index < 0) {
			throw new AustinException("wBulkAdd not found in button list");
		} else {
			m_alButtons.remove(index);
			wBulkAdd = (BulkAddWidget)buildWidget(getBulkAddWN());
			// The new widget is appended, so it ends up last in the list instead of at the old
			// index.
			m_alButtons.add(wBulkAdd);
		}
		
		wComment = (TextBoxWidget) buildWidget(WIDGET_WCOMMENT);
		wComment.setProperty(TextBoxWidget.PROPERTY_SIZE,50);
		wComment.setProperty(TextBoxWidget.PROPERTY_MAXLENGTH, 5000);
		// Starts from m_comment, which is empty.
		wComment.setProperty(TextBoxWidget.PROPERTY_VALUE, m_comment);
		wComment.setProperty(TextBoxWidget.PROPERTY_TEXTBOX_OR_TEXTAREA, -1);
		
		wLabelComment = (LabelWidget) buildWidget(WIDGET_WLABELCOMMENT);
		wLabelComment.setProperty(LabelWidget.PROPERTY_LABEL, "COMMENT");
		
		// The holder is not known yet; the pulls below read from this property, so they start
		// delivering values only once a holder is set.
		setProperty(ItemDataEntryBottomBar.PROPERTY_WORKLIST_HOLDER, null); // not initialized until later
		setProperty(ItemDataEntryBottomBar.PROPERTY_ENABLED, true);
    	setProperty(ItemDataEntryBottomBar.PROPERTY_ACTIVE_PANE, WorkListHolder.MULTI_EDIT_PANE);
		// Keeps the save widget's comment in step with whatever is typed into the comment box.
		wSave.pullPropertyFromWidget(SaveWidget.PROPERTY_COMMENT, wComment, TextBoxWidget.PROPERTY_VALUE);

		// Each pull copies a property of the holder into this bar, which then lands in the
		// matching branch of _setProperty.
		pullPropertyFromWidget(PROPERTY_COLLABORATION_AREA,
			ItemDataEntryBottomBar.PROPERTY_WORKLIST_HOLDER,
			WorkListHolder.PROPERTY_COLLABORATION_AREA);
		pullPropertyFromWidget(PROPERTY_WORKFLOW_STEP_ENTRIES_EDIT_OPTION,
			ItemDataEntryBottomBar.PROPERTY_WORKLIST_HOLDER, 
			WorkListHolder.PROPERTY_WORKFLOW_STEP_ENTRIES_EDIT_OPTION);
		pullPropertyFromWidget(PROPERTY_DISABLE_STEP_BUTTONS,
			ItemDataEntryBottomBar.PROPERTY_WORKLIST_HOLDER, 
			WorkListHolder.PROPERTY_DISABLE_STEP_BUTTONS);
		pullPropertyFromWidget(PROPERTY_ACTIVE_INDEX,
			ItemDataEntryBottomBar.PROPERTY_WORKLIST_HOLDER, 
			WorkListHolder.PROPERTY_ACTIVE_INDEX);
	}

	/**
	 * The caller frees any earlier label before calling this, because a new widget is built on
	 * each call.
	 */
	protected void _init_StepTypeLabel(IStepAtPath modStepAtPath) throws AustinException {
		wLabelStepTextPath = (LabelWidget) buildWidget(WIDGET_WLABELSTEPTYPE);
		wLabelStepTextPath.setProperty(LabelWidget.PROPERTY_LABEL, modStepAtPath.getPathAsText());
	}
	
	/**
	 * Compares the ids of the step and of its workflow's fixit step. For example, an admin in step
	 * 7 of a workflow whose fixit step is 3 gets true; a non-admin always gets false.
	 */
	protected boolean caAdminUserButNotInFixitStep() throws AustinException{
		if (m_workflowStepAtPath == null) {
			throw new AustinException("null StepAtPath data member");
		}
		IWorkflowStep workflowStep = m_workflowStepAtPath.getStep();
		return m_userIsAdminForCA //user is an ca admin
				&& workflowStep.getWorkflow().getFixitStep().getId() != workflowStep.getId(); //this step is not fixit step
	}
	
	/**
	 * The mirror case: true only for an admin whose current step is the fixit step itself.
	 */
	protected boolean caAdminUserAndInFixitStep() throws AustinException{
		if (m_workflowStepAtPath == null) {
			throw new AustinException("null StepAtPath data member");
		}
		IWorkflowStep workflowStep = m_workflowStepAtPath.getStep();
		return m_userIsAdminForCA //user is an ca admin
				&& workflowStep.getWorkflow().getFixitStep().getId() == workflowStep.getId(); //this step is the fixit step
	}
	
	protected void _init_StepButtons() throws AustinException {
		// must be called after creation and only after our StepAtPath property is set.
		// be sure to freeWidgets of any previous incarnation!
		if (m_workflowStepAtPath == null) {
			throw new AustinException("null StepAtPath data member");
		}
		// Precondition: m_collaborationArea was used to compute m_userIsAdminForCA before this
		// call; the fixit check below depends on it.
		IWorkflowStep workflowStep = m_workflowStepAtPath.getStep();

		// Reserve and release exist only for steps with the reserve flag; for other steps they
		// stay null, so callers test them for null.
		if(workflowStep.getReserveEntriesFlag()){
			// active locking buttons
			wReserve = (ReserveWidget) buildWidget(WIDGET_WRESERVE);
			wReserve.pullPropertyFromWidget(ReserveWidget.PROPERTY_COMMENT, wComment, TextBoxWidget.PROPERTY_VALUE);
			
			wRelease = (ReleaseWidget) buildWidget(WIDGET_WRELEASE);
			wRelease.pullPropertyFromWidget(ReleaseWidget.PROPERTY_COMMENT, wComment, TextBoxWidget.PROPERTY_VALUE);
		}
		// Each value left in this set after the adjustments below becomes one button.
		Set exitValues = workflowStep.getExitValues();
		
		if(caAdminUserButNotInFixitStep()){ //user is an ca admin
			// outside the fixit step an admin gets an extra button to send entries to fixit
			exitValues.add( WorkflowStepTypeEnum.FIXIT_ENUM.db);
		}
		// Timeout never gets a button, even when the step defines it.
		exitValues.remove(WorkflowStepExitValueEnum.TIMEOUT_ENUM.db);
		
		wLeaveStepButtons = new ArrayList();
		
		int i = 0;
		for (Iterator ivIter = exitValues.iterator(); ivIter.hasNext();) {
		    String exitValue = (String)ivIter.next();
			IWidget.WidgetName eWN = new IWidget.WidgetName(WIDGET_WEXITVALUEBUTTON, exitValue);
			// The drop exit value is shown as "REMOVE"; _onchange maps the label back before
			// leaving the step.
			wLeaveStepButtons.add(_initButton(eWN, dropLabelFromExitValue(exitValue), "Set exitValue = "+exitValue+" for selected Items"));
		}

	}
	
	/**
	 * Display label that stands in for the drop exit value on its button; both mappings compare
	 * ignoring case.
	 */
	private static final String newLabel = "REMOVE";
	
	/**
	 * Maps an exit value to its button label: drop becomes REMOVE and every other value is
	 * returned unchanged.
	 */
	private String dropLabelFromExitValue(String interior) {
		if (interior.equalsIgnoreCase(WorkflowStepExitValueEnum.DROP_ENUM.db)) {
			return newLabel;
		}
		return interior;
	}
	
	/**
	 * Inverse of dropLabelFromExitValue, used on a clicked button's label to recover the exit
	 * value.
	 */
	private String dropExitValueFromLabel(String label) {
		if (label.equalsIgnoreCase(newLabel)) {
			return WorkflowStepExitValueEnum.DROP_ENUM.db;
		}
		return label;
	}
	
	/**
	 * Builds one styled image button and registers this bar as an async listener for its clicked
	 * property; that registration is what routes a click into _onchange.
	 */
	protected ImageButtonWidget _initButton(IWidget.IWidgetName wN, String label, String tooltip) {
		ImageButtonWidget button = (ImageButtonWidget)buildWidget(wN);
		button.setProperty(ImageButtonWidget.PROPERTY_LABEL, label);
		button.setProperty(ImageButtonWidget.PROPERTY_TOOLTIP, tooltip);
		button.setProperty(ImageButtonWidget.PROPERTY_FONTSIZE, "8pt");
		button.setProperty(ImageButtonWidget.PROPERTY_BGCOLOR, "b1bbcc");
		button.setProperty(ImageButtonWidget.PROPERTY_BGCOLOR_OVER, "b1bbcc");
		button.setProperty(ImageButtonWidget.PROPERTY_HIGHLIGHTCOLOR, "b1bbcc");
		button.setProperty(ImageButtonWidget.PROPERTY_SHADOWCOLOR, "b1bbcc");
		button.addAsyncListenerForProperty(this, IActionWidget.PROPERTY_CLICKED);
		return button;
	}

	protected void _setProperty(IWidget.IPropertyName pn, Object newValue, IWidget.ISetPropertyFlag flagType)
			throws Exception {

		if (pn.equals(PROPERTY_COLLABORATION_AREA)) {
			// A null area is ignored, so the admin flag keeps its earlier value.
			if (null != newValue) { 
				m_collaborationArea = (ICollaborationArea) newValue;
				
				wBulkAdd.setProperty (BulkAddWidget.PROPERTY_COLLABORATION_AREA, m_collaborationArea);
				// Checks the current user and company against the area's admin performers.
				m_userIsAdminForCA =  m_ctx.getWorkflowMgr().isUserPermissioned(m_ctx.getSecurityContext().getUserId(),
						m_ctx.getCompanyId(),
						m_collaborationArea.getAdminPerformers()
						);
				
			}
		} else if (pn.equals(PROPERTY_WORKFLOW_STEP)) {
			// Both checks are needed: without an area the entries cannot be loaded, so the step is
			// not recorded at all.
			if (null != newValue && null != m_collaborationArea) {
				// note that this is now a StepAtPath
				if (newValue instanceof String) {
					throw new AustinException("Unexpected String PROPERTY_WORKFLOW_STEP value=" + (String) newValue);
				} else if (newValue instanceof IStepAtPath) {
					// Any other non-null type leaves the previous step in place, and the code
					// below then rebuilds for that previous step.
					m_workflowStepAtPath = (IStepAtPath) newValue;
				}
				
				// Assumes the step is an AbstractStep; the step type drives label rendering and
				// the macro rule.
				m_stepType = ((AbstractStep)m_workflowStepAtPath.getStep()).getStepTypeFromClass();


				// must retire old buttons
				if (null != wReserve) {
					wReserve.freeWidget();
					wReserve = null;
				}
				if (null != wRelease) {
					wRelease.freeWidget();
					wRelease = null;
				}
				// Frees the previous exit buttons; _init_StepButtons then swaps in a new list.
				WidgetsManager.freeWidgetsInCollection(wLeaveStepButtons);

				_init_StepButtons();
				
				if (null != wLabelStepTextPath) {
					wLabelStepTextPath.freeWidget();
				}
				_init_StepTypeLabel(m_workflowStepAtPath);
				
				// in this case, I have a m_collaborationArea and I have just been assigned to a workflowstep
				((WorkflowWorkListHolder)m_wWorkListHolder).getEntriesInStep(m_collaborationArea, m_workflowStepAtPath, m_editOption);
				
				// Re-sets the holder; the holder branch below then hands it to the reserve and
				// release widgets that were just built.
				setProperty(ItemDataEntryBottomBar.PROPERTY_WORKLIST_HOLDER, m_wWorkListHolder, IWidget.FORCE);
				
		    	invalidate();
		    	
		    	// The holder and the bulk-add widget both need the new step.
		    	m_wWorkListHolder.setProperty (WorkflowWorkListHolder.PROPERTY_WORKFLOW_STEP, m_workflowStepAtPath);
				wBulkAdd.setProperty(BulkAddWidget.PROPERTY_WORKFLOW_STEP, m_workflowStepAtPath);
				
				// Applies the step rules to the buttons as they now stand.
				disableExcessButtons();
			}
		} else  if (pn.equals(ItemDataEntryBottomBar.PROPERTY_ACTIVE_PANE)) {
			// In the rich-search pane the reserve, release and leave-step buttons are all
			// disabled; any other pane gets a full recomputation.
			m_iActivePane = AbstractWidget.extractInt(newValue);
			if (m_iActivePane == WorkListHolder.RICH_SEARCH_PANE){
				refreshAllButtons(false); // disable refreshButtons
			} else {
				refreshAllButtons();
			}
		} else  if	(pn.equals(ItemDataEntryBottomBar.PROPERTY_WORKENTRY_STATE)
					|| pn.equals(ItemDataEntryBottomBar.PROPERTY_WORKLIST_SIZE)
					|| pn.equals(ItemDataEntryBottomBar.PROPERTY_CONTAINER)
					|| pn.equals(WorkflowStepBottomBar.PROPERTY_ACTIVE_INDEX)
		) {

			// The superclass updates its state first, so the refresh below works from the new
			// values.
			super._setProperty(pn, newValue, flagType);
			refreshAllButtons();
		} else  if (pn.equals(PROPERTY_WORKFLOW_STEP_ENTRIES_EDIT_OPTION)) {
			// Only stored here; getEntriesInStep reads it the next time a step is assigned.
			m_editOption = (String) newValue;
		} else if (pn.equals(ItemDataEntryBottomBar.PROPERTY_WORKLIST_HOLDER)) {
            // if we have active locking buttons, give them the workListHolder also
			if ( wReserve != null && wRelease != null ) {
				wReserve.setProperty(ItemDataEntryBottomBar.PROPERTY_WORKLIST_HOLDER, newValue);
				wRelease.setProperty(ItemDataEntryBottomBar.PROPERTY_WORKLIST_HOLDER, newValue);
			}
			
			super._setProperty(pn, newValue, flagType);

		} else {
			super._setProperty(pn, newValue, flagType);
		}
	}
	
	/**
	 * Order matters: step-specific and generic enablement come first, and disableExcessButtons
	 * runs last so the step rules can turn off what the generic checks turned on.
	 */
	private void refreshAllButtons() {
		refreshReserveReleaseButtons();
		refreshStepButtons();
		refreshButtons();
		disableExcessButtons();
	}

	/**
	 * Rich-search variant: one flag drives reserve, release and the leave-step buttons; the
	 * generic buttons are then left to disableExcessButtons.
	 */
	private void refreshAllButtons(boolean bELO) {
		refreshReserveReleaseButtons(bELO);
		refreshButtons(bELO);
		disableExcessButtons();
	}

	private void refreshReserveReleaseButtons(boolean bELO) {
		refreshReserveButton(bELO);
		refreshReleaseButton(bELO);
	}

	private void refreshReserveButton(boolean bELO) {
		if (null != wReserve) {
			wReserve.setProperty(IActionWidget.PROPERTY_ENABLED, bELO);
		}
	}

	private void refreshReleaseButton(boolean bELO) {
		if (null != wRelease) {
			wRelease.setProperty(IActionWidget.PROPERTY_ENABLED, bELO);
		}
	}

	private void refreshReserveReleaseButtons() {
		refreshReserveButton(shouldEnableReserveButton());
		refreshReleaseButton(shouldEnableReleaseButton());
	}

	private void refreshStepButtons() {
		// Does nothing before a step and a holder exist, or when the step has no exit buttons.
		if (null != m_workflowStepAtPath && null != m_wWorkListHolder && wLeaveStepButtons.size() > 0) {
			boolean bELO = shouldEnableStepButtons();
			for (int i = 0; i < wLeaveStepButtons.size(); i++) {
				((IWidget) wLeaveStepButtons.get(i)).setProperty(IActionWidget.PROPERTY_ENABLED, bELO);
			}
		}
	}

	/**
	 * Returns the Boolean stored under the key, or false when the key is absent. Values in the map
	 * are expected to be Booleans.
	 */
	public boolean checkConditionForStepTypeInMap(Map map, String key) {
		if (map.containsKey(key)) {
			return ((Boolean) map.get(key)).booleanValue();
		} 
		return false;
	}
	
	/**
	 * Narrows the enabled buttons to what the current workflow step allows.
	 * 
	 * @throws AustinException
	 */
	protected void disableExcessButtons() throws AustinException {
		// Without a step none of the rules below can be evaluated, so the buttons keep their
		// generic state.
		if (null == m_workflowStepAtPath) {
			return; // we haven't been told what step we're in
		}
		// In rich search every editing button is disabled; exit is not touched.
		if( isInRichSearch()) {
			wRevert.setProperty(WorkListActionWidget.PROPERTY_ENABLED, false);
			wRefresh.setProperty(WorkListActionWidget.PROPERTY_ENABLED, false);
			wBulkAdd.setProperty(WorkListActionWidget.PROPERTY_ENABLED, false);
			wClone.setProperty(WorkListActionWidget.PROPERTY_ENABLED, false);
			wDrop.setProperty(WorkListActionWidget.PROPERTY_ENABLED, false);
			wDelete.setProperty(WorkListActionWidget.PROPERTY_ENABLED, false);
			wCategoryPickerButton.setProperty (CategoryPickerButton.PROPERTY_ENABLED, false);
			wVersionSummary.setProperty (WorkListActionWidget.PROPERTY_ENABLED, false);
			wMacro.setProperty(MacroButton.PROPERTY_ENABLED, false);
			wSave.setProperty(WorkListActionWidget.PROPERTY_ENABLED, false);
			wCheckout.setProperty(CheckoutWidget.PROPERTY_ENABLED, false);
			wPreview.setProperty(MacroButton.PROPERTY_ENABLED, false);
			wUserLogs.setProperty(WorkListActionWidget.PROPERTY_ENABLED, false);
			
		} else {
			
			AbstractStep abstractStep = (AbstractStep) m_workflowStepAtPath.getStep();
			// True when the AbstractStep map holds true for this step type; a type missing from
			// the map counts as false.
			boolean finish = checkConditionForStepTypeInMap(AbstractStep.getStepCanAddEntries(),m_stepType.db);
			boolean reserveButton = false;
			if(abstractStep.getReserveEntriesFlag()){
				// For reserving steps, release not being enabled makes this flag true, and it then
				// blocks revert, macro and recategorize.
				reserveButton = !shouldEnableReleaseButton(); //disable revert - could be that at least one item is not reserved by current user
			}
			//admin users can revert in fixit step only!
			boolean disableRevert = (!finish && !(caAdminUserAndInFixitStep())) || //normal users can't revert in any non-finish step
									reserveButton; //disable revert - at least one item is not reserved by current user
	
			// BR 1 - save
			wSave.setProperty(ItemDataEntryBottomBar.PROPERTY_ENABLED, shouldEnableSaveButton());
			// BR 2 - revert
			wRevert.setProperty(ItemDataEntryBottomBar.PROPERTY_ENABLED, !disableRevert);
			// BR 3 - refresh - enabled only in the "finish" and "fixit" step type.
			if (!finish && !(caAdminUserAndInFixitStep())) { //normal user or admin not in fixit step
				// This only ever disables refresh; in the allowed cases the value set earlier by
				// refreshButtons stays.
				wRefresh.setProperty(ItemDataEntryBottomBar.PROPERTY_ENABLED, false);
			}
			// BR 4 - bulkadd, clone
			boolean allowAdd = abstractStep.getAddEntriesFlag();
			// Bulk add and clone follow the step's add-entries flag directly, overriding the
			// generic result.
			wBulkAdd.setProperty(ItemDataEntryBottomBar.PROPERTY_ENABLED, allowAdd);
			wClone.setProperty(ItemDataEntryBottomBar.PROPERTY_ENABLED, allowAdd);
			// BR 5 - macro
			boolean disableMacro = isInRichSearch() || !((m_stepType == WorkflowStepTypeEnum.MODIFY_ENUM) || (m_stepType == WorkflowStepTypeEnum.GENERAL_ENUM)) || reserveButton;
	
			// Macro is allowed only in modify and general steps, and never while the reserve flag
			// condition above holds.
			wMacro.setProperty(ItemDataEntryBottomBar.PROPERTY_ENABLED, !disableMacro);
			// BR 6 - recat
			boolean disableRecategorize = !abstractStep.getRecategorizeFlag();
			// Recategorize also needs a non-empty work list, so an empty list disables it even
			// when the step allows it.
			disableRecategorize = disableRecategorize || !isWorkListSizeLargerThan(0);
			disableRecategorize = disableRecategorize || reserveButton;
	
			wCategoryPickerButton.setProperty(ItemDataEntryBottomBar.PROPERTY_ENABLED, !disableRecategorize);
			// BR 7 - drop
			if (abstractStep.getReserveEntriesFlag()){
				// In reserving steps drop follows the same check as the reserve button.
				wDrop.setProperty(ItemDataEntryBottomBar.PROPERTY_ENABLED, shouldEnableReserveButton());
			}
			else {
				wDrop.setProperty(ItemDataEntryBottomBar.PROPERTY_ENABLED, !isInRichSearch());
			}
			// User logs are always disabled in the step view.
			wUserLogs.setProperty(ItemDataEntryBottomBar.PROPERTY_ENABLED, false);
		}
	}

	protected void _onchange(String interiorWidgetPathName) throws Exception {
    	// Runs on every interior change, so any event re-narrows the buttons before the click
    	// check below.
    	disableExcessButtons();
		// this method tests for our interior "leave step" buttons

        IWidget.IPropertyName wN;
		// Only a step, a holder and at least one exit button make a leave-step click possible.
		if (null != m_workflowStepAtPath && null != m_wWorkListHolder && wLeaveStepButtons.size() > 0) {
			for (int i = 0; i < wLeaveStepButtons.size(); i++) {
				ImageButtonWidget w;
				w = (ImageButtonWidget)wLeaveStepButtons.get(i);
				ImageButtonWidget myButtonW = (ImageButtonWidget)wLeaveStepButtons.get(i);
				String stepExitValue = w.getPropertyAsString(ImageButtonWidget.PROPERTY_LABEL);
				// Turns a REMOVE label back into the drop exit value.
				stepExitValue = dropExitValueFromLabel(stepExitValue);
				// Resolves the changed path against this button; the result equals
				// PROPERTY_CLICKED only when the change is this button's click.
				wN = ((ImageButtonWidget)wLeaveStepButtons.get(i)).computeRelativePath(interiorWidgetPathName);

				ImageButtonWidget relImageButtonW = (ImageButtonWidget)wLeaveStepButtons.get(i);

				if (wN.equals(IActionWidget.PROPERTY_CLICKED)) {
					buttonAction((ImageButtonWidget) wLeaveStepButtons.get(i), stepExitValue);
					// Only the first matching button acts, then the method returns.
					return;
				}
			}
		}
	}

	// the work of above
	protected void buttonAction(ImageButtonWidget eventTriggerWidget, String exitValue) throws Exception {
		// Two-phase flow: an unconfirmed click first gets an alert or a confirmation prompt placed
		// on the button; only a confirmed click or one with nothing to report moves the entries.
		String alertMsg = buildAlertMsgForInvalidWorkList();
		// When the button already reports confirmed, both the alert and the confirm checks are
		// skipped.
		boolean confirmSeen = eventTriggerWidget.getPropertyAsBoolean(IActionWidget.PROPERTY_CONFIRMED);
		if (!confirmSeen && null != alertMsg) {
			eventTriggerWidget.setProperty(IActionWidget.PROPERTY_ALERT, alertMsg);
			return;
		}
		String confirmMsg = buildConfirmMsg();
		// buildConfirmMsg returns null here, so this prompt appears only if a subclass supplies a
		// message.
		if (!confirmSeen && null != confirmMsg) {
			eventTriggerWidget.setProperty(IActionWidget.PROPERTY_CONFIRM, confirmMsg);
			return;
		}
		((WorkflowWorkListHolder)m_wWorkListHolder).leaveStep(
				m_collaborationArea, m_workflowStepAtPath, exitValue, wComment.getPropertyAsString(TextBoxWidget.PROPERTY_VALUE));
		
		// notify the requester of approval / rejection of the request
		if(eventTriggerWidget.getWidgetPath() != null && eventTriggerWidget.getWidgetPath().endsWith("EVBAPPROVED")){
			Enqueue.enQueueRequestApproved(m_ctx, wComment.getPropertyAsString(TextBoxWidget.PROPERTY_VALUE), 
					Integer.toString(m_ctx.getCompanyId()), Integer.toString(m_ctx.getSecurityContext().getUserId()));
		}
		else if(eventTriggerWidget.getWidgetPath() != null && eventTriggerWidget.getWidgetPath().endsWith("EVBREJECTED")){
			Enqueue.enQueueRequestRejected(m_ctx, wComment.getPropertyAsString(TextBoxWidget.PROPERTY_VALUE), 
					Integer.toString(m_ctx.getCompanyId()), Integer.toString(m_ctx.getSecurityContext().getUserId()));
		}
		
		
		// Clears the confirmed flag so the next click goes through the checks again.
		eventTriggerWidget.setProperty(IActionWidget.PROPERTY_CONFIRMED, false);
	}

	/**
	 * Returns the first problem found, or null when the move may go ahead. The order is: empty
	 * work list, nothing marked, unsaved marked entries, then marked entries still processing.
	 * With no holder, all checks yield null.
	 */
	protected String buildAlertMsgForInvalidWorkList() throws Exception {
		String alertMsg;
		if (null != m_wWorkListHolder) {
			if (0 == m_wWorkListHolder.getWorkListSize()) {
				alertMsg = m_ctx.getMessage(ResourceList.WIDGETS_INFO_NO_ENTRIES_AVAILABLE).toString() ;
				return alertMsg;
			}
			if (0 == m_wWorkListHolder.countMarked()) {
				alertMsg = m_ctx.getMessage(ResourceList.WIDGETS_INFO_SELECT_ONE_ENTRY).toString() ;
				return alertMsg;
			}
		}
		String summarizeCounts = summarizeCounts();
		if (null != summarizeCounts) {
			// The unsaved-entries summary is followed by the message that entries cannot be moved
			// while the step is unsaved.
			alertMsg = summarizeCounts + m_ctx.getMessage(ResourceList.WIDGETS_INFO_CANNOT_MOVE_ENTRIES_WHILE_STEP_UNSAVED).toString() ;
		} else {
			alertMsg = reportProcessingCounts();
		}
		return alertMsg;
	}

	/**
	 * Returning null means no confirmation is asked for; a subclass can override this to require
	 * one.
	 */
	protected String buildConfirmMsg() throws Exception {
		return null;
	}

	/**
	 * Counts the marked entries inside the holder's action range as new, modified, or failed to
	 * validate or save. A new entry counts as new whatever its state. Returns null when all three
	 * counts are zero.
	 */
	public String summarizeCounts() {
		if (m_wWorkListHolder == null) {
			return null;
		}
		IWorkEntryList workList = m_wWorkListHolder.getWorkList();
		if (null == workList) {
			return null;
		}
		int newMarkedCount = 0;
		int dirtyMarkedCount = 0;
		int errorMarkedCount = 0;
		int[] aSE = m_wWorkListHolder.computeActionStartEnd();
		int actionStart = aSE[0];
		int actionEnd = aSE[1];
		// The range from computeActionStartEnd may run past the list, hence the break below.
		for (int i = actionStart; i < actionEnd; i++) {
			if (i >= workList.size()) {
				break;
			}
			IWorkEntry we = workList.shallowGet(i);
			if (!we.isMarked()) {
				continue;
			}
			int wes = we.getState().num;
			if (we.isMarkedNew()) {
				++newMarkedCount;
			} else if (wes == WorkEntryStateEnum.DIRTY_ENUM.num) {
				++dirtyMarkedCount;
			} else if ((wes == WorkEntryStateEnum.VALIDATION_FAILED_ENUM.num)
					|| (wes == WorkEntryStateEnum.SAVE_FAILED_ENUM.num)) {
				++errorMarkedCount;
			}
		}
		if (newMarkedCount + dirtyMarkedCount + errorMarkedCount == 0) {
			return null;
		}
		String ans = "";

		if (newMarkedCount + dirtyMarkedCount + errorMarkedCount > 0) {
			// Zero counts are left out and commas appear only between non-zero parts. For example,
			// 2 new, 1 modified and 0 failed gives the unsaved message, then "(2", the new-entries
			// text, ", 1", the modified text and "). ".
			ans +=
				m_ctx.getMessage(ResourceList.WIDGETS_INFO_UNSAVED_ENTRIES).toString() +
					"(" +
					(newMarkedCount > 0 ? (newMarkedCount + m_ctx.getMessage(ResourceList.WIDGETS_INFO_NEW_ENTRIES).toString() + (dirtyMarkedCount + errorMarkedCount > 0 ? ", " : "")) : "") +
					(dirtyMarkedCount > 0 ? (dirtyMarkedCount + m_ctx.getMessage(ResourceList.WIDGETS_INFO_MODIFIED_ENTRIES).toString() + (errorMarkedCount > 0 ? ", " : "")) : "") +
					(errorMarkedCount > 0 ? (errorMarkedCount + m_ctx.getMessage(ResourceList.WIDGETS_INFO_ENTRIES_WHICH_FAILED_TO_SAVE).toString()) : "") +
					"). " 
					;
		}
		return ans;

	}
	
	/**
	 * Same range walk as summarizeCounts, but counting marked entries whose reserve or release
	 * failed or that were already reserved; null when there are none.
	 */
	protected String summarizeActiveLockErrors() {
		if (m_wWorkListHolder == null) {
			return null;
		}
		IWorkEntryList workList = m_wWorkListHolder.getWorkList();
		if (null == workList) {
			return null;
		}
		int reserveFailedCount = 0;
		int releaseFailedCount = 0;
		int alreadyReservedCount = 0;

		int[] aSE = m_wWorkListHolder.computeActionStartEnd();
		int actionStart = aSE[0];
		int actionEnd = aSE[1];
		for (int i = actionStart; i < actionEnd; i++) {
			if (i >= workList.size()) {
				break;
			}
			IWorkEntry we = workList.shallowGet(i);
			if (!we.isMarked()) {
				continue;
			}
			int wes = we.getState().num;
			if (wes == WorkEntryStateEnum.RESERVE_FAILED_ENUM.num) {
				++reserveFailedCount;
			} else if (wes == WorkEntryStateEnum.RELEASE_FAILED_ENUM.num) {
				++releaseFailedCount;
			} else if (wes == WorkEntryStateEnum.ALREADY_RESERVED_ENUM.num) {
				++alreadyReservedCount;
			}
		}
		if (reserveFailedCount + releaseFailedCount + alreadyReservedCount == 0) {
			return null;
		}
		String ans = "";

		if (reserveFailedCount + releaseFailedCount + alreadyReservedCount > 0) {
			ans +=
				((reserveFailedCount > 0) ? m_ctx.getMessage(ResourceList.WIDGETS_INFO_COULD_NOT_RESERVE).toString()+reserveFailedCount+((reserveFailedCount > 1) ? m_ctx.getMessage(ResourceList.CATEGORY_INFO_ENTRIES).toString() : m_ctx.getMessage(ResourceList.WIDGETS_INFO_ENTRY).toString()) : "") +
					((releaseFailedCount > 0) ? m_ctx.getMessage(ResourceList.WIDGETS_INFO_COULD_NOT_RELEASE).toString()+releaseFailedCount+((releaseFailedCount > 1) ? m_ctx.getMessage(ResourceList.CATEGORY_INFO_ENTRIES).toString() : m_ctx.getMessage(ResourceList.WIDGETS_INFO_ENTRY).toString()) : "") +
					((alreadyReservedCount > 0) ? alreadyReservedCount+((alreadyReservedCount > 1) ? m_ctx.getMessage(ResourceList.WIDGETS_INFO_ENTRIES_ARE).toString() : m_ctx.getMessage(ResourceList.WIDGETS_INFO_ENTRY_IS).toString())+m_ctx.getMessage(ResourceList.WIDGETS_INFO_ALREADY_RESERVED).toString() : "")
					;
		}
		return ans;
	}

	// reports marked entries that are still processing, based on the worklist state counts
	public String reportProcessingCounts() {
		if (m_wWorkListHolder == null) {
			return null;
		}
		HashMap counts = m_wWorkListHolder.getWorklistStateCounts(true);
		
		if ( counts == null ) {
			return null;
		}
		
		Integer processingCount = (Integer)(counts.get(WorkEntryStateEnum.PROCESSING_ENUM));
		if ( processingCount != null && 0 < processingCount.intValue()) {
			return "You have ["+processingCount+"] processing entries in the selected set of entries. You cannot move marked entries before processing completes";
		}
		return null;
	}

	/**
	 * Writes two table cells. The first holds an image whose path includes the step type's db
	 * value, or a spacer when no type is set. The second holds the full step path label in bold,
	 * or "unknown". Both carry the same title.
	 */
	protected void _renderLabel(Writer writer) throws Exception {
		String title = "Step type = ";
		if (null != m_stepType) {
			String itsType = m_stepType.db;
			title += itsType;
		} else {
			title += "*UNSET!* ";
		}
		String imgRendering = "";
		if (null != m_stepType) {
			String itsType = m_stepType.db;
			imgRendering += "/images/dev/wfl/wfl_type_" + itsType + "_rendering.gif";
		} else {
			imgRendering += m_ctx.getImageString(ResourceList.RENDER_IMAGE_NEWLOOK_SPACER).toString(); // spacer
		}
		// the map carries the title; the img itself has no alt text
		writer.write("<td nowrap>\n");
		writer.write("<map title=\"" + title + "\">");
		writer.write("<img src=\'" + imgRendering + "\'" + " height='26' width='37' border='0'>");
		writer.write("</map>");
		writer.write("</td>\n");
		// I need to show the full workflowstep path, and not just the rightmost component
		writer.write("<td nowrap>\n");
		writer.write("<map title=\"" + title + "\">");
		writer.write("<b>");
		// The label is built together with the step, so it exists whenever the step is set.
		if (null != m_workflowStepAtPath) {
			wLabelStepTextPath.render(writer, this);
		} else {
		    writer.write("unknown");
		}
		writer.write("</b>");
		writer.write("</map>");
		writer.write("</td>\n");
	}

	/**
	 * Generic enablement taken from the superclass checks; exit is always enabled, and macro uses
	 * the same check as revert.
	 */
	private void refreshButtons() {
		wExit.setProperty(WorkListActionWidget.PROPERTY_ENABLED, true);
		wRevert.setProperty(
			WorkListActionWidget.PROPERTY_ENABLED,
			shouldEnableModify());
		wRefresh.setProperty(
			WorkListActionWidget.PROPERTY_ENABLED,
			shouldEnableRefresh());
		wBulkAdd.setProperty(
			WorkListActionWidget.PROPERTY_ENABLED,
			shouldEnableAdd());
		wClone.setProperty(
			WorkListActionWidget.PROPERTY_ENABLED,
			shouldEnableClone());
		wDrop.setProperty(
			WorkListActionWidget.PROPERTY_ENABLED,
			shouldEnableDrop());
		wDelete.setProperty(
			WorkListActionWidget.PROPERTY_ENABLED,
			shouldEnableDelete());
		wCategoryPickerButton.setProperty(
			CategoryPickerButton.PROPERTY_ENABLED,
			shouldEnableRecategorize());
		wVersionSummary.setProperty(
			WorkListActionWidget.PROPERTY_ENABLED,
			shouldEnableSummary());
		wMacro.setProperty(
			MacroButton.PROPERTY_ENABLED,
			shouldEnableModify());
		wSave.setProperty(
		    WorkListActionWidget.PROPERTY_ENABLED,
		    shouldEnableSave());
		wCheckout.setProperty(
		    CheckoutWidget.PROPERTY_ENABLED,
		    shouldEnableButtons());
		wPreview.setProperty(
		    MacroButton.PROPERTY_ENABLED,
		    shouldEnablePreview());
		wUserLogs.setProperty(
			WorkListActionWidget.PROPERTY_ENABLED,
			shouldEnableLogs());
	}

	/**
	 * Only the leave-step buttons are switched here; the generic buttons are left to
	 * disableExcessButtons.
	 */
	private void refreshButtons(boolean bELO) {
		if (bELO) {
			enableButtons();
		} else {
			disableButtons();
		}
	}

	/**
	 * Until the step type is known the exit buttons are not touched.
	 */
	protected void disableButtons() {
		if (null != m_stepType) {
			for (int i = 0; i < wLeaveStepButtons.size(); i++) {
				((ImageButtonWidget) wLeaveStepButtons.get(i)).setProperty(ItemDataEntryBottomBar.PROPERTY_ENABLED, false);
			}
		}
	}

	protected void enableButtons() {
		if (null != m_stepType) {
			for (int i = 0; i < wLeaveStepButtons.size(); i++) {
				((ImageButtonWidget) wLeaveStepButtons.get(i)).setProperty(ItemDataEntryBottomBar.PROPERTY_ENABLED, true);
			}
		}
	}
	
	/**
	 * One cell per exit button, in the order the buttons were built; nothing is written before the
	 * step type is known.
	 */
	protected void _renderButtons(Writer writer) throws Exception {
		if (null != m_stepType) {
			for (int i = 0; i < wLeaveStepButtons.size(); i++) {
				writer.write("<td nowrap>\n");
				((ImageButtonWidget) wLeaveStepButtons.get(i)).render(writer, this);
				writer.write("</td>\n");
			}
		}
	}
	
	/**
	 * The separator is written only when at least one of reserve and release exists.
	 */
	protected void _renderActiveLockButtons(Writer writer) throws Exception {
		if (null != m_stepType) {
			if (null != wReserve) {
				writer.write("<td nowrap>\n");
				wReserve.render(writer, this);
				writer.write("</td>\n");
			}
			if (null != wRelease) {
				writer.write("<td nowrap>\n");
				wRelease.render(writer, this);
				writer.write("</td>\n");
			}
			if (null != wReserve || null != wRelease) {
				renderBlueSeparator(writer);
			}
		}
	}

	/**
	 * Three stacked rows inside a grey frame: step label with comment and step buttons, then exit,
	 * macro, preview and logs, then the entry-editing buttons.
	 */
	protected void _render(Writer writer) throws Exception {

		writer.write("<table width=\"100%\" border=0 cellspacing=0 cellpadding=0>");
		writer.write("<tr>");
		writer.write(
			"<td bgcolor=\"#646464\" style=\"padding-left:1; padding-right:1; padding-top:1; padding-bottom:1\">");
		renderWFRow(writer);
		writer.write("</td>");
		writer.write("</tr>");
		writer.write("<tr>");
		writer.write(
			"<td bgcolor=\"#646464\" style=\"padding-left:1; padding-right:1; padding-top:1; padding-bottom:1\">");
		renderFirstRow(writer);
		writer.write("</td>");

		writer.write("</tr>");
		writer.write("<tr>");
		writer.write(
			"<td bgcolor=\"#646464\" style=\"padding-left:1; padding-right:1; padding-top:0; padding-bottom:1\">");

		renderSecondRow(writer);

		writer.write("</td>");
		writer.write("</tr>");
		writer.write("</table>");

	}

	/**
	 * Layout from left to right: step label, spacer cells, comment label and box, more spacers,
	 * reserve and release, the exit buttons, then a filler cell that takes the remaining width.
	 */
	protected void renderWFRow(Writer writer) throws Exception {
		writer.write("<table width=\"100%\" border=0 cellspacing=0 cellpadding=2>");
		writer.write("<tr bgcolor=\"#b1bbcc\" valign=\"center\">");
		this._renderLabel(writer);
		writer.write("<td align=\"right\" nowrap>");
		writer.write("&nbsp;");
		writer.write("</td>");
		writer.write("<td width=1 bgcolor='#7C899F' style=\"padding:0\">");
		writer.write(m_ctx.getImageString(ResourceList.RENDER_IMAGE_RENDERING_SPACER,1,0,0).toString());
		writer.write("</td>");
		writer.write("<td width=1 bgcolor='#DBE2EE' style=\"padding:0\">");
		writer.write(m_ctx.getImageString(ResourceList.RENDER_IMAGE_RENDERING_SPACER,1,0,0).toString());
		writer.write("</td>");
		writer.write("<td align=\"right\" nowrap bgcolor='#9BA4B3'>");
		writer.write("&nbsp;");
		writer.write("</td>");
		writer.write("<td nowrap bgcolor='#9BA4B3'>");
		wLabelComment.render(writer, this);
		writer.write("</td>");
		writer.write("<td nowrap bgcolor='#9BA4B3'>");
		wComment.render(writer, this);
		writer.write("</td>");
		writer.write("<td align=\"right\" nowrap bgcolor='#9BA4B3'>");
		writer.write("&nbsp;");
		writer.write("</td>");
		writer.write("<td width=1 bgcolor='#7C899F' style=\"padding:0\">");
		writer.write(m_ctx.getImageString(ResourceList.RENDER_IMAGE_RENDERING_SPACER,1,0,0).toString());
		writer.write("</td>");
		writer.write("<td width=1 bgcolor='#DBE2EE' style=\"padding:0\">");
		writer.write(m_ctx.getImageString(ResourceList.RENDER_IMAGE_RENDERING_SPACER,1,0,0).toString());
		writer.write("</td>");
		writer.write("<td align=\"right\" nowrap>");
		writer.write("&nbsp;");
		writer.write("</td>");
		// reserve and release buttons
		_renderActiveLockButtons(writer);
		// advance buttons
		_renderButtons(writer);
		
		writer.write("<td width=\"100%\" nowrap>&nbsp;</td>");
		writer.write("</tr>");
		writer.write("</table>");
	}

	/**
	 * Exit and macro come before a separator; preview and user logs come after it.
	 */
	protected void renderFirstRow(Writer writer) throws Exception {

		writer.write("<table height=26 border=0 width=\"100%\" cellspacing=0 cellpadding=0>");
		writer.write("<tr bgcolor=\"#cccccc\" valign=\"center\">");
		writer.write("<td nowrap>");
		wExit.render(writer, this);
		writer.write("</td>");
		
		writer.write("<td nowrap>");
		wMacro.render(writer, this);
		writer.write("</td>");
		
		renderGreySeparator(writer);
		writer.write("<td>");
		wPreview.render(writer, this);
		writer.write("</td>");
		writer.write("<td>");
		wUserLogs.render(writer, this);
		writer.write("</td>");
		writer.write("<td width=\"100%\" nowrap>&nbsp;</td>");
		writer.write("</tr>");
		writer.write("</table>");
	}

	/**
	 * Revert and refresh, bulk add, then clone, drop and save, then the category picker, with blue
	 * separators between the groups.
	 */
	protected void renderSecondRow(Writer writer) throws Exception {

		writer.write("<table width=\"100%\" border=0 cellspacing=0 cellpadding=2>");
		writer.write("<tr bgcolor=\"#b1bbcc\" valign=\"center\">");

		writer.write("<td nowrap>");
		wRevert.render(writer, this);
		writer.write("</td>");
		
		writer.write("<td nowrap>");
		wRefresh.render(writer, this);
		writer.write("</td>");
		
		renderBlueSeparator(writer);
		
		writer.write("<td nowrap>");
		wBulkAdd.render(writer, this);
		writer.write("</td>");

		renderBlueSeparator(writer);

		writer.write("<td nowrap>");
		wClone.render(writer, this);
		writer.write("</td>");
		writer.write("<td nowrap>");
		wDrop.render(writer, this);
		writer.write("</td>");
		writer.write("<td nowrap>");
		wSave.render(writer, this);
		writer.write("</td>");
		renderBlueSeparator(writer);
		writer.write("<td nowrap>");
		wCategoryPickerButton.render(writer, this);
		writer.write("</td>");

		renderBlueSeparator(writer);
		writer.write("<td width=\"100%\" nowrap>&nbsp;</td>");

		writer.write("</tr>");
		writer.write("</table>");

	}
	
	/**
	 * Reserve and release share one check in the holder, told apart by the boolean argument.
	 */
	protected boolean shouldEnableReserveButton() throws AustinException {
		return shouldEnableActiveLockButton(true);
	}
	
	protected boolean shouldEnableReleaseButton() throws AustinException {
		return shouldEnableActiveLockButton(false);
	}
	
	/**
	 * Any holder that is not a WorkflowWorkListHolder, including null, gives false, so both lock
	 * buttons stay disabled.
	 */
	protected boolean shouldEnableActiveLockButton(boolean bIsReserveButton) throws AustinException {

		boolean ans = false; // default
		if (m_wWorkListHolder instanceof WorkflowWorkListHolder) {
			ans = ((WorkflowWorkListHolder)m_wWorkListHolder).shouldEnableActiveLockButton(bIsReserveButton);
		}
		return ans;
	}
	  
	/**
	 * False unless the holder is a WorkflowWorkListHolder; disableExcessButtons uses this for save
	 * in place of the generic check.
	 */
	protected boolean shouldEnableSaveButton() throws AustinException {

		boolean ans = false; // default
		if (m_wWorkListHolder instanceof WorkflowWorkListHolder) {
			ans = ((WorkflowWorkListHolder)m_wWorkListHolder).shouldEnableSaveButton();
		}
		return ans;
	}
	  
	/**
	 * False unless the holder is a WorkflowWorkListHolder; refreshStepButtons applies this one
	 * value to every exit button.
	 */
	protected boolean shouldEnableStepButtons() throws AustinException {

		boolean ans = false; // default
		if (m_wWorkListHolder instanceof WorkflowWorkListHolder) {
			ans = ((WorkflowWorkListHolder)m_wWorkListHolder).shouldEnableStepButtons();
		}
		return ans;
	}

}
