package com.ibm.ccd.admin.interfaces;

import com.ibm.ccd.admin.util.RemoteValue;

import common.enum_.gen.AdminSvcTypeEnum;

import java.rmi.Remote;
import java.rmi.RemoteException;

/*****************************************************************************
 * The IRemoteAdmin lets perform administration tasks remotely over an
 * RMI connection.
 *
 * @see com.ibm.ccd.admin.interfaces.IRemoteSvc,
 * java.rmi.Remote, java.rmi.RemoteException, com.ibm.ccd.admin.util.RemoteValue
 *
 ****************************************************************************/
public interface IRemoteAdmin extends Remote {
  public static final String copyright = "Licensed Material - Property of Initech , 5724-I68. (C) Copyright Initech Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Initech Corp.";

  /**
   * The type name is used by RMIUtils.resolveRMIName as the type segment of the bound name, so
   * admin services are registered under a path distinct from other service types.
   */
  public static final AdminSvcTypeEnum SVC_ENUM = AdminSvcTypeEnum.ADMIN_ENUM;

  /**
   * Tell the admin to start an Austin service <code>sType</code>
   * on host <code>sHost</code>.
   *
   * @param sType the type of Austin service to be started
   * @param sHost the hostname where the service will be started
   *
   * @return a <code>RemoteValue</code> object reflecting the success/failure
   * result of the startSvc.
   * @exception RemoteException exception while communicating with the admin
   *
   * @see com.ibm.ccd.admin.util.RemoteValue
   */
  public RemoteValue startSvc (String sType, String sHost) throws RemoteException;

  /**
   * Tell the admin to abort the Austin service with the full name
   * <code>sFullName</code>.
   *
   * @param sFullName the fully qualified name of the Austin service to be aborted
   *
   * @return a <code>RemoteValue</code> object reflecting the success/failure
   * result of the abortSvc.
   * @exception RemoteException exception while communicating with the admin
   *
   * @see com.ibm.ccd.admin.util.RemoteValue
   */
  public RemoteValue abortSvc (String sFullName) throws RemoteException;

}
