package com.ibm.ccd.connectivity.common;

import com.ibm.ccd.docstore.interfaces.IDoc;
import com.ibm.ccd.scheduler.common.Job;
import com.ibm.ccd.scheduler.common.ScheduleStatus;

import common.context.AustinContext;
import common.enum_.gen.DirectoriesEnum;
import common.enum_.gen.FileActionEnum;
import common.error.AustinException;
import common.gendb.GenCtgFeeFeed;
import common.gendb.GenCtgFeeFeedTable;
import common.gendb.GenSchSccCompletedschedules;
import common.locale.ResourceList;
import common.logger.Logger;
import common.menu.Tools;
import common.util.Checks;
import common.util.FileUtils;
import common.util.IExecutable;
import common.util.IProgress;
import common.util.StringUtils;
import common.util.SynchProgress;
import common.util.interfaces.IAttributes;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * This program is a Java class which implements the {@link IExecutable} interface. It is designed 
 * to take a zip file path from the doc store as a parameter and to then extract the contents 
 * of this file into the catalog directory of the doc store.
 * 
 * @see IExecutable#execute(AustinContext context, java.util.HashMap params)
 * @see IDoc#setContent(java.io.InputStream is)
 * @see ZipFile#getInputStream(java.util.zip.ZipEntry ze)
 */
public class ImgToFs implements IExecutable
{
    public static final String copyright =
        "Licensed Material - Property of Example Corp , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    private final static String cvsHeader =
        "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/com/ibm/ccd/connectivity/common/ImgToFs.java#1 $";
    private final static String cvsTagName = "$Name$";
    private static Logger logger = Logger.getLogger(ImgToFs.class.getName());

    private AustinContext austinContext;
    /**
     * Counters live on the instance so a progress query can read them while execute runs.
     * entriesInFile starts at 1 and is set to the archive's entry count before the loop divides by
     * it.
     */
    int entriesInFile = 1;
    int entriesProcessed = 0;
    int entriesExtracted = 0;
    
    /**
     * This method returns a list of required parameters for the current class.
     * 
     * @return  The required parameters, as a <code>String</code> array
     */
    public String[] getRequiredParams()
    {
        // execute checks only that params holds at least this many entries. Each of these keys is
        // then read by name.
        return new String[] { "feed_id", "feed_type", "doc_store_path" };
    }

    public String[] getAddedParams()
    {
        // Optional keys that execute reads when they are present, in addition to the required
        // ones.
        return new String[] { "params_doc_path", "doc_store_path_one_time_temp" };
    }

    /**
     * This method returns a description of the current class. This 
     * is a human readable, informative description, and should not 
     * be confused with the detailed description of each of this 
     * object's properties in the Javadocs.
     * 
     * @param context  The <code>AustinContext</code> in which to provide the 
     *                 description
     * @return         This class's description, as a <code>String</code>
     */
    public String getDescription(AustinContext context)
    {
        return context.getMessage(ResourceList.FILE_INFO_UNZIP_FILE_AND_COPY).toString();
    }

    /**
     * This method represents the main entry point to the current class, 
     * as defined by the {@link IExecutable} interface.
     * 
     * @see IExecutable#execute(AustinContext context, java.util.HashMap params)
     * 
     * @param context  The <code>AustinContext</code> in which the caller 
     *                 will execute the code
     * @param params   The parameters by which the business logic will be 
     *                 controlled, encoded as a <code>HashMap</code>
     * @throws AustinException if there is a problem executing the business 
     *                         logic
     */
    public boolean execute(AustinContext context, HashMap params) throws AustinException
    {
        // Kept so getReturnValue can build its default message.
        this.austinContext = context;
        String ZIP_FILE_ACTION_TAG = "zip_file_action";
        String DOCSTOREPATH_FOR_UNZIP_TAG = "doc_store_path";
        String DOCSTOREPATH_FOR_OTHER_TEMP_PARAMS = "doc_store_path_one_time_temp";
        String ZIP_KEEP_PATH_TAG = "zip_keep_path";
        String ZIP_DOCSTORE_PATH_TAG = "zip_docstore_path";
        String s1;
        String reply = context.getMessage(ResourceList.CATALOG_INFO_PROCESSING).toString() + "\n";
        // Callers polling getReturnValue see the processing message until a later step replaces
        // it.
        returnValue = reply;

        Object exception = null;
        try
        {
            // Check mandatory parameters
            if (params.size() < getRequiredParams().length)
                throw new AustinException("Wrong number of parameters.");

            // getProgress returns 0 until this is assigned.
            m_progress = new SynchProgress(context);
            
            int feedId = Checks.checkFeedId((String) params.get("feed_id"));
            String IMPORT_TYPE_TAG = "feed_type";

            String importType = (String) params.get(IMPORT_TYPE_TAG);
            String docStorePath = (String) params.get(DOCSTOREPATH_FOR_UNZIP_TAG);
            String zipKeepPaths = StringUtils.checkString((String) params.get(ZIP_KEEP_PATH_TAG), "false");
            // docstore path, within the catalog directory, 
            // into which the zip entries are extracted
            String zipDocstorePath = StringUtils.checkString((String) params.get(ZIP_DOCSTORE_PATH_TAG), "");
            // Action applied to the extracted entry names, passed 
            // in as the db name of a FileActionEnum value

            String ZIP_FILE_ACTION_TAG_DEFAULT_VALUE = FileActionEnum.NEITHER_ENUM.db;
            String zipFileAction = StringUtils.checkString((String) params.get(ZIP_FILE_ACTION_TAG),
                                                           ZIP_FILE_ACTION_TAG_DEFAULT_VALUE);

            String PARAMS_DOC_PATH_TAG = "params_doc_path";
            String PARAMS_DOC_PATH_TAG_DEFAULT_VALUE = "";
            String paramsDocpath = StringUtils.checkString((String) params.get(PARAMS_DOC_PATH_TAG),
                                                           PARAMS_DOC_PATH_TAG_DEFAULT_VALUE);

            // Parsing ignores case, and only "true" yields true. Any other value, including the
            // default "false", yields false.
            boolean zipKeepPath = (new Boolean(zipKeepPaths)).booleanValue();
            common.enum_.Enum ZipFileActionEnum = FileActionEnum.getEnumFromDbName(zipFileAction);
            int cmpId = context.getCompanyId();
            int userId = context.getSecurityContext().getUserId();
            GenCtgFeeFeed feed = GenCtgFeeFeedTable.getById(context, feedId);
            // A one-time doc store path replaces the regular one and is 
            // removed from the parameters of the feed's load job
            if (params.containsKey(DOCSTOREPATH_FOR_OTHER_TEMP_PARAMS))
            {
                boolean success = false;

                try
                {

                    // Deleting the one-time key from the load job's stored parameters is committed
                    // in its own transaction. On failure the change is rolled back, and the job
                    // ends with a message but still returns true.
                    context.getDBContext().useTransaction();
                    docStorePath = (String) params.get(DOCSTOREPATH_FOR_OTHER_TEMP_PARAMS);

                    Job feedLoadJob = Job.getById(context, feed.getLoadJobId());
                    IAttributes currentParams = feedLoadJob.getParams();

                    currentParams.deleteAttribute(DOCSTOREPATH_FOR_OTHER_TEMP_PARAMS);
                    feedLoadJob.setParams(currentParams);
                    feedLoadJob.insertToDb();
                    context.getDBContext().commit();
                    success = true;

                }
                catch (Exception e)
                {
                    context.getDBContext().rollback();
                    logger.error("Error in retrieving the job parameters", e);
                }
                finally
                {
                    context.getDBContext().cleanUp();
                }

                if (!success)
                {
                    returnValue = context.getMessage(ResourceList.FILE_INFO_ERROR_RETRIEVING_PARAMETERS).toString();
                    return true;
                }
            }

            // This marker value is replaced by the feed's latest file. If there is no such file,
            // the job ends with a message and a true result.
            if ("_GET_LATEST_FTF".equals(docStorePath))
            {
                docStorePath = Aggregation.getLatestFileForFeed(context, feedId);
                if (docStorePath == null)
                {
                    returnValue = context.getMessage(ResourceList.CATALOG_INFO_NO_FILES_FOUND_FOR_FEED).toString();
                    return true;
                }
                else
                {
                    // If the feed's fetch job last reported that nothing was copied, there is
                    // nothing new to extract. A fetch job with no recorded run does not block
                    // extraction.
                    GenSchSccCompletedschedules fetchJobRunInfo = ScheduleStatus.getLastRunByJobId(context, feed
                        .getFetchJobId());
                    if (fetchJobRunInfo != null
                        && StringUtils.checkString(fetchJobRunInfo.getReturnValue(), "").indexOf(
                                                                                                "NO_DISPLAY_REQUIRED No copying required.") >= 0)
                    {
                        returnValue = context.getMessage(ResourceList.CATALOG_INFO_NO_UPDATED_FILE_FETCHED).toString();
                        return true;
                    }
                }
            }

            String docSpec = StringUtils.getNameFromPath(docStorePath);

            // The archive is downloaded to the company's temp directory under the last name of its
            // doc store path, and is then opened from there.
            String tmpDir = FileUtils.getDirOffSupplierBase(context, cmpId,
                                                            DirectoriesEnum.TMP_DIR_ENUM.str);
            String fileName = tmpDir + docSpec;

            IDoc sourceDoc = context.getDocStoreMgr().get(docStorePath);
            context.getDocStoreMgr().download(sourceDoc, fileName);

            // Open the zip file
            File f = new File(fileName);
            if (!f.canRead())
                throw new AustinException("Cannot read file " + fileName);
            ZipFile zf = new ZipFile(f);
            try
            {
            // Directory entries count in entriesInFile and entriesProcessed but not in
            // entriesExtracted.
            entriesInFile = zf.size();
            entriesProcessed = 0;

            String toDir = FileUtils.getDirOffSupplierBase(context, cmpId,
                                                           DirectoriesEnum.CATALOG_DIR_ENUM.str);

            // Extract the entries
            for (Enumeration e = zf.entries(); e.hasMoreElements();)
            {

                ZipEntry ze = (ZipEntry) e.nextElement();
                if (!ze.isDirectory())
                {
                    String entryName = ze.getName();
                    if (!zipKeepPath)
                        entryName = StringUtils.getNameFromPath(entryName); // Strip off directories

                    // The prefix is joined without a separator, so zip_docstore_path needs its own
                    // trailing slash to act as a folder.
                    entryName = zipDocstorePath + entryName; // Add directory to the zip's relative path

                    // The action applies to the whole name, prefix included. Example with
                    // zip_keep_path true and prefix "img/": entry "a/b/x.jpg" becomes
                    // "img/a/b/x.jpg", and with num 0 it becomes "IMG/A/B/X.JPG". Any num other
                    // than 0 or 1 leaves the name unchanged.
                    switch (ZipFileActionEnum.num)
                    {
                        case 0:
                            entryName = entryName.toUpperCase();
                            break;
                        case 1:
                            entryName = entryName.toLowerCase();
                            break;
                        case 2:
                            // Keep as is
                            break;
                    }

                    fileName = toDir + entryName;

                    // Now we have to create the directory for this file if not already there
                    File entryFile = new File(fileName);
                    // This is checked before any directory or doc is created for the entry. A
                    // rejected name aborts the whole archive, and entries already stored stay in
                    // the doc store.
                    if (!isWithinDir(new File(toDir), entryFile))
                        throw new AustinException("Invalid zip entry name " + ze.getName());
                    File dir = entryFile.getParentFile();
                    dir.mkdirs();

                    // Create the doc store doc
                    String compressedDocSpec = DirectoriesEnum.PUBLIC_HTML_DIR_ENUM.str + DirectoriesEnum.CATALOG_DIR_ENUM.str + '/'
                                               + entryName;
                    IDoc targetDoc = context.getDocStoreMgr().create(compressedDocSpec, false);

                    InputStream is = new BufferedInputStream(zf.getInputStream(ze));

                    // Read the whole entry into memory before handing it to the doc store
                    InputStream buf = doJDKBugWorkaround(is, ze.getSize());
                    try
                    {
                        // Here we attach the content of the zip entry to the doc store doc
                        targetDoc.setContent(buf);
                    }
                    finally
                    {
                        if (null != buf)
                        {
                            buf.close();
                        }
                    }

                    is.close();
                    entriesExtracted++;
                } // end if not directory

                entriesProcessed++;
                // This is the percent of all entries, directories included, using integer
                // division: 3 of 8 entries gives 37. The guard keeps an empty archive from
                // dividing by zero.
                if (entriesProcessed > 0 && entriesInFile > 0)
                    m_progress.setPercentCompleted((entriesProcessed * 100) / entriesInFile);

            } // end for each file in zip archive
            }
            finally
            {
                // ZipFile.close also closes any entry streams still open from it, including after
                // a failed entry.
                zf.close();
            }

            // entriesProcessed counts every entry, while entriesExtracted counts only the files
            // written to the doc store.
            reply = context.getMessage(ResourceList.FILE_INFO_ZIP_FILE_PROCESSED, new Object[] { docStorePath,
                                                                                                 new StringBuffer().append("").append(
                                                                                                                                      entriesProcessed).toString(),
                                                                                                 new StringBuffer().append("").append(
                                                                                                                                      entriesExtracted).toString(),
                                                                                                 Tools.getURL(context,
                                                                                                              ResourceList.PAGE_OBJ_ADM_BROWSE_DOCSTORE),
                                                                                                 DirectoriesEnum.PUBLIC_HTML_DIR_ENUM.str
                                                                                                                                          + DirectoriesEnum.CATALOG_DIR_ENUM.str,
                                                                                                 zipDocstorePath }).toString();
            returnValue = reply;
            return true;
        }
        catch (Exception e)
        {
            // Every failure, including the AustinExceptions thrown above, is wrapped here.
            // returnValue is set first so getReturnValue reports the incomplete job.
            s1 = context.getMessage(ResourceList.FILE_INFO_JOB_NOT_COMPLETE).toString();
            returnValue = s1;
            throw new AustinException(s1, e);
        }
    }

    /**
     * This method returns the text that will be returned from the current 
     * job to the caller. Before the job has set a value, the "processing" 
     * message is returned.
     * 
     * @return The text, as a <code>String</code>
     */
    public String getReturnValue()
    {
        // returnValue is null only before execute has run.
        return returnValue == null ? new StringBuffer().append(
                                                               austinContext.getMessage(
                                                                                        ResourceList.CATALOG_INFO_PROCESSING).toString()).append("\n").toString()
                                  : returnValue;
    }

    /**
     * Canonical paths resolve ".." segments and symbolic links before comparing. Appending the
     * separator keeps a sibling such as "/data/catalog2" from passing for base "/data/catalog".
     */
    private static boolean isWithinDir(File baseDir, File file) throws IOException
    {
        String base = baseDir.getCanonicalPath();
        String target = file.getCanonicalPath();
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        return target.startsWith(prefix);
    }

    /**
     * Copies up to size bytes of the stream into an array of length size and returns it as an
     * in-memory stream. Each call reads at most 1024 bytes, and reading stops early at end of
     * stream. A read may return fewer bytes than asked, and the offset advances by what was read.
     * Example: size 2500 is read as 1024, 1024 and 452.
     */
    private static InputStream doJDKBugWorkaround(InputStream is, long size) throws IOException
    {
        int total = 0;
        int bufSizStep = 1024;
        int sizeToRead = (int) size;
        byte[] byteArray = new byte[sizeToRead];

        while (sizeToRead > 0)
        {
            int thisRead = is.read(byteArray, total, Math.min(bufSizStep, sizeToRead));
            if (thisRead == -1)
                break;
            total += thisRead;
            sizeToRead -= thisRead;
        }
        ByteArrayInputStream arios;

        arios  = new ByteArrayInputStream(byteArray);
        return arios;        
    }

    String returnValue;
    IProgress m_progress = null;

    /**
     * Always returns false, and a running extraction is not interrupted.
     */
    public boolean _kill()
    {
        return false;
    }

    public int getProgress()
    {
        if (m_progress == null)
            return 0;
        // Locks the progress object while reading the percent.
        synchronized (m_progress)
        {
            return m_progress.getPercentCompleted();
        }
    }

}
