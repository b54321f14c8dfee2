/*
 * Exports environment objects into a zip archive and uploads it to the docstore. startExport
 * creates a working folder under the supplier base directory, named from the company and a
 * formatted timestamp. It asks ExportEnvFactory for an exporter for each object type and collects
 * the files each one writes. It then writes ImportEnvControl.xml listing those files, zips the
 * folder through the recursive compressFiles, uploads the zip and removes the local copies.
 * zipOut, archiveFailed, m_dir and expimpLogger are instance state shared by startExport and its
 * helpers, and each call resets them. main runs a script file in a company context from the
 * command line.
 */
package com.ibm.ccd.envexpimp.common;

import com.ibm.ccd.envexpimp.interfaces.IEnvExporter;
import com.ibm.ccd.envexpimp.utils.ExportImportLogger;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.engine.Script;
import common.locale.ResourceList;
import common.logger.Logger;
import common.util.AustinReader;
import common.util.AustinWriter;
import common.util.Configuration;
import common.util.Const;
import common.util.IProgress;
import common.util.StringUtils;
import common.util.TestUtils;
import common.util.XMLUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * <p>
 * This class provides routines for exporting environment objects.
 */
public class EnvironmentExporter
//================================
{

  public static final String copyright =
    "Licensed Material - Property of Example Corp , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. "
      + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule "
      + "Contract with Example Corp.";

  private static Logger logger = Logger.getLogger(EnvironmentExporter.class.getName());

  /**
   * Appended to the formatted date so each export gets its own working folder, such as
   * <base>/<company>/<date>impexp/.
   */
  public static final String TEMP_EXPORT_DIR = "impexp";

  /**
   * Opened by startExport once the control file is written, filled by compressFiles and closed by
   * startExport.
   */
  private ZipOutputStream zipOut;

  /**
   * compressFiles sets this instead of throwing, because its recursion catches IOException at each
   * level; startExport clears it first and turns a true value into an IOException afterwards.
   */
  private boolean archiveFailed;

  /** This variable stores the path of the directory where the exported files will be created */
  private String m_dir;

  /**
   * Rebuilt on every startExport call around the caller's progress object, then used by the
   * helpers to report errors.
   */
  private ExportImportLogger expimpLogger;

  /**
   * Returns the localized export message on success, and null if no type produced files or an
   * IOException or AustinException ends the export.
   */
  public String startExport(AustinContext context, EnvObjectContainer envContainer, String archivePath, IProgress process)
  //----------------------------------------------------------------------------------------------------------------------------------
  {
    HashMap exportedFileMap = new HashMap();
    String defaultArchName = "EnvArchive.zip";

    // An empty path falls back to archives/EnvArchive.zip, and an empty name part falls back to
    // EnvArchive.zip.
    archivePath = StringUtils.checkString(archivePath, "archives/" + defaultArchName);

    expimpLogger = new ExportImportLogger(process);

    String archName = StringUtils.checkString(StringUtils.getNameFromPath(archivePath), defaultArchName);
    String pathInArchive = StringUtils.getParentPath(archivePath);

    // The leading slash is dropped so the folder stays relative when it is joined under the
    // working folder and into the docstore path.
    if ((pathInArchive.length() > 0) && (pathInArchive.charAt(0) == '/')) {
      pathInArchive = pathInArchive.substring(1);
    }

    /* Reading top level dir */
    StringBuffer buffer = new StringBuffer(Configuration.getValue("supplier_base_dir"));

    if (buffer.charAt(buffer.length() - 1) != '/') {
      buffer.append("/");
    }

    String dirPath = StringUtils.concatPath(Const.TOP, buffer.toString());
    String fileName = context.getDateContext().formatAustinFilename(new java.util.Date());
    String topDirPath = dirPath;
    // m_dir keeps the root of the working folder, while dirPath goes on to add the archive
    // subfolder that the exporters write into.
    dirPath = StringUtils.concatPath(dirPath,
      context.getSecurityContext().getCompanyName() + "/" + fileName + TEMP_EXPORT_DIR + "/");
    m_dir = dirPath;

    String temp = StringUtils.concatPath(dirPath, pathInArchive);

    if (!StringUtils.isEmpty(temp)) {
      new File(temp).mkdirs();
    }

    // Exporters receive a path ending in '/', whether or not concatPath added one.
    if (!temp.endsWith("/")) {
      temp += "/";
    }

    dirPath = temp;

    PrintWriter fw = null;
    File destDirectory = null;

    try {
      /* Getting the exporters for each object type */
      expimpLogger.logStartAction(context, "Export");
      // Gives the progress logger the number of types to expect.
      expimpLogger.setTotalObjType(envContainer.getObjTypeSize());

      for (Iterator i = envContainer.getObjTypes(); i.hasNext(); )
      //------------------------------------------------
      {
        String type = (String)i.next();
        IEnvExporter exporter = ExportEnvFactory.getEnvExporter(type);

        if (exporter != null) {
          // The shared container records which type is being exported before that type's exporter
          // is called.
          envContainer.setType(type);

          // A failure for one type is logged and the loop moves on, so the other types are still
          // exported; a null list leaves the type out of the control file.
          try {
            List exportedFileList = exporter.exportEnv(context, envContainer, dirPath, expimpLogger);

            if (exportedFileList != null) {
              exportedFileMap.put(type, exportedFileList);
            }
          } catch (AustinException ae)
          //-------------------------
          {
            expimpLogger.logError(context, "ERROR exporting [" + type + "]");
            logger.error("ERROR exporting [" + type + "]", ae);
          }
        } else {
          expimpLogger.logError(context, "No exporter exists for the object type = " + type);
        }
      }

      // If no exporter returned a list, no control file or archive is made.
      if (exportedFileMap.size() == 0) {
        expimpLogger.logInfo(context, "Company not exported");

        return null;
      }

      expimpLogger.logSuccessEndAction(context, "Export");

      // The control file sits at the root of the working folder rather than under the archive
      // subfolder, so it ends up at the top of the zip.
      String controlFileName = m_dir + "ImportEnvControl.xml";
      Document doc = createControlDoc(exportedFileMap);

      fw = new AustinWriter(controlFileName);

      XMLUtils.write(doc, fw);
      fw.close();
      fw = null;

      if (!archName.endsWith(".zip")) {
        archName += ".zip";
      }

      // The zip is built in the base directory, outside m_dir, so compressFiles never adds the
      // archive to itself.
      String archFullPath = StringUtils.concatPath(topDirPath, archName);

      zipOut = new ZipOutputStream(new FileOutputStream(archFullPath));
      // Removes the trailing '/' so compressFiles can strip exactly this root from each path and
      // join children with '/'; for example ".../acme/Dimpexp/" becomes ".../acme/Dimpexp".
      m_dir = m_dir.substring(0, m_dir.length() - 1);
      destDirectory = new File(m_dir);
      expimpLogger.logMessage(context, "Archiving the exported files");
      archiveFailed = false;
      compressFiles(context, m_dir, destDirectory);
      if (archiveFailed) {
        throw new IOException("Error occurred while creating export archive");
      }
      expimpLogger.logMessage(context, "Archiving completed");

      // The docstore path is the archive subfolder plus the final name, for example "exports" and
      // "env.zip".
      String docstorePath = StringUtils.concatPath(pathInArchive, archName);

      if (zipOut != null) {
        zipOut.close();
      }

      expimpLogger.logMessage(context, "Uploading the archived file to docstore at " + docstorePath);
      // The local zip is deleted only after the upload call returns; if the upload throws an
      // AustinException, the method returns null instead.
      context.getDocStoreMgr().upload(archFullPath, docstorePath);
      expimpLogger.logMessage(context, "Uploaded the archived file to docstore ");
      (new File(archFullPath)).delete();
    } catch (IOException ie) {
      expimpLogger.logFailedEndAction(context, "Export");
      logger.error("Could not write ImportEnvControl.xml file", ie);
      return null;
    } catch (AustinException ae) {
      expimpLogger.logFailedEndAction(context, "Export");
      logger.error("Error occurred while exporting company environment", ae);
      return null;
    } finally {
      // The control file writer is closed here if writing it failed. On success it is closed
      // before archiving starts, so it is included in the zip.
      if (fw != null) {
        fw.flush();
        fw.close();
      }

      /* Deleting files and directories created in the local machine */
      try {
        // compressFiles has already deleted every file it archived, so deleteEmptyDir mostly
        // removes the emptied folders.
        if (zipOut != null) {
          zipOut.close();
        }

        if (destDirectory != null) {
          deleteEmptyDir(destDirectory);
        }
      } catch (IOException ioe) {
        // Ignore
      }
    }

    // This message is returned only after a successful export. An empty or failed export returns
    // null.
    return context.getMessage(ResourceList.SCHEDULER_INFO_ENV_EXPORT).toString();
  }

  /**
   * This is the recursive method for archiving the directories
   * @param context The AustinContext
   * @param path The relative directory path
   * @param file The directory of file where we want to archive
   */
  private void compressFiles(AustinContext context, String path, File file)
  //----------------------------------------------------------------------------------------
  {
    byte[] buf = new byte[1024];

    try {
      File[] dirFiles = file.listFiles();

      // listFiles returns null for a non-directory or on an I/O error, and the guard then skips
      // the loop.
      for (int i = 0; (dirFiles != null) && (i < dirFiles.length); i++) {
        //archives the files inside sub-directory
        if (dirFiles[i].isDirectory()) {
          // The child path carries the subfolder name, so entries nested deeper keep their folder
          // structure in the zip.
          compressFiles(context, path + "/" + dirFiles[i].getName(), dirFiles[i]);
        }

        //archives the file and deletes it afterwards
        if (dirFiles[i].isFile()) {
          // For example, with m_dir "/b/acme/Dimpexp" and path "/b/acme/Dimpexp/exports", relPath
          // is "/exports" and the entry is "/exports/file.xml"; a file directly in the root gets
          // "/file.xml".
          String relPath = StringUtils.replaceString(path, m_dir, "");
          String fullPath = path + "/" + dirFiles[i].getName();

          ZipEntry ze = new ZipEntry(relPath + "/" + dirFiles[i].getName());

          zipOut.putNextEntry(ze);

          InputStream in = new BufferedInputStream(new FileInputStream(dirFiles[i]));

          int len;
          // A new buffer of BUFFER_ZIP bytes is allocated for each file copied.
          byte temp[] = new byte[BUFFER_ZIP];

          while ((len = in.read(temp)) != -1) {
            zipOut.write(temp, 0, len);
          }
          temp = null;

          zipOut.closeEntry();
          in.close();
          // Each source file is deleted as soon as its entry is written, so only files not yet
          // archived remain after a failure.
          dirFiles[i].delete();
        }
      }
    } catch (IOException ioe) {
      expimpLogger.logError(context, "Error occurred while creating export archive");
      logger.error("Error occurred while archiving...", ioe);
      archiveFailed = true;
    }
  }

  /**
   * Deletes depth first and returns false as soon as a child cannot be deleted, leaving that
   * folder and its remaining entries in place.
   */
  private boolean deleteEmptyDir(File f) throws IOException
  //-----------------------------------------------------
  {
    if (f.isDirectory()) {
      String[] files = f.list();

      for (int index = 0; index < files.length; index++) {
        boolean dbIsDeleted = deleteEmptyDir(new File(f, files[index]));

        if (!dbIsDeleted) {
          return false;
        }
      }
    }

    return f.delete();
  }

  /**
   * This method creates the XML document which is the start point of import
   * The Import file has the following structure.
   * <ImportList version="5.1.0.5" name="" CreatedDate="">
   *		<Import type="TYPE_A" enable="true">
   *			<File>xxx</File>
   *			<File>zzz</File>
   *		</Import>
   *		<Import type="TYPE_B" enable="true">
   *			<File>yyy</File>
   *		</Import>
   * </ImportList>
   *
   * @param map stores the list of exported files per object type
   * @return The handle of the newly created XML document
   */
  private Document createControlDoc(HashMap map)
  //---------------------------------------------
  {
    String versionAttName = "version";
    String nameAttName = "name";
    String createdDateAttName = "CreatedDate";
    String attTypeName = "type";
    String attEnableName = "enable";
    String importListEleName = "ImportList";
    String importEleName = "Import";
    String fileEleName = "File";
    boolean[] enableTab = new boolean[]{true};
    String version = "5.1.0.5 ";
    java.util.Date currDate = new java.util.Date();
    Document result = XMLUtils.createDocument(importListEleName);
    Element rootEle = result.getDocumentElement();

    rootEle.setAttribute(versionAttName, StringUtils.getRidOfLessThan(version));
    rootEle.setAttribute(nameAttName, "");
    // Uses Date.toString, so the timestamp is in the JVM's default format and time zone.
    rootEle.setAttribute(createdDateAttName, currDate.toString());

    // Import elements follow HashMap key order, not the order in which the types were exported.
    for (Iterator i = map.keySet().iterator(); i.hasNext(); )
    //------------------------------------------------------
    {
      String type = (String)i.next();

      if (type != null) {
        Node importNode = XMLUtils.addElement(rootEle, importEleName, null, new String[]{attTypeName, attEnableName},
          new String[]{type, String.valueOf(true)}, enableTab);

        // Each exporter's list must be an ArrayList of String paths, or this cast fails.
        ArrayList fileLst = (ArrayList)map.get(type);

        for (int j = 0; j < fileLst.size(); j++) {
          String fileName = (String)fileLst.get(j);

          // This runs before m_dir loses its trailing '/', so "/b/acme/Dimpexp/exports/a.xml" is
          // written as "exports/a.xml".
          fileName = StringUtils.replaceString(fileName, m_dir, "");
          XMLUtils.addElement(importNode, fileEleName, fileName);
        }
      }
    }

    return result;
  }

  /**
   * Expects arguments of the form -companycode=xxx -scriptpath=aaa; no arguments or --help prints
   * the usage and exits with status 0.
   */
  public static void main(String[] args)
  //------------------------------------
  {
    AustinContext context = null;
    String scriptFile = null;

    try {
      if (args.length < 1 || "--help".equals(args[0])) {
        printUsage(0);
      }

      HashMap parameters = TestUtils.parseInputParameters(args);
      String companyCode = StringUtils.checkString((String)parameters.get("companycode"));

      scriptFile = StringUtils.checkString((String)parameters.get("scriptpath"));

      // Initialize the austin context
      try {
        // An unknown company also ends the JVM with status 0.
        context = AustinContext.getInitializedContext(companyCode, "Admin");
      } catch (Exception e) {
        System.err.println("--- Unknown company code <" + companyCode + ">");
        System.exit(0);
      }

      FileReader script = new FileReader(scriptFile);
      Script exec = Script.getScript(context, script, false);
      HashMap io = new HashMap();

      PrintWriter out = new PrintWriter(System.out);
      PrintWriter err = new PrintWriter(System.err);
      // The script's output, error and input channels are wired to the console under the keys the
      // script engine looks up.
      io.put(ScriptContextEnum.OUT_ENUM.db, out);
      io.put(ScriptContextEnum.ERR_ENUM.db, err);
      io.put(ScriptContextEnum.IN_ENUM.db, new AustinReader(System.in));
      try {
        exec.run(context, io);
      } finally {
        // Flushed in a finally block so buffered script output still reaches the console when run
        // throws.
        out.flush();
        err.flush();
      }
    } catch (Exception ex) {
      System.err.println("Exception running the script: [" + scriptFile + "]");
      ex.printStackTrace();
      logger.error("Exception caught when excuting script:\n", ex);
    } finally {
      // The JVM is shut down only if a context was created.
      if (null != context) {
        System.exit(0);
      }
    }
  }

  public static void printUsage(int result)
  //---------------------------------------
  {
    StringBuffer usage = new StringBuffer();

    usage.append("Usage:\n");
    usage.append("-companycode=xxx\n");
    usage.append("-scriptpath=aaa");
    System.out.println(usage);
    // Ends the JVM with the given status after printing, so callers do not resume.
    System.exit(result);
  }

  /**
   * Size in bytes of the copy buffer used for each file added to the zip.
   */
  private static final int BUFFER_ZIP = 1000000;
}
