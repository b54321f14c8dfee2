/*
 * Imports XML-described data into the database through an IBridge, or translates such files and
 * writes the regenerated XML to a file or to standard output. main parses the command-line
 * options, logs in, then passes each remaining argument to toDB or translate. Both of those open a
 * DB transaction and release it with cleanUp in a finally block. toDB keeps two pieces of static
 * state: the logging switch set by logErrors and the last error message read back by
 * getErrorMessage, so every caller in the JVM shares them.
 */
package com.ibm.ccd.content.impexp;

import common.context.AustinContext;
import common.error.AustinException;
import common.util.AustinWriter;
import common.util.TestUtils;
import common.util.XMLUtils;

import java.io.PrintWriter;
import java.util.HashMap;

import org.w3c.dom.Document;

/**
 * A tool to import files into the trigo database or translate them
 *
 */
public class DatabaseUploader
{
    public static final String copyright = "Licensed Material - Property of Example Corp , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/com/ibm/ccd/content/impexp/DatabaseUploader.java#1 $";
    private static final String cvsTagName = "$Name:  $";

    public static void translate(AustinContext ctx, String filename,
        boolean toFile, boolean debug)
    {
        // Opens a transaction before the bridge touches the database; the finally block below
        // releases it whether the translation succeeds or fails, and no commit is issued in this
        // method.
        ctx.getDBContext().useTransaction();

        try
        {
            IBridge bridge = XMLDBBridgeFactory.getBridge(ctx, filename, true);
            bridge.toDB();

            // toXML is called only after toDB returns on the same bridge; if toDB throws, nothing
            // is written and only the failure message is printed.
            Document doc = bridge.toXML();

            PrintWriter dst = null;

            if (toFile)
            {
                dst = new PrintWriter(new AustinWriter(filename + ".new"));
            }
            else
            {
                dst = new PrintWriter(System.out);
            }

            try
            {
                XMLUtils.write(doc, dst);
            }
            finally
            {
                // A file writer is closed to release the .new file, while standard output is only
                // flushed so later println calls still work.
                if (toFile)
                {
                    dst.close();
                }
                else
                {
                    dst.flush();
                }
            }

            System.out.println(filename + "  <<----  Translation SUCCEEDED");
        }
        catch (Throwable t)
        {
            System.out.println(filename + "  <<---- Translation FAILED\n" + t);

            if (debug)
            {
                t.printStackTrace();
            }
        }
        finally
        {
            ctx.getDBContext().cleanUp();
        }
    }

    public static boolean toDB(AustinContext ctx, String filename)
    {
        return toDB(ctx, filename, false, null);
    }

    public static boolean toDB(AustinContext ctx, String filename, boolean debug,
        HashMap props)
    {
        return toDB(ctx, filename, debug, props, false, false);
    }

    public static boolean toDB(AustinContext ctx, String filename, boolean debug,
        HashMap props, boolean validateData, boolean ignoreErrors)
    {
        boolean success = true;

        // Cleared at the start of every call so getErrorMessage reports only the outcome of the
        // most recent import.
        m_sErrorMessage = null;
        ctx.getDBContext().useTransaction();
        try
        {
            IBridge bridge = XMLDBBridgeFactory.getBridge(ctx, filename, false, props,
                    validateData, ignoreErrors);
            bridge.toDB();

            if (m_bLogErrors)
            {
                System.out.println(filename + "  <<----  Import SUCCEEDED");
            }

            // Commit happens only after toDB returns normally; any Throwable from the bridge,
            // including an Error, reaches the catch and is rolled back instead.
            ctx.getDBContext().commit();
        }
        catch (Throwable t)
        {
            success = false;

            ctx.getDBContext().rollback();

            if (m_bLogErrors)
            {
                System.out.println(filename + "  <<---- Import FAILED\n" + t);
            }

            // An AustinException is recorded and rethrown instead of being reported through the
            // false return; the finally block still calls cleanUp, but the debug stack trace is
            // not printed for it. In main the rethrow leaves the file loop, so the remaining files
            // are not imported.
            if(t instanceof AustinException)
            {
                // set the error from austin exception so that it can be retrieved
                m_sErrorMessage = t.getMessage();
                throw (AustinException) t;
            }

            if (debug)
            {
                t.printStackTrace();
            }
        }
        finally
        {
            ctx.getDBContext().cleanUp();
        }

        return success;
    }

    /**
     * returns the error message if an austin exception occurs durhing importing.
     *
     * @return returns an error message
     */
    public static String getErrorMessage()
    {
        return m_sErrorMessage;
    }

    public static void logErrors(boolean bLogError)
    {
        m_bLogErrors = bLogError;
    }

    public static void printUsage()
    {
        System.out.println("Usage: DatabaseUploader -action=[i|t|T] [-debug=[y|n]]<list of files>\n" +
            "\taction=i: import files into db\n" +
            "\taction=t: translate file from SimpleFile to TrigoXML (create file with extension .new)\n" +
            "\taction=T: translate file from SimpleFile to TrigoXML (file on stdout)");
        // Exits the JVM, so callers such as main never continue past this call.
        System.exit(0);
    }

    // tool main driver
    public static void main(String[] args)
    {
        boolean debug = false;
        // Counts recognized option arguments; files are then read from args[index] onward, which
        // requires all options to come before the file names. For -action=i -debug=y a.xml b.xml,
        // debug and action each add one, so the loop starts at a.xml.
        int index = 0;
        String param = null;

        if (0 == args.length)
        {
            printUsage();
        }

        HashMap paramsHash = TestUtils.parseInputParameters(args);

        // Start austin context
        AustinContext ctx = new AustinContext();

        // Login
        try
        {
            // If this login lookup throws, the tool cannot proceed and exits with status 0.
            ctx.getSecurityContext().getUserData(-100001);
        }
        catch (Throwable e)
        {
            System.out.println("Can't login to the product...");
            System.exit(0);
        }

        try
        {
            // Is format flatten defined?
            if (null != paramsHash.get("flatten"))
            {
                index++;
            }

            // Is debug mode defined?
            param = (String) paramsHash.get("debug");

            if (("y").equals(param))
            {
                index++;
                debug = true;
            }
            else if (("n").equals(param))
            {
                index++;
                debug = false;
            }

            param = (String) paramsHash.get("action");

            if (("i").equals(param))
            {
                index++;

                for (int i = index; i < args.length; i++)
                {
                    // The performance log is reset for each file so that each dump covers only
                    // that file's import.
                    ctx.getPerfLog().reset();
                    ctx.getPerfLog().begin("DatabaseUploader::toDB::" + args[i]);
                    toDB(ctx, args[i], debug, paramsHash);
                    ctx.getPerfLog().end("DatabaseUploader::toDB::" + args[i]);
                    ctx.getPerfLog().dump();
                }
            }
            else if (("t").equals(param))
            {
                index++;

                for (int i = index; i < args.length; i++)
                {
                    translate(ctx, args[i], true, debug);
                }
            }
            else if (("T").equals(param))
            {
                index++;

                for (int i = index; i < args.length; i++)
                {
                    translate(ctx, args[i], false, debug);
                }
            }
            else
            {
                printUsage();
            }
        }
        catch (Throwable t)
        {
            t.printStackTrace();
        }

        // Exits with status 0 whatever happened above.
        System.exit(0);
    }

    private static boolean m_bLogErrors = true;
    private static String m_sErrorMessage = null;
}
