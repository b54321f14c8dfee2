/*
 * Declares a queued message record. It holds ids for the message, company, user and queue, a
 * processable flag and a MsgStatusEnum status. It also has three document slots (the message
 * document, a protocol response and an application response), each reachable as a path or as an
 * IDoc. Three Date timestamps, arrival info and sync status strings complete it. Every getter has
 * a matching setter except getContext, getDBObject and getQueue, which are read-only here.
 */
package com.ibm.ccd.connectivity.interfaces;

import com.ibm.ccd.docstore.interfaces.IDoc;

import common.context.AustinContext;
import common.enum_.gen.MsgStatusEnum;
import common.error.AustinException;
import common.gendb.GenQueMsgMessage;

import java.util.Date;

//    The status of a message, defined in common.enum_.gen.MsgStatusEnum,
//    determines what processing operation needs to be applied to the
//    message.
//
//    The IMessage objects hold the messages that are put on a queue
//    represented by an IMsgQueue object.

public interface IMessage {

  public static final String copyright = "Licensed Material - Property of Example Corp , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  // Attribute Getters

  public AustinContext getContext();

  public GenQueMsgMessage getDBObject();

  public int getMsgId();

  public int getCmpId();

  public int getUserId();

  public int getQueueId();

  /**
   * The owning queue is reachable both as an id and as an IMsgQueue, but only the id has a setter.
   */
  public IMsgQueue getQueue();

  public boolean getProcessable();

  public MsgStatusEnum getStatus();

  public String getDocPath();

  /**
   * Getting a document as an IDoc can throw AustinException, while its path getter cannot; the two
   * response documents follow the same pattern.
   */
  public IDoc getDoc()
      throws AustinException;

  public String getProtocolRspPath();

  public IDoc getProtocolResponseDoc()
      throws AustinException;

  public String getAppRspPath();

  public IDoc getAppResponseDoc()
      throws AustinException;

  public Date getArrivalTime();

  public String getArrivalInfo();

  public Date getSendPickupTime();

  public Date getSyncCompletionTime();

  public String getSyncStatusType();

  public String getSyncStatus();

  // Attribute Setters

  public void setMsgId(int msgId);

  public void setCmpId(int cmpId);

  public void setUserId(int userId);

  public void setQueueId(int queueId);

  public void setProcessable(boolean isProcessable);

  public void setStatus(MsgStatusEnum status);

  public void setDocPath(String docPath);

  /**
   * Storing a document can throw AustinException, while setDocPath only takes a string.
   */
  public void setDoc(IDoc doc)
      throws AustinException;

  public void setProtocolRspPath(String rspPath);

  public void setProtocolResponseDoc(IDoc rspDoc)
      throws AustinException;

  public void setAppRspPath(String rspPath);

  public void setAppResponseDoc(IDoc rspDoc)
      throws AustinException;

  /**
   * The three Date setters all take eventTime and record separate stages: arrival, send pickup and
   * sync completion.
   */
  public void setArrivalTime(Date eventTime);

  public void setArrivalInfo(String arrivalInfo);

  public void setSendPickupTime(Date eventTime);

  public void setSyncCompletionTime(Date eventTime);

  public void setSyncStatusType(String status);

  public void setSyncStatus(String status);

}
