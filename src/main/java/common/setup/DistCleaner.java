/*
 * Deletes all distribution data of one company. main reads company_code and resolves it to the
 * effective company. It then deletes that company's rows through three table classes in a fixed
 * order, dst, then dgl, then dgp, inside one transaction. The deletes are committed together, and
 * an exception in any of them rolls back all three.
 */
package common.setup;

import common.context.AustinContext;
import common.gendb.GenDisDglDistributionListTable;
import common.gendb.GenDisDgpDistributionGroupTable;
import common.gendb.GenDisDstMktDistributionTable;
import common.util.StringUtils;
import common.util.TestUtils;

import java.util.HashMap;

public class DistCleaner {

    public static final String copyright =
        "Licensed Material - Property of Example Vendor , 5724-I68. "
            + "(C) Copyright Example Vendor Corp. 2000, 2004 - All Rights Reserved. "
            + "US Government Users Restricted Rights - Use, duplication or disclosure "
            + "restricted by GSA ADP Schedule Contract with Example Vendor Corp.";

    private static final String cvsHeader =
        "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/setup/DistCleaner.java#1 $";

    private static final String cvsTagName = "$Name:  $";

    public static void main(String[] args) {
        AustinContext austinContext = new AustinContext();
        // With no arguments or only --help, printUsage ends the process with status 0 before the
        // transaction starts.
        if (0 == args.length
            || (args.length == 1 && "--help".equals(args[0])))
            printUsage(0);
        austinContext.getDBContext().useTransaction();
        try {

            // Get the input parameters
            HashMap parmMap = TestUtils.parseInputParameters(args);
            String companyCode =
                StringUtils.checkString(
                    (String) parmMap.get("company_code"),
                    "trigo");

            // Company id 1 is set, then the code lookup changes the effective company; an unknown
            // code skips every delete.
            austinContext.getSecurityContext().setCompanyId(1);
            if ( !austinContext.getSecurityContext().setEffCmpUsingCode(companyCode)) {
                System.err.println("--- Unknown company code <" + companyCode + ">");
            } else {

                // The effective company id, not the id 1 set above, scopes the deletes.
                int distCompanyId =
                austinContext.getSecurityContext().getEffCmpId();
                System.out.println("Cleaning up dst for " + companyCode);
                GenDisDstMktDistributionTable.delByCompany(
                    austinContext,
                    distCompanyId);
                System.out.println("Cleaning up dgl for " + companyCode);
                GenDisDglDistributionListTable.delByCompany(
                    austinContext,
                    distCompanyId);
                System.out.println("Cleaning up dgp for " + companyCode);
                GenDisDgpDistributionGroupTable.delByCompany(
                    austinContext,
                    distCompanyId);
            }
            // Also reached for an unknown code, with nothing deleted.
            austinContext.getDBContext().commit();
        } catch (Exception e) {
            austinContext.getDBContext().rollback();
            e.printStackTrace();
        } finally {
            austinContext.getDBContext().cleanUp();
        }

        // The exit status is 0 whatever the outcome.
        System.exit(0);
    }

    public static void printUsage(int returnCode) {
        System.out.println("Usage:\n" + "	-company_code=aaa\n" + "--help");
        System.exit(returnCode);
    }

}
