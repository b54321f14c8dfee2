/*
 * Command-line export that writes a script recreating every report of one company. main reads the
 * company code and output path, switches the context to that company and creates the parent
 * directory. It then passes each report from the report manager to exportReport, which appends
 * statements through the shared static writer. main must open that writer before exportReport is
 * called. A report whose write throws is logged and skipped, so the rest still export.
 */
package com.ibm.ccd.content.impexp;

import com.ibm.ccd.report.interfaces.IReport;

import common.context.AustinContext;
import common.error.AustinException;
import common.util.AustinWriter;
import common.util.StringUtils;
import common.util.TestUtils;

import java.io.File;
import java.util.HashMap;

public class ExportReports
{

  public static final String copyright =
    "Licensed Material - Property of IBM , 5724-I68. " +
    "(C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. " +
    "US Government Users Restricted Rights - Use, duplication or disclosure " +
    "restricted by GSA ADP Schedule Contract with IBM Corp.";
  
  /**
   * Shared by main and exportReport; main opens the writer once and closes it in its finally
   * block.
   */
  private static String m_scriptFullPath;
  private static AustinWriter m_scriptFileWriter = null;

  public static void printUsage()
  {
    System.out.println("Usage: $JAVA_RT com.ibm.ccd.content.impexp.ExportReports " + 
                       "\n--company_code=yyy" +
                       "\n--output_file_path=zzz" +
                       "\n--help");
  }

  public static void main(String[] args) throws AustinException
  {
    HashMap params = TestUtils.parseInputParameters(args);
    // The "" default passed to checkString is the fallback when the option is absent; an empty
    // code is then rejected by the company switch below.
    String companyCode = StringUtils.checkString((String) params.get("company_code"), "");

    // output file path
    m_scriptFullPath = StringUtils.checkString((String) params.get("output_file_path"), "");
    // Without an output path nothing can be written, so the run stops before any context is set
    // up.
    if (StringUtils.isEmpty(m_scriptFullPath))
    {
      System.err.println("FAILED output file path not specified");
      printUsage();
      System.exit(0);
    }

    // Get AustinContext
    AustinContext context = AustinContext.getInitializedContext("trigo", "trigo_root");

    // Switch to the specified company
    if (!context.getSecurityContext().setEffCmpUsingCode (companyCode))
    {
      System.err.println("FAILED Unknown company code <" + companyCode + ">");
      System.exit(0);
    }

    // Only the parent directory is created here; the writer creates the file itself. When the path
    // has no parent part, the isEmpty check skips mkdirs.
    String outputDir = StringUtils.getParentPath(m_scriptFullPath);
    if(!StringUtils.isEmpty(outputDir))
    {
      new File(outputDir).mkdirs();
    }

    try
    {
      m_scriptFileWriter = new AustinWriter(m_scriptFullPath);
      // Reports are written in the order getAllReports returns them.
      IReport[] reports = context.getReportMgr().getAllReports();
      for (int i = 0; i < reports.length; i++)
      {
        exportReport(context, reports[i]);
      }
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
      System.exit(0);
    }
    finally
    {
      // Runs even after a failure, so whatever was written before it is still flushed to the file.
      m_scriptFileWriter.flush();
      m_scriptFileWriter.close();
    }
    System.out.println("Export of reports completed");
    System.exit(1);
  }
    
  /**
   * Export specified report.
   */
  private static void exportReport(AustinContext context, IReport report)
  {
    try
    {
      // Each report becomes a distribution lookup followed by a constructor call. For example,
      // name Daily, type CSV and destination Ops give dist = getDistributionByName("Ops"); then
      // rpt = new Report("Daily", "CSV", dist);. Values go between the quotes verbatim.
      m_scriptFileWriter.write(
        "\ndist = getDistributionByName(\"" + report.getDestinationName() + "\");" +
        "\n" +
        "rpt = new Report(\"" + report.getName() + "\", \"" + report.getType() + "\", dist);" + "\n");

      System.out.println("[" + report.getName() + "] exported");
    }
    catch (Exception ex)
    {
      // The failure is logged and swallowed so main's loop goes on to the next report.
      ex.printStackTrace();
      System.err.println("FAILED to export [" + report.getName() + "]");
    }
  }

}
