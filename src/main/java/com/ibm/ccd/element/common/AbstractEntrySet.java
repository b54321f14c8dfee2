package com.ibm.ccd.element.common;

import com.ibm.ccd.content.common.CategorySet;
import com.ibm.ccd.content.common.ItemSet;
import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.content.interfaces.ICategory;
import com.ibm.ccd.content.interfaces.ICategoryTree;
import com.ibm.ccd.content.interfaces.IItem;
import com.ibm.ccd.element.interfaces.IContainer;
import com.ibm.ccd.element.interfaces.IEntry;
import com.ibm.ccd.element.interfaces.IEntryProcessingFormatter;
import com.ibm.ccd.element.interfaces.IEntryQueue;
import com.ibm.ccd.element.interfaces.IEntrySet;
import com.ibm.ccd.element.interfaces.IEntryStateListener;

import common.context.AustinContext;
import common.db.Query;
import common.db.String2DProcessor;
import common.error.AustinException;
import common.fastcollections.FastIntObjectHashMap;
import common.fastcollections.FastObjectIntHashMap;
import common.logger.Logger;
import common.util.DelimitedStringTools;
import common.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

abstract public class AbstractEntrySet
	extends AbstractTrigoObjectSet
	implements IEntrySet {

   //fields
   public static final String copyright = "Licensed Material - Property of Example Corp , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
   private static Logger logger =
      Logger.getLogger(AbstractEntrySet.class.getName());
   protected IEntry[] m_entries;
   protected EntryDataSet m_EntryDataSet; // null is legal

   public String getName() {
      return "AbstractEntrySet";
   }
   public String getType() {
      //used for debugging / app messages
      return "AbstractEntrySet";
    }

    /**
     * Returns a copy of this item set.  Note that sparse arrays can be
     * passed into this method.  This method will skip null element
     * collected from the iterator.
     *
     * @param ctx
     * @param doCloneObGrpId
     * @return IEntrySet
     * @exception AustinException
     */
    public IEntrySet cloneEntrySet(AustinContext ctx, boolean doCloneObGrpId)
                               throws AustinException {

    	return cloneEntrySet(ctx, this.getContainer(), this.getIterator(),
                             doCloneObGrpId, false, false);
    }

  /**
   * Returns a copy of the given entries.  Note that sparse arrays can be
   * passed into this method.  This method will skip null elements collected
   * from the iterator.
   *
   * @param ctx
   * @param ctg
   * @param list
   * @param doCloneObGrpId
   * @param doCopyHM
   * @param doCopyListeners
   * @return IEntrySet
   * @exception AustinException
   */
  public static IEntrySet cloneEntrySet(AustinContext ctx, IContainer ctg,
                                        ArrayList list, boolean doCloneObGrpId,
                                        boolean doCopyHM, boolean doCopyListeners)
                                        throws AustinException {

	  return cloneEntrySet(ctx, ctg, list.iterator(), doCloneObGrpId,
                           doCopyHM, doCopyListeners);
  }

  /**
   * Return a copy of the given entries.  Note that sparse arrays can be passed
   * into this method.  This method will skip null objects collected from the
   * iterator.
   *
   * @param ctx
   * @param ctg
   * @param itr
   * @param doCloneObGrpId
   * @param doCopyHM
   * @param doCopyListeners
   * @return IEntrySet
   * @exception AustinException
   */
  public static IEntrySet cloneEntrySet(AustinContext ctx, IContainer ctg,
                                        Iterator itr, boolean doCloneObGrpId,
                                        boolean doCopyHM, boolean doCopyListeners)
                                        throws AustinException {
     IEntry entry = null;
     ArrayList lstCloned = null;
     AbstractEntrySet the_Set = null;
     ArrayList lstStrIds = null;

     if (itr == null) {
        //entry set is either undefined or empty
        return null;
    }

     HashMap hmExitValuesById = new HashMap();
     HashMap hmStateListenerById = new HashMap();
     HashMap hmListenersById = new HashMap();
     lstCloned = new ArrayList();
     lstStrIds = new ArrayList();

     logger.debug("AbstractEntrySet.cloneEntrySet ENTRY");

    // need to get all of the object ids before
    // creating the cloned type of entrySet
     while (itr.hasNext()) {
        entry = (IEntry)itr.next();
        // Null slots from sparse input are logged and skipped, so the copy may hold fewer entries
        // than the source.
        if (entry == null) {
           logger.error("Unexpected null IEntry in Iterator");
           continue;
       }
        if (doCopyHM) {
           // Maps are keyed by the id as a string, so that they can be matched to the rebuilt
           // entries after the set is recreated.
           hmExitValuesById.put(entry.getId()+"", entry.getExitValuesMap());
       }
        if (doCopyListeners) {
           hmStateListenerById.put(entry.getId()+"",
                                    entry.getSingleStateListener());
       }
        if (doCopyListeners) {
            hmListenersById.put(entry.getId() + "", entry.getListeners());
        }

        lstStrIds.add("" + entry.getId());
    }

     // The set type comes from the last non-null entry seen, so all entries are assumed to share
     // that kind. If there are no non-null entries the result is null.
     if (entry != null && entry instanceof IItem) {
         the_Set = new ItemSet(ctx, (ICatalog)ctg, lstStrIds, doCloneObGrpId);
    }
     else if (entry != null && entry instanceof ICategory) {
         the_Set = new CategorySet(ctx, (ICategoryTree)ctg, lstStrIds,
                                      doCloneObGrpId);
    }

     if (the_Set != null) {
        for (Iterator entryItr = the_Set.getIterator(); entryItr.hasNext();) {

           // These are the entries of the newly built set, not the source objects. Exit values and
           // listeners are copied onto them or cleared.
           entry = (IEntry)entryItr.next();

           if (doCopyHM) {
               entry.setExitValuesMap((HashMap)hmExitValuesById.get(""+entry.getId()));
              logger.debug("AbstractEntrySet.cloneEntrySet, entry(" + entry.getId() +
                         ").hashCode=" + entry.hashCode()  +
                         ", propagating exitValuesMap=" + entry.getExitValuesMap());
          }
           else {
               // Without copying, state is cleared explicitly so the new entries hold none of it.
               entry.setExitValuesMap(null);
          }
           if (doCopyListeners) {
               entry.setSingleStateListener((IEntryStateListener)hmStateListenerById.get(""+entry.getId()));
               entry.setListeners((Set)hmListenersById.get(""+entry.getId()));
          }
           else {
               entry.setSingleStateListener(null);
               entry.setListeners(null);
          }

            lstCloned.add(entry);
       } // for

        // Here entry is the last item of the rebuilt set. If that set was empty, entry still holds
        // the last source entry, which decides the kind of the final set.
        if (entry instanceof IItem) {
           // build the new set from the array of cloned entries
           the_Set = new ItemSet(ctx, (ICatalog)ctg,
                                    (IItem[]) lstCloned.toArray(new IItem[0]),
                                    doCloneObGrpId);
       } else if (entry instanceof ICategory) {
           // build the new set from the array of cloned entries
           the_Set = new CategorySet(ctx, (ICategoryTree)ctg,
                                        (ICategory[]) lstCloned.toArray(new ICategory[0]),
                                        doCloneObGrpId);

       }
   }
     // Returns null when the iterator is null or yields only nulls.
     return the_Set;
 }

	 /**
	  * stores the given entries locally and populates their ids.
	  */
	 protected void setLocalEntriesAndPopulateEntryIds(IEntry[] entries){
        setLocalTrigoObjectsAndPopulateTrigoObjectIds(entries);
	 }

	 /**
	  * subclasses should handle fetching entries and then call {@link #setLocalEntriesAndPopulateEntryIds(IEntry[])} with
	  * the array of entries fetched
	  */
	 protected abstract void fetchEntries(int startOfRequestedRange, int endOfRequestedRange) throws AustinException;
	 
	  /**
	  * parent method is overriden here to fetchEntries() instead of fetchTrigoObjects()
	  */
	 protected void fetchTrigoObjects(int startOfRequestedRange, int endOfRequestedRange) throws AustinException {
		 this.fetchEntries(startOfRequestedRange, endOfRequestedRange);
	 }
	 
   /**
    * Get the entries for this set.
    *
    * @return EntryDataSet
    *
    */
   public abstract EntryDataSet getEntryDataSet();


   /**
    * Clears the entry data set. delegates to cleanUp() on
    * the contained EntryDataSet.
    *
    */
   public void clearEntryDataSet() {
      if (this.m_EntryDataSet != null) {
         this.m_EntryDataSet.cleanUp();
    }
 }

   protected void sortEntryIds(){
	   sortTrigoObjectIds();
   }

   /** --------------------------------------------------------------
   * sets the exit value on all entries in the collection.
   * -------------------------------------------------------------- */
   public void setExitValues(String name, String value)
               throws AustinException {

      if (name == null) {
         throw new AustinException("null stepPath given");
     }
      for (Iterator entryItr = getIterator(); entryItr.hasNext(); ) {
         ((IEntry)entryItr.next()).setExitValue(name, value);
     }
 }

    public static IEntrySet getEntrySet(AustinContext ctx, IContainer ctg,
    							IEntry[] entries)
                               throws AustinException {

       // The array must be non-empty; an empty array throws ArrayIndexOutOfBoundsException. The
       // kind of the first element decides the whole set, and a mixed array fails with
       // ClassCastException.
       if (entries[0] instanceof IItem) {
          IItem[] ei = new IItem[entries.length];
          for (int i = 0; i < ei.length; i++) {
             ei[i] = (IItem)entries[i];
         }
           return new ItemSet(ctx, (ICatalog)ctg, ei, false);
      }
       else if (entries[0] instanceof ICategory) {
          ICategory[] ec = new ICategory[entries.length];
          for (int i = 0; i < ec.length; i++) {
             ec[i] = (ICategory)entries[i];
         }
           return new CategorySet(ctx,(ICategoryTree)ctg, ec, false);
      }
       else {
           return null;
      }
   }

    public static IEntrySet getEntrySet(AustinContext ctx, IContainer ctg,
                                        ArrayList lstEntries) throws AustinException {

       // An empty or null list returns null here, unlike the array overload.
       if (lstEntries != null && lstEntries.size() > 0) {

          // The first element decides the set kind for the whole list.
          if (lstEntries.get(0) instanceof IItem) {
             IItem[] ei = new IItem[lstEntries.size()];
             for (int i = 0; i < ei.length; i++) {
                ei[i] = (IItem)lstEntries.get(i);
            }
              return new ItemSet(ctx, (ICatalog)ctg, ei, false);
         }
          else if (lstEntries.get(0) instanceof ICategory) {
             ICategory[] ec = new ICategory[lstEntries.size()];
             for (int i = 0; i < ec.length; i++) {
                ec[i] = (ICategory)lstEntries.get(i);
            }
              return new CategorySet(ctx, (ICategoryTree)ctg, ec,
                                        false);
         }
          else {
              return null;
         }


      }
       else {
           return null;
      }
  }

    /**
     * Returns an IEntrySet of the IItem primary keys provided.
     * @param ctx
     * @param ctg
     * @param lstString
     * @return IEntrySet containing IItems whose primary keys are specifed,
     *         or null if ctg is not a catalog
     * @throws AustinException
     */
    public static IEntrySet getEntrySetByPk(AustinContext ctx, IContainer ctg,
                                            ArrayList lstString) throws AustinException {

        if (ctg instanceof ICatalog) {

            int listSize = lstString.size();
            // Every key maps to null, so the ItemSet is built from primary keys alone.
            HashMap hmDummy = new HashMap(listSize);
            // need some dummy data objects to build the ItemSet
            // with only the primary ids specified.
            for (int i = 0; i < listSize; i++) {
                hmDummy.put(lstString.get(i), null);
            }
            return new ItemSet(ctx, (ICatalog)ctg, hmDummy, false);

        }
        else {
            return null;
        }

    }


    public static IEntrySet getEntrySet(AustinContext ctx,
    		                    IContainer ctg, int[] ids) throws AustinException{

       // Any container that is not a catalog is cast to a category tree, so other container types
       // throw ClassCastException.
       if (ctg instanceof ICatalog) {
           return new ItemSet(ctx, (ICatalog)ctg, ids, false);
      }
       else { // ctg is a category
           return new CategorySet(ctx, (ICategoryTree)ctg, ids, false);
      }
   }

   /** 
    * returns a map of primary keys for the given list of ids.
    * @param ctx
    * @param ctg
    * @param ids - the entry ids.
    * @return FastIntObjectHashMap - a map with the keys being the ids and the values being the primary keys,
    *         or null if the query failed
    * @throws AustinException 
    */  
   public static FastIntObjectHashMap getPrimaryKeysForIds(AustinContext ctx, 
		   IContainer ctg, int[] ids) throws AustinException {  
		Query qryItem = null;  
		String[][] sar2d = null;  
		// For empty input an empty map is returned without querying, while null is kept for a
		// failed query.
		if (ids == null || ids.length == 0) {  
			return new FastIntObjectHashMap(0);  
		}  
		
		String sql;  
		if (ctg instanceof ICatalog){  
			// Rows with itm_next_version_id 999999999 are selected. Items are also filtered by
			// company; categories are not.
			sql = "\n SELECT itm_id, itm_primary_key \n" +    
					"   FROM tctg_itm_item \n" +    
					"  WHERE itm_container_id = " + ctg.getId() + "\n" +     
					"    AND itm_next_version_id = " + 999999999 + "\n" +    
					"    AND " + DelimitedStringTools.fixInStatementMaxExpression("itm_id in", ids, false) + "\n" + 
					"    AND itm_company_id = " + ctx.getCompanyId();  
		}else{  
			sql = "\n SELECT cat_id, cat_primary_key \n" +    
					"   FROM tctg_cat_category \n" +    
					"  WHERE " + DelimitedStringTools.fixInStatementMaxExpression("cat_id in", ids, false) + "\n" + 
					"    AND cat_next_version_id = " + 999999999 + "\n" +     
					"    AND cat_container_id = " + ctg.getId();    
		}    
		try {    
			qryItem = new Query(ctx, sql, null);     
			sar2d = (String[][]) qryItem.execute(String2DProcessor.inst());    
		} catch (AustinException e) {    
			logger.error("Failed to execute query: " + sql, e);      
		} 
		if (sar2d == null) {  
			return null;  
		}  
		
		int size = sar2d.length; 
		FastIntObjectHashMap pkIdsHM = new FastIntObjectHashMap(size);
		for (int i = 0; i < size; i++) {  
			// An id that cannot be parsed is stored under key -1, so such rows overwrite one
			// another.
			pkIdsHM.put(StringUtils.checkInt(sar2d[i][0], -1), sar2d[i][1]);  
		}  
		
		return pkIdsHM;  
	}

	/**
     * Returns a map of ids for the given list of primary keys.
     * @param ctx
     * @param ctg
     * @param lstItemPkys - the primaryKeys
     * @return FastObjectIntHashMap - a map with the keys being the primary keys and the values being the ids,
     *         or null if the query failed
     * @throws AustinException 
     */  
    public static FastObjectIntHashMap getIdsForPrimaryKeys(AustinContext ctx, 
    		                                                  IContainer ctg, List lstItemPkys) throws AustinException {
        Query qryItem = null;  
        String[][] sar2d = null;  
        if (lstItemPkys == null || lstItemPkys.size() == 0) {  
            return new FastObjectIntHashMap(0);  
        }  
        
        String sql;  
        if (ctg instanceof ICatalog){  
        	sql = "\n SELECT itm_id, itm_primary_key \n" +    
		                 "   FROM tctg_itm_item \n" +   
		                 "  WHERE itm_container_id = " + ctg.getId() + "\n" +
		                 "    AND itm_next_version_id = " + 999999999 + "\n" +
		                 "    AND " +      
		                 DelimitedStringTools.fixInStatementMaxExpression("itm_primary_key in", lstItemPkys, false, true) + "\n" +  
		                 "    AND itm_company_id = " + ctx.getCompanyId();
        }else{
        	sql = "\n SELECT cat_id, cat_primary_key \n" +  
		                 "   FROM tctg_cat_category \n" +  
		                 "  WHERE " + 
		                 DelimitedStringTools.fixInStatementMaxExpression("cat_primary_key in", lstItemPkys, false) + "\n" +  
		                 "    AND cat_next_version_id = " + 999999999 + "\n" +  
		                 "    AND cat_container_id = " + ctg.getId();  
        }  
        try {  
            qryItem = new Query(ctx, sql, null);   
            sar2d = (String[][]) qryItem.execute(String2DProcessor.inst());  
        } catch (AustinException e) {  
            logger.error("Failed to execute query: " + sql, e);    
        }   
        
        if (sar2d == null) {  
            return null;  
        }  
        
        int size = sar2d.length; 
        FastObjectIntHashMap idsHM = new FastObjectIntHashMap(size);  
        for (int i = 0; i < size; i++) {  
            // Duplicate primary keys keep the last id returned.
            idsHM.put(sar2d[i][1], StringUtils.checkInt(sar2d[i][0], -1));  
        }  
        
        return idsHM;  
    }  

   /**
    * Get a fresh queue to process entries in this set.
    *
    * @return IEntryQueue
    * @exception AustinException
    *
    */
   public abstract IEntryQueue newQueue()
                               throws AustinException;

   /**
    * Get a fresh formatter to transform entries for processing.
    *
    * @return IEntryProcessingFormatter
    * @exception AustinException
    *
    */
   public abstract IEntryProcessingFormatter newProcessingFormatter()
                                              throws AustinException;

    public abstract IContainer getContainer();
}
