/*
 * Keeps in-memory timing statistics for each GUI page and, within each page, for each database
 * query, and renders them as sortable HTML tables. The static block fills one PageData slot per
 * page id through reset. After that, update adds a page hit's time and updateDB adds a query's
 * time to the page named by the context's current sub-menu; both only record when the profiling
 * depth setting is at least 5. Writers and both display methods lock a single PageData while they
 * touch its query map. displayDbPerf lists pages with their queries, displayQueryStatistics merges
 * each query across all pages, and both sort through a TreeSet ordered by ComparePerf.
 */
package com.ibm.ccd.perf.common;

import common.context.AustinContext;
import common.db.QueryXML;
import common.jspTools.TableBean;
import common.locale.ResourceList;
import common.util.Configuration;
import common.util.StringUtils;

import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.TreeSet;

import javax.servlet.http.HttpServletRequest;

//=========================================================================
// Class AustinPerformance
//=========================================================================
public class AustinPerformance
{

   public static final String copyright = "Licensed Material - Property of "
                      + "Example Vendor. "
                      + "All Rights Reserved.";

   /**
    * Hit threshold read from the db_perf_dump setting, with 1000 passed to checkInt as the
    * fallback; update compares the running hits count against it.
    */
   private static int MAX_HITS = StringUtils.checkInt(Configuration.getValue("db_perf_dump"), 1000);
   
   /**
    * Decided once at class load: timings are only collected when profiling_info_collection_depth
    * gives 5 or more, and the -1 fallback passed to checkInt is below 5, so that fallback leaves
    * collection off.
    */
   private static final boolean COLLECT_AUSTIN_PERF_INFO = 
      (StringUtils.checkInt(Configuration.getValue("profiling_info_collection_depth"), -1) >= 5);   

   /**
    * Indexed by page id from 0 to ResourceList.LAST_PAGE - 1, so ids passed to update must fall in
    * that range; reset replaces the whole array.
    */
   public static PageData[] urlPerf;

   
   public static int hits;

   //==========================================================================
   // Runs once when the class is loaded
   //==========================================================================
   static
   {
      //-- The page names and titles are read through this AustinContext
      AustinContext context = new AustinContext();
      
      reset(context);
      
      //-- Always call the AustinContext cleanUp to release any DB connections
      context.cleanUp();
   }

   /**
    * Discards all statistics by building a new PageData for every page id, named "page name (page
    * title)" from the given context, with an empty query map and its own index as urlId.
    */
   public static void reset(AustinContext context)
   {
      hits = 0;

      urlPerf = new PageData[ResourceList.LAST_PAGE];
      for (int i = 0; i < urlPerf.length; i++)
      {
         urlPerf[i] = new PageData();
         urlPerf[i].name = context.getPageName(i) + " (" + context.getPageTitle(i) + ")";
         urlPerf[i].dbData = new HashMap();
         urlPerf[i].urlId = i;
      }

   }

   /**
    * Only the hit counter is cleared; the page and query statistics in urlPerf are kept.
    */
   public static void flushToDb()
   {
      hits = 0;
   }

   /**
    * Records one timed hit for page id under that page's lock. Once hits passes MAX_HITS the
    * counter is reset, so with 1000 the 1001st hit brings it back to 0.
    */
   public static void update(int id, long time)
   {
      if (COLLECT_AUSTIN_PERF_INFO)
      {   
         synchronized (urlPerf[id])
         {
            urlPerf[id].update(time, null);
         }

         hits++;

         if (hits > MAX_HITS)
            flushToDb();
      }   
   }

   /**
    * Charges a query's time to the page named by the context's current sub-menu, not to a page
    * passed in. The time is added to the page's dbTotal and to a DBData stored under the query id
    * as a string, so id 12 lives under "12" and is created on first use. Returns 0 when the
    * sub-menu is negative, meaning no page, and 1 otherwise, including when collection is off.
    */
   public static int updateDB(AustinContext context, int id, String[] args, long time)
   {
      if (COLLECT_AUSTIN_PERF_INFO)
      {   
         int pageId = context.getGUIContext().getCurrentSubMenu();
         if (pageId < 0)
            return 0;

         // One page lock guards both dbTotal and the map, which the display methods iterate under
         // the same lock.
         synchronized (urlPerf[pageId])
         {
            // Find the DBData from HashMap. If not there, create a new one.
            HashMap tMap = urlPerf[pageId].dbData;
            urlPerf[pageId].dbTotal += time;
            if (tMap.containsKey("" + id))
            {
               DBData t = (DBData) tMap.get("" + id);
               t.update(time, args);
            }
            else
            {
               DBData t = new DBData();
               t.update(time, args);
               tMap.put("" + id, t);
            }
         }   
      }   

      return 1;
   }

   /**
    * Renders one row per page that has at least one hit, in the order given by ComparePerf for
    * sortColumn. The last column holds either a nested table of that page's queries or a link that
    * expands it.
    */
   public static String displayDbPerf(HttpServletRequest request, AustinContext austinContext, int elemId, int sortColumn, int asc, Integer expandPageId)
   {
      // Slots 0 to 8 match ComparePerf keys. Header links pass their key and the order to request
      // next, and the key need not match the column position: the last-time column uses 8 and the
      // DB columns use 6 and 7. When asc is 0 the current column offers 1 and all others offer 0,
      // so with sortColumn 2 the hits link calls pageListSortForm(2,1).
      String[] sortColumnOrder =
      { "0", "0", "0", "0", "0", "0", "0", "0", "0" };
      if (asc == 0)
         sortColumnOrder[sortColumn] = "1";

      // Collapse the expanded PERFORMANCE_INFO
      int expandId = -1;
      // The Queries header toggles: when every page is expanded (-1) it asks for -2, which matches
      // no page; otherwise it asks for -1.
      if (expandPageId.intValue() == -1)
         expandId = -2;

      //-- Column headers
      String[] headers=
      {
         "<a href='' onclick='pageListSortForm(0,"
               + sortColumnOrder[0] + "); return false'>" + austinContext.getMessage(ResourceList.PERFORMANCE_INFO_PG).toString() + "</a>",
         "<a href='' onclick='pageListSortForm(1," + sortColumnOrder[1] + "); return false'>" + austinContext.getMessage(ResourceList.PERFORMANCE_INFO_TOT_TIME).toString()
               + "</a>",
         "<a href='' onclick='pageListSortForm(2," + sortColumnOrder[2] + "); return false'>" + austinContext.getMessage(ResourceList.PERFORMANCE_INFO_HITS).toString() + "</a>",
         "<a href='' onclick='pageListSortForm(3," + sortColumnOrder[3] + "); return false'>" + austinContext.getMessage(ResourceList.PERFORMANCE_INFO_AV_TIME).toString() + "</a>",
         "<a href='' onclick='pageListSortForm(8," + sortColumnOrder[8] + "); return false'>" + austinContext.getMessage(ResourceList.PERFORMANCE_INFO_LAST).toString() + "</a>",
         "<a href='' onclick='pageListSortForm(6," + sortColumnOrder[6] + "); return false'>" + austinContext.getMessage(ResourceList.PERFORMANCE_INFO_AV_DB_TIME).toString() + "</a>",
         "<a href='' onclick='pageListSortForm(7," + sortColumnOrder[7] + "); return false'>%" + austinContext.getMessage(ResourceList.PERFORMANCE_INFO_TIME_DB).toString() + "</a>",
         "<a href='' onclick='submitExpandDetail(" + expandId + "); return false;'>Queries</a>" };
      
      String[] rowValues = new String[headers.length];
      TableBean pageListTable;
      pageListTable = new TableBean(null, austinContext, elemId, austinContext.getMessage(ResourceList.PERFORMANCE_INFO_CURRENT_RESULT, null), headers.length, headers, null);
      StringBuffer html = new StringBuffer(200);

      // Change the order.
      TreeSet tMap = new TreeSet(new ComparePerf(sortColumn, asc));
      // Pages with no hits are left out, so the divisions by count below never divide by zero.
      for (int i = 0; i < urlPerf.length; i++)
      {
         if (urlPerf[i].count == 0)
            continue;
         tMap.add(urlPerf[i]);
      }
      Iterator elems = tMap.iterator();
      PageData myData = null;
      long totalTime = 0;

      // Now loop to get each element with the right order.
      while (elems.hasNext())
      {
         myData = (PageData) elems.next();
         long temp = myData.count;

         if (myData.count == 0)
            continue;

         rowValues[0] = "  " + myData.name;
         rowValues[1] = myData.total + "";
         rowValues[2] = myData.count + "";
         rowValues[3] = (myData.total / myData.count) + "";
         rowValues[4] = myData.last + "";
         rowValues[5] = (myData.dbTotal / myData.count) + "";
         // Share of the page's time spent in the database, as a locale percent; dbTotal 250 out of
         // total 1000 gives 0.25, shown as 25%.
         rowValues[6] = NumberFormat.getPercentInstance().format((float) myData.dbTotal / myData.total);

         // -1 expands every page and a page id expands only that page; any other value, such as
         // -2, expands none.
         boolean expand = ((expandPageId.intValue() == -1) || (expandPageId.intValue() == myData.urlId));

         if (expand)
         {
            HashMap pageMap = myData.dbData;

            // Get table for query detail.
            String[] dbRowValues;
            String[] headers1 =
            { "<a href='' onclick='submitExpandDetail(\"-2\"); return false;'>" + austinContext.getMessage(ResourceList.PERFORMANCE_INFO_QUERIES, null) + "</a>", austinContext.getMessage(ResourceList.PERFORMANCE_INFO_MAX, null), austinContext.getMessage(ResourceList.PERFORMANCE_INFO_MIN, null), austinContext.getMessage(ResourceList.PERFORMANCE_INFO_AVG, null),
                  austinContext.getMessage(ResourceList.PERFORMANCE_INFO_LAST, null), austinContext.getMessage(ResourceList.PERFORMANCE_INFO_VISITS, null) };
            TableBean dbTable = new TableBean(request, austinContext, elemId, "", headers1.length, headers1, null);

            dbTable.setType(1);
            dbRowValues = new String[6];

            // The page lock is held only while reading the query map, because updateDB adds
            // entries under that same lock.
            synchronized (myData)
            {
            Iterator keys = pageMap.keySet().iterator();

            // Now loop to get each query's info.
            int query;
            while (keys.hasNext())
            {
               // Keys are query ids that updateDB stored as strings; parsed back, they index
               // QueryXML.QueryName.
               query = Integer.parseInt((String) keys.next());
               DBData dbData = (DBData) pageMap.get("" + query);
               // The three slowest argument strings go into the queryDetailForm call, with single
               // quotes turned into double quotes first because the onclick attribute itself is
               // delimited by single quotes.
               dbRowValues[0] = "<a href='' onclick='queryDetailForm(\"" + query + "\"" +
               	               ", \"" + StringUtils.escapeForJS(StringUtils.replaceString(dbData.slowestArgs1, "'", "\"")) + "\"" +
                                ", \"" + StringUtils.escapeForJS(StringUtils.replaceString(dbData.slowestArgs2, "'", "\"")) + "\"" +
                                ", \"" + StringUtils.escapeForJS(StringUtils.replaceString(dbData.slowestArgs3, "'", "\"")) + "\"" +
                                "); return false'>"
                     + QueryXML.QueryName[query] + "</a>";
               dbRowValues[1] = dbData.max + "";
               dbRowValues[2] = dbData.min + "";
               // Each DBData was updated once as it was created, so count is at least 1 here.
               dbRowValues[3] = (dbData.total / dbData.count) + "";
               dbRowValues[4] = dbData.last + "";
               dbRowValues[5] = dbData.count + "";

               dbTable.addRow(dbRowValues);
            }
            }

            rowValues[7] = dbTable.displayTable();
         }
         else
            rowValues[7] = "<a href='' onclick='submitExpandDetail(" + myData.urlId + "); return false;'>"
                  + austinContext.getMessage(ResourceList.PERFORMANCE_INFO_CLICK_TO_EXPAND, null) + "</a>";

         totalTime = myData.total;

         pageListTable.addRow(rowValues);
      }
      html.append(pageListTable.displayTable());
      return (html.toString());
   }

   /**
    * Merges each query's statistics from every page with hits into one DBData per query name, then
    * renders one row per query sorted by ComparePerf keys 0 to 5 (name, total, count, average,
    * max, min).
    */
   public static String displayQueryStatistics(HttpServletRequest request, AustinContext austinContext, int elemId, int sortColumn, int asc)
   {
      String[] sortColumnOrder =
      { "0", "0", "0", "0", "0", "0" };
      if (asc == 0)
         sortColumnOrder[sortColumn] = "1";

      String[] headers=
      {
         "<a href='' onclick='queryListSortForm(0," + sortColumnOrder[0] + "); return false'>" + austinContext.getMessage(ResourceList.PERFORMANCE_INFO_QUERY, null) + "</a>",
            "<a href='' onclick='queryListSortForm(1," + sortColumnOrder[1] + "); return false'>" + austinContext.getMessage(ResourceList.PERFORMANCE_INFO_TOTAL_TIME, null) + "</a>",
         "<a href='' onclick='queryListSortForm(2," + sortColumnOrder[2] + "); return false'>" + austinContext.getMessage(ResourceList.PERFORMANCE_INFO_TIMES_EXECUTED, null) + "</a>",
         "<a href='' onclick='queryListSortForm(3," + sortColumnOrder[3] + "); return false'>" + austinContext.getMessage(ResourceList.PERFORMANCE_INFO_AVG, null) + "</a>",
         "<a href='' onclick='queryListSortForm(4," + sortColumnOrder[4] + "); return false'>" + austinContext.getMessage(ResourceList.PERFORMANCE_INFO_MAX, null) + "</a>",
         "<a href='' onclick='queryListSortForm(5," + sortColumnOrder[5] + "); return false'>" + austinContext.getMessage(ResourceList.PERFORMANCE_INFO_MIN, null) + "</a>" };

      boolean[] bool = {false, false, false, false, false, false};
      
      String[] rowValues = new String[headers.length];
      TableBean queryTable;

      // Keyed by query display name; each value is a new DBData, so the pages' own entries stay
      // unchanged.
      HashMap map = new HashMap();
      long totalTime = 0;

      // Loop all PERFORMANCE_INFO, and get all their DB info.
      for (int i = 0; i < urlPerf.length; i++)
      {
         if (urlPerf[i].count == 0)
            continue;

         // Get list for DB info
         HashMap tMap = urlPerf[i].dbData;

         // Merge each query's statistics into the per-query totals.
         synchronized (urlPerf[i])
         {
         Iterator elems = tMap.keySet().iterator();
         while (elems.hasNext())
         {
            String elem = (String) elems.next();
            String name = QueryXML.QueryName[Integer.parseInt(elem)];

            DBData data = (DBData) tMap.get(elem);
            DBData tempData = (DBData) map.get(name);
            if (tempData == null)
               tempData = new DBData();

            if (tempData.min > data.min)
            {
               tempData.min = data.min;
            }
            if (tempData.max < data.max)
            {
               tempData.max = data.max;

               // Only when this page raised the merged max are its argument strings pushed to the
               // front, skipping empty ones and ones already held; each push drops slowestArgs3.
               // Merged a, b, empty with page args c, d, empty becomes c, a, b, then d, c, a.
               if (!data.slowestArgs1.equals("") && !data.slowestArgs1.equals(tempData.slowestArgs1) && !data.slowestArgs1.equals(tempData.slowestArgs2) && !data.slowestArgs1.equals(tempData.slowestArgs3))
               {
                  tempData.slowestArgs3 = tempData.slowestArgs2;
                  tempData.slowestArgs2 = tempData.slowestArgs1;
                  tempData.slowestArgs1 = data.slowestArgs1;
               }
               if (!data.slowestArgs2.equals("") && !data.slowestArgs2.equals(tempData.slowestArgs1) && !data.slowestArgs2.equals(tempData.slowestArgs2) && !data.slowestArgs2.equals(tempData.slowestArgs3))
               {
                  tempData.slowestArgs3 = tempData.slowestArgs2;
                  tempData.slowestArgs2 = tempData.slowestArgs1;
                  tempData.slowestArgs1 = data.slowestArgs2;
               }
               if (!data.slowestArgs3.equals("") && !data.slowestArgs3.equals(tempData.slowestArgs1) && !data.slowestArgs3.equals(tempData.slowestArgs2) && !data.slowestArgs3.equals(tempData.slowestArgs3))
               {
                  tempData.slowestArgs3 = tempData.slowestArgs2;
                  tempData.slowestArgs2 = tempData.slowestArgs1;
                  tempData.slowestArgs1 = data.slowestArgs3;
               }
            }
            // Rebuilt on every merge so the link carries the latest merged argument strings; the
            // query id comes from the current page's key.
            tempData.name = "<a href='' onclick='queryDetailForm(\"" + Integer.parseInt(elem) + "\"" + 
                  ", \"" + StringUtils.escapeForJS(StringUtils.replaceString(tempData.slowestArgs1, "'", "\"")) + "\"" +
                  ", \"" + StringUtils.escapeForJS(StringUtils.replaceString(tempData.slowestArgs2, "'", "\"")) + "\"" +
                  ", \"" + StringUtils.escapeForJS(StringUtils.replaceString(tempData.slowestArgs3, "'", "\"")) + "\"" +
                  "); return false'>" + name + "</a>";
                  
            tempData.total += data.total;
            tempData.count += data.count;
            // Sum over all pages and queries, the denominator of each row's share below.
            totalTime += data.total;

            // Now save back to map.
            map.put(name, tempData);
         }
         }
      }

      // Now, loop to display all.
      queryTable = new TableBean(null, austinContext, elemId, austinContext.getMessage(ResourceList.PERFORMANCE_INFO_QUERY_STATS, null), headers.length, headers, null);

      DBData myData = null;
      rowValues = new String[headers.length];
      StringBuffer html = new StringBuffer();

      // Now, change the order.
      TreeSet tMap = new TreeSet(new ComparePerf(sortColumn, asc));
      tMap.addAll(map.values());
      Iterator elems = tMap.iterator();
      // Now loop for print.
      while (elems.hasNext())
      {
         myData = (DBData) elems.next();

         rowValues[0] = myData.name;
         // A query total of 300 with totalTime 1200 shows as 300 (25%).
         rowValues[1] = myData.total + " (" + NumberFormat.getPercentInstance().format((float)myData.total / totalTime) + ")";
         rowValues[2] = myData.count + "";
         rowValues[3] = (myData.total / myData.count) + "";
         rowValues[4] = myData.max + "";
         rowValues[5] = myData.min + "";

         queryTable.addRow(rowValues);
      }
      html.append(queryTable.displayTable());

      html.append("<P><P>");
      return (html.toString());
   }

   //=========================================================================
   // Inner Class PageData
   //=========================================================================
   public static class PageData extends PerfData
   {
      /**
       * Entries are only read or written while holding the lock on this PageData in update and
       * updateDB; the display methods also iterate them while holding that lock.
       */
      public HashMap dbData; // A map for DB results. Key is the id of
                             // DB string. Value is a DBData for query
                             // statistics info.
      public int urlId; // The id of this url in urlPerf.
   }

}
