/*
 * Contract for database objects that can be created and dropped through a context, each identified
 * by a name.
 */
package common.db;

import common.context.AustinContext;
import common.error.AustinException;

/**
 * Base class for SQL entities.  SQL entities are database objects such as tables and sequences.
 */

public abstract class SqlEntity {
	public  static final String copyright = "Licensed Material - Property of Example Corp , 0000-X00. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	
	/**
	 * Both flags are true, so the no-argument create and drop pass false: a plain CREATE that
	 * fails on error, and a drop that throws if the object cannot be dropped.
	 */
	public static final boolean CREATE_OR_REPLACE = true;
	public static final boolean DROP_IF_EXISTS = true;
	public void create() throws AustinException { create(!CREATE_OR_REPLACE); }
	public abstract void create(boolean createOrReplace) throws AustinException;

	public boolean drop() throws AustinException { return drop(!DROP_IF_EXISTS); }
	public abstract boolean drop(boolean dropIfExists) throws AustinException;

	public abstract AustinContext getContext();

	public abstract String getName();

}
