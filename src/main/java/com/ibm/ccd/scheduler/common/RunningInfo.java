package com.ibm.ccd.scheduler.common;

import java.io.Serializable;
import java.util.Date;

/**
 * Holds information about a job running.
 *
 */
public class RunningInfo implements Serializable {
  public static final String copyright = "Licensed Material - Property of ExampleCo , 5724-I68. (C) Copyright ExampleCo Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with ExampleCo Corp.";
  private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/com/ibm/ccd/scheduler/common/RunningInfo.java#1 $";
  private static final String cvsTagName = "$Name$";

  /**
   * A shared zero-length array, used as the cleared cache value and as the toArray type hint so
   * empty results need no new allocation.
   */
  static public final RunningInfo[] EMPTY_ARRAY = new RunningInfo[0];
  
  /**
   * The -1 defaults mark ids as unset; isValid rejects any entry still holding one.
   */
  protected int threadIndex = 0;
  protected int scheduleId = -1;
  protected int jobId = -1;
  protected String m_sJobName = "<unknown>";
  protected int percentDone = 0;
  protected Date startTime = null;
  protected int userId = -1;
  protected int companyId = -1;
  protected String m_sSvcShortName = null;

  /**
   * Create a new Running Info object
   * @param sSvcShortName the short name of the service running the job
   * @param threadIndex
   * @param scheduleId
   * @param jobId
   * @param sJobName the name of the job
   * @param percentDone
   * @param startTime the date it started
   * @param userId - the userId of the person who started this job 
   * @param companyId - the companyId of the person who started this job 
   */
  public RunningInfo(String sSvcShortName,int threadIndex, int scheduleId, int jobId, String sJobName,
         int percentDone, Date startTime, int userId, int companyId) {
         
   this.threadIndex = threadIndex;
   this.scheduleId = scheduleId;
   this.jobId = jobId;
   this.m_sJobName = sJobName;
   this.m_sSvcShortName = sSvcShortName;
   this.percentDone = percentDone;
   this.startTime = startTime;
   this.userId = userId;
   this.companyId = companyId;
  }

  /**
   * Package-private. JobStatus uses this to drop entries that lack a user, company, job or
   * schedule. threadIndex and percentDone are not checked.
   */
  boolean isValid() {
    if (userId==-1 ||
        companyId==-1 ||
        jobId == -1 ||
        scheduleId == -1) {
       return false;
    }
    return true;
  }

  public String getSvcShortName() {
    return m_sSvcShortName;
  }  
  
  public int getThreadIndex() {
    return threadIndex;
  }
  
  public int getScheduleId() {
    return scheduleId;
  }
  
  public int getJobId() {
    return jobId;
  }

  public String getJobName() {
    return m_sJobName;
  }
      
  public int getPercentDone() {
    return percentDone;
  }

  public Date getStartTime() {
    return startTime;
  }
  
  public int getUserId() {
    return userId;
  }
  public int getCompanyId() {
    return companyId;
  }
  
  public String toString() {
    StringBuffer sb = new StringBuffer();
    // super.toString adds the identity hash, which tells apart two entries with the same ids, such
    // as two threads on one schedule.
    sb.append("(" + super.toString() + ") [");
    sb.append("  threadIndex: " + threadIndex + "\n");
    sb.append("  scheduleId: " + scheduleId + "\n");
    sb.append("  jobId: " + jobId + "\n");
    sb.append("  percentDone: " + percentDone + "\n");
    sb.append("  startTime: " + startTime + "\n");
    sb.append("  userId: " + userId + "\n");
    sb.append("  companyId: " + companyId + "\n");
    sb.append("  jobname: " + m_sJobName + "\n");
    sb.append("  SvcShortName: " + m_sSvcShortName + "\n");
    sb.append("]\n");
    return sb.toString();
  }
}
