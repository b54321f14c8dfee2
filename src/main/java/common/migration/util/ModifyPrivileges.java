/*
 * Grants and revokes named object actions across every role of one company, chosen by its code.
 * The grant and revoke names are resolved to ids first, before any role is changed. The tool then
 * loops over each role and each object group mapped to that role. For each mapping it inserts
 * every grant id and then removes every revoke id. All writes run in one database transaction:
 * they are committed together at the end, or all rolled back on an exception.
 */
package common.migration.util;

import common.context.AustinContext;
import common.db.Int1DProcessor;
import common.error.AustinException;
import common.gendb.GenSecOrmObjectGroupRoleMap;
import common.gendb.GenSecOrmObjectGroupRoleMapTable;
import common.gendb.GenSecRolRole;
import common.gendb.GenSecRolRoleTable;
import common.util.DelimitedStringTools;
import common.util.StringUtils;
import common.util.TestUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class ModifyPrivileges
{

    public static final String copyright =
            "Licensed Material - Property of Sample Vendor , 5724-I68. " +
                    "(C) Copyright Sample Vendor 2000, 2004 - All Rights Reserved. " +
                    "US Government Users Restricted Rights - Use, duplication or disclosure " +
                    "restricted by GSA ADP Schedule Contract with Sample Vendor.";
    private static final String cvsHeader =
            "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/migration/util/ModifyPrivileges.java#1 $";
    private static final String cvsTagName =
            "$Name:  $";

    /**
     * Exits the JVM with status 0 right after printing, so a caller never continues past this
     * call; main relies on that when cmp_code is missing.
     */
    public static void printUsage()
    {
        System.out.println("Usage: ModifyPrivileges --cmp_code=code  [--grant=priv1,priv2,priv3,...] [--revoke=priv1,priv2,priv3,...]");
        System.exit(0);
    }

    public static void main(String[] args)
    {
        AustinContext        context   = new AustinContext();

        context.getSecurityContext().setCompanyId( 1 );
        // Transaction mode has to be on before any query so that the single commit or rollback
        // below covers every insert and remove.
        context.getDBContext().useTransaction();

        try
        {

            //get the list of privileges to add and delete

            HashMap  inputParms = TestUtils.parseInputParameters(args);
            String    cmpCode      = StringUtils.checkString((String) inputParms.get("cmp_code"), null);
            if (cmpCode == null) {
                printUsage(); // will exit
            }

            // now that we've parsed inputs, set the company Id
            context.getSecurityContext().setCompanyId( 1 );

            // set the effective company from the given code
            if (!context.getSecurityContext().setEffCmpUsingCode(cmpCode)) {
                // An unknown code ends the run with status 1 before any privilege lookup or write
                // happens.
                System.err.println( "--- Unknown company code <" + cmpCode + ">" );
                System.exit(1);
            }


            // A missing option defaults to an empty string rather than null, so getPrivIds always
            // receives a string to split.
            String grantString  = StringUtils.checkString((String) inputParms.get("grant"), "");
            List grantIds  = getPrivIds(context, grantString);

            String revokeString  = StringUtils.checkString((String) inputParms.get("revoke"), "");
            List revokeIds  = getPrivIds(context, revokeString);

            // now get all the roles for this company and loop through them

            GenSecRolRole[] allRoles = GenSecRolRoleTable.getByCompany(context, context.getCompanyId());

            // Role and company ids are taken from each role row and passed explicitly to every
            // insert and remove call.
            for (int i = 0, roles = allRoles.length; i < roles; i++) {

                int role  = allRoles[i].getRoleId();
                int company = allRoles[i].getCompanyId();

                //  loop through al the screen objects for this role

                GenSecOrmObjectGroupRoleMap[]  map =
                        GenSecOrmObjectGroupRoleMapTable.getByRole(context, company, role);

                // On each mapped screen the grants run before the revokes, so an id listed in both
                // options is first inserted and then removed on that screen.
                for (int m = 0, maps = map.length; m < maps; m++) {
                    int screen = map[m].getObjectGroupId();

                    // grant the new privs
                    for (Iterator gi = grantIds.iterator(); gi.hasNext();) {
                        int oacId = ((Integer) gi.next()).intValue();
                        context.getSecurityContext().insertObjectActionForRole(company, role, oacId, screen);
                    }
                    // revoke the old privs
                    for (Iterator ri = revokeIds.iterator(); ri.hasNext();) {
                        int oacId = ((Integer) ri.next()).intValue();
                        context.getSecurityContext().removeObjectActionForRole(company, role, oacId, screen);
                    }
                }
            }

            // The only commit, reached after every role is processed; an exception anywhere above
            // goes to the rollback instead, discarding all changes.
            context.getDBContext().commit();

        }
        catch( Exception e )
        {
            context.getDBContext().rollback();
            e.printStackTrace();
        }
        finally
        {
            // Runs after either the commit or the rollback.
            context.getDBContext().cleanUp();
        }
        // The process ends with status 0 both after a commit and after a caught exception.
        System.exit(0);
    }


    /**
     * Splits the comma-delimited names and looks each one up by oac_name, returning the oac_id
     * values as Integers in input order. For example, "view,edit" yields two queries and a
     * two-element list. If a name matches no row, the run stops with status 1, before main touches
     * any role. If a name matches several rows, only the first id is kept.
     */
    private static List getPrivIds(AustinContext context, String input) throws AustinException {
        List temp = DelimitedStringTools.delimStringToStringArrayList(input, ",");

        List result = new ArrayList();

        for (Iterator p = temp.iterator(); p.hasNext();) {
            String privName = (String) p.next();
            // quotes are doubled so the name stays inside the SQL literal
            int[] ids = (int[]) context.getDBContext()
                    .newQuery("select oac_id from oac where oac_name = '" + privName.replace("'", "''") + "'")
                    .execute(Int1DProcessor.inst());
            if (ids.length == 0) {
                System.err.println("Invalid Privilege: " + privName);
                System.exit(1);
            } else {
                result.add(new Integer(ids[0]));
            }
        }
        return result;
    }
}
