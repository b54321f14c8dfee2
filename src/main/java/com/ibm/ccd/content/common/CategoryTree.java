/*
 * Models one category hierarchy. It loads its header row and its name/value attribute rows for one
 * browsing version, and keeps new or changed categories in an in-memory commit map until toDB
 * writes them in a single pass with the attributes, tree maps and version row. Category lookups by
 * id, primary key or path check the commit map (and the optional identity registry) before the
 * database tables. Versioned reads keep only rows whose version id is at most the browsing version
 * and whose next version id is at least it. Static helpers turn category ids into display, code
 * and id path strings, sorted with a shared context's collator.
 */
package com.ibm.ccd.content.common;

import com.ibm.ccd.concurrency.common.LockInfo;
import com.ibm.ccd.connectivity.common.Feed;
import com.ibm.ccd.connectivity.common.Syndication;
import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.content.interfaces.ICategory;
import com.ibm.ccd.content.interfaces.ICategoryCache;
import com.ibm.ccd.content.interfaces.ICategorySet;
import com.ibm.ccd.content.interfaces.ICategoryTree;
import com.ibm.ccd.content.interfaces.ICategoryTreeMap;
import com.ibm.ccd.docstore.interfaces.IDoc;
import com.ibm.ccd.element.common.AbstractContainer;
import com.ibm.ccd.element.common.AttrValue;
import com.ibm.ccd.element.common.CategorySpecAttrib;
import com.ibm.ccd.element.common.DbContainer;
import com.ibm.ccd.element.common.DbEntry;
import com.ibm.ccd.element.common.EntryData;
import com.ibm.ccd.element.common.QueryIdSource;
import com.ibm.ccd.element.common.ValidationError;
import com.ibm.ccd.element.interfaces.IAttrGroup;
import com.ibm.ccd.element.interfaces.IEntry;
import com.ibm.ccd.element.interfaces.IEntrySet;
import com.ibm.ccd.element.interfaces.INamed;
import com.ibm.ccd.element.interfaces.INode;
import com.ibm.ccd.element.interfaces.ISpec;
import com.ibm.ccd.perf.common.MemoryMonitor;
import com.ibm.ccd.workflow.common.Workflow;
import com.ibm.ccd.workflow.common.WorkflowEngine;
import com.ibm.ccd.workflow.common.events.CheckoutEvent;
import com.ibm.ccd.workflow.common.steps.StepAtPath;
import com.ibm.ccd.workflow.interfaces.ICollaborationArea;
import com.ibm.ccd.workflow.interfaces.IStepAtPath;

import common.context.AustinContext;
import common.context.common.LocaleContext;
import common.db.IQuery;
import common.db.Int1DProcessor;
import common.db.Query;
import common.db.QueryExec;
import common.db.SelectFromWhere;
import common.db.String1DProcessor;
import common.enum_.gen.BasicTypeEnum;
import common.enum_.gen.CatalogAttributeEnum;
import common.enum_.gen.CatalogTypeEnum;
import common.enum_.gen.CategoryAttributeEnum;
import common.enum_.gen.CategoryTreeAttributeEnum;
import common.enum_.gen.CategoryTreeTypeEnum;
import common.enum_.gen.ContainerAttributeEnum;
import common.enum_.gen.ContainerTypeEnum;
import common.enum_.gen.CtgVersionEnum;
import common.enum_.gen.DirectoriesEnum;
import common.enum_.gen.DocAttrsEnum;
import common.enum_.gen.LockObjectEnum;
import common.enum_.gen.NodeTypeEnum;
import common.enum_.gen.SaveEventTypeEnum;
import common.enum_.gen.SchemaFacetEnum;
import common.enum_.gen.ScriptContextEnum;
import common.enum_.gen.SessionBeanEnum;
import common.error.Assertion;
import common.error.AustinException;
import common.fastcollections.FastIntArrayList;
import common.gendb.GenCtgCaaCatalogAttributes;
import common.gendb.GenCtgCaaCatalogAttributesTable;
import common.gendb.GenCtgCabCategoryAttributesTable;
import common.gendb.GenCtgCatCategoryTable;
import common.gendb.GenCtgCcmCategoryCategoryMapTable;
import common.gendb.GenCtgCfpCatFullPaths;
import common.gendb.GenCtgCfpCatFullPathsTable;
import common.gendb.GenCtgChiCategoryHierarchy;
import common.gendb.GenCtgChiCategoryHierarchyTable;
import common.gendb.GenCtgCsaCatSysAttr;
import common.gendb.GenCtgCsaCatSysAttrTable;
import common.gendb.GenCtgCtaCategTreeAttribute;
import common.gendb.GenCtgCtaCategTreeAttributeTable;
import common.gendb.GenCtgCtrCategoryTreeTable;
import common.gendb.GenCtgEprEntryProcessorRunTable;
import common.gendb.GenCtgFeeFeed;
import common.gendb.GenCtgFeeFeedTable;
import common.gendb.GenCtgIcmItemCategoryMapTable;
import common.gendb.GenCtgSynSyndication;
import common.gendb.GenCtgSynSyndicationTable;
import common.interpreter.engine.Script;
import common.locale.ResourceList;
import common.logger.Logger;
import common.util.Checks;
import common.util.DBConst;
import common.util.DelimitedStringTools;
import common.util.SQLConstJava;
import common.util.StringUtils;
import common.util.TestUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.TreeMap;

/**
 * Uses the inherited fields m_ctx, m_dbContainer, m_attributes and m_browsing_version throughout;
 * the attribute map holds one ArrayList of string values per attribute name.
 */
public class CategoryTree extends AbstractContainer implements ICategoryTree {

	public final static String copyright = "Licensed Material - Property of Example Corp , 5724-I68. " 
		+ "(C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government "
		+ "Users Restricted Rights - Use, duplication or disclosure restricted by GSA "
		+ "ADP Schedule Contract with Example Corp.";

	private static Logger logger = Logger.getLogger(CategoryTree.class.getName());

	/**
	 * Sentinel results of getCategoryNameMaxLength: -1 means no positive limit is configured, -2
	 * means the attribute has not been read yet.
	 */
	public static int CATEGORY_NAME_MAX_LENGTH_UNDEFINED = -1;
	public static int CATEGORY_NAME_MAX_LENGTH_UNINITIALIZED = -2;
	/**
	 * Cached parsed value of the CATEGORY_NAME_MAX_LENGTH attribute; clearAttributeCaches puts it
	 * back to the uninitialized sentinel whenever that attribute is set or deleted, so the next
	 * read parses it again.
	 */
	private int m_categoryNameMaxLength = CATEGORY_NAME_MAX_LENGTH_UNINITIALIZED;

	/**
	 * Reads the header row by id and returns its name; unlike getIdByName it does not test for a
	 * missing row before calling getName.
	 */
	public static String getNameById(AustinContext ctx, int nId) throws AustinException {
		return GenCtgCtrCategoryTreeTable.getById(ctx, nId).getName();
	}

	/**
	 * Searches only the context's company; when no header row has this name the table's
	 * ID_DEFAULT_VALUE is returned instead of an exception.
	 */
	public static int getIdByName(AustinContext ctx, String name) throws AustinException {
		DbContainer ctr = GenCtgCtrCategoryTreeTable.getByName(ctx, ctx.getCompanyId(), name);
		if (ctr != null) {
		    return ctr.getId();
		}
		return GenCtgCtrCategoryTreeTable.ID_DEFAULT_VALUE;
	}

	/**
	 * Progress value written through setPercentCompleted during deleteCategoryTree and
	 * rollbackToVersion, so another caller can poll getPercentCompleted while a long delete or
	 * rollback runs.
	 */
	public int percentCompleted = 0;

	/**
	 * Set by the setters and attribute mutators; in the update branch of toDB only a dirty tree
	 * rewrites its header row and attribute rows, while category changes are committed regardless.
	 */
	boolean m_isDirty = false;
	/**
	 * Root category object; getRootCategory fills it lazily from the ROOT_CATEGORY_ID attribute,
	 * setRootCategory sets it once, and getAttributesFromDB clears it so it is reloaded for a new
	 * version.
	 */
	private ICategory m_rootCategory = null;
	/**
	 * Pending categories keyed by their id as a decimal string; being a TreeMap, commitCategories
	 * walks them in string order, so id "10" comes before id "9".
	 */
	private TreeMap m_categories_to_commit = new TreeMap();

	/**
	 * Category tree maps cached by getKeyForCategoryTreeMap keys such as "12_5";
	 * commitCategoryTreeMaps writes those held here during toDB.
	 */
	private HashMap m_hmCategoryTreeMaps = new HashMap();

	/**
	 * Once enforceGetCategoryByIdInvariance turns this on, every category created, loaded or
	 * queued here is registered in m_hmCatIdCatObj under its id string, so repeated getCategory
	 * calls for one id return the same object.
	 */
	private boolean m_bGetCategoryByIdInvariance = false;
	private HashMap m_hmCatIdCatObj = new HashMap();

	/**
	 * Gives a new tree an unsaved header for the context's company, the tree type and the security
	 * context's default object group; the counter increment pairs with the decrement in finalize
	 * so the memory monitor counts live trees.
	 */
	protected void _init(AustinContext ctx) {
		super._init(ctx);
		
		// The id comes from Checks.checkCategoryTreeId(null); toDB replaces it with a sequence
		// value on insert.
		m_dbContainer =
			new DbContainer(
				m_ctx.getCompanyId(), 
				Checks.checkCategoryTreeId(null), 
				DEFAULT_ROOT_NODE_NUMERICAL_VALUE,
				CategoryTreeTypeEnum.CATEGORY_TREE_ENUM.db,
                m_ctx.getSecurityContext().getDefaultObjectGroupId());
		// _init runs from every constructor, so each tree starts clean until a setter or attribute
		// load marks it dirty.
		m_isDirty = false;

		MemoryMonitor.getAustinCounter().increment(
			CategoryTree.class.getName());
	}

	/**
	 * Undoes the counter increment made by _init when the object is collected.
	 */
	public void finalize() {
		MemoryMonitor.getAustinCounter().decrement(
			CategoryTree.class.getName());
	}

	/**
	 * Builds an unsaved tree with no attributes; callers set name, type, spec and root before toDB
	 * inserts it.
	 */
	public CategoryTree(AustinContext ctx) {
		_init(ctx);
	}

	/**
	 * used by CatalogMgr to return an ICategoryTree
	 * 
	 * @param ctx
	 *            The AustinContext for this CategoryTree
	 * @return a non-null ICategoryTree
	 */
	public static ICategoryTree createCategoryTree(AustinContext ctx) {
		// Used as a factory so callers receive the interface type rather than this class.
		return new CategoryTree(ctx);
	}

	/**
	 * Constructor for when we are building a CategoryTree from the Db (as
	 * opposed to a new CategoryTree)
	 * 
	 * @param ctx
	 * @param ctr
	 *            The DbContainer representing ctx for this CategoryTree
	 * @throws AustinException
	 */
	public CategoryTree(AustinContext ctx, DbContainer ctr, int nVersionId)
		throws AustinException {

		// Checks the container before _init, so no memory counter increment happens for a missing
		// header.
		Assertion.failIfNot(
			ctr != null, ctx, ResourceList.CATEGORY_ERROR_CATEGORY_TREE_NOT_FOUND,
			new Object[] { "null ctr" });

		_init(ctx);
		// The browsing version must be set before getAttributesFromDB, because the attribute query
		// filters rows by getVersionId.
		m_browsing_version = nVersionId;
		getAttributesFromDB(ctr);
	}

	/**
	 * Identifies this container kind to shared container code.
	 */
	public ContainerTypeEnum getContainerType() {
		return ContainerTypeEnum.CATEGORY_TREE_ENUM;
	}

	public static ICategoryTree getById(AustinContext ctx, int nId)
		throws AustinException {
		// Reads at version 999999999, the same bound toDB writes as the next version of new rows,
		// so rows still open at that bound are the ones returned.
		return getByIdVersion(ctx, nId, 999999999);
	}

	public static ICategoryTree getByIdVersion(AustinContext ctx, int nId,
			int nVersionId) throws AustinException {

		// Loads the header row first; an unknown id fails the assertion with the id as message
		// argument instead of returning null.
		DbContainer ctrDb = GenCtgCtrCategoryTreeTable.getById(ctx, nId);
		Assertion.failIfNot(ctrDb != null, ctx, ResourceList.CATEGORY_ERROR_CATEGORY_TREE_NOT_FOUND,
				new Object[] {(new StringBuffer()).append("").append(nId).toString()});

		CategoryTree ctr = new CategoryTree(ctx);
		// Sets the version before loading attributes, because getAttributesFromDB reads rows for
		// getVersionId.
		ctr.m_browsing_version = nVersionId;
		ctr.getAttributesFromDB(ctrDb);
		// Loading calls addToAttributeValues, which marks the tree dirty; clearing the flag stops
		// a later update toDB from rewriting unchanged attributes.
		ctr.m_isDirty = false;
		return ctr;
	}

	public static ICategoryTree getByNameVersion(AustinContext ctx,
			int nCompanyId, String name, int nVersionId)
		throws AustinException {

		// Looks up the name in the given company first.
		DbContainer ctr_db = GenCtgCtrCategoryTreeTable.getByName(ctx, nCompanyId, name);
		
		// Fall back to company id -2 if the tree is not found
		if (ctr_db == null) {
			ctr_db = GenCtgCtrCategoryTreeTable.getByName(ctx, -2, name);
		}
		// Fails with the name as message argument only when both the company lookup and the -2
		// fallback find nothing.
		Assertion.failIfNot(ctr_db != null, ctx, ResourceList.CATEGORY_ERROR_CATEGORY_TREE_NOT_FOUND, new Object[]{name});

		// Resolves the id through getByIdVersion, which reloads the header and attributes for the
		// requested version.
		return getByIdVersion(ctx, ctr_db.getId(), nVersionId);
	}

	/**
	 * Static, so shared by every instance and thread; written by doesDuplicateNameExist when the
	 * name lookup throws and read through isError and getErrorMsg.
	 */
	private static boolean errorOccurred = false;
	private static String errorMsg;
	
	/**
	 * Returns true when a header with this name exists in the company, and also when the lookup
	 * throws, so callers refuse the operation on a failed check; toDB then checks isError to
	 * report the underlying message.
	 */
	public static boolean doesDuplicateNameExist(AustinContext ctx, int nCompanyId,
			String name) {
		try {
			DbContainer ctr_db = GenCtgCtrCategoryTreeTable.getByName(ctx, nCompanyId, name);
			if (null == ctr_db)
				return false;
			return true;
		}
		catch(AustinException ae) {
			errorOccurred = true;
			errorMsg = ae.getMessage();
			// Treating a failed lookup as a duplicate keeps toDB from inserting a tree whose name
			// could not be checked.
			return true; // don't let them do this operation
		}
	}
	/**
	 * Instance accessors over the static error state above.
	 */
	public boolean isError()  { return errorOccurred; }
	public String getErrorMsg() { return errorMsg; }

	/**
	 * Replaces the header container and rebuilds the attribute map from the rows valid at the
	 * browsing version, then drops the cached root and all pending categories because they may
	 * belong to a different version.
	 */
	void getAttributesFromDB(DbContainer ctr) throws AustinException {
		m_dbContainer = ctr;
		m_attributes = new HashMap();
		// The version id is passed twice, as the upper bound for the start version and the lower
		// bound for the next version of each row.
		GenCtgCtaCategTreeAttribute[] rs =
			GenCtgCtaCategTreeAttributeTable.getByCategoryTreeVersion(m_ctx, getCompanyId(), ctr.getId(), getVersionId(), getVersionId());

		for (int i = 0; i < rs.length; i++) {
			// Rows sharing a name collect into one value list, and repeated values for the same
			// name are dropped by addToAttributeValues.
			addToAttributeValues(rs[i].getName(), rs[i].getValue());
		}
		m_rootCategory = null;
		// Pending categories from a previous version are discarded without being written.
		m_categories_to_commit = new TreeMap();
	}
	
	/**
	 * Parses and caches the CATEGORY_NAME_MAX_LENGTH attribute. "40" yields and caches 40; "0",
	 * "-5" or a null value end at -1, which is cached; a lookup that throws or a value that does
	 * not parse returns -1 without caching, so the attribute is read again on the next call.
	 */
	public int getCategoryNameMaxLength() throws AustinException {
		if (m_categoryNameMaxLength == CATEGORY_NAME_MAX_LENGTH_UNINITIALIZED) {			
			String temp = null;
			try {
				temp = getAttributeValue("CATEGORY_NAME_MAX_LENGTH");
			}
			catch (AustinException ae) {
				// This means CATEGORY_NAME_MAX_LENGTH attribute is not defined in the category tree
				return CATEGORY_NAME_MAX_LENGTH_UNDEFINED;
			}
			
			// A null value skips parsing, leaving the field at -2, which the check below turns
			// into -1.
			if (temp != null) {
				try {
					m_categoryNameMaxLength = Integer.parseInt(temp);
				} 
				catch (NumberFormatException nfe) {
					new AustinException("Invalid number specified for CATEGORY_NAME_MAX_LENGTH: " + temp, nfe);
					// Returns before caching, so a non-numeric value is parsed again on every
					// call.
					return CATEGORY_NAME_MAX_LENGTH_UNDEFINED;					
				}				
			}
			// Non-positive values, including a configured 0, count as no limit.
			if (m_categoryNameMaxLength <= 0) {
				m_categoryNameMaxLength = CATEGORY_NAME_MAX_LENGTH_UNDEFINED;
			}
		}
		return m_categoryNameMaxLength;
	}

	public void toDB(int nAction, List errors,
					SaveEventTypeEnum eventType) throws AustinException {

		// Short form with no primary-key map and without stopping on the first category error.
		toDB(nAction, errors, null, false, eventType);
	}

	/**
	 * Creates the root category at the time of CategoryTree creation. It uses the
	 * path and display attributes of the new hierarchy (falling back to the primary
	 * key when they are not set) to set the attributes on the root category.
	 */
	public void setNewRootCategory() {

		// The spec supplies the primary key node that serves as fallback for the display and path
		// attributes.
		ISpec spec = getSpec();
		if (spec == null) {
            throw new AustinException("primaryKeySpec is null for " + this);
        }
		INode pathAttr = getPathAttribute();
		INode dispAttr = getDisplayAttribute();
		
		INode pkAttr = spec.getPrimaryKeyNode();
		
		// A hierarchy saved without a display attribute gets the primary key node, and the error
		// is only logged.
		if (dispAttr == null) {
			logger.error("No Display Attribute set on new Hierarchy " + getName() + ". Setting it to be the same " +
			"as the primary key: " + pkAttr.getPath());
			setDisplayAttribute(pkAttr);
			dispAttr = pkAttr;
		}

		if (pathAttr == null) {
			logger.error("No Path Attribute set on new Hierarchy " + getName() + ". Setting it to be the same " +
			"as the primary key: " + pkAttr.getPath());
			// setPathAttribute only accepts a node with minimum occurrence 1, so this fallback
			// throws if the primary key node does not meet that.
			setPathAttribute(pkAttr);
			pathAttr = pkAttr;
		}
		
		String rootCategoryNodeName = this.getName();		

		// String-typed attributes of the root get the tree name, all others the default numeric value
		int pkDbType = AttrValue.getDbTypeFor(spec.getPrimaryKeyNode().getAttrType()).num;
		// Database type number 3 is treated as string-typed here, matching the same test in
		// createCategoryTree and getCategoryByPathNoCfp.
		boolean stringPk = pkDbType == 3;

		int pathDbType = AttrValue.getDbTypeFor(pathAttr.getAttrType()).num;
		boolean stringPath = pathDbType == 3;

		int dispDbType = AttrValue.getDbTypeFor(dispAttr.getAttrType()).num;
		boolean stringDisp = dispDbType == 3;
		
		// Example: tree "Products" with a string primary key and a numeric path attribute gives
		// newCategory("Products", "-1").
		ICategory root = newCategory(stringPk ? rootCategoryNodeName : DEFAULT_ROOT_NODE_NUMERICAL_VALUE, 
										stringPath ? rootCategoryNodeName : DEFAULT_ROOT_NODE_NUMERICAL_VALUE );

		if (stringDisp) {
			root.setDisplayAttribute(rootCategoryNodeName);
		} 
		else {
			root.setDisplayAttribute(DEFAULT_ROOT_NODE_NUMERICAL_VALUE);
		}
		
		if (stringDisp) {
			root.setDisplayAttribute(rootCategoryNodeName);
		}
		else {
			root.setDisplayAttribute(DEFAULT_ROOT_NODE_NUMERICAL_VALUE);
		}
		// setRootCategory throws when a root is already set and stores the root id in the
		// ROOT_CATEGORY_ID attribute, which toDB inserts with the other attributes.
		setRootCategory(root);
	}

/**
 * toDB a CategoryTree
 */
	public void toDB(int nAction, List errors, HashMap pk_hash,
			boolean bStopOnError, SaveEventTypeEnum eventType) throws AustinException {

		// The action code picks the branch: 0 inserts a new tree, 2 updates it, 1 deletes it. A
		// read-only tree only gets a validation error. Updates take the slave lock and deletes the
		// master lock; a lock refusal adds the lock description to errors and returns with nothing
		// written.
		if (isReadOnly()) {
			errors.add(new ValidationError(m_ctx,
				"CategoryTree Loaded READ_ONLY"));
			return;
		}

		// Snapshot of the error count, so errors added by this save can be told apart from earlier
		// ones.
		int count = errors.size();

		if (2 == nAction) {
			// Update only needs the slave lock; a refusal adds the lock holder's description to
			// errors and returns before any cache is flushed.
			if (!m_ctx.getLockMgr().acquireSlaveLock(LockObjectEnum.CATEGORY_TREE_ENUM, getId())) {
				LockInfo linfo = new LockInfo(getId(), LockObjectEnum.CATEGORY_TREE_ENUM, 1);
				errors.add(new ValidationError(m_ctx, linfo.toString(m_ctx)));
				return;
			}
		} 
		else if (1 == nAction) {
			// Delete needs the exclusive master lock; the insert branch takes no lock because the
			// tree has no id yet.
			if (!m_ctx.getLockMgr().acquireMasterLock(LockObjectEnum.CATEGORY_TREE_ENUM, getId())) {
				LockInfo linfo = new LockInfo(getId(), LockObjectEnum.CATEGORY_TREE_ENUM, 1);
				errors.add(new ValidationError(m_ctx, linfo.toString(m_ctx)));
				return;
			}
			// deleting a tree having users is disallowed
			if (getCategoryTreeTypeEnum() == CategoryTreeTypeEnum.ORGANIZATION_TREE_ENUM) {
				// Any user still attached to the organization blocks the delete with a message
				// instead of an exception.
				int[] nUserId = QueryExec.orgHasUsers(m_ctx, getId(), 999999999);
                if (nUserId.length > 0) {
                    errors.add(new ValidationError(m_ctx, m_ctx.getMessage(ResourceList.CATEGORY_INFO_CANNOT_DELETE_ORG_HAVING_USERS).toString()));
					return;
				}
			}
		}
		
		// Anytime the ctr is saved, flush all cache objects that could change as a result of the save.
		m_ctx.getSessionContext().flushSessionCacheByType("Catalog::getCategorySpecs::");
		m_ctx.getSessionContext().flushSessionCacheByType("Catalog::getSecondaryAttributeStandAloneNodes::");
		m_ctx.getSessionContext().flushSessionCacheByType("Catalog::getCategoryTreeSpecificAttributes::");
		m_ctx.getSessionContext().flushSessionCacheByType("CategoryTree::getSecondaryAttributeStandAloneNodes::");
		// Short-term cache entries of type CTR are flushed as well.
		m_ctx.getSessionContext().flushShortTermCacheByType("CTR");
		
		// Version id stamped on the attribute and category rows written by this save.
		int nVersion = getCurrentVersion();
		// Insert: requires the latest version and a unique name in the company, takes the new id
		// from the sequence, then writes the header, lock entry, root, attributes, categories,
		// maps and first version row in that order.
		if (0 == nAction) {
			Assertion.failIfNot(isLatest(), m_ctx,	ResourceList.CATALOG_ERROR_NOT_THE_LATEST_VERSION, null);
			
			// When the duplicate check itself failed, the stored lookup message is thrown rather
			// than the duplicate-name message.
			if(doesDuplicateNameExist(m_ctx, getCompanyId(),getName())) {
				if(isError())
					throw new AustinException(getErrorMsg());
				throw new AustinException( m_ctx.getMessage(ResourceList.CATALOG_ERROR_DUPLICATE_CATEGORY_TREE_NAME) + "");
			}
			
			// The id must come from the sequence before insertAll, because every later step here
			// uses getId.
			m_dbContainer.setId(GenCtgCtrCategoryTreeTable.getSequence(m_ctx));
			GenCtgCtrCategoryTreeTable.insertAll(m_ctx, m_dbContainer);

			// Sets up lock bookkeeping for the new id so later updates and deletes can acquire
			// locks on it.
			m_ctx.getLockMgr().initForEntity(LockObjectEnum.CATEGORY_TREE_ENUM, getId());

			// Without a ROOT_CATEGORY_ID attribute a root is created now; otherwise the root was
			// built before the tree had an id, so it is pointed at the new container id.
			if(getAttributeValue(CategoryTreeAttributeEnum.ROOT_CATEGORY_ID_ENUM.db) == null)
				setNewRootCategory();		
			else
            {
            	((Category) getRootCategory()).updateContainerId(getId());
            }
            
			// Runs after the root step so the ROOT_CATEGORY_ID value recorded by setRootCategory
			// is among the inserted attribute rows.
			insertAttributes(nVersion);

			// Its boolean result is not used; the growth of the errors list decides what follows.
			commitCategories(nVersion, errors, pk_hash, bStopOnError, eventType);

			// With bStopOnError false the maps, version row and organization catalog are written
			// even if some categories reported errors.
			if ((errors.size() == count) || (!bStopOnError)) {
				
				commitCategoryTreeMaps(pk_hash);
				
	            // Create the new version in tctg_ver_version for the CTR
	            m_ctx.getCatalogMgr().insertNewVersion(this, 
                            CtgVersionEnum.FIRST_VERSION_ENUM.db, CtgVersionEnum.FIRST_VERSION_ENUM.toString(m_ctx)).getId();
	            
	            // Each new organization tree gets an organization catalog with the same name and
	            // object group, using this tree as its primary hierarchy.
	            if (getCategoryTreeTypeEnum() == CategoryTreeTypeEnum.ORGANIZATION_TREE_ENUM) {
	                ICatalog catalog = m_ctx.getCatalogMgr().newCatalog();
	                catalog.setCatalogTypeEnum(CatalogTypeEnum.ORGANIZATION_ENUM);	                
	                catalog.setName(getName());
	                catalog.setObjectGroupId(getObjectGroupId());
	                catalog.setPrimaryCategoryTree(this);
	                catalog.toDB(0);
	            }

			}
		}
		else if (2 == nAction) {
			// Update: categories and tree maps are always committed; the header and attributes
			// only when the tree is dirty.
			Assertion.failIfNot(isLatest(), m_ctx,	ResourceList.CATALOG_ERROR_NOT_THE_LATEST_VERSION, null);
			
			commitCategories(nVersion, errors, pk_hash, bStopOnError, eventType);

			if ((errors.size() == count) || (!bStopOnError)) {
				commitCategoryTreeMaps(pk_hash);
	            if (m_isDirty) {
	                GenCtgCtrCategoryTreeTable.updById(m_ctx, m_dbContainer);
	                // Removes attribute rows starting at this version, reopens the previous
	                // version's rows through updateCtaNextVersion, then inserts the current values
	                // as new rows.
	                GenCtgCtaCategTreeAttributeTable.delByCategoryTreeVersion(m_ctx, getCompanyId(), getId(), nVersion, 999999999);
	                QueryExec.updateCtaNextVersion(m_ctx, (nVersion-1), getCompanyId(), getId(), 999999999);
	                insertAttributes(nVersion);
	            }
	        }
	     }
		 else if (1 == nAction) {
			 // Delete cascades through deleteCategoryTree, which removes dependent rows before the
			 // header.
			 deleteCategoryTree();
		 }
	}
	
	/**
	 * Builds and configures an unsaved tree through the catalog manager with a root category made
	 * as in setNewRootCategory; nType is a database type name. The spec and both nodes must be
	 * non-null because their types are read. Because the root id attribute is then set, toDB's
	 * insert branch only updates the root's container id.
	 */
	public static ICategoryTree createCategoryTree(AustinContext ctx, String ctrName, String nType,
		ISpec spec, INode dispAttrNode, INode pathAttrNode, boolean inheritOpt, int objectGroupId) {

		ICategoryTree ctr = ctx.getCatalogMgr().newCategoryTree();
		ctr.setName(ctrName);
		ctr.setCategoryTreeTypeEnum(CategoryTreeTypeEnum.getEnumFromDbName(nType));
		ctr.setObjectGroupId(objectGroupId);
		ctr.setSpec(spec);
		ctr.setDisplayAttribute(dispAttrNode);
		ctr.setPathAttribute(pathAttrNode);
		ctr.setInheritanceOption(inheritOpt);

         // String-typed attributes of the root get the tree name, all others
         // DEFAULT_ROOT_NODE_NUMERICAL_VALUE.
         int pkDbType = AttrValue.getDbTypeFor(spec.getPrimaryKeyNode().getAttrType()).num;
         boolean stringPk = pkDbType == 3;

         int pathDbType = AttrValue.getDbTypeFor(pathAttrNode.getAttrType()).num;
         boolean stringPath = pathDbType == 3;

         int dispDbType = AttrValue.getDbTypeFor(dispAttrNode.getAttrType()).num;
         boolean stringDisp = dispDbType == 3;		
		
		ICategory root = ctr.newCategory(stringPk ? ctrName : DEFAULT_ROOT_NODE_NUMERICAL_VALUE, 
										stringPath ? ctrName : DEFAULT_ROOT_NODE_NUMERICAL_VALUE );
		if (stringDisp) {
			root.setDisplayAttribute(ctrName);
		} else {
			root.setDisplayAttribute(DEFAULT_ROOT_NODE_NUMERICAL_VALUE);
		}
		
        // Must run last: it throws when a root is already set and records the root id attribute.
        ctr.setRootCategory(root);
		return ctr;
	}
	
	/**
	 * Only maps whose version is 999999999 are written; maps fetched here for an older version are
	 * only read.
	 */
	private void commitCategoryTreeMaps(HashMap pk_hash)
		throws AustinException {
		// Now commit all the CategoryTreeMaps
		Iterator iter = m_hmCategoryTreeMaps.keySet().iterator();
		while (iter.hasNext()) {
			ICategoryTreeMap ctm = (ICategoryTreeMap) m_hmCategoryTreeMaps.get(iter.next());
			// pk_hash is passed on so each map can match it against the categories committed in
			// this save.
			if (ctm.getVersionId() == 999999999) {
				ctm.toDB(pk_hash);
			}
		}
	}
	
	/**
	 * Writes the pending categories in key order. Without pk_hash every category is fully written;
	 * with it only those whose Integer id is a key of the map, the others through partialToDb.
	 * Returns false at the first non-root category that adds errors when bStopOnError is set;
	 * errors on the root never stop the loop.
	 */
	private boolean commitCategories(int nVersion, List errors, HashMap pk_hash, 
					   boolean bStopOnError, SaveEventTypeEnum eventType)
		throws AustinException {

        HashSet ids_committed_successfully = new HashSet();
        HashSet pks_committed_successfully = new HashSet();

        try {

            // With a map every full commit gets a true third argument, as does the root.
            boolean using_map = (pk_hash != null);

            Iterator iter = m_categories_to_commit.values().iterator();
            while (iter.hasNext()) {

                Category cat = (Category) iter.next();
                int key = cat.getId();
                // Id -1 marks a category without a usable id; it is skipped and left pending.
                if (cat.getId() == -1) {
                    continue;
                }

                int errSizeBeforeCommit = errors.size();

                // Without a map every category is committed fully; with a map only those contained in it
                boolean commit_full_cat = (using_map) ? pk_hash.containsKey(new Integer(cat.getId())) : true;

                // The third argument is true for the root and for every commit in map mode.
                if (commit_full_cat) {
                    cat.toDB(nVersion, errors, (isRootNode(cat) || using_map), eventType);
                } else {
                    cat.partialToDb(nVersion, errors);
                }

                // Only errors added by this category count, which is why the size is measured just
                // before the commit.
                if (!isRootNode(cat) && errors.size() > errSizeBeforeCommit && bStopOnError) {
                    return false;
                }

                // Keep track for removal
                if (cat.isFullyCommitted()) {
                    // Keys are rebuilt as decimal strings so they match the commit map keys for
                    // removal.
                    ids_committed_successfully.add(new StringBuffer().append("").append(key).toString());
                    pks_committed_successfully.add(cat.getPrimaryKey());
                }
            }
        }
        finally {
            // Runs on normal end, early return and exceptions alike, so only fully committed
            // categories leave the queue and a retry re-commits the rest.
            m_categories_to_commit.keySet().removeAll(ids_committed_successfully);
        }

        return true;
	}

	/**
	 * Identity comparison; getRootCategory may load the root from the database if it is not cached
	 * yet.
	 */
	boolean isRootNode(Category cat) throws AustinException {
		return getRootCategory() == cat;
	}
	
	/**
	 * Discards pending changes in memory only; rows already written and the invariance registry
	 * are left as they are.
	 */
	public void rollback()
    {
        // Remove all categories from in-memory cache
        m_categories_to_commit = new TreeMap();
    }

	/**
	 * Prefers the registered object so its in-memory state is the one reverted; a failure is only
	 * logged, and the registry entry is dropped so the next lookup loads a fresh object.
	 */
	public void revert(int nCatId) throws AustinException {
        try {
            ICategory cat = (ICategory) m_hmCatIdCatObj.get(new StringBuffer().append("").append(nCatId).toString());
            if (cat == null) {
                cat = getCategory(nCatId);
            }
            if (cat != null) {
                cat.revert();
            }
        }
        catch(AustinException ae) {
            m_hmCatIdCatObj.remove(new StringBuffer().append("").append(nCatId).toString());
            logger.debug("Exception thrown when trying to revert category " + ae);
        }
	}
	public ICategory scriptBuildCategory(String path, String token, String primaryKeyValue) 
		throws AustinException {
		if (null == path || "".equals(path) || (token == null) || "".equals(token)) {
			return null;
		}
		
	    String newPath = StringUtils.replaceString(path, token, "\uf8ff");
	    return scriptBuildCategoryHelper(newPath, primaryKeyValue);
	}

	/**
	 * Gets the _CATEGORY_ object identified by its primary key value
	 * @param primaryKeyValue
	 * @return
	 * @throws Exception
	 */
	public IEntry getEntryByPrimaryKey(String primaryKeyValue) throws AustinException {
		return getEntryByPrimaryKey(primaryKeyValue, false, false);
	}

	/**
	 * Finds the row by primary key in the context's company at the browsing version, then goes
	 * through getCategory so a pending or registered object is preferred; categories not yet
	 * written are not found by key.
	 */
	public IEntry getEntryByPrimaryKey(String primaryKeyValue, boolean bPhantomIfNotFound, boolean readOnly)
		throws AustinException {

		ICategory category = null;
		DbEntry entry_db = GenCtgCatCategoryTable.getByPrimaryKeyVersion(m_ctx, m_ctx.getCompanyId(), getId(),
					primaryKeyValue, getVersionId(), getVersionId());

		if (entry_db != null) {
			category = getCategory(entry_db.getId(), bPhantomIfNotFound, readOnly);
		}
		return category;
	}

	/**
	 * @param fullPath each component of this path is separated by \uf8ff
	 * @return
	 */
	public ICategory getCategoryByPathInsideOfCategoriesToCommit(String fullPath) throws AustinException {
		// Linear scan over every pending category and each of its full paths; returns the first
		// exact match.
		Iterator iter = m_categories_to_commit.values().iterator();

		while (iter.hasNext()) {
			Category cat = (Category) iter.next();
			Iterator iter2 = cat.getFullPaths("\uf8ff", true).iterator();
			while (iter2.hasNext()) {
				if (((String)iter2.next()).equals(fullPath)) {
					return cat;
				}
			}
		}
		return null;
	}

	/**
	 * Replaces the first component of the path with the name of the given ctr.
	 */
	public static String getChangedPathInCtr(ICategoryTree ctr, String path) {
		String rootNode = ctr.getName();
		int i = path.indexOf("\uf8ff");
		if (i != -1) {
			rootNode = rootNode + "\uf8ff" + path.substring(i + 1, path.length());
		}
		return rootNode;
	}

	/**
	 * The path passed in could be in any formatting like (123) or (0123) or
	 * (0123.0). This method will format the path so that the path can be used to
	 * compare against category.getPath().
	 * 
	 * @param path - the path as entered by the user
	 * @param pathAttr - attribute node that has been set as the path attribute for this ctr
	 * @return String - path reformatted so that numbers are represented properly
	 */
	public static String formatNumericTypePathAttribute(String path, INode pathAttr) {

		String temp = path;
		if (BasicTypeEnum.NUMBER_ENUM.equals(pathAttr.getAttrType())) {

			StringTokenizer st = new StringTokenizer(temp.trim(), "\uf8ff");
			double dValue = 0;

			StringBuffer szbuff = new StringBuffer();
			while (st.hasMoreTokens()) {
				boolean bValid = true;
				String s = st.nextToken();
				try {
					dValue = Double.parseDouble(s);
				} catch (NumberFormatException e) {
					bValid = false;
					szbuff.append((new StringBuffer()).append(s).append("\uf8ff").toString());
				}
				if (bValid) {
					szbuff.append((new StringBuffer()).append(Double.toString(dValue)).append("\uf8ff").toString());
				}
			}

			String sTemp = szbuff.toString();
			// Strips the delimiter appended after the last token.
			temp = sTemp.substring(0, sTemp.lastIndexOf("\uf8ff"));
		}
		return temp;
	}


	/**
	 * Normalizes a numeric path first so the lookups inside the recursion match stored paths.
	 */
	@SuppressWarnings("unchecked")
    public ICategory buildCategory(String path, String pkValue, FastIntArrayList frAddedCatIds) 
		throws AustinException {

		INode pathAttr = getPathAttribute();
		if (BasicTypeEnum.NUMBER_ENUM.equals(pathAttr.getAttrType())) { 
			path = formatNumericTypePathAttribute(path,pathAttr);
		}
		return internalRecursiveBuildCategory(path, pkValue, frAddedCatIds);
	}
	
	private ICategory internalRecursiveBuildCategory(String path, String pkValue, FastIntArrayList frAddedCatIds) 
		throws AustinException {

		// The tree name alone resolves to the root, which ends the recursion.
		if (path.equals(getName())) {
			return getRootCategory();
		}

		int pos = path.lastIndexOf("\uf8ff");
		// Without a delimiter pos is -1 and -1 + 1 = 0, so the name is the whole path.
		String name = path.substring(pos+"\uf8ff".length(), path.length());
		
		ICategory ret = getCategoryByPath(path, "\uf8ff");
		boolean bNew = (ret == null);
		// An existing non-root category must carry the same primary key when both keys are known;
		// a null key on either side skips the check.
		if(null != ret && getRootCategory().getId() != ret.getId()) {
			String id = ret.getPrimaryKey(false);
		    if(id!=null && pkValue!=null && !id.equals(pkValue))
			throw new AustinException("Tried to import category , but primary key " + pkValue +
				" does not correlate with collaboration area entry id " + 
				ret.getId() + ". Found pk value of " + id + " for entry id " +
				ret.getId() );
		}
		else if (ret == null) {
			// A single-component path that is not the tree name would be a second root, so it is
			// refused.
			if (pos == -1) {
			    logger.error("Could not find the root category in the db and am trying to build it");
				logger.error("Root category's name is: " + getName());
				logger.error("sFullPath is [" + path + "]");
				throw new AustinException( m_ctx.getMessage(ResourceList.CATALOG_ERROR_TRIED_TO_BUILD_ROOT_CATEGORY, null) );
			}
			ret = newCategory(pkValue, name);
			
			if (frAddedCatIds != null)  {
			    frAddedCatIds.add(ret.getId());
			}
		}

		// Only new categories are attached to a parent; existing ones keep their current parent.
		if (pos >= 0 && bNew == true) {
			ICategory parent = internalRecursiveBuildCategory(path.substring(0, pos), null, frAddedCatIds);
			parent.addChild(ret);
		}

		return ret;
	}

	/**
	 * In a collaboration area the path is tried first in the source tree, with the first component
	 * renamed to the source tree's name; a match is checked out synchronously to the initial step
	 * and the clone returned. Otherwise the area itself is searched, and only then is the path
	 * built in the area.
	 */
	private ICategory scriptBuildCategoryHelper(String path, String pkValue) throws AustinException {
		if (isCollaborationArea()) {
			// buildCategory will place the built category in the coll area
			ICollaborationArea ca = m_ctx.getWorkflowMgr().getCollaborationAreaByContainer(this);
			ICategoryTree src = (ICategoryTree) ca.getSrcContainer();

			//  trying to do the path, as given, in the src category tree
			ICategory src_entry = src.getCategoryByPath(getChangedPathInCtr(src, path), "\uf8ff");
	            
			if (src_entry != null) {
				// entry exists, now check the primary key
			    String id = src_entry.getPrimaryKey();
				// The primary key check is skipped when either key is null.
				if(id != null && pkValue != null && !id.equals(pkValue))
				 throw new AustinException("Tried to import category into coll area, but primary key " + pkValue +
				" does not correlate with entry id " + 
				src_entry.getId() + ". Found pk value of " + id + " for entry id " +
				src_entry.getId() );
					
	            // Checkout places the entry at the workflow step found by the default initial step
	            // name.
	            IStepAtPath destination = StepAtPath.getByTextPath(m_ctx, ca.getWorkflow().getId(), Workflow.DEFAULT_INITIAL_STEP_NAME);
	            int categoryIdforCheckout = src_entry.getId();
                CheckoutEvent event = new CheckoutEvent(ca, new int[]{categoryIdforCheckout}, destination , true);
	            event.processSynchronously(m_ctx);
	            
                // The clone created by the checkout is the category returned to the script.
                ICategory retVal = (ICategory) event.getLastClonedEntry();
	            	
		        return retVal;
			}

			// now do the path in the collab area
			ICategory ret = null;
			ret = getCategoryByPath(path, "\uf8ff");
			if(ret != null) {
				// entry exists, now check the primary key
			    String id = ret.getPrimaryKey();
				// Same key rule for a category already in the area.
				if(id != null && pkValue != null && !id.equals(pkValue))
				 throw new AustinException("Tried to import category into coll area, but primary key " + pkValue +
				" does not correlate with collaboration area entry id " + 
				ret.getId() + ". Found pk value of " + id + " for collaboration area entry id " +
				ret.getId() );
				return ret; // found the category in the collab area
			} 
			
			FastIntArrayList frNewlyAddedCatIds = new FastIntArrayList();
			// did not find the path: build it, in the collab area
			ret = buildCategory(path, pkValue, frNewlyAddedCatIds);
			// add to AddEntryEvent list of ids
            if (! frNewlyAddedCatIds.contains(ret.getId())) {
    			// Ensures the returned category is in the list without adding it twice.
    			frNewlyAddedCatIds.add(ret.getId());
    		}
            int nSize = frNewlyAddedCatIds.size();
            for (int i = 0; i < nSize; i++) {
            	// Every newly built category, parents included, is placed at a step of the
            	// collaboration area before the move event is posted.
            	ca.addEntryToStepAtPath(frNewlyAddedCatIds.get(i), Checks.CATEGORY_ID_DEFAULT_VALUE);
            }
            
		    WorkflowEngine.postEventOnMoveEntriesToStep(m_ctx, ca, frNewlyAddedCatIds, false);

			return ret;
		}
		else {
			// Outside a collaboration area the path is built directly in this tree with no id
			// tracking.
			return buildCategory(path, pkValue, null);
		}
	}

	/**
	 * Writes one row per value, valid from nVersionId to 999999999; a name holding ["a", "b"]
	 * gives two rows, and a null list gives none.
	 */
	private void insertAttributes(int nVersionId) throws AustinException {

		Iterator iter = getAttributes().keySet().iterator();
		while (iter.hasNext()) {
			String curTagName = (String) iter.next();
			ArrayList values = (ArrayList) getAttributes().get(curTagName);
			if (values != null) {
				for (int i = 0; i < values.size(); i++) {
					GenCtgCtaCategTreeAttribute ta =
						new GenCtgCtaCategTreeAttribute(getCompanyId(),
						getId(), 
						curTagName, 
						(String) values.get(i),
						nVersionId, 999999999);
					GenCtgCtaCategTreeAttributeTable.insert(m_ctx, ta);
				}
			}
		}
	}

	/**
	 * A changed version reloads the attributes, which also discards the cached root and all
	 * pending categories.
	 */
	void setVersionId(int new_nVersion) throws AustinException {
		//if the version has been changed then get the attributes for that version.
		if (m_browsing_version != new_nVersion) {
			m_browsing_version = new_nVersion;
			getAttributesFromDB(m_dbContainer);
		}
	}

	// Category creation API
	public void setRootCategory(ICategory root) {
		// The root may only be set once; the setter also records the root id as an attribute and
		// marks the tree dirty.
		if(m_rootCategory != null) {
			throw new RuntimeException("You may only set the root category on creation. The root category is currently: " + m_rootCategory);
		}
		m_rootCategory = root;
		setAttributeValue(CategoryTreeAttributeEnum.ROOT_CATEGORY_ID_ENUM.db, m_rootCategory.getId() + "");
	}
	
	/**
	 * Category.addNewCategory binds the category to this tree; the invariance registry gets it so
	 * getCategory returns this object.
	 */
	public ICategory newCategory(String primaryKey, String nodeName) throws AustinException {
		Category cat = Category.addNewCategory(m_ctx, this, primaryKey, nodeName);
		if (m_bGetCategoryByIdInvariance) {
			m_hmCatIdCatObj.put(new StringBuffer().append("").append(cat.getId()).toString(), cat);
		}
		return cat;
	}
	
	/**
	 * Same as above, passing bIsPrimaryKey through to Category.addNewCategory.
	 */
	public ICategory newCategory(String primaryKey, String nodeName, boolean bIsPrimaryKey) throws AustinException {
		Category cat = Category.addNewCategory(m_ctx, this, primaryKey, nodeName, bIsPrimaryKey);
		if (m_bGetCategoryByIdInvariance) {
			m_hmCatIdCatObj.put(new StringBuffer().append("").append(cat.getId()).toString(), cat);
		}
		return cat;
	}

	public boolean isLookupTable() { return false; }

	/**
	 * Compares the stored type string with the collaboration area database name.
	 */
	public boolean isCollaborationArea() {
		return CategoryTreeTypeEnum.COLLABORATION_AREA_ENUM.db.equals(getCategoryTreeType());
	}
	
	public int getRootCategoryId() throws AustinException {
		String rootCatIdStr = getAttributeValue(CategoryTreeAttributeEnum.ROOT_CATEGORY_ID_ENUM.db);
		// The ROOT_CATEGORY_ID attribute holds the id as text; Checks.checkCategoryId turns it
		// into an int.
		return Checks.checkCategoryId(rootCatIdStr);
	}

	public ICategory getRootCategory() throws AustinException {
		return getRootCategory(false);
	}

	/**
	 * Loads the root read-only on first use; when the stored id is not valid the field stays null
	 * and the next call tries again.
	 */
	public ICategory getRootCategory(boolean bPhantomIfNotFound) throws AustinException {
		if (m_rootCategory == null) {
			int rootCatId = getRootCategoryId();
			if(Checks.isCategoryIdValid(rootCatId))
				m_rootCategory = getCategory(rootCatId, bPhantomIfNotFound, true);
		}
		return m_rootCategory;
	}

	/**
	 * Wraps rows already read from the tables in a Category bound to this tree and registers it
	 * when the invariance mode is on.
	 */
	Category newCategory(AustinContext ctx, CategoryTree ctr, DbEntry entry_db, EntryData entry_data, GenCtgCsaCatSysAttr[] csa_db, 
			GenCtgCfpCatFullPaths[] cfp_db, GenCtgChiCategoryHierarchy[] pArr_chi_db, GenCtgChiCategoryHierarchy[] cArr_chi_db,
			boolean isReadOnly) throws AustinException {


		Category cat = new Category(ctx, this, entry_db, entry_data, csa_db, cfp_db, pArr_chi_db, cArr_chi_db, isReadOnly);
		if (m_bGetCategoryByIdInvariance) {
			m_hmCatIdCatObj.put(new StringBuffer().append("").append(cat.getId()).toString(), cat);
		}
		return cat;
	}

	public ICategory getCategory(int nCategoryId) throws AustinException {
	    return getCategory(nCategoryId, false, false);
	}
	
	/**
	 * Looks in the invariance registry, then the pending commit map, then the database. Keys are
	 * the id as a string, e.g. 42 becomes "42", matching addToCategoriesToCommit. A load failure
	 * is logged and null returned; the object is read-only when asked or when the tree is
	 * read-only.
	 */
	public ICategory getCategory(int nCategoryId, boolean bPhantomIfNotFound, boolean bReadOnly) throws AustinException {
		String key = new StringBuffer().append(nCategoryId).append("").toString();
		ICategory cat = null;

		if (m_bGetCategoryByIdInvariance && m_hmCatIdCatObj.containsKey(key)) {
			cat = (ICategory) m_hmCatIdCatObj.get(key);
		} else {
			if (m_categories_to_commit.containsKey(key)) {
				cat = (ICategory) m_categories_to_commit.get(key);    				
			} else {
				try {
				    cat = Category.getById(m_ctx, this, nCategoryId, bPhantomIfNotFound, (bReadOnly || isReadOnly()));
				} catch(AustinException ae) {
					logger.error("Exception thrown when calling Category.getById "+ae);
				}
			}
			// In invariance mode even a null result is stored, so later calls for that id return
			// null from the registry without another load.
			if (m_bGetCategoryByIdInvariance) {
				m_hmCatIdCatObj.put(key, cat);
			}
		}

		return cat;
	}

	/**
	 * The set reads its ids from the wrapped query rather than from an id list built here.
	 */
	public ICategorySet getCategoriesHavingStandAloneSpec(int nSpecId) 
		throws AustinException {
		
		IQuery _query = QueryExec.getCategoriesHavingStandAloneSpecQ(
			m_ctx, getId(), CategoryAttributeEnum.CATEGORY_SPEC_ID_ENUM.db,
		   (new StringBuffer()).append(nSpecId).append("").toString(),
		   getVersionId(), getVersionId());
		   
		QueryIdSource entryIdSource = new QueryIdSource(_query);
		ICategorySet catSet = new CategorySet(m_ctx, this, entryIdSource, false);
		return catSet;
	}	

	public ICategorySet getCategoriesHavingItemSecondarySpec(int nSpecId) 
		throws AustinException {
		
		IQuery _query = QueryExec.getCategoriesHavingItemSecondarySpecQ(
			m_ctx, getId(), nSpecId, getVersionId(), getVersionId(), m_ctx.getCompanyId());

		QueryIdSource entryIdSource = new QueryIdSource(_query);
		ICategorySet catSet = new CategorySet(m_ctx, this, entryIdSource, false);
		return catSet;
	}	

	public ICategorySet getCategorySet(boolean bPhantomIfNotFound) throws AustinException {
		return new CategorySet(m_ctx, this, bPhantomIfNotFound);
	}

	public ICategorySet getCategorySet() throws AustinException {
		return getCategorySet(false);
	}

	public IEntrySet getEntrySet() throws AustinException {
		return getCategorySet();
	}
	
	public IEntrySet getEntrySet(int[] entryIds) throws AustinException {
		return new CategorySet(getContext(), this, entryIds, false);
	}

	public IEntrySet getEntrySet(String[][] rs) throws AustinException {
		return new CategorySet(getContext(), this, rs, false);
	}

	/**
	 * Level is matched through the LEVEL system attribute as text at the browsing version.
	 */
	public ICategorySet getCategorySetByLevel(int level, boolean bPhantomIfNotFound)
		throws AustinException {

		String rs[][] = QueryExec.getCategoriesBySysAttrib(m_ctx, getCompanyId(), 
						getId(), CategoryAttributeEnum.LEVEL_ENUM.db, (new StringBuffer()).append("").append(level).toString(),
						getVersionId(), getVersionId());

		return new CategorySet(m_ctx, this, rs, bPhantomIfNotFound);
	}

	/**
	 * Resolves the attribute node by path, falling back to the spec named by the path's root (e.g.
	 * "S/x" uses spec "S"), and returns null if none is found. It then selects categories of this
	 * tree with that node and value, comparing the value column chosen by the node's database type
	 * at the browsing version.
	 */
	public ICategorySet getCategorySetByAttributeValue(String name, String val, boolean bPhantomIfNotFound)
		throws AustinException {

		INode node = this.getCachedNodeByPath(name);
		if (null == node) {
			ISpec primary = this.getContext().getCatalogMgr().getSpecByNameVersion(
				StringUtils.getRootNameFromPath(name, "/"), m_ctx.getCompanyId(), getVersionId());
			if (primary != null) {
				node = primary.getINode(name);
			}
		}		
		if (null == node) {
			return null;
		}

		int id = node.getId();

		String sql1 = 
		" SELECT distinct\n" + 
		"     cab_category_id\n" + 
		" FROM\n" + 
		" tctg_cab_category_attributes\n" + 
		" WHERE cab_company_id = ";

		String sql2 = getCompanyId() + "\n" +
		"    AND cab_cat_tree_id = " +  getId() + "\n" +
		"    AND cab_node_id = " +  id + "\n"; 

		String isql = "";
		String fsql = "";
		// Types 1 and 2 pass through toNumericLiteral, so "007" becomes 7 and non-numeric text
		// throws before the query runs; type 3 is quoted and escaped; type 4 goes through
		// AttrValue and a timestamp bind string; any other type throws.
		switch(AttrValue.getDbTypeFor(node.getAttrType()).num) {
			case 1:
				isql = 
					sql1 + sql2 + 
					"    AND " + AttrValue.getCABColumnNameForType(AttrValue.getDbTypeFor(node.getAttrType()), false) + " = " + 
					toNumericLiteral(val) + "\n"; 
				break;
			case 2:
                isql = 
                    sql1 + sql2 + 
                    "    AND " + AttrValue.getCABColumnNameForType(AttrValue.getDbTypeFor(node.getAttrType()), false) + " = " + 
                    toNumericLiteral(val) + "\n"; 
                break;
			case 3:
				isql = 
					sql1 + sql2 + 
					"    AND " + AttrValue.getCABColumnNameForType(AttrValue.getDbTypeFor(node.getAttrType()), false) + " = '" + 
					StringUtils.escapeSqlExact(val) + "'" + "\n"; 
				break;
			case 4:
				AttrValue av = new AttrValue(val, node.getAttrType());
				fsql = 
					sql1 + sql2 + 
					"    AND " + AttrValue.getCABColumnNameForType(AttrValue.getDbTypeFor(node.getAttrType()), false) + " = " + 
					DBConst.getTimestampBindStr(StringUtils.escapeSqlExact(av.toString())) + "\n"; 
				break;
			default:
				throw new AustinException();
		}

		String sqlEnd = 
		"    AND cab_version_id <= " + getVersionId() + "\n" +
		"    AND cab_next_version_id >= " +  getVersionId() + "\n";

		// The type 4 text was built in fsql and takes the place of isql here.
		if (fsql.length() > 0) {
			isql = fsql;
		}

		// Version window appended last, after whichever value condition was chosen.
		isql += sqlEnd;
		String[][] rs = m_ctx.getDBContext().executeQuery(isql);
		return new CategorySet(m_ctx, this, rs, bPhantomIfNotFound);
	}

	/**
	 * Runs the display-name query with the primary key value at the browsing version.
	 */
	public ICategorySet getCategorySetByPrimaryKey(String pkvalue, boolean bPhantomIfNotFound)
		throws AustinException {

		String rs[][] = QueryExec.getCategoriesByDisplayName(m_ctx, getCompanyId(), getId(), pkvalue, getVersionId(), getVersionId());
		return new CategorySet(m_ctx, this, rs, bPhantomIfNotFound);
	}

	public ICategorySet getCategorySetByFullNamePath(ArrayList pathNames,
		String delimiter) throws AustinException {

		ArrayList ids = new ArrayList();
		if (pathNames != null) {
			for (int i = 0; i < pathNames.size(); i++) {
				String namePath = (String) pathNames.get(i);
				String fullweight =
					getName()
					+ "\uf8ff"
					+ StringUtils.replaceString(
						namePath,
						delimiter,
						"\uf8ff");
			
				GenCtgCfpCatFullPaths cfp[] = GenCtgCfpCatFullPathsTable.getByCtrIdTypeFullPath(m_ctx, getCompanyId(), getId(), 
						CategoryAttributeEnum.PATH_FULL_PATH_ENUM.db, fullweight, getVersionId(), getVersionId());
				// Paths with no full-path row are skipped, and only the first row's category is
				// taken per path.
				if(cfp.length != 0) {
					ids.add(Integer.toString(cfp[0].getCategoryId()));
				}
			}
		}
		return new CategorySet(m_ctx, this, ids, false);
	}

	public ICategoryCache getCategoryCache(int theCacheLevel,
		boolean loadFromDbIfNotInCache)
		throws AustinException {
		return new CategoryCache(m_ctx, this, theCacheLevel,
			loadFromDbIfNotInCache);
	}
	
	public ArrayList getCatIdsAtLevel(int theLevel) throws AustinException {
	
		// Level ids come from the LEVEL system attribute rows and are returned as strings.
		GenCtgCsaCatSysAttr[] cats =
			GenCtgCsaCatSysAttrTable.getByCtrIdNameValue(m_ctx, getCompanyId(), getId(),
				CategoryAttributeEnum.LEVEL_ENUM.db, (new StringBuffer()).append(theLevel).append("").toString(), getVersionId(), getVersionId());

		ArrayList ids = new ArrayList();
		for(int i = 0; i < cats.length; i++)
			ids.add((new StringBuffer()).append(cats[i].getCategoryId()).append("").toString());
	
		return ids;
	}

	/**
	 * The getId() method from IIdentifiable.
	 */
	public int getId() {
		return m_dbContainer.getId();
	}

	public ScriptContextEnum getScriptContextType() {
		return ScriptContextEnum.CURRENT_CATEGORY_TREE_ENUM;
	}

	/**
	 * The getName() method from INamed
	 */
	public String getName() {
		return m_dbContainer.getName();
	}

	public String getCategoryTreeType() {
		return m_dbContainer.getType();
	}

	public CategoryTreeTypeEnum getCategoryTreeTypeEnum() {
		return CategoryTreeTypeEnum.getEnumFromDbName(m_dbContainer.getType());		
	}

	public SessionBeanEnum getTypeEnum() {
		return SessionBeanEnum.CATTREE_ENUM;
	}

	public AustinContext getContext() {
		return m_ctx;
	}

	public int getVersionId() { return m_browsing_version; }

	/**
	 * Get the spec for this CategoryTree
	 * @return
	 */
	public ISpec getSpec() throws AustinException {
		// The spec id is read from this tree's SPEC_ID attribute and resolved at the browsing
		// version.
		String specIdStr = getAttributeValue(ContainerAttributeEnum.SPEC_ID_ENUM.db);
		int nSpecId = Checks.checkSpecId(specIdStr);
		return m_ctx.getCatalogMgr().getSpecByIdVersion(nSpecId, getVersionId());
	}
	
	/**
	 * check container is locked
	 */
	public boolean isLocked() throws AustinException {
		// Only the master lock counts here; the slave lock taken by updates does not.
		return m_ctx.getLockMgr().isMasterLocked(LockObjectEnum.CATEGORY_TREE_ENUM, getId());
	}

	public boolean isMapped() throws AustinException {
		Object attrVal = null;
		StringBuffer itemCatKeyPk = (new StringBuffer()).append("CategoryTree::isMapped::").append(getId()).append("::").append(getVersionId());
		// Cached in the session's short-term cache per tree id and version, so the mapping count
		// runs once per key.
		attrVal = m_ctx.getSessionContext().getFromShortTermCache(itemCatKeyPk.toString());
		
		if (null == attrVal) {				
			boolean hasAttr = new Boolean(false).booleanValue();
			// True when at least one category map row exists for this tree at the browsing
			// version.
			int count = QueryExec.doesCcmExistForTree(m_ctx, getCompanyId(), getVersionId(), getVersionId(), getId(), getId());	
			hasAttr = (count > 0) ? true : false;
			attrVal = new Boolean(hasAttr);
			m_ctx.getSessionContext().putInShortTermCache(itemCatKeyPk.toString(), attrVal);
		}
		
		return ((Boolean)attrVal).booleanValue();
	}
	/**
	 * checks if this ctr is modifable.
	 * @return Returns the modifiable.
	 */
	public boolean isModifiable() throws AustinException {
		// Old versions and master-locked trees cannot be modified.
		return (isLatest() && (!isLocked()));
	}
	
	/**
	 * Returns true if a leaf-only filter was set for this category tree.
	 */
	public boolean itemsOnlyOnLeaves() {
		// Only the presence of the attribute counts, not its value.
		return getAttributes().get(
			CategoryTreeAttributeEnum.ITEMS_ONLY_ON_LEAVES_ENUM.db) != null;
	}

	/**
	 * Returns true if inheritance is not disabled and is switched on for this tree.
	 */
	public boolean hasInheritanceDefined() {
		// Both conditions must hold: inheritance not disabled and the INHERITANCE_ON attribute
		// present.
		return (!hasInheritanceDisabled()) 
			&& (getAttributes().get(CategoryTreeAttributeEnum.INHERITANCE_ON_ENUM.db) != null);
	}
	
	public void setObjectGroupId(int objectGroupId){
		// -1 leaves the object group and the dirty flag unchanged.
		if(-1 != objectGroupId){
			m_dbContainer.setObjectGroupId(objectGroupId);
			m_isDirty = true;
		}
	}

	public int getObjectGroupId() throws AustinException {
		return m_dbContainer.getObjectGroupId();
	}

	public void setName(String name) throws AustinException {
		// Names with characters that StringUtils.checkValidChars rejects throw before the
		// container changes.
		if(!StringUtils.checkValidChars(name))
			throw new AustinException(m_ctx.getMessage(ResourceList.GENERIC_ERROR_INVALID_NAME, new String[]{"hierarchy","[]{}:\\\\/\"\'#@<>,*|"}));
		m_dbContainer.setName(name);
		m_isDirty = true;
	}

	public void setCategoryTreeType(String nType) throws AustinException {
		// Only the category tree and collaboration area names pass this string setter;
		// setCategoryTreeTypeEnum accepts any enum value, including the organization type.
		if (!(nType.equals(CategoryTreeTypeEnum.CATEGORY_TREE_ENUM.db) 
				|| nType.equals(CategoryTreeTypeEnum.COLLABORATION_AREA_ENUM.db))) {
			throw new AustinException(m_ctx.getMessage(ResourceList.CATALOG_ERROR_INVALID_CATEGORY_TYPE, new String[] {nType, getName()}));
		}
		m_dbContainer.setType(nType);
		m_isDirty = true;		
	}

	public void setCategoryTreeTypeEnum(CategoryTreeTypeEnum nType) throws AustinException {
		// Don't need checks since this is a type safe enum
		m_dbContainer.setType(nType.db);
		m_isDirty = true;		
	}
	
	public void deleteAttribute(String attrName) {
		// Clears the derived cache before removing, so a removed max length is re-read as missing.
		clearAttributeCaches(attrName);
		getAttributes().remove(attrName);
		m_isDirty = true;
	}

	/**
	 * Sets a single value for the attribute and marks the tree dirty
	 */
	public void setAttributeValue(String attrName, String attrValue) {
		// Replaces all existing values of the attribute with the single value.
		ArrayList list = new ArrayList();
		list.add(attrValue);
		setAttributeValues(attrName, list); // this will mark the entry dirty
		m_isDirty = true;
	}

	/**
	 * Only CATEGORY_NAME_MAX_LENGTH has a derived cache, held in m_categoryNameMaxLength.
	 */
	private void clearAttributeCaches(String attrName){
		if(null != attrName) {
			if(attrName.equals("CATEGORY_NAME_MAX_LENGTH"))
				m_categoryNameMaxLength = CATEGORY_NAME_MAX_LENGTH_UNINITIALIZED;
		}
	}
	
	@SuppressWarnings("unchecked")
	public void setAttributeValues(String attrName, ArrayList values) {
		// Stores the given list object itself as the value list.
		clearAttributeCaches(attrName);
		getAttributes().put(attrName, values);
		m_isDirty = true;
	}
	
	@SuppressWarnings("unchecked")
	public void addToAttributeValues(String attrName, String attrValue) {
		// Appends to the current list; the value is added only if absent.
		ArrayList lstValues = (ArrayList) getAttributes().get(attrName);
		if (lstValues == null) {
			lstValues = new ArrayList();
		}
		// A value already present changes nothing and leaves the dirty flag as it was.
		if (!lstValues.contains(attrValue)) {
			lstValues.add(attrValue);
			setAttributeValues(attrName, lstValues);
			m_isDirty = true;
		}
	}

	/**
	 * Replaces the whole attribute map with the caller's map object.
	 */
	public void setAttributes(HashMap attributes) {
		m_attributes = attributes;
		m_isDirty = true;
	}

	/**
	 * @param name name of the entry build script
	 */
	public void setEntryBuildScript(String name) {
		setAttributeValue(ContainerAttributeEnum.ENTRY_BUILD_SCRIPT_ENUM.db, name);
	}

	/**
	 * @return name of the script saved for this container, null if none is found
	 * @throws AustinException
	 */
	public String getEntryBuildScriptName() throws AustinException {
		return getAttributeValue(ContainerAttributeEnum.ENTRY_BUILD_SCRIPT_ENUM.db);
	}

	/**
	 * @return the script saved for this container, null if none is set or it cannot be loaded
	 * @throws AustinException
	 */
	public Script getEntryBuildScript() throws AustinException {
		Script script = null;
		String entryBuildScriptPath = getAttributeValue(ContainerAttributeEnum.ENTRY_BUILD_SCRIPT_ENUM.db);
		// A missing or blank name means no script.
		if (entryBuildScriptPath == null || entryBuildScriptPath.trim().length() == 0) {
			return null;
		}
		
		// The stored value is relative to the entry build scripts directory.
		entryBuildScriptPath = DirectoriesEnum.ENTRY_BUILD_SCRIPTS_DIR_ENUM.str + entryBuildScriptPath;

		try {
            // Any failure to fetch or parse the document yields null instead of an exception.
            IDoc doc = m_ctx.getDocStoreMgr().get(entryBuildScriptPath, true);
            script = Script.getScript(m_ctx, doc.getContentReader(), false);
		} catch (Exception e) {
			// fall through, returns null
		}
		return script;
	}

	/**
	 * Lists every document under the tree scripts directory and keeps those that
	 * filterScriptPathsForThisContainer selects.
	 */
	public String[] getScriptNames() throws AustinException {
        return filterScriptPathsForThisContainer(
			m_ctx.getDocStoreMgr().getSubTree(DirectoriesEnum.CTR_SCRIPTS_DIR_ENUM.str));
	}	

	protected DirectoriesEnum getDirectoriesEnum() {
		return DirectoriesEnum.CTR_SCRIPTS_DIR_ENUM;
	}
	
	protected int getScriptRetrievalError() {
		return ResourceList.CATALOG_ERROR_SCRIPT_RETRIEVAL_FAILED_FOR_CATALOG;
	}	
	
   /** 
	 * Returns the collaboration information for a specific Entry in this ICategoryTree.
	 * If the entry is not found, then a null value is returned for the collaboration info.
	 * @param primaryKeyValue, the primary key of the entry to return the collabInfo on
	 */
	public String getEntryCollabInfoByPrimaryKey(String primaryKeyValue) {
		// Reads the committed row at the browsing version; returns null when the key is unknown.
		String collabInfo = null;
		
		DbEntry entry_db = GenCtgCatCategoryTable.getByPrimaryKeyVersion(m_ctx, m_ctx.getCompanyId(), getId(),
				primaryKeyValue, getVersionId(), getVersionId());

		if (entry_db != null) {
			collabInfo = entry_db.getCollabInfo();
		}
			
		return collabInfo;
	}	

	protected DocAttrsEnum getDocAttrsEnum() {
		return DocAttrsEnum.CATEGORY_TREE_ID_ENUM;	}

	public String[] getPreviewScriptNames() throws AustinException {
		// Documents whose tree id attribute is "-2" come first in the result, then those tagged
		// with this tree's id.
		String[] globalScriptNames = m_ctx.getDocStoreMgr().getDocsWithAttributes(
			DirectoriesEnum.ENTRY_PREVIEW_SCRIPTS_DIR_ENUM.str, 
			new String[] {DocAttrsEnum.CATEGORY_TREE_ID_ENUM.db}, 
			new String[] {"-2"});

		String[] treeSpecificScriptNames = m_ctx.getDocStoreMgr().getDocsWithAttributes(
			DirectoriesEnum.ENTRY_PREVIEW_SCRIPTS_DIR_ENUM.str, 
			new String[] {DocAttrsEnum.CATEGORY_TREE_ID_ENUM.db}, 
			new String[] {(new StringBuffer()).append("").append(getId()).toString()});
		
		int numGlobal = globalScriptNames.length;
		int numTreeSpecific = treeSpecificScriptNames.length;

		// Only the names are returned, with paths stripped by StringUtils.getNameFromPath.
		String[] names = new String[numGlobal+numTreeSpecific];
		for (int i=0; i<numGlobal; i++) {
			names[i] = StringUtils.getNameFromPath(globalScriptNames[i]);
		}
		for (int i=0; i<numTreeSpecific; i++) {
			names[numGlobal+i] = StringUtils.getNameFromPath(treeSpecificScriptNames[i]);
		}
		return names;
	}
	
	/**
	 * Sets the path attribute of this hierarchy; it can only be set once.
	 * @param pathNode
	 * @throws AustinException
	 */
	public void setPathAttribute(INode pathNode) throws AustinException {
		// Three rules: the node must be non-null, the attribute can be set only once, and the
		// node's minimum occurrence must be 1. A node whose id fails Checks.isNodeIdValid leaves
		// the attribute unset without an error.
		if(pathNode == null) {
			throw new RuntimeException("You may not remove the path attribute from a Hierarchy");
		}
		if(getPathAttribute() != null) {
			throw new RuntimeException("You may not change the path attribute for a Hierarchy. It is currently " + getPathAttribute());
		}
		if(pathNode.getMinOccurrence() != 1) {
		    throw new RuntimeException("Attribute to be used as path attribute should have a minimum occurrence of 1");
		}
		
		if (pathNode != null) {
			int id = pathNode.getId();
			if (Checks.isNodeIdValid(id)) {
				setAttributeValue(CategoryTreeAttributeEnum.PATH_ATTRIBUTE_ENUM.db, (new StringBuffer()).append("").append(id).toString());
			}
		}
	}

	/**
	 * get the node used as path attribute
	 * @return
	 * @throws AustinException
	 */
	public INode getPathAttribute() throws AustinException {
		// Resolves the stored node id through the current spec.
		String pathAttrId = getAttributeValue(CategoryTreeAttributeEnum.PATH_ATTRIBUTE_ENUM.db);
		return getSpec().getINode(pathAttrId);
	}

	/**
	 * Enables/disables items only on leaves 
	 * @param b
	 */
	public void itemsOnlyOnLeaves(boolean b) {
		// Stores the attribute's own name as its value; only presence is tested by
		// itemsOnlyOnLeaves.
		if (b)
			setAttributeValue(
				CategoryTreeAttributeEnum.ITEMS_ONLY_ON_LEAVES_ENUM.db,
				CategoryTreeAttributeEnum.ITEMS_ONLY_ON_LEAVES_ENUM.db);
		else
			deleteAttribute(
				CategoryTreeAttributeEnum.ITEMS_ONLY_ON_LEAVES_ENUM.db);
	}

	/**
	 * Enables/disables inheritance option
	 * @param b
	 */
	public void setInheritanceOption(boolean b) {
		// Stores "Y" to turn it on and removes the attribute to turn it off.
		if (b) {
			setAttributeValue(CategoryTreeAttributeEnum.INHERITANCE_ON_ENUM.db, "Y");
		} else { 
			deleteAttribute(CategoryTreeAttributeEnum.INHERITANCE_ON_ENUM.db);
        }
	}
	
	/**
	 * Returns the inheritance option value or null
	 * @return String
	 */
	public String getInheritanceOption() {
		return getAttributeValue(CategoryTreeAttributeEnum.INHERITANCE_ON_ENUM.db);
	}

	/**
	 * Read-write lookup that does not create phantoms.
	 */
	public ICategory getCategoryByPath(String nodeTagPath, String delimitor)
		throws AustinException {
		return getCategoryByPath(nodeTagPath, delimitor, false, false);
	}

	/**
	 * Returns the category for the given full path, or null if not found.
	 * @param nodeTagPath
	 * @param delimitor
	 * @return
	 */
	public ICategory getCategoryByPath(String nodeTagPath, String delimitor,
		boolean bPhantomIfNotFound, boolean bReadOnly) throws AustinException {

		nodeTagPath =
			StringUtils.replaceString(
				nodeTagPath,
				delimitor,
				"\uf8ff");

		// First check the categories that have not been saved to the db yet.
		ICategory catFound = getCategoryByPathInsideOfCategoriesToCommit(nodeTagPath);

		// Still not found?  Check the database before returning null.
		if (catFound == null) {
			// The database is only consulted when no pending category matched.
			catFound = getCategoryByPathFromDB(nodeTagPath, bPhantomIfNotFound, bReadOnly);
		}

		// For a numeric path attribute, retry with the path components formatted as numbers
		if (catFound == null) {
			// The path attribute must be set on this tree, since its type is read here.
			INode  path = getPathAttribute();
			if (BasicTypeEnum.NUMBER_ENUM.equals(path.getAttrType())) { 
			    String fullPath = formatNumericTypePathAttribute(nodeTagPath, path);
			    catFound = getCategoryByPathFromDB(fullPath, bPhantomIfNotFound, bReadOnly);
			}
		}
			
		return catFound;
	}

	/**
	 * Reads full-path rows for this tree at the browsing version and uses the first row's
	 * category.
	 */
	private ICategory getCategoryByPathFromDB(String nodeTagPath, boolean bPhantomIfNotFound, boolean bReadOnly) {
		
		ICategory cat = null;

		GenCtgCfpCatFullPaths[] cfps = GenCtgCfpCatFullPathsTable.getByCtrIdTypeFullPath(m_ctx, getCompanyId(), getId(),
					CategoryAttributeEnum.PATH_FULL_PATH_ENUM.db, nodeTagPath,  getVersionId(), getVersionId());
        if (null != cfps && cfps.length > 0) {
            cat = getCategory(cfps[0].getCategoryId(), bPhantomIfNotFound, bReadOnly);
        }
		return cat;
	}
	
	/**
	 * Gets a category by its path without using the full path table: by primary key
	 * when the path attribute is the primary key, otherwise by walking the levels
	 * of the hierarchy.
	 * @param nodeTagPath
	 * @param delimiter
	 * @param bPhantomIfNotFound
	 * @param bReadOnly
	 * @return
	 */
	public ICategory getCategoryByPathNoCfp(String nodeTagPath,
		String delimiter, boolean bPhantomIfNotFound, boolean bReadOnly) {
		// When the path attribute is the primary key, the last component is used as the key; a
		// delimiter at index 0 counts as none, so the whole path is the key. Otherwise the first
		// component must equal the tree name and the rest is matched level by level in SQL. The
		// path then needs a delimiter, since indexOf -1 makes the substring call throw.
		ICategory catFound = null;
		INode pathAttr = getPathAttribute();
		INode pkNode = getSpec().getPrimaryKeyNode();

		if (pathAttr.getId() == pkNode.getId()) {
			int last = nodeTagPath.lastIndexOf(delimiter);
			catFound = (ICategory) getEntryByPrimaryKey(
			        (last > 0) ? nodeTagPath.substring(last + 1) : nodeTagPath,
					bPhantomIfNotFound, bReadOnly);
		}
		else {
			int n = nodeTagPath.indexOf(delimiter);
			String sRootCatName = nodeTagPath.substring(0, n);
			
			if (!sRootCatName.equals(getName())) {
                throw new AustinException("getCategoryByPath called with an invalid path " + nodeTagPath + 
                        " for hierarchy " + getName());
            }
			
			// Example: "T/A/B" leaves "A/B" for the level query.
			String pathWithoutRootCategory = nodeTagPath.substring(n+1);
			
			// Database type 3 picks the string value column; everything else is compared
			// numerically.
			boolean isString = (AttrValue.getDbTypeFor(pathAttr.getAttrType()).num == 3);
			String query = generateLevelQuery(pathWithoutRootCategory, delimiter, pathAttr.getId(), isString);
						
            IQuery _query = new Query(m_ctx, query, null);
            _query.setErrMsg("Failed to execute query");
            int[] catRs = (int[])_query.execute(Int1DProcessor.inst());
            			
			// If several categories match, the first returned id is used.
			if (catRs.length == 0) {
				catFound = null;
			} else {
				catFound = 
					getCategory(catRs[0], bPhantomIfNotFound, bReadOnly);
			}
		}
		
		return catFound;
	}
	
	/**
	 * Builds nested SQL from the last component back to the first. For "A/B" it selects categories
	 * with value B whose parent is among the categories with value A whose parent is the root id.
	 * Each level repeats the tree, node and version filters.
	 */
	private String generateLevelQuery(String nodeTagPath,
		String delimiter, int nodeId, boolean isString) {
		
		String candidates = "";
		String attrValue;
        int n = nodeTagPath.lastIndexOf(delimiter);
            
		// Recursion stops at the first component, whose parent must be the root category.
		if (n > 0) {
			candidates = " ( " + generateLevelQuery(nodeTagPath.substring(0, n), delimiter, nodeId, isString) + " ) ";
			attrValue = nodeTagPath.substring(n+1);
		}
		else {
			candidates = getRootCategoryId() + "";
			attrValue = nodeTagPath;
		}

		StringBuffer query = new StringBuffer();;
		query.append("\n select cab_category_id  "); 
	    query.append("\n from tctg_chi_category_hierarchy, tctg_cab_category_attributes ");
	    query.append("\n where ");
	    query.append("\n   chi_cat_tree_id = "+ getId());
	    query.append("\n   and chi_version_id  <= "+ getVersionId());
	    query.append("\n   and chi_next_version_id >= "+ getVersionId());
	    query.append("\n   and cab_node_id = "+ nodeId);
	    query.append("\n   and cab_category_id = chi_child_id ");	  
	    query.append("\n   and cab_version_id <= "+ getVersionId());
	    query.append("\n   and cab_next_version_id >= "+ getVersionId());	    
	    // String values are quoted and escaped; numeric values pass through toNumericLiteral, so
	    // only number text enters the SQL.
	    query.append("\n   and cab_value_"+(isString ? "string" : "numeric")+" = " + (isString ? "'" : "") + 
	    	(isString ? StringUtils.escapeSqlExact(attrValue) : toNumericLiteral(attrValue)) + (isString ? "'" : "") );	    
	    query.append("\n   and chi_parent_id = ");	    
	    query.append("\n   "+ candidates);

		return query.toString();
	}

	/**
	 * Normalizes numeric text, e.g. " 1e3 " becomes "1000" and "007" becomes "7"; text that
	 * BigDecimal cannot parse throws an AustinException naming the value.
	 */
	private static String toNumericLiteral(String value) {
		try {
			return new BigDecimal(value.trim()).toPlainString();
		} catch (NumberFormatException e) {
			throw new AustinException("Invalid numeric path value: " + value);
		}
	}
	
        public int getCategoryIdByPath(String nodeTagPath, String delimitor) throws AustinException {
            // -3 is returned when no full-path row matches; only rows already in the database are
            // searched.
            int catId = -3; 
            
            String fullPath =
                    StringUtils.replaceString(
                        nodeTagPath,
                        delimitor,
                        "\uf8ff");

            GenCtgCfpCatFullPaths[] cfps = GenCtgCfpCatFullPathsTable.getByCtrIdTypeFullPath(m_ctx,getCompanyId(),getId(),
                                                        CategoryAttributeEnum.PATH_FULL_PATH_ENUM.db, fullPath,  getVersionId(), getVersionId());
            if(cfps.length > 0)
                catId = cfps[0].getCategoryId();
            else {
                logger.error("Did not find any category with path " + nodeTagPath + " at version " + getVersionId());
            }
            return catId;
        }
	
	/**
	 * Delete CategoryTree from DB
	 */

	private void deleteCategoryTree() throws AustinException {

		// Deletes dependents before the header row: organization catalog, feeds, syndications,
		// sequence rows, run records, hierarchy, item maps, categories, their attributes, system
		// attributes and full paths, tree attributes, maps in both directions, catalog attribute
		// references, then header, version rows and lock bookkeeping. Progress goes from 0 to 100.
		setPercentCompleted(0);

		// Delete the organization catalog of an organization tree
		if(getCategoryTreeTypeEnum() == CategoryTreeTypeEnum.ORGANIZATION_TREE_ENUM) {
		    // Only a catalog with this tree's name and the organization type is deleted.
		    ICatalog cat = m_ctx.getCatalogMgr().getCatalogByName(getName());
		    if(null!=cat && cat.getCatalogTypeEnum()==CatalogTypeEnum.ORGANIZATION_ENUM){
		        cat.deleteCatalog();
		    }
		}
		
		GenCtgFeeFeed[] feeds = 
			GenCtgFeeFeedTable.getByCategoryTreeId(m_ctx, getCompanyId(), getId());
		for(int i = 0; i < feeds.length; i++) {			
			Feed.deleteById(m_ctx, feeds[i].getFeedId());
		}

		GenCtgSynSyndication[] syndications = 
			GenCtgSynSyndicationTable.getByCategoryTreeId(m_ctx, m_ctx.getCompanyId(), getId());
		for(int i = 0; i < syndications.length; i++) {			
			Syndication.deleteById(m_ctx, syndications[i].getSyndicationId());
		}	
		
		ISpec spec = getSpec();
		if (spec != null) {
			Collection nodes = spec.getNodes().values();
			for(java.util.Iterator iter = nodes.iterator(); iter.hasNext(); ) {
				INode curNode = (INode) iter.next();
				// Each SEQUENCE attribute of the spec has its own row in TCTG_SEQ_SEQUENCE, which
				// is removed with the tree.
				if (curNode.getAttrType() == BasicTypeEnum.SEQUENCE_ENUM) {
					String seqName = buildAttributeSequenceName(curNode);
					String sql = (new StringBuffer()).append("DELETE FROM TCTG_SEQ_SEQUENCE WHERE SEQ_NAME = '").append(seqName).append("'").toString();
					// A failed sequence delete does not stop the tree delete.
					try {
						m_ctx.getDBContext().executeUpdate(sql);
					}
					catch (AustinException ae) {
						// ignore
					}
				}
			}
		}
		
		GenCtgEprEntryProcessorRunTable.delByContainerIdType(
			m_ctx, 
			m_ctx.getCompanyId(), 
			ContainerTypeEnum.CATEGORY_TREE_ENUM.db, 
			getId());
		
     	// Hierarchy rows go first, before the item maps and categories.
     	GenCtgChiCategoryHierarchyTable.delByCatTreeId(m_ctx, getCompanyId(), getId());

        setPercentCompleted(10);
		
		GenCtgIcmItemCategoryMapTable.delByCatTreeId(m_ctx, getCompanyId(), getId());

		setPercentCompleted(50);
		
		GenCtgCatCategoryTable.delByCatTreeId(m_ctx, getCompanyId(), getId());

		setPercentCompleted(55);
		
		GenCtgCabCategoryAttributesTable.delByCatTreeId(m_ctx, getCompanyId(), getId());

		setPercentCompleted(70);

		GenCtgCsaCatSysAttrTable.delByCatTreeId(m_ctx, getCompanyId(), getId());
		GenCtgCfpCatFullPathsTable.delByCatTreeId(m_ctx, getCompanyId(), getId());

		setPercentCompleted(80);

		GenCtgCtaCategTreeAttributeTable.delByCatTreeId(m_ctx, getCompanyId(), getId());
		GenCtgCcmCategoryCategoryMapTable.delBySrcCatTreeId(m_ctx, getCompanyId(), getId());

		setPercentCompleted(90);

		GenCtgCcmCategoryCategoryMapTable.delByDstCatTreeId(m_ctx, getCompanyId(), getId());

		setPercentCompleted(92);

		// Removes catalog attribute rows that name this tree as a category tree.
		GenCtgCaaCatalogAttributesTable.delByNameValue(m_ctx, getCompanyId(), CatalogAttributeEnum.CATEGORY_TREE_ID_ENUM.db,
			(new StringBuffer()).append(getId()).append("").toString());

		setPercentCompleted(95);

		GenCtgCtrCategoryTreeTable.delByCatTreeId(m_ctx, getCompanyId(), getId());

		setPercentCompleted(98);

		// Removes this tree's version rows, matching the type with a "%type%" pattern.
		QueryExec.rollbackVersionVerDel(m_ctx, getType(), getCompanyId(), 0, getId(), (new StringBuffer()).append("%").append(getType()).append("%").toString());

		// Undoes initForEntity from the insert branch of toDB.
		m_ctx.getLockMgr().cleanupForEntity(LockObjectEnum.CATEGORY_TREE_ENUM, getId());

		setPercentCompleted(100);
	}

	/**		
	* Rolls back this CategoryTree to the given version: hierarchy, categories,
	* attributes, system attributes, full paths, tree attributes and category maps.
	*/		
	public void rollbackToVersion(int nVersionId) throws AustinException {

		// Each table is rolled back in two steps, first deleting rows that do not exist in the
		// history versions, then reopening rows so they are valid again. Dangling references are
		// handled next, then the tree's inheritance rules are deleted.
		setPercentCompleted(0);

		// Delete entries that existed in the latest version and 
		// that are not in the history versions

		QueryExec.rollbackVersionChiDel(m_ctx, getCompanyId(), nVersionId, getId());
		// Progress is published after each step so a polling caller sees the rollback advance.
		setPercentCompleted(5);

		// Reactivate. Set the next_version to latest_version
		QueryExec.rollbackVersionChiUpd(m_ctx, getCompanyId(), nVersionId, getId());
		setPercentCompleted(7);

		// Delete entries that existed in the latest version and 
		// that are not in the history versions
		QueryExec.rollbackVersionCatDel(m_ctx, getCompanyId(), nVersionId, getId());
		setPercentCompleted(10);

		// Reactivate. Set the next_version to latest_version
		QueryExec.rollbackVersionCatUpd(m_ctx, getCompanyId(), nVersionId, getId());
		setPercentCompleted(13);

		// Delete entries that existed in the latest version and 
		// that are not in the history versions
		QueryExec.rollbackVersionCabDel(m_ctx, getCompanyId(), nVersionId, getId());
		setPercentCompleted(20);

		// Reactivate. Set the next_version to latest_version
		QueryExec.rollbackVersionCabUpd(m_ctx, getCompanyId(), nVersionId, getId());
		setPercentCompleted(30);

		// Delete entries that existed in the latest version and 
		// that are not in the history versions
		QueryExec.rollbackVersionCsaDel(m_ctx, getCompanyId(), nVersionId, getId());

		setPercentCompleted(31);

		// Reactivate. Set the next_version to latest_version
		QueryExec.rollbackVersionCsaUpd(m_ctx, getCompanyId(), nVersionId, getId());

		setPercentCompleted(32);

		// Delete entries that existed in the latest version and 
		// that are not in the history versions
		QueryExec.rollbackVersionCsmDel(m_ctx, nVersionId, getId(), getCompanyId());

		setPercentCompleted(33);

		// Reactivate. Set the next_version to latest_version
		QueryExec.rollbackVersionCsmUpd(m_ctx, nVersionId, getId());

		setPercentCompleted(34);

		// Delete entries that existed in the latest version and 
		// that are not in the history versions
		QueryExec.rollbackVersionCfpDel(m_ctx, getCompanyId(), nVersionId, getId());

		setPercentCompleted(36);

		// Reactivate. Set the next_version to latest_version
		QueryExec.rollbackVersionCfpUpd(m_ctx, getCompanyId(), nVersionId, getId());

		setPercentCompleted(38);

		// Delete entries that existed in the latest version and 
		// that are not in the history versions
		QueryExec.rollbackVersionCtaDel(m_ctx, getCompanyId(), nVersionId, getId());

		setPercentCompleted(40);

		// Reactivate. Set the next_version to latest_version
		QueryExec.rollbackVersionCtaUpd(m_ctx, getCompanyId(), nVersionId, getId());

		setPercentCompleted(42);

		// Delete map entries that are not in the history versions, where this ctr is the source
		QueryExec.rollbackVersionCcmSrcDel(m_ctx, getCompanyId(), nVersionId, getId());
		setPercentCompleted(45);

		// Delete map entries that are not in the history versions, where this ctr is the destination
		QueryExec.rollbackVersionCcmDstDel(m_ctx, getCompanyId(), nVersionId, getId());
		setPercentCompleted(48);

		// Delete the row for the history version id            
		QueryExec.rollbackVersionVerDel(m_ctx, getType(), getCompanyId(), nVersionId, getId(), 
		    (new StringBuffer()).append("%").append(getType()).append("%").toString());	

		setPercentCompleted(50);

		// Organization trees redirect entry maps instead of resetting item maps.
		if(getCategoryTreeTypeEnum() == CategoryTreeTypeEnum.ORGANIZATION_TREE_ENUM) {
	        //---Get the default organization hierarchy
	        String hierarchyName = 
	            m_ctx.getMessageByNameAndLocale("CREATE_COMPANY_INFO_DEFAULT_ORGANIZATION_HIERARCHY_NAME", LocaleContext.getDefaultLocale());
	      
	        // The default hierarchy and organization are found by localized message names in the
	        // default locale; both must exist in this company for the ids below to be read.
	        DbContainer entry_db = GenCtgCtrCategoryTreeTable.getByName(m_ctx, getCompanyId(), hierarchyName);
	        
	        //---Get the default organization
	        String orgName = 
	            m_ctx.getMessageByNameAndLocale("CREATE_COMPANY_INFO_DEFAULT_ORGANIZATION_NAME", LocaleContext.getDefaultLocale());
	      
	        DbEntry cat_db = GenCtgCatCategoryTable.getByPrimaryKeyVersion(m_ctx, getCompanyId(),
	              entry_db.getId(), orgName, 999999999, 999999999);
	      
	        //---Move mappings to organizations that no longer exist to the default organization
	        StringBuffer sql = new StringBuffer();
	        
	        // Repoints entry maps newer than the target version whose destination category no
	        // longer exists in any overlapping version to the default organization.
	        sql.append(" update tcnt_eem_entry_entry_map \n set eem_dst_entry_id =")
	           .append(cat_db.getId()).append(" \n")
	           .append(" ,eem_dst_container_id =").append(entry_db.getId()).append(" \n")
	           .append(" where eem_company_id = ").append(getCompanyId()).append(" \n")
	           .append(" and eem_dst_container_id = ").append(getId()).append(" \n")
	           .append(" and eem_version_id > ").append(nVersionId).append(" \n")
	           .append(" and eem_version_id <= eem_next_version_id").append(" \n")
	           .append("     and not exists (select 1 from tctg_cat_category ").append(" \n")
	           .append("                     where cat_company_id = ").append(getCompanyId()).append(" \n")
	           .append("                     and cat_container_id = ").append(getId()).append(" \n")
	           .append("                     and cat_id = eem_dst_entry_id").append(" \n")
	           .append("                     and cat_version_id <= eem_next_version_id").append(" \n")
	           .append("                     and cat_next_version_id >= eem_version_id").append(" \n")
	           .append("                     and cat_version_id <= cat_next_version_id)").append(" \n");
	        
	        String upd = sql.toString();

	        m_ctx.getDBContext().executeUpdate(upd);
		}
		else {
	        //---Reset item mappings to categories that no longer exist
	        StringBuffer sb = new StringBuffer();
	        // For other trees, item maps newer than the target version whose category no longer
	        // exists get category id -3.
	        sb.append(" update tctg_icm_item_category_map")
	        .append("\n set icm_category_id =")
	        .append(-3).append(" \n")
	        .append(" where icm_company_id = ").append(getCompanyId()).append(" \n")
	        .append(" and icm_cat_tree_id = ").append(getId()).append(" \n")
	        .append(" and icm_version_id > ").append(nVersionId).append(" \n")
	        .append(" and icm_version_id <= icm_next_version_id").append(" \n")
	        .append("     and not exists (select 1 from tctg_cat_category ").append(" \n")
	        .append("                     where cat_company_id = ").append(getCompanyId()).append(" \n")
	        .append("                     and cat_container_id = ").append(getId()).append(" \n")
	        .append("                     and cat_id = icm_category_id").append(" \n")
	        .append("                     and cat_version_id <= icm_next_version_id").append(" \n")
	        .append("                     and cat_next_version_id >= icm_version_id").append(" \n")
	        .append("                     and cat_version_id <= cat_next_version_id)").append(" \n");
	        
	        m_ctx.getDBContext().executeUpdate(sb.toString());
		}
        
		/* Delete the inheritance rules if any for this tree */
		m_ctx.getInheritanceRulesMgr().deleteRuleByCategoryTreeId(getId());		
		// Progress reaches 100 only after the inheritance rules are gone.
		setPercentCompleted(100);
		
	}
	
	public int getPercentCompleted() {	return percentCompleted; }
	
	/**
	 * Also logs the value to the schedule performance log when one is present.
	 */
	private void setPercentCompleted(int n) {
		percentCompleted = n; 
        if (null != m_ctx.getPerfLog().getSchedulePerfLog()) {
		    m_ctx.getPerfLog().getSchedulePerfLog().logPercentComplete(percentCompleted);
        }
	}

	/**
	* buildAttributeSequenceName
	* Computes the name of the sequence in tctg_seq_sequence that generates 
	* attribute values for the attribute passed in.
	* @param node
	*/
	private String buildAttributeSequenceName(INode node) {
	    // Example: tree "T" and node path "S/seq" give "T_CATTREE_S/seq".
	    return new StringBuffer().append(getName()).append("_CATTREE_").append(node.getPath()).toString();
	}
	
	/**
	 * Command-line check that resolves a category path with "/" as delimiter in a named tree; it
	 * always ends through System.exit(0), even after an exception.
	 */
	public static void main(String[] args) {

		// printUsage exits the process, so execution does not continue past a usage error.
		if (args.length < 1 || "--help".equals(args[0])) {
			printUsage(0);
		}

		HashMap argsMap = TestUtils.parseInputParameters(args);
		String company_code = StringUtils.checkString((String) argsMap.get("company_code"), "trigo");

		String ctr_name = (String) argsMap.get("category_tree_name");
		String cat_path = (String) argsMap.get("category_path");

		if ((null == ctr_name) || (null == cat_path)) {
			printUsage(1);
		}

		// Init Austin context
		AustinContext ctx = new AustinContext();
		try {
			// A failed initialization is ignored and the plain context from the line above is
			// used.
			ctx = AustinContext.getInitializedContext("trigo", "Admin");
		} catch (Exception e) {
		}

		ctx.getDBContext().useTransaction();
		try {
			// Validate company
			ctx.getSecurityContext().setEffCmpUsingId(1);
			// An unknown company code prints a message and returns; the finally block still cleans
			// up and exits.
			if (!ctx.getSecurityContext().setEffCmpUsingCode(company_code)) {
				System.err.println("--- Unknown company code <" + company_code + ">");
				return;
			}
			// Validate catalog
			ICategoryTree ctr = ctx.getCatalogMgr().getCategoryTreeByName(ctr_name);
			// Validate category path exists
			ICategory cat = ctr.getCategoryByPath(cat_path, "/");
			ArrayList pathNames = new ArrayList();
			pathNames.add((new StringBuffer()).append(cat.getId()).append("").toString());

		} catch (Exception e) {
			// On failure, changes are rolled back before cleanup.
			e.printStackTrace();
			// rollback changes to db
			ctx.getDBContext().rollback();

		} finally {
			// disconnect
			ctx.getDBContext().cleanUp();
			// Ends the process with status 0 whether the lookup succeeded or failed.
			System.exit(0);
		}
	}

	public static void printUsage(int errLevel) {
		System.out.println("Usage:\n"
			+ "-category_tree_name=ctr -category_path=path -company_code=cmp\n"
			+ "--help");
		// Exits with the given status right after printing the usage text.
		System.exit(errLevel);
	}
	
	/**
	 * Same result as getOrderedSecondaryNodes.
	 */
	public ArrayList getSecondaryNodes() throws AustinException {
		return getOrderedSecondaryNodes();
	}
	
	/**
	 * Collects the ordered nodes of every spec named by this tree's category spec id system
	 * attributes, following the row order of getSecondarySpecs; ids that resolve to no spec are
	 * skipped, and an empty list is returned when there are none.
	 */
	public ArrayList getOrderedSecondaryNodes() throws AustinException {
		ArrayList secNodes = new ArrayList();
		String[][] secondarySpecs = getSecondarySpecs();
		if(null != secondarySpecs) {

			Set cumSpecIds = new HashSet();
			for (int i=0; i<secondarySpecs.length; i++) {
				cumSpecIds.add((new StringBuffer()).append(Checks.checkSpecId(secondarySpecs[i][0])).append("").toString());
			}
			// Loads all referenced specs in one bulk call so the getSpecById calls below do not
			// hit the database one by one.
			m_ctx.getCatalogMgr().bulkGetSpecs(cumSpecIds, getVersionId());
			
			for(int i = 0; i < secondarySpecs.length; i++) {
				int specId = Checks.checkSpecId(secondarySpecs[i][0]);
				ISpec curSpec = m_ctx.getCatalogMgr().getSpecById(specId);
				if(null != curSpec) {
						secNodes.addAll(curSpec.getOrderedNodeList());
				}
			}
			return secNodes;
		}
		return secNodes;
	}

	/**
	 * Builds a select over nodes, node attributes and hierarchy for the specs referenced by this
	 * tree's CATEGORY_SPEC_ID system attribute rows at the browsing version, keeping only the node
	 * attribute names given and ordering by spec and node name.
	 */
	public SelectFromWhere getCategorySecondaryAttributesQuery(ArrayList attrsToRetrieve) throws AustinException {

		StringBuffer columnsBuff = new StringBuffer();
		columnsBuff.append("\n        nod_id, ");
		columnsBuff.append("\n        spc_name, ");
		columnsBuff.append("\n        nod_name, ");
		columnsBuff.append("\n        noa_name, ");
		columnsBuff.append("\n        noa_value, ");
		columnsBuff.append("\n        nod_spec_id, ");
		columnsBuff.append("\n        ctr_id , ");
		columnsBuff.append("\n        ctr_name ");
		String columns = columnsBuff.toString();

		// Starting with '' keeps the IN list valid when no names are given; two facets give "'',
		// 'X', 'Y'". Null entries are skipped.
		StringBuffer attrNamesBuff = new StringBuffer("''");
		for (int i = 0; i < attrsToRetrieve.size(); i++) {
			SchemaFacetEnum sfe = (SchemaFacetEnum) attrsToRetrieve.get(i); 
			if(null != sfe) {
				attrNamesBuff.append((new StringBuffer()).append(", '").append(sfe.db).append("'").toString());
			}
		}
		String attrNames = attrNamesBuff.toString();

		// The inline view pairs this tree with each spec whose id, as text, is one of the system
		// attribute values.
		StringBuffer tablesBuff = new StringBuffer((new StringBuffer()) 
			.append("\n        tctg_nod_node, ")
			.append("\n        tctg_noa_node_attributes, ")
			.append("\n        tctg_noh_node_hierarchy, ")
			.append("\n        (select ")
			.append("\n         spc_name, ")
			.append("\n         spc_id, ")
			.append("\n         ctr_name, ")
			.append("\n         ctr_id ")
			.append("\n         from tctg_spc_specification, ")
			.append("\n              tctg_ctr_category_tree ")
			.append("\n         where ctr_id = ")
			.append(getId()).append("\n")
			.append("           and ")
			.append("to_char(spc_id)")
			.append(" in ")
			.append("\n           (select csa_value ")
			.append("\n              from tctg_csa_cat_sys_attr ")
			.append("\n              where csa_name = '")
			.append(CategoryAttributeEnum.CATEGORY_SPEC_ID_ENUM.db)
			.append("'")
			.append("\n                and csa_cat_tree_id = ctr_id ")
			.append("\n                and csa_version_id <= ")
			.append(getVersionId())
			.append("\n                and csa_next_version_id >= ")
			.append(getVersionId())
			.append("\n            ) ")
			.append("\n        ) ")
			.append(" ")
		.toString());
		
		StringBuffer conditionsBuff = new StringBuffer((new StringBuffer())
			.append("\n        noh_spec_id = spc_id ")
			.append("\n    and noh_child_node_id = nod_id ")
			.append("\n    and nod_type = '")
			.append(NodeTypeEnum.ATTRIBUTE_ENUM.db)
			.append("' ")
			.append("\n    and noa_spec_id = nod_spec_id ")
			.append("\n    and noa_node_id = nod_id ")
			.append("\n    and nod_version_id <= ")
			.append(getVersionId())
			.append("\n    and nod_next_version_id >= ")
			.append(getVersionId())
			.append("\n    and noh_version_id <= ")
			.append(getVersionId())
			.append("\n    and noh_next_version_id >= ")
			.append(getVersionId())
			.append("\n    and noa_version_id <= ")
			.append(getVersionId())
			.append("\n    and noa_next_version_id >= ")
			.append(getVersionId())
			.append("\n    and noa_name in ( ")
			.append(attrNames).append(" ) ")
			.append("\n  order by spc_name, nod_name ")
		.toString());
		
		SelectFromWhere sfw = new SelectFromWhere(columns, tablesBuff.toString(), conditionsBuff.toString());
		logger.debug("category secondary spec get query is [" + sfw.getQuery() + "]");
		return sfw;
	}

	/**
	 * Returns the child node ids of the referenced specs' hierarchies as strings; results are
	 * cached in the short-term cache under the method name and tree name.
	 */
	@SuppressWarnings("unchecked")
	public ArrayList getSecondaryAttributeIds() throws AustinException {

		String methodName = "CategoryTree::getSecondaryAttributeIds";
		
		m_ctx.getPerfLog().beginIteration(methodName);
		Object attrVal = null;
		
		StringBuffer itemCatKey = (new StringBuffer()).append(methodName).append("::").append(getName());
		// A cache hit skips the query.
		attrVal = m_ctx.getSessionContext().getFromShortTermCache(itemCatKey.toString());
		
		if (null == attrVal) {	
			
			ArrayList secondaryAttributeIds = new ArrayList();
		
			StringBuffer sb = new StringBuffer((new StringBuffer())
				.append("\nselect noh_child_node_id\n")
				.append("  from tctg_noh_node_hierarchy\n")
				.append("  where noh_spec_id in \n")
				.append("        (select \n")
				.append("         spc_id \n")
				.append("         from tctg_spc_specification, \n")
				.append("              tctg_ctr_category_tree \n")
				.append("         where ctr_id = ")
				.append(getId()).append("\n")
				.append("           and ")
				.append("to_char(spc_id)")
				.append(" in ")
				.append("\n           (select csa_value ")
				.append("\n              from tctg_csa_cat_sys_attr ")
				.append("\n              where csa_name = '")
				.append(CategoryAttributeEnum.CATEGORY_SPEC_ID_ENUM.db)
				.append("'")
				.append("\n                and csa_cat_tree_id = ctr_id ")
				.append("\n                and csa_version_id <= ")
				.append(getVersionId())
				.append("\n                and csa_next_version_id >= ")
				.append(getVersionId())
				.append("\n            )")
				.append("\n          )")
				.append("\n    and noh_version_id <= ")
				.append(getVersionId())
				.append("\n    and noh_next_version_id >= ")
				.append(getVersionId())
			.toString());

			IQuery query = m_ctx.getDBContext().newQuery(sb.toString());
			/**
			 * Execute the query to get the secondary attribute ids for this ctr.
			 */
			String[] rows = (String[]) query.execute(String1DProcessor.inst());
			for(int i = 0; i < rows.length; i++) {
				secondaryAttributeIds.add((new StringBuffer()).append("").append(rows[i]).toString());
			}
			attrVal = (Object)secondaryAttributeIds;
			m_ctx.getSessionContext().putInShortTermCache(itemCatKey.toString(), attrVal);
		}

		m_ctx.getPerfLog().endIteration(methodName);
		return (ArrayList)attrVal;
	}
	/**
	 * Same caching scheme as above, but runs getCategorySecondaryAttributesQuery with
	 * CategorySpecAttrib's attribute list and its row processor.
	 */
	@SuppressWarnings("unchecked")
	public ArrayList getSecondaryAttributeStandAloneNodes()
			throws AustinException {
	
		String methodName = "CategoryTree::getSecondaryAttributeStandAloneNodes"; //$NON-NLS-1$
		StringBuffer itemCatKey = (new StringBuffer()).append(methodName).append("::").append(getName()); //$NON-NLS-1$
		
		m_ctx.getPerfLog().beginIteration(methodName);
		Object attrVal = null;
		
		attrVal = m_ctx.getSessionContext().getFromShortTermCache(itemCatKey.toString());
		if (null == attrVal) {
			String qry = getCategorySecondaryAttributesQuery(
				CategorySpecAttrib.attributesToRetrieve()).getQuery();
			IQuery query = m_ctx.getDBContext().newQuery(qry);
			attrVal = query.execute(CategorySpecAttrib.inst(this));
			m_ctx.getSessionContext().putInShortTermCache(itemCatKey.toString(), attrVal);
		} 


		m_ctx.getPerfLog().endIteration(methodName);
		return (ArrayList) attrVal;
	}

	/**
	 * Returns the distinct category spec id values of this tree at the browsing version for the
	 * context's company, one per row in column 0; cached by method name and tree name.
	 */
	@SuppressWarnings("unchecked")
	public String[][] getSecondarySpecs() throws AustinException {
		String methodName = "CategoryTree::getSecondarySpecs";
		m_ctx.getPerfLog().beginIteration(methodName);
		Object attrVal = null;
		StringBuffer itemCatKey = (new StringBuffer()).append(methodName).append("::").append(getName());
		attrVal = m_ctx.getSessionContext().getFromShortTermCache(itemCatKey.toString());
		if (null == attrVal) {
			StringBuffer sb = new StringBuffer((new StringBuffer())
				.append("\n select distinct csa_value \n")
				.append("   from tctg_csa_cat_sys_attr \n")
				.append("  where csa_company_id = ")
				.append(m_ctx.getCompanyId()).append("\n")
				.append("    and csa_cat_tree_id = ")
				.append(getId()).append("\n")
				.append("    and csa_name = '")
				.append(CategoryAttributeEnum.CATEGORY_SPEC_ID_ENUM.db)
				.append("'").append("\n")
				.append("    and csa_version_id <= ")
				.append(getVersionId()).append("\n")
				.append("    and csa_next_version_id >= ")
				.append(getVersionId())
			.toString());
			logger.debug("category tree secondary spec get query is [" + sb.toString() + "]");
			attrVal = (Object)m_ctx.getDBContext().executeQuery(sb.toString());
			m_ctx.getSessionContext().putInShortTermCache(itemCatKey.toString(), attrVal);
		}
		m_ctx.getPerfLog().endIteration(methodName);
		return (String[][])attrVal;
	}

	/**
	 * Column 0 of each map row is a destination tree id, loaded at this tree's browsing version.
	 */
	public ArrayList getMappedCategoryTreeList() throws AustinException {

		String[][] rs = QueryExec.getCcmBySrcCtrId(m_ctx, m_ctx.getCompanyId(), getId(), getVersionId(), getVersionId());
		ArrayList aList = new ArrayList();
		for (int i = 0; i < rs.length; i++) {
            aList.add(m_ctx.getCatalogMgr().getCategoryTreeByIdVersion(
                Checks.checkCategoryTreeId(rs[i][0]), getVersionId()));
		}
		return aList;
	}
	
	/* Gets the category tree map object for the latest version */
	public ICategoryTreeMap getCategoryTreeMap(ICategoryTree dst_ctr) throws AustinException {
		// One map object per destination tree and version is kept, so repeated calls return the
		// same object and its edits are written by commitCategoryTreeMaps on the next toDB.
		String key = getKeyForCategoryTreeMap(dst_ctr, 999999999);
		ICategoryTreeMap map = (ICategoryTreeMap)m_hmCategoryTreeMaps.get(key);
		if (map == null) {
			map = CategoryTreeMap.getMap(m_ctx, this, dst_ctr, 999999999);
			m_hmCategoryTreeMaps.put(key, map);
		}
		return map;
	}
	
	/* Gets the category tree map object for supplied version */
	public ICategoryTreeMap getCategoryTreeMapByVersion(ICategoryTree dst_ctr, 
				int version_id) throws AustinException {

		// Same caching as getCategoryTreeMap, for any version; only version 999999999 maps are
		// written back.
		String key = getKeyForCategoryTreeMap(dst_ctr, version_id);
		ICategoryTreeMap map = (ICategoryTreeMap)m_hmCategoryTreeMaps.get(key);
		if (map == null) {
			map = CategoryTreeMap.getMap(m_ctx, this, dst_ctr, version_id);
			m_hmCategoryTreeMaps.put(key, map);
		}
		return map;
	}

	/* Generates the key of a category tree map from the destination tree id and the version */
	
	private String getKeyForCategoryTreeMap(ICategoryTree cat, int version_id) {
		// Example: destination tree 12 at version 5 gives "12_5".
		StringBuffer sb = new StringBuffer();
		sb.append(cat.getId()).append("_").append(version_id);
		return sb.toString();
	}
	
	/**
	 * Returns catalog attribute rows at version 999999999 whose primary or other category tree
	 * attribute, compared as an integer, equals this tree's id, leaving out organization catalogs
	 * of the company.
	 */
	private GenCtgCaaCatalogAttributes[] getCatalogsWithThisCategoryTreeAsCategoryTree(boolean isPrimary) throws AustinException	{

		String s = new String(
			(new StringBuffer())
				.append(" SELECT * ")
				.append("   FROM tctg_caa_catalog_attributes ")
				.append(" WHERE caa_company_id = ").append(m_ctx.getCompanyId())
				.append("    AND caa_name = '")
            	.append(isPrimary? CatalogAttributeEnum.PRIMARY_CATEGORY_TREE_ID_ENUM.db : 
            		 CatalogAttributeEnum.CATEGORY_TREE_ID_ENUM.db)
            	.append("' ")
				.append("    AND ").append(SQLConstJava.formatIntegerCast("caa_value")).append(" = ").append(getId())
				.append("    AND caa_version_id <= ").append(999999999)
				.append("    AND caa_next_version_id >= ").append(999999999)
				.append("    AND caa_catalog_id NOT IN ( SELECT ctg_id ")
				.append("                                  FROM tctg_ctg_catalog ")
            	.append("                                 WHERE ctg_type = '")
            	.append(CatalogTypeEnum.ORGANIZATION_ENUM.db )
            	.append("' ")                                
				.append("                                   AND ctg_company_id = ").append(m_ctx.getCompanyId()).append(" ) ")
				.toString());

		return (GenCtgCaaCatalogAttributes[])m_ctx.getDBContext().newQuery(s).execute(GenCtgCaaCatalogAttributesTable.inst());
	}
	
	/**
	 * Returns null when the tree can be deleted, otherwise a message. Catalogs using it as primary
	 * or other hierarchy block first; otherwise collaboration areas are listed. nDiv 1 adds HTML
	 * line breaks and font tags, other values use newlines for the collaboration area text.
	 */
	public String checkIfCanDelete(int nDiv) throws AustinException {

		StringBuffer szb = new StringBuffer();

		GenCtgCaaCatalogAttributes[] allCatalogsWithThisPrimaryCategoryTree = getCatalogsWithThisCategoryTreeAsCategoryTree(true);
        GenCtgCaaCatalogAttributes[] allCatalogsWithThisSecondaryCategoryTree = getCatalogsWithThisCategoryTreeAsCategoryTree(false);
        
        // A catalog reference returns at once, so collaboration areas are only reported when no
        // catalog uses the tree.
        if(allCatalogsWithThisPrimaryCategoryTree.length > 0 || 
           allCatalogsWithThisSecondaryCategoryTree.length > 0) {
            szb.append( m_ctx.getMessage(ResourceList.CATEGORY_INFO_CANNOT_DELETE_PRIMARY_OR_SECONDARY_HIERARCHY).toString());
            if(nDiv == 1){
                szb.append("<br>");
            }

			szb.append(m_ctx.getMessage(ResourceList.CATEGORY_INFO_PRIMARY_OR_SECONDARY_HIERARCHY_FOR_CATALOG).toString());
			concatCatalogNamesForCheckDeleteMessage(allCatalogsWithThisPrimaryCategoryTree, szb);
			szb.append(", ");
			concatCatalogNamesForCheckDeleteMessage(allCatalogsWithThisSecondaryCategoryTree, szb);
			if(nDiv == 1){
				szb.append(".<br>");
			}
			return szb.toString();
		}
	
        ICollaborationArea[] allCollabAreas = getCollaborationAreas();
		if(null != allCollabAreas && allCollabAreas.length>0) {
		    if(nDiv == 1) {
				szb.append("<font color='DD0000'><b>&nbsp;");
		    }
		    szb.append( m_ctx.getMessage(ResourceList.CATEGORY_INFO_ATTENTION_USING_HIERARCHY).toString());
		    if(nDiv == 1){
				szb.append("<br>");
		    }
		    else {
				szb.append("\n");
		    }
		    szb.append(m_ctx.getMessage(ResourceList.CATEGORY_INFO_DELETE_COLLABORATION_AREAS).toString());
		    if(nDiv == 1){
				szb.append("<br></b></font>");
				szb.append("<font color='000000'>");
		    }
		    // Names are separated by "<br>" after the first, which is preceded by a newline.
		    for(int j =0; j<allCollabAreas.length; j++) {
				if(j>0) {
				    szb.append("<br>");
				}
				else {
				    szb.append("\n");
				}
				szb.append(allCollabAreas[j].getName());
				if(nDiv == 1) {
				    szb.append("</b></font><br>");
				}
		    }
		    return szb.toString();
		}
		
		return null;
	}
		
	/**
	 * Appends the catalog names comma-separated, resolving each catalog id through the catalog
	 * manager.
	 */
	private void concatCatalogNamesForCheckDeleteMessage(GenCtgCaaCatalogAttributes[] allCatalogsWithThisCategoryTree, StringBuffer szb)
			throws AustinException {

		for (int l = 0; l < allCatalogsWithThisCategoryTree.length; l++) {
			INamed catNamed = m_ctx.getCatalogMgr().getCatalogById(allCatalogsWithThisCategoryTree[l].getCatalogId());
			if (l > 0) {
				szb.append(", ");
			}
			szb.append(catNamed.getName());
		}

	}

	public String toString() {
		return "hierarchy '" + getName() + "' (id=" + getId() + ")";
	}

	/**
	 * Value given to non-string root attributes by setNewRootCategory and createCategoryTree.
	 */
	public static final String DEFAULT_ROOT_NODE_NUMERICAL_VALUE = "-1";

	/**
	 * Turns on identity-preserving lookups; nothing in this class turns it off again.
	 */
	public void enforceGetCategoryByIdInvariance() {
		m_bGetCategoryByIdInvariance = true;
	}
	/**
	 * Queues a category for the next toDB; read-only trees and id -1 are ignored, and queuing the
	 * same id again replaces the earlier object.
	 */
	void addToCategoriesToCommit(Category cat) {
        if (isReadOnly()) return;
        if (cat.getId() == -1) {
            return;
        }
        
		if (m_bGetCategoryByIdInvariance) {
			m_hmCatIdCatObj.put(new StringBuffer().append("").append(cat.getId()).toString(), cat);
		}
		m_categories_to_commit.put(new StringBuffer().append("").append(cat.getId()).toString(), cat);
		
	}
	/**
	 * Removes by the same decimal string key used when queuing.
	 */
	void removeFromCategoriesToCommit(
		Category cat) {
		m_categories_to_commit.remove(new StringBuffer().append("").append(cat.getId()).toString());
	}
	boolean isCategoryToCommit(int nCatId) {
		return m_categories_to_commit.containsKey(new StringBuffer().append("").append(nCatId).toString());
	}
	
	ICategory getFromCategoriesToCommit(int nCatId) {
		return (ICategory)m_categories_to_commit.get(new StringBuffer().append("").append(nCatId).toString());
	}
	
	/**
	 * Same rows as getSecondarySpecs but without the company filter or caching, returned as an
	 * unexecuted query.
	 */
	public IQuery getSecondarySpecIdsQuery() throws AustinException {

		StringBuffer sb = new StringBuffer((new StringBuffer())
		.append("\n")
		.append("select distinct csa_value \n")
		.append("   from tctg_csa_cat_sys_attr \n")
		.append("   where csa_name = '")
		.append(CategoryAttributeEnum.CATEGORY_SPEC_ID_ENUM.db)
		.append("'").append("\n")
		.append("     and csa_cat_tree_id = ")
		.append(getId()).append("\n")
		.append("     and csa_version_id <= ")
		.append(getVersionId()).append("\n")
		.append("     and csa_next_version_id >= ")
		.append(getVersionId()).toString());
		
		return m_ctx.getDBContext().newQuery(sb.toString());
	}

	/**
	 * Returns true if the name is a category tree or container system attribute.
	 */
	public boolean isSystemAttribute(String path) {
		 // True when the name is a tree attribute or a container attribute enum name.
		 return (CategoryTreeAttributeEnum.getEnumFromDbName(path) != null)
		 	|| (ContainerAttributeEnum.getEnumFromDbName(path) != null);
	}	
	
	/**
	 * getDefaultCoreAttributeGroupId
	 */
	public int getDefaultCoreAttributeGroupId() throws AustinException {
		// The group id is stored as text in the CORE_ATTRIBUTE_GROUP attribute and parsed by
		// Checks.checkAttrGroupId.
		int agid =
			Checks.checkAttrGroupId(getAttributeValue(ContainerAttributeEnum.CORE_ATTRIBUTE_GROUP_ENUM.db));
		return agid;
	}
	 
	/**
	 * getUserDefinedCoreAttributeGroupId
	 */
	public int getUserDefinedCoreAttributeGroupId() throws AustinException {
		return Checks.checkAttrGroupId(getAttributeValue(ContainerAttributeEnum.USER_DEFINED_CORE_ATTRIBUTE_GROUP_ENUM.db));
	}

	public IAttrGroup getDefaultCoreAttributeGroup() throws AustinException {
		return getContext().getCatalogMgr().getAttrGroupById(getDefaultCoreAttributeGroupId());

	}

	public IAttrGroup getUserDefinedCoreAttributeGroup() throws AustinException {
		return getContext().getCatalogMgr().getAttrGroupById(getUserDefinedCoreAttributeGroupId());
	}

	public String getNodeIdColumnName() {
		return "cab_node_id";
	}
	
	/**
	 * Builds the display, code and id paths of one category at the given version. The root is
	 * handled without a path query; other ids go through getIdPaths. Category data is gathered per
	 * container id, the static context is set for the sorting collator, and constructPaths builds
	 * the strings.
	 */
	public List getDisplayPathsForCategory( int categoryId, int versionId, String nameSeparator, String codeSeparator, String idSeparator )
    {
		List paths;
        
		m_ctx.getPerfLog().beginIteration( "CategoryTree::getDisplayPathsForCategories1");
        
        // If it is root category, no need to call generic method 
        Map mapContainerIds;
        // For the root the single path is just its id and the only container set holds the root.
        if( getRootCategoryId() == categoryId ){
            List listRootPath = new LinkedList();
            listRootPath.add( ((new StringBuffer()).append(categoryId).append("")).toString() );
            paths = new LinkedList();
            paths.add( listRootPath );
            
            Set setRootIds = new HashSet();
            setRootIds.add( ((new StringBuffer()).append(categoryId).append("")).toString() );
            mapContainerIds = new HashMap();
            mapContainerIds.put( ((new StringBuffer().append(getId()).append("")).toString()), setRootIds );
        }else{
            Collection listCategoryIdOneElement = new ArrayList(1);
            listCategoryIdOneElement.add( ((new StringBuffer()).append(categoryId).append("")).toString() );
            Object[] rvPaths = getIdPaths(listCategoryIdOneElement, versionId, m_ctx);
            paths = (List)rvPaths[0];
            mapContainerIds = (Map)rvPaths[1];
        }
        
        // Construct all category data
        HashMap hmAllCategoryData = new HashMap();
        Iterator iter = mapContainerIds.keySet().iterator();
        while( iter.hasNext() ){
            String containerId = (String)iter.next();
            Set categoryIds = (Set)mapContainerIds.get(containerId);
            // This overload reads data through this tree regardless of the container key.
            EntryDataGatherer.getCategoryDataForCategoryIds( categoryIds, this,  false, hmAllCategoryData);
        }
        
        // Must happen before constructPaths, whose comparator reads the static context.
        setContext( m_ctx );
        
        // Construct the paths
        List rv = constructPaths( paths, hmAllCategoryData, nameSeparator, codeSeparator, idSeparator );
		m_ctx.getPerfLog().endIteration( "CategoryTree::getDisplayPathsForCategories1" );
        
		return rv;
    }
    
    /**
     * Returns the display paths of the given categories of this tree.
     * @param vCategoryIds Collection of category IDs
     * @param versionId version to read
     * @param nameSeparator separator between the names in the display path
     * @param codeSeparator separator between the codes in the code path
     * @param idSeparator separator between the ids in the id path
     * @return List of String[] as built by constructPaths
     */
    public List getDisplayPathsForCategories(Collection vCategoryIds, int versionId, String nameSeparator, String codeSeparator, String idSeparator ){
		// Same steps as getDisplayPathsForCategory for many ids; an empty collection returns an
		// empty list without querying.
		m_ctx.getPerfLog().beginIteration( "CategoryTree::getDisplayPathsForCategories1");
        
        if( vCategoryIds.size() == 0 ){
            return new ArrayList();
        }
        
        Object[] rvPaths = getIdPaths( vCategoryIds, versionId, m_ctx);
        List paths = (List)rvPaths[0];
        Map mapContainerIds = (Map)rvPaths[1];
        
        // Construct all category data
        HashMap hmAllCategoryData = new HashMap();
        Iterator iter = mapContainerIds.keySet().iterator();
        while( iter.hasNext() ){
            String containerId = (String)iter.next();
            Set categoryIds = (Set)mapContainerIds.get(containerId);
            EntryDataGatherer.getCategoryDataForCategoryIds( categoryIds, this,  false, hmAllCategoryData);
        }
        
        setContext( m_ctx );
        
        // Construct the paths
        List rv = constructPaths( paths, hmAllCategoryData, nameSeparator, codeSeparator, idSeparator );
		m_ctx.getPerfLog().endIteration( "CategoryTree::getDisplayPathsForCategories1" );
        
		return rv;
    }

    /**
     * Returns the display paths of the given categories, which may belong to any tree.
     * @param ctx AustinContext
     * @param vCategoryIds List of category IDs
     * @param versionId version to read
     * @param nameSeparator separator between the names in the display path
     * @param codeSeparator separator between the codes in the code path
     * @param idSeparator separator between the ids in the id path
     * @return List of String[] as built by constructPaths
     */
    public static List getDisplayPathsForCategories(AustinContext ctx, List vCategoryIds, int versionId, String nameSeparator, String codeSeparator, String idSeparator ){
		// Static variant for ids from any tree; category data is read per container id parsed from
		// the map keys.
		ctx.getPerfLog().beginIteration( "CategoryTree::getDisplayPathsForCategories2");

        if( vCategoryIds.size() == 0 ){
            return new ArrayList();
        }
        
        Object[] rvPaths = getIdPaths( vCategoryIds, versionId, ctx);
        List paths = (List)rvPaths[0];
        Map mapContainerIds = (Map)rvPaths[1];
        
        // Construct all category data
        HashMap hmAllCategoryData = new HashMap();
        Iterator iter = mapContainerIds.entrySet().iterator();
        while( iter.hasNext() ){
            Map.Entry entry = (Map.Entry)iter.next();
            // Container ids are stored as strings in the map and parsed back here.
            int containerId = Integer.parseInt((String)entry.getKey());
            Set categoryIds = (Set)entry.getValue();
            EntryDataGatherer.getCategoryDataForCategoryIds( ctx, categoryIds, containerId, false, hmAllCategoryData);
        }
        
        setContext( ctx );
        
        // Construct the paths
        List rv = constructPaths( paths, hmAllCategoryData, nameSeparator, codeSeparator, idSeparator );

        ctx.getPerfLog().endIteration( "CategoryTree::getDisplayPathsForCategories2" );
        
		return rv;
    }
    
    /**
     * Returns the id paths of the given categories and a map of container id to
     * the set of ids of the categories in that container.
     */
    @SuppressWarnings("unchecked")
    private static Object[] getIdPaths(Collection vCategoryIds, int versionId, AustinContext ctx) {
    	
        // Fill parentToChildMap
    	String sqlPath = SQLConstJava.getCategoryPathsForCategories(vCategoryIds, versionId);
        // Each row maps column 1 to column 0 and records column 3 as container. Walking this map
        // from a requested id ends at an id with no entry, which becomes the first element; the
        // requested id is last. Rows (A, B) and (R, A) give B→A and A→R, so B yields the path [R,
        // A, B].
        String[][] rsAll = (String [][]) ctx.getDBContext().newQuery(sqlPath).execute();
        Map mapParentToChild = new HashMap();
        // Both ids of each row are added to their container's set, so category data is gathered
        // for every id on a path.
        Map mapContainerIds = new HashMap(); // key = container ID (ctr). value = set of all categories in that ctr
        for( int i = 0; i < rsAll.length; i++ ){
            String sCategoryId = rsAll[i][0];
            String sParentCategoryId = rsAll[i][1];
            String sContainerId = rsAll[i][3];
            
            // Add to list of ids for given container
            Set sCategoryIds = (Set)mapContainerIds.get( sContainerId );
            if( sCategoryIds == null ){
                sCategoryIds = new HashSet();
                mapContainerIds.put( sContainerId, sCategoryIds );
            }
            sCategoryIds.add( sCategoryId );
            sCategoryIds.add( sParentCategoryId );
            
            // Add to map
            Object oChildEntry = mapParentToChild.get( sParentCategoryId );
            // A key with one successor holds a String; a second different successor turns the
            // value into a Set, so one id can lead to several paths.
            if( oChildEntry != null ){
                if( oChildEntry instanceof Set ){

                    // the parent already has several children, add to set
                    ((Set)oChildEntry).add( sCategoryId );

                }else if( !((String)oChildEntry).equals( sCategoryId )){
                    
                    // the parent already has one other child, create set
                    Set sChildIds = new HashSet();
                    sChildIds.add( oChildEntry );
                    sChildIds.add( sCategoryId );
                    mapParentToChild.put( sParentCategoryId, sChildIds );
                }
            }else{
                mapParentToChild.put( sParentCategoryId, sCategoryId );
            }
        }
        
        // Construct paths and add to list. Iterate on the supplied list, so that order preserved if possible
        List rvPaths = new ArrayList();
        List lPrimaryNodes = new ArrayList();
        Iterator iter = vCategoryIds.iterator();
        while( iter.hasNext() ){
            // Ids are converted to strings so Integer and String inputs both match the map keys.
            String categoryId = ( (new StringBuffer()).append(iter.next()).append("")).toString() ;

            Object oChildEntry = mapParentToChild.get( categoryId );
            if( oChildEntry != null ){
                rvPaths.addAll( getPathsForCategoryWorker( categoryId, mapParentToChild ));
            }else{
               // A requested id with no map entry is resolved separately as a single-element path.
               lPrimaryNodes.add( categoryId );
            }
        }
        
        // Categories not found in the map are looked up directly
        if( lPrimaryNodes.size() > 0){
            // Ids not found in the category table at this version produce no path.
            processRootCategories(ctx, versionId, mapParentToChild, mapContainerIds, lPrimaryNodes, rvPaths);
        }
        
        return new Object[]{ rvPaths, mapContainerIds };
    }

    @SuppressWarnings("unchecked")
    private static void processRootCategories( AustinContext ctx, int versionId, Map mapParentToChild, Map mapContainerIds, List lPrimaryNodes, List rvPaths ) throws AustinException{
        // Builds the cat_id IN condition from the id list through DelimitedStringTools.
        String sSingleWhere = DelimitedStringTools.fixInStatementMaxExpression( " cat_id in ", lPrimaryNodes, false );
        String sQuery = 
            "SELECT cat_id, cat_container_id \n" +
            "  FROM tctg_cat_category \n" +
            " WHERE cat_next_version_id >= " + versionId + " \n" +
            "   AND cat_version_id <= " + versionId + " \n" +
            "   AND " + sSingleWhere;

        String rs[][] = (String [][]) ctx.getDBContext().newQuery(sQuery).execute();
        for( int s = 0; s < rs.length; s++ ){
            String rsItem[] = rs[s];
            String sRootCategory = rsItem[0];
            String sContainerId = rsItem[1];

            // Add to list of ids for given container
            Set sCategoryIds = (Set)mapContainerIds.get( sContainerId );
            if( sCategoryIds == null ){
                sCategoryIds = new HashSet();
                mapContainerIds.put( sContainerId, sCategoryIds );
            }
            // Adds the id to its container's set so its data is gathered with the others.
            sCategoryIds.add( sRootCategory );

            rvPaths.addAll( getPathsForCategoryWorker( sRootCategory, mapParentToChild ));
        }
    }
    
    /**
     * Returns every path from the terminal id to categoryId, each a LinkedList extended in place;
     * a Set of successors yields one path per branch, concatenated in set order.
     */
    @SuppressWarnings("unchecked")
    private static List getPathsForCategoryWorker( String categoryId, Map mapParentToChild ){
        
        Object oChildEntry = mapParentToChild.get( categoryId );
        if( oChildEntry != null ){
                List rvNestedPaths = null;
                if( oChildEntry instanceof Set ){
                    Iterator iter2 = ((Set)oChildEntry).iterator();
                    while( iter2.hasNext() ){ // for each nested child
                        String sNestedCategoryId = (String)iter2.next();
                        List rvNestedPathsCurrent = getPathsForCategoryWorker( sNestedCategoryId, mapParentToChild );
                        if( rvNestedPaths == null ){
                            rvNestedPaths = rvNestedPathsCurrent;
                        }else{
                            rvNestedPaths.addAll( rvNestedPathsCurrent );
                        }
                    }
                }else{
                    rvNestedPaths = getPathsForCategoryWorker( (String)oChildEntry, mapParentToChild );
                }

                // Append the current category Id to each of the nested paths
                Iterator iter2 = rvNestedPaths.iterator();
                while( iter2.hasNext() ){
                    List rvNestedPath  = (List)iter2.next();
                    // Appending after the recursion puts the current id after all ids reached from
                    // it.
                    rvNestedPath.add( categoryId );
                }
				return rvNestedPaths;
                
        }else{
            // At the end of the path, create a list for this category
            List rvNestedPath  = new LinkedList();
            // No further entry: the path starts here with a single element.
            rvNestedPath.add( categoryId );
            
            List rvPath = new LinkedList();
            rvPath.add( rvNestedPath );

            return rvPath;
        }
    }


    /**
	 * Constructs the display path strings of the given id paths.
	 * @param paths List of list of categories
	 * @param hmAllCategoryDataOut Map. Key = category id, Value = String[] { name, displayName, code, container id }
	 *                   The display name is used in the path when present, the name otherwise.
	 * @param sNameSeparator String
	 * @param sCodeSeparator String
	 * @param sIdSeparator String
	 * @return List List of String[] looks like
	 * 					0 = path, 1 = code path, 2 = category Id, 3 = container Id, 4 = id path
	 *                  The list is ordered by the first token (path) in the string array
	 */
    private static List constructPaths( List paths, Map hmAllCategoryDataOut, String sNameSeparator, String sCodeSeparator, String sIdSeparator){
        // Joins each id path into three strings with separators only between elements. Example
        // with separators "/", ">" and ",", path [R, A, B] and A's display name "Alpha" gives
        // "R/Alpha/B", a code path from the code names, and "R,A,B"; element 2 is B and element 3
        // the last container id seen.
        List rvPaths = new ArrayList();
        
        // For each path for category Id
        Iterator iter, iter2;
        iter = paths.iterator();
        while( iter.hasNext() ){
            List path = (List)iter.next();
            
            StringBuffer sbFullPath = new StringBuffer();
            StringBuffer sbCodePath = new StringBuffer();
			StringBuffer sbIdPath = new StringBuffer();
            int pathLength = path.size();
            
			String sLastContainerId = null;
            iter2 = path.iterator();
            while( iter2.hasNext() ){
                String sCurrentCategoryId = (String)iter2.next();
                // Data arrays hold name, display name, code and container id; missing entries
                // leave the values null.
                String[] hmAllCategoryDataArray = (String[])hmAllCategoryDataOut.get( sCurrentCategoryId );

                // retrieve name
                String sCurrentCategoryName = null;
                if( hmAllCategoryDataArray != null && hmAllCategoryDataArray.length > 0 ){
                    sCurrentCategoryName = hmAllCategoryDataArray[0];
                }

                // retrieve display name
                String sCurrentCategoryDisplayName = null;
                if( hmAllCategoryDataArray != null && hmAllCategoryDataArray.length > 1 ){
                    sCurrentCategoryDisplayName = hmAllCategoryDataArray[1];
                }

                // retrieve code name
                String sCurrentCategoryCodeName = null;
                if( hmAllCategoryDataArray != null && hmAllCategoryDataArray.length > 2 ){
                    sCurrentCategoryCodeName = hmAllCategoryDataArray[2];
                }
                
                // retrieve container id
                if( hmAllCategoryDataArray!= null && hmAllCategoryDataArray.length > 3 ){
                	// Only arrays with a container entry update it, so the last such category on
                	// the path decides.
                	sLastContainerId = hmAllCategoryDataArray[3];
                }


                if( sbFullPath.length() > 0 ){
                	sbFullPath.append( sNameSeparator );
					sbCodePath.append( sCodeSeparator );
					sbIdPath.append( sIdSeparator );
                }

                // display name, or name when there is none
                if( sCurrentCategoryDisplayName != null && sCurrentCategoryDisplayName.length() > 0 ){
                    // A non-empty display name wins over the name; a missing name is appended by
                    // StringBuffer as the text "null".
                    sbFullPath.append( sCurrentCategoryDisplayName );
                }else{
                    sbFullPath.append( sCurrentCategoryName );
                }
                
                // code
                sbCodePath.append( sCurrentCategoryCodeName );
				sbIdPath.append( sCurrentCategoryId );
            }
            
            String sLastCategoryId = (String)path.get( pathLength - 1 );
            rvPaths.add( new String[]{ sbFullPath.toString(), sbCodePath.toString(), sLastCategoryId, sLastContainerId, sbIdPath.toString() });
        }
        
        // Sorts by full path, upper-cased, using the collator of the context last given to
        // setContext.
        Collections.sort( rvPaths,
                          new Comparator()
                          {
                              public int compare( Object o1, Object o2 )
                              {
                                  String[] arrayxcategoryData = (String[])o1;
                                  String[] arrayycategoryData = (String[])o2;
                                  // Reads the static context, so every caller sets it right before
                                  // constructPaths.
                                  return currentContext.getLocaleContext().getCollator().compare(
                                          arrayxcategoryData[0].toUpperCase(), arrayycategoryData[0].toUpperCase());
                              }
                          } );

        return rvPaths;
    }

    /**
     * Context whose collator is used to sort the constructed paths.
     */
    private static AustinContext currentContext;
    /**
     * Static, so the most recent call from any caller decides the collator used by the next sort.
     */
    private static void setContext( AustinContext acCurrentContext ){
    	currentContext = acCurrentContext;
    }

	/**
	 * Reports CATEGORY_ENUM as the lock entity type.
	 */
	public LockObjectEnum getLockEntityType() {
		return LockObjectEnum.CATEGORY_ENUM;
	}
}
