package common.setup;

import common.context.AustinContext;
import common.enum_.gen.CompanyTypeEnum;
import common.gendb.GenSecCmpCompany;
import common.gendb.GenSecCmpCompanyTable;
import common.gendb.GenSecRolRoleTable;
import common.gendb.GenSecScuUserTable;
import common.gendb.GenSecUrmUserRoleMap;
import common.gendb.GenSecUrmUserRoleMapTable;
import common.util.DelimitedStringTools;
import common.util.StringUtils;
import common.util.TestUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Command-line tool that creates a company and its roles.
 */
public class CompanyCreator {

    public static void printUsage() {
        System.out.println("Usage: CompanyCreator -cmp_id=n -cmp_code=aaa -cmp_name=bbb -roles=ccc,ddd");
        System.out.println("   or: CompanyCreator -cmp_code=aaa -admin=<existing user> -roles=ccc,ddd (gives the user the roles)");
        System.exit(0);
    }

    public static void main(String[] args) {
        HashMap map = TestUtils.parseInputParameters(args);
        int cmpId = StringUtils.checkInt((String) map.get("cmp_id"), -1);
        String cmpCode = StringUtils.checkString((String) map.get("cmp_code"), null);
        String cmpName = StringUtils.checkString((String) map.get("cmp_name"), cmpCode);
        String roles = StringUtils.checkString((String) map.get("roles"), null);
        String admin = StringUtils.checkString((String) map.get("admin"), null);
        if (null != admin && !StringUtils.isEmpty(cmpCode) && !StringUtils.isEmpty(roles)) {
            mapAdminRoles(cmpCode, admin, roles);
        }
        if (-1 == cmpId || StringUtils.isEmpty(cmpCode) || StringUtils.isEmpty(roles)) {
            printUsage();
        }
        AustinContext ctx = new AustinContext();
        try {
            System.out.print("creating company <" + cmpCode + ">...");
            GenSecCmpCompanyTable.insert(ctx, new GenSecCmpCompany(cmpId, cmpName, cmpCode,
                    CompanyTypeEnum.TRIGO_ENUM.str, cmpCode, ""));
            ctx.getSecurityContext().setCompanyId(1);
            if (!ctx.getSecurityContext().setEffCmpUsingCode(cmpCode)) {
                System.err.println("--- Unknown company code <" + cmpCode + ">");
                System.exit(1);
            }
            ArrayList roleList = DelimitedStringTools.delimStringToStringArrayList(roles, ",");
            for (int i = 0; i < roleList.size(); i++) {
                System.out.print(" adding role <" + roleList.get(i) + ">");
                ctx.getSecurityContext().addRole((String) roleList.get(i), (String) roleList.get(i));
            }
            System.out.println(" done");
        } catch (Exception e) {
            e.printStackTrace();
            System.exit(1);
        }
        System.exit(0);
    }

    /**
     * A user created from the command line gets no role: granting one needs a signed-in admin
     * (ObjectTypeAccessHandler.modifyUserRoles). The first administrator is given its roles here.
     */
    private static void mapAdminRoles(String cmpCode, String username, String roles) {
        AustinContext ctx = new AustinContext();
        try {
            ctx.getSecurityContext().setCompanyId(1);
            if (!ctx.getSecurityContext().setEffCmpUsingCode(cmpCode)) {
                System.err.println("--- Unknown company code <" + cmpCode + ">");
                System.exit(1);
            }
            int cmpId = ctx.getCompanyId();
            int userId = GenSecScuUserTable.getByUserCompany(ctx, username, cmpId).getUserId();
            ArrayList roleList = DelimitedStringTools.delimStringToStringArrayList(roles, ",");
            for (int i = 0; i < roleList.size(); i++) {
                GenSecUrmUserRoleMap urm = new GenSecUrmUserRoleMap();
                urm.setCompanyId(cmpId);
                urm.setUserId(userId);
                urm.setRoleId(GenSecRolRoleTable.getByRoleName(ctx, (String) roleList.get(i), cmpId).getRoleId());
                GenSecUrmUserRoleMapTable.insert(ctx, urm);
            }
            System.out.println("roles <" + roles + "> given to <" + username + ">");
        } catch (Exception e) {
            e.printStackTrace();
            System.exit(1);
        }
        System.exit(0);
    }
}
