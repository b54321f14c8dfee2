/*
 * Implements IPerfLog with every method doing nothing. The only two methods that return a value
 * both return null, and the class holds no state, so any number of instances behave alike and can
 * be swapped for a real log without side effects.
 */
package com.ibm.ccd.perf.common;

import com.ibm.ccd.perf.interfaces.IPerfLog;
import com.ibm.ccd.perf.interfaces.ISchedulePerfLog;

import java.io.Writer;

/**
 * An IPerfLog implementation used when performance logging is disabled.
 * 
 * It just throws away data.
 */
public final class DisabledPerfLog implements IPerfLog
{

   public static final String copyright = "Licensed Material - Property of "
                                          + "Example Vendor. "
                                          + "All Rights Reserved.";
   
   /**
    * @see com.ibm.ccd.perf.interfaces.IPerfLog#begin(java.lang.String)
    */
   public void begin(String id)
   {
   }

   /**
    * @see com.ibm.ccd.perf.interfaces.IPerfLog#end(java.lang.String)
    */
   public void end(String id)
   {
   }

   /**
    * @see com.ibm.ccd.perf.interfaces.IPerfLog#beginIteration(java.lang.String)
    */
   public void beginIteration(String id)
   {
   }

   /**
    * @see com.ibm.ccd.perf.interfaces.IPerfLog#endIteration(java.lang.String)
    */
   public void endIteration(String id)
   {
   }

   /**
    * @see com.ibm.ccd.perf.interfaces.IPerfLog#dumpHtml(java.io.Writer)
    */
   public void dumpHtml(Writer out)
   {
   }

   /**
    * @see com.ibm.ccd.perf.interfaces.IPerfLog#dumpInProgress()
    */
   public String[][] dumpInProgress()
   {
      // Null rather than an empty array, so callers must check for null before reading rows.
      return null;
   }

   /**
    * @see com.ibm.ccd.perf.interfaces.IPerfLog#dump(java.io.Writer)
    */
   public void dump(Writer out)
   {
   }

   /**
    * @see com.ibm.ccd.perf.interfaces.IPerfLog#dump()
    */
   public void dump()
   {
   }

   /**
    * @see com.ibm.ccd.perf.interfaces.IPerfLog#initSchedulePerfLogging()
    */
   public void initSchedulePerfLogging()
   {
   }

   /**
    * @see com.ibm.ccd.perf.interfaces.IPerfLog#getSchedulePerfLog()
    */
   public ISchedulePerfLog getSchedulePerfLog()
   {
      // Returns null, unlike DummyPerfLog, which hands back a no-op schedule log; callers need a
      // null check here before logging schedule data.
      return null;
   }

   /**
    * @see com.ibm.ccd.perf.interfaces.IPerfLog#dump(int)
    */
   public void dump(int scheduleId)
   {
   }

   /**
    * @see com.ibm.ccd.perf.interfaces.IPerfLog#dumpScheduleInfo(int,
    *      java.lang.String, java.lang.String)
    */
   public void dumpScheduleInfo(int scheduleId, String key, String value)
   {
   }

   /**
    * @see com.ibm.ccd.perf.interfaces.IPerfLog#reset()
    */
   public void reset()
   {
   }

   /**
    * @see com.ibm.ccd.perf.interfaces.IPerfLog#doNotDump()
    */
   public void doNotDump()
   {
   }
}
