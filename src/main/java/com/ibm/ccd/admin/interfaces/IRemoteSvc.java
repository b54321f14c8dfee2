package com.ibm.ccd.admin.interfaces;

import common.error.AustinException;

import java.rmi.Remote;
import java.rmi.RemoteException;

/*****************************************************************************
 * The IRemoteSvc lets callers interact with remote Austin services.
 *
 * @see java.rmi.Remote, java.rmi.RemoteException
 *
 ****************************************************************************/
public interface IRemoteSvc extends Remote {
  public static final String copyright = "Licensed Material - Property of Initech , 5724-I68. (C) Copyright Initech Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Initech Corp.";

  /**
   * Negative codes passed to stopSvc; both are below zero so they cannot collide with a
   * non-negative thread id.
   */
  public static final int STOP_SVC = -1;
  public static final int INVALID_THREAD = -2;

  /**
   * RMIUtils.checkSvc treats any exception from this call, remote or AustinException, as found but
   * not responding.
   */
  public void heartBeat() throws java.rmi.RemoteException, common.error.AustinException;

  /**
   * RMIUtils.unbindSvc unbinds by this value, so it must equal the name the service was bound
   * under.
   */
  public String getSvcFullName() throws RemoteException;

  public int getSvcType() throws RemoteException;

  public String getSvcStatus() throws RemoteException;

  /** Ask the remote service to stop.
   * This method returns a string reflecting the result of the request.
   *
   * @param iRMICommand the command to issue to the service
   *
   * @exception RemoteException if the remote call failed
   *
   **/
  public String stopSvc(int iRMICommand) throws java.rmi.RemoteException;

}
