package com.ibm.ccd.content.interfaces;

import com.ibm.ccd.content.common.ItemSecurity;

import java.io.IOException;

/**
 * Callback contract for a run over items: preProcess takes a catalog id, processItem receives each
 * item's id, type, key and security, and postProcess closes the run. Every phase may throw
 * IOException, which the driver must handle.
 */
public interface IItemProcessor {
    
    public void preProcess(int pCatalogId) throws IOException;

    public void processItem(int pObjectId, String pObjectType, String pObjectKey, ItemSecurity pSecurity) throws IOException;
    
    public void postProcess() throws IOException;

      public static final String copyright =
           "Licensed Material - Property of Sample Vendor , 5724-I68. "
         + "(C) Copyright Sample Vendor 2000, 2004 - All Rights Reserved. "
         + "US Government Users Restricted Rights - Use, duplication or "
         + "disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

}
