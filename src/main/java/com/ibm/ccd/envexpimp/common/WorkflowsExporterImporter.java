/*
 * Exports the current company's workflow definitions to XML and rebuilds them from that XML. On
 * export, _export picks definitions by name or "*", loads each one through the workflow manager
 * and hands it to writeWflToXML. That method writes the workflow attributes and then each step's
 * flags, deadline, attribute groups, performers, script path, exit values and next-step maps. On
 * import, _import walks the Workflow nodes and buildWflFromXML creates or updates each workflow
 * inside one transaction: it builds every step through buildWflStepsFromXML and saveWflStep, and
 * only then links the next steps. Workflows that fail go on a pending list, and
 * importPendingObjects later runs _import again limited to those names.
 */
package com.ibm.ccd.envexpimp.common;

import com.ibm.ccd.docstore.interfaces.IDoc;
import com.ibm.ccd.element.common.AttrGroup;
import com.ibm.ccd.envexpimp.utils.ExportImportLogger;
import com.ibm.ccd.workflow.common.WorkflowDeadline;
import com.ibm.ccd.workflow.common.WorkflowPerformer;
import com.ibm.ccd.workflow.common.steps.AbstractStep;
import com.ibm.ccd.workflow.common.steps.NestedWorkflowStep;
import com.ibm.ccd.workflow.interfaces.IWorkflow;
import com.ibm.ccd.workflow.interfaces.IWorkflowStep;

import common.context.AustinContext;
import common.enum_.gen.ExportTypeEnum;
import common.enum_.gen.WorkflowDeadlineTypeEnum;
import common.enum_.gen.WorkflowPerformerTypeEnum;
import common.enum_.gen.WorkflowStepTypeEnum;
import common.error.AustinException;
import common.gendb.GenCtgAtgAttrGroup;
import common.gendb.GenCtgAtgAttrGroupTable;
import common.gendb.GenSecObgObjectGroup;
import common.gendb.GenSecObgObjectGroupTable;
import common.gendb.GenSecRolRole;
import common.gendb.GenSecRolRoleTable;
import common.gendb.GenSecScuUser;
import common.gendb.GenSecScuUserTable;
import common.gendb.GenWflWfdWorkflowDef;
import common.gendb.GenWflWfdWorkflowDefTable;
import common.logger.Logger;
import common.util.AustinNode;
import common.util.AustinReader;
import common.util.Checks;
import common.util.StringUtils;
import common.util.XMLUtils;

import java.io.IOException;
import java.io.Writer;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * This helper class exports workflows in the following hierarchical structure:
 * WorkflowsExporterImporter->Workflow->Step
 */
public class WorkflowsExporterImporter extends AbstractExporterImporter {
  public static final String copyright = "Licensed Material - Property of IBM " +
      "" +
      ", 5724-I68. (C) Copyright IBM Corp. 2000, 2004 - All Rights " +
      "Reserved. US Government Users Restricted Rights - Use, duplication or " +
      "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  /**
   * Gets stack traces and developer detail; expimpLogger gets the short user-facing messages.
   */
  private static Logger logger = Logger.getLogger(WorkflowsExporterImporter.class.getName());

  /**
   * Element and attribute names shared by export and import; both sides look nodes up by these
   * exact strings, so renaming one breaks reading files written with the other.
   */
  private static final String XML_WORKFLOWS = "Workflows";
  /**
   * The workflow element name is the export type's db code, which is also the key the
   * pending-object list is stored under.
   */
  private static final String XML_WORKFLOW = ExportTypeEnum.WORKFLOW_ENUM.db;
  private static final String XML_WFL_NAME = "Name";
  private static final String XML_WFL_DESC = "Desc";
  private static final String XML_ACG = "ACG";
  private static final String XML_GUI_PATH = "GUIDocStorePath";
  private static final String XML_CONTAINER_TYPE = "ContainerType";
  private static final String XML_STEPS = "Steps";
  private static final String XML_STEP = "Step";
  private static final String XML_STEP_NAME = "StepName";
  private static final String XML_STEP_DESC = "StepDesc";
  private static final String XML_STEP_TYPE = "StepType";
  private static final String XML_ADD_ENTRIES = "AllowEntries";
  private static final String XML_CAT_ENTRIES = "AllowRe-categorization";
  private static final String XML_RESERVE_EDIT = "ReserveToEdit";
  /**
   * Timeout holds the deadline value and TimeoutType says how to read it: whole seconds for a
   * duration, or a Date.toString text for a date.
   */
  private static final String XML_DEADLINE = "Timeout";
  private static final String XML_DEADLINE_TYPE = "TimeoutType";
  private static final String XML_ATTR_GROUPS = "AttributesCollections";
  private static final String XML_ATTR = "AttributeCollection";
  private static final String XML_EXIT_VALUES = "ExitValues";
  private static final String XML_EXIT_VALUE = "ExitValue";
  private static final String XML_ENTRY_NOTIF = "EntryNotifications";
  private static final String XML_TIMEOUT_NOTIF = "TimeoutNotifications";
  private static final String XML_PERFORMERS = "Performers";
  private static final String XML_ROLES = "Roles";
  private static final String XML_USERS = "Users";
  /**
   * Attribute put on Roles elements for the company's basic and admin roles, so that import can
   * rebuild their names from the target company's code.
   */
  private static final String XML_ROLE_TYPE = "RoleType";
  private static final String XML_SCRIPT_PATH = "ScriptPath";
  private static final String XML_STEP_MAPS = "StepMaps";
  private static final String XML_NEXT_STEP = "NextStep";

  /**
   * Set at the start of _import, _export and importPendingObjects; the private helpers use it, so
   * they only work after one of those entry points has run.
   */
  private ExportImportLogger expimpLogger = null;  //we pass this for every export/import

  // Variables used to track errors
  private ArrayList m_alErrAttrCols = null;
  /**
   * Names of roles (and, in the neighbouring lists, users and attribute collections) that
   * buildWflStepsFromXML could not resolve. They are created on first miss, read by
   * buildWflFromXML's failure branch, and keep collecting across all workflows this instance
   * handles.
   */
  private ArrayList m_alErrRoles = null;
  private ArrayList m_alErrUsers = null;

  // Holds a list of object names to import exclusively
  private ArrayList m_alPendingObj = null;

  /**
   * @return Workflows
   */
  protected String getExportImportType() {
    return XML_WORKFLOWS;
  }

  /**
   * @return Workflow
   */
  protected String getEntityType() {
    return XML_WORKFLOW;
  }

  /**
   * Import ALL Workflows
   * @param austinContext AustinContext
   * @param austinNode AustinNode
   * @param expimpLogger ExportImportLogger
   * @throws AustinException 
   */
  protected void _import(AustinContext austinContext, AustinNode austinNode,
                         ExportImportLogger expimpLogger) throws
      AustinException {
    // Kept in the field so buildWflFromXML and the step builder can log through it.
    this.expimpLogger = expimpLogger;

    int iIdx = 1;

    // A null result is treated as a malformed file; an empty array just imports nothing.
    AustinNode[] austinNodes = austinNode.getNodes(XML_WORKFLOW, false);

    if(austinNodes == null) {
      this.expimpLogger.logError(austinContext, "importing " + XML_WORKFLOWS +
                                 ". Invalid XML file [" + m_sFileName + "]");
      return;
    }

    // Progress total: with a pending list it is the number of pending names, otherwise every
    // Workflow node. For example, 10 nodes with 3 pending names gives messages counted out of 3.
    int iLen = 0;
    if(m_alPendingObj != null)
      iLen = m_alPendingObj.size();
    else
      iLen = austinNodes.length;


    // iIdx only grows on success, so progress numbers count workflows actually imported.
    for(int i=0; i<austinNodes.length; i++) {
      // The workflow name is the key for the pending filter and for pending entries, which pair it
      // with the current file name.
      String sWorkflowName = austinNodes[i].getValue(XML_WFL_NAME);

      //Only import pending objects
      if((m_alPendingObj != null) && !m_alPendingObj.contains(sWorkflowName))
        continue;

      // The skip above happens before beginIteration, so each begin here is matched by the
      // endIteration below.
      austinContext.getPerfLog().beginIteration("Workflow Import: ["+sWorkflowName+"]");
      // On success a pending entry is removed. On failure during a normal run the workflow is
      // queued for a later retry; during a pending run its entry is simply left in place.
      if(buildWflFromXML(austinContext, austinNodes[i])) {
        // If importing pending objects then remove the object from the list
        if(m_alPendingObj != null)
          m_envPendingObjects.removeObjectFromList(ExportTypeEnum.WORKFLOW_ENUM.db,
              new PendingImportObjInfo(m_sFileName, sWorkflowName));

        this.expimpLogger.logMessage(austinContext, "imported ["+sWorkflowName+"]",
                                     iIdx++, iLen);
      } else {
        // Only add items to the pending list if we are not currently importing
        // pending objects
        if(m_alPendingObj == null)
          m_envPendingObjects.addObject(ExportTypeEnum.WORKFLOW_ENUM.db,
                                        new PendingImportObjInfo(m_sFileName, sWorkflowName));
      }
      // Closes the perf iteration whether the workflow imported or not.
      austinContext.getPerfLog().endIteration("Workflow Import: ["+sWorkflowName+"]");
    }
  }

  /**
   * Export Selected Workflows
   * @param austinContext AustinContext
   * @param writer Writer
   * @param colEnvSel Collection
   * @param expimpLogger ExportImportLogger
   * @throws AustinException 
   */
  protected void _export(AustinContext austinContext, Writer writer,
                         Collection colEnvSel, ExportImportLogger expimpLogger) throws
      AustinException {
    // Stored before any helper runs, since writeWflToXML logs through the field.
    this.expimpLogger = expimpLogger;

    int i=0;
    int iIdx = 1;
    GenWflWfdWorkflowDef gen[] = null;
    try{
      // "*" anywhere in the selection means every workflow of the company; otherwise the selection
      // is a set of workflow names.
      boolean bAllFlows = colEnvSel.contains("*");
      IWorkflow iwf = null;
      // Stays true unless writeWflToXML succeeds for at least one workflow below.
      abortXML = true;
      // All definitions of the current company are read and filtered by name in the loop, rather
      // than fetched one by one.
      gen = GenWflWfdWorkflowDefTable.getByCompany(austinContext, austinContext.getCompanyId());

      // No definitions is not an error: an info message is logged and nothing is written.
      if(gen == null || gen.length == 0) {
        //this happens if no workflows exist yet
        this.expimpLogger.logInfo(austinContext, "No " + XML_WORKFLOWS + " defined");
        return;
      }

      // Progress total is the selection size even when some selected names do not exist. For
      // example, {"A","B","Missing"} gives a total of 3 with only 2 workflows written.
      int iNumFlows = bAllFlows ? gen.length : colEnvSel.size();

      Object[] obj = null;
      for(i=0; i<gen.length; i++) {
        String sWflName = gen[i].getName();
        if(!bAllFlows && !(colEnvSel.contains(sWflName)))
          continue;

          // The full workflow object, with its steps, is loaded by id from the definition row.
          iwf = austinContext.getWorkflowMgr().getWorkflowById(gen[i].getId());

          austinContext.getPerfLog().beginIteration("Workflow Export: ["+sWflName+"]");
          // writeWflToXML returns false only after an IOException, which it has already logged, so
          // only successes count toward progress.
          if(writeWflToXML(austinContext, writer, iwf)) {
            abortXML = false;
            this.expimpLogger.logMessage(austinContext, "exported ["+sWflName+"]", 
                                         iIdx++, iNumFlows);
          }
          austinContext.getPerfLog().endIteration("Workflow Export: ["+sWflName+"]");
          obj = null;
      }

      // If we don't have "*" we might have some specific wfc names that do not exist
      // log them as errors before returning
      if(!bAllFlows) {
        // Checks each selected name again, this time by lookup. The finally logs "Invalid Workflow
        // name" both when the lookup returns null and when it throws; a thrown exception then ends
        // this loop in the outer catch.
        for(Iterator iter = colEnvSel.iterator(); iter.hasNext(); ) {
          String sWflName = (String) iter.next();
          iwf = null;
          try {          
            iwf = austinContext.getWorkflowMgr().getWorkflowByName(sWflName);
          } finally{                  
            if(iwf == null)
              this.expimpLogger.logError(austinContext, "Invalid Workflow name [" + sWflName + "]");
          }          
        }
      }
    } catch(Exception e) {
      // Any exception, from a lookup or from loading a workflow, stops the remaining export. It is
      // logged to both loggers and not rethrown.
      this.expimpLogger.logError(austinContext, "exporting [" + XML_WORKFLOWS + "]");
      logger.error("ERROR exporting [" + XML_WORKFLOWS + "]", e);
    }
  }

  /**
   * Write Workflow to XML
   * @param austinContext AustinContext
   * @param writer Writer
   * @param iwf IWorkflow
   * @return boolean - success
   */
  private boolean writeWflToXML(AustinContext austinContext, Writer writer,
                                IWorkflow iwf) {

      try {
        String sWflName = iwf.getName();
        String sWflDesc = iwf.getDesc();
        // The access control group is written by name; import looks it up by that name in the
        // target company.
        String sObjGroup = GenSecObgObjectGroupTable.getById(austinContext, iwf.getObjectGroupId()).getName();
        String sContainerType  = iwf.getContainerType();
        String sGUIDocStorePath = iwf.getGUIDocStorePath();
  
        // Output order is entity header, workflow attributes, one Step group per step, entity
        // footer; import finds values by element name.
        writeEntityHeader(writer);
        writeEntityAttribute(writer, XML_WFL_NAME, sWflName);
        writeEntityAttribute(writer, XML_WFL_DESC, sWflDesc);
        writeEntityAttribute(writer, XML_ACG, sObjGroup);
        writeEntityAttribute(writer, XML_CONTAINER_TYPE, sContainerType);
        writeEntityAttribute(writer, XML_GUI_PATH, sGUIDocStorePath);
  
        // Steps are keyed by step name, and the key is what is written as StepName.
        Map mp = iwf.getSteps();
        // Keys are copied to an array; the step order in the file follows the map's iteration
        // order.
        String[] keys = (String[]) new ArrayList(mp.keySet()).toArray(new String[0]);

        IWorkflowStep parent;
        common.enum_.Enum enumStepType;
        String sDBStepType = "";
        String sDBStepName = "";
        for(int i=0; i<keys.length; i++) {
          parent = (IWorkflowStep) mp.get(keys[i]);
          enumStepType = parent.getStepType();
          sDBStepName = keys[i];
          // FIXIT steps are skipped just after this, before anything is written, so no Step
          // element is opened for them; import also stops early for this type.
          sDBStepType = enumStepType.db;

          // Skip over the pre-defined FIX IT step for rejects
          if(enumStepType == WorkflowStepTypeEnum.FIXIT_ENUM)
            continue;

          writeGroupHeader(writer, XML_STEP);
          writeEntityAttribute(writer, XML_STEP_NAME, sDBStepName);
          writeEntityAttribute(writer, XML_STEP_TYPE, sDBStepType);

          String sStepDesc = parent.getDesc();
          String sEntries = String.valueOf(parent.getAddEntriesFlag());
          String sReCat = String.valueOf(parent.getRecategorizeFlag());
          String sRsrvEdit = String.valueOf(parent.getReserveEntriesFlag());

          // Three deadline cases: duration, fixed date, or none.
          String sDeadType = null;
          String sDeadVal = null;
          if(parent.getDeadline() != null &&
             parent.getDeadline().getType() == WorkflowDeadlineTypeEnum.DURATION_ENUM) {
            // Duration is written in seconds
            sDeadType = parent.getDeadline().getType().db;
            // Durations are held in milliseconds and written in whole seconds, and import
            // multiplies by 1000. For example, 90000 ms is written as "90", while 1500 ms is
            // written as "1" and comes back as 1000 ms.
            sDeadVal = String.valueOf(parent.getDeadline().getDuration()/1000l);
          } else if(parent.getDeadline() != null &&
                    parent.getDeadline().getType() == WorkflowDeadlineTypeEnum.DATE_ENUM) {
            sDeadType = parent.getDeadline().getType().db;
            // String.valueOf(Date) gives Date.toString text such as "Tue Mar 04 10:15:00 GMT
            // 2003", which import parses with the same pattern in Locale.US.
            sDeadVal = String.valueOf(parent.getDeadline().getDate());
          } else {
            // This signifies that there is no deadline set
            sDeadType = "NONE";
            // A "NONE" type with an empty value; import only acts on the duration and date types.
            sDeadVal = "";
          }

          // Null notification values are written as empty strings so that both elements are always
          // present.
          String sEntryNotif = StringUtils.checkString(parent.getEntryNotifications(), "");
          String sTimeoutNotif = StringUtils.checkString(parent.getDeadlineNotifications(), "");

          writeEntityAttribute(writer, XML_STEP_DESC, sStepDesc);
          writeEntityAttribute(writer, XML_ADD_ENTRIES, sEntries);
          writeEntityAttribute(writer, XML_CAT_ENTRIES, sReCat);
          writeEntityAttribute(writer, XML_RESERVE_EDIT, sRsrvEdit);
          writeEntityAttribute(writer, XML_DEADLINE_TYPE, sDeadType);
          writeEntityAttribute(writer, XML_DEADLINE, sDeadVal);
          writeEntityAttribute(writer, XML_ENTRY_NOTIF, sEntryNotif);
          writeEntityAttribute(writer, XML_TIMEOUT_NOTIF, sTimeoutNotif);

          // The AttributesCollections group is written only when the step has at least one
          // attribute group.
          ArrayList attrGroups = parent.getAttributeGroups();
          if(attrGroups!=null && attrGroups.size()>0) {
            writeGroupHeader(writer, XML_ATTR_GROUPS);
            for(int j=0; j<attrGroups.size(); j++) {
              writeEntityAttribute(writer, XML_ATTR, ((AttrGroup) attrGroups.get(j)).getName());
            }
            writeGroupFooter(writer, XML_ATTR_GROUPS);
          }

          // The company's basic role is found by its name, company code plus "_basic", and admin
          // roles by id. Both are tagged with RoleType so import can rebuild the name for the
          // target company; with code "C1" the basic role is "C1_basic".
          String sBasicRole = austinContext.getSecurityContext().getEffCmpCode() + "_" + "basic";
          // The Performers group is always written, even when the step has no performers.
          writeGroupHeader(writer, XML_PERFORMERS);
          ArrayList performers = parent.getPerformers();
          WorkflowPerformer wfPerf = null;
          if(performers!=null && performers.size()>0) {
            // Roles are written in this pass and users in the pass below; import reads users
            // first, so the rebuilt list has users ahead of roles.
            for(int j=0; j<performers.size(); j++) {
              wfPerf = (WorkflowPerformer) performers.get(j);
              if(WorkflowPerformerTypeEnum.ROLE_ENUM == wfPerf.getType()) {
                if(wfPerf.getName().equals(sBasicRole))
                  writeEntityAttribute(writer, XML_ROLES, XML_ROLE_TYPE, "basic",  wfPerf.getName());
                else if(austinContext.getSecurityContext().isAdminRole(wfPerf.getId()))
                  writeEntityAttribute(writer, XML_ROLES, XML_ROLE_TYPE, "admin",  wfPerf.getName());
                else
                  writeEntityAttribute(writer, XML_ROLES, wfPerf.getName());
              }
            }
          }
          if(performers!=null && performers.size()>0) {
            wfPerf = null;
            for(int j=0; j<performers.size(); j++) {
              wfPerf = (WorkflowPerformer) performers.get(j);
              if(WorkflowPerformerTypeEnum.USER_ENUM == wfPerf.getType())
                writeEntityAttribute(writer, XML_USERS, wfPerf.getName());
            }
          }
          writeGroupFooter(writer, XML_PERFORMERS);

          // A script path is written only when non-empty; import treats a missing one as "".
          String sPath = parent.getScriptPath();

          if(sPath!=null && !sPath.equals(""))
            writeEntityAttribute(writer, XML_SCRIPT_PATH, sPath);

            // Write ExitValues
          Set ctgset = null;
          // Exit values and step maps are written only when the step has at least one exit value.
          ctgset = parent.getExitValues();

          String sExitVal = "";
          String sNextStep = "";
                  
          if (ctgset.size() > 0){
            writeGroupHeader(writer, XML_EXIT_VALUES);                    
            for(Iterator iter = ctgset.iterator(); iter.hasNext();) {
              sExitVal = String.valueOf(iter.next());
              writeEntityAttribute(writer, XML_EXIT_VALUE, sExitVal);
            }                 
            writeGroupFooter(writer, XML_EXIT_VALUES);
                      
            // The StepMaps header is opened on the first exit value that has next steps, so no
            // empty StepMaps group is ever written.
            boolean bMapsWritten = false;
                       
            // Write StepMaps
            for(Iterator iter = ctgset.iterator(); iter.hasNext();) {
              sExitVal = String.valueOf(iter.next());
              Set set = null;
              set = parent.getNextStepsForExitValue(sExitVal);
                        
              if(set.size()>0 && !bMapsWritten) {
                bMapsWritten = true;
                writeGroupHeader(writer, XML_STEP_MAPS);
              }
                        
              for(Iterator itSet = set.iterator(); itSet.hasNext();) {
                sNextStep = String.valueOf(itSet.next());
                // Each NextStep carries its exit value as an attribute and the target step name as
                // text; buildWflFromXML reads them back the same way.
                writeEntityAttribute(writer, XML_NEXT_STEP, XML_EXIT_VALUE, sExitVal, sNextStep);
              }
            }          
            if(bMapsWritten)
              writeGroupFooter(writer, XML_STEP_MAPS);                     
          }                
          writeGroupFooter(writer, XML_STEP);
        }
        writeEntityFooter(writer);
      } catch (IOException e) {
        // Only IOException is handled here; other exceptions reach _export's catch and stop the
        // whole export.
        expimpLogger.logError(austinContext, "exporting ["+iwf.getName()+"]");
        return false;
      }
    return true;
  }

  /**
   * Build Workflow from XML
   * @param austinContext AustinContext
   * @param flowNode AustinNode
   * @return boolean - success
   */
  private boolean buildWflFromXML(AustinContext austinContext,
                                  AustinNode flowNode) {
    // Name, description, group and container type are read as required values; the GUI path is
    // read with a false flag and may come back null.
    String sWorkflowName = flowNode.getValue(XML_WFL_NAME);
    String sWorkflowDesc = flowNode.getValue(XML_WFL_DESC);
    String sACG = flowNode.getValue(XML_ACG);
    String sContainerType = flowNode.getValue(XML_CONTAINER_TYPE);
    String sGUIDocStorePath = flowNode.getValue(XML_GUI_PATH, false);
    IWorkflow iwf = null;
    String sACGError = null;
    GenSecObgObjectGroup objGroup = null;

    try {
      // 0 = insert, any other value = update
      int iOption = 2;
      // Every step change and the final toDB run in one transaction, so a failing step undoes the
      // whole workflow.
      austinContext.getDBContext().useTransaction();

      try {
        // If the lookup throws, the import returns false, which puts the workflow on the pending
        // list.
        iwf = austinContext.getWorkflowMgr().getWorkflowByName(sWorkflowName);
      } catch (AustinException ae) {
        expimpLogger.logError(austinContext, "importing [" + sWorkflowName + "]. Workflow could not be updated");
        logger.error("ERROR importing [" + sWorkflowName + "]", ae);
        return false;
      }

      if(iwf == null) {
        iOption = 0;
        iwf = austinContext.getWorkflowMgr().newWorkflow();
        iwf.setName(sWorkflowName);
      }

      iwf.setDesc(sWorkflowDesc);

      // update GUI html doc
      if(sGUIDocStorePath != null) {
        // The GUI document is read from the doc store; any failure leaves idoc null and the
        // workflow's GUI string unchanged.
        IDoc idoc = null;
        try {
          idoc = austinContext.getDocStoreMgr().get(sGUIDocStorePath);
        } catch(Exception e) {
          idoc = null;
        } finally{
          // Clean up
          sGUIDocStorePath = null;

          if(idoc != null){
            iwf.setGUIString(idoc.getContent());
          }
        }
      }

      // Try to find the ACG to associate this workflow with
      objGroup = GenSecObgObjectGroupTable.getByName(austinContext, sACG, austinContext.getCompanyId());
      // The message is kept for the catch blocks, which log it as info when the import fails.
      if(objGroup == null)
        sACGError = "ACG ["+sACG+"] not found";
      iwf.setObjectGroupId(objGroup.getId());

      // Build all steps
      AustinNode[] wflStepNodes = flowNode.getNodes(XML_STEP, false);
      // First pass: build every step, so the second pass can link to steps that appear later in
      // the file. A step that fails throws AustinException, which aborts the whole workflow.
      for(int i=0; wflStepNodes != null && i<wflStepNodes.length; i++) {
        buildWflStepsFromXML(austinContext, iwf, wflStepNodes[i]);
      }

      // Update all exit values and next step maps
      AustinNode[] strStepNodes = flowNode.getNodes(XML_STEP, false);
      // Second pass: every step now exists, so each exit value can be mapped to its target step by
      // name.
      for(int i=0; strStepNodes != null && i<strStepNodes.length; i++) {
        String sStepName = strStepNodes[i].getValue(XML_STEP_NAME);
        IWorkflowStep iws = iwf.getStep(sStepName);

        AustinNode[] nsNodes = strStepNodes[i].getNodes(XML_STEP_MAPS + "/" + XML_NEXT_STEP, false);
        for(int k=0; nsNodes != null && k<nsNodes.length; k++) {
          // The exit value comes from the ExitValue attribute and the target step name from the
          // element text, as export writes them.
          String sEV = nsNodes[k].getValue("@"+XML_EXIT_VALUE, false, true);
          String sNS = nsNodes[k].getValue();
          iws.addNextStep(sEV, sNS, false);
        }
      }
      // 0 inserts a new workflow; any other value updates the existing one.
      iwf.toDB(iOption);

      // Commit happens only after all steps, maps and the workflow itself are saved.
      austinContext.getDBContext().commit();
    } catch (AustinException ae) {
      // Undo any changes made to database
      austinContext.getDBContext().rollback();

      // The AustinException path rolls back first and then reports everything the step builder
      // recorded as missing.
      logger.error("ERROR importing Workflow ["+sWorkflowName+"]", ae);
      // Logs the missing-group message when one was recorded.
      if(objGroup == null || sACGError != null) {
        this.expimpLogger.logInfo(austinContext, sACGError);;
      }

      // Joins the names with ", " and then drops the trailing separator: ["a","b"] becomes "a, b,
      // " and then "a, b".
      String sAttributesCol = "";
      if(m_alErrAttrCols != null) {
       for(Iterator iterAttr = m_alErrAttrCols.iterator(); iterAttr.hasNext();)
         sAttributesCol = sAttributesCol + ((String) iterAttr.next()) + ", ";
      }
      if(!sAttributesCol.equals("")) {
       sAttributesCol = sAttributesCol.substring(0, sAttributesCol.length()-2);
       this.expimpLogger.logInfo(austinContext, "Attribute Collections " +
                                 "[" + sAttributesCol + "] not found");
      }

      // Same join and trim for users not found.
      String sUsers = "";
      if(m_alErrUsers != null) {
       for(Iterator iterUser = m_alErrUsers.iterator(); iterUser.hasNext();)
         sUsers = sUsers + ((String) iterUser.next()) + ", ";
      }
      if(!sUsers.equals("")) {
       sUsers = sUsers.substring(0, sUsers.length()-2);
       this.expimpLogger.logInfo(austinContext, "Users " +
                                 "[" + sUsers + "] not found");
      }

      // Same join and trim for roles not found.
      String sRoles = "";
      if(m_alErrRoles != null) {
       for(Iterator iterRole = m_alErrRoles.iterator(); iterRole.hasNext();)
         sRoles = sRoles + ((String) iterRole.next()) + ", ";
      }
      if(!sRoles.equals("")) {
       sRoles = sRoles.substring(0, sRoles.length()-2);
       this.expimpLogger.logInfo(austinContext, "Roles " +
                                 "[" + sRoles + "] not found");
      }

      // The general failure line comes after the detailed info lines.
      this.expimpLogger.logError(austinContext, "importing Workflow" +
                                 " [" + sWorkflowName + "]");

      return false;
    } catch (Exception e) {
      // Other exceptions, such as a NumberFormatException from a non-numeric duration, only log
      // here and return false.
      if(objGroup == null || sACGError != null) {
        this.expimpLogger.logInfo(austinContext, sACGError);;
      }

      this.expimpLogger.logError(austinContext, "importing Workflow" +
                                 " [" + sWorkflowName + "]");
      logger.error("ERROR importing Workflow" + " [" + sWorkflowName + "]", e);
      return false;
    }

    // True only when the commit ran.
    return true;
  }

  /**
   * Get User ID By Name
   * @param austinContext AustinContext
   * @param sName String
   * @return int - User ID
   * @throws AustinException 
   */
  private int getUserIdByName(AustinContext austinContext, String sName) throws
      AustinException {
    // The user is looked up by name within the current company. A missing user becomes a
    // message-less AustinException, which the caller treats as "not found".
    GenSecScuUser gen = GenSecScuUserTable.getByUserCompany(austinContext,
        sName, austinContext.getCompanyId());
    if(gen == null)
      throw new AustinException();

    return gen.getUserId();
  }

  /**
   * Get Role ID By Name
   * @param austinContext AustinContext
   * @param sName String
   * @return int - ID
   * @throws AustinException 
   */
  private int getRoleIdByName(AustinContext austinContext, String sName) throws
      AustinException {
    // Same lookup rule for roles: scoped to the current company, with no match reported as
    // AustinException.
    GenSecRolRole gen = GenSecRolRoleTable.getByRoleName(austinContext, sName, austinContext.getCompanyId());
    if(gen == null)
      throw new AustinException();

    return gen.getRoleId();
  }

  /**
   * Build Workflow Step From XML
   * @param austinContext AustinContext
   * @param iwf IWorkflow
   * @param stepNode AustinNode
   * @throws AustinException 
   */
  private void buildWflStepsFromXML(AustinContext austinContext,
                                    IWorkflow iwf, AustinNode stepNode) throws AustinException {
    // Declared outside the try so the catch can name the step in its error messages.
    String sInStepName = null;
    try {
      // Initialize all data; 0 = insert, any other value = update
      int iOption = 2;

      // Lookup StepID so we may update steps instead of creating new ones
      sInStepName = stepNode.getValue(XML_STEP_NAME);
      // The step type enum is resolved from the db code that export wrote.
      String sStepDBType = stepNode.getValue(XML_STEP_TYPE);
      WorkflowStepTypeEnum stepType = WorkflowStepTypeEnum.getEnumFromDbName(
          sStepDBType);

      // An existing step with this name is updated (iOption stays 2); otherwise a step is created
      // and iOption becomes 0.
      IWorkflowStep iws = iwf.getStep(sInStepName);
      if(iws == null) {
        iws = iwf.createStep(stepType, sInStepName);

        // This is a new step
        iOption = 0;
      }

      // FIXIT steps stop right after the lookup or creation; none of their other data is imported.
      if(sStepDBType.equals(WorkflowStepTypeEnum.FIXIT_ENUM.db))
        return;

      // A missing description becomes "".
      String sStepDesc = StringUtils.checkString(stepNode.getValue(XML_STEP_DESC, false), "");

      // Missing flags default to false; Boolean.valueOf is true only for "true", ignoring case.
      String sAddEntries = stepNode.getValue(XML_ADD_ENTRIES, false);
      boolean bAddEntries = false;
      if(sAddEntries != null)
        bAddEntries = Boolean.valueOf(sAddEntries).booleanValue();

      String sRecat = stepNode.getValue(XML_CAT_ENTRIES, false);
      boolean bRecat = false;
      if(sRecat != null)
        bRecat = Boolean.valueOf(sRecat).booleanValue();

      String sReserve = stepNode.getValue(XML_RESERVE_EDIT, false);
      boolean bReserve = false;
      if(sReserve != null)
        bReserve = Boolean.valueOf(sReserve).booleanValue();

      // All deadline and notification values are optional and may be null.
      String sDeadType   = stepNode.getValue(XML_DEADLINE_TYPE, false);
      String sDeadVal    = stepNode.getValue(XML_DEADLINE, false);
      String sEntryNotif = stepNode.getValue(XML_ENTRY_NOTIF, false);
      String sTimeoutNotif = stepNode.getValue(XML_TIMEOUT_NOTIF, false);

      // The type is set only when the code maps to a known enum; only the duration and date types
      // get a value.
      WorkflowDeadline wfLin = new WorkflowDeadline();
      WorkflowDeadlineTypeEnum deadType = WorkflowDeadlineTypeEnum.getEnumFromDbName(sDeadType);
      if(deadType != null)
        wfLin.setType(deadType);

      if(deadType == WorkflowDeadlineTypeEnum.DURATION_ENUM) {
        // Seconds from the file go back to milliseconds: "90" becomes 90000. A null or non-numeric
        // value throws NumberFormatException, which this method's catch does not handle.
        wfLin.setDuration(Long.valueOf(sDeadVal).longValue() * 1000l);
      } else if(deadType == WorkflowDeadlineTypeEnum.DATE_ENUM) {
        try {
          // The pattern matches Date.toString output as written by export; a ParseException fails
          // the step.
          Date date = new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", Locale.US).parse(sDeadVal);
          wfLin.setDate(date);
        } catch(ParseException pe) {
          throw new AustinException(pe);
        }
      }

      // Build performers
      int iPerformerIdx = 0;
      // iPerformerIdx always equals the list size, so each add(index, ...) appends.
      ArrayList alPerformers = new ArrayList();

      // Insert all User Performers
      AustinNode[] austinNodes = stepNode.getNodes(XML_PERFORMERS + "/" + XML_USERS, false);
      // Users are added first, then roles, each resolved to an id in the current company.
      for(int i=0; austinNodes != null && i<austinNodes.length; i++) {
        String sUserName = austinNodes[i].getValue();
        if(sUserName != null) {
          try {
            int iUserID = getUserIdByName(austinContext, sUserName);
            alPerformers.add(iPerformerIdx++, new WorkflowPerformer(austinContext, iUserID, WorkflowPerformerTypeEnum.USER_ENUM));
          } catch(AustinException ae) {
           // The missing name is recorded once for the summary, then rethrown so the step, and
           // with it the workflow, fails.
           if(m_alErrUsers == null)
               m_alErrUsers = new ArrayList();

           if(m_alErrUsers != null && !m_alErrUsers.contains(sUserName))
               m_alErrUsers.add(sUserName);

           throw new AustinException(ae);
          }
        }
      }

      // Insert all Role Performers
      austinNodes = stepNode.getNodes(XML_PERFORMERS + "/" + XML_ROLES, false);
      for(int i=0; austinNodes != null && i<austinNodes.length; i++) {
        String sRoleName = austinNodes[i].getValue();
        if(sRoleName != null) {
          try {
            String sRoleType =null;
            // A RoleType of "basic" or "admin" replaces the file's role name with the target
            // company's code plus "_basic" or "_admin"; without it the name is used as written.
            sRoleType = austinNodes[i].getValue("@"+XML_ROLE_TYPE,false, true);
            if(sRoleType != null) {
              if(sRoleType.equals("basic"))
                sRoleName = austinContext.getSecurityContext().getEffCmpCode()+"_basic";
              else if(sRoleType.equals("admin"))
                sRoleName = austinContext.getSecurityContext().getEffCmpCode()+"_admin";
            }

            int iRoleID = getRoleIdByName(austinContext, sRoleName);

            alPerformers.add(iPerformerIdx++, new WorkflowPerformer(austinContext, iRoleID, WorkflowPerformerTypeEnum.ROLE_ENUM));
          } catch(AustinException ae) {
           if(m_alErrRoles == null)
               m_alErrRoles = new ArrayList();

           // The recorded name is the possibly rewritten one, so the summary shows the name that
           // was looked up.
           if(m_alErrRoles != null && !m_alErrRoles.contains(sRoleName))
               m_alErrRoles.add(sRoleName);

			  throw new AustinException(ae);
          }

        }
      }

      // Build Attribute Collections
      austinNodes = stepNode.getNodes(XML_ATTR_GROUPS + "/" + XML_ATTR, false);
      // Attribute collections are resolved by name in the current company.
      ArrayList alAttrCols = new ArrayList();
      for(int i=0; austinNodes != null && i<austinNodes.length; i++) {
        GenCtgAtgAttrGroup gcag = null;

        String sAttrColName = austinNodes[i].getValue();
        // The finally runs whether the lookup returned null or threw; in both cases gcag is null,
        // so the name is recorded and a new AustinException replaces any exception already in
        // flight.
        try {
          gcag = GenCtgAtgAttrGroupTable.getByName(austinContext, austinContext.getCompanyId(), sAttrColName);
          alAttrCols.add(new AttrGroup(gcag));
        } finally {
          if(gcag == null) {
            if(m_alErrAttrCols == null)
              m_alErrAttrCols = new ArrayList();
            if(m_alErrAttrCols != null && !m_alErrAttrCols.contains(sAttrColName))
                m_alErrAttrCols.add(sAttrColName);

            throw new AustinException();
          }
        }
      }

      // Build our ScriptPath
      String sPath = stepNode.getValue(XML_SCRIPT_PATH, false);
      // A missing script path is stored as "".
      sPath = StringUtils.checkString(sPath, "");

      // Add / Update step
      iws = saveWflStep(austinContext, iwf, iws, iOption, sInStepName, sStepDesc,
                        stepType, sStepDBType, alPerformers, wfLin, alAttrCols, 
                        sPath, sEntryNotif, sTimeoutNotif, 
                        bAddEntries, bRecat, bReserve);

      // Insert all Exit Values
      String sExitVal = "";

      // Exit values are gathered into a set, so duplicates in the file collapse to one.
      Set ctgset = new HashSet();
      String[] aEV = null;
      austinNodes = stepNode.getNodes(XML_EXIT_VALUES + "/" + XML_EXIT_VALUE, false);      
      for(int i=0; austinNodes != null && i<austinNodes.length; i++) {
        sExitVal = austinNodes[i].getValue();
        ctgset.add(sExitVal);
      }

      aEV = ((AbstractStep) iws).getDefaultExitValues();
      for(int i=0; i<aEV.length; i++) {
        if(!ctgset.contains(aEV[i]))
          ctgset.remove(aEV[i]);
      }

      // The set replaces the step's exit values; next-step maps for them are added later by
      // buildWflFromXML's second pass.
      iws.setExitValues(ctgset);
    } catch(AustinException ae) {
      // Logged here with the step name and rethrown, so buildWflFromXML rolls back the whole
      // workflow.
      this.expimpLogger.logError(austinContext, "building " + XML_WORKFLOW + " STEP [" + sInStepName + "]");
      logger.error("ERROR building " + XML_WORKFLOW + " STEP [" + sInStepName + "]", ae);
      throw new AustinException(ae);
    }
  }

  /**
   * Saves one step and returns the resulting step object. With iOption 0 it adds a step: a
   * nested-workflow step is built from the workflow definition whose name equals the step name,
   * and if none exists the passed-in iws is returned unchanged. Otherwise the current step is
   * fetched by name and replaced with a newly created step carrying the imported data.
   */
  public IWorkflowStep saveWflStep(AustinContext austinContext, IWorkflow iwf, IWorkflowStep iws, int iOption,
                                   String sInStepName, String sInStepDesc,
                                   WorkflowStepTypeEnum stepType, String sStepDBType, ArrayList alPerformers,
                                   WorkflowDeadline wfLin, ArrayList alAttrCols, String sPath, String sEntryNotif,
                                   String sTimeoutNotif, boolean bAddEntries, boolean bRecat, boolean bReserve) throws AustinException {

    // Save step
    if(iOption == 0) {
      // Create a new step based on StepType
      if (sStepDBType.equals(WorkflowStepTypeEnum.NESTED_WORKFLOW_ENUM.db)) {
        // Create an instance of a nested workflow
        GenWflWfdWorkflowDef gen = GenWflWfdWorkflowDefTable.getByName(
            austinContext, austinContext.getCompanyId(),
            sInStepName);
        // With no matching definition nothing is added here.
        if (gen != null) {
          iws = iwf.addNestedWorkflowStep(gen, sInStepName, sInStepDesc,alPerformers,
                                          wfLin, alAttrCols, sPath, sEntryNotif, sTimeoutNotif);
        }
      } else
        iws = iwf.addStep(sInStepName, sInStepDesc, stepType, alPerformers, wfLin,
                          alAttrCols, sPath, sEntryNotif, sTimeoutNotif, bAddEntries, bRecat, bReserve);

    } else {
      // Update all data
      iws = iwf.getStep(sInStepName);
      // The XML type decides the branch, so an existing step under this name must be a
      // NestedWorkflowStep or the cast below fails.
      if (sStepDBType.equals(WorkflowStepTypeEnum.NESTED_WORKFLOW_ENUM.db)) {
        NestedWorkflowStep nestedStep = (NestedWorkflowStep)iws;
        // The replacement keeps the existing step's nested workflow id; only the other data comes
        // from the XML.
        IWorkflowStep newStep = iwf.createNestedWorkflowStep(nestedStep.
            getNestedWorkflowId(),
            sInStepName, sInStepDesc,
            alPerformers, wfLin,
            alAttrCols, sPath,
            sEntryNotif, sTimeoutNotif);
        // The step is swapped in the workflow so callers get the new object.
        iwf.replaceStep(nestedStep, newStep);
        iws = newStep;
      } else {
        IWorkflowStep newStep = iwf.createStep(sInStepName, sInStepDesc,
                                          stepType, alPerformers, null, wfLin,
                                          alAttrCols, sPath,
                                          sEntryNotif,
                                          sTimeoutNotif, bAddEntries,
                                          bRecat, bReserve, Checks.STEP_ID_DEFAULT_VALUE);
        // Same swap for ordinary steps; the returned step is the replacement, not the old one.
        iwf.replaceStep(iws, newStep);
        iws = newStep;
      }
    }

    return iws;
  }

  /**
   * Import ONLY Pending Workflows
   * @param austinContext AustinContext
   * @param envPending EnvObjectContainer
   * @param expimpLogger ExportImportLogger
   * @throws AustinException 
   */
  public void importPendingObjects(AustinContext austinContext, EnvObjectContainer envPending, ExportImportLogger expimpLogger) throws AustinException {
    // Stored before _import runs, since helpers log through the field.
    this.expimpLogger = expimpLogger;

    try {
       // Build a list of pending Workflows names and find the first file to import them from
       Iterator itObj = envPending.getObjIterator(ExportTypeEnum.WORKFLOW_ENUM.db);
      // A null iterator means no workflows are pending.
      if(itObj == null)
         return;

      // Once this list is set, _import only handles these names and stops queuing failures; it
      // stays set after this method returns.
      m_alPendingObj = new ArrayList();
      PendingImportObjInfo po = null;
      String sFilePath = null;
      int i=0;

      while(itObj.hasNext()) {
        po = (PendingImportObjInfo) itObj.next();
        m_alPendingObj.add(po.sObjName);
        // Only the first entry's file is read. For example, with entries from a.xml and b.xml only
        // a.xml is parsed, so names found only in b.xml match no node and stay pending.
        if(i==0) sFilePath = po.sFilePath;
        i++;
      }

      // Now import the objects exclusively
      AustinReader readXML = new AustinReader(sFilePath);
      // The file is parsed and its root element wrapped, as _import expects a node holding the
      // Workflow nodes.
      AustinNode austinNodeDoc = new AustinNode(XMLUtils.read(readXML, false).getDocumentElement());
      _import(austinContext, austinNodeDoc, expimpLogger);
    } catch (IOException ioe) {
      // Only read failures are handled here; AustinException from _import reaches the caller.
      this.expimpLogger.logError(austinContext, "importing Pending " + XML_WORKFLOWS);
    }
  }
}
