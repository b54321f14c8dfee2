package com.ibm.ccd.connectivity.common;

import com.ibm.ccd.connectivity.interfaces.ICatalogGenerator;
import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.content.interfaces.ICatalogDifferences;
import com.ibm.ccd.content.interfaces.ICategoryTree;
import com.ibm.ccd.content.interfaces.IItemSet;
import com.ibm.ccd.content.interfaces.ISelection;
import com.ibm.ccd.content.interfaces.ISpecMap;
import com.ibm.ccd.docstore.interfaces.IDoc;
import com.ibm.ccd.element.interfaces.ISpec;
import com.ibm.ccd.element.interfaces.ITrigoObjectSet;

import common.austinBeans.CatalogVersionBean;
import common.context.AustinContext;
import common.enum_.gen.CtgVersionEnum;
import common.enum_.gen.DiffTypeEnum;
import common.enum_.gen.DocAttrsEnum;
import common.enum_.gen.FileEnum;
import common.enum_.gen.RequestStatusEnum;
import common.enum_.gen.SpecTypeEnum;
import common.enum_.gen.SyndicationTypeEnum;
import common.error.AustinException;
import common.event.Enqueue;
import common.gendb.GenAppReqRequest;
import common.gendb.GenAppReqRequestTable;
import common.gendb.GenCtgSynSyndication;
import common.gendb.GenCtgSynSyndicationTable;
import common.gendb.GenCtgVerVersion;
import common.gendb.GenCtgVerVersionTable;
import common.interpreter.util.ScriptStats;
import common.jspTools.UtilBean;
import common.locale.ResourceList;
import common.logger.Logger;
import common.menu.Tools;
import common.security.ObjectActionInfo;
import common.util.Checks;
import common.util.IExecutable;
import common.util.IProgress;
import common.util.MultiTypeList;
import common.util.StringUtils;
import common.util.TestUtils;
import common.util.common.Attributes;
import common.util.interfaces.IAttributes;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class DbToMkt implements IExecutable {

	public static final String copyright = "Licensed Material - Property of Example Vendor , 5724-I68. (C) Copyright Example Vendor 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	/** CVS tag header */
	private static final String cvsHeader = 
		"$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/com/ibm/ccd/connectivity/common/DbToMkt.java#1 $";

	/** CVS tag name */
	private static final String cvsTagName = "$Name:  $";

	public static final String sSYNDICATION_PENDING = "and is <b>pending approval</b>";

	/** error and debug logging */
	static private Logger logger = Logger.getLogger(DbToMkt.class.getName());

	protected String m_completeOutcomeString = null;
	protected String m_sReturnValue = null;
	protected IProgress m_progress = null;
	protected Syndication m_syn = null;
	private AustinContext ctx;

	/**
	 * @see common.util.IExecutable#getRequiredParams()
	 */
	public String[] getRequiredParams() {
		// syn_id is the only parameter execute reads from the map.
		return new String[]{"syn_id"};
	}

	/**
	 * @see common.util.IExecutable#getAddedParams()
	 */
	public String[] getAddedParams() {
		return new String[]{};
	}

	/**
	* @see common.util.IExecutable#getDescription(AustinContext)
	*/
	public String getDescription(AustinContext ctx) {
		return ctx.getMessage(ResourceList.MKTPLACES_INFO_UPLOAD_CATALOG_TO_MKTPLACE).toString();
	}

	/**
	* @see common.util.IExecutable#getProgress()
	*/
	public int getProgress() {
		if (m_progress == null) {
			return 0;
		}
		// getProgress locks the generator object while reading the percentage. getPercentCompleted
		// reads it without a lock.
		synchronized (m_progress) {
			return m_progress.getPercentCompleted();
		}
	}

	/**
	* @see common.util.IExecutable#_kill()
	*/
	public boolean _kill() {
	    // Killing a running export is not supported; the request is always refused.
	    return false;
	}

	/**
	* @see common.util.IExecutable#getReturnValue()
	*/
	public String getReturnValue() {
		// Until execute sets a result, callers see the generic "processing" message.
		return (null == m_sReturnValue) ? ctx.getMessage(ResourceList.CATALOG_INFO_PROCESSING).toString() : m_sReturnValue;
    }

	public int getPercentCompleted(){
		return (null == m_progress) ? 0 : m_progress.getPercentCompleted();
	}
	/**
	* @see common.util.IExecutable#execute(AustinContext, HashMap)
	*/
	public boolean execute (AustinContext ctx, HashMap params) throws AustinException {
		this.ctx = ctx;
	
		// Only the count of parameters is checked here. The presence of syn_id itself is not
		// checked.
		if (params.size() < 1) {
			throw new AustinException("Not enough parameters");
		}
		
		String perfKey = "DbToMkt::execute-before-calling-CatalogGenerator::generate";
		ctx.getPerfLog().begin(perfKey);
		
		// If syn_id cannot be parsed as an integer, the default from
		// Checks.checkSyndicationId(null) is used.
		int syndId = StringUtils.checkInt((String)params.get("syn_id"),
						Checks.checkSyndicationId(null));

		String requestProduct = "";
		String syndicationName = "";

		try {
			m_syn = Syndication.getById(ctx, syndId);
			// syndicationName stays empty when the syndication or its generated row is missing.
			// The failure notices below still send that empty name.
			if ((m_syn == null) || (m_syn.getGenSyn() == null)) {
				//Not able to find a valid Syndication
				m_sReturnValue = ctx.getMessage(ResourceList.MKTPLACES_INFO_INVALID_CATALOG_EXPORT_FAILED).toString();
				logger.info(m_sReturnValue);
				Enqueue.enQueueExportFailed(ctx, m_sReturnValue, "" + ctx.getCompanyId(), "Unknown", syndicationName);
				return false;
			}
			syndicationName = m_syn.getGenSyn().getName();

			ICatalog tempCatalog1 = ctx.getCatalogMgr().getCatalogByIdVersion(m_syn.getGenSyn().getCatalogId(),
					m_syn.getGenSyn().getVersionId());
			if (null == tempCatalog1) {
				//Not able to find a valid Catalog
				m_sReturnValue = ctx.getMessage(ResourceList.MKTPLACES_INFO_INVALID_CATALOG_EXPORT_FAILED).toString();
				logger.info(m_sReturnValue);
				// Exports that fail before a catalog is found are reported with the product
				// "Unknown".
				Enqueue.enQueueExportFailed(ctx, m_sReturnValue, "" + ctx.getCompanyId(), "Unknown", syndicationName);
				return false;
			}
					
			// Need permission on Catalog to be able to export it			
			int objGroupId = tempCatalog1.getObjectGroupId();
			int actionExport = ObjectActionInfo.Catalog__export;
			if (!ctx.getSecurityContext().hasAccess(actionExport, objGroupId)) {
				m_sReturnValue = ctx.getMessage(ResourceList.MKTPLACES_INFO_NO_PRIVILEGES_TO_RUN_CATALOG_EXPORT).toString();
				logger.info(m_sReturnValue);
				requestProduct = tempCatalog1.getName();
				Enqueue.enQueueExportFailed(ctx, m_sReturnValue, "" + ctx.getCompanyId(), requestProduct, syndicationName);
				return false;
			}	
			
			GenCtgVerVersion gVer = ctx.getCatalogMgr().getVerByIdForObject(tempCatalog1, m_syn.getGenSyn().getVersionId());

			// If the Catalog that we are exporting is LATEST than we need to create a
			// save point.
			if (tempCatalog1.isLatest()){
				gVer = ctx.getCatalogMgr().insertNewVersionBeforeLastValidVersion(
					tempCatalog1,
					CtgVersionEnum.SYNDICATION_ENUM.db,
					"Catalog Export (" + StringUtils.getNameFromPath(m_syn.getGenSyn().getScriptPath()) + ")");
				tempCatalog1 = ctx.getCatalogMgr().getCatalogByIdVersion(m_syn.getGenSyn().getCatalogId(),gVer.getId());
			}

			// get a category tree		
			ICategoryTree tempCategoryTree1;
			// An invalid category tree id means the catalog's primary tree is used.
			if (!Checks.isCategoryTreeIdValid(m_syn.getGenSyn().getCatTreeId())) {
				tempCategoryTree1 = tempCatalog1.getPrimaryCategoryTree();
			}
			else {
				tempCategoryTree1 = tempCatalog1.getCategoryTree(m_syn.getGenSyn().getCatTreeId());
			}

			//If using a Category Tree (TLA or Primary) which is latest we need to get a save point!
			if ((null != tempCategoryTree1) && tempCategoryTree1.isLatest()){
				//Save changes before reflecting the TLA at this new version ..
				ctx.getCatalogMgr().insertNewVersion(
					tempCategoryTree1, 
					CtgVersionEnum.SYNDICATION_ENUM.db, 
					"Catalog Export");
			}
			
			// Everything from here until the commit below belongs to one transaction. On an
			// AustinException the catch block rolls it back.
			ctx.getDBContext().useTransaction();

			// get a spec and spec map
			ISpec tempSpec1 = ctx.getCatalogMgr().getSpecByIdVersion(m_syn.getGenSyn().getMktplaceSpecId(), gVer.getId());

			ISpecMap tempSpecMap1 = ctx.getCatalogMgr().getSpecMapById(m_syn.getGenSyn().getSpecMapId());
								
		    IItemSet tempItemSet;
			IItemSet tempOldItemSet = null;

			// if it is default
			if (!Checks.isSelectionIdValid(m_syn.getGenSyn().getSelectionId())) {
				ctx.getPerfLog().begin("Fetching ItemSet for Catalog");
				tempItemSet = tempCatalog1.getItemSet(true);
				ctx.getPerfLog().end("Fetching ItemSet for Catalog");
			}
			// else get a selection
			else {
				ctx.getPerfLog().begin("Fetching ItemSet for Selection");
				ISelection tempSel = ctx.getCatalogMgr().getSelection(ctx, tempCatalog1, m_syn.getGenSyn().getSelectionId());
				tempItemSet = ctx.getCatalogMgr().getItemSet(tempSel, true);
				ctx.getPerfLog().end("Fetching ItemSet for Selection");
			}

			// Now we need to know which versions to compare ..
			//
			GenCtgVerVersion newGoldenVersion = gVer;
			GenCtgVerVersion oldGoldenVersion = ctx.getCatalogMgr().getVerByIdForObject(tempCatalog1, m_syn.getGenSyn().getVersionId2());
			
			// With no earlier export, the generator receives this empty version as the last
			// successful export. The diff and the old catalog lookup below then use its id.
			if (oldGoldenVersion == null){
				// There is no previously exported version yet
				oldGoldenVersion = new GenCtgVerVersion(); // Empty object .. ID is 0
			}

			// Check the syndication type.
			common.enum_.Enum type = common.enum_.gen.SyndicationTypeEnum.getEnumFromDbName(m_syn.getGenSyn().getType());
			
			String diffTypes = m_syn.getGenSyn().getDiffTypes();
			HashMap diffItems = new HashMap();

			// Types 1 and 2 are the difference-based syndications. For any other type, tempItemSet
			// stays the full catalog or selection set, diffItems stays empty and tempOldItemSet
			// stays null.
			if ((type.num == 1) || (type.num == 2)){
				
				// Additional processing done to support additions, modifications, 
				//  deletions, unchanged items.
				ctx.getPerfLog().begin("Doing additional processing for differences");
	
				// Additional processing done to garner values for added/modified/unchanged items only.
				// Doing it this refactored way so we only have to do one database query per 
				// export to get values on items that need it.
				// 
				ctx.getPerfLog().begin("Doing additional processing for added, modified, unchanged");
				
				CatalogVersionBean oldVersion = new CatalogVersionBean(oldGoldenVersion.getId(), "", ctx);				
				CatalogVersionBean newVersion = new CatalogVersionBean(newGoldenVersion.getId(), "", ctx);
				ICatalogDifferences iCatDiffs = ctx.getCatalogMgr().getCatalogDifferences(
					tempCatalog1, oldVersion, newVersion);
				
				ArrayList currentItemIds = new ArrayList();
				
				// diffTypes is matched by substring with indexOf, so it must not be null here. A
				// single string can request several difference types at once.
				boolean allDiffsRequested = (diffTypes.indexOf(DiffTypeEnum.ALL_ENUM.db) >= 0);
				
				if (allDiffsRequested || (diffTypes.indexOf(DiffTypeEnum.ADDED_ENUM.db) >= 0)){
					// Get Added Items
					//
					ctx.getPerfLog().begin("Calculating Added Items");
					// diffItems is keyed by item id. Because putAll runs in the order added,
					// modified, unchanged, deleted, a later type overwrites an earlier entry for
					// the same id. getItems is called twice per type: once for the map and once
					// for its key set.
					diffItems.putAll(iCatDiffs.getItems(ctx, DiffTypeEnum.ADDED_ENUM));
					currentItemIds.addAll(iCatDiffs.getItems(ctx, DiffTypeEnum.ADDED_ENUM).keySet());
					ctx.getPerfLog().end("Calculating Added Items");
				}
	
				if (allDiffsRequested || (diffTypes.indexOf(DiffTypeEnum.MODIFIED_ENUM.db) >= 0)){
					// Get Modified Items
					//
					ctx.getPerfLog().begin("Calculating Modified Items");
					diffItems.putAll(iCatDiffs.getItems(ctx, DiffTypeEnum.MODIFIED_ENUM));
					currentItemIds.addAll(iCatDiffs.getItems(ctx, DiffTypeEnum.MODIFIED_ENUM).keySet());
					ctx.getPerfLog().end("Calculating Modified Items");
				}
	
				if (allDiffsRequested || (diffTypes.indexOf(DiffTypeEnum.UNCHANGED_ENUM.db) >= 0)){
					// Get Unchanged Items
					//
					ctx.getPerfLog().begin("Calculating Unchanged Items");
					diffItems.putAll(iCatDiffs.getItems(ctx, DiffTypeEnum.UNCHANGED_ENUM));
					currentItemIds.addAll(iCatDiffs.getItems(ctx, DiffTypeEnum.UNCHANGED_ENUM).keySet());
					ctx.getPerfLog().end("Calculating Unchanged Items");
				}
				
				// Here we get an ItemSet from the currentItemIds that we've calculated, as well 
				// as the selections created earlier.
				// 
				// Don't need a selection at this point .. as we've 
				// already gotten an itemset and this will intersect 
				// our set of currentItemIds with the ids of the
				// selection in question.
				ctx.getPerfLog().begin("Intersecting Ctg/Selection With Diff Items");
				
				MultiTypeList arrayList = new MultiTypeList();
				int[] tempItemIds = tempItemSet.getIdSource().getIds();
				for (int i = 0; i < tempItemIds.length; i++){
					arrayList.addInt(tempItemIds[i]);
				}				
				// After retainAll, only ids that are in both the catalog or selection and the
				// requested difference types remain. If diffTypes names none of added, modified or
				// unchanged, currentItemIds is empty and the resulting item set is empty.
				arrayList.retainAll(currentItemIds);
				
				tempItemSet = ctx.getCatalogMgr().getItemSet(tempCatalog1, arrayList.toArrayInt(), true);
				
				ctx.getPerfLog().end("Intersecting Ctg/Selection With Diff Items");
				
				ctx.getPerfLog().end("Doing additional processing for added, modified, unchanged");
								
				// Deleted Items Additional Processing			
				if (allDiffsRequested || (diffTypes.indexOf(DiffTypeEnum.DELETED_ENUM.db) >= 0)){

					ctx.getPerfLog().begin("Doing additional processing for deleted");					
									
					// The old catalog is loaded at the previous golden version. Deleted items only
					// exist there, so their item set must come from it rather than from
					// tempCatalog1.
					ICatalog oldCatalog = ctx.getCatalogMgr().getCatalogByIdVersion(
						tempCatalog1.getId(),
						oldGoldenVersion.getId());
						
					ctx.getPerfLog().begin("Calculating Deleted Items");
					diffItems.putAll(iCatDiffs.getItems(ctx, DiffTypeEnum.DELETED_ENUM));
					MultiTypeList deletedObjects = new MultiTypeList(iCatDiffs.getItems(ctx, DiffTypeEnum.DELETED_ENUM).keySet());
					ctx.getPerfLog().end("Calculating Deleted Items");
				
					// Here we intersect the deleted items with the selection 
					// at the older version.
					// 
					if (Checks.isSelectionIdValid(m_syn.getGenSyn().getSelectionId())) {						
						ctx.getPerfLog().begin("Fetching ItemSet for Selection at Older Version");
						ISelection sel = ctx.getCatalogMgr().getSelection(ctx, oldCatalog, m_syn.getGenSyn().getSelectionId());
						ITrigoObjectSet tempSelItemSet = ctx.getCatalogMgr().getItemSet(sel, true);
						ctx.getPerfLog().end("Fetching ItemSet for Selection at Older Version");
		
						ctx.getPerfLog().begin("Intersecting Selection At Older Version With Deleted Items");
						MultiTypeList arrayList2 = new MultiTypeList();
		
						//Add selected-on ids
						int[] tempItemIds2 = tempSelItemSet.getIdSource().getIds();
						for (int i = 0; i < tempItemIds2.length; i++){
							arrayList2.addInt(tempItemIds2[i]);
						}
						// Deleted ids are narrowed to those the selection held at the older
						// version. Without a valid selection id, every deleted item is kept.
						arrayList2.retainAll(deletedObjects);
		
						deletedObjects = arrayList2;
						ctx.getPerfLog().end("Intersecting Ctg/Selection At Older Version With Deleted Items");
					} //Otherwise all deleted items are kept
									
					ctx.getPerfLog().begin("Fetching the ItemSet for Items at Older Version");					
					tempOldItemSet = ctx.getCatalogMgr().getItemSet(
						oldCatalog,
						deletedObjects.toArrayInt(), 
						true);						
					ctx.getPerfLog().end("Fetching the ItemSet for Items at Older Version");
					
					ctx.getPerfLog().end("Doing additional processing for deleted");
				}
				
				ctx.getPerfLog().end("Doing additional processing for differences");
			}

			//For difference based syndications tempItemSet now only holds the items of the 
			//  requested difference types, and tempOldItemSet holds the deleted items at the 
			//  older version. Otherwise tempItemSet is the full ItemSet.
			IItemSet[] tempItemSets;
			// The generator always receives the current set first. A second entry, the deleted
			// items at the older version, is present only when deletions were processed.
			if (tempOldItemSet == null) {
				tempItemSets = new IItemSet[]{tempItemSet}; 
			}
			else {
				tempItemSets = new IItemSet[]{tempItemSet, tempOldItemSet};
			}

			// get a catalogGenerator and generate
			ICatalogGenerator catalogGenerator = ctx.getCatalogMgr().getCatalogGenerator(
				tempCatalog1,
				tempCategoryTree1, 
				tempItemSets,
				tempSpec1,
				tempSpecMap1, 
				m_syn.getGenSyn().getScriptPath(),
				m_syn.getGenSyn().getParamsDocPath(),
				m_syn.getGenSyn().getCharsetName(),
				oldGoldenVersion, // Last Successful Export
				newGoldenVersion, // Current Golden Version
				diffItems);
				
			ctx.getPerfLog().end(perfKey);
				
			//Used to report progress
			m_progress = catalogGenerator;

			catalogGenerator.setSyndicationName(syndicationName);
			IDoc[] docs = catalogGenerator.generate();

			String perfKeyAfter = "DbToMkt::execute-after-calling-CatalogGenerator::generate";			
			ctx.getPerfLog().begin(perfKeyAfter);			
			
			// VersionId2 is set with the version Id used for this export.
			// Now it will be used as Last Successful version of the catalog.
			//Only done for syndication types 2 and 5.
			if ((type.num == 2) 
			|| (type.num == 5)){
				GenCtgSynSyndication ctgSynSyn = m_syn.getGenSyn();
				ctgSynSyn.setVersionId2(gVer.getId());

				GenCtgSynSyndicationTable.updVersionId2ById(ctx, ctgSynSyn);
			}

			//Need to check the setting on the catalogGenerator to see if Bypass Approval is turned on
			//  as this can get disabled by the catalog script.
			boolean bypassApproval = catalogGenerator.getBypassApprovalWorkflow();
			// recordEvent sets m_sReturnValue and m_completeOutcomeString. It must run before the
			// file summary below and before the approval request text, because both read those
			// fields.
			recordEvent(ctx, m_syn.getGenSyn().getName(), tempCatalog1.getName(), tempSpec1.getName(), catalogGenerator.getStats(),catalogGenerator.getDirPath(), docs, bypassApproval, tempItemSet.getSize());

			// Create File Entry
			HashMap fileAttrs = new HashMap();
			fileAttrs.put(FileEnum.ATTR_TYPE_ENUM.db, FileEnum.TYPE_GENERATED_CATALOG_ENUM.db);
			// The file entry is created with only its type. The remaining attributes are written
			// by the update that follows.
			int fileId = FileEntry.create(ctx, fileAttrs);
			fileAttrs.put(FileEnum.ATTR_MKTPLACE_ID_ENUM.db, "" + tempSpec1.getCompanyId());
			fileAttrs.put(FileEnum.ATTR_MKTPLACE_SPEC_NAME_ENUM.db, tempSpec1.getName());
			fileAttrs.put(FileEnum.ATTR_SYNDICATION_TYPE_ENUM.db, type.db);
			fileAttrs.put("Files",Tools.getDocURL(ctx, catalogGenerator.getDirPath()));
			fileAttrs.put(FileEnum.ATTR_SUMMARY_ENUM.db, m_sReturnValue);
			fileAttrs.put(FileEnum.ATTR_SCRIPT_PATH_ENUM.db, m_syn.getGenSyn().getScriptPath());
			FileEntry.update(ctx, fileId, fileAttrs);

			// Handle approval workflow on the result docstore. Approval can be requested by the script or by the syndication parameters.
			if(Checks.isRequestIdValid(m_syn.getGenSyn().getRequestId()) && !bypassApproval) {
				GenAppReqRequest request = GenAppReqRequestTable.getById(ctx, ctx.getCompanyId(), m_syn.getGenSyn().getRequestId());
				
				// Save info to be provided for outbound processing:
				IAttributes attrsToStore = new Attributes();
				attrsToStore.addToValues("ver_id", Integer.toString(gVer.getId()));
				attrsToStore.addToValues("distribution_group_ids", m_syn.getGenSyn().getDistributionGroups());
				attrsToStore.addToValues("distribution_ids", m_syn.getGenSyn().getDistributions());
				attrsToStore.addToValues("catalog_name", tempCatalog1.getName());
				attrsToStore.addToValues("spec_name", tempSpec1.getName());
				attrsToStore.addToValues("user_id",Integer.toString(ctx.getSecurityContext().getUserId()));

				if(null != docs) 
					for(int i = 0; i < docs.length; i++) {
						attrsToStore.addToValues("docpath",docs[i].getPath());
						//Set the docstore permission to control approval.				
						docs[i].setAttribute( DocAttrsEnum.DOCUMENT_PERMISSION_ENUM, Integer.toString(request.getApproverId()));
					}
				
				request.setParams(attrsToStore.flatten());
				request.setRequestDate(new Date());
				request.setRequesterId(ctx.getSecurityContext().getUserId());
				request.setCmpId(ctx.getCompanyId());
				request.setStatus(RequestStatusEnum.PENDING_ENUM.db);
				request.setRequestTxt(ctx.getMessage(ResourceList.MKTPLACES_INFO_CATALOG_EXPORT_GENERATION_COMPLETED, new Object[]{m_completeOutcomeString}).toString());
				GenAppReqRequestTable.updateInfo(ctx, request);

				// The commit happens before the approval notice is queued, so the pending request
				// is stored when the notice goes out.
				ctx.getDBContext().commit();
				Enqueue.enQueueApprovalRequest(ctx, ctx.getMessage(ResourceList.MKTPLACES_INFO_CATALOG_EXPORT_GENERATION_COMPLETED1, new Object[] {UtilBean.displayUser(ctx, request.getApproverId())}).toString(), "" + ctx.getCompanyId(),"" + request.getApproverId());
			} else {
				// Without approval, the work is committed first and the docs are sent outbound at
				// once. If generate returned no docs, nothing is sent.
				ctx.getDBContext().commit();
				
				// Handle Outbound of this event
				if(null != docs) {
					QueueManager.handleOutBound(
						ctx,
						docs, 
						m_syn.getGenSyn().getDistributions(), 
						m_syn.getGenSyn().getDistributionGroups(),
						ctx.getMessage(ResourceList.MKTPLACES_INFO_EXPORT_GENERATED_FILES, new Object[]{m_syn.getGenSyn().getName(),
							tempCatalog1.getName(),
							SpecTypeEnum.MKT_SPEC_ENUM.toString(ctx),
							tempSpec1.getName()
						}).toString());
				}

			}
			
			// Cleanup and return
			ctx.getPerfLog().end(perfKeyAfter);
			return true;
		}
		catch (AustinException ae) {
			// The request goes back to NEW status so the export can be retried. requestProduct is
			// still empty unless the failure came after the permission check.
			ctx.getDBContext().rollback();
			logger.error(ae);
			resetAppRequestStatus(ctx, m_syn.getGenSyn().getRequestId());
			Enqueue.enQueueExportFailed(ctx, ctx.getMessage(ResourceList.MKTPLACES_INFO_ERROR_COMPLETING_EXPORT,new Object[]{syndicationName, requestProduct}).toString(), ctx.getCompanyId()+"", requestProduct, syndicationName);
			m_sReturnValue = ctx.getMessage(ResourceList.MKTPLACES_INFO_ERROR_RUNNING_EXPORT).toString();
		}
		finally {
			// cleanUp runs on every path, including the early returns for a missing catalog or
			// missing privilege.
			ctx.getDBContext().cleanUp();
		}

		// This is reached only after an AustinException has been handled above. Other exceptions
		// propagate to the caller.
		return false;
	}

	/**
	* This method resets any approval workflow status on the app request 
	* such that it can be retried.
	* @param requestId      the id of the request that initiated the transaction.
	**/
	static public void resetAppRequestStatus(
		AustinContext ctx,
		int requestId) 
	throws AustinException {
		GenAppReqRequest request = GenAppReqRequestTable.getById(ctx, ctx.getCompanyId(), requestId);
		if(null != request) {
			IAttributes attrsToStore = new Attributes();
			request.setParams(attrsToStore.flatten());
			request.setRequestDate(new Date());
			request.setStatus(RequestStatusEnum.NEW_ENUM.db);
			request.setRequestTxt(ctx.getMessage(ResourceList.MKTPLACES_INFO_ERROR_GENERATING_CATALOG_EXPORT).toString());
			GenAppReqRequestTable.updateInfo(ctx, request);
			ctx.getDBContext().commit();
		}

	}

	/**
	* This method will pickup any document retained for approval or outbound 
	* distribution and outbound those files to the circuit of authorized 
	* recipients.
	* @param request        the request that initiated the transaction.
	**/
	static public void sendCompletionMessages(
		AustinContext ctx,
		GenAppReqRequest request) 
	throws AustinException {

		IAttributes attributes = Attributes.unflatten(request.getParams());

		// Handle Outbound of this event		
		ArrayList docPaths = attributes.getValues("docpath");

		int docCount = 0;
		if(null != docPaths) 
			docCount = docPaths.size();
		for(int i = 0; i < docCount; i++) {
			String docPath = (String)docPaths.get(i);
			IDoc[] docs = new IDoc[1];
			// Every stored path is expected to resolve to a doc. The result is used without a null
			// check.
			docs[0] = ctx.getDocStoreMgr().get(docPath);

			//Remove the docstore permission.
			docs[0].setAttribute( DocAttrsEnum.DOCUMENT_PERMISSION_ENUM, null);

			QueueManager.handleOutBound(ctx, docs, attributes.getValue("distribution_ids"), attributes.getValue("distribution_group_ids"), null);
		}

		ArrayList verIds = attributes.getValues("ver_id");
		int verIdCount = 0;
		if(null != verIds) 
			verIdCount = verIds.size();

		// once the documents are successfully processed, mark the version used in generation
		// with a special label in recognition of the message being sent or for approval.
		for(int i = 0; i < verIdCount; i++) {
			GenCtgVerVersion ver = new GenCtgVerVersion();
			// If a stored ver_id cannot be parsed, the table's default id is written instead.
			ver.setId(StringUtils.checkInt((String)verIds.get(i), GenCtgVerVersionTable.ID_DEFAULT_VALUE));
			//Label the version as used by a verified syndication.
			ver.setName("Verified Syndication"); 
			GenCtgVerVersionTable.updById(ctx, ver);
		}

	}

	protected void recordEvent(
			AustinContext ctx,
			String syndName,
			String ctgName,
			String specName,
			ScriptStats stats,
			String resultDirPath,
			IDoc[] docs,
			boolean bypassApproval,
			int numItems)
		throws AustinException {

		String docURL = Tools.getDocURL(ctx, resultDirPath);

		// The outcome string is built before the branch below because the approval request text
		// also uses it.
		m_completeOutcomeString = constructOutcomeString(ctx, syndName, ctgName, specName, stats, resultDirPath, docs);
				
		// With pending approval, the caller gets a link to the request detail page instead of the
		// document list.
		if (Checks.isRequestIdValid(m_syn.getGenSyn().getRequestId()) && !bypassApproval ) {
			m_sReturnValue = ctx.getMessage(ResourceList.MKTPLACES_INFO_EXPORT_COMPLETED_APPROVAL_WORKFLOW, new Object[] {ctgName, specName, Tools.getURL(ctx, ResourceList.PAGE_OBJ_REQUEST_DETAIL), "" + m_syn.getGenSyn().getRequestId()}).toString();
		} else {
			m_sReturnValue = m_completeOutcomeString;
		}

		// numItems is the size of the current item set only; deleted items at the older version
		// are not counted.
		Enqueue.enQueueDbToMkt(ctx, m_sReturnValue, "" + m_syn.getGenSyn().getSyndicationId(), "" + ctx.getCompanyId(), ctgName, "" + numItems);
	}

	protected String constructOutcomeString(
			AustinContext ctx,
			String syndName,
			String ctgName,
			String specName,
			ScriptStats stats,
			String resultDirPath,
			IDoc[] docs)
		throws AustinException {

		//Construct the result string
		String docPageURL = ctx.getPageURL(ResourceList.PAGE_OBJ_ADM_VIEW_DOCUMENT) + "?docstore_selected_path=";
		StringBuffer strOut = new StringBuffer();

		// If generate returned no docs, the outcome starts with the error message, but warnings
		// and errors are still appended.
		if(null != docs) {
			// Link to the result directory in the docstore.
			strOut.append(ctx.getMessage(ResourceList.SYNDICATION_INFO_OUTCOME_STATEMENT, 
				new String[]{ syndName,
				ctx.getPageURL(ResourceList.PAGE_OBJ_ADM_BROWSE_DOCSTORE) + "?docstore_selected_path=" + URLEncoder.encode(resultDirPath)
			}));

			strOut.append("<ul>");
			for(int i = 0; i < docs.length; i++) {
				String docURL = Tools.getDocURL(ctx, docs[i].getPath());
				// List items are left unclosed. The single closing tag is added at the end, after
				// the warning and error text.
				strOut.append("<li><a href='" + docURL + "' target=_new>" + StringUtils.getNameFromPath(docs[i].getPath()) + "</a>");
			}
		} else {
			strOut.append(ctx.getMessage(ResourceList.MKTPLACES_INFO_ERROR_RUNNING_EXPORT).toString());
			strOut.append("<ul>");
		}
		return strOut.toString() + stats.getWarningMsg(ctx,resultDirPath) + stats.getErrorMsg(ctx,resultDirPath) + "</ul>";
	}

	// --- Be able to run with an argument.
	public static void main(String[] parms) {
	   // printUsage always exits, so nothing after it runs when arguments are missing.
	   if ( parms.length < 1 || "--help".equals(parms[0]) ) {
		   printUsage(0);
	   }
	   HashMap h = TestUtils.parseInputParameters(parms);

	   AustinContext ctx = new AustinContext();
	   ctx.getDBContext().useTransaction();

	   try {				
		   String user = (String) h.get("username");
		   String pwd = (String) h.get("password");
		   String ccd = (String) h.get("company_code");
		   String synId = (String) h.get("syndication_id");
		   String synName = (String) h.get("syndication_name");

		   if ( null == user
				|| null == pwd
				|| null == ccd
				|| null == synId && null == synName
		   ) {
			   printUsage(0);
		   }

		   if ( !ctx.getSecurityContext().validate(user, pwd, ccd) ) {
			   System.out.println("Invalid user provided [" + user + " @ " + ccd + "]");
			   throw new Exception();
		   }

		   // A syndication name takes precedence over syndication_id when both are given.
		   if (synName != null) {
		   		//Look up by name
		   		synId = "" + GenCtgSynSyndicationTable.getByName(
					ctx, ctx.getSecurityContext().getEffCmpId(), synName).getSyndicationId();
		   }

		   System.out.println("Running as [" + user + " @ " + ccd + "]");
		   DbToMkt d2m = new DbToMkt();
		   HashMap map = new HashMap();
		   map.put("syn_id", synId);
		   // execute is run for its side effects; its boolean result is ignored.
		   d2m.execute(ctx, map);

	   } catch (Exception e) {
		   e.printStackTrace();
	   } finally {
		   ctx.getDBContext().cleanUp();
	   }

	   try {
		   // The process always waits 30 seconds and then exits with status 1, whatever the
		   // outcome.
		   Thread.sleep(30000);
	   } catch (java.lang.InterruptedException ie) {
		  //do nothing
	   }
	   System.exit(1);

	}

	public static void printUsage(int exitcode) {

		System.out.println("Usage:\n"
		   + "-username=xxx -password=yyy -company_code=zzz\n"
		   + "-syndication_id=aaa\n"
		   + "--help"
		   );

		System.exit(exitcode);
	}
}
