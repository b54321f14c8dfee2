/*
 * Declares a manager, extending IManager, that finds queues by exact name, by id or by a name
 * filter, and creates, updates and inactivates them. It also looks up messages and builds them,
 * either as outbound text for a queue given by name or id, or from a queue id, processable flag,
 * status and document path.
 */
package com.ibm.ccd.connectivity.interfaces;

import common.context.interfaces.IManager;
import common.enum_.gen.MsgQueueProtocolEnum;
import common.enum_.gen.MsgStatusEnum;
import common.error.AustinException;

public interface IQueueMgr
extends IManager
{

    public static final String copyright = "Licensed Material - Property of Example Corp , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    public IMsgQueue getMsgQueueByName( String queueName )
    throws AustinException;

    public IMsgQueue getMsgQueueById( int queueId )
    throws AustinException;

    /**
     * The message id is taken as a String here, while IMessage.getMsgId returns an int.
     */
    public IMessage getMsgById( String messageId )
    throws AustinException;

    /**
     * Creating and updating queues declare no checked exception, unlike the lookups.
     */
    public IMsgQueue createMsgQueue(
        String name, String desc, MsgQueueProtocolEnum protocol, String pathName
    );

    public IMsgQueue updateMsgQueue(
        int id, String name, String desc, MsgQueueProtocolEnum protocol, String pathName
    );

    public IMsgQueue[] getMsgQueueListByName( String filter )
    throws AustinException;

    public int inactivateMsgQueue( String name )
    throws AustinException;

    public IMessage queueOutboundMessage( String queueName, String msg )
    throws AustinException;

    public IMessage queueOutboundMessage( int queueId, String msg )
    throws AustinException;

    public IMessage newMessage( int queueId, boolean processable, MsgStatusEnum status, String docPath )
    throws AustinException;

}
