/*
 * Holds a catalog's items as a list of ids and builds the actual Item objects only as iteration
 * reaches each window of ids. Every constructor resolves its input (a catalog or category query,
 * raw ids, id strings, map records, prebuilt items or primary keys) into an ArrayIdSource. The
 * inherited iteration then calls fetchEntries for each window. fetchEntries runs a batch of
 * queries for that window: item rows, attribute values (plus inherited values), item-category
 * maps, category-spec maps and, if enabled, linked-catalog data. It joins the results by id string
 * into Item objects. Within one window, the shared EntryDataSet, the catalog's category spec map
 * and m_strLinkedItemIds pass data between these steps, and they are cleared at the end of the
 * window.
 */
package com.ibm.ccd.content.common;

import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.content.interfaces.ICategory;
import com.ibm.ccd.content.interfaces.ICategoryCache;
import com.ibm.ccd.content.interfaces.IItem;
import com.ibm.ccd.content.interfaces.IItemSet;
import com.ibm.ccd.element.common.AbstractEntrySet;
import com.ibm.ccd.element.common.ArrayIdSource;
import com.ibm.ccd.element.common.AttrValue;
import com.ibm.ccd.element.common.DbEntry;
import com.ibm.ccd.element.common.DbEntryToEntryMap;
import com.ibm.ccd.element.common.EntryData;
import com.ibm.ccd.element.common.EntryDataSet;
import com.ibm.ccd.element.interfaces.IContainer;
import com.ibm.ccd.element.interfaces.IEntryProcessingFormatter;
import com.ibm.ccd.element.interfaces.IEntryQueue;
import com.ibm.ccd.element.interfaces.IIdSource;

import common.context.AustinContext;
import common.db.IQuery;
import common.db.Int1DProcessor;
import common.db.Query;
import common.db.QueryExec;
import common.enum_.gen.DatabaseActionEnum;
import common.enum_.gen.DbTypeEnum;
import common.enum_.gen.OrderingElementType;
import common.error.AustinException;
import common.gendb.GenCtgIcmItemCategoryMap;
import common.gendb.GenCtgOrdOrdering;
import common.logger.Logger;
import common.util.CallDebrisMethods;
import common.util.Checks;
import common.util.DBConst;
import common.util.DelimitedStringTools;
import common.util.MultiTypeList;
import common.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

/**
 * Each constructor takes the read-only flag as the caller's flag OR the catalog's own flag. Only
 * the id list is built at construction time; item data is loaded window by window in fetchEntries.
 */
public class ItemSet extends AbstractEntrySet implements IItemSet
{
    public final static String copyright = "Licensed Material - Property of Example Vendor. (C) Copyright Example Vendor 2000, 2004 - All Rights Reserved.";

    private static Logger logger = Logger.getLogger(ItemSet.class.getName());

    private  ICatalog m_ctg;
    /**
     * Filled on the first containsByPrimaryKey call with every id in the id source, as decimal
     * strings, and kept afterwards. It is never rebuilt.
     */
    private  HashSet m_hsItemIds = null;    //For containsByPrimaryKey method
    /**
     * Written by populateMasterITMHashMap from the buffer its row processor fills. It is read
     * right away by populateLinkedITAHashMap and populateLinkedEEMHashMap in the same fetchEntries
     * call.
     */
    private  String  m_strLinkedItemIds;
    private 
	boolean  m_fetch_category_specific_attributes = true;
    private 
	boolean  m_fetch_linked_items = false;
    /**
     * Created on the first associateCategoryCache call; each later call appends one wrapper.
     */
    ArrayList    m_al_associated_cat_cache = null;
    /**
     * Filled only by the primary-key constructor as its queries run; it stays null for all other
     * constructors. It is returned as-is by getPrimaryKeyToIdMapping.
     */
    private HashMap  m_hmPrimaryKeyToId = null;

	/**
	 * The caller's own map, held by reference. Its keys choose which items are loaded. In
	 * fetchEntries its values (Items, possibly null) are looked up by primary key to read each
	 * item's category-attribute choice.
	 */
	private
	HashMap  m_hmPrimaryKeyToItem = null;

    /**
     * Loads the id of every item in the catalog, passing the catalog's version id for both version
     * arguments of the query.
     */
    public ItemSet(AustinContext ctx, ICatalog ctg, boolean readOnly)
                                                throws AustinException
    {
        super();
        m_ctx = ctx;
        m_ctg = ctg;
        // OR-ing in the catalog's flag means a read-only catalog always gives a read-only set.
        // fetchEntries passes the inverse of this flag to every Item it builds.
        setReadOnly(readOnly || m_ctg.isReadOnly());

        int[] itemIds = (int[])
            QueryExec.getCatalogItemIdsQ(m_ctx
                                       , m_ctx.getCompanyId()
                                       , m_ctg.getId()
                                       , m_ctg.getVersionId()
                                       , m_ctg.getVersionId())
                   .execute(Int1DProcessor.inst());
        m_idSource = new ArrayIdSource(itemIds);
    }


    public ItemSet(AustinContext ctx
                 , ICatalog ctg
                 , ICategory cat
                 , boolean readOnly)
                                   throws AustinException
    {
        // Delegates with useOrdering false, so ids come back in the plain category query's order.
        this(ctx,ctg,cat,false,readOnly);
    }

        /**
         * Loads the ids of the items filed under one category. When useOrdering is set and the
         * catalog has an ordering for that category's tree, an ordered query replaces the plain
         * one.
         */
        public ItemSet(AustinContext ctx
                 , ICatalog ctg
                 , ICategory cat
                 , boolean useOrdering
                 , boolean readOnly)
                                   throws AustinException {
        super();
        m_ctx = ctx;
        m_ctg = ctg;
        setReadOnly(readOnly || m_ctg.isReadOnly());

                IQuery iQuery=null;

        iQuery=QueryExec.getCatalogCategoryItemIdsQ(m_ctx
                                                  , m_ctx.getCompanyId()
                                                  , m_ctg.getId()
                                                  , cat.getId()
                                                  , m_ctg.getVersionId()
                                                  , m_ctg.getVersionId());        

        if(useOrdering)
                {
            GenCtgOrdOrdering ord=m_ctg.getOrdering(cat.getCategoryTree());
            // With no ordering defined for the tree, the plain category query built above is kept,
            // so useOrdering alone never fails.
            if(null!=ord)
                       iQuery=CallDebrisMethods.getCatalogCategoryItemIdsWithOrderingQ(m_ctx,                                                                                                
                                              m_ctg.getVersionId(),
                                              m_ctg.getVersionId(),
                                              m_ctg.getId(),
                                              cat.getCategoryTree().getId(),
                                              cat.getId(),
                                                  m_ctg.getVersionId(),
                                              m_ctg.getVersionId(),
                                              ord.getId(),
                                              OrderingElementType.CATEGORY_ITEM_ENUM.db,
                                                  m_ctg.getVersionId(),
                                              m_ctg.getVersionId());
                }

        int[] itemIds = (int[])
            iQuery
                   .execute(Int1DProcessor.inst());
        m_idSource = new ArrayIdSource(itemIds);
    }


    /**
     * Uses only the first column of each row, parsed as a decimal int; other columns are ignored.
     * A non-numeric value throws NumberFormatException before the id source is set.
     */
    public ItemSet(AustinContext ctx, ICatalog ctg, String[][] ids_str
        , boolean readOnly) throws AustinException {

        super();

        m_ctx = ctx;
        m_ctg = ctg;
        setReadOnly(readOnly || m_ctg.isReadOnly());

        int[] itemIds = new int[ids_str.length];
        for (int idx = 0; idx < itemIds.length; idx++) {
            itemIds[idx] = Integer.parseInt(ids_str[idx][0]);
        }

        m_idSource = new ArrayIdSource(itemIds);
    }

    /**
     * One id per map record, in record order; repeated item ids are kept as they come.
     */
    protected ItemSet(AustinContext ctx, ICatalog ctg
                    , GenCtgIcmItemCategoryMap[] icmRecs
                    , boolean readOnly) throws AustinException
    {
        super();
        m_ctx = ctx;
        m_ctg = ctg;
        setReadOnly(readOnly || m_ctg.isReadOnly());

        int[] itemIds = new int[icmRecs.length];
        for (int idx = 0; idx < itemIds.length; idx++)
        {
            itemIds[idx] = icmRecs[idx].getItemId();
        }

        m_idSource = new ArrayIdSource(itemIds);
    }


    /**
     * Takes the id of each DbEntry in array order; no query is run.
     */
    protected ItemSet(AustinContext ctx, ICatalog ctg
                    , DbEntry[] itmEntrys
                    , boolean readOnly) throws AustinException
    {
        super();
        m_ctx = ctx;
        m_ctg = ctg;
        setReadOnly(readOnly || m_ctg.isReadOnly());

        int[] itemIds = new int[itmEntrys.length];
        for (int idx = 0; idx < itemIds.length; idx++)
        {
            itemIds[idx] = itmEntrys[idx].getId();
        }

        m_idSource = new ArrayIdSource(itemIds);
    }


    /**
     * Uses the caller's ids in the order given, without checking them against the database.
     */
    public ItemSet(AustinContext ctx, ICatalog ctg, int[] itemIds
                                                , boolean readOnly)
                                                throws AustinException
    {
        super();
        m_ctx = ctx;
        m_ctg = ctg;
        setReadOnly(readOnly || m_ctg.isReadOnly());

        m_idSource = new ArrayIdSource(itemIds);
    }

	/**
	Creates an itemSet of items under a catalog, looking up the item ids
	by primary key.  Item records are fetched later, during iteration.
	@param austinContext_
	@param catalog_
	@param hmPrimaryKeyToItem_  The KEYS define the PrimaryKeys that
	this Class will fetch Items with.  The HASHMAP can contain some null values,
	however, the existence of a Key for a particular primarykey must exist in
	order for that primaryKey to be fetched.  This parameter is referenced,
	not copied.
	@param readOnly_
	*/
	public ItemSet(AustinContext austinContext_, ICatalog  catalog_,
		HashMap  hmPrimaryKeyToItem_, boolean  readOnly_)
		throws AustinException
	{
		super();
		m_ctx = austinContext_;
		m_ctg = catalog_;
		setReadOnly(readOnly_ || m_ctg.isReadOnly());

		m_hmPrimaryKeyToItem = hmPrimaryKeyToItem_;

		// Stays 0 when no map is given.
		int  searchCnt = 0;
		if (null != m_hmPrimaryKeyToItem)
		{
			searchCnt = m_hmPrimaryKeyToItem.size();
		}

		if (null != m_hmPrimaryKeyToItem)
		{//Build one query per 1000 PrimaryKeys to fill the IdSource.
			StringBuffer[] sb;
			// One query buffer per 1000 keys, rounded up. For example, 2500 keys gives ceil(2.5) =
			// 3 buffers: keys 0–999 go to buffer 0, 1000–1999 to buffer 1, and 2000–2499 to buffer
			// 2. An empty map gives zero buffers, no queries and an empty id source.
			sb = new StringBuffer[
			   (int)Math.ceil(searchCnt/1000d)
							 ];

			for (int idx_0 = 0;idx_0 < sb.length;idx_0++)
			{
				sb[idx_0] = new StringBuffer(1000);
				// Every buffer starts with the same SELECT: this catalog, items whose version
				// range covers the catalog version, this company, and an IN list that is left
				// open.
				sb[idx_0].append(
		new StringBuffer()
			 .append("\n SELECT DISTINCT ")
			 .append("\n        ITM_ID, ")
			 .append("\n        ITM_PRIMARY_KEY ")
			 .append("\n   FROM TCTG_ITM_ITEM ")
			 .append("\n  WHERE ITM_CONTAINER_ID = ")
			 .append( catalog_.getId()) .append("\n")
			 .append("    AND ITM_VERSION_ID <= ")
			 .append(catalog_.getVersionId()).append("\n")
			 .append("    AND ITM_NEXT_VERSION_ID >= ")
			 .append(catalog_.getVersionId()).append("\n")
			 .append("    AND ITM_COMPANY_ID = ")
			 .append(m_ctx.getCompanyId()).append("\n")
			 .append("    AND ITM_PRIMARY_KEY IN (") //parens for the issue of using "IN"
			 .toString()
						   );
			}

			Iterator  iItmCons = m_hmPrimaryKeyToItem.keySet().iterator();
			// A comma goes before every key except the first of each 1000-key chunk (idx_0 % 1000
			// == 0), so each IN list is well formed. Keys must be Strings; each is SQL-escaped and
			// wrapped in single quotes.
			for (int idx_0 = 0;idx_0 < searchCnt;idx_0++)
			{
				if (0!=idx_0%1000)
				{
					sb[idx_0/1000].append(", ");
				}
				sb[idx_0/1000].append(
				new StringBuffer()
					.append("'").append(StringUtils.escapeSqlExact((String)iItmCons.next())).append("'")
					.toString()
					);
				}
			MultiTypeList mtl_ = new MultiTypeList();

			// Sized to the key count, since each key maps to at most one id per query row.
			this.m_hmPrimaryKeyToId = new HashMap(searchCnt);

			for ( int idx_0=0, length_ = sb.length; idx_0 < length_; idx_0++)
			{
			 // Closes the IN list and runs each chunk on its own. The processor appends each found
			 // id to mtl_ and records primary key to id. Keys with no matching item add nothing,
			 // so the id source can be shorter than the map.
			 sb[idx_0].append(")");
			 new Query( m_ctx, sb[idx_0].toString(), null
			).execute(
			 new GetIdsByPrimaryKeyProcessor(mtl_
				, this.m_hmPrimaryKeyToId, m_hmPrimaryKeyToItem));
			}
			// Ids appear in the order the rows came back, chunk after chunk.
			m_idSource = new ArrayIdSource( mtl_.toArrayInt() );
		}

	}//  END:  public ItemSet(AustinContext, ICatalog, HashMap, boolean)


    /**
     * Each string must be a decimal int; a bad one throws NumberFormatException.
     */
    public ItemSet(AustinContext ctx, ICatalog ctg, String[] itemIds_str
        , boolean readOnly) throws AustinException
    {
        super();

        m_ctx = ctx;
        m_ctg = ctg;
        setReadOnly(readOnly || m_ctg.isReadOnly());

        int[] itemIds = new int[itemIds_str.length];
        for (int idx = 0; idx < itemIds.length; idx++)
        {
            itemIds[idx] = Integer.parseInt(itemIds_str[idx]);
        }

        m_idSource = new ArrayIdSource(itemIds);
    }

    /**
     * Elements must be Strings holding decimal ints; any other element type fails the cast.
     */
    public ItemSet(AustinContext ctx, ICatalog ctg, ArrayList itemIds_arrList
        , boolean readOnly) throws AustinException
    {
        super();

        m_ctx = ctx;
        m_ctg = ctg;
        setReadOnly(readOnly || m_ctg.isReadOnly());

        int[] itemIds = new int[itemIds_arrList.size()];
        for (int idx = 0; idx < itemIds.length; idx++)
        {
            itemIds[idx] = Integer.parseInt((String) itemIds_arrList.get(idx));
        }

        m_idSource = new ArrayIdSource(itemIds);
    }

    public ItemSet(AustinContext ctx, ICatalog ctg, IItem[] l_IItems
                 , boolean readOnly) throws AustinException
    {
        super();
        m_ctx = ctx;
        m_ctg = ctg;
        setReadOnly(readOnly || m_ctg.isReadOnly());

        // Items are already built, so no id query runs here. The prebuilt items go to the
        // superclass method, which takes the ids from them.
        setLocalEntriesAndPopulateEntryIds(l_IItems);
    }

    public IIdSource getIdSource()
    {
        return m_idSource;
    }

    public HashMap getPrimaryKeyToIdMapping()
    {
        // Null unless the primary-key constructor ran and its map was not null.
        return m_hmPrimaryKeyToId;
    }


    public ICatalog getCatalog()
    {
        return m_ctg;
    }

    public IContainer getContainer()
    {
        return m_ctg;
    }

    /**
     * Created on first use and bound to the catalog. Both attribute populators feed rows into this
     * one object, and fetchEntries clears it at the end of each window.
     */
    public EntryDataSet getEntryDataSet()
    {
        if( m_EntryDataSet == null)
        {
        m_EntryDataSet = new EntryDataSet( getContainer());
        }
        return m_EntryDataSet;
    }

    /**
     * Loads the item row for each id valid at the catalog's version. fixInStatementMaxExpression
     * builds the IN clause for the whole id array. fetchEntries reads the result by id string
     * (itmids[i]+""), and ids with no row are skipped there.
     */
    private HashMap populateGenITM(ICatalog cat, int[] itmids)
                                                   throws AustinException
    {
        String sql = new StringBuffer()
         .append("\n SELECT itm_id, ")
         .append("\n        itm_primary_key, ")
         .append("\n        itm_version_id, ")
         .append("\n        itm_next_version_id, ")
         .append("\n        itm_status, ")
         .append("\n        itm_collab_info")
         .append("\n   FROM tctg_itm_item ")
         .append("\n  WHERE ")
         .append(DelimitedStringTools.fixInStatementMaxExpression("itm_id in",itmids,false))
         .append("\n")
         .append("    AND itm_version_id <= ")
         .append(cat.getVersionId()).append("\n")
         .append("    AND itm_next_version_id >= ")
         .append(cat.getVersionId()).append("\n")
         .append("    AND itm_container_id = ")
         .append(cat.getId()).append("\n")
         .append("    AND itm_company_id = ")
         .append(m_ctx.getCompanyId())
         .toString();
        return (HashMap)(new Query(m_ctx,sql,null)).execute(
                                               new GetGenItmByIdProcessor(cat.getId()));
    }//END private HashMap populateGenITM(ICatalog cat, int[] itmids)[]

    /**
     * For the window's items, finds items in other catalogs whose primary key equals one of the
     * source item's attribute values: a string, a numeric value turned into text, or a date
     * rendered as a string. Only attributes at nodes listed in the catalog-to-catalog map count.
     * fetchEntries reads the result as source id string to a list of linked DbEntry rows. This
     * call must run before the linked ITA and ICM queries, since it sets the id list they read.
     */
    private HashMap populateMasterITMHashMap(int[] itmids)
                                             throws AustinException
    {
        String sql = "";
        // The catalog builds this extra clause to limit which attribute nodes are read; it is
        // appended at the very end of the WHERE clause.
        String FILTER_NODE_CODE = m_ctg.getFilterNodeIdQuery("AND ita_node_id");

        sql = new StringBuffer()
         .append("\n SELECT ita_item_id, ")
         .append("\n        itm_id, ")
         .append("\n        itm_container_id, ")
         .append("\n        itm_primary_key, ")
         .append("\n        itm_version_id, ")
         .append("\n        itm_next_version_id, ")
         .append("\n        itm_status, ")
         .append("\n        itm_collab_info")
         .append("\n   FROM tctg_itm_item, ")
         .append("\n        tctg_ita_item_attributes, ")
         .append("\n        tctg_cgm_catalog_catalog_map ")
         .append("\n  WHERE ")
         .append(DelimitedStringTools.fixInStatementMaxExpression("ita_item_id in",itmids,false))
         .append("\n")
         .append("    AND ita_catalog_id = cgm_src_ctg_id ")
         .append("\n")
         .append("    AND ita_node_id = cgm_src_node_id ")
         .append("\n")
         .append("    AND (itm_primary_key = ita_value_string ")
         .append("\n")
         .append("         OR itm_primary_key = ")
		 .append( DBConst.getIntToChar("ita_value_numeric"))
		 .append("\n")
		 .append("         OR itm_primary_key = ")
		 .append(AttrValue.columnToString(
		 DbTypeEnum.DATE_ENUM, "ita_value_date")
		 )
		 .append(") ")
		 .append("\n")
		 .append("    AND ita_next_version_id >= ")
         .append(m_ctg.getVersionId()).append("\n")
         .append("    AND ita_version_id <= ")
         .append(m_ctg.getVersionId()).append("\n")
         .append("    AND ita_company_id = ")
         .append(m_ctx.getCompanyId()).append("\n")
         .append("    AND itm_container_id = cgm_dst_ctg_id ")
         .append("\n")
         .append("    AND itm_version_id <= ")
         .append(m_ctg.getVersionId()).append("\n")
         .append("    AND itm_next_version_id >= ")
         .append(m_ctg.getVersionId()).append("\n")
         .append("    AND itm_company_id = ")
         .append(m_ctx.getCompanyId()).append("\n")
         .append("    AND cgm_company_id = ")
         .append(m_ctx.getCompanyId()).append("\n")
         .append("    AND cgm_next_version_id >= ")
         .append(m_ctg.getVersionId()).append("\n")
         .append("    AND cgm_version_id <= ")
         .append(m_ctg.getVersionId())
         .append(FILTER_NODE_CODE)
         .toString();

        StringBuffer strbLinked=new StringBuffer();
                                                   
        // The processor writes the linked ids into strbLinked as it reads rows, so
        // m_strLinkedItemIds is only complete after execute returns.
        HashMap hmReturn= (HashMap)((new Query(m_ctx,sql,null)).execute(new GetMasterGenItmByIdProcessor(strbLinked)));

        m_strLinkedItemIds = strbLinked.toString();

        return hmReturn;
    }

    /**
     * Linked items belong to other catalogs, so each category-map row is matched against its own
     * item's catalog and version range, not this catalog's version.
     */
    private HashMap populateLinkedEEMHashMap(String strIds)
    throws AustinException
    {
        String sql = "";
        sql = new StringBuffer()
        .append("\n SELECT tctg_icm_item_category_map.* ")
        .append("\n   FROM tctg_icm_item_category_map, ")
        .append("\n        tctg_itm_item ")
        .append("\n  WHERE ")
        .append(DelimitedStringTools.fixInStatementMaxExpression("icm_item_id in",strIds,false))
        .append("\n")
        .append("    AND icm_item_id = itm_id ")
        .append("\n")
        .append("    AND icm_catalog_id = itm_container_id ")
        .append("\n")
        .append("    AND icm_next_version_id >= itm_next_version_id ")
        .append("\n")
        .append("    AND icm_version_id <= itm_version_id ")
        .append("\n")
        .append("    AND icm_company_id = ")
        .append(m_ctx.getCompanyId())
        .append("\n")
        .append("    AND itm_company_id = ")
        .append(m_ctx.getCompanyId())
        .toString();
        return (HashMap)(new Query(m_ctx,sql,null)).execute(
                                                   GetEemByItemIdProcessor.inst());
    }//END: private HashMap populateLinkedEEMHashMap(String strIds)[]

    /**
     * Loads the item-category map rows valid at the catalog version. fetchEntries reads them as id
     * string to an ArrayList of DbEntryToEntryMap.
     */
    private HashMap populateEEMHashMap(ICatalog cat, int[] itmids)
                                                   throws AustinException
    {
        String sql = new StringBuffer()
         .append("\n SELECT tctg_icm_item_category_map.* ")
         .append("\n   FROM tctg_icm_item_category_map ")
         .append("\n  WHERE ")
         .append(DelimitedStringTools.fixInStatementMaxExpression("icm_item_id in",itmids,false))
         .append("\n")
         .append("    AND icm_next_version_id >= ")
         .append(cat.getVersionId()).append("\n")
         .append("    AND icm_version_id <= ")
         .append(cat.getVersionId()).append("\n")
         .append("    AND icm_catalog_id = ")
         .append(cat.getId()).append("\n")
         .append("    AND icm_company_id = ")
         .append(m_ctx.getCompanyId())
         .toString();
        return (HashMap)(new Query(m_ctx,sql,null)).execute(
                                          GetEemByItemIdProcessor.inst());
    }

    /**
     * Collects the destination category of every map row and loads the category/spec pairs valid
     * at the catalog version, for filter catalog -3 or this catalog. A null or empty map, or rows
     * that all have destination -3, return a new empty map without querying.
     */
    private HashMap populateCSMHashMap(ICatalog cat, HashMap eemHashMap)
                                                         throws AustinException
    {
        ArrayList list = new ArrayList();
        if(eemHashMap!=null)
        {
            Iterator iterator = eemHashMap.values().iterator();
            while(iterator.hasNext())
            {
                ArrayList dbl = (ArrayList)iterator.next();
                for(int i=0;i<dbl.size();i++)
                {
                    DbEntryToEntryMap eemRec = (DbEntryToEntryMap)dbl.get(i);
                    if (eemRec.getDstEntryId() != -3)
                    {
                        list.add(eemRec.getDstEntryId()+"");
                    }
                }
            }
        }

        if(list!=null && list.size() > 0)
        {

            String sql = new StringBuffer()
            .append("\n  select distinct csm_category_id, csm_spec_id ")
            .append("\n    from tctg_csm_category_spec_map ")
            .append("\n   where ")
            .append(DelimitedStringTools.fixInStatementMaxExpression(
                "csm_category_id in",list,false))
            .append("\n")
            .append("     and csm_version_id <= ")
            .append(cat.getVersionId())
            .append("\n")
            .append("     and csm_next_version_id >= ")
            .append(cat.getVersionId())
            .append("\n")
            .append("     and csm_filter_catalog_id in ( ")
            .append("-3")
            .append(", ")
            .append(getCatalog().getId())
            .append(" ) ")
            .toString();

             return (HashMap) (
              new Query(m_ctx, sql, null)
              ).execute(GetCSMProcessor.inst());
        }
        else
        {
            return new HashMap();
        }
    }

    /**
     * Loads the attribute rows of linked items, each at its own item's version range. The rows go
     * into the same EntryDataSet used by populateITAHashMap, so the returned map also still holds
     * this window's own item rows.
     */
    private HashMap populateLinkedITAHashMap(ICatalog cat, String strIds)
    throws AustinException
    {
        String sql = "";
        String FILTER_NODE_CODE = cat.getFilterNodeIdQuery("AND ita_node_id");
        sql = new StringBuffer()
        .append("\n SELECT a.ita_item_id, ")
        .append("a.ita_node_id, ")
        .append("a.ita_value_numeric, ")
        .append("a.ita_value_string, ")
        .append("a.ita_value_date, ")
        .append("a.ita_order, ")
        .append("a.ita_parent_order, ")
        .append("a.ita_row_order, ")
        .append("ita_mod_user_id, ")
        .append("ita_mod_date")
        .append(" ")
        .append("\n   FROM tctg_ita_item_attributes a, tctg_itm_item b ")
        .append("\n  WHERE ")
        .append(DelimitedStringTools.fixInStatementMaxExpression("ita_item_id in",strIds,false))
        .append("\n")
        .append("    AND ita_item_id = itm_id ")
        .append("\n")
        .append("    AND ita_catalog_id = itm_container_id ")
        .append("\n")
        .append("    AND itm_next_version_id >= ")
        .append(cat.getVersionId()).append("\n")
        .append("    AND itm_version_id <= ")
        .append(cat.getVersionId()).append("\n")
        .append("    AND ita_next_version_id >= itm_next_version_id ")
        .append("\n")
        .append("    AND ita_version_id <= itm_version_id ")
        .append("\n")
        .append("    AND ita_company_id = ")
        .append(m_ctx.getCompanyId())
        .append("\n")
        .append("    AND itm_company_id = ")
        .append(m_ctx.getCompanyId())
        .append(FILTER_NODE_CODE)
        .toString();

        IQuery iItaQ_ = new Query(m_ctx, sql, null);
        // The message is attached to the query so a failure names this method.
        iItaQ_.setErrMsg("Failed to execute 'populateLinkedITAHashMap' from ITEMSET.");

        // The data set's processor is what turns each attribute row into that item's EntryData
        // inside the shared map.
        iItaQ_.execute(getEntryDataSet().getProcessor());

        return getEntryDataSet().getMap();

    }//END: private HashMap populateLinkedITAHashMap(ICatalog cat, String strIds)[]



    /**
     * Loads this window's attribute rows at the catalog version into the shared EntryDataSet, then
     * adds inherited values when the catalog has inheritance rules. The work is bracketed as one
     * perf-log iteration.
     */
    private HashMap populateITAHashMap(ICatalog cat, int[] itmids)
                                                   throws AustinException
    {
        m_ctx.getPerfLog().beginIteration("ITEMSET::GETITAMAP");

        String FILTER_NODE_CODE = cat.getFilterNodeIdQuery("AND ita_node_id");
        String sql = new StringBuffer()
         .append("\n SELECT ita_item_id, ita_node_id, ita_value_numeric, ")
         .append("ita_value_string, ita_value_date, ita_order, ")
         .append("ita_parent_order, ita_row_order, ita_mod_user_id, ")
         .append("ita_mod_date ")
         .append("\n   FROM tctg_ita_item_attributes ")
         .append("\n  WHERE ")
         .append(DelimitedStringTools.fixInStatementMaxExpression("ita_item_id in",itmids,false))
         .append("\n")
         .append("    AND ita_next_version_id >= ")
         .append(cat.getVersionId()).append("\n")
         .append("    AND ita_version_id <= ")
         .append(cat.getVersionId()).append("\n")
         .append("    AND ita_catalog_id = ")
         .append(cat.getId())
         .append(FILTER_NODE_CODE)
         .toString();

        IQuery iItaQ_ = new Query(m_ctx,sql,null);
        iItaQ_.setErrMsg("Failed to execute 'populateITAHashMap' from ITEMSET.");

        iItaQ_.execute(getEntryDataSet().getProcessor());

        /*
         *   add inherited values to the entry data set when the catalog
         *   has inheritance rules defined.
         */
        int versionId = cat.getVersionId();

        // Inherited values are added into the same data set, so callers see them mixed with stored
        // values in the returned map.
        if (cat.hasInheritanceRulesDefined())
             InheritanceEntryDataPopulator.processInheritanceForItemSet(m_ctx, cat,
                        getEntryDataSet(),itmids, versionId);

        m_ctx.getPerfLog().endIteration("ITEMSET::GETITAMAP");

        return getEntryDataSet().getMap();

    }

    /**
     * Builds the Items for ids firstIndex to firstIndex+requestCount-1 and stores them in
     * m_trigoObjectArray. Queries run in a fixed order: item rows, attributes, category maps, and
     * specs for those categories. Then, only if enabled, the linked master rows, followed by the
     * linked attributes and category maps that depend on them.
     */
    protected void fetchEntries(int firstIndex, int requestCount)
                                                  throws AustinException
    {
        // Sized to the fetch size, the most ids one window is expected to hold.
        final HashMap hmITMs = new HashMap(getFetchSize());
        final HashMap hmITAs = new HashMap(getFetchSize());
        final HashMap hmEEMs = new HashMap(getFetchSize());

        HashMap hmLinkedITAs = null;
        HashMap masterEnsembles = null;
        HashMap hmLinkedEEMs = null;

        int[] itmids = m_idSource.getIds(firstIndex, requestCount);

        HashMap hmDbEntrys = populateGenITM(this.m_ctg, itmids);

        // Copies the entries out because the shared data set is cleared at the end of this method,
        // and populateLinkedITAHashMap adds further rows to the same map.
        hmITAs.putAll(populateITAHashMap(this.m_ctg, itmids));
        HashMap eemHashMap = populateEEMHashMap(this.m_ctg, itmids);
        hmEEMs.putAll(eemHashMap);

        // Spec pairs are derived from this window's category rows only. They are set on the
        // catalog just while items are built and reset to null below.
        HashMap csmHashMap = populateCSMHashMap(this.m_ctg, eemHashMap);
        this.m_ctg.setCategorySpecMap(csmHashMap);

        /*  START of Code for Fetching linked item data...  */
        if (m_fetch_linked_items)
        {
            if (m_ctg.hasLinkedCatalogs())
            {//linked catalogs...
                masterEnsembles = populateMasterITMHashMap(itmids);
                // Linked attributes and category maps are only queried if at least one item in the
                // window has a linked match.
                if (  !(null==masterEnsembles || 0==masterEnsembles.size() ))
                {//PopulateLinkedITAs...
                    hmLinkedITAs = populateLinkedITAHashMap(m_ctg, m_strLinkedItemIds);
                    hmLinkedEEMs = populateLinkedEEMHashMap(m_strLinkedItemIds);
                }
            }
        }
        /*  ...END of Code for Fetching linked item data.  */

        this.m_trigoObjectArray = null;  //clear for next Result Set
        // The array is sized to the whole window. An id with no item row leaves a null slot at its
        // index.
        this.m_trigoObjectArray = new Item[itmids.length];
        for (int i = 0; i < itmids.length; i++)
        {
             String ii=itmids[i]+"";
             DbEntry dbEntry = (DbEntry) hmDbEntrys.get(ii);
             if(null != dbEntry)
             {
                 String PrimaryKey = dbEntry.getPrimaryKey();
                 EntryData entryData =  (EntryData) hmITAs.get(ii);
                 ArrayList dbl = (ArrayList)hmEEMs.get(ii);
                 Item currentItem = null;
                 // Only the primary-key constructor supplies this map. A key whose value is null
                 // yields no per-item choice.
                 if ( null!=this.m_hmPrimaryKeyToItem )
                 {
                    currentItem = (Item) m_hmPrimaryKeyToItem.get(PrimaryKey);
                 }
                 // Trace: with the flag true and an item that opts out, the result is true. With
                 // the flag false, it is true whatever the item says. With the flag true and no
                 // item from the map, it is false.
                 boolean ignoreSpecificCategoryAttributes = ! m_fetch_category_specific_attributes;
                 if ( null != currentItem ) {
                     ignoreSpecificCategoryAttributes =
                        currentItem.bIgnoreCategorySpecificAttributes() ? true :
                            !m_fetch_category_specific_attributes ;
                 }
                 // An item with no category rows gets null rather than an empty array. It is
                 // writable exactly when the set is not read-only.
                 Item item = new Item(m_ctx, m_ctg, dbEntry, entryData
                    , dbl == null ? null : (DbEntryToEntryMap[]) dbl.toArray(DbEntryToEntryMap.EMPTY_ARRAY)
                    , ! isReadOnly(), ignoreSpecificCategoryAttributes);


            //LINKED_ITM...
            if (m_fetch_linked_items)
            {
                if(null !=masterEnsembles && 0 != masterEnsembles.size() )
                {
                    // Keyed by the source item's id string, as populateMasterITMHashMap returned
                    // it.
                    ArrayList alLinked_Item_Ids=(ArrayList) masterEnsembles.get(ii);
                    if(null == alLinked_Item_Ids || 0 == alLinked_Item_Ids.size() )
                    {//OK--no linked items...}
                    }
                    else
                    {
        //Building the Linked Items...

                        HashMap hmLinkedItems = new HashMap();
                        HashMap hmLinkedItems_ByCtalogName = new HashMap();

                        // Each linked item takes its attributes and category rows from the linked
                        // maps by its own id, and is built against its own catalog fetched by id.
                        // It inherits the source item's category-attribute choice.
                        for(int iii=0;iii<alLinked_Item_Ids.size();iii++)
                        {
                            EntryData entryDataLinked;
                            DbEntry dbEntryLinked =(DbEntry) alLinked_Item_Ids.get(iii);

                            String tmpStr_DB = dbEntryLinked.getId() + "";
                            entryDataLinked = (EntryData)hmLinkedITAs.get(tmpStr_DB);
                            dbl = (ArrayList)hmLinkedEEMs.get(tmpStr_DB);

                            int defCatalogId_tmp_000 = dbEntryLinked.getContainerId();
                                ICatalog defCatalog_tmp_000 = m_ctx.
                                    getCatalogMgr().getCatalogById(defCatalogId_tmp_000);

                            Item linked_root_000 = new Item( m_ctx
                                , defCatalog_tmp_000 , dbEntryLinked, entryDataLinked
                                , dbl == null ? null
                                    : (DbEntryToEntryMap[]) dbl.toArray(DbEntryToEntryMap.EMPTY_ARRAY)
                                , ! isReadOnly(), ignoreSpecificCategoryAttributes );
                                // Keyed by catalog id string; a second linked item from the same
                                // catalog replaces the first here and in the name map.
                                hmLinkedItems.put( defCatalogId_tmp_000 + "", linked_root_000);

                            hmLinkedItems_ByCtalogName.put(
                                defCatalog_tmp_000. getName()
                                , linked_root_000);

                        }
                        item.setLinkedItems(hmLinkedItems);
                        item.setCtgNameToLinkedItemHashMap(hmLinkedItems_ByCtalogName);
                    }
                }//IF linked catalog.
            }


                 // Only ids with an item row reach this store.
                 m_trigoObjectArray[i] = item;
              }
         }

             //Explicitly set them all to Null;
             hmDbEntrys = null;
             hmLinkedITAs = null;
             masterEnsembles = null;
             hmLinkedEEMs = null;

             // Resetting both lets the next window start with an empty data set and no stale spec
             // map on the shared catalog object.
             this.m_ctg.setCategorySpecMap(null);
             this.clearEntryDataSet();
    }


    /**
     * Looks up the key's item id through the catalog on every call, then checks that id against
     * the lazily built id set. It returns false when the key has no valid item or the item is not
     * in this set.
     */
    public boolean containsByPrimaryKey(String PrimaryKey_)
    throws AustinException
    {
        boolean bool_RET = false;

        //Ensure that the Current PrimaryKey exists...as an ITEM.
        int int_id_curr = this.m_ctg.getItemIdByPrimaryKey(PrimaryKey_);

        //AND That it is an element of the "SELECTION".
        if ( null == m_hsItemIds )
        {//Lazy Technique...
            // Built once from the full id source; later calls reuse it.
            this.m_hsItemIds = new HashSet();
            int[] int_ids = this.m_idSource.getIds();
            for (int int_idx = 0; int_idx < int_ids.length; int_idx ++)
            {
                this.m_hsItemIds.add( int_ids[int_idx] + "");
            }
        }

        if (
            ( Checks.isItemIdValid(int_id_curr) )
             &&
            ( null != m_hsItemIds )
            )
        {//both ITEM exists and is a Element...
            bool_RET = m_hsItemIds.contains( int_id_curr +"" );
        }

        return bool_RET;
    }



    /**
     * Walking the iterator triggers fetchEntries for every window, so this runs all the loading
     * queries. On any exception it prints the stack trace and returns the text built so far.
     */
    public String toString()
    {
        StringBuffer sb_temp = new StringBuffer("");
        try
        {
        Item i_curr_item;
        Iterator iItr000_ = this.getIterator();
        while (iItr000_.hasNext())
        {
            i_curr_item = (Item) iItr000_.next();
            sb_temp.append(
                new StringBuffer()
                 .append("\n\n ")
                 .append( i_curr_item.getPrimaryKey() )
                 .append(" ---- \n ")
                 .append( i_curr_item.getMasterNode()  )
                 .toString()
            );
        }
        }
        catch (Exception ex_release_me)
        {
            ex_release_me.printStackTrace();
        }
        return sb_temp.toString();
    }//END:  public String toString()[]

    public void setFetchCategorySpecificAttributes(boolean userSetting)
    {
        // Read in fetchEntries, so it affects only windows fetched after the call.
        m_fetch_category_specific_attributes = userSetting;
    }

    /**
    * See intrface Doc'n for
    * IItemSet#setFetchLinkedItems(boolean)
    */
    public void setFetchLinkedItems(boolean userSetting)
    {
        // Read in fetchEntries, so items fetched before the call get no linked items.
        m_fetch_linked_items = userSetting;
    }

    public void associateCategoryCache(ICategoryCache catCache)
    {
        if (null == m_al_associated_cat_cache)
        {
            m_al_associated_cat_cache = new ArrayList();
        }
        // The catalog cache is wrapped together with this set's context.
        m_al_associated_cat_cache.add( new AssociatedCategoryCache(m_ctx, catCache) );
    }

    public void sortItemIds()
    {
        // Reorders the ids in the id source, so later windows follow the sorted order.
        super.sortEntryIds();
    }

    public IEntryQueue newQueue() throws AustinException
    {
        // Builds a queue for aggregate updates on this catalog, passing null for the last two
        // arguments.
        return new ItemToDbQueue(m_ctx, m_ctg,
             DatabaseActionEnum.AGGREGATE_UPDATE_ENUM, null, null);
    }
    public IEntryProcessingFormatter newProcessingFormatter() throws AustinException
    {
        // Formats items as XML for this catalog and context.
        return (IEntryProcessingFormatter) (
                    new XmlItemProcessingFormatter(m_ctx, m_ctg));
    }



    /* **************************************** *
    *  STATIC METHODS beyond nextline
    * **************************************** */

    public static void main(String[] args)
    {
        // Hand-run check inside a transaction: it builds a set from two fixed ids and iterates it
        // so fetchEntries runs.
        AustinContext austin_ = new AustinContext();
        austin_.getDBContext().useTransaction();
		try
		{
            austin_.getSecurityContext().setEffCmpId(1);

			ICatalog catalog = austin_.getCatalogMgr().getCatalogById(2);

			int[] a = {4,5};
			ItemSet itmst = new ItemSet(austin_, catalog, a, false);

			{//execute iteration...
				Iterator  it2_ =itmst.getIterator();
				Item  item_curr;
				// Iteration alone forces the windows to load; the items are not otherwise used.
				while( it2_.hasNext() )
				{
					item_curr = (Item)it2_.next();
				}
			}

            System.exit( 0 );
		}
        catch (Exception ex_)
		{
            ex_.printStackTrace();
				// Rolled back only on an exception; the context is cleaned up in the finally
				// block.
				austin_.getDBContext().rollback();
		}
        finally
        {
                austin_.getDBContext().cleanUp();
			System.exit( 0 );
        }
    }//END: public static void main(String[] args)[]

}//end: class
