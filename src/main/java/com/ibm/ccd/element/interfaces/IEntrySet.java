package com.ibm.ccd.element.interfaces;

import common.context.AustinContext;
import common.error.AustinException;

/**
 * A named set of {@link IEntry} objects.
 */

public interface IEntrySet extends INamed, ITrigoObjectSet{

    /**
     * Compile-time constant inlined into classes that read it.
     */
    public final static String copyright = "Licensed Material - Property of Example Vendor , 5724-I68. (C) Copyright Example Vendor Inc. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";

	public IContainer getContainer();

	/**
	 * Each call returns a new queue or formatter; one instance is not shared between callers.
	 */
	public IEntryQueue newQueue() throws AustinException;

	public IEntryProcessingFormatter newProcessingFormatter()
        throws AustinException;

	/**
	 * Sets the exit value for key on the set.
	 */
	public void setExitValues(String key, String value);

    /**
     * creates a clone of this entry set with its entries cloned.
     */
    public IEntrySet cloneEntrySet(AustinContext execctx, boolean copyAttributes)
        throws AustinException;	 
}
