package com.ibm.ccd.content.common;

import com.ibm.ccd.concurrency.common.LockInfo;
import com.ibm.ccd.content.interfaces.ICategory;
import com.ibm.ccd.content.interfaces.ICategoryTree;
import com.ibm.ccd.element.common.AbstractSaveEntryProcessor;
import com.ibm.ccd.element.common.EntryProcessingLogger;
import com.ibm.ccd.element.common.ValidationError;
import com.ibm.ccd.element.interfaces.IContainer;
import com.ibm.ccd.element.interfaces.IEntry;
import com.ibm.ccd.element.interfaces.IWorkEntryList;
import com.ibm.ccd.workflow.common.ColAreaHistory;
import com.ibm.ccd.workflow.common.events.EnterStepsEvent;
import com.ibm.ccd.workflow.interfaces.ICollaborationArea;
import com.ibm.ccd.workflow.interfaces.IStepAtPath;

import common.context.AustinContext;
import common.enum_.gen.ColAreaEventTypeEnum;
import common.enum_.gen.DatabaseActionEnum;
import common.enum_.gen.EntryProcessorTypeEnum;
import common.enum_.gen.SaveEventTypeEnum;
import common.error.AustinException;
import common.fastcollections.FastIntArrayList;
import common.gendb.GenCtgEprEntryProcessorRun;
import common.locale.ResourceList;
import common.logger.Logger;
import common.util.Checks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Validates and saves the Categories of a work entry list. When saving into a Collaboration Area,
 * newly created Categories are checked out afterwards.
 */
public class CategorySaveEntryProcessor
extends AbstractSaveEntryProcessor
 {

	public final static String copyright =
		"Licensed Material - Property of Examplesoft , 5724-I68. " +
        "(C) Copyright Examplesoft Ltd. 2000, 2004 - All Rights Reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with Examplesoft Ltd.";

	private static Logger logger = Logger.getLogger(CategorySaveEntryProcessor.class.getName());

	/**
	 * Keyed by category id, so saving the same id again replaces the earlier category.
	 */
	protected HashMap m_hmCategoriesToCommit = new HashMap();

	/**
	 * Keeps the new categories until they have been committed to the database,
	 * so they can be checked out afterwards.
	 */
	private ArrayList m_alNewCategories = new ArrayList();
	
	/**
	 * Existing categories that passed validation. They are used only for history logging after a
	 * successful commit.
	 */
	private ArrayList m_alExistingCategories = new ArrayList();


	public CategorySaveEntryProcessor(AustinContext ctx,
			IWorkEntryList workEntryList, int iStart, int iEnd,
			DatabaseActionEnum unknownaction, ICollaborationArea colArea, IStepAtPath path, String comment)
				throws AustinException 
	{
		super(ctx, workEntryList, iStart, iEnd, unknownaction, colArea, path, comment);
	}

	/**
	 * Gets the Runnable name
	 * @return the runnable name
	 */
	public String getRunnableName() {
		// The timestamp makes each call's name different.
		return "CategorySaveEntryProcessor for [" + _workEntryList.getContainer().getName()
			+ "] @ " + System.currentTimeMillis();
	}

	/**
	 * Gets the type of this EntryProcessor
	 * @see EntryProcessorTypeEnum
	 * @return the type
	 */
	public String getType() {
		return EntryProcessorTypeEnum.CATEGORY_SAVE_ENUM.db;
	}

	/**
	 * Processes and saves the entries
	 * @param log an EntryProcessingLogger
	 * @param epr a GenCtgEprEntryProcessorRun
	 * @param bSaveCompositeIds whether or not composite IDs need to be saved
	 * @return true on success, otherwise false
	 */
	public boolean processEntries(EntryProcessingLogger log,
		GenCtgEprEntryProcessorRun epr, boolean bSaveCompositeIds) {
		// All saves below share one transaction. It is committed only on full success and rolled
		// back otherwise.
		_ctx.getDBContext().useTransaction();
		boolean bSuccess = false;
		ICategoryTree ctr = (ICategoryTree) _workEntryList.getContainer();
		try {
		    	if (super.processEntries(log, epr, false)) {
			    	// Create all new categories and update all categories which are being changed
			    	ArrayList alParamsUsed = new ArrayList();
				ctr.toDB(2,
					alParamsUsed, m_hmCategoriesToCommit, true, SaveEventTypeEnum.DATA_ENTRY_ENUM);
				
				// A non-empty alParamsUsed after toDB counts as failure, so nothing is committed.
				if (alParamsUsed.size() == 0) {
					_ctx.getDBContext().commit();
					bSuccess = true;
				}
			}
		} catch (AustinException ex) {
			logger.error(ex);
		}
		
		// On failure, roll back the transaction
		if(!bSuccess) {
		        // After the rollback, marked entries in this processor's range (_start up to _end)
		        // are told they were not saved.
		        _ctx.getDBContext().rollback();
		        
		        // Make sure all entries are set back to original save state
			for(int i = _start; i < _end; i++) {  
			    	if(_workEntryList.shallowGet(i).isMarked())
				    	_workEntryList.get(i).getEntry().notifySaved(false);
			}
		}
		else { // Successfully committed, check out new categories too
		 // Checkout runs only after the commit. Errors here are logged and do not change the
		 // returned success.
		 if (ctr.isCollaborationArea()) {
			try {
			    	ICollaborationArea colArea = 
				    _ctx.getWorkflowMgr().getCollaborationAreaByContainer(ctr); 
				CategoryTree srcContainer = (CategoryTree) colArea.getSrcContainer();
				FastIntArrayList ctgIdsToCheckoutList = new FastIntArrayList();
				
			    	for (int ictg = 0; ictg < m_alNewCategories.size(); ictg++)
				{
					Category ctg = (Category)m_alNewCategories.get(ictg);
					
					// Only the first path of each new category is used to find its counterpart in
					// the source tree.
					String categoryPathInSrc = CategoryTree.getChangedPathInCtr(srcContainer, (String) ctg.getPaths().get(0)); 
					ICategory ctgFromSrcCtr = srcContainer.getCategoryByPathInsideOfCategoriesToCommit(categoryPathInSrc);
					
					// If this path doesn't exist in the source tree, then attempt an upcheckin,
					// else all is fine and use a targeted checkout

					boolean bOkToCheckoutCategory = true;
					// With no counterpart the category is registered through insertIntoCem and
					// always checked out. Otherwise targetedCheckout decides.
					if (null == ctgFromSrcCtr) {
						colArea.insertIntoCem(colArea.getId(), ctg.getId(), srcContainer.getId(), Checks.CATEGORY_ID_DEFAULT_VALUE);
					} else {	
						bOkToCheckoutCategory = colArea.targetedCheckout(ctg, ctgFromSrcCtr);
					}
					
					if (bOkToCheckoutCategory) {
						ctgIdsToCheckoutList.add(ctg.getId());
					}
				} // for
			    	
			    	// Log XML for each updated existing category
			    	if (m_wflStepAtPath != null) {
				    	for (int iEntryChanged = 0; iEntryChanged < m_alExistingCategories.size(); iEntryChanged++) {
	    			    		logChangedAttributesXML((IEntry)m_alExistingCategories.get(iEntryChanged));
			    		}
			    	}

    				// One event covers all ids, and none is posted when the list is empty.
    				if (ctgIdsToCheckoutList.size() > 0) {  // Post checkout on the valid category ids
	    				int[] assetsToCheckoutArray = ctgIdsToCheckoutList.toNativeArray();
    					IStepAtPath[] stepsToEnterAtPaths = new IStepAtPath[] { m_wflStepAtPath };
    					EnterStepsEvent es =
	    					new EnterStepsEvent(colArea, assetsToCheckoutArray, "", null,
    							stepsToEnterAtPaths, null /* contextParams */);
    					_ctx.getWorkflowMgr().postEvent(es);
    					logger.debug("CollaborationArea checkout  evt=" + es);
    				}

			} catch (AustinException ex) {
				logger.error(ex);
			}
		 }
		}

		return bSuccess;
	}

	/**
	 * Validates and saves an entry from the work entry list.
	 * <p> This means:
	 *   <ul>
	 *   <li> Populate and validate the category.
	 *   <li> Obtain the necessary locks.
	 *   <li> If no errors were added, queue the category for commit.
	 *   </ul>
	 * @param icategory the Category to save
	 * @param validationErrors the list receiving validation errors
	 * @exception AustinException from validation
    */
    protected void _saveEntry(IEntry icategory, List validationErrors) throws AustinException { // There is no permission check here, so if you can see the group of categories then you can change them.
		Category category = (Category)icategory;
		// Errors counted before this entry, so only errors added for this entry decide whether it
		// is queued.
		int previousNumberErrors = validationErrors.size();

        // Populate and validate entry
		category.getContainer().getEntryPopulator().populateEntry(category, validationErrors);
		category.validate(validationErrors);

        // Check for previous locks held by user, will report the error if they exist.
		LockInfo blocked = category.obtainNecessaryLocks();
		if (blocked != null) { 
			validationErrors.add(new ValidationError(_ctx, blocked.toString(_ctx) ));
		}

		// Have added some errors
		boolean addedErrors = previousNumberErrors < validationErrors.size();

		/*
		 * If we are saving a Category that is in a Collaboration Area, then
		 * make sure we have the latest version in the db before we begin
		 * merging the changed attributes with the current database version
		 * of the categories attributes.
		 */
		if (category.getContainer().isCollaborationArea()) {
			// A new category in a Collaboration Area is rejected when the source tree already has
			// the same primary key.
			if (category.isNew()) { // If new Category, then check that it doesn't already exist in the source container
				IContainer ctr = category.getContainer(); // this should actually be a collab area
				ICollaborationArea colArea = 
					_ctx.getWorkflowMgr().getCollaborationAreaByContainer(ctr);

				ICategoryTree srcContainer = (ICategoryTree) colArea.getSrcContainer();
				ICategory ctgFromSrcCtr =
					(ICategory)srcContainer.getEntryByPrimaryKey(category.getPrimaryKey() );
				if (null != ctgFromSrcCtr) {
					validationErrors.add(new ValidationError(_ctx,
						_ctx.getMessage(ResourceList.CATEGORY_INFO_CATEGORY_ALREADY_EXISTS).
						toString(new String[]{ srcContainer.getName() })));
				}
			}
			else if (!addedErrors && m_wflStepAtPath != null) { // Only do if still valid and there is a step
				IEntry latestDatabaseVersion = category.getLatestDatabaseVersion();

				ArrayList attributeNodeIds = m_wflStep.getNodeIds();
				ArrayList attributeDefnsModeling = m_wflStep.getAttributeGroups();

				ArrayList modelingsToRemove = new ArrayList(category.getContainer().getAttributesToProcess());
				category.getContainer().addToAttributeGroupsToProcess(attributeDefnsModeling);

				// Copy in the attributes from the in-memory category
				latestDatabaseVersion.copyAttributes(category, attributeNodeIds);
				// From here the database version is what gets queued. Attributes outside the
				// step's nodes keep their database values.
				category = (Category)latestDatabaseVersion;
			}
		} // Is collab area

		// Categories with any error from this entry are never queued.
		if (!addedErrors) {
			// Add to hashmap to commit, which can be later saved to the database
			m_hmCategoriesToCommit.put(new Integer(category.getId()), category);
			
			//Keep track of the newly create categories
			if(category.isNewCategory()){
				// New categories are kept for checkout after commit.
				m_alNewCategories.add(category);
			}else{
				m_alExistingCategories.add(category);
			}
		}

	}
    
    private void logChangedAttributesXML(IEntry iCategoryEntry) throws AustinException
    {
    	ICategory categoryChanged = (ICategory)iCategoryEntry;
    	String strEntryDifferences = buildCategoryDifferencesXML();
    	
    	HashMap hmCols = new HashMap();
    	ArrayList inputColValues = new ArrayList();
    	inputColValues.add(strEntryDifferences);
    	hmCols.put("ENTRY_DIFFERENCES", inputColValues);

    	// COMMENT is added only for a non-empty comment. getComment must not return null.
    	if (getComment().length() > 0) {
    		inputColValues = new ArrayList();
    		inputColValues.add(getComment());
			hmCols.put("COMMENT", inputColValues);
    	}    	

    	ColAreaHistory.logColAreaEntryEvent(_ctx,
    		ColAreaEventTypeEnum.SAVEENTRY_ENUM, getUniqueIdForLock(categoryChanged),
    		categoryChanged.getCategoryTree().getName(),
    		m_wflStepAtPath.getWorkflow().getName(), m_wflStepAtPath.getPathAsText(), hmCols);
    }

    private String buildCategoryDifferencesXML()
    {
	    StringBuffer sbXML = new StringBuffer();
    	sbXML.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
	    sbXML.append("<EntryDifferencesXML>\n");
	    sbXML.append("</EntryDifferencesXML>\n");
		return sbXML.toString();
    }

	/**
	 * Gets the unique identifier for an entry to be used in locking
	 * @return the id
	 */
    protected String getUniqueIdForLock(IEntry iCategoryEntry) {
    	// Empty when the category has no path or path lookup fails.
    	String lockUniqueId = "";
    	ICategory categoryToCommit = (ICategory)iCategoryEntry; 
		try {
			// The first full path, joined with "/", identifies the category.
			ArrayList paths = categoryToCommit.getFullPaths("/", true);
			lockUniqueId = (paths.size() > 0) ? (String)paths.get(0) : "";
		} catch (AustinException e) {
			// ignore error
		}
    	return lockUniqueId;
    }


}
