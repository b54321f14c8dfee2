package com.ibm.ccd.content.interfaces;

import com.ibm.ccd.element.common.AttrValue;
import com.ibm.ccd.element.interfaces.IEntry;

import common.enum_.gen.SaveEventTypeEnum;
import common.error.AustinException;
import common.util.MultiTypeList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * An item is an entry held in one catalog, with category membership, attribute values, links to
 * items in other catalogs, and persistence through toDB.
 */
public interface IItem extends IEntry {
	
    /*
     * This method returns the catalog Id for the item
     */
    public int getCatalogId();
    
    /*
     * This method returns the catalog associated with the item
     */
    public ICatalog getCatalog();
    
    /*
     * This method returns the primary key for the item. If specified, the catalog name
     * is prefixed.
     */
    public String getPrimaryKey(boolean includeCatalogName) throws AustinException;
    
    /*
     * This method returns true if the item is in a category
     */
    public boolean hasCategories() throws AustinException;
    
    /*
     * This method returns true if the item has categories in the specified category tree
     */
    public boolean hasCategoriesForCategoryTreeId(int catTreeId) throws AustinException;
    
     /**
      * Returns every category the item belongs to, across all category trees; the tree-specific
      * overloads narrow this to one tree.
      */
     public ArrayList getCategories() throws AustinException;
  
    
    /*
     * This method returns an arraylist of all the categories of this item
     */
    public ArrayList getCategoriesForCategoryTreeId(int catTreeId) throws AustinException;
    
    /*
     * This method returns an arraylist of all the categories of this item in the parm category tree id
     * If a CategoryCache is passed, the item will first check in the cache. If it finds the category then
     * it will return it. Otherwise, it will populate the cache.
     */
    public ArrayList getCategoriesForCategoryTreeId(int catTreeId,ICategoryCache catCache) throws AustinException;
    
    /*
     *  This method returns if the item is categorized into the given category.
     */
    public boolean containsCategory(int category_id);
    
    /*
     * This method returns a MultiTypeList of the category ids of this item
     */    
    public MultiTypeList getCategoryIds() throws AustinException;
    
     /**
      * Returns the parent category ids of the item's categories as a List, not the item's own
      * category ids.
      */
     public List getParentCategoryIds() throws AustinException;
    
    /* This method returns an ArrayList of the category ids of this item in the given category tree
     */      
    public ArrayList getCategoryIdsForCategoryTreeId(int catTreeId) throws AustinException;
    
    /**
     * Builds category paths starting from rootKey; onlyFullCats controls whether partial paths are
     * left out.
     */
    public ArrayList getCategoryPaths(String rootKey, boolean onlyFullCats) throws AustinException;
       
    public ArrayList getCategoryPathsForCategoryTreeId(int catTreeId,String rootKey, boolean onlyFullCats) throws AustinException;
    
    /**
     * Returns a single value for the attribute id; use getAttributeValues for attributes that can
     * hold several values.
     */
    public AttrValue getAttributeValue(int attrId) throws AustinException;
  
    public ArrayList getAttributeValues(int attrId) throws AustinException;
  
    /**
     * Resolves an attribute through a spec map path, so the caller can name the attribute in
     * another spec's terms.
     */
    public AttrValue getAttributeValueForMappedSpecAttributePath(ISpecMap specMap, String mappedSpecAttrPath) throws AustinException;
    
    public ArrayList getAttributeValuesForMappedSpecAttributePath(ISpecMap specMap, String mappedSpecAttrPath) throws AustinException;
  
    public HashSet getChangedEntryNodes() throws AustinException;
  
    /**
     * The no-argument overload returns only the entry nodes changed since load; returnAllNodes
     * widens the result.
     */
    public HashSet getChangedEntryNodes(boolean returnAllNodes) throws AustinException;
  
    public ArrayList getOrderedCategorySpecificAttributeList() throws AustinException;
  
    
    public ArrayList getOrderedCategorySpecificAttributeNodeList() throws AustinException;
    
    public ArrayList getOrderedCategorySpecificAttributePathList() throws AustinException;
    
    /**
     * Changes the item's identity; setting it on an item already saved can point later saves at a
     * different row.
     */
    public void setId(int itmId);       
    
    
    
    
    public void setPrimaryKey(String primaryKey) throws AustinException;
    

    public void removeFromCategoryMap(ArrayList catList) throws AustinException;
    
    public void removeFromCategoryMap(ICategory cat) throws AustinException;
    
    /**
     * Each add overload also takes keepPrimary, which decides whether the item's current primary
     * category is kept.
     */
    public void addToCategoryMapAndCCMCategories(ArrayList catList) throws AustinException;
    
    public void addToCategoryMapAndCCMCategories(ICategory cat) throws AustinException;
    
    public void addToCategoryMapAndCCMCategories(ArrayList catList, boolean keepPrimary) throws AustinException;
    
    public void addToCategoryMapAndCCMCategories(ICategory cat, boolean keepPrimary) throws AustinException;
    
    /**
     * Adds only to the category map, unlike addToCategoryMapAndCCMCategories, which updates both.
     */
    public void addToCategoryMap(ICategory cat) throws AustinException;
    
    /**
     * Moves the item into the listed categories, as opposed to adding to its current ones.
     */
    public void moveToCategories(ArrayList catList) throws AustinException;
    
    /**
     * Recategorizes only within the given category tree; categories in other trees are left as
     * they are.
     */
    public void recategorizeToCategoriesWithinCtr(ICategoryTree ctr, ArrayList catList) throws AustinException;
    
    /**
     * Saves the item under schedule schId; chkLock lists entries whose locks are checked, and the
     * int result comes from the save.
     */
    public int toDB(int schId, List chkLock, SaveEventTypeEnum eventType) throws AustinException;
    
    /**
     * The recursive flag extends the save beyond this item itself.
     */
    public int toDB(int schId, List chkLock,boolean recursive, SaveEventTypeEnum eventType) throws AustinException;
    
    public int toDB(int schId, SaveEventTypeEnum eventType) throws AustinException;
    
    /*
     * This method returns an arraylist of all the category specs of this item
     */
    public ArrayList getCategorySpecs() throws AustinException;
    
    /*
     * This method returns a MultiTypeList of all the category spec ids of this item
     */
     public MultiTypeList getCategorySpecIdsList() throws AustinException;
    
    /*
     * This method returns the linked entries for an item
     */
    public HashMap getLinkedItems() throws AustinException;
 
    /*
     * This method returns the linked entries for an item mapped to the category they are
     * linked through
     */
    public HashMap getCtgNameToLinkedItemHashMap() throws AustinException;
 
    /*
     * This method returns a linked entry for an item
     */
    public IItem getLinkedItemByCatalogName(String catName) throws AustinException;

     
    /*
     * This method sets a value for the items attribute
     */  
   public void setAttributeValueUsingPath(String path, String value) throws AustinException;
   

    /**
     * Sets an attribute by id; setAttributeValueUsingPath sets it by attribute path with a string
     * value instead.
     */
    public void setAttributeValue(int attributeIdToAdd, AttrValue attrVal) throws AustinException;
        
    /*
     * This method sets the items attribute value for a given attribute from another specification.
     */
    public void setAttributeForMappedSpecAttributePath(ISpecMap specMap, String attrPathToAdd, String value) throws AustinException;
        
    /**
     * Returns the items that link to this item, the reverse of getLinkedItems.
     */
    public ArrayList getItemsLinkedToThisItem() throws AustinException;
    
    public IItem getLinkedItemForNode(int nodeId) throws AustinException;
        
    public IItem getLinkedItemForNode(String nodeLabel) throws AustinException;
    
    /**
     * The index selects one link when the node holds several values.
     */
    public IItem getLinkedItemForNode(int nodeId, int index) throws AustinException;
    
    /**
     * Reads and writes a flag carried on the item; only the getter and setter are shown here.
     */
    public void setMergeDbIcmFlag(boolean status);
    public boolean getMergeDbIcmFlag();
    /**
     * When set, category-specific attributes are ignored for this item.
     */
    public void setIgnoreCategorySpecificAttributes(boolean ignore);
    
    /**
     * Reports whether the item may be recategorized.
     */
    public boolean canRecategorize();
    
        public static final String copyright =
    	 	  "Licensed Material - Property of Sample Vendor , 5724-I68. "
    	 	+ "(C) Copyright Sample Vendor 2000, 2004 - All Rights Reserved. "
    	 	+ "US Government Users Restricted Rights - Use, duplication or "
    	 	+ "disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";
   
  }
