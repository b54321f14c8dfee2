/*
 * Runs an optional background thread that periodically logs memory in use together with counts of
 * session cache entries, registered database threads and counter values. Cache managers report
 * inserts, removals and clears through the static record methods, which keep a list of descriptive
 * strings under each manager's cache key. The sampling loop and the HTML view both read that map.
 * Recording and sampling are switched by a configuration flag read once at class load: when it is
 * off, the record methods do nothing, init starts no thread and the counter ignores calls. The map
 * methods are synchronized on the class, so the daemon's reads and the managers' writes do not
 * interleave.
 */
package com.ibm.ccd.perf.common;

import com.ibm.ccd.element.common.SpecLoader;
import com.ibm.ccd.element.interfaces.INamed;
import com.ibm.ccd.element.interfaces.ISessionCacheMgr;

import common.db.DBManagerInstance;
import common.logger.Logger;
import common.util.AustinCounter;
import common.util.Configuration;
import common.util.FuzaoThread;
import common.util.StringUtils;
import common.util.interfaces.IAustinCounter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MemoryMonitor extends FuzaoThread 
{
    public final static String copyright = "Licensed Material - Property of Acme , 5724-I68. (C) Copyright Acme Ltd. " +
        "2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication " +
        "or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd.";

    static private Logger logger = Logger.getLogger(MemoryMonitor.class.getName());

    /**
     * Only the exact string true, compared case-sensitively, turns monitoring on, and the value is
     * fixed for the life of the class.
     */
    private static final boolean ENABLE_MEMMON = StringUtils.checkString(Configuration.getValue("enable_memorymonitor"), "false").equals("true");    
    /**
     * Pause between samples in milliseconds, with 50000 as the fallback passed to the helper.
     */
    private static final int MEMMON_INTERVAL = StringUtils.checkInt(Configuration.getValue("memorymonitor_interval"), 50000);

    /**
     * Counts constructed monitors so that each thread name gets a distinct numeric suffix.
     */
    private static int m_nInitCount = 0;

    /**
     * Holds the running monitor; while it is non-null, init starts no further thread.
     */
    protected static MemoryMonitor m_daemon = null;    
    private static IAustinCounter m_austinCounter = null;

    private static final boolean PROFILE_DB_CONNECTIONS = StringUtils.checkString(Configuration.getValue("debug_profile_db_connections"), "false").equals("true");    
    /**
     * Cache key to an ArrayList of entry description strings; a list can hold the same string more
     * than once when distinct entries are described alike.
     */
    static private Map m_hmCachedData = null;
    /**
     * Substrings matched against cache keys to sort entry counts into the slots returned by
     * getCacheUsageForLogs.
     */
    public final static String SESSIONCONTEXT = "SessionContext";
    public final static String LKPMGR = "LkpMgr";
    public final static String VIEWMGR = "CtgViewMgr";
    public final static String RENDERINGMGR = "RenderingMgr";
    
    static {
        // When monitoring is off, an inline counter that ignores increments and decrements is used
        // instead, so getAustinCounter never returns null and the sample line gets no counter
        // columns.
        if (ENABLE_MEMMON) {
            m_austinCounter = new AustinCounter();
        }
        else {
            m_austinCounter = new IAustinCounter() {
                public void increment(String strCounter) {}
                public void decrement(String strCounter) {}
                public int[] getCounts() { return new int[0]; }
            };
        }
        m_hmCachedData = new HashMap(16);
    }

    protected MemoryMonitor() 
    {
        // The name is memorymonitor_daemon followed by the instance count, e.g.
        // memorymonitor_daemon1 for the first; daemon status keeps this loop from holding the JVM
        // open at exit.
        super("memorymonitor_daemon" + (++m_nInitCount), "system", true);
        setDaemon(true);
    }

    public static void init() { 
        // Starts the thread at most once while m_daemon stays set, and never when monitoring is
        // off.
        if (ENABLE_MEMMON && null == m_daemon) {
            logger.info("Starting MemoryMonitor");
            m_daemon = new MemoryMonitor();    
            m_daemon.start();    
        }
    }


    public static IAustinCounter getAustinCounter() {
        return m_austinCounter;
    }    
    
    /**
     * Samples until interrupted: any Throwable from a pass is logged and the loop continues, while
     * an interrupt during the sleep ends the loop and the thread.
     */
    public void fuzaoRun() 
    {
        if (ENABLE_MEMMON) {
            try { 
                while (true) {
                    try {
                        Runtime rt = Runtime.getRuntime();
                        long lUsedMemory = rt.totalMemory() - rt.freeMemory();
                        //cycle though the hashmap and get our # of cached objects
                        int [] nCacheCount = getCacheUsageForLogs();
                        //Get # of registered threads
                        int nThreadCount = DBManagerInstance.getInstance().getRegisteredThreadCount();
                        StringBuffer sbMessage = new StringBuffer(100);
                        // Used bytes are divided by 1000, not 1024, so 2,500,000 bytes prints as
                        // 2500k.
                        sbMessage.append("Memory Used: " + (lUsedMemory / 1000) + "k, ");
                        // Cache columns follow the slot order of getCacheUsageForLogs (CtgViewMgr,
                        // SpecLoader count, RenderingMgr, LkpMgr, SessionContext), then come the
                        // thread count and each counter value, each followed by a comma.
                        for (int i=0;i<nCacheCount.length;i++){
                            sbMessage.append(" " + nCacheCount[i] + ", ");
                        }
                        sbMessage.append(" " + nThreadCount + ", ");
                        
                        int [] nAustin = m_austinCounter.getCounts();
                        for (int i=0; i < nAustin.length; i++) {
                            sbMessage.append(" " + nAustin[i] + ", ");
                        }                        

                        logger.info( sbMessage.toString());
                    }
                    catch (Throwable e) {
                        logger.fatal("Error with Memory Monitor", e);
                    }
                    // The sleep sits outside the inner try, so a failed sample still waits a full
                    // interval before the next one.
                    Thread.sleep(MEMMON_INTERVAL); 
                } 
            } 
            catch (InterruptedException e) { 
                logger.warn("Poll time disturbed" + e); 
            } 
        }        
    }
    
    /**
     * Drops the manager's whole entry list, just as recordCacheClear does; a null key leaves the
     * map untouched.
     */
    public static synchronized void removeCacheMgr(ISessionCacheMgr mgr)
    {
        if (ENABLE_MEMMON) {
            String cacheKey = mgr.getSessionCacheKey();
            if (cacheKey != null) {
                m_hmCachedData.remove(cacheKey);
            }
        }
    }
    
    /**
     * Describes an entry as its type and name, with <null> for a missing part, e.g. Type: <null>,
     * Name: Color, when it is INamed, and otherwise by its hash code. The record methods skip null
     * entries before calling this.
     */
    public static String getEntryString(Object objEntry)
    {
        String sName;
        
        
        if (objEntry instanceof INamed) {
            INamed namedEntry = (INamed) objEntry;
            sName = "Type: " + (namedEntry.getType() == null ? "<null>" : namedEntry.getType()) +
                    ", Name: " + (namedEntry.getName() == null ? "<null>" : namedEntry.getName()) ;
        }
        else {
            sName = "HashCode: " + objEntry.hashCode();
        }
        
        return (sName);
    }

    /**
     * Appends the entry's description under the manager's key and creates the list on the first
     * insert; a null key or entry records nothing.
     */
    public static synchronized void recordCacheInsert(ISessionCacheMgr mgr, Object objEntry)
    {
        if (ENABLE_MEMMON) {
            String cacheKey = mgr.getSessionCacheKey();
            if ((cacheKey != null) && (objEntry != null)) {
                ArrayList list = (ArrayList) m_hmCachedData.get(cacheKey);
                if (list == null) {
                    list = new ArrayList();
                    m_hmCachedData.put(cacheKey, list);
                }
                //Now insert
                list.add(getEntryString(objEntry));
            }
        }
    }

    /**
     * Matches by string equality, so only the first equal description is removed, and a list left
     * empty stays in the map under its key.
     */
    public static synchronized void recordCacheRemove(ISessionCacheMgr mgr, Object objEntry)
    {
        if (ENABLE_MEMMON) {
            String cacheKey = mgr.getSessionCacheKey();
            if ((cacheKey != null) && (objEntry != null)) {
                List list = (ArrayList) m_hmCachedData.get(cacheKey);
                if (list != null) {
                    list.remove(getEntryString (objEntry));
                }
            }
        }
    }

    public static synchronized void recordCacheClear(ISessionCacheMgr mgr)
    {
        if (ENABLE_MEMMON) {
            String cacheKey = mgr.getSessionCacheKey();
            if (cacheKey != null) {
                m_hmCachedData.remove(cacheKey);
            }
        }
    }
    
    /**
     * Returns five totals: list sizes for CtgViewMgr keys in [0], RenderingMgr in [2], LkpMgr in
     * [3] and SessionContext in [4], plus the SpecLoader's cached object count in [1]. Keys
     * matching none of the names are ignored, and null is returned when monitoring is off.
     */
    public static synchronized int[] getCacheUsageForLogs()
    {
        if (ENABLE_MEMMON) {
            int [] returnArray = new int[5];
            //Cycle though the hash and get usage
            Set keySet = m_hmCachedData.keySet();
            
            for (Iterator iter = keySet.iterator(); iter.hasNext();){
                int nSize = 0;
                String key = (String) iter.next();
                List list = (List) m_hmCachedData.get(key);
                if (list != null) {
                    nSize = list.size();
                }

                // Each key counts toward only the first name it contains in this order of checks,
                // so a key holding both SessionContext and LkpMgr counts as SessionContext. Lists
                // of 3 under an LkpMgr key and 2 under a CtgViewMgr key give [2, n, 0, 3, 0],
                // where n is the spec count.
                if (key.indexOf(SESSIONCONTEXT) >= 0) {
                    returnArray[4] += nSize;
                }
                else if (key.indexOf(LKPMGR) >= 0) {
                    returnArray[3] += nSize;
                }
                else if (key.indexOf(VIEWMGR) >= 0) {
                    returnArray[0] += nSize;
                }
                else if (key.indexOf(RENDERINGMGR) >= 0) {
                    returnArray[2] += nSize;
                }
            }

            returnArray[1] = SpecLoader.getInstance().getCachedObjectCount();

            return returnArray;
        }
        return null;        

    }


    public static synchronized boolean getENABLE_MEMMON() {
        return ENABLE_MEMMON;
    }


    /**
     * Builds one list item per cache key with its entry strings as nested items, and always ends
     * with the closing tags </ul></li></ul>, even when monitoring is off or the map is empty.
     */
    public static synchronized String getHTMLCacheUsage()
    {
        StringBuffer sb = new StringBuffer(1000);
        if (ENABLE_MEMMON) {
            Set keySet = m_hmCachedData.keySet();
            
            for (Iterator iter = keySet.iterator(); iter.hasNext();){
                String key = (String) iter.next();
                // Keys and entry strings are escaped because they carry names taken from cached
                // objects.
                sb.append("<li>" + escapeHtml(key) + "<ul>");
                
                List list = (List)m_hmCachedData.get(key);
                for (Iterator iterList = list.iterator(); iterList.hasNext();) {
                    String entry = (String) iterList.next();
                    sb.append("<li>" + escapeHtml(entry) + "</li>");
                }
                sb.append("</ul></li>");
            }
        }
        sb.append("</ul></li></ul>");
        return sb.toString();
    } 

    // Keeps cache keys and entry names from being interpreted as markup
    private static String escapeHtml(String s)
    {
        if (s == null) {
            return s;
        }
        // The ampersand is replaced first so that the ampersands added by the later replacements
        // are not escaped again; e.g. a<b becomes a&lt;b.
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }


}
