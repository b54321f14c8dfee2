/*
 * Base class for workflow events on a collaboration area. It holds the area, the entry ids, a
 * comment, the source, destination and prior step paths, and an exit value, and leaves `process`
 * to subclasses. An event is either turned into a wfe row plus one wee row per entry by
 * `createGenDbObjectsForPersistence`, or run at once through
 * `internalProcessSynchronouslyWithReturnValue`. That method sets the context, opens a transaction
 * if none is open, and can collect per-entry statuses in a local map. `postEntryStatus` writes
 * each entry's status either into that map or into the wee row of the event id given by `setDb`.
 * `setContext` must run before `process` or `runScriptFunction`, because both read `m_ctx`.
 */
package com.ibm.ccd.workflow.common.events;

import com.ibm.ccd.docstore.interfaces.IDoc;
import com.ibm.ccd.element.common.AbstractEntrySet;
import com.ibm.ccd.element.interfaces.IContainer;
import com.ibm.ccd.element.interfaces.IEntrySet;
import com.ibm.ccd.workflow.interfaces.ICollaborationArea;
import com.ibm.ccd.workflow.interfaces.IStepAtPath;
import com.ibm.ccd.workflow.interfaces.IWorkflowEvent;
import com.ibm.ccd.workflow.interfaces.IWorkflowStep;

import common.context.AustinContext;
import common.context.interfaces.IDBContext;
import common.db.QueryExec;
import common.db.String2DProcessor;
import common.enum_.gen.ColAreaEventTypeEnum;
import common.enum_.gen.ContainerTypeEnum;
import common.enum_.gen.DocAttrsEnum;
import common.enum_.gen.ScriptContextEnum;
import common.enum_.gen.WorkEntryStateEnum;
import common.enum_.gen.WorkflowEventStatusEnum;
import common.error.AustinException;
import common.fastcollections.FastIntArrayList;
import common.fastcollections.FastIntHashSet;
import common.fastcollections.FastIntObjectHashMap;
import common.gendb.GenWflWeeWorkflowEventEntry;
import common.gendb.GenWflWfeWorkflowEvent;
import common.gendb.GenWflWfeWorkflowEventTable;
import common.interpreter.engine.Script;
import common.logger.Logger;
import common.util.Configuration;
import common.util.DelimitedStringTools;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * The event type must be set through `setEventType` before `createGenDbObjectsForPersistence`,
 * which reads its db value without a null check.
 */
public abstract class AbstractWorkflowEvent implements IWorkflowEvent {

  public final static String copyright = "Licensed Material - Property of Example Corp , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  protected static Logger logger =
    Logger.getLogger(AbstractWorkflowEvent.class.getName());

  /**
   * The persisted event row, given by `setDb`; while it is null, `getId` returns -1 and
   * `getUserId` falls back to the context's user.
   */
  private GenWflWfeWorkflowEvent m_db;

  protected AustinContext m_ctx = null;
  /**
   * Written into the event row as 'T' when true and 'F' when false.
   */
  protected boolean m_bAcquireLock = true;

  ColAreaEventTypeEnum m_eventType;
  ICollaborationArea m_collaborationArea;
  private int[] m_entryIds;
  private String m_comment = null;
  IStepAtPath m_sourceStepAtPath;
  IStepAtPath[] m_destinationStepsAtPath;
  IStepAtPath m_priorStepAtPath;
  String m_exitValue;
  /**
   * Printed by both string forms only when it is not empty.
   */
  HashMap m_attributesForLogging = new HashMap();

  /**
   * Wait timeout used by the poll nap helper; the configured value is parsed when the class loads,
   * so a non-numeric setting makes class initialization fail.
   */
  public static final long m_wfeEventStatusPollTime = // milliseconds.
    Long.parseLong(Configuration.getValue("wfe_event_status_poll_time",
      "500"));

  /**
   * Parsed from configuration at class load, with a default of 500 attempts; a non-numeric value
   * throws during class initialization.
   */
  public static final long MAX_POLLING_TRIES =
  Long.parseLong(Configuration.getValue("wfe_event_status_poll_max_attempts",
    "500"));
    /**
     * The synchronous processing paths set this to true and do not reset it afterwards.
     */
    private boolean m_processSynchronously = false;


  // When set, entry statuses are kept here by entry id instead of being
  // written to the WeeStatus table right away.  Synchronous processing
  // returns this map (or a pk based copy of it) as its result.
  private FastIntObjectHashMap m_entryIdToResults = null;

  /**
   * Replaces any earlier map with an empty one, so each synchronous run that keeps local status
   * starts with no recorded statuses.
   */
  private void setKeepLocalStatus() {
    m_entryIdToResults = new FastIntObjectHashMap();
  }

  private FastIntObjectHashMap getLocalStatus() {
    return m_entryIdToResults;
  }

  /**
   * Container used to turn local entry ids into primary keys; by default it is the collaboration
   * area's container, and subclasses may override it.
   */
  protected IContainer getContainerForEntryIds() {
    return getCollaborationArea().getContainer();
  }

  /**
   * Resolves all locally recorded entry ids to primary keys in one lookup and then maps each key
   * to its status, as either the enum or its db string. For example, local {7: state S} with entry
   * 7 having key "K7" gives {"K7": S}, or {"K7": S.db}. The local map must already exist, which is
   * true only after `setKeepLocalStatus`.
   */
  private Map getLocalStatusByPk(boolean returnAsEnum) {

    IContainer container = getContainerForEntryIds();
    int[] entryIds = m_entryIdToResults.keys();
    FastIntObjectHashMap entryIdToPks =
      AbstractEntrySet.getPrimaryKeysForIds(m_ctx, container, entryIds);
    HashMap pkToStatus = new HashMap(entryIds.length);
    for (int i = 0; i < entryIds.length; i++) {
      int entryId = entryIds[i];
      String pk = (String) entryIdToPks.get(entryId);
      WorkEntryStateEnum state =
        (WorkEntryStateEnum) m_entryIdToResults.get(entryId);
      if (returnAsEnum) {
        pkToStatus.put(pk, state);
      } else {
        pkToStatus.put(pk, state.db);
      }
    }
    return pkToStatus;
  }


  /**
   * Verbose multi-line dump that prints step paths with `toString(1)`. It prints every entry id
   * followed by ", ", and adds lines for prior step, exit value and logging attributes only when
   * they are present.
   */
  public String oldToString() {
    String destPathStr = "";
    IStepAtPath[] spaps = getDestinationStepsAtPaths();
    if (null != spaps) {
      for (int i = 0; i < spaps.length; i++) {
        destPathStr += spaps[i].toString(1);
      }
    } else {
      destPathStr = "    null\n";
    }

    
    int[] entryIds = getEntryIds();

    StringBuffer entryIdBuffer = new StringBuffer();

    if (entryIds != null) {
      for ( int i = 0; i < entryIds.length; i++ ) {
        int entryId = entryIds[i];
        entryIdBuffer.append( entryId + ", " );
      }
    }
    
    return new StringBuffer().append("<== object ").append(
    this.getClass().getName()).append("\n").append(
    "  collaborationArea=").append(
    null == getCollaborationArea() ? "null" : getCollaborationArea().getName()).append(
    "\n").append(
    "  entryIds size=").append(null == entryIds ? 0 : entryIds.length).append("\n").append(
    "  entryIds = ").append( entryIdBuffer.toString() ).append(
    "\n").append(
    "  comment=").append(getComment()).append("\n").append(
    "  sourceStepAtPath=").append(
    null == getSourceStepAtPath() ? "null" : getSourceStepAtPath().toString(
    1)).append("\n").append(
    "  destinationStepsAtPaths=\n").append(destPathStr).append(
    null != getPriorStepAtPath() ? new StringBuffer().append("  priorStepAtValue=").append(getPriorStepAtPath().toString(
    1)).append("\n").toString() : "").append(
    null != getExitValue() ? new StringBuffer().append("  exitValue=").append(getExitValue()).append("\n").toString() : "").append(
    0 < getAttributesForLogging().size() ? new StringBuffer().append("  attributesForLogging=").append(getAttributesForLogging()).append("\n").toString() : "").append("==>\n").toString();


  }
  /**
   * Compact dump. The class name is cut by the length of this package's prefix, so the short name
   * comes out right only for classes in this package.
   */
  public String toString() {


    String packagePrefix = "com.ibm.ccd.workflow.common.events.";

    String cname =
    getClass().getName().substring(packagePrefix.length()) + "[";
    
    
    String sourceStepAtPathStr = " Source StepAtPath: ";

    String newnode = "\n" + 
      "    ";
    
    // Each step path section catches any Throwable and appends it to the text, so a failing path
    // lookup never stops `toString` from returning.
    try {
      sourceStepAtPathStr +=
        (null == getSourceStepAtPath()
          ? "null"
          : newnode 
              + getSourceStepAtPath().getPathAsText() +
          "(" +
        getSourceStepAtPath().getIdPath() +
        ")");
    } catch (Throwable t) {
      sourceStepAtPathStr += t;
    }
    
    
    String priorStepAtPathStr = " Prior StepAtPath: ";
    
    try {
      priorStepAtPathStr +=
        (null == getPriorStepAtPath()
          ? ""
          : newnode 
            + getPriorStepAtPath().getPathAsText() + "(" +
        getPriorStepAtPath().getIdPath() +
        ")");
    } catch (Throwable t) {
      priorStepAtPathStr += t;
    }
    

    
    String destStepAtPathStr = " Destination StepAtPaths:";
    try {
      IStepAtPath[] spaps = getDestinationStepsAtPaths();
      if (null != spaps) {
        if ( spaps.length > 0 ) {
          for (int i = 0; i < spaps.length; i++) {
            destStepAtPathStr += newnode
              + spaps[i].getPathAsText() + "(" + spaps[i].getIdPath() +
              ")";
          }
                
        } else {
          // An empty destination array and a null one both print as "    null".
          destStepAtPathStr += "    null"; 
        }
      } else {
        destStepAtPathStr += "    null";
      }
    } catch (Throwable t) {
      destStepAtPathStr += t;
    }
    
    return new StringBuffer().append(
    "\n").append(cname).append("\n")
    .append(
    " CollaborationArea=").append(
    null == getCollaborationArea() ? "null" : getCollaborationArea().getName()).append(
    "\n").append(
      sourceStepAtPathStr).append("\n")
      .append(
        destStepAtPathStr).append("\n")
        .append(
          getPriorStepAtPath() != null ? priorStepAtPathStr + "\n" : "" 
          ).append(
            " EntrySet size=").append(
            null == m_entryIds ? 0 : m_entryIds.length).append("\n").append(
      getComment() != null && getComment().length() > 0 ? "  comment=" + getComment() + "\n" : "") .append(
    null != getExitValue() ? "  exitValue=" + getExitValue() + "\n" : "") .append( 
    0 < getAttributesForLogging().size() ? "  attributesForLogging=" + getAttributesForLogging() + "\n" : "").append(
    "]\n").toString();
  }

  /**
   * Delegates with no comment and no destinations; the prior step and exit value stay null until
   * set.
   */
  public AbstractWorkflowEvent(ICollaborationArea cArea, int[] entryIds, IStepAtPath sourcePath) {
    this(cArea, entryIds, null, sourcePath, null);
  }

  public AbstractWorkflowEvent(ICollaborationArea cArea, int[] entryIds, String comment, IStepAtPath sourcePath) {
    this(cArea, entryIds, comment, sourcePath, null);
  }

  /**
   * Only stores the references; the step paths get no context until `setContext` is called.
   */
  public AbstractWorkflowEvent(ICollaborationArea cArea, int[] entryIds, String comment, IStepAtPath sourcePath, IStepAtPath[] destPaths) {

    setCollaborationArea(cArea);
    setEntryIds(entryIds);
    setComment(comment);
    setSourceStepAtPath(sourcePath);
    setDestinationStepsAtPaths(destPaths);
  }


  protected void setEventType(ColAreaEventTypeEnum eventType) {
    m_eventType = eventType;
  }

  public ColAreaEventTypeEnum getEventType() {
    return m_eventType;
  }

  public AustinContext getContext() {
    return m_ctx;
  }

  /**
   * Pushes the context into the source, each destination and the prior step path, so they can be
   * used later. A null destination element is logged with a stack trace and skipped rather than
   * failing. The method is final, so subclasses cannot change this order.
   */
  protected final void setContext(AustinContext ctx) {
    m_ctx = ctx;

    if (null != m_sourceStepAtPath) {
      m_sourceStepAtPath.setContext(m_ctx);
    }

    if (null != m_destinationStepsAtPath) {
      for (int i = 0; i < m_destinationStepsAtPath.length; i++) {
        IStepAtPath spap = m_destinationStepsAtPath[i];
        if (null == spap) {
          logger.error("AbstractWorkflowEvent setContext called with " +
            "m_desinationStepsAtPath having a null value at index " +
            i,
          new Throwable());
        } else {
          spap.setContext(m_ctx);
        }
      }
    }

    if (null != m_priorStepAtPath) {
      m_priorStepAtPath.setContext(m_ctx);
    }
  }

  /**
   * Valid only when the context, the area and the entry id array are all present; an empty id
   * array still counts as valid.
   */
  public boolean validateParams() {
    boolean isValid = true;
    if (m_ctx == null) {
      isValid = false;
    } else if (getCollaborationArea() == null) {
      isValid = false;
    } else if (getEntryIds() == null) {
      isValid = false;
    }

    return isValid;
  }

  protected void setEntryIds(int[] entryIds) {
    m_entryIds = entryIds;
  }

  public int[] getEntryIds() {
    return m_entryIds;
  }

  protected void setCollaborationArea(ICollaborationArea collaborationArea) {
    m_collaborationArea = collaborationArea;
  }

  public ICollaborationArea getCollaborationArea() {
    return m_collaborationArea;
  }

  public String getComment() {
    return m_comment;
  }

  public void setComment(String comment) {
    m_comment = comment;
  }

  protected void setSourceStepAtPath(IStepAtPath sourceStepAtPath) {
    m_sourceStepAtPath = sourceStepAtPath;
  }

  public IStepAtPath getSourceStepAtPath() {
    return m_sourceStepAtPath;
  }

  protected void setDestinationStepsAtPaths(IStepAtPath[] destinationStepAtPaths) {
    m_destinationStepsAtPath = destinationStepAtPaths;
  }

  public IStepAtPath[] getDestinationStepsAtPaths() {
    return m_destinationStepsAtPath;
  }

  public void setPriorStepAtPath(IStepAtPath priorStepAtPath) {
    m_priorStepAtPath = priorStepAtPath;
  }

  public IStepAtPath getPriorStepAtPath() {
    return m_priorStepAtPath;
  }

  protected void setExitValue(String exitValue) {
    m_exitValue = exitValue;
  }

  public String getExitValue() {
    return m_exitValue;
  }

  public HashMap getAttributesForLogging() {
    return m_attributesForLogging;
  }

  /**
   * `runScriptFunction` builds its entry set through this method, so an override changes what the
   * script receives.
   */
  public IEntrySet getEntrySet(AustinContext ctx, IContainer container, int[] ids) {
    IEntrySet eSet = AbstractEntrySet.getEntrySet(ctx, container, ids);
    return eSet;
  }

  /*
   * Run the named function of the step's script, if it has one, on the event's entry set
   */
  public HashMap runScriptFunction(IWorkflowStep currentStep, String functionName, String currentStepPath, FastIntObjectHashMap exitValues) {

    HashMap scriptContext = null;
    String scriptId = currentStep.getScriptPath();

    // Steps might not have a script.  If so no need to run anything
    if (scriptId != null && scriptId.length() > 0) { // Docstore object for script
      IDoc scriptDoc = m_ctx.getDocStoreMgr().get(scriptId);

      // Only the exact attribute string "true" marks the script as JSP-like; any other value, or
      // none, gives false.
      boolean isJSPLike = "true".equals(scriptDoc.getAttribute(DocAttrsEnum.ATTR_JSPLIKE_ENUM.db));
      Script s = Script.getScript(m_ctx, scriptDoc.getContentReader(), isJSPLike);

      // Collaboration area container
      IContainer container = getCollaborationArea().getContainer();
      int[] ids = getEntryIds();
      IEntrySet es = getEntrySet(m_ctx, container, ids);
      // The function runs only when the script defines it and the entry set is non-null. Its
      // single argument is the entry set, and the script context carries five keys: the area, the
      // workflow, the step, the step path and the exit values.
      if (s.hasFunction(functionName) && es != null) {
        ArrayList params = new ArrayList(1);
        params.add(es);
        scriptContext = new HashMap(5);

        // Fill up the script context
        scriptContext.put(ScriptContextEnum.CURRENT_COLAREA_ENUM.db, getCollaborationArea());
        scriptContext.put(ScriptContextEnum.CURRENT_WORKFLOW_ENUM.db, getCollaborationArea().getWorkflow());
        scriptContext.put(ScriptContextEnum.CURRENT_WORKFLOW_STEP_ENUM.db, currentStep);
        scriptContext.put(ScriptContextEnum.CURRENT_WORKFLOW_STEPPATH_ENUM.db, currentStepPath);
        scriptContext.put(ScriptContextEnum.EXIT_VALUES_ENUM.db, exitValues);

        try {
          s.runFunction(m_ctx, scriptContext, functionName, params);
        }
        catch (Throwable t) {
          // Any Throwable, Errors included, reaches the caller wrapped in an `AustinException`.
          AustinException ce = new AustinException(t);
          throw ce;
        }
      }
    }
    // Null when the step has no script, the function is absent or the entry set is null; otherwise
    // it is the context map that was handed to the script.
    return scriptContext;
  }

  /**
   * Default logging hook: it adds nothing and returns null; subclasses may override it.
   */
  public String tweakAttributesForLogging(HashMap dbObjects, String eventType) throws AustinException {
    return null;
  }

  /**
   * Single-argument form of the same default hook; it also returns null.
   */
  public String tweakAttributesForLogging(HashMap dbObjects) throws AustinException { return null; }

  /**
   * Create the event and the list of entries (caller saves to db)
   */
  public Object[] createGenDbObjectsForPersistence(AustinContext ctx) {
    // Runs first so the step paths carry the context before their ids are read, and because
    // `m_ctx` supplies the company, the sequence and the user.
    setContext(ctx);
    int orgId = m_ctx.getCompanyId();
    String status = WorkflowEventStatusEnum.NEW_ENUM.db;
    Date currentDate = new Date();
    GenWflWfeWorkflowEvent genWfe = new GenWflWfeWorkflowEvent();

    genWfe.setCmpId(orgId);
    // A fresh id from the event table sequence; every wee row below copies it, so it has to be set
    // before that loop.
    genWfe.setId(GenWflWfeWorkflowEventTable.getSequence(m_ctx));
    genWfe.setEventType(getEventType().db);
    genWfe.setEventStatus(status);
    genWfe.setStartTime(currentDate);
    genWfe.setFinishTime(null);

    int collaborationAreaId = getCollaborationArea().getId();
    genWfe.setAcquireLock(m_bAcquireLock ? 'T' : 'F');
    genWfe.setCollaborationAreaId(collaborationAreaId);
    genWfe.setUserId(m_ctx.getSecurityContext().getUserId());
    genWfe.setComment(getComment());
    IStepAtPath stepAtPath = getSourceStepAtPath();
    if (stepAtPath != null) {
      genWfe.setSourceStepAtPathId(stepAtPath.getId());
    }

    // Destination step ids are stored sorted and comma separated
    IStepAtPath[] destStepsAtPath = getDestinationStepsAtPaths();
    if (destStepsAtPath != null) {
      FastIntArrayList destStepsAtPathArray = new FastIntArrayList(destStepsAtPath.length);
      StringBuffer destStepAtPathIdsStr = new StringBuffer();
      for (int i = 0; i < destStepsAtPath.length; i++) {
        destStepsAtPathArray.add(destStepsAtPath[i].getId());
      }
      // Ids are sorted before they are joined. For example, destinations 12, 5 and 9 are stored as
      // "5,9,12"; an empty array gives "", and a null array leaves the field unset.
      destStepsAtPathArray.sort();
      for (int i = 0; i < destStepsAtPathArray.size(); i++) {
        if (i != 0) {
          destStepAtPathIdsStr.append(",");
        }
        destStepAtPathIdsStr.append(destStepsAtPathArray.get(i));
      }
      genWfe.setDestStepAtPathIds(destStepAtPathIdsStr.toString());
    }

    stepAtPath = getPriorStepAtPath();
    if (stepAtPath != null) {
      genWfe.setPriorStepAtPathId(stepAtPath.getId());
    }

    // One wee row per entry id, in array order and pointing at the new event id; a repeated id
    // gives repeated rows. `m_entryIds` must be non-null here.
    GenWflWeeWorkflowEventEntry[] entries =
      new GenWflWeeWorkflowEventEntry[m_entryIds.length];
    for (int i = 0; i < m_entryIds.length; i++) {
      int entryId = m_entryIds[i];

      GenWflWeeWorkflowEventEntry genWee =
        new GenWflWeeWorkflowEventEntry();
      genWee.setEntryId(entryId);
      genWee.setEventId(genWfe.getId());
      entries[i] = genWee;
    }
    return new Object[] { genWfe, entries };
  }

  /**
   * -1 means no persisted row; `postEntryStatus` then skips the database update.
   */
  public int getId() {
    return m_db != null ? m_db.getId() : -1;
  }

  /**
   * Waits on the lock's monitor for up to the poll time, and a notify on the same lock ends the
   * wait early. An interrupt is only logged, and catching it clears the thread's interrupt flag.
   */
  private static void getPkToCheckoutStatusForEventNap(Object lock) {
    synchronized (lock) {
      try {
        lock.wait(m_wfeEventStatusPollTime);
      } catch (InterruptedException e) {
        logger.error(e);
      }
    }
  }


  /*
   * Return entry id, entry status, collaboration area id and collab info
   * for the given events and entries at the given version
   */
  public static String[][] getWorkEntryStatesAfterCheckout(AustinContext ctx, FastIntHashSet wfeEventIds, FastIntHashSet weeEntryIds, ContainerTypeEnum cte, int version) {
    // If either set is empty, no query runs and an empty result is returned.
    if (wfeEventIds.size() == 0 || weeEntryIds.size() == 0) {
      return new String[0][];
    }
    // Builds the IN conditions for the event ids and the entry ids.
    StringBuffer eventIdsClause = new StringBuffer(DelimitedStringTools.fixInStatementMaxExpression("wee_event_id in ", wfeEventIds, false));
    StringBuffer entryIdsClause = new StringBuffer(DelimitedStringTools.fixInStatementMaxExpression("wee_entry_id in ", weeEntryIds, false));
    // A catalog container reads the item table with alias "itm"; any other container type reads
    // the category table with alias "cat".
    String entityTable = cte == ContainerTypeEnum.CATALOG_ENUM ? "tctg_itm_item" : "tctg_cat_category";
    String entityType = cte == ContainerTypeEnum.CATALOG_ENUM ? "itm" : "cat";

    // Joins each entry row to its event and to the entity version valid at `version`, where
    // version_id <= version <= next_version_id. For example, version 5 matches a row with
    // version_id 3 and next_version_id 7, but not one with version_id 6.
    String selectWee = "SELECT wee_entry_id, wee_event_entry_status, \n" +
      "wfe.wfe_collaboration_area_id, " + entityType + "." + entityType + "_collab_info \n" +
      "FROM twfl_wee_workflow_event_entry wee, \n" +
      "     twfl_wfe_workflow_event wfe,\n" +
      "     " + entityTable + " " + entityType + "\n" +
      "WHERE " + eventIdsClause + "\n" +
      "AND " + entryIdsClause + "\n" +
      "AND wee.wee_event_id = wfe.wfe_id \n" +
      "AND " + entityType + "." + entityType + "_id = wee.wee_entry_id \n" +
      "AND " + entityType + "." + entityType + "_version_id <= " + version + "\n" +
      "AND " + entityType + "." + entityType + "_next_version_id >= " + version + "\n";
    // Each row holds four strings in select order: entry id, entry status, collaboration area id
    // and collab info.
    String[][] resultSet = (String[][]) ctx.getDBContext().newQuery(selectWee).execute(String2DProcessor.inst());
    return resultSet;
  }

  public GenWflWfeWorkflowEvent getDb() {
    return m_db;
  }

  /**
   * The stored user once the event row is set; before that, the user of the current security
   * context.
   */
  public int getUserId() {
    return m_db == null ? m_ctx.getSecurityContext().getUserId() : m_db.getUserId();
  }




  // General routine for processing synchronously.  A return value can be one of three values;
  //   null     -> keepLocalStatus = FALSE -> the return value from processSynchronouslyAndReturnStatus is null
  //   Map      -> keepLocalStatus = TRUE and returnByKey = TRUE -> the return value is a Map (pk to status)
  //   EntryIdToStatus -> keepLocalStatus = TRUE and returnByKey = FALSE -> the return value is a EntryIdToStatus table (entry id to status)
  private Object internalProcessSynchronouslyWithReturnValue(AustinContext ctx, boolean keepLocalStatus, boolean returnByKey, boolean returnAsEnum) {
    Object theReturnValue = null;
    // The context must be set before `process` runs, because the step paths and `m_ctx` are used
    // during processing.
    setContext(ctx);
    setProcessSynchronously(true);
    IDBContext dbCtx = ctx.getDBContext();
    // A transaction is opened only if none is active, and only that transaction is committed or
    // rolled back here; otherwise the caller's transaction decides the outcome.
    boolean startedTransaction = !dbCtx.inTransaction();
    if (startedTransaction) {
      dbCtx.useTransaction();
    }
    try {


      // Must come before `process` so that `postEntryStatus` finds the map and records statuses
      // locally.
      if (keepLocalStatus) {
        setKeepLocalStatus();
      }


      process(ctx);

      // With keepLocalStatus the statuses were kept locally and are
      // returned from the local status table.
      // NOTE: a synchronous event with keepLocalStatus does not update
      // the WeeStatus table.
      if (keepLocalStatus) {
        // `returnAsEnum` only matters on the primary key path; the entry id path always returns
        // enum values.
        if (returnByKey) {
          theReturnValue = getLocalStatusByPk(returnAsEnum);
        } else {
          theReturnValue = getLocalStatus();
        }
      }

      if (startedTransaction) {
        dbCtx.commit();
      }
      return theReturnValue;
    } catch (RuntimeException e) {
      if (startedTransaction) {
        dbCtx.rollback();
      }
      throw e;
    }

  }

  /**
   * Returns primary key to status, as enum values or db strings depending on the flag.
   */
  public Map processSynchronouslyAndReturnStatusByPk(AustinContext ctx, boolean returnOfEnum) {
    return (Map) internalProcessSynchronouslyWithReturnValue(ctx, true, true, returnOfEnum);
  }

  /**
   * Returns entry id to `WorkEntryStateEnum`; the same map object is kept in this event's field.
   */
  public FastIntObjectHashMap processSynchronouslyAndReturnStatusByEntryId(AustinContext ctx) {
    return (FastIntObjectHashMap) internalProcessSynchronouslyWithReturnValue(ctx, true, false, false);
  }

  /**
   * No local map is made, so each status goes to the wee table, but only when a db row has been
   * set.
   */
  public void processSynchronously(AustinContext ctx) {
    internalProcessSynchronouslyWithReturnValue(ctx, false, false, false);
  }

  public abstract void process(AustinContext ctx);

  /**
   * Gives the event its id, which enables the wee row updates in `postEntryStatus`.
   */
  public void setDb(GenWflWfeWorkflowEvent dbWfe) {
    m_db = dbWfe;
  }

  /**
   * The local map takes priority, and a repeated id keeps its last status. Without the map, the
   * wee row for this event and entry is updated, and any row count other than one throws. With
   * neither a map nor an event id, the status is not recorded.
   */
  protected void postEntryStatus(int id, WorkEntryStateEnum status) {
    int eventId = getId();
    if (m_entryIdToResults != null) {
      m_entryIdToResults.put(id, status);
    } else {
      if (eventId != -1) {
        int count = QueryExec.updateWeeStatus(m_ctx, status.db, eventId, id);
        // there should be exactly one.
        // if there is not exactly one row then we have a problem
        if (count != 1) {
          throw new AustinException("Error updating WorkflowEventEntry (wee) status for entry id = " + id + ", checkout event id = " + eventId);
        }
      }
    }
  }

    /**
     * True once a synchronous processing path has run on this event.
     */
    public boolean isProcessSynchronously()
    {
        return m_processSynchronously;
    }

    public void setProcessSynchronously(boolean processSynchronously)
    {
        m_processSynchronously = processSynchronously;
    }

}
