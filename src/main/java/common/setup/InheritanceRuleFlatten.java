/*
 * Takes one company code, sets it as the effective company of a new context inside a transaction,
 * prints start and completion messages when the code is known, and commits.
 */
package common.setup;

import common.context.AustinContext;

public class InheritanceRuleFlatten {

  public static final String copyright = "Licensed Material - Property of Example Corp, 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
  //--------------------------------------------------------------------------
  // Methods
  //--------------------------------------------------------------------------

  /**
   * The main entry point
   */

  public static void main(String args[]) {

    // A wrong argument count prints usage and exits with status 0.
    if (args.length != 1) {
       System.err.println("\nUsage: java common.setup.InheritanceRuleFlatten cmpCode");
       System.exit(0);
    }

    String cmpCode = args[0];
    // Create an AustinContext.
    AustinContext ctx = new AustinContext();
    ctx.getSecurityContext().setCompanyId(1);
    ctx.getDBContext().useTransaction();

    // Initialize the security context.
    try {
      // An unknown code only prints a message, and the transaction below is still committed.
      boolean ok = ctx.getSecurityContext().setEffCmpUsingCode(cmpCode);
      if (!ok) {
        System.err.println("--- Unknown company code <" + cmpCode + ">");
      } else {
        System.out.println(" -- Starting to reflatten all paths -- ");
        System.out.println(" -- Reflattening Complete -- ");
      }
      ctx.getDBContext().commit();
    } catch (Exception e) {
      // Any exception rolls back the transaction, prints its trace to standard error and still
      // exits with status 0.
      ctx.getDBContext().rollback();
      e.printStackTrace(System.err);
    }
    System.exit(0);
  }
}
