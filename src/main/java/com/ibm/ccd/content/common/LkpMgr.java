/*
 * Serves the lookup tables of one context, which are catalogs of the lookup-table type. Read-only
 * tables come from LookupTableCache by id and version; a name is first resolved to an id through
 * the catalog manager. Mutable tables are built straight from the loaded catalog and come back
 * null when loading fails or the catalog is not a lookup table. initContext must be called before
 * any other method, since each one reads m_ctx.
 */
package com.ibm.ccd.content.common;

import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.content.interfaces.ILkpMgr;
import com.ibm.ccd.content.interfaces.ILookupTable;
import com.ibm.ccd.content.interfaces.IMutableLookupTable;
import com.ibm.ccd.element.interfaces.ISessionCacheMgr;
import com.ibm.ccd.element.interfaces.ISpec;
import com.ibm.ccd.element.interfaces.IUnique;

import common.context.AustinContext;
import common.db.QueryExec;
import common.enum_.gen.CatalogAttributeEnum;
import common.enum_.gen.CatalogTypeEnum;
import common.error.AustinException;
import common.locale.ResourceList;
import common.logger.Logger;
import common.util.StringUtils;

public class LkpMgr implements ILkpMgr, ISessionCacheMgr {

	public static final String copyright =
		"Licensed Material - Property of Example Vendor , 5724-I68. (C) Copyright Example Vendor Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";
	private static final String cvsHeader =
		"$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/com/ibm/ccd/content/common/LkpMgr.java#1 $";
	private static final String cvsTagName = "$Name:  $";

	private static final Logger logger =
		Logger.getLogger(LkpMgr.class.getName());

	private AustinContext m_ctx;

	public LkpMgr() {

	}

	public void initContext(AustinContext ctx) {
		m_ctx = ctx;
	}

	/**
	 * Combines the username ("None Available" when absent) with the identity hash, e.g. "LkpMgr:
	 * admin[12345]", so that two managers of one user get different keys.
	 */
	public String getSessionCacheKey() {
		String username =
			StringUtils.checkString(
				m_ctx.getSecurityContext().getUsername(),
				"None Available");
		int hashCode = this.hashCode();
		return new StringBuffer().append("LkpMgr: ").append(username).append(
			"[").append(
			hashCode).append(
			"]").toString();
	}

	public ILookupTable getByName(String name, int version)
		throws AustinException {
		return getTable(name, version);
	}

	public ILookupTable getByName(String name) throws AustinException {
		// 999999999 denotes the latest version
		return getByName(name, 999999999);
	}

	/**
	 * Like getByName, this form without a version uses 999999999 to ask for the latest version.
	 */
	public ILookupTable getById(int id, int version) throws AustinException {
		return getTable(id, version);
	}

	public ILookupTable getById(int id) throws AustinException {
		return getById(id, 999999999);
	}

	public IMutableLookupTable getMutableByName(String name)
		throws AustinException {
		return getMutableTable(name);
	}

	public IMutableLookupTable getMutableById(int id) throws AustinException {
		return getMutableTable(id);
	}

	/**
	 * A null name throws IllegalArgumentException. A name already used by any catalog or lookup
	 * table of the company throws the duplicate-name error.
	 */
	public IMutableLookupTable newLookupTable(
		String name,
		ISpec spec,
		String columnDisplayList)
		throws AustinException {

		if (name == null)
			throw new IllegalArgumentException("Got null as table name");
		if (exists(name))
			throw new AustinException(
				m_ctx.getMessage(
					ResourceList.CATALOG_ERROR_DUPLICATE_CATALOG_NAME,
					new Object[] {
				name }));
		ICatalog ctg = m_ctx.getCatalogMgr().newCatalog();
		ctg.setName(name);
		ctg.setSpec(spec);
		// The column display list is stored under the lookup key type attribute.
		ctg.setAttributeValue(
			CatalogAttributeEnum.LOOKUP_KEY_TYPE_ENUM.db,
			columnDisplayList);
		ctg.setCatalogType(CatalogTypeEnum.LOOKUP_TABLE_ENUM.db);
		ctg.toDB(0);
		// The timestamp is inserted after toDB, so it is keyed by the saved catalog's id.
		MutableLookupTable.insertLkpTimestamp(m_ctx, ctg.getId());
		return new MutableLookupTable(m_ctx, ctg);
	}


	/**
	 * True when the company has at least one catalog or lookup table with this name.
	 */
	public boolean exists(String name) throws AustinException {
		int nameCount =
			QueryExec.doesDuplicateNameExistForCatalogAndLookupTable(
				m_ctx,
				m_ctx.getCompanyId(),
				name);
		return nameCount > 0 ? true : false;
	}



	private IMutableLookupTable getMutableTable(int ctgId)
		throws AustinException {
			return fetchTableFromDb(ctgId);
	}

	private IMutableLookupTable getMutableTable(String sTableName)
		throws AustinException {
		if (null == sTableName)
			throw new IllegalArgumentException("Got null for sTableName argument");

		return fetchTableFromDb(sTableName);
	}

	public ILookupTable getTable(int ctgId, int versionId)
		throws AustinException {
		return LookupTableCache.getInstance().get(m_ctx, ctgId, versionId);
	}

	/**
	 * An unknown name throws here, whereas the mutable getters return null instead.
	 */
	public ILookupTable getTable(String name, int versionId) throws AustinException {
		IUnique unique =
			m_ctx.getCatalogMgr().getCatalogByNameVersion(name, versionId);
		if (unique == null)
			throw new AustinException(
				"Could not find lookup table with name: " + name);
		return getTable(unique.getId(), versionId);
	}

	/**
	 * A failed catalog load yields null rather than propagating the exception.
	 */
	private IMutableLookupTable fetchTableFromDb(int ctgId)
		throws AustinException {
		ICatalog ctg = null;
		try {
			ctg = m_ctx.getCatalogMgr().getCatalogById(ctgId);
		} catch (AustinException e) {
			return null;
		}

		return fetchTableFromDb(ctg);
	}

	private IMutableLookupTable fetchTableFromDb(String name1)
		throws AustinException {
		ICatalog ctg = null;
		try {
			ctg = m_ctx.getCatalogMgr().getCatalogByName(name1);
		} catch (AustinException e) {
			return null;
		}
		return fetchTableFromDb(ctg);
	}

	/**
	 * Timed in the performance log. The result is null when the catalog is null or is not a lookup
	 * table.
	 */
	private IMutableLookupTable fetchTableFromDb(ICatalog ctg)
		throws AustinException {
		String name1 = "LkpMgr::fetchTableFromDb()";
		m_ctx.getPerfLog().beginIteration(name1);

		MutableLookupTable mt = null;
		if (null != ctg && ctg.isLkp())
			mt = new MutableLookupTable(m_ctx, ctg);
		m_ctx.getPerfLog().endIteration(name1);

		return mt;
	}

}
