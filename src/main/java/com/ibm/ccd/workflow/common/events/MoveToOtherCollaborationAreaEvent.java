package com.ibm.ccd.workflow.common.events;

import com.ibm.ccd.content.interfaces.ICategory;
import com.ibm.ccd.content.interfaces.IItem;
import com.ibm.ccd.element.common.AbstractEntrySet;
import com.ibm.ccd.element.interfaces.IContainer;
import com.ibm.ccd.element.interfaces.IEntry;
import com.ibm.ccd.element.interfaces.IEntrySet;
import com.ibm.ccd.workflow.common.Workflow;
import com.ibm.ccd.workflow.common.steps.StepAtPath;
import com.ibm.ccd.workflow.interfaces.ICollaborationArea;
import com.ibm.ccd.workflow.interfaces.IStepAtPath;
import com.ibm.ccd.workflow.interfaces.IWorkflowEvent;

import common.context.AustinContext;
import common.db.IQuery;
import common.db.Int2DProcessor;
import common.db.Query;
import common.enum_.gen.ColAreaEventTypeEnum;
import common.enum_.gen.ContainerTypeEnum;
import common.enum_.gen.SaveEventTypeEnum;
import common.error.AustinException;
import common.fastcollections.FastIntArrayList;
import common.locale.ResourceList;
import common.util.Checks;
import common.util.DelimitedStringTools;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * This class represents a MoveToOtherCollaborationAreaEvent.
 * 
 * <p>See the Javadoc for WorkflowMgr for information on the context
 * (architecture) of CCDesigner workflow module.
 * 
 */
public class MoveToOtherCollaborationAreaEvent extends AbstractWorkflowEvent
{
  public static final String copyright = "Licensed Material - Property of Examplesoft , 5724-I68. "
      + "(C) Copyright Examplesoft Ltd. 2000, 2004 - All Rights Reserved. "
      + "US Government Users Restricted Rights - Use, duplication "
      + "or disclosure restricted by GSA ADP Schedule Contract "
      + "with Examplesoft Ltd.";

  // Ids of new entries whose clone could not be added to the target area; they stay in the source area.
  private FastIntArrayList m_notMovedEntryIds = new FastIntArrayList();

  /*********************************************************************************
   * Constructors
   *********************************************************************************/

  /**
   * This is the Constructor.
   * 
   * Used for creating an event object.
   * 
   * @param collarea The collaboration area that the event occurs in.
   * @param entries The entries that are involved in the event. Optional for
   *            some events.
   * @param comments The comments for the event. Optional.
   * @param step The step at path that is associated with the event.
   */
  public MoveToOtherCollaborationAreaEvent(ICollaborationArea collarea, 
                                           int[] entries, 
                                           String comments, 
                                           IStepAtPath step)
  {
    super(collarea, entries, comments, step);
    // Set the default event type.
    setEventType(ColAreaEventTypeEnum.MOVETOOTHERCOLLABORATIONAREA_ENUM);
  }

  /**
   * Process the event. The comment of the event names the target
   * collaboration area.
   * 
   * @param ctx The AustinContext context object.
   * 
   * @exception Public AustinException exception.
   */
  public void process(AustinContext ctx)
      throws AustinException
  {
    final String METHODNAME = "MoveToOtherCollaborationAreaEvent::process()";
    ctx.getPerfLog().beginIteration(METHODNAME);
    setContext(ctx);

    String name = this.getComment();
    int cmpId = ctx.getCompanyId();

    // get the CA this belongs to
    ICollaborationArea colArea = this.getCollaborationArea();
    // The comment field carries the target collaboration area's name. If no area has that name,
    // toCA is null and the lock check below throws.
    ICollaborationArea toCA = ctx.getWorkflowMgr().getCollaborationAreaByName(name);
    // read the source container from the CA
    IContainer sourceContainer = colArea.getSrcContainer();
    int[] entryIds = getEntryIds();

    // If the target is locked, nothing moves and the source is left untouched. The only sign of
    // this is the log line.
    if (!toCA.isUnlocked())
    {
      logger.error(name
          + " is locked and hence entries cannot be moved from " + colArea.getName());
      ctx.getPerfLog().endIteration(METHODNAME);
      return;
    }
    
    if (entryIds == null || entryIds.length < 1)
    {
      ctx.getPerfLog().endIteration(METHODNAME);
      return;
    }
    
    ctx.getPerfLog().beginIteration("MoveToOtherCollaborationAreaEvent::CemQuery");
    // figure out which entries need to be cloned
    // and which need to be moved to the target CA
    String query = "\nSELECT CEM_CA_ENTRY_ID, CEM_SRC_ENTRY_ID FROM TWFL_CEM_COLL_ENTRY_MAPPING \n"
        + " WHERE CEM_CMP_ID = "
        + cmpId
        + "\n"
        + "   AND CEM_CA_ID = "
        + colArea.getId()
        + "\n"
        + "   AND "
        + DelimitedStringTools.fixInStatementMaxExpression(" CEM_CA_ENTRY_ID IN ", entryIds, false);

    IQuery gen = new Query(ctx, query, null);
    gen.setErrMsg("Failed to get entryIds from cem.");
    // Each row maps a collaboration-area entry id to its source entry id. A source id of -1 means
    // the entry has no source entry yet.
    int[][] entryIdMap = (int[][]) gen.execute(Int2DProcessor.inst());

    // This return skips the endIteration for CemQuery; only the outer METHODNAME iteration is
    // closed.
    if (null == entryIdMap || entryIdMap.length < 1)
    {
      ctx.getPerfLog().endIteration(METHODNAME);
      return;
    }
    
    ctx.getPerfLog().endIteration("MoveToOtherCollaborationAreaEvent::CemQuery");
    
    
    FastIntArrayList newStatusEntryIds = new FastIntArrayList();
    FastIntArrayList inProcessStatusEntryIds = new FastIntArrayList();
    for (int i = 0; i < entryIdMap.length; ++i)
    {
      int key = entryIdMap[i][0];
      int val = entryIdMap[i][1];
      // New entries are cloned by their collaboration-area id. In-process entries are checked out
      // again by their source id.
      if (val == -1)
      {
        newStatusEntryIds.add(key);
      }
      else
      {
        inProcessStatusEntryIds.add(val);
      }

    }

    if (newStatusEntryIds.size() > 0)
    {
      int[] newEntryIds = newStatusEntryIds.toNativeArray();
      IEntrySet in_process_entry_set_from_src = AbstractEntrySet.getEntrySet(ctx,
                                                                             colArea.getContainer(),
                                                                             newEntryIds);
      // clone the target entries and add it to the target container
      this.addEntriesToColArea(ctx, in_process_entry_set_from_src, toCA);
    }

    // we need to delete the old entries from the CA. A drop event takes care
    // of this
    FastIntArrayList dropList = new FastIntArrayList();
    for (int i = 0; i < entryIds.length; ++i)
    {
      if (!m_notMovedEntryIds.contains(entryIds[i]))
      {
        dropList.add(entryIds[i]);
      }
    }
    int[] dropEntryIds = dropList.toNativeArray();
    if (dropEntryIds.length > 0)
    {
      new DropEvent(colArea, dropEntryIds, m_ctx.getMessage(ResourceList.WORKFLOW_INFO_MOVE_TO_OTHER_DROP).toString(),
                    null).process(ctx);
    }

    if (inProcessStatusEntryIds.size() > 0)
    {
      // In process entries are not cloned, they are checked out into the target CA.
      int[] entryIds2 = inProcessStatusEntryIds.toNativeArray();
        
      IStepAtPath initialStepAtPath = StepAtPath.getByTextPath(ctx, toCA.getWorkflow().getId(),
                                                               Workflow.DEFAULT_INITIAL_STEP_NAME);
      // and send the entries to the initial step of the target CA
      new CheckoutEvent(toCA, entryIds2, initialStepAtPath, true).process(ctx);
    }
    ctx.getPerfLog().endIteration(METHODNAME);
  }

  /**
   * addEntriesToColArea
   * 
   * This adds an entry set to a collaboration area. The entries are cloned into
   * the target container, saved, recorded in the CEM table of the target
   * collaboration area and then sent to its initial step.
   * 
   * @param ctx AustinContext
   * @param checkInEntries IEntrySet
   * @param toCA, ICollaborationArea the target collaboration area
   */
  private void addEntriesToColArea(AustinContext ctx, 
                                   IEntrySet checkInEntries, 
                                   ICollaborationArea toCA)
  {
    final String METHODNAME = "MoveToOtherCollaborationAreaEvent::addEntriesToColArea()";
    ctx.getPerfLog().beginIteration(METHODNAME);
    // get the target container
    IContainer targetContainer = toCA.getContainer();

    FastIntArrayList entryIdsList = new FastIntArrayList();
    
    // The CEM rows record the target area's source container, not the container the entries came
    // from.
    int sourceContainerId = toCA.getSrcContainer().getId();
    for (Iterator itor = checkInEntries.getIterator(); itor.hasNext();)
    {
      IEntry entry = (IEntry) itor.next();
      if (entry == null) 
      {
        logger.error("ERROR MoveToOtherCollaborationAreaEvent: entry is null");
        continue;
      }
      // clone the entry
      
      try
      {
        ctx.getPerfLog().beginIteration("MoveToOtherCollaborationAreaEvent::cloneEntry");
        IEntry tmp = entry.cloneEntry(false, targetContainer);
        ctx.getPerfLog().endIteration("MoveToOtherCollaborationAreaEvent::cloneEntry");
        if (null == tmp)
        {
          logger.error("Error Cloning Entry : " + entry.getPrimaryKey());
          m_notMovedEntryIds.add(entry.getId());
          continue;
        }
        
        int sts = 0;
        ArrayList invalidAttributeIds = new ArrayList();
        ctx.getPerfLog().beginIteration("MoveToOtherCollaborationAreaEvent::toDb");
        
        // Items are saved one by one. Categories are saved through their tree and keep the source
        // primary key. On the category path sts stays 0, so only invalid attributes can reject a
        // category.
        if (targetContainer.getContainerType() == ContainerTypeEnum.CATALOG_ENUM)
        {
          sts = ((IItem) tmp).toDB(0, invalidAttributeIds,
                                   SaveEventTypeEnum.CA_WORKFLOW_ENUM);
        }
        else
        {
          tmp.setPrimaryKey(entry.getPrimaryKeyValue().toString());
          ((ICategory) tmp).getCategoryTree().toDB(2,
                                                   invalidAttributeIds,
                                                   SaveEventTypeEnum.CA_WORKFLOW_ENUM);
        }
        ctx.getPerfLog().endIteration("MoveToOtherCollaborationAreaEvent::toDb");
        
        // An unsaved clone is skipped. It is not added to CEM and not sent to the initial step,
        // and the original is kept in the source area by the caller.
        if (sts != 0 || (invalidAttributeIds.size() > 0))
        {
          logger.debug("Could not save entry: [" + entry.getPrimaryKey() + "] invalid attrs: "
              + invalidAttributeIds);
          m_notMovedEntryIds.add(entry.getId());
          continue;
        }
        // add the entry to the target CA's CEM table
        toCA.insertIntoCem(toCA.getId(), tmp.getId(), sourceContainerId, Checks.ITEM_ID_DEFAULT_VALUE);
        // we will move these items to IN_PROGRESS below.
        entryIdsList.add(tmp.getId());
      }
      catch (AustinException e)
      {
        logger.error("Failed to save entry [" + entry.getPrimaryKey() + "] into the col area");
        m_notMovedEntryIds.add(entry.getId());
      }
    }

    // use the entries and move it into the intitial step of target collaboration area.
    ICollaborationArea tmpDefaultCA = toCA;
    IStepAtPath initialStepAtPath = StepAtPath.getByTextPath(ctx, tmpDefaultCA.getWorkflow().getId(),
                                                             Workflow.DEFAULT_INITIAL_STEP_NAME);
    int[] tmpEntryIds = entryIdsList.toNativeArray();
    // This is posted even when no entry was saved; in that case tmpEntryIds is empty.
    IWorkflowEvent enterStepsEvent = new EnterStepsEvent(tmpDefaultCA, tmpEntryIds, 
                                                         "",
                                                         null,
                                                         new IStepAtPath[]{initialStepAtPath}, 
                                                         null);
    ctx.getWorkflowMgr().postEvent(enterStepsEvent);
    ctx.getPerfLog().endIteration(METHODNAME);
  }

}
