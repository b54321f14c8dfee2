/*
 * Declares the contract for one category node within a category tree: its identity and tree, its
 * parent and child links, the item specs and secondary specs attached to it, its system
 * attributes, its mappings to categories in other trees, and the ordering of entries per catalog.
 * Because it extends IEntry, a category can be passed wherever an entry is expected. Several
 * queries come in overloads that add an ICatalog or an ICategoryCache, so a caller can narrow
 * results to one catalog or route parent lookups through a shared cache. The system-attribute
 * accessors and the markFor...Update methods declare no checked exception, while most other
 * mutators declare AustinException.
 */
package com.ibm.ccd.content.interfaces;

import com.ibm.ccd.element.interfaces.IContainer;
import com.ibm.ccd.element.interfaces.IEntry;
import com.ibm.ccd.element.interfaces.ISpec;

import common.error.AustinException;
import common.util.MultiTypeList;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public interface ICategory extends IEntry
{
    public static final String copyright = "Licensed Material - Property of Northwind , 5724-I68. (C) Copyright Northwind Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Corp.";

    /**
     * A single private-use Unicode character (U+F8FF), which ordinary text rarely contains, so it
     * can separate parts of one stored string.
     */
    public static final String m_DB_INTERNAL_DELIM = "\uf8ff";

    /**
     * Held as a String, while the spec-id parameters in this interface are int, so comparing it
     * with them needs a conversion such as Integer.parseInt.
     */
    public static final String m_ALL_CATALOG_ITEM_SPEC = "-3";

    public static final String m_CATEGORY_SPEC_CATALOG_PREFIX = "spec_ctg_";

    public static final String m_LOCALE_DISPLAY_NAME_PREFIX =
       "locale_display_name_";

    //------------------------------------------------------------
    // gettors
    //------------------------------------------------------------
    public String getCode ();
    /**
     * The category is tied to its tree both by numeric id here and by object in the next method.
     */
    public int getCategoryTreeId ();
    public ICategoryTree getCategoryTree ();
    public String getCollabInfo();
    public String getPrettyName()throws AustinException;
    /**
     * Ids come back as a MultiTypeList rather than loaded categories, so callers can test links
     * without fetching each node.
     */
    public MultiTypeList getChildrenIds();
    public MultiTypeList getParentIds();
    public boolean hasChildren();
    public HashMap getChildren() throws AustinException;
    /**
     * Unlike the no-argument overload, which returns a HashMap, this one returns an ArrayList and
     * can be limited to one catalog and to active categories.
     */
    public ArrayList getChildren(boolean full, final ICatalog catalog,
       boolean includeInactiveCategories) throws AustinException;
    public HashMap getParents() throws AustinException;
    /**
     * Same as getParents() but lookups may be served from the given cache, which helps when many
     * categories of one tree are walked.
     */
    public HashMap getParents(ICategoryCache cache)
       throws AustinException;
    /**
     * The touched list is passed through the call so the nodes already copied can be recorded.
     */
    public IEntry cloneEntry(boolean isRootCall, IContainer container,
       ArrayList touched);
    public MultiTypeList getItemSpecIds ();
    /**
     * The ICatalog argument narrows the ids to the specs that apply in that catalog.
     */
    public MultiTypeList getItemSpecIds (ICatalog catalog);
    public boolean isItemSpecValidForAllCtgs(int specId) ;
    /**
     * Inverse lookup from one item spec id to the ids of categories carrying it.
     */
    public ArrayList getCtgIdsForItemSpecId(int specId) ;

    /**
     * use to find out if this object represents a category that has not been
     * saved to the database
     */
    public boolean isNewCategory();

    public ArrayList getItemSpecs() throws AustinException;
    /**
     * includeAll chooses whether every item spec is returned rather than only those that apply to
     * the catalog.
     */
    public ArrayList getItemSpecs(final ICatalog catalog,
       boolean includeAll) throws AustinException;
    public IItemSet getItems(final ICatalog catalog) throws AustinException;
    public ArrayList getLevels();

    /**
     * Returns the full paths of the category, joined with the given
     * delimiter.
     */
    public ArrayList getFullPaths(String delim, boolean isCanonical)
       throws AustinException;

    /**
     * Returns a sorted list of display paths and their corresponding
     * raw paths, based on the given display and path attributes.
     */
    public List getFullDisplayPathsAndRawPathsSorted ( String delimString,
       String displayFieldname, String pathFieldname) throws AustinException;

    public List getFullParentDisplayPathsAndRawPathsSorted (
       String delimString, String displayFieldname,
       String pathFieldname)
       throws AustinException;

    //------------------------------------------------------------
    // settor
    //------------------------------------------------------------
    public void setIdForClone() throws AustinException;
    /**
     * The boolean overload below lets the caller also state whether the child's descendants come
     * along.
     */
    public void addChild( ICategory ctg) throws AustinException;
    public void addChild( ICategory ctg, boolean includeDescendants)
       throws AustinException;
    public void removeItemSpecById(int specId) throws AustinException ;
    public void removeItemSpec(ISpec spec) throws AustinException ;
    /**
     * Specs can be added as objects or by int id, each with the list of catalogs they apply to.
     */
    public void addItemSpec(ISpec spec, ArrayList catalogs)
       throws AustinException;
    public void addItemSpecById(int specId, ArrayList catalogs)
       throws AustinException;
    public ArrayList getSecondarySpecsDefiningMyAttrs()
       throws AustinException;
    public MultiTypeList getSecondarySpecIdsDefiningMyAttrs();
    public void addSecondarySpecDefiningMyAttr(ISpec spec)
       throws AustinException;
    /**
     * isRootCall separates the outermost call from calls made for other nodes during one
     * operation; the one-argument form leaves that choice to the implementation.
     */
    public void addSecondarySpecDefiningMyAttr(ISpec spec, boolean isRootCall)
       throws AustinException;
    public HashSet getChangedEntryNodes() throws AustinException;
    public void addSecondarySpecDefiningMyAttrById(int specId)
       throws AustinException;
    public void addSecondarySpecDefiningMyAttrById(int specId,
       boolean isRootCall) throws AustinException;
    public void removeSecondarySpecDefiningMyAttrsById(int specId)
       throws AustinException;
    public void removeSecondarySpecDefiningMyAttrs(ISpec spec)
       throws AustinException;
    /**
     * Returns a String rather than a boolean, so callers can check it before delete() and report
     * the result.
     */
    public String checkCanDelete() throws AustinException;
    public void delete() throws AustinException;
    public void markForAttribUpdate();
    /**
     * removeGrandchildren controls whether deeper levels are dropped as well as direct children.
     */
    public void markForPathUpdate(boolean removeGrandchildren);
    public void removeChild(ICategory ctg) throws AustinException;
    public MultiTypeList getMappedCategoryIds() throws AustinException;
    public ArrayList getMappedCategories() throws AustinException;
    public ArrayList getMappedCategoriesForCategoryTreeId(
       int categoryTreeId) throws AustinException;
    public void deleteSysAttribute(final String attr);
    public void addToSysAttributeValues(final String attr, final String val);
    public void setSysAttributeValue(final String attr, final String val);
    public void setSysAttributeValues(
       final String attr, final ArrayList vals);
    public String getSysAttributeValue(final String attr);
    public ArrayList getSysAttributeValues(final String attr);
    public boolean hasDescendant(int categoryId) throws AustinException;
    public boolean isRoot() throws AustinException;
    public void onSaveCopyItemsFrom(ICategory ctg);
    public void onSavePushItemSpecToCousins(ISpec spec);
    public void onSavePushItemSpecToChildren(ISpec spec);
    public void revert() throws AustinException;
    public void setPathAttribute(String field);
    public String getPathAttributeValue();
    public void mapToCategories( Collection mappedCategories,
       boolean isRootCall);
    /**
     * Returns an int position after moving this entry before or after anchorEntry in catalog c;
     * getEntryPosition reads such a position back.
     */
    public int reorderEntry(final ICatalog c, final IEntry anchorEntry,
       int anchorPos, boolean moveIsAfterAnchor) throws AustinException;
    public int getEntryPosition(final ICatalog c, final IEntry anchorEntry)
       throws AustinException;

} // end public interface ICategory extends IEntry
