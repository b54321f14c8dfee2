package com.ibm.ccd.element.interfaces;

import common.error.AustinException;

/**
 * Source of integer ids for entries and for other objects.
 */
public interface IIdSource {
    public final static String copyright = "Licensed Material - Property of Example Vendor , 5724-I68. (C) Copyright Example Vendor Inc. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";

  /** the number of available ids obtainable from this source */
	public int size() throws AustinException;
	/** caution, unusual range arguments.
     */
	public int[] getIds(int obtainIds, int totalRequested) throws AustinException;
	/**
	 * The overload without arguments returns every available id; compare it with size.
	 */
	public int[] getIds() throws AustinException;
}
