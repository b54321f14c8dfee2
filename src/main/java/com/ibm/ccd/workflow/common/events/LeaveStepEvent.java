package com.ibm.ccd.workflow.common.events;

import com.ibm.ccd.workflow.common.ColAreaHistory;
import com.ibm.ccd.workflow.common.steps.FailureStep;
import com.ibm.ccd.workflow.common.steps.FixitStep;
import com.ibm.ccd.workflow.common.steps.InitialStep;
import com.ibm.ccd.workflow.common.steps.MergeStep;
import com.ibm.ccd.workflow.common.steps.NestedWorkflowStep;
import com.ibm.ccd.workflow.common.steps.StepAtPath;
import com.ibm.ccd.workflow.common.steps.SuccessStep;
import com.ibm.ccd.workflow.common.steps.TimeoutStep;
import com.ibm.ccd.workflow.interfaces.ICollaborationArea;
import com.ibm.ccd.workflow.interfaces.IStepAtPath;
import com.ibm.ccd.workflow.interfaces.IWorkflowEvent;
import com.ibm.ccd.workflow.interfaces.IWorkflowStep;

import common.context.AustinContext;
import common.enum_.gen.ColAreaEventTypeEnum;
import common.enum_.gen.WorkflowStepExitValueEnum;
import common.error.AustinException;
import common.fastcollections.FastIntArrayList;
import common.fastcollections.FastIntObjectHashMap;
import common.gendb.GenWflWfeWorkflowEvent;
import common.util.DelimitedStringTools;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

/** This class represents an LeaveStepEvent.
  * 
  * <p> See the Javadoc for WorkflowMgr for information on the context (architecture) of workflow in CCDesigner.
  *
  */
  
public class LeaveStepEvent extends AbstractWorkflowEvent
{
   public static final String copyright =
                               "Licensed Material - Property of Examplesoft , 5724-I68. (C) Copyright Examplesoft Ltd. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Ltd.";
   // Protected Fields
   protected String m_exitValue = null;

  /*********************************************************************************
   * Constructors
   *********************************************************************************/    
  /** This is the Constructor. 
    * 
    * Used for creating an event object.
    * the exitValues are just stored away.
    *
    * @param collarea The collaboration area that the event occurs in.
    * @param entries The entries that are involved in the event. Optional for some events.
    * @param comments The comments for the event. Optional.
    * @param step The step at path that is associated with the event.
    */
  public LeaveStepEvent(
                         ICollaborationArea collarea, 
                         int[] entries, 
                         String comments, 
                         IStepAtPath step, 
                         String exitValue)
                         throws AustinException
  { 
    this(collarea, entries, comments, step, true, exitValue);
  }
    

  public LeaveStepEvent(
                         ICollaborationArea collarea, 
                         int[] entries, 
                         String comments, 
                         IStepAtPath step, 
                         boolean acquireLock,
                         String exitValue)
                         throws AustinException
  { 
    super(collarea, entries, comments, step); 
    
    setEventType(ColAreaEventTypeEnum.LEAVESTEP_ENUM);

    // Other init
    m_bAcquireLock = acquireLock;
    // The field is kept in addition to setExitValue because process and logging read m_exitValue
    // directly.
    m_exitValue = exitValue;
    
    setExitValue(m_exitValue);
  }


  public boolean validateParams()
  {
    boolean sts = super.validateParams();
    
    // A leave event has no meaning without a source step, so it is invalid even if the base checks
    // pass.
    if (getSourceStepAtPath() == null)
    {
      sts = false;
    }
    
    return(sts);
  }
  
  /**
   * All entries have the same exit value code.
   *
   */
  private void setExitValues(FastIntObjectHashMap exitValues, int[] entryIds, String exitValue)
  {
    for (int i = 0; i < entryIds.length; i++)
    {
      exitValues.put(entryIds[i], exitValue);
    } 
  }
  
  /** 
   * partitionEntriesByExitValue
   * 
   * Groups the entries of this event by their exit value.
   * FIXIT is appended to the list of exit values first.
   *
   * Entries whose exit value is null or not one of the known exit values
   * are given the default exit value, which is the first one in sort order
   * that is neither TIMEOUT nor FIXIT.
   *
   * @return a FastIntArrayList[] of the entries sorted out by exit value.
   *   this is a one-to-one mapping with symbolicRcs.
   */
  public FastIntArrayList[] partitionEntriesByExitValue(ArrayList symbolicRcs, FastIntObjectHashMap entryToExitValueMap)
  {
    final String METHODNAME = "LeaveStepEvent::partitionEntriesByExitValue";
    this.getContext().getPerfLog().beginIteration(METHODNAME);
    
    String sourceStepPath = this.getSourceStepAtPath().getPathAsText();
    int[] entries = getEntryIds();

    // FIXIT is added to the caller's list itself, so the caller's later symbolicReturnCodes.get(i)
    // still matches the partition indexes, with FIXIT last.
    symbolicRcs.add(WorkflowStepExitValueEnum.FIXIT_ENUM.db);
    
    int stepWithDefaultExitValue = -1;
    String defaultRC;
    
    String[] symRcsAry = (String[])symbolicRcs.toArray(new String[ ] {});
    Arrays.sort( symRcsAry );
    
    // The sort puts the candidates for the default exit value in a stable, name-based order, so
    // the default does not depend on the order the step returns its exit values in.
    String nextDefaultRc = symRcsAry[0];
    int i = 0;
    // Skip TIMEOUT and FIXIT when choosing the default. The bound stops at the last element, so if
    // every value is TIMEOUT or FIXIT, the last sorted one becomes the default anyway.
    while(    (nextDefaultRc.equals(WorkflowStepExitValueEnum.TIMEOUT_ENUM.db) ||
               nextDefaultRc.equals(WorkflowStepExitValueEnum.FIXIT_ENUM.db))
           && i < symbolicRcs.size() - 1)
    {
      i++;
      nextDefaultRc = symRcsAry[i];
    }
    defaultRC = nextDefaultRc;
    // The index is taken from the unsorted list because the returned partitions line up with
    // symbolicRcs, not with the sorted array.
    stepWithDefaultExitValue = symbolicRcs.indexOf(defaultRC);

    FastIntArrayList[] entriesByStepExit = new FastIntArrayList[symbolicRcs.size()];
    for (i = 0; i < entriesByStepExit.length; i++)
      entriesByStepExit[i] = new FastIntArrayList();


    for (i = 0; i < entries.length; i++)
    {
      final int thisEntry = entries[i];
      String exitValue = (String)entryToExitValueMap.get(thisEntry);
      logger.debug("LeaveStepEvent(" + sourceStepPath + 
                ").partitionEntriesByExitValue before e.v. sanity check, entry=" + thisEntry + 
                ", exitValue=" + exitValue);
                
      int symRcIndex = -1;
      // A null exit value is replaced with the default in the map, so later readers of the map see
      // the value the entry was routed by.
      if (null == exitValue)
      {
        entryToExitValueMap.put(thisEntry, defaultRC);
        symRcIndex = stepWithDefaultExitValue;
      }
      else
      {
        symRcIndex = symbolicRcs.indexOf(exitValue);
        if (-1 < symRcIndex)
          ;    // known value nothing to do
        else
        {
          symRcIndex = stepWithDefaultExitValue; 
          // An unknown exit value is overwritten in the caller's map too, not only routed to the
          // default partition.
          entryToExitValueMap.put(thisEntry, defaultRC); // fix it, replacing what was sent.
        }
      }
      logger.debug("LeaveStepEvent(" + sourceStepPath + 
                ").partitionEntriesByExitValue after e.v. sanity check, entry=" + thisEntry + 
                ", exitValue=" + exitValue);
      // Every entry lands in exactly one partition. Here symRcIndex is never -1, because defaultRC
      // is always an element of symbolicRcs.
      entriesByStepExit[symRcIndex].add(thisEntry);
    }
    
    this.getContext().getPerfLog().endIteration(METHODNAME);
    return entriesByStepExit;
  }


  /** Process the event.
    *
    *@param ctx The AustinContext context object.
    *
    *@exception Public AustinException exception.
    */
  public void process(AustinContext ctx)
               throws AustinException
  {
    setContext(ctx);
    ICollaborationArea collArea = this.getCollaborationArea();
    IStepAtPath sourceStepAtPath = this.getSourceStepAtPath();
    IWorkflowStep sourceStep = sourceStepAtPath.getStep();
    int[] entries = getEntryIds();
    FastIntObjectHashMap exitValues = new FastIntObjectHashMap();
        
    if (sourceStep == null)
    {
      String msg = "Null Source Step in StaticEventHandler for LeaveStepEvent, this = " + this ;
      logger.error( msg );
      throw new RuntimeException(msg);                  
    }
      
    final String METHODNAME = "LeaveStepEvent::staticEventHandler2";
    ctx.getPerfLog().beginIteration(METHODNAME);
    
    // Overlay default values of exit value onto the hash structure.
    for (int i = 0; i < entries.length; i++)
    {
      final int thisEntry = entries[i];
      // Every entry starts with the event's own exit value. The OUT() script and the step may then
      // change it per entry.
      exitValues.put(thisEntry, getExitValue());
    }
    
    
    
    // IF NOT FIXIT
    // Run the OUT() script and let the step decide which entries move out.
    boolean isFixitExit = (m_exitValue.equals(WorkflowStepExitValueEnum.FIXIT_ENUM.db));
    if (!isFixitExit)
    {
      // If the source step is not a merge, the script runs before the entries are filtered.
      if (!(sourceStep instanceof MergeStep)) 
      {
        try 
        {
          runScriptFunction(sourceStep, "OUT", sourceStepAtPath.getPathAsText(), exitValues);
        }
        catch ( Exception e )
        {
          // Script failures are logged and swallowed, so the entries still leave the step.
          AbstractWorkflowEvent.logger.error( "OUT() script execution exception=" + e + ", event=" + this , e );
        }
      }
        
      // The step returns the entries that move out; null ends the event here.
      entries = sourceStep.getEntrySetForMoveOut(this, entries, sourceStepAtPath, exitValues);
      if (entries == null)
      {
        ctx.getPerfLog().endIteration(METHODNAME);
        return;
      }
      else
        setEntryIds(entries);
        
      // A merge step runs the script after the entries are filtered.
      if (sourceStep instanceof MergeStep) 
      {
        try 
        {
          runScriptFunction(sourceStep, "OUT", sourceStepAtPath.getPathAsText(), exitValues);
        }
        catch ( Exception e )
        {
          AbstractWorkflowEvent.logger.error( "OUT() script execution exception=" + e + ", event=" + this );
        }
      }
    } // end (!isFixitExit)
      
    this.setEntryIds(entries);
    

    // Terminal steps give all entries their own exit value.
    if (  sourceStep instanceof SuccessStep )
      setExitValues(exitValues, entries, WorkflowStepExitValueEnum.SUCCESS_ENUM.db);
    else if (sourceStep instanceof FailureStep )
      setExitValues(exitValues, entries, WorkflowStepExitValueEnum.FAILURE_ENUM.db);
    else if ( sourceStep instanceof InitialStep )
      setExitValues(exitValues, entries, WorkflowStepExitValueEnum.DONE_ENUM.db);
    else if ( sourceStep instanceof TimeoutStep )
      setExitValues(exitValues, entries, WorkflowStepExitValueEnum.TIMEOUT_ENUM.db);


    // A copy is made because partitionEntriesByExitValue appends FIXIT to this list.
    ArrayList symbolicReturnCodes = new ArrayList(sourceStep.getExitValues());
    
      
    FastIntArrayList[] entriesByExitValue = partitionEntriesByExitValue(symbolicReturnCodes, exitValues);
    
    for (int i = 0; i < entriesByExitValue.length; ++i) 
    {
      FastIntArrayList partition = entriesByExitValue[i];
      if (partition.size() == 0)
        continue;
      
      String symbolicStepExitValue = (String)symbolicReturnCodes.get(i);

      HashSet activatedSteps = (HashSet)sourceStep.getNextStepsForExitValue(symbolicStepExitValue);
      IStepAtPath[] activatedStepsAtPath = new IStepAtPath[activatedSteps.size()];
      Map workflowSteps = sourceStep.getWorkflow().getSteps();

      if (!isFixitExit)
      {
        int j = 0;
        // Map each next step name to its sibling step at path.
        for (Iterator stepIterator = activatedSteps.iterator(); stepIterator.hasNext();)
        {
          IWorkflowStep tmpStep = (IWorkflowStep)workflowSteps.get((String)stepIterator.next());
          activatedStepsAtPath[j] = sourceStepAtPath.getSibling(tmpStep);
          j++;
        }
      }
      else
      { // EXIT() is a FIXIT case
        // The entries go to the fixit step of the area's workflow.
        activatedStepsAtPath[0] = StepAtPath.getWorkflowFixitStep(ctx, 
                                                    collArea.getWorkflow());
      }
      
      IWorkflowEvent nextEvent = null;
      
      IStepAtPath lastStepAtPath = getPriorStepAtPath();

      try
      {
        int[] partitionEntryIds = partition.toNativeArray();
        if (sourceStep instanceof NestedWorkflowStep)
        {
          // THIS IS A NESTED STEP
          if (lastStepAtPath != null && lastStepAtPath.pathDepth() == sourceStepAtPath.pathDepth())
          {
            // Coming from a step at the same depth: enter the nested workflow's initial step.
            IStepAtPath nestedInitialStepAtPath = sourceStepAtPath.getNestedWorkflowInitialStep();
            IStepAtPath[] nestedInitialStepsAtPath = {nestedInitialStepAtPath};
            nextEvent = 
                new EnterStepsEvent(collArea, partitionEntryIds, "", getSourceStepAtPath(), nestedInitialStepsAtPath, m_bAcquireLock, symbolicStepExitValue);
          }
          else
          {
            nextEvent = 
                new EnterStepsEvent(collArea, partitionEntryIds, "", getSourceStepAtPath(), activatedStepsAtPath, m_bAcquireLock, symbolicStepExitValue);
          }
        }
        else if (  ( (    sourceStep instanceof SuccessStep
                       && 1 < sourceStepAtPath.pathDepth()
                    ) /* IS LAST STEP in a nested workflow */
                    || (    sourceStep instanceof FailureStep
                            && 1 < sourceStepAtPath.pathDepth() /* IS LAST STEP in a nested workflow */
                    ) 
                 ) )
        {
          // Leave the nested workflow step that contains this workflow.
          IStepAtPath parentPath = sourceStepAtPath.getParent();
          nextEvent = new LeaveStepEvent(collArea, partitionEntryIds, "", parentPath, symbolicStepExitValue);
          // The prior step tells the parent's LeaveStepEvent which depth it came from, which the
          // nested-step test above relies on.
          nextEvent.setPriorStepAtPath(sourceStepAtPath);
          if (logger.isDebugEnabled())
          {
            logger.debug("LeaveStepEvent generates EndNestedWorkflowEvent leaving nested workflow final step "
                            + ", generates event=" + nextEvent);
          }
        }
        // FIXIT CHECKIN or success is a checkin
        else if (    ( sourceStep instanceof FixitStep 
                       && symbolicStepExitValue.equals(WorkflowStepExitValueEnum.CHECKIN_ENUM.db)
                     )
                     || sourceStep instanceof SuccessStep
               )
        {
          nextEvent = new CheckinEvent(this.getCollaborationArea(), partitionEntryIds, "", getSourceStepAtPath());
          if (logger.isDebugEnabled())
          {
            logger.debug("LeaveStepEvent is posting CheckinEvent =" + nextEvent);
          }
        }
        // FIXIT DROP is a drop
        else if (    ( sourceStep instanceof FixitStep 
                       && symbolicStepExitValue.equals(WorkflowStepExitValueEnum.DROP_ENUM.db)
                     )
                     || sourceStep instanceof FailureStep
                )
        {
          nextEvent = new DropEvent(this.getCollaborationArea(), partitionEntryIds, "", getSourceStepAtPath());
          if (logger.isDebugEnabled())
          {
            logger.debug("LeaveStepEvent is posting DropEvent =" + nextEvent);
          }
        }
        else
        { // All other steps: enter the next steps.
          nextEvent = new EnterStepsEvent(collArea, partitionEntryIds, "", getSourceStepAtPath(), activatedStepsAtPath, 
                                                                                           m_bAcquireLock, 
                                                                                           symbolicStepExitValue);
         
          if (logger.isDebugEnabled())
          {
            logger.debug("LeaveStepEvent general case, generates event=" + nextEvent);
         }
        }

        // Release the active lock on entries reserved at the source step.
        if (null != getCollaborationArea().getReservedEntries(partitionEntryIds, getSourceStepAtPath()))
        {
          ReleaseActiveLockEvent releaseLEvent = new ReleaseActiveLockEvent(collArea, partitionEntryIds, "", getSourceStepAtPath());
          this.getContext().getWorkflowMgr().postEvent(releaseLEvent);
        }
        this.getContext().getWorkflowMgr().postEvent(nextEvent);

      }
      catch ( Throwable e )
      {
        logger.error( e );
        Iterator stepIter = activatedSteps.iterator(); 
        while (stepIter.hasNext())
        {
          logger.error("Object = " + stepIter.next().getClass().getName());
        }
        throw new AustinException(e);
      }
    }

    // The delete uses the entry ids as filtered by the step, so entries held back by
    // getEntrySetForMoveOut remain at the source step.
    deleteEntryIdsFromCae();

    ColAreaHistory.logColAreaEntryEvent(this);
    ctx.getPerfLog().endIteration(METHODNAME);
  }

  /**
   * Do the DELETE FROM CAE block for this event.
   * 
   */
  protected void deleteEntryIdsFromCae()
  {
    final String METHODNAME = "LeaveStepEvent::deleteEntryIdsFromCae";
    this.getContext().getPerfLog().beginIteration(METHODNAME);
    AustinContext ctx = getContext();
    ICollaborationArea colArea = this.getCollaborationArea();
    IStepAtPath sourceStepAtPath = this.getSourceStepAtPath();
    int[] entries = this.getEntryIds();
    int cmpId = ctx.getCompanyId();
    // With no entries there is nothing to delete. Returning early also avoids building an empty IN
    // list.
    if (entries == null || entries.length < 1)
    {
      return;
    } 

    String prefix = "\nDELETE FROM TWFL_CAE_COLL_AREA_ENTRY \n"
                      + "WHERE CAE_CMP_ID = " + cmpId + "\n"
                      + "  AND CAE_CA_ID = " + colArea.getId() + "\n"
                      + "  AND CAE_STEP_PATH_ID = " + sourceStepAtPath.getPathDb().getId() + "\n"
                      + "  AND ";

    // The helper builds the IN expression over all ids; the SQL is assembled from ints only.
    String dynSql = DelimitedStringTools.fixInStatementMaxExpression(" CAE_ENTRY_ID IN ",
                                                                    entries, false);

    String sql = prefix + dynSql;

    ctx.getDBContext().executeUpdate(sql);
    
    this.getContext().getPerfLog().endIteration(METHODNAME);
  }

  /** Tweak Attributes
    * Adds the exit value and, if present, the comment to the attribute map.
    * 
    * @param attrMap The attribute hashmap for the event that is obtained in the logEvent method.
    * 
    * @exception AustinException
  */  
  public String tweakAttributesForLogging(HashMap attrMap)
                   throws AustinException
  {
    java.util.ArrayList tmpList = new java.util.ArrayList();
    
    if (getSourceStepAtPath() == null)
    {
      throw new AustinException("null sourceStepAtPath");
    }
    
    // The value is logged as a one-element list, the shape the attribute map expects. A comment is
    // added only when non-empty; getComment must not be null.
    tmpList.add(m_exitValue);
    attrMap.put("EXIT_VALUE", tmpList);

    if (getComment().length() > 0)
    {
        ArrayList tmpList2 = new ArrayList();
        tmpList2.add(getComment());
        attrMap.put("COMMENT", tmpList2);
    }
    
    return(null);
  }
  

  
  /** This method creates the GenDbObject(s) for persistance. 
    * We override this because we have to set the exit_value in the GenDbObject.
    * 
    *@param ctx Austin Context object.
    * 
    */
  public Object[] createGenDbObjectsForPersistence(AustinContext ctx)
  {
    java.lang.Object[] genObjs = super.createGenDbObjectsForPersistence(ctx);
    GenWflWfeWorkflowEvent tmpWfe = (GenWflWfeWorkflowEvent) genObjs[0];
   
    String exitValue = getExitValue();
    // An event without an exit value cannot be persisted, so this throws rather than storing an
    // empty value.
    if (exitValue == null || exitValue.equals(""))
    {
      throw new AustinException("ExitValue not set for the LeaveStepEvent");
    }
    tmpWfe.setExitValue(exitValue);
    
    return(genObjs);
  }

}
