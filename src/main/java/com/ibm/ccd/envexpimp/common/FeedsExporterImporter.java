package com.ibm.ccd.envexpimp.common;

import com.ibm.ccd.connectivity.common.Aggregation;
import com.ibm.ccd.connectivity.common.Feed;
import com.ibm.ccd.element.interfaces.IMutableNode;
import com.ibm.ccd.element.interfaces.IMutableSpec;
import com.ibm.ccd.element.interfaces.INamed;
import com.ibm.ccd.element.interfaces.ISpec;
import com.ibm.ccd.envexpimp.utils.ExportImportLogger;
import com.ibm.ccd.workflow.common.steps.StepAtPath;
import com.ibm.ccd.workflow.interfaces.IStepAtPath;

import common.context.AustinContext;
import common.enum_.gen.DataSourceEnum;
import common.enum_.gen.ExportTypeEnum;
import common.enum_.gen.ExtraAttribsEnum;
import common.enum_.gen.FeedTypeEnum;
import common.enum_.gen.NodeTypeEnum;
import common.enum_.gen.SpecAttributeEnum;
import common.enum_.gen.SpecFileTypeEnum;
import common.enum_.gen.SpecTypeEnum;
import common.error.AustinException;
import common.gendb.GenAppReqRequest;
import common.gendb.GenAppReqRequestTable;
import common.gendb.GenCtgCtrCategoryTreeTable;
import common.gendb.GenCtgDsoDataSource;
import common.gendb.GenCtgDsoDataSourceTable;
import common.gendb.GenCtgFeeFeed;
import common.gendb.GenCtgFeeFeedTable;
import common.gendb.GenCtgFtfFetchedFiles;
import common.gendb.GenCtgFtfFetchedFilesTable;
import common.gendb.GenSecObgObjectGroupTable;
import common.gendb.GenSecScuUser;
import common.gendb.GenSecScuUserTable;
import common.gendb.GenWflCoaCollaborationAreaTable;
import common.interpreter.generation.GenerateImportScript;
import common.logger.Logger;
import common.setup.FeedCreator;
import common.util.AustinNode;
import common.util.AustinReader;
import common.util.Checks;
import common.util.StringUtils;
import common.util.TestUtils;
import common.util.XMLUtils;
import common.util.common.Attributes;
import common.util.interfaces.IAttributes;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * <p>Title: FeedsExporterImporter </p>
 * <p>Description: This class is responsible to export and import feeds </p>
 */
 public class FeedsExporterImporter extends AbstractExporterImporter {

    public static final String copyright = "Licensed Material - Property of Example Vendor , 5724-I68. (C) Copyright Example Vendor Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";

	// logger
	private static Logger logger = Logger.getLogger(FeedsExporterImporter.class.getName());

	// XML_TYPESs section
	//--------------------------
    private static final String XML_TYPES           = "Feeds";
    private static final String XML_TYPE            = ExportTypeEnum.FEEDS_ENUM.db;

    private static final String XML_NAME            = "Name";
    private static final String XML_CHARSET         = "CharSet";
    private static final String XML_FEEDSEMANTIC    = "FeedSemantic";
    private static final String XML_FEEDTYPE        = "FeedType";
    private static final String XML_SPECNAME        = "SpecName";
    private static final String XML_SPECMAP 		= "SpecMap";
    private static final String XML_CTGNAME         = "CatalogName";
    private static final String XML_CTRTREE         = "CatTreeName";
    private static final String XML_SYMANTIC        = "Semantic";
    private static final String XML_DOCSTOREPATH    = "DocStorePath";
    private static final String XML_DATASOURCE      = "DataSource";
    private static final String XML_ACG      		= "AccessControl";
    private static final String XML_SCRIPTPATH	 	= "ScriptPath";
    private static final String XML_WORKFLOWSTEPPATH = "WorkFlowStepPath";
    private static final String XML_COLLABAREA  	= "CollabArea";
    private static final String XML_USERNAME    		= "ApprovalUserName";
    private static final String XML_SCRIPTNAME  		= "ScriptName";
    private static final String XML_FEEDFILEPATH 	= "FeedFilePath";
    private static final String XML_FEEDFILENAME 	= "FeedFileName";

    private static final String XML_ZIPKEEPPATH     = "ZIPKeepPathFeed";
    private static final String XML_ZIPDOCSTOREPATH = "ZIPDocStorePath";
    private static final String XML_ZIPFILEACTION   = "ZIPFileAction";

	private int iTotalCount = 0;
	private ExportImportLogger expimpLogger;
	
	private ArrayList alPendingObjList = null;


	/**
     * Constructor
     */
    public FeedsExporterImporter() {
		super();
    }

    protected String getExportImportType() {
		return XML_TYPES;
	}

    protected String getEntityType() {
		return XML_TYPE;
	}

	/**
     * Import Entities from XML
	 * @param ctx AustinContext
     * @param nSrcParent AustinNode
	 * @param elog ExportImportLogger
	 * @throws AustinException
     */
	protected void _import(AustinContext ctx, AustinNode nSrcParent, ExportImportLogger elog)  throws  AustinException {

		try{

			boolean bOk;
			this.expimpLogger = elog;
			// Each child element named by XML_TYPE is one feed; other children of the parent are
			// ignored.
			AustinNode[] entity = nSrcParent.getNodes(XML_TYPE);
			int i = 0;
			AustinNode anFeed = null;
			int impCnt = 1;
			int total = 0 ;
			boolean bPendingObjImport = false;

			// A non-null pending list means this call comes from importPendingObjects, so progress
			// totals count only the pending names, not every feed in the file.
			if (alPendingObjList != null){
				total = alPendingObjList.size();
				bPendingObjImport = true;
			}else
				total = entity.length;

			// In pending mode, feeds whose names are not in the list are skipped without being
			// logged or counted.
			for (i=0; i<entity.length;i++) {

				anFeed = entity[i];
				String feedCompanyName = anFeed.getValue(XML_NAME);

				// if this import is from pending objects, then check whether this object name
				// is in the pending object's list. If so, import this object. Because there can be
				// many objects in the same file.
				if (bPendingObjImport){
					if (!alPendingObjList.contains(feedCompanyName))
						continue;
				}

				ctx.getPerfLog().beginIteration("Feeds Import: [" + feedCompanyName +"]" );

				bOk = buildFeedsFromXML(entity[i], ctx);

				// A feed that fails on a normal pass is queued as pending with this file's name,
				// so a later pass can retry it once its dependencies exist. A feed that fails
				// again on a pending pass is not queued a second time.
				if(bOk)	{
					// if this is from pending import, then remove the object from pending objects list
					if (bPendingObjImport){
						m_envPendingObjects.removeObjectFromList(ExportTypeEnum.FEEDS_ENUM.db,
							new PendingImportObjInfo("filename is not important", feedCompanyName));
					}
					expimpLogger.logMessage(ctx, "imported [" + feedCompanyName + "]", impCnt++, total);
				}else{
					if ( !bPendingObjImport )
						m_envPendingObjects.addObject(ExportTypeEnum.FEEDS_ENUM.db, new PendingImportObjInfo(m_sFileName, feedCompanyName));
				}
				ctx.getPerfLog().endIteration("Feeds Import: [" + feedCompanyName +"]" );
			}

		}catch (Exception e) {
			// Any exception ends the whole loop, so feeds after the failing one are neither
			// imported nor queued as pending.
			e.printStackTrace(System.err);
			this.expimpLogger.logFailedEndAction(ctx,"Error Occured while importing " + XML_TYPES);
		}
    }

	/**
     * Create a Feed from AustinNode
     * @param anSrcChild AustinNode
     * @param ctx AustinContext
     * @return boolean - whether the feed was imported successfully
     */
     private boolean buildFeedsFromXML(AustinNode anSrcChild, AustinContext ctx)  {

       // Any feed with the same name is deleted only after every dependency check has passed.
       try{
			String sName=anSrcChild.getValue(XML_NAME, false);
			String sCharSet=anSrcChild.getValue(XML_CHARSET, false);
			boolean bSemantic = false;
			String sWorkFlowStep = anSrcChild.getValue(XML_WORKFLOWSTEPPATH, false);
			String sDocStorePath =  anSrcChild.getValue(XML_DOCSTOREPATH, false);
			String sCatalog = anSrcChild.getValue(XML_CTGNAME, false);
			String sCatTree = anSrcChild.getValue(XML_CTRTREE, false);
			String sSpec = anSrcChild.getValue(XML_SPECNAME, false);
			String sSemantic = anSrcChild.getValue(XML_SYMANTIC, false);
			String sFileAction =  anSrcChild.getValue(XML_ZIPFILEACTION, false);
			String sZIPDocStorePath =  anSrcChild.getValue(XML_ZIPDOCSTOREPATH, false);
			String sZIPKeepPathFeed =  anSrcChild.getValue(XML_ZIPKEEPPATH, false);
			String sFeedType = anSrcChild.getValue(XML_FEEDTYPE);
			// Boolean.valueOf never returns null, and it gives false for a missing or non-"true"
			// value, so the null test below always passes.
			Boolean bCollabBoolean = Boolean.valueOf(anSrcChild.getValue(XML_COLLABAREA, false));
			String sApprovalUserName = anSrcChild.getValue(XML_USERNAME, false);
			boolean bCollab = false;

			// doc store path and, if a ZIP file action is given, the ZIP settings
			IAttributes atDocPath = new Attributes();

			atDocPath.setValue("params_doc_path", sDocStorePath);
		    if (sFileAction!=null) {
		  	   atDocPath.setValue(ExtraAttribsEnum.ZIP_KEEP_PATH_ENUM.db, sZIPKeepPathFeed);
			   atDocPath.setValue(ExtraAttribsEnum.ZIP_DOCSTORE_PATH_ENUM.db, sZIPDocStorePath);
			   atDocPath.setValue(ExtraAttribsEnum.ZIP_FILE_ACTION_ENUM.db, sFileAction);
		    }

			if(null != bCollabBoolean)
				bCollab = bCollabBoolean.booleanValue();

			// The exported step path is converted back with StepAtPath against the workflow of the
			// collaboration area. The area name is the catalog for item feeds and the category
			// tree for category tree feeds; for any other feed type the name stays "".
			if(bCollab && null != sWorkFlowStep){
				String sCollabAreaName="";
				if(sFeedType.equals(FeedTypeEnum.ITEM_FEED_ENUM.db))
					sCollabAreaName = sCatalog;
				else if (sFeedType.equals(FeedTypeEnum.CATEGORY_TREE_FEED_ENUM.db) )
					sCollabAreaName = sCatTree;

				int iWorkflowId = GenWflCoaCollaborationAreaTable.getByName(ctx, ctx.getCompanyId(), sCollabAreaName).getWflId();
				StepAtPath aPathTest = new StepAtPath (ctx, sWorkFlowStep, iWorkflowId);
				sWorkFlowStep = aPathTest.getPath();
			}

			/* If no script path is given but a spec is, generate a default import script for that spec. */
			 String sScriptPath = anSrcChild.getValue(XML_SCRIPTPATH, false);
	  		 // An explicit ScriptPath in the XML takes precedence, and a script is generated only
	  		 // when it is absent. This runs before the spec checks below, so a missing spec
	  		 // reaches GenerateImportScript before it is reported.
	  		 if (sScriptPath==null && sSpec!=null) {
			 	 ISpec specImport = ctx.getCatalogMgr().getSpecByName(sSpec, ctx.getCompanyId());
			 	  	 GenerateImportScript gen = new GenerateImportScript(ctx, specImport);
				 sScriptPath = gen.generateDefault();
			 	}
			 //END generate SCRIPT

			 String sDataSource = anSrcChild.getValue(XML_DATASOURCE, false);
			 String sSpecMap    = anSrcChild.getValue(XML_SPECMAP, false);

			 String sACG 	    = anSrcChild.getValue(XML_ACG, false);


		 // CHECKS

		 IMutableSpec newSpec = null;
		 // a spec generated during feed is created here if it does not exist yet
		 if (sSpec!= null){
			// A spec whose name contains " (generated during feed)" is created here if absent
			// instead of being rejected. The new spec gets a root node named after the spec at
			// order 0 and one child node "<spec>/dummy", so it is saved with at least one node.
			if(sSpec.indexOf( " (generated during feed)" ) != -1 ){
				IMutableSpec specTest = ctx.getCatalogMgr().getMutableSpecByName(sSpec, ctx.getCompanyId());
				if (null == specTest){

					newSpec = ctx.getCatalogMgr().newSpec();
					newSpec.setName(sSpec);
					newSpec.setType(SpecTypeEnum.FILE_SPEC_ENUM.db);
					newSpec.setCompanyId(ctx.getCompanyId());

					// FileType should be set to A "generated-during-feed"
					newSpec.setAttributeValue(SpecAttributeEnum.FILE_TYPE_ENUM.db, SpecFileTypeEnum.GENERATED_DURING_FEED_ENUM.db);

					// touch at least one node.
					IMutableNode newNode ;
					newNode = newSpec.newNode(sSpec);
					newNode.setNodeType(NodeTypeEnum.TYPE_ENUM);
					newNode.setOrder(0);

					newNode = newSpec.newNode( sSpec + "/dummy");
					newNode.setNodeType(NodeTypeEnum.TYPE_ENUM);

					// save the new spec
					newSpec.toDB(0);

				}
			} else{
				/* some sanity checks: the spec must exist, otherwise the feed can not be imported */
				if (null == ctx.getCatalogMgr().getSpecByName(sSpec, ctx.getCompanyId()) ){
					expimpLogger.logError(ctx, "importing [" + sName + "]. Spec [" + sSpec + "] does not exist.");
					return false;
				}
			}
		 }



		 // some sanity checks: the specMap must exist, otherwise the feed can not be imported.
		 // A specMap generated during feed may not exist yet, so it is not checked.

		 if (sSpecMap!= null){
		 	// A generated spec map is accepted without any lookup; every other spec map must
		 	// already exist.
		 	if(sSpecMap.indexOf( " (generated during feed)" ) != -1 ){

		 	}
		 	else
		 	{
				if (null == ctx.getCatalogMgr().getSpecMapByName(sSpecMap) ){
					expimpLogger.logError(ctx, "importing [" + sName + "]. SpecMap [" + sSpecMap + "] does not exist.");
					return false;
				}
		 	}

		 }

		 // check for ACG existence
		 if (null == GenSecObgObjectGroupTable.getByName (ctx, sACG, ctx.getCompanyId())) {
		 	expimpLogger.logError(ctx, "importing [" + sName + "]. ACG [" + sACG + "] does not exist.");
		 	return false;
		 }

		 //check for category tree exitence
		if (sCatTree!=null){
			if (null == GenCtgCtrCategoryTreeTable.getByName(ctx, ctx.getCompanyId(), sCatTree))	{
				expimpLogger.logError(ctx, "importing [" + sName + "]. Category Tree [" + sCatTree + "] does not exist.");
				return false;
			}
		}

		// check for catalog existence
		if (sCatalog!=null){
			if (null == ctx.getCatalogMgr().getCatalogByName(sCatalog)){
				expimpLogger.logError(ctx, "importing [" + sName + "]. Catalog [" + sCatalog + "] does not exist.");
				return false;
			}
		}

		// check for the existence of approver
		if (sApprovalUserName!=null){
			GenSecScuUser genSecScuUser = GenSecScuUserTable.getByUserCompany(ctx, sApprovalUserName, ctx.getCompanyId());
			if (genSecScuUser == null){
				expimpLogger.logError(ctx, "importing [" + sName + "]. Approver [" + sApprovalUserName + "] does not exist.");
				return false;
			}
		}

		 // validating the data source

		GenCtgDsoDataSource[] dataSources = GenCtgDsoDataSourceTable.getByName(ctx, ctx.getCompanyId(), sDataSource);
			  	// The data source lookup may return several matches, and at least one is required.
			  	if (null == dataSources || dataSources.length < 1){
			  	expimpLogger.logError(ctx, "importing [" + sName + "]. DataSource [" + sDataSource + "] does not exist.");
			  		return false;
			  	}

			  // END CHECKS

			try{
			   // if a feed with the same name exists, delete it before importing
			   Feed feed = Feed.getByName ( ctx, anSrcChild.getValue(XML_NAME, false) );
			   if(feed != null)
			      Feed.deleteById(ctx, feed.getFeedId());
		    }catch(AustinException arc) { arc.printStackTrace(); return false; }

			  new FeedCreator(ctx, sName, sFeedType, sSemantic, sDataSource,
				          sSpec, sCatalog, sSpecMap, sCatTree, sScriptPath,
				           			sApprovalUserName,
								sCharSet, null,
								atDocPath,
								sACG,
								sWorkFlowStep

					);

				 // record the fetched feed file, if the XML names one
				 if(anSrcChild.getValue(XML_FEEDFILENAME, false) != null) {
				 	// The feed id is looked up again by name because it is assigned only when
				 	// FeedCreator has saved the new feed. Only the file name part of FeedFileName
				 	// is stored, together with FeedFilePath.
				 	Aggregation.storeFtfForFeed(ctx, Feed.getByName(ctx, sName).getFeedId(),
				 			StringUtils.getNameFromPath(anSrcChild.getValue(XML_FEEDFILENAME)), anSrcChild.getValue(XML_FEEDFILEPATH));
				 }


			return true;

		 } catch(Exception e) {
		 	e.printStackTrace();
		 	expimpLogger.logError(ctx,"Error while importing" + e);
		 	return false;
		 }
    }

	/**
     * Import Pending Entities.
	 * @param ctx AustinContext
	 * @param envPnd EnvObjectContainer
	 * @param elog ExportImportLogger
	 * @throws AustinException
     */
	public void importPendingObjects(AustinContext ctx, EnvObjectContainer envPnd, ExportImportLogger elog) throws  AustinException {

		try{

			this.expimpLogger = elog;
			String sFileName = null;

			// for the entity type, determine which are the pending objects to import
			Iterator it = envPnd.getObjIterator(ExportTypeEnum.FEEDS_ENUM.db);

			// if no objects to import, return
			if (it== null)
				return;

			int i=0;
			// this arrayList is accessed at _import().
			alPendingObjList = new ArrayList();
			String sObjName = null;
			PendingImportObjInfo pendingImpInfo= null;
			while (it.hasNext()){
				pendingImpInfo = (PendingImportObjInfo)it.next();
				sObjName = pendingImpInfo.sObjName;
				alPendingObjList.add(sObjName);

				// define the filename where to find the different objects to import
				if (i==0){
					sFileName = pendingImpInfo.sFilePath;
					i++;
				}
			}

			AustinReader in = new AustinReader(sFileName);

			// use xmlutilities to get the XML file document
			AustinNode node = new AustinNode(XMLUtils.read(in, false).getDocumentElement());
			_import(ctx, node , expimpLogger);

		}catch (IOException ioe) {
			expimpLogger.logError(ctx, " An IO Error has occured ");
		}
  	}

    /**
     * Export all feed objects to XML from DB
     * @param ctx AustinContext
     * @param destFile Writer
     * @param explist List of feeds to export
     * @param elog ExportImportLogger
     * @throws AustinException exception
     */
    protected void _export(AustinContext ctx, Writer destFile, Collection explist, ExportImportLogger elog) throws  AustinException {

			this.expimpLogger = elog;
			int expCnt = 1;
       try{

			// A "*" anywhere in the list exports every feed of the company, and any other names in
			// the list are ignored.
			boolean aliasStar = explist.contains("*");
			// abortXML stays true unless at least one feed is written successfully.
			abortXML = true;
			Feed feed = null;

			if (!aliasStar) {
				iTotalCount = explist.size();
				// The cast requires explist to be a List when it has no "*".
				List alist = (List)explist;
				String sFeedName = null;

				for(int z=0; z < iTotalCount; z++)	{

                 	sFeedName = (String)alist.get(z);
					 // name of feed is not valid ?
					 GenCtgFeeFeed GenCtgFeeFeed = GenCtgFeeFeedTable.getByName(ctx, ctx.getCompanyId(), sFeedName);

					 // An unknown name is logged and skipped, and it still counts toward
					 // iTotalCount.
					 if(GenCtgFeeFeed == null) //validate feed name
					 	expimpLogger.logError(ctx, "Invalid Feed name [" + sFeedName + "]");
					 else{
						 feed = Feed.getByName(ctx, sFeedName);
						 if(writeToXML(ctx, destFile, feed)){
							 abortXML = false;
							 expimpLogger.logMessage(ctx, "exported [" +feed.getName() + "]", expCnt++, iTotalCount);
						 }
					 }
				 }

			}else {
					GenCtgFeeFeed[] GenCtgFeeFeeds =  GenCtgFeeFeedTable.getByCompany(ctx, ctx.getCompanyId());
					if (GenCtgFeeFeeds != null && GenCtgFeeFeeds.length != 0) {
						iTotalCount =  GenCtgFeeFeeds.length;
						for (int i=0;i<GenCtgFeeFeeds.length;i++){
							feed = Feed.getByName(ctx, GenCtgFeeFeeds[i].getName());
							if(writeToXML(ctx, destFile, feed)){
								abortXML = false;
								expimpLogger.logMessage(ctx, "exported [" + feed.getName() + "]", expCnt++, iTotalCount);
							}
						}
					}else
						expimpLogger.logInfo(ctx, "No Feeds defined");
				}

		}catch (Exception e){
			e.printStackTrace();
			// An exception stops the export of any remaining feeds.
			this.expimpLogger.logFailedEndAction(ctx,"Error Occured while exporting " + XML_TYPES);
		}
    }

	/**
     * FEEDS Section of the XML file Export to XML from DB
     * @param ctx AustinContext
     * @param destFile Writer
	 * @param feed Feed
     * @return boolean indicates if the no exceptions were found during export.
     */
    private boolean writeToXML(AustinContext ctx, Writer destFile, Feed  feed) {

	    boolean bFooterPending = false;
	    try {
		    // The group header is written before any check, so a feed that returns false below
		    // still leaves its header, closed by a footer, in the output.
		    writeGroupHeader(destFile, XML_TYPE);
		    bFooterPending = true;

		    // Get and write all attributes of feeds, ranging from doc_path to approval user name
    		IAttributes atDocPath = feed.getAttributes();

		    // A request id of -1 means the feed has no approval request, so no ApprovalUserName is
		    // written.
		    if(feed.getRequestId() != -1){
	            GenAppReqRequest GenAppReqRequest = null;
	            GenSecScuUser genSecScuUser = null;

                try{
                	GenAppReqRequest = GenAppReqRequestTable.getById(ctx, ctx.getCompanyId(), feed.getRequestId());
                	genSecScuUser = GenSecScuUserTable.getById(ctx, GenAppReqRequest.getApproverId());
                }finally{
                	// if the request or its approver can not be found, skip this feed
                	if (null == GenAppReqRequest || null == genSecScuUser){
						expimpLogger.logError (ctx, "Could not find Approver name");
						return false;
                	}                		
                }

				// ApprovalUserName(optional): used when creating a feed, must be a name of existing user.
				if (null != GenAppReqRequest){
	            	if (null != genSecScuUser)
						writeEntityAttribute(destFile, XML_USERNAME, genSecScuUser.getUsername());
					else{
						expimpLogger.logError (ctx, "Could not find Approver name");
						return false;
					}
				}
			}

			// export the attributes.
			String sDocStorePath = atDocPath.getValue("params_doc_path");
			String sZIPKeepPathFeed = atDocPath.getValue(ExtraAttribsEnum.ZIP_KEEP_PATH_ENUM.db);
			String sZIPDocStorePath = atDocPath.getValue(ExtraAttribsEnum.ZIP_DOCSTORE_PATH_ENUM.db);
			String sZIPFileAction = atDocPath.getValue(ExtraAttribsEnum.ZIP_FILE_ACTION_ENUM.db);
			String sWorkFlowStepPath = atDocPath.getValue(ExtraAttribsEnum.WORKFLOW_STEP_PATH_ENUM.db);

			// The ZIP settings are written only when a ZIP file action is set, matching the
			// import, which reads them only in that case.
			if (sZIPFileAction!=null){
				writeEntityAttribute(destFile, XML_ZIPKEEPPATH, sZIPKeepPathFeed);
				writeEntityAttribute(destFile, XML_ZIPDOCSTOREPATH, sZIPDocStorePath);
				writeEntityAttribute(destFile, XML_ZIPFILEACTION, sZIPFileAction);
			}

			if (!StringUtils.isEmpty(sDocStorePath)){
				writeEntityAttribute(destFile, XML_DOCSTOREPATH, sDocStorePath);
		    }

			// get related objects (name) from other tables/managers

			int specId = feed.getFileSpecId();
			String sSpecName = null;
			if (Checks.isSpecIdValid(specId))
				sSpecName = ctx.getCatalogMgr().getSpecById(specId).getName();

			int ctgId = feed.getCtgId();
			String sCatalogName = null;
			if (Checks.isCatalogIdValid(ctgId))
	 			sCatalogName = ctx.getCatalogMgr().getCatalogById(ctgId).getName();

			int ctrId = feed.getCtrId();
			String sCatTreeName = null;
			if (Checks.isCategoryTreeIdValid(ctrId))
				sCatTreeName = ctx.getCatalogMgr().getCategoryTreeById(ctrId).getName();

			// get SpecMap
			int specMapId = feed.getSpecMapId();

			INamed specMap = ctx.getCatalogMgr().getSpecMapById(specMapId);
			String sSpecMapName = null;
			if (null != specMap)
				sSpecMapName = specMap.getName();

			// get work flow step
			String sWFPath = atDocPath.getValue(ExtraAttribsEnum.WORKFLOW_STEP_PATH_ENUM.db);

			// A stored step path that no longer resolves is omitted without any error, and
			// CollabArea is then not written either.
			if(!StringUtils.isEmpty(sWFPath)){
				IStepAtPath aPathTest = StepAtPath.getByIdPath(ctx, sWFPath);
				if (aPathTest!=null){
					// The path is exported as text because ids differ between environments; the
					// import resolves the text back to a path.
					String sWFStepPathPastName = aPathTest.getPathAsText();
					writeEntityAttribute(destFile, XML_COLLABAREA, "true");
					writeEntityAttribute(destFile, XML_WORKFLOWSTEPPATH, sWFStepPathPastName);
				}
			}

			writeEntityAttribute(destFile, XML_NAME, feed.getName());

		   if (!StringUtils.isEmpty(sSpecName))
		  	  writeEntityAttribute(destFile, XML_SPECNAME, sSpecName);

		   if (!StringUtils.isEmpty(sCatalogName))
		  	  writeEntityAttribute(destFile, XML_CTGNAME, sCatalogName);

		   if (!StringUtils.isEmpty(sCatTreeName))
		  	  writeEntityAttribute(destFile, XML_CTRTREE, sCatTreeName);

		   if (!StringUtils.isEmpty(sSpecMapName))
		  	  writeEntityAttribute(destFile, XML_SPECMAP, sSpecMapName);

		   writeEntityAttribute(destFile, XML_FEEDTYPE, feed.getFeedType());
		   writeEntityAttribute(destFile, XML_SYMANTIC, feed.getFeedSemantics());

		   writeEntityAttribute(destFile, XML_CHARSET, feed.getCharsetName());

		   String sScriptPath = feed.getScriptPath();
		   if (!StringUtils.isEmpty(sScriptPath)){
			   	writeEntityAttribute(destFile, XML_SCRIPTPATH, sScriptPath);
		   }

		   // The object group must exist, because its name is read without a null check.
		   writeEntityAttribute(destFile, XML_ACG, GenSecObgObjectGroupTable.getById(ctx, feed.getObjectGroupId()).getName());

		   writeEntityAttribute(destFile, XML_DATASOURCE, feed.getDsource().get(DataSourceEnum.SOURCE_NAME_ENUM.db));

		   /*
			* write the fetched files recorded for this feed
			*/
	    	GenCtgFtfFetchedFiles ftf[] = GenCtgFtfFetchedFilesTable.getByFeedId(ctx, ctx.getCompanyId(), feed.getFeedId());
		    // One FeedFileName/FeedFilePath pair is written for each fetched file row. The file
		    // name is always the latest file for the feed, while the path comes from each row.
		    for(int i = 0 ; i<ftf.length; i++){
				/*
				 * get associated fetched file name
				 */
				writeEntityAttribute(destFile, XML_FEEDFILENAME, Aggregation.getLatestFileForFeed(ctx, feed.getFeedId()));
				writeEntityAttribute(destFile, XML_FEEDFILEPATH, ftf[i].getDocStorePath());
		    }

			writeEntityFooter(destFile);
			bFooterPending = false;

		} catch(Exception e) {
			e.printStackTrace();
			expimpLogger.logError(ctx, ""+e);
			return false;
		} finally {
			if (bFooterPending) {
				try {
					writeEntityFooter(destFile);
				} catch(Exception fe) {
					fe.printStackTrace();
				}
			}
		}

		return true;
    }


    // command-line entry point: exports all feeds to or imports them from ./feeds.xml
    public static void main(String args[]) throws AustinException {

		AustinContext ctx;
		String sInput  = null;
		String sOutput = null;
		String sCompanyCode = null;

		// Expected parameters are company_code and function ("export" or "import"). The file is
		// always ./feeds.xml in the working directory.
		HashMap hm = TestUtils.parseInputParameters(args);
		sCompanyCode = StringUtils.checkString( (String)hm.get("company_code") );
		String sFunction = StringUtils.checkString( (String)hm.get("function") );

		ctx = AustinContext.getInitializedContext(sCompanyCode, "Admin");

		FeedsExporterImporter xpi = new FeedsExporterImporter();
		ExportImportLogger elog = new ExportImportLogger();

		try{
			// call FeedsExporterImporter.export method
			// build a java.util.List with "*"
			if (sFunction.equals("export")){

				sOutput   = "./feeds.xml";
				BufferedWriter aXmlOutput = new BufferedWriter( new FileWriter( sOutput ) );

				ArrayList elist = new ArrayList();
				// A list holding only "*" makes _export write all feeds of the company.
				elist.add("*");
				System.out.println(" ...........Export Started");
				xpi._export(ctx, aXmlOutput, elist, elog);
				aXmlOutput.close();
			}

			// call FeedsExporterImporter.import method
			if (sFunction.equals("import")){

				sInput  = "./feeds.xml";
				AustinReader in = new AustinReader(sInput);

				// call XMLUtiities method to read a XML node
				AustinNode node = new AustinNode(XMLUtils.read(in, false).getDocumentElement());
				System.out.println(" ...........Import Started");
				xpi._import(ctx, node, elog);
			}
		} catch (Exception e){
			System.out.println("the error was generated and caught: " + e );
			e.printStackTrace();
		}
		// The process exits with status 1 whether or not the export or import succeeded.
		System.exit(1);
	}
}
