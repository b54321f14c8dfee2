/*
 * Works out whether the current user may view, add, edit or delete items in a catalog, and returns
 * the answer as four boolean flags that all start false. Lookup tables and collaboration areas are
 * decided only by whether the catalog can be modified. Every other catalog is checked against the
 * security context, one action at a time, for the catalog's object group.
 */
package com.ibm.ccd.content.common;

import com.ibm.ccd.content.interfaces.ICatalog;

import common.context.AustinContext;
import common.error.AustinException;
import common.security.ObjectActionInfo;

public class CtgItemPrivilege
{
	public static final String copyright = "Licensed Material - Property of Sample Vendor "
        + ", 5724-I68. " + "(C) Copyright Sample Vendor 2000, 2004 "
        + "- All Rights Reserved. "
        + "US Government Users Restricted Rights - "
        + "Use, duplication or disclosure restricted by "
        + "GSA ADP Schedule Contract with Sample Vendor.";
	
	/**
	 * All four flags are public and start false. A flag is true only if getCtgItemPrivileges sets
	 * it.
	 */
	public boolean bView = false;
	public boolean bAdd = false;
	public boolean bEdit = false;
	public boolean bDel = false;
	
    public static CtgItemPrivilege getCtgItemPrivileges(AustinContext _ctx, ICatalog catalog) throws AustinException {
    	CtgItemPrivilege ctgItemPrivilege = new CtgItemPrivilege();
		int objectGroupId = catalog.getObjectGroupId();
		boolean modifiable = catalog.isModifiable();
		// Lookup tables and collaboration areas bypass the catalog access checks
		if(catalog.isLkp() || catalog.isCollaborationArea()){
			// View is granted even when the catalog cannot be modified, while add, edit and delete
			// need modifiable.
			if (modifiable)
			{
				ctgItemPrivilege.setEditPrivilege(true);
				ctgItemPrivilege.setDelPrivilege(true);
				ctgItemPrivilege.setAddPrivilege(true);
			}
			ctgItemPrivilege.setViewPrivilege(true);
		}
		else{
	        // Each of add, edit and delete needs both the matching access right and a modifiable
	        // catalog. For example, a user holding all four rights on a catalog that cannot be
	        // modified gets view only.
	        if (_ctx.getSecurityContext().hasAccess( ObjectActionInfo.Catalog__modify_items, objectGroupId) && modifiable )
	        {
	        	ctgItemPrivilege.setEditPrivilege(true);
	        }
	        if (_ctx.getSecurityContext().hasAccess( ObjectActionInfo.Catalog__delete_items, objectGroupId) && modifiable)
	        {
	        	ctgItemPrivilege.setDelPrivilege(true);
	        }        
	        if (_ctx.getSecurityContext().hasAccess( ObjectActionInfo.Catalog__add_items, objectGroupId) && modifiable)
	        {
	        	ctgItemPrivilege.setAddPrivilege(true);
	        }
	        // Viewing does not depend on whether the catalog can be modified.
	        if (_ctx.getSecurityContext().hasAccess( ObjectActionInfo.Catalog__view_items, objectGroupId) )
	        {
	        	ctgItemPrivilege.setViewPrivilege(true);
	        }        
		}
        return ctgItemPrivilege;
    }
    
    public boolean getViewPrivilege(){
    	return this.bView;
    }
    
    public void setViewPrivilege(boolean view) {
    	this.bView = view;
    }
 
    public boolean getAddPrivilege(){
    	return this.bAdd;
    }
    
    public void setAddPrivilege(boolean add) {
    	this.bAdd = add;
    }

    public boolean getEditPrivilege(){
    	return this.bEdit;
    }
    
    public void setEditPrivilege(boolean edit) {
    	this.bEdit = edit;
    }

    public boolean getDelPrivilege(){
    	return this.bDel;
    }
    
    public void setDelPrivilege(boolean delete) {
    	this.bDel = delete;
    }
}
