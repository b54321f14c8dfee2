/*
 * Extends the entry id source with access to the owning catalog and a ranged item iterator, so
 * callers can walk one catalog's items in index windows instead of loading them all at once.
 */
package com.ibm.ccd.content.interfaces;

import com.ibm.ccd.element.interfaces.IEntryIdSource;

import common.error.AustinException;

import java.util.Iterator;

public interface IItemIdSource extends IEntryIdSource  {

    ICatalog getCatalog();

    Iterator getItemIterator(int startIndex, int endIndex) throws AustinException;

     public static final String copyright =
          "Licensed Material - Property of Sample Vendor , 5724-I68. "
        + "(C) Copyright Sample Vendor 2000, 2004 - All Rights Reserved. "
        + "US Government Users Restricted Rights - Use, duplication or "
        + "disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

}
