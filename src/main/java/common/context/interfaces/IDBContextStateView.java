package common.context.interfaces;

/**
 * <code>IDBContextStateView</code> is the interface to the state view 
 * for the DBContext.
 */
public interface IDBContextStateView extends IManager {
  public static final String copyright = "Licensed Material - Property of Northwind , 5724-I68. (C) Copyright Northwind Corp. 2000, 2004 - " +
                                         "All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure " +
                                         "restricted by GSA ADP Schedule Contract with Northwind Corp.";

  /**
   * @return String describing the DB context state
   */
  public String toString();
}
