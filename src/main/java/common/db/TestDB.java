/*
 * Command-line check of database connectivity. It reads the user, password, URL and driver class
 * from Configuration, connects directly through DriverManager and prints driver and product
 * metadata. It then builds an AustinContext and runs a row count on dual through the context's
 * query path, expecting 1. Every outcome ends with System.exit(0), so the result is read from the
 * printed "Connection OK" or "!!! Connection not OK" line.
 */
package common.db;

import common.context.AustinContext;
import common.util.Configuration;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;

public class TestDB
{
    public static final String copyright = "Licensed Material - Property of Example Corp , 0000-X00. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * A count over dual should return exactly one row with the value 1; this is the query step 5
     * runs.
     */
    static final String sQuery = "select count(*) from dual";

    public static void main(String args[])
    {
        System.err.println("1. trying to connect to database");

        String userName = Configuration.getValue("db_userName");
        String password = Configuration.getValue("db_password");
        String url = Configuration.getValue("db_url");
        String driverClassName =
            Configuration.getValue("db_class_name");

        System.err.println("   user:     "+userName);
        // Only whether a password is set is shown, never its value.
        System.err.println("   password: "+(password == null ? "null" : "********"));
        System.err.println("   url:      "+url);
        System.err.println("   driver:   "+driverClassName);
        System.err.println("\n2. getting driver info");
        // first, using the configuration file
        try {
            // Loading the driver class lets DriverManager find the driver for the URL.
            Class.forName(driverClassName);
            Connection conn = 
                DriverManager.getConnection(url,userName,password);
            DatabaseMetaData dmd = conn.getMetaData();
            System.err.println("  jdbc driver name:           "+dmd.getDriverName());
            System.err.println("  jdbc driver version:        "+dmd.getDriverVersion());
            System.err.println("  jdbc driver major version:  "+dmd.getDriverMajorVersion());
            System.err.println("  jdbc driver minor version:  "+dmd.getDriverMinorVersion());
            System.err.println("  db product name:            "+dmd.getDatabaseProductName());
            System.err.println("  db product version:         "+dmd.getDatabaseProductVersion());
        }
        catch (Exception ex) {
            System.err.println("Failed to get driver info.");
            ex.printStackTrace();
            System.err.println("!!! Connection not OK");
            // Exits before the context is created, so a failed direct connection skips steps 3 to
            // 5.
            System.exit(0);
        }

        System.err.println("\n3. creating austin context");
        AustinContext ctx = new AustinContext();
        System.err.println("  ok");


        IQuery q;
        System.err.println("\n4. trying to initialize db broker");
        // This uses the connection settings of the AustinContext, not the direct connection opened
        // above.
        q = ctx.getDBContext().newQuery(sQuery);
        System.err.println("  ok");
        try {
            System.err.println("\n5. trying to run a simple query");
            int [] result = (int [])q.execute(Int1DProcessor.inst());
            System.err.println("  ok");

            String odResult = "nothing returned -> that's strange";
            // Null or empty keeps the "nothing returned" text; any count other than 1 points at
            // the contents of the dual table.
            if (null != result && result.length > 0) {
                if (result[0] == 1) {
                    odResult =
                        result[0]+" -> that's fine";
                }
                else {
                    odResult =
                        result[0]+" -> we expected 1. Please check 'dual' table";
                }
            }
            System.err.println("  result from 'select count(*) from dual': "+odResult);
            System.err.println("--> Connection OK");
        }
        catch (Exception ex) {
            System.err.println("Failed to execute simple query.");
            ex.printStackTrace();
            System.err.println("!!! Connection not OK");
            System.exit(0);
        }
        System.exit(0);
    }
}
