/*
 * Command-line migration that deletes every document under the LKP import scripts directory for
 * one company named by -cmp_code. It switches the effective company by code, lists that
 * directory's subtree through the document store manager and deletes each entry, all inside one
 * database transaction that is committed at the end or rolled back on any exception.
 */
package common.migration.to310;

import common.context.AustinContext;
import common.enum_.gen.DirectoriesEnum;
import common.util.StringUtils;
import common.util.TestUtils;

import java.util.HashMap;

// --------------------------------
public class DeleteLkpScripts {

	public static final String copyright = "Licensed Material - Property of ExampleCo " +
		", 5724-I68." +
		" (C) Copyright ExampleCo 2000, 2004 - All Rights Reserved." +
		" US Government Users Restricted Rights - Use, duplication or disclosure " +
		"restricted by GSA ADP Schedule Contract with ExampleCo.";

	// -----------------------------------------------------------------------------------
	public static void printUsage() {
		System.out.println("Usage: AddDocPrivs -cmp_code=aaa");
		System.exit(0);
	}

	// -----------------------------------------------------------------------------------
	public static void main(String[] args) {
		AustinContext context = new AustinContext();
		context.getSecurityContext().setCompanyId(1);
        context.getDBContext().useTransaction();

		try {

			HashMap input_args = TestUtils.parseInputParameters(args);

			// --- check that we have -cmp_code
			String cmp_code = StringUtils.checkString ((String)input_args.get("cmp_code"), null);
			// A missing code prints usage and exits with status 0 before anything is deleted.
			if (cmp_code == null) {
				printUsage();
			}

			context.getSecurityContext().setCompanyId (1);
			// An unknown code exits with status 1; System.exit halts the JVM, so the finally
			// block's cleanUp is skipped on this path.
			if (!context.getSecurityContext().setEffCmpUsingCode(cmp_code)) {
				System.err.println ("--- Unknown company code <" + cmp_code + ">");
				System.exit(1);
			}

			// Each returned path is passed unchanged to delete; an empty array just prints a count
			// of 0 and commits.
			String[] lkp_scripts = context.getDocStoreMgr().getSubTree(DirectoriesEnum.LKP_IMPORT_SCRIPTS_DIR_ENUM.str);
			System.out.println ("Found " + lkp_scripts.length + " lkp scripts for company " + cmp_code);
			for (int i=0; i < lkp_scripts.length; i++) {
				System.out.println ("deleting:" + lkp_scripts[i]);
				context.getDocStoreMgr().delete (lkp_scripts[i]);
			}

			context.getDBContext().commit();

		} catch (Exception e) {
			context.getDBContext().rollback();
			e.printStackTrace();

		} finally {
			context.getDBContext().cleanUp();
		}
		System.exit(0);

	}


} //public class DeleteLkpScripts {...
