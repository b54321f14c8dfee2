package common.generate;

import common.error.AustinException;
import common.util.Configuration;
import common.util.Const;
import common.util.StringUtils;
import common.util.XMLUtils;

import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Date;
import java.util.StringTokenizer;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class GenQuery {

  public GenQuery() {}
  private static String sFinalOrNot = "true".equals(Configuration.getValue("production_code")) ? "final " : "";

  static final String TAB = "  ";
  StringBuffer query_name = new StringBuffer(5000);
  StringBuffer query_string = new StringBuffer(100000);
  int nbQueries = 0;
  StringBuffer query_num = new StringBuffer(5000);

  /**
   * This method will check whether
   * the name is a method from common.util.DBConst or a Field from that class.
   * @param 
   * string contains the string found in the query xml ; 
   * constClass is from where to search the string 
   * 
   * @return boolean contain if the search was successful or not. 
   */

  public boolean checkMethodField(String string, Class constClass) {
    Field field = null;
    Method method = null;
    Method methodList[] = null;
    Field fieldList[] = null;

    boolean found = false;
    if ((string.indexOf("(") != -1) && (string.indexOf(")") != -1)) {
      methodList = constClass.getMethods();
      for (int i = 0; i < methodList.length; i++) {
        method = methodList[i];
        String methodName = new StringBuffer().append("DBConst").append(".").append(method.getName()).toString();
        if (string.substring(0, string.indexOf("(")).equals(methodName)) {
          return true;
        }
      }
      return (found);
    } else if ((string.indexOf("(") == -1) && (string.indexOf(")") == -1)) {
      //Then it is a Field
      fieldList = constClass.getFields();
      for (int i = 0; i < fieldList.length; i++) {
        field = fieldList[i];
        if (string.equals(new StringBuffer().append("DBConst").append(".").append(field.getName()).toString())) {
          return true;
        }
      }
      return found;
    } else if (string.indexOf("(") != -1) {
      methodList = constClass.getMethods();
      for (int i = 0; i < methodList.length; i++) {
        method = methodList[i];
        String methodName = new StringBuffer().append("DBConst").append(".").append(method.getName()).toString();
        if (string.substring(0, string.indexOf("(")).equals(methodName)) {
          return true;
        }
      }
      return found;
    } else {
      found = false;
    }
    return found;
  }

  /**
   * Formats an SQL statement into a Java String concatenation expression.
   */
  public StringBuffer formatQuery(String q) {
    StringBuffer tmp = new StringBuffer(500);
    int max = 0;
    StringTokenizer st = new StringTokenizer(q, "\n");
    while (st.hasMoreElements()) {
      int len = StringUtils.checkString(st.nextToken(), "").length();
      if (len > max) {
        max = len;
      }
    }

    st = new StringTokenizer(q, "\n");

    String s = null;
    String token = null;

    Class constClass = null;

    try {
      constClass = Class.forName("common.util.DBConst");
    } catch (ClassNotFoundException cnf) {
      cnf.printStackTrace();
    }

    while (st.hasMoreElements()) {
      boolean firstToken = true;
      String line = StringUtils.checkString(st.nextToken(), "", true);
      if (line.indexOf("DBConst") != -1) {
        tmp.append("\n      ");
        s = new String(line);
        StringTokenizer token1 = new StringTokenizer(s);
        while (token1.hasMoreElements()) {
          token = token1.nextToken();

          if (token.indexOf("DBConst") != -1) {
            // check that it is really a method or field of the DBConst class
            if (checkMethodField(token, constClass)) {
              tmp.append(new StringBuffer().append("+ ").append(token).toString());
            } else {
              System.err.println("Error parsing DB Constants in Query String");
              System.err.println(new StringBuffer().append("Token : ").append(token).toString());
              System.err.println(new StringBuffer().append("ConstClass : ").append(constClass).toString());
              System.exit(1);
            }
          } else {
            if (firstToken) {
              tmp.append("+ \"");
            } else {
              tmp.append(" + \"");
            }
            tmp.append(new StringBuffer().append(token).append(" \"").toString()); //add a space after every word
          }
          firstToken = false;
        }
        tmp.append(" + \"\\n\"");
      } else { // line without DB constants is copied as a padded literal
        tmp.append("\n      + \"");
        tmp.append(StringUtils.padRight(line, max + 1, ' '));
        tmp.append("\\n\"");
      }
    }
    return tmp;
  }

  /**
   * Generates the SQL queries with a class to access them as constants,
   * and an array to access them indexed.
   *
   * @param root root node of the file.
   */
  public void generateQuery(Node root) throws Exception {
    ArrayList lQueries = XMLUtils.findNodes(root, "query");
    nbQueries = lQueries.size();

    query_num.append("  public static String[] QueryName = { \n");

    String queryName = null;
    String dbName = null;
    int queryCounter = -1;
    for (int i = 0; i < nbQueries; i++) {
      Node nQuery = (Node) lQueries.get(i);
      queryName = XMLUtils.getAttribute(nQuery, "name");
      dbName = (XMLUtils.getAttribute(nQuery, "dbname")).toUpperCase();

      if ((StringUtils.isEmpty(dbName)) || (dbName.equalsIgnoreCase("oracle"))) {
        // Here we make sure we include only such queries which are to be
        // included.
        /** Now we store the DB name in the XML for each query , hence queries for
              * a particular DB are generated **/
        String nq = new StringBuffer().append("").append(XMLUtils.getNodeValue(nQuery, "")).toString();

        query_name.append(new StringBuffer().append("  public static ").append(sFinalOrNot).append("int ").toString());
        query_name.append(queryName);
        query_name.append("=");
        query_name.append(++queryCounter);
        query_name.append(";\n");
        query_num.append(new StringBuffer().append("    \"").append(queryName).append("\", \n").toString());

        query_string.append("    statements[");
        query_string.append(queryName);
        query_string.append("] = \"\"");
        query_string.append(formatQuery(nq));
        query_string.append(";\n\n");
      }
    }
    query_name.append(new StringBuffer().append("  public static ").append(sFinalOrNot).append("int LAST = ").toString());
    query_name.append(++queryCounter);
    query_name.append(";\n");
    query_num.append("    \"LAST\" }; \n");
  }

  /*
   * Parses the query file and writes the generated QueryXML class.
   */
  public void start() throws Exception {
    generateQuery(buildQueryTree());
    StringBuffer code = new StringBuffer(100000);
    String className = "QueryXML";
    code.append(new StringBuffer().append("//This file is generated by GenQuery!! DO NOT EDIT!!!\n").append("//This file is generated by GenQuery!! DO NOT EDIT!!!\n").append("package common.db;\n\n").append("//Jane Doe  20-SEPT-2002.\n").append("//Developer Comment : DBConst pickup\n").append("import common.util.DBConst;\n\n").append("/** \n").append("*  This file is auto-generated by GenQuery. DO NOT EDIT!!!\n").append("*  \n").append("*  generated by GenQuery from file. \n").append(new StringBuffer().append("*  at ").append(new Date()).append("\n").toString()).append("*/\n\n").append(new StringBuffer().append("public class ").append(className).append(" {\n").toString()).append(TAB).append("public static ").append(sFinalOrNot).append("String[] statements = new String[").toString());

    code.append(nbQueries);
    code.append("];\n");
    code.append(query_name);
    code.append(query_num);
    code.append("\n  static {\n");
    code.append(query_string);
    code.append("  }\n}\n");
    FileWriter fw = new FileWriter(new StringBuffer().append(Const.TOP).append("/src/java/common/db/").append(className).append(".java").toString());
    fw.write(code.toString());
    fw.flush();
    fw.close();

  }

  public static Node buildQueryTree() throws AustinException, FileNotFoundException {

    Node root = null;
    String dst = new StringBuffer().append(Const.TOP).append("/build/tmp/query.xml").toString();

    try {
      Document doc = XMLUtils.read(new FileReader(dst), false);
      doc.getDocumentElement().normalize();
      root = doc.getDocumentElement();
    } catch (Exception ex) {
      System.out.println(new StringBuffer().append(" -- Error with file:  ").append(dst).toString());
      throw new AustinException(ex);
    }

    return root;
  }

  public static void main(String[] args) {

    GenQuery test = new GenQuery();
    try {
      test.start();
    } catch (Exception e) {
      e.printStackTrace();
      System.exit(1);
    }
  }
}
