package common.context.interfaces;

/**
 * <code>ISessionContext</code> is the interface for the SessionContext.
 */
public interface ISessionContext extends IManager {

  public static final String copyright = "Licensed Material - Property of Northwind , 5724-I68. (C) Copyright Northwind Corp. 2000, 2004 - " +
                                         "All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure " +
                                         "restricted by GSA ADP Schedule Contract with Northwind Corp.";
        
	/**
	 * Values kept here last for the whole session, while the short-term cache below can be flushed
	 * separately.
	 */
	public Object getFromSession(String key);
	
	public void saveIntoSession(String key, Object value);
	
	public void cleanUpSession();
	
	public void flushSessionCacheByType(String key);
	
	/**
	 * Keys are arbitrary objects, while the flush-by-type and flush-by-key methods take string
	 * keys.
	 */
	public Object getFromShortTermCache(Object key);
	
	public void putInShortTermCache(Object key, Object value);
	
	public void flushShortTermCache();
	
	public void flushShortTermCacheByType(String key);
	
	public void flushShortTermCacheByKey(String key);
	
	/**
	 * Cleanup method that will be called at the end of a session
	 * Look for attributes no longer in use and call their "terminate" method.
	 */
	public void cleanUp();
}
