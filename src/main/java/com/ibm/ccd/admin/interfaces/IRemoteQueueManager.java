package com.ibm.ccd.admin.interfaces;

import common.enum_.gen.AdminSvcTypeEnum;

import java.rmi.Remote;

/*****************************************************************************
 * This is a marker for a QueueManager RMI service.
 * Same is done for the Admin, Application Server, EventProcessor, WorkFlowEngine.
 *
 * @see java.rmi.Remote
 *
 ****************************************************************************/
public interface IRemoteQueueManager extends Remote {
  public static final String copyright = "Licensed Material - Property of Initech , 5724-I68. (C) Copyright Initech Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Initech Corp.";

  /**
   * Supplies the type segment of the RMI name under which a queue manager is bound and looked up.
   */
  public static final AdminSvcTypeEnum SVC_ENUM = AdminSvcTypeEnum.QUEUEMANAGER_ENUM;

}
