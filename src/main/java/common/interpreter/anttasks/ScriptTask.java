/*
 * Ant task that runs the script given as the element's nested text against an initialized
 * AustinContext inside a database transaction. execute copies two Ant project properties into
 * system properties and builds the context for the configured company code. It then passes
 * standard output, standard error and all Ant properties to the script, and commits only after the
 * script returns. Database clean-up and release of the thread's locks follow whether or not the
 * script succeeds.
 */
package common.interpreter.anttasks;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.interpreter.engine.Script;

import java.io.PrintWriter;
import java.io.StringReader;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;

public class ScriptTask extends Task {
    public static final String copyright
    = "Licensed Material - Property of Sample Vendor Inc. , 5724-I68. (C) Copyright Sample Vendor Inc. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Inc.";

    /**
     * Company code used to build the context; it holds a fixed default unless setCompanyCode is
     * called.
     */
    private String m_sCompanyCode;

    private String m_sScript;

    public ScriptTask() {
        super();
        m_sCompanyCode="trigo";
        m_sScript = "";
    }


    public void setCompanyCode(String sCompanyCode) {
        m_sCompanyCode = sCompanyCode;
    }

    /**
     * Ant passes the nested text here; a later call replaces the script rather than appending to
     * it.
     */
    public void addText(String sScript) {
        m_sScript = sScript;
    }

    static int counter = 0;

    /**
     * Copies every project property into a map whose keys and values are the string forms; this
     * map is the script's input.
     */
    public HashMap getAntProperties() {
        HashMap returnMap = new HashMap();
        Hashtable properties = getOwningTarget().getProject().getProperties();
        for (Enumeration eProperties = properties.keys(); eProperties
        .hasMoreElements();) {
            Object objectKey = eProperties.nextElement();
            returnMap.put("" + objectKey, "" + properties.get(objectKey));
        }
        return returnMap;
    }

     public void execute() throws BuildException {
        // Set before the context is created; a missing Ant property yields null, which
        // System.setProperty rejects with an exception.
        System.setProperty("TOP", getOwningTarget().getProject().getProperty(
        "TOP"));
        System.setProperty("TRIGO_ETC_DIR", getOwningTarget().getProject().getProperty(
        "TRIGO_ETC_DIR"));
        AustinContext ctx = null;
        try {
            ctx = AustinContext.getInitializedContext(
            m_sCompanyCode, "Admin");
        } catch (Throwable err) {
            BuildException buildError = new BuildException(
                    "Unknown company code [" + m_sCompanyCode + "]");
            buildError.fillInStackTrace();
            throw buildError;
        }

        try {
            ctx.getDBContext().useTransaction();
            Script script = Script.getScript(ctx, new StringReader(m_sScript));
            HashMap map = new HashMap();
            PrintWriter out = new PrintWriter(System.out);
            PrintWriter err = new PrintWriter(System.err);
            map.put(ScriptContextEnum.OUT_ENUM.db, out);
            map.put(ScriptContextEnum.ERR_ENUM.db, err);
            map.put(ScriptContextEnum.INPUTS_ENUM.db,getAntProperties());
            // Flushing in finally writes buffered output even when the script throws. The writers
            // are not closed, so System.out and System.err stay usable afterwards.
            try {
                script.run(ctx, map);
            } finally {
                out.flush();
                err.flush();
            }
            ctx.getDBContext().commit();
        } catch (Throwable error) {
            // Any failure in reading, running or committing the script becomes the same generic
            // build error.
            BuildException buildError = new BuildException("Script failed");
            buildError.fillInStackTrace();
            throw buildError;
        } finally {
            if (null != ctx) {
                // Clean-up runs before lock release. If releasing the locks throws, that build
                // error replaces any earlier error from the script.
                ctx.getDBContext().cleanUp();

                try {
                    ctx.getLockMgr().releaseLocksForThread();
                } catch (Throwable err) {
                    BuildException buildError = new BuildException(
                        "Could not release locks for the current thread. There might be some stale locks in the system.");
                    buildError.fillInStackTrace();
                    throw buildError;

                }
            }
        }
    }
}
