package com.ibm.ccd.envexpimp.common;

import com.ibm.ccd.connectivity.common.DataImporter;
import com.ibm.ccd.content.common.ItemMergeSet;
import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.content.interfaces.ICategoryTree;
import com.ibm.ccd.docstore.interfaces.IDoc;
import com.ibm.ccd.element.common.AbstractEntrySet;
import com.ibm.ccd.element.common.ProcessingOptions;
import com.ibm.ccd.element.interfaces.IContainer;
import com.ibm.ccd.element.interfaces.IUnique;
import com.ibm.ccd.envexpimp.interfaces.IEnvImporter;
import com.ibm.ccd.envexpimp.utils.ExportImportLogger;
import com.ibm.ccd.workflow.common.events.CheckoutEvent;
import com.ibm.ccd.workflow.common.steps.StepAtPath;
import com.ibm.ccd.workflow.interfaces.ICollaborationArea;
import com.ibm.ccd.workflow.interfaces.IStepAtPath;

import common.context.AustinContext;
import common.enum_.gen.ContainerTypeEnum;
import common.enum_.gen.CtgVersionEnum;
import common.enum_.gen.DirectoriesEnum;
import common.enum_.gen.DocAttrsEnum;
import common.enum_.gen.ExportTypeEnum;
import common.enum_.gen.FeedTypeEnum;
import common.enum_.gen.SaveEventTypeEnum;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.gendb.GenCtgVerVersion;
import common.interpreter.util.ScriptLog;
import common.interpreter.util.ScriptStats;
import common.locale.ResourceList;
import common.logger.Logger;
import common.util.AustinNode;
import common.util.AustinReader;
import common.util.Const;
import common.util.Progress;
import common.util.StringUtils;
import common.util.XMLUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Imports exported catalog, lookup table, category tree and collaboration area
 * content into the database.
 */
public class ContentImporter implements IEnvImporter    
{
    public static final String copyright = "Licensed Material - Property of Example Vendor " +
    ", 5724-I68. (C) Copyright Example Vendor Corp. 2000, 2004 - All Rights " +
    "Reserved. US Government Users Restricted Rights - Use, " +
    "duplication or disclosure restricted by GSA ADP Schedule " +  
    "Contract with Example Vendor Corp.";

    private ExportImportLogger expimpLogger;
	private static Logger logger = Logger.getLogger(ContentImporter.class.getName());
    
	/**
	 * Full path to the import control file  
	 */
	private String m_sControlFilePath 		= null;
	/**
	 * Container of all content objects that are pending import, passed in from the controller.
	 */
	private EnvObjectContainer m_envPendingObjects	= null;
	/**
	 * Type of content currently being imported, taken from the pending objects container.
	 */
	private String m_sCurrentImportType 	= null;
	
    /**
     * if run in errors after mode.
     */
    private static final boolean B_AFTER = true;
    
	/**
	 * Names of the pending objects handled in a retry run; non-null only while
	 * pending objects are being imported again.
	 */
	private ArrayList m_alPendingObj = null;
	
	/**
	 * Imports all containers listed in the control file given as the first path.
	 * Containers that fail to import are recorded as pending in the given container.
	 * 
	 * @param context		AustinContext
	 * @param alPaths		List of file paths, the first one being the control file.
	 * @param envPendingObjects	EnvObjectContainer holding the current import type and the pending objects
	 * @param expimpLogger	logger for the export/import report
	 */
	public void importEnv(AustinContext context, ArrayList alPaths, EnvObjectContainer envPendingObjects, ExportImportLogger expimpLogger) throws AustinException
	{
        this.expimpLogger = expimpLogger;
        
        // The retry pass of the environment import gives no paths: the pending objects are imported again.
        if (alPaths == null)
        {
            importPendingObjects(context, envPendingObjects);
            return;
        }
        
		//store the environment objects mapping and set the import type
		m_envPendingObjects = envPendingObjects;			
		// The import type decides between the collaboration area path and the doc-store path in
		// importContents. It also decides which pending list failures go to.
		m_sCurrentImportType= m_envPendingObjects.getCurrentType();		
		String sAction 		= "import of "+m_envPendingObjects.getCurrentType();

        expimpLogger.logStartAction(context,sAction);
		try
		{
			//Grab the control file path from the first entry
			m_sControlFilePath = StringUtils.checkString((String)alPaths.get(0),"");
			if ( StringUtils.isEmpty(m_sControlFilePath) )
			{                    
                expimpLogger.logError(context,"control file path not specified");
            }
			
            BufferedReader br = new BufferedReader(new AustinReader(m_sControlFilePath, Const.CHARSET_VALUE));
            
			//parse the XML control file; each Container node holds
			//ContainerName, ContainerType, EntryDataFilePath and Encoding
            AustinNode nanControlFile = new AustinNode( XMLUtils.read(br,false).getDocumentElement() );
			
			//counter for logging progress
			int iProgressCount = 1;
			//read through the control file, grabbing all of the nodes
			AustinNode[] nands = nanControlFile.getNodes("Container", false);
			// A control file without Container nodes imports nothing, and the action is still
			// logged as successful.
			if ( null != nands )
			{
				//import the contents described by each container node
				for (int iIndex = 0; iIndex < nands.length; iIndex++)
				{
					// The progress count runs from 1 to the number of Container nodes. A failing
					// container is logged by importContents and does not stop the loop.
					importContents(context, nands[iIndex],iProgressCount++,nands.length);
				}				
			}
			
		    expimpLogger.logSuccessEndAction(context,sAction);		    
		}					
		catch(AustinException austinEx)
		{
			// Only an AustinException marks the action as failed. An IOException is logged as an
			// error reading the control file.
			expimpLogger.logFailedEndAction(context,sAction);			
			logger.error("FAILED ["+sAction+"]",austinEx);
		}
		catch (IOException iOEx)
		{
		    expimpLogger.logError(context,"reading content control file ["+m_sControlFilePath+"]");
			logger.error("ERROR reading content control file ["+m_sControlFilePath+"]",iOEx);
		}
	}
	
	/**
	 * Imports the contents described by a Container node of the control file
	 * into the matching container.
	 * 
	 * @param context	AustinContext
	 * @param nan		The AustinNode holding all the information about the file to import.
	 * @param iProgressCount	current position, for progress logging
	 * @param iMax		total count, for progress logging
	 * @return boolean	true if imported
	 */
	private boolean importContents(AustinContext context, AustinNode nan, int iProgressCount, int iMax)
	{	
	    //content container name
		String sContainerName 			= nan.getValue("ContainerName");
		//true once the contents have been imported
		boolean bSuccess = false;
		
		try
		{			
			//We use the type of container and the name of the container to get the information we need.
			String sContainerType 		= nan.getValue("ContainerType");
			String sEncoding 			= nan.getValue("Encoding");
			
			String sDocKey 			    = null;
			IContainer container		= null;
			String sCAPrimKey = null;
			String sStepAtPath = null;
			String sCheckedOutEntries = null;
			/**
			 * If this is a collaboration area content import, check out the listed
			 * entries and save them directly.
			 */
			if( m_sCurrentImportType.equals( ExportTypeEnum.COLLABAREACONTENT_ENUM.db ) )
			{
				//use transaction so we can rollback if we run into an error.
				context.getDBContext().useTransaction();

			    sCAPrimKey = null;
			    ICollaborationArea  ca = context.getWorkflowMgr().getCollaborationAreaByName(sContainerName);
			    if(ca != null)
			    {
			        container = ca.getSrcContainer();
					sStepAtPath = nan.getValue("StepPath");
					sCheckedOutEntries = nan.getValue("CheckedOutEntries");
			    }
				// A collaboration area not found leaves container null, which is logged as invalid below.
				IStepAtPath isTargetSAP = (ca != null) ? StepAtPath.getByTextPath( context, ca.getWorkflow().getId(), sStepAtPath ) : null;
				String[] checkedOutEntiriesArray;
	
				ArrayList alEntries = new ArrayList();			
				//set when the checkout or the save of the area's entries failed
				boolean bFailed = false;
				
				System.out.println("stepath " + sStepAtPath);
				
				//split the comma delimited list of primary keys to check out into this area
				checkedOutEntiriesArray = StringUtils.getFields( sCheckedOutEntries, "," );
				// Empty or null fields are skipped, so alEntries holds only the listed keys.
				for ( int i = 0; i < checkedOutEntiriesArray.length; i++ )
				{
					System.out.println("entry " + checkedOutEntiriesArray[i]);
					if( checkedOutEntiriesArray[i] != null )
					{					    
					    alEntries.add( checkedOutEntiriesArray[i] );
					}
				}
				
				//only if we have entry primary keys to check out, do we do the checkout
				if ( alEntries.size() > 0 && isTargetSAP != null )
				{
					try
					{
						// The primary keys are turned into entry ids of the source container, and
						// those ids are what the checkout event takes.
						int[] iTempEntriesArray = AbstractEntrySet.getIdsForPrimaryKeys(context, container, alEntries).getValues();
						CheckoutEvent ce = new CheckoutEvent( ca, iTempEntriesArray, isTargetSAP, true );
						context.getWorkflowMgr().postEvent( ce );
						bSuccess = true;
						// The commit happens only after the checkout event was posted without an
						// exception. An AustinException rolls the transaction back, is logged, and
						// leaves the container not imported and pending.
						context.getDBContext().commit();
					}
					catch (AustinException ae)
					{
						bSuccess = false;
						bFailed = true;
						context.getDBContext().rollback();
						logger.error("FAILED to check out entries into collaboration area ["+sContainerName+"]", ae);
					}
				}						    

			    // The source container is saved even when the checkout was skipped or rolled back.
			    // The merge set takes the step's id path; a failed save leaves the container not
			    // imported and pending.
			    if (container != null && !saveCollabAreaEntries(context, container, (isTargetSAP != null) ? isTargetSAP.getIdPath() : sStepAtPath))
			    {
			        bSuccess = false;
			        bFailed = true;
			    }
			    
			    // As for catalogs: a failure is recorded as pending on the first run, a success
			    // during a retry removes the container from the pending list.
			    if (bFailed)
			    {
			        expimpLogger.logError(context,"FAILED to import into collaboration area ["+sContainerName+"]");
			        if(m_alPendingObj == null)
			        {
			            m_envPendingObjects.addObject(m_sCurrentImportType, new PendingImportObjInfo(m_sControlFilePath, sContainerName));
			        }
			    }
			    else if(m_alPendingObj != null)
			    {
			        m_envPendingObjects.removeObjectFromList(m_sCurrentImportType, new PendingImportObjInfo(m_sControlFilePath, sContainerName));
			    }
			}
			else
			{
				// the entry data file lies next to the control file
				String entryDataFilePathNode = nan.getValue("EntryDataFilePath");
				// Only the file name of EntryDataFilePath is used. The data file is expected in
				// the same directory as the control file, wherever it was when exported.
				String sTempFilePath 		= StringUtils.concatPath(StringUtils.getParentPath(m_sControlFilePath), StringUtils.getNameFromPath(entryDataFilePathNode));			
				
				//upload the entry data file into the doc store for the data importer
				sDocKey			= DirectoriesEnum.AGGREGATED_FILES_SUBDIR_ENUM.str +StringUtils.getNameFromPath(entryDataFilePathNode);
				// The entry data is uploaded under the aggregated files directory with the given
				// encoding. The charset attribute is then set to the same encoding for the data
				// importer.
				IDoc entryData = context.getDocStoreMgr().upload(sTempFilePath, sDocKey, sEncoding );
				
				HashMap attrib = new HashMap();
				attrib.put(DocAttrsEnum.CHARSET_ENUM.db, sEncoding);
				entryData.setAttributes( attrib );
					
				//Get the container object using the name and container type.
				container = context.getCatalogMgr().getContainerByNameType(sContainerName, ContainerTypeEnum.getEnumFromDbName( sContainerType ) );
			}

			if(container != null)
			{
				// For collaboration area content, bSuccess already holds the checkout result.
				// Nothing more is imported from a doc here.
				if( m_sCurrentImportType.equals( ExportTypeEnum.COLLABAREACONTENT_ENUM.db ) )
				{
					//already handled outside the above branch
				}
				else
				{ 
					//import the doc store content into the container
					if( ContainerTypeEnum.CATALOG_ENUM == container.getContainerType() )
					{
						// Lookup tables are catalogs too, so they also go through importCatalog.
						bSuccess = importCatalog(context, (ICatalog)container, sDocKey, sEncoding, sStepAtPath);
					}
			
					if( ContainerTypeEnum.CATEGORY_TREE_ENUM == container.getContainerType() )
					{
						bSuccess = importCategoryTree(context, (ICategoryTree)container, sDocKey, sEncoding, sStepAtPath);
					}					
				}
			}
			else
			{
				expimpLogger.logError(context," Invalid ["+sContainerType+"] ["+sContainerName+"]");
			}
			
			if(bSuccess)
			{			    
			    // container is non-null here, because bSuccess is set only after a container was
			    // found.
			    expimpLogger.logMessage(context,"imported ["+container.getName()+"]", iProgressCount, iMax );				
			}
						
			//remove the uploaded entry data from the doc store
			if( !m_sCurrentImportType.equals( ExportTypeEnum.COLLABAREACONTENT_ENUM.db ) )
			{
				// The uploaded entry data is deleted whether or not the import succeeded.
				// Collaboration area imports never upload a doc, so they skip this step.
				context.getDocStoreMgr().delete( sDocKey );				
			}
			
		}
		catch (AustinException austinEx)
		{
		    expimpLogger.logError(context," import of "+m_sCurrentImportType+" ["+sContainerName+"]");			
			austinEx.printStackTrace();
			logger.error("ERROR import of "+m_sCurrentImportType+" ["+sContainerName+"]",austinEx);
		}
		
		return bSuccess;
	}
	
	/**
	 * Import the Catalog Doc into the database.  On failure the error is logged and,
	 * outside a pending retry run, the catalog is recorded as pending import.
	 * 
	 * @param aci				AustinContext
	 * @param isCatalog			catalog to import
	 * @param sDocKey			The DocStore key of the entry data
	 * @param sEncoding			The encoding of the entry data file, not used here
	 * @param sStepPath			step path to import to
	 * @return boolean			true if imported
	 */
	private boolean importCatalog(AustinContext aci, ICatalog isCatalog, String sDocKey, String sEncoding, String sStepPath)
	{		
		try
		{		
			//init timing timer so we can see how long it took to perform the import process for this single object
			aci.getPerfLog().beginIteration(m_sCurrentImportType +" Import: ["+isCatalog.getName()+"]");
			
			//process content file into the database			
			DataImporter dataImport = new DataImporter(aci);

			// The data importer runs the catalog content import script against the catalog and its
			// primary category tree, importing into the given step path.
			dataImport.importCatalog(
					 "CONTENT_IMPORT"	
					,DirectoriesEnum.CTG_IMPORT_SCRIPTS_DIR_ENUM.str +"environment_catalog_content_import.script"
					,null							//no rules specified for the catalog 
					,sDocKey		//location of item data in doc store					
					,isCatalog					//catalog to import into
					,isCatalog.getPrimaryCategoryTree()  //primary category tree of the catalog
			        ,null
					,6
					,"~~~~~"
					,FeedTypeEnum.ITEM_FEED_ENUM
					,sStepPath  //import to stepPath
					);	

				
			//remove obj ref from environment obj map container
		    if(m_alPendingObj != null)
		    {
                // A non-null m_alPendingObj means this is a retry run. A successful retry removes
                // the object from the pending list instead of adding anything.
                m_envPendingObjects.removeObjectFromList(m_sCurrentImportType, new PendingImportObjInfo(m_sControlFilePath, isCatalog.getName()));		        
		    }
			
		    //mark end of timing
			aci.getPerfLog().endIteration(m_sCurrentImportType +" Import: ["+isCatalog.getName()+"]");			
			return true;
		}
		catch(Exception exp)
		{
		    // Lookup tables and catalogs share this path. Only the message wording differs.
		    expimpLogger.logError(aci,"FAILED to import into "+ ( (isCatalog.isLkp()) ? "lookup table" : "catalog" )+" ["+isCatalog.getName()+"]");
			logger.error("FAILED to import into "+ ( (isCatalog.isLkp()) ? "lookup table" : "catalog" )+" ["+isCatalog.getName()+"]", exp);
			// Failures are recorded as pending only on the first run. During a retry the object is
			// left as it is in the pending list, so no duplicate entry is added.
			if(m_alPendingObj == null)
			{			    
			    m_envPendingObjects.addObject(m_sCurrentImportType, new PendingImportObjInfo(m_sControlFilePath, isCatalog.getName()));
			}			
			return false;
		}		
	}
	
	private boolean importCategoryTree(AustinContext context, ICategoryTree iCategoryTree, String sDocKey, String sEncoding, String sStepPath)
	{		
		try
		{		
			//init timing timer so we can see how long it took to perform the import process for this single object
			context.getPerfLog().beginIteration(m_sCurrentImportType +" Import: ["+iCategoryTree.getName()+"]");
			
			//process content file into the database			
			DataImporter dataImport = new DataImporter(context);

			// No catalog is passed here, only the target tree, and the category tree feed type is
			// used.
			dataImport.importCatalog(
					 "CONTENT_IMPORT"	
					,DirectoriesEnum.CTR_IMPORT_SCRIPTS_DIR_ENUM.str +"environment_category_tree_content_import.script"
					,null							//no rules specified for the category tree 
					,sDocKey		//location of item data in doc store					
					,null
					,iCategoryTree  //category tree to import into
			        ,null
					,6
					,"~~~~~"
					,FeedTypeEnum.CATEGORY_TREE_FEED_ENUM
					,sStepPath  //import to stepPath
					);	

				
			//remove obj ref from environment obj map container
		    if(m_alPendingObj != null)
		    {
                // On a retry run, a successful import removes the tree from the pending list.
                m_envPendingObjects.removeObjectFromList(m_sCurrentImportType, new PendingImportObjInfo(m_sControlFilePath, iCategoryTree.getName()));		        
		    }
			
		    //mark end of timing
			context.getPerfLog().endIteration(m_sCurrentImportType +" Import: ["+iCategoryTree.getName()+"]");			
			return true;
		}
		catch(Exception exp)
		{
		    expimpLogger.logError(context,"FAILED to import into category tree ["+iCategoryTree.getName()+"]");
			logger.error("FAILED to import into category tree ["+iCategoryTree.getName()+"]", exp);
			// Same pending bookkeeping as for catalogs: add on a first-run failure, never during a
			// retry.
			if(m_alPendingObj == null)
			{
			    m_envPendingObjects.addObject(m_sCurrentImportType, new PendingImportObjInfo(m_sControlFilePath, iCategoryTree.getName()));
			}
			return false;
		}		
	}	
	
	
	/**
	 * Saves the entries of a collaboration area's source container: catalogs are
	 * merged through an ItemMergeSet, category trees are saved directly.  The
	 * container is tagged with a new version before the save and again afterwards
	 * unless the category tree save reported errors.
	 * 
	 * @param context	AustinContext
	 * @param isContainer	IContainer	
	 * @param sStepPath	The id path of the step, as the ItemMergeSet takes it
	 * @return boolean	true if saved
	 */
	private boolean saveCollabAreaEntries(AustinContext context, IContainer isContainer, String sStepPath )
	{
		boolean bSaved = false;
		ItemMergeSet mSet =null;
		boolean bEntriesMerged = false; //set once the merge set has been closed
		ICategoryTree providedTree = null;  //if this is a tree import
		ICatalog providedCatalog = null; //if this is a catalog import
		List alErrors = new ArrayList(); //errors reported by the category tree save
		
		try
		{
		    if(isContainer.getContainerType() == ContainerTypeEnum.CATALOG_ENUM)
		    {
		        providedCatalog = (ICatalog)isContainer;
		    }
		    else
		    {
		        providedTree = (ICategoryTree)isContainer;
		    }
			
			// A new transaction is opened for the save. This is separate from the checkout
			// transaction, which has already been committed or rolled back.
			context.getDBContext().useTransaction(true);
			
			//catalogs are merged through a merge set, anything else is saved as a category tree
			if( providedCatalog != null)
			{
				int iObjectGroupId = providedCatalog.getObjectGroupId();
				// The container is tagged with a manual-modifications version before anything is
				// written.
				GenCtgVerVersion ctgVersion = tag(providedCatalog, false, context);
				
				//turn off unique validation for the merge
				providedCatalog.setValidateOptions(providedCatalog.getValidateOptions().remove(ProcessingOptions.UNIQUE_VALIDATION));
								
	            //Setup some tracking and stats
	            HashMap hmCat = new HashMap();
	            ScriptLog.addErrAndWrn(context, hmCat);	            
	            Writer wtrErrorLines = (Writer)hmCat.get(ScriptContextEnum.ERR_LINES_ENUM.db);
	            Writer wtrErrors =  (Writer)hmCat.get(ScriptContextEnum.ERR_ENUM.db);
	            ScriptStats scriptStats = new ScriptStats();
	            
	            mSet = new ItemMergeSet( 
	            		context,
	            		providedCatalog,
	            		sStepPath,
	            		6,
	            		new Progress(),
	            		scriptStats,
	        		    wtrErrors,
	        		    wtrErrorLines 		
	            		);
	            
	            // This is set before closeSet so that the finally block treats the set as consumed
	            // from this point on.
	            bEntriesMerged = true;
	            
	            mSet.closeSet();
	            
	        }
			else
			{
			    int iObjectGroupId = providedTree.getObjectGroupId();
			    GenCtgVerVersion ctgVersion = tag(providedTree, false, context);
				
				//turn off unique validation for the save
				providedTree.setValidateOptions(providedTree.getValidateOptions().remove(ProcessingOptions.UNIQUE_VALIDATION));				
				
				providedTree = (ICategoryTree)isContainer;
				
                providedTree.toDB(
                		2,
                		alErrors,
                		null,
                		true, 
                		SaveEventTypeEnum.IMPORT_EXPORT_TOOL_ENUM);
                
                // A save that reported any error is rolled back as a whole.
                if(alErrors.size() == 0)
                {
                	context.getDBContext().commit();  
				}
                else
                {
                	context.getDBContext().rollback();
                } 
			}
			bSaved = alErrors.size() == 0;
		}
		catch(Exception e)
		{			
			logger.error("Error Occurred while saving CA entries", e);
		}
		finally
		{
			// Release the merge set only if it was never closed. bEntriesMerged is set just before
			// closeSet, so a set that reached closeSet is never released here, even if closeSet
			// throws.
			if(mSet != null && bEntriesMerged == false)
			{
				try
				{
					mSet.release();
				} 
				catch (Throwable t)
				{
					logger.warn("Error releasing mergeSet", t);
				}
			}						
			
			// The DB context is cleaned up on every path, including after an exception in the
			// save.
			context.getDBContext().cleanUp();			
	
			//tag the saved version unless the category tree save reported errors
			if(alErrors.size() == 0 || bEntriesMerged)
			{
				if(providedTree != null)
				{
					tag(providedTree, true, context);
				}
				if(providedCatalog != null)
				{
					tag(providedCatalog, true, context);
				}
			}
		}
		return bSaved;
	}
	
	private GenCtgVerVersion tag(IUnique iUnique, boolean bToDB, AustinContext context)
	throws AustinException
	{
		
		// With bToDB false, a manual-modifications version is inserted; this is the tag taken
		// before the save. With bToDB true, a catalog-upload version is inserted; this is the tag
		// taken after the save.
		return context.getCatalogMgr().insertNewVersion(iUnique, !bToDB ? CtgVersionEnum.MANUAL_MODIFICATIONS_ENUM.db : CtgVersionEnum.CATALOG_UPLOAD_ENUM.db, (!bToDB) ? 
		context.getMessage(ResourceList.AGGREGATION_INFO_MANUAL_CHANGES_TO_CATALOG, null) : 
		context.getMessage(ResourceList.AGGREGATION_INFO_CATALOG_UPLOAD_TO_DB_FROM_FILE, null));
	}
		
	
	/**
	 * Imports again the content objects recorded as pending for the current type.
	 * Failures are logged.
	 * 
	 * @param context
	 * @param envPendingObjects
	 * @throws AustinException
	 */
	public void importPendingObjects(AustinContext context, EnvObjectContainer envPendingObjects )
	throws AustinException		
	{
		m_envPendingObjects = envPendingObjects;
		m_sCurrentImportType = m_envPendingObjects.getCurrentType();
			
		try
		{
			//get arraylist containing pending import objects by name 
			ArrayList alPendingObjs = (ArrayList)m_envPendingObjects.getObjList(m_sCurrentImportType);
			//a non-null list marks a pending retry run
			m_alPendingObj = new ArrayList();
			
			//control file contents, read once from the first pending object's path
			AustinNode nan = null;
			
			expimpLogger.logStartAction(context,"Import of pending "+m_sCurrentImportType);
			
			//counter for logging progress
			int iProgressCount = 1;

			//read through the container object list
			for (int i = 0; i < alPendingObjs.size(); i++)
			{
				//retrieve pending import object
				PendingImportObjInfo objInfo = (PendingImportObjInfo)alPendingObjs.get(i);
				
				//only do this for the first iteration
				if(i == 0)
				{					
					//Grab the control file path from the first entry					
					m_sControlFilePath = StringUtils.checkString( objInfo.sFilePath, "");
					if ( StringUtils.isEmpty(m_sControlFilePath) )
					{                    
		                expimpLogger.logError(context,"control file path not specified");
		            }

                    // The control file is read only on the first iteration. Every later pending
                    // object is looked up in that same file, so all pending objects of this type
                    // are expected to share the first object's control file path.
                    BufferedReader br = new BufferedReader(new AustinReader(m_sControlFilePath, Const.CHARSET_VALUE));					

					//read in reference container info from file
                    nan = new AustinNode( XMLUtils.read( br, false ).getDocumentElement() );		
				}
				
				//read through the control file, grabbing all of the nodes
				AustinNode[] nands = nan.getNodes("Container", false);								
				
				//use the control file to find the matching contents, based on the name of the container
				if ( nands != null )
				{
					for (int iIndex = 0; iIndex < nands.length; iIndex++)
					{
						// Containers are matched by name only. Every node with that ContainerName
						// is imported, and each one advances the progress count.
						if(objInfo.sObjName.equals(nands[iIndex].getValue("ContainerName")))
						{						    
							//import this object
							importContents(context, nands[iIndex],iProgressCount++,alPendingObjs.size());
						}
					}				
				}

				// The name is recorded after the import attempt, whether or not that attempt
				// succeeded.
				m_alPendingObj.add(objInfo.sObjName);
			}
			
		    expimpLogger.logSuccessEndAction(context,"Import of pending "+m_sCurrentImportType);			
		}	
		catch(AustinException austinEx)
		{
		    // Only the import type is logged here, not the "Import of pending" action text used at
		    // the start.
		    expimpLogger.logFailedEndAction(context,m_sCurrentImportType);
			logger.error("FAILED ["+m_sCurrentImportType+"]",austinEx);
		}
		catch (IOException iOEx)
		{
		    expimpLogger.logError(context,"reading content control file ["+m_sControlFilePath+"]");
			logger.error("ERROR reading content control file ["+m_sControlFilePath+"]",iOEx);
		}
		
		return;
	}
}
