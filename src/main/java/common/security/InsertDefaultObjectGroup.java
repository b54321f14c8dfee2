/*
 * Command-line tool that inserts the default object group, with the description Default Access
 * Control Group, either for every company (-all=yes) or for one company given by -cmp_code. In the
 * all-companies branch, it makes each company effective on the security context before inserting
 * for that company's id. In the single-company branch, it sets company 1, switches the effective
 * company by code, then reads the company record to get the id and name for the insert. Errors in
 * either branch are printed, and the process then exits with status 0.
 */
package common.security;

import common.context.AustinContext;
import common.enum_.gen.ObjectGroupEnum;
import common.gendb.GenSecCmpCompany;
import common.gendb.GenSecCmpCompanyTable;
import common.util.StringUtils;
import common.util.TestUtils;

import java.util.HashMap;

public class InsertDefaultObjectGroup { 

	public static final String copyright = "Licensed Material - Property of Example Corp , 5724-I68." +
	                                     " (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted "   +
	                                     "Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
   
	private static final String cvsHeader  = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/security/InsertDefaultObjectGroup.java#1 $";
	private static final String cvsTagName = "$Name:  $";

	public InsertDefaultObjectGroup() {}
   
	/** 
	 * Function name : printUsage
	 * Description   : The usage function
	 *
	 */
	public static void printUsage() {

		// printUsage ends the process itself, so a run without a company code never reaches the
		// insert below.
		System.out.println("Usage: InsertDefaultObjectGroup [-all=yes | -cmp_code=aaa");
		System.exit(0);
	}
   
	public static void main(String[] args) {

		HashMap    hmInpArgs = TestUtils.parseInputParameters(args);
		AustinContext ctx       = new AustinContext();

		// for all companies
		if (hmInpArgs.containsKey("all") && StringUtils.checkString(
				(String)hmInpArgs.get("all"), "").equals("yes"))
		{
			try { 
				GenSecCmpCompany[] companies = GenSecCmpCompanyTable.getAll(ctx);  
				for (int loop=0; loop<companies.length; loop++) { 
					// The effective company is switched before each insert so the insert runs in
					// that company's context; the same id is also passed to the insert.
					ctx.getSecurityContext().setEffCmpId(companies[loop].getCompanyId());
					int iCompanyId =companies[loop].getCompanyId();
					String strName = companies[loop].getCompanyName();
					System.out.print("inserting default object group for company <" + strName + ">...");
					ctx.getSecurityContext().insertObjectGroup(
									ObjectGroupEnum.DEFAULT_ENUM.db,
									"Default Access Control Group",
									iCompanyId);
					System.out.println("done");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} 
		else {
			// A null code sends the run to printUsage, which exits, so the code passed to
			// setEffCmpUsingCode below is never null.
			String strEffCmpCode = StringUtils.checkString((String)hmInpArgs.get("cmp_code"), null);
			if (strEffCmpCode == null) {
				printUsage();
			}
			try {
				ctx.getSecurityContext().setCompanyId(1); 
				if (!ctx.getSecurityContext().setEffCmpUsingCode(strEffCmpCode)) {
					System.err.println("--- Unknown company code <" + strEffCmpCode + ">");
					System.exit(1);
				}
				// These defaults are used only if getByCode returns no record for a code that
				// setEffCmpUsingCode accepted.
				int iCompanyId  = -1;
				String strName  = "";
				GenSecCmpCompany cmp = GenSecCmpCompanyTable.getByCode(ctx, strEffCmpCode);
				if (null != cmp) {
					iCompanyId = cmp.getCompanyId();
					strName = cmp.getCompanyName();  
				}
				System.out.print("inserting default object group for company <" + strName + ">...");
				ctx.getSecurityContext().insertObjectGroup(
						ObjectGroupEnum.DEFAULT_ENUM.db,
						"Default Access Control Group",
						iCompanyId);
				System.out.println("done");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		System.exit(0);
	}
}
