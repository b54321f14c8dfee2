package com.ibm.ccd.content.interfaces;

import com.ibm.ccd.connectivity.interfaces.ICatalogGenerator;
import com.ibm.ccd.element.interfaces.IAttrGroup;
import com.ibm.ccd.element.interfaces.IContainer;
import com.ibm.ccd.element.interfaces.IMutableNode;
import com.ibm.ccd.element.interfaces.IMutableSpec;
import com.ibm.ccd.element.interfaces.INode;
import com.ibm.ccd.element.interfaces.INodeView;
import com.ibm.ccd.element.interfaces.ISequence;
import com.ibm.ccd.element.interfaces.ISpec;
import com.ibm.ccd.element.interfaces.ISpecDriven;
import com.ibm.ccd.element.interfaces.ISpecView;
import com.ibm.ccd.element.interfaces.IUnique;
import com.ibm.ccd.workflow.interfaces.ICollaborationArea;

import common.austinBeans.CatalogVersionBean;
import common.context.AustinContext;
import common.context.interfaces.IManager;
import common.enum_.gen.CatalogTypeEnum;
import common.enum_.gen.CategoryTreeTypeEnum;
import common.enum_.gen.ContainerTypeEnum;
import common.error.AustinException;
import common.gendb.GenCtgVerVersion;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

/**
 * Retrieve categories and category trees based on criteria
 */
public interface ICatalogMgr extends IManager {
    /**
     * Manager for looking up catalogs, category trees, specs, spec maps, selections and versions
     * by id, name or version.
     */
    public static final String copyright = "Licensed Material - Property of Example Corp. (C) Copyright Example Corp. All Rights Reserved.";

    // Method Definitions
    // ---------------------------------------------------------------------------------------
    // Catalog retrieval.

    /*
     * Get a new catalog.
     */
    public ICatalog newCatalog();

    /*
     * Returns a catalog based on its id.
     */
    public ICatalog getCatalogById(int catalogId) throws AustinException;

    /*
     * Returns a catalog based on its id and version.
     */
    public ICatalog getCatalogByIdVersion(int catalogId, int version) throws AustinException;

    /*
     * Returns a catalog based on its name.
     */
    public ICatalog getCatalogByName(String catalogName) throws AustinException;

    /*
     * Returns a catalog based on its name and version.
     */
    public ICatalog getCatalogByNameVersion(String catalogName, int version) throws AustinException;

    /*
     * Returns a collection of catalogs.
     */
    public ArrayList getCatalogsByAttributeValue(String attributeName, String attributeValue, int catalogType) throws AustinException;

    /*
     * Returns the associated CatalogSpec Id for a given id.
     */
    public int getCatalogSpecById(int categoryId) throws AustinException;

    /*
     * Returns the id of the catalog with the given name.
     */
    public int getCatalogIdByName(String catalogName) throws AustinException;

    /*
     * Return the name of the catalog for the given catalog ID.
     */
    public String getCatalogNameById(int categoryId) throws AustinException;

    /*
     * Returns the id of the catalog containing the given item.
     */
    public int getCatalogIdByItemId(int itemId) throws AustinException;

    // Category tree retrieval.
    /**
     * Create a new empty category tree in NULL state not saved yet.
     * 
     * @return a new CategoryTree in null state not saved yet.
     */
    public ICategoryTree newCategoryTree() throws AustinException;

    /**
     * Create a new category tree
     * 
     * @param context
     *            context of the user creating category
     * @param categoryTreeName
     *            name of the tree
     * @param categoryTreeDescription
     *            describes the tree
     * @param catalogSpec
     *            defines this category's structure
     * @param isOrdered
     *            indicates whether the category is ordered or unordered
     * @param treeTypeEnum
     *            indicates the type of the tree
     * @return a new CategoryTree
     */
    public ICategoryTree newCategoryTree(AustinContext context, String categoryTreeName, String categoryTreeDescription,
            ISpec catalogSpec, INode categoryNode, INode root, boolean isOrdered, int treeTypeEnum);

    /*
     * Returns a category tree based on its id.
     */
    public ICategoryTree getCategoryTreeById(int categoryTreeId) throws AustinException;

    /*
     * Returns a category tree based on its id and version.
     */
    public ICategoryTree getCategoryTreeByIdVersion(int categoryTreeId, int version) throws AustinException;

    /*
     * Returns a CategoryTree based on its name.
     */
    public ICategoryTree getCategoryTreeByName(String categoryTreeName) throws AustinException;

    /*
     * Returns a CategoryTree based on its name and version.
     */
    public ICategoryTree getCategoryTreeByNameVersion(String categoryTreeName, int version) throws AustinException;

    /*
     * Gets the category trees of the given type.
     */
    public ICategoryTree[] getCategoryTreesByType(CategoryTreeTypeEnum treeType) throws AustinException;

    /*
     * Returns the list of CategoryTrees.
     */
    public ArrayList getCategoryTreeSummary() throws AustinException;

    /**
     * Returns the list of CategoryTrees, optionally including inactive ones.
     */
    public ArrayList getCategoryTreeSummary(boolean includeInactive) throws AustinException;

    /*
     * Returns the list of CategoryTrees based on the given flags.
     */
    public ArrayList getCategoryTreeSummary(boolean flag, boolean includeInactive) throws AustinException;

    /*
     * Returns the associated CategoryTreeId for the given CategoryTree name.
     */
    public int getCategoryTreeIdByName(String categoryTreeName) throws AustinException;

    /*
     * Returns the associated CategoryTree name for the given CategoryTree Id.
     */
    public String getCategoryTreeNameById(int categoryTreeId) throws AustinException;

    /*
     * Get an empty set of items.
     */
    public IItemSet newItemSet(ICatalog catalog, boolean loaded) throws AustinException;

    /*
     * Returns an item collection for given catalog only.
     */
    public IItemSet getItemSet(ICatalog catalog, boolean retrievedInactive) throws AustinException;

    /*
     * Return an item collection based on an associated Category.
     */
    public IItemSet getItemSet(ICatalog catalog, ICategory category, boolean retrieveInactive) throws AustinException;

    /*
     * Return an item collection based on an associated Category.
     */
    public IItemSet getItemSet(ICatalog catalog, ICategory category, boolean retrieveInactive, boolean includeChildrenItems)
            throws AustinException;

    /*
     * Return an item collection based on a list of primary keys.
     */
    public IItemSet getItemSet(ICatalog catalog, String[] primaryKeys, boolean retrieveInactive) throws AustinException;

    /*
     * Return an item collection based on a list of primary category keys.
     */
    public IItemSet getItemSet(ICatalog catalog, String[][] primaryCategoryKeys, boolean retrieveInactive) throws AustinException;

    /*
     * Return an item collection based on a list of item IDs.
     */
    public IItemSet getItemSet(ICatalog catalog, ArrayList itemIds, boolean retrieveInactive) throws AustinException;

    /*
     * Return an item collection based on a HashMap of criteria values.
     */
    public IItemSet getItemSet(ICatalog catalog, HashMap criteria, boolean retrieveInactive) throws AustinException;

    /*
     * Return an item collection based on a list of item IDs.
     */
    public IItemSet getItemSet(ICatalog catalog, int[] itemIds, boolean retrieveInactive) throws AustinException;

    /*
     * Return an item collection based on a list of items.
     */
    public IItemSet getItemSet(ICatalog catalog, IItem[] items, boolean retrieveInactive) throws AustinException;

    /*
     * Return an item collection based off a selection.
     */
    public IItemSet getItemSet(ISelection selection, boolean retrieveInactive) throws AustinException;

    /*
     * Returns a list of primary key values for a given catalog, category and active/inactive
     * parameters.
     */
    public String[] getItemPrimaryKeys(ICatalog catalog, ICategory category, boolean bReadInactive);

    // Category retrieval.
    /*
     * Gets a category set for the given category ids.
     */
    public ICategorySet getCategorySet(ICategoryTree categoryTree, int[] categoryIds) throws AustinException;

    /*
     * Gets a category set for the given categories.
     */
    public ICategorySet getCategorySet(ICategoryTree categoryTree, ICategory[] categories) throws AustinException;

    /*
     * Gets a category cache for the specified category tree.
     */
    public ICategoryCache getCategoryCache(ICategoryTree categoryTree, int active, boolean includeinactive) throws AustinException;

    /*
     * Get an empty spec.
     */
    public IMutableSpec newSpec() throws AustinException;

    /*
     * Bulk retrieval of Specs.
     */
    public ArrayList bulkGetSpecs(Collection austinSpecIds, int approved) throws AustinException;

    /*
     * Bulk retrieval of Specs.
     */
    public ArrayList bulkGetSpecs(int austinSpecIds[], int approved) throws AustinException;

    /*
     * Bulk retrieval of Specs.
     */
    public ArrayList bulkGetMutableSpecs(Collection austinSpecIds, int approved) throws AustinException;

    /*
     * Bulk retrieval of Specs.
     */
    public ArrayList bulkGetMutableSpecs(int austinSpecIds[], int approved) throws AustinException;

    /*
     * Retrieve an ISpec for a spec id.
     */
    public ISpec getSpecById(int austinCatmanSpecId) throws AustinException;

    /*
     * Retrieve an IMutableSpec for a spec id.
     */
    public IMutableSpec getMutableSpecById(int austinCatmanSpecId) throws AustinException;

    /*
     * Retrieve an ISpec for a spec id and version.
     */
    public ISpec getSpecByIdVersion(int austinCatmanSpecId, int version) throws AustinException;

    /*
     * Retrieve the ISpec for a node id and version.
     */
    public ISpec getSpecByNodeIdVersion(int nodeId, int version) throws AustinException;

    /*
     * Retrieve an ISpec for a specName.
     */
    public ISpec getSpecByName(String specName, int approved) throws AustinException;

    /*
     * Retrieve an IMutableSpec for a specName.
     */
    public IMutableSpec getMutableSpecByName(String specName, int approved) throws AustinException;

    /*
     * Retrieve an ISpec for a specName and version.
     */
    public ISpec getSpecByNameVersion(String specName, int approved, int version) throws AustinException;

    /*
     * Returns the name of the spec for the given spec Id.
     */
    public String getSpecNameById(int specId) throws AustinException;

    /*
     * Returns a specId for the given Spec Name
     */
    
    public int getSpecIdByName(String name) throws AustinException;

    
	/**
	 * Get the ids of all the specs of the given types.
	 * includeInactive indicates whether inactive specs should be included
	 */
	public Collection getSpecIdsByType(Collection specTypes, boolean includeInactive)
			throws AustinException;

	/**
	 * Returns the ids of all specs, with no filter on spec type.
	 */
	public Collection getAllSpecIds() throws AustinException;

	// Spec/Node access.
    /*
     * Returns a SpecView for the given spec.
     */
    public ISpecView getSpecView(IMutableSpec austinSpec, boolean delta) throws AustinException;

    /*
     * Returns a NodeView for the given node.
     */
    public INodeView getNodeView(IMutableNode austinSpecNode, boolean delta) throws AustinException;
    
    /*
     * SpecMap
     */

	/*
     * Return an empty spec map.
     */
    public ISpecMap newSpecMap(String mapName, ISpecDriven source, ISpecDriven target) throws AustinException;

    /*
     * Retrieve an ISpecMap for the specified id.
     */
    public ISpecMap getSpecMapById(int catmanSpecMapId) throws AustinException;

    /*
     * Returns the ISpecMap object having the same catmanSpecMapId and version.
     */
	public ISpecMap getSpecMapByIdVersion(int catmanSpecMapId, int version) throws AustinException;

    /*
     * Retrieve an ISpecMap for the specified name.
     */
    public ISpecMap getSpecMapByName(String specMapName) throws AustinException;
    
    /*
     * Returns the ISpecMap object having the same spec map name and version.
     */
    public ISpecMap getSpecMapByNameVersion(String specMapName, int version) throws AustinException;

    /* 
     * checks for duplicate names
     */
    public boolean doesCategoryTreeDuplicateNameExist(String treeName, CategoryTreeTypeEnum treeType) throws AustinException;

    /* 
     * checks for duplicate names
     */
    public boolean doesCatalogDuplicateNameExist(String catalogName, CatalogTypeEnum catType) throws AustinException;
    
    /*
     * Returns the selection with the given id for the given catalog.
     */
    public ISelection getSelection(AustinContext context, ICatalog catalog, int selectionId) throws AustinException;
    

    /*
     * Returns the selection with the given id.
     */
    public ISelection getSelection(AustinContext context, int selectionId) throws AustinException;
    

    /*
     * Builds a new static selection.
     */
    public IStaticSelection buildStaticSelection(AustinContext context, ICatalog catalog, String selectionName) throws AustinException;    

    /*
     * Builds a new dynamic selection.
     */
    public IDynamicSelection buildDynamicSelection(AustinContext context, ICatalog catalog, String selectionName, String selectionSql) throws AustinException;
    

    /*
     * Returns a selection based on the name.
     */
    public ISelection getSelectionByName(String selectionName) throws AustinException;
    
    /**
     * Returns the IAttrGroup for the given id.
     * 
     * @param id
     *            the id of the attr group.
     */
    public IAttrGroup getAttrGroupById(int id);

    /**
     * Get the catalog generator for the given categoryTree.
     * 
     * @param targetCatalog
     *            the target catalog
     * @param tree
     *            the category tree.
     * @param itemSets
     *            the item set to be processed.
     * @param sourceSpec
     *            the source specification used to process the item sets.
     * @param sourceSpecMap
     *            the source specification map.
     */
    public ICatalogGenerator getCatalogGenerator(ICatalog targetCatalog, ICategoryTree tree, IItemSet[] itemSets, ISpec sourceSpec,
            ISpecMap sourceSpecMap, String genTableId, String itemGenTableId, String attrValGenTableId, GenCtgVerVersion allItemsVer,
            GenCtgVerVersion changedItemsVer, HashMap categoryUserSpecIds) throws AustinException;

    /**
     * Get the catalog differences.
     * 
     * @param catalog
     *            the catalog.
     * @param version1
     *            the first version.
     * @param version2
     *            the second version.
     * @return the catalog differences.
     */
    public ICatalogDifferences getCatalogDifferences(ICatalog catalog, CatalogVersionBean version1, CatalogVersionBean version2)
            throws AustinException;

    // Versioning operations on DG objects.
    /*
     * Get the version for a given object.
     */
    public GenCtgVerVersion getVerByIdForObject(IUnique object, int versionId);

    /*
     * Returns the display name of a version of the given object.
     */
    public String getVersionDisplayName(IUnique object, int versionId);

    /*
     * Get the display name for a given version object.
     */
    public String getVersionDisplayName(GenCtgVerVersion version);

    /*
     * Get the current default/working version.
     */
    public int getCurrentVersion() throws AustinException;

    /*
     * Create a new version for the given object.
     */
    public GenCtgVerVersion insertNewVersion(IUnique object, String description, String name) throws AustinException;

    /**
     * Insert new version which will be tagged as a rollback tag.
     */
    public GenCtgVerVersion insertNewRollbackTag(IUnique object, String name, String description) throws AustinException;

    /* 
     * Confirms the given rollback tag.
     */
    public void confirmRollbackTag(IUnique object, GenCtgVerVersion clone) throws AustinException;

    /*
     * Insert a new version before the last valid version.
     */
    public GenCtgVerVersion insertNewVersionBeforeLastValidVersion(IUnique object, String description, String name) throws AustinException;

    /*
     * Get the version summary of the object.
     */
    public ArrayList getVersionSummaryForObject(IUnique object) throws AustinException;
    
    /*
     * Get array of versions in descending order
     */
    public GenCtgVerVersion[] getDescOrderedVersionListForObject(IUnique object) throws AustinException;

    /*
     * Updates the name for the version_id.
     */
    public int renameVersion(IUnique object, int versionId, String userProvidedVerName) throws AustinException;

    // Other.
    public ICatalog[] getCatalogs() throws AustinException;

    /**
     * Returns every category tree known to this manager.
     */
    public ICategoryTree[] getCategoryTrees() throws AustinException;

    /**
     * Lookup tables are returned as ICatalog objects, the same type as ordinary catalogs.
     */
    public ICatalog[] getLookupTables() throws AustinException;

    /**
     * Returns every collaboration area.
     */
    public ICollaborationArea[] getCollaborationAreas() throws AustinException;

    /**
     * Returns the containers of the collaboration areas.
     */
    public IContainer[] getCollaborationAreaContainers() throws AustinException;

    /**
     * Returns the collaboration area containers selected by the given sequence name.
     */
    public IContainer[] getCollaborationAreaContainers(String sequenceName) throws AustinException;
    
    /**
     * Get sequence based on the name.
     */
    public ISequence getSequenceByName(String name) throws AustinException;

    /*
     * Returns a container based on its id and type.
     */
    public IContainer getContainerByIdType(int containerId, ContainerTypeEnum containerTypeEnum) throws AustinException;

    /*
     * Returns a container based on its name and type.
     */
    public IContainer getContainerByNameType(String containerName, ContainerTypeEnum containerTypeEnum) throws AustinException;

    /**
     * Filters catalog summary rows by the given access level and returns the rows that remain.
     */
    public String[][] filterCatalogsForAccess(String[][] catalogSummary, int accessLevel);
    
    /**
     * Builds query text that selects attribute ids for the given attribute group ids.
     */
    public String getAttributeIdQueryForAttrGroupIds(int[] attrGroupIds);
    
    /**
     * Same as the array form, but the group ids are passed together as one string.
     */
    public String getAttributeIdQueryForAttrGroupIdsString(String attrGroupIdsString);
}
