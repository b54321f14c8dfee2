package common.interpreter.test;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.interpreter.engine.Script;
import common.interpreter.operation.ConstantStringOperation;
import common.logger.Logger;
import common.util.AustinReader;
import common.util.Configuration;
import common.util.Separator;
import common.util.StringUtils;
import common.util.TestUtils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Tests to execute a script. The script to be executed must exist in the file system
 * 
 * This program must be run with the correct classpath. One way to run it is with
 * the following command (to be executed at the top austin module)
 * 
 * java -classpath c:\projects\autobuild\src\java;c:\projects\src\java\module\lib\jar\antlr.jar;c:\projects\src\java\module\lib\jar\java-cup.jar;$(TPCLASSPATH) common.interpreter.test.TestScript -scriptpath=c:\projects\autobuild\src\java
 *
 */
public class TestScript
{
  public static final String copyright = "Licensed Material - Property of Example Vendor"
        +" , 5724-I68. (C) Copyright Example Vendor 2000, 2004 - All Rights Reserved. "
        +"US Government Users Restricted Rights - Use, duplication or disclosure "+
        "restricted by GSA ADP Schedule Contract with Example Vendor.";

  private static Logger logger = Logger.getLogger(TestScript.class.getName());

  /**
   * Instead of having something complex to manage the parameters passed to the program,
   * one simple approach is to create a map based on the parameter name, and using the
   * parameter value. Then we can use the get method for the map to get the value out
   */
  public static void main(String args[])
  {
    if(args.length < 1 || "--help".equals(args[0]))
    {
      printUsage(0);
    }

    HashMap params = TestUtils.parseInputParameters(args);

    // These defaults apply unless the first script line below overrides the user and company.
    String sCompanyCode = StringUtils.checkString((String)params.get("companycode"),"trigo");
    String sUsername = StringUtils.checkString((String)params.get("username"),"Admin");
    String sDumpTree = StringUtils.checkString((String)params.get("dumptree"),"false");
    String sDumpPerf = StringUtils.checkString((String)params.get("dumpperf"),"false");
    String sJSPLike = StringUtils.checkString((String)params.get("jsplike"),"false");
    String sLocale =
        StringUtils.checkString((String)params.get("companylocale"),Configuration
                                                                        .getValue("default_locale","en_US"));

    String sScriptPath = (String)params.get("scriptpath");

    AustinContext context = null;
    try
    {
      //read the first line of the script and look for a username/companycode combination
      //look for a line like "// TestScriptUser: userID/companyCode"

      BufferedReader scriptReader = null;
      try
      {
        // With no -scriptpath this throws, which is only logged. The null check further down then
        // prints usage after a context is built.
        scriptReader = new BufferedReader(new FileReader(sScriptPath));
        String line = scriptReader.readLine();
        if (null == line)
          ;//don't do anything
        else if (line.startsWith("// TestScriptUser: "))
        {
          // In "// TestScriptUser: user/company" the third space-separated token is the
          // user/company pair. Anything after the first "/" is taken as the company.
          ArrayList splitList = Separator.split(line, " ");
          if (splitList == null || splitList.size() < 3)
          {
            // no script user information - assume Admin/trigo
          }
          else
          {
            String sUserCompany = (String) splitList.get(2);
            Separator sep = new Separator(sUserCompany, "/");
            sUsername = sep.sBefore;
            sCompanyCode = sep.sAfter;
          }
        }
      }
      catch(Throwable t)
      {
        logger.error("Exception caught when reading script:\n",t);
        System.err.println("Exception caught when reading script:\n"+t);
      }
      finally
      {
        if (null != scriptReader)
        {
          scriptReader.close();
        }
      }

      /*get an AustinContext*/
      if ("trigo_root".equals(sUsername))
      {
        context = AustinContext.getInitializedContext("trigo","trigo_root");
        if (!"trigo".equals(sCompanyCode)
          && !context.getSecurityContext().setEffCmpUsingCode(sCompanyCode))
        {
          System.err.println("FAILED Unknown company code <" + sCompanyCode + ">");
          // An unknown company ends the run with exit status 0, the same as success.
          System.exit(0);
        }
      }
      else
      {
        try
        {
          context = AustinContext.getInitializedContext(sCompanyCode,sUsername);
        }
        catch(Exception e)
        {
          System.err.println("--- Unknown company code <" + sCompanyCode + ">");
          System.exit(0);
        }
      }

      if(null == sScriptPath)
      {
        printUsage(0);
      }

      /*establish the correct locale information*/
      context.getLocaleContext().setLocale(sLocale);

      //Parse the script
      //Run the script
      context.getDBContext().useTransaction();

      // reset perf log before begin PM instrumentation
      context.getPerfLog().reset();
      context.getPerfLog().begin("TestScript::"+sScriptPath);

      Script script = Script
          .getScript(context, new FileReader(sScriptPath), Boolean.valueOf(sJSPLike)
              .booleanValue());

      if(Boolean.valueOf(sDumpTree).booleanValue())
      {
        script.dumpTree(new PrintWriter(System.out));
      }

      HashMap env = new HashMap();
      env.put(ScriptContextEnum.OUT_ENUM.db,new PrintWriter(System.out));
      env.put(ScriptContextEnum.ERR_ENUM.db,new PrintWriter(System.err));
      env.put(ScriptContextEnum.IN_ENUM.db,new AustinReader(System.in));

      // This is to allow access to the command line environment from inside the script
      for(Iterator nameIt = params.keySet().iterator(); nameIt.hasNext(); )
      {
        Object key = nameIt.next();
        Object val = params.get(key);
        env.put(key,val);
      }

      // A script defining main is run through main with the single string argument "hello";
      // top-level statements then run only as main's parse-time setup, if at all, depending on the
      // engine.
      if (script.hasFunction("main")) {
        // call main with hello as parameter
        ArrayList mainArgs = new ArrayList();
        mainArgs.add(new ConstantStringOperation("hello"));
        script.runFunction(context,env,"main",mainArgs);
      } else {
        // run parsed script directly
        script.run(context,env);
      }

      // Changes made by the script are committed only when it finishes without an exception;
      // otherwise the catch rolls them back.
      context.getDBContext().commit();
    }
    catch(Exception e)
    {
      if (null != context)
      {
        context.getDBContext().rollback();
      }
      System.err.println("Exception running the script: [" + sScriptPath+ "]");
      e.printStackTrace();
      logger.error("Exception caught when excuting script:\n", e);
    }
    finally
    {
      if (null != context)
      {
        // The perf dump comes after cleanUp, so it also covers the commit or rollback time.
        context.getDBContext().cleanUp();
        if(Boolean.valueOf(sDumpPerf).booleanValue())
        {
          // end perf log before dumping PM perf log
          context.getPerfLog().end("TestScript::"+sScriptPath);
          context.getPerfLog().dump(new PrintWriter(System.out));
        }
        // Completing session, release all locks held by the current thread
        // If we had forgot to release locks, this is a safety net
        try
        {
          context.getLockMgr().releaseLocksForThread();
        }
        catch (Exception e)
        {
          logger.warn(
              "Could not release locks for the current thread. There might be some stale locks in the system.",
              e);
        }
      }
      // Exit status is always 0, whether the script succeeded or failed.
      System.exit(0);
    }
  }

  /**
   * Provide help to the invoker
   *
   * @param nExitCode exit code of the JVM
   */
  public static void printUsage(int nExitCode)
  {
    System.out.println("Usage:\n"
        + "-scriptpath=xxx [-dumptree=true|false -dumpperf=true|false " +
            "-jsplike=true|false -companycode=xxx -username=yyy]\n"
        + "--help");

    System.exit(nExitCode);
  }
}
