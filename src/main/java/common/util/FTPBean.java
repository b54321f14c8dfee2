/*
 * Moves files between an FTP server and the local file system through one FTPProtocol session per
 * call. The download methods fetch a remote file into the configured tmp directory, hand it to the
 * context's docstore manager, then delete the local copy. putFile sends a local file up and checks
 * that it is there. Each call connects, logs in, changes directories, transfers and disconnects.
 * Calls on one instance share the ftp connection object, the filename, the success flag, the
 * accumulated message and the recorded remote size, so calls on one instance should not overlap.
 */
package common.util;

import com.ibm.network.ftp.FileInfo;
import com.ibm.network.ftp.protocol.FTPProtocol;

import common.context.AustinContext;
import common.enum_.gen.DirectoriesEnum;
import common.error.AustinException;
import common.logger.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

/**
 * Transfers files between an FTP server and the local file system,
 * uploading fetched files to the docstore.
 */
public class FTPBean
{
   /**
    * Outcome flag shared by the boolean getFile, putFile and changeDir; changeDir can only clear
    * it, so callers set it to true before changing directories.
    */
   private boolean success;
   /**
    * Failure text that builds up across calls and is only cleared by the constructor; getMessage
    * returns all of it.
    */
   private String message;
   private Vector dirList;
   private FileInfo file;
   private String filename;
   private int eff_comp_id;
   private String address;
   private String port;

   private FTPProtocol ftp = new FTPProtocol();
   /**
    * Size in bytes taken from the remote listing by the boolean getFile and by putFile; it stays 0
    * until one of them finds the file, and getPercentCompleted reports 0 while it is 0.
    */
   private long remoteFileSize = 0;

   private static final boolean bREMOTE = true;
   private static final boolean bLOCAL = false;

   private static final int iDOWNLOAD_OK = 226;
   /**
    * Local staging directory; local paths are built by plain concatenation with the filename, so
    * the configured value must end with a separator to name a file inside it.
    */
   private static final String sLOCAL_TMP_DIR = Configuration.getValue("tmp_dir");
   /**
    * When this option is off, putFile only logs and reports success without contacting the server.
    */
   private static boolean m_bRemoteMessageDelivery =
       Configuration.isOptionOn("remote_message_delivery");

   private static final String sFTPServerNotConnected
       = "Failed to Connect to the Server. Please check if the server is running at the specified server:port and try again";
   private static final String sFTPInvalidUserNameOrPasswd
       = "Login Failed. Please Check the User Id and Password";
   private static final String sFTPRemoteFileNotFound
       = "No such file found in Remote File System";
   private static final String sFTPLocalDirNotFound
       = "No such Dir found on the Local File System";
   private static final String sFTPRemoteDirNotFound
       = "No such Dir found on the Remote File System";
   private static final String sFTPUnreachable
       = "Server can't be reached. Either the server is down or the network is unreachable";
   private static final String sFTPDocStoreUpload
       = "Unable to Upload to the docstore";

   public static final String copyright = "Licensed Material - Property of Example Corp , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

   private static final String cvsHeader
      = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/util/FTPBean.java#1 $";
   private static final String cvsTagName   = "$Name$";

   private static Logger logger
      = Logger.getLogger (FTPBean.class.getName());

   public FTPBean (int eff_comp_id, String address, String port)
   {
     success = false;
     message = "";
     this.eff_comp_id = eff_comp_id;
     this.address = address;
     this.port = port;
   }

   /**
    * Estimates download progress by listing the local tmp directory and dividing the size of the
    * entry named filename by remoteFileSize. For example, 512 bytes local against 2048 remote
    * gives (512/2048)*100 = 25. The result is 0 if no remote size has been recorded yet or the
    * file is not listed yet.
    */
   public int getPercentCompleted (AustinContext cx)
   {
     int percentCompleted = 0;
     if (remoteFileSize != 0)
     {
       // A failed change is only logged, so the listing below may then be of another directory and
       // find no match.
       try { ftp.changeDir (sLOCAL_TMP_DIR, bLOCAL);}
       catch (AustinException ae) {
         logger.warn ("Unable to change to local tmp directory (" +
                      sLOCAL_TMP_DIR + ")");
       }
       ftp.fileList (bLOCAL);
       dirList = ftp.getLocalFileList();
       for (int i = 0; i<dirList.size(); i++)
       {
          file =(FileInfo) dirList.get(i);
          if (filename.equals(file.getName()))
          {
            percentCompleted = (int)
                  ((Float.parseFloat(file.getSize()) / remoteFileSize) * 100);
            break;
          }
       }
     }
     return percentCompleted;
   }

    /**
    Copies a file from remote FTP server to local file system and uploads to the docstore.
    */
    public boolean getFile (AustinContext cx,
                        String username,
                        String password,
                        String type,
                        String remoteDir,
                        String remoteFilename,
                        String destName)
   {
   	boolean deleteAfterSuccessfulTransfer = false;
   	return getFile(cx, username, password, type, remoteDir, remoteFilename, destName, deleteAfterSuccessfulTransfer);
    }

    /**
     * Download variant that reports through a list instead of the shared fields: element 0 is a
     * Boolean outcome, element 1 is a message, and element 2 is an Integer code. The codes are -1
     * (no connection or unreachable), 530 (login or directory failure), 550 (remote file missing),
     * 999 (docstore upload failed) and 1 (success). With err_trace set, the numbered step trace is
     * printed to standard error.
     */
    public ArrayList getFile (AustinContext cx,
                        String username,
                        String password,
                        String type,
                        String remoteDir,
                        String remoteFilename,
                        String destName,
                        boolean deleteAfterSuccessfulTransfer,
                        boolean err_trace,
                        boolean unananaa)
    {
    	ArrayList returnCodes = new ArrayList();



    	filename = remoteFilename;
        // A null or "." remote directory becomes empty, which the ftp change below is given as is.
        if (remoteDir == null || remoteDir.equals(".")) {
            remoteDir = "";
        }

    	StringBuffer error = new StringBuffer ("----Started FTP Transfer in " + address + " -----\n");
    	// connect to the ftp server
        int res = ftp.connect(address, port);
        error.append("1. Trying to connect ...");
        if (res == -1) {
            returnCodes.add (Boolean.FALSE);
            returnCodes.add (sFTPServerNotConnected);
            returnCodes.add (new Integer (-1));
            error.append("Failed.\n");
            error.append(sFTPServerNotConnected);
            error.append("------------Completed--------------\n");
            if (err_trace) System.err.println (error.toString());
            return returnCodes;
        }
        else { error.append("Done\n"); }

          // login to the ftp Server
       res = ftp.login(username, password);
       error.append("2. Trying to Login as "+username+" ...");
       // Only reply 530 counts as a login failure; any other reply lets the transfer continue.
       if (res == 530) {
           returnCodes.add (Boolean.FALSE);
           returnCodes.add (sFTPInvalidUserNameOrPasswd);
           returnCodes.add (new Integer (530));
           error.append("Failed.\n");
           error.append(sFTPInvalidUserNameOrPasswd + "\n");
           error.append("------------Completed--------------\n");
           if (err_trace) System.err.println (error.toString());
           ftp.disconnect();
           return returnCodes;
        }
       else { error.append("Done\n"); }

       // set the protocol type
       ftp.setType(type);

       // change to local Dir
       error.append("3. Changing Local Directory...");
       if (ftp.changeDir(sLOCAL_TMP_DIR, bLOCAL) == 550) {
           returnCodes.add (Boolean.FALSE);
           returnCodes.add (sFTPLocalDirNotFound + " : " + sLOCAL_TMP_DIR);
           returnCodes.add (new Integer (530));
           error.append("Failed.\n");
           error.append(sFTPLocalDirNotFound + " : " + sLOCAL_TMP_DIR + "\n");
           error.append("------------Completed--------------\n");
           if (err_trace) System.err.println (error.toString());
           ftp.disconnect();
           return returnCodes;
        }
       else {error.append("Done\n"); }

       // change to Remote Dir
       error.append("4. Changing Remote Directory...");
       if (ftp.changeDir(remoteDir, bREMOTE) == 550) {
           returnCodes.add (Boolean.FALSE);
           returnCodes.add (sFTPRemoteDirNotFound + " : " + remoteDir);
           returnCodes.add (new Integer (530));
           error.append("Failed.\n");
           error.append(sFTPRemoteDirNotFound + " : " + remoteDir + "\n");
           error.append("------------Completed--------------\n");
           if (err_trace) System.err.println (error.toString());
           ftp.disconnect();
           return returnCodes;
       }
       else { error.append("Done\n"); }

       // download the file from the ftp server
       error.append("5. Fetchig file...");

     res = ftp.getFile(filename);
     // -1 and 550 are the only replies treated as a failed fetch; the partly written local file is
     // removed before returning.
     if (res == 550 || res == -1) {
         returnCodes.add (Boolean.FALSE);
         if (res == -1) {
           returnCodes.add (sFTPUnreachable);
           returnCodes.add (new Integer (-1));
           error.append("Failed.\n");
           error.append(sFTPUnreachable + "\n");
           error.append("------------Completed--------------\n");
         }
         else {
           returnCodes.add (sFTPRemoteFileNotFound + " : " + filename);
           returnCodes.add (new Integer (550));
           error.append("Failed.\n");
           error.append(sFTPRemoteFileNotFound + " : " + filename + "\n");
           error.append("------------Completed--------------\n");
         }
         if (err_trace) System.err.println (error.toString());
         new File (sLOCAL_TMP_DIR+filename).delete();
         ftp.disconnect();
         return returnCodes;
     }
     else { error.append("Done\n"); }

        // write the file to the docstore
        error.append("6. Uploading to Docstore...");
        try {
            String sFileLocation = sLOCAL_TMP_DIR+filename;
            cx.getDocStoreMgr().upload(sFileLocation, destName);
            error.append("Done\n");
        } catch (Exception e) {
          returnCodes.add (Boolean.FALSE);
          returnCodes.add ("Unable to upload to the Docstore");
          returnCodes.add (new Integer (999));
          error.append("Failed.\n");
          error.append("Unable to upload to the DocStore.\n");
          error.append("------------Completed--------------\n");
          if (err_trace) System.err.println (error.toString());
          System.err.println (error.toString());
          new File (sLOCAL_TMP_DIR+filename).delete();
          ftp.disconnect();
          return returnCodes;
        }
            error.append("------------Completed--------------\n");
            if (err_trace) System.err.println (error.toString());
            // On success the local staging copy is always removed. The remote file is deleted only
            // when requested, and the deletion comes after the upload so the source is kept if the
            // upload fails.
            new File (sLOCAL_TMP_DIR+filename).delete();
            if (deleteAfterSuccessfulTransfer) ftp.deleteFile(filename, bREMOTE);
            ftp.disconnect();
            returnCodes.add (Boolean.TRUE);
            returnCodes.add ("The file " + filename + " " +
                             "was successfully uploaded to docstore ");
            returnCodes.add (new Integer (1));
            return returnCodes;
    }



    /**
    Copies a file from remote FTP server to local file system and uploads to the docstore.
    */
    public boolean getFile (AustinContext cx,
                        String username,
                        String password,
                        String type,
                        String remoteDir,
                        String remoteFilename,
                        String destName,
                        boolean deleteAfterSuccessfulTransfer)
    {
        // The connect and login results are not checked here. A failed connection shows up through
        // changeDir's directory check, which clears success and makes the method return false.
        filename = remoteFilename;

        if (remoteDir == null || remoteDir.equals(".")) {
            remoteDir = "";
        }

        // connect to the ftp server
        ftp.connect(address, port);

        // login to the ftp Server
        ftp.login(username, password);

        success = true;
        // change to local Dir - add a "/" if necessary
        changeDir(sLOCAL_TMP_DIR, bLOCAL);

        // change to Remote Dir - add a "/" if necessary
        changeDir(remoteDir, bREMOTE);
        if (!success) {
            ftp.disconnect();
            return false;
        }

        // set the protocol type
        ftp.setType(type);

        // download the file from the ftp server
        success = false;
        String fileListPrintOut = "";
        // The remote listing is read before downloading so the remote size is known. The size
        // check after the fetch and getPercentCompleted both rely on it.
        ftp.fileList(bREMOTE);
        dirList = ftp.getRemoteFileList();
        for (int i = 0; (i<dirList.size())&&(!success); i++)
        {
          file =(FileInfo) dirList.get(i);
          // Every name scanned is recorded so the failure message can show the directory contents
          // up to the point where the search stopped.
          fileListPrintOut += " " + i + " " + file.getName() + "\n";
          if (filename.equals(file.getName())) {
            success = true;
            remoteFileSize = Long.parseLong(file.getSize());
          }
        }
        if (!success) {
          message += "Unable to find filename: \"" + filename + "\" in "
              + "\"" + remoteDir + "\".\n";
          message += "Directory contained:\n" + fileListPrintOut + "\n("
              + dirList.size() + " files).\n";
        }

        if (success)
        {
          String sFileLocation = sLOCAL_TMP_DIR + filename;

          try
          {
            ftp.getFile(filename);
            // ensure file copied completely.
            success = false;
            // A download only counts as complete when the local listing shows the file with
            // exactly the remote byte count. A short copy, such as 900 of 1000 bytes, is not
            // uploaded and is reported as not retrieved.
            ftp.fileList(bLOCAL);
            dirList = ftp.getLocalFileList();
            for (int i = 0; (i<dirList.size())&&(!success); i++)
            {
               file =(FileInfo) dirList.get(i);
               if (filename.equals(file.getName())&&
                   (Long.parseLong(file.getSize()) == remoteFileSize)) {
                 success = true;
               }
             }
             if (!success) {
               message += "\"" + filename
                   + "\" could not be retrieved.\n";
             } else {
               cx.getDocStoreMgr().upload(sFileLocation,destName);
             }
            } catch (Exception e)
                  {
                    success = false;
                    message += "Error copying file to the docstore location \"" + destName + "\".\n";
                  } finally {
                        // Runs whether the upload succeeded, failed or threw, so no staged copy is
                        // left in the tmp directory.
                        new File (sFileLocation).delete();
                        // delete the file from tmp dir
                      }
        }

        if (success) {
            // Remote deletion happens only after the size check and the upload have both
            // succeeded.
            if (deleteAfterSuccessfulTransfer) {
                // delete file
                ftp.deleteFile(filename, bREMOTE);
            }
        }
        // Disconnects here, as the early return above does, so every path disconnects.
        ftp.disconnect();
        return success;
    }

    /**
    Copies a file to a remote FTP server from the local file system.
    */
    public boolean putFile (String username,
                        String password,
                        String type,
                        String localDir,
                        String remoteDir,
                        String filename)
    {
        // This check comes before any connection, so with delivery off nothing is sent and the
        // return value is always true.
        if (!m_bRemoteMessageDelivery)
        {
          logger.warn ("Remote message delivery off: should send " +
              "ftp (file: '" + filename +
              "') to '" + address + "'");
          return true;
        }

        this.filename = filename;
        success = true;
        if (localDir == null) {
           localDir = "";
        }
        if (remoteDir == null || remoteDir.equals(".")) {
            remoteDir = "";
        }

        // connect to the ftp server
        ftp.connect(address, port);

        // login to the ftp Server
        ftp.login(username, password);

        // change to local Dir
        changeDir(localDir, bLOCAL);

        // change to remote Dir
        changeDir(remoteDir, bREMOTE);

        // set the protocol type
        ftp.setType(type);

        // get a local Files List
        if (success)
        {
            // The local listing confirms that the file exists in localDir before anything is
            // uploaded.
            ftp.fileList(bLOCAL);
            dirList = ftp.getLocalFileList();
            success = false;
            for (int i = 0; (i < dirList.size())&&(!success); i++)
            {
                file =(FileInfo) dirList.get(i);
                if (filename.equals(file.getName()))
                {
                  success = true;
                }
            }
            if (!success)
            {
              message += "\"" + filename + "\" not found in the local machine.\n";
            }
        }

        if (success)
        {
            // upload the file to the ftp server
            ftp.putFile(filename);

            // verify it's put successfully
            success = false;
            String fileListPrintOut = "";
            ftp.fileList(bREMOTE);
            dirList = ftp.getRemoteFileList();
            // The upload is judged by the file's name appearing in the remote listing. The size is
            // recorded but not compared with the local size.
            for (int i = 0; (i<dirList.size())&&(!success); i++)
            {
              file =(FileInfo) dirList.get(i);
              fileListPrintOut += " " + i + " " + file.getName() + "\n";
              if (filename.equals(file.getName()))
              {
                success = true;
                remoteFileSize = Long.parseLong(file.getSize());
              }
            }
            if (!success) {
              message += "Unable to find filename: \"" + filename + "\" in "
                  + "\"" + remoteDir + "\".\n";
              message += "Directory contained:\n" + fileListPrintOut + "\n("
                  + dirList.size() + " files).\n";
            }
        }

        ftp.disconnect();
        return success;
    }

    /**
     * Treats a path as a Windows path when its second character is a colon, as in "C:\tmp".
     * Shorter strings are never Windows paths.
     */
    private boolean isWindows (String sDir) {
        sDir.trim();
        if (sDir.length() > 1)
        {
            if (sDir.charAt(1) == ':')
                return true;
        }
        return false;
    }

    /**
    Returns the error messages collected by the failed operations.
    */
    public String getMessage() {
        return message;
    }

    /**
     * Changes directory and then reads back the directory actually reached. Both strings are given
     * a trailing slash, with backslashes turned into slashes when the returned path is a Windows
     * one. The requested directory must then be a suffix of the returned one. For example,
     * requesting "in" and getting back "/home/u/in" compares "/home/u/in/" with "in/" and passes.
     * A mismatch clears success and appends a message. Null or empty requests are skipped and
     * leave the current directory unchanged.
     */
    private void changeDir(String dir, boolean bRemote) {
        if (dir == null || dir.equals("")) return;

        ftp.changeDir(dir, bRemote);

        String returnedDir = null;
        if (bRemote) { returnedDir = ftp.getRemoteDir(); }
        else { returnedDir = ftp.getLocalDir(); }

        if (isWindows(returnedDir)) {
          returnedDir = returnedDir.replace('\\','/');
          dir = dir.replace('\\','/');
        }
        if (!returnedDir.endsWith("/")) {
          returnedDir += '/';
        }
        if (!dir.endsWith("/")) {
          dir += '/';
        }
        if (!returnedDir.endsWith(dir)) {
          success = false;
          message += "Unable to change to "
              + (bRemote?"remote":"local")
              + " directory: \"" + dir + "\" ("
              + returnedDir + ").\n";
        }
    }

    /**
       Main method for basic testing. Pass in command line params as follows:

       -port=p -host=h -code=c -username=u -password=p -remote_dir=r -remote_file=r2 -local_file=l

    */
    public static void main(String[] argv) {
	// printUsage exits the process, so nothing below runs when no arguments or only --help are
	// given.
	if ((argv.length < 1) || ("--help".equals(argv[0]))) {
	    printUsage(0);
	}

	HashMap inputParams = TestUtils.parseInputParameters(argv);

	String code = StringUtils.checkString((String)inputParams.get("code"), null);
	String host = StringUtils.checkString((String)inputParams.get("host"), null);
	String port = (String)inputParams.get("port");
	String username = (String)inputParams.get("username");
	String password = (String)inputParams.get("password");
	String this_remote_dir = (String)inputParams.get("remote_dir");
	String this_remote_file = (String)inputParams.get("remote_file");
	String this_local_file = (String)inputParams.get("local_file");

	// A missing port defaults to 21, so only the other seven values can trigger the usage exit
	// below.
	port = StringUtils.checkString(port,"21");

	if ((null == code) || (null == host) || (null == port) || (null == username) || (null == password) || (null == this_remote_dir) || (null == this_remote_file) || (null == this_local_file)) {
	    printUsage(0);
	}


	AustinContext cx = new AustinContext();
	cx.getSecurityContext().setCompanyId(1);
	try {
	    if (!cx.getSecurityContext().setEffCmpUsingCode(code)) {
		System.err.println("--- Unknown company code <" +code+ ">");
	    } else {
		FTPBean bean = new FTPBean(cx.getSecurityContext().getEffCmpId(),host, port);
		// The docstore upload runs inside a transaction that is committed only when the transfer
		// succeeds; cleanUp in the finally block runs in every case.
		cx.getDBContext().useTransaction();
		boolean result = bean.getFile(cx, username,password,"BINARY",this_remote_dir,this_remote_file, this_local_file);
		if (!result) {
		    System.err.println("--- Error sending file via ftp: reason <" +bean.getMessage()+ ">");
		} else {
		    cx.getDBContext().commit();
		}
	    }
	} catch (Exception e) {
	    e.printStackTrace();
	} finally {
	    cx.getDBContext().cleanUp();
	    // The exit status is 0 whether or not the transfer succeeded.
	    System.exit(0);
	}
    }

    public static void printUsage(int retval) {
	System.out.println("Usage:\n" +
			   "-host=h [-port=p] -username=u -password=p -remote_dir=r -remote_file=r2 -local_file=l\n" +
			   "--help");
	System.exit(retval);
    }

}
