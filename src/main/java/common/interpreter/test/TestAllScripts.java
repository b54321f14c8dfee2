/*
 * Scans every company's scripts and rule or scriptlet attribute values for uses of listed
 * operation names, and writes a CSV report to standard output. main reads the operation names from
 * the -list_operations file. For each company it switches the effective company and calls
 * testScripts, which checks each document under /scripts/ through testScript and each matching
 * database value through testRuleScript. Each parse error or match becomes one row from
 * printFailure, whose columns follow the header main prints first. All work runs in one
 * transaction that is rolled back at the end.
 */
package common.interpreter.test;

import com.ibm.ccd.docstore.interfaces.IDoc;

import common.context.AustinContext;
import common.db.String2DProcessor;
import common.enum_.gen.DocAttrsEnum;
import common.error.AustinException;
import common.gendb.GenSecCmpCompany;
import common.gendb.GenSecCmpCompanyTable;
import common.interpreter.engine.Script;
import common.util.StringUtils;
import common.util.TestUtils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;

public class TestAllScripts
{
  public static final String copyright = "Licensed Material - Property of Example Vendor"
      +" , 5724-I68. (C) Copyright Example Vendor 2000, 2004 - All Rights Reserved. "
      +"US Government Users Restricted Rights - Use, duplication or disclosure "+
      "restricted by GSA ADP Schedule Contract with Example Vendor.";
  private static final String cvsHeader ="$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/interpreter/test/TestAllScripts.java#1 $";
  private static final String cvsTagName ="$Name$";

  /**
   * Returns one entry per line of the file, in file order, blank lines included. If opening or
   * reading fails, the stack trace is printed and only the lines read so far are returned. An
   * empty array means no operations are checked.
   */
  protected static String[] readListOperations(String listOpsFile)
  {
    ArrayList operations = new ArrayList();
    try
    {
      BufferedReader reader = new BufferedReader(new FileReader(listOpsFile));
      String line;
      while(null!=(line=reader.readLine()))
      {
        operations.add( line);
      }
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
    String[] opsArray = new String[operations.size()];
    for(int i = 0; i < opsArray.length; i++)
    {
      opsArray[i] = (String)operations.get(i);
    }
    return opsArray;
  }

  /**
   * Parses the document only to see whether parsing fails; the Script is discarded. The JSP-like
   * flag is on only when the attribute is exactly "true". Exceptions are caught here, so one bad
   * document is reported and the caller moves on.
   */
  protected static void testScript(AustinContext context, String sDocHandle, String[] listOfOperations)
      throws AustinException
  {
    try
    {
      IDoc doc = context.getDocStoreMgr().get(sDocHandle);
      boolean bJspLike =
          "true".equals(doc.getAttribute(DocAttrsEnum.ATTR_JSPLIKE_ENUM.toString(context)));
      Script.getScript(context, doc.getContentReader(), bJspLike);
      String line = doc.getContent();

      // A name counts as used when it is followed directly by a space or "(" anywhere in the text.
      // For "getEntry", "getEntry(x)", "getEntry (x)" and "mygetEntry(x)" all match, because this
      // is a plain substring search. Each matching operation gives one row, however often it
      // occurs.
      for(int i = 0; i < listOfOperations.length; i++)
      {
        if((line.indexOf(listOfOperations[i] + " ")>=0)
            || (line.indexOf(listOfOperations[i] + "(")>=0))
        {
          printFailure(context, sDocHandle, "Containing operation",listOfOperations[i], line);
        }
      }
    }
    catch (Exception e)
    {
      printFailure(context, sDocHandle, "Reading/parsing", e.getMessage(),"");
      e.printStackTrace();
    }
  }

  protected static void testRuleScript(AustinContext context, String rule
      ,String[] listOfOperations, String ruleName)
      throws AustinException
  {
    try
    {
      // Same check as testScript, but on rule text already in memory; that text is also passed on
      // a parse failure.
      Script.getScript(context, new StringReader(rule));
      for(int i = 0; i < listOfOperations.length; i++)
      {
        if((rule.indexOf(listOfOperations[i] + " ")>=0)
            || (rule.indexOf(listOfOperations[i] + "(")>=0))
        {
          printFailure(context, ruleName, "Containing operation", listOfOperations[i], rule);
        }
      }
    }
    catch (Exception e)
    {
      printFailure(context, ruleName, "Reading/parsing", e.getMessage(),rule);
      e.printStackTrace();
    }
  }

  protected static void testScripts(AustinContext context, String[] listOfOperations)
      throws AustinException
  {
    String[] scripts = context.getDocStoreMgr().getSubTree("/scripts/");
    for (int i = 0; i < scripts.length; i++)
    {
      testScript(context, scripts[i], listOfOperations);
    }

    // Selects spec name, node name, attribute name and value for this company's attributes whose
    // names contain RULE or SCRIPTLET. The company id is concatenated into the SQL as a number.
    String sSelect =
        "\n SELECT spc_name, nod_name, noa_name, noa_value " +
        "\n FROM tctg_noa_node_attributes, tctg_spc_specification, tctg_nod_node " +
        "\n WHERE noa_company_id = " + context.getCompanyId() +
        "\n AND ( noa_name like '%RULE%' OR noa_name like '%SCRIPTLET%' ) "+
        "\n AND noa_node_id = nod_id "+
        "\n AND noa_company_id = nod_company_id " +
        "\n AND noa_spec_id = nod_spec_id " +
        "\n AND spc_id = noa_spec_id " +
        "\n AND spc_company_id = noa_company_id " +
        "\n AND noa_next_version_id = 999999999 " +
        "\n AND nod_next_version_id = 999999999 ";

    String[][] rules =
        (String[][]) context.getDBContext().newQuery(sSelect).execute(String2DProcessor.inst());
    // A null result is skipped. Column 3 (the value) is the rule text, and columns 0 to 2 form the
    // label "RULE : spec/node/attribute".
    if (null != rules)
    {
      for (int i = 0; i < rules.length; i++)
      {
        testRuleScript(context,rules[i][3], listOfOperations
            ,"RULE : "+rules[i][0]+"/"+rules[i][1]+"/"+rules[i][2] );
      }
    }

  }

  public static void main(String[] args)
  {
    if(args.length < 1 || "--help".equals(args[0]))
    {
      printUsage(0);
    }

    HashMap params = TestUtils.parseInputParameters(args);
    AustinContext context = new AustinContext();
    // Company 1 is set first. Each loop pass then switches the effective company by code before
    // testScripts runs.
    context.getSecurityContext().setCompanyId(1);
    context.getDBContext().useTransaction();
    try
    {
      String sSep = ",";
      // The header columns follow printFailure's output order: company code, failure type, handle
      // or rule label, operation or error message, line.
      System.out.println("Company Code" + sSep + "Error Message" + sSep
          + "Script Path" + sSep + "Operation Name" + sSep + "Actual Line where operation is being used");
      
      String sInputOpsFile = (String)params.get("list_operations");
      String[] listOfOperations = readListOperations(sInputOpsFile);
      
      
      GenSecCmpCompany[] companies =
        GenSecCmpCompanyTable.getAll(context);
      for(int i = 0; i<companies.length;i++)
      {
        context.getSecurityContext().setEffCmpUsingCode(companies[i].getCompanyCode());
        testScripts(context, listOfOperations);
      }
      // Rolls back anything written in the transaction opened above.
      context.getDBContext().rollback();
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
    finally
    {
      context.getDBContext().cleanUp();
      // Exiting in finally gives status 0 whether or not an exception was caught.
      System.exit(0);
    }
  }

  protected static void printSuccess(AustinContext context, String sDocHandle, String sType)
  {
    System.out.println("+++ SUCCESS [" + context.getSecurityContext().getEffCmpCode()
        + "][" + sType +"]["+ sDocHandle + "]");
  }
  /**
   * Writes one CSV row. For a non-empty sLine, it finds sOpName followed by "(", falling back to a
   * space. With no later newline, the row holds the text from the match to the end. Otherwise it
   * holds the text after the previous newline up to end-1, which drops the character just before
   * the newline. Example: for "a\nx=f(1);\nb" and "f", start is 4 and end is 9, so newLine is
   * "a\nx=f(1)" and the line is "x=f(1)".
   */
  protected static void printFailure(AustinContext context, String sDocHandle, String sType,
      String sOpName, String sLine)
  {
    String actualLine = "";
    if (!sLine.equals("")) 
    {
      int start = sLine.indexOf(sOpName + "(");
      if (start ==-1)
        start = sLine.indexOf(sOpName + " ");
      if(start != -1)
      {
        int end = sLine.indexOf("\n", start);
        if(end == -1)
          actualLine = sLine.substring(start);
        else
        {
          String newLine = sLine.substring(0,end-1);
          start = newLine.lastIndexOf("\n");
          actualLine = newLine.substring(start+1);
        }
      }
    }
    
    
    String sSep = ",";
    System.out.println(context.getSecurityContext().getEffCmpCode()
        + sSep + sType
        + sSep + sDocHandle
        + sSep + buildCSVString(sOpName)
        + sSep + buildCSVString(actualLine));
  }
  
  /**
   * Will build the proper CSV string for a given field in order to escape comma,
   * line feed, carriage return and double quote. The string will be escaped and put between
   * double quote.
   * 
   * @param str original field.
   * @return string properly escaped for CSV.
   */
  public static String buildCSVString(String str)
  {
      StringBuffer sb = new StringBuffer();
      
      // Quotes the field only when it holds a comma, LF, CR or double quote, and doubles any
      // quotes inside. For example, a,"b" becomes "a,""b""".
      if (str.indexOf(",") >= 0 || str.indexOf("\n") >= 0 
              || str.indexOf ("\r") >= 0 || str.indexOf ("\"") >= 0)
      {
          sb.append ("\"");
          sb.append(StringUtils.replaceString(str, "\"", "\"\""));
          sb.append ("\"");
      }
      else
      {
          sb.append(str);
      }
      
      return sb.toString();
  }

  public static void printUsage(int nExitCode)
  {
    System.out.println("Usage:\n-list_operations=list_of_operations_to_check"
        + "\n--help");
    System.exit(nExitCode);
  }
}
