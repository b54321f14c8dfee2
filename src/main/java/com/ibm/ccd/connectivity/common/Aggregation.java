/*
 * Static helpers for feed loading. They map a feed type to the data source types it accepts,
 * record and look up files fetched for a feed, and turn an uploaded file into a load job, either
 * at once or after approval. delayLoadForApproval writes the job id, document store path and
 * params path into the flattened parameters of an approval request. completeLoad reads those same
 * three keys back and hands them to loadProcess. loadProcess adds the file path and an immediate
 * schedule to the job in one transaction and returns a localized message whether or not it
 * succeeds.
 */
package com.ibm.ccd.connectivity.common;

import com.ibm.ccd.scheduler.common.Job;
import com.ibm.ccd.scheduler.common.Schedule;

import common.context.AustinContext;
import common.enum_.gen.DataSourceTypeEnum;
import common.enum_.gen.FeedTypeEnum;
import common.enum_.gen.RequestStatusEnum;
import common.enum_.gen.ScheduleTypeEnum;
import common.error.AustinException;
import common.event.Enqueue;
import common.gendb.GenAppReqRequest;
import common.gendb.GenAppReqRequestTable;
import common.gendb.GenCtgFtfFetchedFiles;
import common.gendb.GenCtgFtfFetchedFilesTable;
import common.jspTools.UtilBean;
import common.locale.ResourceList;
import common.menu.Tools;
import common.util.Checks;
import common.util.StringUtils;
import common.util.common.Attributes;
import common.util.interfaces.IAttributes;

import java.util.Date;

public class Aggregation {

	public static final String copyright = "Licensed Material - Property of Example Corp , 5724-I68. (C) Copyright Example Corp 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/com/ibm/ccd/connectivity/common/Aggregation.java#1 $";
	private static final String cvsTagName = "$Name$";

	/**
	 * Maps a feed type code to its data source type codes; feed_type must not be null because
	 * equals is called on it. Item, item-to-category-map and category tree feeds get four types,
	 * while binary feeds get only PULL_FTP and DOC_STORE.
	 */
	public static String[] getDSTypesForFeedType(String feed_type)
	{
		String[] db_datasource_types = null;
		
		/*
		 * PULL_FTP is an allowed data source type for every supported
		 * feed type; unsupported feed types get null.
		 */
		if (feed_type.equals (FeedTypeEnum.ITEM_FEED_ENUM.db)
			|| feed_type.equals (FeedTypeEnum.ITEM_TO_CATEGORY_MAP_FEED_ENUM.db)
			|| feed_type.equals (FeedTypeEnum.CATEGORY_TREE_FEED_ENUM.db))
		{
			db_datasource_types = new String[] {
				DataSourceTypeEnum.PULL_FTP_ENUM.db, 
				DataSourceTypeEnum.PULL_DB_ENUM.db, 
				DataSourceTypeEnum.PUSH_WWW_ENUM.db, 
				DataSourceTypeEnum.DOC_STORE_ENUM.db
			};
		}
		else if (feed_type.equals (FeedTypeEnum.BINARY_FEED_ENUM.db))
		{
			db_datasource_types = new String[] {
				DataSourceTypeEnum.PULL_FTP_ENUM.db, 
				DataSourceTypeEnum.DOC_STORE_ENUM.db
			};
		}

		return db_datasource_types;
	}

	/**
	 * Returns the document store path of element 0 of the rows getByFeedId returns for this feed
	 * and company, or null when there are none, so which file counts as latest depends on that row
	 * order.
	 */
	public static String getLatestFileForFeed (AustinContext ctx, int feed_id) throws AustinException
	{
		String last_file_in_docstore = null;

		GenCtgFtfFetchedFiles fetched_files[] = GenCtgFtfFetchedFilesTable.getByFeedId (
            ctx, ctx.getCompanyId (), feed_id);

		if (fetched_files != null && fetched_files.length > 0)
		{
			last_file_in_docstore = fetched_files [0].getDocStorePath ();
		}

		return last_file_in_docstore;
	}

	/**
	 * The company id stored here comes from the security context's effective company, while
	 * getLatestFileForFeed queries by ctx.getCompanyId().
	 */
	public static void storeFtfForFeed (AustinContext ctx, int feed_id, String filename, String docstore_path) throws AustinException
	{
		GenCtgFtfFetchedFiles file = new GenCtgFtfFetchedFiles ();
		
		file.setCompanyId (ctx.getSecurityContext ().getEffCmpId ());
		file.setFeedId (feed_id);
		file.setFilename (filename);
		file.setDocStorePath (docstore_path);
		// The fetched date is the time of insertion, not when the file was actually fetched.
		file.setDateFetched (new Date ());

		GenCtgFtfFetchedFilesTable.insert (ctx, file);
	}

	/**
	 * The request's params must hold the job_id, docStorePath and paramsPath keys that
	 * delayLoadForApproval wrote; Checks.checkJobId turns the job_id text back into an int.
	 */
	public static String completeLoad (AustinContext ctx, GenAppReqRequest request) throws AustinException
	{
		IAttributes attrs = Attributes.unflatten (request.getParams());

		return loadProcess (ctx, Checks.checkJobId (attrs.getValue ("job_id")), attrs.getValue ("docStorePath"), attrs.getValue ("paramsPath"));
	}

	public static String delayLoadForApproval (AustinContext ctx, int job_id, String fileName, String paramsPath, int job_requester_id) throws AustinException
	{
		String returnMessage = "";
		ctx.getDBContext().useTransaction();		
		try
		{
			String msg = "";
			// job_requester_id names an existing request row; its parameters are merged, so
			// existing keys survive and only the three load keys are overwritten.
			GenAppReqRequest job_request = GenAppReqRequestTable.getById(ctx, 
            ctx.getCompanyId (), job_requester_id);
		
			// A null params string is treated as empty, so unflatten starts from no attributes.
			IAttributes attrs = Attributes.unflatten (StringUtils.checkString (job_request.getParams(), ""));
			attrs.setValue ("docStorePath", fileName);
			attrs.setValue ("paramsPath", paramsPath);
			attrs.setValue ("job_id", "" + job_id);

			job_request.setParams(attrs.flatten());
			job_request.setRequestDate(new Date());
			job_request.setRequesterId(ctx.getSecurityContext().getUserId());
			job_request.setCmpId(ctx.getCompanyId ());
			job_request.setStatus(RequestStatusEnum.PENDING_ENUM.db);
			msg = ctx.getMessage(ResourceList.AGGREGATION_INFO_REQUEST_UPLOAD_APPROVAL, new Object[] {
				StringUtils.getNameFromPath(fileName), 
				UtilBean.displayUser (ctx, ctx.getSecurityContext().getUserId())});
			job_request.setRequestTxt(msg);
			GenAppReqRequestTable.updateInfo(ctx, job_request);

			// Committing before enqueueing means the approver is notified only about a request row
			// that is already saved.
			ctx.getDBContext ().commit ();		
			
			Enqueue.enQueueApprovalRequest(ctx, msg, ctx.getCompanyId() + "", job_request.getApproverId() + "");

			returnMessage = ctx.getMessage(ResourceList.AGGREGATION_INFO_PENDING_APPROVAL, new Object[] {
				fileName, 
				Tools.getURL(ctx, ResourceList.PAGE_OBJ_REQUEST_DETAIL) + "?doit=get_by_id&request_id=" + job_requester_id 
			});
		} 
		catch (AustinException e)
		{
			// Only AustinException is caught and rolled back, and the caller gets an error message
			// instead of an exception; any other exception propagates.
			ctx.getDBContext ().rollback ();
			returnMessage = ctx.getMessage(ResourceList.AGGREGATION_ERROR_APPROVAL_REQUEST, new Object[] {
				fileName });
		}
		
		return returnMessage;		
	}

	/**
	 * Failures of any kind are rolled back and reported as a generic message, and cleanUp runs in
	 * every case.
	 */
	public static String loadProcess (AustinContext ctx, int job_id, String fileName, String paramsPath) throws AustinException
	{
		String returnMessage = "";
	
		try
		{
          ctx.getDBContext ().useTransaction ();
		
          Job job = Job.getById(ctx, job_id);
		
          // The schedule is of the IMMEDIATE type, so the job runs as soon as the scheduler picks
          // it up.
          Schedule schedule = new Schedule(ctx, -1,
                                           ctx.getMessage(ResourceList.SCHEDULER_INFO_LOADING).toString(),
                                           ScheduleTypeEnum.IMMEDIATE_ENUM);
		
          // The uploaded file reaches the job through the doc_store_path_one_time_temp parameter.
          job.setParam("doc_store_path_one_time_temp", fileName);
          job.addSchedule(schedule);

          job.insertToDb();
		
          // The schedule id placed in the popup link is read after insertToDb, once the job and
          // its schedule have been written.
          returnMessage = ctx.getMessage(ResourceList.AGGREGATION_INFO_FILE_UPLOAD_SCHEDULED, new Object[] {
            StringUtils.getNameFromPath(fileName), Tools.getURL(ctx, ResourceList.PAGE_OBJ_SCHEDULE_POPUP) + "?sch_id=" + schedule.getScheduleId()
          });

          ctx.getDBContext ().commit ();				
		}
		catch (Exception ae)
		{
			ctx.getDBContext ().rollback ();
			returnMessage = ctx.getMessage (ResourceList.FILE_INFO_UNABLE_TO_CREATE_NEW_SCHEDULE).toString ();
		}
		finally
		{
			ctx.getDBContext ().cleanUp ();
		}
		return returnMessage;		
	}

}
