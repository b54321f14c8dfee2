/*
 * Declares a named message queue with a description, a MsgQueueProtocolEnum protocol and a sync
 * script path. It can send a string or an IDoc as a new IMessage and supplies the
 * IMessageProcessor used for its messages. It also exposes its queue-to-message and
 * type-to-message map rows, and dbInsert and dbUpdate write it to the database.
 */
package com.ibm.ccd.connectivity.interfaces;

import com.ibm.ccd.docstore.interfaces.IDoc;

import common.enum_.gen.MsgQueueProtocolEnum;
import common.gendb.GenQueQmmQueueMessageMap;
import common.gendb.GenQueQtmQueTypeMessageMap;

//    A message queue on which IMessage objects are sent.  The message
//    processor returned by getMessageProcessor() handles the sync
//    processing of the queue's messages.

public interface IMsgQueue {

    public static final String copyright = "Licensed Material - Property of Example Corp , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Both send overloads return the resulting IMessage and declare no checked exception.
     */
    public IMessage sendMsgOnQueue( String msg );

    public IMessage sendMsgOnQueue( IDoc doc );

    public int getQueueId();

    public String getName();

    public String getDesc();

    public MsgQueueProtocolEnum getProtocol();

    public String getSyncScriptPath();

    public IMessageProcessor getMessageProcessor();

    public GenQueQmmQueueMessageMap[] getQueueMessages();

    public GenQueQtmQueTypeMessageMap[] getTypeMessages();

    public void setName( String name );

    public void setDesc( String desc );

    public void setProtocol( MsgQueueProtocolEnum protocol );

    public void setSyncScriptPath( String path );

    public void dbInsert();

    public void dbUpdate();

}
