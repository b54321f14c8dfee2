/*
 * Declares an event manager contract. insertEvent takes a type, a name and an array of string
 * entries, insertEvent and flush may fail with AustinException, and dump declares no checked
 * exception; initialization comes from IManager.
 */
package common.context.interfaces;

import common.error.AustinException;

/**
 * <code>IEventContext</code> is the interface for the EventContext.
 */
public interface IEventContext extends IManager {
  public static final String copyright = "Licensed Material - Property of Northwind , 5724-I68. (C) Copyright Northwind Corp. 2000, 2004 - " +
                                         "All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure " +
                                         "restricted by GSA ADP Schedule Contract with Northwind Corp.";
  public void insertEvent(String type, String name, String[] entries) throws AustinException;
  
  public void flush() throws AustinException;
  
  public void dump();  
}
