package com.ibm.ccd.content.common;

import com.ibm.ccd.content.interfaces.ICategory;
import com.ibm.ccd.content.interfaces.ICategoryCache;
import com.ibm.ccd.content.interfaces.ICategoryTree;
import com.ibm.ccd.element.common.DbEntry;
import com.ibm.ccd.element.common.EntryData;

import common.context.AustinContext;
import common.db.IQuery;
import common.db.Query;
import common.enum_.gen.CategoryAttributeEnum;
import common.error.AustinException;
import common.gendb.GenCtgCatCategoryTable;
import common.gendb.GenCtgCfpCatFullPaths;
import common.gendb.GenCtgCfpCatFullPathsTable;
import common.gendb.GenCtgChiCategoryHierarchy;
import common.gendb.GenCtgChiCategoryHierarchyTable;
import common.gendb.GenCtgCsaCatSysAttr;
import common.gendb.GenCtgCsaCatSysAttrTable;
import common.logger.Logger;
import common.util.Configuration;
import common.util.Const;
import common.util.DelimitedStringTools;
import common.util.SQLCommonConst;
import common.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * CategoryCache implements a fixed-size cache for Category.
 * This cache is optimized for lookups (if getCategory() finds an object in the 
 * the cache, it will contain all information for that object needed by the logic,
 * effectively eliminating the need to go to the database.
 * It can also bulk-fetch categories into the cache.
 * </p>
 * @see common.db.Query
 * //todo
 * pre-fetch the parent and children of the category as well?
 * pre-fetch all of the attribs as well?
 */
public class CategoryCache implements ICategoryCache
{    
	public static final String copyright = "Licensed Material - Property of IBM , 5724-I68. (C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    private static Logger logger = Logger.getLogger(CategorySet.class.getName());

	private AustinContext m_ctx = null;                                  // the context to associate with the category
	private boolean m_get_all_categories = false;                        // get all of the categories in the tree
	private ICategoryTree m_ctr = null;                                  // category tree we are caching
	private String[] m_cat_ids;                                          // array of category ids, kept in the order in which they are added
	private HashMap m_hm_cat_id_to_cat = null;                           // map of category ids to Category objects
	private HashMap m_hm_cat_path_to_cat = null;                         // map of category paths to Category objects
    private int m_number_of_cats_in_cache = 0;                           // number of categories currently in the cache
    private int m_index_into_array = 0;                                  // current position in the array m_cat_ids
    private int m_size = -1;                                             // size of this cache
    private int m_lookups = 0;                                           // total cache lookups
    private int m_hits = 0;                                              // total number of hits in the cache
	private int m_fetch_size_for_bulk_get = StringUtils.checkInt(
	 	      Configuration.getValue("cat_cache_fetch_size_for_bulk_get"),
		      100);                                                      // number of categories to fetch in one shot

    /**
     * Construct a Category Cache.
     * @param ctx AustinContext
     * @param ctr ICategoryTree
     * @param size int
	 * @param get_all_categories boolean - get all of the categories in the cache
	 *          (OK with v. small trees - won't work for large trees)
     * @throws AustinException an unexpected error has occurred
     */
	public CategoryCache(AustinContext ctx, ICategoryTree ctr, int size, boolean get_all_categories)
      		throws AustinException
	{
		m_ctx = ctx;
		if (null == ctr)
		{
			throw new AustinException("Null hierarchy when creating cache");
		}		
		else
		{
			m_ctr = ctr;
		}
		m_get_all_categories = get_all_categories;
		if (m_get_all_categories)
		{
			//we will fill up the hashmaps with all of the categories
			//the size is variable
			m_hm_cat_id_to_cat = new HashMap();
			m_hm_cat_path_to_cat = new HashMap();
			// Every category of the tree version goes into the maps here, and fetchAllCategories
			// resets m_size to the row count, so this mode never evicts. The ring array is only
			// allocated by that call.
			fetchAllCategories();
		}
		else
		{
			// we will use a cache with a fixed buffer size (at least 100)
			if (size < 100)
			{
				m_size = 100;
			}
			else
			{
				m_size = size;
			}
			m_cat_ids               = new String[m_size];
			m_hm_cat_id_to_cat      = new HashMap(m_size);
			m_hm_cat_path_to_cat    = new HashMap(m_size);
		}
	}
	
	/**
	 * Get the category object that matches the path.
	 * If it's in the cache, return it.
	 * If it's not in the cache, get it from the category tree and add it to the cache.
     * @param path the path (e.g., ("car/mercedes")
     * @param path_tok the token that separates elements in the path (e.g., "/")
     * @return ICategory the Category
     * @throws AustinException an unexpected error has occurred
	 */
	public ICategory getCategoryByPath(String path, String path_tok)
		throws AustinException
	{
		m_ctx.getPerfLog().beginIteration("CategoryCache::getCategoryByPath");
		ICategory cat = null;
		
		//increment lookups
		m_lookups++;
		
		//there can be no collisions with the path token when looking up the cache
		String path_full_path = StringUtils.replaceString(path, path_tok, "\uf8ff"); //full path

		//we can already have this cat in the cache - check it
		cat = (ICategory) m_hm_cat_path_to_cat.get(path_full_path);
		
		if (null == cat)
		{
			//need to get it
			m_ctx.getPerfLog().beginIteration("CategoryCache::getCategoryByPath(no hit)");
			// On a miss the tree is asked with the caller's original path and token, not with the
			// rewritten key.
			cat = m_ctr.getCategoryByPath(path, path_tok);
			
			// A null result is not cached, so a path that is not found goes to the tree again on
			// every call.
			if (null != cat)
			{
				addToCache(cat);			
			}
			m_ctx.getPerfLog().endIteration("CategoryCache::getCategoryByPath(no hit)");
		}
		else
		{
			//in the cache
			m_hits++;
		}
		m_ctx.getPerfLog().endIteration("CategoryCache::getCategoryByPath");
		return cat;
	}
	
	/**
	 * Get the category object that matches the id.
	 * If it's in the cache, return it.
	 * If it's not in the cache, get it from the database.
	 * @param id
     * @return ICategory the Category
     * @throws AustinException an unexpected error has occurred
	 */
	public ICategory getCategoryById(int id)
		throws AustinException
	{
		ICategory cat = null;

		//increment lookups
		m_lookups++;
		
		//is it in the cache?
		String s_id = id + "";
		// Ids are keyed as decimal strings, so the int 42 is looked up as "42". Every put into
		// this map has to use the same form.
		cat = (ICategory) m_hm_cat_id_to_cat.get(s_id);
		
		if (null == cat)
		{
			//need to get it
			m_ctx.getPerfLog().beginIteration("CategoryCache::getCategoryById(no hit)");
			cat = m_ctr.getCategory(id);
			
			if (null != cat)
			{
				addToCache(cat);	
			}		
			m_ctx.getPerfLog().endIteration("CategoryCache::getCategoryById(no hit)");

		}
		else
		{
			//in the cache
			m_hits++;
		}
		return cat;
	}

    /**
     * Get the category tree under which the cache is built.
     * This method is only here so that the tree can be obtained from the cache.
     * @return CategoryTree
     */	
    public ICategoryTree getCategoryTree()
    {
	    return m_ctr;	
    }
    
    /**
	 * Get the number of items in this cache.
	 * @return int
	 */
	public int getCacheSize()
	{
		return m_size;
	}

	/**
	 * Get the number of times a category was in the cache when asked for it.
	 * @return int
	 */
	public int getCacheHits()
	{
		return m_hits;
	}

	/**
	 * Get the number of times we attempted to find a category in the cache.
	 * @return int
	 */
	public int getCacheLookups()
	{
		return m_lookups;
	}

    /**
     * Add an ICategory Object to this Cache.
     * @param cat ICategory the Category to insert to the cache (ignored if its id is already cached)
     * @throws AustinException an unexpected error has occurred
     */
	public void addToCache(ICategory cat)
		throws AustinException
	{
		//add the category to the HashMap
		String s_id = cat.getId() + "";  //convert int to String
		// A category whose id is already cached is ignored, even if its paths differ. The entry
		// that was stored first is kept.
		Object object = m_hm_cat_id_to_cat.get(s_id);
		if (null == object) //it's not in the hash
		{						
			//if it's not full, add the id to the array, bump m_index_into_array, 
			//and increment m_number_of_cats_in_cache
			//if it's full, remove the item currently indexed
			if (m_number_of_cats_in_cache < m_size)
			{
				m_number_of_cats_in_cache++;  //bump number of items in cache
			}
			else
			{
				//get the String id from m_cat_ids that is currently populated there
				//take it out of HashMap
				String old_s_id = m_cat_ids[m_index_into_array];
				ICategory old_cat = (ICategory) m_hm_cat_id_to_cat.get(old_s_id);
				m_hm_cat_id_to_cat.remove(old_s_id);
				// Every full path of the evicted category is dropped as well, so the path map
				// never points at a category that has left the id map.
				if (null != old_cat)
				{
					//remove in the path hashmap as well
					ArrayList al_old_cat_paths = old_cat.getSysAttributeValues(CategoryAttributeEnum.PATH_FULL_PATH_ENUM.db);			
					for (int i = 0; i < al_old_cat_paths.size(); i++)
					{
						m_hm_cat_path_to_cat.remove(al_old_cat_paths.get(i));
					}
				}
			}
			
			//now add the new Category ID
			m_cat_ids[m_index_into_array] = s_id; //put it in, overwriting whatever is currently stored there
			m_index_into_array++;  //bump the index
			// The wrap keeps the index in 0..m_size-1. For example, with m_size 100, slot 99 is
			// followed by slot 0, which is then the oldest entry.
			m_index_into_array = m_index_into_array % m_size;
			m_hm_cat_id_to_cat.put(s_id, cat);
			
			//now add it to the paths hashmap
			ArrayList al_cat_paths = cat.getSysAttributeValues(CategoryAttributeEnum.PATH_FULL_PATH_ENUM.db);
			for (int i = 0; i < al_cat_paths.size(); i++)
			{
				m_hm_cat_path_to_cat.put(al_cat_paths.get(i), cat);
			}
		}
	}

    /**
     * Add an array of IDs to the cache.
     * @param al_cat_ids ArrayList the array of ids of the categories
     * @throws AustinException an unexpected error has occurred
	 */
    public void addToCache(ArrayList al_cat_ids)
    	throws AustinException
    {
		m_ctx.getPerfLog().beginIteration("CategoryCache::addToCache(ArrayList al_cat_ids)");
    	//we will add to the cache the categories in groups
    	//first make sure that we need to fetch them
    	
		//start with removing the duplicates
		HashMap hm_got_it = new HashMap();
		// Ids that are already cached, or repeated in the list, are dropped. Only new ids are
		// queried, and each appears once per IN list.
		for (int i = 0; i < al_cat_ids.size(); i++)
		{
			// Elements must be Strings in the same decimal form as the cache keys, or the cast
			// fails.
			String cat_id = (String) al_cat_ids.get(i);
			//check to see if we already got it
			Object o = m_hm_cat_id_to_cat.get(cat_id);
			if (null == o)
			{
				//we don't have it
				o = hm_got_it.get(cat_id);  //see if we already got it here
				if (null == o)
				{
					//it's not in this hashmap or the one storing the cache - we want it
					hm_got_it.put(cat_id, cat_id);					
				}
			}
		}
		
		//make a list of ids we need to fetch
    	String[] check = (String[]) hm_got_it.keySet().toArray(Const.JAVA_LANG_STRING_EMPTY_ARRAY);
    	
    	//loop over the IDs and build a comma-separated list of ids - this will not contain duplicates
    	//fetch in size of m_fetch_size_for_bulk_get
    	StringBuffer sb = new StringBuffer(1000);
    	int fetch_size = 0;
    	// Ids are grouped into comma-separated lists of at most m_fetch_size_for_bulk_get. For
    	// example, with a size of 100, 250 ids give three queries of 100, 100 and 50.
    	for (int i = 0; i < check.length; i++)
    	{
    		if (0 == fetch_size)
    		{
    			sb.append(check[i]);
    		}
    		else
    		{
    			sb.append(", " + check[i]);
    		}
    		
    		fetch_size++;

			//if we reached the m_fetch_size_for_bulk_get threshhold, get and add
			if (m_fetch_size_for_bulk_get == fetch_size)
			{
				fetchCategories(sb.toString());
				//reset
				sb = new StringBuffer(1000); 
				fetch_size = 0;
			}	
    	}
    	
    	//now if there's some left, we need to fetch again 
    	if (fetch_size > 0)
    	{
    		fetchCategories(sb.toString());
    	}
		m_ctx.getPerfLog().endIteration("CategoryCache::addToCache(ArrayList al_cat_ids)");
    	System.out.println("Leaving addToCache(AL)");
    } 
		
	/**
	 * Add a group of related categories to the cache.
	 * Not implemented; does nothing.
	 * @param group_to_get int (enum CategoryMethodEnum)
	 * @param ids Set of category ids to get for the group update
	 * @throws AustinException an unexpected error has occurred
	 */
	public void addToCache(int group_to_get, int[] ids)
		throws AustinException
	{
	}

    /**
     * Fetch all of the categories of this tree.
	 * @throws AustinException an unexpected error has occurred
     */
    private void fetchAllCategories()
		throws AustinException
	{
		//fetch list of DbEntries for max version id
		DbEntry[] de_list = GenCtgCatCategoryTable.getByCategoryTreeVersion(m_ctx, m_ctx.getCompanyId(), 
				m_ctr.getId(), m_ctr.getVersionId(), m_ctr.getVersionId()); //max versions	
		
		//fetch list of attributes
		GenCtgCsaCatSysAttr[] sys_attr = GenCtgCsaCatSysAttrTable.getByCategoryTreeId(m_ctx, m_ctx.getCompanyId(),
				m_ctr.getId(), m_ctr.getVersionId(), m_ctr.getVersionId()); //max versions	
		
		//fetch the paths
		GenCtgCfpCatFullPaths[] cfp_list =
			 GenCtgCfpCatFullPathsTable.getByCategoryTreeId(m_ctx, m_ctx.getCompanyId(),
				m_ctr.getId(), m_ctr.getVersionId(), m_ctr.getVersionId()); //max versions	
		
		//the whole hierarchy serves for both parents and children
		GenCtgChiCategoryHierarchy[] aipp_hierarchy = GenCtgChiCategoryHierarchyTable.getByCtrId(m_ctx, m_ctx.getCompanyId(),
				m_ctr.getId(), m_ctr.getVersionId(), m_ctr.getVersionId()); //max versions;
		
		//now populate the size, keys and the hashes
		m_size = de_list.length;
		// m_size is set to the row count before populateResults runs, so addToCache fills the
		// array exactly and never wraps.
		m_cat_ids = new String[de_list.length];
		
		//populate using the results arrays
		populateResults(de_list, sys_attr, cfp_list, aipp_hierarchy, aipp_hierarchy);
	}
	
	/**
     * Fetch a group of categories from this tree.
     * @param id_list String
	 * @throws AustinException an unexpected error has occurred
     */
    private void fetchCategories(String id_list)
		throws AustinException
	{
		System.out.println("In fetchCategories(" + id_list + ")");
		//fetch list of DbEntries
		String q_str = SQLCommonConst.getCategoriesStr(id_list, m_ctr.getVersionId());
		// The IN list goes into the SQL text as built from cache-key strings. There are no bind
		// parameters.
		IQuery q = new Query(m_ctx, q_str, null);

		System.out.println("About to execute: " + q_str);
		DbEntry[] de_list = (DbEntry[]) q.execute(GenCtgCatCategoryTable.inst());
		
		//fetch list of attributes
		String attr_str = SQLCommonConst.getCatAttribsStr(id_list, m_ctr.getVersionId());
		IQuery q_attr = new Query(m_ctx, attr_str, null);
		System.out.println("About to execute: " + attr_str);
		GenCtgCsaCatSysAttr[] sys_attr =
			 (GenCtgCsaCatSysAttr[]) q_attr.execute(GenCtgCsaCatSysAttrTable.inst());
		
		//fetch the paths
		String q_str_path = "\n SELECT * FROM tctg_cfp_cat_full_paths" +
							 "\n WHERE " + 
			DelimitedStringTools.fixInStatementMaxExpression("cfp_category_id in", id_list, false) +
			"\n AND cfp_next_version_id >= " + m_ctr.getVersionId() +
			"\n AND cfp_version_id <= " + m_ctr.getVersionId();			
		IQuery q_path = new Query(m_ctx, q_str_path, null);
		System.out.println("About to execute: " + q_str_path);
		GenCtgCfpCatFullPaths[] cfp_list =
			 (GenCtgCfpCatFullPaths[]) q_path.execute(GenCtgCfpCatFullPathsTable.inst());
		
		//parents
		String q_str_parents = SQLCommonConst.getParentCatsStr(id_list, m_ctr.getId(), m_ctr.getVersionId());
		IQuery q_parents = new Query(m_ctx, q_str_parents, null);
		System.out.println("About to execute: " + q_str_parents);
		GenCtgChiCategoryHierarchy[] aipp_parents =
			 (GenCtgChiCategoryHierarchy[]) q_parents.execute(GenCtgChiCategoryHierarchyTable.inst());
		
		//children
		String q_str_children = SQLCommonConst.getChildCatsStr(id_list, m_ctr.getId(), m_ctr.getVersionId());
		IQuery q_children = new Query(m_ctx, q_str_children, null);
		System.out.println("About to execute: " + q_str_children);
		GenCtgChiCategoryHierarchy[] aipp_children =
			 (GenCtgChiCategoryHierarchy[]) q_children.execute(GenCtgChiCategoryHierarchyTable.inst());
		
		//populate using the results arrays
		System.out.println("About to call populateResults");
		populateResults(de_list, sys_attr, cfp_list, aipp_parents, aipp_children);
	}
	
	/**
	 * Populate the results of the fetch in the following hashmaps:
	 *      HashMap m_hm_cat_id_to_cat
	 *      HashMap m_hm_cat_path_to_cat;
	 * @param de_list DbEntry[]
	 * @param sys_attr GenCtgCsaCatSysAttr[]
	 * @param cfp_list GenCtgCfpCatFullPaths[]	
	 * @param aipp_parents GenCtgChiCategoryHierarchy[]
	 * @param aipp_children GenCtgChiCategoryHierarchy[]
	 * @throws AustinException an unexpected error has occurred
	 */
	private void populateResults(DbEntry[] de_list, GenCtgCsaCatSysAttr[] sys_attr,
								 GenCtgCfpCatFullPaths[] cfp_list, 
								 GenCtgChiCategoryHierarchy[] aipp_parents,
								 GenCtgChiCategoryHierarchy[] aipp_children)
		throws AustinException
	{
		//group the fetched rows by category id
		HashMap hm_de = new HashMap(de_list.length);
		// The capacity multipliers are only sizing hints. Any category may have any number of
		// rows.
		HashMap hm_sys_attr = new HashMap(de_list.length * 3);
		HashMap hm_cfp = new HashMap(de_list.length * 2);
		HashMap hm_aipp_parents = new HashMap(de_list.length * 2);
		HashMap hm_aipp_children = new HashMap(de_list.length * 2);	
		for (int i = 0; i < de_list.length; i++)
		{
			hm_de.put(de_list[i].getId() + "", de_list[i]);
		}
		for (int i = 0; i < sys_attr.length; i++)
		{
			ArrayList al = (ArrayList) hm_sys_attr.get(sys_attr[i].getCategoryId() + "");
			// Rows are grouped by category id, with the same decimal-string keys as hm_de. A
			// category with no rows gets an empty array below.
			if (null == al)
			{
				al = new ArrayList();
			}
			al.add(sys_attr[i]);
			hm_sys_attr.put(sys_attr[i].getCategoryId() + "", al);
		}
		for (int i = 0; i < cfp_list.length; i++)
		{
			ArrayList al = (ArrayList) hm_cfp.get(cfp_list[i].getCategoryId() + "");
			if (null == al)
			{
				al = new ArrayList();
			}
			al.add(cfp_list[i]);
			hm_cfp.put(cfp_list[i].getCategoryId() + "", al);
		}
		for (int i = 0; i < aipp_parents.length; i++)
		{
			ArrayList al = (ArrayList) hm_aipp_parents.get(aipp_parents[i].getChildId() + "");
			if (null == al)
			{
				al = new ArrayList();
			}
			al.add(aipp_parents[i]);
			hm_aipp_parents.put(aipp_parents[i].getChildId() + "", al);
		}
		for (int i = 0; i < aipp_children.length; i++)
		{
			ArrayList al = (ArrayList) hm_aipp_children.get(aipp_children[i].getParentId() + "");
			if (null == al)
			{
				al = new ArrayList();
			}
			al.add(aipp_children[i]);
			hm_aipp_children.put(aipp_children[i].getParentId() + "", al);
		}
		
		//now construct categories and add them to the cache
		for (int i = 0; i < de_list.length; i++)
		{
			//create attrs, attr set, etc
			String id_str = de_list[i].getId() + "";
			// A category that is already cached is not rebuilt, even if this fetch returned fresh
			// rows for it.
			Object new_cat = m_hm_cat_id_to_cat.get(id_str);
			if (null == new_cat)
			{				
				//create and add to cache;
				EntryData data = new EntryData();
				ArrayList al_csa = (ArrayList) hm_sys_attr.get(id_str);
				ArrayList al_cfp = (ArrayList) hm_cfp.get(id_str);
				ArrayList al_aipp_parents = (ArrayList) hm_aipp_parents.get(id_str);
				ArrayList al_aipp_children = (ArrayList) hm_aipp_children.get(id_str);
				Category cat = new Category(m_ctx, (CategoryTree) m_ctr, 
						    (DbEntry) hm_de.get(id_str),
				 			data,
				    (GenCtgCsaCatSysAttr[]) 
						((null == al_csa) ? new ArrayList() : al_csa).toArray(new GenCtgCsaCatSysAttr[0]),
					(GenCtgCfpCatFullPaths[]) 
						((null == al_cfp) ? new ArrayList() : al_cfp).toArray(new GenCtgCfpCatFullPaths[0]),
					(GenCtgChiCategoryHierarchy[]) 
						((null == al_aipp_parents) ? new ArrayList() : al_aipp_parents).toArray(new GenCtgChiCategoryHierarchy[0]),
					(GenCtgChiCategoryHierarchy[])  
						((null == al_aipp_children) ? new ArrayList() : al_aipp_children).toArray(new GenCtgChiCategoryHierarchy[0]),
						false); //adjust member cnt
				// When a bulk fetch is bigger than the fixed cache size, categories added earlier
				// in the same loop may already be evicted by the time it ends.
				addToCache(cat);
			}			
		}
	}

	/**
	 * Set the fetch size for bullk gets from the database.
	 * @param fetch_size_for_bulk_get int  10 <= size <= 1000 (is forced)
	 */
	public void setFetchSizeForBulkGet(int fetch_size_for_bulk_get)
	{
		// The value is clamped to 10..1000; the field default comes from configuration, falling
		// back to 100. This setter does not clamp the configured value.
		if (fetch_size_for_bulk_get > 1000)
		{
			m_fetch_size_for_bulk_get = 1000;
		}
		else if (fetch_size_for_bulk_get < 10)
		{
			m_fetch_size_for_bulk_get = 10;
		}
		else
		{
			m_fetch_size_for_bulk_get = fetch_size_for_bulk_get;
		}
	}

	/**
	 * Return the fetch size for bullk gets from the database.
	 * @return int
	 */
	public int getFetchSizeForBulkGet()
	{
		return m_fetch_size_for_bulk_get;
	}
	
}
