/*
 * Creates one data source record for a company. The constructor builds a DataSourceBean for the
 * effective company, sets the source name and type, and inserts it at once, so constructing the
 * object writes the row. The caller must set up the effective company and the transaction
 * beforehand. main takes exactly three positional arguments (company code, source name and source
 * type), resolves the company and runs the constructor in a transaction.
 */
package common.setup;

import common.austinBeans.DataSourceBean;
import common.context.AustinContext;
import common.enum_.gen.DataSourceEnum;
import common.error.AustinException;

public class DataSourceCreator {

    public static final String copyright =
        "Licensed Material - Property of Example Vendor , 5724-I68. "
            + "(C) Copyright Example Vendor Corp. 2000, 2004 - All Rights Reserved. "
            + "US Government Users Restricted Rights - Use, duplication or disclosure "
            + "restricted by GSA ADP Schedule Contract with Example Vendor Corp.";

    private static final String cvsHeader =
        "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/setup/DataSourceCreator.java#1 $";

    private static final String cvsTagName = "$Name:  $";

    /**
     * The bean inserted by the constructor.
     */
    DataSourceBean dataSource;

    /**
      * DataSourceCreator constructor.
      * 
      * @param austinContext AustinContext
      * @param sourceName String
      * @param sourceType String
      * @throws AustinException
      */
    public DataSourceCreator(
        AustinContext austinContext,
        String sourceName,
        String sourceType)
        throws AustinException {

        // Uses the effective company id, so setEffCmpUsingCode must have run before construction.
        this.dataSource =
            new DataSourceBean(
                austinContext,
                austinContext.getSecurityContext().getEffCmpId());
        this.dataSource.set(
            DataSourceEnum.SOURCE_NAME_ENUM.db,
            sourceName);
        this.dataSource.set(
            DataSourceEnum.SOURCE_TYPE_ENUM.db,
            sourceType);
        // The insert is not committed here; the caller's transaction decides.
        this.dataSource.insert();
    }

    public static void main(String[] argv) {
        // Any argument count other than three prints usage and exits with status 0.
        if (argv.length != 3) {
            System.err.println(
                "\nUsage: java common.db.DataSourceCreator cmpCode sourceName sourceType");
            System.err.println(
                "sourceType can be one of the values: { PULL_FTP, PULL_DB, PUSH_WWW,DOC_STORE }\n");
            System.exit(0);
        }

        String companyCode = argv[0];
        String sourceName = argv[1];
        String sourceType = argv[2];

        AustinContext austinContext = new AustinContext();
        // Company id 1 is set before the code lookup switches the effective company.
        austinContext.getSecurityContext().setCompanyId(1);
        austinContext.getDBContext().useTransaction();

        try {
            if ( !austinContext.getSecurityContext().setEffCmpUsingCode(companyCode))
            {
                   System.err.println("--- Unknown company code <" + companyCode + ">");

            } else {
                new DataSourceCreator(austinContext, sourceName, sourceType);
            }
            austinContext.getDBContext().commit();

            System.err.println(
                "The dataSource <"
                    + sourceName
                    + "> was created successfully");
        } catch (Exception ex) {
            // Any failure, including one from the insert, rolls the transaction back.
            austinContext.getDBContext().rollback();
            ex.printStackTrace(System.err);
        }
        System.exit(0);
    }
}
