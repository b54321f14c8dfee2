/*
 * Declares the contract for a category tree: it hands out single categories, category sets and
 * caches, creates and saves categories, reports locking and mapping state, and holds tree-level
 * settings such as type, spec, display and path attributes. Many lookups have an overload with
 * ignoreParentChildRelationships, so a caller can fetch nodes without their parent and child
 * links. Categories created through newCategory or buildCategory are written with toDB, which
 * takes the acting user id and a SaveEventTypeEnum. Links to other trees go through
 * ICategoryTreeMap objects, one for each destination tree and, through a version number, for past
 * states of that link.
 */
package com.ibm.ccd.content.interfaces;

import com.ibm.ccd.element.interfaces.IContainer;
import com.ibm.ccd.element.interfaces.IEntry;
import com.ibm.ccd.element.interfaces.INode;
import com.ibm.ccd.element.interfaces.ISpec;

import common.context.AustinContext;
import common.enum_.gen.CategoryTreeTypeEnum;
import common.enum_.gen.SaveEventTypeEnum;
import common.error.AustinException;
import common.fastcollections.FastIntArrayList;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

public interface ICategoryTree extends IContainer
{
   public static final String copyright = "Licensed Material - Property of Northwind , 5724-I68. (C) Copyright Northwind Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Corp.";

   /**
    * A shared zero-length array; a zero-length array has no elements to change, so every caller
    * can use the same instance.
    */
   public static final ICategoryTree[] EMPTY_ARRAY = new ICategoryTree[0];

   /**
    * A named true for boolean arguments, so a call reads as WITH_ROOT instead of a bare true.
    */
   public static final boolean WITH_ROOT = true;

   /**
    * A key name for looking up the maximum category name length.
    */
   public static final String CATEGORY_NAME_MAX_LENGTH_KEY =
      "CATEGORY_NAME_MAX_LENGTH";

   //------------------------------------------------------------
   // gettors
   //------------------------------------------------------------

   //------------------------------------------------------------
   // Sets up a new root category for this category tree.
   //------------------------------------------------------------
   public void setNewRootCategory() ;

   public  String getCategoryTreeType();
   public  CategoryTreeTypeEnum getCategoryTreeTypeEnum();
   /**
    * The overloads below narrow the set by level, primary key, attribute value or path; each but
    * the path form takes ignoreParentChildRelationships.
    */
   public  ICategorySet getCategorySet() throws AustinException;
   public  ICategorySet getCategorySet(
      boolean ignoreParentChildRelationships) throws AustinException;
   public  ICategorySet getCategorySetByLevel(int level,
      boolean ignoreParentChildRelationships) throws AustinException;
   public  ICategorySet getCategorySetByPrimaryKey(String primaryKey,
      boolean ignoreParentChildRelationships) throws AustinException;
   public  ICategorySet getCategorySetByAttributeValue(final String field,
      final String value,
      boolean ignoreParentChildRelationships) throws AustinException;
   public  ICategorySet getCategorySetByFullNamePath(final ArrayList path,
      final String delim) throws AustinException;
   public ICategorySet getCategoriesHavingStandAloneSpec(int specId) throws AustinException;
   public  ICategorySet getCategoriesHavingItemSecondarySpec(int specId) throws AustinException;
   /**
    * noGrowth and cacheSize set how large the returned cache may become; ICategoryCache itself
    * defines a default and a minimum size of 100.
    */
   public  ICategoryCache getCategoryCache(int cacheSize, boolean noGrowth) throws AustinException;
   public  int getRootCategoryId() throws AustinException;

   /**
    * The root can be fetched as an object here or as an int id through getRootCategoryId.
    */
   public  ICategory getRootCategory() throws AustinException;
   public  ICategory getRootCategory(
      boolean ignoreParentChildRelationships) throws AustinException;

   public  ICategory getCategory(final int ctgId) throws AustinException;
   /**
    * cfpLoad and ignoreParentChildRelationships control what is loaded with the category; the
    * one-argument form leaves both to the implementation.
    */
   public  ICategory getCategory(final int ctgId, boolean cfpLoad
      , boolean ignoreParentChildRelationships)
      throws AustinException;
   public  ICategory getCategoryByPath(final String fullPath,
      final String delim) throws AustinException;
   public  ICategory getCategoryByPath(final String fullPath, final String delim,
      boolean cfpLoad, boolean ignoreParentChildRelationships) throws AustinException;
   
   /**
    * Same parameters as the getCategoryByPath overload above; the two are separate methods, so
    * callers choose one explicitly.
    */
   public  ICategory getCategoryByPathNoCfp(final String fullPath, final String delim,
      boolean cfpLoad, boolean ignoreParentChildRelationships) throws AustinException;
   /**
    * Returns only the int id for a path, not a loaded ICategory.
    */
   public  int getCategoryIdByPath(final String fullPath,
      final String delim) throws AustinException;
   /**
    * Returns an IEntry, not an ICategory, so callers must cast when they need category methods.
    */
   public IEntry getEntryByPrimaryKey(String primaryKey, boolean isRevealLoadInitiated,
       boolean ignoreParentChildRelationships) throws AustinException;
   public ArrayList getCatIdsAtLevel(int level) throws AustinException;

   //------------------------------------------------------------
   // settors
   //------------------------------------------------------------
   public void setObjectGroupId(int objectGroupId);

   //------------------------------------------------------------
   // create new category variant apis
   //------------------------------------------------------------

   /**
   * creates a new category with the given name and code
   */
   public ICategory newCategory(final String name, final String code)
      throws AustinException;

   /**
   * creates a new category with the given name and code, optionally
   * linked to the target
   */
   public ICategory newCategory(final String name, final String code,
      boolean linkToTarget)
      throws AustinException;

   /**
   * builds a category for use from scripts
   */
   public ICategory scriptBuildCategory(final String csv, final String delim,
      final String path) throws AustinException;


   //------------------------------------------------------------
   // saving
   //------------------------------------------------------------
   public void toDB(int aUserId, List categories, SaveEventTypeEnum saveEventType)
   throws AustinException;

   /**
    * Extends the first toDB with a map of context facts and a boolean flag, both passed through to
    * the save.
    */
   public void toDB(int aUserId, List categories, HashMap ssiContextFacts,
      boolean lc, SaveEventTypeEnum saveEventType) throws AustinException;

   //------------------------------------------------------------
   // locking
   //------------------------------------------------------------
   public boolean isModifiable() throws AustinException;
   /**
    * Paired with isModifiable; both can throw, so a check may itself fail.
    */
   public boolean isLocked() throws AustinException;

   //------------------------------------------------------------
   // mapping
   //------------------------------------------------------------
   public boolean isMapped() throws AustinException;

   /**
    * Read form; the overload itemsOnlyOnLeaves(boolean) further down writes the same setting under
    * the same name.
    */
   public boolean itemsOnlyOnLeaves();

   public ArrayList getMappedCategoryTreeList()
      throws AustinException;

   /**
    * Returns the map from this tree to the destination tree aDst; the overload below takes a
    * version number to reach an earlier state.
    */
   public ICategoryTreeMap getCategoryTreeMap(ICategoryTree aDst)
   throws AustinException;
   public ICategoryTreeMap getCategoryTreeMapByVersion(
      ICategoryTree remoteCategoryTree, int versionNumber)
      throws AustinException;

   //------------------------------------------------------------
   // settors
   //------------------------------------------------------------
   public void setName(String value) throws AustinException;
   /**
    * The type can be set either as a raw String or as a CategoryTreeTypeEnum, matching the two
    * getters.
    */
   public void setCategoryTreeType(String value) throws AustinException;
   public void setCategoryTreeTypeEnum(CategoryTreeTypeEnum value)
      throws AustinException;
   /**
    * Single-value and multi-value setters for tree attributes; setAttributes takes a whole map at
    * once.
    */
   public void setAttributeValue(final String key, final String value);
   public void addToAttributeValues(final String key, final String value);
   public void setAttributeValues(final String key, final ArrayList values);
   public void deleteAttribute(final String key);
   public void setAttributes(HashMap attributeMap);
   public void setSpec(ISpec spec) throws AustinException;
   public void itemsOnlyOnLeaves(boolean value);

    /**
    * Method in charge of setting the inheritance option (true/false) depending
    * on the value of inheritItems.
    */
   public void setInheritanceOption(boolean inheritItems);

   /**
    * Moves the tree to a stored version by number, while revert(int) further down counts versions
    * back from the current one.
    */
   public void rollbackToVersion(int versionNumber) throws AustinException;

   public int getPercentCompleted();
   public AustinContext getContext();
   public int getCategoryNameMaxLength() throws AustinException;
   /**
    * Returns a String, as ICategory.checkCanDelete does, so callers can inspect the result before
    * deleting categoryId.
    */
   public String checkIfCanDelete(int categoryId)
      throws AustinException;
   public void revert(int numVersions) throws AustinException;
   public void enforceGetCategoryByIdInvariance();
   /**
    * Takes a FastIntArrayList of the new entry's child ids along with the name and csv text.
    */
   public ICategory buildCategory(String name, String csv, FastIntArrayList newEntryChildren)
       throws AustinException;

   /**
    * The display attribute can be set as an INode or by its id string.
    */
   public void setDisplayAttribute(INode displayAttribute );
   public void setDisplayAttributeId(String displayAttributeId );

   /**
    * Sets the path attribute.
    */

   public void setPathAttribute(
      INode pathAttribute) throws AustinException;


   public INode getPathAttribute() throws AustinException;;


   public void setRootCategory (
      ICategory rootCategory);

   /**
    * Builds display paths for one category id; the next method does the same for a collection and
    * takes a languageId instead of catlagHierarchyId.
    */
   public List getDisplayPathsForCategory(
      int categoryId, int catlagHierarchyId, String pathAttrId,
      String displayAttrId, String rootDisplayName);

   public List getDisplayPathsForCategories(
     Collection ctgColl, int languageId, String pathAttrId,
     String displayAttrId, String rootDisplayName);

} // end public interface ICategoryTree extends IContainer
