/*
 * Declares a page-scoped store made of a current page number and an Object map keyed by string,
 * with cleanUpPage as its reset hook; implementations are set up through IManager.initContext.
 */
package common.context.interfaces;

/**
 * <code>ILocalContext</code> is the interface for the LocalContext.
 */
public interface ILocalContext extends IManager {

  public static final String copyright = "Licensed Material - Property of Northwind , 5724-I68. (C) Copyright Northwind Corp. 2000, 2004 - " +
                                         "All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure " +
                                         "restricted by GSA ADP Schedule Contract with Northwind Corp.";
  
	public void setPage(int currentPage);
  
	public int getPage();
  
	public Object get(String key);
  
	public void put(String key, Object obj);
  
	public void cleanUpPage();
}
