package com.ibm.ccd.connectivity.common;

import com.ibm.ccd.connectivity.interfaces.IMessage;
import com.ibm.ccd.connectivity.interfaces.IMessageProcessor;

import common.context.AustinContext;
import common.enum_.gen.MsgStatusEnum;
import common.error.AustinException;

/**
 * Sync processor of a queue's messages: marks a picked-up message as in sync processing, before
 * the queue's sync script runs on it.
 */
public class MessageProcessor implements IMessageProcessor
{
    public static final String copyright =
        "Licensed Material - Property of Example Corp , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Sets only the status. Any other handling of the message, including the sync script, happens
     * outside this method.
     */
    public void processSync( AustinContext ctx, IMessage msg )
    throws AustinException
    {
        msg.setStatus(MsgStatusEnum.MSG_SYNC_PROCESSING_ENUM);
    }
}
