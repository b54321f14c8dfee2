package common.db;

import common.error.AustinException;

import java.sql.Connection;

public interface DBManager 
{
	  public static final String copyright = "Licensed Material - Property of Example Holdings" +
	  " , 5724-I68. (C) Copyright Example Holdings 2000, 2004 - All Rights Reserved."+
	  " US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule "+
	  "Contract with Example Holdings.";
  /**
   * Value to pass as the blocking flag of registerThreadWithPool.
   */
  public static final boolean    BLOCKING    = true; // true: block until connection available
  public static final boolean    NON_BLOCKING    = false; // false: don't block until connection available

  
  /**
   * May return null when the broker is closed or no connection can be had.
   */
  public Connection getConnection() throws AustinException;

  public void closeConnection(Connection con);

  /**
   * Register the current thread with pool using a unique name string.
   * If bBlocking, don't return until a connection is available.
   * @param events_id
   * @param eventName	
   * @param bBlocking
   */
  public void registerThreadWithPool(String events_id, String eventName, boolean bBlocking);



  /**
   * unregister the current thread
   * @param events_id
   */
  public void unregisterThreadWithPool(String events_id);

  public boolean isThreadRegistered(String events_id);

  public void freeAllConnectionsForThread(String events_id);

  public String getStatus();
  
  public int getRegisteredThreadCount();  
}
