/*
 * Command-line tool that resets stored passwords through the security context, either for every
 * user (-all=yes) or for one user named by company code and user name, using the given password.
 * In all-users mode the context is switched to each user's company and the password read from that
 * user's row is passed to resetPasswordForUser. The JVM ends through System.exit: status 1 for an
 * unknown company or user, 0 otherwise, including after a caught exception.
 */
package common.security;

import common.context.AustinContext;
import common.gendb.GenSecScuUser;
import common.gendb.GenSecScuUserTable;
import common.util.StringUtils;
import common.util.TestUtils;

import java.util.HashMap;

public class UpdatePassword
{
  public static final String copyright = 
       "Licensed Material - Property of IBM , 5724-I68. (C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";


  // Static fields ----------------------------------------------------

  // start CVS utilities
  private static final String cvsHeader =
        "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/security/UpdatePassword.java#1 $";

  private static final String cvsTagName =
        "$Name:  $";

  // end CVS Utilities

  public static void printUsage()
  {
    System.out.println("Usage: UpdatePassword [-all=yes | -cmp_code=aaa -username=bbb -password=ccc]");
    // Exits, so main never runs past a missing parameter.
    System.exit(0);
  }

  /**
   * Re-encrypts the password of all users, or of a single user of a company.
   *
   * @param args command line parameters, see printUsage()
   */
  public static void main(String[] args)
  {
    HashMap parms = TestUtils.parseInputParameters(args);
    AustinContext context = new AustinContext();

    // Only the exact value "yes" selects all-users mode; any other value falls into the
    // single-user branch.
    if (parms.containsKey("all") && (StringUtils.checkString((String)parms.get("all"), "").equals("yes")))
    {
	try
	{
		GenSecScuUser[] allUsers = GenSecScuUserTable.getAll(context);
		for (int j=0; j<allUsers.length; j++)
		{
			// The company is switched per user so each reset runs in that user's company.
			context.getSecurityContext().setCompanyId(allUsers[j].getCompanyId() );
			int userId = allUsers[j].getUserId();
			String username = allUsers[j].getUsername();
			String password = allUsers[j].getPassword();

			System.out.print("encrypting password for user <"+username+">...");
			// Passes the password read from the row back in.
			context.getSecurityContext().resetPasswordForUser(userId, password);
			System.out.println("done");
		}
	}
	catch(Exception e)
	{
		// One exception ends the loop, so the users after it are not processed.
		e.printStackTrace();
	}
    }
    else
    {
	// A null fallback makes a missing parameter fail the check below.
	String cmpCode = StringUtils.checkString((String)parms.get("cmp_code"), null);
	String uName = StringUtils.checkString((String)parms.get("username"), null);
	String pass = StringUtils.checkString((String)parms.get("password"), null);

	if (null == cmpCode || null == uName || null == pass)
		printUsage();

	try
	{
	    // Always start from company id 1 so that the company code can be verified
	    context.getSecurityContext().setCompanyId(1);

	    // set the security context to belong to the specific company
	    if (false == context.getSecurityContext().setEffCmpUsingCode(cmpCode))
	    {
		System.err.println("--- Unknown company code <"+cmpCode+">");
		System.exit(1);
	    }


	    // Looked up within the effective company set from the code.
	    GenSecScuUser usertemp = GenSecScuUserTable.getByUserCompany(context, uName, context.getCompanyId());

	    if (null == usertemp)
	    {
		System.out.println("--- Unknown user <"+uName+">");
		System.exit(1);
	    }
 
	    int userId = usertemp.getUserId();
	    System.out.print("encrypting password for user <"+uName+">...");
	    context.getSecurityContext().resetPasswordForUser(userId, pass);
	    System.out.println("done");

	}
	catch(Exception e)
	{
		e.printStackTrace();
	}
    }
    System.exit(0);
  }
}
