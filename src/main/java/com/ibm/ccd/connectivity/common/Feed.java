/*
 * Models an import feed: a row of tctg_fee_feed together with its data source and the fetch and
 * load scheduler jobs that bring files in and load them into a catalog, category tree or file
 * store. Instances come from the constructors or from getByName and getById, which read the row,
 * rebuild the extra attributes from their flattened form and keep the row for getLoadJobId. insert
 * creates the jobs first so their ids can be stored in the new row, then announces the feed;
 * deleteById removes the jobs, a generated file spec, the row and its fetched-file history. Static
 * queries list the feeds visible for a company and object groups, and bulkGetFetchedFiles groups
 * fetch history by feed id.
 */
package com.ibm.ccd.connectivity.common;

import com.ibm.ccd.docstore.common.FetchDocStore;
import com.ibm.ccd.element.interfaces.IMutableSpec;
import com.ibm.ccd.scheduler.common.Job;

import common.austinBeans.DataSourceBean;
import common.context.AustinContext;
import common.db.Query;
import common.enum_.gen.DataSourceEnum;
import common.enum_.gen.DataSourceTypeEnum;
import common.enum_.gen.ExecutableEnum;
import common.enum_.gen.ExtraAttribsEnum;
import common.enum_.gen.FeedTypeEnum;
import common.enum_.gen.SpecMapType;
import common.error.AustinException;
import common.event.Enqueue;
import common.gendb.GenCtgFeeFeed;
import common.gendb.GenCtgFeeFeedTable;
import common.gendb.GenCtgFtfFetchedFiles;
import common.gendb.GenCtgFtfFetchedFilesTable;
import common.gendb.GenCtgObmObjectMapTable;
import common.locale.ResourceList;
import common.logger.Logger;
import common.security.ObjectActionInfo;
import common.util.DelimitedStringTools;
import common.util.StringUtils;
import common.util.common.Attributes;
import common.util.interfaces.IAttributes;

import java.util.ArrayList;
import java.util.HashMap;

public class Feed {
	private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/com/ibm/ccd/connectivity/common/Feed.java#2 $";
	private static final String cvsTagName = "$Name$";
	public static final String copyright = "Licensed Material - Property of Example Corp"
        		+ " , 5724-I68."
        		+ " (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved."
        		+ " US Government Users Restricted Rights - Use, duplication"
        		+ " or disclosure restricted by GSA ADP Schedule Contract"
        		+ " with Example Corp.";

      private static Logger logger =  Logger.getLogger(Feed.class.getName());
     
      int feed_id;
      String feed_name;
      String feed_type;
      String feed_semantics;
      /**
       * Loaded by id in the constructor; getByName and getById replace it through setDataSource,
       * and insert reads its sourceId while saveFetchJobInfo reads its source type.
       */
      DataSourceBean dsource;
      int file_spec_id;
      String doc_store_path;
      int ctg_id;
      int spec_map_id;
      int ctr_id;
      int user_id;
      /**
       * Set by saveFetchJobInfo only for doc-store and pull-FTP sources, so it stays null for
       * other source types unless set from outside; insert copies its id into the row when
       * non-null.
       */
      public Job fjob;
      /**
       * Set by saveLoadJobInfo, which creates a load job on every call regardless of feed type.
       */
      public Job ljob;
      String script_path;
      int request_id;
      String sCharsetName;
      /**
       * Shared with the caller rather than copied in this class: the constructor writes the
       * workflow step path into this same object, and insert stores its flattened form in the row.
       */
      IAttributes m_extraAttribs;
      int object_group_id;
      String m_sWflStepPath;
      /**
       * Only set through setGenFeed, which getByName and getById call; getLoadJobId reads the load
       * job id from this row, so it needs this field set first.
       */
      private GenCtgFeeFeed genFee;

      /**
       * Convenience form that passes a null workflow step path, so the extra attributes are left
       * unchanged.
       */
      public Feed(AustinContext context, int feedId, String feedName,String feedType,
    		  String feedSemantics, int dataSourceId, int fileSpecId, 
    		  String docStorePath, int ctgId,int specMapId, int ctrId, int userId, 
    		  String scriptPath, int requestId, String charsetName, IAttributes extraAttribs, int objectGroupId)
      throws AustinException {
    	  this(context, feedId, feedName, feedType, feedSemantics, dataSourceId, fileSpecId, 
    			  docStorePath, ctgId, specMapId, ctrId, userId, 
    			  scriptPath, requestId, charsetName, extraAttribs, objectGroupId, null);
      }
      
      public Feed(AustinContext context, int feedId, String feedName,String feedType,
    		  String feedSemantics, int dataSourceId, int fileSpecId, 
    		  String docStorePath, int ctgId,int specMapId, int ctrId, int userId, 
    		  String scriptPath, int requestId, String charsetName, IAttributes extraAttribs, int objectGroupId, String wflStepPath) 
      throws AustinException {
        this.feed_id =feedId;
        this.feed_name = feedName;
        this.feed_type = feedType;
        this.feed_semantics = feedSemantics;
        // The data source is read from the database here, so the data source id must exist for the
        // effective company of the security context.
        this.dsource = new DataSourceBean(context, context.getSecurityContext().getEffCmpId());
        dsource.getById(dataSourceId);
        this.file_spec_id = fileSpecId;
        this.doc_store_path = docStorePath;
        this.ctg_id = ctgId;
        this.spec_map_id = specMapId;
        this.ctr_id = ctrId;
        this.user_id = userId;
        this.script_path = scriptPath;
        this.request_id = requestId;
        this.sCharsetName = charsetName;
        this.m_extraAttribs = extraAttribs;
        // A null or empty step path leaves both the field and the attributes untouched; when one
        // is given, extraAttribs must be non-null because the path is also written into it under
        // the workflow-step-path key.
        if (null != wflStepPath && !wflStepPath.equals("")) {
        	// only set value if we have one
        	this.m_sWflStepPath = wflStepPath;
	        this.m_extraAttribs.setValue(ExtraAttribsEnum.WORKFLOW_STEP_PATH_ENUM.db, this.m_sWflStepPath);
        }
        this.object_group_id = objectGroupId;
        // Both jobs start empty; they are only filled by saveFetchJobInfo and saveLoadJobInfo,
        // which insert calls in that order.
        fjob = null;
        ljob = null;
      }

 
      /**
       * Get all the feeds that the user may access.
       * @param context AustinContext to use for the operation
       * @param cmpId Company id of the user
       * @param objectGroupIds A comma separated list of object group ids
       * @return All feeds based on the search criteria
       * @throws AustinException on error
       */
      public static String[][] getFeedsAccessible(AustinContext context,int cmpId, String objectGroupIds, boolean allGroups)
      throws AustinException {
        // Only the group-restricted query uses the id list, so it is normalised to plain integers
        // only in that case; with allGroups the string is never read.
        if (!allGroups) {
            objectGroupIds = toIdList(objectGroupIds);
        }
        // Lookup-table feeds of the company are returned whatever their object group: the join
        // keeps feeds whose catalog has ctg_type LOOKUP_TABLE, and this query is joined by UNION
        // to both variants below.
        String lookupTableQuery = new StringBuffer()
            .append("\nSELECT DISTINCT")
            .append("\n       fee_company_id,")
            .append("\n       fee_feed_id,")
            .append("\n       fee_name,")
            .append("\n       fee_feed_type,")
            .append("\n       fee_feed_semantics,")
            .append("\n       fee_data_source_id,")
            .append("\n       fee_file_spec_id,")
            .append("\n       fee_script_path,")
            .append("\n       fee_ctg_id,")
            .append("\n       fee_spec_map_id,")
            .append("\n       fee_ctr_id,")
            .append("\n       fee_doc_store_path,")
            .append("\n       fee_fetch_job_id,")
            .append("\n       fee_load_job_id,")
            .append("\n       fee_request_id,")
            .append("\n       fee_charset_name,")
            .append("\n       fee_extra_attribs,")
            .append("\n       fee_object_group_id")        		
            .append("\n  FROM tctg_fee_feed,")
            .append("\n       tctg_ctg_catalog")
            .append("\n WHERE fee_company_id = ").append(cmpId)
            .append("\n   AND (")
            .append("\n       fee_ctg_id = ctg_id")
            .append("\n       AND ctg_type = 'LOOKUP_TABLE'")
            .append("\n       )").toString();
    	
    	// Feeds in the listed object groups plus all lookup-table feeds; UNION drops rows found by
    	// both parts. A null list is appended as the text null, giving "in (null)", which matches
    	// no row, so only lookup-table feeds come back.
    	String groupQuery = new StringBuffer()
      	    .append("SELECT DISTINCT")
            .append("\n       fee_company_id,")
            .append("\n       fee_feed_id,")
            .append("\n       fee_name,")
            .append("\n       fee_feed_type,")
            .append("\n       fee_feed_semantics,")
            .append("\n       fee_data_source_id,")
            .append("\n       fee_file_spec_id,")
            .append("\n       fee_script_path,")
            .append("\n       fee_ctg_id,")
            .append("\n       fee_spec_map_id,")
            .append("\n       fee_ctr_id,")
            .append("\n       fee_doc_store_path,")
            .append("\n       fee_fetch_job_id,")
            .append("\n       fee_load_job_id,")
            .append("\n       fee_request_id,")
            .append("\n       fee_charset_name,")
            .append("\n       fee_extra_attribs,")
            .append("\n       fee_object_group_id")
    		.append("\n  FROM tctg_fee_feed")
    		.append("\n WHERE fee_company_id = ").append(cmpId)
    		.append("\n   AND fee_object_group_id in (")
    		.append(objectGroupIds).append(")")
        	.append("\nUNION")
        	.append(lookupTableQuery).toString();
    	
        // Every feed of the company plus the lookup-table feeds; all three selects must keep the
        // same 18 columns in the same order for the UNION to be valid.
        String allGroupsQuery = new StringBuffer()
    		.append("\nSELECT DISTINCT")
            .append("\n       fee_company_id,")
            .append("\n       fee_feed_id,")
            .append("\n       fee_name,")
            .append("\n       fee_feed_type,")
            .append("\n       fee_feed_semantics,")
            .append("\n       fee_data_source_id,")
            .append("\n       fee_file_spec_id,")
            .append("\n       fee_script_path,")
            .append("\n       fee_ctg_id,")
            .append("\n       fee_spec_map_id,")
            .append("\n       fee_ctr_id,")
            .append("\n       fee_doc_store_path,")
            .append("\n       fee_fetch_job_id,")
            .append("\n       fee_load_job_id,")
            .append("\n       fee_request_id,")
            .append("\n       fee_charset_name,")
            .append("\n       fee_extra_attribs,")
            .append("\n       fee_object_group_id")
            .append("\n  FROM tctg_fee_feed")
            .append("\n WHERE fee_company_id = ").append(cmpId)
            .append("\nUNION")
            .append(lookupTableQuery).toString();
        
        String query = (allGroups ? allGroupsQuery : groupQuery);
        
        logger.debug(new StringBuffer()
                .append("Executing query for getFeedsAccessible: ")
                .append(query).toString());                		        		        		        		
        
        // Each row holds the 18 columns as strings in select order, from index 0 for
        // fee_company_id to index 17 for fee_object_group_id, so callers that index the rows
        // depend on this order.
        return context.getDBContext().executeQuery(query);      
      }
      
      /**
       * Same as getFeedsAccessible but limited to one catalog: the ctg_id filter is applied to the
       * group part, the all-groups part and the lookup-table part, so lookup feeds of other
       * catalogs are excluded.
       */
      public static String[][] getFeedsAccessibleCtgId(AustinContext context,int cmpId, int ctgId, String objectGroupIds, boolean allGroups)
      throws AustinException {
          if (!allGroups) {
              objectGroupIds = toIdList(objectGroupIds);
          }
    	  String lookupTableQuery = new StringBuffer()
          .append("\nSELECT DISTINCT")
          .append("\n       fee_company_id,")
          .append("\n       fee_feed_id,")
          .append("\n       fee_name,")
          .append("\n       fee_feed_type,")
          .append("\n       fee_feed_semantics,")
          .append("\n       fee_data_source_id,")
          .append("\n       fee_file_spec_id,")
          .append("\n       fee_script_path,")
          .append("\n       fee_ctg_id,")
          .append("\n       fee_spec_map_id,")
          .append("\n       fee_ctr_id,")
          .append("\n       fee_doc_store_path,")
          .append("\n       fee_fetch_job_id,")
          .append("\n       fee_load_job_id,")
          .append("\n       fee_request_id,")
          .append("\n       fee_charset_name,")
          .append("\n       fee_extra_attribs,")
          .append("\n       fee_object_group_id")        		
          .append("\n  FROM tctg_fee_feed,")
          .append("\n       tctg_ctg_catalog")
          .append("\n WHERE fee_company_id = ").append(cmpId)
          .append("\n   AND fee_ctg_id = ").append(ctgId)
          .append("\n   AND (")
          .append("\n       fee_ctg_id = ctg_id")
          .append("\n       AND ctg_type = 'LOOKUP_TABLE'")
          .append("\n       )").toString();
      	
      	// Group-restricted feeds of this catalog, joined by UNION with the lookup-table feeds of
      	// the same catalog.
      	String groupQuery = new StringBuffer()
        .append("\nSELECT DISTINCT")
          .append("\n       fee_company_id,")
          .append("\n       fee_feed_id,")
          .append("\n       fee_name,")
          .append("\n       fee_feed_type,")
          .append("\n       fee_feed_semantics,")
          .append("\n       fee_data_source_id,")
          .append("\n       fee_file_spec_id,")
          .append("\n       fee_script_path,")
          .append("\n       fee_ctg_id,")
          .append("\n       fee_spec_map_id,")
          .append("\n       fee_ctr_id,")
          .append("\n       fee_doc_store_path,")
          .append("\n       fee_fetch_job_id,")
          .append("\n       fee_load_job_id,")
          .append("\n       fee_request_id,")
          .append("\n       fee_charset_name,")
          .append("\n       fee_extra_attribs,")
          .append("\n       fee_object_group_id")
      		.append("\n  FROM tctg_fee_feed")
      		.append("\n WHERE fee_company_id = ").append(cmpId)
        .append("\n   AND fee_ctg_id = ").append(ctgId)      		
      		.append("\n   AND fee_object_group_id in (")
      		.append(objectGroupIds).append(")")      		
          	.append("\n").append("\nUNION")
          	.append(lookupTableQuery).toString();
      	
          String allGroupsQuery = new StringBuffer()
      		  .append("\nSELECT DISTINCT")
          .append("\n       fee_company_id,")
          .append("\n       fee_feed_id,")
          .append("\n       fee_name,")
          .append("\n       fee_feed_type,")
          .append("\n       fee_feed_semantics,")
          .append("\n       fee_data_source_id,")
          .append("\n       fee_file_spec_id,")
          .append("\n       fee_script_path,")
          .append("\n       fee_ctg_id,")
          .append("\n       fee_spec_map_id,")
          .append("\n       fee_ctr_id,")
          .append("\n       fee_doc_store_path,")
          .append("\n       fee_fetch_job_id,")
          .append("\n       fee_load_job_id,")
          .append("\n       fee_request_id,")
          .append("\n       fee_charset_name,")
          .append("\n       fee_extra_attribs,")
          .append("\n       fee_object_group_id")
              .append("\n  FROM tctg_fee_feed")
              .append("\n WHERE fee_company_id = ").append(cmpId)
        .append("\n   AND fee_ctg_id = ").append(ctgId)
          .append("\nUNION")
          .append(lookupTableQuery).toString();
          
          // The rows have the same 18-column layout as in getFeedsAccessible.
          String query = (allGroups ? allGroupsQuery : groupQuery);
          
          logger.debug(new StringBuffer()
            .append("Executing query for getFeedsAccessibleCtgId: ")
            .append(query).toString());                		        		        		        		
          
          return context.getDBContext().executeQuery(query);      	  
      }
      
      /**
       * Limited to one category tree through fee_ctr_id; unlike the two catalog variants there is
       * no lookup-table UNION, so only the group filter or the all-groups choice decides which
       * feeds are returned.
       */
      public static String[][] getFeedsAccessibleCtrId(AustinContext context,int cmpId, int ctrId, String objectGroupIds, boolean allGroups)
      throws AustinException {
          if (!allGroups) {
              objectGroupIds = toIdList(objectGroupIds);
          }
          String groupQuery = new StringBuffer()
    		.append("\nSELECT DISTINCT")
            .append("\n       fee_company_id,")
            .append("\n       fee_feed_id,")
            .append("\n       fee_name,")
            .append("\n       fee_feed_type,")
            .append("\n       fee_feed_semantics,")
            .append("\n       fee_data_source_id,")
            .append("\n       fee_file_spec_id,")
            .append("\n       fee_script_path,")
            .append("\n       fee_ctg_id,")
            .append("\n       fee_spec_map_id,")
            .append("\n       fee_ctr_id,")
            .append("\n       fee_doc_store_path,")
            .append("\n       fee_fetch_job_id,")
            .append("\n       fee_load_job_id,")
            .append("\n       fee_request_id,")
            .append("\n       fee_charset_name,")
            .append("\n       fee_extra_attribs,")
            .append("\n       fee_object_group_id")
    		.append("\n  FROM tctg_fee_feed")
    		.append("\n WHERE fee_company_id = ").append(cmpId)
    	    .append("\n   AND fee_ctr_id = ").append(ctrId)
    	    .append("\n   AND fee_object_group_id in (")
    	    .append(objectGroupIds).append(")")
    	    .toString();
       	
          String allGroupsQuery = new StringBuffer()
    		.append("\nSELECT DISTINCT")
            .append("\n       fee_company_id,")
            .append("\n       fee_feed_id,")
            .append("\n       fee_name,")
            .append("\n       fee_feed_type,")
            .append("\n       fee_feed_semantics,")
            .append("\n       fee_data_source_id,")
            .append("\n       fee_file_spec_id,")
            .append("\n       fee_script_path,")
            .append("\n       fee_ctg_id,")
            .append("\n       fee_spec_map_id,")
            .append("\n       fee_ctr_id,")
            .append("\n       fee_doc_store_path,")
            .append("\n       fee_fetch_job_id,")
            .append("\n       fee_load_job_id,")
            .append("\n       fee_request_id,")
            .append("\n       fee_charset_name,")
            .append("\n       fee_extra_attribs,")
            .append("\n       fee_object_group_id")
    	    .append("\n  FROM tctg_fee_feed")
    	    .append("\n WHERE fee_company_id = ").append(cmpId)
    	    .append("\n   AND fee_ctr_id = ").append(ctrId)
    	    .toString();
            
          String query = (allGroups ? allGroupsQuery : groupQuery);
  
          logger.debug(new StringBuffer()
            .append("Executing query for getFeedsAccessibleCtrId: ")
            .append(query).toString());                		        		        		        		
          
          return context.getDBContext().executeQuery(query);        	  
      }

      /**
       * Rebuilds a comma-separated id list from parsed integers, dropping blank entries and
       * trimming spaces; for example " 3, ,12" gives "3,12", while " 3,x" throws because x does
       * not parse. Null stays null, and an input that holds only blanks or commas gives an empty
       * string.
       */
      private static String toIdList(String ids) throws AustinException {
          if (ids == null) {
              return null;
          }
          StringBuffer sb = new StringBuffer();
          String[] parts = ids.split(",");
          for (int i = 0; i < parts.length; i++) {
              String part = parts[i].trim();
              if (part.length() == 0) {
                  continue;
              }
              int id;
              try {
                  id = Integer.parseInt(part);
              } catch (NumberFormatException nfe) {
                  throw new AustinException("Invalid object group id list.");
              }
              // The separator goes in only after the first kept id, so skipped blank entries never
              // leave leading or doubled commas.
              if (sb.length() > 0) {
                  sb.append(",");
              }
              sb.append(id);
          }
          return sb.toString();
      }

      /**
       * Returns null when the company of the context has no feed with this name; the user id comes
       * from the current security context, not from the stored row.
       */
      public static Feed getByName(AustinContext context, String name) throws AustinException {
          GenCtgFeeFeed genFee = GenCtgFeeFeedTable.getByName(context, context.getCompanyId(), name);
          if (genFee == null) {
              return null;
          }
          DataSourceBean daBean = new DataSourceBean(context, context.getSecurityContext().getEffCmpId());
          daBean.getById(genFee.getDataSourceId());
          // The row keeps the extra attributes in flattened form; the workflow step path is read
          // back out of them and passed to the constructor, which writes it into the same
          // attributes again.
          IAttributes extraAttribs = Attributes.unflatten(genFee.getExtraAttribs());
          String wflStepPath = extraAttribs.getValue(ExtraAttribsEnum.WORKFLOW_STEP_PATH_ENUM.db);
          Feed ret = new Feed(context, genFee.getFeedId(), genFee.getName(),
                  genFee.getFeedType(), genFee.getFeedSemantics(), genFee.getDataSourceId(),
                  genFee.getFileSpecId(), genFee.getDocStorePath(), genFee.getCtgId(),
                  genFee.getSpecMapId(), genFee.getCtrId(), context.getSecurityContext()
                  .getUserId(), genFee.getScriptPath(), genFee.getRequestId(),
                  genFee.getCharsetName(), extraAttribs, genFee.getObjectGroupId(), wflStepPath);
          // The bean loaded here replaces the one the constructor loaded for the same data source
          // id, and the stored row is kept so getLoadJobId can read it.
          ret.setDataSource(daBean);
          ret.setGenFeed(genFee);
          return ret;  
      }

      /**
       * Builds the feed in the same way as getByName but looks the row up by id; the row returned
       * by the table lookup is used directly, without a null branch.
       */
      public static Feed getById(AustinContext context, int feedId)
         throws AustinException  {
        GenCtgFeeFeed genFee = GenCtgFeeFeedTable.getById(context, feedId);
        DataSourceBean dsource = new DataSourceBean(context, context.getSecurityContext().getEffCmpId());
        dsource.getById(genFee.getDataSourceId());
        IAttributes extraAttribs = Attributes.unflatten(genFee.getExtraAttribs());
        String wflStepPath = extraAttribs.getValue(ExtraAttribsEnum.WORKFLOW_STEP_PATH_ENUM.db);
        Feed     ret  = 
          new Feed(context,genFee.getFeedId(),genFee.getName(),genFee.getFeedType(),
        		   genFee.getFeedSemantics(),genFee.getDataSourceId(),genFee.getFileSpecId(),
        		   genFee.getDocStorePath(),genFee.getCtgId(),genFee.getSpecMapId(),genFee.getCtrId(), 
        		   context.getSecurityContext().getUserId(), genFee.getScriptPath(), 
        		   genFee.getRequestId(), genFee.getCharsetName(), extraAttribs, genFee.getObjectGroupId(), wflStepPath);
           ret.setDataSource(dsource);
           ret.setGenFeed(genFee);
           return ret;  
         }
  
      public void setDataSource(DataSourceBean dsource) {
    	       this.dsource = dsource;
      }

      /**
       * Creates the scheduler jobs and then the feed row, using the feed id already held in this
       * object; names must be unique per company, so an existing feed with the same name stops the
       * insert before any job is created.
       */
      public void insert(AustinContext context)
      throws AustinException {

        GenCtgFeeFeed genFee         = GenCtgFeeFeedTable.getByName(context,context.getCompanyId(),feed_name);
        if (genFee != null) 
        	throw new AustinException("Import with given name already exists.");
        genFee = new GenCtgFeeFeed();
        
        // The jobs are created before the row is written so their ids can be stored in it; a fetch
        // job only exists for doc-store and pull-FTP sources, so otherwise the fetch job id is not
        // set.
        saveFetchJobInfo(context);
        if (this.fjob != null)
           genFee.setFetchJobId(this.fjob.getJobId());
        
        saveLoadJobInfo(context);
        if (this.ljob != null)
           genFee.setLoadJobId(this.ljob.getJobId());

        genFee.setFeedId(feed_id);
        genFee.setCompanyId(context.getSecurityContext().getEffCmpId());
        genFee.setName(feed_name);
        genFee.setFeedType(feed_type);
        genFee.setFeedSemantics(feed_semantics);
        genFee.setDataSourceId(dsource.sourceId);
        genFee.setFileSpecId(file_spec_id);
        genFee.setScriptPath(script_path);
        genFee.setDocStorePath(doc_store_path);
        genFee.setCtgId(ctg_id);
        genFee.setSpecMapId(spec_map_id);
        genFee.setCtrId(ctr_id);  
        genFee.setRequestId(request_id);
        genFee.setCharsetName(sCharsetName);
        // Null attributes are stored as a null column rather than an empty flattened string.
        genFee.setExtraAttribs(null == m_extraAttribs ? null : m_extraAttribs.flatten());
        genFee.setObjectGroupId(object_group_id);
        GenCtgFeeFeedTable.insertAll(context, genFee);
        
        
        // Other components are told about the new feed only after the row insert has succeeded.
        Enqueue.enQueueFeedAdded(context,context.getMessage(ResourceList.DISTRIBUTION_INFO_FEED_ADDED, new Object[] {genFee.getName()}),
        		genFee.getName());
        
        System.out.println("feed " + genFee.getName() + " inserted.");
      }

      /**
       * Deletes the feed with the given id after checking that the current user may delete imports
       * in the feed's object group; a missing permission throws before anything is removed.
       */
      public static void deleteById(AustinContext context, int id) throws AustinException {
          
       GenCtgFeeFeed genFee;
       int action = ObjectActionInfo.Import__delete;
       
       genFee = GenCtgFeeFeedTable.getById(context, id);

       // ensure that user has authorization to delete the feed
       if (! context.getSecurityContext().hasAccess(action, genFee.getObjectGroupId()))
    	   throw new AustinException(context.getMessage(ResourceList.FEEDS_ERROR_NOT_AUTHORIZED_TO_DELETE, null));

       // A failure to delete either job is logged at debug level and does not stop the feed
       // deletion, so the row and history are still removed.
       try {
          Job.delById(context, genFee.getLoadJobId());
          Job.delById(context, genFee.getFetchJobId());
       } catch (Exception ex) {
           logger.debug(new StringBuffer().append("Unable to delete job for the feed:[").append(genFee.getName()).append("]").toString(), ex);
       }
       
       // delete the file spec that was generated for this feed, with its spec map
       genFee = GenCtgFeeFeedTable.getById(context, id);
       IMutableSpec spec = context.getCatalogMgr().getMutableSpecById(genFee.getFileSpecId());
       // Only a file spec whose name ends with the generated-during-feed suffix is removed,
       // together with its file-spec-to-catalog-spec map entries; specs the user made themselves
       // are kept.
       if (spec != null && spec.getName().endsWith(" (generated during feed)")) {
           GenCtgObmObjectMapTable.delBySrcType(context, context.getCompanyId(), 
        		   spec.getId(), SpecMapType.FILE_SPEC_CATALOG_SPEC_MAP_ENUM.db);
           spec.toDB(1);
       }
       
       // The fetched-file history is removed by feed id within the current company, after the feed
       // row itself.
       GenCtgFeeFeedTable.delById(context, id);
       GenCtgFtfFetchedFilesTable.delByFeedId(context, context.getCompanyId(), id);

       // The event uses the name held in memory, which is still available after the row has been
       // deleted.
       Enqueue.enQueueFeedDeleted(context, context.getMessage(ResourceList.DISTRIBUTION_INFO_FEED_DELETED, new Object[] {genFee.getName()}),
       		genFee.getName());

      }

      /**
       * Creates and stores the fetch job for doc-store and pull-FTP data sources and returns its
       * id, or returns -1 for any other source type without changing fjob. With no data source the
       * type is the empty string, which matches neither branch and so gives -1; a data source
       * without a source type throws.
       */
      public int saveFetchJobInfo(AustinContext context)  throws AustinException {
        String summary = "";
        String source_type = "";
        if ( dsource!= null )
          source_type = dsource.get(DataSourceEnum.SOURCE_TYPE_ENUM.db);
        if ( source_type == null )
          throw new AustinException(context.getMessage(
          				ResourceList.DISTRIBUTION_ERROR_MISSING_SOURCE_TYPE, null));
          
    	ExecutableEnum ee = null;
    	IAttributes extra = new Attributes();
        if (source_type.equals(DataSourceTypeEnum.DOC_STORE_ENUM.db)){
          String docStorePath = dsource.get(DataSourceEnum.DOC_STORE_PATH_ENUM.db);
          // The destination path is worked out from the source path and the feed name and is only
          // used in the summary text; the job itself receives just the feed id in its extra
          // attributes.
          String docStoreDstPath = FetchDocStore.getDocStoreDstPath(docStorePath, this.getName());
          ee = ExecutableEnum.FETCHDOCSTORE_ENUM;
          extra.addToValues("feed_id", this.feed_id);
          summary = context.getMessage(  ResourceList.DISTRIBUTION_INFO_DOCSTORE_FETCH_SUMMARY,
   					new Object[] {docStorePath, docStoreDstPath, feed_name});
        } else if (source_type.equals(DataSourceTypeEnum.PULL_FTP_ENUM.db)){
          String fileName = dsource.get(DataSourceEnum.FILENAME_ENUM.db);    
          ee = ExecutableEnum.FETCHFTPFILE_ENUM;
          extra.addToValues("feed_id", this.feed_id);
          // The FTP summary lists server, directory (empty when unset), file name and feed name;
          // the directory is passed through StringUtils.checkString with an empty default so the
          // message never gets a null for it.
          summary  = context.getMessage(ResourceList.DISTRIBUTION_INFO_FTP_FETCH_SUMMARY,
   					new Object[] {dsource.get(DataSourceEnum.SERVER_ADDRESS_ENUM.db),
   					StringUtils.checkString(dsource.get(DataSourceEnum.DIRECTORY_ENUM.db),""), fileName, feed_name});
        }                                       
        if (ee != null) {
 	       this.fjob = new Job(context, ee, summary, user_id, context.getSecurityContext().getEffCmpId(), extra, 'R');
	       this.fjob.insertToDb();
	       return this.fjob.getJobId();
        } else {
           return -1;
    	}
      }

      /**
       * Creates and stores the load job on every call and returns its id. Binary feeds get the
       * image-to-file-store executable plus the zip settings from the extra attributes; every
       * other feed type gets the catalog-to-database executable. feed_type must be non-null
       * because the first comparison calls equals on it.
       */
      public int saveLoadJobInfo(AustinContext context) throws AustinException {

        ExecutableEnum ee = null;
        String summary = "";
        IAttributes extra = new Attributes();

        if (getFeedType().equals(FeedTypeEnum.BINARY_FEED_ENUM.db)){
           ee = ExecutableEnum.IMGTOFS_ENUM;
           if(null != this.m_extraAttribs){
			   extra.addToValues("zip_keep_path",
					   this.m_extraAttribs.getValue(ExtraAttribsEnum.ZIP_KEEP_PATH_ENUM.db));
			   extra.addToValues("zip_docstore_path",
					   this.m_extraAttribs.getValue(ExtraAttribsEnum.ZIP_DOCSTORE_PATH_ENUM.db));
			   extra.addToValues("zip_file_action",
					   this.m_extraAttribs.getValue(ExtraAttribsEnum.ZIP_FILE_ACTION_ENUM.db));
           }
        } else {
           ee = ExecutableEnum.CTGTODB_ENUM;
        }

        // params_doc_path is copied for both job kinds when attributes exist; feed id, feed type
        // and the fixed _GET_LATEST_FTF value are always added.
        if(null != this.m_extraAttribs){
		   extra.addToValues("params_doc_path",
				   this.m_extraAttribs.getValue("params_doc_path"));
        }
        extra.addToValues("feed_id", this.feed_id);
        extra.addToValues("feed_type", this.getFeedType());
        extra.addToValues("doc_store_path", "_GET_LATEST_FTF");
        
        // The summary text depends on the feed type: binary feeds name only the feed,
        // category-tree feeds also name the tree found by ctr_id, and all other types name the
        // catalog found by ctg_id.
        if (FeedTypeEnum.BINARY_FEED_ENUM.db.equals(getFeedType())){
          summary  = context.getMessage(  ResourceList.DISTRIBUTION_INFO_LOAD_LATEST_FEED,
   					new Object[] { feed_name });
        } else if (FeedTypeEnum.CATEGORY_TREE_FEED_ENUM.db.equals(getFeedType())){
          summary  = context.getMessage(  ResourceList.DISTRIBUTION_INFO_LOAD_LATEST_FEED_INTO_CATALOG,
   					new Object[] { feed_name, context.getCatalogMgr().getCategoryTreeNameById(ctr_id) });
        } else {
          summary  = context.getMessage(  ResourceList.DISTRIBUTION_INFO_LOAD_LATEST_FEED_INTO_CATALOG,
   					new Object[] { feed_name, context.getCatalogMgr().getCatalogNameById(ctg_id) });
        }

        this.ljob = new Job(context, ee, summary, user_id, context.getSecurityContext().getEffCmpId(), extra, 'R');
        this.ljob.insertToDb();
        return this.ljob.getJobId();
      }

      public int  getFeedId() {
        return feed_id;
      }
      public String getFeedType() {
        return feed_type;
      }

      /**
       * Reads the type straight from the stored row by feed id; the cmpId argument is not used in
       * the lookup.
       */
      public static String getFeedTypeById(AustinContext context,int cmpId, int feedId) 
      throws AustinException{
        return GenCtgFeeFeedTable.getById(context,feedId).getFeedType();
      }
      public String getFeedSemantics() {
        return feed_semantics;
      }
      public DataSourceBean getDsource() {
        return dsource;
      }
      public int getFileSpecId() {
        return file_spec_id;
      }
      public String getScriptPath() {
        return script_path;
      }
      public String getDocStorePath() {
        return doc_store_path;
      }
      
      public int getRequestId() {
          return request_id;
        }

      public int getCtgId() {
        return ctg_id;
      }
      public int getCtrId() {
        return ctr_id;
      }
      public IAttributes getAttributes() {
        return m_extraAttribs;
      }
      public int getSpecMapId() {
        return spec_map_id;
      }
      public String getCharsetName() {
        return sCharsetName;
      }
      public String getName() {
        return feed_name;
      }
      
      public int getObjectGroupId() {
          return object_group_id;
      }
      
      public void setObjectGroupId(int objectGroupId) {
          this.object_group_id = objectGroupId;
      }
      
      public void setGenFeed(GenCtgFeeFeed genFeed) {
    	  this.genFee = genFeed;
      }
      
      /**
       * Returns the load job id of the stored row, not of ljob, so it only works after getByName,
       * getById or setGenFeed has supplied a row.
       */
      public int getLoadJobId() {
    	  return this.genFee.getLoadJobId();
      }
      
      /**
       * Returns a map from feed id, as a decimal string, to an ArrayList of fetched-file rows for
       * that feed, newest first because of the descending date order. Feeds with no fetched files
       * have no entry; on a database error the error is logged and the map built so far is
       * returned.
       */
      public static HashMap bulkGetFetchedFiles(AustinContext context, ArrayList feedIds) {
          HashMap ftfs = new HashMap();
          int stride = 100;
    	    	
          try {
         	// Ids are queried in slices of 100: with 250 ids, integer division gives 2, plus 1
         	// makes 3 passes, covering positions 0 to 99, 100 to 199 and 200 to 299.
         	int numIterations = Math.round((feedIds.size()/stride) + 1);
         	
          	for (int i = 0; i < numIterations; i++) {
          		String feedIdList = DelimitedStringTools.arrayListToDelim(feedIds, ",", i*stride, (i*stride + (stride-1)));
          		
          		// A pass whose slice produces an empty id list runs no query, which covers the
          		// extra pass when the id count is an exact multiple of 100, such as 200 ids giving
          		// 3 passes.
          		if (feedIdList.length() > 0) {
	  				String query = new StringBuffer()
	  				.append("\nselect * ")
	  				.append("\nfrom tctg_ftf_fetched_files ")
	  				.append("\n where ftf_company_id = ").append(context.getCompanyId())
	  	            .append("\n").append("   AND ")
	  				.append(DelimitedStringTools.fixInStatementMaxExpression("ftf_feed_id in", feedIdList, false))
	  				.append("\n")
	  				.append("   ORDER BY ftf_feed_id, ftf_date_fetched DESC").toString();
	  				
					GenCtgFtfFetchedFiles[] genTrFrFs = (GenCtgFtfFetchedFiles[]) new Query(context, query, null).execute(GenCtgFtfFetchedFilesTable.inst());
	  				if (genTrFrFs != null) {
	  				    for (int j = 0; j < genTrFrFs.length; j++) {
		  				    GenCtgFtfFetchedFiles currFile = genTrFrFs[j];
		  				    // Rows arrive sorted by feed id, then by date descending, and are
		  				    // appended in that order, so each list starts with the most recently
		  				    // fetched file.
		  				    ArrayList tmp = (ArrayList)ftfs.get(currFile.getFeedId() + "");
		  				    if (tmp == null) {
		  				    	tmp = new ArrayList();
		  				    	ftfs.put(currFile.getFeedId() + "", tmp);
		  				    } 
		  				    tmp.add(currFile);
	  				    }
	  				} 
          		}
          	}
          	
          } catch(AustinException aex) {
        	  logger.error("Error getting file list ", aex);
          }
          return ftfs;
        }
}
