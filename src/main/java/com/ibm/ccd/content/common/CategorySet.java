/*
 * Loads the categories of one category tree, a slice at a time. Each constructor fixes where the
 * category ids come from: a query for every id of the tree, string rows, arrays or lists of ids, a
 * ready id source, or categories that are already built. fetchEntries takes a slice of ids given
 * by start index and count. It runs one query each for category rows, full paths, attribute
 * values, system attributes and hierarchy relations, and groups the results by category id as a
 * string key. It then joins them into Category objects through the tree's newCategory and puts
 * them in m_trigoObjectArray. Ids whose category row is not found are removed from m_idSource
 * while a slice is loading.
 */
package com.ibm.ccd.content.common;

import com.ibm.ccd.content.interfaces.ICategory;
import com.ibm.ccd.content.interfaces.ICategorySet;
import com.ibm.ccd.content.interfaces.ICategoryTree;
import com.ibm.ccd.element.common.AbstractEntrySet;
import com.ibm.ccd.element.common.ArrayIdSource;
import com.ibm.ccd.element.common.DbEntry;
import com.ibm.ccd.element.common.EntryData;
import com.ibm.ccd.element.common.EntryDataSet;
import com.ibm.ccd.element.interfaces.IContainer;
import com.ibm.ccd.element.interfaces.IEntryProcessingFormatter;
import com.ibm.ccd.element.interfaces.IEntryQueue;
import com.ibm.ccd.element.interfaces.IEntrySet;
import com.ibm.ccd.element.interfaces.IIdSource;

import common.context.AustinContext;
import common.db.IQuery;
import common.db.Int1DProcessor;
import common.db.Int2DProcessor;
import common.db.Query;
import common.db.QueryExec;
import common.enum_.gen.EntryTypeEnum;
import common.error.AustinException;
import common.gendb.GenCtgCfpCatFullPaths;
import common.gendb.GenCtgChiCategoryHierarchy;
import common.gendb.GenCtgCsaCatSysAttr;
import common.logger.Logger;
import common.util.DelimitedStringTools;
import common.util.MultiTypeList;
import common.util.StringUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

/**
 * Set of categories of a category tree, loaded from the database in partitions.
 */
public class CategorySet extends AbstractEntrySet implements ICategorySet {

    public static final String copyright = "Licensed Material - Property of IBM , 5724-I68. (C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    private final static Logger logger = Logger.getLogger(CategorySet.class.getName());


    /**
     * The tree every query is bound to, by its id and version id. Each constructor casts the given
     * ICategoryTree to CategoryTree, so any other implementation fails with a ClassCastException.
     */
    private CategoryTree m_ctr;

    /**
     * Constructor holding all category ids of the tree.
     * 
     * @param ctx
     * @param ctr
     * @param setReadOnly
     * @throws AustinException
     */
    public CategorySet(AustinContext ctx, ICategoryTree ctr, boolean setReadOnly)
        throws AustinException {
        m_ctx = ctx;
        m_ctr = (CategoryTree) ctr;
        // The set is read-only if the caller asks for it or if the tree is read-only, so passing
        // false cannot make a set over a read-only tree writable.
        setReadOnly(setReadOnly || m_ctr.isReadOnly());
        // Reads the ids of every category of the tree; the tree's version id is passed for both
        // version arguments.
        IQuery query = QueryExec.getCategoryTreeCategoryIdsOrderedQ(m_ctx,
            m_ctx.getCompanyId(), ctr.getId(), ctr.getVersionId(), ctr
                .getVersionId());
        // The Int1DProcessor result is cast to int[] and becomes the source that fetchEntries
        // takes its slices from.
        m_idSource = new ArrayIdSource((int[]) query
            .execute(Int1DProcessor.inst()));
    }

    /**
     * Constructor for category ids given as rows.
     * 
     * @param ctx
     * @param ctr
     * @param relationships
     * @throws AustinException
     */

    public CategorySet(AustinContext ctx, ICategoryTree ctr, String[][] relationships,
        boolean setReadOnly) throws AustinException {
        m_ctx = ctx;
        m_ctr = (CategoryTree) ctr;
        setReadOnly(setReadOnly || m_ctr.isReadOnly());
        m_idSource = new ArrayIdSource(StringUtils.toIntArray(relationships));
    }

    /**
     * Constructor for a list of category ids
     * 
     * @param ctx
     * @param ctr
     * @param checkedOutCatEntries
     * @param setReadOnly
     * @throws AustinException
     */
    public CategorySet(AustinContext ctx, ICategoryTree ctr, int[] checkedOutCatEntries,
        boolean setReadOnly) throws AustinException {
        m_ctx = ctx;
        m_ctr = (CategoryTree) ctr;
        setReadOnly(setReadOnly || m_ctr.isReadOnly());
        m_idSource = new ArrayIdSource(checkedOutCatEntries);
    }

    public CategorySet(AustinContext ctx, ICategoryTree ctr, IIdSource iIdSource,
        boolean setReadOnly) throws AustinException {
        m_ctx = ctx;
        m_ctr = (CategoryTree) ctr;
        setReadOnly(setReadOnly || m_ctr.isReadOnly());
        // The caller's id source is stored by reference; when populateGenCAT drops missing ids, it
        // replaces this field and leaves the caller's source as it was.
        m_idSource = iIdSource;
    }

    /**
     * Constructor for a list of category ids
     * 
     * @param ctx
     * @param ctr
     * @param checkedOutCatEntries
     * @param setReadOnly
     * @throws AustinException
     */
    public CategorySet(AustinContext ctx, ICategoryTree ctr, String[] checkedOutCatEntries,
        boolean setReadOnly) throws AustinException {
        m_ctx = ctx;
        m_ctr = (CategoryTree) ctr;
        setReadOnly(setReadOnly || m_ctr.isReadOnly());
        m_idSource = new ArrayIdSource(StringUtils.toIntArray(checkedOutCatEntries));
    }

    /**
     * Constructor for a list of category ids
     * 
     * @param ctx
     * @param ctr
     * @param checkedOutCatEntries
     * @param setReadOnly
     * @throws AustinException
     */
    public CategorySet(AustinContext ctx, ICategoryTree ctr,
        ArrayList checkedOutCatEntries, boolean setReadOnly) throws AustinException {
        m_ctx = ctx;
        m_ctr = (CategoryTree) ctr;
        setReadOnly(setReadOnly || m_ctr.isReadOnly());
        m_idSource = new ArrayIdSource(StringUtils.toIntArray(checkedOutCatEntries));
    }

    /**
     * Constructor for categories that are already loaded
     * 
     * @param ctx
     * @param ctr
     * @param checkedOutCatEntries
     * @param setReadOnly
     * @throws AustinException
     */
    public CategorySet(AustinContext ctx, ICategoryTree ctr, ICategory[] checkedOutCatEntries,
        boolean setReadOnly) throws AustinException {
        m_ctx = ctx;
        m_ctr = (CategoryTree) ctr;
        // This constructor sets no id source itself; the given categories are handed to the base
        // class instead.
        setReadOnly(setReadOnly || m_ctr.isReadOnly());
        // Category entries already present
        // So, neglect idSource and populate DBEntryArray with Entries SENT
        setLocalEntriesAndPopulateEntryIds(checkedOutCatEntries);
    }

    /**
     * Returns array of entrys based on external category id's array.
     * 
     * @param ctx
     * @param ctr
     * @param extCatIdArray
     * @return CatSet
     */
    public static CategorySet getCategorySetForPrimaryKeys(AustinContext ctx, ICategoryTree ctr,
        Collection extCatIdArray, boolean setReadOnly) {

        // Builds a query that maps external primary keys of the given tree to internal category
        // ids.
        StringBuffer extIdQ = new StringBuffer();
        boolean short_max = true;
        int[] idArray = null;

        // A null or empty collection skips the query and produces a set with no ids.
        if (extCatIdArray != null && !extCatIdArray.isEmpty()) {
            extIdQ.append("  select cat_id \n");
            extIdQ.append("  FROM tctg_cat_category \n");
            extIdQ.append("  WHERE cat_container_id = " + ctr.getId() + "\n");
            // DelimitedStringTools builds the cat_primary_key IN expression from the collection;
            // short_max is passed on to it unchanged.
            String inClause = DelimitedStringTools.fixInStatementMaxExpression(
                "cat_primary_key in", extCatIdArray, false, short_max);
            extIdQ.append("  AND " + inClause);
            // Unlike the other queries in this class, the version range here is a fixed constant
            // and not the tree's version id.
            extIdQ.append("    AND cat_version_id <= 999999999");
            extIdQ.append("    AND cat_next_version_id >= 999999999");
            IQuery idQuery = new Query(ctx, extIdQ.toString(), null);
            idQuery.setErrMsg("Failed to execute query");
            // Each result row holds one column, and its first value is copied. For example, rows
            // {{12},{40}} give idArray {12, 40}; keys with no match add nothing.
            int[][] ids = (int[][]) idQuery.execute(Int2DProcessor.inst());
            idArray = new int[ids.length];
            for (int i = 0; i < ids.length; i++) {
                idArray[i] = ids[i][0];
            }
        } else {
            idArray = new int[] {};
        }
        return new CategorySet(ctx, ctr, idArray, setReadOnly);
    }

    /**
     * Get entry set by primary keys.
     * 
     * @param ctx
     * @param container
     * @param pkList
     * @return IEntrySet
     */
    public static IEntrySet getEntrySetByPk(AustinContext ctx, IContainer container, ArrayList pkList)
        throws AustinException {
        // Only category trees are handled; any other container gives null, not an empty set.
        if (container instanceof ICategoryTree) {
            int listSize = pkList.size();
            // Copies pkList element by element into a new list before the lookup; a null pkList
            // throws a NullPointerException at size().
            ArrayList list = new ArrayList(listSize);
            for (int i = 0; i < listSize; i++) {
                list.add(pkList.get(i));
            }
            return getCategorySetForPrimaryKeys(ctx, (ICategoryTree) container, list, false);
        } else {
            return null;
        }
    }

    public ICategoryTree getCategoryTree() {
        return this.m_ctr;
    }

    public IContainer getContainer() {
        return this.m_ctr;
    }

    public EntryDataSet getEntryDataSet() {
        // The data set is created for this tree on first use. populateCABHashMap fills it, and
        // fetchEntries calls clearEntryDataSet once a slice's categories are built.
        if (m_EntryDataSet == null) {
            m_EntryDataSet = new EntryDataSet(m_ctr);
        }
        return m_EntryDataSet;
    }

    /**
     * Return the populated GEN catEntry Array.
     * 
     * @param ctr
     * @param stringArrayId
     * @param arrayId
     * @return DbEntry[]
     * @throws AustinException
     */
    private DbEntry[] populateGenCAT(ICategoryTree ctr, String stringArrayId, int[] arrayId)
        throws AustinException {
        try {
            // Reads the category rows of the given ids that are live at the tree's version,
            // limited to this tree and company. The column order is what the parsing loop below
            // indexes.
            String sql = " SELECT cat_id, cat_primary_key, cat_version_id, cat_next_version_id, cat_status, "
                + "cat_collab_info " + " FROM tctg_cat_category " + " WHERE cat_id in "
                + " ( " + stringArrayId + " ) " + " AND cat_version_id <= "
                + ctr.getVersionId() + " AND cat_next_version_id >= " + ctr.getVersionId()
                + " AND cat_container_id = " + ctr.getId() + " AND cat_company_id = "
                + m_ctx.getCompanyId();

            String[][] result = m_ctx.getDBContext().executeQuery(sql);

            DbEntry[] genCat = new DbEntry[result.length];
            int[] newArrayId = new int[result.length];

            // Each row becomes a DbEntry, and newArrayId records the ids found, in row order. A
            // non-numeric id or version makes parseInt throw, which the catch below wraps.
            for (int i = 0; i < result.length; i++) {
                // Fix the case where the entry encountered some error and was removed
                int catId = Integer.parseInt(result[i][0]);
                newArrayId[i] = catId;

                genCat[i] = new DbEntry(m_ctx.getCompanyId(), catId, ctr.getId(),
                    result[i][1], Integer.parseInt(result[i][2]),
                    Integer.parseInt(result[i][3]), result[i][4],
                    result[i][5], EntryTypeEnum.CATEGORY_ENUM.db);

            }

            // Re-populate the arrayId only if
            // an error occured: only the ids of this partition that were not found are dropped,
            // the ids of the other partitions stay
            if (arrayId.length != result.length) {
                // Rebuilds the id source when fewer rows came back than ids were asked for. An id
                // is kept if it was found or if it lies outside this slice. For example, slice
                // {5,6,7} with rows for 5 and 7, and source {1,2,5,6,7,9}, gives {1,2,5,7,9}.
                MultiTypeList partitionIds = new MultiTypeList();
                MultiTypeList foundIds = new MultiTypeList();
                for (int i = 0; i < arrayId.length; i++) partitionIds.addInt(arrayId[i]);
                for (int i = 0; i < newArrayId.length; i++) foundIds.addInt(newArrayId[i]);
                int[] allIds = m_idSource.getIds();
                MultiTypeList keptIds = new MultiTypeList();
                for (int i = 0; i < allIds.length; i++) {
                    if (foundIds.containsInt(allIds[i]) || !partitionIds.containsInt(allIds[i])) keptIds.addInt(allIds[i]);
                }
                m_idSource = new ArrayIdSource(keptIds.toArrayInt());
            }
            return genCat;
        } catch (Exception e) {

            // Any failure is printed, logged and rethrown as an AustinException, so no partial
            // array is returned.
            e.printStackTrace();
            logger.error("Error in Category Set", e);
            throw new AustinException("Error populating the CAT HashMap in CategorySet", e);
        }

    }

    /**
     * Loads the attribute values of the given categories into the entry data set,
     * applying inheritance rules if the tree defines any.
     * 
     * @param ctr
     * @param stringArrayId
     * @param arrayId
     * @param hmParents
     * @throws AustinException
     */
    private HashMap populateCABHashMap(ICategoryTree ctr, String stringArrayId, int[] arrayId,
        HashMap hmParents) throws AustinException {

        // The tree supplies an extra condition on attribute node ids, prefixed with the given AND
        // CAB_NODE_ID text and appended at the end of the SQL.
        String filterQuery = ctr.getFilterNodeIdQuery("AND CAB_NODE_ID");
        String sql = " SELECT cab_category_id, cab_node_id, cab_value_numeric, cab_value_string, "
            + "cab_value_date, cab_order, cab_parent_order, cab_row_order, cab_mod_user_id, "
            + "cab_mod_date    FROM TCTG_CAB_CATEGORY_ATTRIBUTES " + "  WHERE CAB_CATEGORY_ID IN "
            + "( " + stringArrayId + " ) "
            + "    AND CAB_NEXT_VERSION_ID >= " + ctr.getVersionId() + "    AND CAB_VERSION_ID <= "
            + ctr.getVersionId() + "    AND CAB_CAT_TREE_ID = " + ctr.getId()
            + "    AND CAB_COMPANY_ID = " + m_ctx.getCompanyId() + filterQuery
            ;

        Query query = new Query(m_ctx, sql, null);

        query.setErrMsg("Failed to execute 'populateCABHashMap' from CATEGORYSET.");

        // Rows go straight into the entry data set through its processor; the return value of
        // execute is not used.
        query.execute(this.getEntryDataSet().getProcessor());

        // Inheritance processing works on the same data set, after the category's own attribute
        // values have been loaded into it.
        if (ctr.hasInheritanceRulesDefined())
        {
        	// аттрибуты из категории, которые броадкастятся вниз
        	InheritanceEntryDataPopulator.processInheritanceForCategorySet(m_ctx, ctr, this.getEntryDataSet(), stringArrayId, arrayId, ctr.getVersionId());
        }        
        
        // The map is keyed by category id as a string, which is how fetchEntries looks up each
        // category's EntryData.
        return this.getEntryDataSet().getMap();
    }

    private HashMap populateCSAHashMap(ICategoryTree ctr, String stringArrayId)
        throws AustinException {
        // Selects every system attribute row of the slice at the tree's version; the processor
        // groups them per category.
        String sql = " SELECT * FROM tctg_csa_cat_sys_attr " + " WHERE csa_category_id in " + " ( "
            + stringArrayId + " ) " + " AND csa_next_version_id >= " + ctr.getVersionId()
            + " AND csa_version_id <= " + ctr.getVersionId() + " AND csa_cat_tree_id = "
            + ctr.getId() + " AND csa_company_id = " + m_ctx.getCompanyId()
            ;

        Query query = new Query(m_ctx, sql, null);
        query.setErrMsg("Failed to execute 'populateCSAHashMap' from CATEGORYSET.");

        // fetchEntries reads each value of this map as an ArrayList of GenCtgCsaCatSysAttr, keyed
        // by category id string.
        return (HashMap) query.execute(GetCsaByCategoryIdProcessor.inst());
    }

    private HashMap populateCFPHashMap(ICategoryTree ctr, String stringArrayId)
        throws AustinException {

        // Same version, tree and company filter as the system attributes, but for full path rows,
        // grouped per category by GetCfpByCategoryIdProcessor.
        String sql = " SELECT * FROM tctg_cfp_cat_full_paths " + " WHERE cfp_category_id in "
            + " ( " + stringArrayId + " ) " + " AND cfp_next_version_id >= "
            + ctr.getVersionId() + " AND cfp_version_id <= " + ctr.getVersionId()
            + " AND cfp_cat_tree_id = " + ctr.getId() + " AND cfp_company_id = "
            + m_ctx.getCompanyId()
            ;

        Query query = new Query(m_ctx, sql, null);
        query.setErrMsg("Failed to execute 'populateCFPHashMap' from CATEGORYSET.");

        return (HashMap) query.execute(GetCfpByCategoryIdProcessor.inst());
    }

    private HashMap[] populateCHIParentsChildrenHashMap(ICategoryTree ctr, String stringArrayId) {

        // Index 0 is keyed by child id and holds that category's parent links. Index 1 is keyed by
        // parent id and holds its child links.
        HashMap[] matHash = new HashMap[2];

        HashMap paChiArrList = new HashMap(getFetchSize());
        HashMap chChiArrList = new HashMap(getFetchSize());
        matHash[0] = paChiArrList;
        matHash[1] = chChiArrList;

        try {

            // Takes every relation that has either end in the slice, so a link to a category
            // outside the slice is still returned.
            String sql = " SELECT chi_parent_id, chi_child_id, chi_version_id, chi_next_version_id"
                + " FROM tctg_chi_category_hierarchy " + " WHERE chi_next_version_id >= "
                + ctr.getVersionId() + " AND chi_version_id <= " + ctr.getVersionId()
                + " AND chi_cat_tree_id = " + ctr.getId() + " AND chi_company_id = "
                + m_ctx.getCompanyId() + " AND (chi_parent_id in " + " ( " + stringArrayId + " ) "
                + "      OR chi_child_id in " + " ( " + stringArrayId + " ) )";

            String result[][] = m_ctx.getDBContext().executeQuery(sql);

            for (int i = 0; i < result.length; i++) {
                int paEntryId = Integer.parseInt(result[i][0]);
                int chEntryId = Integer.parseInt(result[i][1]);
                GenCtgChiCategoryHierarchy chi = new GenCtgChiCategoryHierarchy(m_ctx
                    .getCompanyId(), ctr.getId(), paEntryId, chEntryId, Integer
                    .parseInt(result[i][2]), Integer.parseInt(result[i][3]));

                // relations keyed by child id
                ArrayList list = null;
                // The same chi object goes into both maps. For example, the row parent 3, child 8
                // is added under "8" in index 0 and under "3" in index 1.
                list = (ArrayList) paChiArrList.get(chEntryId + "");
                if (list == null) {
                    list = new ArrayList(5);
                    paChiArrList.put(chEntryId + "", list);
                }
                list.add(chi);
                // relations keyed by parent id
                list = null;
                list = (ArrayList) chChiArrList.get(paEntryId + "");
                if (list == null) {
                    list = new ArrayList(5);
                    chChiArrList.put(paEntryId + "", list);
                }
                list.add(chi);
            }
        } catch (Exception e) {
            // Errors are only logged, not rethrown. The maps are returned with whatever was added
            // so far, so categories may be built with incomplete hierarchy data.
            e.printStackTrace();
            logger.error("Error in Category Set", e);
        }
        return matHash;
    }

    protected void fetchEntries(int fromIndex, int count) throws AustinException {

        // The slice is taken from the current source; populateGenCAT may replace that source while
        // this slice is loading.
        int[] idArrayPartition = m_idSource.getIds(fromIndex, count);
        String stringArrayId = StringUtils.getCommaSeperatedEntryIds(idArrayPartition);

        HashMap cfpHash = null;
        HashMap cabHash = null;
        HashMap csaHash = null;
        HashMap paChiHash = null;
        HashMap chChiHash = null;
        DbEntry[] genCats = null;

        try {

            // The category rows are loaded first. The other queries still use the original id
            // list, so they may return rows for dropped ids, but only genCats drives the loop
            // below.
            genCats = populateGenCAT(m_ctr, stringArrayId, idArrayPartition);
            cfpHash = populateCFPHashMap(m_ctr, stringArrayId);
            cabHash = populateCABHashMap(m_ctr, stringArrayId, idArrayPartition, cfpHash);

            csaHash = populateCSAHashMap(m_ctr, stringArrayId);
            HashMap[] matHashes = populateCHIParentsChildrenHashMap(m_ctr, stringArrayId);
            paChiHash = matHashes[0];
            chChiHash = matHashes[1];

            // The array is replaced on each fetch, and its length is the number of rows found,
            // which may be less than count.
            m_trigoObjectArray = null;
            m_trigoObjectArray = new Object[genCats.length];

            Category curCat = null;
            // Each piece is looked up by the category's id string; a missing list becomes an empty
            // array, but missing attribute data stays null. The child-link list (keyed by parent)
            // is passed to newCategory before the parent-link list.
            for (int j = 0; j < genCats.length; j++) {
                EntryData cd = (EntryData) cabHash
                    .get(genCats[j].getId() + "");
                ArrayList csa = (ArrayList) csaHash
                    .get(genCats[j].getId() + "");

                ArrayList cfp = (ArrayList) cfpHash
                    .get(genCats[j].getId() + "");

                ArrayList paChi = (ArrayList) paChiHash
                    .get(genCats[j].getId() + "");

                ArrayList chChi = (ArrayList) chChiHash
                    .get(genCats[j].getId() + "");

                // create the category
                curCat = m_ctr.newCategory(m_ctx, m_ctr, genCats[j], cd,
                    csa == null ? GenCtgCsaCatSysAttr.EMPTY_ARRAY
                        : (GenCtgCsaCatSysAttr[]) csa.toArray(GenCtgCsaCatSysAttr.EMPTY_ARRAY),
                    cfp == null ? GenCtgCfpCatFullPaths.EMPTY_ARRAY
                        : (GenCtgCfpCatFullPaths[]) cfp.toArray(GenCtgCfpCatFullPaths.EMPTY_ARRAY),
                    
                    
                    chChi == null ? GenCtgChiCategoryHierarchy.EMPTY_ARRAY
                        : (GenCtgChiCategoryHierarchy[]) chChi.toArray(GenCtgChiCategoryHierarchy.EMPTY_ARRAY),
                    paChi == null ? GenCtgChiCategoryHierarchy.EMPTY_ARRAY
                        : (GenCtgChiCategoryHierarchy[]) paChi.toArray(GenCtgChiCategoryHierarchy.EMPTY_ARRAY),
                        
                        isReadOnly());

                // Slot j holds the category built from row j of the category query, not from
                // position j of the requested slice.
                m_trigoObjectArray[j] = curCat;
            }

        } catch (Exception e) {
            // Any failure while building is rethrown as an AustinException, and then
            // clearEntryDataSet is not reached.
            throw new AustinException("failed to fecth entries", e);
        }

        // Runs only after every category of the slice has been built without an exception.
        clearEntryDataSet();
    }

    public IEntryQueue newQueue() throws AustinException {
        // Category sets provide no entry queue; callers get null.
        return null;
    }

    public IEntryProcessingFormatter newProcessingFormatter() throws AustinException {
        // Each call returns a new formatter for this set's context and tree.
        return new XmlCategoryProcessingFormatter(m_ctx, m_ctr);
    }
}
