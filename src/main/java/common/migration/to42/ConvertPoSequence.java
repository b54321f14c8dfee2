/*
 * Moves numbering from sequence qpor_po_file_id to a new sequence qdoc_file_id that starts at the
 * old sequence's next value, then drops the old sequence.
 */
package common.migration.to42;

import common.context.AustinContext;
import common.context.interfaces.IDBContext;

public class ConvertPoSequence 
{
  public static final String copyright = "Licensed Material - Property of Examplesoft Ltd. " + ", 5724-I68. " +
    "(C) Copyright Examplesoft Ltd. 2000, 2004 - All Rights Reserved. " +
    "US Government Users Restricted Rights - " +
    "Use, duplication or disclosure restricted by GSA ADP Schedule " +
    "Contract with Examplesoft Ltd.";

  private static final String cvsHeader = "$Header: //depot/dev/main/src/java/common/migration/to42/UpdatePrivs.java#2 $";
  private static final String cvsTagName = "$Name:  $";

  public static void main (String[] args) {
    AustinContext ctx = new AustinContext();

    ctx.getSecurityContext().setCompanyId (1);

    IDBContext dbContext = ctx.getDBContext();
    dbContext.useTransaction();
    
    try {
      // Reading nextval uses up one value, and the new sequence starts at exactly that value; if
      // it returns 500, qdoc_file_id starts with 500 and the dropped sequence never hands 500 out.
      String query = "select qpor_po_file_id.nextval from dual";
      
      String values[][] = dbContext.executeQuery (query);
      
      String nextVal = values[0][0];
      
      String createPOAttSeq = "create sequence qdoc_file_id start with " 
        + nextVal + " increment by 1 nocache";

      // The new sequence is created before the old one is dropped, so a failed create leaves the
      // old sequence in place.
      dbContext.executeUpdate (createPOAttSeq);

      String dropSeq = "drop sequence qpor_po_file_id";
      
      dbContext.executeUpdate (dropSeq);

      dbContext.commit();
    }
    catch (Exception exp) {
        ctx.getDBContext().rollback();
        exp.printStackTrace();
    }
    finally {
        dbContext.cleanUp();
        System.exit(0);
    }

    System.exit (0);
  }
  
  
}
