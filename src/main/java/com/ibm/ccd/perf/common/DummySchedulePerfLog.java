package com.ibm.ccd.perf.common;

import com.ibm.ccd.perf.interfaces.ISchedulePerfLog;

import common.context.AustinContext;

/**
 * An ISchedulePerfLog implementation for schedule performance information
 * that just throws away data.
 *
 */
public class DummySchedulePerfLog implements ISchedulePerfLog
{

   final static public String copyright = "Licensed Material - Property of "
                                          + "Example Vendor. "
                                          + "All Rights Reserved.";

   private static ISchedulePerfLog m_instance;

   static
   {
      // Created eagerly in the static block, so getInstance() always returns the same non-null
      // instance and needs no locking.
      m_instance = new DummySchedulePerfLog();
   }

   /**
    * Gets the shared DummySchedulePerfLog instance 
    * @return the SchedulePerfLog instance
    */
   final static public ISchedulePerfLog getInstance()
   {
      return m_instance;
   }
   
   /**
    * @see com.ibm.ccd.perf.interfaces.ISchedulePerfLog#getPercentCompleteTracker()
    */
   public int[] getPercentCompleteTracker()
   {
      // Returns null, not an empty tracker array, so callers have to check for null before they
      // read it.
      return null;
   }

   /**
    * @see com.ibm.ccd.perf.interfaces.ISchedulePerfLog#logPercentComplete(int)
    */
   public void logPercentComplete(int percent)
   {
   }

   /**
    * @see com.ibm.ccd.perf.interfaces.ISchedulePerfLog#getDebugLog()
    */
   public String getDebugLog()
   {
      // Returns null, not an empty string, when nothing was logged.
      return null;
   }

   /**
    * @see com.ibm.ccd.perf.interfaces.ISchedulePerfLog#logDebug(java.lang.String)
    */
   public void logDebug(String debug)
   {
   }

   /**
    * @see com.ibm.ccd.perf.interfaces.ISchedulePerfLog#dump(common.context.AustinContext, int, int, java.lang.String, java.lang.String)
    */
   public void dump(AustinContext aContext, int jobId, int scheduleStatus,
                    String message, String description)
   {
   }
}
