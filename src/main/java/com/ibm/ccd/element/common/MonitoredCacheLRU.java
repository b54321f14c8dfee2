package com.ibm.ccd.element.common;

import com.ibm.ccd.element.interfaces.ISessionCacheMgr;
import com.ibm.ccd.perf.common.MemoryMonitor;

import common.logger.Logger;
import common.util.Debug;
import common.util.lru.LinkedHashMapLRU;

import java.util.Iterator;
import java.util.Map;

/**
 * This class monitors inserts and removals within an LRU cache.
 * It extends LinkedHashMapLRU and overrides the methods that change the
 * cache so that each change is reported to the MemoryMonitor. The cache
 * keeps its entries in access order.
 *
 * See the main() method for an example of how to use this class.
**/
public class MonitoredCacheLRU
           extends LinkedHashMapLRU
{

  public static final String copyright = "Licensed Material - Property of Example Corp , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  private static Logger m_logger = Logger.getLogger(MonitoredCacheLRU.class.getName());
  private int m_lruCacheSize;

  // A reference to a cache manager object for use when interfacing to the MemoryMonitor
  private ISessionCacheMgr m_sessionCacheMgr; 

  protected MonitoredCacheLRU()  { }

  /**
  *******************************************************************************
  *
  * Construct a cache with the specified limit.  When an key/value pair is added to a cache
  * that has reached it's limit, then <code>removeEldestEntry</code>, below, will
  * remove the least recently used item in the cache and the new value is added to
  * the top of the LRU order.
  *
  * @param cacheSize Maximum number of elements to be held in this cache. 
  * @param sessionCacheMgr The session cache manager that this cache belongs to.
  *
  *******************************************************************************
  **/
  public MonitoredCacheLRU(ISessionCacheMgr sessionCacheMgr, int cacheSize)  {
    // The third argument selects access order, so get() as well as put() moves an entry to the
    // most recently used end; eviction then removes the least recently used rather than the oldest
    // inserted entry.
    super(cacheSize,.75f,true); // True makes access order, else default is insert only.
    this.m_lruCacheSize = cacheSize;
    this.m_sessionCacheMgr = sessionCacheMgr;
  }

  /**
  ***************************************************************************
  *
  * Override the <code>put</code> method to record the behavior of the insert.
  *
  * @param key The key associated with the value.
  * @param value the object in the MonitoredCacheLRU that is to be recorded as inserted.
  *
  * <br>
  ***************************************************************************
  **/
  public Object put(Object key, Object value)  {
    // The insert is recorded before the map changes; a value it displaces is recorded as a remove.
    recordInsert(value); // rec the mod before the insert.
    Object old = super.put(key,value);
    if (old != null)
      recordRemove(old); // rec the displaced value.
    return old;

  } // /end of put method 

  /**
  ***************************************************************************
  *
  * Override the <code>putAll</code> method to record the behavior of the insert.
  * Pass each object in the set as an insert.
  *
  * @param map The map of objects to be added to the MonitoredCacheLRU.
  *
  * <br>
  ***************************************************************************
  **/
  public void putAll(Map map)  {
    // Every value in the argument is recorded as an insert before any is added; a value already
    // present under the same key is recorded as a remove.
    for (Iterator i=map.entrySet().iterator();i.hasNext();)  {
      Map.Entry entry = (Map.Entry)i.next(); // for stats recording
      recordInsert(entry.getValue()); // rec the mod before the insert.
      Object old = get(entry.getKey());
      if (old != null)
        recordRemove(old); // rec the value about to be displaced.
    }
    // Eviction is left to removeEldestEntry during super.putAll, which records each evicted value
    // as a remove.
    super.putAll(map);

  } // /end of putAll method


  /**
  ***************************************************************************
  *
  * Override the <code>remove</code> method to record the behavior of the remove.
  *
  * @param key The key that associates to the value to be removed.
  *
  * <br>
  ***************************************************************************
  **/
  public Object remove(Object key)  {


    // Fetching the value so it can be recorded also counts as an access and moves the entry in the
    // LRU order just before it is removed.
    Object value = get(key);  // we're about to remove it.
    // A missing key, or a key mapped to null, records nothing; super.remove still runs and returns
    // null.
    if (value != null) 
      recordRemove(value); // rec the mod before the remove.

    return super.remove(key);

  } // /end of remove method


  /**
  ***************************************************************************
  *
  * Override the <code>clear</code> method to record the occurrence of "clear".
  *
  * <br>
  ***************************************************************************
  **/
  public void clear()  {

    // The clear is recorded before the entries go, so the monitor is told while the entries are
    // still in the map.
    recordClear(); // rec the call before clear.
    super.clear();

  } // /end of clear method

  /**
  ***************************************************************************
  *
  * When this item is finalized, remove it from MemoryMonitor's registered CacheMgrs.
  *
  * <br>
  *--------------------------------------------------------------------------
  *
  **/
  public void finalize()  {

    try {
      // Unregisters the manager once this cache is collected; any failure is only logged because
      // an exception escaping finalize is discarded by the runtime.
      MemoryMonitor.removeCacheMgr(m_sessionCacheMgr); 
    } 
    catch (Throwable t)  {
      m_logger.fatal("Could not record the removal of " + m_sessionCacheMgr);
    }

      return ;

  } // /end of finalize method


  /**
  ***************************************************************************
  *
  * Evicts the least recently used value from the cache, if the cache has
  * grown to larger than the max size value.
  *
  * @param eldest The eldest entry of this cache.
  *
  *--------------------------------------------------------------------------
  **/
  protected boolean removeEldestEntry(Map.Entry eldest)  {

    // The check runs after the new entry is in, so a limit of 3 evicts one entry when the fourth
    // arrives and the size returns to 3.
    if (size() > m_lruCacheSize ) {
      // The evicted value is recorded here because removal by the map does not pass through the
      // remove override.
      recordRemove(eldest.getValue()); // rec the behavior.
      return true;
    }
    return false;
  } // /end of removeEldestEntry-overload

  /**
  ***************************************************************************
  *
  * Evicts the least recently used value from the cache, if the cache has
  * grown to larger than the max size value.
  *
  * @param eldest The eldest value of this cache.
  *
  * <br>
  ***************************************************************************
  **/
  protected boolean removeEldestEntry(Object eldest)  {

    // Same size rule as the Map.Entry overload, for callers that hand over the eldest value alone.
    if (size() > m_lruCacheSize ) {
      recordRemove(eldest); // rec the behavior.
      return true;
    }
    return false;
  } // /end of removeEldestEntry-overload

  /**
  ***************************************************************************
  *
  * Record cache clear.
  *
  * <br>
  ***************************************************************************
  **/
  private void recordClear()  {
    // Monitoring failures are logged and swallowed so that a cache operation never fails because
    // recording failed.
    try {
      MemoryMonitor.recordCacheClear(m_sessionCacheMgr);
    } 
    catch (Throwable t)  {
      m_logger.error("Could not record insert", t);
    }
  } // /end of recordClear method
  
  
  /**
  ***************************************************************************
  *
  * Record cache insert.
  *
  * <br>
  ***************************************************************************
  **/
  private void recordInsert(Object value)  {
    // Any Throwable is caught so that a failed record never stops the insert that follows it.
    try {
      MemoryMonitor.recordCacheInsert(m_sessionCacheMgr, value);
    } 
    catch (Throwable t)  {
      m_logger.error("Could not record insert", t);
    }
  } // /end of recordInsert method
  
  
  /**
  ***************************************************************************
  *
  * Record cache remove (eldest obj, remove)
  *
  * <br>
  ***************************************************************************
  **/
  private void recordRemove(Object value)  {
    // Used for explicit removes and for evictions alike, so the monitor cannot tell the two apart.
    try {
    
      MemoryMonitor.recordCacheRemove(m_sessionCacheMgr, value);
  
    } 
    catch (Throwable t)  {
      m_logger.error("Could not record insert", t);
    }
  } // /end of recordRemove method
   

  /**
  ***************************************************************************
  *
  * Main method provides for a simple example of construction and use of a
  * monitored cache.
  * Note the MonitoredCacheLRU extends the LinkedHashMapLRU.
  *
  * <br>
  ***************************************************************************
  **/
  public static void main(String[] argsUnused) throws Exception  {

    // An inline classes that implements ISessionCacheMgr.
    // Just provides a key that allows us to view cache recording
    // utilization in the logs by the cache manager identifier given to the cache.
    ISessionCacheMgr mgrLkp = new ISessionCacheMgr() {
         public String getSessionCacheKey() { return "LkpMgr"; }
    };
    ISessionCacheMgr mgrWork = new ISessionCacheMgr() {
         public String getSessionCacheKey() { return "CtgViewMgr"; }
    };

    // With a limit of 3, the later puts of "11", "21" and "31" each evict the least recently used
    // entry and record it as a remove.
    Map cache1 = new MonitoredCacheLRU(mgrLkp,3); // max size of 3

    Map cache2 = new MonitoredCacheLRU(mgrWork,3); // max size of 3

    cache1.put("1","One");
    cache1.put("2","Two");
    cache1.put("3","Three");

    cache2.put("1","e");
    cache2.put("2","f");
    cache2.put("3","g");

    System.out.println(" 1 [MonitoredCacheLRU.java] MemoryMonitor.getCacheUsageForLogs() -> " + Debug.toStr(MemoryMonitor.getCacheUsageForLogs()) );

    cache1.put("11","One1");
    cache1.put("21","Two1");
    cache1.put("31","Three1");
    cache1.remove("11");
    cache1.clear(); // get rid of the 21, 31.

    cache2.put("11","e1");
    cache2.put("21","f1");
    cache2.put("31","g1");
    cache2.remove("31");

    // The repeated calls give finalize a chance to run on unreachable caches; the JVM does not
    // guarantee that it will.
    System.gc();
    System.gc();
    System.gc();
    System.gc();
    System.gc();
    System.gc();
    System.gc();
    System.gc();

    System.out.println(" 1 [MonitoredCacheLRU.java] MemoryMonitor.getCacheUsageForLogs() -> " + Debug.toStr(MemoryMonitor.getCacheUsageForLogs()) );

    System.exit(1);
  } // /end of main method



} // /end of MonitoredCacheLRU class
