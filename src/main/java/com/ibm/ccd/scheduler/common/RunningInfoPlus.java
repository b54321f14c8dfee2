/*
 * Copies one job schedule's in-progress performance data from an IPerfLog into a serializable
 * holder, such as the value JobStatus.getRunningInfoPlusByJobId returns. The constructor does all
 * the work and the getters only read the stored fields.
 */
package com.ibm.ccd.scheduler.common;

import com.ibm.ccd.perf.interfaces.IPerfLog;

import common.util.StringUtils;

import java.io.Serializable;

/**
 * Holds information about a job that is running.  This is like a 
 *  RunningInfo object but has additional information for debugging
 * 
 *
 */
public class RunningInfoPlus implements Serializable {
  public static final String copyright = "Licensed Material - Property of ExampleCo , 5724-I68. (C) Copyright ExampleCo Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with ExampleCo Corp.";
  private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/com/ibm/ccd/scheduler/common/RunningInfoPlus.java#1 $";
  private static final String cvsTagName = "$Name:  $";

  protected int m_iJobId;
  protected int m_iSchId;
  /**
   * Stays null when the perf log has no schedule perf log, and so does the debug log.
   */
  protected int[] m_aiSchDetail;
  protected String m_sDebugLog;
  protected String[][] m_sPerfInfo;

  /**
   * Create a new RunningInfoPlus from an IPerfLog object that is fetched 
   *  locally
   */
  public RunningInfoPlus(int iJobId, int iSchId, IPerfLog perfLog) {
    m_iJobId = iJobId;
    m_iSchId = iSchId;
    
    // perfLog must not be null, because it is dereferenced here and below.
    if (null != perfLog.getSchedulePerfLog()) {
      m_aiSchDetail = perfLog.getSchedulePerfLog().getPercentCompleteTracker();
      // Each newline becomes "<br>\n" so the log shows line by line as HTML.
      m_sDebugLog = StringUtils.replaceString(perfLog.getSchedulePerfLog().getDebugLog(),"\n","<br>\n");
    }
    m_sPerfInfo = perfLog.dumpInProgress();
  }
  
 
  public int getJobId() {
    return m_iJobId;
  }
  
  public int getScheduleId() {
    return m_iSchId;
  }
  
  /**
   * Returns the stored array itself, so a caller's changes show through.
   */
  public int[] getSchDetail() {
    return m_aiSchDetail;
  }

  public String getDebugLog() {
    return m_sDebugLog;
  }
  
  public String[][] getPerfInfo() {
    return m_sPerfInfo;
  }
}
