/*
 * Collects per-entry and per-category attribute, inheritance and relation data read from JDBC
 * result sets into one map of EntryData objects. Entries are keyed by their id as a decimal
 * string, and categories by "CAB_DATA::" plus the id. Each nested IRsProcessor walks a ResultSet
 * row by row and writes into the set's shared maps, list and set, so processors built at different
 * times all see one state. Some processors read what others leave behind. The inherited-ICM lookup
 * needs the reverse map that the related-item processor fills. The category-inherited order uses
 * the level that the CHI processor stores. cleanUp and partialCleanUp empty that shared state in
 * place.
 */
package com.ibm.ccd.element.common;

import com.ibm.ccd.content.common.InheritanceAttributes;
import com.ibm.ccd.element.interfaces.IContainer;

import common.context.AustinContext;
import common.db.IRsProcessor;
import common.enum_.gen.ContainerTypeEnum;
import common.enum_.gen.MapTypeEnum;
import common.error.AustinException;
import common.fastcollections.FastIntObjectHashMap;
import common.gendb.GenCtgIcmItemCategoryMapTable;
import common.gendb.GenCtgItaItemAttributesTable;
import common.util.StringUtils;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

/** A set of EntryData objects.
  */
public class EntryDataSet {
   public static final String copyright = "Licensed Material - Property of IBM , 5724-I68. (C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	/** Construct class instance
	 * @param container container
	  */    
   public EntryDataSet(IContainer container) {
      m_container = container;
      // The flag is fixed at construction by comparing the container type with the category-tree
      // constant; isCategory only reports it.
      m_isCategory = m_container.getContainerType() == ContainerTypeEnum.CATEGORY_TREE_ENUM;
      m_map = new HashMap(16);
      m_reverseRelatedItemMap = new HashMap(16);
      al_removedItemsList = new ArrayList(16);
      m_NodeIdsWithInheritedData = new HashSet(1024);
      m_hmCatHierarchyList = new HashMap(16);
      // These five processors are built once and hold references to the very maps and list created
      // just above, so that shared state must be emptied in place and never reassigned.
      m_processor = new EntryDataProcessor(m_map, this);
      m_eem_processor = new EEMDataProcessor(m_map, this);
      m_inherited_icm_processor = new InheritedICMProcessor(m_map, this, m_reverseRelatedItemMap);
      m_inherited_chi_processor = new InheritedCHIProcessor(m_map, this, m_hmCatHierarchyList);
      m_related_item_processor = new RelatedItemProcessor(m_map, this, m_reverseRelatedItemMap, al_removedItemsList);
   }
	/** Cleanup class instance
	  */    
   public void cleanUp() {
      // Clearing instead of allocating new collections keeps the processors built in the
      // constructor pointing at the same, now empty, state.
      m_map.clear();
      m_reverseRelatedItemMap.clear();
      al_removedItemsList.clear();
      m_hmCatHierarchyList.clear();
      m_NodeIdsWithInheritedData.clear();
   }

	/**  Cleanup related item data of class instance
	 */    
   public void partialCleanUp() {
      // Keeps every EntryData and its attribute data in the main map but drops all related-item
      // state: the reverse map, the removed list, and each entry's own related data through
      // resetRelated.
      m_reverseRelatedItemMap.clear();
      al_removedItemsList.clear();
      for (Iterator it = m_map.values().iterator(); it.hasNext();) {
         ((EntryData)it.next()).resetRelated();
      }
   }
   
	/** Get Related Item Processor
	 * @return processor
	  */    
   public IRsProcessor getRelatedItemProcessor() {
   	return m_related_item_processor;
   }
	/** Get Inherited CHI Processor
	 * @return processor
	  */    
   public IRsProcessor getInheritedCHIProcessor() {
   	return m_inherited_chi_processor;
   }
	/** Get Inherited ICM Processor
	 * @return processor
	  */    
   public IRsProcessor getInheritedICMProcessor() {
   	return m_inherited_icm_processor;
   }
	/** Get Processor
	 * @return processor
	  */    
   public IRsProcessor getProcessor() {
   	return m_processor;
   }
      
	/** Get Inherited Processor
	 * @return processor
	  */    
   public IRsProcessor getInheritedProcessor() {
      // A new processor is built on each call, but it writes into the same main map and reverse
      // map as the long-lived processors.
      return new InheritedEntryDataProcessor(m_map, this, m_reverseRelatedItemMap);
   }

	/** Get Category Inherited Processor
	 * @return processor
	  */    
   public IRsProcessor getCategoryInheritedProcessor() {
      // Built per call; it reaches the shared state only through this set.
      return new CategoryInheritedEntryDataProcessor(this);
   }

	/** Get EEM Processor
	 * @return processor
	  */    
   public IRsProcessor getEEMProcessor() {
      return m_eem_processor;
   }

	/** Get Entry
	 * @param entryID Entry ID
	 * @return entry
	  */    
   public EntryData getEntryData(int entryID) {
      return getEntryData(entryID, false);
   }
      
	/** Get Entry
	 * @param entryID Entry ID
	 * @param create create entry
	 * @return entry
	  */    
   public EntryData getEntryData(int entryID, boolean create) {
      // The key is the id as text, so entry 42 is stored under "42", apart from category 42 under
      // "CAB_DATA::42". Returns null when the id is absent and create is false.
      EntryData ed = (EntryData)m_map.get(entryID +"");
      if (ed == null && create) {
         ed = new EntryData(this, entryID);
         m_map.put(entryID +"", ed);         
      }
      return ed;
   }

	/** Get Category
	 * @param nodeID Category ID
	 * @param create create category
	 * @return category
	  */    
   public EntryData getCategoryData(String nodeID, boolean create) {
      // Integer.parseInt throws NumberFormatException for text that is not a decimal int.
      return getCategoryData(Integer.parseInt(nodeID), create);
   }
      
	/** Get Category
	 * @param nodeID Category ID
	 * @param create create category
	 * @return category
	  */    
   public EntryData getCategoryData(int nodeID, boolean create) {
      // Same lookup-or-create scheme as getEntryData, but with the category key prefix, so
      // category and entry ids with equal numbers never share an EntryData.
      EntryData ed = (EntryData)m_map.get("CAB_DATA::" + nodeID);
      if (ed == null && create) {
         ed = new EntryData(this, nodeID);
         m_map.put("CAB_DATA::" + nodeID, ed);         
      }
      return ed;
   }
   
   

	/** Get map of artifacts
	 * @return artifacts
	  */    
   public HashMap getMap() {
      // Returns the live map that the processors fill, so changes made through it are visible to
      // them.
      return m_map;
   }
   
   
	/** Category tree?
	 * @return category, true or false
	  */    
   public boolean isCategory() {
      return m_isCategory;
   }
	/** Reverse map of related items
	 * @return map
	  */    
   public HashMap getReverseMap() {
   	return m_reverseRelatedItemMap;
   }
	/** Did a node have any inherited data?
	 * @param nodeID node ID
	 * @return had inherited data? (true/false)
	  */    
   public boolean hadInheritedData(int nodeID) {
      // The set holds the string form of the values the two inherited processors read from their
      // fourth column, so the lookup matches on that same decimal text.
      return m_NodeIdsWithInheritedData.contains(nodeID +"");
   }   

	/** Get map of category ID to hierarchal List
	 * @return map
	  */    
   public HashMap getCatIdToChiListMap() {
   	if (m_hmCatHierarchyList == null) {
         m_hmCatHierarchyList = new HashMap();
   	}
   	// The returned map is the one the CHI processor fills: category id strings mapped to lists of
   	// category id strings.
   	return m_hmCatHierarchyList;
   }   
   
   
	/** Get related items
	 * @return related items
	  */    
   public ArrayList getRelatedItems() {
      // The reverse map's keys are RelatedItem objects; only their itmId is collected, as text, in
      // HashMap iteration order, which is unspecified.
      ArrayList rilist = new ArrayList(m_reverseRelatedItemMap.size());
      for (Iterator it = m_reverseRelatedItemMap.keySet().iterator(); it.hasNext();) {
         rilist.add(((EntryData.RelatedItem)it.next()).itmId+"");
      }
      return rilist;
   }
	/** Get removed items
	 * @return removed items
	  */    
   public ArrayList getRemovedItems() {
      // The removed list is handed to cleanUpRelated during related-item processing; its itmIds
      // are returned as text in list order.
      ArrayList rilist = new ArrayList(al_removedItemsList.size());
      for (Iterator it = al_removedItemsList.iterator(); it.hasNext();) {
         rilist.add(((EntryData.RelatedItem)it.next()).itmId+"");
      }
      return rilist;
   }
   
	/** Get string representation of class instance
	 * @return string
	  */    
   public String toString() {
      // Each entry's text has its "<ENTRY DATA>" marker replaced with one carrying the map key, so
      // entries in the dump can be told apart.
      StringBuffer sb = new StringBuffer(100);     
      sb.append("<ENTRY DATA SET>\n");
      for (Iterator it = m_map.keySet().iterator(); it.hasNext();) {
         String key = (String)it.next();
         sb.append("Enrty Data Set Key " + key + " : \n");
         sb.append(StringUtils.replaceString(((EntryData)m_map.get(key)).toString(), "<ENTRY DATA>", "<ENTRY DATA " + key + ">"));
      }
      sb.append("<ENTRY DATA SET>");
      return sb.toString();
   }

	/** Get related Categories
	 * @param catHierMap map of partial path to category ID
	 * @return processor
	  */    
   public IRsProcessor getRelatedCategoryProcessor(HashMap catHierMap) {
   	// A new processor per call, resolving paths through the caller's map of partial path to
   	// category id.
   	return new RelatedCategoryProcessor(m_map, this, catHierMap);   
   }   
   
	
	/** Get match to partial path
	 * @param path path
	 * @return partial path
	 */    
   public static String getPartialPath(String path) {
   	return path.substring(path.indexOf("\uf8ff") + 1,path.length());
   }	
	/** Get FLT Processor
	 * @param fltMap map to be filled
	 * @return processor
	  */    
	public IRsProcessor getFLTProcessor(FastIntObjectHashMap fltMap) {
		// The caller's map is filled as a side effect; the processor's return value carries no
		// data.
		return new FltProcessor(fltMap);
	}  

	/**
	 * Holds the three values of one FLT row: the ints from columns 3 and 4 and the flag from
	 * column 5.
	 */
	public static class FltRow {
	   int m_o;
	   int m_po;
	   boolean m_accum;
		public FltRow(int o, int po, boolean accum) {
			m_o = o;
			m_po = po;
			m_accum = accum;
		}
		public String toString() {
			// Formats as "o:po:accum", for example "3:1:true".
			return "" + m_o + ":" + m_po + ":" + m_accum;
		}
	}      
	
	
	
	/**
	 * Builds a two-level map from the node id in column 1 to an inner map from the column-2 id to
	 * an FltRow.
	 */
	private static class FltProcessor implements IRsProcessor {
		
		FastIntObjectHashMap m_fltMap = null;
		
		public FltProcessor(FastIntObjectHashMap fltMap) {
			m_fltMap = fltMap;		
		}
		
		public Object process(AustinContext ac, ResultSet rs) throws AustinException, SQLException {
			
			final String perfEnding = "AbstractRsProcessor::FltProcessor";            
			// Every processor in this file brackets its row loop with beginIteration and
			// endIteration under its own label in the context's perf log.
			ac.getPerfLog().beginIteration(perfEnding);
			FastIntObjectHashMap ptoMap = null;
			int nodeId = -1;
			int ptoId = -1;
			int o = -1;
			int po = -1;
			boolean accum = false;
			String accumS = null;      
			while (rs.next()) {      
				nodeId = rs.getInt(1);              
				ptoId = rs.getInt(2);
				o = rs.getInt(3);
				po = rs.getInt(4);
				accum = false;
				// The flag is true only when column 5 is exactly "T"; NULL or any other text gives
				// false.
				accumS = rs.getString(5);
				if (accumS != null) {
					if ("T".equals(accumS)) {
	               accum = true;
	            }
            }
				// The inner map is created the first time a node id appears; a repeated pair of
				// column-1 and column-2 ids overwrites the earlier FltRow.
				ptoMap = (FastIntObjectHashMap)m_fltMap.get(nodeId);
				if (ptoMap == null) {
	   			ptoMap = new FastIntObjectHashMap();         	
	   			m_fltMap.put(nodeId, ptoMap);
	   		}
			   ptoMap.put(ptoId, new FltRow(o, po, accum));
			}
			ac.getPerfLog().endIteration(perfEnding);
			// The result lives in the filled map, so a fresh placeholder Object is returned.
			return new Object();
		}
	} 
		
	
	
	/**
	 * Links entries to categories by resolving each row's path to a category id and recording a
	 * related item on that category's EntryData.
	 */
	private static class RelatedCategoryProcessor implements IRsProcessor {
		HashMap m_entryToDataMap;
      EntryDataSet m_eds;
      HashMap m_hmPathToCatId;

      public RelatedCategoryProcessor(HashMap map, EntryDataSet eds, HashMap catHierMap) {
         m_entryToDataMap = map;
         m_eds = eds;
         m_hmPathToCatId = catHierMap;
      }

      public Object process(AustinContext ac, ResultSet rs) throws AustinException, SQLException {
         final String perfEnding = "AbstractRsProcessor::RelatedCategoryProcessor";            
         ac.getPerfLog().beginIteration(perfEnding);
         ArrayList ents = new ArrayList();
         while(rs.next()) {
            int entryId = rs.getInt(1);
            int itmId = rs.getInt(2);
            String path = rs.getString(3);
            // Only the part after the first marker is looked up; rows whose lookup resolves to -1
            // are skipped entirely.
            String partialPath = getPartialPath(path);
            int nodeId = StringUtils.checkInt((String)m_hmPathToCatId.get(partialPath), -1);
            if (nodeId != -1) {
            	// Creates the category EntryData if needed and records the item with index 0 at
            	// sequence 0.
            	EntryData ed = m_eds.getCategoryData(nodeId,true);
            	ed.updateRelated(new EntryData.RelatedItem(entryId,itmId,0), 0);
               ents.add(entryId +"");
            }            
         }    
         ac.getPerfLog().endIteration(perfEnding);
         // Returns the entry ids of matched rows as text, one per matched row, so an entry can
         // appear more than once.
         return ents;
      }
   }
	
	
	/**
	 * Applies each row to the EntryData of its entry, records the relation in the shared reverse
	 * map, then lets every touched entry reconcile its related items.
	 */
	private static class RelatedItemProcessor implements IRsProcessor {
		HashMap m_entryToDataMap;
		HashMap m_reverseRelatedToItem;
      EntryDataSet m_eds;
      ArrayList al_removedItemsList;

      public RelatedItemProcessor(HashMap map, EntryDataSet eds, HashMap reverseRelatedToItem, ArrayList removedItems) {
         m_entryToDataMap = map;
         m_eds = eds;
         m_reverseRelatedToItem = reverseRelatedToItem;
         al_removedItemsList = removedItems;
      }

      public Object process(AustinContext ac, ResultSet rs) throws AustinException, SQLException {
         final String perfEnding = "AbstractRsProcessor::RelatedItemProcessor";            
         ac.getPerfLog().beginIteration(perfEnding);
         ArrayList dataList = new ArrayList();
         int i = 0;
         while(rs.next()) {
            i++;
         	int srcItmId = rs.getInt(1);
         	int relatedId = rs.getInt(2);
            int entryId = rs.getInt(3);
            int sequence = rs.getInt(4);
            int index = rs.getInt(5);
         	EntryData ed = m_eds.getEntryData(entryId,true);
         	// One element is added per row, so an entry with several rows appears several times in
         	// this list.
         	dataList.add(ed);
         	EntryData.RelatedItem ri = new EntryData.RelatedItem(srcItmId,relatedId,index);
         	ed.updateRelated(ri, sequence);
         	// This reverse mapping is what InheritedICMProcessor later consults to find the owning
         	// EntryData of a relation.
         	m_reverseRelatedToItem.put(ri,ed);
         }
         // Reconciliation runs only after every row is applied, so each entry sees all related
         // items read in this pass; it receives the shared reverse map and removed list, which
         // getRemovedItems reads.
         for (Iterator it = dataList.iterator(); it.hasNext();) {
            ((EntryData)it.next()).cleanUpRelated(m_reverseRelatedToItem,al_removedItemsList);
         }
         
         ac.getPerfLog().endIteration(perfEnding);
  			// Returns the number of rows read.
  			return new Integer(i);
      }
   }
			
	
	
	
	/**
	 * Reads category child, parent and level rows, stores each child's level, and extends the
	 * shared hierarchy map with lists of category ids reached from each key.
	 */
	private static class InheritedCHIProcessor implements IRsProcessor {
		HashMap m_entryToDataMap;
		HashMap m_catToHierarchyList;
      EntryDataSet m_eds;
		
      public InheritedCHIProcessor(HashMap map, EntryDataSet eds, HashMap catToHierarchyList) {
         m_entryToDataMap = map;
         m_eds = eds;
         m_catToHierarchyList = catToHierarchyList;
      }

      public Object process(AustinContext ac, ResultSet rs) throws AustinException, SQLException {
         final String perfEnding = "AbstractRsProcessor::InheritedCHIProcessor";            
         ac.getPerfLog().beginIteration(perfEnding);
         HashMap childToParentList = new HashMap();
         ArrayList al_categoryChildren = new ArrayList();        
         while(rs.next()) {
            int childCtgId = rs.getInt(1);
            int parentCtgId = rs.getInt(2);
            int level = rs.getInt(3);
            String strChildCtgId =  childCtgId + "";
         	String strParentCtgId =  parentCtgId + "";
         	// Stores the level on the child's category EntryData; the category-inherited processor
         	// reads it later to compute order.
         	m_eds.getCategoryData(childCtgId, true).setEntryLevel(level);
            // Every id from column 2 gets a list in the shared map, and entries from earlier calls
            // are kept.
            if (!m_catToHierarchyList.containsKey(strParentCtgId)) {
               m_catToHierarchyList.put(strParentCtgId, new ArrayList());
         	}
            // The local map groups column-1 ids under their column-2 id, without duplicates within
            // one call.
            ArrayList list = (ArrayList)childToParentList.get(strParentCtgId);
            if (list == null) {
               list = new ArrayList();
               childToParentList.put(strParentCtgId, list);
            }
            if (!list.contains(strChildCtgId)) {
               list.add(strChildCtgId);
            }
         	// Collects distinct column-1 ids in first-seen order; this list is the return value.
         	if (!al_categoryChildren.contains(strChildCtgId)) {
         		al_categoryChildren.add(strChildCtgId);
         	}
         }
         processChildToParentList(childToParentList);
         ac.getPerfLog().endIteration(perfEnding);
         return al_categoryChildren;
      }
      
      private void processChildToParentList(HashMap childToParentList) {
      	// Walks every key of the shared map, including keys from earlier calls, and appends to
      	// each list what can be reached from that key. With rows (2,1) and (3,2), key "1" gets
      	// ["2","3"] and key "2" gets ["3"].
      	for (Iterator it = m_catToHierarchyList.keySet().iterator(); it.hasNext();) {
      		String catId = (String)it.next();
      		ArrayList childrenList = (ArrayList)m_catToHierarchyList.get(catId);
      		addParents(childrenList, childToParentList, catId);
      	}
      }
      
      /**
       * Depth-first: it appends the ids grouped under childID first, then recurses into each of
       * them, so nearer ids come before farther ones.
       */
      private static void addParents(ArrayList parentsList, HashMap childToParentList,String childID) {
         ArrayList childList = (ArrayList)childToParentList.get(childID);
         if (childList != null) {
         	parentsList.addAll(childList);
         	for (Iterator it = childList.iterator(); it.hasNext();) {
         		String parentID = (String)it.next();
         		addParents(parentsList, childToParentList, parentID);
         	}
         }
      }
   }
	
	
	
	/**
	 * Attaches inherited ICM keys to EntryData objects and also returns them grouped by category
	 * id.
	 */
	private static class InheritedICMProcessor implements IRsProcessor {      
		HashMap m_entryToDataMap;
		HashMap m_reverseRelatedToItem;
      EntryDataSet m_eds;

      public InheritedICMProcessor(HashMap map, EntryDataSet eds, HashMap reverseRelatedToItem) {
         m_entryToDataMap = map;
         m_eds = eds;
         m_reverseRelatedToItem = reverseRelatedToItem;
      }

      public Object process(AustinContext ac, ResultSet rs) throws AustinException, SQLException {
         final String perfEnding = "AbstractRsProcessor::InheritedICMProcessor";            
         ac.getPerfLog().beginIteration(perfEnding);
         Map catIdToInheritedICMKeyList = new HashMap();
         while(rs.next()) {
            String iCMKey = rs.getString(1);
            int entryId = rs.getInt(2);
            int catId = rs.getInt(3);
            // The two-argument RelatedItem is the reverse-map key; the lookup only succeeds if the
            // related-item processor has filled the map before this one runs.
            EntryData.RelatedItem ri = new EntryData.RelatedItem(entryId, catId);
            EntryData ed = (EntryData)m_reverseRelatedToItem.get(ri);
            //fall back to the entry's own data if it is not a related item
            if (ed == null) {
         		// Passing false means no new EntryData is created here; a row with no owner still
         		// lands in the returned map.
         		ed = m_eds.getEntryData(entryId,false);
            }
            //add ICM if possible
            if (ed != null) {
            	ed.addInheritanceICM(iCMKey);
            }
            // The map goes from category id text to the list of ICM keys, in row order and with
            // duplicates kept.
            ArrayList inheritedICMs = (ArrayList)catIdToInheritedICMKeyList.get(catId + "");
            if (inheritedICMs == null) {
               inheritedICMs = new ArrayList();
               catIdToInheritedICMKeyList.put(catId + "", inheritedICMs);
            }
            inheritedICMs.add(iCMKey+"");
         }
         ac.getPerfLog().endIteration(perfEnding);
         return catIdToInheritedICMKeyList;
      }
   }
   
	
	
	
	/**
	 * Parses each row into a DbEntryToEntryMap and attaches it to its source entry as an ICM-type
	 * mapping.
	 */
	private static class EEMDataProcessor implements IRsProcessor {
		HashMap m_entryToDataMap;
      EntryDataSet m_eds;

		public EEMDataProcessor(HashMap map, EntryDataSet eds) {
         m_entryToDataMap = map;
         m_eds = eds;
      }

      public Object process(AustinContext ac, ResultSet rs) throws AustinException, SQLException {
         final String perfEnding = "RsProcessor::EEMDataProcessor";
         ac.getPerfLog().beginIteration(perfEnding);
         // Row parsing is delegated to the table singleton's processRecord.
         GenCtgIcmItemCategoryMapTable icmTable = (GenCtgIcmItemCategoryMapTable)GenCtgIcmItemCategoryMapTable.inst();
         while (rs.next()) {
            DbEntryToEntryMap map = icmTable.processRecord(ac, rs);
            // The map type is set to ICM for every row.
            map.setMapType(MapTypeEnum.ICM_ENUM.db);
            // The source EntryData is created even for rows whose destination id is -3; those rows
            // add no mapping.
            EntryData ed = m_eds.getEntryData(map.getSrcEntryId(), true);
            if (map.getDstEntryId() != -3) {
               ed.addEEM(map);
            }
         }
         ac.getPerfLog().endIteration(perfEnding);
         return new Object();
		}
	}
	
   
   /**
    * Reads inherited attribute values for categories into the category EntryData objects. Their
    * order is derived from the stored entry level.
    */
   private static class CategoryInheritedEntryDataProcessor implements IRsProcessor {      
 		EntryDataSet m_eds;
        
      public CategoryInheritedEntryDataProcessor(EntryDataSet eds) {
         m_eds = eds;
      }

      public Object process(AustinContext ac, ResultSet rs) throws AustinException, SQLException {
      	final String perfEnding = "AbstractRsProcessor::CategoryInheritedEntryDataProcessor";
      	ac.getPerfLog().beginIteration(perfEnding);
         int attrKeyId, multiValue, repeatable, order, nodeId, parentNodeId, entryLevel, refId, refSubId;
      	String vNumericS, vStringS, vDateS;
         double vNumeric;
         Date dateStarted;
         Date dateEnd = null;
         boolean multipleValueOpt;
         while (rs.next()) {
         	
         	// getInt returns 0 for SQL NULL, so wasNull is checked only on a 0: a real 0 stays 0
         	// and NULL becomes -1. Column 1 is never read.
         	parentNodeId = rs.getInt(2);
         	if (parentNodeId == 0) {
	      		parentNodeId = rs.wasNull() ? -1 : parentNodeId;
	      	}
     		nodeId = rs.getInt(3);
     		if (nodeId == 0) {
	      		nodeId = rs.wasNull() ? -1 : nodeId;
	      	}
         	attrKeyId = rs.getInt(4);
	      	if (attrKeyId == 0) {
	      		attrKeyId = rs.wasNull() ? -1 : attrKeyId;
	      	}
            // Records the attribute key, as text, in the set that hadInheritedData checks.
            m_eds.m_NodeIdsWithInheritedData.add(attrKeyId + "");
	      	vNumeric = GenCtgItaItemAttributesTable.VALUE_NUMERIC_DEFAULT_VALUE;
	      	// The number is read first as text to detect NULL. getDouble is called only when the
	      	// text, after NULL is swapped for the string default, is non-empty; otherwise the
	      	// numeric default stays.
	      	vNumericS = rs.getString(5);
	      	vNumericS = vNumericS == null ? GenCtgItaItemAttributesTable.VALUE_STRING_DEFAULT_VALUE : vNumericS;
	      	if (!"".equals(vNumericS)) {
	      		vNumeric = rs.getDouble(5);
	      	}
				// A NULL string value becomes "".
				vStringS = "";
	      	String vStringRaw = rs.getString(6);
	      	if (vStringRaw != null) {
	      		vStringS = vStringRaw;
	      	}
	      	dateStarted = null;
	      	vDateS = rs.getString(7);
	      	// A NULL date leaves the start date null.
	      	if (vDateS != null) {
	      		dateStarted = ac.getDateContext().dateFromDB(vDateS);
	      	}
	      	refId = rs.getInt(10);
	      	if (refId == 0) {
	      		refId = rs.wasNull() ? -1 : refId;
	      	}
	      	refSubId = rs.getInt(11);
	      	if (refSubId == 0) {
	      		refSubId = rs.wasNull() ? -1 : refSubId;
	      	}
	      	multiValue = rs.getInt(12);
	      	repeatable = rs.getInt(13);
	      	dateEnd = ac.getDateContext().dateFromDB(rs.getString(14));
	      	order = rs.getInt(15);
	      	// A NULL order becomes -1 before it goes into computeOrder.
	      	if (order == 0) {
	      		order = rs.wasNull() ? -1 : order;
	      	}
	         // The per-attribute multi-value inheritance setting for this container is passed on
	         // to updateInherited.
	         multipleValueOpt = InheritanceAttributes.hasMultiValueInheritance(ac,m_eds.m_container,attrKeyId);
	         // Level comes from the category EntryData; it reflects a stored level only if the CHI
	         // processor set it earlier.
	         EntryData ed = m_eds.getCategoryData(nodeId, true);
	         entryLevel = ed.getEntryLevel();
	         AttrValue av = new AttrValue(vNumeric,dateStarted, vStringS, null, repeatable,dateEnd);
	         // Category rows get their order from computeOrder(order, level), unlike catalog rows,
	         // which multiply by 100.
	         InheritanceValue iv = new InheritanceValue(av,nodeId,parentNodeId,ContainerTypeEnum.CATEGORY_TREE_ENUM,InheritanceValue.computeOrder(order, entryLevel));
				ed.updateInherited(attrKeyId,iv,multiValue, multipleValueOpt, false, refId, refSubId);
			}
         ac.getPerfLog().endIteration(perfEnding);
         return new Object();
		}
	}
   
   
	
	/**
	 * Same column layout as the category variant, plus column 16 naming the target entry. Values
	 * are stored on the plain entry keyed by that id, as catalog-type inheritance.
	 */
	private static class InheritedEntryDataProcessor implements IRsProcessor {      
		HashMap m_entryToDataMap;
		HashMap m_reverseMap;
      EntryDataSet m_eds;

		public InheritedEntryDataProcessor(HashMap map, EntryDataSet eds, HashMap reverseMap) {
         m_entryToDataMap = map;
         m_reverseMap = reverseMap;
         m_eds = eds;
      }

      public Object process(AustinContext ac, ResultSet rs) throws AustinException, SQLException {
      	final String perfEnding = "AbstractRsProcessor::InheritedEntryDataProcessor";
      	ac.getPerfLog().beginIteration(perfEnding);
         int attrKeyId, nodeId, parentNodeId, multiValue, repeatable, eNodeId, order, refId, refSubId;
      	String vStringS, vDateS;
         String vNumericS;
         double vNumeric;
         Date dateStarted;
         Date dateEnd;
         boolean multipleValueOpt;
         while (rs.next()) {
            parentNodeId = rs.getInt(2);
            if (parentNodeId == 0) {
	      		parentNodeId = rs.wasNull() ? -1 : parentNodeId;
	      	}
            nodeId = rs.getInt(3);
            if (nodeId == 0) {
	      		nodeId = rs.wasNull() ? -1 : nodeId;
	      	}
            attrKeyId = rs.getInt(4);
         	if (attrKeyId == 0) {
	      		attrKeyId = rs.wasNull() ? -1 : attrKeyId;
	      	}
	      	
         	//add attrKeyId to the list of inherited data
	        m_eds.m_NodeIdsWithInheritedData.add(attrKeyId + "");
	        vNumeric = GenCtgItaItemAttributesTable.VALUE_NUMERIC_DEFAULT_VALUE;
	        vNumericS = rs.getString(5);
	        vNumericS = vNumericS == null ? GenCtgItaItemAttributesTable.VALUE_STRING_DEFAULT_VALUE : vNumericS;
	        if (!"".equals(vNumericS)) {
	           vNumeric = rs.getDouble(5);
	        }
			    vStringS = "";
	        String vStringRaw = rs.getString(6);
	        if (vStringRaw != null) {
	           vStringS = vStringRaw;
	        }
	        dateStarted = null;
	        vDateS = rs.getString(7);
	        if (vDateS != null) {
	           dateStarted = ac.getDateContext().dateFromDB(vDateS);
	        }
	        refId = rs.getInt(10);
	        if (refId == 0) {
	           refId = rs.wasNull() ? -1 : refId;
	        }
	        refSubId = rs.getInt(11);
	        if (refSubId == 0) {
	           refSubId = rs.wasNull() ? -1 : refSubId;
	        }
	        multiValue = rs.getInt(12);
	        repeatable = rs.getInt(13);
	        dateEnd = ac.getDateContext().dateFromDB(rs.getString(14));
	        order = rs.getInt(15);
	      	// Here the NULL check runs on every row, but the result matches the category variant
	      	// because wasNull is only true for NULL.
	      	order = rs.wasNull() ? -1 : order;

	        multipleValueOpt = InheritanceAttributes.hasMultiValueInheritance(ac,m_eds.m_container,attrKeyId);
	        eNodeId = rs.getInt(16);
	      	// A NULL target becomes -1, and that -1 is still used to look up or create the entry.
	      	eNodeId = rs.wasNull() ? -1 : eNodeId;
	        EntryData ed = m_eds.getEntryData(eNodeId, true);
	        AttrValue av = new AttrValue(vNumeric,dateStarted,vStringS,null,repeatable,dateEnd);
	        // The order is scaled by 100: order 3 gives 300, and a NULL order (-1) gives -100.
	        InheritanceValue iv = new InheritanceValue(av,nodeId,parentNodeId,ContainerTypeEnum.CATALOG_ENUM, order*100);
	        ed.updateInherited(attrKeyId,iv,multiValue, multipleValueOpt,false,refId,refSubId);
			}
         ac.getPerfLog().endIteration(perfEnding);
         return new Object();
		}   
	}
		
	/**
	 * Processor for simple processing of EntryData objects.
	 *
	 */
	private static class EntryDataProcessor implements IRsProcessor {
		HashMap m_entryToDataMap;
      EntryDataSet m_eds;

		public EntryDataProcessor(HashMap map, EntryDataSet eds) {
         m_entryToDataMap = map;
         m_eds = eds;
      }

      public Object process(AustinContext ac, ResultSet rs) throws AustinException, SQLException {
         final String perfEnding = "AbstractRsProcessor::EntryDataProcessor";
         ac.getPerfLog().beginIteration(perfEnding);
         int attrKeyId, nodeId, multiValue, repeatable, refId, refSubId;
			double vNumeric;
			Date vDate;
			Date dateEnd = null;
         // Columns are node, attribute key, number, string, start date, ref id, ref sub id,
         // multi-value, repeatable and end date; NULL ints become -1 through wasNull.
         while (rs.next()) {
            nodeId = rs.getInt(1);
            nodeId = rs.wasNull() ? -1 : nodeId;
            attrKeyId = rs.getInt(2);
            attrKeyId = rs.wasNull() ? -1 : attrKeyId;
         	vNumeric = GenCtgItaItemAttributesTable.VALUE_NUMERIC_DEFAULT_VALUE; 
         	String vNumericS = rs.getString(3);
         	vNumericS = vNumericS == null ? GenCtgItaItemAttributesTable.VALUE_STRING_DEFAULT_VALUE : vNumericS;
         	// Unlike the inherited processors, the number is parsed from text with
         	// Double.parseDouble, so non-numeric text throws NumberFormatException.
         	vNumeric = "".equals(vNumericS) ? GenCtgItaItemAttributesTable.VALUE_NUMERIC_DEFAULT_VALUE : Double.parseDouble(vNumericS);
         	String vStringS = rs.getString(4);
         	vStringS = vStringS == null ? GenCtgItaItemAttributesTable.VALUE_STRING_DEFAULT_VALUE : vStringS;
         	String vDateS = rs.getString(5);
         	// A NULL start date becomes the table's date default rather than null.
         	vDate = vDateS == null ? GenCtgItaItemAttributesTable.VALUE_DATE_DEFAULT_VALUE : ac.getDateContext().dateFromDB(vDateS);
         	refId = rs.getInt(6);
         	refId = rs.wasNull() ? -1 : refId;
         	refSubId = rs.getInt(7);
         	refSubId = rs.wasNull() ? -1 : refSubId;
         	multiValue = rs.getInt(8);
         	repeatable = rs.getInt(9);
         	dateEnd = ac.getDateContext().dateFromDB(rs.getString(10));
         	EntryData ed = m_eds.getEntryData(nodeId, true);
				AttrValue av = new AttrValue(vNumeric, vDate, vStringS, null, repeatable, dateEnd);
	        	// update takes the ref sub id before the ref id, the reverse of updateInherited's
	        	// argument order.
	        	ed.update(attrKeyId, refSubId, refId, av, multiValue);
			}
         ac.getPerfLog().endIteration(perfEnding);
         return new Object();
		}
	}
	
   /**
    * Holds attribute-key column values as text, added by both inherited processors and never
    * removed, except by cleanUp.
    */
   private HashSet m_NodeIdsWithInheritedData;
	private IRsProcessor m_related_item_processor;
	private IRsProcessor m_inherited_chi_processor;
	private IRsProcessor m_inherited_icm_processor;
   private IRsProcessor m_processor;
   private IRsProcessor m_eem_processor;
	/**
	 * RelatedItem to owning EntryData; filled by the related-item processor and read by the ICM
	 * processor.
	 */
	private HashMap m_reverseRelatedItemMap;
	/**
	 * Passed to cleanUpRelated; emptied by both cleanUp and partialCleanUp.
	 */
	private ArrayList al_removedItemsList;
	/**
	 * Category id text to a list of category id text, extended by the CHI processor across calls.
	 */
	private HashMap m_hmCatHierarchyList;
   /**
    * Entry id text, or "CAB_DATA::" plus a category id, mapped to its EntryData; shared with all
    * processors.
    */
   private HashMap m_map;
   private boolean m_isCategory;
   private IContainer m_container;   
}
