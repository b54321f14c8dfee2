package com.ibm.ccd.workflow.common.steps;

import com.ibm.ccd.element.common.AttrGroup;
import com.ibm.ccd.element.common.SpecNodeId;
import com.ibm.ccd.element.interfaces.IAttrGroup;
import com.ibm.ccd.element.interfaces.INode;
import com.ibm.ccd.element.interfaces.ISpec;
import com.ibm.ccd.workflow.common.Workflow;
import com.ibm.ccd.workflow.common.WorkflowDeadline;
import com.ibm.ccd.workflow.common.WorkflowPerformer;
import com.ibm.ccd.workflow.interfaces.ICollaborationArea;
import com.ibm.ccd.workflow.interfaces.IStepAtPath;
import com.ibm.ccd.workflow.interfaces.IWorkflow;
import com.ibm.ccd.workflow.interfaces.IWorkflowEvent;
import com.ibm.ccd.workflow.interfaces.IWorkflowStep;

import common.austinBeans.ScriptBean;
import common.context.AustinContext;
import common.enum_.gen.DirectoriesEnum;
import common.enum_.gen.WorkflowPerformerTypeEnum;
import common.enum_.gen.WorkflowStepExitValueEnum;
import common.enum_.gen.WorkflowStepTypeEnum;
import common.error.AustinException;
import common.fastcollections.FastIntObjectHashMap;
import common.gendb.GenSecRolRole;
import common.gendb.GenSecScuUser;
import common.gendb.GenWflSptStepPath;
import common.gendb.GenWflSptStepPathTable;
import common.gendb.GenWflStdStepDef;
import common.gendb.GenWflStdStepDefTable;
import common.gendb.GenWflSteStepExitValue;
import common.gendb.GenWflSteStepExitValueTable;
import common.gendb.GenWflStgStepAttrGroup;
import common.gendb.GenWflStgStepAttrGroupTable;
import common.gendb.GenWflStpStepPerformer;
import common.gendb.GenWflStpStepPerformerTable;
import common.gendb.GenWflWfdWorkflowDef;
import common.gendb.GenWflWfgWorkflowGraph;
import common.gendb.GenWflWfgWorkflowGraphTable;
import common.locale.ResourceList;
import common.logger.Logger;
import common.util.Checks;
import common.util.EmailBean;
import common.util.SessionBeanBasket;
import common.util.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * This file contains the members and methods common to all
 * step types, primarily to the DB.
 */
public abstract class AbstractStep implements IWorkflowStep 
{

    public static final String copyright =
        "Licensed Material - Property of Sample Vendor , 5724-I68. " +
        "(C) Copyright Sample Vendor 2000, 2004 - All Rights Reserved. "+
        "US Government Users Restricted Rights " +
        "- Use, duplication or disclosure restricted by GSA ADP Schedule " +
        "Contract with Sample Vendor.";

    protected static Logger logger = Logger.getLogger(AbstractStep.class.getName());

    /** Austin context */
    protected AustinContext m_ctx = null;
    /** Workflow that contains this step */
    private IWorkflow m_wfl = null;
    /** Next step names indexed by exit value */
    private Map m_hmNextSteps =  new HashMap();

    private int m_id = Checks.STEP_ID_DEFAULT_VALUE;
    private String m_name = null;
    private String m_desc = null;
    private WorkflowStepTypeEnum m_type = null;
    /** Workflow performers for this step */
    private ArrayList m_performers = new ArrayList();
    /** Deadline for workflowstep which results in the steps timing out */
    private WorkflowDeadline m_deadline = new WorkflowDeadline();
    /** AttrGroups currently being considered at this step */
    private ArrayList m_alAttrGroups = null;
    /** The nodes of the attribute groups of this step */
    private ArrayList m_alNodes = null;
    /** The list of node Ids for the step */
    private ArrayList m_alNodeIds = null;
    /** The path for the script with this step or null */
    private String m_scriptPath = null;
    /** The email address string for entry notifications or null */
    private String m_entryNotifications = null;
    /** The email address for deadline notifications or null */
    private String m_deadlineNotifications = null;
    /** The flag for allowing entries to be added at this step */
    private boolean m_bCanAddEntries = false;
    /** The flag indicating whether entries at this step can be recategorized */
    private boolean m_bRecategorize = false;
    /** The flag for allowing entries to be reserved at this step */
    private boolean m_bReserveEntries = false;

    /*
     * These hash maps contain data about the step types indexed by
     * the step type db name. Each must have an entry for every type.
     */
    private final static HashMap m_hmTypeExitValues = new HashMap();
    private final static HashMap m_hmTypeTimeoutExitValueStatus = new HashMap();
    private final static HashMap m_hmTypeCanDeleteDefaultExitValues = new HashMap();
    private final static HashMap m_hmTypeCanAddNewExitValues = new HashMap();
    private final static HashMap m_hmTypeCanHaveNodes = new HashMap();
    private final static HashMap m_hmTypeCanAddEntries = new HashMap();
    private final static HashMap m_hmTypeCanHavePerformers = new HashMap();
    private final static HashMap m_hmTypeCanHaveDeadline = new HashMap();
    private final static HashMap m_hmTypeCanRecategorize = new HashMap();
    private final static HashMap m_hmTypeCanReserveEntries = new HashMap();
    private final static HashMap m_hmTypeAtleastOneNode = new HashMap();
    private final static HashMap m_hmTypeReserveEntriesRequired = new HashMap();

    // Attitude values for a step toward timeout exit value
    /** Step must have timeout exit value */
    public static final String MUST_HAVE_TIMEOUT_EXIT_VALUE = "must";
    /** Step can have timeout exit value */
    public static final String CAN_HAVE_TIMEOUT_EXIT_VALUE = "can";
    /** Step cannot have timeout exit value */
    public static final String CANNOT_HAVE_TIMEOUT_EXIT_VALUE = "cannot";

    /**
     * Every table below is keyed by the step type db name. Each type needs an entry in every
     * table. The per-instance getters unbox the Boolean without a null check, so a missing key
     * throws NullPointerException at the call site.
     */
    static
    {
        m_hmTypeExitValues.put( WorkflowStepTypeEnum.INITIAL_ENUM.db, new String [] {WorkflowStepExitValueEnum.SUCCESS_ENUM.db} );
        m_hmTypeExitValues.put( WorkflowStepTypeEnum.SUCCESS_ENUM.db, new String [] {WorkflowStepExitValueEnum.SUCCESS_ENUM.db} );
        m_hmTypeExitValues.put( WorkflowStepTypeEnum.FAILURE_ENUM.db, new String [] {WorkflowStepExitValueEnum.FAILURE_ENUM.db} );
        m_hmTypeExitValues.put( WorkflowStepTypeEnum.AUTOMATED_ENUM.db, new String [] {WorkflowStepExitValueEnum.DONE_ENUM.db} );
        m_hmTypeExitValues.put( WorkflowStepTypeEnum.WAIT_ENUM.db, new String [] {WorkflowStepExitValueEnum.DONE_ENUM.db} );
        m_hmTypeExitValues.put( WorkflowStepTypeEnum.MAKE_UNIQUE_ENUM.db, new String [] {WorkflowStepExitValueEnum.DONE_ENUM.db} );

        m_hmTypeExitValues.put( WorkflowStepTypeEnum.AND_APPROVAL_ENUM.db, new String [] {WorkflowStepExitValueEnum.APPROVED_ENUM.db, WorkflowStepExitValueEnum.REJECTED_ENUM.db} );
        m_hmTypeExitValues.put( WorkflowStepTypeEnum.OR_APPROVAL_ENUM.db, new String [] {WorkflowStepExitValueEnum.APPROVED_ENUM.db, WorkflowStepExitValueEnum.REJECTED_ENUM.db} );
        m_hmTypeExitValues.put( WorkflowStepTypeEnum.DISPATCH_ENUM.db, new String [] {WorkflowStepExitValueEnum.DONE_ENUM.db} );
        m_hmTypeExitValues.put( WorkflowStepTypeEnum.MODIFY_ENUM.db, new String [] {WorkflowStepExitValueEnum.DONE_ENUM.db} );
        m_hmTypeExitValues.put( WorkflowStepTypeEnum.GENERAL_ENUM.db, new String [] {WorkflowStepExitValueEnum.DONE_ENUM.db} );
        m_hmTypeExitValues.put( WorkflowStepTypeEnum.MERGE_ENUM.db, new String [] {WorkflowStepExitValueEnum.DONE_ENUM.db} );
        // This is the only type with three default exit values. Its timeout status below is
        // "must", so TIMEOUT is forced into its exit values by setExitValues().
        m_hmTypeExitValues.put( WorkflowStepTypeEnum.NESTED_WORKFLOW_ENUM.db, new String [] {WorkflowStepExitValueEnum.SUCCESS_ENUM.db, WorkflowStepExitValueEnum.FAILURE_ENUM.db,WorkflowStepExitValueEnum.TIMEOUT_ENUM.db} );
        m_hmTypeExitValues.put( WorkflowStepTypeEnum.CONDENSER_ENUM.db, new String [] {WorkflowStepExitValueEnum.DONE_ENUM.db}  );
        m_hmTypeExitValues.put( WorkflowStepTypeEnum.PARTIAL_UNDO_ENUM.db, new String [] {WorkflowStepExitValueEnum.DONE_ENUM.db}  );
        // The final step types SUCCESS, FAILURE and FIXIT each have exit values here, even though
        // isFinalStep() treats them as ends of the workflow.
        m_hmTypeExitValues.put( WorkflowStepTypeEnum.FIXIT_ENUM.db, new String [] {WorkflowStepExitValueEnum.DROP_ENUM.db, WorkflowStepExitValueEnum.CHECKIN_ENUM.db} );

        // Each value must be one of the three attitude constants. The timeout helpers compare by
        // equals(), so any other string matches none of them and every timeout check is skipped.
        m_hmTypeTimeoutExitValueStatus.put( WorkflowStepTypeEnum.INITIAL_ENUM.db, CANNOT_HAVE_TIMEOUT_EXIT_VALUE );
        m_hmTypeTimeoutExitValueStatus.put( WorkflowStepTypeEnum.SUCCESS_ENUM.db, CANNOT_HAVE_TIMEOUT_EXIT_VALUE );
        m_hmTypeTimeoutExitValueStatus.put( WorkflowStepTypeEnum.FAILURE_ENUM.db, CANNOT_HAVE_TIMEOUT_EXIT_VALUE );
        m_hmTypeTimeoutExitValueStatus.put( WorkflowStepTypeEnum.FIXIT_ENUM.db, CANNOT_HAVE_TIMEOUT_EXIT_VALUE );

        m_hmTypeTimeoutExitValueStatus.put( WorkflowStepTypeEnum.AND_APPROVAL_ENUM.db, CAN_HAVE_TIMEOUT_EXIT_VALUE );
        m_hmTypeTimeoutExitValueStatus.put( WorkflowStepTypeEnum.OR_APPROVAL_ENUM.db, CAN_HAVE_TIMEOUT_EXIT_VALUE );
        m_hmTypeTimeoutExitValueStatus.put( WorkflowStepTypeEnum.DISPATCH_ENUM.db, CAN_HAVE_TIMEOUT_EXIT_VALUE );
        m_hmTypeTimeoutExitValueStatus.put( WorkflowStepTypeEnum.MODIFY_ENUM.db, CAN_HAVE_TIMEOUT_EXIT_VALUE );
        m_hmTypeTimeoutExitValueStatus.put( WorkflowStepTypeEnum.GENERAL_ENUM.db, CAN_HAVE_TIMEOUT_EXIT_VALUE );
        m_hmTypeTimeoutExitValueStatus.put( WorkflowStepTypeEnum.AUTOMATED_ENUM.db, CANNOT_HAVE_TIMEOUT_EXIT_VALUE );
        m_hmTypeTimeoutExitValueStatus.put( WorkflowStepTypeEnum.WAIT_ENUM.db, CAN_HAVE_TIMEOUT_EXIT_VALUE );
        m_hmTypeTimeoutExitValueStatus.put( WorkflowStepTypeEnum.MAKE_UNIQUE_ENUM.db, CANNOT_HAVE_TIMEOUT_EXIT_VALUE );
        m_hmTypeTimeoutExitValueStatus.put( WorkflowStepTypeEnum.MERGE_ENUM.db, CANNOT_HAVE_TIMEOUT_EXIT_VALUE );
        m_hmTypeTimeoutExitValueStatus.put( WorkflowStepTypeEnum.CONDENSER_ENUM.db, CANNOT_HAVE_TIMEOUT_EXIT_VALUE );
        m_hmTypeTimeoutExitValueStatus.put( WorkflowStepTypeEnum.PARTIAL_UNDO_ENUM.db, CAN_HAVE_TIMEOUT_EXIT_VALUE );
        // "must" means the TIMEOUT exit value is present whether or not a deadline is set. Compare
        // "can", where it is tied to the deadline.
        m_hmTypeTimeoutExitValueStatus.put( WorkflowStepTypeEnum.NESTED_WORKFLOW_ENUM.db, MUST_HAVE_TIMEOUT_EXIT_VALUE );

        // When this is false, validateExitValueSet() requires every default exit value to be
        // present. When it is true, it only requires at least one exit value.
        m_hmTypeCanDeleteDefaultExitValues.put( WorkflowStepTypeEnum.INITIAL_ENUM.db, new Boolean( false ) );
        m_hmTypeCanDeleteDefaultExitValues.put( WorkflowStepTypeEnum.SUCCESS_ENUM.db, new Boolean( false ) );
        m_hmTypeCanDeleteDefaultExitValues.put( WorkflowStepTypeEnum.FAILURE_ENUM.db, new Boolean( false ) );
        m_hmTypeCanDeleteDefaultExitValues.put( WorkflowStepTypeEnum.FIXIT_ENUM.db, new Boolean( false ) );
        m_hmTypeCanDeleteDefaultExitValues.put( WorkflowStepTypeEnum.AND_APPROVAL_ENUM.db, new Boolean( false ) );
        m_hmTypeCanDeleteDefaultExitValues.put( WorkflowStepTypeEnum.OR_APPROVAL_ENUM.db, new Boolean( false ) );
        m_hmTypeCanDeleteDefaultExitValues.put( WorkflowStepTypeEnum.DISPATCH_ENUM.db, new Boolean( true ) );
        m_hmTypeCanDeleteDefaultExitValues.put( WorkflowStepTypeEnum.MODIFY_ENUM.db, new Boolean( false ) );
        m_hmTypeCanDeleteDefaultExitValues.put( WorkflowStepTypeEnum.GENERAL_ENUM.db, new Boolean( true ) );
        m_hmTypeCanDeleteDefaultExitValues.put( WorkflowStepTypeEnum.AUTOMATED_ENUM.db, new Boolean( true ) );
        m_hmTypeCanDeleteDefaultExitValues.put( WorkflowStepTypeEnum.WAIT_ENUM.db, new Boolean( true ) );
        m_hmTypeCanDeleteDefaultExitValues.put( WorkflowStepTypeEnum.MAKE_UNIQUE_ENUM.db, new Boolean( false ) );
        m_hmTypeCanDeleteDefaultExitValues.put( WorkflowStepTypeEnum.MERGE_ENUM.db, new Boolean( false ) );
        m_hmTypeCanDeleteDefaultExitValues.put( WorkflowStepTypeEnum.CONDENSER_ENUM.db, new Boolean( false ) );
        m_hmTypeCanDeleteDefaultExitValues.put( WorkflowStepTypeEnum.PARTIAL_UNDO_ENUM.db, new Boolean( false ) );
        m_hmTypeCanDeleteDefaultExitValues.put( WorkflowStepTypeEnum.NESTED_WORKFLOW_ENUM.db, new Boolean( false  ) );

        m_hmTypeCanAddNewExitValues.put( WorkflowStepTypeEnum.INITIAL_ENUM.db, new Boolean( false ) );
        m_hmTypeCanAddNewExitValues.put( WorkflowStepTypeEnum.SUCCESS_ENUM.db, new Boolean( false ) );
        m_hmTypeCanAddNewExitValues.put( WorkflowStepTypeEnum.FAILURE_ENUM.db, new Boolean( false ) );
        m_hmTypeCanAddNewExitValues.put( WorkflowStepTypeEnum.FIXIT_ENUM.db, new Boolean( false ) );
        m_hmTypeCanAddNewExitValues.put( WorkflowStepTypeEnum.AND_APPROVAL_ENUM.db, new Boolean( false ) );
        m_hmTypeCanAddNewExitValues.put( WorkflowStepTypeEnum.OR_APPROVAL_ENUM.db, new Boolean( false ) );
        m_hmTypeCanAddNewExitValues.put( WorkflowStepTypeEnum.DISPATCH_ENUM.db, new Boolean( true ) );
        m_hmTypeCanAddNewExitValues.put( WorkflowStepTypeEnum.MODIFY_ENUM.db, new Boolean( false ) );
        m_hmTypeCanAddNewExitValues.put( WorkflowStepTypeEnum.GENERAL_ENUM.db, new Boolean( true ) );
        m_hmTypeCanAddNewExitValues.put( WorkflowStepTypeEnum.AUTOMATED_ENUM.db, new Boolean( true ) );
        m_hmTypeCanAddNewExitValues.put( WorkflowStepTypeEnum.WAIT_ENUM.db, new Boolean( true ) );
        m_hmTypeCanAddNewExitValues.put( WorkflowStepTypeEnum.MAKE_UNIQUE_ENUM.db, new Boolean( false ) );
        m_hmTypeCanAddNewExitValues.put( WorkflowStepTypeEnum.MERGE_ENUM.db, new Boolean( false ) );
        m_hmTypeCanAddNewExitValues.put( WorkflowStepTypeEnum.CONDENSER_ENUM.db, new Boolean( false ) );
        m_hmTypeCanAddNewExitValues.put( WorkflowStepTypeEnum.PARTIAL_UNDO_ENUM.db, new Boolean( false ) );
        m_hmTypeCanAddNewExitValues.put( WorkflowStepTypeEnum.NESTED_WORKFLOW_ENUM.db, new Boolean( false  ) );

        m_hmTypeCanHaveNodes.put( WorkflowStepTypeEnum.INITIAL_ENUM.db, new Boolean( false ) );
        m_hmTypeCanHaveNodes.put( WorkflowStepTypeEnum.SUCCESS_ENUM.db, new Boolean( false ) );
        m_hmTypeCanHaveNodes.put( WorkflowStepTypeEnum.FAILURE_ENUM.db, new Boolean( false ) );
        m_hmTypeCanHaveNodes.put( WorkflowStepTypeEnum.FIXIT_ENUM.db, new Boolean( false ) );

        m_hmTypeCanHaveNodes.put( WorkflowStepTypeEnum.AND_APPROVAL_ENUM.db, new Boolean( false ) );
        m_hmTypeCanHaveNodes.put( WorkflowStepTypeEnum.OR_APPROVAL_ENUM.db, new Boolean( false ) );
        m_hmTypeCanHaveNodes.put( WorkflowStepTypeEnum.DISPATCH_ENUM.db, new Boolean( false ) );
        m_hmTypeCanHaveNodes.put( WorkflowStepTypeEnum.MODIFY_ENUM.db, new Boolean( true  ) );
        m_hmTypeCanHaveNodes.put( WorkflowStepTypeEnum.GENERAL_ENUM.db, new Boolean( true  ) );

        m_hmTypeCanHaveNodes.put( WorkflowStepTypeEnum.AUTOMATED_ENUM.db, new Boolean( true ) );
        m_hmTypeCanHaveNodes.put( WorkflowStepTypeEnum.WAIT_ENUM.db, new Boolean( false ) );
        m_hmTypeCanHaveNodes.put( WorkflowStepTypeEnum.MAKE_UNIQUE_ENUM.db, new Boolean( false ) );
        m_hmTypeCanHaveNodes.put( WorkflowStepTypeEnum.MERGE_ENUM.db, new Boolean( false ) );
        m_hmTypeCanHaveNodes.put( WorkflowStepTypeEnum.CONDENSER_ENUM.db, new Boolean( false ) );
        m_hmTypeCanHaveNodes.put( WorkflowStepTypeEnum.PARTIAL_UNDO_ENUM.db, new Boolean( true ) );
        m_hmTypeCanHaveNodes.put( WorkflowStepTypeEnum.NESTED_WORKFLOW_ENUM.db, new Boolean( false  ) );

        m_hmTypeCanAddEntries.put( WorkflowStepTypeEnum.INITIAL_ENUM.db, new Boolean( true ) );
        m_hmTypeCanAddEntries.put( WorkflowStepTypeEnum.SUCCESS_ENUM.db, new Boolean( false ) );
        m_hmTypeCanAddEntries.put( WorkflowStepTypeEnum.FAILURE_ENUM.db, new Boolean( false ) );
        m_hmTypeCanAddEntries.put( WorkflowStepTypeEnum.FIXIT_ENUM.db, new Boolean( false ) );

        m_hmTypeCanAddEntries.put( WorkflowStepTypeEnum.AND_APPROVAL_ENUM.db, new Boolean( false ) );
        m_hmTypeCanAddEntries.put( WorkflowStepTypeEnum.OR_APPROVAL_ENUM.db, new Boolean( false ) );
        m_hmTypeCanAddEntries.put( WorkflowStepTypeEnum.DISPATCH_ENUM.db, new Boolean( false ) );
        m_hmTypeCanAddEntries.put( WorkflowStepTypeEnum.MODIFY_ENUM.db, new Boolean( true  ) );
        m_hmTypeCanAddEntries.put( WorkflowStepTypeEnum.GENERAL_ENUM.db, new Boolean( true  ) );

        m_hmTypeCanAddEntries.put( WorkflowStepTypeEnum.AUTOMATED_ENUM.db, new Boolean( true ) );
        m_hmTypeCanAddEntries.put( WorkflowStepTypeEnum.WAIT_ENUM.db, new Boolean( false ) );
        m_hmTypeCanAddEntries.put( WorkflowStepTypeEnum.MAKE_UNIQUE_ENUM.db, new Boolean( false ) );
        m_hmTypeCanAddEntries.put( WorkflowStepTypeEnum.MERGE_ENUM.db, new Boolean( false ) );
        m_hmTypeCanAddEntries.put( WorkflowStepTypeEnum.CONDENSER_ENUM.db, new Boolean( false ) );
        m_hmTypeCanAddEntries.put( WorkflowStepTypeEnum.PARTIAL_UNDO_ENUM.db, new Boolean( false ) );
        m_hmTypeCanAddEntries.put( WorkflowStepTypeEnum.NESTED_WORKFLOW_ENUM.db, new Boolean( false  ) );

        // A true value marks node-bearing types that must have at least one node. In this table
        // only MODIFY and PARTIAL_UNDO are true, and both also allow nodes in
        // m_hmTypeCanHaveNodes.
        m_hmTypeAtleastOneNode.put( WorkflowStepTypeEnum.INITIAL_ENUM.db, new Boolean( false ) );
        m_hmTypeAtleastOneNode.put( WorkflowStepTypeEnum.SUCCESS_ENUM.db, new Boolean( false ) );
        m_hmTypeAtleastOneNode.put( WorkflowStepTypeEnum.FAILURE_ENUM.db, new Boolean( false ) );
        m_hmTypeAtleastOneNode.put( WorkflowStepTypeEnum.FIXIT_ENUM.db, new Boolean( false ) );

        m_hmTypeAtleastOneNode.put( WorkflowStepTypeEnum.AND_APPROVAL_ENUM.db, new Boolean( false ) );
        m_hmTypeAtleastOneNode.put( WorkflowStepTypeEnum.OR_APPROVAL_ENUM.db, new Boolean( false ) );
        m_hmTypeAtleastOneNode.put( WorkflowStepTypeEnum.DISPATCH_ENUM.db, new Boolean( false ) );
        m_hmTypeAtleastOneNode.put( WorkflowStepTypeEnum.MODIFY_ENUM.db, new Boolean( true  ) );
        m_hmTypeAtleastOneNode.put( WorkflowStepTypeEnum.GENERAL_ENUM.db, new Boolean( false  ) );

        m_hmTypeAtleastOneNode.put( WorkflowStepTypeEnum.AUTOMATED_ENUM.db, new Boolean( false ) );
        m_hmTypeAtleastOneNode.put( WorkflowStepTypeEnum.WAIT_ENUM.db, new Boolean( false ) );
        m_hmTypeAtleastOneNode.put( WorkflowStepTypeEnum.MAKE_UNIQUE_ENUM.db, new Boolean( false ) );
        m_hmTypeAtleastOneNode.put( WorkflowStepTypeEnum.MERGE_ENUM.db, new Boolean( false ) );
        m_hmTypeAtleastOneNode.put( WorkflowStepTypeEnum.CONDENSER_ENUM.db, new Boolean( false ) );
        m_hmTypeAtleastOneNode.put( WorkflowStepTypeEnum.PARTIAL_UNDO_ENUM.db, new Boolean( true ) );
        m_hmTypeAtleastOneNode.put( WorkflowStepTypeEnum.NESTED_WORKFLOW_ENUM.db, new Boolean( false  ) );

        m_hmTypeCanRecategorize.put( WorkflowStepTypeEnum.INITIAL_ENUM.db, new Boolean( false ) );
        m_hmTypeCanRecategorize.put( WorkflowStepTypeEnum.SUCCESS_ENUM.db, new Boolean( false ) );
        m_hmTypeCanRecategorize.put( WorkflowStepTypeEnum.FAILURE_ENUM.db, new Boolean( false ) );
        m_hmTypeCanRecategorize.put( WorkflowStepTypeEnum.FIXIT_ENUM.db, new Boolean( false ) );

        m_hmTypeCanRecategorize.put( WorkflowStepTypeEnum.AND_APPROVAL_ENUM.db, new Boolean( false ) );
        m_hmTypeCanRecategorize.put( WorkflowStepTypeEnum.OR_APPROVAL_ENUM.db, new Boolean( false ) );
        m_hmTypeCanRecategorize.put( WorkflowStepTypeEnum.DISPATCH_ENUM.db, new Boolean( false ) );
        m_hmTypeCanRecategorize.put( WorkflowStepTypeEnum.MODIFY_ENUM.db, new Boolean( true  ) );
        m_hmTypeCanRecategorize.put( WorkflowStepTypeEnum.GENERAL_ENUM.db, new Boolean( true  ) );

        m_hmTypeCanRecategorize.put( WorkflowStepTypeEnum.AUTOMATED_ENUM.db, new Boolean( true ) );
        m_hmTypeCanRecategorize.put( WorkflowStepTypeEnum.WAIT_ENUM.db, new Boolean( false ) );
        m_hmTypeCanRecategorize.put( WorkflowStepTypeEnum.MAKE_UNIQUE_ENUM.db, new Boolean( false ) );
        m_hmTypeCanRecategorize.put( WorkflowStepTypeEnum.MERGE_ENUM.db, new Boolean( false ) );
        m_hmTypeCanRecategorize.put( WorkflowStepTypeEnum.CONDENSER_ENUM.db, new Boolean( false ) );
        m_hmTypeCanRecategorize.put( WorkflowStepTypeEnum.PARTIAL_UNDO_ENUM.db, new Boolean( false ) );
        m_hmTypeCanRecategorize.put( WorkflowStepTypeEnum.NESTED_WORKFLOW_ENUM.db, new Boolean( false  ) );

        m_hmTypeCanHavePerformers.put( WorkflowStepTypeEnum.INITIAL_ENUM.db, new Boolean( false ) );
        m_hmTypeCanHavePerformers.put( WorkflowStepTypeEnum.SUCCESS_ENUM.db, new Boolean( false ) );
        m_hmTypeCanHavePerformers.put( WorkflowStepTypeEnum.FAILURE_ENUM.db, new Boolean( false ) );
        m_hmTypeCanHavePerformers.put( WorkflowStepTypeEnum.FIXIT_ENUM.db, new Boolean( false ) );

        m_hmTypeCanHavePerformers.put( WorkflowStepTypeEnum.AND_APPROVAL_ENUM.db, new Boolean( true ) );
        m_hmTypeCanHavePerformers.put( WorkflowStepTypeEnum.OR_APPROVAL_ENUM.db, new Boolean( true ) );
        m_hmTypeCanHavePerformers.put( WorkflowStepTypeEnum.DISPATCH_ENUM.db, new Boolean( true ) );
        m_hmTypeCanHavePerformers.put( WorkflowStepTypeEnum.MODIFY_ENUM.db, new Boolean( true  ) );
        m_hmTypeCanHavePerformers.put( WorkflowStepTypeEnum.GENERAL_ENUM.db, new Boolean( true  ) );

        m_hmTypeCanHavePerformers.put( WorkflowStepTypeEnum.AUTOMATED_ENUM.db, new Boolean( false ) );
        m_hmTypeCanHavePerformers.put( WorkflowStepTypeEnum.WAIT_ENUM.db, new Boolean( true ) );
        m_hmTypeCanHavePerformers.put( WorkflowStepTypeEnum.MAKE_UNIQUE_ENUM.db, new Boolean( false ) );
        m_hmTypeCanHavePerformers.put( WorkflowStepTypeEnum.MERGE_ENUM.db, new Boolean( false ) );
        m_hmTypeCanHavePerformers.put( WorkflowStepTypeEnum.CONDENSER_ENUM.db, new Boolean( false ) );
        m_hmTypeCanHavePerformers.put( WorkflowStepTypeEnum.PARTIAL_UNDO_ENUM.db, new Boolean( false ) );
        m_hmTypeCanHavePerformers.put( WorkflowStepTypeEnum.NESTED_WORKFLOW_ENUM.db, new Boolean( false  ) );

        m_hmTypeCanHaveDeadline.put( WorkflowStepTypeEnum.INITIAL_ENUM.db, new Boolean( false ) );
        m_hmTypeCanHaveDeadline.put( WorkflowStepTypeEnum.SUCCESS_ENUM.db, new Boolean( false ) );
        m_hmTypeCanHaveDeadline.put( WorkflowStepTypeEnum.FAILURE_ENUM.db, new Boolean( false ) );
        m_hmTypeCanHaveDeadline.put( WorkflowStepTypeEnum.FIXIT_ENUM.db, new Boolean( false ) );

        m_hmTypeCanHaveDeadline.put( WorkflowStepTypeEnum.AND_APPROVAL_ENUM.db, new Boolean( true ) );
        m_hmTypeCanHaveDeadline.put( WorkflowStepTypeEnum.OR_APPROVAL_ENUM.db, new Boolean( true ) );
        m_hmTypeCanHaveDeadline.put( WorkflowStepTypeEnum.DISPATCH_ENUM.db, new Boolean( false ) );
        m_hmTypeCanHaveDeadline.put( WorkflowStepTypeEnum.MODIFY_ENUM.db, new Boolean( true  ) );
        m_hmTypeCanHaveDeadline.put( WorkflowStepTypeEnum.GENERAL_ENUM.db, new Boolean( true  ) );

        m_hmTypeCanHaveDeadline.put( WorkflowStepTypeEnum.AUTOMATED_ENUM.db, new Boolean( false ) );
        m_hmTypeCanHaveDeadline.put( WorkflowStepTypeEnum.WAIT_ENUM.db, new Boolean( true ) );
        m_hmTypeCanHaveDeadline.put( WorkflowStepTypeEnum.MAKE_UNIQUE_ENUM.db, new Boolean( false ) );
        m_hmTypeCanHaveDeadline.put( WorkflowStepTypeEnum.MERGE_ENUM.db, new Boolean( false ) );
        m_hmTypeCanHaveDeadline.put( WorkflowStepTypeEnum.CONDENSER_ENUM.db, new Boolean( false ) );
        m_hmTypeCanHaveDeadline.put( WorkflowStepTypeEnum.PARTIAL_UNDO_ENUM.db, new Boolean( false ) );
        m_hmTypeCanHaveDeadline.put( WorkflowStepTypeEnum.NESTED_WORKFLOW_ENUM.db, new Boolean( true  ) );

        m_hmTypeCanReserveEntries.put( WorkflowStepTypeEnum.INITIAL_ENUM.db, new Boolean( false ) );
        m_hmTypeCanReserveEntries.put( WorkflowStepTypeEnum.SUCCESS_ENUM.db, new Boolean( false ) );
        m_hmTypeCanReserveEntries.put( WorkflowStepTypeEnum.FAILURE_ENUM.db, new Boolean( false ) );
        m_hmTypeCanReserveEntries.put( WorkflowStepTypeEnum.FIXIT_ENUM.db, new Boolean( false ) );

        m_hmTypeCanReserveEntries.put( WorkflowStepTypeEnum.AND_APPROVAL_ENUM.db, new Boolean( false ) );
        m_hmTypeCanReserveEntries.put( WorkflowStepTypeEnum.OR_APPROVAL_ENUM.db, new Boolean( false ) );
        m_hmTypeCanReserveEntries.put( WorkflowStepTypeEnum.DISPATCH_ENUM.db, new Boolean( false ) );
        m_hmTypeCanReserveEntries.put( WorkflowStepTypeEnum.MODIFY_ENUM.db, new Boolean( true  ) );
        m_hmTypeCanReserveEntries.put( WorkflowStepTypeEnum.GENERAL_ENUM.db, new Boolean( true  ) );

        m_hmTypeCanReserveEntries.put( WorkflowStepTypeEnum.AUTOMATED_ENUM.db, new Boolean( false ) );
        m_hmTypeCanReserveEntries.put( WorkflowStepTypeEnum.WAIT_ENUM.db, new Boolean( false ) );
        m_hmTypeCanReserveEntries.put( WorkflowStepTypeEnum.MAKE_UNIQUE_ENUM.db, new Boolean( false ) );
        m_hmTypeCanReserveEntries.put( WorkflowStepTypeEnum.MERGE_ENUM.db, new Boolean( false ) );
        m_hmTypeCanReserveEntries.put( WorkflowStepTypeEnum.CONDENSER_ENUM.db, new Boolean( false ) );
        m_hmTypeCanReserveEntries.put( WorkflowStepTypeEnum.PARTIAL_UNDO_ENUM.db, new Boolean( false ) );
        m_hmTypeCanReserveEntries.put( WorkflowStepTypeEnum.NESTED_WORKFLOW_ENUM.db, new Boolean( false  ) );

        // Only MODIFY requires reservation, and MODIFY is also allowed to reserve entries in
        // m_hmTypeCanReserveEntries.
        m_hmTypeReserveEntriesRequired.put( WorkflowStepTypeEnum.INITIAL_ENUM.db, new Boolean( false ) );
        m_hmTypeReserveEntriesRequired.put( WorkflowStepTypeEnum.SUCCESS_ENUM.db, new Boolean( false ) );
        m_hmTypeReserveEntriesRequired.put( WorkflowStepTypeEnum.FAILURE_ENUM.db, new Boolean( false ) );
        m_hmTypeReserveEntriesRequired.put( WorkflowStepTypeEnum.FIXIT_ENUM.db, new Boolean( false ) );

        m_hmTypeReserveEntriesRequired.put( WorkflowStepTypeEnum.AND_APPROVAL_ENUM.db, new Boolean( false ) );
        m_hmTypeReserveEntriesRequired.put( WorkflowStepTypeEnum.OR_APPROVAL_ENUM.db, new Boolean( false ) );
        m_hmTypeReserveEntriesRequired.put( WorkflowStepTypeEnum.DISPATCH_ENUM.db, new Boolean( false ) );
        m_hmTypeReserveEntriesRequired.put( WorkflowStepTypeEnum.MODIFY_ENUM.db, new Boolean( true  ) );
        m_hmTypeReserveEntriesRequired.put( WorkflowStepTypeEnum.GENERAL_ENUM.db, new Boolean( false  ) );

        m_hmTypeReserveEntriesRequired.put( WorkflowStepTypeEnum.AUTOMATED_ENUM.db, new Boolean( false ) );
        m_hmTypeReserveEntriesRequired.put( WorkflowStepTypeEnum.WAIT_ENUM.db, new Boolean( false ) );
        m_hmTypeReserveEntriesRequired.put( WorkflowStepTypeEnum.MAKE_UNIQUE_ENUM.db, new Boolean( false ) );
        m_hmTypeReserveEntriesRequired.put( WorkflowStepTypeEnum.MERGE_ENUM.db, new Boolean( false ) );
        m_hmTypeReserveEntriesRequired.put( WorkflowStepTypeEnum.CONDENSER_ENUM.db, new Boolean( false ) );
        m_hmTypeReserveEntriesRequired.put( WorkflowStepTypeEnum.PARTIAL_UNDO_ENUM.db, new Boolean( false ) );
        m_hmTypeReserveEntriesRequired.put( WorkflowStepTypeEnum.NESTED_WORKFLOW_ENUM.db, new Boolean( false  ) );

        // Make sure the enum and the hash maps are in synch
        validateStaticHM( m_hmTypeExitValues, "m_hmTypeExitValues" );
        validateStaticHM( m_hmTypeTimeoutExitValueStatus, "m_hmTypeTimeoutExitValueStatus" );
        validateStaticHM( m_hmTypeCanDeleteDefaultExitValues, "m_hmTypeCanDeleteDefaultExitValues" );
        validateStaticHM( m_hmTypeCanAddNewExitValues, "m_hmTypeCanAddNewExitValues" );
        validateStaticHM( m_hmTypeCanHaveNodes, "m_hmTypeCanHaveNodes" );
        validateStaticHM( m_hmTypeCanAddEntries, "m_hmTypeCanAddEntries" );
        validateStaticHM( m_hmTypeCanRecategorize, "m_hmTypeCanRecategorize" );
        validateStaticHM( m_hmTypeAtleastOneNode, "m_hmTypeAtleastOneNode" );
        validateStaticHM( m_hmTypeCanHavePerformers, "m_hmTypeCanHavePerformers" );
        validateStaticHM( m_hmTypeCanHaveDeadline, "m_hmTypeCanHaveDeadline" );
        validateStaticHM( m_hmTypeCanReserveEntries, "m_hmTypeCanReserveEntries" );
        validateStaticHM( m_hmTypeReserveEntriesRequired, "m_hmTypeReserveEntriesRequired" );
    }

    /**
     * Checks that every db name returned by WorkflowStepTypeEnum.getDbNames() has a non-null value
     * in the map. Extra keys are not reported.
     */
    public final static void validateStaticHM( HashMap hm, String hmName )
    {
        final String[] s = WorkflowStepTypeEnum.getDbNames();
        for (int i = 0; i < s.length; i++)
        {
            final String step = s[ i ];
            if ( null == hm.get( step ) )
            {
                String msg = "Error initializing AbstractStep: '" + step + "' not present in hashmap '" + hmName + "'";
                System.err.println( msg );
            }

        }
    }

    /*
     * Constructors
     */

    /**
     * Create a step of the type given by the subclass, with its default exit values.
     * @param ctx Austin context
     * @param wfl Workflow the step belongs to
     * @param name step name
     * @throws AustinException on any error
     */
    public AbstractStep( AustinContext ctx, IWorkflow wfl, String name ) throws AustinException 
    {
        m_ctx = ctx;
        
        setName( name );
        setDesc( "" );
        setId( Checks.STEP_ID_DEFAULT_VALUE );
        setWorkflow( wfl );
        // The type comes from the runtime class. Subclass fields are not yet initialised at this
        // point, because this runs inside the superclass constructor.
        setStepType( getStepTypeFromClass() );
        // The array returned is the shared array held in the static table. It is only read here
        // and wrapped into a new set, so the table is not modified.
        String[] sa = getDefaultExitValues();
        if ( null == sa )
        {
            sa = new String[ 0 ];
        }
        
        // Duplicate default exit values collapse into one entry in the set.
        final HashSet set = new HashSet( Arrays.asList( sa ) );
        setExitValues( set );
    }

    /**
     * Set fields common to all step types.
     */
    public void setBase( AustinContext ctx, IWorkflow wfl, String name, String desc,
                         ArrayList performers, Set exitValues, WorkflowDeadline deadline,
                         ArrayList attrGroups, String scriptPath, String entryNotifications,
                         String deadlineNotifications, boolean canAddEntries, boolean canRecategorize,
                         boolean canReserveEntries ) throws AustinException
    {
        setName( name );
        setDesc( desc );
        // An id that is already valid is kept. Anything else is reset to the default, so reloading
        // through setBase() never loses an id assigned by createStep().
        setId( Checks.isStepIdValid( getId() ) ? getId() : Checks.STEP_ID_DEFAULT_VALUE );
        setWorkflow( wfl );
        setPerformers( performers );
        // A null set leaves the exit values from construction in place, which are the type's
        // defaults.
        if ( null != exitValues )
        {
            setExitValues( exitValues );  // exit values and default exit values
        }
        // The deadline must be set after the exit values. setExitValues() replaces the whole set,
        // so setting the deadline first would lose the timeout exit value it adds or removes.
        setDeadline( deadline );
        setAttributeGroups( attrGroups );
        setScriptPath( scriptPath );
        setEntryNotifications( entryNotifications );
        setDeadlineNotifications( deadlineNotifications );
        setAddEntriesFlag( canAddEntries );
        setRecategorizeFlag( canRecategorize );
        setReserveEntriesFlag( canReserveEntries );
    }

    /**
     * True if step is any type of final step.
     * @return true is the step is of a final type
     */
    public boolean isFinalStep()
    {
        // Only these three classes count as final. INITIAL and every other type are treated as
        // non-final.
        if ( ( this instanceof SuccessStep ) ||
             ( this instanceof FailureStep ) ||
             ( this instanceof FixitStep ) )
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * Get step type from the class of this instance.
     * @return step type
     */
    public WorkflowStepTypeEnum getStepTypeFromClass()
    {
        if ( this instanceof InitialStep )
        {
            return WorkflowStepTypeEnum.INITIAL_ENUM;
        }
        else if ( this instanceof SuccessStep )
        {
            return WorkflowStepTypeEnum.SUCCESS_ENUM;
        }
        else if ( this instanceof FailureStep )
        {
            return WorkflowStepTypeEnum.FAILURE_ENUM;
        }
        else if ( this instanceof FixitStep )
        {
            return WorkflowStepTypeEnum.FIXIT_ENUM;
        }
        else if ( this instanceof AndApprovalStep )
        {
            return WorkflowStepTypeEnum.AND_APPROVAL_ENUM;
        }
        else if ( this instanceof OrApprovalStep )
        {
            return WorkflowStepTypeEnum.OR_APPROVAL_ENUM;
        }
        else if ( this instanceof DispatchStep )
        {
            return WorkflowStepTypeEnum.DISPATCH_ENUM;
        }
        else if ( this instanceof ModifyStep )
        {
            return WorkflowStepTypeEnum.MODIFY_ENUM;
        }
        else if ( this instanceof GeneralStep )
        {
            return WorkflowStepTypeEnum.GENERAL_ENUM;
        }
        else if ( this instanceof WaitStep )
        {
            return WorkflowStepTypeEnum.WAIT_ENUM;
        }
        else if ( this instanceof MakeUniqueStep )
        {
            return WorkflowStepTypeEnum.MAKE_UNIQUE_ENUM;
        }
        else if ( this instanceof MergeStep )
        {
            return WorkflowStepTypeEnum.MERGE_ENUM;
        }
        else if ( this instanceof CondenserStep )
        {
            return WorkflowStepTypeEnum.CONDENSER_ENUM;
        }
        else if ( this instanceof PartialUndoStep )
        {
            return WorkflowStepTypeEnum.PARTIAL_UNDO_ENUM;
        }
        else if ( this instanceof NestedWorkflowStep )
        {
            return WorkflowStepTypeEnum.NESTED_WORKFLOW_ENUM;            
        }
        else
        {
            return WorkflowStepTypeEnum.AUTOMATED_ENUM;
        }
    }


    /*
     * Static methods
     */

    /**
     * Get the image strings of all step types.
     * @param ctx Austin context
     * @return step types image string HashMap indexed by db name
     */
    public static Map getStepImageStrings( AustinContext ctx )
    {
        final Map map = new HashMap();
        map.put( WorkflowStepTypeEnum.INITIAL_ENUM.db, ctx.getImageString( ResourceList.WORKFLOW_IMAGE_STEP_TYPE_INITIAL, -1, -1, "absmiddle", "" ) );
        map.put( WorkflowStepTypeEnum.SUCCESS_ENUM.db, ctx.getImageString( ResourceList.WORKFLOW_IMAGE_STEP_TYPE_SUCCESS, -1, -1, "absmiddle", "" ) );
        map.put( WorkflowStepTypeEnum.FAILURE_ENUM.db, ctx.getImageString( ResourceList.WORKFLOW_IMAGE_STEP_TYPE_FAILURE, -1, -1, "absmiddle", "" ) );
        map.put( WorkflowStepTypeEnum.AUTOMATED_ENUM.db, ctx.getImageString( ResourceList.WORKFLOW_IMAGE_STEP_TYPE_AUTOMATED, -1, -1, "absmiddle", "" ) );
        map.put( WorkflowStepTypeEnum.WAIT_ENUM.db, ctx.getImageString( ResourceList.WORKFLOW_IMAGE_STEP_TYPE_WAIT, -1, -1, "absmiddle", "" ) );
        map.put( WorkflowStepTypeEnum.MAKE_UNIQUE_ENUM.db, ctx.getImageString( ResourceList.WORKFLOW_IMAGE_STEP_TYPE_MAKE_UNIQUE, -1, -1, "absmiddle", "" ) );
        map.put( WorkflowStepTypeEnum.AND_APPROVAL_ENUM.db, ctx.getImageString( ResourceList.WORKFLOW_IMAGE_STEP_TYPE_AND_APPROVAL, -1, -1, "absmiddle", "" ) );
        map.put( WorkflowStepTypeEnum.OR_APPROVAL_ENUM.db, ctx.getImageString( ResourceList.WORKFLOW_IMAGE_STEP_TYPE_OR_APPROVAL, -1, -1, "absmiddle", "" ) );
        map.put( WorkflowStepTypeEnum.DISPATCH_ENUM.db, ctx.getImageString( ResourceList.WORKFLOW_IMAGE_STEP_TYPE_DISPATCH, -1, -1, "absmiddle", "" ) );
        map.put( WorkflowStepTypeEnum.MODIFY_ENUM.db, ctx.getImageString( ResourceList.WORKFLOW_IMAGE_STEP_TYPE_MODIFY, -1, -1, "absmiddle", "" ) );
        map.put( WorkflowStepTypeEnum.GENERAL_ENUM.db, ctx.getImageString( ResourceList.WORKFLOW_IMAGE_STEP_TYPE_GENERAL, -1, -1, "absmiddle", "" ) );
        map.put( WorkflowStepTypeEnum.MERGE_ENUM.db, ctx.getImageString( ResourceList.WORKFLOW_IMAGE_STEP_TYPE_MERGE, -1, -1, "absmiddle", "" ) );
        map.put( WorkflowStepTypeEnum.NESTED_WORKFLOW_ENUM.db, ctx.getImageString( ResourceList.WORKFLOW_IMAGE_STEP_TYPE_WORKFLOW, -1, -1, "absmiddle", "" ) );
        map.put( WorkflowStepTypeEnum.CONDENSER_ENUM.db, ctx.getImageString( ResourceList.WORKFLOW_IMAGE_STEP_TYPE_CONDENSER, -1, -1, "absmiddle", "" ) );
        map.put( WorkflowStepTypeEnum.PARTIAL_UNDO_ENUM.db, ctx.getImageString( ResourceList.WORKFLOW_IMAGE_STEP_TYPE_PARTIAL_UNDO, -1, -1, "absmiddle", "" ) );
        map.put( WorkflowStepTypeEnum.FIXIT_ENUM.db, ctx.getImageString( ResourceList.WORKFLOW_IMAGE_STEP_TYPE_FIXIT, -1, -1, "absmiddle", "" ) );
        return map;
    }

    /**
     * From the type of this instance, get the image string. This calls getStepImageStrings() after getting the ctx from this step
     * and therefore can be expensive if used in an inner loop.
     * @return the image string
     */
    public String getStepImageString()
    {
        // This builds the whole image map on every call and then picks one entry.
        return (String) getStepImageStrings( m_ctx ).get( getStepTypeFromClass().db );
    }

    /**
     * Get exit values for every step type. The step instance must be checked after creation
     * since some steps are selected by user.
     * @return exit value instances as HashMap indexed by type names
     */
    public static Map getStepDefaultExitValues()
    {
        return m_hmTypeExitValues;
    }

    /**
     * Get the default exit values for this instance. This calls getStepDefaultExitValues(). The step instance must be checked after creation
     * since some steps are selected by user.
     * @return default exit values as a String array (internal reference is returned)
     */
    public String[] getDefaultExitValues()
    {
        // This returns the shared array from the static table. Changing its elements changes the
        // defaults for every step of the type.
        return (String[])getStepDefaultExitValues().get( getStepTypeFromClass().db );
    }

    /**
     * Some step types need to have timeout exit values when they have deadlines, some need them
     * whether the dates are set our not. Returns valid values are MUST_HAVE_TIMEOUT_EXIT_VALUE,
     * CAN_HAVE_TIMEOUT_EXIT_VALUE, CANNOT_HAVE_TIMEOUT_EXIT_VALUE.
     * @return the Map of values
     */
    public static Map getStepTimeoutExitValueStatus()
    {
        return m_hmTypeTimeoutExitValueStatus;
    }

    /**
     * Get the state of the object as described in getStepTimeoutExitValueStatus which calls getStepTimeoutExitValueStatus()
     * @return the String status
     */
    public String getTimeoutExitValueStatus()
    {
        // This is null only if the type is missing from the table. In that case the timeout
        // helpers throw.
        return (String) getStepTimeoutExitValueStatus().get( getStepTypeFromClass().db );
    }

    /**
     * Map to compute whether  default exit values are removeable at design time
     * @return Map of values
     */
    public static Map getStepCanDeleteDefaultExitValues()
    {
        return m_hmTypeCanDeleteDefaultExitValues;
    }

    /**
     * Whether the default exit value set can be modified
     * @return If the step can modify or delete the default exit value
     * @throws AustinException
     */
    public boolean getCanDeleteDefaultExitValues() throws AustinException
    {
        return ((Boolean) getStepCanDeleteDefaultExitValues().get( getStepTypeFromClass().db )).booleanValue();
    }

    /**
     * Map to determine if new exit values can be defined for a particular step type
     * @return Map of values
     */
    public static Map getStepCanAddNewExitValues()
    {
        return m_hmTypeCanAddNewExitValues;
    }

    /**
     * Can the current step add new exit values? This is a non-static implementation
     * of the getStepCanAddNewExitValues() static method used for convenience. Calls getStepCanAddNewExitValues()
     * @return If the step can add a new exit value
     * @throws AustinException
     */
    public boolean getCanAddNewExitValues() throws AustinException
    {
        return ((Boolean) getStepCanAddNewExitValues().get( getStepTypeFromClass().db )).booleanValue();
    }

    public static Map getStepCanHaveNodes()
    {
        return m_hmTypeCanHaveNodes;
    }

    /**
     * Determines if the current step is allowed to have nodes.
     * @return If the current step type can have a node.
     * @throws AustinException
     */
    public boolean getCanHaveNodes() throws AustinException
    {
        return ((Boolean) getStepCanHaveNodes().get( getStepTypeFromClass().db )).booleanValue();
    }

    /**
     * Map to enable setting of flag denoting whether the step can have entries added to it
     * @return Map of values
     */
    public static Map getStepCanAddEntries()
    {
        return m_hmTypeCanAddEntries;
    }
    /**
     * Map to enable setting of flag denoting whether entries at the step can be recategorized
     * @return Map of values
     */
    public static Map getStepCanRecategorize()
    {
        return m_hmTypeCanRecategorize;
    }
    /**
     * Can the current step have entries added to it? This non-static method is used as a convenience.
     * It calls the static getStepCanAddEntries()
     * @return If step can have entries added to it
     * @throws AustinException
     */
    public boolean getCanAddEntries() throws AustinException
    {
        return ((Boolean) getStepCanAddEntries().get( getStepTypeFromClass().db )).booleanValue();
    }

    /**
     * Map to enable setting of flag denoting whether the step can have entries reserved at it
     * @return Map of values
     */
    public static Map getStepCanReserveEntries()
    {
        return m_hmTypeCanReserveEntries;
    }

    /**
     * Can the current step have entries reserved at it? This non-static method is used as a convenience.
     * It calls the static getStepCanReserveEntries()
     * @return If step can have entries reserved at it
     * @throws AustinException
     */
    public boolean getCanReserveEntries() throws AustinException
    {
        return ((Boolean) getStepCanReserveEntries().get( getStepTypeFromClass().db )).booleanValue();
    }

    /**
     * Map to enable setting of flag denoting whether the step must have entries reserved at it
     * @return Map of values
     */
    public static Map getStepReserveEntriesRequired()
    {
        return m_hmTypeReserveEntriesRequired;
    }

    /**
     * Does the current step require entries to be reserved at it? This non-static method is used as a convenience.
     * It calls the static getStepReserveEntriesRequired()
     * @return If step requires entries to be reserved
     * @throws AustinException
     */
    public boolean getReserveEntriesRequired() throws AustinException
    {
        return ((Boolean) getStepReserveEntriesRequired().get( getStepTypeFromClass().db )).booleanValue();
    }

    /**
     * Map to enable setting of flag denoting whether the step must have at least one node
     * @return Map of values
     */
    public static Map getStepShouldHaveAtleastOneNode()
    {
        return m_hmTypeAtleastOneNode;
    }
    /**
     * Does the current step have to have atleast one node? This non-static method is used as a convenience.
     * It calls the static getStepShouldHaveAtleastOneNode()
     * @return If step must have at least one node
     * @throws AustinException
     */
    public boolean getShouldHaveAtleastOneNode() throws AustinException
    {
        return ((Boolean) getStepShouldHaveAtleastOneNode().get( getStepTypeFromClass().db )).booleanValue();
    }

    public static Map getStepCanHavePerformers()
    {
        return m_hmTypeCanHavePerformers;
    }

    public boolean getCanHavePerformers() throws AustinException
    {
        return ((Boolean) getStepCanHavePerformers().get( getStepTypeFromClass().db )).booleanValue();
    }

    public static Map getStepCanHaveDeadline()
    {
        return m_hmTypeCanHaveDeadline;
    }

    public boolean getCanHaveDeadline() throws AustinException
    {
        return ((Boolean) getStepCanHaveDeadline().get( getStepTypeFromClass().db )).booleanValue();
    }

    /**
     * This validation is called from isValid().
     * @return an error
     */
    private String validatePerformers()
    {
        String error = new String( "" );
        try
        {
            // Every type allowed to have performers must have at least one. Types that cannot have
            // performers are not checked, even if they have some.
            if ( getCanHavePerformers() )
            {
                final ArrayList alPerformers = getPerformers();
                // The list is never null here, because setPerformers() replaces null with an empty
                // list.
                if ( 0 >= alPerformers.size() )
                {
                    error = "Step :[" + getName() + "] must have atleast one performer.";
                }
            }
        }
        catch (AustinException e)
        {
            // On an exception, an empty string is returned, so isValid() treats the performers as
            // valid.
            e.printStackTrace();
        }
        return error;
    }

    /**
     * Assure the inter-dependency amongst exit value attributes. This validation is called from isValid().
     * @return an error
     */
    private String validateExitValueSet()
    {
        final Set exitValues = getExitValues();
        String error = new String( "" );
        try
        {
            if ( !getCanDeleteDefaultExitValues() )
            {
                // Make sure all default values exist
                final String[] defExitValues = getDefaultExitValues();
                for ( int i = 0; i < defExitValues.length; i++ )
                {
                    final String defValue = defExitValues[ i ];
                    if ( !exitValues.contains( defValue ) )
                    {
                        error += "validateExitValueSet: exitValues=" + exitValues +
                                 " for " + "step=" + getName() + ", type=" +
                                 getStepTypeFromClass().db + ", fails to contain default exit value=" + defValue + "\n";
                    }
                }
            }
            else
            {
                // Test for totally erroneous detachment from all default values
                if ( 1 > exitValues.size() )
                {
                    error += "validateExitValueSet: erroneous exitValues=" + exitValues +
                             " for " + "step=" + getName() + ", type=" +
                             getStepTypeFromClass().db + "\n";
                }
            }
            // The three timeout checks are exclusive, because each compares the type's status with
            // a different constant.
            if ( mustHaveTimeoutExitValue() )
            {
                if ( !exitValues.contains( WorkflowStepExitValueEnum.TIMEOUT_ENUM.db ) )
                {
                    error += "validateExitValueSet: exitValues=" + exitValues +
                             " for " + "step=" + getName() + ", type=" +
                             getStepTypeFromClass().db + ", fails to contain exit value=" +
                             WorkflowStepExitValueEnum.TIMEOUT_ENUM.db + "\n";
                }
            }
            if ( canHaveTimeoutExitValue() )
            {
                // If the deadline is set the timeout exit value must be present, otherwise it must be absent
                if ( getDeadline().isSet() )
                {
                    if ( !exitValues.contains( WorkflowStepExitValueEnum.TIMEOUT_ENUM.db ) )
                    {
                        error += "validateExitValueSet: exitValues=" + exitValues + " for " +
                                 "step=" + getName() + ", type=" + getStepTypeFromClass().db +
                                 ", fails to contain " + WorkflowStepExitValueEnum.TIMEOUT_ENUM.db + "\n";
                    }
                }
                else
                {
                    if ( exitValues.contains( WorkflowStepExitValueEnum.TIMEOUT_ENUM.db ) )
                    {
                        error += "validateExitValueSet: exitValues=" + exitValues +
                                 " for " + "step=" + getName() + ", type=" +
                                 getStepTypeFromClass().db + ", illegally contains " +
                                 WorkflowStepExitValueEnum.TIMEOUT_ENUM.db + "\n";
                    }
                }
            }
            if ( cannotHaveTimeoutExitValue() )
            {
                if ( exitValues.contains( WorkflowStepExitValueEnum.TIMEOUT_ENUM.db ) )
                {
                    error += "validateExitValueSet: exitValues=" + exitValues +
                             " for " + "step=" + getName() + ", type=" + getStepTypeFromClass().db +
                             ", illegally contains exit value=" + WorkflowStepExitValueEnum.TIMEOUT_ENUM.db + "\n";
                }
            }

        }
        catch (AustinException e)
        {
            // The exception text is added to the returned error string, so an exception makes the
            // step invalid.
            error += e;
        }
        return error;
    }

    /*
     * Workflow step instance creation methods
     */

    /**
     * Create a step instance of the specified type which is not in the database yet.
     * Use setBase() etc to fill the default values in.
     * @param ctx Austin context
     * @param stepType Workflow step type
     * @param wfl Workflow the step belongs to
     * @param stepName step name
     * @return workflow step
     * @throws AustinException on any exception
     */
    public static IWorkflowStep createStep( AustinContext ctx, WorkflowStepTypeEnum stepType, IWorkflow wfl, String stepName ) throws AustinException
    {
        return createStep( ctx, stepType, wfl, stepName, Checks.STEP_ID_DEFAULT_VALUE );
    }

    /**
     * Create a step instance of the specified type which is not in the database yet.
     * @param stepId step id to use; if not valid, a new id is taken from the sequence
     */
    public static IWorkflowStep createStep( AustinContext ctx, WorkflowStepTypeEnum stepType, IWorkflow wfl, String stepName, int stepId ) throws AustinException
    {
        // The case numbers must match WorkflowStepTypeEnum.num. For example, 0 is INITIAL and 15
        // is NESTED_WORKFLOW. The order here differs from the static tables, so a renumbered enum
        // silently builds the wrong subclass.
        AbstractStep step = null;
        switch ( stepType.num )
        {
            case 0:
                step = new InitialStep( ctx, wfl, stepName );
                break;
            case 1:
                step = new FailureStep( ctx, wfl, stepName );
                break;
            case 2:
                step = new SuccessStep( ctx, wfl, stepName );
                break;
            case 3:
                step = new FixitStep( ctx, wfl, stepName );
                break;
            case 4:
                step = new AndApprovalStep( ctx, wfl, stepName );
                break;
            case 5:
                step = new OrApprovalStep( ctx, wfl, stepName );
                break;
            case 6:
                step = new ModifyStep( ctx, wfl, stepName );
                break;
            case 7:
                step = new DispatchStep( ctx, wfl, stepName );
                break;
            case 8:
                step = new MergeStep( ctx, wfl, stepName );
                break;
            case 9:
                step = new GeneralStep( ctx, wfl, stepName );
                break;
            case 10:
                step = new AutomatedStep( ctx, wfl, stepName );
                break;
            case 11:
                step = new WaitStep( ctx, wfl, stepName );
                break;
            case 12:
                step = new MakeUniqueStep( ctx, wfl, stepName );
                break;
            case 13:
                step = new PartialUndoStep( ctx, wfl, stepName );
                break;
            case 14:
                step = new CondenserStep( ctx, wfl, stepName );
                break;
            case 15:
                // A nested workflow step starts with a new, empty definition row. getTheRest()
                // later sets the real nested workflow from the step path table.
                GenWflWfdWorkflowDef wflTemplateDb = new GenWflWfdWorkflowDef();
                step = new NestedWorkflowStep( wflTemplateDb, ctx, wfl, stepName );
                break;
            default:
                throw new AustinException( "ERROR: Workflow.addStep switch on type fell through" );
        }
        // An invalid id draws a new value from the step definition sequence. A valid id, as used
        // when loading from the database, is kept as given.
        step.setId( Checks.isStepIdValid(stepId) ? stepId : GenWflStdStepDefTable.getSequence(ctx) );
        return step;
    }

    /*
     * Get and set methods.
     */
    public IWorkflow getWorkflow()
    {
        return m_wfl;
    }

    /**
     * Set workflow owner of this step.
     * @param wfl Workflow
     */
    public void setWorkflow( IWorkflow wfl )
    {
        m_wfl = wfl;
    }

    /**
     * Get next steps for all exit values.
     * @return HashMap indexed by exit value strings of HashSets of next step name strings
     */
    public Map getNextSteps()
    {
        return m_hmNextSteps;
    }


    /**
     * Set next steps for all exit values. A null argument
     * gives an empty map; null next step sets are replaced by empty sets.
     * @param nextSteps
     */
    public void setNextSteps( HashMap nextSteps )
    {
        // Null sets in the incoming map are replaced in place through the entry. The caller's map
        // becomes the step's map itself and is not copied.
        if ( null == nextSteps )
        {
            nextSteps = new HashMap();
        }
        // disallow next steps being null in any entry
        final Set set = nextSteps.entrySet();
        Iterator it = set.iterator();
        while ( it.hasNext() )
        {
            Map.Entry me = (Map.Entry) it.next();
            if ( null == (Set) me.getValue() )
            {
                me.setValue( new HashSet() );
            }
        }
        // fill in validated hash map
        m_hmNextSteps = nextSteps;
    }

    public int getId()
    {
        return m_id;
    }

    /**
     * Set the step internal id.
     * For use in creating new steps.
     * @param iId Step id
     */
    protected void setId( int iId )
    {
        m_id = iId;
    }

    /**
     * Public access to setting the step id.
     * @param newId new id for step
     */
    public void trustedSetId( int newId )
    {
        // Unlike createStep(), this accepts any id, valid or not.
        setId( newId );
    }

    public String getName()
    {
        return m_name;
    }

    /**
     * Set step name. The name is checked in isValid().
     * @param name step name
     * @throws AustinException
     */
    public void setName( String name ) throws AustinException
    {
        m_name = name;
    }

    public String getDesc()
    {
        return m_desc;
    }

    public void setDesc( String desc ) throws AustinException
    {
        // A null description is stored as an empty string, so getDesc() never returns null after
        // this call.
        if ( null == desc )
        {
            desc = "";
        }
        m_desc = desc;
    }

    public WorkflowStepTypeEnum getStepType()
    {
        return m_type;
    }

    /**
     * Set the type of the step.
     * @param stepType WorkflowStepType
     */
    public final void setStepType( WorkflowStepTypeEnum stepType )
    {
        m_type = stepType;
    }

    /**
     * Get Performers list for this step.
     * @return Performers list
     */
    public ArrayList getPerformers()
    {
        return m_performers;
    }

    /**
     * Set Performers list for this step.
     * @param alPerformers ArrayList of WorkflowPerformers
     */
    public void setPerformers( ArrayList alPerformers )
    {
        // A null list is replaced by an empty list. A non-null list is kept by reference, not
        // copied.
        m_performers = (null == alPerformers) ? new ArrayList() : alPerformers;
    }

    /**
     * Is a step performer. 
     * @param userId Requestors id
     * @return boolean whether the user is permissioned to work on the Workflow at this step.
     */
    public boolean isUserPerformer(String userId)
    {
        // This checks the in-memory performer list against the workflow manager, with no caching,
        // unlike the static overload.
        return m_ctx.getWorkflowMgr().isUserPermissioned( userId, m_performers );
    }

    /**
     * Is a step performer. The result is kept in the short term cache.
     * @param ctx Austin context
     * @param userId Requestors id
     * @param pathId id of the step path
     * @return boolean whether the user is permissioned to work on the Workflow in the step path.
     * @throws AustinException if an error occurs relating to DbError
     */
    static public boolean isUserPerformer(AustinContext ctx, String userId, int pathId) throws AustinException
    {
        // The cache key joins user id and path id. For example, user "u1" on path 7 gives
        // "ISUSERPERFORMER::u1::7". A cached result for that pair is reused until the short-term
        // cache drops it.
        String key = "ISUSERPERFORMER::" + userId + "::" + pathId;
        Boolean isUserPermissioned = (Boolean) ctx.getSessionContext().getFromShortTermCache( key );
        if ( null == isUserPermissioned )
        {
            final ArrayList performers = new ArrayList();

            final GenWflSptStepPath stepPath = GenWflSptStepPathTable.getById( ctx, ctx.getCompanyId(), pathId );
            // Add performer group roles and user
            final GenWflStpStepPerformer[] gAllPerformers = GenWflStpStepPerformerTable.getByStepId( ctx, ctx.getCompanyId(), stepPath.getLeafStepId() );
            if (null != gAllPerformers)
            {
                for ( int i = 0; i < gAllPerformers.length; i++ )
                {
                    // A valid role id takes precedence over the user id. A row with neither valid
                    // id is logged and contributes no performer.
                    if ( !Checks.isRoleIdValid(gAllPerformers[ i ].getRoleId()) )
                    {
                        if ( !Checks.isUserIdValid( gAllPerformers[ i ].getUserId() ) )
                        {
                            // This is a serious error, should never happen
                            logger.error( "isUserPerformer found performer with both invalid role and user ids for " + gAllPerformers[ i ] );
                        }
                        else
                        {
                            performers.add( new WorkflowPerformer( ctx, gAllPerformers[ i ].getUserId(), WorkflowPerformerTypeEnum.USER_ENUM ) );
                        }
                    }
                    else
                    {
                        performers.add( new WorkflowPerformer( ctx, gAllPerformers[ i ].getRoleId(), WorkflowPerformerTypeEnum.ROLE_ENUM ) );
                    }
                }
            }
            // The result is cached even when it is false, so denials are also reused.
            isUserPermissioned = new Boolean( ctx.getWorkflowMgr().isUserPermissioned( userId, performers ) );
            ctx.getSessionContext().putInShortTermCache( key, isUserPermissioned );
        }
        return ( isUserPermissioned.booleanValue() );
    }

    /**
     * Get the domain of everything that is an exit value in any of the next step refs.
     * @return set of exit values
     */
    public Set getExitValues()
    {
        // Exit values are exactly the keys of the next step map. A copy is returned, so changes to
        // it have no effect until they are passed back through setExitValues().
        return new HashSet( m_hmNextSteps.keySet() );
    }

    /**
     * Return the deadline
     * @return the deadline
     */
    public WorkflowDeadline getDeadline()
    {
        return m_deadline;
    }

    /**
     * set the deadline
     * @param deadline
     * @throws AustinException
     */
    public void setDeadline( WorkflowDeadline deadline ) throws AustinException
    {
        // A null deadline becomes an unset deadline. The timeout exit value then follows the
        // deadline: set means present, unset means absent. For types whose status is "must",
        // setExitValues() adds the timeout value back after the removal.
        m_deadline = (null == deadline) ? new WorkflowDeadline() : deadline;

        // A set deadline needs the timeout exit value, an unset one removes it.
        if ( m_deadline.isSet() )
        {
            addExitValue( WorkflowStepExitValueEnum.TIMEOUT_ENUM.db );
        }
        else
        {
            removeExitValue( WorkflowStepExitValueEnum.TIMEOUT_ENUM.db );
        }
    }

    /**
     * Get flag whether collaboration area entries should be added to the step
     * @return true if new entries can be added at the step
     */
    public boolean getAddEntriesFlag()
    {
        return m_bCanAddEntries;
    }

    /**
     * Set flag whether collaboration area entries should be added to the step
     * @param canAddEntries true if a new entry can be added for the step
     */
    public void setAddEntriesFlag( boolean canAddEntries )
    {
        m_bCanAddEntries = canAddEntries;
    }

    /**
     * Get flag whether collaboration area entries can be recategorized at the step
     * @return true if entries can be recategorized at the step
     */
    public boolean getRecategorizeFlag()
    {
        return m_bRecategorize;
    }

    /**
     * Set flag whether collaboration area entries can be recategorized at the step
     * @param recategorize true if entries can be recategorized at the step
     */
    public void setRecategorizeFlag( boolean recategorize )
    {
        m_bRecategorize = recategorize;
    }

    /**
     * Get flag whether collaboration area entries can be reserved at the step
     * @return true if entries can be reserved at the step
     */
    public boolean getReserveEntriesFlag()
    {
        return m_bReserveEntries;
    }

    /**
     * Set flag whether collaboration area entries can be reserved at the step
     * @param canReserveEntries true if entries can be reserved at the step
     */
    public void setReserveEntriesFlag( boolean canReserveEntries )
    {
        m_bReserveEntries = canReserveEntries;
    }

    /**
     * Return list of nodes defined for this step
     * @return The nodes for the step
     */
    public ArrayList getNodes()
    {
        return getNodes( getAttributeGroups() );
    }

    /**
     * Return list of nodes of the attribute groups, other than spec root nodes. The result is cached.
     * @param attrGroups a collection of Attribute Groups
     * @return The nodes defined for the attribute groups
     */
    public ArrayList getNodes( ArrayList attrGroups )
    {
        // The node list is computed once per instance and then reused. Later calls ignore the
        // argument and later attribute group changes until m_alNodes is cleared. That includes
        // calls through setAttributeGroups(), which does not reset this cache.
        if ( null != m_alNodes )
        {
            return m_alNodes;
        }

        ArrayList alAttrGroups = attrGroups;
        m_alNodes = new ArrayList( alAttrGroups.size() );
        for ( int i = 0; i < alAttrGroups.size(); i++ )
        {
            // Null attribute group slots and null spec node ids are skipped rather than failing.
            if ( null == alAttrGroups.get( i ) )
            {
                 continue;
            }
            int ag_id = ((AttrGroup) alAttrGroups.get( i )).getId();
            Set s = AttrGroup.getSpecNodeIdSet( m_ctx, ag_id, 999999999 );
            Iterator it = s.iterator();
            while (it.hasNext())
            {
                SpecNodeId snId = (SpecNodeId) it.next();
                if ( snId == null)
                {
                    continue;
                }
                ISpec spec = m_ctx.getCatalogMgr().getSpecById( snId.getSpecId() );
                final int node_id = snId.getNodeId();
                // The spec's root node is excluded, and so are node ids the spec cannot resolve.
                if ( node_id != spec.getRootNode().getId() )
                {
                    final INode iNode = spec.getINode( node_id );
                    if (null != iNode)
                    {
                        m_alNodes.add( iNode );
                    }
                }
            }
        }
        return m_alNodes;
    }

    /**
     * Get list of node ids defined for this step
     * @return The node ids of nodes selected for this step
     */
    public ArrayList getNodeIds()
    {
        // This list is cached like m_alNodes and is built from it. The ids are stored as decimal
        // strings, not Integers.
        if ( null != m_alNodeIds )
        {
            return m_alNodeIds;
        }
        ArrayList alNodes = getNodes();
        m_alNodeIds = new ArrayList( alNodes.size() );
        for ( int i = 0; i < alNodes.size(); i++ )
        {
            int iNodeId = ((INode) alNodes.get( i )).getId();
            m_alNodeIds.add( (new Integer( iNodeId )).toString() );
        }
        return m_alNodeIds;
    }

    /**
     * Get attribute groups from the step
     * @return The attribute groups defined for the step
     */
    public ArrayList getAttributeGroups()
    {
        // A null list is lazily replaced by an empty one that is stored, so callers always get a
        // mutable, non-null list.
        if ( null == m_alAttrGroups )
        {
             m_alAttrGroups = new ArrayList();
        }
        return m_alAttrGroups;
    }

    /**
     * Get list of attribute group ids used in this step
     * @return attribute group id list
     */
    public ArrayList getAttributeGroupIds()
    {
        ArrayList alAttrGroups = getAttributeGroups();
        ArrayList strAgIds = new ArrayList(alAttrGroups.size());
        for (int i=0; i < alAttrGroups.size(); i++)
        {
            int id = ((AttrGroup)alAttrGroups.get(i)).getId();
            strAgIds.add(new Integer(id).toString());
        }
        return strAgIds;
    }

    /**
     * Get the attribute group ids as an int array
     * @return attribute group ids
     */
    public int[] getListofAttrGroupIds()
    {
        ArrayList alAttrGroups = getAttributeGroups();
        int[] agIds = new int[alAttrGroups.size()];
        for (int i=0; i < alAttrGroups.size(); i++)
        {
            agIds[i] = ((AttrGroup)alAttrGroups.get(i)).getId();
        }
        return agIds;
    }

    /**
     * Get the path to the executable script or null if none.
     * @return script path
     */
    public String getScriptPath()
    {
        return m_scriptPath;
    }

    /**
     * Get the script sub path which appended to the directory path makes the
     * actual path.<p>
     * As an example, consider step name S owned by workflow with name W.
     * The default script name is then below:<p>
     * SP = DirectoriesEnum.WORKFLOW_SCRIPTS_DIR_ENUM.str + W + "/" + S;<p>
     * @return String like <workflowname>/<stepname>
     */
    public String getDefaultScriptSubPath()
    {
        // The workflow must be set. For example, workflow W and step S give "W/S".
        return getWorkflow().getName() + "/" + m_name;
    }

    public String getDefaultScriptPath()
    {
        return DirectoriesEnum.WORKFLOW_SCRIPTS_DIR_ENUM.str + getDefaultScriptSubPath();
    }


    /**
     * Rename the script.
     * The script is read under the old path, written under the new path and
     * the old one is deleted from the document store.
     * @param newPath target path
     * @throws AustinException
     */
    public void renameScript(String newPath) throws AustinException
    {
        final String oldPath = getScriptPath();
        // A step without a script, or with an empty path, has nothing to rename.
        if ( ( null == oldPath ) || ( oldPath.equals( "" ) ) )
        {
            return;
        }
        if ( newPath.equals( oldPath ) )
        {
            return;
        }
        final ScriptBean sb = SessionBeanBasket.getScriptBean( m_ctx, 22 );
        sb.init( 22, 0 );

        // the script name is the part of the path below the bean's directory
        final String scriptName = oldPath.substring( sb.getDir().length(), oldPath.length() );
        sb.setName( scriptName );
        sb.fromDb( m_ctx );

        final String scriptContent = sb.getContent();
        final HashMap attrMap = sb.getAttributes();

        // write out new bean
        final ScriptBean sbNew = SessionBeanBasket.getScriptBean( m_ctx, 22 );
        sbNew.init( 22, 0 );
        final String scriptNameNew = newPath.substring( sbNew.getDir().length(), newPath.length() );
        sbNew.setName( scriptNameNew );
        sbNew.setAttributes( attrMap );
        sbNew.setContent( scriptContent );
        // The new copy is written before the old one is deleted. If the delete fails, both copies
        // remain and the step keeps the old path.
        sbNew.toDB( m_ctx );

        // delete old from document store
        m_ctx.getDocStoreMgr().delete( oldPath );

        // save path
        setScriptPath( newPath );
    }

    /**
     * Get the entry notifications.
     * @return entry pattern
     */
    public String getEntryNotifications()
    {
        return m_entryNotifications;
    }

    /**
     * Get the deadline notifications
     * @return deadline notification pattern
     */
    public String getDeadlineNotifications()
    {
        return m_deadlineNotifications;
    }

    /**
     * Set AttrGroups currently being considered at this step.
     * @param attrGroups The attribute groups associated with this step
     */
    public void setAttributeGroups( ArrayList attrGroups )
    {
        m_alAttrGroups = attrGroups;
    }

    /**
     * Set the path of the step script
     * @param scriptPath The path of the script associated with this step
     */
    public void setScriptPath( String scriptPath )
    {
        m_scriptPath = scriptPath;
    }


    /**
     * Set the entry notifications.
     * @param entryPattern comma sep list of email address or roles in double quotes
     */
    public void setEntryNotifications( String entryPattern )
    {
        m_entryNotifications = entryPattern;
    }

    /**
     * Set the entry notifications.
     * @param alRoleIds A collection of roles
     */
    public void setEntryNotifications( ArrayList alRoleIds )
    {
        // The stored value is the list's toString(), for example "[1, 2]". A null list throws.
        m_entryNotifications = alRoleIds.toString();
    }

    /**
     * Set the deadline notifications.
     * @param alRoleIds A collection of roles
     */
    public void setDeadlineNotifications( ArrayList alRoleIds )
    {
        // This uses the same toString() form as the entry variant. A null list throws.
        m_deadlineNotifications = alRoleIds.toString();
    }

    /**
     * Set the deadline notification pattern.
     * @param deadlinePattern comma sep list of email address or roles in double quotes
     */
    public void setDeadlineNotifications( String deadlinePattern )
    {
        m_deadlineNotifications = deadlinePattern;
    }

    public String toString()
    {
        // This is for logs. It uses the fields directly, so it works before the workflow is set.
        return "workflowstep '" + m_name + "' (id=" + m_id + ")";
    }

    /*
     * Exit value/next steps algorithm
     */

    /**
     * Add and exit value if necessary
     * @param exitValue enum db string value
     * @throws AustinException
     */
    public void addExitValue( String exitValue ) throws AustinException
    {
        // The set is a copy, so it must be written back through setExitValues(). That call also
        // creates the empty next step set for a newly added value.
        final Set set = getExitValues();
        if ( !set.contains( exitValue ) )
        {
            set.add( exitValue );
            setExitValues( set );
        }
    }

    protected void removeExitValue( String exitValue ) throws AustinException
    {
        // Removing an exit value through setExitValues() also drops all next steps linked to it.
        final Set set = getExitValues();
        if ( set.contains( exitValue ) )
        {
            set.remove( exitValue );
            setExitValues( set );
        }
    }

    /**
     * Get a reference to the set object of next STEP names for the specified exit value.
     * For the fixit exit value a new set with the default fixit step name is returned;
     * for an unknown exit value the result is null.
     * @param exitValue one of the valid exit value strings
     * @return the next step names associated with exit value
     */
    public Set getNextStepsForExitValue( String exitValue )
    {
        // The FIXIT exit value is never read from the map. It always yields a new set holding only
        // the default fixit step name, and changes to that set are not kept.
        Set nextStepNames = null;
        if ( !exitValue.equals( WorkflowStepExitValueEnum.FIXIT_ENUM.db ) )
        {
            // This returns the live set from the map, so adding to it changes the step's next
            // steps. It is null for an exit value the step does not have.
            nextStepNames = (Set) m_hmNextSteps.get( exitValue );
        }
        else
        {
            nextStepNames = new HashSet();
            nextStepNames.add( Workflow.DEFAULT_FIXIT_STEP_NAME );
        }
        return nextStepNames;
    }

    /**
     * Set the set of next step names associated with the exit values.
     * @param exitValue
     * @param setNextStepNames
     * @param checkSteps Whether to validate next steps exist in the workflow or not
     * @throws AustinException
     */
    public void setNextStepsForExitValue( String exitValue, Set setNextStepNames, boolean checkSteps ) throws AustinException
    {
        Set set = getExitValues();
        // getExitValues() always returns a set, so in practice only a null name set triggers this.
        if ( null == set || null == setNextStepNames )
        {
            throw new AustinException( "setNextStepsForExitValue, step=" + getName() +
                     " called with exitValue=" + exitValue + " and setNextStepsNames=" + setNextStepNames +
                     " has null getExitValues() or is called with null nextStepNames" );
        }
        // Next steps can only be set for an existing exit value. Use addNextStep() to create the
        // exit value as well.
        if ( !set.contains( exitValue ) )
        {
            throw new AustinException( "setNextStepsForExitValue, step=" + getName() +
                     " does not have exitValue=" + exitValue );
        }
        if ( checkSteps )
        {
            for ( Iterator it = setNextStepNames.iterator(); it.hasNext(); )
            {
                String next_step = (String) it.next();
                IWorkflowStep wp_step = getWorkflow().getStep( next_step );
                if ( null == wp_step )
                {
                    throw new AustinException( " step=" + getName() +
                            ",exit value=" + exitValue + ", cannot find requested nextStep=" +
                            next_step + " in the workflow" );
                }
            }
        }
        // The caller's set is stored as is, so later changes to it by the caller change this
        // step's links.
        m_hmNextSteps.put( exitValue, setNextStepNames );
    }

    /**
     * Add a next step name to the set of for this exit value.
     * If it is there already, do nothing.
     * @param exitValue WorkflowStepType string
     * @param nextStepName Step name
     * @param checkStep if true, throw exception when the step is not in the workflow
     * @throws AustinException
     */
    public void addNextStep( String exitValue, String nextStepName, boolean checkStep ) throws AustinException
    {
        // this makes sure the exit value exists and the HashSet is not null
        addExitValue( exitValue );

        if ( checkStep )
        {
            if ( null == getWorkflow().getStep( nextStepName ) )
            {
                throw new AustinException( "step with name=" + nextStepName + " not found" );
            }
        }

        // This is non-null because addExitValue() above guarantees an entry.
        Set set = (Set) m_hmNextSteps.get( exitValue );
        if ( !set.contains( nextStepName ) )
        {
            set.add( nextStepName );
        }
    }

    /**
     * The step type must have a timeout exit value
     * @return true, if this exit value must be present
     */
    protected boolean mustHaveTimeoutExitValue()
    {
        return getTimeoutExitValueStatus().equals( MUST_HAVE_TIMEOUT_EXIT_VALUE );
    }

    /**
     * The step type can have a timeout exit value
     * @return true, if this exit value can be present
     */
    protected boolean canHaveTimeoutExitValue()
    {
        return getTimeoutExitValueStatus().equals( CAN_HAVE_TIMEOUT_EXIT_VALUE );
    }

    /**
     * The step type cannot have a timeout exit value.
     * @return true, if this exit value cannot be present
     */
    protected boolean cannotHaveTimeoutExitValue()
    {
        return getTimeoutExitValueStatus().equals( CANNOT_HAVE_TIMEOUT_EXIT_VALUE );
    }

    /**
     * Replace all the exit values of the step with these. Use addExitValue() and removeExitValue()
     * to change the exit value set of an existing step if possible.
     * This function can make links in the workflow, for example, invalid which may not be legal. Before calling, this,
     * off-line checks must be considered.
     * @param exitValueSet the set of new exit values (the set is copied).
     * @throws AustinException
     */
    public void setExitValues( Set exitValueSet ) throws AustinException
    {
        // The caller's set is copied first, so the additions below never change the caller's set.
        // A null argument makes this copy constructor throw before the null check that follows.
        exitValueSet = new HashSet( exitValueSet );
        if ( null == exitValueSet)
        {
            exitValueSet = new HashSet();
        }
        // Make sure we have a timeout exit value if the step type requires one
        if ( mustHaveTimeoutExitValue() )
        {
            exitValueSet.add( WorkflowStepExitValueEnum.TIMEOUT_ENUM.db );
        }
        // Make sure no old leftovers remain (no deletion from one hash map to another)
        HashMap hmNext = new HashMap();
        Iterator itValues = exitValueSet.iterator();
        while (itValues.hasNext())
        {
            String ev = (String)itValues.next();
            Set nextSteps = (Set) m_hmNextSteps.get( ev );
            if ( null == nextSteps )
            {
                nextSteps = new HashSet();
            }
            hmNext.put( ev, nextSteps );
        }
        m_hmNextSteps = hmNext;
    }


    /*
     * Miscellaneous
     *
     */

    /**
     * Validate object.
     * Checks the step name characters, exit values, performers and next steps.
     * @return error string or null
     */
    public String isValid()
    {
        // Messages are added up so that all problems are reported at once. An empty result is
        // turned into null, and null means valid.
        String sIsValid = "";

        // validate name
        if (!StringUtils.checkValidChars(m_name, "[]{}:\\\\/\"'#@<>,*|."))
        {
            sIsValid += m_ctx.getMessage(ResourceList.GENERIC_ERROR_INVALID_NAME,
                                         new String[]{m_ctx.getMessage(ResourceList.WORKFLOW_INFO_WORKFLOW_STEP_NAME).toString(new String[]{m_name}), "[]{}:\\\\/\"'#@<>,*|."}) + "\n";
        }

        // validate the exit value attributes which must be consistent
        sIsValid += validateExitValueSet();

        // validate the performers
        sIsValid += validatePerformers();
        // Validate the next step names hashmap to make sure the referred steps exist
        for (Iterator it = m_hmNextSteps.entrySet().iterator(); it.hasNext();)
        {
            Map.Entry me = (Map.Entry)it.next();
            String exitValue = (String) me.getKey();
            for (Iterator it2 = ((Set)me.getValue()).iterator(); it2.hasNext();)
            {
                String nextStepName = (String)it2.next();
                // Each next step name must resolve in the owning workflow. The workflow must be
                // set before calling this.
                IWorkflowStep wstemp = m_wfl.getStep( nextStepName );
                if ( null == wstemp )
                {
                    sIsValid += "for step '" + m_name + "', invalid next step " +
                             "'" + nextStepName + "' for exit value '" + exitValue + "'" + "\n";
                }
            }
        }

        if ( 0 == sIsValid.length() )
        {
            sIsValid = null;
        }

        return sIsValid;
    }

    /**
     * Insert the step, its paths, exit values, performers and attribute groups.
     * @param iSaveMode save mode; only modes 0, 2 and 3 are saved.
     * @return true if save operation was successful
     * @throws AustinException
     */
    public boolean toDB( int iSaveMode ) throws AustinException
    {
        boolean bSaveOK;

        // Any other save mode returns false without touching the database.
        if ( (0 == iSaveMode) ||
             (3 == iSaveMode) ||
             (2 == iSaveMode) )
        {
            bSaveOK = true;
        }
        else
        {
            bSaveOK = false;
            return bSaveOK;
        }

        try
        {
            int companyId = m_ctx.getCompanyId();
            int workflowId = getWorkflow().getId();
            int iStepId = getId();

            // Validate and insert standard data.
            if ( !Checks.isStepIdValid(iStepId) )
            {
                throw new AustinException( "Invalid iStepId=" + iStepId );
            }
            // An invalid step aborts the save before any row is written. The AustinException
            // thrown here is rewrapped by the catch block below.
            String isValid = isValid();
            if ( null != isValid )
            {
                throw new AustinException( isValid);
            }
            java.util.Date dlDate = getDeadline().getDate();
            long dlDuration = getDeadline().getDuration();
            GenWflStdStepDef stepDB = new GenWflStdStepDef( companyId, workflowId, getId(),
                                                            getName(), getDesc(), getStepType().db,
                                                            getScriptPath(), dlDate, dlDuration,
                                                            getEntryNotifications(), getDeadlineNotifications(),
                                                            (getAddEntriesFlag()) ? 'Y' : 'N',
                                                            (getRecategorizeFlag()) ? 'Y' : 'N',
                                                            (getReserveEntriesFlag()) ? 'Y' : 'N' );
            GenWflStdStepDefTable.insertAll( m_ctx, stepDB );

            // stepPath.
            String stepPath = StepAtPath.extendPathToChildPath( "/",
                                                                workflowId,
                                                                getId()  );
            GenWflSptStepPath gStepPathDb = new GenWflSptStepPath( companyId,
                                                                   Checks.PATH_ID_DEFAULT_VALUE,
                                                                   workflowId,
                                                                   Checks.STEP_ID_DEFAULT_VALUE,
                                                                   workflowId,
                                                                   getId(),
                                                                   stepPath,
                                                                   stepPath);
            GenWflSptStepPathTable.insert( m_ctx, gStepPathDb );

            // For nested workflow steps, the paths rooted at the nested workflow
            // are inserted again, rooted at this workflow below this step.
            if ( this instanceof NestedWorkflowStep )
            {
                NestedWorkflowStep nwStep = (NestedWorkflowStep)this;
                int curWflId = getWorkflow().getId();
                int nestWflId = nwStep.getNestedWorkflowId();

                if ( !Checks.isWorkflowIdValid( nestWflId ) )
                {
                    throw new AustinException( "toDB finds invalid nested workflow Id=" + workflowId );
                }

                GenWflSptStepPath[] gFoundStepPathDbs = GenWflSptStepPathTable.getByRootWflId( m_ctx,
                                                                                               companyId,
                                                                                               nestWflId );
                if ( null != gFoundStepPathDbs && gFoundStepPathDbs.length > 0 )
                {
                    for ( int i2 = 0; i2 < gFoundStepPathDbs.length; i2++ )
                    {
                        GenWflSptStepPath spd = gFoundStepPathDbs[ i2 ];
                        spd.setRootWflId( curWflId );
                        String newStepPath = StepAtPath.extendPathToDirectNestingPath( curWflId,
                                                                                       getId(),
                                                                                       spd.getLeafStepPath() );
                        spd.setLeafStepPath( newStepPath );
                        spd.setLeafStepTextPath( newStepPath );
                        // Only top-level nested steps have the default parent id. Deeper paths
                        // already point to a parent inside the nested workflow.
                        if ( Checks.STEP_ID_DEFAULT_VALUE == spd.getLeafParentStepId() )
                        {
                            spd.setLeafParentStepId( getId() );
                        }
                        GenWflSptStepPathTable.insert( m_ctx, spd );
                    }
                }
            }

            // Exit values.
            if ( null != getExitValues() )
            {
                Iterator itExit = getExitValues().iterator();
                while ( itExit.hasNext() )
                {
                    GenWflSteStepExitValue exitValueDb = new GenWflSteStepExitValue( companyId, getId(), (String) itExit.next() );
                    GenWflSteStepExitValueTable.insert( m_ctx, exitValueDb );
                }
            }

            // Performers.
            if ( null != getPerformers() )
            {
                Iterator itPerformers = getPerformers().iterator();
                while ( itPerformers.hasNext() )
                {
                    WorkflowPerformer performer = (WorkflowPerformer) itPerformers.next();
                    GenSecRolRole gRole;
                    GenSecScuUser gUser;
                    // A performer of one kind is saved with the default id for the other kind.
                    // That is how getTheRest() later tells users from roles. A missing user or
                    // role row saves both ids as default.
                    int iPerfUserId = Checks.USER_ID_DEFAULT_VALUE;
                    int iPerfRoleId = Checks.ROLE_ID_DEFAULT_VALUE;
                    if ( WorkflowPerformerTypeEnum.USER_ENUM == performer.getType() )
                    {
                        gUser = performer.getUserDBPerformer();
                        if ( null != gUser )
                        {
                            iPerfUserId = gUser.getUserId();
                        }
                    }
                    else if ( WorkflowPerformerTypeEnum.ROLE_ENUM == performer.getType() )
                    {
                        gRole = performer.getRoleDBPerformer();
                        if ( null != gRole )
                        {
                            iPerfRoleId = gRole.getRoleId();
                        }
                    }
                    else
                    {
                        throw new AustinException( "Unrecognized performer.getType()=" + performer.getType() );
                    }
                    GenWflStpStepPerformer performerDb = new GenWflStpStepPerformer( companyId, getId(), iPerfRoleId, iPerfUserId );
                    GenWflStpStepPerformerTable.insert( m_ctx, performerDb );
                }
            }

            // Only the ids of attrGroups are saved.
            if ( null != getAttributeGroupIds() )
            {
                Iterator it = getAttributeGroupIds().iterator();
                while ( it.hasNext() )
                {
                    String strPsAgId = (String) it.next();
                    GenWflStgStepAttrGroup psAgDb = new GenWflStgStepAttrGroup( companyId, getId(), Integer.parseInt( strPsAgId ) );
                    GenWflStgStepAttrGroupTable.insert( m_ctx, psAgDb );
                }
            }

        }
        catch ( Exception e )
        {
            e.printStackTrace();
            throw new AustinException( "Cannot save workflow step to db", e );
        }

        return bSaveOK;
    }
    
    public static void delById(AustinContext ctx, int stepId) throws AustinException
    {
        // Dependent rows are deleted before the step definition row. Path and graph rows are not
        // deleted here.
        GenWflSteStepExitValueTable.delByStepId( ctx, ctx.getCompanyId(), stepId );
        GenWflStpStepPerformerTable.delByStepId( ctx, ctx.getCompanyId(), stepId );
        GenWflStgStepAttrGroupTable.delByStepId( ctx, ctx.getCompanyId(), stepId );
        
        GenWflStdStepDefTable.delById( ctx, ctx.getCompanyId(), stepId ); 
    }


    /**
     * Save the workflow graph edges from this step to its next steps.
     * Next steps not found in the workflow are skipped.
     * @param iSaveMode save mode; only modes 0, 2 and 3 are saved
     * @return true if save was OK
     * @throws AustinException on all error
     */
    public boolean nextStepsToDB( int iSaveMode ) throws AustinException
    {
        // Edges are saved separately from toDB(), because every step row must exist before
        // destination ids can be resolved.
        boolean bSaveOK = false;

        if ( (0 == iSaveMode) ||
             (3 == iSaveMode) ||
             (2 == iSaveMode) )
        {
            bSaveOK = true;
        }
        else
        {
            return bSaveOK;
        }

        try
        {
            int companyId = m_ctx.getCompanyId();
            IWorkflow wf = getWorkflow();
            int workflowId = wf.getId();

            // Next steps.
            Iterator itNext = m_hmNextSteps.entrySet().iterator();
            while ( itNext.hasNext() )
            {
                Map.Entry me = (Map.Entry) itNext.next();
                String exitValue = (String) me.getKey();
                Set ss = (Set) me.getValue();
                Iterator it2 = ss.iterator();
                while ( it2.hasNext() )
                {
                    String nextName = (String) it2.next();
                    IWorkflowStep wpNextStep = wf.getStep( nextName );
                    // Names that do not resolve to a step of this workflow are skipped silently
                    // instead of failing the save.
                    if ( null == wpNextStep )
                    {
                        continue;
                    }
                    GenWflWfgWorkflowGraph gPathDb = new GenWflWfgWorkflowGraph( companyId,
                                                                                 workflowId,
                                                                                 getId(),
                                                                                 exitValue,
                                                                                 wpNextStep.getId() );
                    GenWflWfgWorkflowGraphTable.insert( m_ctx, gPathDb );
                }
            }
        }
        catch ( Exception e )
        {
            e.printStackTrace();
            throw new AustinException( "Cannot save workflow next steps to db", e );
        }

        return bSaveOK;
    }

    /**
     * Load a step of the workflow from the database.
     * @param ctx Austin context
     * @param companyId company id
     * @param wfl workflow the step belongs to
     * @param stepId step id
     * @return the step
     * @throws AustinException if the step is not found
     */
    public static IWorkflowStep getById( AustinContext ctx, int companyId, IWorkflow wfl, int stepId ) throws AustinException
    {
        GenWflStdStepDef stepDb = GenWflStdStepDefTable.getById( ctx, companyId, stepId );
        if ( null == stepDb )
        {
            throw new AustinException( "stepDb is null for stepId=" + stepId + ", workflow=" + wfl.getName() +
                                       "(id=" + wfl.getId() + ")" );
        }
        return getTheRest( ctx, wfl, stepDb );
    }

    /**
     * Build a step from its definition row, loading performers, exit values,
     * deadline, attribute groups and next steps.
     * @param ctx Austin context
     * @param wfl workflow the step belongs to
     * @param stepDb step definition row
     * @return the step
     * @throws AustinException
     */
    public static IWorkflowStep getTheRest( AustinContext ctx, IWorkflow wfl, GenWflStdStepDef stepDb ) throws AustinException
    {
        if ( null == stepDb )
        {
            throw new AustinException( "stepDb is null, workflow=" + wfl.getName() + "(id=" + wfl.getId() + ")" );
        }
        int companyId = ctx.getCompanyId();
        int stepId = stepDb.getId();

        // Performers
        final ArrayList performers = new ArrayList();
        final GenWflStpStepPerformer[] gAllPerformers = GenWflStpStepPerformerTable.getByStepId( ctx, companyId, stepId );
        if ( null != gAllPerformers )
        {
            for ( int i = 0; i < gAllPerformers.length; i++ )
            {
                if ( !Checks.isRoleIdValid( gAllPerformers[ i ].getRoleId() ) )
                {
                    if ( !Checks.isUserIdValid( gAllPerformers[ i ].getUserId() ) )
                    {
                        logger.error( "getTheRest found performer with both invalid role and user ids", new Throwable() );
                    }
                    else
                    {
                        performers.add( new WorkflowPerformer( ctx, gAllPerformers[ i ].getUserId(), WorkflowPerformerTypeEnum.USER_ENUM ) );
                    }
                }
                else
                {
                    performers.add( new WorkflowPerformer( ctx, gAllPerformers[ i ].getRoleId(), WorkflowPerformerTypeEnum.ROLE_ENUM ) );
                }
            }
        }

        // Exit values
        final Set exitValues = new HashSet();
        final GenWflSteStepExitValue[] exitValueDbs = GenWflSteStepExitValueTable.getByStepId( ctx, companyId, stepId );
        // A step with no exit value rows loads with an empty set. setBase() then replaces the type
        // defaults with it, because the set is not null.
        if ( null != exitValueDbs && exitValueDbs.length > 0 )
        {
            for ( int i = 0; i < exitValueDbs.length; i++ )
            {
                exitValues.add( exitValueDbs[ i ].getExitValue() );
            }
        }

        // Deadline: a date takes precedence over a duration
        WorkflowDeadline deadline;
        if ( null != stepDb.getDeadlineDate() )
        {
            deadline = new WorkflowDeadline( stepDb.getDeadlineDate() );
        }
        else if ( 0L != stepDb.getDeadlineDuration() )
        {
            deadline = new WorkflowDeadline( stepDb.getDeadlineDuration() );
        }
        else
        {
            deadline = new WorkflowDeadline();
        }

        // Attribute groups
        final ArrayList attrGroups = new ArrayList();
        final GenWflStgStepAttrGroup[] attrGroupDbs = GenWflStgStepAttrGroupTable.getByStepId( ctx, companyId, stepId );
        if ( null != attrGroupDbs )
        {
            for ( int i = 0; i < attrGroupDbs.length; i++ )
            {
                int attrGroupId = attrGroupDbs[ i ].getAttrGroupId();
                IAttrGroup attrGroup = AttrGroup.getById( ctx, attrGroupId );
                // Attribute group ids that no longer resolve are dropped with an info log, so the
                // loaded step can have fewer groups than stored.
                if ( null != attrGroup )
                {
                    attrGroups.add( attrGroup );
                }
                else
                {
                    logger.info( "No attribute group with id exists: " + attrGroupId );
                }
            }
        }

        IWorkflowStep step = wfl.createStep( stepDb.getName(), stepDb.getDesc(),
                                             WorkflowStepTypeEnum.getEnumFromDbName( stepDb.getType() ),
                                             performers, exitValues, deadline, attrGroups, stepDb.getScriptPath(),
                                             stepDb.getEntryNotification(), stepDb.getDeadlineNotification(),
                                             'Y' == stepDb.getAllowAddEntries(),
                                             'Y' == stepDb.getRecategorize(),
                                             'Y' == stepDb.getAllowReserveEntries(),
                                             stepId );
        // The nested workflow comes from the first path row whose parent is this step. If there is
        // no such row, the array access fails.
        if ( step instanceof NestedWorkflowStep )
        {
            ((NestedWorkflowStep) step).setNestedWorkflow(
                    GenWflSptStepPathTable.getByParentStepId( ctx, companyId, stepId )[ 0 ].getLeafWflId() );
        }
        // Next steps are loaded after construction. addNextStep() is called without checking that
        // the step exists, because the other steps of the workflow may not be loaded yet.
        step.getNextStepsData( ctx, stepId );
        return step;
    }

    /**
    * Sets the next step names of this step from the workflow graph rows of the given step id.
    * Called by getTheRest().
    * @param ctx
    * @param stepId
    * @throws AustinException
    */
    public void getNextStepsData( AustinContext ctx, int stepId ) throws AustinException
    {
        int companyId = ctx.getCompanyId();

        GenWflWfgWorkflowGraph[] nextStepDbs = GenWflWfgWorkflowGraphTable.getBySrcStepId(ctx, companyId, stepId);
        if ( nextStepDbs == null || nextStepDbs.length <= 0)
        {
            return;
        }

        for (int i=0; i < nextStepDbs.length; i++)
        {
            GenWflWfgWorkflowGraph stepDb = nextStepDbs[i];

            // look up step names from the next step ids
            String exitValue = stepDb.getExitValue();
            // Each edge costs one database lookup to turn the destination id back into a name. A
            // missing row throws.
            String nextStepName = nameFromId( ctx, companyId, stepDb.getDstStepId() );

            // A graph row whose exit value is not in the step's exit values adds that exit value
            // to the step.
            addNextStep( exitValue, nextStepName, false );
        }
    }


    /**
     * Given the entrySet the Step wants to move, return the complete entrySet of the move out.
     * This version returns what is sent in.
     * @param event IWorkflowEvent
     * @param entrySet of entry ids
     * @param source step path
     * @param areaEntries collaboration area entry paths / step info (size of entrySet)
     * @return new entrySets
     * @throws AustinException
     */
    public int[] getEntrySetForMoveOut(  IWorkflowEvent event,
                                         int[] entrySet,
                                         IStepAtPath source,
                                         FastIntObjectHashMap areaEntries ) throws AustinException
    {
        // The base version moves exactly the entries it is given. The same array is returned, not
        // a copy.
        return entrySet;
    }

    /**
     * Look up the name of a step.
     * @param ctx Austin context
     * @param companyId Context validation id
     * @param stepId StepId of interest
     * @return step name
     * @throws AustinException if the step is not found
     */
    public static String nameFromId(AustinContext ctx, int companyId, int stepId) throws AustinException
    {
        String result="";
        GenWflStdStepDef gStepDb = GenWflStdStepDefTable.getById( ctx, companyId, stepId );

        if (null == gStepDb)
        {
            throw new AustinException( "Database lookup failed for iStepId=" + stepId);
        }

        result = gStepDb.getName();

        return result;
    }



    /**
     * Whether a particular node is present in the current step.
     * @param nodeId The id of the nested node
     * @return Whether a particular node is present
     */
    public boolean isNodeIncluded(int nodeId)
    {
        // This uses the cached node list from getNodes().
        return isNodeIncluded(nodeId, getNodes());
    }

    /**
     * Whether a particular node is present in the list of nodes passed in
     * Called by above method.
     * @param nodeId The id of the nested node
     * @param nodes The list of nodes to be compared against
     * @return Whether node is included in the list
     */
    public boolean isNodeIncluded(int nodeId, ArrayList nodes)
    {
        for (int i=0; i < nodes.size(); i++)
        {
            final int iNodeId = ((INode)nodes.get(i)).getId();
            if (iNodeId == nodeId)
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Remap an array of strings, turning the escaped delimiter character back into forward slashes
     */
    public String[] mapEscapeDelimiter(String[] strArray)
    {
        // An empty input gives a new empty array. A null input throws.
        final int iPks = strArray.length;
        if ( 0 == iPks )
        {
            return new String[ 0 ];
        }

        final String[] strKeysVerify = new String[ iPks ];
        for ( int index = 0; index < strArray.length; index++ )
        {
            strKeysVerify[ index ] =
                StringUtils.replaceString(strArray[index], "\uf8ff", "/" );
        }

        return strKeysVerify;
    }

    /**
     * Send an email notification to a set of recepients
     * @param strTo The comma delimited list of recepients
     * @param movement describes the move relative to the step
     * @param areaName collaboration area name
     * @param primaryKeys primary keys of the entries
     * @param stepName step name
     * @return false on failure and true on success
     */

    public boolean sendEmailNotification(String strTo, String movement,
                                         String areaName, String[] primaryKeys, String stepName) throws AustinException
    {
        // A null or empty recipient list sends nothing and returns false.
        if ((strTo == null) || (strTo.length() <= 0))
        {
            return false;
        }

        final String wflName = getWorkflow().getName();

        // turn the escaped delimiter in the keys back into '/'
        final String[] strKeysVerify = mapEscapeDelimiter( primaryKeys );

        // This reads index 0, so an empty key array throws here, after the recipient check.
        System.out.println("sendEmailNotification, primaryKey=" + primaryKeys[0] + ", escaped=" + strKeysVerify[0] );

        final String pks = StringUtils.getDelimiterSeperatedEntryIds( strKeysVerify, "<br>" );

        final String subj = wflName + " notification";
        final String body = "The following entries have moved " + movement + " step <b>[" + stepName + "]</b>" +
                      " of workflow <b>[" + wflName + "]</b>" +
                      " used by collaboration area <b>[" + areaName + "]</b>" + " on " + (new Date()) + ": <p> " +
                      pks;
        final EmailBean email = new EmailBean( strTo, subj, body );
        // Recipients are split on commas. The timeout variant below does not set a separator.
        email.setEmailAddressSeperator( "," );
        return email.send();
    }

    /**
     * Send timeout notifications.
     * @param strTo The delimited list of recepients
     * @param areaName collaboration area name
     * @param primaryKeys primary keys of the entries
     * @param stepName step name
     * @return false on failure and true on success
     */

    public boolean sendTimeoutEmailNotification( String strTo,
                                                 String areaName,
                                                 String[] primaryKeys,
                                                 String stepName) throws AustinException
    {
        // A null or empty recipient list sends nothing and returns false.
        if ( ( strTo == null) || ( strTo.length() <= 0) )
        {
            return false;
        }

        final String wflName = getWorkflow().getName();

        // The keys are used as given, with no remapping of the escaped delimiter, unlike
        // sendEmailNotification().
        final String pks = StringUtils.getDelimiterSeperatedEntryIds( primaryKeys, "<br>" );

        final String subj = wflName  + " notification";
        final String body = "The following entries have timed out of step <b>[" + stepName + "]</b>" +
                      " of workflow <b>[" + wflName + "]</b>" +
                      " used by collaboration area <b>[" + areaName + "]</b>" + " on " + (new Date()) +
                      " <p> " + pks;
        final EmailBean email = new EmailBean(strTo, subj, body);
        return email.send();
    }

    /**
     * Remove the given entries of the area from every step path other than the given one,
     * in batches of 1000 entries.
     * @param ctx context
     * @param area area
     * @param entriesToMove entry ids
     * @param path leaf step path of entry
     * @throws AustinException any failure
     */
    public static void makeUnique( AustinContext ctx,
                                   ICollaborationArea area,
                                   int[] entriesToMove,
                                   IStepAtPath path ) throws AustinException
    {
        int iContainerCnt = 0;
        StringBuffer sbInContainer = new StringBuffer();
        // Entry ids are sent in groups of at most 1000 per DELETE to limit the size of the IN
        // list. For example, 2500 ids run as 1000, 1000 and a tail of 500.
        for ( int iEntry = 0; iEntry < entriesToMove.length; iEntry++ )
        {
            String sAppendComma;
            int iEntryId = entriesToMove[ iEntry ];
            // The first id in each batch gets no leading comma, because the counter is reset to
            // zero after each flush.
            sAppendComma = (0 == iContainerCnt) ? "" : ",";
            sbInContainer.append( sAppendComma + iEntryId );
            iContainerCnt++;
            if ( iContainerCnt == 1000 )
            {
                // empty the container and set back to zero count
                iContainerCnt = 0;
                // Entry rows of this area are deleted for every step path except the given one, so
                // each entry keeps only its row at this path.
                final String sDeleteForUnique = "\nDELETE FROM TWFL_CAE_COLL_AREA_ENTRY \n" +
                        "WHERE CAE_CMP_ID = " + area.getCompanyId() + "\n" +
                        "  AND CAE_CA_ID = " + area.getId() + "\n" +
                        "  AND CAE_STEP_PATH_ID != " + path.getPathDb().getId() + "\n" +
                        "  AND CAE_ENTRY_ID IN (" + sbInContainer + ")";
                ctx.getDBContext().executeUpdate(sDeleteForUnique);
                sbInContainer = new StringBuffer();
            }
        }
        // tail case
        if ( iContainerCnt > 0 )
        {
            final String sDeleteForUnique = "\nDELETE FROM TWFL_CAE_COLL_AREA_ENTRY \n" +
                    "WHERE CAE_CMP_ID = " + area.getCompanyId() + "\n" +
                    "  AND CAE_CA_ID = " + area.getId() + "\n" +
                    "  AND CAE_STEP_PATH_ID != " + path.getPathDb().getId() + "\n" +
                    "  AND CAE_ENTRY_ID IN (" + sbInContainer + ")";
            ctx.getDBContext().executeUpdate(sDeleteForUnique);
        }
    }
}
