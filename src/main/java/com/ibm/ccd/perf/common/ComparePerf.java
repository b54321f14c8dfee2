/*
 * Orders PerfData entries, either pages or queries, for the TreeSets in AustinPerformance by a key
 * chosen at construction, descending when order is 0. Keys 4 and 5 use max and min, 6 the average
 * DB time, and 7 the DB share of total time. When the numeric keys tie, compare returns 1 instead
 * of 0, so a TreeSet keeps every entry rather than dropping those with equal values.
 */
package com.ibm.ccd.perf.common;

import java.util.Comparator;

//=========================================================================
// Class ComparePerf
//=========================================================================
class ComparePerf implements Comparator
{

   //==========================================================================
   // Fields
   //==========================================================================

   int whichKey; // 0: URL name. 1: total time. 2: count. 3: average time.

   int order; // 0: descending, otherwise ascending.

   //==========================================================================
   // Constructor
   //==========================================================================
   public ComparePerf(int key, int _order)
   {
      this.whichKey = key;
      this.order = _order;
   }

   //==========================================================================
   // Two objects are equal when compare returns 0
   //==========================================================================
   public boolean equals(Object obj1, Object obj2)
   {
      // True only when compare returns 0; because numeric ties return 1, this gives false for
      // equal numeric values.
      return this.compare(obj1, obj2) == 0;
   }

   //==========================================================================
   // Interface method
   //==========================================================================
   public int compare(Object obj1, Object obj2)
   {
      // Get the two objects to compare, swapped for descending order.
      PerfData data1, data2;
      // Swapping the operands reverses every result below, which turns the ascending comparisons
      // into descending ones.
      if (order == 0)
      {
         data1 = (PerfData) obj2;
         data2 = (PerfData) obj1;
      }
      else
      {
         data1 = (PerfData) obj1;
         data2 = (PerfData) obj2;
      }

      // Unlike the numeric keys, name order can return 0.
      if (whichKey == 0)
         return data1.name.compareTo(data2.name);
      else if (whichKey == 1)
      {
         if (data1.total - data2.total == 0)
            return 1;
         else
            return (int) (data1.total - data2.total);
      }
      else if (whichKey == 2)
      {
         if (data1.count - data2.count == 0)
            return 1;
         else
            return (int) (data1.count - data2.count);
      }
      else if (whichKey == 3)
      {
         // An entry with no hits has no average, so 1 is returned rather than dividing by zero.
         if (data1.count == 0 || data2.count == 0)
            return 1;
         else
         {
            if (data1.total / data1.count - data2.total / data2.count == 0)
               return 1;
            else
               return (int) (data1.total / data1.count - data2.total / data2.count);
         }
      }
      else if (whichKey == 4)
         if (data1.max - data2.max == 0)
            return 1;
         else
            return (int) (data1.max - data2.max);
      else if (whichKey == 5)
         if (data1.min - data2.min == 0)
            return 1;
         else
            return (int) (data1.min - data2.min);
      else if (whichKey == 6)
      {
         if (data1.count == 0 || data2.count == 0)
            return 1;
         else
         {
            // Averages use whole-number division, so dbTotal 10 over 3 hits gives 3.
            if ((int) (data1.dbTotal / data1.count - data2.dbTotal / data2.count) == 0)
               return 1;
            else
               return (int) (data1.dbTotal / data1.count - data2.dbTotal / data2.count);
         }
      }
      else if (whichKey == 7)
      {
         // Compares the DB share of total time; only the sign of the difference is returned, so
         // shares that differ by any amount never give 0.
         if ((float) data1.dbTotal / data1.total == (float) data2.dbTotal / data2.total)
            return 1;
         else
            return Float.compare((float) data1.dbTotal / data1.total, (float) data2.dbTotal / data2.total);
      }
      else
      {
         // Key 8, and any key outside 0 to 7, sorts by the last recorded time.
         if (data1.last - data2.last == 0)
            return 1;
         else
            return (int) (data1.last - data2.last);
      }
   }
}
