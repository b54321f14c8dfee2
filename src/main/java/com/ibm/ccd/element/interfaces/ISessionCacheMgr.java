package com.ibm.ccd.element.interfaces;

/**
 * A manager kept in the session cache under its key.
 */
public interface ISessionCacheMgr {
    public final static String copyright = "Licensed Material - Property of Example Vendor , 5724-I68. (C) Copyright Example Vendor Inc. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";

    /**
     * The key must be the one the manager is stored under, or the cached manager cannot be found
     * again.
     */
    public String getSessionCacheKey();
}
