/*
 * Keeps per-session data in two maps: a long-lived one built on MonitoredCacheLRU, whose saves are
 * reported to the AustinContext, and a plain HashMap for short-term values. Entries can be dropped
 * one at a time, by key prefix, or all at once, and cleanUp empties both maps. The context from
 * initContext is needed before saveIntoSession or getSessionCacheKey is called.
 */
package common.context.common;

import com.ibm.ccd.element.common.MonitoredCacheLRU;
import com.ibm.ccd.element.interfaces.ISessionCacheMgr;

import common.context.AustinContext;
import common.context.interfaces.ISessionContext;
import common.util.StringUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class SessionContext implements ISessionContext,  ISessionCacheMgr {

   public static final String copyright = "Licensed Material - Property of Example Inc , 5724-I68. (C) Copyright Example Inc. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Inc.";

   /********************************************************
    *  initialization methods
    ********************************************************/
   private AustinContext m_ctx;

   public void initContext(AustinContext ctx)
   {
      m_ctx = ctx;
   }

   /********************************************************
    *  constructor and class-specific members
    ********************************************************/

   // This session data map should be a Map so we can use a LRU implementation of the Map.
   protected Map m_hm = new MonitoredCacheLRU(this, 40);
   /**
    * Short-term values may use any object as a key, but flushShortTermCacheByType casts every key
    * to String.
    */
   private HashMap m_hmShortTermCache = new HashMap();

   /********************************************************
    *  ISessionCacheMgr methods
    ********************************************************/

   public String getSessionCacheKey()
   {
      // the hash code keeps keys apart when one user has more than one session context
      String strUsername = "Unknown";
      // Without a security context the name stays "Unknown"; otherwise the username goes through
      // StringUtils.checkString with "None Available" as its fallback. A user "admin" with hash
      // code 12345 gives "SessionContext: admin[12345]".
      if(null != m_ctx.getSecurityContext())
         strUsername = StringUtils.checkString(m_ctx.getSecurityContext().getUsername(), "None Available");
      int nHashCode = hashCode();

      return "SessionContext: " + strUsername + "[" + nHashCode + "]";
   }


   /********************************************************
    *  ISessionContext methods
    ********************************************************/

   public Object getFromSession(String id)
   {
      return m_hm.get(id);
   }

   public void saveIntoSession(String id, Object object)
   {
      // Usage is recorded on the context before the value is stored.
      m_ctx.recordSessionUsage(id);
      m_hm.put(id, object);
   }

   public void cleanUpSession() {
      m_hm.clear();
   }

   public void flushSessionCacheByType(String typeKey)
   {
      // Removing through the iterator rather than the map avoids a
      // ConcurrentModificationException. A prefix of "Item" drops both "Item:1" and "ItemList",
      // and every key must be a String or the cast fails.
      Iterator iter = m_hm.keySet().iterator();

      while(iter.hasNext())
      {
         String key = (String) iter.next();
         if(key.startsWith(typeKey))
            iter.remove();
      }

   }

   public Object getFromShortTermCache(Object id)
   {
      return m_hmShortTermCache.get(id);
   }

   public void putInShortTermCache(Object id, Object object)
   {
      m_hmShortTermCache.put(id,object);
   }

   public void flushShortTermCache()
   {
      // Replaces the map with a new empty one instead of clearing it in place.
      m_hmShortTermCache = new HashMap();
   }

   public void flushShortTermCacheByKey(String key)
   {
      m_hmShortTermCache.remove(key);
   }

   public void flushShortTermCacheByType(String typeKey)
   {

      Iterator iter = m_hmShortTermCache.keySet().iterator();

      while(iter.hasNext())
      {
         String key = (String) iter.next();
         if(key.startsWith(typeKey))
            iter.remove();
      }

   }
   /**
    * Empties both caches; the context reference is kept, so the object can be reused.
    */
   public void cleanUp() {
      cleanUpSession();
      flushShortTermCache();
   }
}
