/*
 * Creates, fills and saves the per-script errors, warnings and error-lines CSV logs kept in a
 * scripts HashMap. addErrAndWrn passes the map and the ERR, WRN and ERR_LINES keys to
 * ScriptFileTools.newScriptFile, then stamps the errors and warnings files with the current date
 * and time. The write methods append rows and bump the matching ScriptStats counters.
 * saveErrAndWrn later looks up TmpFileWriter entries under those same keys and pushes each one
 * present to the DocStore. The map is the shared state, and its CHARSET entry is overridden only
 * while the files are created.
 */
package common.interpreter.util;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.logger.Logger;
import common.util.Const;
import common.util.StringUtils;
import common.util.TmpFileWriter;

import java.io.Writer;
import java.util.ArrayList;
import java.util.HashMap;

/**
* This class will log warnings, errors and error lines of scripts.
*/
public class ScriptLog {
    /**
     * Static identifier for Copyright.
     */
    public static final String copyright = "" +
        "Licensed Material - Property of IBM , 5724-I68. " +
        "(C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * These names are used by addErrAndWrn to create the files and by saveErrAndWrn to save them,
     * so renaming one changes both the temp file and the DocStore document name.
     */
    public static final String m_sERRORS_FILENAME = "errors.csv";
    public static final String m_sERROR_LINES_FILENAME = "error_lines.csv";
    public static final String m_sWARNINGS_FILENAME = "warnings.csv";
    public static final String m_sCATALOG_FILENAME = "catalog.out";
    public static final String m_sPOS_FILENAME = "pos.out";
    public static final String m_sREPORT_FILENAME = "report.out";

    /**
     * Used only to report a write call that was given no log writer.
     */
    private static Logger logger = Logger.getLogger(ScriptLog.class.getName());
    /*
     * Add the Errors/Warnings file to the Scripts HashMap
     *
     * @param ctx AustinContext
     * @param mapScripts Scripts HashMap
     */
    public static void addErrAndWrn(
        AustinContext ctx, 
        HashMap mapScripts)
        throws AustinException {

            // Kept so the finally block can put the caller's charset back. If the map had no
            // entry, get returns null and the restore leaves the key mapped to null.
            String sTmpCharSet = (String)mapScripts.get(
                ScriptContextEnum.CHARSET_ENUM.db);
                // The three log files are created as UTF-8 whatever charset the scripts map
                // carried.
                mapScripts.put(
                    ScriptContextEnum.CHARSET_ENUM.db, "UTF-8");

        try {
            // Only the errors and warnings writers are kept because only they get the timestamp
            // header. The error-lines file is created with no header.
            Writer errWriter = ScriptFileTools.newScriptFile(mapScripts, 
                ScriptContextEnum.ERR_ENUM.db,
                m_sERRORS_FILENAME, "text/plain");
            Writer wrnWriter = ScriptFileTools.newScriptFile(mapScripts,
                ScriptContextEnum.WRN_ENUM.db,
                m_sWARNINGS_FILENAME, "text/plain");
            ScriptFileTools.newScriptFile(mapScripts,
                ScriptContextEnum.ERR_LINES_ENUM.db,
                m_sERROR_LINES_FILENAME, "text/plain");

            // Runs only after all three files exist. Any failure in creating or writing is wrapped
            // in an AustinException.
            writeErrorsAndWarningsHeaders(ctx, errWriter, wrnWriter);
        }
        catch (Exception e) {
            throw new AustinException(e);
        } finally {
            // Runs on success and failure alike, so the override never leaks into later script
            // file creation that reads this map.
            mapScripts.put(
                ScriptContextEnum.CHARSET_ENUM.db, sTmpCharSet);
        }

    }

    /**
     * Saves to DocStore all err, wrn and err_lines files found in given mapScripts
     *
     * @return ArrayList of docPaths of saved Files
     */
    public static ArrayList saveErrAndWrn(
        AustinContext ctx, 
        HashMap mapScripts,
        String sScriptDir)
        throws AustinException {
        // Convenience overload that saves under the security context's default object group id.
        return saveErrAndWrn(ctx, mapScripts, sScriptDir,
                                   ctx.getSecurityContext().getDefaultObjectGroupId());
    }

    /**
     * Each log is saved only if its writer is in the map, in the fixed order errors, warnings,
     * error lines, so the list holds zero to three doc paths. For example, with only ERR and WRN
     * set it has two entries, errors first.
     */
    public static ArrayList saveErrAndWrn(
        AustinContext ctx, 
        HashMap mapScripts,
        String sScriptDir,
        int iObjectGroupId)
        throws AustinException {

        try {
            // A map entry under these keys that is not a TmpFileWriter raises ClassCastException,
            // which surfaces as AustinException.
            TmpFileWriter errWriter =
                (TmpFileWriter)mapScripts.get(ScriptContextEnum.ERR_ENUM.db);
            TmpFileWriter wrnWriter =
                (TmpFileWriter)mapScripts.get(ScriptContextEnum.WRN_ENUM.db);
            TmpFileWriter elWriter =
                (TmpFileWriter)mapScripts.get(ScriptContextEnum.ERR_LINES_ENUM.db);

            ArrayList listDocPaths = new ArrayList();
            if (errWriter != null) {
                listDocPaths.add(ScriptFileTools.saveFileToDocStore(ctx, 
                    mapScripts, sScriptDir, m_sERRORS_FILENAME,
                    iObjectGroupId));
            }
            if (wrnWriter != null) {
                listDocPaths.add(ScriptFileTools.saveFileToDocStore(ctx, 
                    mapScripts, sScriptDir, m_sWARNINGS_FILENAME,
                    iObjectGroupId));
            }
            if (elWriter != null) {
                listDocPaths.add(ScriptFileTools.saveFileToDocStore(ctx, 
                    mapScripts, sScriptDir, m_sERROR_LINES_FILENAME,
                    iObjectGroupId));
            }
            return listDocPaths;           
        } catch (Exception e) {
            throw new AustinException(e);
        }

    }
    /**
     * Writes current date and time to errors and warnings
     * @param ctx AustinContext
     * @param errWriter errors Writer
     * @param wrnWriter warnings Writer
     */
    protected static void writeErrorsAndWarningsHeaders(
        AustinContext ctx,
        Writer errWriter,
        Writer wrnWriter)
        throws AustinException {

        try {
            // One timestamp string ending in a newline is built once and written as the first line
            // of both files, so they carry the same header.
            String sDateTime = (new StringBuffer().append(ctx.getDateContext().
                getCurrentDateTimeWithSeconds())).append("\n").toString();

            errWriter.write(sDateTime);
            wrnWriter.write(sDateTime);
        }
        catch (Exception e) {
            throw new AustinException(e);
        }
    }


    /**
     * Writes error to provided err log
     * @param stats ScriptStats
     * @param log Writer
     * @param sLine script line which caused the error
     * @param sMessage error message
     */
    public static void writeError(
        ScriptStats stats,
        Writer log,
        String sLine,
        String sMessage)
        throws AustinException {

        try {
            // Stats are optional: null skips the count, but the row is still written.
            if(null != stats) {
                stats.incrErrorCnt();
            }
            // Without a log the row goes to Const.SYSTEM_ERR_PW, and a warning plus the current
            // stack trace are emitted to locate the caller that skipped addErrAndWrn.
            Writer err = (null == log) ? Const.SYSTEM_ERR_PW : log;
            if(null == log) {
            	logger.warn(ScriptContextEnum.ERR_ENUM.db+" has not been initialized:: MISSING LOG FILE SETUP");
            	Thread.dumpStack();
            }
            // Each row has two fields, the script line then the message, each passed through
            // StringUtils.escapeForCSV before being joined with a comma and ended with a newline.
            err.write(StringUtils.escapeForCSV(sLine));
            err.write(",");
            err.write(StringUtils.escapeForCSV(sMessage));
            err.write("\n");
        }
        catch (Exception e) {
            throw new AustinException(e);
        }
    }


    /**
     * Writes given warning to provided wrn log
     * @param stats ScriptStats
     * @param log Writer
     * @param sLine script line which caused the warning
     * @param sMessage warning message
     */
    public static void writeWarning(
        ScriptStats stats,
        Writer log,
        String sLine,
        String sMessage)
        throws AustinException {

        try {
            if(null != stats) {
                stats.incrWarningCnt();
            }
            // With a null log the warning is still counted and the missing setup reported.
            // However, the guard below means nothing is written to the fallback writer, unlike
            // writeError.
            Writer wrn = (null == log) ? Const.SYSTEM_ERR_PW : log;
            if(null == log) {
            	logger.warn(ScriptContextEnum.WRN_ENUM.db+" has not been initialized:: MISSING LOG FILE SETUP");
            	Thread.dumpStack();
            }

            if (null != log) {
                wrn.write(StringUtils.escapeForCSV(sLine));
                wrn.write(",");
                wrn.write(StringUtils.escapeForCSV(sMessage));
                wrn.write("\n");
            }
        }
        catch (Exception e) {
            throw new AustinException(e);
        }
    }

    /**
     * Writes given error line to provided error lines log
     * @param stats ScriptStats
     * @param log Writer
     * @param sLine script line which caused the error
     */
    public static void writeErrorLine(
        ScriptStats stats,
        Writer log,
        String sLine)
        throws AustinException {

        try {
            // A null line is ignored completely, with no count and no write. Otherwise the line is
            // written as is, not CSV-escaped, one per row, and the count rises before the write,
            // so a failing write still counts.
            if (null != sLine) {
                if(null != stats) {
                    stats.incrErrorLineCnt();
                }

                log.write((new StringBuffer(sLine)).append("\n").toString());
            }
        }
        catch (Exception e) {
            throw new AustinException(e);
        }
    }

}
