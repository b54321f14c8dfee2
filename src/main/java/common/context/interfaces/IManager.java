/*
 * Declares the single initialization hook that every other interface here extends; each context or
 * manager receives the AustinContext through initContext.
 */
package common.context.interfaces;

import common.context.AustinContext;

/**
 * <code>IManager</code> is the interface for all Manager.
 */
public interface IManager {

	public static final String copyright = "Licensed Material - Property of Northwind , 5724-I68. (C) Copyright Northwind Corp. 2000, 2004 - " +
	                                        "All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure " +
	                                        "restricted by GSA ADP Schedule Contract with Northwind Corp.";

	public void initContext(AustinContext context);
}
