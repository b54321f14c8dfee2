/*
 * Creates one company row from command-line parameters and then adds each comma-separated role
 * through the security context. The parameters are parsed into a map and checked, and the usage
 * text is printed when cmp_id, cmp_code or roles is missing. The company insert, the optional root
 * user and the roles all go through one AustinContext. That context first acts as company 1 and is
 * then switched to the new company by its code before the roles are added. Any exception ends the
 * process with status 1, and success ends it with status 0.
 */
package common.setup;

import common.context.AustinContext;
import common.enum_.gen.CompanyTypeEnum;
import common.gendb.GenSecCmpCompany;
import common.gendb.GenSecCmpCompanyTable;
import common.gendb.GenSecScuUser;
import common.gendb.GenSecScuUserTable;
import common.util.DelimitedStringTools;
import common.util.StringUtils;
import common.util.TestUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Command-line tool that creates a company and its roles. Company 1, the system company, also gets
 * its root user trigo_root (user id -100001), as which the command-line tools sign in.
 */
public class CompanyCreator {

    /**
     * Ends the process with status 0 after printing, so main never continues past a failed
     * parameter check.
     */
    public static void printUsage() {
        System.out.println("Usage: CompanyCreator -cmp_id=n -cmp_code=aaa -cmp_name=bbb -roles=ccc,ddd");
        System.exit(0);
    }

    public static void main(String[] args) {
        HashMap map = TestUtils.parseInputParameters(args);
        // -1 marks a missing or unparsable cmp_id and is the value the check below rejects.
        int cmpId = StringUtils.checkInt((String) map.get("cmp_id"), -1);
        String cmpCode = StringUtils.checkString((String) map.get("cmp_code"), null);
        // When no name is given, the company code doubles as its name.
        String cmpName = StringUtils.checkString((String) map.get("cmp_name"), cmpCode);
        String roles = StringUtils.checkString((String) map.get("roles"), null);
        if (-1 == cmpId || StringUtils.isEmpty(cmpCode) || StringUtils.isEmpty(roles)) {
            printUsage();
        }
        AustinContext ctx = new AustinContext();
        try {
            System.out.print("creating company <" + cmpCode + ">...");
            GenSecCmpCompanyTable.insert(ctx, new GenSecCmpCompany(cmpId, cmpName, cmpCode,
                    CompanyTypeEnum.TRIGO_ENUM.str, cmpCode, ""));
            // Only the system company, id 1, gets the root user, with the fixed user id -100001.
            if (1 == cmpId) {
                System.out.print(" adding user <trigo_root>");
                GenSecScuUser root = new GenSecScuUser();
                root.setUserId(-100001);
                root.setUsername("trigo_root");
                root.setFirstName("trigo");
                root.setLastName("root");
                root.setCompanyId(cmpId);
                root.setLdapFlag("N");
                GenSecScuUserTable.insertAll(ctx, root);
            }
            // The company is set to 1 first, so the lookup of the new company by code below runs
            // as the system company; an unknown code exits with status 1.
            ctx.getSecurityContext().setCompanyId(1);
            if (!ctx.getSecurityContext().setEffCmpUsingCode(cmpCode)) {
                System.err.println("--- Unknown company code <" + cmpCode + ">");
                System.exit(1);
            }
            // Splits on commas; each role is added with its text as both arguments of addRole,
            // e.g. "admin,viewer" gives two roles.
            ArrayList roleList = DelimitedStringTools.delimStringToStringArrayList(roles, ",");
            for (int i = 0; i < roleList.size(); i++) {
                String role = (String) roleList.get(i);
                System.out.print(" adding role <" + role + ">");
                ctx.getSecurityContext().addRole(role, role);
            }
            System.out.println(" done");
        } catch (Exception e) {
            e.printStackTrace();
            System.exit(1);
        }
        System.exit(0);
    }
}
