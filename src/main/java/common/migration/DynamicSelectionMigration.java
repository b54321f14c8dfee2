/*
 * Runs a one-time migration of advanced selections from the TCTG_DSE_DYNAMIC_SELECTION table into
 * the document store. If that table is absent from USER_TABLES, the program exits at once.
 * Otherwise it rewrites single quotes as double quotes in the stored expressions, reads each
 * expression with its company id and selection name, and renames the table. It then writes each
 * expression as a document under selections/advanced/ for that company.
 */
package common.migration;

import common.context.AustinContext;
import common.error.AustinException;

/**
 *  Migrates the DynamicSelection.
 */
public class DynamicSelectionMigration
{
    public static final String copyright =
        "Licensed Material - Property of Acme , 5724-I68. " +
        "(C) Copyright Acme Inc. 2000, 2004 - All Rights Reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with Acme Inc.";
    

    /**
     * Prefix for document names; a selection named "top" becomes "selections/advanced/top".
     */
    static final String selectionDocDir = "selections/advanced/";

    public static void main(String []args) throws AustinException
    {
        AustinContext ctx = AustinContext.getInitializedContext("trigo", "Admin");
        System.err.println("=============================================================");
        System.err.println(" Migrating Advanced Selections" );
        System.err.println("=============================================================");

        // check if table exists
        String[][] result = ctx.getDBContext().executeQuery(
                          "SELECT COUNT(1)\n" +
                          "   FROM USER_TABLES\n" + 
                          "  WHERE TABLE_NAME = 'TCTG_DSE_DYNAMIC_SELECTION'");
        // A count of 0 means the table is gone, e.g. renamed by an earlier run, so the program
        // exits with status 0.
        if (result == null || Integer.parseInt(result[0][0]) == 0)
        {
            System.err.println("Seems like selections are already migrated.\n\n");
            System.exit(0);
        }
        // In the SQL literal '''' the doubled quotes stand for one single quote, so every single
        // quote in each value becomes a double quote.
        ctx.getDBContext().executeUpdate(
                  "\nUPDATE TCTG_DSE_DYNAMIC_SELECTION \n" +
                  "   SET DSE_SELECTION_VALUE = REPLACE(DSE_SELECTION_VALUE, '''', '\"')");
        String[][] vals = ctx.getDBContext().executeQuery(
                  "\nSELECT SEL_COMPANY_ID, DSE_SELECTION_VALUE, SEL_SELECTION_NAME \n" +
                              "  FROM TCTG_SEL_SELECTION, TCTG_DSE_DYNAMIC_SELECTION          \n" +
                              " WHERE DSE_SELECTION_ID = SEL_SELECTION_ID                     ");

        // The rename happens before any document is written, so a later run takes the early exit
        // above even if the loop below stopped partway.
        ctx.getDBContext().executeUpdate("RENAME TCTG_DSE_DYNAMIC_SELECTION TO DSE_MIGRATED");

        if (vals.length == 0)
        {
            System.err.println("There are no selections to migrate");
        }
        for (int i = 0; i < vals.length; ++i)
        {
            int cmpId = Integer.parseInt(vals[i][0]);
            String expr = vals[i][1];
            String selName = vals[i][2];
            String docName = selectionDocDir + selName;
            // A selection whose company id is not accepted is reported and skipped; the remaining
            // selections are still migrated.
            if (!ctx.getSecurityContext().setEffCmpUsingId(cmpId))
            {
                System.err.println("--- Unknown company id <" + cmpId + ">");
                continue;
            }

            ctx.getDocStoreMgr().create(docName, false).setContent(expr);
            System.out.println("Migrated " + selName);
        }

        System.err.println("\n");
        System.exit(0);
    }
}
