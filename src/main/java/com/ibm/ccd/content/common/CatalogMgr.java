package com.ibm.ccd.content.common;

import com.ibm.ccd.connectivity.common.CatalogGenerator;
import com.ibm.ccd.connectivity.interfaces.ICatalogGenerator;
import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.content.interfaces.ICatalogDifferences;
import com.ibm.ccd.content.interfaces.ICatalogMgr;
import com.ibm.ccd.content.interfaces.ICategory;
import com.ibm.ccd.content.interfaces.ICategoryCache;
import com.ibm.ccd.content.interfaces.ICategorySet;
import com.ibm.ccd.content.interfaces.ICategoryTree;
import com.ibm.ccd.content.interfaces.IDynamicSelection;
import com.ibm.ccd.content.interfaces.IItem;
import com.ibm.ccd.content.interfaces.IItemSet;
import com.ibm.ccd.content.interfaces.ISelection;
import com.ibm.ccd.content.interfaces.ISpecMap;
import com.ibm.ccd.content.interfaces.IStaticSelection;
import com.ibm.ccd.element.common.AttrGroup;
import com.ibm.ccd.element.common.DbContainer;
import com.ibm.ccd.element.common.DbEntry;
import com.ibm.ccd.element.common.MutableSpec;
import com.ibm.ccd.element.common.Sequence;
import com.ibm.ccd.element.common.Spec;
import com.ibm.ccd.element.common.SpecLoader;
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
import com.ibm.ccd.element.view.CategorySpecNodeView;
import com.ibm.ccd.element.view.FileNodeView;
import com.ibm.ccd.element.view.HierarchalNodeView;
import com.ibm.ccd.element.view.InputParamsNodeView;
import com.ibm.ccd.element.view.LookupNodeView;
import com.ibm.ccd.element.view.PrimaryKeyNodeView;
import com.ibm.ccd.element.view.SpecView;
import com.ibm.ccd.element.view.SubSpecNodeView;
import com.ibm.ccd.perf.common.AustinTimer;
import com.ibm.ccd.workflow.interfaces.ICollaborationArea;

import common.austinBeans.CatalogVersionBean;
import common.austinBeans.CrossCatalogMoveBean;
import common.context.AustinContext;
import common.db.IQuery;
import common.db.IRsProcessor;
import common.db.Int1DProcessor;
import common.db.Query;
import common.db.QueryExec;
import common.db.String1DListProcessor;
import common.db.String1DProcessor;
import common.enum_.gen.CatalogTypeEnum;
import common.enum_.gen.CategoryTreeTypeEnum;
import common.enum_.gen.ContainerAttributeEnum;
import common.enum_.gen.ContainerTypeEnum;
import common.enum_.gen.CtgVersionEnum;
import common.enum_.gen.OrderingElementType;
import common.enum_.gen.SpecMapType;
import common.enum_.gen.SpecTypeEnum;
import common.error.AustinException;
import common.gendb.GenCtgCaaCatalogAttributes;
import common.gendb.GenCtgCaaCatalogAttributesTable;
import common.gendb.GenCtgCtgCatalogTable;
import common.gendb.GenCtgCtrCategoryTreeTable;
import common.gendb.GenCtgItmItemTable;
import common.gendb.GenCtgOrdOrdering;
import common.gendb.GenCtgVerVersion;
import common.gendb.GenCtgVerVersionTable;
import common.gendb.GenWflCoaCollaborationArea;
import common.gendb.GenWflCoaCollaborationAreaTable;
import common.locale.ResourceList;
import common.logger.Logger;
import common.util.Checks;
import common.util.Const;
import common.util.DelimitedStringTools;
import common.util.SQLConstJava;
import common.util.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class CatalogMgr implements ICatalogMgr {
	public static final String copyright = "Licensed Material - Property of Example "
			+ ", 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	private static Logger logger = Logger.getLogger(CatalogMgr.class.getName());

	AustinContext m_ctx;
	AustinTimer timer = new AustinTimer();

	private boolean errorOccurred = false;

	private String errorMsg;

	/**
	 * Initialize the context used by this Catalog Manager.
	 * 
	 * @param ctx
	 */
	public void initContext(AustinContext ctx) {
		this.m_ctx = ctx;
	}

	/**
	 * @return IItemSet
	 * @param catalog
	 * @param category
	 * @param allSubs
	 * @param allProps
	 * @throws AustinException
	 */
	public IItemSet getItemSet(ICatalog catalog, ICategory category,
			boolean allSubs, boolean allProps) throws AustinException {
		return new ItemSet(m_ctx, catalog, category, allSubs, allProps);
	}

	/**
	 * @param catalog
	 * @param category
	 * @param allProps
	 * @return com.ibm.ccd.content.interfaces.IItemSet
	 * @throws AustinException
	 */
	public IItemSet getItemSet(ICatalog catalog, ICategory category,
			boolean allProps) throws AustinException {
		// Delegates with allSubs false, so only the items directly in the category are included.
		return getItemSet(catalog, category, false, allProps);
	}

	/**
	 * @return IItemSet
	 * @param catalog
	 * @param allProps
	 * @throws AustinException
	 */
	public IItemSet getItemSet(ICatalog catalog, boolean allProps)
			throws AustinException {
		return new ItemSet(m_ctx, catalog, allProps);
	}

	/**
	 * @return IItemSet
	 * @param catalog
	 * @param allProps
	 * @throws AustinException
	 * 
	 * New empty itemset.
	 */
	public IItemSet newItemSet(ICatalog catalog, boolean allProps)
			throws AustinException {
		// An empty key array gives an item set with no items, distinct from the catalog-wide set
		// returned by getItemSet(catalog, allProps).
		String[] emptyKeys = Const.JAVA_LANG_STRING_EMPTY_ARRAY;
		return new ItemSet(m_ctx, catalog, emptyKeys, allProps);
	}

	/**
	 * @return IItemSet
	 * @param catalog
	 * @param pKeys
	 * @param allProps
	 * @throws AustinException
	 */
	public IItemSet getItemSet(ICatalog catalog, String[] pKeys, boolean allProps)
			throws AustinException {
		return new ItemSet(m_ctx, catalog, pKeys, allProps);
	}

	/**
	 * @return IItemSet
	 * @param catalog
	 * @param pKeys
	 * @param allProps
	 * @throws AustinException
	 */
	public IItemSet getItemSet(ICatalog catalog, String[][] pKeys,
			boolean allProps) throws AustinException {
		return new ItemSet(m_ctx, catalog, pKeys, allProps);
	}

	/**
	 * @return IItemSet
	 * @param catalog
	 * @param items
	 * @param allProps
	 * @throws AustinException
	 */
	public IItemSet getItemSet(ICatalog catalog, ArrayList items,
			boolean allProps) throws AustinException {
		return new ItemSet(m_ctx, catalog, items, allProps);
	}

	/**
	 * @return IItemSet
	 * @param catalog
	 * @param items
	 * @param allProps
	 * @throws AustinException
	 */
	public IItemSet getItemSet(ICatalog catalog, HashMap items, boolean allProps)
			throws AustinException {
		return new ItemSet(m_ctx, catalog, items, allProps);
	}

	/**
	 * @return IItemSet
	 * @param catalog
	 * @param pKeys
	 * @param allProps
	 * @throws AustinException
	 */
	public IItemSet getItemSet(ICatalog catalog, int[] pKeys, boolean allProps)
			throws AustinException {
		return new ItemSet(m_ctx, catalog, pKeys, allProps);
	}

	/**
	 * @return IItemSet
	 * @param catalog
	 * @param pKeys
	 * @param allProps
	 * @throws AustinException
	 */
	public IItemSet getItemSet(ICatalog catalog, IItem[] pKeys, boolean allProps)
			throws AustinException {
		return new ItemSet(m_ctx, catalog, pKeys, allProps);
	}

	/**
	 * Get an IItemSet of the items that are contained in the selection.
	 */
	public IItemSet getItemSet(ISelection selection, boolean allProps)
			throws AustinException {
		return selection.getItemSet(allProps);
	}

	/**
	 * @return String[] primary keys of the items in the category
	 * @param catalog
	 * @param category
	 * @param orderd
	 *            use the catalog ordering for the category tree if there is one
	 */
	public String[] getItemPrimaryKeys(ICatalog catalog, ICategory category, boolean orderd) {
		String[] result = null;

		GenCtgOrdOrdering ordering = catalog.getOrdering(category.getCategoryTree());
		IQuery query;
		// The ordered query is used only when ordered output was asked for and the catalog has an
		// ordering for this category's tree. Otherwise items come back in the order the plain
		// query gives.
		if (orderd && ordering != null )
		{
			query = QueryExec.getCatalogCategoryItemPksWithOrderingQ(m_ctx, ordering.getId(), OrderingElementType.CATEGORY_ITEM_ENUM.db,
					catalog.getVersionId(), catalog.getVersionId(), catalog.getVersionId(), catalog.getVersionId(),
					catalog.getId(), category.getCategoryTree().getId(), category.getId(), catalog.getVersionId(), catalog.getVersionId());

		}
		else
			query = QueryExec.getCatalogCategoryItemPksQ(m_ctx, m_ctx.getCompanyId(),
					catalog.getId(), category.getId(), catalog.getVersionId(), catalog.getVersionId());

		result = (String[]) query.execute(String1DProcessor.inst());

		return result;
	}

	/**
	 * @return IMutableSpec
	 * @throws AustinException
	 * 
	 * Factory method to make a new IMutableSpec that is unknown to the database.
	 */
	public IMutableSpec newSpec() throws AustinException {
		return new MutableSpec(m_ctx);
	}

	/**
	 * Get a CategorySet
	 */
	public ICategorySet getCategorySet(ICategoryTree ctr, int[] ids)
			throws AustinException {
		return new CategorySet(m_ctx, ctr, ids, false);
	}

	/**
	 * @return com.ibm.ccd.content.interfaces.ICategorySet
	 * @param ctr
	 * @param cats
	 * @throws AustinException
	 */
	public ICategorySet getCategorySet(ICategoryTree ctr, ICategory[] cats)
			throws AustinException {
		return new CategorySet(m_ctx, ctr, cats, false);
	}

	/**
	 * Get a CategoryCache See ICategoryCache interface for details. The
	 * ICategorySet made available here from CategoryCache will all be
	 * dependants of the root category with id = rootId
	 */
	public ICategoryCache getCategoryCache(ICategoryTree ctr, int rootId,
			boolean lazyLoad) throws AustinException {
		return new CategoryCache(m_ctx, ctr, rootId, lazyLoad);
	}

	/**
	 * @param specIds
	 *            Collection of String spec ids
	 * @param version
	 *            (past, present or future)
	 * @return ArrayList of spec instances
	 * @throws AustinException
	 *             spec loading errors
	 * 
	 * Loads a set of specs by a Collection of String spec ids.
	 */
	public ArrayList bulkGetSpecs(Collection specIds, int version)
			throws AustinException {
		// A null collection gives an empty list without any query. Ids that do not parse become -1
		// and are still passed to the loader, so the array length always equals specIds.size().
		if (specIds == null)
			return new ArrayList();
		int[] specIdArray = new int[specIds.size()];
		int i = 0;
		Iterator iter = specIds.iterator();
		while (iter.hasNext()) {
			String specId = (String) iter.next();
			int specIdInt = StringUtils.checkInt(specId, -1);
			specIdArray[i++] = specIdInt;
		}
		return bulkGetSpecs(specIdArray, version);
	}

	public ArrayList bulkGetSpecs(int[] specIds, int version)
			throws AustinException {
		// The false flag asks the loader for read-only specs. bulkGetMutableSpecs passes true for
		// the mutable ones.
		return SpecLoader.bulkGetSpecs(m_ctx, specIds, version, false);
	}

	/**
	 * @param specIds
	 *            Collection of String spec ids to load
	 * @param version
	 *            (past, present or future)
	 * @return ArrayList of mutable spec instances
	 * @throws AustinException
	 *             spec loading errors
	 * 
	 * Loads a set of mutable specs by a Collection of String spec ids.
	 */
	public ArrayList bulkGetMutableSpecs(Collection specIds, int version)
			throws AustinException {
		// Same conversion as bulkGetSpecs. Unparsable ids become -1, and null input returns an
		// empty list.
		if (specIds == null)
			return new ArrayList();
		int[] specIdArray = new int[specIds.size()];
		int i = 0;
		Iterator iter = specIds.iterator();
		while (iter.hasNext()) {
			String specId = (String) iter.next();
			int specIdInt = StringUtils.checkInt(specId, -1);
			specIdArray[i++] = specIdInt;
		}
		return bulkGetMutableSpecs(specIdArray, version);
	}

	/**
	 * @param specIds
	 *            to load
	 * @param version
	 *            (past, present or future)
	 * @return ArrayList of mutable spec instances
	 * @throws AustinException
	 *             spec loading errors
	 */
	public ArrayList bulkGetMutableSpecs(int[] specIds, int version)
			throws AustinException {
		return SpecLoader.bulkGetSpecs(m_ctx, specIds, version, true);
	}

	/**
	 * @return Collection of specId String IDs that are (or, with not, are not)
	 *         of the given types in the database.
	 */
	public Collection getSpecIdsByType(Collection specTypes, boolean not)
			throws AustinException {
		ArrayList list = new ArrayList();
		Iterator iter = specTypes.iterator();
		while (iter.hasNext()) {
			SpecTypeEnum type = (SpecTypeEnum) iter.next();
			if (null != type)
				list.add("'" + type.db + "'");
		}

		// The type values are quoted by hand as 'X', so they must be SpecTypeEnum db names and
		// must never contain quotes. When there are no types, or every entry is null, the IN
		// clause is left out, and the query returns all spec ids current at version 999999999
		// whether not is set or not.
		String sqlStr = "\n"
				+ "select spa_spec_id \n"
				+ "from tctg_spa_spec_attributes \n"
				+ "where spa_name = 'TYPE' \n"
				+ "  and spa_company_id = "
				+ m_ctx.getCompanyId()
				+ "\n"
				+ "  and spa_version_id <= "
				+ 999999999
				+ "\n"
				+ "  and spa_next_version_id >= "
				+ 999999999
				+ ((null != list && list.size() > 0) ? ("\n"
						+ "  AND spa_value " + (not ? "NOT" : "") + " in ( "
						+ DelimitedStringTools.arrayListToDelim(list, ",")
						+ ") ") : "");

		IQuery query = new Query(m_ctx, sqlStr, null);

		List ids = (List) query.execute(String1DListProcessor.inst());

		return ids;
	}

	/**
	 * @return Collection of specId String IDs that exist in the DB for the
	 *         company.
	 */
	public Collection getAllSpecIds() throws AustinException {
		String sqlStr = "\n"
				+ "select spc_id \n"
				+ "from tctg_spc_specification \n"
				+ "where spc_company_id = "
				+ m_ctx.getCompanyId();

		IQuery query = new Query(m_ctx, sqlStr, null);

		List ids = (List) query.execute(String1DListProcessor.inst());

		return ids;
	}

	/**
	 * @return the ISpec object for the id
	 * @param specId
	 *            the database id of the ISpec storage
	 * 
	 * Do NOT use this method to load specs for editing.
	 */
	public ISpec getSpecById(int specId) throws AustinException {
		ISpec spec = SpecLoader.getById(m_ctx, specId);
		return spec;
	}

	public IMutableSpec getMutableSpecById(int specId) throws AustinException {
		IMutableSpec spec = SpecLoader.getMutableById(m_ctx, specId);
		return spec;
	}

	/**
	 * @return the ISpec object for the id and version
	 * @param specId
	 *            the database id of the ISpec storage
	 * @param versionId
	 * 
	 * Do NOT use this method to load specs for editing.
	 */
	public ISpec getSpecByIdVersion(int specId, int versionId)
			throws AustinException {
		ISpec spec = SpecLoader.getByIdVersion(m_ctx, specId, versionId);
		return spec;
	}

	public ISpec getSpecByNodeIdVersion(int nodeId, int versionId)
			throws AustinException {
		String[][] specIds = QueryExec.getSpecIdByNodeId(m_ctx, nodeId,
				versionId, versionId);

		// Only the first row is used. An id that does not parse, or a default id, results in null
		// rather than an exception.
		if (null != specIds && specIds.length > 0) {
			int specId = StringUtils.checkInt(specIds[0][0],
					Checks.SPEC_ID_DEFAULT_VALUE);
			if (Checks.SPEC_ID_DEFAULT_VALUE != specId)
				return SpecLoader.getByIdVersion(m_ctx, specId, versionId);
		}

		return null;
	}

	/**
	 * @return String the name of the spec, cached in the session short term
	 *         cache.
	 * @param id
	 */
	public String getSpecNameById(int id) throws AustinException {
		// Names are cached per session under "SpecNameById::<id>". A null name is stored too, but
		// because null looks like a cache miss it is fetched again on every call.
		String name = (String) m_ctx.getSessionContext()
				.getFromShortTermCache("SpecNameById::" + id);
		if (name == null) {
			name = Spec.getNameById(m_ctx, id);
			m_ctx.getSessionContext().putInShortTermCache("SpecNameById::" + id, name);
		}
		return name;
	}

	/**
	 * @return id for the spec
	 * @param name
	 */
	public int getSpecIdByName(String name) throws AustinException {
		return Spec.getIdByName(m_ctx, name);
	}

	/**
	 * @return int the id of the Spec for a catalog
	 * @param id
	 *            the catalogId to return spec for
	 */
	public int getCatalogSpecById(int id) throws AustinException {
		GenCtgCaaCatalogAttributes[] caaArr = GenCtgCaaCatalogAttributesTable
				.getByIdName(m_ctx, m_ctx.getCompanyId(), id,
						ContainerAttributeEnum.SPEC_ID_ENUM.db, 999999999, 999999999);

		// Only the first spec id attribute found is used.
		if (caaArr != null && caaArr.length > 0) {
			// Both version bounds are 999999999, so only the spec attribute of the latest version
			// is read.
			return Checks.checkSpecId(caaArr[0].getValue());
		} else {
			return Checks.SPEC_ID_DEFAULT_VALUE;
		}
	}

	/**
	 * @return String the name of the catalog, cached in the session short term
	 *         cache.
	 * @param id
	 */
	public String getCatalogNameById(int id) throws AustinException {
		String name = (String) m_ctx.getSessionContext()
				.getFromShortTermCache("CatalogNameById::" + id);
		if (name == null) {
			name = Catalog.getNameById(m_ctx, id);
			m_ctx.getSessionContext().putInShortTermCache("CatalogNameById::" + id, name);
		}
		return name;
	}

	/**
	 * @return int catalogId value
	 * @param name
	 */
	public int getCatalogIdByName(String name) throws AustinException {
		return Catalog.getIdByName(m_ctx, name);
	}

	/**
	 * @return String the name of the category tree, cached in the session
	 *         short term cache.
	 * @param id
	 */
	public String getCategoryTreeNameById(int id) throws AustinException {
		String name = (String) m_ctx.getSessionContext()
				.getFromShortTermCache("CategoryTreeNameById::" + id);
		if (name == null) {
			name = CategoryTree.getNameById(m_ctx, id);
			m_ctx.getSessionContext().putInShortTermCache("CategoryTreeNameById::" + id,
					name);
		}
		return name;
	}

	/**
	 * @return int categoryTreeId value
	 * @param name
	 */
	public int getCategoryTreeIdByName(String name) throws AustinException {
		return CategoryTree.getIdByName(m_ctx, name);
	}

	/**
	 * @return int catalogId that contains the itemId passed in for the latest
	 *         version.
	 * @param itemId
	 */
	public int getCatalogIdByItemId(int itemId) throws AustinException {
		// The item is looked up at version 999999999. An item missing from the latest version
		// yields the default catalog id, not an exception.
		DbEntry itm = GenCtgItmItemTable.getByIdVersion(m_ctx, m_ctx.getCompanyId(),
				itemId, 999999999, 999999999);

		if (itm != null) {
			return itm.getContainerId();
		} else {
			return Checks.CATALOG_ID_DEFAULT_VALUE;
		}
	}

	/**
	 * @return the ISpec object for the name
	 * @param name
	 *            String name of the ISpec storage
	 * @param versionId
	 *            Id of the spec version
	 * 
	 * Do NOT use this method to load specs for editing.
	 */
	public ISpec getSpecByName(String name, int versionId) throws AustinException {
		ISpec spec = SpecLoader.getByName(m_ctx, name, versionId);
		return spec;
	}

	public IMutableSpec getMutableSpecByName(String name, int versionId)
			throws AustinException {
		IMutableSpec spec = SpecLoader.getMutableByName(m_ctx, name, versionId);
		return spec;
	}

	/**
	 * @return the ISpec object for the name
	 * @param name
	 *            String name of the ISpec storage
	 * @param companyId
	 *            company Id owner of the storage
	 * @param versionId
	 *            Id of the spec version
	 * 
	 * Do NOT use this method to load specs for editing.
	 */
	public ISpec getSpecByNameVersion(String name, int companyId, int versionId)
			throws AustinException {
		ISpec spec = SpecLoader.getByNameVersion(m_ctx, name, companyId, versionId);
		return spec;
	}

	/**
	 * @param mapType
	 *            db name of the SpecMapType of the relationship
	 * @param first
	 *            side of the map, i.e spec or catalog depending on type
	 * @param second
	 *            side of the map to be mapped to the first
	 * @throws IllegalArgumentException
	 *             for an unknown map type
	 */
	public ISpecMap newSpecMap(String mapType, ISpecDriven first,
			ISpecDriven second) throws AustinException {
		// The switch uses SpecMapType numbers 0 to 4. The casts assume the argument order shown
		// for each number, and a mismatch throws ClassCastException. An unknown db name reaching
		// type.num throws a NullPointerException, unless getEnumFromDbName rejects it first.
		SpecMapType type = SpecMapType.getEnumFromDbName(mapType);
		ISpecMap map = null;

		// cases are the SpecMapType numbers
		switch (type.num) {
		case 0:
			ISpec masterSpec = (ISpec) first;
			ISpec mappingSpec = (ISpec) second;
			map = SpecMap.newSpecMap(m_ctx, masterSpec, mappingSpec);
			break;
		case 1:
			masterSpec = (ISpec) first;
			mappingSpec = (ISpec) second;
			map = SpecMap.newSpecMap(m_ctx, masterSpec, mappingSpec);
			break;
		case 2:
			masterSpec = (ISpec) first;
			ICatalog catalog = (ICatalog) second;
			map = SpecMap.newSpecMap(m_ctx, masterSpec, catalog);
			break;
		case 3:
			catalog = (ICatalog) first;
			mappingSpec = (ISpec) second;
			map = SpecMap.newSpecMap(m_ctx, catalog, mappingSpec);
			break;
		case 4:
			ICatalog masterWorkingCat = (ICatalog) first;
			ICatalog mappingWorkingCat = (ICatalog) second;
			map = SpecMap.newSpecMap(m_ctx, masterWorkingCat, mappingWorkingCat);
			break;
		default:
			throw new IllegalArgumentException(
					"Invalid map type for arguments provided [" + mapType + "]");
		}
		return map;
	}

	/**
	 * @param specMapId
	 *            of the ISpecMap storage
	 * @return ISpecMap the latest ISpecMap for the id specified
	 */
	public ISpecMap getSpecMapById(int specMapId) throws AustinException {
		return SpecMap.getById(m_ctx, specMapId);
	}

	/**
	 * @param specMapId
	 *            of the ISpecMap storage
	 * @param versionId
	 *            version to look up at
	 * @return ISpecMap the ISpecMap for the id specified and version
	 */
	public ISpecMap getSpecMapByIdVersion(int specMapId, int versionId)
			throws AustinException {
		return SpecMap.getByIdVersion(m_ctx, specMapId, versionId);
	}

	/**
	 * @return ISpecMap the latest ISpecMap for the name specified
	 * @param specMapName ,
	 *            name of the ISpecMap storage
	 * 
	 */
	public ISpecMap getSpecMapByName(String specMapName) throws AustinException {
		return SpecMap.getByName(m_ctx, specMapName);
	}

	/**
	 * @return ISpecMap the ISpecMap for the name specified and version
	 * @param specMapName ,
	 *            of the ISpecMap storage
	 * @param versionId ,
	 *            version to look up at.
	 * 
	 */
	public ISpecMap getSpecMapByNameVersion(String specMapName, int versionId)
			throws AustinException {
		return SpecMap.getByNameVersion(m_ctx, specMapName, versionId);
	}

	/**
	 * @return a ISelection Object as a ISelection subtype.
	 * @param catalog
	 *            owner of current selection
	 * @param selectionId
	 *            int selectionID
	 */
	public ISelection getSelection(AustinContext ctx, ICatalog catalog,
			int selectionId) throws AustinException {
		Selection sel = new Selection(ctx, catalog, selectionId);
		// The Selection wrapper resolves the stored selection to its concrete subtype.
		return sel.getSelection();
	}

	/**
	 * @return a ISelection Object as a ISelection subtype.
	 * @param selectionId
	 *            int selectionID
	 */
	public ISelection getSelection(AustinContext ctx, int selectionId)
			throws AustinException {
		Selection sel = new Selection(ctx, selectionId);
		return sel.getSelection();
	}

	/**
	 * Creates a new static selection. Use the getSelection method for
	 * existing ones.
	 */
	public IStaticSelection buildStaticSelection(AustinContext ctx,
			ICatalog catalog, String name) throws AustinException {
		// The selection is built in memory here. Nothing in this method stores it.
		IStaticSelection sel = new StaticSelectionBean(ctx, catalog, name);
		return sel;
	}

	/**
	 * Creates a new dynamic selection. Use the getSelection method for
	 * existing ones.
	 */
	public IDynamicSelection buildDynamicSelection(AustinContext ctx,
			ICatalog catalog, String name, String whereClause)
			throws AustinException {
		IDynamicSelection sel = new DynamicSelectionRule(ctx, catalog, name,
				whereClause);
		return sel;
	}

	/**
	 * Retrieves a selection by its name.
	 */
	public ISelection getSelectionByName(String name) throws AustinException {
		return Selection.getByName(m_ctx, name);

	}

	/**
	 * @return IAttrGroup by id.
	 */
	public IAttrGroup getAttrGroupById(int id) {
		return AttrGroup.getById(m_ctx, id);
	}

	// Get Summary List Methods:

	/**
	 * @return Array List of all the different versions for the IUnique passed
	 *         joined with the latest version.
	 */
	public ArrayList getVersionSummaryForObject(IUnique obj)
			throws AustinException {
		// The synthetic latest-version entry always comes first, followed by the stored versions
		// in the order the table returns them.
		GenCtgVerVersion[] verList = getDescOrderedVersionListForObject(obj);
		ArrayList retList = new ArrayList();
		retList
				.add(new GenCtgVerVersion(m_ctx.getCompanyId(), obj.getId(),
						obj.getType(), 999999999,
						CtgVersionEnum.LATEST_VERSION_ENUM.toString(m_ctx),
						CtgVersionEnum.LATEST_VERSION_ENUM.db, new Date()));
		for (int i = 0; i < verList.length; i++) {
			retList.add(verList[i]);
		}
		return retList;
	}

	/**
	 * @return all the different versions for the IUnique passed (except the
	 *         latest version).
	 */
	public GenCtgVerVersion[] getDescOrderedVersionListForObject(IUnique obj)
			throws AustinException {
		return GenCtgVerVersionTable.getByObjectIdType(m_ctx, m_ctx
				.getCompanyId(), obj.getId(), obj.getType());
	}

	/**
	 * @return int the current version id for this customer.
	 */
	public int getCurrentVersion() throws AustinException {
		// Reads the first cell of the max-version query and validates it as a version id.
		return Checks.checkVersionId(QueryExec.getMaxVersion(m_ctx)[0][0]);
	}

	// Save Version Methods:

	/**
	 * @return the GenCtgVerVersion object that was inserted into the db from
	 *         this method, with the given code and name. The objectType for
	 *         the version is taken from the IUnique passed in.
	 */
	public GenCtgVerVersion insertNewVersion(IUnique catOrattrGroupObject, String code, String versionName) throws AustinException {
		// The sequence value becomes the id of the new version. Two separate rows are inserted,
		// each with its own call to getSequence.
		GenCtgVerVersion ver = new GenCtgVerVersion(
				m_ctx.getCompanyId(),
				catOrattrGroupObject.getId(),
				catOrattrGroupObject.getType(),
				GenCtgVerVersionTable.getSequence(m_ctx),
				versionName,
				code,
				new Date());

		GenCtgVerVersionTable.insertAll(m_ctx, ver);

		// Also insert a dummy system version entry
		GenCtgVerVersionTable.insertAll(
				m_ctx,
				new GenCtgVerVersion(-1, GenCtgVerVersionTable.ID_DEFAULT_VALUE, "-999",
						GenCtgVerVersionTable.getSequence(m_ctx),
						m_ctx.getMessage(ResourceList.CATALOG_INFO_DUMMY_SYSTEM_ENTRY, null),
						m_ctx.getMessage(ResourceList.CATALOG_INFO_DUMMY_SYSTEM_ENTRY, null),
						new Date()));

		return ver;
	}

	/**
	 * @return the GenCtgVerVersion object that was inserted into the db from
	 *         this method, with the given code and name. The objectType is the
	 *         type of the IUnique passed in with "_ROLLBACK" appended.
	 */
	public GenCtgVerVersion insertNewRollbackTag(IUnique catOrattrGroupObject, String code, String versionName) throws AustinException {
		// Same as insertNewVersion except that the type carries "_ROLLBACK". The row stays
		// invisible to lookups by the plain object type until confirmRollbackTag rewrites the
		// type.
		GenCtgVerVersion ver = new GenCtgVerVersion(
				m_ctx.getCompanyId(),
				catOrattrGroupObject.getId(),
				catOrattrGroupObject.getType() + "_ROLLBACK",
				GenCtgVerVersionTable.getSequence(m_ctx),
				versionName,
				code,
				new Date());

		GenCtgVerVersionTable.insertAll(m_ctx, ver);

		// Also insert a dummy system version entry
		GenCtgVerVersionTable.insertAll(
				m_ctx,
				new GenCtgVerVersion(-1, GenCtgVerVersionTable.ID_DEFAULT_VALUE, "-999",
						GenCtgVerVersionTable.getSequence(m_ctx),
						m_ctx.getMessage(ResourceList.CATALOG_INFO_DUMMY_SYSTEM_ENTRY, null),
						m_ctx.getMessage(ResourceList.CATALOG_INFO_DUMMY_SYSTEM_ENTRY, null),
						new Date()));

		return ver;
	}

	/**
	 * Turns a rollback tag into a regular version of the object's type.
	 */
	public void confirmRollbackTag(IUnique catOrattrGroupObject, GenCtgVerVersion ver) throws AustinException {
		// Only the object type is updated. The id, name and code of the tag are kept.
		ver.setObjectType(catOrattrGroupObject.getType());
		GenCtgVerVersionTable.updateType(m_ctx, ver);
	}

	/**
	 * @return the GenCtgVerVersion object that was inserted into the db from
	 *         this method, with the given code and name. The version id is
	 *         the one of the first rollback tag of the object, if any;
	 *         otherwise a new version is inserted.
	 */
	public GenCtgVerVersion insertNewVersionBeforeLastValidVersion(IUnique catOrattrGroupObject, String code, String versionName) throws AustinException {
		// Looks for the lowest version id recorded under the object's "_ROLLBACK" type. If one
		// exists and is positive, the new version reuses that id instead of taking a fresh
		// sequence value. No result, or a result of zero or below, falls back to insertNewVersion.
		IRsProcessor minVersionProcessor = Int1DProcessor.inst();
		IQuery minVersionQ =  QueryExec.getMinVersionQ(m_ctx, m_ctx.getCompanyId(),
								catOrattrGroupObject.getId(), catOrattrGroupObject.getType() + "_ROLLBACK");
		
		int[] minVersionId = (int[]) minVersionQ.execute(minVersionProcessor);

		if (null == minVersionId || minVersionId.length == 0)
			return insertNewVersion(catOrattrGroupObject, code, versionName);
		
		if (minVersionId[0] > 0) {
			
			// Unlike insertNewVersion, this path writes no extra system version entry.
			GenCtgVerVersion ver = new GenCtgVerVersion(
					m_ctx.getCompanyId(),
					catOrattrGroupObject.getId(),
					catOrattrGroupObject.getType(),
					minVersionId[0],
					versionName,
					code,
					new Date());
			GenCtgVerVersionTable.insertAll(m_ctx, ver);
			
			return ver;
		} else {
			return insertNewVersion(catOrattrGroupObject, code, versionName);
		}
	}
	
	/**
	 * Rename a previously saved version based on its identifier.
	 */
	public int renameVersion(IUnique object, int versionId, String newName) throws AustinException {
		// getVerByIdForObject never returns null, so an unknown id renames and updates a
		// placeholder row built for that id.
		GenCtgVerVersion ver = getVerByIdForObject(object, versionId);
		ver.setName(newName);
		return GenCtgVerVersionTable.updById(m_ctx, ver);
	}

	/**
	 * @return GenCtgVerVersion object for the unique container passed in and
	 *         the versionId passed in. The entry for the "latest" version is
	 *         built on the fly and is not read from the version table.
	 *         Beware: This method returns a dummy tag with type "-1" on
	 *         problem.
	 */
	public GenCtgVerVersion getVerByIdForObject(IUnique obj, int versionId) {
		GenCtgVerVersion ver;
		// 999999999 is never stored in the version table. Its entry is built here with the current
		// date each time it is requested.
		if (999999999 == versionId) {
			ver = new GenCtgVerVersion(
					m_ctx.getCompanyId(),
					obj.getId(),
					obj.getType(),
					999999999,
					CtgVersionEnum.LATEST_VERSION_ENUM.toString(m_ctx),
					CtgVersionEnum.LATEST_VERSION_ENUM.db,
					new Date());
		} else {
			// Any failure, including a missing row, is swallowed and replaced by a placeholder
			// whose type is "-1". Callers cannot tell a lookup error from a real version except by
			// that type.
			try {
				ver = GenCtgVerVersionTable.getByIdObjectIdType(m_ctx, m_ctx.getCompanyId(), versionId,
						obj.getId(), obj.getType());
			} catch (Exception e) {
				ver = new GenCtgVerVersion(
						m_ctx.getCompanyId(),
						obj.getId(),
						obj.getType(),
						versionId,
						m_ctx.getMessage(ResourceList.CATALOG_INFO_UNKNOWN_VERSION, null),
						"-1",
						new Date());
			}
		}

		return ver;
	}

	/**
	 * @return Version Display name for the UI: version name + date, except
	 *         for the latest and non tagged versions, which show the name only.
	 */
	public String getVersionDisplayName(IUnique obj, int versionId) {
		GenCtgVerVersion ver = getVerByIdForObject(obj, versionId);
		return getVersionDisplayName(ver);
	}

	/**
	 * @return Version Display name for the UI: version name + date, except
	 *         for the latest and non tagged versions, which show the name only.
	 *         Returns the non tagged version name if null passed in.
	 */
	public String getVersionDisplayName(GenCtgVerVersion aVersion) {
		if (aVersion == null)
			return CtgVersionEnum.NON_TAGGED_VERSION_ENUM.toString(m_ctx);
		else {
			String verDisplay;
			// Type "-1" marks either the placeholder from getVerByIdForObject or an untagged
			// version. Those entries, and the latest version, show the name alone. Everything else
			// shows the name plus the date formatted for the user.
			if ("-1".equals(aVersion.getType())
					|| 999999999 == aVersion.getId()) {
				// For latest and non tagged versions, do not put date.
				verDisplay = aVersion.getName();
			} else {
				verDisplay = m_ctx.getMessage(ResourceList.CATALOG_INFO_VERSION_DATE_DISPLAY,
						new Object[] { aVersion.getName(),
								m_ctx.getDateContext().formatDateAsUserSpecified(aVersion.getDate(), true) });
			}
			return verDisplay;
		}

	}

	/**
	 * @return the new object (not inserted)
	 * 
	 * Constructor for a new Catalog
	 */
	public ICatalog newCatalog() {
		// The catalog is created in memory only. Nothing is inserted here.
		return new Catalog(m_ctx);
	}

	/**
	 * @return the ICatalog object
	 * @param catalogId
	 *            of the ICatalog storage
	 */
	public ICatalog getCatalogById(int catalogId) throws AustinException {
		// Catalog lookups by id default to the latest version, 999999999.
		return getCatalogByIdVersion(catalogId, 999999999);
	}

	/**
	 * Method used to retrieve a Catalog by ID and versionId
	 */
	public ICatalog getCatalogByIdVersion(int catalogId, int versionId)
			throws AustinException {
		Catalog catalog;
		// The version is validated before any database access. An invalid id throws, and no
		// catalog is returned.
		if (Checks.isVersionIdValid(versionId)) {
			DbContainer dbCatalog = GenCtgCtgCatalogTable.getById(m_ctx,
					m_ctx.getCompanyId(), catalogId);
			catalog = new Catalog(m_ctx, dbCatalog, versionId);
		} else {
			String exceptionMessage = "Invalid Version Id specified when trying to retrieve catalog. ID: "
					+ catalogId + " version_id: " + versionId;
			throw new AustinException(exceptionMessage);
		}

		return catalog;
	}

	/**
	 * @return the ICatalog object, or null if not found
	 * @param name
	 *            of the ICatalog storage
	 */
	public ICatalog getCatalogByName(String name) throws AustinException {
		// This catalog is built without a version argument, unlike getCatalogByIdVersion.
		DbContainer catalog = GenCtgCtgCatalogTable.getByName(m_ctx,
				m_ctx.getCompanyId(), name);

		if (null == catalog) {
			return null;
		} else {
			return new Catalog(m_ctx, catalog);
		}
	}

	/**
	 * @return the ICatalog object, or null if not found
	 * @param name
	 *            of the ICatalog storage
	 * @param versionId
	 */
	public ICatalog getCatalogByNameVersion(String name,int versionId)
			throws AustinException {
		Catalog catalog;
		// Same as getCatalogByIdVersion, but a missing name returns null instead of failing.
		if (Checks.isVersionIdValid(versionId)) {
			DbContainer dbCatalog = GenCtgCtgCatalogTable.getByName(m_ctx,
					m_ctx.getCompanyId(), name);

			if (dbCatalog == null) {
				return null;
			} else {
				catalog = new Catalog(m_ctx, dbCatalog, versionId);
			}
		} else {
			String exceptionMessage = "Invalid Version Id. Retrieve Catalog by Name: " + name + " version_id: "
					+ versionId;
			throw new AustinException(exceptionMessage);
		}
		return catalog;
	}

	/**
	 * @return ArrayList of the catalogs having the attribute value
	 * @param attribute
	 * @param value
	 * @param versionId
	 */
	public ArrayList getCatalogsByAttributeValue(String attribute, String value,
			int versionId) throws AustinException {
		ArrayList catalogs = new ArrayList();
		IQuery q = QueryExec.getCatalogsByAttrValueQ(m_ctx, attribute, value,
				versionId, versionId, m_ctx.getCompanyId());
		DbContainer[] containers = (DbContainer[]) q
				.execute(GenCtgCtgCatalogTable.inst());
		// A null result is treated like an empty one.
		if (null != containers) {
			for (int i = 0; i < containers.length; i++) {
				Catalog c = new Catalog(m_ctx, containers[i], versionId);
				if (null != c)
					catalogs.add(c);
			}
			return catalogs;
		} else {
			return catalogs;
		}
	}

	public static String[][] getCatalogsAccessible(AustinContext ctx,
			int compId, String objectGroupIds, boolean accessAllInCompany)
			throws AustinException {
		String queryClause = "\n"
				+ "SELECT DISTINCT\n"
				+ "       ctg_company_id,\n"
				+ "       ctg_id,\n"
				+ "       ctg_name,\n"
				+ "       ctg_type,\n"
				+ "       ctg_object_group_id\n"
				+ "  FROM tctg_ctg_catalog\n"
				+ " WHERE ctg_company_id = "
				+ compId
				+ "\n"
				+ "   AND ctg_type = 'CATALOG'"
				+ "\n"
				+ "   AND ctg_object_group_id in ("
				+ toIdList(objectGroupIds)
				+ ")";

		String queryClauseALL = "\n"
				+ "SELECT DISTINCT\n"
				+ "       ctg_company_id,\n"
				+ "       ctg_id,\n"
				+ "       ctg_name,\n"
				+ "       ctg_type,\n"
				+ "       ctg_object_group_id\n"
				+ "  FROM tctg_ctg_catalog\n"
				+ " WHERE ctg_company_id = "
				+ compId
				+ "\n"
				+ "   AND ctg_type = 'CATALOG'";

		// accessAllInCompany drops the object group filter. objectGroupIds is then never parsed,
		// so it may be null.
		String format = ((accessAllInCompany) ? queryClauseALL : queryClause);

		logger.debug("Executing query for getCatalogsAccessible: " + format);

		return ctx.getDBContext().executeQuery(format);
	}

	public static String[][] getCategoryTreesAccessible(AustinContext ctx,
			int compId, String objectGroupIds, boolean accessAllInCompany)
			throws AustinException {
		String queryClause = "\n"
			+ "SELECT DISTINCT\n"
			+ "       ctr_company_id,\n"
			+ "       ctr_id,\n"
			+ "       ctr_name,\n"
			+ "       ctr_type,\n"
			+ "       ctr_object_group_id\n"
			+ "  FROM tctg_ctr_category_tree\n"
			+ " WHERE ctr_company_id = " + compId
			+ "\n"
			+ "   AND ctr_type = 'CATEGORY_TREE'"
			+ "\n"
			+ "   AND ctr_object_group_id in (" + toIdList(objectGroupIds) + ")";

		String queryClauseALL = "\n"
			+ "SELECT DISTINCT\n"
			+ "       ctr_company_id,\n"
			+ "       ctr_id,\n"
			+ "       ctr_name,\n"
			+ "       ctr_type,\n"
			+ "       ctr_object_group_id\n"
			+ "  FROM tctg_ctr_category_tree\n"
			+ " WHERE ctr_company_id = " + compId
			+ "\n"
			+ "   AND ctr_type = 'CATEGORY_TREE'";

		String format = ((accessAllInCompany) ? queryClauseALL : queryClause);

		logger.debug("Executing query for getCategoryTreesAccessible: " + format);

		return ctx.getDBContext().executeQuery(format);
	}
	
	public static String[][] getHierarchiesAccessibleByType(AustinContext ctx,
		int compId, String objectGroupIds, boolean accessAllInCompany, String xtype)
		throws AustinException {
	// The tree type is the only free-text value in this query, so it goes through quoteLiteral
	// before being placed between quotes. The object group clause is appended only when access is
	// limited to the caller's groups.
	String queryClause = "\n"
		+ "SELECT DISTINCT\n"
		+ "       ctr_company_id,\n"
		+ "       ctr_id,\n"
		+ "       ctr_name,\n"
		+ "       ctr_type,\n"
		+ "       ctr_object_group_id\n"
		+ "  FROM tctg_ctr_category_tree\n"
		+ " WHERE ctr_company_id = " + compId
		+ "\n"
		+ "   AND ( ctr_type = '"
		+ quoteLiteral(xtype) + "' )";

	// The debug log shares the message of getCategoryTreesAccessible.
	if (!accessAllInCompany)
		queryClause = queryClause
			+ "\n"
			+ "   AND ctr_object_group_id in (" + toIdList(objectGroupIds) + ")";

	logger.debug("Executing query for getCategoryTreesAccessible: " + queryClause);

	return ctx.getDBContext().executeQuery(queryClause);
}		

	public static String[][] getHierarchiesAccessible(AustinContext ctx,
			int compId, String objectGroupIds, boolean accessAllInCompany)
			throws AustinException {
		String queryClause = "\n"
			+ "SELECT DISTINCT\n"
			+ "       ctr_company_id,\n"
			+ "       ctr_id,\n"
			+ "       ctr_name,\n"
			+ "       ctr_type,\n"
			+ "       ctr_object_group_id\n"
			+ "  FROM tctg_ctr_category_tree\n"
			+ " WHERE ctr_company_id = " + compId
			+ "\n"
			+ "   AND ( ctr_type = 'CATEGORY_TREE' OR ctr_type = 'ORGANIZATION_TREE' )";

		// Only restricted callers get the object group filter. Other callers see every category
		// tree and organization tree of the company.
		if (!accessAllInCompany)
			queryClause = queryClause
				+ "\n"
				+ "   AND ctr_object_group_id in (" + toIdList(objectGroupIds) + ")";

		// ORDER BY is appended after the optional group filter because it must stay the last
		// clause of the statement.
		String toFormat = queryClause
			+ "\n"
			+ "   ORDER BY ctr_type, ctr_name";

		logger.debug("Executing query for getCategoryTreesAccessible: " + toFormat);

		return ctx.getDBContext().executeQuery(toFormat);
	}

	public static String[][] getCtgAccessibleBySpecId(AustinContext ctx,
			int compId, int ctgSpecId, String objectGroupIds,
			boolean accessAllInCompany) throws AustinException {

		String queryClause = "\n"
				+ "SELECT DISTINCT\n"
				+ "       ctg_company_id,\n"
				+ "       ctg_id,\n"
				+ "       ctg_name,\n"
				+ "       ctg_object_group_id\n"
				+ "  FROM tctg_ctg_catalog\n"
				+ " WHERE ctg_company_id = "
				+ compId
				+ "\n"
				+ "   AND ctg_id in ( SELECT caa_catalog_id"
				+ "\n"
				+ "                     FROM tctg_caa_catalog_attributes"
				+ "\n"
				+ "                    WHERE caa_name = '"
				+ ContainerAttributeEnum.SPEC_ID_ENUM.db
				+ "'"
				+ "\n"
				+ "                      AND "
				+ SQLConstJava.formatIntegerCast("CAA_VALUE")
				+ " = "
				+ ctgSpecId
				+ "\n"
				+ "                      AND caa_next_version_id = "
				+ 999999999 + " )" + "\n" + "   AND ctg_object_group_id in ("
				+ toIdList(objectGroupIds) + ")" + "\n" + "   AND ctg_type = 'CATALOG'";

		String queryClauseALL = "\n" +
				"SELECT DISTINCT ctg_company_id, ctg_id, ctg_name, ctg_object_group_id" + "\n" +
				"  FROM tctg_ctg_catalog" + "\n" +
				" WHERE ctg_company_id = " + compId + "\n" + 
				"   AND ctg_id in  ( SELECT caa_catalog_id" + "\n" +
				"                      FROM tctg_caa_catalog_attributes" + "\n" +
				"                     WHERE caa_name = '" +
				ContainerAttributeEnum.SPEC_ID_ENUM.db + "'" + "\n" +
				"                       AND " + SQLConstJava.formatIntegerCast("CAA_VALUE") + " = "	+
						ctgSpecId + "\n" +
				"                       AND caa_next_version_id = " + 999999999 + " )" + "\n" +
				"   AND ctg_type = 'CATALOG'";
		
		// The distinct set is wrapped in an outer select so the result can be ordered by
		// UPPER(ctg_name), giving a case-insensitive name order, without placing that expression
		// in a SELECT DISTINCT list.
		String query = 		((accessAllInCompany) ? 
				"\nSELECT ctg_company_id,\n" +
				"        ctg_id,\n" + 
				"        ctg_name,\n" +
				"        ctg_object_group_id\n" +
				"FROM (" + queryClauseALL + ")\n" +
				"ORDER BY UPPER(ctg_name)"	: 
				"\nSELECT ctg_company_id,\n" +
				"        ctg_id,\n" + 
				"        ctg_name,\n" +
				"        ctg_object_group_id\n" +
				"FROM (" + queryClause + ")\n" +
				"ORDER BY UPPER(ctg_name)");

		logger.debug("Executing query for getCtgAccessibleBySpecId: " + query);

		return ctx.getDBContext().executeQuery(query);
	}

	public static String[][] getCtgAccessibleByCompany(AustinContext ctx,
			int compId, String objectGroupIds, boolean accessAllInCompany)
			throws AustinException {
		String queryClause = "\n"
				+ "SELECT ctg_company_id,\n"
				+ "       ctg_id,\n"
				+ "       ctg_name,\n"
				+ "       ctg_object_group_id\n"
				+ "  FROM tctg_ctg_catalog\n"
				+ " WHERE ctg_company_id = "
				+ compId
				+ "\n"
				+ "   AND ctg_object_group_id in ("
				+ toIdList(objectGroupIds)
				+ ")"
				+ "\n"
				+ "   AND ctg_type = 'CATALOG'";

		String queryClauseALL = "\n" +
				"SELECT ctg_company_id," + "\n" + 
				"       ctg_id," + "\n" +
				"       ctg_name," + "\n" +
				"       ctg_object_group_id" + "\n" +
				"  FROM tctg_ctg_catalog" + "\n" +
				" WHERE ctg_company_id = " + compId + "\n" + 
				"   AND ctg_type = 'CATALOG'";

		// As in getCtgAccessibleBySpecId, the outer select exists only to sort the rows by
		// upper-cased catalog name.
		String query = ((accessAllInCompany) ? 
				"select ctg_company_id,\n" +
				"        ctg_id,\n" + 
				"        ctg_name,\n" +
				"        ctg_object_group_id\n" +
				"from (" + queryClauseALL + ")   \n" +
				"ORDER BY UPPER(ctg_name)" : 
				"select ctg_company_id,\n" +
				"        ctg_id,\n" + 
				"        ctg_name,\n" +
				"        ctg_object_group_id\n" +
				"from (" + queryClause + ")   \n" +
				"ORDER BY UPPER(ctg_name)");

		logger.debug("Executing query for getCtgAccessibleByCompany: " + query);

		return ctx.getDBContext().executeQuery(query);
	}

	/**
	 * Catalogs and lookup tables share one name space; other catalog types
	 * are checked within their own type.
	 */
	public boolean doesCatalogDuplicateNameExist(String proposedName,
			CatalogTypeEnum catalogType) throws AustinException {
		String queryName = proposedName;
		try {
			int p = 0;

			// Catalogs and lookup tables are checked against each other's names. Other catalog
			// types are checked only within their own type.
			if(catalogType == CatalogTypeEnum.CATALOG_ENUM || catalogType == CatalogTypeEnum.LOOKUP_TABLE_ENUM) {
					p = QueryExec.doesDuplicateNameExistForCatalogAndLookupTable(m_ctx,
							m_ctx.getCompanyId(), queryName);
			} else {
					p = QueryExec.doesDuplicateNameExistForCatalog(m_ctx,
							m_ctx.getCompanyId(), queryName,catalogType.db);
			}
			
			return p > 0;
		} catch (AustinException e) {
			errorOccurred = true;
			errorMsg = e.getMessage();
			throw new AustinException(errorMsg);
		}
	}

	public boolean isError() {
		return errorOccurred;
	}

	public String getErrorMsg() {
		return errorMsg;
	}

	/**
	 * Get the list of ICategoryTree of the context company and the shared
	 * company.
	 */
	public ArrayList getCategoryTreeSummary() throws AustinException {
		return getCategoryTreeSummary(false);
	}

	public ArrayList getCategoryTreeSummary(boolean component)
			throws AustinException {
		return getCategoryTreeSummary(component, false);
	}

	/**
	 * Plain category trees are always included. Collaboration area trees are added only when
	 * component is set, and organization trees only when org is set. Order is the company's own
	 * trees first, then the shared ones.
	 */
	public ArrayList getCategoryTreeSummary(boolean component, boolean org)
			throws AustinException {
		// Get the category trees for this context company
		DbContainer[] ctrList = GenCtgCtrCategoryTreeTable.getByCompany(m_ctx,
				m_ctx.getCompanyId());

		ArrayList l = new ArrayList();
		for (int i = 0; i < ctrList.length; i++) {
			if (ctrList[i].getType().equals(CategoryTreeTypeEnum.CATEGORY_TREE_ENUM.db)) {
				l.add(getCategoryTreeById(ctrList[i].getId()));
			} else if (component
					&& ctrList[i].getType()
							.equals(
									CategoryTreeTypeEnum.COLLABORATION_AREA_ENUM.db)) {
				l.add(getCategoryTreeById(ctrList[i].getId()));
			} else if (org
					&& ctrList[i].getType().equals(
							CategoryTreeTypeEnum.ORGANIZATION_TREE_ENUM.db)) {
				l.add(getCategoryTreeById(ctrList[i].getId()));
			}
		}
		// Get the category trees of the shared company (-2)
		DbContainer[] sharedCtrList = GenCtgCtrCategoryTreeTable.getByCompany(m_ctx,
				-2);
		// Organization trees of the shared company are never added, even when org is true.
		for (int i = 0; i < sharedCtrList.length; i++) {
			if (sharedCtrList[i].getType().equals(CategoryTreeTypeEnum.CATEGORY_TREE_ENUM.db)) {
				l.add(getCategoryTreeById(sharedCtrList[i].getId()));
			} else if (component
					&& sharedCtrList[i].getType().equals(
							CategoryTreeTypeEnum.COLLABORATION_AREA_ENUM.db)) {
				l.add(getCategoryTreeById(sharedCtrList[i].getId()));
			}

		}
		return l;
	}

	/**
	 * @return instance of the ICategoryTree loaded.
	 * @param id
	 */
	public ICategoryTree getCategoryTreeById(int id) throws AustinException {
		// Category tree lookups by id default to the latest version and go through the session
		// cache.
		return getCategoryTreeByIdVersion(id, 999999999);
	}

	/**
	 * @return instance of the ICategoryTree Object loaded, cached in the
	 *         session short term cache.
	 * @param ctrId
	 * @param versionId
	 */
	public ICategoryTree getCategoryTreeByIdVersion(int ctrId, int versionId)
			throws AustinException {
		String key = "CTR" + ctrId + "::VER" + versionId;
		ICategoryTree ctr = (ICategoryTree) m_ctx.getSessionContext()
				.getFromShortTermCache(key);
		if (ctr == null) {
			ctr = CategoryTree.getByIdVersion(m_ctx, ctrId, versionId);
			m_ctx.getSessionContext().putInShortTermCache(key, ctr);
		}
		return ctr;
	}

	public ICategoryTree getCategoryTreeByName(String name)
			throws AustinException {
		// Default to latest version if not specified.
		return getCategoryTreeByNameVersion(name, 999999999);
	}

	public ICategoryTree getCategoryTreeByNameVersion(String name, int versionId)
			throws AustinException {
		// The key shares the "CTR" prefix with the id-based key. A tree whose name is all digits
		// would therefore produce the same key as the tree with that id, and the two would share a
		// cache entry.
		String key = "CTR" + name + "::VER" + versionId;
		ICategoryTree ctr = (ICategoryTree) m_ctx.getSessionContext()
				.getFromShortTermCache(key);
		if (ctr == null) {
			ctr = CategoryTree.getByNameVersion(m_ctx, m_ctx.getCompanyId(),
					name, versionId);
			m_ctx.getSessionContext().putInShortTermCache(key, ctr);
		}
		return ctr;
	}

	/**
	 * @return blank creation ready instance of the Category Tree
	 * @throws AustinException
	 */
	public ICategoryTree newCategoryTree() throws AustinException {
		// Returns a tree that has not been stored yet.
		return CategoryTree.createCategoryTree(m_ctx);
	}

	public ICategoryTree newCategoryTree(AustinContext ctx, String name,
			String description, ISpec spec, INode idNode, INode nameNode,
			boolean single, int type) {
		return CategoryTree.createCategoryTree(ctx, name, description, spec,
				idNode, nameNode, single, type);
	}

	public static String[][] getCtrAccessibleByCompany(AustinContext ctx,
			int compId, String objectGroupIds, boolean accessAllInCompany)
			throws AustinException {
		String queryClause = "\n"
				+ "SELECT ctr_company_id,\n"
				+ "       ctr_id,\n"
				+ "       ctr_name,\n"
				+ "       ctr_object_group_id\n"
				+ "  FROM tctg_ctr_category_tree\n"
				+ " WHERE ctr_company_id = "
				+ compId
				+ "\n"
				+ "   AND ctr_object_group_id in ("
				+ toIdList(objectGroupIds)
				+ ")";

		String queryClauseALL = "\n" +
				"SELECT ctr_company_id," + "\n" + 
				"       ctr_id," + "\n" +
				"       ctr_name," + "\n" +
				"       ctr_object_group_id" + "\n" +
				"  FROM tctg_ctr_category_tree" + "\n" +
				" WHERE ctr_company_id = " + compId;

		// The unrestricted query ignores objectGroupIds. The restricted one parses it through
		// toIdList.
		String query = ((accessAllInCompany) ? queryClauseALL : queryClause);
		logger.debug("Executing query for getCtrAccessibleByCompany: " + query);

		return ctx.getDBContext().executeQuery(query);
	}

	public static String[][] getSelectionsAccessibleByCompany(
			AustinContext ctx, int compId, String objectGroupIds,
			boolean accessAllInCompany) throws AustinException {
		String queryClause = "\n"
				+ "SELECT sel_company_id,\n"
				+ "       sel_selection_id,\n"
				+ "       sel_selection_name,\n"
				+ "       sel_object_group_id\n" 
				+ "  FROM tctg_sel_selection\n"
				+ " WHERE sel_company_id = "	+ compId
				+ "\n"
				+ "   AND sel_object_group_id in ("	+ toIdList(objectGroupIds) + ")";

		String queryClauseALL = "\n" +
				"SELECT sel_company_id," + "\n" + 
				"       sel_selection_id," + "\n" +
				"       sel_selection_name," + "\n" +
				"       sel_object_group_id" + "\n" +
				"  FROM tctg_sel_selection" + "\n" +
				" WHERE sel_company_id = " + compId;

		// The selection query follows the same rule, with the group filter only when access is
		// restricted.
		String query = ((accessAllInCompany) ? queryClauseALL : queryClause);
		logger.debug("Executing query for getSelAccessibleByCompany: " + query);

		return ctx.getDBContext().executeQuery(query);
	}

	public static String[][] getExportAccessible(
		AustinContext ctx, int compId, String groupIds, boolean dontCare) throws AustinException {
		
		// Builds the query with getExportAccessibleQ and runs it at once. The cast relies on the
		// default processor returning a String[][].
		return (String[][]) getExportAccessibleQ(ctx, compId, groupIds, dontCare).execute();
		
	}
	
	public static IQuery getExportAccessibleQ(
			AustinContext ctx, int compId, String groupIds, boolean dontCare) throws AustinException {
		// Lookup-table exports are always added through UNION, whatever the group restriction, so
		// restricted users still see every lookup table to lookup table export of the company.
		// Positional ORDER BY 5, 9 applies to the whole union, which makes the column order of
		// tctg_cce_ctlg_ctlg_export.* part of the contract.
		String lookupTablesQuery = "\n"
				+ " SELECT DISTINCT\n"
				+ "        tctg_cce_ctlg_ctlg_export.*,\n"
				+ "        src.ctg_object_group_id,\n"
				+ "        dest.ctg_object_group_id\n"
				+ "   FROM tctg_cce_ctlg_ctlg_export,\n"
				+ "        tctg_ctg_catalog src,\n"
				+ "        tctg_ctg_catalog dest\n"
				+ "  WHERE cce_company_id = "	+ compId
				+ "\n"
				+ "    AND src.ctg_company_id = "	+ compId
				+ "\n"
				+ "    AND dest.ctg_company_id = "	+ compId
				+ "\n"
				+ "    AND cce_src_catalog_id = src.ctg_id"
				+ "\n"
				+ "    AND src.ctg_type = 'LOOKUP_TABLE'"
				+ "\n"
				+ "    AND cce_dest_catalog_id = dest.ctg_id"
				+ "\n"
				+ "    AND dest.ctg_type = 'LOOKUP_TABLE'" 
				+ "\n"
				+ "  ORDER BY 5, 9";
		
		// Restricted variant: both the source catalog and the destination catalog must lie in the
		// caller's object groups.
		String queryClause = "\n"
				+ " SELECT DISTINCT\n"
				+ "        tctg_cce_ctlg_ctlg_export.*,\n"
				+ "        src.ctg_object_group_id,\n"
				+ "        dest.ctg_object_group_id\n"
				+ "   FROM tctg_cce_ctlg_ctlg_export,\n"
				+ "        tctg_ctg_catalog src,\n"
				+ "        tctg_ctg_catalog dest\n"
				+ "  WHERE cce_company_id = "	+ compId
				+ "\n"
				+ "    AND src.ctg_company_id = "	+ compId
				+ "\n"
				+ "    AND dest.ctg_company_id = "	+ compId
				+ "\n"
				+ "   AND src.ctg_object_group_id in (" + toIdList(groupIds)	+ ")"
				+ "\n"
				+ "    AND cce_src_catalog_id = src.ctg_id"
				+ "\n"
				+ "   AND dest.ctg_object_group_id in (" + toIdList(groupIds)	+ ")"
				+ "\n"
				+ "    AND cce_dest_catalog_id = dest.ctg_id" + "\n" + "\n"
				+ "UNION" + "\n" + lookupTablesQuery;

		String queryAllClause = "\n"
				+ " SELECT DISTINCT\n"
				+ "        tctg_cce_ctlg_ctlg_export.*,\n"
				+ "        src.ctg_object_group_id,\n"
				+ "        dest.ctg_object_group_id\n"
				+ "   FROM tctg_cce_ctlg_ctlg_export,\n"
				+ "        tctg_ctg_catalog src,\n"
				+ "        tctg_ctg_catalog dest\n"
				+ "  WHERE cce_company_id = "	+ compId
				+ "\n"
				+ "    AND src.ctg_company_id = " + compId + "\n"
				+ "    AND dest.ctg_company_id = "	+ compId
				+ "\n"
				+ "    AND cce_src_catalog_id = src.ctg_id"
				+ "\n"
				+ "    AND cce_dest_catalog_id = dest.ctg_id" + "\n" + "\n"
				+ "UNION" + "\n" + lookupTablesQuery;

		// dontCare selects the unrestricted variant, in which groupIds is never parsed.
		String query = ((dontCare) ? queryAllClause : queryClause);
		logger .debug("query for getExportAccessible: " + query);
		return ctx.getDBContext().newQuery(query);
	}

	public static String[][] getExportAccessibleCtgId(
		AustinContext ctx, int compId, int catalogId, String groupIds, boolean dontCare) throws AustinException {
		
		// Runs getExportAccessibleCtgIdQ immediately. The same String[][] result shape is assumed
		// here.
		return (String[][]) getExportAccessibleCtgIdQ(ctx, compId, catalogId, groupIds, dontCare).execute();
	}
	
	public static IQuery getExportAccessibleCtgIdQ(
			AustinContext ctx, int compId, int catalogId, String groupIds, boolean dontCare) throws AustinException {
			
		// Same shape as getExportAccessibleQ, but both halves of the union are narrowed to exports
		// where the catalog is either the source or the destination.
		String lookupTablesQuery = "\n"
				+ " SELECT DISTINCT\n"
				+ "        tctg_cce_ctlg_ctlg_export.*,\n"
				+ "        src.ctg_object_group_id,\n"
				+ "        dest.ctg_object_group_id\n"
				+ "   FROM tctg_cce_ctlg_ctlg_export,\n"
				+ "        tctg_ctg_catalog src,\n"
				+ "        tctg_ctg_catalog dest\n"
				+ "  WHERE cce_company_id = "	+ compId
				+ "\n"
				+ "    AND src.ctg_company_id = "	+ compId
				+ "\n"
				+ "    AND dest.ctg_company_id = "	+ compId
				+ "\n"
				+ "    AND cce_src_catalog_id = src.ctg_id"
				+ "\n"
				+ "    AND src.ctg_type = 'LOOKUP_TABLE'"
				+ "\n"
				+ "    AND cce_dest_catalog_id = dest.ctg_id"
				+ "\n"
				+ "    AND dest.ctg_type = 'LOOKUP_TABLE'" 
				+ "\n"
				+ "    AND (    cce_src_catalog_id = " + catalogId
				+ "\n"
				+ "          OR cce_dest_catalog_id = " + catalogId + " )" 
				+ "\n"
				+ "  ORDER BY 5, 9";
			
			String queryClause = "\n"
				+ " SELECT DISTINCT\n"
				+ "        tctg_cce_ctlg_ctlg_export.*,\n"
				+ "        src.ctg_object_group_id,\n"
				+ "        dest.ctg_object_group_id\n"
				+ "   FROM tctg_cce_ctlg_ctlg_export,\n"
				+ "        tctg_ctg_catalog src,\n"
				+ "        tctg_ctg_catalog dest\n"
				+ "  WHERE cce_company_id = "	+ compId
				+ "\n"
				+ "    AND src.ctg_company_id = "	+ compId
				+ "\n"
				+ "    AND dest.ctg_company_id = "	+ compId
				+ "\n"
				+ "    AND src.ctg_object_group_id in (" + toIdList(groupIds)	+ ")"
				+ "\n"
				+ "    AND cce_src_catalog_id = src.ctg_id"
				+ "\n"
				+ "    AND dest.ctg_object_group_id in (" + toIdList(groupIds)	+ ")"
				+ "\n"
				+ "    AND cce_dest_catalog_id = dest.ctg_id"
				+ "\n"
				+ "    AND (    cce_src_catalog_id = " + catalogId
				+ "\n"
				+ "          OR cce_dest_catalog_id = " + catalogId + " )"
				+ "\n"
				+ "\n"
				+ "UNION" + "\n" + lookupTablesQuery;

			String queryAllClause = "\n"
				+ " SELECT DISTINCT\n"
				+ "        tctg_cce_ctlg_ctlg_export.*,\n"
				+ "        src.ctg_object_group_id,\n"
				+ "        dest.ctg_object_group_id\n"
				+ "   FROM tctg_cce_ctlg_ctlg_export,\n"
				+ "        tctg_ctg_catalog src,\n"
				+ "        tctg_ctg_catalog dest\n"
				+ "  WHERE cce_company_id = "	+ compId
				+ "\n"
				+ "    AND src.ctg_company_id = " + compId + "\n"
				+ "    AND dest.ctg_company_id = "	+ compId
				+ "\n"
				+ "    AND cce_src_catalog_id = src.ctg_id"
				+ "\n"
				+ "    AND cce_dest_catalog_id = dest.ctg_id"
				+ "\n"
				+ "    AND (    cce_src_catalog_id = " + catalogId
				+ "\n"
				+ "          OR cce_dest_catalog_id = " + catalogId + " )"
				+ "\n"
				+ "\n"
				+ "UNION" + "\n" + lookupTablesQuery;

			String query = ((dontCare) ? queryAllClause : queryClause);
			logger.debug("query for getExportAccessibleCtgId: " + query);
		return ctx.getDBContext().newQuery(query);
	}

	/**
	 * Returns true also when the check fails.
	 */
	public boolean doesCategoryTreeDuplicateNameExist(String proposedName, CategoryTreeTypeEnum categoryTreeType)
			throws AustinException {
		String queryName = proposedName;
		try {
			int p = QueryExec.doesDuplicateNameExistForCategoryTree(m_ctx,
					m_ctx.getCompanyId(), queryName, categoryTreeType.db);

			// Any query failure reports the name as taken. This blocks creation rather than
			// allowing a possible duplicate.
			return p > 0;
		} catch (AustinException e) {
			return true;
		}
	}

	// For catalog Copy and other data reshape, creating catalog contents
	public ICatalogGenerator getCatalogGenerator(ICatalog masterCat,
			ICategoryTree ctr, IItemSet[] itemSets, ISpec itemSpec, ISpecMap map,
			String versionName, String versionDesc, String message,
			GenCtgVerVersion srcVersion, GenCtgVerVersion masterDestVersion,
			HashMap mapParams) throws AustinException {
		return new CatalogGenerator(m_ctx, masterCat, ctr, itemSets, itemSpec, map,
				versionName, versionDesc, message, srcVersion, masterDestVersion,
				mapParams);
	}

	/**
	 * @return ICatalogDifferences for this catalog and the 2 versions
	 */
	public ICatalogDifferences getCatalogDifferences(ICatalog catalog,
			CatalogVersionBean verBean, CatalogVersionBean formerVerBean)
			throws AustinException {
		return new CatalogDifferences(catalog, verBean, formerVerBean);
	}

	public ISpecView getSpecView(IMutableSpec spec, boolean componentMode) throws AustinException {
		return new SpecView(m_ctx, spec, componentMode);
	}

	public INodeView getNodeView(IMutableNode node, boolean componentMode) throws AustinException {
		if (node == null) {
			return null;
		}
		// cases are the SpecTypeEnum numbers of the node's spec type
		switch (SpecTypeEnum.getEnumFromDbName(node.getSpec().getType()).num) {
		case 0:
			return new FileNodeView(m_ctx, node, componentMode);
		case 2:
			return new CategorySpecNodeView(m_ctx, node, componentMode);
		case 6:
			// A subspec node that is already in use as a primary key gets the view with true for
			// its third argument, whatever componentMode says. If that lookup fails, the failure
			// is only logged and the normal view is built.
			try {
				if (QueryExec.getSubSpecPkeyUseCount(m_ctx, node.getSpec().getId(), node.getId()) > 0)
					return new SubSpecNodeView(m_ctx, node, true);
			} catch (AustinException e) {
				logger.fatal("Should not happen, could be a data curroption",
						e);
			}
			return new SubSpecNodeView(m_ctx, node, componentMode);
		case 4:
			return new LookupNodeView(m_ctx, node, componentMode);
		case 5:
			return new InputParamsNodeView(m_ctx, node, componentMode);
		case 1:
			if (node.isPrimaryKey()) {
				return new PrimaryKeyNodeView(m_ctx, node, componentMode);
			} else {
				return new PrimaryKeyNodeView(m_ctx, node, componentMode);
			}
		default:
			return new HierarchalNodeView(m_ctx, node, componentMode);
		}
	}
	
	/**
	 * getSequenceByName
	 * @param seqName String
	 * @return ISequence
	 * @throws AustinException 
	 */
	public ISequence getSequenceByName(String seqName) throws AustinException
	{
		return Sequence.getSequenceByName(m_ctx, seqName);
	}

	/**
	 * getCatalogs. Returns all the catalogs that exists in the customers'
	 * company
	 * 
	 * @return ICatalog[] an array of ICatalogs
	 * @throws AustinException
	 */
	public ICatalog[] getCatalogs() throws AustinException {
		return getCatalogsByType(CatalogTypeEnum.CATALOG_ENUM);
	}

	/**
	 * getCategoryTree. Returns all the category trees that exists in the
	 * customers' company, except collaboration areas
	 * 
	 * @return ICategoryTree[] an array of ICategoryTrees
	 * @throws AustinException
	 */
	public ICategoryTree[] getCategoryTrees() throws AustinException {
		ICategoryTree ctr = null;
		ICategoryTree[] ctrArr = null;
		ArrayList ctrList = new ArrayList();

		DbContainer[] cArr = GenCtgCtrCategoryTreeTable.getByCompany(m_ctx,
				m_ctx.getCompanyId());

		// Trees that throw while loading are skipped silently, so the result can be shorter than
		// the number of rows. Collaboration area trees are filtered out here.
		for (int i = 0; i < cArr.length; i++) {
			try {
				ctr = getCategoryTreeById(cArr[i].getId());
				if (ctr != null && !ctr.isCollaborationArea()) {
					ctrList.add(ctr);
				}
			} catch (AustinException e) {
			} // trees that fail to load are skipped
		}
		ctrArr = (ICategoryTree[]) ctrList
				.toArray(ICategoryTree.EMPTY_ARRAY);

		return ctrArr;
	}

	public ICatalog[] getLookupTables() throws AustinException {
		return getCatalogsByType(CatalogTypeEnum.LOOKUP_TABLE_ENUM);
	}

	public ICollaborationArea[] getCollaborationAreas() throws AustinException {
		GenWflCoaCollaborationArea[] arr = GenWflCoaCollaborationAreaTable
				.getByCmp(m_ctx, m_ctx.getCompanyId());
		// The array keeps the table order. An entry is null if the workflow manager returns null
		// for that id.
		ICollaborationArea[] collArr = new ICollaborationArea[arr.length];
		for (int i = 0; i < arr.length; i++) {
			collArr[i] = m_ctx.getWorkflowMgr().getCollaborationAreaById(
					arr[i].getId());
		}
		return collArr;
	}

	public IContainer[] getCollaborationAreaContainers()
			throws AustinException {
		ArrayList all = new ArrayList();
		ICollaborationArea[] areas = getCollaborationAreas();
		all.addAll(Arrays.asList(areas));
		return (IContainer[]) all.toArray(new IContainer[0]);
	}

	public IContainer[] getCollaborationAreaContainers(String containerType)
			throws AustinException {
		// Any type other than the catalog one is treated as a category tree. A null containerType
		// throws NullPointerException.
		IContainer[] result = null;
		if (containerType.equals(ContainerTypeEnum.CATALOG_ENUM.db)) {
			ICatalog[] result1 = getCatalogsByType(CatalogTypeEnum.COLLABORATION_AREA_ENUM);
			result = new IContainer[result1.length];
			for (int i = 0; i < result1.length; i++) {
				result[i] = (IContainer) result1[i];
			}
		} else {
			ICategoryTree[] result2 = getCategoryTreesByType(CategoryTreeTypeEnum.COLLABORATION_AREA_ENUM);
			result = new IContainer[result2.length];
			for (int i = 0; i < result2.length; i++) {
				result[i] = (IContainer) result2[i];
			}
		}
		return result;
	}

	// Private helper to find catalogs by type
	private ICatalog[] getCatalogsByType(CatalogTypeEnum type)
			throws AustinException {
		// get DbContainers from DB
		DbContainer[] cArr = GenCtgCtgCatalogTable.getByType(m_ctx, m_ctx
				.getCompanyId(), type.db);

		// populate ICatalogs from found DbContainers
		List catList = new ArrayList(cArr.length);
		for (int i = 0; i < cArr.length; ++i) {
			// Catalogs and trees built here are always bound to version 999999999 and are read
			// without going through the session cache.
			catList.add(new Catalog(m_ctx, cArr[i], 999999999));
		}

		ICatalog[] catArr = (ICatalog[]) catList.toArray(ICatalog.EMPTY_ARRAY);

		return catArr;
	}

	// Helper to find category trees by type
	public ICategoryTree[] getCategoryTreesByType(CategoryTreeTypeEnum type)
			throws AustinException {
		// get DbContainer from DB
		DbContainer[] cArr = GenCtgCtrCategoryTreeTable.getByType(m_ctx,
				m_ctx.getCompanyId(),
				type.db);

		// populate ICategoryTree array from retrieved DbContainers
		List ctrList = new ArrayList(cArr.length);
		for (int i = 0; i < cArr.length; ++i) {
			ctrList.add(new CategoryTree(m_ctx, cArr[i], 999999999));
		}

		ICategoryTree[] ctrArr = (ICategoryTree[]) ctrList
				.toArray(ICategoryTree.EMPTY_ARRAY);

		return ctrArr;
	}

	public void moveCategorySubtreeAcrossCatalogs(CrossCatalogMoveBean moveBean)
			throws AustinException {
	}

	public IContainer getContainerByIdType(int id, ContainerTypeEnum type)
			throws AustinException {
		// Only catalog and category tree types are supported. Any other type, including a
		// collaboration area, throws.
		if (type == ContainerTypeEnum.CATALOG_ENUM)
			return getCatalogById(id);
		else if (type == ContainerTypeEnum.CATEGORY_TREE_ENUM)
			return getCategoryTreeById(id);
		else
			throw new AustinException("CatalogMgr::getContainerByIdType - UNKNOWN CONTAINER TYPE");
	}

	public IContainer getContainerByNameType(String name, ContainerTypeEnum type)
			throws AustinException {
		// The name-based path returns null for an unknown catalog name.
		if (type == ContainerTypeEnum.CATALOG_ENUM)
			return getCatalogByName(name);
		else if (type == ContainerTypeEnum.CATEGORY_TREE_ENUM)
			return getCategoryTreeByName(name);
		else
			throw new AustinException("CatalogMgr::getContainerByIdType - UNKNOWN CONTAINER TYPE");
	}

	/**
	 * Column 3 of each row must hold the object group id, as in the rows from
	 * getCtgAccessibleByCompany and getCtgAccessibleBySpecId. Rows the security context denies are
	 * dropped, and the original order is kept.
	 */
	public String[][] filterCatalogsForAccess(String[][] catStrArr,
			int accessType) {
		int size = catStrArr.length;
		List retList = new ArrayList(size);

		for (int i = 0; i < size; ++i) {
			int objectGroupId = Checks.checkObjectGroupId(catStrArr[i][3]);
			if (m_ctx.getSecurityContext().hasAccess(accessType,
					objectGroupId)) {
				retList.add(catStrArr[i]);
			}
		}
		return (String[][]) retList.toArray(Const.JAVA_LANG_STRING_EMPTY_ARRAY_2D);
	}

	public String getAttributeIdQueryForAttrGroupIds(int[] attrGroupIds) {
		// The ids are joined with commas and then go through the string variant, which validates
		// each id.
		String attrGroupIdStr = DelimitedStringTools.arrayToDelim(attrGroupIds,
				",");
		return getAttributeIdQueryForAttrGroupIdsString(attrGroupIdStr);

	}

	public String getAttributeIdQueryForAttrGroupIdsString(String attrGroupIds) {
		String query = new String(
				" SELECT AGN_NODE_ID "
					+ "   FROM TCTG_AGN_ATTR_GROUP_NODE "
					+ "  WHERE AGN_ATTR_GROUP_ID IN ( "
					+ (StringUtils.isEmpty(attrGroupIds) ? "-1" : toIdList(attrGroupIds))
					+ " ) ");
		return query;
	}

	/**
	 * Normalises a comma-separated id list before it is pasted into an IN clause. Each non-blank
	 * part is trimmed and passed through Long.parseLong, so only digits and a sign reach the SQL
	 * text, and a non-numeric part throws NumberFormatException instead of building a query. Blank
	 * parts are dropped, so " 3, ,7 " becomes "3,7". A null or all-blank input is returned
	 * unchanged, which leaves the caller's "in ()" clause empty or holding the text "null".
	 */
	private static String toIdList(String ids) {
		if (ids == null || ids.trim().length() == 0)
			return ids;
		StringBuffer sb = new StringBuffer();
		String[] parts = ids.split(",");
		for (int i = 0; i < parts.length; i++) {
			String part = parts[i].trim();
			if (part.length() == 0)
				continue;
			if (sb.length() > 0)
				sb.append(',');
			sb.append(Long.parseLong(part));
		}
		return sb.toString();
	}

	/**
	 * Doubles every single quote so the value can sit inside a '...' SQL literal. For example,
	 * O'Brien becomes O''Brien. Null passes through as null, and the caller then concatenates the
	 * text "null".
	 */
	private static String quoteLiteral(String value) {
		return (value == null) ? null : value.replaceAll("'", "''");
	}
}
