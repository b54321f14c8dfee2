/*
 * Timing statistics for one query. On top of PerfData's fields it holds up to three distinct
 * joined argument lists, newest first, recorded when a call sets a new max.
 */
package com.ibm.ccd.perf.common;

//=========================================================================
// Class DBData
//=========================================================================
class DBData extends PerfData
{

   public String slowestArgs1 = "";

   public String slowestArgs2 = "";

   public String slowestArgs3 = "";

   //==========================================================================
   // Method to update itself.
   //==========================================================================
   public void update(long newData, String[] args)
   {
      if (newData > this.max || slowestArgs3 == null)
      {
         if (newData > this.max)
            this.max = newData;

         // We need to log this args to a queue because it is the slowest query
         // up to this point.
         if (args != null && args.length != 0)
         {
            StringBuffer strBuffer = new StringBuffer();
            // Arguments are joined with |, so {"a","b"} becomes a|b.
            strBuffer.append(args[0]);
            
            for (int i = 1; i < args.length; i++)
               strBuffer.append("|" + args[i]);
               
            String temp = strBuffer.toString();

            // A list already held is not pushed again, which keeps the three distinct; each push
            // drops slowestArgs3.
            if (!temp.equals(slowestArgs1) && !temp.equals(slowestArgs2) && !temp.equals(slowestArgs3))
            {
               slowestArgs3 = slowestArgs2;
               slowestArgs2 = slowestArgs1;
               slowestArgs1 = temp;               
            }
         }
      }

      // min, total, count and last change on every call, whether or not max changed.
      this.min = this.min < newData ? this.min : newData;
      this.total += newData;
      this.count++;
      this.last = newData;
   }
}
