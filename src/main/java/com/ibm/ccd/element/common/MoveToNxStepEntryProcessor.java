package com.ibm.ccd.element.common;

import com.ibm.ccd.element.interfaces.IEntrySet;
import com.ibm.ccd.element.interfaces.IWorkEntryList;
import com.ibm.ccd.workflow.common.events.LeaveStepEvent;
import com.ibm.ccd.workflow.interfaces.ICollaborationArea;
import com.ibm.ccd.workflow.interfaces.IStepAtPath;

import common.context.AustinContext;
import common.error.AustinException;
import common.gendb.GenCtgEprEntryProcessorRun;
import common.logger.Logger;

/**
 * Entry processors takes in the information about the step at path and a comment and then
 * creates a LeaveStepEvent and posts it to the workflow manager.
 */
public class MoveToNxStepEntryProcessor
       extends AbstractEntryProcessor
{
  public static final String copyright = "Licensed Material - Property of Example Corp , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
  private static Logger logger = Logger.getLogger(MoveToNxStepEntryProcessor.class.getName());
  private IEntrySet _entrySet = null;
  private String _comment = null;
  private IStepAtPath _stepAtPath = null;
  private ICollaborationArea _colArea;
  private String _exitValue;

  /**
   * Responsible for moving an entry in a processQ to the next step specified in a step_at_path
   * @param ctx the context
   * @param colArea the collaboration area associated with the work entry
   * @param stepAtPath the step the entries leave
   * @param entrySet the work entry which needs to be moved
   * @param processQ the process Q
   * @param startIndex the starting entry
   * @param endIndex the ending entry
   * @param exitValue the value that chooses the exit
   * @param commentsToAppend the comments when going out of the step
   */
  public MoveToNxStepEntryProcessor(AustinContext ctx, ICollaborationArea colArea,
         IStepAtPath stepAtPath, IEntrySet entrySet, IWorkEntryList processQ,
         int startIndex, int endIndex, String exitValue, String commentsToAppend)
         throws AustinException
  {
    super(ctx, processQ, startIndex, endIndex, null);
    _colArea = colArea;
    _exitValue = exitValue;
    _stepAtPath = stepAtPath;
    _comment = commentsToAppend;
    _entrySet = entrySet;

  }

  public String getRunnableName()
  {
    StringBuffer name = new StringBuffer("MoveToNxStepEntryProcessor for [");
    name.append(_colArea.getName());
    name.append("] @ "); name.append(System.currentTimeMillis());
    return name.toString();
  }

  public String getType()  { return "WFL_MOVE"; }

  public boolean processEntries(EntryProcessingLogger logger,
           GenCtgEprEntryProcessorRun processQRun, boolean continuedPause)
  {
    try
    {
      _ctx.getDBContext().useTransaction();


      // The event carries every id in the entry set, so all entries leave the step together
      // through the exit chosen by the exit value.
      LeaveStepEvent event = new LeaveStepEvent(_colArea, _entrySet.getIdSource().getIds(), _comment, _stepAtPath, _exitValue);
      _ctx.getWorkflowMgr().postEvent(event);

      // The processed count is the size of the whole set, not the start to end index range passed
      // to the constructor.
      _processed = _entrySet.getSize();

      // The commit comes after the event is posted, so a failure while posting rolls back the
      // whole move.
      _ctx.getDBContext().commit();
    }
    catch (Exception e)
    {
      // The flag is only ever cleared here, so the return value depends on what it held before
      // this call.
      _lastRunSuccessful = false ;
      MoveToNxStepEntryProcessor.logger.error("Error occured in entryprocessor run", e);
      _ctx.getDBContext().rollback();
    }
    finally
    {
      // The logger passed in is closed whether the run succeeds or fails.
      if (logger != null) logger.close();
    }

    return _lastRunSuccessful;
  }
}
