package com.ibm.ccd.docstore.common;

import com.ibm.ccd.admin.util.SvcUtils;
import com.ibm.ccd.docstore.interfaces.IDoc;

import common.context.AustinContext;
import common.db.QueryExec;
import common.db.String2DProcessor;
import common.enum_.gen.AdminSvcTypeEnum;
import common.enum_.gen.DocAttrsEnum;
import common.error.AustinException;
import common.gendb.GenSecCmpCompany;
import common.gendb.GenSecCmpCompanyTable;
import common.gendb.GenSecScuUser;
import common.gendb.GenSecScuUserTable;
import common.logger.Logger;
import common.util.AustinNode;
import common.util.AustinReader;
import common.util.Configuration;
import common.util.FileUtils;
import common.util.FuzaoThread;
import common.util.StringUtils;
import common.util.TestUtils;
import common.util.XMLUtils;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.SortedMap;
import java.util.TreeMap;

import org.w3c.dom.Document;

/**
 * MountMgr is a daemon that periodically checks file entries on the file system
 * in the locations specified in the docstore_mount.xml file and synchronizes
 * them with the doc store.
 */

class MountMgr extends FuzaoThread
{
   public static final String copyright = "Licensed Material - Property of Examplesoft , 5724-I68. " +
      "(C) Copyright Examplesoft Corp. 2000, 2004 - All Rights Reserved. " +
      "US Government Users Restricted Rights - Use, duplication or disclosure restricted " +
      "by GSA ADP Schedule Contract with Examplesoft Corp.";
   private static final boolean ENABLE_MOUNTMGR = StringUtils.checkString(Configuration.getValue("enable_mountmgr"), "true").equals("true");
   private static Logger logger = Logger.getLogger(MountMgr.class.getName());
   protected static final String ATTRIB_STR = "_xml_attr";

   protected static final int SLEEPING_TIME = StringUtils.checkInt(Configuration.getValue("mountmgr_daemon_sleep_time"), 60000);
   protected static final int COMMIT_SIZE = 1;
   protected static TreeMap m_tmMnts = null; //cache of the entries in docstore_mount.xml
   protected static HashSet m_hsInboundPaths = null; //cache of the entries in docstore_mount.xml with inbound set to 'yes'
   protected static MountMgr m_daemon = null;
   protected static Date m_dateLastCheck = null;

   //keep track of how many times this thread has been started in the current process 
   //instance.  Used for setting unique thread name.
   private static int m_nInitCount = 0;

   /**
    * Statistics for the sync phase
    */
   private static int m_nFilesAdded = 0;
   private static int m_nFilesDeleted = 0;

   /**
    * Reads the mount table and starts the daemon on an application server.
    */
   public static void init()
   {
      // The caches are rebuilt on every call; if the mount file cannot be read they stay empty and
      // no paths are synced.
      m_tmMnts = new TreeMap();
      m_hsInboundPaths = new HashSet();
      try {
         String szFileName = SvcUtils.findFileInEtc("docstore_mount.xml");
         AustinReader austinReader = new AustinReader(szFileName);
         Document doc =  XMLUtils.read(austinReader, false);
         AustinNode rootNode = new AustinNode(doc.getDocumentElement());
         AustinNode [] mntNodes = rootNode.getNodes("mnt");
         for (int i = 0; i < mntNodes.length; i++){
            String szDocPath = mntNodes[i].getValue("@doc_path");
            String szRealPath = mntNodes[i].getValue("@real_path");
            // A missing inbound attribute defaults to "yes".
            String szInbound = StringUtils.checkString(mntNodes[i].getValue("@inbound", false), "yes");
            // doc_path keys are unique; a repeated doc_path keeps the last real_path read.
            m_tmMnts.put(szDocPath, szRealPath);
            if (szInbound.equals("yes")){
               m_hsInboundPaths.add(szDocPath);
            }
         }
      }
      catch (Exception e){
         logger.error("Failed to read/parse mnts.xml", e);
      }

      // The daemon starts only when enabled in configuration, on an application server, and when
      // m_daemon is null.
      if (ENABLE_MOUNTMGR &&
          AdminSvcTypeEnum.APPSVR_ENUM.str.equals(SvcUtils.getCurrentSvcType()) &&
          null == m_daemon) {
         logger.info("Starting mountmanager");
         new MountMgr().start();
      }
   }

   /**
    * Replace a virtual path for an actual path.
    */
   protected static String getRealPath(AustinContext context, String szFile)
   {
      // An empty string, not null, means no mount covers the path.
      String szRealPath = "";
      // headMap takes keys strictly below szFile, so an exact mount key is never its own match;
      // lastKey is the greatest such key, e.g. mounts "/a" and "/a/b" with "/a/b/c" pick "/a/b".
      SortedMap smHeadMap = m_tmMnts.headMap(szFile);
      if (null != smHeadMap && smHeadMap.size() > 0){
         String szDocPath = (String)smHeadMap.lastKey();
         // The greatest smaller key need not be a prefix, e.g. "/a/x" for "/a/y"; then the result
         // stays empty and no nearer mount is tried.
         if (szFile.indexOf(szDocPath) == 0){
            // Only the mount prefix is swapped: mount "/docs" to "/data/docs" turns "/docs/x.txt"
            // into "/data/docs/x.txt".
            szRealPath = ""+(String)smHeadMap.get(szDocPath)+szFile.substring(szDocPath.length());
         }
      }
      return szRealPath;
   }
   
   /**
    * Expand all $ variables.
    * Currently, this checks for the keywords $supplier_base_dir/ and $supplier_ftp_dir/ 
    * and replaces $supplier_base_dir/ with the absolute path to trading supplier portal's
    * server base directyory and then replaces $supplier_ftp_dir/ with the absolute path 
    * to the location where the supplier can place files on the server. Also checks for 
    * and expands $company_code.
    */
   public static String expandVariables(AustinContext context, final String szFile) throws AustinException
   {
      String szNewFile = szFile;
      // $supplier_base_dir/ is replaced before $supplier_ftp_dir/ and $company_code, all for the
      // effective company.
      szNewFile = StringUtils.replaceString(
                        szNewFile, 
                        "$supplier_base_dir/", 
                        FileUtils.getDirOffSupplierBase(
                           context, context.getSecurityContext().getEffCmpId(), null));

      szNewFile = StringUtils.replaceString(
                        szNewFile, 
                        "$supplier_ftp_dir/", 
                        Configuration.getValue("ftp_root_dir")+context.getSecurityContext().getEffCmpCode()+"/");

      szNewFile = StringUtils.replaceString(
                        szNewFile,
                        "$company_code",
                        context.getSecurityContext().getEffCmpCode());
      return szNewFile;
   }

   protected MountMgr()
   {
      // The counter makes each started thread's name unique, e.g. mountmgr_daemon1,
      // mountmgr_daemon2.
      super("mountmgr_daemon"+(++m_nInitCount), "system", true);
      setDaemon(true);
   }

   /**
    * The thread core method that continuously checks for new files.
    *
    */
   public void fuzaoRun()
   {
      AustinContext context = new AustinContext();
      // The daemon starts as company 1 and switches the effective company per entry below.
      context.getSecurityContext().setCompanyId(1);
      int i = 0;
      try {
         while (true) {
            try {
               context.getPerfLog().reset();
               context.getPerfLog().begin("MountMgr");
               GenSecCmpCompany[] list = GenSecCmpCompanyTable.getAll(context);
               Date dateNow = new Date();
               boolean bAllSynced = true;
               for (int nIndex = 0; nIndex < list.length; nIndex++){
                  logger.info("[Sync #: "+i+"] ["+list[nIndex].getCompanyCode()+"] [Starting Sync]");
                  // The counters are static and shared, so they are reset per company and only
                  // describe the company just synced.
                  m_nFilesAdded = 0;
                  m_nFilesDeleted = 0;
                  context.getPerfLog().begin("MountMgr::"+list[nIndex].getCompanyCode());
                  // Each company runs in its own transaction, so a failure rolls back only that
                  // company's uncommitted work.
                  context.getDBContext().useTransaction();
                  try {
                     context.getSecurityContext().setEffCmpUsingCode(list[nIndex].getCompanyCode());
                     GenSecScuUser user = GenSecScuUserTable.getByUserCompany(
                           context, "Admin", list[nIndex].getCompanyId());
                     // A company without a user named "Admin" is skipped without syncing and
                     // without committing.
                     if (user != null) {
                        context.getSecurityContext().getUserData(user.getUserId(), user.getCompanyId());

                        // Files are added before deletions are checked, so entries created in this
                        // pass are also tested against the file system.
                        syncFiles(context);
                        syncDeletedFiles(context);

                        context.getDBContext().commit();
                     }
                  }
                  catch (Exception e){
                     bAllSynced = false;
                     context.getDBContext().rollback();
                     e.printStackTrace();
                  }
                  finally {
                     context.getPerfLog().end("MountMgr::"+list[nIndex].getCompanyCode());
                     context.getDBContext().cleanUp();
                  }
                  logger.info("[Sync #: "+i+"] ["+list[nIndex].getCompanyCode()+"] [# Files Added/Updated = "+m_nFilesAdded+"]");
                  logger.info("[Sync #: "+i+"] ["+list[nIndex].getCompanyCode()+"] [# Files Deleted       = "+m_nFilesDeleted+"]");
                  logger.info("[Sync #: "+i+"] ["+list[nIndex].getCompanyCode()+"] [Completing Sync]");
               }
               // The check time is taken before the pass starts, so a file changed during the pass
               // is picked up again on the next pass instead of being missed.
               if (bAllSynced) {
                  m_dateLastCheck = dateNow;
               }
            }
            catch (Exception e) {
               // a failed pass is retried on the next poll
            }
            finally {
               context.getPerfLog().end("MountMgr");
            }
            // The sleep runs after each pass, failed or not; an interrupt ends the loop and the
            // thread.
            Thread.sleep(SLEEPING_TIME);          
            i++;
         }
      }
      catch (InterruptedException e){
         logger.warn("Poll time disturbed"+e);
      }
   }

   public static void main(String [] args)
   {
   if (args.length < 1 || "--help".equals(args[0])){
         printUsage(0);
      }
      HashMap parms = TestUtils.parseInputParameters(args);
      AustinContext context = new AustinContext();

      context.getSecurityContext().setCompanyId(1);
      context.getDBContext().useTransaction();
      try {
         // Without -company_code the default is "trigo"; without -op the default is sync.
         String szCompanyCode = StringUtils.checkString((String)parms.get("company_code"), "trigo");

         if (!context.getSecurityContext().setEffCmpUsingCode(szCompanyCode)){
            System.err.println("--- Unknown company code <"+szCompanyCode+">");
         }
         else {
            String szOperation = StringUtils.checkString((String)parms.get("op"), "sync");
            if ("sync".equals(szOperation)) {
               // init fills the mount caches before syncing; on an application server it may also
               // start the daemon.
               init();
               m_nFilesAdded = 0;
               syncFiles(context);
               m_nFilesDeleted = 0;
               syncDeletedFiles(context);
            }
         }
         context.getDBContext().commit();
      }
      catch (Exception e){
         context.getDBContext().rollback();
         e.printStackTrace();
      }
      finally {
         context.getDBContext().cleanUp();
         // The process always exits with status 0, even after a failure.
         System.exit(0);
      }
   }

   /**
    * Method that deletes any docstore file that was previously imported, but was
    * deleted from the file system. Also takes care of any company-specific variable
    * content (ex, $supplier_base_dir)
    */
   protected static void syncDeletedFiles(AustinContext context) throws AustinException
   {
      context.getPerfLog().begin("MountMgr::syncDeletedFiles");
      String[][] arSzDocStoreRealFiles = (String[][])QueryExec.getDocStoreRealFilesQ(context, 
         context.getCompanyId()).execute(String2DProcessor.inst());
      for (int i = 0; i < arSzDocStoreRealFiles.length; i++){
         try {
            String szDocPath = arSzDocStoreRealFiles[i][0];
            // The stored real file may hold $ variables, so it is expanded per company before the
            // existence check.
            String szRealFile = expandVariables(context, arSzDocStoreRealFiles[i][1]);
            // A file that cannot be seen, including one on an unmounted or unreadable path, counts
            // as deleted and its doc store entry is removed.
            if (!new File(szRealFile).exists()){
               m_nFilesDeleted++;
               context.getDocStoreMgr().delete(szDocPath);
               // As above, every deletion is committed on its own, so a failure later in the pass
               // cannot undo earlier deletions.
               if ((m_nFilesDeleted % COMMIT_SIZE) == 0){
                  context.getDBContext().commit();
                  context.getDBContext().useTransaction();
               }
            }
         }
         catch (Exception e){
            // failures on a single entry are ignored
         }
      }
      context.getPerfLog().end("MountMgr::syncDeletedFiles");
   }

   /**
    * Method that syncronizes the doc store database with the contents
    * of the mount table. Will call _syncFiles for each inbound entry in the 
    * mount table, synchronizing all files contained in the actual path.
    */
   protected static void syncFiles(AustinContext context) throws AustinException
   {
      context.getPerfLog().begin("MountMgr::syncFiles");
      Iterator iter = m_hsInboundPaths.iterator();
      while (iter.hasNext()) {
         String szDocPath = (String)iter.next();
         String szRealPath = expandVariables(context, (String)m_tmMnts.get(szDocPath));
         _syncFiles(context, szDocPath, szRealPath, szRealPath);
      }
      context.getPerfLog().end("MountMgr::syncFiles");
   }

   /**
    * Recursively walks the file system for a given directory and creates or
    * updates a doc store entry for each file modified since the last check.
    * Attribute files (ending in _xml_attr) are skipped.
    */
   protected static void _syncFiles(AustinContext context, String szDocPath, String szRealRoot, String szDir) throws AustinException
   {
      String[] arSzFile = new File(szDir).list();
      if (null == arSzFile){
         // not a readable directory, nothing to do
         return;
      }
      for (int nIndex = 0; nIndex < arSzFile.length; nIndex++){
         // Plain concatenation, so szDir must end with "/"; the recursive call adds it, and the
         // expanded mount real path has to supply it for the top level.
         String szFile = ""+szDir+arSzFile[nIndex];
         if (szFile.endsWith(ATTRIB_STR)) {
            continue;
         }
         if (new File(szFile).isDirectory()){
            // Encountered a dir, recurse!
            _syncFiles(context, szDocPath, szRealRoot, ""+szFile+"/");
         }
         else {
            // Encountered a file, check to see if it needs processing
            Date dateFile = new Date(new File(szFile).lastModified());
            // Only files modified since the last completed check are processed
            if (null == m_dateLastCheck || dateFile.after(m_dateLastCheck)){
                  m_nFilesAdded++;
                  // The doc path is the mount doc path plus the file path relative to the real
                  // root, e.g. root "/data/in/" and file "/data/in/a/b.txt" under "/in" give "/in"
                  // + "a/b.txt".
                  String szDocPathFile = szDocPath + szFile.substring(szRealRoot.length());
                  IDoc doc = context.getDocStoreMgr().create(szDocPathFile, false);
                  if (null != doc) {
                     HashMap hmAttrib = getFileAttributes(context, szFile);
                     // Attributes already on the doc are put last, so they win over the file
                     // timestamp and the _xml_attr params for any key both define.
                     hmAttrib.putAll(doc.getAttributes());
                     doc.setAttributes(hmAttrib);
                  }					
                  // With COMMIT_SIZE 1 the remainder is always zero, so every added file commits
                  // and opens a new transaction at once.
                  if ((m_nFilesAdded % COMMIT_SIZE) == 0){
                     context.getDBContext().commit();
                     context.getDBContext().useTransaction();
                     logger.info("Committing added files");
                  }
            }
         }
      }
   }

   /**
    * Will check the file system for an XML file with the same
    * filename + "_xml_attr" that contains attribute information
    * to be included with the file upon check-in ("params").
    * Will also set the LAST_MODIFIED attribute.
    */
   protected static HashMap getFileAttributes(AustinContext context, String szFilename)
   {
      HashMap hmResult = new HashMap();
      long mmLastModified = new File(szFilename).lastModified();
      // The last modified time is always set, even when there is no attribute file or it fails to
      // parse.
      hmResult.put(DocAttrsEnum.LAST_MODIFIED_TIMESTAMP_ENUM.db, context.getDateContext().formatDateTimeWithSeconds(new Date(mmLastModified)));
      try {
         szFilename = ""+szFilename+ATTRIB_STR;
         if (!new File(szFilename).exists()){
            return hmResult;
         }
         AustinReader austinReader = new AustinReader(szFilename);
         Document doc = XMLUtils.read(austinReader, false);
         AustinNode xmlParamNode = new AustinNode(doc.getDocumentElement());
         // Each params/param element adds its name and value; a later param with the same name
         // replaces an earlier one.
         AustinNode [] param_nodes = xmlParamNode.getNodes("params/param", false);
         if (param_nodes == null){ param_nodes = new AustinNode[0]; }
         for (int i=0; i<param_nodes.length; i++){
            hmResult.put(
                  param_nodes[i].getValue("@name"),
                  param_nodes[i].getValue("@value"));
         }
      }
      catch (Exception e){
      }
      return hmResult;
   }


   /**
    * Display the usage for this class.
    */
   public static void printUsage(int nExitCode)
   {
      System.out.println("Usage:\n-op=sync -company_code=xyz\n--help");
      // This always ends the process with the given exit code.
      System.exit(nExitCode);
   }
}
