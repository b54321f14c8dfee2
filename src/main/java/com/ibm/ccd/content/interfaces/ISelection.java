/*
 * A named selection bound to a catalog, version and company. It can be resolved to an int array of
 * item ids, expressed as SQL text, or loaded as an IItemSet, and it can be saved with toDB or
 * deleted. Static selections extend it with explicit id lists.
 */
package com.ibm.ccd.content.interfaces;

import com.ibm.ccd.content.common.ItemIdSource;

import common.error.AustinException;

public interface ISelection {
    
    public int[] getItemList() throws AustinException;

    public String toSql() throws AustinException;

    public String getTopWithClause() throws AustinException;    
    
    /**
     * fetchDetails is passed when the item set is built; it decides how much of each item is
     * loaded.
     */
    public IItemSet getItemSet(boolean fetchDetails) throws AustinException;

    public String getType();

    public int getId();
    
    public String getName();
    
    public String getHiddenFlag(); 

    public ICatalog getCatalog();

    public int getCatalogId();

    public int getVersionId();

    public int getCompanyId();   

    public void setId(int selId); 

    public void setName(String name);

    public void setObjectGroupId(int objectGroupId);

    /**
     * Unlike the plain getters above, this one can throw AustinException.
     */
    public int getObjectGroupId() throws AustinException;
    
        
    /**
     * Deletes this selection, going through the security interceptors.
     */
    public int delete() throws AustinException;
    
    /**
     * Deletes this selection; the security interceptors are skipped when
     * bypassSecurityInterceptors is true.
     */
    public int delete(boolean bypassSecurityInterceptors) throws AustinException;

    /**
     * Saves the selection; IStaticSelection redeclares it with the same signature.
     */
    public void toDB() throws AustinException ;
    
    /**
     * The returned ItemIdSource is the concrete class from the content common package, not the
     * IItemIdSource interface.
     */
    public ItemIdSource getItemIdSource();
    
    public ISelection getSelection();
  
    public static final String copyright =
         "Licensed Material - Property of Sample Vendor , 5724-I68. "
       + "(C) Copyright Sample Vendor 2000, 2004 - All Rights Reserved. "
       + "US Government Users Restricted Rights - Use, duplication or "
       + "disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

}
