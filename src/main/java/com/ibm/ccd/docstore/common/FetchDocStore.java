/*
 * Runs as an executable job that copies one feed's source document out of the document store into
 * the local upload directory. It skips the copy when the document has not changed since that feed
 * last fetched it. execute looks up the feed by its feed_id parameter, reads the document-store
 * path from the feed's data source, and compares the document's last-modified timestamp with a
 * per-feed timestamp attribute kept on the same document. When a copy is made, localCopy stamps
 * the document with that timestamp, and execute records the file for the feed and enqueues a
 * file-moved event. The result message and a progress object are kept in fields so getReturnValue
 * and getProgress can report on the run.
 */
package com.ibm.ccd.docstore.common;

import com.ibm.ccd.connectivity.common.Aggregation;
import com.ibm.ccd.connectivity.common.Feed;
import com.ibm.ccd.docstore.interfaces.IDoc;

import common.context.AustinContext;
import common.enum_.gen.DataSourceEnum;
import common.enum_.gen.DirectoriesEnum;
import common.enum_.gen.DocAttrsEnum;
import common.error.AustinException;
import common.event.Enqueue;
import common.locale.ResourceList;
import common.util.Checks;
import common.util.IExecutable;
import common.util.IProgress;
import common.util.StringUtils;
import common.util.SynchProgress;

import java.util.Date;
import java.util.HashMap;

/**
 * Fetches caller specified item from docstore and stores locally
 */
public class FetchDocStore implements IExecutable
{
    public static final String copyright = "Licensed Material - Property of IBM , 5724-I68. (C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/com/ibm/ccd/docstore/common/FetchDocStore.java#1 $";
    private static final String cvsTagName = "$Name:  $";

    /**
     * Exactly one parameter, the feed id; execute rejects any map whose size differs from this
     * array's length.
     */
    public String[] getRequiredParams(){ return new String[]{"feed_id"}; }

    public String[] getAddedParams(){ return new String[]{}; }

    public boolean _kill(){ return false; }

    public String getDescription(AustinContext context)
    {
        return context.getMessage(ResourceList.DOCSTORE_INFO_FETCH_FILE_FROM_DOCSTORE).toString();
    }

    /**
     * Reports 0 until execute has created the progress object, then reads its percentage while
     * holding that object's lock.
     */
    public int getProgress()
    {
        if(m_progress == null)
            return 0;
        synchronized(m_progress){
            return m_progress.getPercentCompleted();
        }
    }

    /**
     * execute
     *
     * @param context AustinContext
     * @param params HashMap
     * @throws AustinException
     * @return boolean
     */
    public boolean execute(AustinContext context, HashMap params) throws AustinException
    {
        // The context is kept so getReturnValue can build its default message later.
        ctx = context;
        // Only the count is compared, so a single entry under any key passes this check; the
        // feed_id key itself is read next.
        if(params.size() != getRequiredParams().length)
            throw new AustinException("Wrong number of parameters.");

        m_progress = new SynchProgress(context);
        //Just go ahead and check incoming param
        int id = Checks.checkFeedId((String)params.get("feed_id"));

        // All database work below runs in one transaction. It is rolled back when the source is
        // missing or an AustinException escapes, committed after a normal run, and cleaned up in
        // the finally block on every exit.
        context.getDBContext().useTransaction();
        try
        {
            Feed feed = Feed.getById(context, (id));
            String sMartketDocStorePath = feed.getDsource().get(DataSourceEnum.DOC_STORE_PATH_ENUM.db);
            StringUtils.getNameFromPath(sMartketDocStorePath);
            // The destination still holds the __CURRENT_DATE__ placeholder from
            // getDocStoreDstPath; replacing it with the formatted current date makes the local
            // file name carry the time of this fetch.
            String sLocalPath = getDocStoreDstPath(sMartketDocStorePath, feed.getName());
            sLocalPath = StringUtils.replaceString(sLocalPath, "__CURRENT_DATE__", context.getDateContext().formatAustinFilename(new Date()));
            boolean copyFile = true; //flag to determine if file copying actually needs to be done

            String lastModified = null;
            String feedModified = null;
			context.getDateContext().getCurrentDateTimeWithSeconds();
            IDoc src = context.getDocStoreMgr().get(sMartketDocStorePath, false);
            lastModified = null;
            feedModified = null;
            Date dLastModified = null;
            Date dFeedModified = null;
            // A missing source is not an error: the job reports that the file does not exist,
            // completes progress, rolls back and still returns true.
            if (src == null)
            {
                returnValue = context.getMessage(ResourceList.DOCSTORE_INFO_SOURCE_FILE_DOES_NOT_EXIST).toString();
                m_progress.setPercentCompleted(100);
                context.getDBContext().rollback();
                return true;
            }
            else
            {
                /*fetch timestamps to compare*/
			lastModified =
                src.getAttribute(DocAttrsEnum.LAST_MODIFIED_TIMESTAMP_ENUM);
			// The feed timestamp key ends with the feed id, e.g. feed 42 reads '<attribute
			// name>_42', so several feeds fetching the same document each keep their own marker.
			feedModified =
                src.getAttribute(DocAttrsEnum.SOURCE_TIMESTAMP_FOR_FEED_ENUM.db+"_"+id);
            // If either timestamp is absent or fails to parse into a Date, copyFile stays true and
            // the file is copied.
            if(lastModified != null && feedModified != null)
            {
                dFeedModified = context.getDateContext().getDatefromDateTimeWithSeconds(feedModified);
                dLastModified = context.getDateContext().getDatefromDateTimeWithSeconds(lastModified);
                if(null != dLastModified && null != dFeedModified){
                    // Copying is skipped when the document was last modified at or before the time
                    // recorded for this feed. For example, last modified 10:00 against a feed
                    // timestamp of 10:00 gives compareTo 0, so no copy; 10:05 against 10:00 gives
                    // a positive result and a copy.
                    if(dLastModified.compareTo(dFeedModified) <= 0)
                    {
                        copyFile = false;
                        returnValue = context.getMessage(ResourceList.DOCSTORE_INFO_NO_COPYING_REQUIRED).toString();
                    }
                }
            }
        }
        if (copyFile == true)
        {
            // The document's last-modified value, not the current time, is passed on as the new
            // feed marker, so the next run compares two values of the same kind.
            localCopy(context, src, lastModified, sLocalPath, id);
            String sltd_name = StringUtils.getNameFromPath(sLocalPath);
            // The file name and full local path are recorded for the feed, then a file-moved event
            // is queued with the company id, the feed id and the file name.
            Aggregation.storeFtfForFeed(context, id, sltd_name, sLocalPath);
            Enqueue.enQueueFtpFileMoved(context,
                             context.getMessage(ResourceList.DOCSTORE_INFO_FILE_COPIED_FROM,
                             new Object[]{
                                             sMartketDocStorePath,
                                             sLocalPath,
                                             new Date()
                }).toString(), context.getCompanyId() + "", Integer.toString(id), sltd_name);
            returnValue = context.getMessage(ResourceList.DOCSTORE_INFO_COPY_COMPLETED).toString();
        }
        m_progress.setPercentCompleted(100);
        context.getDBContext().commit();
        return true;
    }
    catch(AustinException ae)
    {
        context.getDBContext().rollback();
        throw ae;
    }
    finally{
        context.getDBContext().cleanUp();
    }
}

    /**
     * localCopy
     *
     * @param context AustinContext
     * @param sLocal String
     * @throws AustinException
     */
    private static void localCopy(AustinContext context, IDoc src, String timestamp, String sLocal, int id)
    throws AustinException
    {


        // The feed is loaded again by id to read its charset name.
        Feed feed = Feed.getById(context, id);

        String sFeedCharset = feed.getCharsetName();
        // The feed's charset is written onto the source document before the copy is made.
        src.setAttribute(DocAttrsEnum.CHARSET_ENUM.db, sFeedCharset);
        context.getDocStoreMgr().copy(src,sLocal);
        // The marker is written only after copy returns, so a copy that throws leaves the old
        // marker and the next run tries again.
        src.setAttribute(DocAttrsEnum.SOURCE_TIMESTAMP_FOR_FEED_ENUM.db + "_"+ id, timestamp);
    }

    /**
     * Result message of the last run; null until execute sets one.
     */
    String returnValue;

    /**
     * Before execute has produced a message, returns the localized processing text followed by a
     * newline.
     */
    public String getReturnValue()
    {
        if (returnValue == null) {
            return ctx.getMessage(ResourceList.CATALOG_INFO_PROCESSING).toString() + "\n";
        } else {
            return returnValue;
        }
    }

    /*Builds the upload path with a current date placeholder in front of the file name*/
    public static String getDocStoreDstPath (String sFullDocStorePath, String sFeedName){
        // Puts the date placeholder directly between the upload directory and the name taken from
        // the source path, so execute can substitute the date afterwards.
        return "" + DirectoriesEnum.CTG_UPLOADED_DIR_ENUM.str + "__CURRENT_DATE__" + StringUtils.getNameFromPath(sFullDocStorePath);
    }

    /** Progress of the fetch. */
    IProgress      m_progress = null;

    private AustinContext ctx;

}
