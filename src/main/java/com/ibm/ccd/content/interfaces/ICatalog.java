package com.ibm.ccd.content.interfaces;

import com.ibm.ccd.element.interfaces.IContainer;
import com.ibm.ccd.element.interfaces.INode;
import com.ibm.ccd.element.interfaces.ISpec;

import common.enum_.gen.CatalogTypeEnum;
import common.error.AustinException;
import common.gendb.GenCtgOrdOrdering;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The <b>ICatalog</b> interface represents a catalog container.
 */
public interface ICatalog extends IContainer {
    // Constants
    // ------------------------------------------------------------------------------------
    public static final String copyright = "Licensed Material - Property of Example Corp. (C) Copyright Example Corp. All Rights Reserved.";

    /**
     * A shared zero-length array that callers can return instead of allocating a new empty array.
     */
    public static final ICatalog[] EMPTY_ARRAY = new ICatalog[0];

    // Methods
    // ------------------------------------------------------------------------------------

    /*
     * Create a new item in null state (not yet in DB).
     */
    public IItem newItem() throws AustinException;

    /*
     * Create a new item in null state (not yet in DB).
     */
    public IItem newItem(boolean objectIsNew, boolean handleChildGen) throws AustinException;

    /*
     * Return the associated catalog type.
     */
    public CatalogTypeEnum getCatalogTypeEnum();

    /*
     * Return the associated primary tree.
     */
    public ICategoryTree getPrimaryCategoryTree() throws AustinException;

    /*
     * Return the id of the primary category tree.
     */
    public int getPrimaryCategoryTreeId() throws AustinException;

    /*
     * Get the list of category trees id's that exist for this catalog.
     */
    public ArrayList getCategoryTreeListIds() throws AustinException;

    /*
     * Get the list of category trees that exist for this catalog.
     */
    public ArrayList getCategoryTreeList() throws AustinException;

    /*
     * Return an associated CategoryTree based on its id.
     */
    public ICategoryTree getCategoryTree(int categoryTreeId) throws AustinException;

    /*
     * Return a HashMap containing the 'user visible' attribute name / value pairs.
     */
    public HashMap getUserVisibleAttributes();

    /*
     * Return whether ordering is enabled.
     */
    public boolean getOrdered() throws AustinException;

    /*
     * Return the GenCtgOrdOrdering object for the given tree.
     */
    public GenCtgOrdOrdering getOrdering(ICategoryTree tree) throws AustinException;

    /*
     * Get all category spec attributes.
     */
    public String[][] getCategorySpecs() throws AustinException;

    /*
     * Get the category spec attributes for a category.
     */
    public String[][] getCategorySpecs(int categoryId) throws AustinException;

    /*
     * Get the category spec ids for given items.
     */
    public int[] getCategorySpecIdsForItems(int[] itemIds) throws AustinException;

    /*
     * Return all the secondary attributes of the categories.
     */
    public ArrayList getCategorySecondaryAttributes() throws AustinException;

    /*
     * Return all the category's specific attributes.
     */
    public ArrayList getCategorySpecificAttributes() throws AustinException;

    /*
     * Return all the attributes that are specific to the category tree.
     */
    public ArrayList getCategoryTreeSpecificAttributes() throws AustinException;

    /*
     * Set the name of the ICatalog.
     */
    public void setName(String catalogName) throws AustinException;

    /*
     * Set the catalog type of the ICatalog.
     */
    public void setCatalogType(String catalogType) throws AustinException;

    /*
     * Set the catalog type of the ICatalog.
     */
    public void setCatalogTypeEnum(CatalogTypeEnum catalogTypeEnum) throws AustinException;

    /*
     * Set the Spec of the ICatalog.
     */
    public void setSpec(ISpec spec) throws AustinException;

    /*
     * Add a category tree to the list of category trees of this catalog.
     */
    public void addToCategoryTreeList(ICategoryTree categoryTree) throws AustinException;

    /*
     * Remove a category tree from the list of category trees of this catalog.
     */
    public void removeFromCategoryTreeList(ICategoryTree categoryTree) throws AustinException;

    /*
     * Set the attributes from the passed in HashMap argument into this Catalog.
     */
    public void setAttributes(HashMap attributes);

    /*
     * Set the associated attribute.
     */
    public void setAttributeValue(String key, String value) throws AustinException;

    /*
     * Add the argument value String to the attribute identified by the key argument.
     */
    public void addToAttributeValues(String key, String value);

    /*
     * Set the values of the attribute identified by the key argument.
     */
    public void setAttributeValues(String key, ArrayList value);

    /*
     * Delete the attribute value stored at the key argument.
     */
    public void deleteAttribute(String key);

    /*
     * Set the Object Group Id.
     */
    public void setObjectGroupId(int objectGroupId);

    /*
     * Set the ordered flag.
     */
    public void setOrdered(boolean ordered) throws AustinException;

    /*
     * Set a new primary category tree for this catalog.
     */
    public void setPrimaryCategoryTree(ICategoryTree categoryTree) throws AustinException;

    /*
     * Write this catalog and attributes to the database.
     */
    public void toDB(int operation) throws AustinException;

    /*
     * Return whether this catalog is modifiable.
     */
    public boolean isModifiable() throws AustinException;

    /*
     * Return whether this catalog is locked.
     */
    public boolean isLocked() throws AustinException;

    /*
     * Return if this is a Catalog or not.
     */
    public boolean isCatalog() throws AustinException;

    /*
     * Return if this is a Lookup Table or not.
     */
    public boolean isLkp() throws AustinException;

    /*
     * Get an item by its ID.
     */
    public IItem getItemById(int itemId) throws AustinException;

    /*
     * Finds the items associated with this catalog for a given attribute and value.
     */
    public IItemSet getItemSetByAttributeValue(String attributeName, String attributeValue, boolean retrieveInactive) throws AustinException;

    /**
     * Return an item collection for given catalog only.
     */
    public IItemSet getItemSet(boolean retrieveInactive) throws AustinException;

    /*
     * Returns whether an item with the given primary key value exists in this catalog.
     */
    public boolean containsByPrimaryKey(String primaryKey) throws AustinException;

    /*
     * Gets the item id for the given primary key.
     */
    public int getItemIdByPrimaryKey(String primaryKey) throws AustinException;

    /*
     * Return the linkingNode for a given child catalog.
     */
    public INode getLinkingNode(ICatalog childCatalog) throws AustinException;

    /*
     * Return a list of linking nodes for a given child catalog.
     */
    public ArrayList getLinkingNodes(ICatalog childCatalog) throws AustinException;

    /*
     * Returns the linked catalog object for the given catalog id.
     */
    public ICatalog getLinkedCatalogById(int catalogId) throws AustinException;

    /*
     * Returns the linked catalog object for the given catalog name.
     */
    public ICatalog getLinkedCatalogByName(String catalogName) throws AustinException;

    /*
     * Returns a HashMap of the linked catalogs.
     */
    public HashMap getLinkedCatalogs() throws AustinException;

    /*
     * Returns the linked catalogs keyed by id.
     */
    public HashMap getLinkedCatalogsWithId() throws AustinException;

    /*
     * Returns the linked catalogs keyed by name.
     */
    public HashMap getLinkedCatalogsWithName() throws AustinException;

    /*
     * Returns a HashMap of catalogs.
     */
    public HashMap getCatalogMap() throws AustinException;

    /*
     * Add a Linked Catalog.
     */
    public void addLinkedCatalog(int catalogId, int nodeId, int version) throws AustinException;

    /*
     * Add a Linked Catalog.
     */
    public void addLinkedCatalog(int catalogId, String catalogName, String nodeId) throws AustinException;

    /*
     * Delete the linked Catalog with the given Id.
     */
    public void deleteLinkedCatalog(int catalogId) throws AustinException;

    /*
     * Has Linked Catalogs?
     */
    public boolean hasLinkedCatalogs() throws AustinException;

    /*
     * Get Linked Catalog by Node-Id.
     */
    public ICatalog getLinkedCatalogForNode(int nodeId) throws AustinException;

    /*
     * Indicates whether categories of this catalog need to be locked while saving items or not
     */
    public boolean bLockCategoriesForItemSave();

    /*
     * Returns the key node id for inheritance.
     */
    public int getInheritanceKeyNodeId() throws AustinException;

    /*
     * Set the key node id for inheritance.
     */
    public void setInheritanceKeyNodeId(int nodeId) throws AustinException;

    /*
     * Is an inheritance defined for this catalog?
     */
    public boolean hasInheritanceDefined() throws AustinException;

    /*
     * Returns whether the primary key of the catalog is the same as the inheritance key.
     */
    public boolean arePrimaryKeyInhertanceKeySame() throws AustinException;

    /*
     * Delete this catalog.
     */
    public boolean deleteCatalog() throws AustinException;

    /*
     * Sets the category spec map.
     */
    public void setCategorySpecMap(HashMap categorySpecMap);

    /*
     * Gets the category spec map.
     */
    public HashMap getCategorySpecMap();
}
