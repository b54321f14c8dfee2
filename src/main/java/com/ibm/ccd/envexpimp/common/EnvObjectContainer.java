package com.ibm.ccd.envexpimp.common;

import common.enum_.gen.ExportTypeEnum;
import common.error.AustinException;
import common.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Container Class to hold the enterprise resources to be exported 
 * or to be imported.
 * <p>
 * The resources are HashMapped by resource type. For example, all specs are placed inside
 * an ArrayList object and hashed on key value "SPEC".
 * Only Catalog and Hierarchy Contents are handled differently, the resources are mapped into the
 * Content HashMaps. the hash key is the name of the Catalog or Hierarchy, the hash object is 
 * an ArrayList containing all resources under the Catalog/Hierarchy.
 * <p>
 * A mechanism is provided to allow you to switch between resource type, Catalog Content and Hierarchy
 * Content. First, setType is called to indicate what type of resource you are about to add. setCatalog
 * or setHierarchy could be called specify you are adding to the content of a Catalog or Hierarchy.
 * Catalog or Hierarchy context switching must be done atomically. To change resource type, you must 
 * call setType first, before you start adding to the resource type.
 */
public class EnvObjectContainer {

	public static final String copyright =
		"Licensed Material - Property of Example Corp , 5724-I68. " +
		"(C) Copyright Example Corp. " +
		"2000, 2004 - All Rights Reserved. " +
		"US Government Users Restricted Rights - " +
		"Use, duplication or disclosure restricted by GSA ADP Schedule " +
		"Contract with Example Corp.";

	private int currentObjectCount = 0;
	
	private HashMap hmObj = new HashMap(); // key is the object type Name, {prod,attr etc} value is ArrayList
	
	private String objType = null;
	private static Logger logger = Logger.getLogger(EnvObjectContainer.class.getName());
	
	private String currentCatalog;
	private String currentHierarchy;
	
	private HashMap hmCatalogContent = new HashMap();
	private HashMap hmHierarchyContent = new HashMap();
	
	/**
	 * Gets the boolean value indicate of whether this context
	 * EO Container contains resources of the given type
 
	 * @param type type of enterprise resource to check
	 * @return boolean true if there are resources of this type added to this container, false otherwise
	 */
	public boolean containsObjectsOfType(String type){
		// Returns true when the type has a list in hmObj, or when it names catalog or hierarchy
		// content and at least one such content entry exists.
		if(hmObj.get(type)==null && 
			!(type.equals(ExportTypeEnum.CTGCONTENT_ENUM.db) && hmCatalogContent.size()>0) && 
			!(type.equals(ExportTypeEnum.HIERCONTENT_ENUM.db) && hmHierarchyContent.size()>0))
			return false;
		return true;
	}
	
	/**
	 * Get the number of resources in this container. Catalog/Hierarchy contents are counted.
	 * @return count
	 */
	public int getCurrentObjectCount(){
		return currentObjectCount;
	}
	
	/**
	 * Get Iterator of enterprise resources of the given type.
	 * @param type Resource type to retrieve (defined in ExportTypeEnum)
	 * @return Iterator
	 */
	public Iterator getObjIterator(String type) {
		// Catalog and hierarchy content are never stored in hmObj, so their content types fall
		// through to the key sets below.
		List obl =(ArrayList)hmObj.get(type);
		if( obl!=null)
			return obl.iterator();
		
		if(type.equals(ExportTypeEnum.CTGCONTENT_ENUM.db)){ 
			// Iterates catalog names, not their contents; use getCatalogAttrCol for the items of
			// one catalog.
			return hmCatalogContent.keySet().iterator();
		}
		
		if(type.equals(ExportTypeEnum.HIERCONTENT_ENUM.db)){ 
			return hmHierarchyContent.keySet().iterator();
		}
		// Null, not an empty iterator, for a type with nothing stored.
		return null;
	}
	
	/**
	 * Get resources of the specified type. For Catalog/Hierarchy, a list
	 * consisting of the contained Catalog/Hierarchy is returned
	 * @param type Resource type to get (from ExportTypeEnum)
	 * @return list
	 */
	public List getObjList(String type) throws AustinException {
		List obl = (ArrayList)hmObj.get(type);
		if( obl!=null)
			return obl;
		
		if(type.equals(ExportTypeEnum.CTGCONTENT_ENUM.db)){
			// A fresh copy of the names, so changes to the returned list do not affect the
			// container.
			return new ArrayList(hmCatalogContent.keySet());
		}

		if(type.equals(ExportTypeEnum.HIERCONTENT_ENUM.db)){
			return new ArrayList(hmHierarchyContent.keySet());
		}
		// Null when nothing of this type is stored; the list returned for an hmObj type is the
		// live internal list.
		return null;
	}
	
	/**
	 * Get the types of resources contained in this container
	 * @return Iterator
	 */
	public Iterator getObjTypes() {
		Set hmSet = hmObj.keySet();
		List l = new ArrayList();
		// keySet() of a HashMap is never null, so this test always passes.
		if( hmSet != null)
			l.addAll(hmSet);
		
		if(hmCatalogContent.size()>0)
			l.add(ExportTypeEnum.CTGCONTENT_ENUM.db);
			
		if(hmHierarchyContent.size()>0)
			l.add(ExportTypeEnum.HIERCONTENT_ENUM.db);			
				
		return l.iterator();
	}

	/**
	 * Get the types of resources contained in this container
	 * @return List
	 */
	public ArrayList getObjTypeList() {
		Set hmSet = hmObj.keySet();
		ArrayList l = new ArrayList();
		if( hmSet != null)
			l.addAll(hmSet);
		
		if(hmCatalogContent.size()>0)
			l.add(ExportTypeEnum.CTGCONTENT_ENUM.db);
			
		if(hmHierarchyContent.size()>0)
			l.add(ExportTypeEnum.HIERCONTENT_ENUM.db);			
				
		return l;
	}

	
	/**
	 * Find out how many different types of resource are contained in this container.
	 * Catalog and Hierarchy contents are counted (2 possible entries).
	 * @return int
	 */
	public int getObjTypeSize() {
		int i = 0;
		int j = hmObj.size();
		
		// Each content map adds at most one type: 3 hmObj types plus both content maps gives 5.
		if(hmCatalogContent.size()>0)
			i = 1;
		if(hmHierarchyContent.size()>0)
			i = i+1;	
		return j+i;
	}

/***
 * remove the first occurence of enterprise resource whose string value 
 * matches that of the input object from the container.
 */
	public boolean removeObjectFromList(String type, Object o) throws AustinException{
		boolean flagDeleted = false;
		ArrayList objList = (ArrayList)hmObj.get(type);

		// Delete specified object
		if( objList != null) 
			for(int i = 0; i < objList.size(); i++) {
				// Match is by toString(), so two distinct objects with the same string form are
				// treated as the same resource; o must be non-null.
				if (objList.get(i).toString().equals(o.toString())){
					objList.remove(i);
					// The list is dropped once empty, so getObjList and containsObjectsOfType
					// report the type as absent.
					if( objList == null || objList.size() == 0)  { // no more content
						hmObj.remove(type);
					} else {
						hmObj.put(type, objList);
					}
					flagDeleted = true;
					break;
				}
			}
		// reduce count if something got deleted
		if( flagDeleted) currentObjectCount--;
		return flagDeleted;
	}

	/**
	 * Add a enterprise resource to this container. If an existing resources of 
	 * the same type is contained in the container, the input object is added to list
	 */
	 public void addObject(String type, Object o) throws AustinException{
		ArrayList objList = (ArrayList)hmObj.get(type);
		if( objList == null) objList = new ArrayList();
		// Check if it exist already
		boolean flagFound = false;
		for(int i = 0; i < objList.size(); i++) {
			// Duplicates are detected by toString() within one type only; the same name under
			// another type is added again.
			if (objList.get(i).toString().equals(o.toString())){
				flagFound = true;
				break;
			}
		}
		// if not found, insert into list
		if( !flagFound) {
			objList.add(o);
			hmObj.put(type, objList);
			currentObjectCount++;
		}
	}
	 
	/**
	 * Set the type of resources added to the container until another 
	 * call to setType is executed.
	 * @param String type of resouce to add to using Catalog or Hierarchy
	 * and when calling related add methods
	 * @exception AustinException
	 */	
	 public void setExportType(String type){
		boolean found = false;
		// Throws for any string not listed in ExportTypeEnum.dbNames, including null.
		for (int j=0;j<ExportTypeEnum.dbNames.length;j++){
			if (ExportTypeEnum.dbNames[j].equals(type)){
				found = true;
				break;
			}
		}
		if (!found) throw new AustinException("Type '"+type+"' is not an Export Type");
		setType(type);
	 }
	 /**
	  * Set the type of resources added to the container until another 
	  * call to setType is executed.
	  * @param String type of resouce to add to using Catalog or Hierarchy
	  * and when calling related add methods
	  * @exception AustinException
	  */
	public void setType(String type) throws AustinException{
		objType = type;
		// Changing type always clears the catalog and hierarchy context, so setCatalog or
		// setHierarchy must follow setType, not precede it.
		currentHierarchy = null;
		currentCatalog = null;
	}
	
	/**
	 * Set the Catalog whose content subsequent add calls go to
	 * @param sCatalog
	 */
	public void setCatalog(String sCatalog) {
		currentCatalog = sCatalog;
	}
	
	/**
	 * Get the currently set Catalog (to change the Catalog content)
	 * @return String
	 */
	public String getCatalog() {
		return currentCatalog;
	}
	
	/**
	 * Set the Hierarchy whose content subsequent add calls go to
	 * @param String hierarchy
	 */
	public void setHierarchy(String sName) {
		currentHierarchy = sName;
	}

	/** 
	 * Get the currently set Hierarchy (to change the Hierarchy content)
	 * @return String
	 */
	public String getHierarchy() {
		return currentHierarchy;
	}
	
	/**
	 * Add the input set of keys to define a Map as part of this container
	 * @param String hierarchy
	 */
	public void setHierarchyMap(String hier,String prod){
		
		// Overwrites the current type, so later add() calls go to the hierarchy-map list until
		// setType is called again.
		objType = ExportTypeEnum.HIERARCHYMAPS_ENUM.db;
		
		// Each call stores a single-entry map; pairs are not merged and are not checked for
		// duplicates.
		HashMap hm = new HashMap();
		hm.put(hier,prod);

		ArrayList objList = (ArrayList)hmObj.get(objType);
		if (objList == null) objList = new ArrayList();
		objList.add(hm);
		
		hmObj.put(objType,objList);
		currentObjectCount++;
	}
	
	/**
	 * Set object type: category/item mapping
	 *
	 * @param String category
	 ***/
	public void setItemCategoryMap(String cat,String prod){
		
		// Switches the current type to item/category maps as a side effect, like setHierarchyMap.
		objType = ExportTypeEnum.ITEMCATEGORYMAPS_ENUM.db;
		
		HashMap hm = new HashMap();
		hm.put(cat,prod);

		ArrayList objList = (ArrayList)hmObj.get(objType);
		if (objList == null) objList = new ArrayList();
		objList.add(hm);		
		
		hmObj.put(objType,objList);
		currentObjectCount++;
	}
	
	/**
	 * Add the input string to the currently set content handler.
	 * For instance, if you have put Catalog as the current type and 
	 * cat0 as the catalog, the string will be added to the
	 * content of cat0
	 * @param sName String
	 */
	public void add(String sName) {
		// Without a type set, add() silently ignores the name, even if a catalog or hierarchy is
		// set.
		if (objType == null){
			return;
		}
		// A set catalog wins over a set hierarchy; both are cleared only by setType, so setCatalog
		// followed by setHierarchy still adds to the catalog.
		if (currentCatalog != null) {
			// Catalog content
			ArrayList vs = (ArrayList)hmCatalogContent.get(currentCatalog);
			if (vs == null) vs = new ArrayList();
			vs.add(sName);
			hmCatalogContent.put(currentCatalog,vs);
			currentObjectCount++;
		} else if (currentHierarchy != null) {
			// Hierarchy content
			ArrayList vs = (ArrayList)hmHierarchyContent.get(currentHierarchy);
			if (vs == null) vs = new ArrayList();
			vs.add(sName);
			hmHierarchyContent.put(currentHierarchy,vs);
			currentObjectCount++;
		} else { 
			ArrayList objList = (ArrayList)hmObj.get(objType);
			// Runs after the lookup above, so if SPEC is being added, stale sub-spec lists are
			// removed before the new entry is stored.
			if (checkDuplicateSpec()) return;
			
			if (objList == null) objList = new ArrayList();
			// Unlike addObject, no duplicate check is made here: the same name added twice is
			// stored and counted twice.
			objList.add(sName);
			hmObj.put(objType,objList);
			currentObjectCount++;
		}
	}

	/**
	 * This method is to set a special value of "*" in order to support addition of all catalogs, all hierarchies &
	 * all objects of a particular type
	 * This default value is added as content of the catalog, or hierarchy as is applicable or as content of the
	 * type in case of other objects 
	 */
	public void addAll(){
		if (objType == null) return;

		// Catalog content takes priority: with a catalog set, "*" replaces that catalog's whole
		// list whatever objType is; with no catalog and the CTGCONTENT type, the catalog key
		// itself is "*".
		if ( ( currentCatalog == null && objType.equals(ExportTypeEnum.CTGCONTENT_ENUM.db)) || (currentCatalog != null)) {
			// Catalog content
			ArrayList vs = new ArrayList();
			vs.add("*");
			// put replaces any earlier list for this key, so names added before addAll() are lost
			// while the count still includes them.
			hmCatalogContent.put((currentCatalog!=null)?currentCatalog:"*",vs);
		}else 
		if ( (currentHierarchy == null && objType.equals(ExportTypeEnum.HIERCONTENT_ENUM.db))
				|| (currentHierarchy != null)) {
			// Hierarchy content
			ArrayList vs = new ArrayList();
			vs.add("*");
			hmHierarchyContent.put((currentHierarchy!=null)?currentHierarchy:"*",vs);
		
		}else 
		if (objType.equals(ExportTypeEnum.HIERARCHYMAPS_ENUM.db)){
			HashMap hm = new HashMap();
			hm.put("*","*");

			ArrayList vs = new ArrayList();
			vs.add(hm);
			
			// The list for hierarchy maps is replaced by a single {"*":"*"} map, discarding maps
			// added earlier.
			hmObj.put(objType,vs);
			
		} else { 
			if (checkDuplicateSpec()) return;
			
			// Add Object Type 
			ArrayList vs = new ArrayList();
			vs.add("*");
			hmObj.put(objType,vs);
		}
		// Counts one entry per addAll() call, even when it overwrote existing content.
		currentObjectCount++;
	}

	/***
	 * Check for duplication of spec type
	 * @return true if the current type is a sub spec type and Spec was already added
	 */
	private boolean checkDuplicateSpec(){
		// A sub-spec type is dropped when SPEC is already present, so its items are neither stored
		// nor counted; add() and addAll() return before touching the count.
		if ( (objType.equals(ExportTypeEnum.PRIMARYSPEC_ENUM.db) ||
				objType.equals(ExportTypeEnum.SECONDARYSPEC_ENUM.db) ||
				objType.equals(ExportTypeEnum.FILESPEC_ENUM.db) ||
				objType.equals(ExportTypeEnum.DESTINATIONSPEC_ENUM.db) ||
				objType.equals(ExportTypeEnum.LOOKUPTBLSPEC_ENUM.db) ||
				objType.equals(ExportTypeEnum.SUBSPEC_ENUM.db) || 
				objType.equals(ExportTypeEnum.SCRIPTINPUTSPEC_ENUM.db) ) &&  
			hmObj.containsKey(ExportTypeEnum.SPEC_ENUM.db)){
			// Spec already covers this type; ignore
			return true;
		}
		// if the resource being added is Spec, check if any of the sub specs already exists
		// if so, remove them
		if ( objType.equals(ExportTypeEnum.SPEC_ENUM.db)){
			// Adding SPEC removes every sub-spec list already stored, but currentObjectCount is
			// not reduced for the entries dropped here.
			if (hmObj.containsKey(ExportTypeEnum.PRIMARYSPEC_ENUM.db) && objType.equals(ExportTypeEnum.SPEC_ENUM.db)) hmObj.remove(ExportTypeEnum.PRIMARYSPEC_ENUM.db);
			if (hmObj.containsKey(ExportTypeEnum.SECONDARYSPEC_ENUM.db) && objType.equals(ExportTypeEnum.SPEC_ENUM.db)) hmObj.remove(ExportTypeEnum.SECONDARYSPEC_ENUM.db);
			if (hmObj.containsKey(ExportTypeEnum.FILESPEC_ENUM.db) && objType.equals(ExportTypeEnum.SPEC_ENUM.db)) hmObj.remove(ExportTypeEnum.FILESPEC_ENUM.db);
			if (hmObj.containsKey(ExportTypeEnum.DESTINATIONSPEC_ENUM.db) && objType.equals(ExportTypeEnum.SPEC_ENUM.db)) hmObj.remove(ExportTypeEnum.DESTINATIONSPEC_ENUM.db);
			if (hmObj.containsKey(ExportTypeEnum.LOOKUPTBLSPEC_ENUM.db) && objType.equals(ExportTypeEnum.SPEC_ENUM.db)) hmObj.remove(ExportTypeEnum.LOOKUPTBLSPEC_ENUM.db);
			if (hmObj.containsKey(ExportTypeEnum.SUBSPEC_ENUM.db) && objType.equals(ExportTypeEnum.SPEC_ENUM.db)) hmObj.remove(ExportTypeEnum.SUBSPEC_ENUM.db);
			if (hmObj.containsKey(ExportTypeEnum.SCRIPTINPUTSPEC_ENUM.db) && objType.equals(ExportTypeEnum.SPEC_ENUM.db)) hmObj.remove(ExportTypeEnum.SCRIPTINPUTSPEC_ENUM.db);
		}		
		return false;
	}

	/**
	 * Get the list of producs in a catalog.
	 * @param sCatalog Name of Catalog
	 * @return List of products included in the Catalog
	 */
	public List getCatalogAttrCol(String sCatalog) {
		// Null when the catalog has no content; this is the live list, so changes to it alter the
		// container without changing the count.
		return (ArrayList)hmCatalogContent.get(sCatalog);
	}

	/**
	 * Get the list of producs in a hierarchy.
	 * @param sHier Name of Hierarchy
	 * @return List of products included in the Hierarchy
	 */
	public List getHierarchyAttrCol(String sHier) {
		return (ArrayList)hmHierarchyContent.get(sHier);
	}
	/**
	 * Returns the obj Type
	 * @return the current resource type
	 */
	public String getCurrentType() {
		return this.objType;
	}

}
