package common.migration;

import common.context.AustinContext;
import common.error.AustinException;
import common.gendb.GenSecCmpCompany;
import common.gendb.GenSecCmpCompanyTable;

import java.io.IOException;

/**
 * Prints the TCTG_CGM_CATALOG_CATALOG_MAP inserts for linked catalogs
 *
 */
public class LinkedCatalogsMigration {
    public static final String copyright = "Licensed Material - Property of IBM " + ", 5724-I68. " +
            "(C) Copyright IBM Corp. 2000, 2004" +
            " - All Rights Reserved." +
            " US Government Users Restricted Rights" +
            " - Use, duplication or disclosure restricted by" +
            " GSA ADP Schedule Contract with IBM Corp.";
    private static final String cvsHeader = "$Header: "
            + "//depot/dev/release/5_1_0_x_patches/main/src/java/common/migration/LinkedCatalogsMigration.java#1"
            + " $";
    private static final String cvsTagName = "$Name: "
            + " $";


    // An Example SQL

    /*
	 * Example for CAA_CATALOG_ID=4841783
     *
     * SELECT CAA_VALUE, CAA_VERSION_ID FROM CAA WHERE CAA_NAME = 'MASTER_CATALOG_ID' AND CAA_CATALOG_ID = 4841783
     *
     * This returns the value: 1021609 ID of the "shadow" catalog
     *
     * SELECT CAA_VALUE FROM CAA WHERE CAA_NAME = 'SPEC_ID' AND CAA_CATALOG_ID = 4841783
     * The value returned was: 83207383 ID of the Master catalog spec
     *
     * SELECT SPA_VALUE FROM SPA WHERE SPA_NAME='LINKED_ATTRIBUTE_ID' AND SPA_SPEC_ID='83207383'
     * The value returned: 83207385 ID of the "marker" attribute
     *
     * SELECT CAA_VALUE FROM CAA WHERE CAA_NAME = 'SPEC_ID' AND CAA_CATALOG_ID = 1021609
     * The value returned was: 83207393 ID of the Shadow catalog spec
     *
     * SELECT SPA_VALUE FROM SPA WHERE SPA_NAME='PRIMARY_KEY' AND SPA_SPEC_ID = 83207393
     * The value returned was: 83207475 ID of the primary key for the Shadow catalog
     *
     * Then form the values in the correct order:
     *       CGM_COMPANY = 2
     *       CGM_SOURCE_CATALOG_ID =  4841783
     *       CGM_SOURCE_MARKER_ATTR_ID = 83207385
     *       CGM_TARGET_CATALOG_ID = 1021609
     *       CGM_TARGET_PRIMARY_KEY_ATTR_ID = 83207475
     *
     * Final insert:
     *
     * INSERT INTO TCTG_CGM_CATALOG_CATALOG_MAP VALUES (2, 4841783, 83207385, 1021609, 83207475, 0, 999999999);
     */

    public void migrate( AustinContext context )
            throws AustinException, IOException {
        // 999999999 as NEXT_VERSION_ID selects only the current version of each row. Column 0 is
        // the source catalog id and column 1 is the target catalog id.
        String catalogQuery =
                "\n"
                + " SELECT CAA_CATALOG_ID, CAA_VALUE, CAA_VERSION_ID " + "\n"
                + " FROM CAA " + "\n"
                + " WHERE CAA_NAME = 'MASTER_CATALOG_ID' " + "\n"
                + " AND CAA_COMPANY_ID = " + context.getCompanyId() + "\n"
                + " AND CAA_NEXT_VERSION_ID = " + 999999999;

        String[][] ctgArray = context.getDBContext().executeQuery( catalogQuery );

        // A company with no linked catalogs produces a message on stderr and no inserts.
        if( null == ctgArray || ctgArray.length < 1 ) {
            System.err.println( "No Catalogs found with an attribute name 'MASTER_CATALOG_ID' for " + context.getCompanyId() );
            return;
        }

        for( int i = 0; i < ctgArray.length; i++ ) {

            String specIdQuery =
                    "\n"
                    + " SELECT CAA_VALUE " + "\n"
                    + " FROM CAA " + "\n"
                    + " WHERE CAA_NAME = 'SPEC_ID' " + "\n"
                    + " AND CAA_CATALOG_ID = " + ctgArray[i][0] + "\n"
                    + " AND CAA_COMPANY_ID = " + context.getCompanyId() + "\n"
                    + " AND CAA_NEXT_VERSION_ID = " + 999999999;

            // Each lookup below reads only row [0][0]. An empty result throws
            // ArrayIndexOutOfBoundsException, which stops this company's loop and is caught in
            // main. If several rows come back, the extra rows are ignored.
            String[][] specIdArray = context.getDBContext().executeQuery( specIdQuery );

            String attrNameQuery =
                    "\n"
                    + " SELECT SPA_VALUE " + "\n"
                    + " FROM SPA " + "\n"
                    + " WHERE SPA_NAME = 'LINKED_ATTRIBUTE_ID' " + "\n"
                    + " AND SPA_SPEC_ID = " + specIdArray[0][0] + "\n"
                    + " AND SPA_COMPANY_ID = " + context.getCompanyId() + "\n"
                    + " AND SPA_NEXT_VERSION_ID = " + 999999999;

            String[][] attrNameArray = context.getDBContext().executeQuery( attrNameQuery );

            // The spec used here is the target catalog's spec (ctgArray[i][1]), not the source's.
            // PRIMARY_KEY is read from that target spec.
            String catalogSpecIdQuery =
                    "\n"
                    + " SELECT CAA_VALUE " + "\n"
                    + " FROM CAA " + "\n"
                    + " WHERE CAA_NAME = 'SPEC_ID' " + "\n"
                    + " AND CAA_CATALOG_ID = " + ctgArray[i][1] + "\n"
                    + " AND CAA_COMPANY_ID = " + context.getCompanyId() + "\n"
                    + " AND CAA_NEXT_VERSION_ID = " + 999999999;

            String[][] catalogSpecIdArray = context.getDBContext().executeQuery( catalogSpecIdQuery );

            String primaryKeyQuery =
                    "\n"
                    + " SELECT SPA_VALUE " + "\n"
                    + " FROM SPA " + "\n"
                    + " WHERE SPA_NAME = 'PRIMARY_KEY' " + "\n"
                    + " AND SPA_SPEC_ID = " + catalogSpecIdArray[0][0] + "\n"
                    + " AND SPA_COMPANY_ID = " + context.getCompanyId() + "\n"
                    + " AND SPA_NEXT_VERSION_ID = " + 999999999;

            String[][] primaryKeyArray = context.getDBContext().executeQuery( primaryKeyQuery );

            // Column order must match TCTG_CGM_CATALOG_CATALOG_MAP: company, source catalog,
            // marker attribute, target catalog, primary key attribute, then version 0 and next
            // version 999999999 to mark the current row.
            StringBuffer insert  = new StringBuffer();

            insert.append("INSERT INTO TCTG_CGM_CATALOG_CATALOG_MAP VALUES (");
            insert.append(context.getCompanyId());
            insert.append(", ");
            insert.append(ctgArray[i][0]);
            insert.append(", ");
            insert.append(attrNameArray[0][0]);
            insert.append(", ");
            insert.append(ctgArray[i][1]);
            insert.append(", ");
            insert.append(primaryKeyArray[0][0]);
            insert.append(", 0");
            insert.append(", 999999999);");

            System.out.println(insert.toString());
        }
    }

    public static void main( String[] args )
            throws AustinException, IOException {
        LinkedCatalogsMigration migrator = new LinkedCatalogsMigration();
        AustinContext context = new AustinContext();
        GenSecCmpCompany[] array = GenSecCmpCompanyTable.getAll( context );

        // Work runs under company 1, and each company in turn becomes the effective company. One
        // exception ends the whole run, not just that company.
        try {
                // switch to company 1
                context.getSecurityContext().setCompanyId( 1 );

            for( int i = 0; i < array.length; i++ ) {
                // make each company the effective company of the context
                context.getSecurityContext().setEffCmpUsingCode( array[i].getCompanyCode() );
                System.err.println( "=================================================" );
                System.err.println( "Migrating Linked Catalogs for " + array[i].getCompanyCode() );
                migrator.migrate( context );
                System.err.println( "=================================================" );
            }
        } catch( Exception ex ) {
            ex.printStackTrace(System.err);
        }
        System.exit(0);
    }
}
