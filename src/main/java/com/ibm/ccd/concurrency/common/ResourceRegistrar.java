package com.ibm.ccd.concurrency.common;

import common.context.AustinContext;
import common.db.QueryExec;
import common.db.String2DProcessor;
import common.error.AustinException;
import common.gendb.GenUtlJhbJvmHeartbeat;
import common.gendb.GenUtlJhbJvmHeartbeatTable;
import common.logger.Logger;
import common.util.Configuration;

import java.util.Date;

/**
 * Registers JVMs in the heartbeat table and cleans up after inactive ones.
 *
 */
public class ResourceRegistrar {
    
     /**
   * Full copyright notice.
   */
  public static final String copyright =
          "Licensed Material - Property of IBM , 5724-I68. " +
          "(C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. " +
          "US Government Users Restricted Rights - Use, duplication or " +
          "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  /**
   * Placeholder id used until registerJVM sets the real one.
   */
  public static final String DEFAULT_JVM_RUNTIME_ID = "default_javaruntime";
  /**
   * Public and mutable; registerJVM overwrites it even when the insert fails.
   */
  public static  String m_jvmId = DEFAULT_JVM_RUNTIME_ID;
  public static Logger logger = Logger.getLogger(ResourceRegistrar.class.getName());
  // in seconds, defaults to 60
  public static final int pulseUpdateInterval = (Integer.parseInt(Configuration.getValue("pulse_update_interval", "60000")) / 1000);
  // in seconds, defaults to 300
  private static final int jvmMonitorInterval = (Integer.parseInt(Configuration.getValue("inactive_jvm_monitor_interval", "300000")) / 1000);

  /**
   * Inserts a heartbeat row for the given JVM id and remembers it
   * as the current JVM id.
   * @param ac
   * @param jvmId
   * @return status of the insert
   */
  public static int registerJVM(AustinContext ac, String jvmId) throws AustinException
  {
    GenUtlJhbJvmHeartbeat jhbJvmHeartbeat = new GenUtlJhbJvmHeartbeat(jvmId, new Date());
    int status = GenUtlJhbJvmHeartbeatTable.insert(ac, jhbJvmHeartbeat);
    // Set after the insert; if the insert throws, the previous id is kept.
    m_jvmId = jvmId;
    return status;
  }

  /**
   * De-registers the JVM runtime by deleting its heartbeat row.
   * @param ac
   * @param jvmId
   * @return status of the delete
   */
  public static int deregisterJVM(AustinContext ac, String jvmId) throws AustinException
  {
    int status = GenUtlJhbJvmHeartbeatTable.delByJVMId(ac, jvmId);
    return status;
  }


  /**
   * Updates the hearbeat date in the heartbeat table for this austin
   * instance corresponding to this instance ID.
   *
   * @param ac common context information
   */
  public static int updateHeartBeat(AustinContext ac, String jvmId) throws AustinException
  {
    int status = -1; 

    // Form a Jvm heartbeat entry
    GenUtlJhbJvmHeartbeat jhbJvmHeartbeat = new GenUtlJhbJvmHeartbeat(jvmId, new Date());
    // Updates only an existing row; an unregistered JVM id is not inserted here.
    status = GenUtlJhbJvmHeartbeatTable.updByJVMId(ac, jhbJvmHeartbeat);
    return status;
  }
  
  /**
   * This method fires the query to get information of inactive JVMs.
   * For each of them it releases the locks held by that JVM
   * (master as well as slave locks) and then deregisters it.
   * @param ac
   */
  public static void performMaintenanceForInactiveJVMs(AustinContext ac)
          throws AustinException
  {
    // Formatted with the context's date format so the query compares against the stored heartbeat
    // times.
    String currentTimeString = ac.getDateContext().formatJava4DBDateTime(new Date());
    // get the JVMs that are candidates for deletion.
      String[][] inactiveJVMs = (String[][])QueryExec.getIdsForInactiveJvmsQ(ac, currentTimeString, jvmMonitorInterval)
              .execute(String2DProcessor.inst());
      // Each row holds the JVM id in column 0 and its last heartbeat in column 1.
      if(inactiveJVMs.length > 0) {
           // anything in the resultsset will indicate that there are jvms that need cleanup
      logger.error("Found "+inactiveJVMs.length+" inactive jvms to cleanup");
      // iterate through rows, release locks and deregister each jvm
      for(int i=0; i < inactiveJVMs.length; i++) {
        String jvmId = inactiveJVMs[i][0];
        String timestamp = inactiveJVMs[i][1];
        logger.error("Cleaning up for jvmId=["+jvmId+"], timestamp=["+timestamp+"], currentTimeStamp=["+currentTimeString+
           "], pulseUpdateInterval=["+pulseUpdateInterval+"], inactiveJvmMonitorInterval="+
           "["+jvmMonitorInterval+"]");
      // this is common for the master and slave locks
      ac.getLockMgr().releaseLocksForJVM(jvmId);
      // now delete the jvm_heartbeat row
      deregisterJVM(ac, jvmId);
      }

    }
  }
}
