/*
 * Models a versioned catalog stored in database tables. It holds a base row in m_dbContainer, a
 * multi-valued attribute map keyed by attribute name, the category trees the catalog uses,
 * per-tree ordering records, and links from spec nodes to other catalogs. Constructors and
 * getAttributesFromDb fill the attribute map for one browsing version and reset the tree, link and
 * ordering caches, which later getters rebuild on first use. Mutators change only in-memory state,
 * and toDB writes it back, either inserting a new catalog or rewriting the rows of the current
 * version. Most queries keep only rows whose version_id <= browsing version <= next_version_id, so
 * the version chosen at construction decides what every read sees.
 */
package com.ibm.ccd.content.common;

import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.content.interfaces.ICategoryTree;
import com.ibm.ccd.content.interfaces.IItem;
import com.ibm.ccd.content.interfaces.IItemSet;
import com.ibm.ccd.element.common.AbstractContainer;
import com.ibm.ccd.element.common.AttrValue;
import com.ibm.ccd.element.common.CategorySpecAttrib;
import com.ibm.ccd.element.common.DbContainer;
import com.ibm.ccd.element.common.DbEntry;
import com.ibm.ccd.element.common.ProcessingOptions;
import com.ibm.ccd.element.interfaces.IEntry;
import com.ibm.ccd.element.interfaces.IEntrySet;
import com.ibm.ccd.element.interfaces.INamed;
import com.ibm.ccd.element.interfaces.INode;
import com.ibm.ccd.element.interfaces.ISpec;
import com.ibm.ccd.perf.common.MemoryMonitor;

import common.context.AustinContext;
import common.db.IQuery;
import common.db.Int1DProcessor;
import common.db.QueryExec;
import common.db.SelectFromWhere;
import common.db.String1DProcessor;
import common.enum_.gen.CatalogAttributeEnum;
import common.enum_.gen.CatalogTypeEnum;
import common.enum_.gen.CategoryAttributeEnum;
import common.enum_.gen.ContainerAttributeEnum;
import common.enum_.gen.ContainerTypeEnum;
import common.enum_.gen.CtgVersionEnum;
import common.enum_.gen.DirectoriesEnum;
import common.enum_.gen.DocAttrsEnum;
import common.enum_.gen.LockObjectEnum;
import common.enum_.gen.NodeTypeEnum;
import common.enum_.gen.SchemaFacetEnum;
import common.enum_.gen.ScriptContextEnum;
import common.enum_.gen.SessionBeanEnum;
import common.error.Assertion;
import common.error.AustinException;
import common.gendb.GenCtgCaaCatalogAttributes;
import common.gendb.GenCtgCaaCatalogAttributesTable;
import common.gendb.GenCtgCgmCatalogCatalogMap;
import common.gendb.GenCtgCgmCatalogCatalogMapTable;
import common.gendb.GenCtgCtgCatalogTable;
import common.gendb.GenCtgItmItemTable;
import common.gendb.GenCtgOrdOrdering;
import common.gendb.GenCtgOrdOrderingTable;
import common.interpreter.engine.Script;
import common.locale.ResourceList;
import common.logger.Logger;
import common.util.Checks;
import common.util.DBConst;
import common.util.SQLCommonConst;
import common.util.SQLConstJava;
import common.util.StringUtils;
import common.util.TestUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;


/**
 * Catalog container whose state is split between the base row in m_dbContainer and the inherited
 * attribute map. The map holds one ArrayList of string values per attribute name, and ids such as
 * tree ids are stored there as decimal strings. Every field below is derived from those two
 * sources or caches data fetched for the browsing version in m_browsing_version.
 */
public class Catalog extends AbstractContainer implements ICatalog
{
    public static final String copyright = "Licensed Material - Property of Example Corp. (C) Copyright Example Corp. - All Rights Reserved.";
    private static Logger logger = Logger.getLogger(Catalog.class.getName());
 
    /**
     * Primary tree cache. It is null until getPrimaryCategoryTree loads it, or until
     * setPrimaryCategoryTree assigns it, and populateUsingGenCAAs sets it back to null on every
     * attribute reload.
     */
    ICategoryTree m_primary_category_tree;
    /**
     * ICategoryTree objects with the primary tree first, built by getCategoryTreeList.
     * addToCategoryTreeList and removeFromCategoryTreeList set it to null whenever the tree id
     * attribute changes, so the next read rebuilds it from the ids.
     */
    ArrayList m_category_tree_list;
    /**
     * Tree ids, as Integer, added since the last save. toDB mode 2 inserts an item-category-map
     * row at the new version for each one and then sets this set to null.
     */
    HashSet m_addedCtrs;
    /**
     * Tree ids, as Integer, removed since the last save. toDB mode 2 deletes the item-category-map
     * rows of each one for this catalog and then sets this set to null.
     */
    HashSet m_removedCtrs;
    /**
     * Set to true by the add and remove tree methods. toDB mode 2 touches the item-category-map
     * table only when it is true.
     */
    boolean m_needToUpdateCtr = false;
    /**
     * Link map keyed by source node id as a string, with the linked catalog object as the value. A
     * catalog linked from two nodes appears under both keys.
     */
    HashMap m_hmNodeIdToCtgObj;
    /**
     * Mapping rows keyed by source node id string. insertLinkedCatalogs writes exactly these rows
     * on save, so a link changes in the database only through this map.
     */
    HashMap m_hmNodeIdToGenCgm;
    /**
     * Linked catalogs keyed by catalog id string. Most link methods treat null here as "links not
     * loaded yet" and call getLinkedCatalogsFromDb first.
     */
    HashMap m_hmCtgIdToCtgObj;
    /**
     * Linked catalogs keyed by catalog name, filled alongside the id map.
     */
    HashMap m_hmCtgNameToCtgObj;
    /**
     * Ordering records keyed by tree id string, filled by getOrdering and cleared on attribute
     * reload.
     */
    HashMap m_hmCtrToOrdering;

    boolean m_mergeInDbDuringAggregation = true; 
        
    /**
     * Script, script name and collaboration flag caches, each filled on the first call of its
     * getter. populateUsingGenCAAs does not clear them, and neither do setEntryBuildScript and
     * setCatalogType, so each getter keeps the value it read first for the life of the object.
     */
    Script m_cachedEntryBuildScript = null;
    String m_cachedEntryBuildScriptName = null;
    Boolean m_cachedIsCollab = null;
    /**
     * Category spec mapping supplied by callers through setCategorySpecMap and returned as is by
     * getCategorySpecMap. No code here fills it.
     */
    HashMap m_cachedCategorySpecMapping = null;
	/**
	 * Integer.MIN_VALUE marks "not read". When the inheritance key attribute is missing or empty
	 * the field stays at MIN_VALUE, so getInheritanceKeyNodeId reads the attribute again on every
	 * call and hasInheritanceDefined reports no inheritance.
	 */
	private int cached_inheritance_key= Integer.MIN_VALUE;
	/**
	 * Three-state cache for arePrimaryKeyInhertanceKeySame: Integer.MIN_VALUE means not computed
	 * yet, 1 means the keys are the same node, and -1 means they differ.
	 */
	private int primary_key_inheritance_key_same = Integer.MIN_VALUE;

 	/**
 	 * Looks up the base row by id within the context's company and returns its name, or null when
 	 * no row matches.
 	 */
 	public static String getNameById(AustinContext ctx, int id)

		throws AustinException {

        DbContainer ctg = GenCtgCtgCatalogTable.getById(ctx, ctx.getCompanyId(), id);
		if (ctg != null) {
        	return ctg.getName();
        } else {
        	return null;   
		}
	}

	/**
	 * Looks up the base row by name within the context's company. Returns -1 when no row matches,
	 * so callers must test for -1 before using the id.
	 */
	public static int getIdByName(AustinContext ctx, String name)
		throws AustinException {

        DbContainer ctg = GenCtgCtgCatalogTable.getByName(ctx, ctx.getCompanyId(), name);
		if (ctg != null) {
        	return ctg.getId();
        } else {
			return -1;
		}
	}
		 
    
    /**
     * Builds an unsaved catalog of the plain catalog type. It uses the context's company and
     * default object group, takes its id from Checks.checkCatalogId(null) and uses "-1" as the
     * name. toDB(0) later replaces the id with a sequence value.
     */
    public Catalog(AustinContext ctx)
    {
        _init(ctx);
        m_dbContainer = new DbContainer(m_ctx.getCompanyId(), Checks.checkCatalogId(null), "-1", CatalogTypeEnum.CATALOG_ENUM.db, m_ctx.getSecurityContext().getDefaultObjectGroupId());
    }

    /**
     * Delegates with browsing version 999999999, the same value setLatestVersion passes to
     * setVersionId.
     */
    public Catalog(AustinContext ctx, DbContainer catObj) throws AustinException
    {
		this( ctx, catObj, 999999999 );
    }

    /**
     * The browsing version must be stored before getAttributesFromDb runs, because that method
     * passes getVersionId() as both ends of the attribute version window.
     */
    public Catalog(AustinContext ctx, DbContainer catObj, int versionId) throws AustinException
    {
        _init(ctx);
        // The check fails with CATALOG_ERROR_CATALOG_NOT_FOUND, reporting an empty name and the
        // company id, before any attribute query is made.
        Assertion.failIfNot(catObj != null, ctx, ResourceList.CATALOG_ERROR_CATALOG_NOT_FOUND, new Object[]{"", "" + ctx.getCompanyId()});

		m_browsing_version = versionId;
        getAttributesFromDb(catObj);
    }
	public ContainerTypeEnum getContainerType() {
		return ContainerTypeEnum.CATALOG_ENUM;
	}

	/**
	 * Sets the version first and then reloads, because the reload queries attribute rows for
	 * m_browsing_version. setVersionId switches versions through this method.
	 */
	public void getAttributesFromDb(DbContainer catObj, int versionId) throws AustinException {

		m_browsing_version = versionId;
		getAttributesFromDb(catObj );
	}
    /**
     * Builds the catalog from attribute rows the caller has already fetched, so no attribute query
     * runs here. Unlike the other constructors, the null check runs before _init, so a failed
     * check leaves the MemoryMonitor counter untouched.
     */
    public Catalog(AustinContext ctx, DbContainer catObj, GenCtgCaaCatalogAttributes[] attrs, int versionId) throws AustinException
    {
        Assertion.failIfNot(catObj != null, ctx, ResourceList.CATALOG_ERROR_CATALOG_NOT_FOUND, new Object[]{"", "" + ctx.getCompanyId()});

        _init(ctx);
        m_dbContainer = catObj;
		m_browsing_version = versionId;
        populateUsingGenCAAs(attrs);
    }

    /**
     * Each constructor calls this, so every Catalog instance increments the MemoryMonitor counter
     * for this class name. finalize decrements the same counter.
     */
    protected void _init(AustinContext ctx)
    {
        super._init(ctx);
        MemoryMonitor.getAustinCounter().increment(Catalog.class.getName());
    }
    
    /**
     * Runs only when the garbage collector finalizes the object, so the counter falls at
     * collection time, not when the catalog stops being used.
     */
    public void finalize()
    {
        MemoryMonitor.getAustinCounter().decrement(Catalog.class.getName());
    }

    /**
     * Replaces the attribute map with a new empty map, then loads the rows whose version window
     * contains getVersionId(). Values added to the old map in memory are dropped.
     */
    public void getAttributesFromDb(DbContainer catObj) throws AustinException
    {
        m_dbContainer = catObj;
        m_attributes = new HashMap();

        GenCtgCaaCatalogAttributes[] gcaas = GenCtgCaaCatalogAttributesTable.getByCatalogVersion(m_ctx, catObj.getCompanyId(), catObj.getId(), getVersionId(), getVersionId());
        populateUsingGenCAAs(gcaas);
    }

    /**
     * Each row adds one value under its name through addToAttributeValues, so a repeated name
     * collects several values and a repeated name-value pair is stored once. The caches are
     * cleared afterwards so that trees, links and orderings reload against the new attributes.
     * gcaas must not be null, because its length is read directly.
     */
    private void populateUsingGenCAAs(GenCtgCaaCatalogAttributes[] gcaas) throws AustinException
    {
        int gcaa_size = gcaas.length;

        for(int i = 0; i < gcaa_size; ++i)
        {
            addToAttributeValues(gcaas[i].getName(), gcaas[i].getValue());
        }

        m_primary_category_tree = null;
        m_category_tree_list = null;
        m_addedCtrs = null;
        m_removedCtrs = null;
        m_needToUpdateCtr = false;
        m_hmNodeIdToGenCgm = null;
        m_hmNodeIdToCtgObj = null;
        m_hmCtgIdToCtgObj = null;
        m_hmCtgNameToCtgObj = null;
        m_hmCtrToOrdering = null;
    }

    // mode 0 inserts a new catalog, mode 2 writes changes of an existing one
    public void toDB(int mode) throws AustinException {
        
        // The version number of this save. The other modes branch on the value of mode, and any
        // mode other than 0 or 2 does nothing.
        int new_vid = getCurrentVersion();

        // Insert path, in this order: duplicate-name check (skipped for lookup tables), new id,
        // base row, spec check, attributes, links, first version record, then lock registration.
        // The attribute and link rows carry getId(), so the id must be set before they are
        // written.
        if( 0 == mode ) {
        
            if (! isLkp()) {
				Assertion.failIfNot( ! m_ctx.getCatalogMgr().doesCatalogDuplicateNameExist(getName(), getCatalogTypeEnum()),
					m_ctx, ResourceList.CATALOG_ERROR_DUPLICATE_CATALOG_NAME, null);
			}
			
            // Takes the next value from the catalog table's sequence as the id and then inserts
            // the base row with it.
            m_dbContainer.setId( GenCtgCtgCatalogTable.getSequence(m_ctx));
            GenCtgCtgCatalogTable.insertAll(m_ctx, m_dbContainer);

            // Every type except organization catalogs needs a spec id attribute. This check runs
            // after the base row has been inserted.
            if (getAttributeValue(ContainerAttributeEnum.SPEC_ID_ENUM.db) == null && getCatalogTypeEnum() != CatalogTypeEnum.ORGANIZATION_ENUM) {
                throw new AustinException("Could not save catalog because it does not have a spec!");
            }
            insertAttributes(new_vid);

            // Loads the link maps from the database when they are still null. For a catalog that
            // has only just received its id this finds no rows, so only links added in memory are
            // written.
            insertLinkedCatalogs(new_vid);
			
            // Records the first version under CtgVersionEnum.FIRST_VERSION_ENUM. The id of the
            // returned version object is read and then discarded.
            m_ctx.getCatalogMgr().insertNewVersion(this, CtgVersionEnum.FIRST_VERSION_ENUM.db, CtgVersionEnum.FIRST_VERSION_ENUM.toString(m_ctx)).getId();

			// Sets up lock manager state for the new catalog id.
			m_ctx.getLockMgr().initForEntity( LockObjectEnum.CATALOG_ENUM, getId());
        }
        else if( 2 == mode )
        {
            // Saving is allowed only while this object is on the latest version. Otherwise the
            // assertion fails with CATALOG_ERROR_NOT_THE_LATEST_VERSION.
            Assertion.failIfNot(isLatest(), m_ctx, ResourceList.CATALOG_ERROR_NOT_THE_LATEST_VERSION, null);

			try{
				// A failed name or object-group update is logged and rethrown, so the versioned
				// attribute and link rewrite below does not run.
				GenCtgCtgCatalogTable.updCtgNameObgById(m_ctx, m_dbContainer);
			} catch(Exception e){
				logger.error("error on updating ctg "+e);
				throw new AustinException("error on updating ctg "+e);
			}

            // Removes any attribute rows already written from new_vid upward, then passes new_vid
            // - 1 to updateCaaNextVersion before writing the current map at new_vid. For example,
            // with new_vid 5, the rows are rewritten at version 5 and the update call receives 4.
            GenCtgCaaCatalogAttributesTable.delByCatalogVersion(m_ctx, getCompanyId(), getId(), new_vid, 999999999);
            QueryExec.updateCaaNextVersion(m_ctx, new_vid - 1, getCompanyId(), getId(), 999999999);
            insertAttributes(new_vid);

			// The link maps must be loaded before the link rows below are deleted.
			// getLinkedCatalogsFromDb reads the rows for the browsing version, so loading after
			// the delete would find nothing and the save would drop every existing link.
			if(m_hmCtgIdToCtgObj == null) {
				getLinkedCatalogsFromDb();
			}

            // Link rows follow the same delete, update, reinsert sequence as the attribute rows
            // above.
            GenCtgCgmCatalogCatalogMapTable.delBySrcCtgVersion(m_ctx, getCompanyId(), getId(), new_vid, 999999999);
            QueryExec.updateCgmNextVersion(m_ctx, new_vid - 1, getCompanyId(), getId(), 999999999);
            insertLinkedCatalogs(new_vid);

            if(m_needToUpdateCtr)
            {
                // Removed trees are processed before added ones. A tree that was both added and
                // removed since the last save therefore has its rows deleted first and then gets a
                // new row.
                if(m_removedCtrs != null)
                {
                    for(Iterator it = m_removedCtrs.iterator(); it.hasNext();)
                    {    
                        Integer _ctr = (Integer)it.next();
                        // Deletes the item-category-map rows of this tree and catalog for the new
                        // version.
                        ItemCategoryMapDb.deleteByCategoryTreeIdCatalogId(m_ctx, _ctr.intValue(), getId(), new_vid);
                    }
                }
                if(m_addedCtrs != null)
                {
                    for(Iterator it = m_addedCtrs.iterator(); it.hasNext();)
                    {
                        Integer iCtr = (Integer)it.next();
                        // Builds the insert statement with the tree id, -3, the new version,
                        // 999999999, the company and the catalog id, then runs it directly on the
                        // DB context.
                        String basementSql = SQLCommonConst.getInsertIcmItmCatMapStr(iCtr.intValue(), -3, new_vid, 999999999, getCompanyId(), getId());
                        m_ctx.getDBContext().executeUpdate(basementSql);
                    }
                }
                // Clears both sets so the next save does not repeat these row changes.
                // m_needToUpdateCtr is left as it is.
                m_addedCtrs = m_removedCtrs = null;
            }
        }
    }

    /**
     * Hands the work to CatalogDelete, passing this catalog's id as the string parameter
     * "catalog_id", and returns its result.
     */
    public boolean deleteCatalog() throws AustinException
    {    
        CatalogDelete deleteCmd = new CatalogDelete();
        
        HashMap inputParams = new HashMap();
        inputParams.put("catalog_id", "" + getId());
        
        return deleteCmd.execute(m_ctx, inputParams);
    }

    /**
     * Writes one row for each value under each attribute name, all at the given version with next
     * version 999999999. A name mapped to null is skipped, and an empty list writes nothing.
     */
    private void insertAttributes(int version) throws AustinException
    {
        Iterator iter = getAttributes().keySet().iterator();

        while(iter.hasNext())
        {
            String name = (String)iter.next();
            ArrayList values = (ArrayList)getAttributes().get(name);
            if(values == null) continue;

            for(int i = 0; i < values.size(); i++)
            {
                GenCtgCaaCatalogAttributes gcaa = new GenCtgCaaCatalogAttributes(getCompanyId(), getId(), name, (String)values.get(i), version, 999999999);
                GenCtgCaaCatalogAttributesTable.insert(m_ctx, gcaa);
            }
        }
    }
    
    /**
     * Writes every mapping row held in m_hmNodeIdToGenCgm. The version fields are set on the
     * cached objects themselves, so after a save the map holds the versions that were just
     * written.
     */
    private void insertLinkedCatalogs(int version) throws AustinException
    { 
        if(m_hmCtgIdToCtgObj == null) getLinkedCatalogsFromDb();
        for(Iterator it = m_hmNodeIdToGenCgm.keySet().iterator(); it.hasNext();)
		{
		    String nodeId = (String)it.next();
		    GenCtgCgmCatalogCatalogMap gcmc = (GenCtgCgmCatalogCatalogMap) m_hmNodeIdToGenCgm.get(nodeId);
		    gcmc.setVersionId(version);
		    gcmc.setNextVersionId(999999999);
            GenCtgCgmCatalogCatalogMapTable.insert(m_ctx, gcmc);
        }
    }   
    
    /**
     * Loads the primary tree on first call and caches it. Lookup tables get a new tree from the
     * catalog manager instead of a database read. Any other type needs the primary tree id
     * attribute, and when it is missing the assertion fails with
     * CATALOG_ERROR_CATEGORY_TREE_NOT_FOUND.
     */
    public ICategoryTree getPrimaryCategoryTree() throws AustinException
    {
        if(m_primary_category_tree == null)
        {
            if(isLkp())
            {
                m_primary_category_tree = m_ctx.getCatalogMgr().newCategoryTree();
            }
            else
            {
                if(getAttributeValue(CatalogAttributeEnum.PRIMARY_CATEGORY_TREE_ID_ENUM.db) == null)
                {
                    Assertion.failIfNot(false, m_ctx, ResourceList.CATALOG_ERROR_CATEGORY_TREE_NOT_FOUND, new Object[]{"" + getId()});
                }
                else
                {
                    m_primary_category_tree = CategoryTree.getByIdVersion(m_ctx, Checks.checkCategoryTreeId(getAttributeValue(CatalogAttributeEnum.PRIMARY_CATEGORY_TREE_ID_ENUM.db)), getVersionId());
                }
            }
        }    
        return m_primary_category_tree;
    }

    /**
     * Reads and checks the attribute on every call without using the tree cache, so it works even
     * when the tree itself has not been loaded.
     */
    public int getPrimaryCategoryTreeId() throws AustinException
    {
		return Checks.checkCategoryTreeId(getAttributeValue(CatalogAttributeEnum.PRIMARY_CATEGORY_TREE_ID_ENUM.db ));
    }

    /**
     * Reloads only when the version actually changes. The reload clears the tree, link and
     * ordering caches.
     */
    void setVersionId(int new_version_id) throws AustinException
    {
        if (m_browsing_version != new_version_id){
            getAttributesFromDb(m_dbContainer, new_version_id );
		}
    }

    public void setLatestVersion() throws AustinException
    {
        setVersionId(999999999);
    }
    
    /**
     * Tree ids are stored as strings, so the membership test compares iCtr.getId() + "". Adding
     * tree 12 twice finds "12" the second time and changes nothing. A new id clears the tree list
     * cache, is appended to the attribute, and is queued in m_addedCtrs for the next toDB(2).
     */
    public void addToCategoryTreeList(ICategoryTree iCtr)
    {
        ArrayList ctrs = getAttributeValues(CatalogAttributeEnum.CATEGORY_TREE_ID_ENUM.db);
        if(ctrs == null)
        {
            ctrs = new ArrayList();
            // Registers the new empty list in the attribute map so the addToAttributeValues call
            // below finds it.
            getAttributes().put(CatalogAttributeEnum.CATEGORY_TREE_ID_ENUM.db, ctrs);
        }


        if(!ctrs.contains(iCtr.getId() + ""))
        {
            m_category_tree_list = null;
            addToAttributeValues(CatalogAttributeEnum.CATEGORY_TREE_ID_ENUM.db, iCtr.getId() + "");
            m_needToUpdateCtr = true;

            if(m_addedCtrs == null)
                m_addedCtrs = new HashSet();
            m_addedCtrs.add(new Integer(iCtr.getId()));
        }
    }

    /**
     * Removes a non-primary tree from the id attribute and queues it in m_removedCtrs. The primary
     * tree id attribute must be set, because equals is called on it. Trying to remove the primary
     * tree, or a tree not in the list, changes nothing.
     */
    public void removeFromCategoryTreeList(ICategoryTree iCtr) throws AustinException
    {
        ArrayList ctrs = getAttributeValues(CatalogAttributeEnum.CATEGORY_TREE_ID_ENUM.db);
        if(ctrs == null)
        {
            ctrs = new ArrayList();
            getAttributes().put(CatalogAttributeEnum.CATEGORY_TREE_ID_ENUM.db, ctrs);
        }


        if(ctrs.contains(iCtr.getId() + "") && !getAttributeValue(CatalogAttributeEnum.PRIMARY_CATEGORY_TREE_ID_ENUM.db).equals(iCtr.getId() + ""))
        {
            // Removes the first entry equal to the tree's id string.
            ctrs.remove(ctrs.indexOf(iCtr.getId() + ""));
            m_category_tree_list = null;
            m_needToUpdateCtr = true;

            if(m_removedCtrs == null)
                m_removedCtrs = new HashSet();
            m_removedCtrs.add(new Integer(iCtr.getId()));
        }
    }


    /**
     * Returns a new ItemSet over this catalog. forUpdate is passed straight to the ItemSet
     * constructor.
     */
    public IItemSet getItemSet(boolean forUpdate) throws AustinException
    {
        return new ItemSet(m_ctx, this, forUpdate);
    }

    /**
     * Item set limited to the given entry ids, opened with forUpdate false.
     */
    public IEntrySet getEntrySet(int[] entryIds) throws AustinException
    {
        return new ItemSet(super.getContext(), this, entryIds, false );
    }
    
    /**
     * Item set built from id and name pairs, opened with forUpdate false.
     */
    public IEntrySet getEntrySet(String[][] entryIdNamePairs) throws AustinException
    {
        return new ItemSet(super.getContext(),this, entryIdNamePairs, false );
    }
    
    /**
     * Same as getItemSet(false).
     */
    public IEntrySet getEntrySet() throws AustinException
    {
        return getItemSet(false);
    }

    /**
     * Loads the item at this catalog's browsing version.
     */
    public IItem getItemById(int itemId) throws AustinException
    {
        return Item.getByIdVersion(m_ctx, this, itemId, getVersionId());
    }

    /**
     * Loads the item with this primary key at this catalog's browsing version.
     */
    public IEntry getEntryByPrimaryKey(String primaryKey) throws AustinException
    {
        return Item.getByPrimaryKeyVersion(m_ctx, this, primaryKey, getVersionId());
    }

    /**
     * Finds items whose attribute at the named spec node equals valueStr at the browsing version.
     * Returns null when the spec has no such node or when no item matches. The value is converted
     * to the node's type, and the database type decides which query runs.
     */
    public IItemSet getItemSetByAttributeValue(String nodeName, String valueStr, boolean forUpdate) throws AustinException
    {
        INode currNode = getSpec().getINode(nodeName);
        if(null == currNode)
        {
            return null;
        }

        AttrValue val = new AttrValue(valueStr, currNode.getAttrType());
        String[][] accumulator = null;
        // 1 = number, 2 = integer, 3 = varchar, 4 = timestamp
        switch(AttrValue.getDbTypeFor(currNode.getAttrType()).num)
        {
            case 1:
                // Number and integer nodes share one query method and differ only in passing the
                // value as a double or as a long.
                accumulator = QueryExec.getItemsByNodeAttrValueNumber(m_ctx, getId(), getVersionId(), getVersionId(), currNode.getId(), val.getValueDouble());
                break;
            case 2:
                accumulator = QueryExec.getItemsByNodeAttrValueNumber(m_ctx, getId(), getVersionId(), getVersionId(), currNode.getId(), val.getValueLong());
                break;
            case 3:
                accumulator = QueryExec.getItemsByNodeAttrValueVarchar2(m_ctx, getId(), getVersionId(), getVersionId(), currNode.getId(), val.getValueString());
                break;
            case 4:
                // Timestamp values are matched with inline SQL. The version window and the node
                // filter use the same limits as the other branches, and the value is bound through
                // DBConst.getTimestampBindStr.
                String sql = "\nSELECT ITA_ITEM_ID" +
                             "\n  FROM TCTG_ITA_ITEM_ATTRIBUTES" +
                             "\n WHERE ITA_CATALOG_ID = " + getId() + "\n   AND ITA_VERSION_ID <= " + getVersionId() + "\n   AND ITA_NEXT_VERSION_ID >= " + getVersionId() + "\n   AND ITA_NODE_ID = " + currNode.getId() + "\n   AND ITA_VALUE_DATE = " + DBConst.getTimestampBindStr(val.toString());
                accumulator = m_ctx.getDBContext().executeQuery(sql);
                break;
            default:
                // Any other database type throws an AustinException with no message.
                throw new AustinException();
        }

        if(null == accumulator || accumulator.length <= 0) return null;

        // The matching id rows become the contents of the returned ItemSet.
        return new ItemSet(m_ctx, this, accumulator, forUpdate);
    }
    
    
    /**
     * Returns the attribute's own list of tree id strings, not a copy, or null when the attribute
     * is not set.
     */
    public ArrayList getCategoryTreeListIds() throws AustinException
    {
        return getAttributeValues(CatalogAttributeEnum.CATEGORY_TREE_ID_ENUM.db);
    }

    /**
     * Builds the list with the primary tree first, followed by the other ids in stored order. For
     * ids ["4","7","9"] with primary "7", primaryLoc is 1 and the result is [tree 7, tree 4, tree
     * 9]. If the primary id is not in the list, primaryLoc is -1 and the primary tree is left out.
     */
    public ArrayList getCategoryTreeList() throws AustinException
    {
        if(m_category_tree_list == null)
        {
            ArrayList ctrIds = getAttributeValues(CatalogAttributeEnum.CATEGORY_TREE_ID_ENUM.db);

            if(ctrIds == null)
            {
                ctrIds = new ArrayList();
                // Registers an empty id list when the attribute is missing, so later additions go
                // into the attribute map.
                getAttributes().put(CatalogAttributeEnum.CATEGORY_TREE_ID_ENUM.db, ctrIds);
            }

            int primaryLoc = ctrIds.indexOf(getAttributeValue(CatalogAttributeEnum.PRIMARY_CATEGORY_TREE_ID_ENUM.db));
            ArrayList ctrObjs = new ArrayList();
            if(primaryLoc != -1) ctrObjs.add(getPrimaryCategoryTree());

            for(int i = 0; i < ctrIds.size(); ++i)
            {
                if(i == primaryLoc)
                    continue;
                else
                    ctrObjs.add(CategoryTree.getByIdVersion(m_ctx, Checks.checkCategoryTreeId((String)ctrIds.get(i)), getVersionId()));
            }

            m_category_tree_list = ctrObjs;
        }

        return m_category_tree_list;
    }

    /**
     * Linear search of the cached tree list by id. Returns null when this catalog does not use the
     * tree.
     */
    public ICategoryTree getCategoryTree(int idctr) throws AustinException
    {
        for(int i = 0; i < getCategoryTreeList().size(); ++i)
            if(idctr == ((ICategoryTree)getCategoryTreeList().get(i)).getId())
                return (ICategoryTree)getCategoryTreeList().get(i);
        return null;
    }

    /**
     * Only the attribute changes. The script name and script caches keep whatever they held
     * before.
     */
    public void setEntryBuildScript(String name)
    {
        setAttributeValue(ContainerAttributeEnum.ENTRY_BUILD_SCRIPT_ENUM.db, name);
    }
    
    /**
     * Reads the attribute once and caches it. A missing attribute stays null, so it is read again
     * on every call until it is set.
     */
    public String getEntryBuildScriptName() throws AustinException
    {    
        if ( m_cachedEntryBuildScriptName == null ) {

            m_cachedEntryBuildScriptName = getAttributeValue(ContainerAttributeEnum.ENTRY_BUILD_SCRIPT_ENUM.db);        
        } 

        return m_cachedEntryBuildScriptName;   

        
    }
    
    /**
     * Loads the script through the inherited getScript on the first call and returns the same
     * object afterwards.
     */
    public Script getEntryBuildScript() throws AustinException
    {
        if ( m_cachedEntryBuildScript == null ) {
            m_cachedEntryBuildScript = this.getScript(ContainerAttributeEnum.ENTRY_BUILD_SCRIPT_ENUM);
        }
		
        return m_cachedEntryBuildScript;
    }

    /**
     * Takes the catalog scripts directory subtree from the document store and keeps the paths that
     * the inherited filter assigns to this catalog.
     */
    public String[] getScriptNames() throws AustinException
    {
        return filterScriptPathsForThisContainer(m_ctx.getDocStoreMgr().getSubTree(DirectoriesEnum.CTG_SCRIPTS_DIR_ENUM.str));
    }

    protected DirectoriesEnum getDirectoriesEnum()
    {
        return DirectoriesEnum.CTG_SCRIPTS_DIR_ENUM;
    }

    protected int getScriptRetrievalError()
    {
        return ResourceList.CATALOG_ERROR_SCRIPT_RETRIEVAL_FAILED_FOR_CATALOG;
    }    

    /**
     * Returns the collaboration info of the item with this primary key at the browsing version, or
     * null when there is no such item.
     */
    public String getEntryCollabInfoByPrimaryKey(String primaryKey)
    {
        String collab_info = null;

        DbEntry item = GenCtgItmItemTable.getByPrimaryKeyVersion(m_ctx, m_ctx.getCompanyId(), getId(), primaryKey, getVersionId(), getVersionId());

        if ( item != null ) { 
            collab_info = item.getCollabInfo();
        }

        return collab_info;
    }

	protected DocAttrsEnum getDocAttrsEnum() {
		return DocAttrsEnum.CATALOG_ID_ENUM;
	}

	public int getId() {
		return m_dbContainer.getId();	
	}

    public ScriptContextEnum getScriptContextType()
    {
        return (ScriptContextEnum.CURRENT_CATALOG_ENUM);
    }
    
    public String getName()
    {
        return m_dbContainer.getName();
    }

    private String getCatalogType()
    {
        return m_dbContainer.getType();
    }

    /**
     * Converts the stored type string to its enum on every call.
     */
    public CatalogTypeEnum getCatalogTypeEnum()
    {
        return(CatalogTypeEnum.getEnumFromDbName(m_dbContainer.getType()));
    }

    public SessionBeanEnum getTypeEnum()
    {
        return(SessionBeanEnum.CTG_ENUM);
    }

    public int getVersionId()
    {
        return(m_browsing_version);
    }

    
    /**
     * Returns a new map without the system attribute keys listed below. The value lists are the
     * same objects held in the attribute map, so changing a list in the result changes the
     * catalog.
     */
    public HashMap getUserVisibleAttributes()
    {
        HashMap rtn_hm = getAttributes();
        HashMap filtered_rtn_hm = new HashMap();

        if(null != rtn_hm)
        {
            Iterator mapIter = rtn_hm.keySet().iterator();

            while(mapIter.hasNext())
            {
                String key = (String)mapIter.next();
                if( !key.equals(CatalogAttributeEnum.PRIMARY_CATEGORY_TREE_ID_ENUM.db) &&
                    !key.equals(CatalogAttributeEnum.CATEGORY_TREE_ID_ENUM.db) &&
                    !key.equals(CatalogAttributeEnum.CHILD_CATALOG_IDS_ENUM.db) &&
                    !key.equals(CatalogAttributeEnum.MASTER_CATALOG_ID_ENUM.db) &&
                    !key.equals(CatalogAttributeEnum.LOOKUP_KEY_TYPE_ENUM.db) &&
                    !key.equals(CatalogAttributeEnum.LOOKUP_SINGLE_STRING_ENUM.db) &&
                    !key.equals(CatalogAttributeEnum.LOOKUP_STRING_RANGE_ENUM.db) &&
                    !key.equals(CatalogAttributeEnum.LOOKUP_NUMBER_RANGE_ENUM.db) &&
                    !key.equals(CatalogAttributeEnum.COLLABORATION_AREA_SOURCE_CTG_ID_ENUM.db) &&
                    !key.equals(CatalogAttributeEnum.COLLABORATION_AREA_WFL_ID_ENUM.db) &&
                        !key.equals(CatalogAttributeEnum.INHERITANCE_KEY_NODE_ID_ENUM.db) &&

                    !key.equals(ContainerAttributeEnum.SPEC_ID_ENUM.db) &&
                    !key.equals(ContainerAttributeEnum.SEQUENCE_START_ENUM.db) &&
					( ! key.equals(ContainerAttributeEnum.DISPLAY_ATTRIBUTE_ENUM.db)) &&
					( ! key.equals(ContainerAttributeEnum.CORE_ATTRIBUTE_GROUP_ENUM.db)) &&
					( ! key.equals(ContainerAttributeEnum.USER_DEFINED_CORE_ATTRIBUTE_GROUP_ENUM.db))
				)
                {
                    filtered_rtn_hm.put(key, rtn_hm.get(key));
                }
            }
        }

        return(filtered_rtn_hm);
    }

    /**
     * Converts the spec id attribute through Checks.checkSpecId and fetches that spec at the
     * browsing version.
     */
    public ISpec getSpec() throws AustinException
    {
        int iSpec = Checks.checkSpecId(getAttributeValue(ContainerAttributeEnum.SPEC_ID_ENUM.db));

        return(m_ctx.getCatalogMgr().getSpecByIdVersion(iSpec, getVersionId()));
    }

    /**
     * Integer.parseInt throws NumberFormatException when the spec id attribute is missing or not
     * numeric.
     */
    public int getSpecId() throws AustinException
    {
        return(Integer.parseInt(getAttributeValue(ContainerAttributeEnum.SPEC_ID_ENUM.db)));
    }
    
    public boolean isCatalog() throws AustinException
    {
        return((CatalogTypeEnum.CATALOG_ENUM.db).equals(getCatalogType()));
    }

    public boolean isLkp() throws AustinException
    {
        return((CatalogTypeEnum.LOOKUP_TABLE_ENUM.db).equals(getCatalogType()));
    }

    public boolean isLookupTable()
    {
        return( isLkp() );
    }

    /**
     * Computes the flag once. A later setCatalogType does not change the cached answer.
     */
    public boolean isCollaborationArea() 
    {
        if ( m_cachedIsCollab == null ) {
            m_cachedIsCollab = new Boolean( (CatalogTypeEnum.COLLABORATION_AREA_ENUM.db).equals(getCatalogType()));
        }

        return( m_cachedIsCollab.booleanValue());
    }


    public boolean isLocked() throws AustinException
    {
        boolean is_locked = m_ctx.getLockMgr().isMasterLocked(LockObjectEnum.CATALOG_ENUM, getId());
        return is_locked;
    }

    /**
     * True only when this object is on the latest version and the catalog's master lock is not
     * held.
     */
    public boolean isModifiable() throws AustinException
    {
        return(isLatest() && !isLocked());
    }

    /**
     * Rejects names that fail StringUtils.checkValidChars. The error message lists the disallowed
     * characters.
     */
    public void setName(String name) throws AustinException
    {
        if(! StringUtils.checkValidChars(name))
        {
			throw new AustinException(m_ctx.getMessage(ResourceList.GENERIC_ERROR_INVALID_NAME, new String []{"catalog", "[]{}:\\\\/\"'#@<>,*|"}) );
        }
        
        m_dbContainer.setName(name);
    }
    
    /**
     * new Boolean(String) is true only for "true", ignoring case, so a missing or other value
     * yields false.
     */
    public boolean getOrdered() throws AustinException
    {
        Boolean isOrdered = new Boolean(getAttributeValue(CatalogAttributeEnum.ORDERED_ENUM.db));

        if(null != isOrdered)
        {
            return(isOrdered.booleanValue());
        }

        return(false);
    }

    /**
     * Returns null when the catalog is not ordered. Records are cached per tree id. On a cache
     * miss the record is read from the database. If none exists and this is the latest version,
     * one is created and inserted. For catalog "Parts" and tree "Web" it is named
     * "Catalog::Parts;CategoryTree::Web;". On older versions a missing record returns null and
     * nothing is cached.
     */
    public GenCtgOrdOrdering getOrdering(ICategoryTree ctr) throws AustinException {
        GenCtgOrdOrdering gcoo = null;

        if( getOrdered() ) {
            if(null == m_hmCtrToOrdering) {
                m_hmCtrToOrdering = new HashMap();
            }

            gcoo = (GenCtgOrdOrdering)m_hmCtrToOrdering.get(ctr.getId() + "");

            if(null == gcoo) {
                gcoo = GenCtgOrdOrderingTable.getByCatalogAndCategoryTree(m_ctx, m_ctx.getCompanyId(), getId(), ctr.getId());
                
                if(gcoo == null) {
                    if( !isLatest() ) {
                        return(null);
                    }
                    gcoo = new GenCtgOrdOrdering(m_ctx.getCompanyId(), GenCtgOrdOrderingTable.getSequence(m_ctx), "Catalog::" + getName() + ";CategoryTree::" + ctr.getName() + ";", getId(), ctr.getId());
                    GenCtgOrdOrderingTable.insertAll(m_ctx, gcoo);
                }
                
                m_hmCtrToOrdering.put(ctr.getId() + "", gcoo);
            }
        }
        
        return(gcoo);
    }
    
    /**
     * Stores the flag as the string "true" or "false", which getOrdered parses back.
     */
    public void setOrdered(boolean ordered) throws AustinException
    {
        setAttributeValue(CatalogAttributeEnum.ORDERED_ENUM.db, ordered + "");
    }
    
    /**
     * Accepts only the catalog, lookup table and collaboration area type strings, and throws
     * CATALOG_ERROR_INVALID_CATALOG_TYPE for anything else. setCatalogTypeEnum below applies no
     * such check.
     */
    public void setCatalogType(String type) throws AustinException
    {
        if(type.equals(CatalogTypeEnum.CATALOG_ENUM.db) || type.equals(CatalogTypeEnum.LOOKUP_TABLE_ENUM.db) || type.equals(CatalogTypeEnum.COLLABORATION_AREA_ENUM.db))
        {
            m_dbContainer.setType(type);
        }
        else
        {
			throw new AustinException(m_ctx.getMessage(ResourceList.CATALOG_ERROR_INVALID_CATALOG_TYPE, new String []{type, getName()}) );
        }
    }
    
    public void setCatalogTypeEnum(CatalogTypeEnum type) throws AustinException
    {    
        m_dbContainer.setType(type.db);
    }
    
    /**
     * Swaps the whole map reference. Caches built from the old attributes are not cleared.
     */
    public void setAttributes(HashMap map)
    {
        m_attributes = map;
    }

    public void deleteAttribute(String key)
    {
        getAttributes().remove(key);
    }

    /**
     * -1 leaves the current object group unchanged.
     */
    public void setObjectGroupId( int obj_group_id ){ 
        if ( -1 != obj_group_id ) {
            m_dbContainer.setObjectGroupId( obj_group_id);
        }
    }
 
    public int getObjectGroupId(  ) throws AustinException{ 
        return( m_dbContainer.getObjectGroupId());
    }
    /**
     * Appends a value once per key. A value already present is ignored, so adding "5" twice leaves
     * a single "5".
     */
    public void addToAttributeValues(String key, String value)
    {
        ArrayList list = (ArrayList)getAttributes().get(key);
        
        if(list == null)
            list = new ArrayList();

        if(!list.contains(value))
        {
            list.add(value);
            getAttributes().put(key, list);
        }
    }

    /**
     * Sets the cache directly, writes the primary id attribute, and adds the tree to the tree
     * list, which queues it in m_addedCtrs if it is new.
     */
    public void setPrimaryCategoryTree(ICategoryTree primCtr)
    {
        m_primary_category_tree = primCtr;
        setAttributeValue(CatalogAttributeEnum.PRIMARY_CATEGORY_TREE_ID_ENUM.db, primCtr.getId() + "");
        addToCategoryTreeList(primCtr);
    }
    
    /**
     * Returns one category spec id per result row for the given items at the browsing version. An
     * empty input returns an empty array without a query. The perf-log iteration is ended on both
     * return paths.
     */
    public int[] getCategorySpecIdsForItems(int[] itemIds) throws AustinException
    {
        String logiter = "Catalog::getCategorySpecIdsForItems(int[] itemIds)";
        m_ctx.getPerfLog().beginIteration(logiter);
        if(itemIds.length == 0) {        
            m_ctx.getPerfLog().endIteration(logiter);
            return(new int[0]);
        }
        
        StringBuffer strbItemIds = new StringBuffer();
        // Builds a comma-separated id list. {3, 8, 15} becomes "3, 8, 15".
        strbItemIds.append(Integer.toString(itemIds[0]));
        
        for(int i = 1; i < itemIds.length; ++i) {
            strbItemIds.append(", " + itemIds[i]);
        }

        // The filter id list is this catalog's id followed by -3. For catalog 42 it is "42, -3".
        String quoted_coll_ctg_id = getId() + ", " + "-3";

        String sql = SQLCommonConst.getCatSpecIdStr(getCompanyId(), getId(), strbItemIds.toString(), getVersionId(), quoted_coll_ctg_id );
        
        IQuery query = m_ctx.getDBContext().newQuery(sql);
        
        int[] categorySpecIds = (int[])query.execute(Int1DProcessor.inst());
        
        m_ctx.getPerfLog().endIteration(logiter);
        return(categorySpecIds);
    }
    
    public String[][] getCategorySpecs() throws AustinException {    
        return( getCategorySpecs(-1) );
    }

    /**
     * Treats -1 as "all of this catalog's trees". The result is cached in the short-term cache
     * under the name plus the tree id, for example "Catalog::getCategorySpecs::Parts5". The key
     * carries no version, so two objects of the same catalog at different versions share the
     * cached rows.
     */
    public String[][] getCategorySpecs(int treeId) throws AustinException
    {
        String logiter = "Catalog::getCategorySpecs";
        m_ctx.getPerfLog().beginIteration(logiter);
		String keyExtension = ( treeId == -1 ) ? "" : "" + treeId;
        String categorySpecKey = logiter+"::"+getName()+keyExtension;
        String[][] categorySpecs = (String[][])m_ctx.getSessionContext().getFromShortTermCache(categorySpecKey);
        if(null == categorySpecs)
        {
            String strCtrIds = "";
            ArrayList ctrIds = new ArrayList();
            if( treeId == -1 ) {
                // The tree id attribute must be set here, since its size is read directly.
                ctrIds = getAttributeValues(CatalogAttributeEnum.CATEGORY_TREE_ID_ENUM.db);

                for(int i = 0; i < ctrIds.size(); ++i)
                {
                    // Joins the ids without a leading separator. ["4","7","9"] becomes "4, 7, 9".
                    strCtrIds += (i > 0)?", "+(String)ctrIds.get(i):(String)ctrIds.get(i);
                }
            }
            else {
                strCtrIds += treeId;
            }

            String quoted_coll_ctg_id = getId() + ", " + "-3";

            String sql = SQLCommonConst.getCatSpecStr(getVersionId(), strCtrIds, quoted_coll_ctg_id);
            logger.debug("category spec get query is ["+sql+"]");
            categorySpecs = m_ctx.getDBContext().executeQuery(sql);
            m_ctx.getSessionContext().putInShortTermCache(categorySpecKey, categorySpecs);
        }
        m_ctx.getPerfLog().endIteration(logiter);
        return(categorySpecs);
    }

    /**
     * Builds a query for attribute nodes of specs attached, through category system attributes, to
     * this catalog's trees at the browsing version. Starting the id list with "-1" and the facet
     * list with '' keeps both IN lists non-empty. Tree ids ["4","7"] give "-1, 4, 7".
     */
    public SelectFromWhere getCategorySecondaryAttributesQuery(ArrayList attributeList)
        throws AustinException
    {
        ArrayList ctrIds = getAttributeValues(CatalogAttributeEnum.CATEGORY_TREE_ID_ENUM.db);
        String strCtrIds = "-1";
        for(int i = 0; i < ctrIds.size(); ++i)
        {
            strCtrIds += ", " + (String)ctrIds.get(i);
        }
    
        StringBuffer selectSB = new StringBuffer();
        selectSB.append("\n        nod_id, "); 
        selectSB.append("\n        spc_name, "); 
        selectSB.append("\n        nod_name, "); 
        selectSB.append("\n        noa_name, "); 
        selectSB.append("\n        noa_value, ");
        selectSB.append("\n        nod_spec_id, ");
        selectSB.append("\n        ctr_id , ");
        selectSB.append("\n        ctr_name ");
        
        StringBuffer lstAttrSB = new StringBuffer("''");
        for(int i = 0; i < attributeList.size(); i ++ )
        {
            // Null facets are skipped, so an all-null list leaves only the '' entry.
            SchemaFacetEnum sfe = (SchemaFacetEnum)attributeList.get(i);
            
            if(null != sfe)
                lstAttrSB.append(", '" + sfe.db + "'");
        }
        
        StringBuffer fromSB = new StringBuffer();
        fromSB.append("\n" + "        " + "tctg_nod_node" + ", " );
        fromSB.append("\n" + "        " + "tctg_noa_node_attributes" + ", " );
        fromSB.append("\n" + "        " + "tctg_noh_node_hierarchy" + ", " );
        fromSB.append("\n" + "        (select " );
        fromSB.append("\n" + "         spc_name, " );
        fromSB.append("\n" + "         spc_id, " );
        fromSB.append("\n" + "         ctr_name, " );
        fromSB.append("\n" + "         ctr_id " );
        fromSB.append("\n" + "         from tctg_spc_specification, " );
        fromSB.append("\n" + "              tctg_ctr_category_tree " );
        fromSB.append("\n" + "         where ctr_id in ( " + strCtrIds + " ) ");
        // The spec id is converted to text because csa_value holds string values.
        fromSB.append("\n" + "           and " + "to_char(spc_id)" + " in ");
        fromSB.append("\n" + "           (select csa_value ");
        fromSB.append("\n" + "              from tctg_csa_cat_sys_attr ");
        fromSB.append("\n" + "              where csa_name = '" + CategoryAttributeEnum.CATEGORY_SPEC_ID_ENUM.db + "'");
        fromSB.append("\n" + "                and csa_cat_tree_id = " + "ctr_id ");
        // Each versioned table gets the same version window, so every joined row matches the
        // browsing version.
        fromSB.append("\n" + "                and csa_version_id <= " + getVersionId());
        fromSB.append("\n" + "                and csa_next_version_id >= " + getVersionId());
        fromSB.append("\n" + "            ) ");
        fromSB.append("\n" + "        ) ");
        fromSB.append(" ");
        
        StringBuffer whereSB = new StringBuffer();
        
        whereSB.append("\n        noh_spec_id = spc_id "); 
        whereSB.append("\n    and noh_child_node_id = nod_id "); 
        whereSB.append("\n    and nod_type = '" + NodeTypeEnum.ATTRIBUTE_ENUM.db + "' ");
        whereSB.append("\n" + "    and noa_spec_id = nod_spec_id ");
        whereSB.append("\n" + "    and noa_node_id = nod_id ");
        whereSB.append("\n" + "    and nod_version_id <= " + getVersionId());
        whereSB.append("\n" + "    and nod_next_version_id >= " + getVersionId());
        whereSB.append("\n" + "    and noh_version_id <= " + getVersionId());
        whereSB.append("\n" + "    and noh_next_version_id >= " + getVersionId());
        whereSB.append("\n" + "    and noa_version_id <= " + getVersionId());
        whereSB.append("\n" + "    and noa_next_version_id >= " + getVersionId());
        whereSB.append("\n" + "    and noa_name in ( " + lstAttrSB.toString() + " ) " );
        whereSB.append("\n" + "  order by spc_name, nod_name ");

        SelectFromWhere sfw = new SelectFromWhere(selectSB.toString(), fromSB.toString(), whereSB.toString());
        logger.debug("category secondary spec get query is ["+sfw.getQuery()+"]");
        return(sfw);
    }
     
    /**
     * Runs the secondary attribute query and maps the rows through CategorySpecAttrib. The result
     * is cached short-term under the catalog name.
     */
    public ArrayList getCategorySecondaryAttributes()
        throws AustinException
    {
        String logiter = "Catalog::getCategorySecondaryAttributes";
        m_ctx.getPerfLog().beginIteration(logiter);
        String categorySecondarySpecKey = logiter+"::"+getName();
        ArrayList catAttrs = (ArrayList)m_ctx.getSessionContext().getFromShortTermCache(categorySecondarySpecKey);
        if(null == catAttrs)
        {
            SelectFromWhere sfw = getCategorySecondaryAttributesQuery(CategorySpecAttrib.attributesToRetrieve());
            IQuery query = m_ctx.getDBContext().newQuery(sfw.getQuery());
            catAttrs = (ArrayList)query.execute( CategorySpecAttrib.inst(this));
            m_ctx.getSessionContext().putInShortTermCache(categorySecondarySpecKey, catAttrs);
        }
        m_ctx.getPerfLog().endIteration(logiter);
        return(catAttrs);
    }
    
    /**
     * Same shape as the secondary attribute query, but spec ids come from the category spec map
     * for this catalog's trees. That map is filtered to rows whose filter catalog is this catalog
     * or -3.
     */
    public SelectFromWhere getCategorySpecificAttributesQuery(ArrayList schemaFacets) throws AustinException
    {
        ArrayList ctrIds = getAttributeValues(CatalogAttributeEnum.CATEGORY_TREE_ID_ENUM.db);
        String strCtrIds = "-1";
        for(int i = 0; i < ctrIds.size(); ++i)
        {
            strCtrIds += ", " + (String)ctrIds.get(i);
        }
    
        StringBuffer selectSB = new StringBuffer();
        selectSB.append("\n        nod_id, ");
        selectSB.append("\n        spc_name, ");
        selectSB.append("\n        nod_name, ");
        selectSB.append("\n        noa_name, ");
        selectSB.append("\n        noa_value, ");
        selectSB.append("\n        nod_spec_id");
        
        StringBuffer lstAttrSB = new StringBuffer("''");
        for(int i = 0; i < schemaFacets.size(); i++)
        {
            SchemaFacetEnum sfe = (SchemaFacetEnum)schemaFacets.get(i);
            
            if(null != sfe)
                lstAttrSB.append(", '" + sfe.db + "'");
        }
        
        StringBuffer fromSB = new StringBuffer();
        fromSB.append("\n        " + "tctg_nod_node" + ", ");
        fromSB.append("\n        " + "tctg_noa_node_attributes" + ", ");
        fromSB.append("\n        " + "tctg_noh_node_hierarchy" + ", ");
        fromSB.append("\n        (select ");
        fromSB.append("\n         spc_name, ");
        fromSB.append("\n         spc_id ");
        fromSB.append("\n         from tctg_spc_specification ");
        fromSB.append("\n         where spc_id in (");
        fromSB.append("\n                           select csm_spec_id ");
        fromSB.append("\n                           from " + "tctg_csm_category_spec_map");
        fromSB.append("\n                           where csm_cat_tree_id in ( " + strCtrIds + " ) ");
        fromSB.append("\n                             and csm_version_id <= " + getVersionId());
        fromSB.append("\n                             and csm_next_version_id >= " + getVersionId());
        fromSB.append("\n                             and csm_filter_catalog_id in ( " + getId() + ", " + "-3" + " ) ");
        fromSB.append("\n                         ) ");
        
        fromSB.append("\n        ) ");
        fromSB.append(" ");
        
        StringBuffer whereSB = new StringBuffer();
        
        whereSB.append("\n        noh_spec_id = spc_id "); 
        whereSB.append("\n    and noh_child_node_id = nod_id "); 
        whereSB.append("\n    and nod_type = '" + NodeTypeEnum.ATTRIBUTE_ENUM.db + "' ");
        whereSB.append("\n" + "    and noa_spec_id = nod_spec_id ");
        whereSB.append("\n" + "    and noa_node_id = nod_id ");
        whereSB.append("\n" + "    and nod_version_id <= " + getVersionId());
        whereSB.append("\n" + "    and nod_next_version_id >= " + getVersionId());
        whereSB.append("\n" + "    and noh_version_id <= " + getVersionId());
        whereSB.append("\n" + "    and noh_next_version_id >= " + getVersionId());
        whereSB.append("\n" + "    and noa_version_id <= " + getVersionId());
        whereSB.append("\n" + "    and noa_next_version_id >= " + getVersionId());
        whereSB.append("\n" + "    and noa_name in ( " + lstAttrSB.toString() + " ) " );
        whereSB.append("\n" + "  order by spc_name, nod_name ");

        SelectFromWhere sfw = new SelectFromWhere(selectSB.toString(), fromSB.toString(), whereSB.toString());
        logger.debug("category spec get query is ["+sfw.getQuery()+"]");
        return(sfw);
    }
    
	/**
	 * Drops the session entry and rebuilds it from the database.
	 */
	public ArrayList refreshCategorySpecificAttributes() throws AustinException {
		flushCategorySpecificAttributes();
        return(getCategorySpecificAttributes());
	}
	

	/**
	 * The key text must match the one built in getCategorySpecificAttributes, or the flush would
	 * miss the cached list.
	 */
	public void flushCategorySpecificAttributes() throws AustinException {
        String logiter = "Catalog::getSecondaryAttributeStandAloneNodes";
        String categorySecondaryAttributesKey = logiter+"::"+getName();
        m_ctx.getSessionContext().flushSessionCacheByType( categorySecondaryAttributesKey );
	}

    /**
     * Unlike the short-term caches used elsewhere, this result is saved into the session and stays
     * there until flushCategorySpecificAttributes runs. The row processor is told to use the
     * default tree before the query runs.
     */
    public ArrayList getCategorySpecificAttributes()
        throws AustinException
    {
        String logiter = "Catalog::getSecondaryAttributeStandAloneNodes";
        m_ctx.getPerfLog().beginIteration(logiter);
        String categorySecondaryAttributesKey = logiter+"::"+getName();
        ArrayList catAttrs = (ArrayList)m_ctx.getSessionContext().getFromSession(categorySecondaryAttributesKey);
        if(null == catAttrs)
        {
            SelectFromWhere sfw = getCategorySpecificAttributesQuery(CategorySpecAttrib.attributesToRetrieve());
            IQuery query = m_ctx.getDBContext().newQuery(sfw.getQuery());
            CategorySpecAttrib csa = CategorySpecAttrib.inst(this);
			csa.setDefaultCtr(true);
            catAttrs = (ArrayList)query.execute( csa );
            m_ctx.getSessionContext().saveIntoSession(categorySecondaryAttributesKey, catAttrs);
        }
        m_ctx.getPerfLog().endIteration(logiter);
        return(catAttrs);
    }
	
    /**
     * Builds the facet list on every call, even when the cached result is returned, and caches the
     * query result short-term under the catalog name.
     */
    public ArrayList getCategoryTreeSpecificAttributes()
        throws AustinException
    {
        String logiter = "Catalog::getCategoryTreeSpecificAttributes";
        m_ctx.getPerfLog().beginIteration(logiter);
        String categoryTreeSecondaryAttributesKey = logiter+"::"+getName();
        ArrayList catAttrs = (ArrayList)m_ctx.getSessionContext().getFromShortTermCache(categoryTreeSecondaryAttributesKey);
        ArrayList schemaFacets = CategorySpecAttrib.attributesToRetrieve();
        StringBuffer lstAttrSB = new StringBuffer("''");
        for(int i = 0; i < schemaFacets.size(); i++)
        {
            SchemaFacetEnum sfe = (SchemaFacetEnum)schemaFacets.get(i);
            
            if(null != sfe)
                lstAttrSB.append(", '" + sfe.db + "'");
        }
        if(null == catAttrs)
        {
            ArrayList ctrIds = getAttributeValues(CatalogAttributeEnum.CATEGORY_TREE_ID_ENUM.db);
            String strCtrIds = "-1";
            for(int i = 0; i < ctrIds.size(); ++i)
            {
                strCtrIds += ", " + (String)ctrIds.get(i);
            }
            
            String sql = SQLConstJava.getCtrTreeSpecificAttribStr(strCtrIds, ContainerAttributeEnum.SPEC_ID_ENUM.db, getVersionId(), NodeTypeEnum.ATTRIBUTE_ENUM.db, lstAttrSB.toString());
            logger.debug("category tree spec get query is ["+sql+"]");
            IQuery query = m_ctx.getDBContext().newQuery(sql);
            catAttrs = (ArrayList)query.execute( CategorySpecAttrib.inst(this));
            m_ctx.getSessionContext().putInShortTermCache(categoryTreeSecondaryAttributesKey, catAttrs);
        }
        m_ctx.getPerfLog().endIteration(logiter);
        return(catAttrs);
    }

    
    /**
     * Creates an item with both flags set to true.
     */
    public IItem newItem()
        throws AustinException
    {
        return newItem(true, true);
    }    

    /**
     * Delegates to Item.addNewItem, passing this catalog and both flags unchanged.
     */
    public IItem newItem(boolean setAttmrs, boolean doValidation)
        throws AustinException
    {
        return(Item.addNewItem(m_ctx, this, setAttmrs, doValidation));
    }
    
    /**
     * Rebuilds all four link maps from the mapping rows at the browsing version, which discards
     * any link edits not yet saved. It normally returns the node-keyed map. When the row array is
     * null it returns the empty id-keyed map instead. A catalog linked from two nodes gets two
     * node entries but only one id entry and one name entry.
     */
    public HashMap getLinkedCatalogsFromDb() 
    	throws AustinException {
    	
        m_hmNodeIdToCtgObj = new HashMap();
        m_hmNodeIdToGenCgm = new HashMap();
        m_hmCtgIdToCtgObj = new HashMap();
        m_hmCtgNameToCtgObj = new HashMap();
        
        GenCtgCgmCatalogCatalogMap[] gencm_array = 
            GenCtgCgmCatalogCatalogMapTable.getBySrcCtgId(m_ctx, m_ctx.getCompanyId(), getId(), getVersionId(), getVersionId());
        
        if(null == gencm_array) {
            return(m_hmCtgIdToCtgObj);
        }
        
        for (int i = 0; i < gencm_array.length; i++)
        {
            int dstCtgId = gencm_array[i].getDstCtgId();
            int srcNodeId = gencm_array[i].getSrcNodeId();

            m_hmNodeIdToGenCgm.put(srcNodeId + "", gencm_array[i]);
            // Each linked catalog is fetched at this catalog's browsing version.
            INamed lkup_tbl = m_ctx.getCatalogMgr().getCatalogByIdVersion(dstCtgId, getVersionId());

            m_hmNodeIdToCtgObj.put(srcNodeId + "", lkup_tbl);
            m_hmCtgIdToCtgObj.put(dstCtgId + "", lkup_tbl);
            m_hmCtgNameToCtgObj.put(lkup_tbl.getName(), lkup_tbl);
        }

        return(m_hmNodeIdToCtgObj);
    }
    
    
    /**
     * Resolves both paths to node ids: the first through this catalog's spec, the second through
     * the linked catalog's spec.
     */
    public void addLinkedCatalog(int linkedId, String catNodePath, String linkedNodePath)
    throws AustinException
    {
        addLinkedCatalog(linkedId, getSpec().getNodeIdFromPath(catNodePath),
            m_ctx.getCatalogMgr().getCatalogById(linkedId).getSpec().getNodeIdFromPath(linkedNodePath));
    }

    
    /**
     * Adds or replaces the link for nodeId in memory only. toDB writes it. The maps are loaded
     * first so that a later lazy load cannot overwrite the new entry.
     */
    public void addLinkedCatalog(int linkedId, int nodeId, int idAttmrInItem)
        throws AustinException
    {
        if(m_hmCtgIdToCtgObj == null) getLinkedCatalogsFromDb();
        
        // "" + null gives "null", so a node without the link facet fails the check just as a node
        // with a different value does.
        String linkFacet = "" + getSpec().getINode(nodeId).getAttributeValue(SchemaFacetEnum.LINK_TO_CATALOG_ENUM.db);
        if( !"yes".equals(linkFacet) ) {
            throw new AustinException("You may only linke a catalog with a source node that is a \"link\" node.");
        }
        GenCtgCgmCatalogCatalogMap gencgm = 
            new GenCtgCgmCatalogCatalogMap(m_ctx.getCompanyId(), getId(), nodeId, linkedId, idAttmrInItem, getVersionId(), getVersionId());
        m_hmNodeIdToGenCgm.put(nodeId + "", gencgm);

        INamed lkuptable = m_ctx.getCatalogMgr().getCatalogByIdVersion(linkedId, getVersionId());

        m_hmNodeIdToCtgObj.put(nodeId + "", lkuptable);
        m_hmCtgNameToCtgObj.put(lkuptable.getName(), lkuptable);
        m_hmCtgIdToCtgObj.put(linkedId + "", lkuptable);
    }
    
	/**
	 * The node must currently have a link, because the linked catalog object is dereferenced. The
	 * id and name entries of that catalog are removed even if another node still links to it.
	 */
	public void deleteLinkedCatalog(int nodeId) throws AustinException {
        if(m_hmCtgIdToCtgObj == null) getLinkedCatalogsFromDb();

		ICatalog lkuptable = (ICatalog)m_hmNodeIdToCtgObj.get(nodeId + "");
        m_hmCtgIdToCtgObj.remove(lkuptable.getId() + "");
		m_hmCtgNameToCtgObj.remove(lkuptable.getName());
		m_hmNodeIdToCtgObj.remove(nodeId + "");
		m_hmNodeIdToGenCgm.remove(nodeId + "");
	}
    
    /**
     * Loads the maps on first use and returns the live map, not a copy.
     */
    public HashMap getLinkedCatalogsWithId()
        throws AustinException
    {
        if(m_hmCtgIdToCtgObj == null)
        {
            getLinkedCatalogsFromDb();
        }
        
        return m_hmCtgIdToCtgObj;
    }

    /**
     * Tested separately from the id map, but both are filled by the same load.
     */
    public HashMap getLinkedCatalogsWithName()
        throws AustinException
    {
        if(m_hmCtgNameToCtgObj == null)
        {
            getLinkedCatalogsFromDb();
        }

        return m_hmCtgNameToCtgObj;
    }

    public HashMap getLinkedCatalogs()
        throws AustinException
    {
        return getLinkedCatalogsWithId();
    }

    /**
     * Returns the first of the linking nodes, or null when there are none. Which node counts as
     * first follows HashMap iteration order.
     */
    public INode getLinkingNode(ICatalog catalog)
        throws AustinException
    {
    	ArrayList nodes = getLinkingNodes(catalog);
    	
    	if(( null != nodes ) && ( nodes.size() > 0 )) {
    		return((INode)nodes.get(0));
    	}
    	return(null);
    }
    
    /**
     * Loads the link maps first when they are not yet loaded. Returns null for a null catalog.
     */
    public ArrayList getLinkingNodes (ICatalog catalog)
    	throws AustinException 
    {
    	// Collects every spec node whose link points to a catalog with the same id as the
    	// argument. The list is empty when no node links to it.
    	if(null == catalog) {
    		return(null);
    	}	

    	if(m_hmNodeIdToCtgObj == null)
    		getLinkedCatalogsFromDb();

    	ArrayList nodes = new ArrayList();
    	Iterator nodeIdIter = m_hmNodeIdToCtgObj.keySet().iterator();
    	while(nodeIdIter.hasNext()) {
    		String nodeIdKey = (String)nodeIdIter.next();
    		ICatalog ctgAtNodeIt = (ICatalog)m_hmNodeIdToCtgObj.get(nodeIdKey);
    		if( ctgAtNodeIt.getId() == catalog.getId() ) {
    			// Node ids are stored as strings, so the spec lookup receives the string key.
    			nodes.add(getSpec().getINode(nodeIdKey));
    		}
    	}
    	
    	return(nodes);
    }
    
    /**
     * Looks up the id as a string key in the lazily loaded map. Returns null when the catalog is
     * not linked.
     */
    public ICatalog getLinkedCatalogById(int ctgId)
        throws AustinException
    {
        HashMap hmCtgIdToCtgObj = getLinkedCatalogsWithId();
        
        if(null != hmCtgIdToCtgObj)
        {
            return (ICatalog) hmCtgIdToCtgObj.get(ctgId + "");
        }

        return(null);
    }

    /**
     * Same lookup as the id version, keyed by catalog name.
     */
    public ICatalog getLinkedCatalogByName(String ctgName)    
        throws AustinException
    {
        HashMap hmCtgNameToCtgObj = getLinkedCatalogsWithName();

        if(null != hmCtgNameToCtgObj) {
            return (ICatalog) hmCtgNameToCtgObj.get(ctgName);
        }

        return(null);        
    }
    
    /**
     * True only when at least one linked catalog exists after a lazy load.
     */
    public boolean hasLinkedCatalogs()
        throws AustinException
    {
        if(m_hmCtgIdToCtgObj == null)
            getLinkedCatalogsFromDb();
        return (null != m_hmCtgIdToCtgObj && m_hmCtgIdToCtgObj.size() > 0);
    }
    
    public HashMap getCatalogMap()
        throws AustinException
    {
        if(m_hmCtgIdToCtgObj == null)
            getLinkedCatalogsFromDb();
        return m_hmCtgIdToCtgObj;
    }
    
    /**
     * Returns null when the node has no link.
     */
    public ICatalog getLinkedCatalogForNode(int nodeId)
        throws AustinException
    {
        if(m_hmNodeIdToCtgObj == null)
            getLinkedCatalogsFromDb();
        return (ICatalog)m_hmNodeIdToCtgObj.get(nodeId + "");
    }

    /**
     * True when an item with this primary key exists at the browsing version.
     */
    public boolean containsByPrimaryKey(String primaryKey)
        throws AustinException
    {
        DbEntry result = GenCtgItmItemTable.getByPrimaryKeyVersion(m_ctx, m_ctx.getCompanyId(), getId(), primaryKey, getVersionId(), getVersionId());
        return(result != null);
    }    

    /**
     * Returns Checks.ITEM_ID_DEFAULT_VALUE when no item has this primary key at the browsing
     * version.
     */
    public int getItemIdByPrimaryKey(String primaryKey)
        throws AustinException
    {
        DbEntry result = GenCtgItmItemTable.getByPrimaryKeyVersion(m_ctx, m_ctx.getCompanyId(), getId(), primaryKey, getVersionId(), getVersionId());
        int item_id = Checks.ITEM_ID_DEFAULT_VALUE;
        if ( result != null ) {
            item_id = result.getId();
        }
        return item_id;
    }
    /**
     * Parses and caches the inheritance key node id the first time a non-empty value is found. A
     * non-numeric value makes Integer.parseInt throw NumberFormatException.
     */
    public int getInheritanceKeyNodeId()
    	throws AustinException
    {
    	if ( cached_inheritance_key != Integer.MIN_VALUE ) return cached_inheritance_key;

    	String inheritance_key_attribute =
    	    getAttributeValue(CatalogAttributeEnum.INHERITANCE_KEY_NODE_ID_ENUM.db);
    	if ( inheritance_key_attribute != null && ! inheritance_key_attribute.equals(""))
    	{
    		cached_inheritance_key = Integer.parseInt(inheritance_key_attribute);
    	}
    	return cached_inheritance_key;
    }
     /**
      * Compares the inheritance key node with the spec's primary key node once and caches the
      * answer. Later changes to the spec or to the inheritance key attribute are not reflected.
      */
     public boolean arePrimaryKeyInhertanceKeySame()	throws AustinException
    {
		
        if ( primary_key_inheritance_key_same == 1 ) {
            return (true);
        } else if ( primary_key_inheritance_key_same == -1 ) {
            return (false);
        } else {
            ISpec spec = getSpec();
            INode primaryKeyNode = spec.getPrimaryKeyNode();

			if ( getInheritanceKeyNodeId() == primaryKeyNode.getId() ) 
                primary_key_inheritance_key_same = 1;
            else 
                primary_key_inheritance_key_same = -1;

            return (primary_key_inheritance_key_same == 1);
        }
    }
    /**
     * Requires inheritance not to be disabled and an inheritance key node id to be set. A missing
     * key leaves getInheritanceKeyNodeId at Integer.MIN_VALUE.
     */
    public boolean hasInheritanceDefined()
    	throws AustinException
    {
		return ( ! hasInheritanceDisabled() &&
				 ( getInheritanceKeyNodeId() != Integer.MIN_VALUE ));
    }
    
    /**
     * Writes only the attribute. If cached_inheritance_key already holds a value,
     * getInheritanceKeyNodeId keeps returning the old id.
     */
    public void setInheritanceKeyNodeId(int nodeId)
    	throws AustinException
    {
        setAttributeValue(CatalogAttributeEnum.INHERITANCE_KEY_NODE_ID_ENUM.db, nodeId + "");
    }
    
    /**
     * True when the validate options include LOCK_CATEGORIES_FOR_ITEM_SAVE.
     */
    public boolean bLockCategoriesForItemSave() {
        return( getValidateOptions().hasOptions(ProcessingOptions.LOCK_CATEGORIES_FOR_ITEM_SAVE ));
    }

    public String toString()
    {
        return "catalog '" + getName() + "' (id=" + getId() + ")";
    }
    
    public ArrayList getSecondaryNodes() throws AustinException {
        return( this.getOrderedSecondaryNodes());
    }
        
    /**
     * Works in two passes. The first collects the distinct spec ids so that bulkGetSpecs fetches
     * them in one call at the browsing version. The second appends each row's ordered node list in
     * row order. A spec id that appears in several rows has its nodes appended once per row.
     */
    public ArrayList getOrderedSecondaryNodes() throws AustinException {
        ArrayList node_list= new ArrayList();
    	String[][] catattrs = getCategorySpecs();
    	if(null != catattrs) {
    	
			Set specIds = new HashSet();
    		for(int i = 0; i < catattrs.length; ++i) {
				specIds.add( Checks.checkSpecId(catattrs[i][0])+"");
			}
			
			m_ctx.getCatalogMgr().bulkGetSpecs(specIds,getVersionId());
			
    		for(int i = 0; i < catattrs.length; ++i) {
    			ISpec iSpec = m_ctx.getCatalogMgr().getSpecById(Checks.checkSpecId(catattrs[i][0]));
    			
    			if(null != iSpec) {
    				node_list.addAll( iSpec.getOrderedNodeList());
    			}
    		}
    	}
    	
    	return node_list;
    }
    
	/**
	 * Returns the spec id subquery in parentheses, with the same "-1"-prefixed tree list and
	 * catalog-or--3 filter used by the attribute queries.
	 */
	public IQuery getSecondarySpecIdsQuery() throws AustinException {
        ArrayList ctrIds = getAttributeValues(CatalogAttributeEnum.CATEGORY_TREE_ID_ENUM.db);
        String strCtrIds = "-1";
        for(int i = 0; i < ctrIds.size(); ++i)
        {
            strCtrIds += ", " + (String)ctrIds.get(i);
        }
		
		StringBuffer query = new StringBuffer();
		
		query.append("\n" + "    (select csm_spec_id ");
		query.append("\n" + "     from " + "tctg_csm_category_spec_map");
		query.append("\n" + "     where csm_cat_tree_id in ( " + strCtrIds + " ) ");
		query.append("\n" + "       and csm_version_id <= " + getVersionId());
		query.append("\n" + "       and csm_next_version_id >= " + getVersionId());
		query.append("\n" + "       and csm_filter_catalog_id in ( " + getId() + ", " + "-3" + " ) ");
		query.append("\n" + "     ) ");
		
		return m_ctx.getDBContext().newQuery(query.toString());
		
	}
	
    /**
     * Collects the child node ids of every spec mapped to this catalog's trees at the browsing
     * version. The ids are kept as strings and cached short-term under the catalog name.
     */
    public ArrayList getSecondaryAttributeIds() throws AustinException
    {
        String logiter = "Catalog::getSecondaryAttributeIds";
        m_ctx.getPerfLog().beginIteration(logiter);
        String categorySecondarySpecIdKey = logiter+"::"+getName();
        ArrayList catAttrs = (ArrayList)m_ctx.getSessionContext().getFromShortTermCache(categorySecondarySpecIdKey);
        if(null == catAttrs)
        {
            catAttrs = new ArrayList();
            
            String strCtrIds = "-1";
            ArrayList ctrIds = getAttributeValues(CatalogAttributeEnum.CATEGORY_TREE_ID_ENUM.db);
            for(int i = 0; i < ctrIds.size(); ++i)
            {
                strCtrIds += ", " + ((String)ctrIds.get(i));
            }
            
            StringBuffer query = new StringBuffer("\n" + "select noh_child_node_id");
            query.append("\n" + "  from tctg_noh_node_hierarchy");
            query.append("\n" + "  where noh_spec_id in ");
            query.append("\n" + "    (select csm_spec_id ");
            query.append("\n" + "     from " + "tctg_csm_category_spec_map");
            query.append("\n" + "     where csm_cat_tree_id in ( " + strCtrIds + " ) ");
            query.append("\n" + "       and csm_version_id <= " + getVersionId());
            query.append("\n" + "       and csm_next_version_id >= " + getVersionId());
            query.append("\n" + "       and csm_filter_catalog_id in ( " + getId() + ", " + "-3" + " ) ");
            query.append("\n" + "     ) ");
            query.append("\n" + "    and noh_version_id <= " + getVersionId());
            query.append("\n" + "    and noh_next_version_id >= " + getVersionId());
            
            String[] nodeIds = (String[])m_ctx.getDBContext().newQuery(query.toString()).execute(String1DProcessor.inst());
            
            for(int i = 0; i < nodeIds.length; ++i)                
            {
				catAttrs.add( "" + nodeIds[i]);
            }
            
            m_ctx.getSessionContext().putInShortTermCache(categorySecondarySpecIdKey, catAttrs);
        }
        m_ctx.getPerfLog().endIteration(logiter);
        return(catAttrs);
    }

    /**
     * Same result and session cache as getCategorySpecificAttributes.
     */
    public ArrayList getSecondaryAttributeStandAloneNodes()
        throws AustinException
    {
        return getCategorySpecificAttributes();
    }
    /**
     * Item attribute column that holds the node id, the same column the timestamp query in
     * getItemSetByAttributeValue filters on.
     */
    public String getNodeIdColumnName()
    {
        return "ita_node_id";
    }
    /**
     * Command-line entry point. printUsage exits the JVM, so a missing argument or a missing
     * catalog_name parameter ends the run before any context is created. The finally block always
     * cleans up the DB context and exits with status 0.
     */
    public static void main( String[] args){

        if (args.length < 1 || "--help".equals(args[0])) {
            printUsage(0);
        }
        if (null == (String) TestUtils.parseInputParameters(args).get("catalog_name")) {
            printUsage(1);
        }

        AustinContext ctx = new AustinContext();
        ctx.getDBContext().useTransaction();
        
        try
        {    
           
            ctx.getSecurityContext().setEffCmpId(40001);
            
            
        }
        catch(Exception e){
            e.printStackTrace();
            // Rolls back the transaction opened by useTransaction when the body throws.
            ctx.getDBContext().rollback();
        }
        finally
        {    
            ctx.getDBContext().cleanUp();
            System.exit(0);
        }
    }
    
    /**
     * Prints the accepted parameters and exits with the given status: 0 for --help or no
     * arguments, 1 when catalog_name is missing.
     */
    public static void printUsage(int ret) {
        System.out.println("Usage:\n-catalog_name=ctg -company_code=cmp\n--help");
        
        System.exit(ret);
    } 

    /**
     * True when the bind name matches either a catalog attribute or a container attribute enum
     * entry.
     */
    public boolean isSystemAttribute( String bind_name)
    {
        return(CatalogAttributeEnum.getEnumFromDbName(bind_name) != null || ContainerAttributeEnum.getEnumFromDbName(bind_name) != null);
    }  

    public LockObjectEnum getLockEntityType()
    {
        return(LockObjectEnum.ITEM_ENUM);
    }  

	/**
	 * Stores the caller's map reference itself, so later changes the caller makes to that map show
	 * through getCategorySpecMap.
	 */
	public void setCategorySpecMap( HashMap catSpecMap ) {
		m_cachedCategorySpecMapping = catSpecMap;
	}

	public HashMap getCategorySpecMap( ) {
		return m_cachedCategorySpecMapping;
	}

}
