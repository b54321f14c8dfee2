/*
 * Command-line tool that writes a company's locale list to a script file. main reads the company
 * code and output path, selects the company, creates the parent directories and opens the writer.
 * exportLocalesScript then turns the comma-separated COMPANY_LOCALES attribute into script lines
 * that fill a locales array and pass it to addToCompanyLocales. The writer is a static field, so
 * it must be opened before exportLocalesScript is called.
 */
package common.security;

import common.context.AustinContext;
import common.error.AustinException;
import common.util.AustinWriter;
import common.util.Companies;
import common.util.StringUtils;
import common.util.TestUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.StringTokenizer;

public class ExportLocales {

  public static final String copyright =
    "Licensed Material - Property of Example Corp , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
  
  static private String m_scriptFullPath;
  static private AustinWriter m_scriptFileWriter;
 
  public static void printUsage() {
    System.out.println("Usage: $JAVA_RT common.security.ExportLocales " +
                       "\n--company_code=xxx" +
                       "\n--output_file_path=yyy" +
                       "\n--help");
  }

  
  /** 
   * Writes the company locales as script statements to the output file.
   */
  public static void exportLocalesScript(AustinContext ctx) {
    String companyLocales = Companies.getCompanyAttribute(ctx, "COMPANY_LOCALES");
    // With no locales attribute nothing is written, and the output file stays empty.
    if (companyLocales == null || "".equals(companyLocales)) return;
    StringTokenizer st = new StringTokenizer(companyLocales, ",");
    m_scriptFileWriter.write("\nlocales = [];");
    String currentLocale = "";
    int ind = 0;
    while (st.hasMoreTokens())
    {
      currentLocale = st.nextToken();
      // Empty tokens are skipped without using an index, so the array indexes stay consecutive.
      if ("".equals(currentLocale)) continue;
        // Each token is read as a five-character code: "en_US" gives new Locale("en", "US"). A
        // token shorter than five characters throws here, and main's catch reports the failure.
        m_scriptFileWriter.write("\nlocales[" + ind + "] = " + "new Locale(\"" + currentLocale.substring(0,2) + "\", \"" + currentLocale.substring(3,5) + "\");");
        ind++;
    }
      m_scriptFileWriter.write("\naddToCompanyLocales(locales);");
  }	



  public static void main(String args[]) throws AustinException {
	  
    String companyCode = null;   

    HashMap argsMap = TestUtils.parseInputParameters(args);
    // A run with no arguments only prints usage.
    if (args.length == 0) {
      printUsage();
      System.exit(0);      
    }

    // Each option must be company_code, output_file_path or help; any other key stops the run
    // before a context is created.
    for (Iterator it = argsMap.keySet().iterator(); it.hasNext(); ) {
      String key = (String)it.next();
      String value = (String)argsMap.get(key);

      if (key.equals("company_code")) {
        companyCode = StringUtils.checkString(value,"");
      }
      else if (key.equals("output_file_path")) {
        m_scriptFullPath = StringUtils.checkString(value,"");
      }      
      else if (key.equals("help")) {
        printUsage();
        System.exit(1);
      }
      else {
        System.err.println("FAILED unknown option specified");
        printUsage();
        System.exit(0);
      }
    }

    AustinContext ctx = AustinContext.getInitializedContext("trigo", "trigo_root");

    // The company is checked before the output path, so a bad company code is reported even when
    // the path is also missing.
    if (!ctx.getSecurityContext().setEffCmpUsingCode(companyCode)) {
      System.err.println("FAILED Unknown company code <" + companyCode + ">");
      printUsage();
      System.exit(0);
    }

    if (StringUtils.isEmpty(m_scriptFullPath)) {
      System.err.println("FAILED output file path not specified");
      printUsage();
      System.exit(0);
    }

    try {
      String scriptDirectory = StringUtils.getParentPath(m_scriptFullPath);
      if (!StringUtils.isEmpty(scriptDirectory)) {
        File scriptDir = new File(scriptDirectory);
        scriptDir.mkdirs();
      }
      m_scriptFileWriter = new AustinWriter(m_scriptFullPath);
      exportLocalesScript(ctx);
      m_scriptFileWriter.flush();
      m_scriptFileWriter.close();
      System.out.println("Export of company locales completed");
      // This run exits with status 1 on success and with 0 on the failure paths above and below.
      System.exit(1);
    }
    catch(Exception e) {
      System.out.println("FAILED to export company locales.");
      e.printStackTrace();
      System.exit(0);
    }

  }

}
