/*
 * Keeps an in-memory view of which destination-tree categories each source-tree category maps to,
 * for one pair of category trees at one version, and writes edits back to the category map table.
 * getMap builds the view from the database and caches it in the session's short-term cache, so
 * later calls with the same tree names and version get the same object and see its unsaved edits.
 * addMapping, removeMapping and the removeMappings methods change only the in-memory lists and
 * record the source id in the changed set. toDB then runs setMappings for each changed source.
 * setMappings closes old rows, inserts new ones, adds item-category rows and adds required
 * attribute defaults for items in each destination category.
 */
package com.ibm.ccd.content.common;

import com.ibm.ccd.content.interfaces.ICategory;
import com.ibm.ccd.content.interfaces.ICategoryTree;
import com.ibm.ccd.content.interfaces.ICategoryTreeMap;
import com.ibm.ccd.element.common.AbstractVersioned;
import com.ibm.ccd.element.common.DbEntryToEntryMap;
import com.ibm.ccd.element.interfaces.ISpec;

import common.context.AustinContext;
import common.db.QueryExec;
import common.enum_.gen.MapTypeEnum;
import common.error.Assertion;
import common.error.AustinException;
import common.gendb.GenCtgCcmCategoryCategoryMapTable;
import common.gendb.GenCtgItaItemAttributes;
import common.gendb.GenCtgItaItemAttributesTable;
import common.locale.ResourceList;
import common.logger.Logger;
import common.util.Checks;
import common.util.MultiTypeList;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class CategoryTreeMap extends AbstractVersioned implements ICategoryTreeMap
{
	public static final String copyright =
			"Licensed Material - Property of Example Corp , 5724-I68. "
			+ "(C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. "
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted"
			+ " by GSA ADP Schedule" + " Contract with Example Corp.";
	private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/com/ibm/ccd/content/common/CategoryTreeMap.java#1 $";
	private static final String cvsTagName = "$Name:  $";

	private static Logger logger = Logger.getLogger(CategoryTreeMap.class.getName());

	/**
	 * Set only by getMap, so a map made through the constructor alone has null trees and getSrcId
	 * or getDstId would throw NullPointerException.
	 */
	private ICategoryTree m_ctrSrc = null;
	private ICategoryTree m_ctrDst = null;
	/**
	 * Stays 999999999 until getMap sets it; getFromDb and revertMappingsFromCategory pass it as
	 * both version arguments of the table query.
	 */
	private int m_versionId = 999999999;

	/**
	 * Source category ids (Integer) edited in memory since the last toDB; toDB visits only these,
	 * so an edit that skips this set is never written.
	 */
	private HashSet m_hsSrcCatIdsChanged = new HashSet(); //ints
	/**
	 * Each list holds no duplicate destination id, because every add first checks containsInt.
	 */
	private HashMap m_Mapping = new HashMap(); // key src cat id, value is MultiTypeList
	private AustinContext m_ctx = null;

	/**
	 * Package-private, so code outside this package goes through getMap, which also sets the trees
	 * and version.
	 */
	CategoryTreeMap(AustinContext ctx)
	{
		m_ctx = ctx;
	}

	/**
	 * The cache key is built from tree names, not ids, so trees "A" and "B" at version 3 give
	 * "CategoryTreeMap:A:B:3". A cache hit skips all the checks below and returns the cached
	 * instance as is.
	 */
	public static CategoryTreeMap getMap(AustinContext ctx, ICategoryTree ctrSrc, ICategoryTree ctrDst, int ver) throws AustinException
	{
		CategoryTreeMap map = null;
		String lookup = "CategoryTreeMap" + ":" + ctrSrc.getName() + ":" + ctrDst.getName() + ":" + ver;

		// A hit returns the shared instance, including any mappings changed in it but not yet
		// saved.
		Object obj = ctx.getSessionContext().getFromShortTermCache(lookup);
		if (null != obj)
		{
			map = (CategoryTreeMap)obj;
		}
		else
		{
			//We should  compare the same verion of the catalog
			Assertion.failIfNot((ctrSrc.getVersionId() == ver) && (ctrDst.getVersionId() == ver), ctx, ResourceList.CATEGORY_ERROR_VERSION_NUMBERS_DO_NOT_MATCH, null);

			//We should not map between the same tree
			Assertion.failIfNot(ctrSrc.getId() != ctrDst.getId(), ctx, ResourceList.CATALOG_ERROR_CANNOT_MAP_BETWEEN_THE_SAME_TREE, null);

			// Rejects the pair if the table already has rows mapping the destination tree to the
			// source tree at this version.
			int reverseMap = QueryExec.countCcm(ctx, ctx.getCompanyId(), ctrDst.getId(), ctrSrc.getId(), ver, ver);
			Assertion.failIfNot(reverseMap == 0, ctx, ResourceList.CATALOG_ERROR_MAP_EXISTS_FROM_DESTINATION_TO_SOURCE, null);

			map = new CategoryTreeMap(ctx);

			map.m_ctrSrc = ctrSrc;
			map.m_ctrDst = ctrDst;

			// The version is set on this map only. getFromDb() on the next line reads this value.
			map.m_versionId = ver;
			map.getFromDb();

			// Cached only after getFromDb succeeds, so a failed load leaves nothing in the cache.
			ctx.getSessionContext().putInShortTermCache(lookup, map);
		}

		return map;

	}

	/**
	 * Drops the in-memory list for this source category, then rebuilds it from stored rows only.
	 * It reads all rows for the tree pair and skips those with another source id. Clearing its id
	 * from the changed set keeps toDB from writing the discarded edits.
	 */
	public void revertMappingsFromCategory(ICategory cat) throws AustinException
	{

		int srcCatId = cat.getId();

		m_Mapping.remove(new Integer(srcCatId));

		// Uses getVersionId, the version the map was loaded at, not the catalog's current version.
		DbEntryToEntryMap[] recs = GenCtgCcmCategoryCategoryMapTable.getBySrcDstCtrVersion(m_ctx, getCompanyId(), getSrcId(), getDstId(), getVersionId(), getVersionId());

		for (int j = 0; j < recs.length; j++)
		{
			if (recs[j].getSrcEntryId() != srcCatId)
				continue;
			MultiTypeList mtl = (MultiTypeList)(m_Mapping.get(new Integer(recs[j].getSrcEntryId())));
			if (mtl == null)
			{
				mtl = new MultiTypeList();
				m_Mapping.put(new Integer(recs[j].getSrcEntryId()), mtl);
			}
			if (!mtl.containsInt(recs[j].getDstEntryId()))
			{ //put the dst in a mtl keyed by the src in the hashmap
				mtl.addInt(recs[j].getDstEntryId());
			}
		}
		m_hsSrcCatIdsChanged.remove(new Integer(srcCatId));
	}

	/**
	 * Fills m_Mapping from every stored row for the tree pair, grouping destination ids by source
	 * id; a source with no rows gets no key at all.
	 */
	private void getFromDb() throws AustinException
	{
		String perfTag = "CategoryTreeMap::getFromDb";
		m_ctx.getPerfLog().beginIteration(perfTag);

		DbEntryToEntryMap[] recs = GenCtgCcmCategoryCategoryMapTable.getBySrcDstCtrVersion(m_ctx, getCompanyId(), getSrcId(), getDstId(), getVersionId(), getVersionId());

		for (int j = 0; j < recs.length; j++)
		{
			MultiTypeList mtl = (MultiTypeList)(m_Mapping.get(new Integer(recs[j].getSrcEntryId())));
			if (mtl == null)
			{
				mtl = new MultiTypeList();
				m_Mapping.put(new Integer(recs[j].getSrcEntryId()), mtl);
			}
			if (!mtl.containsInt(recs[j].getDstEntryId()))
			{ //put the dst in a mtl keyed by the src in the hashmap
				mtl.addInt(recs[j].getDstEntryId());
			}
		}

		m_ctx.getPerfLog().endIteration(perfTag);
	}
	/**
	 * Fails through Assertion when the category belongs to a tree other than this map's source
	 * tree; assertDst does the same check for the destination tree.
	 */
	private void assertSrc(ICategory cat) throws AustinException
	{

		Assertion.failIfNot(cat.getCategoryTreeId() == this.getSrcId(), m_ctx, ResourceList.CATALOG_ERROR_CATEGORY_NOT_FROM_SOURCE_TREE, null);
	}

	private void assertDst(ICategory cat) throws AustinException
	{
		Assertion.failIfNot(cat.getCategoryTreeId() == this.getDstId(), m_ctx, ResourceList.CATALOG_ERROR_CATEGORY_NOT_FROM_DESTINATION_TREE, null);
	}

	/**
	 * Allowed only on the latest version, and each category must come from the proper tree. Adding
	 * a pair twice leaves one entry. srcCat is cast to Category, so another ICategory
	 * implementation throws ClassCastException.
	 */
	public void addMapping(ICategory srcCat, ICategory dstCat) throws AustinException
	{
		Assertion.failIfNot(this.isLatest(), m_ctx, ResourceList.CATALOG_ERROR_NOT_THE_LATEST_VERSION, null);

		assertSrc(srcCat);
		assertDst(dstCat);

		MultiTypeList mtl = (MultiTypeList)(m_Mapping.get(new Integer(srcCat.getId())));
		if (mtl == null)
		{
			mtl = new MultiTypeList();
			m_Mapping.put(new Integer(srcCat.getId()), mtl);
		}

		if (!mtl.containsInt(dstCat.getId()))
		{ //put the dst in a mtl keyed by the src in the hashmap
			mtl.addInt(dstCat.getId());
		}

		((Category)srcCat).trackCCMChange(this);
		m_hsSrcCatIdsChanged.add(new Integer(srcCat.getId())); //src id so the setMappings will work
	}

	/**
	 * Unlike addMapping, this checks neither tree nor change tracking on the category; an unknown
	 * source or destination id changes no list.
	 */
	public void removeMapping(int srcCatId, int dstCatId) throws AustinException
	{
		Assertion.failIfNot(this.isLatest(), m_ctx, ResourceList.CATALOG_ERROR_NOT_THE_LATEST_VERSION, null);

		MultiTypeList mtl = (MultiTypeList)(m_Mapping.get(new Integer(srcCatId)));
		if (mtl != null)
		{
			if (mtl.containsInt(dstCatId))
			{
				mtl.removeInt(mtl.indexOfInt(dstCatId));
			}
		}
		// The source is marked changed even when nothing was removed, so the next toDB rewrites
		// its rows anyway.
		m_hsSrcCatIdsChanged.add(new Integer(srcCatId));
	}

	public void removeMappings(ICategory srcCat) throws AustinException
	{

		removeMappings(srcCat.getId());
		((Category)srcCat).trackCCMChange(this);
	}

	public void removeMappings(int srcCatId) throws AustinException
	{
		Assertion.failIfNot(this.isLatest(), m_ctx, ResourceList.CATALOG_ERROR_NOT_THE_LATEST_VERSION, null);

		m_Mapping.remove(new Integer(srcCatId));
		m_hsSrcCatIdsChanged.add(new Integer(srcCatId));
	}

	/**
	 * Every source that had a list is marked changed, so toDB later writes an empty mapping for
	 * each of them.
	 */
	public void removeAllMappings() throws AustinException
	{
		Assertion.failIfNot(this.isLatest(), m_ctx, ResourceList.CATALOG_ERROR_NOT_THE_LATEST_VERSION, null);

		m_hsSrcCatIdsChanged.addAll(m_Mapping.keySet());
		m_Mapping = new HashMap();
	}

	//Returns a Set of ints
	public Set getSrcCategoryIdSet() throws AustinException
	{
		// HashMap.keySet is a live view; after removeAllMappings swaps in a new map, a set
		// returned earlier no longer follows the mappings.
		return m_Mapping.keySet();
	}

	//Returns a MultiTypeList of ints for the parameter passed in
	public MultiTypeList getDstCategoryIdList(int srcCatId) throws AustinException
	{

		// Returns the stored list itself, so changing it changes the mapping; the empty list for
		// an unknown source is not stored.
		MultiTypeList dstCats = (MultiTypeList)(m_Mapping.get(new Integer(srcCatId)));

		if (dstCats != null)
			return dstCats;
		else
			return new MultiTypeList(); //return a blank one if source category not found
	}

	/**
	 * Reorders its arguments for QueryExec, which takes the version first.
	 */
	private static int updateCcmNextVersion(AustinContext ctx, int companyId, int srcCtrId, int dstCtrId, int version, int defaultNextVer) throws AustinException
	{
		return QueryExec.updateCcmNextVersion(ctx, version, companyId, srcCtrId, dstCtrId, defaultNextVer);

	}

	/**
	 * Inserts a row from version ver with next version 999999999 only when no row for this source
	 * and destination category is found with 999999999 in both version arguments, so repeated
	 * saves add no duplicates.
	 */
	private static void checkAndInsertCcm(AustinContext ctx, int compId, Integer srcCtrId, Integer srcCatId, Integer dstCtrId, Integer dstCatId, int ver) throws AustinException
	{

		DbEntryToEntryMap rec = GenCtgCcmCategoryCategoryMapTable.getByAll(ctx, compId, srcCatId, dstCatId, 999999999, 999999999);
		if (rec == null)
		{
			GenCtgCcmCategoryCategoryMapTable.insert(
				ctx,
				new DbEntryToEntryMap(compId, srcCatId.intValue(), srcCtrId.intValue(), dstCatId.intValue(), dstCtrId.intValue(), ver, 999999999, MapTypeEnum.CCM_ENUM.db));
			logger.debug(
				"Inserting association: " + "company = " + compId + " src ctr id = " + srcCtrId + " src category id = " + srcCatId + " dst ctr id = " + dstCtrId + " dst category id = " + dstCatId);

		}
	}

	/**
	 * With a null argument every changed source is saved; otherwise only changed sources whose ids
	 * are keys of dirtiesToSave. Iteration runs over a copy because setMappings, through
	 * removeMappings, addMapping and its final remove, edits m_hsSrcCatIdsChanged during the loop.
	 */
	public void toDB(HashMap dirtiesToSave) throws AustinException
	{

		//What structures need to be updated??
		//  1) ccm
		//  2) icm/product
		//  3) ita

		//for all the source categories in m_Map, get the list of changed dst cats
		Iterator iter = new HashSet(m_hsSrcCatIdsChanged).iterator();

		while (iter.hasNext())
		{
			// The Integer from the set is turned back into an id through its string form.
			int srcCatId = Checks.checkCategoryId("" + iter.next());
			ICategory cat = m_ctrSrc.getCategory(srcCatId);

			// The source category is looked up before this filter, so a skipped id still costs a
			// tree lookup.
			if ((dirtiesToSave != null) && (!(dirtiesToSave.containsKey(new Integer(srcCatId)))))
			{
				continue;
			}

			MultiTypeList mtl = this.getDstCategoryIdList(srcCatId);
			ArrayList al = new ArrayList();
			for (int i = 0; i < mtl.size(); i++)
			{
				al.add(m_ctrDst.getCategory(mtl.getInt(i)));
			}

			setMappings(cat, al);
		}

		// Only saved ids leave the set; skipped ones stay for a later toDB call.
		if (dirtiesToSave == null)
			m_hsSrcCatIdsChanged = new HashSet();
		else
			m_hsSrcCatIdsChanged.removeAll(dirtiesToSave.keySet());

	}

	/**
	 * Order matters: stored rows are closed first, the in-memory list is rebuilt, then new rows
	 * are written at the current version. With current version 5, old rows get next version 4 and
	 * new rows start at 5. Calling with an empty list closes all mappings for the source.
	 */
	public void setMappings(ICategory srcCat, ArrayList dstCats) throws AustinException
	{

		//Close off the existing mappings as of the current version - 1
		int ver = getCurrentVersion();

		QueryExec.updateCcmNextVersionForSrcCategory(m_ctx, ver - 1, getCompanyId(), getSrcId(), srcCat.getId(), getDstId(), 999999999);
		// Also fails unless this is the latest version, and marks the source changed.
		this.removeMappings(srcCat.getId());

		//next, add all the new mappings
		for (int i = 0; i < dstCats.size(); i++)
		{
			ICategory dstCat = (ICategory)dstCats.get(i);

			// addMapping puts the id back in m_hsSrcCatIdsChanged. The removal at the end of this
			// method clears it again.
			this.addMapping(srcCat, dstCat);
			// addMapping has already checked that dstCat is in the destination tree before this
			// row is written.
			checkAndInsertCcm(
				m_ctx,
				getCompanyId(),
				new Integer(getSrcId()),
				new Integer(srcCat.getId()),
				new Integer(getDstId()),
				new Integer(dstCat.getId()),
				ver
			);
		}

		//that takes care of CCMs, now for the ICMs

		//updates ICM tables, so we better have a valid catalog id when we create a new ICM, by getting it from another ICM in the ICM table
		for (int i = 0; i < dstCats.size(); i++)
		{
			ICategory dstCat = (ICategory)dstCats.get(i);

			// Each row holds a catalog id and an item id as strings.
			String[][] catIdsItemIds = QueryExec.ccmRunGetItemsInSrcWithSecondCtr(m_ctx, getCompanyId(), getSrcId(), srcCat.getId(), getCompanyId(), getDstId() + "");

			for (int j = 0; j < catIdsItemIds.length; j++)
			{
				String catId = catIdsItemIds[j][0];
				String itemId = catIdsItemIds[j][1];

				// Rows failing either id check are skipped rather than failing the save.
				if (Checks.isCatalogIdValid(catId) && Checks.isItemIdValid(itemId))
				{

					ItemCategoryMapDb.checkAndInsertIcm(m_ctx, getCompanyId(), getDstId(), dstCat.getId(), Checks.checkCatalogId(catId), Checks.checkItemId(itemId), ver);
				}
			}

			//Add default values of required attributes for the items in the destination category

			ArrayList specs = dstCat.getItemSpecs();
			// Only attributes that are required and have a non-null default get rows written;
			// others are left untouched.
			for (Iterator iter = specs.iterator(); iter.hasNext();)
			{
				ISpec spec = (ISpec)iter.next();
				logger.debug("get spec->" + spec.getName());
				ArrayList nodes = spec.getOrderedAttributeList();
				logger.debug("getting nodes->" + nodes);
				for (int j = 0; j < nodes.size(); j++)
				{
					// Each attribute list entry is a node id in string form; a non-numeric entry
					// makes parseInt throw NumberFormatException.
					int nodeId = Integer.parseInt((String)nodes.get(j));
					logger.debug("process node->" + nodes);
					if (spec.getINode(nodeId).isRequired())
					{
						//Add a ITA entry for this item if possible
						String inodeDefaultValue = spec.getINode(nodeId).getDefaultValue();
						// Start from the table defaults so only the field matching the attribute
						// type carries the node's default value.
						double value_numeric = GenCtgItaItemAttributesTable.VALUE_NUMERIC_DEFAULT_VALUE;
						String value_string = GenCtgItaItemAttributesTable.VALUE_STRING_DEFAULT_VALUE;
						java.util.Date value_date = GenCtgItaItemAttributesTable.VALUE_DATE_DEFAULT_VALUE;
						if (null != inodeDefaultValue)
						{
							logger.debug("Default value " + inodeDefaultValue + " found");
							common.enum_.Enum e = spec.getINode(nodeId).getAttrType();
							if (null != e)
							{
								// Any type number not listed falls to default and is stored as a
								// string. Numeric types go through Double.parseDouble.
								switch (e.num)
								{
									default :
										{
											value_string = inodeDefaultValue;
											break;
										}
									case 2 :
									case 9 :
									case 11 :
										{
											// A default that is not a valid number throws
											// NumberFormatException and ends the save.
											value_numeric = Double.parseDouble(inodeDefaultValue);
											break;
										}
									case 17 :
										{
											value_string = inodeDefaultValue;
											break;
										}
									case 3 :
										{
											// Date defaults go through the context's
											// date-and-seconds parser.
											value_date = m_ctx.getDateContext().getDatefromDateTimeWithSeconds(inodeDefaultValue);
											break;
										}
								}
							}
							logger.debug("Get items to update \n ctid->" + getSrcId() + "\n cmpid->" + getCompanyId() + "\n cat_id->" + srcCat.getId() + "\n node_id->" + nodeId);
							// Each result row gives a catalog id at index 0 and an item id at
							// index 1, parsed below.
							String[][] items = QueryExec.ccmGetItemsForMod(m_ctx, getCompanyId(), getDstId(), dstCat.getId(), getCompanyId(), nodeId);

							logger.debug("Found default value to add for node-> " + nodeId + " totalling " + items.length + " ita added");
							// All rows for one node are inserted in a single batch, committed
							// after the loop.
							m_ctx.getDBContext().useBatch(); //  Begin batch.
							for (int k = 0; k < items.length; k++)
							{

								logger.debug("Add Value for item id-> " + items[k][1]);

								GenCtgItaItemAttributes ita =
									new GenCtgItaItemAttributes(
										getCompanyId(),
										Integer.parseInt(items[k][0]),
										Integer.parseInt(items[k][1]),
										nodeId,
										value_numeric,
										value_string,
										value_date,
										ver,
										999999999,
										0,
										0);
								GenCtgItaItemAttributesTable.insert(m_ctx, ita);

							}
							m_ctx.getDBContext().commitBatch(); //   End batch.
						}
					}
				}
			}

		}

		// Runs after all addMapping calls, which re-added this id to the changed set.
		m_hsSrcCatIdsChanged.remove(new Integer(srcCat.getId()));
	}

	/**
	 * Removes rows for the tree pair from the current version on, then passes the previous version
	 * on to close the earlier rows.
	 */
	public void delete() throws AustinException
	{
		int curVer = getCurrentVersion();

		GenCtgCcmCategoryCategoryMapTable.delBySrcCtrDstCtrVersion(m_ctx, getCompanyId(), getSrcId(), getDstId(), getCurrentVersion(), 999999999);

		updateCcmNextVersion(m_ctx, getCompanyId(), getSrcId(), getDstId(), curVer - 1, 999999999);
	}

	public ICategoryTree getSrc()
	{
		return m_ctrSrc;
	}

	public ICategoryTree getDst()
	{
		return m_ctrDst;
	}

	public int getSrcId()
	{
		return m_ctrSrc.getId();
	}

	public int getDstId()
	{
		return m_ctrDst.getId();
	}

	public int getCompanyId()
	{
		return m_ctx.getCompanyId();
	}

	public int getVersionId()
	{
		return m_versionId;
	}

	/**
	 * This is the catalog manager's current version, which can differ from getVersionId, the
	 * version this map was loaded at.
	 */
	public int getCurrentVersion() throws AustinException
	{
		return m_ctx.getCatalogMgr().getCurrentVersion();
	}
}
