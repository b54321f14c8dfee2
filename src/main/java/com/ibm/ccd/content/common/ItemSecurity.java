/*
 * Immutable set of three item permissions (edit, recategorize, delete), fixed once by the
 * constructor.
 */
package com.ibm.ccd.content.common;

public class ItemSecurity
{

	public static final String copyright =
		"Licensed Material - Property of IBM , 5724-I68. (C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	public final boolean edit;

	public final boolean recategorize;

	public final boolean delete;

	public ItemSecurity(boolean edit, boolean recategorize, boolean delete)
	{
		this.edit = edit;
		this.recategorize = recategorize;
		this.delete = delete;
	}

}
