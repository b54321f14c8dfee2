/*
 * Caches each executable's description and required parameter names, keyed by the enum's db value.
 * On a miss, the class named by the enum's non-localized string is created by reflection and asked
 * for both values. The result is stored for every later caller. Failures are cached too, so a
 * class that cannot be loaded is tried only once per key. All map reads and writes synchronize on
 * the map itself.
 */
package com.ibm.ccd.scheduler.common;

import common.context.AustinContext;
import common.enum_.gen.ExecutableEnum;
import common.locale.ResourceList;
import common.logger.Logger;
import common.util.IExecutable;

import java.util.HashMap;

public class ExecutableCache
{
	public static final	String	copyright = "Licensed Material - Property of Acme Corp , 5724-I68. "			+
			"(C) Copyright Acme Corp. 2000, 2004" +
			" - All Rights Reserved. US Government Users Restricted Rights - " +
			"Use, duplication or disclosure restricted by GSA ADP Schedule" +
			" Contract with Acme Corp." ;

	private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/com/ibm/ccd/scheduler/common/ExecutableCache.java#1 $";
	private static final String cvsTagName = "$Name:  $";

	private static Logger logger	= Logger.getLogger(ExecutableCache.class.getName()); 

	/**
	 * Maps an ExecutableEnum db value to a CacheData and is shared by every thread. Each access is
	 * wrapped in synchronized(m_cache).
	 */
	protected static HashMap	m_cache	= new HashMap();
	
	public static String getDescription(ExecutableEnum x) {
		return getCached(x).getDescription();
	}
	/**
	 * The context is used only when the entry is first loaded. An entry cached earlier, even one
	 * loaded with a null context, is returned unchanged.
	 */
	public static String getDescription(ExecutableEnum x, AustinContext ctx) {
		return getCached(x, ctx).getDescription();
	}
	public static String[] getParams(ExecutableEnum x) {
		return getCached(x).getParams();
	}

	/**
	 * Immutable-in-practice pair of description and parameter names; the setters are never called
	 * in this class.
	 */
	static class CacheData
	{
		private String description;
		private String[] params;
        public String getDescription() {
            return description;
        }
        public void setDescription(String description) {
            this.description = description;
        }
        public String[] getParams() {
            return params;
        }
        public void setParams(String[] params) {
            this.params = params;
        }
        public CacheData(String description, String[] params) 
        {
        	super();
            this.description = description;
            this.params = params;
        }
		 		
	}
	
	/**
	 * Reads and writes each lock m_cache separately, so two threads can both miss and both
	 * load the same entry; the later put wins.
	 */
	private static CacheData getCached(ExecutableEnum x, AustinContext ctx) {
		CacheData ret;
		synchronized(m_cache) { ret = (CacheData)m_cache.get(x.db); }
		if (ret == null) ret = _getCached(x, ctx);
		return ret;
	}
	private static CacheData getCached(ExecutableEnum x) {
		CacheData ret;
		synchronized(m_cache) { ret = (CacheData) m_cache.get(x.db); }
		if (ret == null) ret = _getCached(x, null);
		return ret;
	}
	
	/**
	 * Requires the named class to have a public no-argument constructor and to implement
	 * IExecutable. The description is taken with the given context, which may be null.
	 */
	private static CacheData _getCached(ExecutableEnum x, AustinContext ctx) {
		String desc = null;
		String[] params = null;
		String cls=x.getNonLocalizedString();
		CacheData ret = null;
		try {
			IExecutable e = (IExecutable) Class.forName(cls).newInstance();
			desc = e.getDescription(ctx);
			params = e.getRequiredParams();
			ret = new CacheData(desc,params);
			synchronized(m_cache) {
				m_cache.put(x.db, ret);
			}
		} catch (Exception e) {
			// Any failure, including a bad class name or a failed cast, falls through to here. A
			// placeholder is cached so later lookups return it instead of retrying.
			e.printStackTrace();
			
			// With no context the placeholder description is empty; otherwise it is the localized
			// scheduler message. In both cases the placeholder has a zero-length parameter list.
			desc = ctx != null ? ctx.getMessage(ResourceList.SCHEDULER_INFO_NO_DATE).toString() : "" ;
			ret = new CacheData(desc,new String[0]);
			synchronized(m_cache) {
				m_cache.put(x.db, ret);
			}
			logger.warn("Error in caching executable data. "
					+ "This should NEVER NEVER BE HAPPENING", e);
		}
		return ret;
	}

}
