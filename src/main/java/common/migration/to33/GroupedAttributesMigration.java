/*
 * Turns the item attribute rows of the children of each TYPE node into one attribute row per group
 * owned by the TYPE node itself, for every company in turn. migrate rebuilds a per-company work
 * table, reads parent/child node pairs, groups the children by parent, and for each parent
 * aggregates the children's ita rows into the work table. It then deletes work rows that already
 * have a matching ita row, copies the rest into tctg_ita_item_attributes and drops the work table.
 * main sets the effective company for each company by code and calls migrate, which reads the
 * company id back from the context.
 */
package common.migration.to33;

import common.context.AustinContext;
import common.error.AustinException;
import common.gendb.GenSecCmpCompany;
import common.gendb.GenSecCmpCompanyTable;
import common.util.Checks;
import common.util.StringUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class GroupedAttributesMigration
{
  public static final String copyright = "Licensed Material - Property of Examplesoft Ltd. " + ", 5724-I68. " +
    "(C) Copyright Examplesoft Ltd. 2000, 2004 - All Rights Reserved. " +
    "US Government Users Restricted Rights - " +
    "Use, duplication or disclosure restricted by GSA ADP Schedule " +
    "Contract with Examplesoft Ltd.";

  public static void migrate (AustinContext ctx)
    throws AustinException
  {
    System.out.println (" migrating : " + ctx.getCompanyId()+"");
    // A company id below 1 is skipped without creating or touching any table.
    if (ctx.getCompanyId() < 1)
      return;

    // The table name carries the company id, so for example company 7 works in
    // TEMP_ITA_MIGRATION_7 and runs for different companies do not share a table.
    String tempTableName = "TEMP_ITA_MIGRATION_" + ctx.getCompanyId();

    try
    {
      String dropTempTableQuery = "drop table " + tempTableName + " cascade constraints ";
      // Clears any table left by an earlier run; the exception thrown when no such table exists is
      // swallowed on purpose.
      ctx.getDBContext().executeUpdate (dropTempTableQuery);
    }
    catch (Exception exc) {}


    // The final copy lists no target columns, so these columns are matched by position, and the
    // insert below fills them in this same order.
    String tempTableCreation = "create table " + tempTableName + "\n" +
      "( " + "\n" +
      "    ita_company_id                number(9, 0), " + "\n" +
      "    ita_catalog_id                number(9, 0), " + "\n" +
      "    ita_item_id                   number(9, 0), " + "\n" +
      "    ita_node_id                   number(9, 0), " + "\n" +
      "    ita_value_numeric             number(38, 12), " + "\n" +
      "    ita_value_string              varchar2(3000), " + "\n" +
      "    ita_value_date                date, " + "\n" +
      "    ita_version_id                number(9, 0), " + "\n" +
      "    ita_next_version_id           number(9, 0), " + "\n" +
      "    ita_order                     number(9, 0), " + "\n" +
      "    ita_parent_order              number(9, 0), " + "\n" +
      "    ita_collaboration_id          number(9, 0), " + "\n" +
      "    ita_row_order                 number(9, 0) " + "\n" +
      ") " + "\n" +
      "tablespace users nologging ";

    System.out.println ("query :[" + tempTableCreation + "]");
    ctx.getDBContext().executeUpdate (tempTableCreation);

    //parent/child pairs below the TYPE nodes.
    String selectNodesQuery = " select noh_parent_node_id, noh_child_node_id \n " +
        "from noh \n " +
        "where noh_parent_node_id in \n " +
        "( \n " +
            "select distinct(nod_id) \n " +
            "from nod \n " +
            "where nod_type = 'TYPE' \n " +
            "and nod_company_id = " + ctx.getCompanyId() + "\n" +
            " ) " ;

    // Each result row holds the parent node id at index 0 and the child node id at index 1, both
    // as strings.
    String results[][] = ctx.getDBContext().executeQuery (selectNodesQuery);

    //create hashmap storing (parent, children[]) pairs.
    HashMap h = new HashMap(results.length);

    for (int i = 0; i < results.length; i++) {
        int parentNodeId = Checks.checkNodeId (results[i][0]);
        int childNodeId = Checks.checkNodeId (results[i][1]);

        ArrayList children = (ArrayList) h.get (parentNodeId + "");

        if (children == null)
            children = new ArrayList (10);

        children.add (childNodeId + "");

        // Putting the list back is needed only when it was just created, and is harmless for an
        // existing one.
        h.put (parentNodeId + "", children);
    }

    //for each group klass node insert entry in the temp table
    Set s = h.entrySet();
    Iterator itr = s.iterator();

    while (itr.hasNext()) {
        Map.Entry me = (Map.Entry)itr.next();
        String parentNodeId = (String)me.getKey();
        // Joins the children into the list used by the IN clause of the insert below.
        String nodes = StringUtils.getCommaSeperatedEntryIds ((String[])((ArrayList) me.getValue()).toArray(new String[0]));

        System.out.println ("migrating grouping node : " + parentNodeId);

        // One row is written per distinct key, with the parent as node id, all three values null,
        // the lowest version id, ita_order taken from ITA_PARENT_ORDER and parent order 0; two
        // child rows with the same key and versions 3 and 5 become one row for node 10 with
        // version 3.
        String insertQuery = " insert /*+ append */ into " + tempTableName + "\n" +
            " select " + "\n" +
            " ITA_COMPANY_ID, " + "\n" +
            " ITA_CATALOG_ID, " + "\n" +
            " ITA_ITEM_ID, " + "\n" +
            " " + parentNodeId + ", " + "\n" +
            " null, " + "\n" +
            " null, " + "\n" +
            " null, " + "\n" +
            " min(ITA_VERSION_ID), " + "\n" +
            " ITA_NEXT_VERSION_ID, " + "\n" +
            " ITA_PARENT_ORDER, " + "\n" +
            " 0, " + "\n" +
            " ITA_COLLABORATION_ID, " + "\n" +
            " ITA_ROW_ORDER " + "\n" +
            " from ita " + "\n" +
            " where ita_node_id in ( " + nodes + ") " + "\n" +
            " group by " + "\n" +
            "    ITA_COMPANY_ID, " + "\n" +
            "    ITA_CATALOG_ID, " + "\n" +
            "    ITA_ITEM_ID, " + "\n" +
            "    ITA_NEXT_VERSION_ID, " + "\n" +
            "    ITA_PARENT_ORDER, " + "\n" +
            "    ITA_COLLABORATION_ID, " + "\n" +
            "    ITA_ROW_ORDER " ;

        //grouped nodes. insert as attribute.
        int result = ctx.getDBContext().executeUpdate (insertQuery);

        System.out.println ("no. of rows inserted in temp_ita :[" + result + "]");
    }

     // delete dups from temp table.
     String deleteDupQuery =
          " delete from " + tempTableName + " a " + "\n" +
          " where exists " + "\n" +
          "    (select 1 from ita b " + "\n" +
          "       where a.ita_company_id = b.ita_company_id " + "\n" +
          "       and   a.ita_catalog_id = b.ita_catalog_id " + "\n" +
          "       and   a.ita_item_id = b.ita_item_id " + "\n" +
          "       and   a.ita_node_id = b.ita_node_id " + "\n" +
          "       and   a.ita_order = b.ita_order " + "\n" +
          "       and   a.ita_parent_order = b.ita_parent_order " + "\n" +
          "       )" ;

     int result = ctx.getDBContext().executeUpdate (deleteDupQuery);

     System.out.println ("no. of rows deleted from temp_ita :[" + result + "]");

     //copy rows from temp table to ita table
     String insertIntoItaQuery = " insert into tctg_ita_item_attributes"
        + " select * from " + tempTableName;

     result = ctx.getDBContext().executeUpdate (insertIntoItaQuery);

     System.out.println ("no. of rows inserted in ITA :[" + result + "]");

     //drop temp table
     String dropTempTableQuery = "drop table " + tempTableName + " cascade constraints ";
     // Only reached when every step succeeds; a table left behind by a failure is dropped at the
     // start of the next run.
     ctx.getDBContext().executeUpdate (dropTempTableQuery);
     System.out.println ("dropped table "+tempTableName);
  }

  public static void
  main (String[] args)
    throws AustinException, IOException
  {
    // Call the non-static constructor
    GroupedAttributesMigration corpMigration = new GroupedAttributesMigration();

    AustinContext ctx = new AustinContext();

    // The company list is read before the security context is set to company 1.
    GenSecCmpCompany[] companies = GenSecCmpCompanyTable.getAll (ctx);

    System.err.println ("=============================================================");
    System.err.println (" Migrating Grouped Attributes");
    System.err.println ("=============================================================");

    try
    {
      ctx.getSecurityContext().setCompanyId (1);

      for (int lp=0; lp<companies.length; lp++)
      {
        // migrate works on whatever company id the context holds after this call.
        ctx.getSecurityContext().setEffCmpUsingCode (companies[lp].getCompanyCode());
        migrate (ctx);
      }
    }
    catch (Exception exp)
    {
      exp.printStackTrace (System.out);
    }

     // Exits with status 0 even when a company failed.
     System.exit(0);
    }

}
