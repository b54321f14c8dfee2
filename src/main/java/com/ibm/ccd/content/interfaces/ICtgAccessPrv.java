/*
 * Declares access-privilege checks for one container and role id: whether a permission or node is
 * available, whether an attribute or node is editable, the holder maps behind those answers, and
 * toDB, which persists them for a given role id.
 */
package com.ibm.ccd.content.interfaces;

import com.ibm.ccd.element.interfaces.IContainer;
import com.ibm.ccd.element.interfaces.INode;

import common.error.AustinException;

import java.util.HashMap;

public interface ICtgAccessPrv {
	public static final String copyright = com.ibm.ccd.element.common.CopyrightConstants.COPYRIGHT;
	// ROLE_ID Constants
	public static final int INVALID_ROLE_ID = Integer.MIN_VALUE;
	/**
	 * ALL_ROLE_ID is -1, while INVALID_ROLE_ID is Integer.MIN_VALUE, so the two markers never
	 * share a value.
	 */
	public static final int ALL_ROLE_ID = -1;
	
	public boolean isPermissionAvailable(int permission);
	public boolean isPermissionAvailable(INode node);
	public boolean isEditable(int attrId);
	public boolean isEditable(INode node);
	public HashMap getHmHolderToValue();
	public HashMap getHmAttrGroupHolder();
	public boolean isFullHashMap();
	public boolean toDB(int roleId) throws AustinException;
   // Retrieval Methods
	public int getRoleId();
	public IContainer getContainer();
}
