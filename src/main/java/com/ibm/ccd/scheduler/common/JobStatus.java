package com.ibm.ccd.scheduler.common;

import com.ibm.ccd.admin.interfaces.IRemoteScheduler;
import com.ibm.ccd.admin.interfaces.IRemoteSvc;
import com.ibm.ccd.admin.util.RMIUtils;
import com.ibm.ccd.admin.util.SvcProxy;

import common.context.AustinContext;
import common.enum_.gen.AdminSvcTypeEnum;
import common.jspTools.UtilBean;
import common.locale.ResourceList;
import common.logger.Logger;
import common.menu.Tools;
import common.selectBeans.BackLink;

import java.util.ArrayList;

/**
 * Utility class to keep track of all the scheduleThreads that are running
 *  This data is cached, but if the cache is 50 milliseconds old or older, a
 *  new set of data is pulled from ALL schedulers.  
 *  
 *  Also contains a lot of utility code to get the various scripts to
 *  view job / schedule info
 *
 */
public class JobStatus {
  public static final String copyright = "Licensed Material - Property of ExampleCo , 5724-I68. (C) Copyright ExampleCo Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with ExampleCo Corp.";
  private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/com/ibm/ccd/scheduler/common/JobStatus.java#1 $";
  private static final String cvsTagName = "$Name:  $";

 
  static private Logger logger = Logger.getLogger(JobStatus.class.getName());

  // the running cache status
  static protected boolean m_cached;
  static protected long    m_cacheTime;   
  static protected volatile RunningInfo[] m_status = RunningInfo.EMPTY_ARRAY;

  /**
   * update the status cache from all  scheduler services 
   * loops through all scheduler Services and makes an aggregate list of 
   *  all running schedule threads.
   */
  static public RunningInfo[] _updateStatus() {
    int i;

    // the old running data stays visible until the new set is complete
      
    try {
     // An empty or null name list empties the running data but leaves the cache flags untouched,
     // so the next getCached call tries again.
     ArrayList allNames = RMIUtils.findSvcFullNames();
     
     if (null != allNames) {
       ArrayList vc = new ArrayList();
       // go through each of the names we found in JNDI
       for (i=0; i<allNames.size(); i++) {
         String sSvcFullName = (String)allNames.get(i);
       
         SvcProxy sSvcProxy = new SvcProxy(sSvcFullName);     
         // Only services that report the scheduler type are asked for running info. Other admin
         // services found under the same names are skipped.
         if (AdminSvcTypeEnum.SCHEDULER_ENUM.getNonLocalizedString().equals(sSvcProxy.getType())) {         
           IRemoteSvc sIRemoteSvc = sSvcProxy.getSvc();
         
           if (null!=sIRemoteSvc) {
             // get a list of running info
             RunningInfo[] aRunningInfo = null;
             try {
               aRunningInfo = ((IRemoteScheduler)sIRemoteSvc).getRunningInfo();
             } catch (Exception e) {
               logger.warn("Error retrieving the running job data from " + sSvcFullName, e);
             }
             if (null != aRunningInfo) {
          
               int j;
               for (j=0;j<aRunningInfo.length;j++) {
                 // Null entries and entries that fail isValid are dropped, so every cached element
                 // has a real user, company, job and schedule id.
                 if (null != aRunningInfo[j]) {
                   if (aRunningInfo[j].isValid()) {
                    vc.add(aRunningInfo[j]);
                   }
                 }
               }
             }
           }
         }
       }
       
       // now set the status data
       synchronized (JobStatus.class) {
         // When nothing was collected, toArray hands back the shared EMPTY_ARRAY itself. Otherwise
         // it returns a new array sized to the list.
         m_status = (RunningInfo[]) vc.toArray(RunningInfo.EMPTY_ARRAY);
       }
       
       // The cache is stamped only after a full pass over every service. An exception outside a
       // single service call skips this and leaves m_status empty.
       m_cached = true;
       m_cacheTime = System.currentTimeMillis();
     } else {
       m_status = RunningInfo.EMPTY_ARRAY;
     }
    } catch (Exception e) {
      logger.warn("Error retrieving the running job data", e);
      m_status = RunningInfo.EMPTY_ARRAY;
    }
    // Never null: callers always get an array, empty on error or when nothing is running.
    return m_status;
  }

  /**
   * For a given job, get the running information from the first
   *  SchedulerSvc that has it, in case the SchedulerSvc's are on different
   *  app servers.
   * @param iJobId - the id of the job to retrieve
   */
  static public RunningInfoPlus getRunningInfoPlusByJobId(int iJobId) {
    // Services are asked in the order the names come back, and the first non-null answer wins.
    // Later services are not contacted.
    int i;
    RunningInfoPlus runningInfo = null;

    try {
     ArrayList allNames = RMIUtils.findSvcFullNames();
     
     if (null != allNames) {
       // go through each of the names we found in JNDI
       for (i=0; i<allNames.size(); i++) {
         String sSvcFullName = (String)allNames.get(i);
       
         SvcProxy sSvcProxy = new SvcProxy(sSvcFullName);     
         if (AdminSvcTypeEnum.SCHEDULER_ENUM.getNonLocalizedString().equals(sSvcProxy.getType())) {         
           IRemoteSvc sIRemoteSvc = sSvcProxy.getSvc();
         
           if (null!=sIRemoteSvc) {
             // get a list of running info
             runningInfo = ((IRemoteScheduler)sIRemoteSvc).getRunningInfoPlusByJobId(iJobId);

             // if there is info, then break out of the loop
             if (null != runningInfo) {
               break;
             } else {
               runningInfo = null;
             }
           }
         }
       }
     }

    } catch (Exception e) {
      logger.warn("Error retrieving the running job running info plus", e);
    }
    // Null when no scheduler knows the job, when no names are found, or when any call throws.
    return runningInfo;
  }

  /**
   * Internal - return the cached status 
   */
  static protected RunningInfo[] getCached() {
    // update if the cache is 50 milliseconds old or older
    if (!m_cached || ((System.currentTimeMillis() - m_cacheTime)>=50)) {
      return _updateStatus();
    }
    return m_status;  
  }

  /**
   * force an update the next time the data is needed 
   */
  static public void forceRefresh() {
    // The current array is kept, so readers still see the old data until the next getCached call
    // refetches.
    m_cached = false;
  }

  /**
   * get an array of the currently running runningInfo objects for a given
   *  job.  There may be duplicate schedules IF there are multiple
   *  threads running on the same schedule.
   
   * @param jobId - the id to retrieve
   */
  static public RunningInfo[] getRunningByJobId(int jobId) {
    int i;
    ArrayList vc = new ArrayList();

    // The return value is ignored; the loop below reads m_status, which getCached has just
    // refreshed if it was stale.
    getCached();

    // This is a linear scan over every running thread. Several entries for one job mean several
    // threads.
    for (i=0;i<m_status.length;i++) {
      if (m_status[i].jobId == jobId) {
        vc.add(m_status[i]);
      }
    }
    
    return (RunningInfo[])vc.toArray(new RunningInfo[0]);   
  }
  

  /**
   * get an array of the currently running runningInfo objects for a given
   *  schedule.  There may be duplicate schedules IF there are multiple
   *  threads running on the same schedule.
   
   * @param schId - the id to retrieve
   */
  static public RunningInfo[] getRunningBySchId(int schId) {
    int i;
    ArrayList vc = new ArrayList();

    getCached();

    for (i=0;i<m_status.length;i++) {
      if (m_status[i].scheduleId == schId) {
        vc.add(m_status[i]);
      }
    }
    
    return (RunningInfo[])vc.toArray(new RunningInfo[0]);   
  }
  
  /**
   * get an array of the currently running runningInfo objects for a given
   *  user and company.  There may be duplicate schedules IF there are multiple
   *  threads running under the same user.
   * @param userId - the userId to find, -1 for any user
   * @param companyId - the companyId to find
   */
  static public RunningInfo[] getRunningByUserCmpId(int userId, int companyId) {
    int i;
    ArrayList vc = new ArrayList();

    getCached();

    for (i=0;i<m_status.length;i++) {
      // Only the user id accepts -1 as "any". The company must always match exactly.
      if ((companyId == m_status[i].companyId) && 
          ((userId == -1) || (m_status[i].userId == userId))) {
        vc.add(m_status[i]);
      }
    }
    
    return (RunningInfo[])vc.toArray(new RunningInfo[0]);   
  }
  
  
  /**
   * Create the form strings to submit calls to get various job objects
   
   * @param link what back link to use to get back
   */
   public static String getJobForm(AustinContext context, BackLink link) {
           
     // Each form below has hidden fields that a matching JavaScript function fills in and then
     // submits. The form and field names must stay in step with those functions and with callers
     // such as getHTMLforJob, which emits submit_view_running.
     StringBuffer sb = new StringBuffer(100); 
     
     sb.append("<form method=post name=job_detail_form action=\"" + 
                Tools.getURL(context,ResourceList.PAGE_OBJ_JOB_DETAILS) + "\">"); 
     sb.append("<input type=hidden name=job_id value=''>");     
     sb.append("<input type=hidden name=doit value='view'>");
     // Every form carries the same back link, so each target page can return to the page that
     // rendered these forms.
     sb.append(link.getIntoForm());
     sb.append("</form>"); 
   
     sb.append("<form method=post name=job_run_form action=\"" + 
                Tools.getURL(context,ResourceList.PAGE_OBJ_COMPLETE_STATUS) + "\">"); 
     sb.append("<input type=hidden name=job_id value=''>");     
     sb.append(link.getIntoForm());
     sb.append("</form>"); 
     sb.append("<script language=\"JavaScript\">");
     sb.append("function submit_job_detail_form(id) {");
     sb.append("    var f = document.job_detail_form;");
     sb.append("    f.job_id.value = id;");
     sb.append("    f.submit();");
     sb.append("    return false;");
     sb.append("}");
     sb.append("function submit_job_run_form(id) {");
     sb.append("    var f = document.job_run_form;");
     sb.append("    f.job_id.value = id;");
     sb.append("    f.submit();");
     sb.append("    return false;");     
     sb.append("}");
     sb.append("</script>");   

     // The schedule id -1 combined with a job id is what getHTMLforJob sends to view a job's
     // running state as a whole.
     sb.append("<form method=post name=view_running_form action=\"" + 
               Tools.getURL(context,ResourceList.PAGE_OBJ_SCHEDULE_POPUP) 
               + "\">"); 
     sb.append("<input type=hidden name=job_id value=''>");     
     sb.append("<input type=hidden name=sch_id value=''>"); 
     sb.append("<input type=hidden name=doit value='view'>");
     sb.append(link.getIntoForm());
     sb.append("</form>");
     sb.append("<script language=\"JavaScript\">");
     sb.append("function submit_view_running(id, job_id) {");
     sb.append("    var f = document.view_running_form;");
     sb.append("    f.sch_id.value = id;");
     sb.append("    f.job_id.value = job_id;");
     sb.append("    f.submit();");
     sb.append("    return false;");
     sb.append("}");
     sb.append("</script>");
     
     sb.append("<form method=post name=schedule_run_info_form action=\"" +
                Tools.getURL(context,ResourceList.PAGE_OBJ_SCHEDULE_RUN_INFO) 
          +  "\">");
     sb.append("<input type=hidden name=job_id value=''>");
     sb.append("<input type=hidden name=sch_id value=''>");
     // sch_index picks one running thread of a schedule, since one schedule may run on several
     // threads at once.
     sb.append("<input type=hidden name=sch_index value=''>");
     sb.append(link.getIntoForm());
     sb.append("</form>");
     sb.append("<script language=\"JavaScript\">");
     sb.append("function submit_schedule_run_info(job_id, sch_id, sch_index) {");
     sb.append("    var f = document.schedule_run_info_form;");
     sb.append("    f.job_id.value = job_id;");
     sb.append("    f.sch_id.value = sch_id;");
     sb.append("    f.sch_index.value = sch_index;");
     sb.append("    f.submit();");
     sb.append("    return false;");
     sb.append("}");
     sb.append("</script>");
     
     sb.append("<form method=post name=schedule_run_perf_info_form action=\"" +
                Tools.getURL(context,ResourceList.PAGE_OBJ_SCHEDULE_RUN_PERF_INFO) 
          +  "\">");
     sb.append("<input type=hidden name=job_id value=''>");
     sb.append("<input type=hidden name=sch_id value=''>");
     sb.append("<input type=hidden name=sch_index value=''>");
     sb.append(link.getIntoForm());
     sb.append("</form>");
     sb.append("<script language=\"JavaScript\">");
     sb.append("function submit_schedule_run_perf_info(job_id, sch_id, sch_index) {");
     sb.append("    var f = document.schedule_run_perf_info_form;");
     sb.append("    f.job_id.value = job_id;");
     sb.append("    f.sch_id.value = sch_id;");
     sb.append("    f.sch_index.value = sch_index;");
     sb.append("    f.submit();");
     sb.append("    return false;");
     sb.append("}");
     sb.append("</script>");

     sb.append("<form method=post name=schedule_run_debug_info_form action=\"" +
                Tools.getURL(context,ResourceList.PAGE_OBJ_SCHEDULE_RUN_DEBUG_INFO) 
          +  "\">");
     sb.append("<input type=hidden name=job_id value=''>");
     sb.append("<input type=hidden name=sch_id value=''>");
     sb.append("<input type=hidden name=sch_index value=''>");
     sb.append(link.getIntoForm());
     sb.append("</form>");
     sb.append("<script language=\"JavaScript\">");
     sb.append("function submit_schedule_run_debug_info(job_id, sch_id, sch_index) {");
     sb.append("    var f = document.schedule_run_debug_info_form;");
     sb.append("    f.job_id.value = job_id;");
     sb.append("    f.sch_id.value = sch_id;");
     sb.append("    f.sch_index.value = sch_index;");
     sb.append("    f.submit();");
     sb.append("    return false;");
     sb.append("}");
     sb.append("</script>");    

     sb.append("<form method=post name=schedule_run_progress_info_form action=\"" +
                Tools.getURL(context,ResourceList.PAGE_OBJ_SCHEDULE_RUN_PROGRESS_INFO) 
          +  "\">");
     sb.append("<input type=hidden name=job_id value=''>");
     sb.append("<input type=hidden name=sch_id value=''>");
     sb.append("<input type=hidden name=sch_index value=''>");
     sb.append(link.getIntoForm());
     sb.append("</form>");
     sb.append("<script language=\"JavaScript\">");
     sb.append("function submit_schedule_run_progress_info(job_id, sch_id, sch_index) {");
     sb.append("    var f = document.schedule_run_progress_info_form;");
     sb.append("    f.job_id.value = job_id;");
     sb.append("    f.sch_id.value = sch_id;");
     sb.append("    f.sch_index.value = sch_index;");
     sb.append("    f.submit();");
     sb.append("    return false;");
     sb.append("}");
     sb.append("</script>");        

     // This form posts only the schedule id; the job id is not needed to stop it.
     sb.append("\n<form method=post name=kill_schedule_form action='" + 
                 Tools.getURL(context,ResourceList.PAGE_OBJ_SCHEDULE_STOP) +"'>");
     sb.append("\n<input type=hidden name=schedule_id>");
     sb.append(link.getIntoForm());
     sb.append("\n</form>");
     
     sb.append("\n<script language=\"JavaScript\">");
     sb.append("\nfunction submit_stop_schedule_form(schedule_id) {");
     // The stop is confirmed with the user first. Cancelling returns before the form is filled or
     // submitted.
     sb.append("\n    if (!confirm(\"" + 
                 context.getMessage(ResourceList.SCHEDULER_INFO_STOP_RUNNING_SCHEDULE).toString() +
                 "\"))");
     sb.append("\n      return;");
     sb.append("\n    var f = document.kill_schedule_form;");
     sb.append("\n    f.schedule_id.value = schedule_id;");
      sb.append("\n    f.submit();");
     sb.append("\n    return false;");
     sb.append("\n}");
     sb.append("</script>");     
         
     return sb.toString();
   }
        
  /**
   * Get the html fragment that presents the running state of a job
   
   * @return html fragment
   */
   public static String getHTMLforJob(AustinContext context, int jobId, String sJobName) {
     // Uses the cached running list, so the state shown may be up to 50 ms old.
     return getHTMLforJob(context, jobId, sJobName, getRunningByJobId(jobId));
   }   
   
  /**
   * Get the html fragment that presents the running state of a job
   
   * @return html fragment
   */
   public static String getHTMLforJob(AustinContext context, int jobId, 
                                      String sJobName, RunningInfo[] infoList) {
     StringBuffer sb = new StringBuffer(100);

     // Only the first entry's percentDone is shown, even when several threads run the job. For
     // example, 40 gives "...40%..." between the two localized messages.
     if (infoList.length>0) {
         sb.append(UtilBean.getSubmitButtonJS(context,
          context.getImage(ResourceList.ADMINISTRATION_IMAGE_SCHEDULE_RUNNING),
          context.getMessage(ResourceList.SCHEDULER_INFO_JOB_RUNNING_NOW).toString() +
          infoList[0].percentDone + "%" +
          context.getMessage(ResourceList.CATALOG_INFO_COMPLETE).toString(),
          "onClick='submit_view_running(-1, " + jobId + "); return false'",
          true, null));           
     } else {
         // Both branches call the same submit_view_running(-1, jobId); only the image and text
         // differ.
         sb.append(UtilBean.getSubmitButtonJS(context,
          context.getImage(ResourceList.ADMINISTRATION_IMAGE_VIEW_SCHEDULE),
          context.getMessage(ResourceList.SCHEDULER_INFO_JOB_NOT_RUNNING_NOW).toString(),
          "onClick='submit_view_running(-1, " + jobId + "); return false'",
          true, null));           
     }        
         
     return sb.toString();
   }
}
