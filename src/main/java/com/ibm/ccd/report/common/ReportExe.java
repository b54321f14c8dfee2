/*
 * Runs one scheduled report generation, identified by the single "report_id" parameter. execute
 * creates a fresh SynchProgress, finds the report through the context's report manager and
 * generates it inside a database transaction. It commits, then sends any generated documents to
 * the report's destination through QueueManager. A localized status message is kept for
 * getReturnValue. getProgress polls the same progress object that generation updates.
 */
package com.ibm.ccd.report.common;

import com.ibm.ccd.connectivity.common.QueueManager;
import com.ibm.ccd.docstore.interfaces.IDoc;
import com.ibm.ccd.report.interfaces.IReport;

import common.context.AustinContext;
import common.error.AustinException;
import common.locale.ResourceList;
import common.util.Checks;
import common.util.IExecutable;
import common.util.IProgress;
import common.util.SynchProgress;

import java.util.HashMap;

/**
 * ReportExe: is an executable used to generate a report scheduled by a job
 *
 */
public class ReportExe implements IExecutable
{
  public static final String copyright = "Licensed Material - Property of IBM , " + 
  "5724-I68. (C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. US Government " + 
  "Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule " + 
  "Contract with IBM Corp.";
  
  private final static String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/com/ibm/ccd/report/common/ReportExe.java#1 $";
  private final static String cvsTagName = "$Name:  $"; 
  /**
   * Stays null until execute records success or a generation error; until then getReturnValue
   * returns the processing message.
   */
  protected String m_sReturnValue = null;     // Stores the return value
  protected IProgress m_progress = null;
  /**
   * Assigned only on the first execute call, so later calls keep using the first context for
   * messages.
   */
  private AustinContext m_ctx = null;
  
  
  /**
   * Returns 0 before execute has created a progress object, and otherwise reads the percentage
   * while locking that object.
   */
  public int getProgress()
  {
    if(m_progress == null)
      return 0;
    
    synchronized(m_progress)
    {
      return m_progress.getPercentCompleted();
    }
  }
  
  /**
   * Nothing to kill; always returns false.
   *
   */
  public boolean _kill()
  {
    return false;
  }
  
  public String[] getRequiredParams()
  {
    return new String[] { "report_id" };
  }

  public String[] getAddedParams() {
    // None
    return new String[] {};
  }

  public String getDescription(AustinContext ctx)
  {
    return ctx.getMessage( ResourceList.REPORT_INFO_REPORT_GENERATION ).toString();
  }
  
  /**
   * Execute this executable.
   *
   * @param hmParams The HashMap that stores parameters
   */
  public boolean execute( AustinContext ctx, HashMap hmParams ) throws AustinException
  {
    // Exactly one entry is accepted, matching getRequiredParams; an empty map or a map with two or
    // more entries throws.
    if ( hmParams.size() != 1 )
      throw new AustinException( "Not enough parameters" );
    
    if ( m_ctx == null )
      m_ctx = ctx;
    
    // A new progress object on each call replaces the one getProgress reads.
    m_progress = new SynchProgress( ctx );

    int iReportId = Checks.checkReportInstanceId( (String) hmParams.get("report_id") );
    ctx.getDBContext().useTransaction();
    try {
      
      // Per ReportMgr, this is null when no instance row or report script exists or when no
      // distribution matches the destination id.
      IReport report = ctx.getReportMgr().getReportById( iReportId );
      
      if ( null == report )
        throw new AustinException( "Invalid report id:" + iReportId );
      
      IDoc[] docs = null;
      try
      {
        docs = report.generate( m_progress );
      }
      catch ( AustinException e )
      {
        // A generation failure is reported by returning false with an error message, after a
        // rollback, instead of by throwing.
        m_sReturnValue = m_ctx.getMessage( ResourceList.REPORTS_ERROR_REPORT_GEN ).toString();
        ctx.getDBContext().rollback();
        ctx.getDBContext().cleanUp();
        return false;
      }
      
      // Commits before queueing, so a later queue failure is thrown after the report data is
      // already committed.
      ctx.getDBContext().commit();
      boolean queueSuccess = true;
      // generate returns null when a non-AustinException occurred; then nothing is queued and the
      // run still counts as a success.
      if(null != docs)
      {
        queueSuccess = QueueManager.handleOutBound(ctx, docs, Integer.toString(report.getDestinationId()), null, "Report");
      }
      
      if(!queueSuccess)
      {
        throw new AustinException("Failed to queue the generated document");
      }
    
      m_sReturnValue = m_ctx.getMessage( ResourceList.REPORT_INFO_SUCCESS_GEN ).toString();
 
      return true;
    }
    catch ( AustinException e ) {
      // Rolls back and rethrows; the finally block still cleans up the DB context.
      ctx.getDBContext().rollback();
      throw e;
    }
    finally
    {
      ctx.getDBContext().cleanUp();
    }
  }

  public String getReturnValue()
  {
    return ( null == m_sReturnValue ) ? 
           m_ctx.getMessage( ResourceList.SCHEDULER_INFO_PROCESSING ).toString() : 
           m_sReturnValue;
  }
}
