package com.ibm.ccd.admin.interfaces;

import common.enum_.gen.AdminSvcTypeEnum;

import java.rmi.Remote;

/*****************************************************************************
 * The IRemoteAppSvr is just a marker for an Application Server RMI service.
 * Same is done for the Admin, QueueManager, EventProcessor, WorkFlowEngine.
 *
 * @see java.rmi.Remote
 *
 *****************************************************************************/
public interface IRemoteAppSvr extends Remote {
  public static final String copyright = "Licensed Material - Property of Initech , 5724-I68. (C) Copyright Initech Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Initech Corp.";

  /**
   * Supplies the type segment used when an application server binds; RMIUtils.bindLocalSvc also
   * compares against this enum to reset logout times on restart.
   */
  public static final AdminSvcTypeEnum SVC_ENUM = AdminSvcTypeEnum.APPSVR_ENUM;

}
