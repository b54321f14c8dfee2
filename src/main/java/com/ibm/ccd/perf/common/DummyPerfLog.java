/*
 * Offers one shared, stateless IPerfLog through getInstance. Every method ignores its input, but
 * getSchedulePerfLog returns the shared DummySchedulePerfLog instead of null, so callers can keep
 * issuing schedule logging calls without a null check. dumpInProgress still returns null.
 */
package com.ibm.ccd.perf.common;

import com.ibm.ccd.perf.interfaces.IPerfLog;
import com.ibm.ccd.perf.interfaces.ISchedulePerfLog;

import java.io.Writer;

/**
 * An IPerfLog implementation that just throws away data.
 *
 */
public class DummyPerfLog implements IPerfLog
{

   final static public String copyright = "Licensed Material - Property of "
                                          + "Example Vendor. "
                                          + "All Rights Reserved.";

   /**
    * Created once by the static block at class load, so getInstance returns the same object on
    * every call and never null.
    */
   private static IPerfLog m_instance;

   static
   {
      m_instance = new DummyPerfLog();
   }

   /**
    * Gets the shared DummyPerfLog instance 
    * @return the PerfLog instance
    */
   final static public IPerfLog getInstance()
   {
      return m_instance;
   }

   /**
    * @see com.ibm.ccd.perf.interfaces.IPerfLog#begin(java.lang.String)
    */
   public void begin(String id)
   {}

   /**
    * @see com.ibm.ccd.perf.interfaces.IPerfLog#end(java.lang.String)
    */
   public void end(String id)
   {}

   /**
    * @see com.ibm.ccd.perf.interfaces.IPerfLog#beginIteration(java.lang.String)
    */
   public void beginIteration(String id)
   {}

   /**
    * @see com.ibm.ccd.perf.interfaces.IPerfLog#endIteration(java.lang.String)
    */
   public void endIteration(String id)
   {}

   /**
    * @see com.ibm.ccd.perf.interfaces.IPerfLog#dumpHtml(java.io.Writer)
    */
   public void dumpHtml(Writer out)
   {}

   /**
    * @see com.ibm.ccd.perf.interfaces.IPerfLog#dumpInProgress()
    */
   public String[][] dumpInProgress()
   {
      return null;
   }

   /**
    * @see com.ibm.ccd.perf.interfaces.IPerfLog#dump(java.io.Writer)
    */
   public void dump(Writer out)
   {}
   
   /**
    * @see com.ibm.ccd.perf.interfaces.IPerfLog#dump()
    */
   public void dump()
   {}
      
   /**
    * @see com.ibm.ccd.perf.interfaces.IPerfLog#initSchedulePerfLogging()
    */
   public void initSchedulePerfLogging()
   {}
   
   /**
    * @see com.ibm.ccd.perf.interfaces.IPerfLog#getSchedulePerfLog()
    */
   public ISchedulePerfLog getSchedulePerfLog()
   {
      // Gives back a shared no-op schedule log so chained calls such as
      // getSchedulePerfLog().logDebug(...) do not fail.
      return DummySchedulePerfLog.getInstance();
   }

   /**
    * @see com.ibm.ccd.perf.interfaces.IPerfLog#dump(int)
    */
   public void dump(int scheduleId)
   {}

   /**
    * @see com.ibm.ccd.perf.interfaces.IPerfLog#dumpScheduleInfo(int, java.lang.String, java.lang.String)
    */
   public void dumpScheduleInfo(int scheduleId, String key, String value)
   {}

   /**
    * @see com.ibm.ccd.perf.interfaces.IPerfLog#reset()
    */
   public void reset()
   {}

   /**
    * @see com.ibm.ccd.perf.interfaces.IPerfLog#doNotDump()
    */
   public void doNotDump()
   {}
}
