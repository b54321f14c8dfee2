/*
 * Declares the page manager contract. getPageLayoutByName looks up an IPageLayout by a string and
 * may fail with AustinException, while newPageLayout returns a layout and declares no checked
 * exception.
 */
package common.context.interfaces;

import common.error.AustinException;
import common.page.interfaces.IPageLayout;

/**
 * <code>IPageMgr</code> is the interface for the PageMgr.
 */
public interface IPageMgr extends IManager {

  public static final String copyright = "Licensed Material - Property of Northwind , 5724-I68. (C) Copyright Northwind Corp. 2000, 2004 - " +
                                         "All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure " +
                                         "restricted by GSA ADP Schedule Contract with Northwind Corp.";
  public IPageLayout getPageLayoutByName(String tableName) throws AustinException;

  public IPageLayout newPageLayout();
}
