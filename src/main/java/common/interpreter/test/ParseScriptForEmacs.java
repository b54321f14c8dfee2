/*
 * Parses the script file named by the first argument and prints each grammar error the parser
 * records as "path:line description", the form Emacs compilation mode reads. The program then
 * exits with status 1.
 */
package common.interpreter.test;

import common.error.AustinException;
import common.interpreter.engine.Script;
import common.interpreter.engine.ScriptError;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.ArrayList;

/**
 * Command line utility to have the Emacs compilation mode prevail for grammar errors
 *
 */
public class ParseScriptForEmacs
{
  public static final String copyright = "Licensed Material - Property of Example Vendor "
      + ", 5724-I68. (C) Copyright Example Vendor 2000, 2004 - All Rights Reserved. "
      + "US Government Users Restricted Rights - Use, duplication or disclosure " +
      "restricted by GSA ADP Schedule Contract with Example Vendor.";

  public static void main(String args[])
  {
    if(args.length < 1)
    {
      // printUsage exits the JVM, so nothing below runs when no argument is given.
      printUsage(0);
    }

    try
    {
      String sScriptPath = args[0];

      BufferedReader scriptReader = new BufferedReader(new FileReader(sScriptPath));

      ArrayList scriptErrors = new ArrayList();

      try
      {
        // The parser fills scriptErrors as it goes. An AustinException is ignored because the
        // recorded errors are what gets printed.
        Script.getScript(null, scriptReader, false, scriptErrors);
      }
      catch(AustinException e)
      {
        // the errors will help us
      }

      for(int i=0; i<scriptErrors.size(); ++i)
      {
        ScriptError scriptError = (ScriptError) scriptErrors.get(i);
        System.out.println(sScriptPath + ":" + scriptError.m_nLine + " " + scriptError.m_sDesc);
      }

    }
    catch(Throwable t)
    {
      t.printStackTrace();
    }

    // Every run that gets this far ends here, whether there were errors, none, or a caught
    // Throwable, so the exit status is always 1.
    System.exit(1);
  }

  /**
   * Provide help to the invoker
   *
   * @param nExitCode exit code of the JVM
   */
  public static void printUsage(int nExitCode)
  {
    System.out.println("Usage: common.interpreter.test.ParseScriptForEmacs <scriptFileName>");

    System.exit(nExitCode);
  }
}
