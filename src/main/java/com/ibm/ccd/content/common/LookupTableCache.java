package com.ibm.ccd.content.common;

import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.content.interfaces.ILookupTable;
import com.ibm.ccd.element.common.CacheLinkedHashMap;
import com.ibm.ccd.element.interfaces.ICache;
import com.ibm.ccd.element.interfaces.ICacheable;

import common.context.AustinContext;
import common.error.AustinException;
import common.logger.Logger;
import common.util.Configuration;

import java.util.Collections;
import java.util.Iterator;
import java.util.Map;

/**
 * Maintains a cache of Lookup Tables. The map is synchronized to allow
 * multiple threads to access cached tables concurrently.
 */
public class LookupTableCache implements ICache {

	/**
	 * Key into the Cached Map, consisting of a table ID and version ID.
	 */
	private static class Key {
		/**
		 * The cache key pairs a table id with a version id, so each version of a table is cached
		 * separately.
		 */
		public final int objId, verId;

		public Key(int objId, int verId) {
			this.objId = objId;
			this.verId = verId;
		}

		public int hashCode() {
			// Packs the id into the high 16 bits and the low 16 bits of the version, e.g. objId 3,
			// verId 7 gives 196615; keys that differ only above those bits can share a hash but
			// equals still tells them apart.
			return (objId << 16) | (verId & 0xFFFF);
		}

		public boolean equals(Object o) {
			// Assumes the map only ever compares keys with other Key objects, since the cast is
			// unchecked.
			Key k = (Key) o;
			return k.objId == objId && k.verId == verId;
		}
	}

	/**
	 * Default cache size is 50 lookups.
	 */
	private static final int DEFAULT_CACHE_SIZE = 50;
	private static final String CACHE_SIZE_PROPERTY = "max_lookups_in_cache";

	/**
	 * The actual cache object.
	 */
	private Map m_cache;
	/**
	 * The maximum number of objects
	 */
	private int m_size;
	/**
	 * Count the total number of cache accesses.
	 */
	private long m_requests;
	/**
	 * Count the number of hits in cache.
	 */
	private long m_hits;

	private static LookupTableCache inst;
	private static Logger m_logger = Logger.getLogger(LookupTableCache.class
			.getName());

	static {
		// The size comes from configuration once, when the class loads; a negative or non-numeric
		// value falls back to 50.
		String sizeStr = Configuration.getValue(CACHE_SIZE_PROPERTY, String
				.valueOf(DEFAULT_CACHE_SIZE));
		int size = DEFAULT_CACHE_SIZE;
		try {
			size = Integer.parseInt(sizeStr);
			if (size < 0) {
				m_logger.error("Illegal value for " + CACHE_SIZE_PROPERTY
						+ ": " + sizeStr + ". Setting "
						+ CACHE_SIZE_PROPERTY + " to default value of "
						+ DEFAULT_CACHE_SIZE);
				size = DEFAULT_CACHE_SIZE;
			}
		} catch (NumberFormatException nfe) {
			m_logger.error("Illegal value for " + CACHE_SIZE_PROPERTY + ": "
					+ sizeStr + ". Setting " + CACHE_SIZE_PROPERTY
					+ " to default value of " + DEFAULT_CACHE_SIZE, nfe);
			size = DEFAULT_CACHE_SIZE;
		}
		inst = new LookupTableCache(size);
	}

	public static LookupTableCache getInstance() {
		return inst;
	}

	/**
	 * Singleton -- constructor is private
	 * 
	 * @param size
	 *            the maximum number of cached tables.
	 */
	private LookupTableCache(int size) {
		// Each single get or put locks the map, but a check followed by a put in get is not
		// atomic, so two threads may both load the same table.
		m_cache = Collections.synchronizedMap(new CacheLinkedHashMap(size));
		m_size = size;
	}

	/**
	 * Get a table from the cache (loading it first if necessary).
	 * 
	 * @param id
	 *            the table's id
	 * @param ver
	 *            the table's version
	 * @return the loaded lookup table ILookupTable object
	 * @throws AustinException
	 */
	public ILookupTable get(AustinContext ctx, int id, int ver) throws AustinException {
		// The counters share the instance lock with flushCache and the getters, separate from the
		// map's own lock.
		synchronized (this) {
			m_requests++;
		}

		boolean hit = true;
		Key k = new Key(id, ver);
		ILookupTable tbl = (ILookupTable) m_cache.get(k);
		if (tbl == null) {
			hit = false;
			tbl = loadTable(ctx, id, ver);
			m_cache.put(k, tbl);
		} else {
			// check to make sure data is up-to-date
			if (ver == 999999999) {
				long tblTS = tbl.getLastUpdate();
				long lkpTS = MutableLookupTable.getLkpTimestamp(ctx, id);
				// Any difference in timestamp, not just a newer one, triggers a reload, since
				// other writers bump it after each change.
				if (lkpTS != tblTS) {
					hit = false;
					// reload table if not up-to-date
					tbl = loadTable(ctx, id, ver);
					m_cache.put(k, tbl);
				}
			}
		}

		if (hit) {
			synchronized (this) {
				m_hits++;
			}
		}

		return tbl;
	}

	/**
	 * Loads the lookup table from the catalog with the given id and version.
	 */
	private static ILookupTable loadTable(AustinContext ctx, int id, int ver)
			throws AustinException {
		ICatalog ctg = ctx.getCatalogMgr()
				.getCatalogByIdVersion(id, ver);
		return new LookupTable(ctx, ctg);
	}

	public int getCachedObjectCount() {
		return m_cache.size();
	}

	public int getCacheSize() {
		return m_size;
	}

	public ICacheable[] getCachedObjects() throws AustinException {
		// Iterating a synchronized map's views requires holding the map's own lock for the whole
		// loop.
		synchronized (m_cache) {
			ICacheable[] re = new ICacheable[m_cache.size()];
			int count = 0;
			for (Iterator i = m_cache.values().iterator(); i.hasNext();) {
				re[count++] = (ICacheable) i.next();
			}
			return re;
		}
	}

	public synchronized void flushCache() {
		m_cache.clear();
		// Clearing resets the hit ratio too, so statistics reflect only the cache since the last
		// flush.
		m_requests = m_hits = 0;
	}

	public synchronized long getCacheHits() {
		return m_hits;
	}

	public synchronized long getCacheRequests() {
		return m_requests;
	}

}
