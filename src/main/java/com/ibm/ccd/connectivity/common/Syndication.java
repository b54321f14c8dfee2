package com.ibm.ccd.connectivity.common;

import com.ibm.ccd.element.interfaces.INamed;
import com.ibm.ccd.scheduler.common.Job;
import com.ibm.ccd.scheduler.common.Schedule;

import common.context.AustinContext;
import common.enum_.gen.ExecutableEnum;
import common.enum_.gen.ScheduleTypeEnum;
import common.enum_.gen.ScriptTypeEnum;
import common.enum_.gen.SyndicationTypeEnum;
import common.error.AustinException;
import common.event.Enqueue;
import common.gendb.GenCtgSynSyndication;
import common.gendb.GenCtgSynSyndicationTable;
import common.gendb.GenSecCmpCompany;
import common.gendb.GenSecCmpCompanyTable;
import common.gendb.GenSecScuUser;
import common.gendb.GenSecScuUserTable;
import common.locale.ResourceList;
import common.logger.Logger;
import common.util.Checks;
import common.util.common.Attributes;
import common.util.interfaces.IAttributes;

public class Syndication
{
	//**************************************************************************
	//** constants
	//**************************************************************************

	public static final String copyright = "Licensed Material - Property of Example Corp , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/** CVS revision control information */
	private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/com/ibm/ccd/connectivity/common/Syndication.java#2 $";

	/** CVS revision control information */
	private static final String cvsTagName = "$Name$";

	//**************************************************************************
	//** private member variables
	//**************************************************************************

	private static Logger logger = Logger.getLogger(Syndication.class.getName());

	/** Stores reference to generated GenCtgSynSyndication table object */
	private GenCtgSynSyndication m_genSyn;

	/** Stores reference to Job table object */
	private Job m_job;

	/** Returns the generated database object */
	public GenCtgSynSyndication getGenSyn()
	{
		return m_genSyn;
	}

	public Job getJob()
	{
		return m_job;
	}

	public void setJob(Job job)
	{
		m_job = job;
	}

	//**************************************************************************
	//** methods
	//**************************************************************************

	/**
	 * Constructor
	 * 
	 * @param context         AustinContext object.
	 * @param genSyn          the generated syndication record.
	 */
	public Syndication(AustinContext context, GenCtgSynSyndication genSyn)
	{
		// The context is accepted but not used. The job stays null until setJob, getById,
		// getByName or insert assigns one.
		m_genSyn = genSyn;
		
		m_job = null;
	}

	/**
	 * 
	 * Retrieves list of all exports accessible to the user.
	 * Lookup table syndications of the company are always included.
	 * 
	 * Result format
	 * [companyId, synId, type, spec, scriptPath, fileType, catalogId,...]
	 * 
	 * @param context         AustinContext object, must not be null.
	 * @param companyId The id of the corresponding company.
	 * @param objectGroupIds The list of object group ids represented as a string, each id is separated by a comma.
	 * @param allGroups Indicates that all syndications for a company can be accessed.
	 * @return String[][] containing results as described above
	 */

	public static String[][] getSynAccessible(AustinContext context,int companyId, String objectGroupIds,
		boolean allGroups)
		throws AustinException
	{
		// Each id is parsed and rebuilt before being placed in the SQL text, so a non-numeric
		// entry fails here with a NumberFormatException instead of reaching the database. When
		// allGroups is true the list is never read, so it stays null.
		String groupIdList = allGroups ? null : toIdList(objectGroupIds);

		//Lookup table syndications must always be exported reqardless of objGrpId.
		

		String lookupTablePrtn =
			"\nSELECT DISTINCT\n"
				+ "       syn_company_id,\n"
				+ "       syn_syndication_id,\n"
				+ "       syn_type,\n"
				+ "       syn_mktplace_spec_id,\n"
				+ "       syn_script_path,\n"
				+ "       syn_file_type,\n"
				+ "       syn_catalog_id,\n"
				+ "       syn_spec_map_id,\n"
				+ "       syn_version_id,\n"
				+ "       syn_cat_tree_id,\n"
				+ "       syn_version_id_2,\n"
				+ "       syn_diff_types,\n"
				+ "       syn_selection_id,\n"
				+ "       syn_job_id,\n"
			    + "       syn_distributions,\n"
			    + "       syn_distribution_groups,\n"
				+ "       syn_request_id,\n"
				+ "       syn_charset_name,\n"
				+ "       syn_params_doc_path,\n"
				+ "       ctg_object_group_id,\n" 
				+"       syn_name\n"
				+   "  FROM tctg_syn_syndication,\n"
				+"       tctg_ctg_catalog\n"
				+ " WHERE syn_company_id = "+companyId+"\n"
				+ "   AND" + "\n"
				+"       (" + "\n"
				+"       syn_catalog_id = ctg_id"+ "\n"
				+"       AND ctg_type = 'LOOKUP_TABLE'" + "\n"
				+"       )" + "\n"
			 + "\n ORDER BY syn_catalog_id, syn_mktplace_spec_id, syn_file_type, syn_file_type";

		// Both halves of the UNION must select the same columns in the same order, because the
		// caller reads rows positionally. UNION also drops rows that both halves return, such as a
		// lookup table catalog that is also in one of the user's groups. The ORDER BY at the end
		// of the lookup part sorts the whole combined result, not just that half.
		String groupedQuery =
			"\nSELECT DISTINCT\n"
				+ "       syn_company_id,\n"
				+ "       syn_syndication_id,\n"
				+ "       syn_type,\n"
				+ "       syn_mktplace_spec_id,\n"
				+ "       syn_script_path,\n"
				+ "       syn_file_type,\n"
				+ "       syn_catalog_id,\n"
				+ "       syn_spec_map_id,\n"
				+ "       syn_version_id,\n"
				+ "       syn_cat_tree_id,\n"
				+ "       syn_version_id_2,\n"
				+ "       syn_diff_types,\n"
				+ "       syn_selection_id,\n"
				+ "       syn_job_id,\n"		   
				+ "       syn_distributions,\n"
				+ "       syn_distribution_groups,\n"				
				+ "       syn_request_id,\n"
				+ "       syn_charset_name,\n"
				+ "       syn_params_doc_path,\n"
				+ "       ctg_object_group_id,\n" 
				+"       syn_name\n"
				+"  FROM tctg_syn_syndication,\n"
				+"       tctg_ctg_catalog\n"
				+ " WHERE syn_company_id = "+companyId+"\n"
				+ "   AND ctg_object_group_id in ("+groupIdList+")"
				+ "\n   AND syn_catalog_id = ctg_id"
				+ "\n" + "\nUNION" + "\n" +lookupTablePrtn;

		// The lookup table part is still appended here. Its rows already match this half, and
		// UNION's duplicate removal collapses them.
		String allQuery =
			"\nSELECT DISTINCT\n"
				+ "       syn_company_id,\n"
				+ "       syn_syndication_id,\n"
				+ "       syn_type,\n"
				+ "       syn_mktplace_spec_id,\n"
				+ "       syn_script_path,\n"
				+ "       syn_file_type,\n"
				+ "       syn_catalog_id,\n"
				+ "       syn_spec_map_id,\n"
				+ "       syn_version_id,\n"
				+ "       syn_cat_tree_id,\n"
				+ "       syn_version_id_2,\n"
				+ "       syn_diff_types,\n"
				+ "       syn_selection_id,\n"
				+ "       syn_job_id,\n"
				+ "       syn_distributions,\n"
				+ "       syn_distribution_groups,\n"				
				+ "       syn_request_id,\n"
				+ "       syn_charset_name,\n"
				+ "       syn_params_doc_path,\n"
				+ "       ctg_object_group_id,\n" 
				+"       syn_name\n"
				+"  FROM tctg_syn_syndication,\n"
				+"       tctg_ctg_catalog\n"
				+ " WHERE syn_company_id = "+companyId
				+ "\n   AND syn_catalog_id = ctg_id"
				+ "\n" + "\nUNION" + "\n" +lookupTablePrtn;
		
		// Both query strings are always built, but only the one picked here is run. When allGroups
		// is true, groupedQuery contains "in (null)" and is discarded.
		String defaultQuery = (allGroups) ? allQuery : groupedQuery;	

		logger.debug("Executing query for getSynAccessible: "+defaultQuery);
		return context.getDBContext().executeQuery(defaultQuery);
	}

	
	/**
	 * 
	 * Retrieves list of all exports accessible to the user for a corresponding catalogId.
	 * A similar api exists for category tree in order to maintain a consistent interface.
	 * Lookup table syndications of the catalog are always included.
	 * 
	 * Result format
	 * [companyId, synId, type, spec, scriptPath, fileType, catalogId,...]
	 * 
	 * @param context         AustinContext object, must not be null.
	 * @param companyId The id of the corresponding company.
	 * @param catalogId to search for
	 * @param objectGroupIds The list of object group ids represented as a string, each id is separated by a comma.
	 * @param allGroups Indicates that all syndications for a company can be accessed.
	 * @return String[][] containing results as described above
	 */

	public static String[][] getSynAccessibleCtgId(AustinContext context,int companyId,int catalogId,
		String objectGroupIds, boolean allGroups)
		throws AustinException
	{
		String groupIdList = allGroups ? null : toIdList(objectGroupIds);

		// We must always export lookup table catalogs regardless of objGrpId.

		String lookupTablePrtn =
			"\nSELECT DISTINCT\n"
				+ "       syn_company_id,\n"
				+ "       syn_syndication_id,\n"
				+ "       syn_type,\n"
				+ "       syn_mktplace_spec_id,\n"
				+ "       syn_script_path,\n"
				+ "       syn_file_type,\n"
				+ "       syn_catalog_id,\n"
				+ "       syn_spec_map_id,\n"
				+ "       syn_version_id,\n"
				+ "       syn_cat_tree_id,\n"
				+ "       syn_version_id_2,\n"
				+ "       syn_diff_types,\n"
				+ "       syn_selection_id,\n"
				+ "       syn_job_id,\n"
			    + "       syn_distributions,\n"
			    + "       syn_distribution_groups,\n"				
				+ "       syn_request_id,\n"
				+ "       syn_charset_name,\n"
				+ "       syn_params_doc_path,\n"
				+ "       ctg_object_group_id,\n" 
				+"       syn_name\n"
				+   "  FROM tctg_syn_syndication,\n"
				+"       tctg_ctg_catalog\n"
				+ " WHERE syn_company_id = "+companyId+"\n"
				+ "   AND syn_catalog_id = "+catalogId+"\n"
				+ "   AND" + "\n"
				+"       (" + "\n"
				+"       syn_catalog_id = ctg_id"+ "\n"
				+"       AND ctg_type = 'LOOKUP_TABLE'" + "\n"
				+"       )" + "\n"
			 + "\n ORDER BY syn_catalog_id, syn_mktplace_spec_id, syn_file_type, syn_file_type";

		// The catalog filter appears in both halves, so lookup table rows from other catalogs are
		// never added.
		String groupedQuery =
			"\nSELECT DISTINCT\n"
				+ "       syn_company_id,\n"
				+ "       syn_syndication_id,\n"
				+ "       syn_type,\n"
				+ "       syn_mktplace_spec_id,\n"
				+ "       syn_script_path,\n"
				+ "       syn_file_type,\n"
				+ "       syn_catalog_id,\n"
				+ "       syn_spec_map_id,\n"
				+ "       syn_version_id,\n"
				+ "       syn_cat_tree_id,\n"
				+ "       syn_version_id_2,\n"
				+ "       syn_diff_types,\n"
				+ "       syn_selection_id,\n"
				+ "       syn_job_id,\n"
			    + "       syn_distributions,\n"
			    + "       syn_distribution_groups,\n"
				+ "       syn_request_id,\n"
				+ "       syn_charset_name,\n"
				+ "       syn_params_doc_path,\n"
				+ "       ctg_object_group_id,\n" 
				+"       syn_name\n"
				+"  FROM tctg_syn_syndication,\n"
				+"       tctg_ctg_catalog\n"
				+ " WHERE syn_company_id = "+companyId+"\n"
				+ "   AND ctg_object_group_id in ("+groupIdList+")"
				+"\n   AND syn_catalog_id = "+catalogId+"\n   AND syn_catalog_id = ctg_id"
				+ "\n" + "\nUNION" + "\n" +lookupTablePrtn;

		String allQuery =
			"\nSELECT DISTINCT\n"
				+ "       syn_company_id,\n"
				+ "       syn_syndication_id,\n"
				+ "       syn_type,\n"
				+ "       syn_mktplace_spec_id,\n"
				+ "       syn_script_path,\n"
				+ "       syn_file_type,\n"
				+ "       syn_catalog_id,\n"
				+ "       syn_spec_map_id,\n"
				+ "       syn_version_id,\n"
				+ "       syn_cat_tree_id,\n"
				+ "       syn_version_id_2,\n"
				+ "       syn_diff_types,\n"
				+ "       syn_selection_id,\n"
				+ "       syn_job_id,\n"
			    + "       syn_distributions,\n"
			    + "       syn_distribution_groups,\n" 
				+ "       syn_request_id,\n"
				+ "       syn_charset_name,\n"
				+ "       syn_params_doc_path,\n"
				+ "       ctg_object_group_id,\n" 
				+"       syn_name\n"
				+ "  FROM tctg_syn_syndication,\n"
				+ "       tctg_ctg_catalog\n"
				+ " WHERE syn_company_id = "+companyId+"\n"
				+ "   AND syn_catalog_id = "+catalogId+"\n   AND syn_catalog_id = ctg_id"
				+ "\n" + "\nUNION" + "\n" +lookupTablePrtn;

		String defaultQuery = (allGroups) ? allQuery : groupedQuery;

		logger.debug("Executing query for getSynAccessibleCtgId: "+defaultQuery);
		return context.getDBContext().executeQuery(defaultQuery);
	}
	
	/**
	 * 
	 * Retrieves list of all exports accessible to the user for a corresponding category tree id.
	 * A similar api exists for catalog in order to maintain a consistent interface.
	 * Lookup table syndications of the category tree are always included.
	 * 
	 * Result format
	 * [companyId, synId, type, spec, scriptPath, fileType, catalogId,...]
	 * 
	 * @param context         AustinContext object, must not be null.
	 * @param companyId The id of the corresponding company.
	 * @param categoryTreeId to search for
	 * @param objectGroupIds The list of object group ids represented as a string, each id is separated by a comma.
	 * @param allGroups Indicates that all syndications for a company can be accessed.
	 * @return String[][] containing results as described above
	 */

	public static String[][] getSynAccessibleCtrId(AustinContext context,int companyId,int categoryTreeId,
		String objectGroupIds, boolean allGroups)
		throws AustinException
	{
		String groupIdList = allGroups ? null : toIdList(objectGroupIds);

		//Lookup table syndications must always be exported reqardless of objectGroupId.
		

		String lookupTablePrtn =
			"\nSELECT DISTINCT\n"
				+ "       syn_company_id,\n"
				+ "       syn_syndication_id,\n"
				+ "       syn_type,\n"
				+ "       syn_mktplace_spec_id,\n"
				+ "       syn_script_path,\n"
				+ "       syn_file_type,\n"
				+ "       syn_catalog_id,\n"
				+ "       syn_spec_map_id,\n"
				+ "       syn_version_id,\n"
				+ "       syn_cat_tree_id,\n"
				+ "       syn_version_id_2,\n"
				+ "       syn_diff_types,\n"
				+ "       syn_selection_id,\n"
				+ "       syn_job_id,\n"
			    + "       syn_distributions,\n"
			    + "       syn_distribution_groups,\n"				
				+ "       syn_request_id,\n"
				+ "       syn_charset_name,\n"
				+ "       syn_params_doc_path,\n"
				+ "       ctg_object_group_id,\n" 
				+"       syn_name\n"
				+   "  FROM tctg_syn_syndication,\n"
				+"       tctg_ctg_catalog\n"
				+ " WHERE syn_company_id = "+companyId+"\n"
				+ "   AND syn_cat_tree_id = "+categoryTreeId+"\n"
				+ "   AND" + "\n"
				+"       (" + "\n"
				+"       syn_catalog_id = ctg_id"+ "\n"
				+"       AND ctg_type = 'LOOKUP_TABLE'" + "\n"
				+"       )"
				+"\n ORDER BY syn_catalog_id, syn_mktplace_spec_id, syn_file_type, syn_file_type";
			 

		// The lookup part of this method filters on syn_cat_tree_id, so the two halves agree on
		// the category tree.
		String groupedQuery =
			"\nSELECT DISTINCT\n"
				+ "       syn_company_id,\n"
				+ "       syn_syndication_id,\n"
				+ "       syn_type,\n"
				+ "       syn_mktplace_spec_id,\n"
				+ "       syn_script_path,\n"
				+ "       syn_file_type,\n"
				+ "       syn_catalog_id,\n"
				+ "       syn_spec_map_id,\n"
				+ "       syn_version_id,\n"
				+ "       syn_cat_tree_id,\n"
				+ "       syn_version_id_2,\n"
				+ "       syn_diff_types,\n"
				+ "       syn_selection_id,\n"
				+ "       syn_job_id,\n"
			    + "       syn_distributions,\n"
			    + "       syn_distribution_groups,\n"				
				+ "       syn_request_id,\n"
				+ "       syn_charset_name,\n"
				+ "       syn_params_doc_path,\n"
				+ "       ctg_object_group_id,\n" 
				+"       syn_name\n"
				+"  FROM tctg_syn_syndication,\n"
				+"       tctg_ctg_catalog\n"
				+ " WHERE syn_company_id = "+companyId+"\n"
				+ "   AND syn_cat_tree_id = "+categoryTreeId+"\n"
				+ "   AND ctg_object_group_id in ("+groupIdList+")"
				+ "\n   AND syn_catalog_id = ctg_id"
				+ "\n" + "\nUNION" + "\n" +lookupTablePrtn;

		String allQuery =
			"\nSELECT DISTINCT\n"
				+ "       syn_company_id,\n"
				+ "       syn_syndication_id,\n"
				+ "       syn_type,\n"
				+ "       syn_mktplace_spec_id,\n"
				+ "       syn_script_path,\n"
				+ "       syn_file_type,\n"
				+ "       syn_catalog_id,\n"
				+ "       syn_spec_map_id,\n"
				+ "       syn_version_id,\n"
				+ "       syn_cat_tree_id,\n"
				+ "       syn_version_id_2,\n"
				+ "       syn_diff_types,\n"
				+ "       syn_selection_id,\n"
				+ "       syn_job_id,\n"
			    + "       syn_distributions,\n"
			    + "       syn_distribution_groups,\n"				
				+ "       syn_request_id,\n"
				+ "       syn_charset_name,\n"
				+ "       syn_params_doc_path,\n"
				+ "       ctg_object_group_id,\n" 
				+"       syn_name\n"
				+"  FROM tctg_syn_syndication,\n"
				+"       tctg_ctg_catalog\n"
				+ " WHERE syn_company_id = "+companyId+"\n"
				+ "   AND syn_cat_tree_id = "+categoryTreeId+"\n   AND syn_catalog_id = ctg_id"
				+ "\n" + "\nUNION" + "\n" +lookupTablePrtn;
		
		
		String defaultQuery = (allGroups) ? allQuery : groupedQuery;	

		logger.debug("Executing query for getSynAccessibleCtrId: "+defaultQuery);
		return context.getDBContext().executeQuery(defaultQuery);
	}

	/**
	 * Rebuilds a comma separated list of numeric ids from its parsed values.
	 */
	private static String toIdList(String ids)
	{
		if (ids == null || ids.trim().length() == 0)
		{
			return "null";
		}
		// A null or blank input gives "null", which matches no group. For " 3, 7 ,12" the result is "3,7,12". An
		// empty piece, as in "3,,4", cannot be parsed and throws.
		String[] parts = ids.split(",");
		StringBuffer buf = new StringBuffer();
		for (int i = 0; i < parts.length; i++)
		{
			if (i > 0)
			{
				buf.append(',');
			}
			// Long.parseLong rejects anything other than an optional sign and digits, so only
			// plain numbers end up in the rebuilt list.
			buf.append(Long.parseLong(parts[i].trim()));
		}
		return buf.toString();
	}
	
	/**
	 * Retrieve an syndication.
	 * @param context The AustinContext object. This parameter
	 * must not be null.
	 * @param syndicationId the syndication's id.
	 * @return The syndication.
	 */
	public static Syndication getById(AustinContext context, int syndicationId)
		throws AustinException
	{
		Syndication syndication =
			new Syndication(
				context,
				GenCtgSynSyndicationTable.getById(context, context.getCompanyId(), syndicationId));

		// An unknown id gives a syndication whose record is null, which the caller checks.
		// getByName returns null instead.
		if (syndication.getGenSyn() != null)
			syndication.setJob(Job.getById(context, syndication.getGenSyn().getJobId()));

		return syndication;
	}

	public static Syndication getByName(AustinContext context, String name)
		throws AustinException
	{
		GenCtgSynSyndication genSyn =
			GenCtgSynSyndicationTable.
				getByName(context, context.getCompanyId(), name);
								
		// An unknown name yields null rather than an exception. Callers must check for it.
		if (genSyn == null)
		{
			return null; 
		}
		
		Syndication syndication = new Syndication(context, genSyn);

		syndication.setJob(Job.getById(context, syndication.getGenSyn().getJobId()));

		return syndication;
	}
	
	
	/**
	 * Delete (remove from database) a syndication.
	 * @param context The AustinContext object. This parameter
	 * must not be null.
	 * @param syndicationId The ID of the syndication to delete.
	 */
	public static void deleteById(AustinContext context, int syndicationId)
		throws AustinException
	{
		// Remove the syndication's job, then the syndication itself.
		GenCtgSynSyndication syndication =
			GenCtgSynSyndicationTable.getById(context, context.getCompanyId(), syndicationId);

		// The record is read first because its job id and catalog id are needed after the row is
		// gone. The job is deleted before the syndication row. Nothing is committed here, so both
		// deletes are undone together if the caller rolls back.
		Job.delById(context, syndication.getJobId());
		GenCtgSynSyndicationTable.delById(
			context,
			context.getCompanyId(),
			syndicationId);
			
		// transaction committed by caller
		
		INamed catalog = context.getCatalogMgr().getCatalogById(syndication.getCatalogId());
		// If the catalog no longer exists, a localized "not available" text takes the place of its
		// name in the event message.
		String catalogName = (catalog != null)?
		                     catalog.getName() :
		                     context.getMessage(ResourceList.DISTRIBUTION_INFO_NOT_AVAILABLE, null);
		Enqueue.enQueueSyndicationDeleted(
		context, 
		context.getMessage(ResourceList.DISTRIBUTION_INFO_SYNDICATION_DELETED, 
				      new Object[]{catalogName}), catalogName);
	}

	/**
	 * Insert this syndication to the database.
	 * @param context The AustinContext object. This parameter
	 * must not be null.
	 */
	public void insert(AustinContext context)
		throws AustinException
	{
		// by default, always generate a new ID
		
		insert(context, true);
	}
	
	/**
	 * Insert this syndication to the database.
	 * @param context The AustinContext object. This parameter
	 * must not be null.
	 * @param generateId true if a new ID should be generated for this
	 *                   syndication; false otherwise
	 */
	public void insert(AustinContext context, boolean generateId)
		throws AustinException
	{
		// generate an id for the syndication
		
		if (generateId)
		{
			// The id must be assigned before setupJob, because the job's attributes record syn_id.
			// With generateId false, the id already set on the record is used as is.
			m_genSyn.setSyndicationId(GenCtgSynSyndicationTable.getSequence(context));
		}
		
		// set up the job for the syndication, insert the job
		// into the database, and update the syndication with
		// the newly set up job.
		
		m_job = setupJob(context);
		// The job is inserted first so its generated id can be stored on the syndication before
		// the syndication row is written.
		m_job.insertToDb();
		
		m_genSyn.setJobId(m_job.getJobId());
		
		// This runs in the caller's transaction. A later rollback removes both the job and the
		// syndication.
		GenCtgSynSyndicationTable.insertAll(context, m_genSyn);
		
		// don't commit the transaction here, because the caller may
		// have more updates to perform. let the caller do it instead.
		
		INamed catalog = context.getCatalogMgr().getCatalogById(m_genSyn.getCatalogId());
		String catalogName = (catalog != null)?
		                     catalog.getName() :
		                     context.getMessage(ResourceList.DISTRIBUTION_INFO_NOT_AVAILABLE, null);
		Enqueue.enQueueSyndicationAdded(
		context, 
		context.getMessage(ResourceList.DISTRIBUTION_INFO_SYNDICATION_ADDED, 
			new Object[]{catalogName}), catalogName);
	}
	
	/**
	 * Builds the job without saving it. Unlike insert and deleteById, the catalog is looked up and
	 * getName is called without a null check, so the catalog must exist when this runs.
	 */
	public Job setupJob(AustinContext context)
		throws AustinException
	{
		// construct the attributes to be associated with the job

		IAttributes attributes = new Attributes();
		// The job finds its syndication through this attribute, so the syndication id must already
		// be final.
		attributes.addToValues(
			"syn_id",
			m_genSyn.getSyndicationId());
	
		// construct the summary for the job
		
		String summary = context.getMessage(
		   ResourceList.DISTRIBUTION_INFO_SYNDICATION_SUMMARY, 
		   new Object[]
		   {
			m_genSyn.getName(),
			context.getCatalogMgr()
			       .getCatalogById(m_genSyn.getCatalogId())
			       .getName(),
			context.getCatalogMgr()
			       .getSpecNameById(m_genSyn.getMktplaceSpecId())
		   });		

		// create and return the job for the syndication
		
		return new Job(
					context,
					ExecutableEnum.DBTOMKT_ENUM,
					summary,
					context.getSecurityContext().getUserId(),
					context.getCompanyId(),
					attributes,
					'R');

	}

	/**
	 * Requires m_job to be set, which happens through getById, getByName, insert or setJob. The
	 * constructor leaves it null. An immediate schedule is added with -1 as its id, and the job is
	 * written again. The id read afterwards is the one the schedule has once insertToDb returns.
	 */
	public int runNow(AustinContext context)
		throws AustinException
	{
		Schedule schedule = new Schedule(
			context,
		    -1,
		    context.getMessage(ResourceList.DISTRIBUTION_INFO_CATALOG_SYNDICATION, null),
            ScheduleTypeEnum.IMMEDIATE_ENUM);	    
		m_job.addSchedule(schedule);
		m_job.insertToDb();
		
		return schedule.getScheduleId();
	}

	/****************************************
     * Use the syndication type to determine the appropriate script type.
     * Syndication types without a script type map to null.
     *
     * @param synType The syndication type.
     * @return the corresponding script type.
     */

    public static ScriptTypeEnum mapSyndicationTypeToScriptType
        (SyndicationTypeEnum synType)
    {
        ScriptTypeEnum ret;
        // The switch is on the enum's numeric value. Values 1 and 2 share the diff export script,
        // 4 and 5 share the image diff export script, and any other value gives null. A new
        // syndication type needs a case here, or it will have no script type.
        switch(synType.num)
        {
            case 0 :
                ret = ScriptTypeEnum.CTG_EXPORT_ENUM;
                break;
            case 1 :
            case 2 :
                ret = ScriptTypeEnum.CTG_DIFF_EXPORT_ENUM;
                break;
            case 3 :
                ret = ScriptTypeEnum.IMG_EXPORT_ENUM;
                break;
            case 4 :
            case 5 :
                ret = ScriptTypeEnum.IMG_DIFF_EXPORT_ENUM;
                break;
            default:
                ret = null;
        }

        return ret;
    }

	
	public static void main(String[] args)
	{
		int status = 1;
		// The command line needs exactly eight arguments: company, spec, path, catalog id, user,
		// charset, spec map id and name. Any other count only prints a message.
		if (args.length != 8)
		{
			System.out.println(
			"Export: add new Syndication: FAILED: Not Enough parameters");
		}
		else
		{
			AustinContext context = new AustinContext();
			try
			{
				String companyName = args[0];
				String specName = args[1];
				String tempPath = args[2];
				// The spec map id goes through the same check as the catalog id.
				int catalogId = Checks.checkCatalogId(args[3]);
				String userName = args[4];
				String charsetName = args[5];
				int specMapId = Checks.checkCatalogId(args[6]);
				String name = args[7];
				// Tools started from the command line always create a full content export with no
				// versions, selection or category tree.
				SyndicationTypeEnum synType = SyndicationTypeEnum.CONTENT_ALL_ENUM;
				String diffTypes = null;
				
				//optional parms
				int versionId = -1;
				int versionId2 = -1;
				int selectionId = Checks.checkSelectionId(null);
				int categoryTreeId = Checks.checkCategoryTreeId(null);

				GenSecCmpCompany company = GenSecCmpCompanyTable.getByName(context, companyName);
				GenSecScuUser user = GenSecScuUserTable.getByUsername(context, userName);
				// The user's security data is loaded before the spec lookup and the record are
				// built, since both read the company id from the context.
				context.getSecurityContext().getUserData(
						user.getUserId(), company.getCompanyId());

				int specId =
					context.getCatalogMgr().getSpecByName(specName, context.getCompanyId()).getId();
				
				// The file name is the part after the last '/'. "/tmp/out/ctg.csv" gives
				// "ctg.csv". A path without '/' gives lastIndexOf of -1, so the whole string is
				// kept.
				int lastSlashPos = tempPath.lastIndexOf("/");
				int strLen = tempPath.length();
				String filePath = tempPath.substring(lastSlashPos+1, strLen);
				
				// SYNDICATION_ID_DEFAULT_VALUE is only a placeholder, because insert(context)
				// generates the real id from the sequence.
				GenCtgSynSyndication genSyn = new GenCtgSynSyndication(
					context.getCompanyId(),
					GenCtgSynSyndicationTable.SYNDICATION_ID_DEFAULT_VALUE,
					synType.db,
					specId,
					tempPath,
					filePath,
					catalogId,
					specMapId,
					versionId,
					categoryTreeId,
					versionId2,
					diffTypes,
					selectionId,
					Checks.checkJobId(null),
					"",
					"",
					Checks.checkRequestId(null),
					charsetName,
					"",
					name);
				logger.info(company.getCompanyId() +" " +catalogId	+ " "+specId	+ " "+selectionId+ " "+versionId+ " "+filePath
				+ " "+user.getUserId() +charsetName +synType.db+ diffTypes);
				
				Syndication syn = new Syndication(context, genSyn);
				syn.insert(context);
				logger.info("Export: add new Syndication: SUCCESS: added one Syndication");
				// The commit happens only after the job, the syndication and the added event have
				// all succeeded. Any exception rolls all of them back.
				context.getDBContext().commit();
				status = 0;

			}
			catch (Exception e)
			{
				context.getDBContext().rollback();
				logger.error("Export: add new Syndication: FAILURE:");

			}
		}
		// The process exits with status 0 after a successful commit and with status 1 otherwise.
		System.exit(status);
	}
}
