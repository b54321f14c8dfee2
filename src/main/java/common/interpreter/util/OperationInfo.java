/*
 * Loads the script operation catalogue from gen/script_operations.xml once, in the static
 * initializer. The loader fills three static lookup maps and makes one OperationInfo per
 * backtick-separated prototype, counting the prototypes flagged list="true". The initializer then
 * sorts the entries by "target::name" and, for the flagged ones, fills parallel name/prototype
 * arrays and builds a JavaScript snippet that maps each prototype to its description and parsed
 * form. Callers later turn an alias into a new COperation through reflection, or map an
 * operation's runtime class back to its alias.
 */
package common.interpreter.util;

import com.ibm.ccd.admin.util.SvcUtils;

import common.error.AustinException;
import common.interpreter.engine.Script;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;
import common.logger.Logger;
import common.util.AustinNode;
import common.util.AustinReader;
import common.util.StringUtils;
import common.util.XMLUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.StringTokenizer;

import org.apache.log4j.Category;
import org.apache.regexp.RE;

public class OperationInfo {

  //--------------------------------------------------------------------------- Internal constants
  //---------------------------------------------------------------------------

  public final static String copyright = "Licensed Material - " 
    + "Property of Examplesoft , 5724-I68. (C) Copyright Examplesoft 2000, 2004 - All Rights Reserved. "
    + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by "
    + "GSA ADP Schedule Contract with Examplesoft.";

  /**
   * Separates several prototypes inside one prototype element; loadOperationXML splits on it and
   * trims each piece.
   */
  public static final String SCRIPT_PROTOTYPE_SEPARATOR = "`";

  //---------------------------------------------------------------------------
  // Member Fields

  // Maps the class name to the operation description.
  protected static HashMap m_hmClassDescMap = new HashMap();

  // Maps the operation name to the implementation class name
  protected static HashMap m_hmOpClassMap = new HashMap();

  // Maps the class name to the operation name
  protected static HashMap m_hmClassOpMap = new HashMap();

  /**
   * Only this class reads or writes the static fields below, and they are set once in the static
   * initializer; if loading fails they stay null.
   */
  private static OperationInfo[] ms_operations;
  private static String ms_objectInfoJavascriptMap;
  private static Logger ms_logger = Logger.getLogger( Script.class.getName());
  private static String[] ms_scriptOperationNames;
  private static String[] ms_scriptOperationValues;
  
  /**
   * Counts the listed prototypes seen by loadOperationXML and sizes the script operation arrays.
   * The code never resets it.
   */
  private static int opsCnt = 0;

  /**
   * A comparator which compares OperationInfo objects based on their qualified names.
   */
  public static Comparator qualifiedNameComparator =
    new Comparator() {

      public int compare(Object obj1, Object obj2) {
        OperationInfo oi1 = (OperationInfo)obj1,
                      oi2 = (OperationInfo)obj2;
        // The sort key is getQualifiedName, so entries without a target ("::name") sort before
        // those with one.
        return oi1.getQualifiedName().compareTo(oi2.getQualifiedName());
      }

      // Two comparators are equal only when they are the same instance.
      public boolean equals(Object obj) { return obj == this; }
    };

  //---------------------------------------------------------------------------
  //---------------------------------------------------------------------------
	
	static {
    try {
      // Loading must finish before the arrays below are made, because only loadOperationXML sets
      // opsCnt.
      List l = OperationInfo.loadOperationXML( SvcUtils.findFileInEtc( "gen/script_operations.xml"));
      OperationInfo[] operations = new OperationInfo[ l.size()];
      l.toArray( operations);
      Arrays.sort( operations, qualifiedNameComparator);
      //compute the script operations
      ms_scriptOperationNames = new String[opsCnt];
      ms_scriptOperationValues = new String[opsCnt];
      StringBuffer sb = new StringBuffer( "");
      sb.append( "<script language=\"JavaScript\">\n   var mapper = new Object();\n   var parsedPrototypes = new Object();\n");
      String currentOpPrototype = null;
      int idx = 0;
      for (int i = 0; i < operations.length; i++) {
        // Only the exact string "true" in the list attribute puts a prototype in the arrays and
        // the JavaScript maps. idx then runs in sorted order and ends equal to opsCnt.
        if ("true".equals(operations[i].getList())) {
          currentOpPrototype = operations[i].getPrototype();
          ms_scriptOperationNames[idx] = operations[i].getQualifiedName();
          ms_scriptOperationValues[idx] = currentOpPrototype;
          // Both the key and the value are passed through escapeForJS, so quotes or line breaks in
          // a prototype or description cannot break the generated string literals.
          sb.append( "mapper[\"" + StringUtils.escapeForJS( currentOpPrototype) + "\"] = \"" + StringUtils.escapeForJS( operations[i].getDescription()) + "\";\n");
          sb.append( "parsedPrototypes[\"" + StringUtils.escapeForJS( currentOpPrototype) + "\"] = \"" + StringUtils.escapeForJS( operations[i].getParsedPrototype()) + "\";\n");
          idx++;
        }
      }
      sb.append( "</script>\n");
      ms_objectInfoJavascriptMap = sb.toString();
    } catch( Exception e) {
      // The failure is printed and logged but not rethrown, so the class still loads, with null
      // arrays and a null JavaScript map.
      e.printStackTrace();
      ms_logger.error( "Failed to read/parse operations.xml", e);      
    }

  }
  
  // Reads the operation definitions from the given XML file and fills the lookup maps
  public static ArrayList loadOperationXML( String fileName) throws Exception {
    
    AustinReader r = new AustinReader( fileName);
    AustinNode anOps = new AustinNode( XMLUtils.read( r, false).getDocumentElement());
    
    AustinNode ao[] = anOps.getNodes( "operation");
    ArrayList ret = new ArrayList( ao.length);
    for( int i = 0; i < ao.length; i++) {
      // Any later operation with the same name or implementation overwrites the earlier one in the
      // maps below; with two aliases for one class, getAliasFromOperation returns the last.
      String name = ao[i].getValue( "@name");

      String implementation = ao[i].getValue( "@implementation");

      String desc = ao[i].getValue( "desc", false);

      String list = ao[i].getValue( "@list", false);
      
      // A missing desc leaves the class without an entry in the description map, but the
      // OperationInfo objects still receive null as their description.
      if( desc != null) {
        m_hmClassDescMap.put( implementation /* key */, desc);
      }
      m_hmOpClassMap.put( name, implementation);
      m_hmClassOpMap.put( implementation, name);
      
      // split prototypes
      String prototypes = ao[i].getValue( "prototype", false);
      // A missing prototype element gives no tokens, so that operation fills the maps but adds no
      // OperationInfo. For example, "A f()`B g()" yields two entries with the same name,
      // implementation and description.
      StringTokenizer st = new StringTokenizer( prototypes == null ? "" : prototypes, SCRIPT_PROTOTYPE_SEPARATOR);
      String prototype = null;
      while( st.hasMoreTokens()) {
        prototype = st.nextToken().trim();
        ret.add( new OperationInfo( name, implementation, prototype, desc, list));
        if("true".equals(list)) {
          opsCnt++;
        }
      }
    }
    return ret;
  }
  
  public static String getMs_objectInfoJavascriptMap() {
    return ms_objectInfoJavascriptMap;
  }

  //---------------------------------------------------------------------------
  // Static Methods

  public static String getAliasFromOperation( IOperation io) {
    // The lookup uses the runtime class name, so a subclass that is not itself registered gives
    // null.
    return (String)m_hmClassOpMap.get( io.getClass().getName());
  }

  public static COperation getOperationFromAlias( String alias)
  throws AustinException {

    try {
      COperation op = null;
      String className = (String)m_hmOpClassMap.get( alias);
      if( null != className) {
        // The class must have a no-argument constructor that newInstance can call and must be a
        // COperation; otherwise the reflective error is wrapped below.
        op = (COperation)Class.forName( className).newInstance();
        return op;
      }
      else {
        // This exception is thrown inside the try, so the catch below wraps it in another
        // AustinException.
        throw new AustinException( "Undefined Operation: [" + alias + "]");
      }
    } catch( Throwable t) {
      t.printStackTrace();
      throw new AustinException( t);
    }
  } // getOperationFromAlias

  //--------------------------------------------------------------------------- getScriptOperationNames()
  //---------------------------------------------------------------------------
  public static String[] getScriptOperationNames() {
    return ms_scriptOperationNames;
  }


  //--------------------------------------------------------------------------- getScriptOperationValues()
  //---------------------------------------------------------------------------
  public static String[] getScriptOperationValues() {
    return ms_scriptOperationValues;
  }


  //---------------------------------------------------------------------------
  // Constructor

  private OperationInfo( String name, String implementation, String prototype, String description, String list) {
    
    // A '$' in the operation name is shown as a space; parsePrototype treats a '$' in the
    // prototype as a constructor.
    m_name = name.replace( '$', ' ');
    m_implementation = implementation;
    m_prototype = prototype;
    m_parsedPrototype = parsePrototype( prototype);
    m_description = description;
    m_target = parseTarget( prototype);
    this._list = list;
  }

  //---------------------------------------------------------------------------
  // "PUBLIC" METHODS
  //---------------------------------------------------------------------------


  //---------------------------------------------------------------------------
  public String getTarget() { 
    return m_target; 
  }
  private String m_target;


  //---------------------------------------------------------------------------
  public String getQualifiedName() { return (getTarget() == null ? "" : getTarget()) + "::" + getName(); }


  //---------------------------------------------------------------------------
  public String getName() { return m_name; }
  private String m_name;


  //---------------------------------------------------------------------------
  public String getImplementation() { return m_implementation; }
  private String m_implementation;


  //---------------------------------------------------------------------------
  public String getPrototype() { return m_prototype; }
  private String m_prototype;


  //---------------------------------------------------------------------------
  public String getDescription() { return m_description; }
  private String m_description;


  //--------------------------------------------------------------------------- getList()
  //---------------------------------------------------------------------------
  public String getList() {
    return this._list;
  }

  //---------------------------------------------------------------------------
  public String getParsedPrototype() { return m_parsedPrototype; }
  private String m_parsedPrototype;

  private String _list;

  //---------------------------------------------------------------------------
  // "PRIVATE" METHODS
  //---------------------------------------------------------------------------


  private static String parseTarget( String prototype) {
    
    String ret = null;
    // For example, "String Item::getName()" gives "String Item" before "::", whose second token
    // "Item" is the target. With only one token before "::", nextToken throws, the exception is
    // ignored, and null is returned.
    if( null == prototype || prototype.equals( "") || prototype.equals( "null")) return ret;

    int index = prototype.indexOf( "::");
    if( -1 == index) return ret;

    StringTokenizer st = new StringTokenizer( prototype.substring( 0, index), " \t");
    try {
      st.nextToken(); // First token is returned object type.
      ret = st.nextToken();
    } catch( Exception e) { }
    
    return ret;

  } // parseTarget

  
  /**
   * Builds a short display form: the operation name followed by each parameter name in upper case.
   * For example, "String Item::getAttr(String sPath, [Boolean bFlag])" becomes "getAttr(SPATH,
   * [BFLAG])".
   */
  private static String parsePrototype( String prototype) {

    String ret = "";
    if( null == prototype || prototype.equals( "") || prototype.equals( "null")) return ret;
    
    try {
      int iIndex = prototype.indexOf( "::");
      String toParse = null;
      if( -1 == iIndex) {
        // With no "::", this drops a leading return type: "String getFoo(Int a)" leaves group 2 as
        // "getFoo(Int a)". A '$' after the first character adds "new " in front.
        RE re = new RE( "^([:space:]*[:javapart:]+[:space:]+)?[:space:]*([^\\(]+[\\(].*)");
        re.match( prototype);
        toParse = re.getParen( 2);
        if( prototype.indexOf( '$') > 0) {
          toParse = new StringBuffer( "new ").append( toParse).toString();
        }
      } else {
          toParse = prototype.substring( iIndex + 2);
      }
      
      iIndex = toParse.indexOf( '(');
      int iIndex2 = toParse.indexOf( ')');
      // Without '(' this throws; the catch then logs a warning and "" is returned.
      String opName = toParse.substring( 0, iIndex);
      String parms = toParse.substring( iIndex + 1, iIndex2);
      
      StringBuffer sb = new StringBuffer( opName);
      sb.append( "(");
    
      String parm = null;
      boolean first = true;
      RE reMulti = new RE( "[:space:]*\\[([:javapart:]+)(\\[\\])?[:space:]([:javapart:]+)([:space:]*\\|[:space:]*([:javapart:]+)(\\[\\])?[:space:]([:javapart:]+))*\\][:space:]*");
      RE reSingle = new RE( "([:javapart:]+)(\\[\\])?[:space:]([:javapart:]+)([:space:]*\\|[:space:]*([:javapart:]+)(\\[\\])?[:space:]([:javapart:]+))*");
      // Splitting on commas assumes no parameter contains a comma.
      StringTokenizer st = new StringTokenizer( parms, ",");
      while( st.hasMoreTokens()) {
        if( !first) {
          sb.append(", ");
        } else {
          first = false;
        }
        parm = st.nextToken();
        // A parameter with a '.' is copied verbatim, leading space included.
        if( parm.indexOf( ".") != -1) {
          sb.append( parm);
        } else if( reMulti.match( parm)) {
          sb.append( "[");
          if( reMulti.match( parm)) {
            sb.append( reMulti.getParen( 3).toUpperCase());
          }
          sb.append( "]");
        } else if( reSingle.match( parm)) {
          // A parameter that matches neither pattern adds nothing, but the ", " separator has
          // already been written.
          sb.append( reSingle.getParen( 3).toUpperCase());
        }
          
      } // while
    
      sb.append( ")");
      
      ret = sb.toString();
      
    } catch( Exception e) {
      ms_logger.warn("Error parsing prototype: " + prototype);
    }


    return ret;

  } // parsePrototype


  //----------------------------------------------------------------------------------------
  //                                              UNIT TESTS
  //----------------------------------------------------------------------------------------

  public static class UnitTest01 {
    public static void main( String arg[]) {
    
      // Prints the parsed form of the first command-line argument, for checking parsePrototype by
      // hand.
      System.out.println( OperationInfo.parsePrototype( arg[0]));
    
    } // main
  } // UnitTest01


  //----------------------------------------------------------------------------------------
  public static class UnitTest02 {
    
    public static void main( String arg[]) {
    
      // Prints the target found in the first command-line argument, or null.
      System.out.println( OperationInfo.parseTarget( arg[0]));
    
    } // main
  } // UnitTest02

  
} // class OperationInfo
