/*
 * Command-line export that writes one script statement per sequence so its current value can be
 * set again later. main checks the output path and company, creates the parent directory and opens
 * the shared static writer. It then passes each entry of Sequence.getAllSequences to
 * exportSequence, which appends a setSequenceValueForMigration call. A null list gives an empty
 * script, and a sequence whose write throws is logged and skipped.
 */
package com.ibm.ccd.content.impexp;

import com.ibm.ccd.element.common.Sequence;
import com.ibm.ccd.element.interfaces.INamed;
import com.ibm.ccd.element.interfaces.ISequence;

import common.context.AustinContext;
import common.error.AustinException;
import common.util.AustinWriter;
import common.util.StringUtils;
import common.util.TestUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class ExportSequences
{

  public static final String copyright =
    "Licensed Material - Property of IBM , 5724-I68. " +
    "(C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. " +
    "US Government Users Restricted Rights - Use, duplication or disclosure " +
    "restricted by GSA ADP Schedule Contract with IBM Corp.";

  /**
   * Shared by main and exportSequence; main opens the writer before the loop and closes it in its
   * finally block.
   */
  private static String m_scriptFullPath;
  private static AustinWriter m_scriptFileWriter = null;

  public static void printUsage()
  {
    System.out.println("Usage: $JAVA_RT com.ibm.ccd.content.impexp.ExportSequences " + 
                       "\n--company_code=yyy" +
                       "\n--output_file_path=zzz" +
                       "\n--help");
  }

  public static void main(String[] args) throws AustinException
  {
    HashMap params = TestUtils.parseInputParameters(args);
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
    if (!context.getSecurityContext().setEffCmpUsingCode(companyCode))
    {
      System.err.println("FAILED Unknown company code <" + companyCode + ">");
      System.exit(0);
    }

    // Only the parent directory is created; when the path has no parent part, mkdirs is skipped.
    String outputDir = StringUtils.getParentPath(m_scriptFullPath);
    if (!StringUtils.isEmpty(outputDir))
    {
      new File(outputDir).mkdirs();
    }

    try
    {
      m_scriptFileWriter = new AustinWriter(m_scriptFullPath);
      ArrayList sequences = Sequence.getAllSequences(context);
      // A null list is treated like an empty one: the file is still created, flushed and closed.
      if (sequences != null)
      {
        for (int i = 0; i < sequences.size(); i++)
        {
          exportSequence(context, (ISequence)sequences.get(i));
        }
      }
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
      System.exit(0);
    }
    finally
    {
      m_scriptFileWriter.flush();
      m_scriptFileWriter.close();
    }
    System.out.println("Export of sequences completed");
    System.exit(1);
  }
    
  /**
   * Export specified sequence.
   */
  private static void exportSequence(AustinContext context, ISequence sequence)
  {
    try
    {
	    // The object returned by getObject supplies the second and third arguments of the written
	    // call.
	    INamed namedObj = sequence.getObject();
      // For example, sequence seq1 on an object named Cat1 of type CATALOG with current value 42
      // gives setSequenceValueForMigration("seq1", "Cat1", "CATALOG" , 42);. The value is written
      // unquoted, as a number.
      m_scriptFileWriter.write(
        "\nsetSequenceValueForMigration(\"" + sequence.getName() + 
        "\", \"" + namedObj.getName() +
        "\", \"" + namedObj.getType() +
        "\" , " + sequence.getCurrentValue() + ");" + 
        "\n");

      System.out.println("[" + sequence.getName() + "] exported");
    }
    catch (Exception ex)
    {
      // The failure is logged and swallowed so main's loop goes on to the next sequence.
      ex.printStackTrace();
      System.err.println("FAILED to export [" + sequence.getName() + "]");
    }
  }

}
