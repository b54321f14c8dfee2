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
        if ((null == admin && -1 == cmpId) || StringUtils.isEmpty(cmpCode) || StringUtils.isEmpty(roles)) {
            printUsage();
        }
        AustinContext ctx = new AustinContext();
        try {
            if (null == admin) {
                System.out.print("creating company <" + cmpCode + ">...");
                GenSecCmpCompanyTable.insert(ctx, new GenSecCmpCompany(cmpId, cmpName, cmpCode,
                        CompanyTypeEnum.TRIGO_ENUM.str, cmpCode, ""));
            }
            ctx.getSecurityContext().setCompanyId(1);
            if (!ctx.getSecurityContext().setEffCmpUsingCode(cmpCode)) {
                System.err.println("--- Unknown company code <" + cmpCode + ">");
                System.exit(1);
            }
            ArrayList roleList = DelimitedStringTools.delimStringToStringArrayList(roles, ",");
            for (int i = 0; i < roleList.size(); i++) {
                String role = (String) roleList.get(i);
                if (null == admin) {
                    System.out.print(" adding role <" + role + ">");
                    ctx.getSecurityContext().addRole(role, role);
                } else {
                    // A user created from the command line gets no role: granting one needs a
                    // signed-in admin (ObjectTypeAccessHandler.modifyUserRoles), so the first
                    // administrator is given its roles here.
                    System.out.print(" giving role <" + role + "> to <" + admin + ">");
                    GenSecUrmUserRoleMap urm = new GenSecUrmUserRoleMap();
                    urm.setCompanyId(ctx.getCompanyId());
                    urm.setUserId(GenSecScuUserTable.getByUserCompany(ctx, admin, ctx.getCompanyId()).getUserId());
                    urm.setRoleId(GenSecRolRoleTable.getByRoleName(ctx, role, ctx.getCompanyId()).getRoleId());
                    GenSecUrmUserRoleMapTable.insert(ctx, urm);
                }
            }
            System.out.println(" done");
        } catch (Exception e) {
            e.printStackTrace();
            System.exit(1);
        }
        System.exit(0);
    }
}
