package com.ibm.ccd.workflow.common.events;

import com.ibm.ccd.content.interfaces.ICategory;
import com.ibm.ccd.content.interfaces.ICategorySet;
import com.ibm.ccd.content.interfaces.ICategoryTree;
import com.ibm.ccd.element.common.AbstractEntrySet;
import com.ibm.ccd.element.interfaces.IUnique;
import com.ibm.ccd.workflow.common.ColAreaHistory;
import com.ibm.ccd.workflow.interfaces.ICollaborationArea;
import com.ibm.ccd.workflow.interfaces.IStepAtPath;

import common.context.AustinContext;
import common.db.IQuery;
import common.db.Int1DProcessor;
import common.db.Int2DProcessor;
import common.db.Query;
import common.db.QueryXML;
import common.db.String2DProcessor;
import common.enum_.gen.ColAreaEventTypeEnum;
import common.enum_.gen.SaveEventTypeEnum;
import common.error.AustinException;
import common.fastcollections.FastIntArrayList;
import common.fastcollections.FastIntIntHashMap;
import common.util.Checks;
import common.util.DelimitedStringTools;
import common.util.common.Attributes;
import common.util.interfaces.IAttributes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Handles the events associated with dropping entries from the collaboration area.
 * 
 */
public class DropEvent extends AbstractWorkflowEvent {
	public static final String copyright = "Licensed Material - Property of Example Corp , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * @param coll The CA to operate on
	 * @param entryIds The entries to drop.
	 * @param commentMsg A comment to go along with the entries being dropped.
	 */
	public DropEvent(ICollaborationArea coll, int[] entryIds, String commentMsg, IStepAtPath stepAtPath) {
		super(coll, entryIds, commentMsg, stepAtPath);
		setEventType(ColAreaEventTypeEnum.DROP_ENUM);
	}

	/**
	 * Drops the entries and logs the event in the collaboration area history.
	 */
	public void process(AustinContext ctx) throws AustinException {
		
		String etp="DropEvent::process()";
		ctx.getPerfLog().beginIteration(etp);

		setContext(ctx);
		try {
			dropEntries();

			// The history entry is written only after dropEntries returns, which happens even when
			// it returned -1 with nothing dropped.
			ColAreaHistory.logColAreaEntryEvent(this);
		} catch (Throwable thro) {
			logger.error("Exception in DropEvent event handler=", thro);

			throw new AustinException(thro);
		} finally {
			ctx.getPerfLog().endIteration(etp);
		}
	}

	/**
	 * This method handles the dropEntries flow not worrying about whether the entry
	 * is fully checked in or things like that.  This method will do the following:<br>
     *          <br>
	 * 1. get a collection of the entries in the CA from the cem's <br>
	 * 2. Remove the collaboration area info from the collab_info of the source entries<br>
	 * 3. Delete from the CEM and CAE's<br>
	 * 4. Delete the items or categories.<br>
	 * 
	 * @return 0 on success, -1 if there was nothing to drop
	 */
	private int dropEntries() throws AustinException {

		String etp="DropEvent::dropEntries";

		int retCode = 0;
		// Get the company id
		int cmpId = m_ctx.getCompanyId();
		int caId = getCollaborationArea().getId();

		int[] entryIds = getEntryIds();
		ICollaborationArea coll = this.getCollaborationArea();
		IUnique srcContainer = coll.getSrcContainer();

       	// A null or empty id array returns -1 before any query runs or the perf timer starts.
       	if (null == entryIds || entryIds.length < 1) {
			logger.debug("No entries to process in DropEvent.");
			return -1;
		}

		m_ctx.getPerfLog().beginIteration(etp);

		try {
			// Map the CA entries to their source entries.
			StringBuffer strSQL = new StringBuffer();
			strSQL.append("\nSELECT CEM_CA_ENTRY_ID, CEM_SRC_ENTRY_ID FROM TWFL_CEM_COLL_ENTRY_MAPPING ")
	        	.append("\n WHERE CEM_CMP_ID = ").append(cmpId)
	        	.append("\n").append("   AND CEM_CA_ID = ").append(caId).append("\n")
	        	.append("   AND ").append(DelimitedStringTools.fixInStatementMaxExpression(" CEM_CA_ENTRY_ID IN ", entryIds, false));

			IQuery select = new Query(m_ctx, strSQL.toString(), null);
			select.setErrMsg("Failed to get entryIds from cem.");

			// Each row is {CA entry id, source entry id}; an entry with no mapping row is not
			// returned, so a request whose ids are all unmapped ends here with -1 and nothing is
			// deleted.
			int[][] entries = (int[][])select.execute(Int2DProcessor.inst());

			if (null == entries || entries.length < 1) {
				logger.debug("No rows returned for the cem query in DropEvent");
				return -1;
			}

			FastIntIntHashMap entryIdMap = new FastIntIntHashMap(entries.length);
			FastIntArrayList srcEntryIdList = new FastIntArrayList();
			int srcEntryIdDefault = (coll.isContainerTypeCatalog() ? Checks.ITEM_ID_DEFAULT_VALUE : 
				Checks.CATEGORY_ID_DEFAULT_VALUE);
			
			for( int i = 0; i < entries.length; ++i ) {
				int[] entry = entries[i];
				int entryId = entry[0];
				int srcEntryId = entry[1];
				
				// Source ids equal to the container's default id are kept out of the list, so the
				// source-row update never targets them, but they still go into entryIdMap.
				if (srcEntryId != srcEntryIdDefault) {
					srcEntryIdList.add(srcEntryId);
				}
				
				entryIdMap.put(entryId, srcEntryId);
			}
			
			m_ctx.getPerfLog().beginIteration("dropEntries::UpdateSrcEntryRows");
			
			int[] srcEntryIds = srcEntryIdList.toNativeArray();
			if (srcEntryIds != null && srcEntryIds.length > 0) {
				StringBuffer collInfoStrSQL = new StringBuffer();
				// Catalog CAs work on item rows and other CAs on category rows, and only the item
				// table is also filtered by company.
				if (coll.isContainerTypeCatalog()) {
					collInfoStrSQL.append("\nSELECT ITM_ID, ITM_COLLAB_INFO FROM TCTG_ITM_ITEM ")
			    	  .append("\n WHERE ").append(DelimitedStringTools.fixInStatementMaxExpression(" ITM_ID IN ", srcEntryIds, false))
			          .append("\n").append("   AND ITM_NEXT_VERSION_ID >= ").append(999999999)
			          .append("\n").append("   AND ITM_VERSION_ID <= ").append(999999999)
			          .append("\n").append("   AND ITM_CONTAINER_ID = ").append(srcContainer.getId())
			          .append("\n").append("   AND ITM_COMPANY_ID = ").append(cmpId);
				} else {
					collInfoStrSQL.append("\nSELECT CAT_ID, CAT_COLLAB_INFO FROM TCTG_CAT_CATEGORY ")
			          .append("\n WHERE ").append(DelimitedStringTools.fixInStatementMaxExpression(" CAT_ID IN ", srcEntryIds, false))
			          .append("\n").append("   AND CAT_NEXT_VERSION_ID >= ").append(999999999)
			          .append("\n").append("   AND CAT_VERSION_ID <= ").append(999999999)
			          .append("\n").append("   AND CAT_CONTAINER_ID = ").append(srcContainer.getId());
				}			    
		        
				IQuery collInfoSelect = new Query(m_ctx, collInfoStrSQL.toString(), null);
				collInfoSelect.setErrMsg("Failed to get collab_info for entryIds.");
		
				String[][] collInfoEntries = (String[][])collInfoSelect.execute(String2DProcessor.inst());
		
				// If none of the source rows are found, the method returns -1 after the source
				// lookups but before the CEM, CAE and entry deletes, so the CA entries stay in
				// place.
				if (null == collInfoEntries || collInfoEntries.length < 1) {
					logger.debug("No rows returned for the cem query in DropEvent");
					return -1;
				}
		
				Map collInfoMap = new HashMap(collInfoEntries.length);
				for( int i = 0; i < collInfoEntries.length; ++i ) {
					String[] collInfoEntry = collInfoEntries[i];
					collInfoMap.put(collInfoEntry[0], collInfoEntry[1]);
				}
				
				for( int i = 0; i < srcEntryIds.length; ++i ) {
					int entryId = srcEntryIds[i];
			
					// The map is keyed by the id as a string, so the int id is turned into text
					// before the lookup; an id missing from the select result gives a null
					// collab_info, which is handed to unflatten as is.
					IAttributes attrs = Attributes.unflatten((String)collInfoMap.get(entryId + ""));
					this.delColAreaInfo(attrs);
					
					String updateEntrySQL;
					if (coll.isContainerTypeCatalog()) {
				    
						StringBuffer strUpdate = new StringBuffer();
						strUpdate.append("\nUPDATE TCTG_ITM_ITEM ")
				          .append("\n  SET ITM_COLLAB_INFO = '").append(attrs.flatten(true)).append("' ")
				          .append("\n").append("WHERE ITM_ID = ").append(entryId)
				          .append("\n").append("  AND ITM_NEXT_VERSION_ID = ").append(999999999)
				          .append("\n").append("  AND ITM_CONTAINER_ID = ").append(srcContainer.getId())
				          .append("\n").append("  AND ITM_COMPANY_ID = ").append(cmpId);
				    
						updateEntrySQL = strUpdate.toString();
					
					} else {
						
						StringBuffer strUpdate = new StringBuffer();
						strUpdate.append("\nUPDATE TCTG_CAT_CATEGORY ")
				          .append("\n  SET CAT_COLLAB_INFO = '").append(attrs.flatten(true)).append("' ")
				          .append("\n").append("WHERE CAT_ID = ").append(entryId)
				          .append("\n").append("  AND CAT_NEXT_VERSION_ID = ").append(999999999)
				          .append("\n").append("  AND CAT_CONTAINER_ID = ").append(srcContainer.getId());
				    
						updateEntrySQL = strUpdate.toString();
					}
				
					m_ctx.getDBContext().executeUpdate(updateEntrySQL);
				}
			}
			
			m_ctx.getPerfLog().endIteration("dropEntries::UpdateSrcEntryRows");
			m_ctx.getPerfLog().beginIteration("dropEntries::DeleteFromCaeCem");
		  
			// Delete from the CEM
		  StringBuffer sql = new StringBuffer();    
		  sql.append("\nDELETE FROM TWFL_CEM_COLL_ENTRY_MAPPING ")
		  .append("\n WHERE CEM_CMP_ID = ").append(cmpId)
		  .append("\n").append("   AND CEM_CA_ID = ").append(caId)
		  .append("\n").append("   AND ").append(DelimitedStringTools.fixInStatementMaxExpression(" CEM_CA_ENTRY_ID IN ", entryIds, false));
		  
		  m_ctx.getDBContext().executeUpdate(sql.toString());
		  
		  // Delete from the CAE
		  StringBuffer sql2 = new StringBuffer();    
		  sql2.append("\nDELETE FROM TWFL_CAE_COLL_AREA_ENTRY ")
		  .append("\n WHERE CAE_CMP_ID = ").append(cmpId)    
		  .append("\n").append("   AND CAE_CA_ID = ").append(caId)
		  .append("\n").append("   AND ").append(DelimitedStringTools.fixInStatementMaxExpression(" CAE_ENTRY_ID IN ", entryIds, false));
		  
		  m_ctx.getDBContext().executeUpdate(sql2.toString());

		  m_ctx.getPerfLog().endIteration("dropEntries::DeleteFromCaeCem");
		  
		  // delete entries from database
		  if (coll.isContainerTypeCatalog()) {
			  // delete item
			  deleteItems(entryIds);
		  } else {
			  // delete category
			  deleteCategories(entryIds);
		  }
          
		  // For category CAs the whole tree is saved once more after all the per-category deletes.
		  if (!coll.isContainerTypeCatalog()) {
			  ICategoryTree ct = (ICategoryTree) coll.getContainer();
			  ct.toDB(2, new ArrayList(), 
				      SaveEventTypeEnum.CA_WORKFLOW_ENUM);
		  }
		  
		  // We should now check for no entries and if we are supposed to delete 
		  // if empty.
		  if( !coll.hasEntries() && coll.getDeleteOnExitFlag())
			 coll.toDB(1);
		  
		} catch( Throwable thro ) {
			logger.error("Critical Exception caught in dropEntries", thro);
			throw new AustinException(thro);
		} finally {
			m_ctx.getPerfLog().endIteration(etp);
		}		  
  
		return retCode;
	}
	
    
    private void deleteItems(int[] itemIds) {
    	String etp="DropEvent::deleteItems";
    	m_ctx.getPerfLog().beginIteration(etp);
    	
		int containerId = getCollaborationArea().getContainer().getId();
	    int cmpId = m_ctx.getCompanyId();
    	StringBuffer sql = null;
    	
    	// delete from ICM
    	m_ctx.getPerfLog().beginIteration("DeleteFromICM");
    	sql = new StringBuffer();
    	// Item-to-category map rows are deleted before the item rows, and attribute rows after
    	// them, all limited to the CA container.
    	sql.append("\nDELETE FROM TCTG_ICM_ITEM_CATEGORY_MAP ")
    			   .append("\n WHERE ")
    			   .append(DelimitedStringTools.fixInStatementMaxExpression(" ICM_ITEM_ID IN ", itemIds, false))
    		       .append("\n").append("   AND ICM_CATALOG_ID = ").append(containerId);
			  
  		m_ctx.getDBContext().executeUpdate(sql.toString());
  		m_ctx.getPerfLog().endIteration("DeleteFromICM");

  		// Delete from the ITM
  	    m_ctx.getPerfLog().beginIteration("DeleteFromITM");
    	sql = new StringBuffer();
    	sql.append("\nDELETE FROM TCTG_ITM_ITEM ")
    			   .append("\n WHERE ")
    			   .append(DelimitedStringTools.fixInStatementMaxExpression(" ITM_ID IN ", itemIds, false))
    		       .append("\n").append("   AND ITM_CONTAINER_ID = ").append(containerId)
    		       .append("\n").append("   AND ITM_COMPANY_ID = ").append(cmpId);
			  
    	m_ctx.getDBContext().executeUpdate(sql.toString());
  	    m_ctx.getPerfLog().endIteration("DeleteFromITM");
  	   	  		
    	// Delete from ITA
  	    m_ctx.getPerfLog().beginIteration("DeleteFromITA");
    	sql = new StringBuffer();
    	sql.append("\nDELETE FROM TCTG_ITA_ITEM_ATTRIBUTES ")
    			   .append("\n WHERE ")
    			   .append(DelimitedStringTools.fixInStatementMaxExpression(" ITA_ITEM_ID IN ", itemIds, false))
    		       .append("\n").append("   AND ITA_CATALOG_ID = ").append(containerId);
			  
    	m_ctx.getDBContext().executeUpdate(sql.toString());
  	    m_ctx.getPerfLog().endIteration("DeleteFromITA");
  	   	
  	   	
  	    m_ctx.getPerfLog().endIteration(etp);
    	
    }
    
    
    private void deleteCategories(int[] catIds) {
		ICollaborationArea coll = this.getCollaborationArea();
		ICategorySet catSet = (ICategorySet) AbstractEntrySet.getEntrySet(m_ctx,
				coll.getContainer(), catIds);
		
		Iterator iter = catSet.getIterator();
		while (iter.hasNext()) {
			ICategory cat = (ICategory) iter.next();
			
    		// if the category has children, don't delete it.
    		if (cat.hasChildren())
    			continue;

    		// Parent ids, the tree and the root id are read before delete(), while the category is
    		// still attached.
    		int[] parentIdArr = cat.getParentIds().toArrayInt();
    		ICategoryTree ct = cat.getCategoryTree();
    		int rootId = ct.getRootCategory().getId();
    		
    		// A failed delete stops the drop and is passed on to the caller.
    		try {
    			// we delete one category, at a time
    			cat.delete();    			
    		} catch (AustinException e) {	
    			throw new RuntimeException(e);
    		}
     
    		ct.toDB(2, new ArrayList(),
    			SaveEventTypeEnum.CA_WORKFLOW_ENUM);
    		
			// Delete the parentIds as well. 
			if (parentIdArr != null && parentIdArr.length > 0) {
				// Get the parents and see if they need to be deleted as well.        
				// We do a check here to see if categories have been checked out.
				for( int i = 0; i < parentIdArr.length; ++i ) {
					int catId = parentIdArr[i];
		          
					// Root category delete - not needed. 
					if (rootId == catId) continue;
						
					int[] param = { coll.getId(), catId };
				    IQuery getLockedId = m_ctx.getDBContext().newQuery(QueryXML.IS_CHECKED_OUT_CATEGORY, 
				        param, null);

					getLockedId.setErrMsg("Failed to find out if the category is a checked out category or not: " + catId);
					int[] result = (int[])getLockedId.execute(Int1DProcessor.inst());
					// A parent is deleted only when the checked-out query returns no rows for this
					// CA and category, and only if it has no children left.
					if (result == null || result.length <= 0) {
						ICategory parentCat = ct.getCategory(catId);
		    		
						// can't delete category since some of its sub categories are still
						// in ct
						if (parentCat.hasChildren()) {
							System.out.println("parentCategory: " + parentCat.getName() + " has children");
							continue;
						}

						try {
							// delete parent categories, one at a time
							parentCat.delete();
						} catch (AustinException e) {	
							// do nothing
						}
						
						ct.toDB(2, new ArrayList(),
						SaveEventTypeEnum.CA_WORKFLOW_ENUM);						
					}
				} 
			}   		
		}
    }
 
    /**
     * This method deletes any Collaboration area data from the item or
     * category's attributes.
     */
    private void delColAreaInfo(IAttributes attrs) {
    	ICollaborationArea coll = this.getCollaborationArea();

        ArrayList agrpList = coll.getAttributeGroupIds();
        
        // With no attribute groups the CA's own value is removed under the default node id, keyed
        // by the CA id; otherwise each group's attribute is removed.
        if (agrpList.size() == 0) {
            // No attribute groups: delete the CA's value under the default node id
            attrs.deleteValue(Checks.NODE_ID_DEFAULT_VALUE +"", coll.getId() + "");
        } else {
            for(int i = 0; i < agrpList.size(); i++) {
            	attrs.deleteAttribute((String)agrpList.get(i));
            }
            
            // The "-3" attribute is also removed, but only when some workflow step can
            // recategorize.
            if (coll.getWorkflow().canAnyStepRecategorize())
            	attrs.deleteAttribute("-3");
        }
    }    
}
