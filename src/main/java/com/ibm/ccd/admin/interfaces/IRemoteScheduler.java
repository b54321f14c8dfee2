/*
 * Declares the RMI contract through which a remote admin reads the state of running scheduler
 * jobs. Because it extends java.rmi.Remote, every method can fail with RemoteException when the
 * call does not reach the service.
 */
package com.ibm.ccd.admin.interfaces;

import com.ibm.ccd.scheduler.common.RunningInfo;
import com.ibm.ccd.scheduler.common.RunningInfoPlus;

import common.enum_.gen.AdminSvcTypeEnum;

import java.rmi.Remote;
import java.rmi.RemoteException;

/*****************************************************************************
 * IRemoteScheduler lets the remote admin get information about the
 * running scheduler jobs.
 *
 * @see java.rmi.Remote
 ****************************************************************************/
public interface IRemoteScheduler extends Remote {
  public static final String copyright = "Licensed Material - Property of Initech , 5724-I68. (C) Copyright Initech Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Initech Corp.";

  /**
   * Tags this interface with the scheduler service type, as the other remote service interfaces do
   * with their own types.
   */
  public static final common.enum_.gen.AdminSvcTypeEnum SVC_ENUM = common.enum_.gen.AdminSvcTypeEnum.SCHEDULER_ENUM;

  /**
   * Returns the running entries as reported by the remote implementation.
   */
  public RunningInfo[] getRunningInfo() throws RemoteException;

  /**
   * Fetches the detail of a single job, selected by its numeric id.
   */
  public RunningInfoPlus getRunningInfoPlusByJobId(int id) throws RemoteException;

}
