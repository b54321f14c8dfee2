/*
 * Reads gen/script_operations.xml (found through SvcUtils.findFileInEtc) and prints one CSV row
 * per operation element to standard output. Each row holds the element's name attribute, its
 * prototype text and its desc text, and each field goes through escapeForCSV.
 */
package common.interpreter.util;

import com.ibm.ccd.admin.util.SvcUtils;

import common.util.AustinNode;
import common.util.AustinReader;
import common.util.StringUtils;
import common.util.XMLUtils;

public class DocScript {

  //--------------------------------------------------------------------------- Internal constants
  //---------------------------------------------------------------------------

  public final static String copyright = "Licensed Material - " 
    + "Property of Examplesoft , 5724-I68. (C) Copyright Examplesoft 2000, 2004 - All Rights Reserved. "
    + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by "
    + "GSA ADP Schedule Contract with Examplesoft.";

  private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/interpreter/util/DocScript.java#1 $";
  private static final String cvsTagName = "$Name:  $";

  //--------------------------------------------------------------------------- entry point
  //---------------------------------------------------------------------------
  public static void main( String[] args) {
    
    try {
      // Any failure while finding, reading or walking the XML ends the dump, and only the stack
      // trace is printed.
      DocScript.loadOperationXML( SvcUtils.findFileInEtc( "gen/script_operations.xml"));
    } catch( Exception e) {
      e.printStackTrace();
    }

  }


  private static void loadOperationXML( String fileName) throws Exception {
    AustinReader r = new AustinReader( fileName);
    AustinNode ano = new AustinNode( XMLUtils.read( r, false).getDocumentElement());
    AustinNode ao[] = ano.getNodes( "operation");
    for( int i = 0; i < ao.length; i++) {
      String name = ao[i].getValue( "@name");

      AustinNode nodeOp = ao[i].getNode( "prototype");
      AustinNode nodeDesc = ao[i].getNode( "desc");

      // The whole prototype text is printed, so several backtick-separated prototypes stay in one
      // field instead of becoming separate rows.
      String operation = nodeOp.getValue( "", false);
      String description = nodeDesc.getValue( "", false);
      
      System.out.println( escapeForCSV( name) + "," + escapeForCSV( operation) + "," + escapeForCSV( description));
    }
  }

  private static String escapeForCSV( String s) {
    s = StringUtils.checkString( s, "");
    // This is usual CSV quoting: a field with a comma, CR, LF or double quote is wrapped in quotes
    // and its quotes are doubled, so a"b,c becomes "a""b,c". Other text, including the empty
    // default used for null, is returned as it is.
    if (( s.indexOf(",") >= 0) || ( s.indexOf("\n") >= 0) || ( s.indexOf("\r") >= 0) || ( s.indexOf("\"") >= 0)) {
      s = "\"" + StringUtils.replaceString( s, "\"", "\"\"") + "\"";
    }
    return s;
  }
}
