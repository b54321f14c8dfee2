/*
 * Keeps a process-wide cache of attribute group contents, mapping each group id (as a decimal
 * string) to the spec/node id pairs and node names read from the database. Public lookups take a
 * comma-separated id string, split it, and pass the list to fetchAttrGroup. That method serves
 * unexpired entries from the shared synchronized map and loads missing or expired ones with one
 * combined query. Rows are folded into new entries as they stream from the result set, so an entry
 * exists only for groups with at least one row. Hit and request counters are static and are
 * cleared together with the map by flushCache.
 */
package com.ibm.ccd.element.common;

import com.ibm.ccd.element.interfaces.ICache;
import com.ibm.ccd.element.interfaces.ICacheable;

import common.context.AustinContext;
import common.db.AbstractRsProcessor;
import common.db.IQuery;
import common.db.Query;
import common.error.AustinException;
import common.logger.Logger;
import common.util.Configuration;
import common.util.DelimitedStringTools;
import common.util.StringUtils;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Category;

public class AttrGroupCache
    implements ICache
{
    public static final String copyright = "Licensed Material - Property of IBM , 5724-I68. (C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    /**
     * Counters updated in getEntry, reported by getCacheHits and getCacheRequests, and zeroed by
     * flushCache.
     */
    private static int m_lHits = 0;
    private static int m_lRequests = 0;
    private static int m_iInitialSize = 0;
    //caching hashmap: key => AttrGroupId, value => AttrGroupCacheEntry.
    protected static Map m_hmCache = null;

    /**
     * Entry lifetime in milliseconds: the max_attrgroup_timeout setting in minutes, with 10 as the
     * fallback, so the default is 1000 * 60 * 10 = 600000 ms.
     */
    static final long MAX_TIMEOUT = (1000 * 60) * StringUtils.checkInt(Configuration.getValue("max_attrgroup_timeout", "10"), 10);

    // logger
    private static Logger logger = Logger.getLogger(AttrGroupCache.class.getName());

    /**
     * Static initializers run in text order, so this null assignment executes before the static
     * block below sets the instance; moving the block above this line would leave getInstance
     * returning null.
     */
    private static AttrGroupCache _inst = null;

    /**
     * Wraps the map in a synchronized view so single get, put and remove calls from several
     * threads are serialized; a capacity of 100 is used when max_attrgroups_in_cache is not set.
     */
    static
    {
        String sCacheSize = Configuration.getValue("max_attrgroups_in_cache", "100");
        if (sCacheSize != null) {
            m_iInitialSize = StringUtils.checkInt(sCacheSize, 100);
        }
        // synchronize the cache for multi-threaded
        m_hmCache = Collections.synchronizedMap(new CacheLinkedHashMap(m_iInitialSize));
        _inst = new AttrGroupCache();
    }

    private AttrGroupCache()
    {
        
    }

    public static AttrGroupCache getInstance()
    {
    	return _inst;
    }

    /**
     * Unions the spec/node id sets of every group found for the comma-separated ids, e.g. "111,
     * 112" yields the combined pairs of both groups; groups with no rows and non-numeric ids add
     * nothing, so the result may be empty but is not null.
     */
    public Set getSpecNodeIdSet(AustinContext ctx, String AttrGroupId)
    {

    	Set s = new HashSet();  
    	ArrayList alRet = fetchAttrGroup(ctx, DelimitedStringTools.delimStringToStringArrayList(AttrGroupId, ","));
        if (alRet != null && alRet.size() > 0) {
        	for (int i = 0; i < alRet.size(); i++) {
        		AttrGroupCacheEntry a = (AttrGroupCacheEntry) alRet.get(i);
            	s.addAll(a.getSpecNodeIdSet());
        	}
       		return s;
       	} else {
       		return s;
       	}
    }

	/**
	 * Gathers the SpecNodeName objects of every found group into one list, keeping duplicates
	 * across groups, sorts them by node name and returns only their SpecNodeIds in that order.
	 */
	public List getOrderedSpecNodeIdList(AustinContext ctx, String AttrGroupId) {

		ArrayList gSpecNodeName = new ArrayList();
        ArrayList alRet = fetchAttrGroup(ctx, DelimitedStringTools.delimStringToStringArrayList(AttrGroupId, ","));
		if (alRet != null && alRet.size() > 0) {
			for (int i = 0; i < alRet.size(); i++) {
				AttrGroupCacheEntry a = (AttrGroupCacheEntry) alRet.get(i);
				gSpecNodeName.addAll(a.getSpecNodeName());
			}
		}

		// Sorting relies on SpecNodeName.compareTo, which orders by name and treats a null name as
		// smaller.
		Collections.sort(gSpecNodeName);

		ArrayList l = new ArrayList();
		Iterator iter = gSpecNodeName.iterator();
		while (iter.hasNext()) {
			SpecNodeId specNodeId = ((SpecNodeName) iter.next()).getSpecNodeId();
			l.add(specNodeId);
		}

		return l;

	}
    
    /**
     * Maps each found group's id string to its spec/node id set; for entries that hold rows the
     * value is the entry's own set, so changes made by the caller reach the cached entry.
     */
    public Map getSpecNodeIdHashMap(AustinContext ctx, String AttrGroupId) {

        Map m = new HashMap();  
        ArrayList alRet = fetchAttrGroup(ctx, DelimitedStringTools.delimStringToStringArrayList(AttrGroupId, ","));
        if (alRet != null && alRet.size() > 0) {
            for (int i = 0; i < alRet.size(); i++) {
                AttrGroupCacheEntry a = (AttrGroupCacheEntry) alRet.get(i);
                m.put(a.getId(), a.getSpecNodeIdSet());
            }
            return m;
        } else {
            return m;
        }
    }

    /**
     * Counts every lookup as a request and every found entry as a hit; expiry is not checked here
     * but by the caller.
     */
    private AttrGroupCacheEntry getEntry(String sId)
    {
        AttrGroupCacheEntry ctEntry;
        // update cache stats
        m_lRequests++;
        if ((ctEntry = (AttrGroupCacheEntry)m_hmCache.get(sId)) != null)
        {
            m_lHits++;
            return ctEntry;
        }
        else
            return null;
    }

    /**
     * Synchronized on the singleton so only one caller at a time checks and reloads. Each trimmed
     * id found unexpired is returned from the map, while each other numeric id is evicted and
     * queued for a single query. Loaded entries are appended in the order their first row arrives,
     * which follows nod_name rather than the requested order.
     */
    public synchronized ArrayList fetchAttrGroup(AustinContext ctx, ArrayList AttrGroupIds)
    {
        ArrayList alRet = new ArrayList();
        List doNotMatch = new ArrayList();

        //first check if we have the data in cache
        if (AttrGroupIds != null && AttrGroupIds.size() > 0) {
            for (int i = 0; i < AttrGroupIds.size(); i++) {
                // Trimming is needed because the public methods split only on commas, so "111,
                // 112" produces " 112", which would not match the decimal-string keys.
                String id = ((String) AttrGroupIds.get(i)).trim();
                AttrGroupCacheEntry ctEntry;
                // add requested entries to the return arraylist
                if ((ctEntry = getEntry(id)) != null && !ctEntry.hasExpired()) {
                    alRet.add(ctEntry);
                } else {
                	// the entry is stale or missing and needs to be refresh from the DB
            		removeAttrGroup(StringUtils.checkInt(id, -1));
                    int iId;
                    // Non-numeric ids can never be keys of loaded entries, so they are logged and
                    // skipped and never reach the SQL text.
                    try {
                        iId = Integer.parseInt(id);
                    } catch (NumberFormatException e) {
                        ((Category) logger).debug(" [AttrGroupCache.java] ignoring non-numeric attribute group id -> " + id);
                        continue;
                    }
                    // The id is rebuilt from the parsed int so only digits go into the IN list.
                    doNotMatch.add(new StringBuffer().append("").append(iId).toString());
                }
            }
        }

        if (doNotMatch != null && doNotMatch.size() > 0) {
        	String perfIterName = "AttrGroupCache::fetchAttrGroup";
        	// Times the database load under this iteration name; endIteration is placed after the
        	// catch so it also runs when the query fails.
        	ctx.getPerfLog().beginIteration(perfIterName);
        	StringBuffer query = new StringBuffer();
        	query.append("\n SELECT agn_attr_group_id, agn_spec_id, agn_node_id, nod_name ");
        	query.append("\n   FROM tctg_agn_attr_group_node, tctg_nod_node ");
        	query.append("\n  WHERE ");
        	query.append(DelimitedStringTools.fixInStatementMaxExpression("agn_attr_group_id in", doNotMatch, false));
        	query.append("\n");
        	query.append("    AND agn_node_id = nod_id ");
        	query.append("\n");
        	query.append("    AND agn_version_id <= ").append(999999999);
        	query.append("\n");
        	query.append("    AND agn_next_version_id >= ").append(999999999);
        	query.append("\n");
        	query.append("    AND nod_version_id <= ").append(999999999);
        	query.append("\n");
        	query.append("    AND nod_next_version_id >= ").append(999999999);
        	query.append("\n  ORDER BY nod_name");
        	
        	((Category) logger).debug(" [AttrGroupCache.java] query -> " + query.toString());
        	
    		IQuery aq = new Query(ctx, query.toString(), null);
        	aq.setErrMsg("Failed to execute fetch AGN query: " + query.toString());
        	try {
        		// Called once per row: the first row of a group creates its entry, stores it in
        		// the map and adds it to the result, and later rows of that group reach the same
        		// entry through getEntry. These lookups also raise the request and hit counters.
        		aq.execute(new AbstractRsProcessor() {
        			public Object processRecord(AustinContext c, ResultSet rs) throws AustinException, SQLException {
        				int attrGroupId = rs.getInt(1);
        				int specId = rs.getInt(2);
        				int nodeId = rs.getInt(3);
        				String name = rs.getString(4);
        				AttrGroupCacheEntry ctEntry;
        				// add requested entries to the return arraylist
        				if ((ctEntry = getEntry(new StringBuffer().append("").append(attrGroupId).toString())) == null) {
        					// The entry's timestamp is taken here, so its timeout counts from the
        					// moment it is loaded.
        					ctEntry = new AttrGroupCacheEntry(new StringBuffer().append("").append(attrGroupId).toString());
        					m_hmCache.put(new StringBuffer().append("").append(attrGroupId).toString(), ctEntry);
        					alRet.add(ctEntry);
        				}
        				ctEntry.add(specId, nodeId, name);
        				return null;
        			}
        		});
        	} catch (Exception e) {
        		((Category) logger).error(e);
        		// drop entries that may have been only partly loaded
        		for (int i = 0; i < doNotMatch.size(); i++) {
        			m_hmCache.remove(doNotMatch.get(i));
        		}
        	}
        	ctx.getPerfLog().endIteration(perfIterName);
        }
        return alRet;
    }

    public ICacheable[] getCachedObjects() throws AustinException
    {
        // Iterating a view of a synchronizedMap requires holding the map's own lock, otherwise a
        // concurrent put or remove could disturb the iteration; the array is a snapshot taken
        // under that lock.
        synchronized (m_hmCache) {
            ICacheable[] ctArr = new ICacheable[m_hmCache.size()];
            int i = 0;
            for (Iterator iter = m_hmCache.values().iterator(); iter.hasNext();) {
            	ctArr[i] = (ICacheable) iter.next();
                i++;
            }
            return ctArr;
        }
    }

    public int getCachedObjectCount()
    {
        return m_hmCache.size();
    }

    public int getCacheSize()
    {
        // Returns the configured capacity, not the number of entries; getCachedObjectCount gives
        // that.
        return m_iInitialSize;
    }

    public void flushCache()
    {
        // Replaces the map with one wrapped by Collections.synchronizedMap, like the map built at
        // class load.
        m_hmCache = Collections.synchronizedMap(new CacheLinkedHashMap(m_iInitialSize));
        // update cache stats
        m_lHits = 0;
        m_lRequests = 0;
    }

    public long getCacheHits()
    {
        return m_lHits;
    }

    public long getCacheRequests()
    {
        return m_lRequests;
    }

    /**
     * Inner class holding one group's rows. Its sets are created on the first add; until then the
     * getters return a new empty set on each call, so adding to that returned set does not change
     * the entry.
     */
    public class AttrGroupCacheEntry implements ICacheable {
        private Set m_specNodeName;  // SpecNodeName 
        private Set m_specNodeId; // SpecNodeId
        private String m_id;
        private long m_timeStamp;

        public String getType() {
            return "Attribute Collection Cache Entry";
        }
    
        public String getName() {
            return new StringBuffer().append("Attribute Collection :").append(m_id).toString();
        }
    
        /**
         * The version methods report a fixed value and isLatest returns true, so whether an entry
         * is reused is decided only by hasExpired.
         */
        public int getVersionId() {
            return 999999999;
        }
    
        public int getCurrentVersion() throws AustinException {
            return 999999999;
        }
    
        public boolean isLatest() {
            return true;
        }

        public AttrGroupCacheEntry(String id) {
            m_id = id;
            m_timeStamp = System.currentTimeMillis();
        }

        /**
         * An entry created at time t is still valid at exactly t + MAX_TIMEOUT, because the
         * comparison is strict, and expires one millisecond later.
         */
        public boolean hasExpired() { 
            long now = System.currentTimeMillis();
            if (m_timeStamp + MAX_TIMEOUT < now) 
                return true;
            return false;
        }

        /**
         * Records one result row in both sets: the name-carrying set feeds
         * getOrderedSpecNodeIdList, and the id-only set feeds getSpecNodeIdSet and
         * getSpecNodeIdHashMap.
         */
        public void add(int specId, int nodeId, String n)
        {
        	SpecNodeId sn = new SpecNodeId(specId, nodeId);
            if (m_specNodeId == null)
            	m_specNodeId = new HashSet();
            m_specNodeId.add(sn);

            if (m_specNodeName  == null)
            	m_specNodeName = new HashSet();
            m_specNodeName.add(new SpecNodeName(sn, n));
        }

        public String getId() {
            return m_id;
        }
        

        public Set getSpecNodeIdSet() {
        	if (m_specNodeId == null)
        		return new HashSet();
            return m_specNodeId;
        }

        public Set getSpecNodeName() {
        	if (m_specNodeName == null)
        		return new HashSet();
            return m_specNodeName;
        }
    }
    
    /**
     * Pairs a SpecNodeId with its node name so ids can be sorted by name; compareTo looks only at
     * the name.
     */
    public class SpecNodeName implements Comparable {
    	
    	private SpecNodeId specNodeId;
    	private String name;
    	
		public SpecNodeName(SpecNodeId specNodeId, String name) {
			this.specNodeId = specNodeId;
			this.name = name;
		}
		
		public SpecNodeId getSpecNodeId() {
			return this.specNodeId;
		}
		
		public int compareTo(Object o) {
			
			String n1 = name;
			String n2 = ((SpecNodeName) o).name;
			if (n1 != null && n2 != null) {
				return n1.compareTo(n2);
			} else {
				return -1; 
			}
			
		}
    	
    }

    /**
     * Keys are decimal strings, so the int is formatted the same way; an id with no entry, such as
     * the -1 passed for non-numeric input, removes nothing.
     */
    public void removeAttrGroup(int attrGroupId) {
        m_hmCache.remove( new StringBuffer().append("").append(attrGroupId).toString() );
    }
    
    /**
     * Manual driver: the second call overlaps the first, so ids 111 to 113 come from the cache and
     * only 110 is queried; after the removals, the last call reloads all five ids.
     */
    public static void main(String[] args) {
    	
		System.out.println(" -- 1 -- [AttrGroupCache.java]  ");

		AustinContext ctx = null;
		try {
			ctx = AustinContext.getInitializedContext("acme", "Admin");
		} catch (Exception e) {
			System.out.println("getInitializedContext failed: " + e);
			System.exit(0);
		}

		Set s = AttrGroupCache.getInstance().getSpecNodeIdSet(ctx,"111, 112, 113, 114");
		System.out.println(" 4 [AttrGroupCache.java] s -> " + s);
		s = AttrGroupCache.getInstance().getSpecNodeIdSet(ctx,"110, 111, 112, 113");
		System.out.println(" 5 [AttrGroupCache.java] s -> " + s);
		 
		System.out.println(" -- 2 -- [AttrGroupCache.java]  ");

		AttrGroupCache.getInstance().getSpecNodeIdSet(ctx,"112, 113");
		System.out.println(" -- 15 -- [AttrGroupCache.java]  ");
		AttrGroupCache.getInstance().getSpecNodeIdSet(ctx,"110, 111, 112");
		System.out.println(" -- 16 -- [AttrGroupCache.java]  ");
		AttrGroupCache.getInstance().getSpecNodeIdSet(ctx,"110, 111, 112, 113, 114");
		System.out.println(" -- 17 -- [AttrGroupCache.java]  ");
		
		AttrGroupCache.getInstance().removeAttrGroup(110);
		AttrGroupCache.getInstance().removeAttrGroup(111);
		AttrGroupCache.getInstance().removeAttrGroup(112);
		AttrGroupCache.getInstance().removeAttrGroup(113);
		AttrGroupCache.getInstance().removeAttrGroup(114);
		AttrGroupCache.getInstance().getSpecNodeIdSet(ctx,"110, 111, 112, 113, 114");
		System.out.println(" -- 17 -- [AttrGroupCache.java]  ");
		
		System.exit(1);
		
    }

}
