/*
 * Declares a saved, named selection of entries within one container. It can yield the matching
 * entry ids, an entry set, or the WITH clause of the SQL behind the selection. It persists itself
 * through validate, toDB and delete.
 */
package com.ibm.ccd.element.interfaces;

import common.context.AustinContext;
import common.error.AustinException;

public interface IEntrySelection extends ITrigoObjectSelection {
    public final static String copyright = "Licensed Material - Property of Example Vendor , 5724-I68. (C) Copyright Example Vendor Inc. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";

    /** helper method for getting ids that satisfy this selection */
	public int[] getEntryIds() throws AustinException;

	/**
	 * returns WITH clause of SQL statement
	 */
	public String getTopWithClause() throws AustinException;

	public IEntrySet getEntrySet() throws AustinException;

	public String getType();

	public int getId();
	public String getName();
	public String getHiddenFlag();

	public IContainer getContainer();
	public int getContainerId();
	public int getVersionId();
	public int getCompanyId();

    /**
     * Id and name are the only values with setters here. Container, version and company have
     * getters only on this interface.
     */
    public void setId(int id);
	public void setName(String name);


	public int delete() throws AustinException;
	/**
	 * The extra flag selects transaction use; the no-argument form leaves that choice to the
	 * implementation.
	 */
	public int delete(boolean useTransaction) throws AustinException;


	/**
	 * enforces common checks.
	 */
	public int validate() throws AustinException;
	public void toDB() throws AustinException;

	public IEntryIdSource getEntryIdSource();

    public AustinContext getContext();
}
